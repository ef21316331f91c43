/*
 * Keeps final references to the eleven child views of the sublayout_camera_homework_action layout,
 * whose root must be a FrameLayout. Both inflate overloads build the view tree and pass it to
 * bind. Bind can also be called directly on a tree inflated elsewhere. It resolves every id in a
 * fixed order and only constructs an instance once all of them are found. The object holds no
 * other state. Its fields point into the same tree that getRoot returns, so they stay valid for as
 * long as that tree is in use.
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

/**
 * 作业拍照功能-底部功能操作区
 */
public final class SublayoutCameraHomeworkActionBinding implements ViewBinding {
  /**
   * Root of the bound tree. It is private and reached only through getRoot, which returns it as a
   * FrameLayout; the cast in bind guarantees that type.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Like every public field here, it is assigned once in the constructor and is never null after a
   * successful bind, so callers need no null check.
   */
  @NonNull
  public final ImageView cameraHomeworkIvPhotosThumb;

  /**
   * 拍照
   */
  @NonNull
  public final ImageView cameraHomeworkIvTakePhoto;

  /**
   * 完成拍照
   */
  @NonNull
  public final TextView cameraHomeworkTvCheck;

  /**
   * Both mode entries, multi and single, are required by bind, so code that toggles between the
   * two modes can rely on both views existing.
   */
  @NonNull
  public final TextView cameraHomeworkTvControlMultiPictureMode;

  @NonNull
  public final TextView cameraHomeworkTvControlSinglePictureMode;

  /**
   * Typed as TextView, so a numeric count must be turned into text by the caller, for example
   * setText(String.valueOf(3)) rather than setText(3), which would be read as a resource id.
   */
  @NonNull
  public final TextView cameraHomeworkTvPhotoCount;

  /**
   * 查看全部照片
   */
  @NonNull
  public final LinearLayout cameraHomeworkVAlbum;

  /**
   * 切换模式提示
   */
  @NonNull
  public final FrameLayout cameraHomeworkVControlGuide;

  /**
   * Declared as a plain View, so bind accepts any widget type under this id, and callers get only
   * View methods on it.
   */
  @NonNull
  public final View cameraHomeworkVControlLayer;

  /**
   * 模式选择控制栏
   */
  @NonNull
  public final LinearLayout cameraHomeworkVControlRoot;

  /**
   * 拍照区
   */
  @NonNull
  public final FrameLayout cameraHomeworkVPhotos;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument.
   */
  private SublayoutCameraHomeworkActionBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView cameraHomeworkIvPhotosThumb, @NonNull ImageView cameraHomeworkIvTakePhoto,
      @NonNull TextView cameraHomeworkTvCheck,
      @NonNull TextView cameraHomeworkTvControlMultiPictureMode,
      @NonNull TextView cameraHomeworkTvControlSinglePictureMode,
      @NonNull TextView cameraHomeworkTvPhotoCount, @NonNull LinearLayout cameraHomeworkVAlbum,
      @NonNull FrameLayout cameraHomeworkVControlGuide, @NonNull View cameraHomeworkVControlLayer,
      @NonNull LinearLayout cameraHomeworkVControlRoot,
      @NonNull FrameLayout cameraHomeworkVPhotos) {
    this.rootView = rootView;
    this.cameraHomeworkIvPhotosThumb = cameraHomeworkIvPhotosThumb;
    this.cameraHomeworkIvTakePhoto = cameraHomeworkIvTakePhoto;
    this.cameraHomeworkTvCheck = cameraHomeworkTvCheck;
    this.cameraHomeworkTvControlMultiPictureMode = cameraHomeworkTvControlMultiPictureMode;
    this.cameraHomeworkTvControlSinglePictureMode = cameraHomeworkTvControlSinglePictureMode;
    this.cameraHomeworkTvPhotoCount = cameraHomeworkTvPhotoCount;
    this.cameraHomeworkVAlbum = cameraHomeworkVAlbum;
    this.cameraHomeworkVControlGuide = cameraHomeworkVControlGuide;
    this.cameraHomeworkVControlLayer = cameraHomeworkVControlLayer;
    this.cameraHomeworkVControlRoot = cameraHomeworkVControlRoot;
    this.cameraHomeworkVPhotos = cameraHomeworkVPhotos;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SublayoutCameraHomeworkActionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout params from a
    // container; the caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SublayoutCameraHomeworkActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so the inflater uses parent only to build layout params and returns the
    // layout's own root instead of the parent; attaching is done separately below.
    View root = inflater.inflate(R.layout.sublayout_camera_homework_action, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SublayoutCameraHomeworkActionBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first missing one is reported by its resource name.
    int id;
    // Each failed lookup breaks out of this block past the constructor, with id still holding the
    // id that failed. For example, if the thumb is found but the take-photo view is not, id stays
    // at camera_homework_iv_takePhoto and the exception names that view.
    missingId: {
      id = R.id.camera_homework_iv_photos_thumb;
      ImageView cameraHomeworkIvPhotosThumb = ViewBindings.findChildViewById(rootView, id);
      if (cameraHomeworkIvPhotosThumb == null) {
        break missingId;
      }

      id = R.id.camera_homework_iv_takePhoto;
      ImageView cameraHomeworkIvTakePhoto = ViewBindings.findChildViewById(rootView, id);
      if (cameraHomeworkIvTakePhoto == null) {
        break missingId;
      }

      id = R.id.camera_homework_tv_check;
      TextView cameraHomeworkTvCheck = ViewBindings.findChildViewById(rootView, id);
      if (cameraHomeworkTvCheck == null) {
        break missingId;
      }

      id = R.id.camera_homework_tv_control_multi_picture_mode;
      TextView cameraHomeworkTvControlMultiPictureMode = ViewBindings.findChildViewById(rootView, id);
      if (cameraHomeworkTvControlMultiPictureMode == null) {
        break missingId;
      }

      id = R.id.camera_homework_tv_control_single_picture_mode;
      TextView cameraHomeworkTvControlSinglePictureMode = ViewBindings.findChildViewById(rootView, id);
      if (cameraHomeworkTvControlSinglePictureMode == null) {
        break missingId;
      }

      id = R.id.camera_homework_tv_photo_count;
      TextView cameraHomeworkTvPhotoCount = ViewBindings.findChildViewById(rootView, id);
      if (cameraHomeworkTvPhotoCount == null) {
        break missingId;
      }

      id = R.id.camera_homework_v_album;
      LinearLayout cameraHomeworkVAlbum = ViewBindings.findChildViewById(rootView, id);
      if (cameraHomeworkVAlbum == null) {
        break missingId;
      }

      id = R.id.camera_homework_v_control_guide;
      FrameLayout cameraHomeworkVControlGuide = ViewBindings.findChildViewById(rootView, id);
      if (cameraHomeworkVControlGuide == null) {
        break missingId;
      }

      id = R.id.camera_homework_v_control_layer;
      View cameraHomeworkVControlLayer = ViewBindings.findChildViewById(rootView, id);
      if (cameraHomeworkVControlLayer == null) {
        break missingId;
      }

      id = R.id.camera_homework_v_control_root;
      LinearLayout cameraHomeworkVControlRoot = ViewBindings.findChildViewById(rootView, id);
      if (cameraHomeworkVControlRoot == null) {
        break missingId;
      }

      id = R.id.camera_homework_v_photos;
      FrameLayout cameraHomeworkVPhotos = ViewBindings.findChildViewById(rootView, id);
      if (cameraHomeworkVPhotos == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout; any other root type fails here
      // with a ClassCastException, even though all child lookups succeeded.
      return new SublayoutCameraHomeworkActionBinding((FrameLayout) rootView,
          cameraHomeworkIvPhotosThumb, cameraHomeworkIvTakePhoto, cameraHomeworkTvCheck,
          cameraHomeworkTvControlMultiPictureMode, cameraHomeworkTvControlSinglePictureMode,
          cameraHomeworkTvPhotoCount, cameraHomeworkVAlbum, cameraHomeworkVControlGuide,
          cameraHomeworkVControlLayer, cameraHomeworkVControlRoot, cameraHomeworkVPhotos);
    }
    // getResourceName gives the "package:type/entry" form, e.g.
    // "com.fenledex.jj:id/camera_homework_tv_check", so the message names the exact view to restore.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null means no binding object can exist with an absent view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
