/*
 * Binds the views of the activity_upload_book_cip layout to typed final fields, so callers can
 * reach them without doing their own lookups. Callers get an instance in one of two ways: inflate,
 * which inflates the layout and hands its root to bind, or a direct call to bind on a root that
 * already exists. bind resolves eleven ids in a fixed order. It calls the private constructor only
 * once every view was found; otherwise it throws, naming the first id it could not find.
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

public final class ActivityUploadBookCipBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot. bind casts the view it receives to LinearLayout, so a
   * root of any other type fails there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public view field is assigned once in the constructor and is never null, because bind
   * builds an instance only after all eleven lookups return a view.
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
   * Private, so bind is the only way to get an instance, and it passes only views already checked
   * for null.
   */
  private ActivityUploadBookCipBinding(@NonNull LinearLayout rootView,
      @NonNull CardView uploadBookCoverCipToolbarCvPhoto,
      @NonNull ImageView uploadBookCoverCipToolbarIvBack,
      @NonNull ImageView uploadBookCoverCipToolbarIvPhoto,
      @NonNull TextView uploadBookCoverCipToolbarTvCurrentStep,
      @NonNull TextView uploadBookCoverCipToolbarTvCurrentStepName,
      @NonNull TextView uploadBookCoverCipToolbarTvNext,
      @NonNull TextView uploadBookCoverCipToolbarTvNotice,
      @NonNull TextView uploadBookCoverCipToolbarTvPhotoNotice,
      @NonNull FrameLayout uploadBookCoverCipToolbarVPhoto,
      @NonNull TextView uploadBookCoverCipTvOpenAlbum,
      @NonNull TextView uploadBookCoverCipTvOpenCamera) {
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
   * Same as inflate(inflater, null, false): the root is created with no parent and is left
   * unattached, so the caller must place it.
   */
  @NonNull
  public static ActivityUploadBookCipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUploadBookCipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent only shapes the root's layout params.
    // Attaching, when asked, happens through addView below, so a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_upload_book_cip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the eleven views under rootView in field order, through
   * ViewBindings.findChildViewById. Each found view is assigned to its field's declared type, so
   * the layout's view with that id must be of that type.
   */
  @NonNull
  public static ActivityUploadBookCipBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with id holding its resource id.
    int id;
    missingId: {
      id = R.id.upload_book_cover_cip_toolbar_cv_photo;
      CardView uploadBookCoverCipToolbarCvPhoto = ViewBindings.findChildViewById(rootView, id);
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
      // Example: if the CardView and both ImageViews are found but no view carries
      // upload_book_cover_cip_toolbar_tv_current_step, the block is left here with id set to that
      // constant. The seven later lookups never run, and the message names that id.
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

      // Reached only when all eleven lookups succeeded. Argument order must match the
      // constructor's parameters: many neighbors are TextViews, so a swapped pair would still
      // compile but bind the wrong views.
      return new ActivityUploadBookCipBinding((LinearLayout) rootView,
          uploadBookCoverCipToolbarCvPhoto, uploadBookCoverCipToolbarIvBack,
          uploadBookCoverCipToolbarIvPhoto, uploadBookCoverCipToolbarTvCurrentStep,
          uploadBookCoverCipToolbarTvCurrentStepName, uploadBookCoverCipToolbarTvNext,
          uploadBookCoverCipToolbarTvNotice, uploadBookCoverCipToolbarTvPhotoNotice,
          uploadBookCoverCipToolbarVPhoto, uploadBookCoverCipTvOpenAlbum,
          uploadBookCoverCipTvOpenCamera);
    }
    // getResourceName turns the integer id into its package:type/entry name, for example one
    // ending in id/upload_book_cover_cip_tv_open_camera when the last lookup failed. The message
    // therefore names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
