/*
 * Gives typed access to the views of R.layout.activity_camera4, so callers need no findViewById
 * calls of their own. Either inflate method builds the view tree from that layout and passes its
 * root to bind. bind can also be called directly on a root inflated elsewhere. bind looks up 25
 * child ids one after another and throws at the first one that is absent. Otherwise it passes
 * every view to the private constructor, which keeps them in final fields. The binding holds no
 * other state, so its fields stay tied to the one tree it was bound from.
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

import com.draravik.camera.CameraPreview;
import com.draravik.camera.ViewfinderView;
import com.fenledex.jj.R;

/**
 * Only bind creates instances, so every public field refers to a view found under the same root
 * and none is null once construction succeeds.
 */
public final class ActivityCamera4Binding implements ViewBinding {
  /**
   * The layout's top view, kept private and returned by getRoot. bind casts it to RelativeLayout,
   * so a layout whose root is another type fails there with a ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Field names mirror the ids in camel case, here R.id.activity_camera_additional_layout. Each
   * declared type must match the view the layout puts under that id, because the generic lookup in
   * bind casts to it.
   */
  @NonNull
  public final RelativeLayout activityCameraAdditionalLayout;

  @NonNull
  public final LinearLayout activityCameraBottomOptionPigaiAction;

  @NonNull
  public final TextView activityCameraBottomOptionPigaiActionMulti;

  @NonNull
  public final TextView activityCameraBottomOptionPigaiActionSingle;

  @NonNull
  public final LinearLayout activityCameraBottomOptionRl;

  @NonNull
  public final ImageView activityCameraCloseIv;

  /**
   * This is com.draravik.camera.CameraPreview, not the widget.camare CameraPreview used by
   * ActivityCameraBinding. The layout must declare this same class under the id, or the lookup in
   * bind fails with a ClassCastException.
   */
  @NonNull
  public final CameraPreview activityCameraCp;

  @NonNull
  public final RelativeLayout activityCameraCpContainerRl;

  @NonNull
  public final ImageView activityCameraExampleIv;

  @NonNull
  public final ImageView activityCameraFlashLightIv;

  @NonNull
  public final ImageView activityCameraFocusIv;

  @NonNull
  public final ImageView activityCameraLlHorizontalRet;

  @NonNull
  public final ImageView activityCameraPhotoAlbumIv;

  @NonNull
  public final ImageView activityCameraPhotoAlbumIv2;

  @NonNull
  public final ImageView activityCameraPhotoAlbumSelectedIv;

  @NonNull
  public final LinearLayout activityCameraPhotoHomeworkPigai;

  @NonNull
  public final TextView activityCameraPhotoHomeworkPigaiTvCount;

  @NonNull
  public final TextView activityCameraPhotoHomeworkPigaiTvStart;

  @NonNull
  public final ImageView activityCameraScanningDownIv;

  @NonNull
  public final ImageView activityCameraScanningUpIv;

  /**
   * Typed as plain View, so any view class may sit under R.id.activity_camera_status_bar_fill_view
   * without making bind fail.
   */
  @NonNull
  public final View activityCameraStatusBarFillView;

  @NonNull
  public final TextView activityCameraTakePictureTipTv;

  @NonNull
  public final ImageView activityCameraTakePicturesIv;

  @NonNull
  public final RelativeLayout activityCameraTopOptionRl;

  /**
   * Comes from the same com.draravik.camera package as activityCameraCp and is bound from
   * R.id.activity_camera_view_finder_view.
   */
  @NonNull
  public final ViewfinderView activityCameraViewFinderView;

  /**
   * Private, so bind is the only way to build one. Arguments arrive in the order bind looks the
   * ids up. Swapping two arguments of the same type, such as any two of the many ImageViews, would
   * still compile but would put views in the wrong fields.
   */
  private ActivityCamera4Binding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout activityCameraAdditionalLayout,
      @NonNull LinearLayout activityCameraBottomOptionPigaiAction,
      @NonNull TextView activityCameraBottomOptionPigaiActionMulti,
      @NonNull TextView activityCameraBottomOptionPigaiActionSingle,
      @NonNull LinearLayout activityCameraBottomOptionRl, @NonNull ImageView activityCameraCloseIv,
      @NonNull CameraPreview activityCameraCp,
      @NonNull RelativeLayout activityCameraCpContainerRl,
      @NonNull ImageView activityCameraExampleIv, @NonNull ImageView activityCameraFlashLightIv,
      @NonNull ImageView activityCameraFocusIv, @NonNull ImageView activityCameraLlHorizontalRet,
      @NonNull ImageView activityCameraPhotoAlbumIv, @NonNull ImageView activityCameraPhotoAlbumIv2,
      @NonNull ImageView activityCameraPhotoAlbumSelectedIv,
      @NonNull LinearLayout activityCameraPhotoHomeworkPigai,
      @NonNull TextView activityCameraPhotoHomeworkPigaiTvCount,
      @NonNull TextView activityCameraPhotoHomeworkPigaiTvStart,
      @NonNull ImageView activityCameraScanningDownIv,
      @NonNull ImageView activityCameraScanningUpIv,
      @NonNull View activityCameraStatusBarFillView,
      @NonNull TextView activityCameraTakePictureTipTv,
      @NonNull ImageView activityCameraTakePicturesIv,
      @NonNull RelativeLayout activityCameraTopOptionRl,
      @NonNull ViewfinderView activityCameraViewFinderView) {
    // Plain stores with no checks; the non-null guarantee comes from bind, not from here.
    this.rootView = rootView;
    this.activityCameraAdditionalLayout = activityCameraAdditionalLayout;
    this.activityCameraBottomOptionPigaiAction = activityCameraBottomOptionPigaiAction;
    this.activityCameraBottomOptionPigaiActionMulti = activityCameraBottomOptionPigaiActionMulti;
    this.activityCameraBottomOptionPigaiActionSingle = activityCameraBottomOptionPigaiActionSingle;
    this.activityCameraBottomOptionRl = activityCameraBottomOptionRl;
    this.activityCameraCloseIv = activityCameraCloseIv;
    this.activityCameraCp = activityCameraCp;
    this.activityCameraCpContainerRl = activityCameraCpContainerRl;
    this.activityCameraExampleIv = activityCameraExampleIv;
    this.activityCameraFlashLightIv = activityCameraFlashLightIv;
    this.activityCameraFocusIv = activityCameraFocusIv;
    this.activityCameraLlHorizontalRet = activityCameraLlHorizontalRet;
    this.activityCameraPhotoAlbumIv = activityCameraPhotoAlbumIv;
    this.activityCameraPhotoAlbumIv2 = activityCameraPhotoAlbumIv2;
    this.activityCameraPhotoAlbumSelectedIv = activityCameraPhotoAlbumSelectedIv;
    this.activityCameraPhotoHomeworkPigai = activityCameraPhotoHomeworkPigai;
    this.activityCameraPhotoHomeworkPigaiTvCount = activityCameraPhotoHomeworkPigaiTvCount;
    this.activityCameraPhotoHomeworkPigaiTvStart = activityCameraPhotoHomeworkPigaiTvStart;
    this.activityCameraScanningDownIv = activityCameraScanningDownIv;
    this.activityCameraScanningUpIv = activityCameraScanningUpIv;
    this.activityCameraStatusBarFillView = activityCameraStatusBarFillView;
    this.activityCameraTakePictureTipTv = activityCameraTakePictureTipTv;
    this.activityCameraTakePicturesIv = activityCameraTakePicturesIv;
    this.activityCameraTopOptionRl = activityCameraTopOptionRl;
    this.activityCameraViewFinderView = activityCameraViewFinderView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the exact root bind was given. On the inflate paths this is the layout's own
    // RelativeLayout, never the parent passed to inflate.
    return rootView;
  }

  @NonNull
  public static ActivityCamera4Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no LayoutParams from a container and is left
    // unattached for the caller to place.
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because the attach step calls
   * parent.addView on it directly.
   */
  @NonNull
  public static ActivityCamera4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching, so the call returns the layout's own root
    // rather than parent. A non-null parent still shapes that root's LayoutParams.
    View root = inflater.inflate(R.layout.activity_camera4, parent, false);
    if (attachToParent) {
      // The view is added before bind runs, so if bind then throws for a missing id, the root is
      // already inside parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any root, whether it came from inflate or from elsewhere. Each id is resolved with
   * ViewBindings.findChildViewById, which searches the root's children rather than the root
   * itself.
   */
  @NonNull
  public static ActivityCamera4Binding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // The labelled block replaces early returns: a failed lookup breaks past the return to the
    // throw below, with id still holding the id that failed. Lookups run in the listed order, so
    // if activity_camera_close_iv and activity_camera_cp were both absent, the error would name
    // activity_camera_close_iv, the first one reached.
    missingId: {
      id = R.id.activity_camera_additional_layout;
      // findChildViewById is generic, so the declared type of each local fixes the cast. A view of
      // the wrong class under an id throws ClassCastException instead of taking the null branch,
      // so only an absent id reaches break.
      RelativeLayout activityCameraAdditionalLayout = ViewBindings.findChildViewById(rootView, id);
      if (activityCameraAdditionalLayout == null) {
        break missingId;
      }

      id = R.id.activity_camera_bottom_option_pigai_action;
      LinearLayout activityCameraBottomOptionPigaiAction = ViewBindings.findChildViewById(rootView, id);
      if (activityCameraBottomOptionPigaiAction == null) {
        break missingId;
      }

      id = R.id.activity_camera_bottom_option_pigai_action_multi;
      TextView activityCameraBottomOptionPigaiActionMulti = ViewBindings.findChildViewById(rootView, id);
      if (activityCameraBottomOptionPigaiActionMulti == null) {
        break missingId;
      }

      id = R.id.activity_camera_bottom_option_pigai_action_single;
      TextView activityCameraBottomOptionPigaiActionSingle = ViewBindings.findChildViewById(rootView, id);
      if (activityCameraBottomOptionPigaiActionSingle == null) {
        break missingId;
      }

      id = R.id.activity_camera_bottom_option_rl;
      LinearLayout activityCameraBottomOptionRl = ViewBindings.findChildViewById(rootView, id);
      if (activityCameraBottomOptionRl == null) {
        break missingId;
      }

      id = R.id.activity_camera_close_iv;
      ImageView activityCameraCloseIv = ViewBindings.findChildViewById(rootView, id);
      if (activityCameraCloseIv == null) {
        break missingId;
      }

      id = R.id.activity_camera_cp;
      CameraPreview activityCameraCp = ViewBindings.findChildViewById(rootView, id);
      if (activityCameraCp == null) {
        break missingId;
      }

      id = R.id.activity_camera_cp_container_rl;
      RelativeLayout activityCameraCpContainerRl = ViewBindings.findChildViewById(rootView, id);
      if (activityCameraCpContainerRl == null) {
        break missingId;
      }

      id = R.id.activity_camera_example_iv;
      ImageView activityCameraExampleIv = ViewBindings.findChildViewById(rootView, id);
      if (activityCameraExampleIv == null) {
        break missingId;
      }

      id = R.id.activity_camera_flash_light_iv;
      ImageView activityCameraFlashLightIv = ViewBindings.findChildViewById(rootView, id);
      if (activityCameraFlashLightIv == null) {
        break missingId;
      }

      id = R.id.activity_camera_focus_iv;
      ImageView activityCameraFocusIv = ViewBindings.findChildViewById(rootView, id);
      if (activityCameraFocusIv == null) {
        break missingId;
      }

      id = R.id.activity_camera_ll_horizontal_ret;
      ImageView activityCameraLlHorizontalRet = ViewBindings.findChildViewById(rootView, id);
      if (activityCameraLlHorizontalRet == null) {
        break missingId;
      }

      id = R.id.activity_camera_photo_album_iv;
      ImageView activityCameraPhotoAlbumIv = ViewBindings.findChildViewById(rootView, id);
      if (activityCameraPhotoAlbumIv == null) {
        break missingId;
      }

      id = R.id.activity_camera_photo_album_iv2;
      ImageView activityCameraPhotoAlbumIv2 = ViewBindings.findChildViewById(rootView, id);
      if (activityCameraPhotoAlbumIv2 == null) {
        break missingId;
      }

      id = R.id.activity_camera_photo_album_selected_iv;
      ImageView activityCameraPhotoAlbumSelectedIv = ViewBindings.findChildViewById(rootView, id);
      if (activityCameraPhotoAlbumSelectedIv == null) {
        break missingId;
      }

      id = R.id.activity_camera_photo_homework_pigai;
      LinearLayout activityCameraPhotoHomeworkPigai = ViewBindings.findChildViewById(rootView, id);
      if (activityCameraPhotoHomeworkPigai == null) {
        break missingId;
      }

      id = R.id.activity_camera_photo_homework_pigai_tv_count;
      TextView activityCameraPhotoHomeworkPigaiTvCount = ViewBindings.findChildViewById(rootView, id);
      if (activityCameraPhotoHomeworkPigaiTvCount == null) {
        break missingId;
      }

      id = R.id.activity_camera_photo_homework_pigai_tv_start;
      TextView activityCameraPhotoHomeworkPigaiTvStart = ViewBindings.findChildViewById(rootView, id);
      if (activityCameraPhotoHomeworkPigaiTvStart == null) {
        break missingId;
      }

      id = R.id.activity_camera_scanning_down_iv;
      ImageView activityCameraScanningDownIv = ViewBindings.findChildViewById(rootView, id);
      if (activityCameraScanningDownIv == null) {
        break missingId;
      }

      id = R.id.activity_camera_scanning_up_iv;
      ImageView activityCameraScanningUpIv = ViewBindings.findChildViewById(rootView, id);
      if (activityCameraScanningUpIv == null) {
        break missingId;
      }

      id = R.id.activity_camera_status_bar_fill_view;
      View activityCameraStatusBarFillView = ViewBindings.findChildViewById(rootView, id);
      if (activityCameraStatusBarFillView == null) {
        break missingId;
      }

      id = R.id.activity_camera_take_picture_tip_tv;
      TextView activityCameraTakePictureTipTv = ViewBindings.findChildViewById(rootView, id);
      if (activityCameraTakePictureTipTv == null) {
        break missingId;
      }

      id = R.id.activity_camera_take_pictures_iv;
      ImageView activityCameraTakePicturesIv = ViewBindings.findChildViewById(rootView, id);
      if (activityCameraTakePicturesIv == null) {
        break missingId;
      }

      id = R.id.activity_camera_top_option_rl;
      RelativeLayout activityCameraTopOptionRl = ViewBindings.findChildViewById(rootView, id);
      if (activityCameraTopOptionRl == null) {
        break missingId;
      }

      id = R.id.activity_camera_view_finder_view;
      // Last of the 25 lookups; getting past this check means every required id resolved.
      ViewfinderView activityCameraViewFinderView = ViewBindings.findChildViewById(rootView, id);
      if (activityCameraViewFinderView == null) {
        break missingId;
      }

      // The root is cast only after all children were found, so a missing child is reported before
      // a root of the wrong type. This argument list must stay in step with the constructor's
      // parameter order.
      return new ActivityCamera4Binding((RelativeLayout) rootView,
          activityCameraAdditionalLayout, activityCameraBottomOptionPigaiAction,
          activityCameraBottomOptionPigaiActionMulti, activityCameraBottomOptionPigaiActionSingle,
          activityCameraBottomOptionRl, activityCameraCloseIv, activityCameraCp,
          activityCameraCpContainerRl, activityCameraExampleIv, activityCameraFlashLightIv,
          activityCameraFocusIv, activityCameraLlHorizontalRet, activityCameraPhotoAlbumIv,
          activityCameraPhotoAlbumIv2, activityCameraPhotoAlbumSelectedIv,
          activityCameraPhotoHomeworkPigai, activityCameraPhotoHomeworkPigaiTvCount,
          activityCameraPhotoHomeworkPigaiTvStart, activityCameraScanningDownIv,
          activityCameraScanningUpIv, activityCameraStatusBarFillView,
          activityCameraTakePictureTipTv, activityCameraTakePicturesIv, activityCameraTopOptionRl,
          activityCameraViewFinderView);
    }
    // Reached only through a break. getResourceName gives the full name in package:type/entry
    // form, ending in id/activity_camera_focus_iv when that view is the absent one.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException whose message carries that full name, so the failing id
    // shows in the crash text.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
