/*
 * Binds the activity_add_homework layout to typed fields. inflate builds the tree, optionally adds
 * it to a parent, then calls bind. bind looks up nine child views in a fixed order and constructs
 * the binding only when all are found; otherwise it throws with the missing id's name. Fields are
 * set once in the private constructor, so a binding's views never change after bind returns.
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

public final class ActivityAddHomeworkBinding implements ViewBinding {
    /**
     * Root of the tree; getRoot() returns it typed as LinearLayout rather than the View declared
     * by ViewBinding.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout addHomeworkLlAddUnusualHomework;

    @NonNull
    public final RecyclerView addHomeworkRvHomeworkList;

    @NonNull
    public final RelativeLayout addHomeworkToolbar;

    @NonNull
    public final ImageView addHomeworkToolbarIvBack;

    @NonNull
    public final TextView addHomeworkToolbarTvSelectSubject;

    @NonNull
    public final TextView addHomeworkTvAddUnusualHomework;

    @NonNull
    public final TextView addHomeworkTvStartHomework;

    @NonNull
    public final TextView addHomeworkTvTitle;

    /**
     * Declared as plain View, so a view of any class carrying this id passes the lookup. The other
     * fields require their view to be the declared class or a subclass.
     */
    @NonNull
    public final View addHomeworkVLayer;

    /**
     * Reachable only through bind, so each argument has already been checked for null.
     */
    private ActivityAddHomeworkBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout addHomeworkLlAddUnusualHomework,
            @NonNull RecyclerView addHomeworkRvHomeworkList,
            @NonNull RelativeLayout addHomeworkToolbar, @NonNull ImageView addHomeworkToolbarIvBack,
            @NonNull TextView addHomeworkToolbarTvSelectSubject,
            @NonNull TextView addHomeworkTvAddUnusualHomework,
            @NonNull TextView addHomeworkTvStartHomework, @NonNull TextView addHomeworkTvTitle,
            @NonNull View addHomeworkVLayer) {
        this.rootView = rootView;
        this.addHomeworkLlAddUnusualHomework = addHomeworkLlAddUnusualHomework;
        this.addHomeworkRvHomeworkList = addHomeworkRvHomeworkList;
        this.addHomeworkToolbar = addHomeworkToolbar;
        this.addHomeworkToolbarIvBack = addHomeworkToolbarIvBack;
        this.addHomeworkToolbarTvSelectSubject = addHomeworkToolbarTvSelectSubject;
        this.addHomeworkTvAddUnusualHomework = addHomeworkTvAddUnusualHomework;
        this.addHomeworkTvStartHomework = addHomeworkTvStartHomework;
        this.addHomeworkTvTitle = addHomeworkTvTitle;
        this.addHomeworkVLayer = addHomeworkVLayer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * No parent is given, so the root is neither attached nor given layout params from a
     * container; the caller places getRoot() itself.
     */
    @NonNull
    public static ActivityAddHomeworkBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAddHomeworkBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates unattached even when attachToParent is true, so the returned root is this
        // layout's view. It is then added by hand, which needs parent to be non-null.
        View root = inflater.inflate(R.layout.activity_add_homework, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attach, so if a view is missing, the root may already sit in parent
        // when the exception is thrown.
        return bind(root);
    }

    @NonNull
    public static ActivityAddHomeworkBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        // A null result at any step breaks to the throw below, and the first missing id in this
        // order is the one reported. For example, if both the toolbar and v_layer are absent, the
        // toolbar is named.
        missingId: {
            id = R.id.add_homework_ll_add_unusual_homework;
            LinearLayout addHomeworkLlAddUnusualHomework = ViewBindings.findChildViewById(rootView, id);
            if (addHomeworkLlAddUnusualHomework == null) {
                break missingId;
            }

            id = R.id.add_homework_rv_homework_list;
            RecyclerView addHomeworkRvHomeworkList = ViewBindings.findChildViewById(rootView, id);
            if (addHomeworkRvHomeworkList == null) {
                break missingId;
            }

            id = R.id.add_homework_toolbar;
            RelativeLayout addHomeworkToolbar = ViewBindings.findChildViewById(rootView, id);
            if (addHomeworkToolbar == null) {
                break missingId;
            }

            id = R.id.add_homework_toolbar_iv_back;
            ImageView addHomeworkToolbarIvBack = ViewBindings.findChildViewById(rootView, id);
            if (addHomeworkToolbarIvBack == null) {
                break missingId;
            }

            id = R.id.add_homework_toolbar_tv_select_subject;
            TextView addHomeworkToolbarTvSelectSubject = ViewBindings.findChildViewById(rootView, id);
            if (addHomeworkToolbarTvSelectSubject == null) {
                break missingId;
            }

            id = R.id.add_homework_tv_add_unusual_homework;
            TextView addHomeworkTvAddUnusualHomework = ViewBindings.findChildViewById(rootView, id);
            if (addHomeworkTvAddUnusualHomework == null) {
                break missingId;
            }

            id = R.id.add_homework_tv_start_homework;
            TextView addHomeworkTvStartHomework = ViewBindings.findChildViewById(rootView, id);
            if (addHomeworkTvStartHomework == null) {
                break missingId;
            }

            id = R.id.add_homework_tv_title;
            TextView addHomeworkTvTitle = ViewBindings.findChildViewById(rootView, id);
            if (addHomeworkTvTitle == null) {
                break missingId;
            }

            id = R.id.add_homework_v_layer;
            // Assigned as View with no narrower cast, so this step fails only when no view beneath
            // rootView has the id.
            View addHomeworkVLayer = ViewBindings.findChildViewById(rootView, id);
            if (addHomeworkVLayer == null) {
                break missingId;
            }

            // The root cast comes after every lookup has succeeded, so a root that is not a
            // LinearLayout throws ClassCastException instead of the missing-view error.
            return new ActivityAddHomeworkBinding((LinearLayout) rootView,
                    addHomeworkLlAddUnusualHomework, addHomeworkRvHomeworkList, addHomeworkToolbar,
                    addHomeworkToolbarIvBack, addHomeworkToolbarTvSelectSubject,
                    addHomeworkTvAddUnusualHomework, addHomeworkTvStartHomework,
                    addHomeworkTvTitle, addHomeworkVLayer);
        }
        // Turns the numeric id into its resource name, e.g.
        // "com.fenledex.jj:id/add_homework_v_layer", so the exception names the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
