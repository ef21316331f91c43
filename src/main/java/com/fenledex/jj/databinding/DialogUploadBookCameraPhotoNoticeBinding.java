/*
 * Wraps the dialog_upload_book_camera_photo_notice layout in typed fields: a FrameLayout root with
 * one ImageView and two TextViews. Both inflate overloads inflate the layout and pass its root to
 * bind. bind finds each child by id, then either builds the object or throws a
 * NullPointerException naming the first id it could not find. Callers then reach the views through
 * the public final fields and the root through getRoot.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

/**
 * The constructor is private, so objects come only from bind, and every field is non-null once an
 * object exists.
 */
public final class DialogUploadBookCameraPhotoNoticeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView previewPhotoIvPhoto;

  @NonNull
  public final TextView previewPhotoTvContinue;

  @NonNull
  public final TextView previewPhotoTvRetry;

  private DialogUploadBookCameraPhotoNoticeBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView previewPhotoIvPhoto, @NonNull TextView previewPhotoTvContinue,
      @NonNull TextView previewPhotoTvRetry) {
    this.rootView = rootView;
    this.previewPhotoIvPhoto = previewPhotoIvPhoto;
    this.previewPhotoTvContinue = previewPhotoTvContinue;
    this.previewPhotoTvRetry = previewPhotoTvRetry;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUploadBookCameraPhotoNoticeBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUploadBookCameraPhotoNoticeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than the parent, and bind
    // needs that root; the parent, if given, only supplies layout params.
    View root = inflater.inflate(R.layout.dialog_upload_book_camera_photo_notice, parent, false);
    // Attaching needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUploadBookCameraPhotoNoticeBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.preview_photo_iv_photo;
      ImageView previewPhotoIvPhoto = ViewBindings.findChildViewById(rootView, id);
      if (previewPhotoIvPhoto == null) {
        break missingId;
      }

      id = R.id.preview_photo_tv_continue;
      TextView previewPhotoTvContinue = ViewBindings.findChildViewById(rootView, id);
      if (previewPhotoTvContinue == null) {
        break missingId;
      }

      id = R.id.preview_photo_tv_retry;
      TextView previewPhotoTvRetry = ViewBindings.findChildViewById(rootView, id);
      if (previewPhotoTvRetry == null) {
        break missingId;
      }

      // The cast throws ClassCastException when rootView is not a FrameLayout.
      return new DialogUploadBookCameraPhotoNoticeBinding((FrameLayout) rootView,
          previewPhotoIvPhoto, previewPhotoTvContinue, previewPhotoTvRetry);
    }
    // getResourceName gives the form package:type/entry, for example
    // com.fenledex.jj:id/preview_photo_tv_retry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
