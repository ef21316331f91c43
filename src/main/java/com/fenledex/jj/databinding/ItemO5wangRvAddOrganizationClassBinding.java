/*
 * Inflates or wraps the item_o5wang_rv_add_organization_class layout and keeps its FrameLayout
 * root together with the one TextView whose id is item_search_filter_name. Both inflate overloads
 * end in bind. bind looks the TextView up once and then builds a holder that cannot change, or it
 * throws if the view is absent. After that, callers reach the view through the public field
 * without any further lookup.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

/**
 * item_o5wang_rv_add_organization_class 的布局绑定类，内部包含所有的Ui组件以及进行一些初始化操作。
 *
 */
public final class ItemO5wangRvAddOrganizationClassBinding implements ViewBinding {

    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView itemSearchFilterName;

    private ItemO5wangRvAddOrganizationClassBinding(@NonNull FrameLayout rootView, @NonNull TextView itemSearchFilterName) {
        this.rootView = rootView;
        this.itemSearchFilterName = itemSearchFilterName;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemO5wangRvAddOrganizationClassBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemO5wangRvAddOrganizationClassBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false lets the parent supply layout params without
        // adding the view. Adding happens by hand below, so attachToParent true needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.item_o5wang_rv_add_organization_class, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemO5wangRvAddOrganizationClassBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // id is set before the lookup so that, if the lookup returns null, the code after the
            // labelled block reports this id's resource name.
            id = R.id.item_search_filter_name;
            final TextView itemSearchFilterName = ViewBindings.findChildViewById(rootView, R.id.item_search_filter_name);
            if (itemSearchFilterName != null) {
                // The cast throws ClassCastException if rootView is not a FrameLayout.
                return new ItemO5wangRvAddOrganizationClassBinding((FrameLayout) rootView, itemSearchFilterName);
            }
        }
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
