/*
 * Binds the activity_brower_image layout, a FrameLayout root with a progress RelativeLayout, a
 * SubsamplingScaleImageView and a back ImageView, to typed final fields. It matches the PhotoView
 * variant field for field, except for the class of the image view behind brower_image_siv.
 * Inflation always goes through bind, which checks that every required child exists before the
 * constructor runs, so no public field is ever null.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.fenledex.jj.R;

public final class ActivityBrowerImageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout browerImageProgressLayout;

  @NonNull
  public final SubsamplingScaleImageView browerImageSiv;

  @NonNull
  public final ImageView browerImageToolbarIvBack;

  private ActivityBrowerImageBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout browerImageProgressLayout,
      @NonNull SubsamplingScaleImageView browerImageSiv,
      @NonNull ImageView browerImageToolbarIvBack) {
    this.rootView = rootView;
    this.browerImageProgressLayout = browerImageProgressLayout;
    this.browerImageSiv = browerImageSiv;
    this.browerImageToolbarIvBack = browerImageToolbarIvBack;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent container, so the root is returned detached and without
   * parent-derived layout params.
   */
  @NonNull
  public static ActivityBrowerImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBrowerImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added manually so that bind always receives the layout
    // root and not the parent. A null parent combined with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.activity_brower_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBrowerImageBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The three ids are checked in this order; on the first missing one control leaves the block
    // with that id recorded and ends in the NullPointerException below.
    missingId: {
      id = R.id.brower_image_progressLayout;
      RelativeLayout browerImageProgressLayout = ViewBindings.findChildViewById(rootView, id);
      if (browerImageProgressLayout == null) {
        break missingId;
      }

      id = R.id.brower_image_siv;
      // The element with id brower_image_siv must be a SubsamplingScaleImageView, or the
      // assignment from the generic lookup throws ClassCastException.
      SubsamplingScaleImageView browerImageSiv = ViewBindings.findChildViewById(rootView, id);
      if (browerImageSiv == null) {
        break missingId;
      }

      id = R.id.brower_image_toolbar_iv_back;
      ImageView browerImageToolbarIvBack = ViewBindings.findChildViewById(rootView, id);
      if (browerImageToolbarIvBack == null) {
        break missingId;
      }

      // Reached only after all three lookups returned non-null views; the cast needs a FrameLayout
      // root.
      return new ActivityBrowerImageBinding((FrameLayout) rootView, browerImageProgressLayout,
          browerImageSiv, browerImageToolbarIvBack);
    }
    // The id left from the failed lookup is resolved to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
