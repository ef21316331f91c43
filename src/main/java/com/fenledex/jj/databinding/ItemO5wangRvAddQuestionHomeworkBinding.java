/*
 * Binds the item_o5wang_rv_add_question_homework layout: a FrameLayout root that holds an
 * ErrorLayout, a ProgressBar, a QuestionImageView3 and an inner FrameLayout. inflate builds the
 * views from the layout resource and passes the root to bind. bind finds the four children in a
 * fixed order and returns a holder only when every one of them is found. This means every public
 * field is non-null once an instance exists.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jj.o5wang.add_question.widget.QuestionImageView3;
import com.jj.o5wang.common.ErrorLayout;
import com.fenledex.jj.R;

/**
 * item_o5wang_rv_add_question_homework 的布局绑定类，内部包含所有的Ui组件以及进行一些初始化操作。
 *
 */
public final class ItemO5wangRvAddQuestionHomeworkBinding implements ViewBinding {

    /**
     * All fields are final and are assigned once in the private constructor, which only bind
     * calls.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ErrorLayout itemRvAddQuestionHomeworkEl;

    @NonNull
    public final ProgressBar itemRvAddQuestionHomeworkPbLoading;

    @NonNull
    public final QuestionImageView3 itemRvAddQuestionHomeworkQiv2;

    @NonNull
    public final FrameLayout itemRvAddQuestionHomeworkVFetchingRemovedImgInfo;

    /**
     * The constructor is private, so the only way to get an instance is through bind, which has
     * already checked each view.
     */
    private ItemO5wangRvAddQuestionHomeworkBinding(@NonNull FrameLayout rootView,
                                       @NonNull ErrorLayout itemRvAddQuestionHomeworkEl,
                                       @NonNull ProgressBar itemRvAddQuestionHomeworkPbLoading,
                                       @NonNull QuestionImageView3 itemRvAddQuestionHomeworkQiv2,
                                       @NonNull FrameLayout itemRvAddQuestionHomeworkVFetchingRemovedImgInfo) {
        this.rootView = rootView;
        this.itemRvAddQuestionHomeworkEl = itemRvAddQuestionHomeworkEl;
        this.itemRvAddQuestionHomeworkPbLoading = itemRvAddQuestionHomeworkPbLoading;
        this.itemRvAddQuestionHomeworkQiv2 = itemRvAddQuestionHomeworkQiv2;
        this.itemRvAddQuestionHomeworkVFetchingRemovedImgInfo = itemRvAddQuestionHomeworkVFetchingRemovedImgInfo;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemO5wangRvAddQuestionHomeworkBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the inflated root gets no layout params from a container. Use the
        // three-argument form when the item is placed in a ViewGroup.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemO5wangRvAddQuestionHomeworkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is never passed to the inflater. The view is added by hand below, so
        // attachToParent true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.item_o5wang_rv_add_question_homework, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemO5wangRvAddQuestionHomeworkBinding bind(@NonNull View rootView) {
        // id always holds the id of the view being looked up. When a lookup returns null, control
        // leaves the nested ifs, falls out of the labelled block and reaches the throw with that
        // id still set.
        int id;
        missingId:
        {
            id = R.id.item_rv_add_question_homework_el;
            final ErrorLayout itemRvAddQuestionHomeworkEl = ViewBindings.findChildViewById(rootView, R.id.item_rv_add_question_homework_el);
            if (itemRvAddQuestionHomeworkEl != null) {
                id = R.id.item_rv_add_question_homework_pb_loading;
                final ProgressBar itemRvAddQuestionHomeworkPbLoading = ViewBindings.findChildViewById(rootView, R.id.item_rv_add_question_homework_pb_loading);
                if (itemRvAddQuestionHomeworkPbLoading != null) {
                    // Example: if the ErrorLayout and ProgressBar are found but this view is not,
                    // id keeps this value. The exception message then ends with the resource name
                    // for id/item_rv_add_question_homework_qiv2, and the last lookup never runs.
                    id = R.id.item_rv_add_question_homework_qiv2;
                    final QuestionImageView3 itemRvAddQuestionHomeworkQiv2 = ViewBindings.findChildViewById(rootView, R.id.item_rv_add_question_homework_qiv2);
                    if (itemRvAddQuestionHomeworkQiv2 != null) {
                        id = R.id.item_rv_add_question_homework_v_fetching_removed_img_info;
                        final FrameLayout itemRvAddQuestionHomeworkVFetchingRemovedImgInfo = ViewBindings.findChildViewById(rootView, R.id.item_rv_add_question_homework_v_fetching_removed_img_info);
                        if (itemRvAddQuestionHomeworkVFetchingRemovedImgInfo != null) {
                            // This is reached only after all four lookups succeed. The cast throws
                            // ClassCastException if the root is not a FrameLayout.
                            return new ItemO5wangRvAddQuestionHomeworkBinding((FrameLayout) rootView, itemRvAddQuestionHomeworkEl, itemRvAddQuestionHomeworkPbLoading, itemRvAddQuestionHomeworkQiv2, itemRvAddQuestionHomeworkVFetchingRemovedImgInfo);
                        }
                    }
                }
            }
        }
        // getResourceName turns the int id into its readable package:type/entry name, so the
        // message names the missing view.
        final String missingId = rootView.getResources().getResourceName(id);
        // An exception is thrown instead of returning null, so callers never receive a partly
        // bound holder.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
