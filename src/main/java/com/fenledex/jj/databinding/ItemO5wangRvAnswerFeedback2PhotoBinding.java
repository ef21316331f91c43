/*
 * Binds the item_o5wang_rv_answer_feedback2_photo layout: a FrameLayout root holding add, delete
 * and photo ImageViews, a page TextView and an inner content FrameLayout. inflate builds the views
 * from the layout resource and passes the root to bind. bind resolves the five children in a fixed
 * order and constructs the holder only if every one is found; otherwise it throws, naming the
 * first absent id. Callers then reach each view through its public final field for the life of the
 * holder.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

/**
 * item_o5wang_rv_answer_feedback2_photo 的布局绑定类，内部包含所有的Ui组件以及进行一些初始化操作。
 *
 */
public final class ItemO5wangRvAnswerFeedback2PhotoBinding implements ViewBinding {

    /**
     * getRoot exposes this field with its concrete FrameLayout type.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView itemRvAnswerFeedback2PhotoIvAdd;

    @NonNull
    public final ImageView itemRvAnswerFeedback2PhotoIvDelete;

    @NonNull
    public final ImageView itemRvAnswerFeedback2PhotoIvPhoto;

    @NonNull
    public final TextView itemRvAnswerFeedback2PhotoTvPage;

    @NonNull
    public final FrameLayout itemRvAnswerFeedback2PhotoVContent;

    /**
     * The constructor is private, so an instance exists only after bind has found all five views.
     */
    private ItemO5wangRvAnswerFeedback2PhotoBinding(@NonNull FrameLayout rootView, @NonNull ImageView itemRvAnswerFeedback2PhotoIvAdd, @NonNull ImageView itemRvAnswerFeedback2PhotoIvDelete, @NonNull ImageView itemRvAnswerFeedback2PhotoIvPhoto, @NonNull TextView itemRvAnswerFeedback2PhotoTvPage, @NonNull FrameLayout itemRvAnswerFeedback2PhotoVContent) {
        this.rootView = rootView;
        this.itemRvAnswerFeedback2PhotoIvAdd = itemRvAnswerFeedback2PhotoIvAdd;
        this.itemRvAnswerFeedback2PhotoIvDelete = itemRvAnswerFeedback2PhotoIvDelete;
        this.itemRvAnswerFeedback2PhotoIvPhoto = itemRvAnswerFeedback2PhotoIvPhoto;
        this.itemRvAnswerFeedback2PhotoTvPage = itemRvAnswerFeedback2PhotoTvPage;
        this.itemRvAnswerFeedback2PhotoVContent = itemRvAnswerFeedback2PhotoVContent;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemO5wangRvAnswerFeedback2PhotoBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the root gets no layout params from a container. Use the
        // three-argument form for items placed in a ViewGroup.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemO5wangRvAnswerFeedback2PhotoBinding inflate(@NonNull LayoutInflater inflater, @Nullable  ViewGroup parent, boolean attachToParent) {
        // attach is always false here, so layout params come from parent while adding is done
        // below. attachToParent true therefore requires a non-null parent.
        final View root = inflater.inflate(R.layout.item_o5wang_rv_answer_feedback2_photo, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemO5wangRvAnswerFeedback2PhotoBinding bind(@NonNull View rootView) {
        // id always holds the id being looked up. When a lookup returns null, the nested ifs end,
        // control leaves the labelled block, and the throw reports that id.
        int id;
        missingId:
        {
            // The lookups run in a fixed order: add, delete, photo, page and content. Only the
            // first missing view is reported, even if later ones are also absent.
            id = R.id.item_rv_answer_feedback2_photo_iv_add;
            final ImageView itemRvAnswerFeedback2PhotoIvAdd = ViewBindings.findChildViewById(rootView, R.id.item_rv_answer_feedback2_photo_iv_add);
            if (itemRvAnswerFeedback2PhotoIvAdd != null) {
                id = R.id.item_rv_answer_feedback2_photo_iv_delete;
                final ImageView itemRvAnswerFeedback2PhotoIvDelete = ViewBindings.findChildViewById(rootView, R.id.item_rv_answer_feedback2_photo_iv_delete);
                if (itemRvAnswerFeedback2PhotoIvDelete != null) {
                    id = R.id.item_rv_answer_feedback2_photo_iv_photo;
                    final ImageView itemRvAnswerFeedback2PhotoIvPhoto = ViewBindings.findChildViewById(rootView, R.id.item_rv_answer_feedback2_photo_iv_photo);
                    if (itemRvAnswerFeedback2PhotoIvPhoto != null) {
                        id = R.id.item_rv_answer_feedback2_photo_tv_page;
                        final TextView itemRvAnswerFeedback2PhotoTvPage = ViewBindings.findChildViewById(rootView, R.id.item_rv_answer_feedback2_photo_tv_page);
                        if (itemRvAnswerFeedback2PhotoTvPage != null) {
                            // Example: if add, delete, photo and page are all found but this frame
                            // is not, id is item_rv_answer_feedback2_photo_v_content when the
                            // throw runs.
                            id = R.id.item_rv_answer_feedback2_photo_v_content;
                            final FrameLayout itemRvAnswerFeedback2PhotoVContent = ViewBindings.findChildViewById(rootView, R.id.item_rv_answer_feedback2_photo_v_content);
                            if (itemRvAnswerFeedback2PhotoVContent != null) {
                                // This is reached only after all five lookups succeed. The cast
                                // throws ClassCastException if the root is not a FrameLayout.
                                return new ItemO5wangRvAnswerFeedback2PhotoBinding((FrameLayout) rootView, itemRvAnswerFeedback2PhotoIvAdd, itemRvAnswerFeedback2PhotoIvDelete, itemRvAnswerFeedback2PhotoIvPhoto, itemRvAnswerFeedback2PhotoTvPage, itemRvAnswerFeedback2PhotoVContent);
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the int id into its package:type/entry name, so the message
        // identifies the missing view.
        final String missingId = rootView.getResources().getResourceName(id);
        // An exception is thrown instead of returning null, so callers never get a holder with a
        // null field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
