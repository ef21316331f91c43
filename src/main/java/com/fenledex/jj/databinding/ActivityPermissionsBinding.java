/*
 * Wraps the activity_permissions layout, which exposes only its root: bind stores that one view as
 * both rootView and image, so getRoot() and image always refer to the same object.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenledex.jj.R;

public final class ActivityPermissionsBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View image;

  private ActivityPermissionsBinding(@NonNull View rootView, @NonNull View image) {
    this.rootView = rootView;
    this.image = image;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPermissionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPermissionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout's own root; parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_permissions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPermissionsBinding bind(@NonNull View rootView) {
    // Turns a null argument into an immediate NullPointerException with the message "rootView",
    // rather than a binding holding null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    View image = rootView;

    return new ActivityPermissionsBinding(rootView, image);
  }
}
