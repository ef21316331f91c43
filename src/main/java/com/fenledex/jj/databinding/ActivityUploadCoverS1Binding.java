/*
 * Gives typed access to the views of the activity_upload_cover_s1 layout. Both inflate overloads
 * load the layout and pass its root to bind. bind finds seven child views by id in a fixed order,
 * then either wraps them with the root in a new instance or throws naming the first id it could
 * not find. Every field is final and set once in the private constructor, so a binding never
 * changes after bind returns it.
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

public final class ActivityUploadCoverS1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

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
   * Private, so instances come only from bind, which has already checked each argument against
   * null.
   */
  private ActivityUploadCoverS1Binding(@NonNull LinearLayout rootView,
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
   * Narrows ViewBinding's View return type to LinearLayout, so callers get the concrete root
   * without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUploadCoverS1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUploadCoverS1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here even though parent is passed, so the inflater uses parent
    // only to build layout params and returns the layout's own root. With true it would return
    // parent instead, and bind would search the wrong view.
    View root = inflater.inflate(R.layout.activity_upload_cover_s1, parent, false);
    // A true flag needs a non-null parent, since addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUploadCoverS1Binding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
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

      // Only reached when all seven lookups succeeded; the cast still requires rootView itself to
      // be a LinearLayout, or a ClassCastException is thrown.
      return new ActivityUploadCoverS1Binding((LinearLayout) rootView, uploadCoverS1IvBack,
          uploadCoverS1IvDisplayCover, uploadCoverS1Toolbar, uploadCoverS1TvChooseFromAlbum,
          uploadCoverS1TvChooseFromCamera, uploadCoverS1TvNext, uploadCoverS1TvStepNum);
    }
    // getResourceName turns the numeric id into its package:type/name text, so the message shows
    // the id as written in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
