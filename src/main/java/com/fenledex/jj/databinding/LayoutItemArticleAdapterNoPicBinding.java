/*
 * Gives typed access to three TextViews inside the layout_item_article_adapter_no_pic tree, whose
 * root must be a RelativeLayout. inflate builds the views and passes the root to bind. bind looks
 * up the count, title and type ids in that order and either builds an instance or throws, naming
 * the first one missing.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

public final class LayoutItemArticleAdapterNoPicBinding implements ViewBinding {

    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView articleItemTvCount;

    @NonNull
    public final TextView articleItemTvTitle;

    @NonNull
    public final TextView articleItemTvType;

    /**
     * Private, so every instance comes from bind with all three views found.
     */
    private LayoutItemArticleAdapterNoPicBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView articleItemTvCount, @NonNull TextView articleItemTvTitle,
            @NonNull TextView articleItemTvType) {
        this.rootView = rootView;
        this.articleItemTvCount = articleItemTvCount;
        this.articleItemTvTitle = articleItemTvTitle;
        this.articleItemTvType = articleItemTvType;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutItemArticleAdapterNoPicBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutItemArticleAdapterNoPicBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the return value as the new root; a true attachToParent then calls
        // addView on parent, which must be non-null.
        View root = inflater.inflate(R.layout.layout_item_article_adapter_no_pic, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutItemArticleAdapterNoPicBinding bind(@NonNull View rootView) {
        // Lives outside the labeled block so that after a break it still holds the id that failed.
        int id;
        // For example, if article_item_tv_count is found but article_item_tv_title is not, id
        // stays at the title id and the message names it, whether or not the type view exists.
        missingId: {
            id = R.id.article_item_tv_count;
            TextView articleItemTvCount = ViewBindings.findChildViewById(rootView, id);
            if (articleItemTvCount == null) {
                break missingId;
            }

            id = R.id.article_item_tv_title;
            TextView articleItemTvTitle = ViewBindings.findChildViewById(rootView, id);
            if (articleItemTvTitle == null) {
                break missingId;
            }

            id = R.id.article_item_tv_type;
            TextView articleItemTvType = ViewBindings.findChildViewById(rootView, id);
            if (articleItemTvType == null) {
                break missingId;
            }

            // The cast requires the view passed to bind to be a RelativeLayout.
            return new LayoutItemArticleAdapterNoPicBinding((RelativeLayout) rootView,
                    articleItemTvCount, articleItemTvTitle, articleItemTvType);
        }
        // The message uses getResourceName's package:type/entry form; bind never returns null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
