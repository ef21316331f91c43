/*
 * Binds the dialog_js_good_feedback layout, a LinearLayout root with two FrameLayouts and a
 * WebView, to final fields. The inflate overloads pass the inflated root to bind, which finds all
 * three children by id before the private constructor runs, so every field is non-null once built.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

/**
 * Instances are created only through bind, which both inflate overloads call.
 */
public final class DialogJsGoodFeedbackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout feedbackRlLoading;

  @NonNull
  public final FrameLayout feedbackToolbarRoot;

  /**
   * Holds the WebView itself; its page, settings and lifecycle are left entirely to the caller.
   */
  @NonNull
  public final WebView feedbackToolbarWebview;

  private DialogJsGoodFeedbackBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout feedbackRlLoading, @NonNull FrameLayout feedbackToolbarRoot,
      @NonNull WebView feedbackToolbarWebview) {
    this.rootView = rootView;
    this.feedbackRlLoading = feedbackRlLoading;
    this.feedbackToolbarRoot = feedbackToolbarRoot;
    this.feedbackToolbarWebview = feedbackToolbarWebview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogJsGoodFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogJsGoodFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent requires a non-null parent, since addView is called on it directly.
    View root = inflater.inflate(R.layout.dialog_js_good_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root passed in must be a LinearLayout, or the cast at construction throws
   * ClassCastException.
   */
  @NonNull
  public static DialogJsGoodFeedbackBinding bind(@NonNull View rootView) {
    // Required child views are looked up in order; the first missing one is reported.
    int id;
    missingId: {
      id = R.id.feedback_rl_loading;
      FrameLayout feedbackRlLoading = ViewBindings.findChildViewById(rootView, id);
      if (feedbackRlLoading == null) {
        break missingId;
      }

      id = R.id.feedback_toolbar_root;
      FrameLayout feedbackToolbarRoot = ViewBindings.findChildViewById(rootView, id);
      if (feedbackToolbarRoot == null) {
        break missingId;
      }

      // Example: if only this id is absent, both FrameLayout lookups succeed and the exception
      // names feedback_toolbar_webview.
      id = R.id.feedback_toolbar_webview;
      WebView feedbackToolbarWebview = ViewBindings.findChildViewById(rootView, id);
      if (feedbackToolbarWebview == null) {
        break missingId;
      }

      return new DialogJsGoodFeedbackBinding((LinearLayout) rootView, feedbackRlLoading,
          feedbackToolbarRoot, feedbackToolbarWebview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
