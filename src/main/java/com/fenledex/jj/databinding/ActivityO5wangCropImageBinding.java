/*
 * Binds the image-crop screen's layout. The inflate overloads inflate the layout and pass its root
 * to bind, which finds five child views by id and reuses the root itself as the main field. The
 * binding is built only when all five views are present. The crop view is the application widget
 * RectCropImageView, so the layout must place that class under its id.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jj.o5wang.student_task.widget.RectCropImageView;
import com.fenledex.jj.R;

public final class ActivityO5wangCropImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RectCropImageView cropImageRciv;

  @NonNull
  public final RelativeLayout cropImageToolbar;

  @NonNull
  public final ImageView cropImageToolbarIvBack;

  @NonNull
  public final TextView cropImageToolbarTvTitle;

  @NonNull
  public final TextView cropImageTvCommit;

  /**
   * This is the same object as rootView: bind casts the root for this field instead of searching
   * for it, because the child search never tests the root's own id.
   */
  @NonNull
  public final LinearLayout main;

  private ActivityO5wangCropImageBinding(@NonNull LinearLayout rootView,
      @NonNull RectCropImageView cropImageRciv, @NonNull RelativeLayout cropImageToolbar,
      @NonNull ImageView cropImageToolbarIvBack, @NonNull TextView cropImageToolbarTvTitle,
      @NonNull TextView cropImageTvCommit, @NonNull LinearLayout main) {
    this.rootView = rootView;
    this.cropImageRciv = cropImageRciv;
    this.cropImageToolbar = cropImageToolbar;
    this.cropImageToolbarIvBack = cropImageToolbarIvBack;
    this.cropImageToolbarTvTitle = cropImageToolbarTvTitle;
    this.cropImageTvCommit = cropImageTvCommit;
    this.main = main;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityO5wangCropImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityO5wangCropImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the layout root is returned even when a parent is given;
    // attaching is done by hand below and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_o5wang_crop_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityO5wangCropImageBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.crop_image_rciv;
      // The assignment casts the found view to RectCropImageView, so a different view class under
      // crop_image_rciv fails with ClassCastException rather than the missing-view error.
      RectCropImageView cropImageRciv = ViewBindings.findChildViewById(rootView, id);
      if (cropImageRciv == null) {
        break missingId;
      }

      id = R.id.crop_image_toolbar;
      RelativeLayout cropImageToolbar = ViewBindings.findChildViewById(rootView, id);
      if (cropImageToolbar == null) {
        break missingId;
      }

      id = R.id.crop_image_toolbar_iv_back;
      ImageView cropImageToolbarIvBack = ViewBindings.findChildViewById(rootView, id);
      if (cropImageToolbarIvBack == null) {
        break missingId;
      }

      id = R.id.crop_image_toolbar_tv_title;
      TextView cropImageToolbarTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (cropImageToolbarTvTitle == null) {
        break missingId;
      }

      id = R.id.crop_image_tv_commit;
      TextView cropImageTvCommit = ViewBindings.findChildViewById(rootView, id);
      if (cropImageTvCommit == null) {
        break missingId;
      }

      // No lookup is needed here; a root that is not a LinearLayout throws ClassCastException at
      // this cast.
      LinearLayout main = (LinearLayout) rootView;

      return new ActivityO5wangCropImageBinding((LinearLayout) rootView, cropImageRciv,
          cropImageToolbar, cropImageToolbarIvBack, cropImageToolbarTvTitle, cropImageTvCommit,
          main);
    }
    // Reached only through a break, with id naming the lookup that returned null. For example, it
    // names crop_image_toolbar_iv_back if the back icon is absent while the two lookups before it
    // resolve.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
