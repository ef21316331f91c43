/*
 * Inflates the camera preview layout and holds typed references to the eight child views it needs,
 * plus the FrameLayout root. Callers use either inflate, which creates the view tree and passes it
 * to bind, or bind on a tree they already have. bind looks up each view under the root by ID and
 * builds the object only when every lookup succeeds. Otherwise it throws a NullPointerException
 * that names the first ID it could not find.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jj.o5wang.add_question.widget.CropImageView2;
import com.fenledex.jj.R;

import net.pellazo.camera2.PolygonView;

public final class ActivityO5wangPreviewCameraBinding implements ViewBinding {
  /**
   * The root is kept private and is exposed only through getRoot, which narrows the return type to
   * FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button previewCameraBtnCrop;

  @NonNull
  public final Button previewCameraBtnOpenAlbum;

  @NonNull
  public final CropImageView2 previewCameraCiv;

  @NonNull
  public final FrameLayout previewCameraFlPreviewContainer;

  @NonNull
  public final ImageView previewCameraIv;

  @NonNull
  public final ImageView previewCameraIvResult;

  @NonNull
  public final PolygonView previewCameraPv;

  @NonNull
  public final PreviewView previewCameraPvCamera;

  /**
   * The constructor is private, so bind is the only way to build an instance. bind passes only
   * views it has checked for null, so every public field is set and non-null for the object's
   * lifetime.
   */
  private ActivityO5wangPreviewCameraBinding(@NonNull FrameLayout rootView,
      @NonNull Button previewCameraBtnCrop, @NonNull Button previewCameraBtnOpenAlbum,
      @NonNull CropImageView2 previewCameraCiv,
      @NonNull FrameLayout previewCameraFlPreviewContainer, @NonNull ImageView previewCameraIv,
      @NonNull ImageView previewCameraIvResult, @NonNull PolygonView previewCameraPv,
      @NonNull PreviewView previewCameraPvCamera) {
    this.rootView = rootView;
    this.previewCameraBtnCrop = previewCameraBtnCrop;
    this.previewCameraBtnOpenAlbum = previewCameraBtnOpenAlbum;
    this.previewCameraCiv = previewCameraCiv;
    this.previewCameraFlPreviewContainer = previewCameraFlPreviewContainer;
    this.previewCameraIv = previewCameraIv;
    this.previewCameraIvResult = previewCameraIvResult;
    this.previewCameraPv = previewCameraPv;
    this.previewCameraPvCamera = previewCameraPvCamera;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityO5wangPreviewCameraBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build LayoutParams from, so the root's
    // layout_ attributes from the XML are not applied, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityO5wangPreviewCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout's own root instead of the
    // parent, and bind receives the right view. When parent is given, it only supplies
    // LayoutParams for the root.
    View root = inflater.inflate(R.layout.activity_o5wang_preview_camera, parent, false);
    // Attaching is done by hand here. A true attachToParent therefore needs a non-null parent, or
    // addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityO5wangPreviewCameraBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is assigned before each lookup, so when a lookup returns null and the break leaves the
    // block, id still holds that view's ID. Views are checked in this fixed order, and only the
    // first missing one is reported.
    missingId: {
      id = R.id.preview_camera_btn_crop;
      Button previewCameraBtnCrop = ViewBindings.findChildViewById(rootView, id);
      if (previewCameraBtnCrop == null) {
        break missingId;
      }

      id = R.id.preview_camera_btn_open_album;
      Button previewCameraBtnOpenAlbum = ViewBindings.findChildViewById(rootView, id);
      if (previewCameraBtnOpenAlbum == null) {
        break missingId;
      }

      id = R.id.preview_camera_civ;
      CropImageView2 previewCameraCiv = ViewBindings.findChildViewById(rootView, id);
      if (previewCameraCiv == null) {
        break missingId;
      }

      id = R.id.preview_camera_fl_preview_container;
      FrameLayout previewCameraFlPreviewContainer = ViewBindings.findChildViewById(rootView, id);
      if (previewCameraFlPreviewContainer == null) {
        break missingId;
      }

      id = R.id.preview_camera_iv;
      ImageView previewCameraIv = ViewBindings.findChildViewById(rootView, id);
      if (previewCameraIv == null) {
        break missingId;
      }

      id = R.id.preview_camera_iv_result;
      ImageView previewCameraIvResult = ViewBindings.findChildViewById(rootView, id);
      if (previewCameraIvResult == null) {
        break missingId;
      }

      id = R.id.preview_camera_pv;
      PolygonView previewCameraPv = ViewBindings.findChildViewById(rootView, id);
      if (previewCameraPv == null) {
        break missingId;
      }

      id = R.id.preview_camera_pv_camera;
      PreviewView previewCameraPvCamera = ViewBindings.findChildViewById(rootView, id);
      if (previewCameraPvCamera == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout; any other root type throws a
      // ClassCastException here.
      return new ActivityO5wangPreviewCameraBinding((FrameLayout) rootView, previewCameraBtnCrop,
          previewCameraBtnOpenAlbum, previewCameraCiv, previewCameraFlPreviewContainer,
          previewCameraIv, previewCameraIvResult, previewCameraPv, previewCameraPvCamera);
    }
    // getResourceName returns the full package:type/entry form, so a missing crop button gives a
    // message ending in id/preview_camera_btn_crop.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
