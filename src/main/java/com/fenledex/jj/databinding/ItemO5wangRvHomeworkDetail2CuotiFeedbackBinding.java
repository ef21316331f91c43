/*
 * Binds a small item layout holding one ImageView and one TextView under a LinearLayout root.
 * inflate inflates the layout and passes the root to bind, which requires both children and
 * otherwise throws a NullPointerException naming the first one not found.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

public final class ItemO5wangRvHomeworkDetail2CuotiFeedbackBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView itemIv;

    @NonNull
    public final TextView itemTv;

    private ItemO5wangRvHomeworkDetail2CuotiFeedbackBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView itemIv, @NonNull TextView itemTv) {
        this.rootView = rootView;
        this.itemIv = itemIv;
        this.itemTv = itemTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemO5wangRvHomeworkDetail2CuotiFeedbackBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemO5wangRvHomeworkDetail2CuotiFeedbackBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The parent only shapes the root's layout params here; attaching is done separately so
        // inflate returns the item root.
        View root = inflater.inflate(R.layout.item_o5wang_rv_homework_detail2_cuoti_feedback, parent, false);
        // When attachToParent is true the parent must be non-null.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemO5wangRvHomeworkDetail2CuotiFeedbackBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each search, so after a break it holds the missing ID; if item_iv is
        // absent, item_tv is not searched.
        missingId: {
            id = R.id.item_iv;
            ImageView itemIv = ViewBindings.findChildViewById(rootView, id);
            if (itemIv == null) {
                break missingId;
            }

            id = R.id.item_tv;
            TextView itemTv = ViewBindings.findChildViewById(rootView, id);
            if (itemTv == null) {
                break missingId;
            }

            // The cast requires the layout's root element to be a LinearLayout.
            return new ItemO5wangRvHomeworkDetail2CuotiFeedbackBinding((LinearLayout) rootView,
                    itemIv, itemTv);
        }
        // Converts the integer ID into its resource name to make the exception message readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
