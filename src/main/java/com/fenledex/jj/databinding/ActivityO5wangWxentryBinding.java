package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenledex.jj.R;

// Binding of the WeChat callback screen (activity_o5wang_wxentry): a plain frame, no child views.
public final class ActivityO5wangWxentryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ActivityO5wangWxentryBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityO5wangWxentryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityO5wangWxentryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_o5wang_wxentry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityO5wangWxentryBinding bind(@NonNull View rootView) {
    // This check is needed because there are no child lookups to fail. Casting null succeeds in
    // Java, so a null root would otherwise be stored without error.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child views are required. Only the root's type is enforced, by this cast.
    return new ActivityO5wangWxentryBinding((FrameLayout) rootView);
  }
}
