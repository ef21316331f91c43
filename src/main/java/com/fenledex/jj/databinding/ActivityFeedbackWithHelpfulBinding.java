/*
 * Binds the feedback layout whose FrameLayout root hosts a ComposeView, and exposes both as
 * fields. inflate defers to bind, which finds the ComposeView among the root's children and throws
 * with its resource name if it is absent.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

public final class ActivityFeedbackWithHelpfulBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ComposeView feedbackWithHelpfulCvContent;

  /**
   * Holds the same FrameLayout as rootView; bind sets it by casting the root rather than by a
   * lookup.
   */
  @NonNull
  public final FrameLayout main;

  private ActivityFeedbackWithHelpfulBinding(@NonNull FrameLayout rootView,
      @NonNull ComposeView feedbackWithHelpfulCvContent, @NonNull FrameLayout main) {
    this.rootView = rootView;
    this.feedbackWithHelpfulCvContent = feedbackWithHelpfulCvContent;
    this.main = main;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedbackWithHelpfulBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbackWithHelpfulBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed to the inflater as false, so it only uses parent for layout
    // parameters. The view is added afterwards only on request, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_feedback_with_helpful, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedbackWithHelpfulBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id and report it.
    int id;
    missingId: {
      id = R.id.feedback_with_helpful_cv_content;
      ComposeView feedbackWithHelpfulCvContent = ViewBindings.findChildViewById(rootView, id);
      if (feedbackWithHelpfulCvContent == null) {
        break missingId;
      }

      // The root is not searched for among the children but reused by a cast, so it must be a
      // FrameLayout or a ClassCastException follows.
      FrameLayout main = (FrameLayout) rootView;

      return new ActivityFeedbackWithHelpfulBinding((FrameLayout) rootView,
          feedbackWithHelpfulCvContent, main);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
