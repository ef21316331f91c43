/*
 * Binds fourteen views of the activity_upload_book_contents layout to typed final fields.
 * Instances come only from bind, called directly on an existing root or by inflate after it
 * inflates the layout. bind resolves each id in field order and either builds the binding or
 * throws, naming the first id not found. Most of these ids are the same R.id constants that
 * ActivityUploadBookCipBinding looks up, but each binding searches only under the root it is
 * given, so the two layouts do not interfere. Unlike that binding, this one has no CardView or
 * photo ImageView, and it adds more FrameLayouts, two more TextViews and a SafelyViewPager.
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
import com.jj.o5wang.bookinfo.widget.SafelyViewPager;

public final class ActivityUploadBookContentsBinding implements ViewBinding {
  /**
   * Root view passed to bind and cast there to LinearLayout; getRoot returns this same object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView uploadBookCoverCipToolbarIvBack;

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

  /**
   * This FrameLayout and uploadBookCoverCipToolbarVPhotoRoot below are looked up by separate ids,
   * and bind requires both, so the layout must contain each one.
   */
  @NonNull
  public final FrameLayout uploadBookCoverCipToolbarVPhoto;

  @NonNull
  public final FrameLayout uploadBookCoverCipToolbarVPhotoRoot;

  @NonNull
  public final TextView uploadBookCoverCipTvOpenAlbum;

  @NonNull
  public final TextView uploadBookCoverCipTvOpenCamera;

  @NonNull
  public final FrameLayout uploadBookCoverCipVPhotos;

  @NonNull
  public final TextView uploadBookCoverCipVPhotosTvDelete;

  @NonNull
  public final TextView uploadBookCoverCipVPhotosTvPageIndicator;

  /**
   * Typed as SafelyViewPager from com.jj.o5wang.bookinfo.widget, so the view with this id in the
   * layout must be that class or a subclass for the assignment in bind to succeed.
   */
  @NonNull
  public final SafelyViewPager uploadBookCoverCipVpPhotos;

  /**
   * Private constructor taking the root plus fourteen views. bind is its only caller and passes
   * them already null-checked.
   */
  private ActivityUploadBookContentsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView uploadBookCoverCipToolbarIvBack,
      @NonNull TextView uploadBookCoverCipToolbarTvCurrentStep,
      @NonNull TextView uploadBookCoverCipToolbarTvCurrentStepName,
      @NonNull TextView uploadBookCoverCipToolbarTvNext,
      @NonNull TextView uploadBookCoverCipToolbarTvNotice,
      @NonNull TextView uploadBookCoverCipToolbarTvPhotoNotice,
      @NonNull FrameLayout uploadBookCoverCipToolbarVPhoto,
      @NonNull FrameLayout uploadBookCoverCipToolbarVPhotoRoot,
      @NonNull TextView uploadBookCoverCipTvOpenAlbum, @NonNull TextView uploadBookCoverCipTvOpenCamera,
      @NonNull FrameLayout uploadBookCoverCipVPhotos,
      @NonNull TextView uploadBookCoverCipVPhotosTvDelete,
      @NonNull TextView uploadBookCoverCipVPhotosTvPageIndicator,
      @NonNull SafelyViewPager uploadBookCoverCipVpPhotos) {
    this.rootView = rootView;
    this.uploadBookCoverCipToolbarIvBack = uploadBookCoverCipToolbarIvBack;
    this.uploadBookCoverCipToolbarTvCurrentStep = uploadBookCoverCipToolbarTvCurrentStep;
    this.uploadBookCoverCipToolbarTvCurrentStepName = uploadBookCoverCipToolbarTvCurrentStepName;
    this.uploadBookCoverCipToolbarTvNext = uploadBookCoverCipToolbarTvNext;
    this.uploadBookCoverCipToolbarTvNotice = uploadBookCoverCipToolbarTvNotice;
    this.uploadBookCoverCipToolbarTvPhotoNotice = uploadBookCoverCipToolbarTvPhotoNotice;
    this.uploadBookCoverCipToolbarVPhoto = uploadBookCoverCipToolbarVPhoto;
    this.uploadBookCoverCipToolbarVPhotoRoot = uploadBookCoverCipToolbarVPhotoRoot;
    this.uploadBookCoverCipTvOpenAlbum = uploadBookCoverCipTvOpenAlbum;
    this.uploadBookCoverCipTvOpenCamera = uploadBookCoverCipTvOpenCamera;
    this.uploadBookCoverCipVPhotos = uploadBookCoverCipVPhotos;
    this.uploadBookCoverCipVPhotosTvDelete = uploadBookCoverCipVPhotosTvDelete;
    this.uploadBookCoverCipVPhotosTvPageIndicator = uploadBookCoverCipVPhotosTvPageIndicator;
    this.uploadBookCoverCipVpPhotos = uploadBookCoverCipVpPhotos;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUploadBookContentsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is created with no parent and left
    // unattached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUploadBookContentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent only shapes the root's layout params.
    // Real attachment happens through addView when attachToParent is true, which then requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_upload_book_contents, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so a missing view throws while the root is already inside
    // parent.
    return bind(root);
  }

  /**
   * Walks the fourteen ids in field order, from the toolbar back ImageView to the SafelyViewPager.
   * Each found view is assigned to its declared type through ViewBindings.findChildViewById.
   */
  @NonNull
  public static ActivityUploadBookContentsBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with id holding its resource id.
    int id;
    missingId: {
      id = R.id.upload_book_cover_cip_toolbar_iv_back;
      ImageView uploadBookCoverCipToolbarIvBack = ViewBindings.findChildViewById(rootView, id);
      if (uploadBookCoverCipToolbarIvBack == null) {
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

      // A layout that has upload_book_cover_cip_toolbar_v_photo but not this root id fails here.
      // For example, with the first seven views present, id is left at
      // R.id.upload_book_cover_cip_toolbar_v_photo_root and the six later lookups never run.
      id = R.id.upload_book_cover_cip_toolbar_v_photo_root;
      FrameLayout uploadBookCoverCipToolbarVPhotoRoot = ViewBindings.findChildViewById(rootView, id);
      if (uploadBookCoverCipToolbarVPhotoRoot == null) {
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

      id = R.id.upload_book_cover_cip_v_photos;
      FrameLayout uploadBookCoverCipVPhotos = ViewBindings.findChildViewById(rootView, id);
      if (uploadBookCoverCipVPhotos == null) {
        break missingId;
      }

      id = R.id.upload_book_cover_cip_v_photos_tv_delete;
      TextView uploadBookCoverCipVPhotosTvDelete = ViewBindings.findChildViewById(rootView, id);
      if (uploadBookCoverCipVPhotosTvDelete == null) {
        break missingId;
      }

      id = R.id.upload_book_cover_cip_v_photos_tv_page_indicator;
      TextView uploadBookCoverCipVPhotosTvPageIndicator = ViewBindings.findChildViewById(rootView, id);
      if (uploadBookCoverCipVPhotosTvPageIndicator == null) {
        break missingId;
      }

      // The last lookup; finding it means every earlier check passed, so the return below is
      // reached.
      id = R.id.upload_book_cover_cip_vp_photos;
      SafelyViewPager uploadBookCoverCipVpPhotos = ViewBindings.findChildViewById(rootView, id);
      if (uploadBookCoverCipVpPhotos == null) {
        break missingId;
      }

      // Argument order must follow the constructor's parameters exactly. Many neighbors are
      // TextViews or FrameLayouts, so a swapped pair would still compile but bind the wrong views.
      return new ActivityUploadBookContentsBinding((LinearLayout) rootView,
          uploadBookCoverCipToolbarIvBack, uploadBookCoverCipToolbarTvCurrentStep,
          uploadBookCoverCipToolbarTvCurrentStepName, uploadBookCoverCipToolbarTvNext,
          uploadBookCoverCipToolbarTvNotice, uploadBookCoverCipToolbarTvPhotoNotice,
          uploadBookCoverCipToolbarVPhoto, uploadBookCoverCipToolbarVPhotoRoot,
          uploadBookCoverCipTvOpenAlbum, uploadBookCoverCipTvOpenCamera, uploadBookCoverCipVPhotos,
          uploadBookCoverCipVPhotosTvDelete, uploadBookCoverCipVPhotosTvPageIndicator,
          uploadBookCoverCipVpPhotos);
    }
    // The id left by the break is turned into its package:type/entry resource name and thrown in a
    // NullPointerException, so a partly filled binding is never returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
