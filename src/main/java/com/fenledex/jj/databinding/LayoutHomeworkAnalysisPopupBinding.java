/*
 * Gives typed access to seven child views of the layout_homework_analysis_popup tree, whose root
 * must be a LinearLayout: a LinearLayout, a FrameLayout, an ImageView, a RadioGroup, a
 * ProgressBar, a ProgressWebView and a TextView. inflate turns the layout into views and passes
 * the root to bind. bind checks each id in a fixed order and either builds the binding or throws,
 * naming the first missing id. Fields are final, so the views an instance holds never change.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;
import com.fenledex.jj.widget.ProgressWebView;

public final class LayoutHomeworkAnalysisPopupBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout errorRoot;

    @NonNull
    public final ImageView homeworkAnalysisIvClose;

    @NonNull
    public final RadioGroup homeworkAnalysisPopupRgQuestion;

    @NonNull
    public final FrameLayout loadingRoot;

    @NonNull
    public final ProgressBar loadingView;

    @NonNull
    public final ProgressWebView progressWebView;

    @NonNull
    public final TextView retry;

    /**
     * Private, so instances come only from bind, after every view has been found.
     */
    private LayoutHomeworkAnalysisPopupBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout errorRoot, @NonNull ImageView homeworkAnalysisIvClose,
            @NonNull RadioGroup homeworkAnalysisPopupRgQuestion, @NonNull FrameLayout loadingRoot,
            @NonNull ProgressBar loadingView, @NonNull ProgressWebView progressWebView,
            @NonNull TextView retry) {
        this.rootView = rootView;
        this.errorRoot = errorRoot;
        this.homeworkAnalysisIvClose = homeworkAnalysisIvClose;
        this.homeworkAnalysisPopupRgQuestion = homeworkAnalysisPopupRgQuestion;
        this.loadingRoot = loadingRoot;
        this.loadingView = loadingView;
        this.progressWebView = progressWebView;
        this.retry = retry;
    }

    /**
     * Returns the root as a LinearLayout, the type bind cast it to.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutHomeworkAnalysisPopupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutHomeworkAnalysisPopupBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates against parent without attaching, so the return value is the new root rather
        // than parent, and the root still gets layout params for parent when one is given.
        View root = inflater.inflate(R.layout.layout_homework_analysis_popup, parent, false);
        // Needs a non-null parent whenever attachToParent is true, because addView is called on
        // it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutHomeworkAnalysisPopupBinding bind(@NonNull View rootView) {
        int id;
        // The first null lookup breaks out with id still set to that view's id. For example, if
        // the first three views are found but loading_root is missing, id is left at
        // R.id.loading_root for the message below.
        missingId: {
            id = R.id.error_root;
            LinearLayout errorRoot = ViewBindings.findChildViewById(rootView, id);
            if (errorRoot == null) {
                break missingId;
            }

            id = R.id.homework_analysis_iv_close;
            ImageView homeworkAnalysisIvClose = ViewBindings.findChildViewById(rootView, id);
            if (homeworkAnalysisIvClose == null) {
                break missingId;
            }

            id = R.id.homework_analysis_popup_rg_question;
            RadioGroup homeworkAnalysisPopupRgQuestion = ViewBindings.findChildViewById(rootView, id);
            if (homeworkAnalysisPopupRgQuestion == null) {
                break missingId;
            }

            id = R.id.loading_root;
            FrameLayout loadingRoot = ViewBindings.findChildViewById(rootView, id);
            if (loadingRoot == null) {
                break missingId;
            }

            id = R.id.loading_view;
            ProgressBar loadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }

            id = R.id.progressWebView;
            // ProgressWebView is this app's own widget type; a view of another class under this id
            // fails here with ClassCastException, not the missing-id error.
            ProgressWebView progressWebView = ViewBindings.findChildViewById(rootView, id);
            if (progressWebView == null) {
                break missingId;
            }

            id = R.id.retry;
            TextView retry = ViewBindings.findChildViewById(rootView, id);
            if (retry == null) {
                break missingId;
            }

            // Reached only when all seven lookups succeed; the cast requires the root passed to
            // bind to be a LinearLayout.
            return new LayoutHomeworkAnalysisPopupBinding((LinearLayout) rootView, errorRoot,
                    homeworkAnalysisIvClose, homeworkAnalysisPopupRgQuestion, loadingRoot,
                    loadingView, progressWebView, retry);
        }
        // The message carries the resource name in package:type/entry form, for instance ending in
        // id/loading_root; bind never returns null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
