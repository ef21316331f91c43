/*
 * Binds the item_o5wang_book_detail_func2 layout, a LinearLayout root with an ImageView and a
 * RelativeLayout, to typed final fields. inflate builds the tree and hands its root to bind. bind
 * finds both children, or throws naming the first one it could not find.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

/**
 * This class provides direct access to the Views of your layout without needing
 * to use findViewById.
 */
public final class ItemO5wangBookDetailFunc2Binding implements ViewBinding {
    /**
     * Private and returned by getRoot as a LinearLayout, so callers need no cast.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * The field names come from the ids item_book_detail_func_iv and item_book_detail_func_rl, not
     * from the layout name, so they contain neither o5wang nor func2.
     */
    @NonNull
    public final ImageView itemBookDetailFuncIv;

    @NonNull
    public final RelativeLayout itemBookDetailFuncRl;

    private ItemO5wangBookDetailFunc2Binding(@NonNull LinearLayout rootView,
            @NonNull ImageView itemBookDetailFuncIv,
            @NonNull RelativeLayout itemBookDetailFuncRl) {
        this.rootView = rootView;
        this.itemBookDetailFuncIv = itemBookDetailFuncIv;
        this.itemBookDetailFuncRl = itemBookDetailFuncRl;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemO5wangBookDetailFunc2Binding inflate(@NonNull LayoutInflater inflater) {
        // Uses a null parent and no attaching, so the root has no parent-derived layout params
        // until the caller adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemO5wangBookDetailFunc2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false. The parent only guides the layout params, and addView
        // below attaches, so attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.item_o5wang_book_detail_func2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemO5wangBookDetailFunc2Binding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The image is looked up first, so if both children are absent, the error names
            // item_book_detail_func_iv.
            id = R.id.item_book_detail_func_iv;
            ImageView itemBookDetailFuncIv = ViewBindings.findChildViewById(rootView, id);
            if (itemBookDetailFuncIv == null) {
                break missingId;
            }

            id = R.id.item_book_detail_func_rl;
            RelativeLayout itemBookDetailFuncRl = ViewBindings.findChildViewById(rootView, id);
            if (itemBookDetailFuncRl == null) {
                break missingId;
            }

            // The root must be a LinearLayout. Any other type throws ClassCastException after both
            // children were found.
            return new ItemO5wangBookDetailFunc2Binding((LinearLayout) rootView,
                    itemBookDetailFuncIv, itemBookDetailFuncRl);
        }
        // id still holds the failed lookup's id, which getResourceName expands to its full
        // package:type/entry name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
