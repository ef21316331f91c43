/*
 * Wraps the reuseable_cl_snackbar_container layout, whose root is a CoordinatorLayout with no
 * children that bind has to find. bind checks for null and casts, then stores the same view as
 * both the root and the public container field.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.fenledex.jj.R;

public final class ReuseableClSnackbarContainerBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Always the same object as rootView, so getRoot and this field are interchangeable.
   */
  @NonNull
  public final CoordinatorLayout personalCenter2SnackbarContainer;

  private ReuseableClSnackbarContainerBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout personalCenter2SnackbarContainer) {
    this.rootView = rootView;
    this.personalCenter2SnackbarContainer = personalCenter2SnackbarContainer;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReuseableClSnackbarContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReuseableClSnackbarContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.reuseable_cl_snackbar_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReuseableClSnackbarContainerBinding bind(@NonNull View rootView) {
    // Without this check a null view would pass both casts and yield a binding holding null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No id lookup is made: the field is the root view itself, cast once more.
    CoordinatorLayout personalCenter2SnackbarContainer = (CoordinatorLayout) rootView;

    return new ReuseableClSnackbarContainerBinding((CoordinatorLayout) rootView,
        personalCenter2SnackbarContainer);
  }
}
