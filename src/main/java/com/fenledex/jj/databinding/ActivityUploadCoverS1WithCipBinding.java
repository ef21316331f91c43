/*
 * Binds the activity_upload_cover_s1_with_cip layout the same way as the plain cover binding, but
 * it tracks ten views. These are four ImageViews, two LinearLayout containers, the toolbar and
 * three TextViews, with no step-number TextView. inflate produces the root, and bind resolves
 * every id against it in declaration order. The private constructor stores the results in final
 * fields that getRoot and callers read directly.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

public final class ActivityUploadCoverS1WithCipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView uploadCoverS1IvBack;

  @NonNull
  public final ImageView uploadCoverS1IvDisplayCip1;

  @NonNull
  public final ImageView uploadCoverS1IvDisplayCover;

  @NonNull
  public final ImageView uploadCoverS1IvDisplayCover1;

  @NonNull
  public final LinearLayout uploadCoverS1LlDisplayCip1;

  @NonNull
  public final LinearLayout uploadCoverS1LlDisplayCover1;

  @NonNull
  public final Toolbar uploadCoverS1Toolbar;

  @NonNull
  public final TextView uploadCoverS1TvChooseFromAlbum;

  @NonNull
  public final TextView uploadCoverS1TvChooseFromCamera;

  @NonNull
  public final TextView uploadCoverS1TvNext;

  /**
   * Four ImageView parameters sit side by side, so swapping two still compiles; the order here
   * must stay in step with the call in bind.
   */
  private ActivityUploadCoverS1WithCipBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView uploadCoverS1IvBack, @NonNull ImageView uploadCoverS1IvDisplayCip1,
      @NonNull ImageView uploadCoverS1IvDisplayCover,
      @NonNull ImageView uploadCoverS1IvDisplayCover1,
      @NonNull LinearLayout uploadCoverS1LlDisplayCip1,
      @NonNull LinearLayout uploadCoverS1LlDisplayCover1, @NonNull Toolbar uploadCoverS1Toolbar,
      @NonNull TextView uploadCoverS1TvChooseFromAlbum,
      @NonNull TextView uploadCoverS1TvChooseFromCamera, @NonNull TextView uploadCoverS1TvNext) {
    this.rootView = rootView;
    this.uploadCoverS1IvBack = uploadCoverS1IvBack;
    this.uploadCoverS1IvDisplayCip1 = uploadCoverS1IvDisplayCip1;
    this.uploadCoverS1IvDisplayCover = uploadCoverS1IvDisplayCover;
    this.uploadCoverS1IvDisplayCover1 = uploadCoverS1IvDisplayCover1;
    this.uploadCoverS1LlDisplayCip1 = uploadCoverS1LlDisplayCip1;
    this.uploadCoverS1LlDisplayCover1 = uploadCoverS1LlDisplayCover1;
    this.uploadCoverS1Toolbar = uploadCoverS1Toolbar;
    this.uploadCoverS1TvChooseFromAlbum = uploadCoverS1TvChooseFromAlbum;
    this.uploadCoverS1TvChooseFromCamera = uploadCoverS1TvChooseFromCamera;
    this.uploadCoverS1TvNext = uploadCoverS1TvNext;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUploadCoverS1WithCipBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation, equivalent to passing a null parent and false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUploadCoverS1WithCipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Adding the view happens below, so root is
    // always the inflated layout and never the parent.
    View root = inflater.inflate(R.layout.activity_upload_cover_s1_with_cip, parent, false);
    if (attachToParent) {
      // Requires parent to be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUploadCoverS1WithCipBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.upload_cover_s1_iv_back;
      ImageView uploadCoverS1IvBack = ViewBindings.findChildViewById(rootView, id);
      if (uploadCoverS1IvBack == null) {
        break missingId;
      }

      id = R.id.upload_cover_s1_iv_display_cip1;
      ImageView uploadCoverS1IvDisplayCip1 = ViewBindings.findChildViewById(rootView, id);
      if (uploadCoverS1IvDisplayCip1 == null) {
        break missingId;
      }

      id = R.id.upload_cover_s1_iv_display_cover;
      ImageView uploadCoverS1IvDisplayCover = ViewBindings.findChildViewById(rootView, id);
      if (uploadCoverS1IvDisplayCover == null) {
        break missingId;
      }

      id = R.id.upload_cover_s1_iv_display_cover1;
      ImageView uploadCoverS1IvDisplayCover1 = ViewBindings.findChildViewById(rootView, id);
      if (uploadCoverS1IvDisplayCover1 == null) {
        break missingId;
      }

      id = R.id.upload_cover_s1_ll_display_cip1;
      // A view found under this id but of another class fails the implicit cast to LinearLayout
      // here with ClassCastException, not with the missing-view message below.
      LinearLayout uploadCoverS1LlDisplayCip1 = ViewBindings.findChildViewById(rootView, id);
      if (uploadCoverS1LlDisplayCip1 == null) {
        break missingId;
      }

      id = R.id.upload_cover_s1_ll_display_cover1;
      LinearLayout uploadCoverS1LlDisplayCover1 = ViewBindings.findChildViewById(rootView, id);
      if (uploadCoverS1LlDisplayCover1 == null) {
        break missingId;
      }

      id = R.id.upload_cover_s1_toolbar;
      Toolbar uploadCoverS1Toolbar = ViewBindings.findChildViewById(rootView, id);
      if (uploadCoverS1Toolbar == null) {
        break missingId;
      }

      id = R.id.upload_cover_s1_tv_choose_from_album;
      TextView uploadCoverS1TvChooseFromAlbum = ViewBindings.findChildViewById(rootView, id);
      if (uploadCoverS1TvChooseFromAlbum == null) {
        break missingId;
      }

      id = R.id.upload_cover_s1_tv_choose_from_camera;
      TextView uploadCoverS1TvChooseFromCamera = ViewBindings.findChildViewById(rootView, id);
      if (uploadCoverS1TvChooseFromCamera == null) {
        break missingId;
      }

      id = R.id.upload_cover_s1_tv_next;
      TextView uploadCoverS1TvNext = ViewBindings.findChildViewById(rootView, id);
      if (uploadCoverS1TvNext == null) {
        break missingId;
      }

      // The cast needs rootView to be a LinearLayout, the same root type getRoot promises.
      return new ActivityUploadCoverS1WithCipBinding((LinearLayout) rootView, uploadCoverS1IvBack,
          uploadCoverS1IvDisplayCip1, uploadCoverS1IvDisplayCover, uploadCoverS1IvDisplayCover1,
          uploadCoverS1LlDisplayCip1, uploadCoverS1LlDisplayCover1, uploadCoverS1Toolbar,
          uploadCoverS1TvChooseFromAlbum, uploadCoverS1TvChooseFromCamera, uploadCoverS1TvNext);
    }
    // The label and this String share the name missingId without clashing, because Java keeps
    // statement labels apart from variable names. If the id has no resource entry, getResourceName
    // throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
