/*
 * Binds one inflated item layout and exposes its seven required child views as typed final fields.
 * Both inflate overloads inflate the layout resource and pass the root to bind, which looks up
 * each child ID in a fixed order and builds the binding only when all are found. If any lookup
 * fails, bind stops there and throws a NullPointerException naming the missing ID, so a
 * constructed binding never holds a null field.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jj.o5wang.add_question.widget.HomeworkCheckView2;
import com.jj.o5wang.bookinfo.widget.NestedWebView;
import com.jj.o5wang.common.ErrorLayout;
import com.fenledex.jj.R;

/**
 * Built only through bind, so every field refers to a view found under the same root.
 */
public final class ItemO5wangRvHomeWorkCheckFinalBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ErrorLayout itemRvAddQuestionHomeworkEl;

    @NonNull
    public final ProgressBar itemRvAddQuestionHomeworkPbLoading;

    @NonNull
    public final HomeworkCheckView2 itemRvAddQuestionHomeworkQiv2;

    @NonNull
    public final FrameLayout itemVpHomeworkRecord4VState12;

    @NonNull
    public final NestedWebView itemVpHomeworkRecord4VState12Webview;

    @NonNull
    public final LinearLayout itemVpHomeworkRecord4VState3;

    @NonNull
    public final ProgressBar itemVpHomeworkRecord4VState3PbProcess;

    /**
     * Private so that instances come only from bind, after all seven views have been checked for
     * null.
     */
    private ItemO5wangRvHomeWorkCheckFinalBinding(@NonNull FrameLayout rootView,
            @NonNull ErrorLayout itemRvAddQuestionHomeworkEl,
            @NonNull ProgressBar itemRvAddQuestionHomeworkPbLoading,
            @NonNull HomeworkCheckView2 itemRvAddQuestionHomeworkQiv2,
            @NonNull FrameLayout itemVpHomeworkRecord4VState12,
            @NonNull NestedWebView itemVpHomeworkRecord4VState12Webview,
            @NonNull LinearLayout itemVpHomeworkRecord4VState3,
            @NonNull ProgressBar itemVpHomeworkRecord4VState3PbProcess) {
        this.rootView = rootView;
        this.itemRvAddQuestionHomeworkEl = itemRvAddQuestionHomeworkEl;
        this.itemRvAddQuestionHomeworkPbLoading = itemRvAddQuestionHomeworkPbLoading;
        this.itemRvAddQuestionHomeworkQiv2 = itemRvAddQuestionHomeworkQiv2;
        this.itemVpHomeworkRecord4VState12 = itemVpHomeworkRecord4VState12;
        this.itemVpHomeworkRecord4VState12Webview = itemVpHomeworkRecord4VState12Webview;
        this.itemVpHomeworkRecord4VState3 = itemVpHomeworkRecord4VState3;
        this.itemVpHomeworkRecord4VState3PbProcess = itemVpHomeworkRecord4VState3PbProcess;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemO5wangRvHomeWorkCheckFinalBinding inflate(LayoutInflater inflater) {
        // A null parent means the root gets no layout params from a parent and is not attached
        // anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemO5wangRvHomeWorkCheckFinalBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Passing the parent with false builds the root's layout params from the parent without
        // adding it, and addView below keeps them; passing true here would make inflate return the
        // parent instead of the item root.
        View root = inflater.inflate(R.layout.item_o5wang_rv_home_work_check_final, parent, false);
        // When attachToParent is true the parent must be non-null, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemO5wangRvHomeWorkCheckFinalBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores the ID in id before its lookup, so a break leaves id holding the first
        // missing view's ID and skips the remaining lookups. For example, if the loading
        // ProgressBar is absent, id equals R.id.item_rv_add_question_homework_pb_loading at the
        // throw.
        missingId: {
            id = R.id.item_rv_add_question_homework_el;
            ErrorLayout itemRvAddQuestionHomeworkEl = ViewBindings.findChildViewById(rootView, id);
            if (itemRvAddQuestionHomeworkEl == null) {
                break missingId;
            }

            id = R.id.item_rv_add_question_homework_pb_loading;
            ProgressBar itemRvAddQuestionHomeworkPbLoading = ViewBindings.findChildViewById(rootView, id);
            if (itemRvAddQuestionHomeworkPbLoading == null) {
                break missingId;
            }

            id = R.id.item_rv_add_question_homework_qiv2;
            HomeworkCheckView2 itemRvAddQuestionHomeworkQiv2 = ViewBindings.findChildViewById(rootView, id);
            if (itemRvAddQuestionHomeworkQiv2 == null) {
                break missingId;
            }

            id = R.id.item_vp_homework_record4_v_state12;
            FrameLayout itemVpHomeworkRecord4VState12 = ViewBindings.findChildViewById(rootView, id);
            if (itemVpHomeworkRecord4VState12 == null) {
                break missingId;
            }

            id = R.id.item_vp_homework_record4_v_state12_webview;
            NestedWebView itemVpHomeworkRecord4VState12Webview = ViewBindings.findChildViewById(rootView, id);
            if (itemVpHomeworkRecord4VState12Webview == null) {
                break missingId;
            }

            id = R.id.item_vp_homework_record4_v_state3;
            LinearLayout itemVpHomeworkRecord4VState3 = ViewBindings.findChildViewById(rootView, id);
            if (itemVpHomeworkRecord4VState3 == null) {
                break missingId;
            }

            id = R.id.item_vp_homework_record4_v_state3_pb_process;
            ProgressBar itemVpHomeworkRecord4VState3PbProcess = ViewBindings.findChildViewById(rootView, id);
            if (itemVpHomeworkRecord4VState3PbProcess == null) {
                break missingId;
            }

            // Reached only when all seven lookups succeeded; the cast requires the layout's root
            // element to be a FrameLayout, otherwise a ClassCastException is thrown.
            return new ItemO5wangRvHomeWorkCheckFinalBinding((FrameLayout) rootView,
                    itemRvAddQuestionHomeworkEl, itemRvAddQuestionHomeworkPbLoading,
                    itemRvAddQuestionHomeworkQiv2, itemVpHomeworkRecord4VState12,
                    itemVpHomeworkRecord4VState12Webview, itemVpHomeworkRecord4VState3,
                    itemVpHomeworkRecord4VState3PbProcess);
        }
        // getResourceName turns the integer ID into its readable resource name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
