/*
 * Binds the eleven views of the choose book layout to typed fields, including a VerticalTabLayout
 * from the q.rorbin.verticaltablayout library and an appcompat Toolbar. Callers either inflate
 * through one of the inflate overloads or call bind on an existing tree. Both routes end in bind,
 * which looks up each id in order and builds the object only once all eleven are found. The fields
 * are final and set only by the private constructor, so a binding never changes which views it
 * points to. getRoot gives the top LinearLayout.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

import q.rorbin.verticaltablayout.VerticalTabLayout;

/**
 * A view binding class for the layout: R.layout.activity_choose_book
 */
public final class ActivityChooseBookBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Shows nothing until the caller sets an adapter and a layout manager.
     */
    @NonNull
    public final RecyclerView chooseBookDetailRecyclerView;

    @NonNull
    public final TextView chooseBookDetailTvNodata;

    @NonNull
    public final ProgressBar chooseBookPbLoading;

    @NonNull
    public final RelativeLayout chooseBookRlLoading;

    @NonNull
    public final VerticalTabLayout chooseBookTabLayout;

    /**
     * This is the androidx.appcompat Toolbar, not android.widget.Toolbar. A platform Toolbar under
     * this id would fail the assignment in bind.
     */
    @NonNull
    public final Toolbar chooseBookToolbar;

    @NonNull
    public final LinearLayout chooseBookToolbarLlChooseGrade;

    @NonNull
    public final TextView chooseBookToolbarTvGrade;

    @NonNull
    public final TextView chooseBookTvLoading;

    @NonNull
    public final TextView chooseBookTvTitle;

    /**
     * Typed as a plain View, so any widget under this id is accepted.
     */
    @NonNull
    public final View chooseBookVBlockinglayer;

    /**
     * Private. Only bind calls it, after every argument has been found.
     */
    private ActivityChooseBookBinding(@NonNull LinearLayout rootView,
            @NonNull RecyclerView chooseBookDetailRecyclerView,
            @NonNull TextView chooseBookDetailTvNodata, @NonNull ProgressBar chooseBookPbLoading,
            @NonNull RelativeLayout chooseBookRlLoading,
            @NonNull VerticalTabLayout chooseBookTabLayout, @NonNull Toolbar chooseBookToolbar,
            @NonNull LinearLayout chooseBookToolbarLlChooseGrade,
            @NonNull TextView chooseBookToolbarTvGrade, @NonNull TextView chooseBookTvLoading,
            @NonNull TextView chooseBookTvTitle, @NonNull View chooseBookVBlockinglayer) {
        this.rootView = rootView;
        this.chooseBookDetailRecyclerView = chooseBookDetailRecyclerView;
        this.chooseBookDetailTvNodata = chooseBookDetailTvNodata;
        this.chooseBookPbLoading = chooseBookPbLoading;
        this.chooseBookRlLoading = chooseBookRlLoading;
        this.chooseBookTabLayout = chooseBookTabLayout;
        this.chooseBookToolbar = chooseBookToolbar;
        this.chooseBookToolbarLlChooseGrade = chooseBookToolbarLlChooseGrade;
        this.chooseBookToolbarTvGrade = chooseBookToolbarTvGrade;
        this.chooseBookTvLoading = chooseBookTvLoading;
        this.chooseBookTvTitle = chooseBookTvTitle;
        this.chooseBookVBlockinglayer = chooseBookVBlockinglayer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityChooseBookBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout attributes have no container to turn them into layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityChooseBookBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes parent only for layout params. Attaching, when asked, is done by the addView
        // below.
        View root = inflater.inflate(R.layout.activity_choose_book, parent, false);
        // A true flag needs a non-null parent, or addView throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityChooseBookBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is not found.
        int id;
        // For example, if every view before choose_book_tabLayout is found and that one is
        // missing, id equals R.id.choose_book_tabLayout at the break. The remaining six lookups
        // are skipped, and the message names choose_book_tabLayout.
        missingId: {
            id = R.id.choose_book_detail_recyclerView;
            RecyclerView chooseBookDetailRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (chooseBookDetailRecyclerView == null) {
                break missingId;
            }

            id = R.id.choose_book_detail_tv_nodata;
            TextView chooseBookDetailTvNodata = ViewBindings.findChildViewById(rootView, id);
            if (chooseBookDetailTvNodata == null) {
                break missingId;
            }

            id = R.id.choose_book_pb_loading;
            ProgressBar chooseBookPbLoading = ViewBindings.findChildViewById(rootView, id);
            if (chooseBookPbLoading == null) {
                break missingId;
            }

            id = R.id.choose_book_rl_loading;
            RelativeLayout chooseBookRlLoading = ViewBindings.findChildViewById(rootView, id);
            if (chooseBookRlLoading == null) {
                break missingId;
            }

            id = R.id.choose_book_tabLayout;
            // findChildViewById returns a generic type, so assigning its result to a
            // VerticalTabLayout casts it. A different widget under this id throws
            // ClassCastException, not the missing view exception below.
            VerticalTabLayout chooseBookTabLayout = ViewBindings.findChildViewById(rootView, id);
            if (chooseBookTabLayout == null) {
                break missingId;
            }

            id = R.id.choose_book_toolbar;
            Toolbar chooseBookToolbar = ViewBindings.findChildViewById(rootView, id);
            if (chooseBookToolbar == null) {
                break missingId;
            }

            id = R.id.choose_book_toolbar_ll_choose_grade;
            LinearLayout chooseBookToolbarLlChooseGrade = ViewBindings.findChildViewById(rootView, id);
            if (chooseBookToolbarLlChooseGrade == null) {
                break missingId;
            }

            id = R.id.choose_book_toolbar_tv_grade;
            TextView chooseBookToolbarTvGrade = ViewBindings.findChildViewById(rootView, id);
            if (chooseBookToolbarTvGrade == null) {
                break missingId;
            }

            id = R.id.choose_book_tv_loading;
            TextView chooseBookTvLoading = ViewBindings.findChildViewById(rootView, id);
            if (chooseBookTvLoading == null) {
                break missingId;
            }

            id = R.id.choose_book_tv_title;
            TextView chooseBookTvTitle = ViewBindings.findChildViewById(rootView, id);
            if (chooseBookTvTitle == null) {
                break missingId;
            }

            id = R.id.choose_book_v_blockinglayer;
            View chooseBookVBlockinglayer = ViewBindings.findChildViewById(rootView, id);
            if (chooseBookVBlockinglayer == null) {
                break missingId;
            }

            // The cast assumes the layout's root is a LinearLayout; any other root type throws
            // ClassCastException.
            return new ActivityChooseBookBinding((LinearLayout) rootView,
                    chooseBookDetailRecyclerView, chooseBookDetailTvNodata, chooseBookPbLoading,
                    chooseBookRlLoading, chooseBookTabLayout, chooseBookToolbar,
                    chooseBookToolbarLlChooseGrade, chooseBookToolbarTvGrade, chooseBookTvLoading,
                    chooseBookTvTitle, chooseBookVBlockinglayer);
        }
        // Converts the failing id into its resource name so the message is readable. Only the
        // first missing view is reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
