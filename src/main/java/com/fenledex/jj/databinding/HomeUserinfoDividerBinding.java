/*
 * Wraps the home_userinfo_divider layout, whose root is exposed as a plain View with no children
 * bound, so any root view type is accepted.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenledex.jj.R;

public final class HomeUserinfoDividerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private HomeUserinfoDividerBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeUserinfoDividerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeUserinfoDividerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.home_userinfo_divider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeUserinfoDividerBinding bind(@NonNull View rootView) {
    // With no children to check, the only failure is a null root, reported as a
    // NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No cast is made here, unlike bindings with a typed root, so this step cannot throw
    // ClassCastException.
    return new HomeUserinfoDividerBinding(rootView);
  }
}
