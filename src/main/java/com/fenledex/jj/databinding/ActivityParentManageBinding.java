/*
 * Gives the parent management screen typed access to its toolbar back icon, a RecyclerView and an
 * invite TextView. inflate builds the layout and passes it to bind. bind finds the three children
 * in that order and throws a NullPointerException naming the first id it cannot find. The finished
 * object also keeps the LinearLayout root.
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
 * Generated binding for {@code R.layout.activity_parent_manage} containing
 * LinearLayout root, one ImageView, one RecyclerView and a TextView.
 */
public final class ActivityParentManageBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull public final ImageView parentManageToolbarIvBack;
    /**
     * Only the view itself is bound; this class sets neither an adapter nor a layout manager on
     * it.
     */
    @NonNull public final RecyclerView parentManageToolbarRvParents;
    @NonNull public final TextView parentManageTvInvite;

    private ActivityParentManageBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView parentManageToolbarIvBack,
            @NonNull RecyclerView parentManageToolbarRvParents,
            @NonNull TextView parentManageTvInvite) {
        this.rootView = rootView;
        this.parentManageToolbarIvBack = parentManageToolbarIvBack;
        this.parentManageToolbarRvParents = parentManageToolbarRvParents;
        this.parentManageTvInvite = parentManageTvInvite;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityParentManageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityParentManageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // A given parent is used only to create layout params. attachToRoot false keeps the return
        // value as the inflated root, and addView below requires parent to be non-null when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.activity_parent_manage, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityParentManageBinding bind(@NonNull View rootView) {
        // Reused by each failure branch to hold the id whose resource name goes into the message.
        int id;

        ImageView back = ViewBindings.findChildViewById(rootView, R.id.parent_manage_toolbar_iv_back);
        if (back == null) {
            id = R.id.parent_manage_toolbar_iv_back;
            String name = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + name);
        }

        RecyclerView rv = ViewBindings.findChildViewById(rootView, R.id.parent_manage_toolbar_rv_parents);
        if (rv == null) {
            id = R.id.parent_manage_toolbar_rv_parents;
            String name = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + name);
        }

        TextView invite = ViewBindings.findChildViewById(rootView, R.id.parent_manage_tv_invite);
        if (invite == null) {
            id = R.id.parent_manage_tv_invite;
            String name = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + name);
        }

        // Reached only after all three lookups return non-null; the cast fails if the bound view
        // is not a LinearLayout.
        return new ActivityParentManageBinding((LinearLayout) rootView, back, rv, invite);
    }
}
