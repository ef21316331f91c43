/*
 * Binds activity_o5wang_face_detector_demo2, whose root is a FrameLayout holding a required
 * ImageView and a further required FrameLayout. Inflation goes through bind, which checks both ids
 * and throws an exception naming the first one that is missing.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

public final class ActivityO5wangFaceDetectorDemo2Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView demo2IvPhoto;

  @NonNull
  public final FrameLayout demo2VContainer;

  private ActivityO5wangFaceDetectorDemo2Binding(@NonNull FrameLayout rootView,
      @NonNull ImageView demo2IvPhoto, @NonNull FrameLayout demo2VContainer) {
    this.rootView = rootView;
    this.demo2IvPhoto = demo2IvPhoto;
    this.demo2VContainer = demo2VContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityO5wangFaceDetectorDemo2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityO5wangFaceDetectorDemo2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added by hand only when asked; parent must be non-null in that case.
    View root = inflater.inflate(R.layout.activity_o5wang_face_detector_demo2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityO5wangFaceDetectorDemo2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // demo2_iv_photo is checked before demo2_v_container, so if both are missing the message names
    // demo2_iv_photo.
    missingId: {
      id = R.id.demo2_iv_photo;
      ImageView demo2IvPhoto = ViewBindings.findChildViewById(rootView, id);
      if (demo2IvPhoto == null) {
        break missingId;
      }

      id = R.id.demo2_v_container;
      FrameLayout demo2VContainer = ViewBindings.findChildViewById(rootView, id);
      if (demo2VContainer == null) {
        break missingId;
      }

      // rootView must be a FrameLayout; demo2VContainer is a separate FrameLayout found by
      // searching rootView's children, not the root itself.
      return new ActivityO5wangFaceDetectorDemo2Binding((FrameLayout) rootView, demo2IvPhoto,
          demo2VContainer);
    }
    // id holds whichever of the two lookups returned null at the break, and getResourceName turns
    // it into a readable name for the message.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
