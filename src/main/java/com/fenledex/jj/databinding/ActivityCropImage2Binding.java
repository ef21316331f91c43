/*
 * Binds the activity_crop_image2 layout: two FrameLayout containers, an ImageView and three
 * TextViews under a RelativeLayout root. inflate creates the tree and calls bind. bind resolves
 * the six children by ID in the order they are declared and stops at the first one missing,
 * throwing a NullPointerException with that resource's name. The resulting holder's final fields
 * point into that one tree for its lifetime.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

/**
 * Instances exist only through bind, since the constructor is private. Each field refers to a
 * child of the same root.
 */
public final class ActivityCropImage2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout cropImage2FlCropRoot;

  @NonNull
  public final FrameLayout cropImage2FlDisplayRoot;

  @NonNull
  public final ImageView cropImage2Iv;

  @NonNull
  public final TextView cropImage2TvCrop;

  @NonNull
  public final TextView cropImage2TvFinish;

  @NonNull
  public final TextView cropImage2TvRecrop;

  private ActivityCropImage2Binding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout cropImage2FlCropRoot, @NonNull FrameLayout cropImage2FlDisplayRoot,
      @NonNull ImageView cropImage2Iv, @NonNull TextView cropImage2TvCrop,
      @NonNull TextView cropImage2TvFinish, @NonNull TextView cropImage2TvRecrop) {
    this.rootView = rootView;
    this.cropImage2FlCropRoot = cropImage2FlCropRoot;
    this.cropImage2FlDisplayRoot = cropImage2FlDisplayRoot;
    this.cropImage2Iv = cropImage2Iv;
    this.cropImage2TvCrop = cropImage2TvCrop;
    this.cropImage2TvFinish = cropImage2TvFinish;
    this.cropImage2TvRecrop = cropImage2TvRecrop;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCropImage2Binding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the inflated root detached, without parent LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCropImage2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the RelativeLayout root instead of the parent. That is why
    // attachment is done separately with addView.
    View root = inflater.inflate(R.layout.activity_crop_image2, parent, false);
    if (attachToParent) {
      // Throws a NullPointerException if attaching was requested with a null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCropImage2Binding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks here with id set to the failing ID. For example, if only
    // crop_image2_tv_finish is absent, the crop, display, image and crop-text lookups succeed
    // first and the error names tv_finish.
    missingId: {
      id = R.id.crop_image2_fl_crop_root;
      FrameLayout cropImage2FlCropRoot = ViewBindings.findChildViewById(rootView, id);
      if (cropImage2FlCropRoot == null) {
        break missingId;
      }

      id = R.id.crop_image2_fl_display_root;
      FrameLayout cropImage2FlDisplayRoot = ViewBindings.findChildViewById(rootView, id);
      if (cropImage2FlDisplayRoot == null) {
        break missingId;
      }

      id = R.id.crop_image2_iv;
      ImageView cropImage2Iv = ViewBindings.findChildViewById(rootView, id);
      if (cropImage2Iv == null) {
        break missingId;
      }

      id = R.id.crop_image2_tv_crop;
      TextView cropImage2TvCrop = ViewBindings.findChildViewById(rootView, id);
      if (cropImage2TvCrop == null) {
        break missingId;
      }

      id = R.id.crop_image2_tv_finish;
      TextView cropImage2TvFinish = ViewBindings.findChildViewById(rootView, id);
      if (cropImage2TvFinish == null) {
        break missingId;
      }

      id = R.id.crop_image2_tv_recrop;
      TextView cropImage2TvRecrop = ViewBindings.findChildViewById(rootView, id);
      if (cropImage2TvRecrop == null) {
        break missingId;
      }

      // The root passed to bind must be a RelativeLayout, otherwise this cast throws
      // ClassCastException.
      return new ActivityCropImage2Binding((RelativeLayout) rootView, cropImage2FlCropRoot,
          cropImage2FlDisplayRoot, cropImage2Iv, cropImage2TvCrop, cropImage2TvFinish,
          cropImage2TvRecrop);
    }
    // Converts the failing numeric ID into its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
