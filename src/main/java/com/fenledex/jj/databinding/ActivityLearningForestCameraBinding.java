package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

public final class ActivityLearningForestCameraBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView learningForestCameraCvPhotosThumb;

  @NonNull
  public final ImageView learningForestCameraIvAlbum;

  @NonNull
  public final ImageView learningForestCameraIvAnimationPhoto;

  @NonNull
  public final ImageView learningForestCameraIvBack;

  @NonNull
  public final ImageView learningForestCameraIvLight;

  @NonNull
  public final ImageView learningForestCameraIvPausedPhoto;

  @NonNull
  public final ImageView learningForestCameraIvPhotosThumb;

  @NonNull
  public final ImageView learningForestCameraIvTakePhoto;

  @NonNull
  public final PreviewView learningForestCameraPv;

  @NonNull
  public final TextView learningForestCameraTvPhotoCount;

  @NonNull
  public final TextView learningForestCameraTvPreview;

  @NonNull
  public final FrameLayout learningForestCameraVAlbum;

  @NonNull
  public final FrameLayout learningForestCameraVAnimation;

  @NonNull
  public final FrameLayout learningForestCameraVLight;

  @NonNull
  public final FrameLayout learningForestCameraVPhotos;

  private ActivityLearningForestCameraBinding(@NonNull FrameLayout rootView,
      @NonNull CardView learningForestCameraCvPhotosThumb,
      @NonNull ImageView learningForestCameraIvAlbum,
      @NonNull ImageView learningForestCameraIvAnimationPhoto,
      @NonNull ImageView learningForestCameraIvBack,
      @NonNull ImageView learningForestCameraIvLight,
      @NonNull ImageView learningForestCameraIvPausedPhoto,
      @NonNull ImageView learningForestCameraIvPhotosThumb,
      @NonNull ImageView learningForestCameraIvTakePhoto,
      @NonNull PreviewView learningForestCameraPv,
      @NonNull TextView learningForestCameraTvPhotoCount,
      @NonNull TextView learningForestCameraTvPreview,
      @NonNull FrameLayout learningForestCameraVAlbum,
      @NonNull FrameLayout learningForestCameraVAnimation,
      @NonNull FrameLayout learningForestCameraVLight,
      @NonNull FrameLayout learningForestCameraVPhotos) {
    this.rootView = rootView;
    this.learningForestCameraCvPhotosThumb = learningForestCameraCvPhotosThumb;
    this.learningForestCameraIvAlbum = learningForestCameraIvAlbum;
    this.learningForestCameraIvAnimationPhoto = learningForestCameraIvAnimationPhoto;
    this.learningForestCameraIvBack = learningForestCameraIvBack;
    this.learningForestCameraIvLight = learningForestCameraIvLight;
    this.learningForestCameraIvPausedPhoto = learningForestCameraIvPausedPhoto;
    this.learningForestCameraIvPhotosThumb = learningForestCameraIvPhotosThumb;
    this.learningForestCameraIvTakePhoto = learningForestCameraIvTakePhoto;
    this.learningForestCameraPv = learningForestCameraPv;
    this.learningForestCameraTvPhotoCount = learningForestCameraTvPhotoCount;
    this.learningForestCameraTvPreview = learningForestCameraTvPreview;
    this.learningForestCameraVAlbum = learningForestCameraVAlbum;
    this.learningForestCameraVAnimation = learningForestCameraVAnimation;
    this.learningForestCameraVLight = learningForestCameraVLight;
    this.learningForestCameraVPhotos = learningForestCameraVPhotos;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLearningForestCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLearningForestCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_learning_forest_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLearningForestCameraBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.learning_forest_camera_cv_photos_thumb;
      CardView learningForestCameraCvPhotosThumb = ViewBindings.findChildViewById(rootView, id);
      if (learningForestCameraCvPhotosThumb == null) {
        break missingId;
      }

      id = R.id.learning_forest_camera_iv_album;
      ImageView learningForestCameraIvAlbum = ViewBindings.findChildViewById(rootView, id);
      if (learningForestCameraIvAlbum == null) {
        break missingId;
      }

      id = R.id.learning_forest_camera_iv_animation_photo;
      ImageView learningForestCameraIvAnimationPhoto = ViewBindings.findChildViewById(rootView, id);
      if (learningForestCameraIvAnimationPhoto == null) {
        break missingId;
      }

      id = R.id.learning_forest_camera_iv_back;
      ImageView learningForestCameraIvBack = ViewBindings.findChildViewById(rootView, id);
      if (learningForestCameraIvBack == null) {
        break missingId;
      }

      id = R.id.learning_forest_camera_iv_light;
      ImageView learningForestCameraIvLight = ViewBindings.findChildViewById(rootView, id);
      if (learningForestCameraIvLight == null) {
        break missingId;
      }

      id = R.id.learning_forest_camera_iv_paused_photo;
      ImageView learningForestCameraIvPausedPhoto = ViewBindings.findChildViewById(rootView, id);
      if (learningForestCameraIvPausedPhoto == null) {
        break missingId;
      }

      id = R.id.learning_forest_camera_iv_photos_thumb;
      ImageView learningForestCameraIvPhotosThumb = ViewBindings.findChildViewById(rootView, id);
      if (learningForestCameraIvPhotosThumb == null) {
        break missingId;
      }

      id = R.id.learning_forest_camera_iv_take_photo;
      ImageView learningForestCameraIvTakePhoto = ViewBindings.findChildViewById(rootView, id);
      if (learningForestCameraIvTakePhoto == null) {
        break missingId;
      }

      id = R.id.learning_forest_camera_pv;
      PreviewView learningForestCameraPv = ViewBindings.findChildViewById(rootView, id);
      if (learningForestCameraPv == null) {
        break missingId;
      }

      id = R.id.learning_forest_camera_tv_photo_count;
      TextView learningForestCameraTvPhotoCount = ViewBindings.findChildViewById(rootView, id);
      if (learningForestCameraTvPhotoCount == null) {
        break missingId;
      }

      id = R.id.learning_forest_camera_tv_preview;
      TextView learningForestCameraTvPreview = ViewBindings.findChildViewById(rootView, id);
      if (learningForestCameraTvPreview == null) {
        break missingId;
      }

      id = R.id.learning_forest_camera_v_album;
      FrameLayout learningForestCameraVAlbum = ViewBindings.findChildViewById(rootView, id);
      if (learningForestCameraVAlbum == null) {
        break missingId;
      }

      id = R.id.learning_forest_camera_v_animation;
      FrameLayout learningForestCameraVAnimation = ViewBindings.findChildViewById(rootView, id);
      if (learningForestCameraVAnimation == null) {
        break missingId;
      }

      id = R.id.learning_forest_camera_v_light;
      FrameLayout learningForestCameraVLight = ViewBindings.findChildViewById(rootView, id);
      if (learningForestCameraVLight == null) {
        break missingId;
      }

      id = R.id.learning_forest_camera_v_photos;
      FrameLayout learningForestCameraVPhotos = ViewBindings.findChildViewById(rootView, id);
      if (learningForestCameraVPhotos == null) {
        break missingId;
      }

      return new ActivityLearningForestCameraBinding((FrameLayout) rootView,
          learningForestCameraCvPhotosThumb,
          learningForestCameraIvAlbum,
          learningForestCameraIvAnimationPhoto,
          learningForestCameraIvBack,
          learningForestCameraIvLight,
          learningForestCameraIvPausedPhoto,
          learningForestCameraIvPhotosThumb,
          learningForestCameraIvTakePhoto,
          learningForestCameraPv,
          learningForestCameraTvPhotoCount,
          learningForestCameraTvPreview,
          learningForestCameraVAlbum,
          learningForestCameraVAnimation,
          learningForestCameraVLight,
          learningForestCameraVPhotos);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
