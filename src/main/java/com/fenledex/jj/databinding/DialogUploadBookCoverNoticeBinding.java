/*
 * Wraps the dialog_upload_book_cover_notice layout, a LinearLayout root holding a CardView, a
 * LottieAnimationView and two TextViews. The field and id names use the
 * dialog_upload_book_record4_camera_notice prefix. Two of these ids, iv_example and tv_ok, are
 * also looked up by DialogUploadBookRecord4CameraNoticeBinding, but here they are resolved against
 * this layout's own tree. inflate builds the tree and passes its root to bind, which checks all
 * four children in order and throws a NullPointerException naming the first one not found before
 * any object is made.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.fenledex.jj.R;

/**
 * Instances are built only in bind, so each field is non-null and belongs to the view tree under
 * rootView.
 */
public final class DialogUploadBookCoverNoticeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView dialogUploadBookRecord4CameraNoticeCvExample;

  /**
   * The view with this id must be a LottieAnimationView; a different class fails with
   * ClassCastException inside bind.
   */
  @NonNull
  public final LottieAnimationView dialogUploadBookRecord4CameraNoticeIvExample;

  @NonNull
  public final TextView dialogUploadBookRecord4CameraNoticeTvCancel;

  @NonNull
  public final TextView dialogUploadBookRecord4CameraNoticeTvOk;

  private DialogUploadBookCoverNoticeBinding(@NonNull LinearLayout rootView,
      @NonNull CardView dialogUploadBookRecord4CameraNoticeCvExample,
      @NonNull LottieAnimationView dialogUploadBookRecord4CameraNoticeIvExample,
      @NonNull TextView dialogUploadBookRecord4CameraNoticeTvCancel,
      @NonNull TextView dialogUploadBookRecord4CameraNoticeTvOk) {
    this.rootView = rootView;
    this.dialogUploadBookRecord4CameraNoticeCvExample = dialogUploadBookRecord4CameraNoticeCvExample;
    this.dialogUploadBookRecord4CameraNoticeIvExample = dialogUploadBookRecord4CameraNoticeIvExample;
    this.dialogUploadBookRecord4CameraNoticeTvCancel = dialogUploadBookRecord4CameraNoticeTvCancel;
    this.dialogUploadBookRecord4CameraNoticeTvOk = dialogUploadBookRecord4CameraNoticeTvOk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUploadBookCoverNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUploadBookCoverNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root, not the parent, even when a
    // parent is given for layout params.
    View root = inflater.inflate(R.layout.dialog_upload_book_cover_notice, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUploadBookCoverNoticeBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // The order is card, animation, cancel, ok; if only ok is missing, the three earlier lookups
    // succeed and id ends as the ok id.
    missingId: {
      id = R.id.dialog_upload_book_record4_camera_notice_cv_example;
      CardView dialogUploadBookRecord4CameraNoticeCvExample = ViewBindings.findChildViewById(rootView, id);
      if (dialogUploadBookRecord4CameraNoticeCvExample == null) {
        break missingId;
      }

      id = R.id.dialog_upload_book_record4_camera_notice_iv_example;
      LottieAnimationView dialogUploadBookRecord4CameraNoticeIvExample = ViewBindings.findChildViewById(rootView, id);
      if (dialogUploadBookRecord4CameraNoticeIvExample == null) {
        break missingId;
      }

      id = R.id.dialog_upload_book_record4_camera_notice_tv_cancel;
      TextView dialogUploadBookRecord4CameraNoticeTvCancel = ViewBindings.findChildViewById(rootView, id);
      if (dialogUploadBookRecord4CameraNoticeTvCancel == null) {
        break missingId;
      }

      id = R.id.dialog_upload_book_record4_camera_notice_tv_ok;
      TextView dialogUploadBookRecord4CameraNoticeTvOk = ViewBindings.findChildViewById(rootView, id);
      if (dialogUploadBookRecord4CameraNoticeTvOk == null) {
        break missingId;
      }

      return new DialogUploadBookCoverNoticeBinding((LinearLayout) rootView,
          dialogUploadBookRecord4CameraNoticeCvExample, dialogUploadBookRecord4CameraNoticeIvExample,
          dialogUploadBookRecord4CameraNoticeTvCancel, dialogUploadBookRecord4CameraNoticeTvOk);
    }
    // The name has the form package:type/entry, for example
    // com.fenledex.jj:id/dialog_upload_book_record4_camera_notice_tv_ok.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
