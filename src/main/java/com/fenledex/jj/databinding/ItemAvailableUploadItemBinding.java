/*
 * Binds the item_available_upload_item layout: a root RelativeLayout with a LinearLayout, two
 * TextViews and a nested RelativeLayout with the ID item_available_upload_item_root. Both inflate
 * overloads build the tree and pass it to bind. bind resolves the four IDs in order and returns
 * the binding only if every one is present, otherwise throwing a NullPointerException that names
 * the first missing ID. rootView and itemAvailableUploadItemRoot are separate views.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

/**
 * A view binding class for the layout R.layout.item_available_upload_item
 */
public final class ItemAvailableUploadItemBinding implements ViewBinding {

    /**
     * Returned by getRoot; bind casts the root to RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * The view with ID R.id.item_available_upload_item_ll_reward
     */
    @NonNull
    public final LinearLayout itemAvailableUploadItemLlReward;

    /**
     * The view with ID R.id.item_available_upload_item_name
     */
    @NonNull
    public final TextView itemAvailableUploadItemName;

    /**
     * The view with ID R.id.item_available_upload_item_root
     */
    @NonNull
    public final RelativeLayout itemAvailableUploadItemRoot;

    /**
     * The view with ID R.id.item_available_upload_item_tv_reward
     */
    @NonNull
    public final TextView itemAvailableUploadItemTvReward;

    /**
     * Private so that only bind creates instances, after every lookup has succeeded.
     */
    private ItemAvailableUploadItemBinding(@NonNull final RelativeLayout rootView,
            @NonNull final LinearLayout itemAvailableUploadItemLlReward,
            @NonNull final TextView itemAvailableUploadItemName,
            @NonNull final RelativeLayout itemAvailableUploadItemRoot,
            @NonNull final TextView itemAvailableUploadItemTvReward) {
        this.rootView = rootView;
        this.itemAvailableUploadItemLlReward = itemAvailableUploadItemLlReward;
        this.itemAvailableUploadItemName = itemAvailableUploadItemName;
        this.itemAvailableUploadItemRoot = itemAvailableUploadItemRoot;
        this.itemAvailableUploadItemTvReward = itemAvailableUploadItemTvReward;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemAvailableUploadItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemAvailableUploadItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching still lets parent supply layout parameters. The explicit
        // addView follows only when requested and needs a non-null parent.
        View root = inflater.inflate(R.layout.item_available_upload_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemAvailableUploadItemBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup, so a break leaves the failing ID there. If only
        // item_available_upload_item_tv_reward is missing, three checks pass and the message names
        // it.
        missingId: {
            id = R.id.item_available_upload_item_ll_reward;
            LinearLayout itemAvailableUploadItemLlReward = ViewBindings.findChildViewById(rootView, id);
            if (itemAvailableUploadItemLlReward == null) {
                break missingId;
            }

            id = R.id.item_available_upload_item_name;
            TextView itemAvailableUploadItemName = ViewBindings.findChildViewById(rootView, id);
            if (itemAvailableUploadItemName == null) {
                break missingId;
            }

            // findChildViewById searches only below rootView, so this ID must be on a descendant.
            // If it were on the top element itself, the lookup would return null and bind would
            // throw.
            id = R.id.item_available_upload_item_root;
            RelativeLayout itemAvailableUploadItemRoot = ViewBindings.findChildViewById(rootView, id);
            if (itemAvailableUploadItemRoot == null) {
                break missingId;
            }

            id = R.id.item_available_upload_item_tv_reward;
            TextView itemAvailableUploadItemTvReward = ViewBindings.findChildViewById(rootView, id);
            if (itemAvailableUploadItemTvReward == null) {
                break missingId;
            }

            // Reached only when all four lookups found views.
            return new ItemAvailableUploadItemBinding((RelativeLayout) rootView,
                    itemAvailableUploadItemLlReward, itemAvailableUploadItemName,
                    itemAvailableUploadItemRoot, itemAvailableUploadItemTvReward);
        }
        // Resource name of the missing ID in package:id/entry form, used in the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
