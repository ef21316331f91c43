/*
 * Binds the item_o5wang_rv_answer_feedback2_5s_gift layout: a FrameLayout root holding two
 * ImageViews and an inner FrameLayout. inflate creates the views from the layout and passes the
 * root to bind. bind resolves the choose image, the gift image and the content frame in that order
 * and builds the holder only when all three are present; otherwise it throws, naming the first one
 * missing. Once constructed, the holder's fields stay fixed for its whole life.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

/**
 * item_o5wang_rv_answer_feedback2_5s_gift 的布局绑定类，内部包含所有的Ui组件以及进行一些初始化操作。
 *
 */
public final class ItemO5wangRvAnswerFeedback25sGiftBinding implements ViewBinding {

    /**
     * getRoot returns this field typed as FrameLayout, so callers get the concrete root type
     * without casting.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView itemRvAnswerFeedback25sGiftIvChoose;

    @NonNull
    public final ImageView itemRvAnswerFeedback25sGiftIvGift;

    @NonNull
    public final FrameLayout itemRvAnswerFeedback25sGiftVContent;

    /**
     * The constructor is private; instances come only from bind after every view has been found.
     */
    private ItemO5wangRvAnswerFeedback25sGiftBinding(@NonNull FrameLayout rootView,
                                                     @NonNull ImageView itemRvAnswerFeedback25sGiftIvChoose,
                                                     @NonNull ImageView itemRvAnswerFeedback25sGiftIvGift,
                                                     @NonNull FrameLayout itemRvAnswerFeedback25sGiftVContent) {
        this.rootView = rootView;
        this.itemRvAnswerFeedback25sGiftIvChoose = itemRvAnswerFeedback25sGiftIvChoose;
        this.itemRvAnswerFeedback25sGiftIvGift = itemRvAnswerFeedback25sGiftIvGift;
        this.itemRvAnswerFeedback25sGiftVContent = itemRvAnswerFeedback25sGiftVContent;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemO5wangRvAnswerFeedback25sGiftBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the root gets no layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemO5wangRvAnswerFeedback25sGiftBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attach is always false here. attachToParent true is handled by the manual addView, which
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.item_o5wang_rv_answer_feedback2_5s_gift, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemO5wangRvAnswerFeedback25sGiftBinding bind(@NonNull View rootView) {
        // id tracks the view currently being looked up. A null result drops out of the labelled
        // block to the throw with that id.
        int id;
        missingId:
        {
            id = R.id.item_rv_answer_feedback2_5s_gift_iv_choose;
            final ImageView itemRvAnswerFeedback25sGiftIvChoose = ViewBindings.findChildViewById(rootView, R.id.item_rv_answer_feedback2_5s_gift_iv_choose);
            if (itemRvAnswerFeedback25sGiftIvChoose != null) {
                // Example: if the choose image is found but the gift image is not, id is
                // item_rv_answer_feedback2_5s_gift_iv_gift when control reaches the throw, and the
                // content frame is never looked up.
                id = R.id.item_rv_answer_feedback2_5s_gift_iv_gift;
                final ImageView itemRvAnswerFeedback25sGiftIvGift = ViewBindings.findChildViewById(rootView, R.id.item_rv_answer_feedback2_5s_gift_iv_gift);
                if (itemRvAnswerFeedback25sGiftIvGift != null) {
                    id = R.id.item_rv_answer_feedback2_5s_gift_v_content;
                    final FrameLayout itemRvAnswerFeedback25sGiftVContent = ViewBindings.findChildViewById(rootView, R.id.item_rv_answer_feedback2_5s_gift_v_content);
                    if (itemRvAnswerFeedback25sGiftVContent != null) {
                        // The cast throws ClassCastException if the root view is not a
                        // FrameLayout.
                        return new ItemO5wangRvAnswerFeedback25sGiftBinding((FrameLayout) rootView, itemRvAnswerFeedback25sGiftIvChoose, itemRvAnswerFeedback25sGiftIvGift, itemRvAnswerFeedback25sGiftVContent);
                    }
                }
            }
        }
        // getResourceName converts the int id into a package:type/entry string so the exception
        // names the view that was missing.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
