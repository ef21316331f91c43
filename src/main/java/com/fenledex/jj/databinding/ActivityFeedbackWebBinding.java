/*
 * Wraps the inflated feedback web layout, whose root is a LinearLayout, and exposes two
 * FrameLayouts and a WebView as fields. Both inflate overloads build the view tree and pass its
 * root to bind. bind looks up each required child by id and builds the binding only when all are
 * found; otherwise it throws, naming the first absent id.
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

public final class ActivityFeedbackWebBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout feedbackRlLoading;

  @NonNull
  public final FrameLayout feedbackToolbarRoot;

  @NonNull
  public final WebView feedbackToolbarWebview;

  /**
   * Private so that instances come only from bind, which has already checked that every view is
   * non-null.
   */
  private ActivityFeedbackWebBinding(@NonNull LinearLayout rootView,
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
  public static ActivityFeedbackWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbackWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false so that the parent only supplies layout parameters. The view is
    // added explicitly only when attachToParent is true, which then requires a non-null parent or
    // addView throws.
    View root = inflater.inflate(R.layout.activity_feedback_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedbackWebBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id and report it.
    int id;
    // The id is overwritten before each lookup, so after a break it names the view that failed.
    // For example, a missing feedback_toolbar_root leaves id at that value even though
    // feedback_rl_loading passed.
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

      id = R.id.feedback_toolbar_webview;
      WebView feedbackToolbarWebview = ViewBindings.findChildViewById(rootView, id);
      if (feedbackToolbarWebview == null) {
        break missingId;
      }

      // The cast needs the inflated root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActivityFeedbackWebBinding((LinearLayout) rootView, feedbackRlLoading,
          feedbackToolbarRoot, feedbackToolbarWebview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
