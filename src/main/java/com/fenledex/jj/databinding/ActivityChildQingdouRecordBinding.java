/*
 * Gives typed, non-null access to the six views of the child qingdou record layout. Both inflate
 * overloads inflate the layout and pass its root to bind. bind finds each view by id in a fixed
 * order and throws if any is absent, so a returned instance always has every field set. getRoot
 * hands back the top LinearLayout.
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
 * A view binding class for the layout: R.layout.activity_child_qingdou_record
 */
public final class ActivityChildQingdouRecordBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView childQingdouRecordRvList;

    @NonNull
    public final RelativeLayout childQingdouRecordToolbar;

    @NonNull
    public final ImageView childQingdouRecordToolbarIvBack;

    @NonNull
    public final TextView childQingdouRecordTvChildName;

    @NonNull
    public final LinearLayout childQingdouRecordVChild;

    /**
     * Typed only as View, so the lookup accepts whatever widget carries this id. Callers get only
     * View methods without a cast.
     */
    @NonNull
    public final View childQingdouRecordVLayer;

    /**
     * Private, so instances come only from bind once all six views are found.
     */
    private ActivityChildQingdouRecordBinding(@NonNull LinearLayout rootView,
            @NonNull RecyclerView childQingdouRecordRvList,
            @NonNull RelativeLayout childQingdouRecordToolbar,
            @NonNull ImageView childQingdouRecordToolbarIvBack,
            @NonNull TextView childQingdouRecordTvChildName,
            @NonNull LinearLayout childQingdouRecordVChild, @NonNull View childQingdouRecordVLayer) {
        this.rootView = rootView;
        this.childQingdouRecordRvList = childQingdouRecordRvList;
        this.childQingdouRecordToolbar = childQingdouRecordToolbar;
        this.childQingdouRecordToolbarIvBack = childQingdouRecordToolbarIvBack;
        this.childQingdouRecordTvChildName = childQingdouRecordTvChildName;
        this.childQingdouRecordVChild = childQingdouRecordVChild;
        this.childQingdouRecordVLayer = childQingdouRecordVLayer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityChildQingdouRecordBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with no parent and no attach.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityChildQingdouRecordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is handled below rather than by the inflater, so here parent only supplies
        // layout params.
        View root = inflater.inflate(R.layout.activity_child_qingdou_record, parent, false);
        // A true flag with a null parent fails at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityChildQingdouRecordBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is not found.
        int id;
        // For example, if the list and the toolbar are found but
        // child_qingdou_record_toolbar_iv_back is not, id holds that value at the break, the last
        // three lookups are skipped, and the message names it.
        missingId: {
            id = R.id.child_qingdou_record_rv_list;
            RecyclerView childQingdouRecordRvList = ViewBindings.findChildViewById(rootView, id);
            if (childQingdouRecordRvList == null) {
                break missingId;
            }

            id = R.id.child_qingdou_record_toolbar;
            // The toolbar and its back image are each searched from rootView. Where the back image
            // sits in the tree, inside the toolbar or elsewhere, does not matter to its lookup.
            RelativeLayout childQingdouRecordToolbar = ViewBindings.findChildViewById(rootView, id);
            if (childQingdouRecordToolbar == null) {
                break missingId;
            }

            id = R.id.child_qingdou_record_toolbar_iv_back;
            ImageView childQingdouRecordToolbarIvBack = ViewBindings.findChildViewById(rootView, id);
            if (childQingdouRecordToolbarIvBack == null) {
                break missingId;
            }

            id = R.id.child_qingdou_record_tv_child_name;
            TextView childQingdouRecordTvChildName = ViewBindings.findChildViewById(rootView, id);
            if (childQingdouRecordTvChildName == null) {
                break missingId;
            }

            id = R.id.child_qingdou_record_v_child;
            LinearLayout childQingdouRecordVChild = ViewBindings.findChildViewById(rootView, id);
            if (childQingdouRecordVChild == null) {
                break missingId;
            }

            id = R.id.child_qingdou_record_v_layer;
            View childQingdouRecordVLayer = ViewBindings.findChildViewById(rootView, id);
            if (childQingdouRecordVLayer == null) {
                break missingId;
            }

            // The cast assumes a LinearLayout root; any other root type throws ClassCastException.
            return new ActivityChildQingdouRecordBinding((LinearLayout) rootView,
                    childQingdouRecordRvList, childQingdouRecordToolbar,
                    childQingdouRecordToolbarIvBack, childQingdouRecordTvChildName,
                    childQingdouRecordVChild, childQingdouRecordVLayer);
        }
        // Reached only through a break, so id still holds the value of the failing lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
