/*
 * Binds the activity_o5wang_web_view_test layout, whose only exposed view is its root
 * ConstraintLayout. No child ids are looked up, so bind only checks for null and casts.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fenledex.jj.R;

public final class ActivityO5wangWebViewTestBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ActivityO5wangWebViewTestBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityO5wangWebViewTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent. attachToRoot stays false so that the layout
   * root, not parent, reaches bind.
   */
  @NonNull
  public static ActivityO5wangWebViewTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_o5wang_web_view_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityO5wangWebViewTestBinding bind(@NonNull View rootView) {
    // No lookup runs here that could fail on a null root, and casting null succeeds. Without this
    // check, a null root would be stored silently.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A non-null root of a class other than ConstraintLayout throws ClassCastException here.
    return new ActivityO5wangWebViewTestBinding((ConstraintLayout) rootView);
  }
}
