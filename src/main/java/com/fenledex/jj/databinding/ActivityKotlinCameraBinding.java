/*
 * Binds the activity_kotlin_camera layout: a CameraX PreviewView, a TextView and a FrameLayout
 * found by id, plus the LinearLayout root. The root is exposed twice, through getRoot and as main.
 * inflate hands the inflated view to bind, which checks the three children in order and throws a
 * NullPointerException naming the first one absent.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

public final class ActivityKotlinCameraBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PreviewView kotlinCameraPv;

  @NonNull
  public final TextView kotlinCameraTvTakePhoto;

  @NonNull
  public final FrameLayout kotlinCameraVTakePhoto;

  /**
   * Same object as rootView. It is not looked up by id because it is the root element itself.
   */
  @NonNull
  public final LinearLayout main;

  private ActivityKotlinCameraBinding(@NonNull LinearLayout rootView,
      @NonNull PreviewView kotlinCameraPv, @NonNull TextView kotlinCameraTvTakePhoto,
      @NonNull FrameLayout kotlinCameraVTakePhoto, @NonNull LinearLayout main) {
    this.rootView = rootView;
    this.kotlinCameraPv = kotlinCameraPv;
    this.kotlinCameraTvTakePhoto = kotlinCameraTvTakePhoto;
    this.kotlinCameraVTakePhoto = kotlinCameraVTakePhoto;
    this.main = main;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityKotlinCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityKotlinCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned view is the layout root. It is added to parent
    // afterwards only when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_kotlin_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityKotlinCameraBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out here with id still set to that view's id, which the code after the
    // block turns into a resource name.
    missingId: {
      id = R.id.kotlin_camera_pv;
      PreviewView kotlinCameraPv = ViewBindings.findChildViewById(rootView, id);
      if (kotlinCameraPv == null) {
        break missingId;
      }

      id = R.id.kotlin_camera_tv_take_photo;
      TextView kotlinCameraTvTakePhoto = ViewBindings.findChildViewById(rootView, id);
      if (kotlinCameraTvTakePhoto == null) {
        break missingId;
      }

      id = R.id.kotlin_camera_v_take_photo;
      FrameLayout kotlinCameraVTakePhoto = ViewBindings.findChildViewById(rootView, id);
      if (kotlinCameraVTakePhoto == null) {
        break missingId;
      }

      // The root is cast rather than searched for, so a layout whose root is not a LinearLayout
      // fails with ClassCastException instead of the missing-id error.
      LinearLayout main = (LinearLayout) rootView;

      return new ActivityKotlinCameraBinding((LinearLayout) rootView, kotlinCameraPv,
          kotlinCameraTvTakePhoto, kotlinCameraVTakePhoto, main);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
