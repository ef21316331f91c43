/*
 * Binds a small dialog layout with a LinearLayout root to its one required TextView, so callers
 * reach the root through getRoot and the text view through the public field; both inflate
 * overloads end in bind.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

public final class DialogPermissionDescriptionsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView homePermissionDescriptionTvOk;

    private DialogPermissionDescriptionsBinding(@NonNull LinearLayout rootView,
            @NonNull TextView homePermissionDescriptionTvOk) {
        this.rootView = rootView;
        this.homePermissionDescriptionTvOk = homePermissionDescriptionTvOk;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogPermissionDescriptionsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null. The inflater only reads its layout
     * parameters, and addView does the attaching.
     */
    @NonNull
    public static DialogPermissionDescriptionsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_permission_descriptions, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogPermissionDescriptionsBinding bind(@NonNull View rootView) {
        // With a single view there is no labelled block: a null lookup throws at once and names
        // the id through getResourceName.
        int id = R.id.home_permission_description_tv_ok;
        TextView homePermissionDescriptionTvOk = ViewBindings.findChildViewById(rootView, id);
        if (homePermissionDescriptionTvOk == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        // The cast throws ClassCastException if the root is not a LinearLayout.
        return new DialogPermissionDescriptionsBinding((LinearLayout) rootView, homePermissionDescriptionTvOk);
    }
}
