/*
 * Binds the 22 required child views of the activity_camera_homework2 layout to typed, final
 * fields, so callers can reach them without repeated findViewById calls. Either inflate overload
 * inflates the layout, optionally adds it to a parent, and then hands the root to bind. bind can
 * also be called directly on a root that is already inflated. bind looks up each view by id in a
 * fixed order and calls the private constructor only once every lookup has returned a view;
 * otherwise it throws, naming the first id it could not find. Once built, the binding's references
 * never change.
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

import net.braberia.camera2.BaseCameraView2;

public final class ActivityCameraHomework2Binding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is the same view that was passed to bind,
   * cast to FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Like every public field here, this is non-null and final: bind resolves it before construction
   * and nothing reassigns it, so callers may use it without null checks for as long as they hold
   * the binding.
   */
  @NonNull
  public final ImageView activityCameraFocusIv;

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
   * Typed as the RectView widget rather than a plain View, so the view that carries this id in the
   * layout must be a RectView or bind fails.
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
  public final TextView cameraHomeworkTvGuideTips;

  @NonNull
  public final TextView cameraHomeworkTvPhotoCount;

  @NonNull
  public final LinearLayout cameraHomeworkVAlbum;

  @NonNull
  public final FrameLayout cameraHomeworkVContent;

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
   * This camera view is the last lookup in bind, so it is reached only when all 21 other views
   * were found.
   */
  @NonNull
  public final BaseCameraView2 cameraHomeworkView;

  /**
   * Private, so bind is the only way to build a binding, and every argument has already been
   * null-checked by the time it arrives here.
   */
  private ActivityCameraHomework2Binding(@NonNull FrameLayout rootView,
      @NonNull ImageView activityCameraFocusIv, @NonNull ImageView activityCameraScanningDownIv,
      @NonNull ImageView activityCameraScanningPicture, @NonNull ImageView activityCameraScanningUpIv,
      @NonNull ImageView cameraHomeworkIvBack, @NonNull ImageView cameraHomeworkIvPhotosThumb,
      @NonNull ImageView cameraHomeworkIvTakePhoto, @NonNull ImageView cameraHomeworkIvTorch,
      @NonNull RectView cameraHomeworkRvGuideRange, @NonNull TextView cameraHomeworkTvCheck,
      @NonNull TextView cameraHomeworkTvControlMultiPictureMode,
      @NonNull TextView cameraHomeworkTvControlSinglePictureMode,
      @NonNull TextView cameraHomeworkTvGuideTips, @NonNull TextView cameraHomeworkTvPhotoCount,
      @NonNull LinearLayout cameraHomeworkVAlbum, @NonNull FrameLayout cameraHomeworkVContent,
      @NonNull View cameraHomeworkVContentLayer, @NonNull View cameraHomeworkVControlLayer,
      @NonNull LinearLayout cameraHomeworkVControlRoot, @NonNull FrameLayout cameraHomeworkVPhotos,
      @NonNull LinearLayout cameraHomeworkVTorch, @NonNull BaseCameraView2 cameraHomeworkView) {
    this.rootView = rootView;
    this.activityCameraFocusIv = activityCameraFocusIv;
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
    this.cameraHomeworkTvGuideTips = cameraHomeworkTvGuideTips;
    this.cameraHomeworkTvPhotoCount = cameraHomeworkTvPhotoCount;
    this.cameraHomeworkVAlbum = cameraHomeworkVAlbum;
    this.cameraHomeworkVContent = cameraHomeworkVContent;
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
    // Returns the FrameLayout that bind received; the inflate overloads give back this root
    // whether or not it was added to a parent.
    return rootView;
  }

  /**
   * For screens that place the root themselves, for example through
   * setContentView(binding.getRoot()); it inflates with no parent and does not attach.
   */
  @NonNull
  public static ActivityCameraHomework2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCameraHomework2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout's own root instead of the
    // parent; a non-null parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.activity_camera_homework2, parent, false);
    // Precondition: attachToParent set to true needs a non-null parent, otherwise addView is
    // called on null and throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching and on the inflated root in both paths, so the lookups never
    // see the parent's other children.
    return bind(root);
  }

  /**
   * ViewBindings.findChildViewById searches below rootView, not rootView itself, and yields null
   * when rootView is not a ViewGroup; in that case the first lookup fails and the exception names
   * activity_camera_focus_iv.
   */
  @NonNull
  public static ActivityCameraHomework2Binding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // The block ends in a return, so control reaches the code after it only through a break.
    // Lookups stop at the first missing view: if both the back and torch icons were absent, only
    // camera_homework_iv_back would be reported.
    missingId: {
      id = R.id.activity_camera_focus_iv;
      // The target type is inferred from the variable, so a view that has this id but a different
      // class throws ClassCastException here instead of taking the break.
      ImageView activityCameraFocusIv = ViewBindings.findChildViewById(rootView, id);
      if (activityCameraFocusIv == null) {
        break missingId;
      }

      id = R.id.activity_camera_scanning_down_iv;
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

      id = R.id.camera_homework_tv_guide_tips;
      TextView cameraHomeworkTvGuideTips = ViewBindings.findChildViewById(rootView, id);
      if (cameraHomeworkTvGuideTips == null) {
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

      id = R.id.camera_homework_v_content;
      FrameLayout cameraHomeworkVContent = ViewBindings.findChildViewById(rootView, id);
      if (cameraHomeworkVContent == null) {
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
      BaseCameraView2 cameraHomeworkView = ViewBindings.findChildViewById(rootView, id);
      if (cameraHomeworkView == null) {
        break missingId;
      }

      // The FrameLayout cast happens only after all lookups succeed, so a root of any other class
      // passes every lookup and then fails here with ClassCastException.
      return new ActivityCameraHomework2Binding((FrameLayout) rootView, activityCameraFocusIv,
          activityCameraScanningDownIv, activityCameraScanningPicture, activityCameraScanningUpIv,
          cameraHomeworkIvBack, cameraHomeworkIvPhotosThumb, cameraHomeworkIvTakePhoto,
          cameraHomeworkIvTorch, cameraHomeworkRvGuideRange, cameraHomeworkTvCheck,
          cameraHomeworkTvControlMultiPictureMode, cameraHomeworkTvControlSinglePictureMode,
          cameraHomeworkTvGuideTips, cameraHomeworkTvPhotoCount, cameraHomeworkVAlbum,
          cameraHomeworkVContent, cameraHomeworkVContentLayer, cameraHomeworkVControlLayer,
          cameraHomeworkVControlRoot, cameraHomeworkVPhotos, cameraHomeworkVTorch,
          cameraHomeworkView);
    }
    // getResourceName gives the full package:type/entry form, such as a name ending in
    // :id/camera_homework_view when the preview is absent. The String may share its name with the
    // label because Java keeps labels and variables in separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means bind never returns null or a partly filled binding; the message is the
    // fixed prefix followed by the resource name found above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
