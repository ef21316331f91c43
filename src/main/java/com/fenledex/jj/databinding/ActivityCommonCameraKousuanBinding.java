/*
 * Wraps the activity_common_camera_kousuan layout with no child lookups: bind only casts the root
 * to ConstraintLayout, so getRoot is the one view exposed. inflate builds the tree, attaches it to
 * parent when asked, then calls bind.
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

public final class ActivityCommonCameraKousuanBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ActivityCommonCameraKousuanBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCommonCameraKousuanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCommonCameraKousuanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_common_camera_kousuan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCommonCameraKousuanBinding bind(@NonNull View rootView) {
    // Casting null never throws, so without this check a null root would be stored and later
    // returned by getRoot.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException here.
    return new ActivityCommonCameraKousuanBinding((ConstraintLayout) rootView);
  }
}
