/*
 * Binds the views of the fragment_o5wang_classroom layout to typed, non-null fields, so callers
 * reach them without repeated lookups. Callers either use an inflate overload or call bind on a
 * view tree they already inflated. The inflate overloads create the root and pass it to bind. bind
 * looks up every required id under that root in a fixed order and builds an instance only when all
 * of them are found; otherwise it throws and names the first id it could not find. Once built, an
 * instance holds only final references, each assigned once.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

/**
 * The constructor is private, so instances come only from bind, and each field therefore refers to
 * a view that was actually found in the tree.
 */
public final class FragmentO5wangClassroomBinding implements ViewBinding {
    /**
     * Root of the tree, narrowed to LinearLayout by the cast in bind; a root of any other type
     * fails there with a ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView classroomIvBookStore;

    @NonNull
    public final ImageView classroomIvClass;

    @NonNull
    public final ImageView classroomIvSchool;

    @NonNull
    public final RecyclerView classroomRvStudent;

    @NonNull
    public final RelativeLayout classroomToolbar;

    @NonNull
    public final TextView classroomTvClassname;

    @NonNull
    public final TextView classroomTvNoStudent;

    @NonNull
    public final TextView classroomTvSchool;

    @NonNull
    public final TextView classroomTvTitle;

    @NonNull
    public final View classroomVBlockinglayer;

    @NonNull
    public final LinearLayout classroomVBookStore;

    @NonNull
    public final LinearLayout classroomVClassname;

    @NonNull
    public final LinearLayout classroomVSchool;

    /**
     * Stores the references without checking them; the non-null promise rests on bind, which calls
     * this only after all thirteen lookups returned a view.
     */
    private FragmentO5wangClassroomBinding(@NonNull LinearLayout rootView, @NonNull ImageView classroomIvBookStore,
            @NonNull ImageView classroomIvClass, @NonNull ImageView classroomIvSchool,
            @NonNull RecyclerView classroomRvStudent, @NonNull RelativeLayout classroomToolbar,
            @NonNull TextView classroomTvClassname, @NonNull TextView classroomTvNoStudent,
            @NonNull TextView classroomTvSchool, @NonNull TextView classroomTvTitle,
            @NonNull View classroomVBlockinglayer, @NonNull LinearLayout classroomVBookStore,
            @NonNull LinearLayout classroomVClassname, @NonNull LinearLayout classroomVSchool) {
        this.rootView = rootView;
        this.classroomIvBookStore = classroomIvBookStore;
        this.classroomIvClass = classroomIvClass;
        this.classroomIvSchool = classroomIvSchool;
        this.classroomRvStudent = classroomRvStudent;
        this.classroomToolbar = classroomToolbar;
        this.classroomTvClassname = classroomTvClassname;
        this.classroomTvNoStudent = classroomTvNoStudent;
        this.classroomTvSchool = classroomTvSchool;
        this.classroomTvTitle = classroomTvTitle;
        this.classroomVBlockinglayer = classroomVBlockinglayer;
        this.classroomVBookStore = classroomVBookStore;
        this.classroomVClassname = classroomVClassname;
        this.classroomVSchool = classroomVSchool;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, LayoutInflater has nothing to build layout params from, so the root's own
     * layout_ attributes are dropped and the view stays detached until the caller adds it.
     */
    @NonNull
    public static FragmentO5wangClassroomBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentO5wangClassroomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing the parent lets LayoutInflater derive layout params from it, while false keeps
        // the view detached here, so attaching happens below only on request.
        View root = inflater.inflate(R.layout.fragment_o5wang_classroom, parent, false);
        // attachToParent true needs a non-null parent, because addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attach, so a missing view throws even when the root is already in
        // the parent.
        return bind(root);
    }

    @NonNull
    public static FragmentO5wangClassroomBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        // Lookups run in field order and stop at the first null, so only one missing id is
        // reported even when several are absent. The return at the end of the block is reached
        // only when none was null.
        missingId: {
            // For example, if classroom_iv_book_store is found but classroom_iv_class is not, id
            // holds R.id.classroom_iv_class when the break fires, and the later lookups never run.
            id = R.id.classroom_iv_book_store;
            ImageView classroomIvBookStore = ViewBindings.findChildViewById(rootView, id);
            if (classroomIvBookStore == null) {
                break missingId;
            }

            id = R.id.classroom_iv_class;
            ImageView classroomIvClass = ViewBindings.findChildViewById(rootView, id);
            if (classroomIvClass == null) {
                break missingId;
            }

            id = R.id.classroom_iv_school;
            ImageView classroomIvSchool = ViewBindings.findChildViewById(rootView, id);
            if (classroomIvSchool == null) {
                break missingId;
            }

            id = R.id.classroom_rv_student;
            RecyclerView classroomRvStudent = ViewBindings.findChildViewById(rootView, id);
            if (classroomRvStudent == null) {
                break missingId;
            }

            id = R.id.classroom_toolbar;
            RelativeLayout classroomToolbar = ViewBindings.findChildViewById(rootView, id);
            if (classroomToolbar == null) {
                break missingId;
            }

            id = R.id.classroom_tv_classname;
            TextView classroomTvClassname = ViewBindings.findChildViewById(rootView, id);
            if (classroomTvClassname == null) {
                break missingId;
            }

            id = R.id.classroom_tv_no_student;
            TextView classroomTvNoStudent = ViewBindings.findChildViewById(rootView, id);
            if (classroomTvNoStudent == null) {
                break missingId;
            }

            id = R.id.classroom_tv_school;
            TextView classroomTvSchool = ViewBindings.findChildViewById(rootView, id);
            if (classroomTvSchool == null) {
                break missingId;
            }

            id = R.id.classroom_tv_title;
            TextView classroomTvTitle = ViewBindings.findChildViewById(rootView, id);
            if (classroomTvTitle == null) {
                break missingId;
            }

            id = R.id.classroom_v_blockinglayer;
            View classroomVBlockinglayer = ViewBindings.findChildViewById(rootView, id);
            if (classroomVBlockinglayer == null) {
                break missingId;
            }

            id = R.id.classroom_v_book_store;
            LinearLayout classroomVBookStore = ViewBindings.findChildViewById(rootView, id);
            if (classroomVBookStore == null) {
                break missingId;
            }

            id = R.id.classroom_v_classname;
            LinearLayout classroomVClassname = ViewBindings.findChildViewById(rootView, id);
            if (classroomVClassname == null) {
                break missingId;
            }

            id = R.id.classroom_v_school;
            LinearLayout classroomVSchool = ViewBindings.findChildViewById(rootView, id);
            if (classroomVSchool == null) {
                break missingId;
            }

            return new FragmentO5wangClassroomBinding((LinearLayout) rootView, classroomIvBookStore, classroomIvClass,
                    classroomIvSchool, classroomRvStudent, classroomToolbar, classroomTvClassname,
                    classroomTvNoStudent, classroomTvSchool, classroomTvTitle, classroomVBlockinglayer,
                    classroomVBookStore, classroomVClassname, classroomVSchool);
        }
        // getResourceName turns the numeric id into package:type/entry form, so for the example
        // above the message ends in id/classroom_iv_class.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
