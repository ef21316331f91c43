/*
 * Binds the sublayout_camera_kousuan_action layout, a RelativeLayout root with two required
 * ImageViews. Inflate builds the tree and passes it to bind. Bind finds both views or throws,
 * naming the first one it could not find.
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

import com.fenledex.jj.R;

/**
 * 拍题功能页面底部操作区（相册，拍照）
 */
public final class SublayoutCameraKousuanActionBinding implements ViewBinding {
  /**
   * Returned by getRoot as a RelativeLayout, a type guaranteed by the cast in bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * 相册按钮
   */
  @NonNull
  public final ImageView sublayoutCameraKousuanActionIvAlbum;

  /**
   * 拍题按钮
   */
  @NonNull
  public final ImageView sublayoutCameraKousuanActionIvTakePictures;

  /**
   * Private, so instances exist only after bind has found both views.
   */
  private SublayoutCameraKousuanActionBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView sublayoutCameraKousuanActionIvAlbum,
      @NonNull ImageView sublayoutCameraKousuanActionIvTakePictures) {
    this.rootView = rootView;
    this.sublayoutCameraKousuanActionIvAlbum = sublayoutCameraKousuanActionIvAlbum;
    this.sublayoutCameraKousuanActionIvTakePictures = sublayoutCameraKousuanActionIvTakePictures;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SublayoutCameraKousuanActionBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without container layout params, so the caller must add it to a
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SublayoutCameraKousuanActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false so it returns the layout's root instead of the parent; when
    // attachToParent is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.sublayout_camera_kousuan_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SublayoutCameraKousuanActionBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first missing one is reported by its resource name.
    int id;
    // If the album lookup fails, id still holds sublayout_camera_kousuan_action_iv_album, and that
    // name ends up in the thrown message; the second lookup is then never tried.
    missingId: {
      id = R.id.sublayout_camera_kousuan_action_iv_album;
      ImageView sublayoutCameraKousuanActionIvAlbum = ViewBindings.findChildViewById(rootView, id);
      if (sublayoutCameraKousuanActionIvAlbum == null) {
        break missingId;
      }

      id = R.id.sublayout_camera_kousuan_action_iv_take_pictures;
      ImageView sublayoutCameraKousuanActionIvTakePictures = ViewBindings.findChildViewById(rootView, id);
      if (sublayoutCameraKousuanActionIvTakePictures == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails this cast with a ClassCastException.
      return new SublayoutCameraKousuanActionBinding((RelativeLayout) rootView,
          sublayoutCameraKousuanActionIvAlbum, sublayoutCameraKousuanActionIvTakePictures);
    }
    // getResourceName returns the full "package:type/entry" name of whichever id the failed lookup
    // left behind.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
