/*
 * Holds typed references to the views of the o5wang_sublayout_camera_zyjl_homework_action layout,
 * whose root must be a LinearLayout. Both inflate overloads build the view tree and pass its root
 * to bind, which looks up seven child views by ID in a fixed order and only then calls the private
 * constructor. Because bind is the sole way to create an instance, every public field is non-null
 * whenever an instance exists. If any ID is absent, bind returns no binding and throws a
 * NullPointerException naming the first missing ID.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

import net.pellazo.camera.ext.ZyjlFunctionSwitchView;

public final class O5wangSublayoutCameraZyjlHomeworkActionBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, whose return type is narrowed to LinearLayout so callers need no
   * cast.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Resolved by camera_homework2_fsv_action, the first ID bind checks; its type comes from the
   * net.pellazo.camera.ext package rather than the Android widget set.
   */
  @NonNull
  public final ZyjlFunctionSwitchView cameraHomework2FsvAction;

  @NonNull
  public final ImageView cameraHomework2IvAlbum;

  @NonNull
  public final ImageView cameraHomework2IvPhotosThumb;

  @NonNull
  public final ImageView cameraHomework2IvTakePictures;

  @NonNull
  public final TextView cameraHomework2TvCheck;

  @NonNull
  public final TextView cameraHomework2TvPhotoCount;

  @NonNull
  public final FrameLayout cameraHomework2VPhotos;

  private O5wangSublayoutCameraZyjlHomeworkActionBinding(@NonNull LinearLayout rootView,
      @NonNull ZyjlFunctionSwitchView cameraHomework2FsvAction, @NonNull ImageView cameraHomework2IvAlbum,
      @NonNull ImageView cameraHomework2IvPhotosThumb, @NonNull ImageView cameraHomework2IvTakePictures,
      @NonNull TextView cameraHomework2TvCheck, @NonNull TextView cameraHomework2TvPhotoCount,
      @NonNull FrameLayout cameraHomework2VPhotos) {
    this.rootView = rootView;
    this.cameraHomework2FsvAction = cameraHomework2FsvAction;
    this.cameraHomework2IvAlbum = cameraHomework2IvAlbum;
    this.cameraHomework2IvPhotosThumb = cameraHomework2IvPhotosThumb;
    this.cameraHomework2IvTakePictures = cameraHomework2IvTakePictures;
    this.cameraHomework2TvCheck = cameraHomework2TvCheck;
    this.cameraHomework2TvPhotoCount = cameraHomework2TvPhotoCount;
    this.cameraHomework2VPhotos = cameraHomework2VPhotos;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static O5wangSublayoutCameraZyjlHomeworkActionBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static O5wangSublayoutCameraZyjlHomeworkActionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so the call returns the layout's own root; a non-null parent
    // only lends its layout params, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.o5wang_sublayout_camera_zyjl_homework_action, parent, false);
    // A true attachToParent needs a non-null parent, since addView is invoked on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static O5wangSublayoutCameraZyjlHomeworkActionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup breaks out of this labeled block with id still holding the ID just tried.
    // For example, if the album view is found but camera_homework2_iv_photos_thumb is not, id
    // keeps that thumb ID, the remaining four lookups are skipped and the message names the thumb.
    missingId: {
      id = R.id.camera_homework2_fsv_action;
      ZyjlFunctionSwitchView cameraHomework2FsvAction = ViewBindings.findChildViewById(rootView, id);
      if (cameraHomework2FsvAction == null) {
        break missingId;
      }

      id = R.id.camera_homework2_iv_album;
      ImageView cameraHomework2IvAlbum = ViewBindings.findChildViewById(rootView, id);
      if (cameraHomework2IvAlbum == null) {
        break missingId;
      }

      id = R.id.camera_homework2_iv_photos_thumb;
      ImageView cameraHomework2IvPhotosThumb = ViewBindings.findChildViewById(rootView, id);
      if (cameraHomework2IvPhotosThumb == null) {
        break missingId;
      }

      id = R.id.camera_homework2_iv_take_pictures;
      ImageView cameraHomework2IvTakePictures = ViewBindings.findChildViewById(rootView, id);
      if (cameraHomework2IvTakePictures == null) {
        break missingId;
      }

      id = R.id.camera_homework2_tv_check;
      TextView cameraHomework2TvCheck = ViewBindings.findChildViewById(rootView, id);
      if (cameraHomework2TvCheck == null) {
        break missingId;
      }

      id = R.id.camera_homework2_tv_photo_count;
      TextView cameraHomework2TvPhotoCount = ViewBindings.findChildViewById(rootView, id);
      if (cameraHomework2TvPhotoCount == null) {
        break missingId;
      }

      id = R.id.camera_homework2_v_photos;
      FrameLayout cameraHomework2VPhotos = ViewBindings.findChildViewById(rootView, id);
      if (cameraHomework2VPhotos == null) {
        break missingId;
      }

      // The cast needs rootView to be a LinearLayout; any other root fails here with a
      // ClassCastException even after all seven lookups succeed.
      return new O5wangSublayoutCameraZyjlHomeworkActionBinding((LinearLayout) rootView, cameraHomework2FsvAction,
          cameraHomework2IvAlbum, cameraHomework2IvPhotosThumb, cameraHomework2IvTakePictures,
          cameraHomework2TvCheck, cameraHomework2TvPhotoCount, cameraHomework2VPhotos);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
