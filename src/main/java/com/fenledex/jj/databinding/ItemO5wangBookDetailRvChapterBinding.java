/*
 * Binds the item_o5wang_book_detail_rv_chapter layout, a LinearLayout root with a single TextView,
 * so callers get that text view through one typed field. inflate builds the view tree and passes
 * the root to bind. bind performs one id lookup, which either yields the instance or ends in a
 * NullPointerException naming the id.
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

/**
 * This class provides direct access to the Views of your layout without needing
 * to use findViewById.
 */
public final class ItemO5wangBookDetailRvChapterBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * The only view bind looks up. The root itself is reached through getRoot rather than a field.
     */
    @NonNull
    public final TextView itemBookDetailChapterTvChaptername;

    private ItemO5wangBookDetailRvChapterBinding(@NonNull LinearLayout rootView,
            @NonNull TextView itemBookDetailChapterTvChaptername) {
        this.rootView = rootView;
        this.itemBookDetailChapterTvChaptername = itemBookDetailChapterTvChaptername;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemO5wangBookDetailRvChapterBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and no attaching, so the returned root is detached and has no
        // parent-derived layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemO5wangBookDetailRvChapterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, and the addView below handles attaching. If attachToParent
        // is true, parent must be non-null.
        View root = inflater.inflate(R.layout.item_o5wang_book_detail_rv_chapter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemO5wangBookDetailRvChapterBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // With a single lookup, the missing-id path can only ever report
            // item_book_detail_chapter_tv_chaptername.
            id = R.id.item_book_detail_chapter_tv_chaptername;
            TextView itemBookDetailChapterTvChaptername = ViewBindings.findChildViewById(rootView, id);
            if (itemBookDetailChapterTvChaptername == null) {
                break missingId;
            }

            // Assumes a LinearLayout root. Any other root type throws ClassCastException once the
            // text view has been found.
            return new ItemO5wangBookDetailRvChapterBinding((LinearLayout) rootView,
                    itemBookDetailChapterTvChaptername);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
