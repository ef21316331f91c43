/*
 * Wraps the activity_camera_test2 layout, whose ConstraintLayout root has no bound children, so
 * the binding carries only the root. inflate delegates to bind, which rejects a null root and
 * casts it.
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

public final class ActivityCameraTest2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ActivityCameraTest2Binding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCameraTest2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCameraTest2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_camera_test2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCameraTest2Binding bind(@NonNull View rootView) {
    // With no child lookups to fail first, this check alone rejects a null root; casting null
    // succeeds in Java, so without it getRoot would later return null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityCameraTest2Binding((ConstraintLayout) rootView);
  }
}
