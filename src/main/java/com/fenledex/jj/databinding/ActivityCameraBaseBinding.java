/*
 * Wraps R.layout.activity_camera_base, whose one required child bind looks up by id. inflate
 * builds the tree and hands its root to bind, which either returns a binding holding the root and
 * that child or throws naming the missing id.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draravik.camera.CameraPreview;
import com.fenledex.jj.R;

/**
 * Binding for R.layout.activity_camera_base: a LinearLayout root holding one
 * com.draravik.camera.CameraPreview.
 */
public final class ActivityCameraBaseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CameraPreview activityCameraBase;

  private ActivityCameraBaseBinding(@NonNull LinearLayout rootView,
      @NonNull CameraPreview activityCameraBase) {
    this.rootView = rootView;
    this.activityCameraBase = activityCameraBase;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCameraBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCameraBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the returned view is the layout's own root, which bind casts to
    // LinearLayout. A true attachToParent needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_camera_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCameraBaseBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.activity_camera_base;
      CameraPreview activityCameraBase = ViewBindings.findChildViewById(rootView, id);
      if (activityCameraBase == null) {
        break missingId;
      }

      // With a single lookup, activity_camera_base is the only id that can be reported missing. A
      // root that is not a LinearLayout fails at this cast instead.
      return new ActivityCameraBaseBinding((LinearLayout) rootView, activityCameraBase);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
