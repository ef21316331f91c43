/*
 * Binds the dialog_brower_photo layout, whose root is a RelativeLayout, to three views: a close
 * ImageView, a nested progress RelativeLayout and a SubsamplingScaleImageView. inflate builds the
 * tree and gives the root to bind. bind finds the three views by id in that order and builds the
 * binding only when all are present; otherwise it throws a NullPointerException naming the first
 * absent id.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.fenledex.jj.R;

public final class DialogBrowerPhotoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView browerImageIvClose;

  @NonNull
  public final RelativeLayout browerImageProgressLayout;

  /**
   * SubsamplingScaleImageView comes from the subsampling-scale-image-view library and shows large
   * images by decoding tiles at the scale being displayed.
   */
  @NonNull
  public final SubsamplingScaleImageView browerImageSiv;

  private DialogBrowerPhotoBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView browerImageIvClose,
      @NonNull RelativeLayout browerImageProgressLayout,
      @NonNull SubsamplingScaleImageView browerImageSiv) {
    this.rootView = rootView;
    this.browerImageIvClose = browerImageIvClose;
    this.browerImageProgressLayout = browerImageProgressLayout;
    this.browerImageSiv = browerImageSiv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBrowerPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBrowerPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_brower_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBrowerPhotoBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      id = R.id.brower_image_iv_close;
      ImageView browerImageIvClose = ViewBindings.findChildViewById(rootView, id);
      if (browerImageIvClose == null) {
        break missingId;
      }

      // This id mixes case, brower_image_progressLayout, and must match the layout exactly;
      // otherwise the lookup returns null and bind throws.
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

      // Here the root is cast to RelativeLayout, not LinearLayout, so bind works only on a tree
      // whose root is a RelativeLayout.
      return new DialogBrowerPhotoBinding((RelativeLayout) rootView, browerImageIvClose,
          browerImageProgressLayout, browerImageSiv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
