/*
 * Binds the item_o5wang_rv_answer_feedback2_feedback_item layout: a LinearLayout root holding one
 * ImageView and two TextViews. inflate builds the views from the layout resource and passes the
 * root to bind. bind looks up the image, the text and the description in that order and returns a
 * holder only when all three are found; otherwise it throws with the id of the first absent view.
 * The LinearLayout root type also sets the return type of getRoot.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

/**
 * item_o5wang_rv_answer_feedback2_feedback_item 的布局绑定类，内部包含所有的Ui组件以及进行一些初始化操作。
 *
 */
public final class ItemO5wangRvAnswerFeedback2FeedbackItemBinding implements ViewBinding {

    /**
     * The root is a LinearLayout, unlike the FrameLayout roots of the other item bindings here, so
     * bind's cast must match.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView answerFeedback2FeedbackItemIvChoose;

    @NonNull
    public final TextView answerFeedback2FeedbackItemTv;

    @NonNull
    public final TextView answerFeedback2FeedbackItemTvDesc;

    /**
     * The constructor is private, so instances exist only after bind has checked every view.
     */
    private ItemO5wangRvAnswerFeedback2FeedbackItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView answerFeedback2FeedbackItemIvChoose, @NonNull TextView answerFeedback2FeedbackItemTv, @NonNull TextView answerFeedback2FeedbackItemTvDesc) {
        this.rootView = rootView;
        this.answerFeedback2FeedbackItemIvChoose = answerFeedback2FeedbackItemIvChoose;
        this.answerFeedback2FeedbackItemTv = answerFeedback2FeedbackItemTv;
        this.answerFeedback2FeedbackItemTvDesc = answerFeedback2FeedbackItemTvDesc;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemO5wangRvAnswerFeedback2FeedbackItemBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the inflated root gets no layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemO5wangRvAnswerFeedback2FeedbackItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable  ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params while attach stays false. The view is added by hand
        // below, so attachToParent true needs a non-null parent.
        final View root = inflater.inflate(R.layout.item_o5wang_rv_answer_feedback2_feedback_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemO5wangRvAnswerFeedback2FeedbackItemBinding bind(@NonNull View rootView) {
        // id is updated before each lookup, so a null result leaves the labelled block with the id
        // of the view that was missing.
        int id;
        missingId:
        {
            id = R.id.answer_feedback2_feedback_item_iv_choose;
            final ImageView answerFeedback2FeedbackItemIvChoose = ViewBindings.findChildViewById(rootView, R.id.answer_feedback2_feedback_item_iv_choose);
            if (answerFeedback2FeedbackItemIvChoose != null) {
                // Example: if the choose image is found but this TextView is not, the exception
                // names answer_feedback2_feedback_item_tv, and the description lookup is skipped.
                id = R.id.answer_feedback2_feedback_item_tv;
                final TextView answerFeedback2FeedbackItemTv = ViewBindings.findChildViewById(rootView, R.id.answer_feedback2_feedback_item_tv);
                if (answerFeedback2FeedbackItemTv != null) {
                    id = R.id.answer_feedback2_feedback_item_tv_desc;
                    final TextView answerFeedback2FeedbackItemTvDesc = ViewBindings.findChildViewById(rootView, R.id.answer_feedback2_feedback_item_tv_desc);
                    if (answerFeedback2FeedbackItemTvDesc != null) {
                        // The cast throws ClassCastException if the root is not a LinearLayout.
                        return new ItemO5wangRvAnswerFeedback2FeedbackItemBinding((LinearLayout) rootView, answerFeedback2FeedbackItemIvChoose, answerFeedback2FeedbackItemTv, answerFeedback2FeedbackItemTvDesc);
                    }
                }
            }
        }
        final String missingId = rootView.getResources().getResourceName(id);
        // Throwing here means no holder with a null field is ever returned.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
