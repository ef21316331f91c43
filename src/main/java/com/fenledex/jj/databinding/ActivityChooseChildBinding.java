/*
 * Collects the six views of the choose child layout into final typed fields. The inflate overloads
 * inflate the layout, attach it by hand when asked, and pass the root to bind. bind searches for
 * each id in a fixed order. It either builds the object with all six views or throws, naming the
 * first missing id. getRoot returns the top LinearLayout.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

/**
 * A view binding class for the layout: R.layout.activity_choose_child
 */
public final class ActivityChooseChildBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * A LinearLayout separate from rootView. findChildViewById does not match the root itself, so
     * this id must be on a descendant.
     */
    @NonNull
    public final LinearLayout chooseChildLlActionRoot;

    @NonNull
    public final RecyclerView chooseChildRvChildren;

    @NonNull
    public final ImageView chooseChildToolbarIvBack;

    @NonNull
    public final TextView chooseChildToolbarTvUpdateChild;

    @NonNull
    public final TextView chooseChildTvAddChild;

    @NonNull
    public final TextView chooseChildTvCommit;

    /**
     * Private, so the only route to an instance is bind, after every view has been found.
     */
    private ActivityChooseChildBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout chooseChildLlActionRoot,
            @NonNull RecyclerView chooseChildRvChildren, @NonNull ImageView chooseChildToolbarIvBack,
            @NonNull TextView chooseChildToolbarTvUpdateChild, @NonNull TextView chooseChildTvAddChild,
            @NonNull TextView chooseChildTvCommit) {
        this.rootView = rootView;
        this.chooseChildLlActionRoot = chooseChildLlActionRoot;
        this.chooseChildRvChildren = chooseChildRvChildren;
        this.chooseChildToolbarIvBack = chooseChildToolbarIvBack;
        this.chooseChildToolbarTvUpdateChild = chooseChildToolbarTvUpdateChild;
        this.chooseChildTvAddChild = chooseChildTvAddChild;
        this.chooseChildTvCommit = chooseChildTvCommit;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityChooseChildBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as passing a null parent and false, so nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityChooseChildBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent is used only for layout params. The inflater never attaches the view; that is
        // done by hand below.
        View root = inflater.inflate(R.layout.activity_choose_child, parent, false);
        // A true flag with a null parent throws at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityChooseChildBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is not found.
        int id;
        // For example, if choose_child_rv_children is absent, the break happens with id set to
        // that value after chooseChildLlActionRoot was already found. The four later lookups never
        // run.
        missingId: {
            id = R.id.choose_child_ll_action_root;
            LinearLayout chooseChildLlActionRoot = ViewBindings.findChildViewById(rootView, id);
            if (chooseChildLlActionRoot == null) {
                break missingId;
            }

            id = R.id.choose_child_rv_children;
            RecyclerView chooseChildRvChildren = ViewBindings.findChildViewById(rootView, id);
            if (chooseChildRvChildren == null) {
                break missingId;
            }

            id = R.id.choose_child_toolbar_iv_back;
            ImageView chooseChildToolbarIvBack = ViewBindings.findChildViewById(rootView, id);
            if (chooseChildToolbarIvBack == null) {
                break missingId;
            }

            id = R.id.choose_child_toolbar_tv_update_child;
            TextView chooseChildToolbarTvUpdateChild = ViewBindings.findChildViewById(rootView, id);
            if (chooseChildToolbarTvUpdateChild == null) {
                break missingId;
            }

            id = R.id.choose_child_tv_add_child;
            TextView chooseChildTvAddChild = ViewBindings.findChildViewById(rootView, id);
            if (chooseChildTvAddChild == null) {
                break missingId;
            }

            id = R.id.choose_child_tv_commit;
            TextView chooseChildTvCommit = ViewBindings.findChildViewById(rootView, id);
            if (chooseChildTvCommit == null) {
                break missingId;
            }

            // The cast assumes a LinearLayout root; any other root type throws ClassCastException.
            return new ActivityChooseChildBinding((LinearLayout) rootView, chooseChildLlActionRoot,
                    chooseChildRvChildren, chooseChildToolbarIvBack, chooseChildToolbarTvUpdateChild,
                    chooseChildTvAddChild, chooseChildTvCommit);
        }
        // Only reached through a break, so id names the first view that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        // The message is the fixed prefix followed by the resource name. No binding is returned on
        // this path.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
