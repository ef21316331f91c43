/*
 * Binds the item_article_banner layout: a root RelativeLayout holding an ImageView, a LinearLayout
 * and a TextView, all with IDs prefixed item_course_banner. inflate creates the tree and delegates
 * to bind. bind looks up the three IDs in order and throws a NullPointerException with the first
 * missing resource name, so a returned binding always has every field set.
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
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

/**
 * A view binding class for the layout R.layout.item_article_banner
 */
public final class ItemArticleBannerBinding implements ViewBinding {

    /**
     * Returned by getRoot. bind casts the root to RelativeLayout, and a root of another type
     * throws ClassCastException.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * The view with ID R.id.item_course_banner_iv
     */
    @NonNull
    public final ImageView itemCourseBannerIv;

    /**
     * The view with ID R.id.item_course_banner_ll_title
     */
    @NonNull
    public final LinearLayout itemCourseBannerLlTitle;

    /**
     * The view with ID R.id.item_course_banner_tv_title
     */
    @NonNull
    public final TextView itemCourseBannerTvTitle;

    /**
     * Only bind constructs instances, and only after all lookups succeed.
     */
    private ItemArticleBannerBinding(@NonNull final RelativeLayout rootView,
            @NonNull final ImageView itemCourseBannerIv,
            @NonNull final LinearLayout itemCourseBannerLlTitle,
            @NonNull final TextView itemCourseBannerTvTitle) {
        this.rootView = rootView;
        this.itemCourseBannerIv = itemCourseBannerIv;
        this.itemCourseBannerLlTitle = itemCourseBannerLlTitle;
        this.itemCourseBannerTvTitle = itemCourseBannerTvTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemArticleBannerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemArticleBannerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout parameters. The root is added to it when
        // attachToParent is true, which needs a non-null parent.
        View root = inflater.inflate(R.layout.item_article_banner, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemArticleBannerBinding bind(@NonNull View rootView) {
        int id;
        // Because id is set before each lookup, a break leaves the missing ID in it. With the
        // image present but item_course_banner_ll_title absent, the message names that title
        // layout and the text lookup never runs.
        missingId: {
            id = R.id.item_course_banner_iv;
            ImageView itemCourseBannerIv = ViewBindings.findChildViewById(rootView, id);
            if (itemCourseBannerIv == null) {
                break missingId;
            }

            id = R.id.item_course_banner_ll_title;
            LinearLayout itemCourseBannerLlTitle = ViewBindings.findChildViewById(rootView, id);
            if (itemCourseBannerLlTitle == null) {
                break missingId;
            }

            id = R.id.item_course_banner_tv_title;
            TextView itemCourseBannerTvTitle = ViewBindings.findChildViewById(rootView, id);
            if (itemCourseBannerTvTitle == null) {
                break missingId;
            }

            // Reached only when all three views were found.
            return new ItemArticleBannerBinding((RelativeLayout) rootView, itemCourseBannerIv,
                    itemCourseBannerLlTitle, itemCourseBannerTvTitle);
        }
        // Converts the ID to a package:id/entry name for the error text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
