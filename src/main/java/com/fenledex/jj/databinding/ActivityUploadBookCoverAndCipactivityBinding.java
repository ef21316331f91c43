/*
 * Inflates or wraps the upload-cover-and-CIP layout and holds typed references to its eleven
 * required child views plus the LinearLayout root. Both inflate overloads funnel into bind, which
 * resolves every id in a fixed order and either builds the binding or throws naming the first id
 * it could not find. Callers read the public final fields afterwards and hand getRoot() to
 * whatever hosts the layout.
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

public final class ActivityUploadBookCoverAndCipactivityBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot(), so callers reach the root as a LinearLayout
   * without a cast.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public view field is final and set once by the private constructor, which bind calls only
   * after every lookup succeeded, so none of these fields is ever null on a returned binding.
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
   * Private so instances come only from bind, which guarantees all twelve arguments are non-null
   * before this runs.
   */
  private ActivityUploadBookCoverAndCipactivityBinding(@NonNull LinearLayout rootView,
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
   * Convenience form with no parent: the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static ActivityUploadBookCoverAndCipactivityBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUploadBookCoverAndCipactivityBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attaching; the parent, if given, still supplies
    // layout params, and attaching is done by hand on the next lines.
    View root = inflater.inflate(R.layout.activity_upload_book_cover_and_cipactivity, parent, false);
    // A true attachToParent with a null parent reaches parent.addView and throws, so callers that
    // attach must pass a real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after attaching, so a missing view still throws even though the root is
    // already in the parent.
    return bind(root);
  }

  /**
   * Usable on a view inflated elsewhere; rootView must be a LinearLayout containing all eleven
   * ids, or this throws.
   */
  @NonNull
  public static ActivityUploadBookCoverAndCipactivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // The labeled block lets any failed lookup break straight to the throw below, skipping the
    // return; reaching the end of the block normally is impossible because it ends in return.
    missingId: {
      id = R.id.upload_book_cover_cip_toolbar_cv_photo;
      CardView uploadBookCoverCipToolbarCvPhoto = ViewBindings.findChildViewById(rootView, id);
      // Checks run in declaration order, so only the first absent view is reported; if, say, the
      // current-step-name TextView is missing, the first four pass, id holds its resource id, and
      // the break fires on this fifth check.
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

      // The cast throws ClassCastException if the root is any other view type, even when every
      // child was found.
      return new ActivityUploadBookCoverAndCipactivityBinding((LinearLayout) rootView,
          uploadBookCoverCipToolbarCvPhoto, uploadBookCoverCipToolbarIvBack,
          uploadBookCoverCipToolbarIvPhoto, uploadBookCoverCipToolbarTvCurrentStep,
          uploadBookCoverCipToolbarTvCurrentStepName, uploadBookCoverCipToolbarTvNext,
          uploadBookCoverCipToolbarTvNotice, uploadBookCoverCipToolbarTvPhotoNotice,
          uploadBookCoverCipToolbarVPhoto, uploadBookCoverCipTvOpenAlbum,
          uploadBookCoverCipTvOpenCamera);
    }
    // getResourceName turns the int id into a readable "package:type/entry" string, so the message
    // names the layout id that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
