/*
 * Inflates or wraps the item_o5wang_rv_answer2_pages layout and keeps its FrameLayout root and the
 * single TextView item_rv_answer2_pages_tv_page. Both inflate overloads pass through bind. bind
 * finds the TextView once and either returns a fixed holder or throws naming the missing id.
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
 * item_o5wang_rv_answer2_pages 的布局绑定类，内部包含所有的Ui组件以及进行一些初始化操作。
 *
 */
public final class ItemO5wangRvAnswer2PagesBinding implements ViewBinding {

    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView itemRvAnswer2PagesTvPage;

    private ItemO5wangRvAnswer2PagesBinding(@NonNull FrameLayout rootView,
                                            @NonNull TextView itemRvAnswer2PagesTvPage) {
        this.rootView = rootView;
        this.itemRvAnswer2PagesTvPage = itemRvAnswer2PagesTvPage;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemO5wangRvAnswer2PagesBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root gets no layout params from a container. Use the
        // three-argument form for items placed in a ViewGroup.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemO5wangRvAnswer2PagesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params while attach stays false. attachToParent true is
        // handled by the addView below and needs a non-null parent.
        View root = inflater.inflate(R.layout.item_o5wang_rv_answer2_pages, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemO5wangRvAnswer2PagesBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // id is set before the lookup, so a failed lookup falls through to the throw with this
            // id.
            id = R.id.item_rv_answer2_pages_tv_page;
            final TextView itemRvAnswer2PagesTvPage = ViewBindings.findChildViewById(rootView, R.id.item_rv_answer2_pages_tv_page);
            if (itemRvAnswer2PagesTvPage != null) {
                // The cast throws ClassCastException if the root is not a FrameLayout.
                return new ItemO5wangRvAnswer2PagesBinding((FrameLayout) rootView, itemRvAnswer2PagesTvPage);
            }
        }
        final String missingId = rootView.getResources().getResourceName(id);
        // The message has the form "Missing required view with ID: " followed by the
        // package:type/entry name from getResourceName.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
