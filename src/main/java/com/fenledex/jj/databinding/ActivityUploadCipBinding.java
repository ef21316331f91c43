/*
 * Holds typed, non-null references to the seven child views of the activity_upload_cip layout,
 * whose top view is a LinearLayout: two ImageViews, an AndroidX appcompat Toolbar and four
 * TextViews. Views are obtained through inflate or bind. bind searches rootView for each id in the
 * order listed and throws on the first absent one. Only if every id is found does it construct the
 * binding, so every field of a returned instance refers to a view in that tree.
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

public final class ActivityUploadCipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Field names are the camel-case forms of the upload_cover_s1_ ids they are bound to, for
   * example uploadCoverS1IvBack for upload_cover_s1_iv_back.
   */
  @NonNull
  public final ImageView uploadCoverS1IvBack;

  @NonNull
  public final ImageView uploadCoverS1IvDisplayCover;

  @NonNull
  public final Toolbar uploadCoverS1Toolbar;

  @NonNull
  public final TextView uploadCoverS1TvChooseFromAlbum;

  @NonNull
  public final TextView uploadCoverS1TvChooseFromCamera;

  @NonNull
  public final TextView uploadCoverS1TvNext;

  @NonNull
  public final TextView uploadCoverS1TvStepNum;

  /**
   * Only bind calls this constructor, and only after each view has been found, which is what lets
   * every field be declared non-null.
   */
  private ActivityUploadCipBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView uploadCoverS1IvBack, @NonNull ImageView uploadCoverS1IvDisplayCover,
      @NonNull Toolbar uploadCoverS1Toolbar, @NonNull TextView uploadCoverS1TvChooseFromAlbum,
      @NonNull TextView uploadCoverS1TvChooseFromCamera, @NonNull TextView uploadCoverS1TvNext,
      @NonNull TextView uploadCoverS1TvStepNum) {
    this.rootView = rootView;
    this.uploadCoverS1IvBack = uploadCoverS1IvBack;
    this.uploadCoverS1IvDisplayCover = uploadCoverS1IvDisplayCover;
    this.uploadCoverS1Toolbar = uploadCoverS1Toolbar;
    this.uploadCoverS1TvChooseFromAlbum = uploadCoverS1TvChooseFromAlbum;
    this.uploadCoverS1TvChooseFromCamera = uploadCoverS1TvChooseFromCamera;
    this.uploadCoverS1TvNext = uploadCoverS1TvNext;
    this.uploadCoverS1TvStepNum = uploadCoverS1TvStepNum;
  }

  /**
   * Returns the LinearLayout that bind received; attach this view for the bound children to
   * appear.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, then binds.
   */
  @NonNull
  public static ActivityUploadCipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUploadCipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned view is the layout's own LinearLayout; the
    // optional parent contributes only layout params, and attachment, if requested, happens next
    // through addView.
    View root = inflater.inflate(R.layout.activity_upload_cip, parent, false);
    // A true attachToParent with a null parent fails with a NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUploadCipBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break on the first null lookup skips the return and leaves id at the missing view's id, so
    // only that first absence is reported, even if later views are absent too.
    missingId: {
      id = R.id.upload_cover_s1_iv_back;
      ImageView uploadCoverS1IvBack = ViewBindings.findChildViewById(rootView, id);
      if (uploadCoverS1IvBack == null) {
        break missingId;
      }

      id = R.id.upload_cover_s1_iv_display_cover;
      ImageView uploadCoverS1IvDisplayCover = ViewBindings.findChildViewById(rootView, id);
      if (uploadCoverS1IvDisplayCover == null) {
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

      id = R.id.upload_cover_s1_tv_step_num;
      TextView uploadCoverS1TvStepNum = ViewBindings.findChildViewById(rootView, id);
      if (uploadCoverS1TvStepNum == null) {
        break missingId;
      }

      // Requires rootView to be a LinearLayout; otherwise this cast throws ClassCastException,
      // after all lookups have passed.
      return new ActivityUploadCipBinding((LinearLayout) rootView, uploadCoverS1IvBack,
          uploadCoverS1IvDisplayCover, uploadCoverS1Toolbar, uploadCoverS1TvChooseFromAlbum,
          uploadCoverS1TvChooseFromCamera, uploadCoverS1TvNext, uploadCoverS1TvStepNum);
    }
    // Builds the message from the resource name of the stored id in package:type/entry form, for
    // example a name ending in id/upload_cover_s1_tv_next if that lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
