/*
 * Holds typed references to the six child views of the
 * o5wang_sublayout_camera_zyjl_homework_record4_action layout, rooted at a LinearLayout. Its IDs
 * and field names match those of the camera action binding above, minus the function-switch view.
 * inflate creates the tree and forwards it to bind, which checks each ID in declaration order and
 * builds the instance through the private constructor only when all six resolve; otherwise it
 * throws a NullPointerException naming the missing ID.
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

public final class O5wangSublayoutCameraZyjlHomeworkRecord4ActionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up first in bind, so a layout missing camera_homework2_iv_album reports that ID even if
   * later ones are missing too.
   */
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

  private O5wangSublayoutCameraZyjlHomeworkRecord4ActionBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView cameraHomework2IvAlbum, @NonNull ImageView cameraHomework2IvPhotosThumb,
      @NonNull ImageView cameraHomework2IvTakePictures, @NonNull TextView cameraHomework2TvCheck,
      @NonNull TextView cameraHomework2TvPhotoCount, @NonNull FrameLayout cameraHomework2VPhotos) {
    this.rootView = rootView;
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
  public static O5wangSublayoutCameraZyjlHomeworkRecord4ActionBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static O5wangSublayoutCameraZyjlHomeworkRecord4ActionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is this layout's root, not parent; parent
    // only provides layout params when non-null.
    View root = inflater.inflate(R.layout.o5wang_sublayout_camera_zyjl_homework_record4_action, parent, false);
    // Calling with attachToParent true and a null parent fails at addView, so the flag requires a
    // real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static O5wangSublayoutCameraZyjlHomeworkRecord4ActionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each break leaves id equal to the ID whose lookup returned null. Example: album, thumb and
    // take-pictures resolve but camera_homework2_tv_check does not, so id holds the check ID,
    // photo-count and photos are never searched, and that ID is reported.
    missingId: {
      id = R.id.camera_homework2_iv_album;
      // findChildViewById searches below rootView and returns null rather than throwing when
      // nothing matches, which is what drives the breaks.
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

      // Reached only when all six views exist; the cast still requires the root itself to be a
      // LinearLayout.
      return new O5wangSublayoutCameraZyjlHomeworkRecord4ActionBinding((LinearLayout) rootView,
          cameraHomework2IvAlbum, cameraHomework2IvPhotosThumb, cameraHomework2IvTakePictures,
          cameraHomework2TvCheck, cameraHomework2TvPhotoCount, cameraHomework2VPhotos);
    }
    // getResourceName converts the numeric ID to its full resource name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
