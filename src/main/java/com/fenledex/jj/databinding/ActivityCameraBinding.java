/*
 * Gives typed access to the views of R.layout.activity_camera, mixing platform widgets with the
 * app's own custom views and a CropImageView from the simplecropview library. The inflate methods
 * build the tree from the layout and pass its root to bind. bind resolves each required id in turn
 * and throws on the first absent one. Otherwise it passes all of them to the private constructor.
 * Every field is final and set once, so a binding describes only the one tree it was bound from.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.isseiaoki.simplecropview.CropImageView;
import com.fenledex.jj.R;
import com.fenledex.jj.widget.MyView;
import com.fenledex.jj.widget.camare.CameraPreview;
import com.fenledex.jj.widget.camare.FocusView;
import com.fenledex.jj.widget.camare.ReferenceLine;

/**
 * Binding for R.layout.activity_camera, with a RelativeLayout root and 18 child views. Its
 * CameraPreview is com.fenledex.jj.widget.camare.CameraPreview, which is a different class from the
 * one in the other camera bindings despite the shared name.
 */
public final class ActivityCameraBinding implements ViewBinding {
  /**
   * The layout's top view, returned by getRoot; bind casts it to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CameraPreview cameraPreview;

  @NonNull
  public final RelativeLayout caremaCircle;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final ImageView closeCropper;

  @NonNull
  public final TextView cropHint;

  /**
   * Declared as com.isseiaoki.simplecropview.CropImageView, so the layout must use that library
   * class, or a subclass, under R.id.cropImageView.
   */
  @NonNull
  public final CropImageView cropImageView;

  @NonNull
  public final FrameLayout cropperLayout;

  @NonNull
  public final TextView hint;

  @NonNull
  public final ImageView openAlbumBtn;

  @NonNull
  public final ReferenceLine referenceline;

  @NonNull
  public final ImageView rotaCropper;

  /**
   * Typed as the app's MyView from com.fenledex.jj.widget. bind fails with a ClassCastException if
   * the layout declares another class under R.id.show.
   */
  @NonNull
  public final MyView show;

  @NonNull
  public final TextView startCropper;

  @NonNull
  public final RelativeLayout takePhotoLayout;

  @NonNull
  public final ImageView takephoto;

  /**
   * Bound as a CheckBox, unlike closeBtn and openAlbumBtn, which are ImageViews, so the view under
   * R.id.togglt_light_btn must be a CheckBox or a subclass.
   */
  @NonNull
  public final CheckBox toggltLightBtn;

  @NonNull
  public final TextView tvNotice;

  @NonNull
  public final FocusView viewFocus;

  /**
   * Only bind calls this, and only with arguments already checked non-null. Parameters follow the
   * lookup order, so two same-typed arguments swapped in the call would compile but fill the wrong
   * fields.
   */
  private ActivityCameraBinding(@NonNull RelativeLayout rootView,
      @NonNull CameraPreview cameraPreview, @NonNull RelativeLayout caremaCircle,
      @NonNull ImageView closeBtn, @NonNull ImageView closeCropper, @NonNull TextView cropHint,
      @NonNull CropImageView cropImageView, @NonNull FrameLayout cropperLayout,
      @NonNull TextView hint, @NonNull ImageView openAlbumBtn,
      @NonNull ReferenceLine referenceline, @NonNull ImageView rotaCropper, @NonNull MyView show,
      @NonNull TextView startCropper, @NonNull RelativeLayout takePhotoLayout,
      @NonNull ImageView takephoto, @NonNull CheckBox toggltLightBtn, @NonNull TextView tvNotice,
      @NonNull FocusView viewFocus) {
    this.rootView = rootView;
    this.cameraPreview = cameraPreview;
    this.caremaCircle = caremaCircle;
    this.closeBtn = closeBtn;
    this.closeCropper = closeCropper;
    this.cropHint = cropHint;
    this.cropImageView = cropImageView;
    this.cropperLayout = cropperLayout;
    this.hint = hint;
    this.openAlbumBtn = openAlbumBtn;
    this.referenceline = referenceline;
    this.rotaCropper = rotaCropper;
    this.show = show;
    this.startCropper = startCropper;
    this.takePhotoLayout = takePhotoLayout;
    this.takephoto = takephoto;
    this.toggltLightBtn = toggltLightBtn;
    this.tvNotice = tvNotice;
    this.viewFocus = viewFocus;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is left false so the returned view is the layout's RelativeLayout root, which bind
    // casts. When attachToParent is true, parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.activity_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCameraBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Each failed lookup breaks to the throw below while id still names that view. Lookups run top
    // to bottom, so if close_btn and hint were both absent, the message would name close_btn.
    missingId: {
      id = R.id.cameraPreview;
      CameraPreview cameraPreview = ViewBindings.findChildViewById(rootView, id);
      if (cameraPreview == null) {
        break missingId;
      }

      id = R.id.carema_circle;
      RelativeLayout caremaCircle = ViewBindings.findChildViewById(rootView, id);
      if (caremaCircle == null) {
        break missingId;
      }

      id = R.id.close_btn;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.closeCropper;
      ImageView closeCropper = ViewBindings.findChildViewById(rootView, id);
      if (closeCropper == null) {
        break missingId;
      }

      id = R.id.crop_hint;
      TextView cropHint = ViewBindings.findChildViewById(rootView, id);
      if (cropHint == null) {
        break missingId;
      }

      id = R.id.cropImageView;
      // A class mismatch under this id throws ClassCastException from the generic lookup rather
      // than the missing-view error; the same holds for every typed lookup here.
      CropImageView cropImageView = ViewBindings.findChildViewById(rootView, id);
      if (cropImageView == null) {
        break missingId;
      }

      id = R.id.cropper_layout;
      FrameLayout cropperLayout = ViewBindings.findChildViewById(rootView, id);
      if (cropperLayout == null) {
        break missingId;
      }

      id = R.id.hint;
      TextView hint = ViewBindings.findChildViewById(rootView, id);
      if (hint == null) {
        break missingId;
      }

      id = R.id.open_album_btn;
      ImageView openAlbumBtn = ViewBindings.findChildViewById(rootView, id);
      if (openAlbumBtn == null) {
        break missingId;
      }

      id = R.id.referenceline;
      ReferenceLine referenceline = ViewBindings.findChildViewById(rootView, id);
      if (referenceline == null) {
        break missingId;
      }

      id = R.id.rotaCropper;
      ImageView rotaCropper = ViewBindings.findChildViewById(rootView, id);
      if (rotaCropper == null) {
        break missingId;
      }

      id = R.id.show;
      MyView show = ViewBindings.findChildViewById(rootView, id);
      if (show == null) {
        break missingId;
      }

      id = R.id.startCropper;
      TextView startCropper = ViewBindings.findChildViewById(rootView, id);
      if (startCropper == null) {
        break missingId;
      }

      id = R.id.take_photo_layout;
      RelativeLayout takePhotoLayout = ViewBindings.findChildViewById(rootView, id);
      if (takePhotoLayout == null) {
        break missingId;
      }

      id = R.id.takephoto;
      ImageView takephoto = ViewBindings.findChildViewById(rootView, id);
      if (takephoto == null) {
        break missingId;
      }

      id = R.id.togglt_light_btn;
      CheckBox toggltLightBtn = ViewBindings.findChildViewById(rootView, id);
      if (toggltLightBtn == null) {
        break missingId;
      }

      id = R.id.tv_notice;
      TextView tvNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvNotice == null) {
        break missingId;
      }

      id = R.id.view_focus;
      FocusView viewFocus = ViewBindings.findChildViewById(rootView, id);
      if (viewFocus == null) {
        break missingId;
      }

      // The root is cast only after all 18 children were found, so missing children are reported
      // before a root of the wrong type. These 19 arguments must keep the constructor's order.
      return new ActivityCameraBinding((RelativeLayout) rootView, cameraPreview, caremaCircle,
          closeBtn, closeCropper, cropHint, cropImageView, cropperLayout, hint, openAlbumBtn,
          referenceline, rotaCropper, show, startCropper, takePhotoLayout, takephoto, toggltLightBtn,
          tvNotice, viewFocus);
    }
    // Reached only by a break. The message carries the full package:type/entry resource name of
    // the first id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
