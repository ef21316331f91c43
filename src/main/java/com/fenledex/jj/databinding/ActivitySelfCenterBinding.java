/*
 * Binds the activity_self_center layout, whose root is the only view it exposes; with no child
 * lookups, binding reduces to a null check and a cast to LinearLayout.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenledex.jj.R;

public final class ActivitySelfCenterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ActivitySelfCenterBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelfCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and the root's layout params are not built
    // for any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelfCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_self_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelfCenterBinding bind(@NonNull View rootView) {
    // Without this check a null would pass the cast silently and be stored as the root, since
    // nothing else touches rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout throws a ClassCastException here.
    return new ActivitySelfCenterBinding((LinearLayout) rootView);
  }
}
