/*
 * Binds the 19 required child views of the activity_camera_homework layout, whose root must be a
 * FrameLayout, to public final fields. The inflate overloads inflate the layout, attach it to the
 * given parent on request, and pass the root to bind. bind resolves each view by id in declaration
 * order and builds the binding only when all of them are present. If any view is absent, bind
 * throws with that view's resource name instead of returning a binding.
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
import com.taltetia.common.homework.widget.RectView;

import net.braberia.camera2.BaseCameraView;

public final class ActivityCameraHomeworkBinding implements ViewBinding {
  /**
   * Held privately and returned by getRoot; it is the same object that bind received, after the
   * FrameLayout cast.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Each public field is non-null and assigned exactly once by the private constructor, so it
   * stays valid for the binding's whole lifetime.
   */
  @NonNull
  public final ImageView activityCameraScanningDownIv;

  @NonNull
  public final ImageView activityCameraScanningPicture;

  @NonNull
  public final ImageView activityCameraScanningUpIv;

  @NonNull
  public final ImageView cameraHomeworkIvBack;

  @NonNull
  public final ImageView cameraHomeworkIvPhotosThumb;

  @NonNull
  public final ImageView cameraHomeworkIvTakePhoto;

  @NonNull
  public final ImageView cameraHomeworkIvTorch;

  /**
   * Declared as RectView, so whatever view carries this id in the layout must be that widget
   * class, or bind stops with a ClassCastException.
   */
  @NonNull
  public final RectView cameraHomeworkRvGuideRange;

  @NonNull
  public final TextView cameraHomeworkTvCheck;

  @NonNull
  public final TextView cameraHomeworkTvControlMultiPictureMode;

  @NonNull
  public final TextView cameraHomeworkTvControlSinglePictureMode;

  @NonNull
  public final TextView cameraHomeworkTvPhotoCount;

  @NonNull
  public final LinearLayout cameraHomeworkVAlbum;

  @NonNull
  public final View cameraHomeworkVContentLayer;

  @NonNull
  public final View cameraHomeworkVControlLayer;

  @NonNull
  public final LinearLayout cameraHomeworkVControlRoot;

  @NonNull
  public final FrameLayout cameraHomeworkVPhotos;

  @NonNull
  public final LinearLayout cameraHomeworkVTorch;

  /**
   * This BaseCameraView is looked up last in bind, so it is only resolved after the 18 earlier
   * views were all found.
   */
  @NonNull
  public final BaseCameraView cameraHomeworkView;

  /**
   * Only bind calls this, after it has checked every argument for null.
   */
  private ActivityCameraHomeworkBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView activityCameraScanningDownIv,
      @NonNull ImageView activityCameraScanningPicture, @NonNull ImageView activityCameraScanningUpIv,
      @NonNull ImageView cameraHomeworkIvBack, @NonNull ImageView cameraHomeworkIvPhotosThumb,
      @NonNull ImageView cameraHomeworkIvTakePhoto, @NonNull ImageView cameraHomeworkIvTorch,
      @NonNull RectView cameraHomeworkRvGuideRange, @NonNull TextView cameraHomeworkTvCheck,
      @NonNull TextView cameraHomeworkTvControlMultiPictureMode,
      @NonNull TextView cameraHomeworkTvControlSinglePictureMode,
      @NonNull TextView cameraHomeworkTvPhotoCount, @NonNull LinearLayout cameraHomeworkVAlbum,
      @NonNull View cameraHomeworkVContentLayer, @NonNull View cameraHomeworkVControlLayer,
      @NonNull LinearLayout cameraHomeworkVControlRoot, @NonNull FrameLayout cameraHomeworkVPhotos,
      @NonNull LinearLayout cameraHomeworkVTorch, @NonNull BaseCameraView cameraHomeworkView) {
    this.rootView = rootView;
    this.activityCameraScanningDownIv = activityCameraScanningDownIv;
    this.activityCameraScanningPicture = activityCameraScanningPicture;
    this.activityCameraScanningUpIv = activityCameraScanningUpIv;
    this.cameraHomeworkIvBack = cameraHomeworkIvBack;
    this.cameraHomeworkIvPhotosThumb = cameraHomeworkIvPhotosThumb;
    this.cameraHomeworkIvTakePhoto = cameraHomeworkIvTakePhoto;
    this.cameraHomeworkIvTorch = cameraHomeworkIvTorch;
    this.cameraHomeworkRvGuideRange = cameraHomeworkRvGuideRange;
    this.cameraHomeworkTvCheck = cameraHomeworkTvCheck;
    this.cameraHomeworkTvControlMultiPictureMode = cameraHomeworkTvControlMultiPictureMode;
    this.cameraHomeworkTvControlSinglePictureMode = cameraHomeworkTvControlSinglePictureMode;
    this.cameraHomeworkTvPhotoCount = cameraHomeworkTvPhotoCount;
    this.cameraHomeworkVAlbum = cameraHomeworkVAlbum;
    this.cameraHomeworkVContentLayer = cameraHomeworkVContentLayer;
    this.cameraHomeworkVControlLayer = cameraHomeworkVControlLayer;
    this.cameraHomeworkVControlRoot = cameraHomeworkVControlRoot;
    this.cameraHomeworkVPhotos = cameraHomeworkVPhotos;
    this.cameraHomeworkVTorch = cameraHomeworkVTorch;
    this.cameraHomeworkView = cameraHomeworkView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // This is the root that bind received, whether it came from inflate or from a caller's own
    // view.
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching; the caller is then responsible for putting getRoot()
   * on screen.
   */
  @NonNull
  public static ActivityCameraHomeworkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCameraHomeworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps inflate's return value as the layout root rather than the parent,
    // while a non-null parent still provides matching layout params.
    View root = inflater.inflate(R.layout.activity_camera_homework, parent, false);
    // attachToParent as true with a null parent leads to addView on null and a
    // NullPointerException, so callers must supply a parent whenever they ask to attach.
    if (attachToParent) {
      parent.addView(root);
    }
    // Lookups always run on the inflated root, after the optional attach, never on the parent.
    return bind(root);
  }

  /**
   * findChildViewById walks the children of rootView and returns null if rootView is not a
   * ViewGroup; that makes the first lookup fail, naming activity_camera_scanning_down_iv.
   */
  @NonNull
  public static ActivityCameraHomeworkBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // Control leaves the block either by the return inside it or by a break; only the break path
    // reaches the exception. Because checking stops at the first null, a layout missing both
    // camera_homework_tv_check and camera_homework_v_torch reports only camera_homework_tv_check.
    missingId: {
      id = R.id.activity_camera_scanning_down_iv;
      // The assignment narrows the found view to ImageView, so an id attached to a view of another
      // class throws ClassCastException rather than breaking out.
      ImageView activityCameraScanningDownIv = ViewBindings.findChildViewById(rootView, id);
      if (activityCameraScanningDownIv == null) {
        break missingId;
      }

      id = R.id.activity_camera_scanning_picture;
      ImageView activityCameraScanningPicture = ViewBindings.findChildViewById(rootView, id);
      if (activityCameraScanningPicture == null) {
        break missingId;
      }

      id = R.id.activity_camera_scanning_up_iv;
      ImageView activityCameraScanningUpIv = ViewBindings.findChildViewById(rootView, id);
      if (activityCameraScanningUpIv == null) {
        break missingId;
      }

      id = R.id.camera_homework_iv_back;
      ImageView cameraHomeworkIvBack = ViewBindings.findChildViewById(rootView, id);
      if (cameraHomeworkIvBack == null) {
        break missingId;
      }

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

      id = R.id.camera_homework_iv_torch;
      ImageView cameraHomeworkIvTorch = ViewBindings.findChildViewById(rootView, id);
      if (cameraHomeworkIvTorch == null) {
        break missingId;
      }

      id = R.id.camera_homework_rv_guide_range;
      RectView cameraHomeworkRvGuideRange = ViewBindings.findChildViewById(rootView, id);
      if (cameraHomeworkRvGuideRange == null) {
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

      id = R.id.camera_homework_v_content_layer;
      View cameraHomeworkVContentLayer = ViewBindings.findChildViewById(rootView, id);
      if (cameraHomeworkVContentLayer == null) {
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

      id = R.id.camera_homework_v_torch;
      LinearLayout cameraHomeworkVTorch = ViewBindings.findChildViewById(rootView, id);
      if (cameraHomeworkVTorch == null) {
        break missingId;
      }

      id = R.id.camera_homework_view;
      BaseCameraView cameraHomeworkView = ViewBindings.findChildViewById(rootView, id);
      if (cameraHomeworkView == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only here, after every lookup has passed, so a root of
      // another type fails at this point with ClassCastException.
      return new ActivityCameraHomeworkBinding((FrameLayout) rootView, activityCameraScanningDownIv,
          activityCameraScanningPicture, activityCameraScanningUpIv, cameraHomeworkIvBack,
          cameraHomeworkIvPhotosThumb, cameraHomeworkIvTakePhoto, cameraHomeworkIvTorch,
          cameraHomeworkRvGuideRange, cameraHomeworkTvCheck, cameraHomeworkTvControlMultiPictureMode,
          cameraHomeworkTvControlSinglePictureMode, cameraHomeworkTvPhotoCount, cameraHomeworkVAlbum,
          cameraHomeworkVContentLayer, cameraHomeworkVControlLayer, cameraHomeworkVControlRoot,
          cameraHomeworkVPhotos, cameraHomeworkVTorch, cameraHomeworkView);
    }
    // id still holds the last id tried, which is the missing one; getResourceName turns it into a
    // package:type/entry string such as one ending in :id/camera_homework_view. Labels and local
    // variables do not clash in Java, so the reused name is legal.
    String missingId = rootView.getResources().getResourceName(id);
    // bind therefore either returns a fully populated binding or throws; it never returns null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
