/*
 * Binds the item_nav_jiexi_menu_rv layout, a LinearLayout root with a RecyclerView and a title
 * TextView, to typed final fields. inflate builds the tree and hands its root to bind. bind
 * resolves both children and returns a binding, or throws with the name of the first missing id.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

/**
 * This class provides direct access to the Views of your layout without needing
 * to use findViewById.
 */
public final class ItemNavJiexiMenuRvBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Exposed as is: this class gives the RecyclerView no adapter or layout manager, so whoever
     * holds the binding must set them before it shows anything.
     */
    @NonNull
    public final RecyclerView itemNavJiexiMenuRvRvPage;

    @NonNull
    public final TextView itemNavJiexiMenuRvTvTitle;

    private ItemNavJiexiMenuRvBinding(@NonNull LinearLayout rootView,
            @NonNull RecyclerView itemNavJiexiMenuRvRvPage,
            @NonNull TextView itemNavJiexiMenuRvTvTitle) {
        this.rootView = rootView;
        this.itemNavJiexiMenuRvRvPage = itemNavJiexiMenuRvRvPage;
        this.itemNavJiexiMenuRvTvTitle = itemNavJiexiMenuRvTvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemNavJiexiMenuRvBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attaching, leaving the root detached and without
        // parent-derived layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemNavJiexiMenuRvBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only informs layout params, because attachToRoot is always false. Attaching
        // happens through addView, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.item_nav_jiexi_menu_rv, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemNavJiexiMenuRvBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The RecyclerView is checked first, so a layout missing both children reports
            // item_nav_jiexi_menu_rv_rv_page.
            id = R.id.item_nav_jiexi_menu_rv_rv_page;
            RecyclerView itemNavJiexiMenuRvRvPage = ViewBindings.findChildViewById(rootView, id);
            if (itemNavJiexiMenuRvRvPage == null) {
                break missingId;
            }

            id = R.id.item_nav_jiexi_menu_rv_tv_title;
            TextView itemNavJiexiMenuRvTvTitle = ViewBindings.findChildViewById(rootView, id);
            if (itemNavJiexiMenuRvTvTitle == null) {
                break missingId;
            }

            // Assumes the root is a LinearLayout. Any other root type throws ClassCastException
            // after both lookups succeed.
            return new ItemNavJiexiMenuRvBinding((LinearLayout) rootView, itemNavJiexiMenuRvRvPage,
                    itemNavJiexiMenuRvTvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
