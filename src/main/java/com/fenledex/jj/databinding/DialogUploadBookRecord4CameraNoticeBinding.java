/*
 * Wraps the dialog_upload_book_record4_camera_notice layout: a LinearLayout root with a
 * LottieAnimationView and a TextView. Either inflate overload inflates the tree and hands its root
 * to bind. bind finds both children by id and throws a NullPointerException naming the first
 * missing one. Otherwise it returns an object exposing them as public final fields.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.fenledex.jj.R;

/**
 * Only bind creates instances; the private constructor takes views it has already checked.
 */
public final class DialogUploadBookRecord4CameraNoticeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LottieAnimationView dialogUploadBookRecord4CameraNoticeIvExample;

  @NonNull
  public final TextView dialogUploadBookRecord4CameraNoticeTvOk;

  private DialogUploadBookRecord4CameraNoticeBinding(@NonNull LinearLayout rootView,
      @NonNull LottieAnimationView dialogUploadBookRecord4CameraNoticeIvExample,
      @NonNull TextView dialogUploadBookRecord4CameraNoticeTvOk) {
    this.rootView = rootView;
    this.dialogUploadBookRecord4CameraNoticeIvExample = dialogUploadBookRecord4CameraNoticeIvExample;
    this.dialogUploadBookRecord4CameraNoticeTvOk = dialogUploadBookRecord4CameraNoticeTvOk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUploadBookRecord4CameraNoticeBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is used, so the root is returned unattached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUploadBookRecord4CameraNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is told not to attach so it returns the layout root that bind expects, not the
    // parent.
    View root = inflater.inflate(R.layout.dialog_upload_book_record4_camera_notice, parent, false);
    // attachToParent true with a null parent throws from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUploadBookRecord4CameraNoticeBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // If the animation view is missing, bind stops there and never looks up the ok text, so the
    // message names the animation id.
    missingId: {
      id = R.id.dialog_upload_book_record4_camera_notice_iv_example;
      LottieAnimationView dialogUploadBookRecord4CameraNoticeIvExample = ViewBindings.findChildViewById(rootView, id);
      if (dialogUploadBookRecord4CameraNoticeIvExample == null) {
        break missingId;
      }

      id = R.id.dialog_upload_book_record4_camera_notice_tv_ok;
      TextView dialogUploadBookRecord4CameraNoticeTvOk = ViewBindings.findChildViewById(rootView, id);
      if (dialogUploadBookRecord4CameraNoticeTvOk == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException.
      return new DialogUploadBookRecord4CameraNoticeBinding((LinearLayout) rootView,
          dialogUploadBookRecord4CameraNoticeIvExample, dialogUploadBookRecord4CameraNoticeTvOk);
    }
    // For example com.fenledex.jj:id/dialog_upload_book_record4_camera_notice_iv_example.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
