/*
 * Binds the pull_to_refresh_head layout, a LinearLayout root holding a RelativeLayout, two
 * ImageViews and two TextViews, to typed final fields. Both inflate overloads build the tree and
 * pass it to bind, which finds the five ids in a fixed order and builds the object only when all
 * of them exist. A missing id stops the search with a NullPointerException that names it. The
 * binding keeps only references to the views and holds no other state.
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

public final class PullToRefreshHeadBinding implements ViewBinding {
    /**
     * getRoot returns this; bind takes it by casting the given view to LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView headArrowImageView;

    @NonNull
    public final RelativeLayout headContentLayout;

    @NonNull
    public final TextView headLastUpdatedTextView;

    /**
     * Typed as ImageView; a view under head_progressBar of any other class makes bind fail with
     * ClassCastException.
     */
    @NonNull
    public final ImageView headProgressBar;

    @NonNull
    public final TextView headTipsTextView;

    private PullToRefreshHeadBinding(@NonNull LinearLayout rootView, @NonNull ImageView headArrowImageView,
                                     @NonNull RelativeLayout headContentLayout,
                                     @NonNull TextView headLastUpdatedTextView, @NonNull ImageView headProgressBar,
                                     @NonNull TextView headTipsTextView) {
        this.rootView = rootView;
        this.headArrowImageView = headArrowImageView;
        this.headContentLayout = headContentLayout;
        this.headLastUpdatedTextView = headLastUpdatedTextView;
        this.headProgressBar = headProgressBar;
        this.headTipsTextView = headTipsTextView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PullToRefreshHeadBinding inflate(@NonNull LayoutInflater inflater) {
        // Leaves the root unattached and without layout params derived from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PullToRefreshHeadBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater gets parent only to build the root's layout params; the view is attached by
        // the explicit addView below, which throws NullPointerException if attachToParent is true
        // and parent is null.
        View root = inflater.inflate(R.layout.pull_to_refresh_head, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PullToRefreshHeadBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Labeled block exited by break: each step records its id first, so the code after the
        // block knows which lookup returned null.
        missingId:
        {
            id = R.id.head_arrowImageView;
            // Searches the root's children and their subtrees for the id, not the root itself, and
            // returns null when nothing matches.
            ImageView headArrowImageView = ViewBindings.findChildViewById(rootView, id);
            if (headArrowImageView == null) {
                break missingId;
            }

            id = R.id.head_contentLayout;
            RelativeLayout headContentLayout = ViewBindings.findChildViewById(rootView, id);
            if (headContentLayout == null) {
                break missingId;
            }

            id = R.id.head_lastUpdatedTextView;
            TextView headLastUpdatedTextView = ViewBindings.findChildViewById(rootView, id);
            if (headLastUpdatedTextView == null) {
                break missingId;
            }

            id = R.id.head_progressBar;
            ImageView headProgressBar = ViewBindings.findChildViewById(rootView, id);
            if (headProgressBar == null) {
                break missingId;
            }

            id = R.id.head_tipsTextView;
            TextView headTipsTextView = ViewBindings.findChildViewById(rootView, id);
            if (headTipsTextView == null) {
                break missingId;
            }

            // Reached only when all five lookups succeed; a root that is not a LinearLayout still
            // fails here with ClassCastException.
            return new PullToRefreshHeadBinding((LinearLayout) rootView, headArrowImageView, headContentLayout,
                    headLastUpdatedTextView, headProgressBar, headTipsTextView);
        }
        // Converts the failed id to its resource name, such as com.fenledex.jj:id/head_tipsTextView,
        // for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
