/*
 * Wraps the upload-book-cover layout and binds eleven required child views by id, plus its
 * LinearLayout root. It looks up the same ids, into the same field names and types, as the
 * cover-and-CIP binding, but inflates a different layout resource. Each inflate overload ends in
 * bind, which checks each id in turn and either constructs the binding or throws a
 * NullPointerException naming the first missing id.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

public final class ActivityUploadBookCoverBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot() already typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Like every view field here, assigned once in the constructor and never null once bind returns,
   * since bind refuses to construct with a missing view.
   */
  @NonNull
  public final CardView uploadBookCoverCipToolbarCvPhoto;

  @NonNull
  public final ImageView uploadBookCoverCipToolbarIvBack;

  @NonNull
  public final ImageView uploadBookCoverCipToolbarIvPhoto;

  @NonNull
  public final TextView uploadBookCoverCipToolbarTvCurrentStep;

  @NonNull
  public final TextView uploadBookCoverCipToolbarTvCurrentStepName;

  @NonNull
  public final TextView uploadBookCoverCipToolbarTvNext;

  @NonNull
  public final TextView uploadBookCoverCipToolbarTvNotice;

  @NonNull
  public final TextView uploadBookCoverCipToolbarTvPhotoNotice;

  @NonNull
  public final FrameLayout uploadBookCoverCipToolbarVPhoto;

  @NonNull
  public final TextView uploadBookCoverCipTvOpenAlbum;

  @NonNull
  public final TextView uploadBookCoverCipTvOpenCamera;

  /**
   * Reachable only through bind, after all eleven child lookups have produced non-null views.
   */
  private ActivityUploadBookCoverBinding(@NonNull LinearLayout rootView,
      @NonNull CardView uploadBookCoverCipToolbarCvPhoto,
      @NonNull ImageView uploadBookCoverCipToolbarIvBack,
      @NonNull ImageView uploadBookCoverCipToolbarIvPhoto,
      @NonNull TextView uploadBookCoverCipToolbarTvCurrentStep,
      @NonNull TextView uploadBookCoverCipToolbarTvCurrentStepName,
      @NonNull TextView uploadBookCoverCipToolbarTvNext,
      @NonNull TextView uploadBookCoverCipToolbarTvNotice,
      @NonNull TextView uploadBookCoverCipToolbarTvPhotoNotice,
      @NonNull FrameLayout uploadBookCoverCipToolbarVPhoto,
      @NonNull TextView uploadBookCoverCipTvOpenAlbum, @NonNull TextView uploadBookCoverCipTvOpenCamera) {
    this.rootView = rootView;
    this.uploadBookCoverCipToolbarCvPhoto = uploadBookCoverCipToolbarCvPhoto;
    this.uploadBookCoverCipToolbarIvBack = uploadBookCoverCipToolbarIvBack;
    this.uploadBookCoverCipToolbarIvPhoto = uploadBookCoverCipToolbarIvPhoto;
    this.uploadBookCoverCipToolbarTvCurrentStep = uploadBookCoverCipToolbarTvCurrentStep;
    this.uploadBookCoverCipToolbarTvCurrentStepName = uploadBookCoverCipToolbarTvCurrentStepName;
    this.uploadBookCoverCipToolbarTvNext = uploadBookCoverCipToolbarTvNext;
    this.uploadBookCoverCipToolbarTvNotice = uploadBookCoverCipToolbarTvNotice;
    this.uploadBookCoverCipToolbarTvPhotoNotice = uploadBookCoverCipToolbarTvPhotoNotice;
    this.uploadBookCoverCipToolbarVPhoto = uploadBookCoverCipToolbarVPhoto;
    this.uploadBookCoverCipTvOpenAlbum = uploadBookCoverCipTvOpenAlbum;
    this.uploadBookCoverCipTvOpenCamera = uploadBookCoverCipTvOpenCamera;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no container, so the root is left detached and without parent-derived layout
   * params.
   */
  @NonNull
  public static ActivityUploadBookCoverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUploadBookCoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params here; attachment is deferred to the explicit
    // addView below.
    View root = inflater.inflate(R.layout.activity_upload_book_cover, parent, false);
    // attachToParent true with a null parent fails at addView, so attaching requires a non-null
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Attachment happens before binding, so a bind failure can leave an already-attached root
    // behind.
    return bind(root);
  }

  /**
   * Binds an existing view tree; it must be a LinearLayout holding all eleven ids, otherwise an
   * exception is thrown.
   */
  @NonNull
  public static ActivityUploadBookCoverBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // Any failed lookup breaks out of this block to the throw; the only normal exit is the return
    // at its end.
    missingId: {
      id = R.id.upload_book_cover_cip_toolbar_cv_photo;
      CardView uploadBookCoverCipToolbarCvPhoto = ViewBindings.findChildViewById(rootView, id);
      // Lookups run in a fixed order and stop at the first null, so a layout missing both the
      // album and camera TextViews reports only the album id.
      if (uploadBookCoverCipToolbarCvPhoto == null) {
        break missingId;
      }

      id = R.id.upload_book_cover_cip_toolbar_iv_back;
      ImageView uploadBookCoverCipToolbarIvBack = ViewBindings.findChildViewById(rootView, id);
      if (uploadBookCoverCipToolbarIvBack == null) {
        break missingId;
      }

      id = R.id.upload_book_cover_cip_toolbar_iv_photo;
      ImageView uploadBookCoverCipToolbarIvPhoto = ViewBindings.findChildViewById(rootView, id);
      if (uploadBookCoverCipToolbarIvPhoto == null) {
        break missingId;
      }

      id = R.id.upload_book_cover_cip_toolbar_tv_current_step;
      TextView uploadBookCoverCipToolbarTvCurrentStep = ViewBindings.findChildViewById(rootView, id);
      if (uploadBookCoverCipToolbarTvCurrentStep == null) {
        break missingId;
      }

      id = R.id.upload_book_cover_cip_toolbar_tv_current_step_name;
      TextView uploadBookCoverCipToolbarTvCurrentStepName = ViewBindings.findChildViewById(rootView, id);
      if (uploadBookCoverCipToolbarTvCurrentStepName == null) {
        break missingId;
      }

      id = R.id.upload_book_cover_cip_toolbar_tv_next;
      TextView uploadBookCoverCipToolbarTvNext = ViewBindings.findChildViewById(rootView, id);
      if (uploadBookCoverCipToolbarTvNext == null) {
        break missingId;
      }

      id = R.id.upload_book_cover_cip_toolbar_tv_notice;
      TextView uploadBookCoverCipToolbarTvNotice = ViewBindings.findChildViewById(rootView, id);
      if (uploadBookCoverCipToolbarTvNotice == null) {
        break missingId;
      }

      id = R.id.upload_book_cover_cip_toolbar_tv_photo_notice;
      TextView uploadBookCoverCipToolbarTvPhotoNotice = ViewBindings.findChildViewById(rootView, id);
      if (uploadBookCoverCipToolbarTvPhotoNotice == null) {
        break missingId;
      }

      id = R.id.upload_book_cover_cip_toolbar_v_photo;
      FrameLayout uploadBookCoverCipToolbarVPhoto = ViewBindings.findChildViewById(rootView, id);
      if (uploadBookCoverCipToolbarVPhoto == null) {
        break missingId;
      }

      id = R.id.upload_book_cover_cip_tv_open_album;
      TextView uploadBookCoverCipTvOpenAlbum = ViewBindings.findChildViewById(rootView, id);
      if (uploadBookCoverCipTvOpenAlbum == null) {
        break missingId;
      }

      id = R.id.upload_book_cover_cip_tv_open_camera;
      TextView uploadBookCoverCipTvOpenCamera = ViewBindings.findChildViewById(rootView, id);
      if (uploadBookCoverCipTvOpenCamera == null) {
        break missingId;
      }

      // A non-LinearLayout root throws ClassCastException here despite all children having been
      // found.
      return new ActivityUploadBookCoverBinding((LinearLayout) rootView,
          uploadBookCoverCipToolbarCvPhoto, uploadBookCoverCipToolbarIvBack,
          uploadBookCoverCipToolbarIvPhoto, uploadBookCoverCipToolbarTvCurrentStep,
          uploadBookCoverCipToolbarTvCurrentStepName, uploadBookCoverCipToolbarTvNext,
          uploadBookCoverCipToolbarTvNotice, uploadBookCoverCipToolbarTvPhotoNotice,
          uploadBookCoverCipToolbarVPhoto, uploadBookCoverCipTvOpenAlbum,
          uploadBookCoverCipTvOpenCamera);
    }
    // Converts the recorded numeric id into its resource name for the message, so the failure
    // identifies the absent view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
