/*
 * Wraps the inflated item_message_system_msg_rv layout, a LinearLayout root holding a
 * CircleImageView and three TextViews, so callers reach those views through typed final fields
 * instead of repeated id lookups. Both inflate overloads end in bind, which looks up each child by
 * id in a fixed order and stops at the first one it cannot find. When all four are found, bind
 * builds the instance through the private constructor. The fields are final, so a binding stays
 * tied to the one view tree it was bound to.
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

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * This class provides direct access to the Views of your layout without needing
 * to use findViewById.
 */
public final class ItemMessageSystemMsgRvBinding implements ViewBinding {
    /**
     * Private and exposed only through getRoot, which narrows the ViewBinding return type to
     * LinearLayout so callers need no cast.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CircleImageView itemMessageSystemRvAvator;

    @NonNull
    public final TextView itemMessageSystemTvMsg;

    @NonNull
    public final TextView itemMessageSystemTvName;

    @NonNull
    public final TextView itemMessageSystemTvTime;

    private ItemMessageSystemMsgRvBinding(@NonNull LinearLayout rootView,
            @NonNull CircleImageView itemMessageSystemRvAvator,
            @NonNull TextView itemMessageSystemTvMsg, @NonNull TextView itemMessageSystemTvName,
            @NonNull TextView itemMessageSystemTvTime) {
        this.rootView = rootView;
        this.itemMessageSystemRvAvator = itemMessageSystemRvAvator;
        this.itemMessageSystemTvMsg = itemMessageSystemTvMsg;
        this.itemMessageSystemTvName = itemMessageSystemTvName;
        this.itemMessageSystemTvTime = itemMessageSystemTvTime;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMessageSystemMsgRvBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and no attaching, so the inflated root gets no parent-derived
        // layout params and stays detached until the caller adds it somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMessageSystemMsgRvBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params that fit it.
        // attachToRoot is always false here, and attaching is done by the addView call below. When
        // attachToParent is true, parent must therefore be non-null.
        View root = inflater.inflate(R.layout.item_message_system_msg_rv, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMessageSystemMsgRvBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this labelled block to the throw below, with id still
        // holding the id that failed. Only the first missing view in lookup order is reported,
        // even if several are absent.
        missingId: {
            id = R.id.item_message_system_rv_avator;
            CircleImageView itemMessageSystemRvAvator = ViewBindings.findChildViewById(rootView, id);
            if (itemMessageSystemRvAvator == null) {
                break missingId;
            }

            id = R.id.item_message_system_tv_msg;
            TextView itemMessageSystemTvMsg = ViewBindings.findChildViewById(rootView, id);
            if (itemMessageSystemTvMsg == null) {
                break missingId;
            }

            id = R.id.item_message_system_tv_name;
            TextView itemMessageSystemTvName = ViewBindings.findChildViewById(rootView, id);
            if (itemMessageSystemTvName == null) {
                break missingId;
            }

            id = R.id.item_message_system_tv_time;
            TextView itemMessageSystemTvTime = ViewBindings.findChildViewById(rootView, id);
            if (itemMessageSystemTvTime == null) {
                break missingId;
            }

            return new ItemMessageSystemMsgRvBinding((LinearLayout) rootView,
                    itemMessageSystemRvAvator, itemMessageSystemTvMsg, itemMessageSystemTvName,
                    itemMessageSystemTvTime);
        }
        // getResourceName turns the int id into its full package:type/entry name. For example, a
        // missing message text gives a name ending in id/item_message_system_tv_msg.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
