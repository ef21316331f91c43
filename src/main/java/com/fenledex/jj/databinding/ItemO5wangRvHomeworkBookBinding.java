/*
 * Binds a list item layout whose root is a LinearLayout and exposes six required child views: two
 * ImageViews, three TextViews and a RelativeLayout. The inflate overloads inflate the layout and
 * hand the root to bind, which finds each child in a fixed order. A missing child ends bind with a
 * NullPointerException naming its ID, so no constructed binding has a null field.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

/**
 * Immutable after construction; every field is assigned once from views that bind has already
 * found.
 */
public final class ItemO5wangRvHomeworkBookBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView itemRvHomeworkBookIvBookCover;

    @NonNull
    public final TextView itemRvHomeworkBookIvBookName;

    @NonNull
    public final ImageView itemRvHomeworkBookIvDelete;

    @NonNull
    public final TextView itemRvHomeworkBookTvToday;

    @NonNull
    public final TextView itemRvHomeworkBookTvUploadCount;

    @NonNull
    public final RelativeLayout itemRvHomeworkBookVRoot;

    private ItemO5wangRvHomeworkBookBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView itemRvHomeworkBookIvBookCover,
            @NonNull TextView itemRvHomeworkBookIvBookName,
            @NonNull ImageView itemRvHomeworkBookIvDelete,
            @NonNull TextView itemRvHomeworkBookTvToday,
            @NonNull TextView itemRvHomeworkBookTvUploadCount,
            @NonNull RelativeLayout itemRvHomeworkBookVRoot) {
        this.rootView = rootView;
        this.itemRvHomeworkBookIvBookCover = itemRvHomeworkBookIvBookCover;
        this.itemRvHomeworkBookIvBookName = itemRvHomeworkBookIvBookName;
        this.itemRvHomeworkBookIvDelete = itemRvHomeworkBookIvDelete;
        this.itemRvHomeworkBookTvToday = itemRvHomeworkBookTvToday;
        this.itemRvHomeworkBookTvUploadCount = itemRvHomeworkBookTvUploadCount;
        this.itemRvHomeworkBookVRoot = itemRvHomeworkBookVRoot;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemO5wangRvHomeworkBookBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemO5wangRvHomeworkBookBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The parent supplies layout params but is not attached here, so inflate returns the item
        // root rather than the parent; attachment happens in the next step only on request.
        View root = inflater.inflate(R.layout.item_o5wang_rv_homework_book, parent, false);
        // A true flag with a null parent makes addView throw a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemO5wangRvHomeworkBookBinding bind(@NonNull View rootView) {
        int id;
        // The id variable is updated before each lookup so that, on break, it names the first view
        // that was not found; views after it are never searched.
        missingId: {
            id = R.id.item_rv_homework_book_iv_book_cover;
            // The declared type must match the view's class in the layout, otherwise the
            // assignment throws a ClassCastException.
            ImageView itemRvHomeworkBookIvBookCover = ViewBindings.findChildViewById(rootView, id);
            if (itemRvHomeworkBookIvBookCover == null) {
                break missingId;
            }

            id = R.id.item_rv_homework_book_iv_book_name;
            TextView itemRvHomeworkBookIvBookName = ViewBindings.findChildViewById(rootView, id);
            if (itemRvHomeworkBookIvBookName == null) {
                break missingId;
            }

            id = R.id.item_rv_homework_book_iv_delete;
            ImageView itemRvHomeworkBookIvDelete = ViewBindings.findChildViewById(rootView, id);
            if (itemRvHomeworkBookIvDelete == null) {
                break missingId;
            }

            id = R.id.item_rv_homework_book_tv_today;
            TextView itemRvHomeworkBookTvToday = ViewBindings.findChildViewById(rootView, id);
            if (itemRvHomeworkBookTvToday == null) {
                break missingId;
            }

            id = R.id.item_rv_homework_book_tv_upload_count;
            TextView itemRvHomeworkBookTvUploadCount = ViewBindings.findChildViewById(rootView, id);
            if (itemRvHomeworkBookTvUploadCount == null) {
                break missingId;
            }

            id = R.id.item_rv_homework_book_v_root;
            RelativeLayout itemRvHomeworkBookVRoot = ViewBindings.findChildViewById(rootView, id);
            if (itemRvHomeworkBookVRoot == null) {
                break missingId;
            }

            // Only reached when all six lookups returned views; the cast fails with a
            // ClassCastException unless the layout's root is a LinearLayout.
            return new ItemO5wangRvHomeworkBookBinding((LinearLayout) rootView,
                    itemRvHomeworkBookIvBookCover, itemRvHomeworkBookIvBookName,
                    itemRvHomeworkBookIvDelete, itemRvHomeworkBookTvToday,
                    itemRvHomeworkBookTvUploadCount, itemRvHomeworkBookVRoot);
        }
        // The numeric ID is converted to its resource name so the message identifies which view
        // the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
