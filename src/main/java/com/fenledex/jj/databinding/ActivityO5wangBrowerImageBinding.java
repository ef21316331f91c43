/*
 * Binds the activity_o5wang_brower_image layout to typed view references for a single-image
 * screen. inflate builds the tree, and bind finds three child views by id: a RelativeLayout
 * progress area, a SubsamplingScaleImageView and a back ImageView. bind stores them with the
 * FrameLayout root. A missing id makes bind throw rather than return a partial binding.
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

public final class ActivityO5wangBrowerImageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout browerImageProgressLayout;

  /**
   * From the subsampling-scale-image-view library; the binding only finds it and loads no image
   * into it.
   */
  @NonNull
  public final SubsamplingScaleImageView browerImageSiv;

  @NonNull
  public final ImageView browerImageToolbarIvBack;

  /**
   * Private; bind supplies it only with views already checked against null.
   */
  private ActivityO5wangBrowerImageBinding(@NonNull FrameLayout rootView,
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

  @NonNull
  public static ActivityO5wangBrowerImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityO5wangBrowerImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the new root, not the parent, comes back for bind; the parent only
    // contributes layout params.
    View root = inflater.inflate(R.layout.activity_o5wang_brower_image, parent, false);
    // A true flag requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityO5wangBrowerImageBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Three lookups in order; if the progress area is missing, brower_image_progressLayout is
    // reported even if the others are missing too.
    missingId: {
      id = R.id.brower_image_progressLayout;
      RelativeLayout browerImageProgressLayout = ViewBindings.findChildViewById(rootView, id);
      if (browerImageProgressLayout == null) {
        break missingId;
      }

      id = R.id.brower_image_siv;
      SubsamplingScaleImageView browerImageSiv = ViewBindings.findChildViewById(rootView, id);
      if (browerImageSiv == null) {
        break missingId;
      }

      id = R.id.brower_image_toolbar_iv_back;
      ImageView browerImageToolbarIvBack = ViewBindings.findChildViewById(rootView, id);
      if (browerImageToolbarIvBack == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a FrameLayout.
      return new ActivityO5wangBrowerImageBinding((FrameLayout) rootView,
          browerImageProgressLayout, browerImageSiv, browerImageToolbarIvBack);
    }
    // id holds the failed lookup's value; getResourceName gives a package:id/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
