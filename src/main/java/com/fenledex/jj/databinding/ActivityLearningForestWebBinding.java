package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

public final class ActivityLearningForestWebBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout learningForestRlLoading;

  @NonNull
  public final WebView learningForestToolbarWebview;

  private ActivityLearningForestWebBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout learningForestRlLoading,
      @NonNull WebView learningForestToolbarWebview) {
    this.rootView = rootView;
    this.learningForestRlLoading = learningForestRlLoading;
    this.learningForestToolbarWebview = learningForestToolbarWebview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLearningForestWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLearningForestWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_learning_forest_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLearningForestWebBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.learning_forest_rl_loading;
      RelativeLayout learningForestRlLoading = ViewBindings.findChildViewById(rootView, id);
      if (learningForestRlLoading == null) {
        break missingId;
      }

      id = R.id.learning_forest_toolbar_webview;
      WebView learningForestToolbarWebview = ViewBindings.findChildViewById(rootView, id);
      if (learningForestToolbarWebview == null) {
        break missingId;
      }

      return new ActivityLearningForestWebBinding((FrameLayout) rootView,
          learningForestRlLoading,
          learningForestToolbarWebview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
