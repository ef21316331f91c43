/*
 * Binds the item_my_homework_vp layout, a RelativeLayout root with sixteen required descendants of
 * mixed types, to public final fields. Those descendants include layouts, image and text views, a
 * PhotoView and an AnalysisView. inflate produces the view tree and passes its root to bind. bind
 * resolves each descendant by id in the same order the fields are declared, and breaks to a single
 * throw on the first one not found. The private constructor only stores references, so the binding
 * holds nothing beyond the views themselves and never searches the tree again after bind returns.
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

import com.github.chrisbanes.photoview.PhotoView;
import com.fenledex.jj.R;
import com.fenledex.jj.widget.AnalysisView;

/**
 * This class provides direct access to the Views of your layout without needing
 * to use findViewById.
 */
public final class ItemMyHomeworkVpBinding implements ViewBinding {
    /**
     * The root. It is a different object from itemMyHomeworkRlLoading, which is a nested
     * RelativeLayout found by id.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * A RelativeLayout descendant, never the root. findChildViewById searches only the views below
     * rootView, so this field is a separate view even though it shares the root's type.
     */
    @NonNull
    public final RelativeLayout itemMyHomeworkRlLoading;

    /**
     * Typed as the app's AnalysisView. The view found at this id must be an AnalysisView, or the
     * assignment in bind throws ClassCastException instead of taking the missing-id path.
     */
    @NonNull
    public final AnalysisView itemMyHomeworkVpAnalysisview;

    @NonNull
    public final ImageView itemMyHomeworkVpIvClose;

    /**
     * A PhotoView from the chrisbanes photoview library. The layout must declare exactly this
     * class, or a subclass, at item_my_homework_vp_iv_homework.
     */
    @NonNull
    public final PhotoView itemMyHomeworkVpIvHomework;

    @NonNull
    public final ImageView itemMyHomeworkVpIvUploadHomeowrk;

    /**
     * bind checks only that a view with the id exists and has a compatible type. A layout that
     * swaps ids between two same-typed containers, such as these LinearLayouts or the
     * RelativeLayouts below, would still bind without error.
     */
    @NonNull
    public final LinearLayout itemMyHomeworkVpLlPostHomework;

    @NonNull
    public final LinearLayout itemMyHomeworkVpLlUploaded;

    @NonNull
    public final RelativeLayout itemMyHomeworkVpRlContinueUpload;

    @NonNull
    public final RelativeLayout itemMyHomeworkVpRlUnupload;

    /**
     * Nothing in this class sets text or visibility. Every TextView here shows whatever the layout
     * defines until the holder of the binding changes it.
     */
    @NonNull
    public final TextView itemMyHomeworkVpTvCurrentPage;

    @NonNull
    public final TextView itemMyHomeworkVpTvHomeworkRetakePhoto;

    @NonNull
    public final TextView itemMyHomeworkVpTvHomeworkStatus;

    @NonNull
    public final TextView itemMyHomeworkVpTvPageIndicator;

    @NonNull
    public final TextView itemMyHomeworkVpTvUploadNext;

    /**
     * ivQqInfo and ivWeixinInfo come from the ids iv_qq_info and iv_weixin_info, which lack the
     * item_my_homework prefix, so their field names lack it too.
     */
    @NonNull
    public final ImageView ivQqInfo;

    @NonNull
    public final ImageView ivWeixinInfo;

    /**
     * Takes seventeen parameters, the root plus sixteen descendants, in the same order that bind
     * passes them. It stores them as given and performs no null checks of its own; it relies on
     * bind having already stopped on any missing view.
     */
    private ItemMyHomeworkVpBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout itemMyHomeworkRlLoading,
            @NonNull AnalysisView itemMyHomeworkVpAnalysisview,
            @NonNull ImageView itemMyHomeworkVpIvClose,
            @NonNull PhotoView itemMyHomeworkVpIvHomework,
            @NonNull ImageView itemMyHomeworkVpIvUploadHomeowrk,
            @NonNull LinearLayout itemMyHomeworkVpLlPostHomework,
            @NonNull LinearLayout itemMyHomeworkVpLlUploaded,
            @NonNull RelativeLayout itemMyHomeworkVpRlContinueUpload,
            @NonNull RelativeLayout itemMyHomeworkVpRlUnupload,
            @NonNull TextView itemMyHomeworkVpTvCurrentPage,
            @NonNull TextView itemMyHomeworkVpTvHomeworkRetakePhoto,
            @NonNull TextView itemMyHomeworkVpTvHomeworkStatus,
            @NonNull TextView itemMyHomeworkVpTvPageIndicator,
            @NonNull TextView itemMyHomeworkVpTvUploadNext, @NonNull ImageView ivQqInfo,
            @NonNull ImageView ivWeixinInfo) {
        this.rootView = rootView;
        this.itemMyHomeworkRlLoading = itemMyHomeworkRlLoading;
        this.itemMyHomeworkVpAnalysisview = itemMyHomeworkVpAnalysisview;
        this.itemMyHomeworkVpIvClose = itemMyHomeworkVpIvClose;
        this.itemMyHomeworkVpIvHomework = itemMyHomeworkVpIvHomework;
        this.itemMyHomeworkVpIvUploadHomeowrk = itemMyHomeworkVpIvUploadHomeowrk;
        this.itemMyHomeworkVpLlPostHomework = itemMyHomeworkVpLlPostHomework;
        this.itemMyHomeworkVpLlUploaded = itemMyHomeworkVpLlUploaded;
        this.itemMyHomeworkVpRlContinueUpload = itemMyHomeworkVpRlContinueUpload;
        this.itemMyHomeworkVpRlUnupload = itemMyHomeworkVpRlUnupload;
        this.itemMyHomeworkVpTvCurrentPage = itemMyHomeworkVpTvCurrentPage;
        this.itemMyHomeworkVpTvHomeworkRetakePhoto = itemMyHomeworkVpTvHomeworkRetakePhoto;
        this.itemMyHomeworkVpTvHomeworkStatus = itemMyHomeworkVpTvHomeworkStatus;
        this.itemMyHomeworkVpTvPageIndicator = itemMyHomeworkVpTvPageIndicator;
        this.itemMyHomeworkVpTvUploadNext = itemMyHomeworkVpTvUploadNext;
        this.ivQqInfo = ivQqInfo;
        this.ivWeixinInfo = ivWeixinInfo;
    }

    /**
     * Narrows the return type to RelativeLayout, so callers get the root without a cast.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMyHomeworkVpBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root carries no parent-generated layout params and is
        // left unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMyHomeworkVpBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here. A given parent only shapes the layout params, and the
        // addView below does the attaching, so attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.item_my_homework_vp, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMyHomeworkVpBinding bind(@NonNull View rootView) {
        int id;
        // Lookups follow field declaration order, from item_my_homework_rl_loading to
        // iv_weixin_info. For example, if both the close icon and the QQ image are missing, only
        // the close icon's id is reported, because it is checked earlier.
        missingId: {
            id = R.id.item_my_homework_rl_loading;
            // findChildViewById is generic, so its result is cast to the declared local type. A
            // view of an unrelated class at this id throws ClassCastException at this line.
            RelativeLayout itemMyHomeworkRlLoading = ViewBindings.findChildViewById(rootView, id);
            if (itemMyHomeworkRlLoading == null) {
                break missingId;
            }

            id = R.id.item_my_homework_vp_analysisview;
            AnalysisView itemMyHomeworkVpAnalysisview = ViewBindings.findChildViewById(rootView, id);
            if (itemMyHomeworkVpAnalysisview == null) {
                break missingId;
            }

            id = R.id.item_my_homework_vp_iv_close;
            ImageView itemMyHomeworkVpIvClose = ViewBindings.findChildViewById(rootView, id);
            if (itemMyHomeworkVpIvClose == null) {
                break missingId;
            }

            id = R.id.item_my_homework_vp_iv_homework;
            PhotoView itemMyHomeworkVpIvHomework = ViewBindings.findChildViewById(rootView, id);
            if (itemMyHomeworkVpIvHomework == null) {
                break missingId;
            }

            id = R.id.item_my_homework_vp_iv_upload_homeowrk;
            ImageView itemMyHomeworkVpIvUploadHomeowrk = ViewBindings.findChildViewById(rootView, id);
            if (itemMyHomeworkVpIvUploadHomeowrk == null) {
                break missingId;
            }

            id = R.id.item_my_homework_vp_ll_postHomework;
            LinearLayout itemMyHomeworkVpLlPostHomework = ViewBindings.findChildViewById(rootView, id);
            if (itemMyHomeworkVpLlPostHomework == null) {
                break missingId;
            }

            id = R.id.item_my_homework_vp_ll_uploaded;
            LinearLayout itemMyHomeworkVpLlUploaded = ViewBindings.findChildViewById(rootView, id);
            if (itemMyHomeworkVpLlUploaded == null) {
                break missingId;
            }

            id = R.id.item_my_homework_vp_rl_continue_upload;
            RelativeLayout itemMyHomeworkVpRlContinueUpload = ViewBindings.findChildViewById(rootView, id);
            if (itemMyHomeworkVpRlContinueUpload == null) {
                break missingId;
            }

            id = R.id.item_my_homework_vp_rl_unupload;
            RelativeLayout itemMyHomeworkVpRlUnupload = ViewBindings.findChildViewById(rootView, id);
            if (itemMyHomeworkVpRlUnupload == null) {
                break missingId;
            }

            id = R.id.item_my_homework_vp_tv_currentPage;
            TextView itemMyHomeworkVpTvCurrentPage = ViewBindings.findChildViewById(rootView, id);
            if (itemMyHomeworkVpTvCurrentPage == null) {
                break missingId;
            }

            id = R.id.item_my_homework_vp_tv_homework_retakePhoto;
            TextView itemMyHomeworkVpTvHomeworkRetakePhoto = ViewBindings.findChildViewById(rootView, id);
            if (itemMyHomeworkVpTvHomeworkRetakePhoto == null) {
                break missingId;
            }

            id = R.id.item_my_homework_vp_tv_homework_status;
            TextView itemMyHomeworkVpTvHomeworkStatus = ViewBindings.findChildViewById(rootView, id);
            if (itemMyHomeworkVpTvHomeworkStatus == null) {
                break missingId;
            }

            id = R.id.item_my_homework_vp_tv_pageIndicator;
            TextView itemMyHomeworkVpTvPageIndicator = ViewBindings.findChildViewById(rootView, id);
            if (itemMyHomeworkVpTvPageIndicator == null) {
                break missingId;
            }

            id = R.id.item_my_homework_vp_tv_upload_next;
            TextView itemMyHomeworkVpTvUploadNext = ViewBindings.findChildViewById(rootView, id);
            if (itemMyHomeworkVpTvUploadNext == null) {
                break missingId;
            }

            // The last two lookups use ids without the item_my_homework prefix. These views must
            // still be descendants of this root, or binding fails in the same way as for any other
            // missing id.
            id = R.id.iv_qq_info;
            ImageView ivQqInfo = ViewBindings.findChildViewById(rootView, id);
            if (ivQqInfo == null) {
                break missingId;
            }

            id = R.id.iv_weixin_info;
            ImageView ivWeixinInfo = ViewBindings.findChildViewById(rootView, id);
            if (ivWeixinInfo == null) {
                break missingId;
            }

            // The cast assumes a RelativeLayout root. The arguments are matched to the
            // constructor's parameters by position alone, so the five TextViews and the same-typed
            // layouts depend on this order to land in the right fields.
            return new ItemMyHomeworkVpBinding((RelativeLayout) rootView, itemMyHomeworkRlLoading,
                    itemMyHomeworkVpAnalysisview, itemMyHomeworkVpIvClose,
                    itemMyHomeworkVpIvHomework, itemMyHomeworkVpIvUploadHomeowrk,
                    itemMyHomeworkVpLlPostHomework, itemMyHomeworkVpLlUploaded,
                    itemMyHomeworkVpRlContinueUpload, itemMyHomeworkVpRlUnupload,
                    itemMyHomeworkVpTvCurrentPage, itemMyHomeworkVpTvHomeworkRetakePhoto,
                    itemMyHomeworkVpTvHomeworkStatus, itemMyHomeworkVpTvPageIndicator,
                    itemMyHomeworkVpTvUploadNext, ivQqInfo, ivWeixinInfo);
        }
        // Reached only through a break. id holds the id whose lookup returned null, and
        // getResourceName formats it as package:type/entry for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
