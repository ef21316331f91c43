/*
 * Binds the dialog_o5wang_upload_content_preview_photo layout: inflate builds the view tree, and
 * bind resolves six required children by id into public final fields. Data flows one way, from
 * inflate to bind to the private constructor. An instance exists only if every child was found and
 * the root is a FrameLayout. Nothing is cached between calls, so each inflate or bind produces a
 * separate set of references.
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

public final class DialogO5wangUploadContentPreviewPhotoBinding implements ViewBinding {
  /**
   * Root of the layout; the FrameLayout type is enforced by the cast in bind rather than checked
   * beforehand.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View layoutDialogWrongQuestionDetailVGradientBg;

  @NonNull
  public final ImageView previewPhotoIvCheck;

  @NonNull
  public final ImageView previewPhotoIvPhoto;

  @NonNull
  public final TextView previewPhotoTvContinue;

  @NonNull
  public final TextView previewPhotoTvDelete;

  @NonNull
  public final LinearLayout previewPhotoVCheck;

  /**
   * Reached only from bind, once all six lookups have returned non-null views.
   */
  private DialogO5wangUploadContentPreviewPhotoBinding(@NonNull FrameLayout rootView,
      @NonNull View layoutDialogWrongQuestionDetailVGradientBg,
      @NonNull ImageView previewPhotoIvCheck, @NonNull ImageView previewPhotoIvPhoto,
      @NonNull TextView previewPhotoTvContinue, @NonNull TextView previewPhotoTvDelete,
      @NonNull LinearLayout previewPhotoVCheck) {
    this.rootView = rootView;
    this.layoutDialogWrongQuestionDetailVGradientBg = layoutDialogWrongQuestionDetailVGradientBg;
    this.previewPhotoIvCheck = previewPhotoIvCheck;
    this.previewPhotoIvPhoto = previewPhotoIvPhoto;
    this.previewPhotoTvContinue = previewPhotoTvContinue;
    this.previewPhotoTvDelete = previewPhotoTvDelete;
    this.previewPhotoVCheck = previewPhotoVCheck;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogO5wangUploadContentPreviewPhotoBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching, so the root gets no
    // parent-derived LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogO5wangUploadContentPreviewPhotoBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater's return value as the layout root even when attachToParent
    // is true. The root is then attached by hand so that bind sees the right view.
    View root = inflater.inflate(R.layout.dialog_o5wang_upload_content_preview_photo, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogO5wangUploadContentPreviewPhotoBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    // The block is exited either by the return with a full binding or by a break. After a break,
    // id still names the lookup that failed.
    missingId: {
      id = R.id.layout_dialog_wrong_question_detail_v_gradient_bg;
      View layoutDialogWrongQuestionDetailVGradientBg = ViewBindings.findChildViewById(rootView, id);
      if (layoutDialogWrongQuestionDetailVGradientBg == null) {
        break missingId;
      }

      // The lookups run in this fixed order. If both preview_photo_iv_check and
      // preview_photo_v_check are absent, the error names preview_photo_iv_check because it is
      // tried first.
      id = R.id.preview_photo_iv_check;
      ImageView previewPhotoIvCheck = ViewBindings.findChildViewById(rootView, id);
      if (previewPhotoIvCheck == null) {
        break missingId;
      }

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

      id = R.id.preview_photo_tv_delete;
      TextView previewPhotoTvDelete = ViewBindings.findChildViewById(rootView, id);
      if (previewPhotoTvDelete == null) {
        break missingId;
      }

      id = R.id.preview_photo_v_check;
      LinearLayout previewPhotoVCheck = ViewBindings.findChildViewById(rootView, id);
      if (previewPhotoVCheck == null) {
        break missingId;
      }

      // Casts the root only after all lookups succeed, so a wrong root type surfaces as
      // ClassCastException rather than as the missing-view error.
      return new DialogO5wangUploadContentPreviewPhotoBinding((FrameLayout) rootView,
          layoutDialogWrongQuestionDetailVGradientBg, previewPhotoIvCheck, previewPhotoIvPhoto,
          previewPhotoTvContinue, previewPhotoTvDelete, previewPhotoVCheck);
    }
    // Reached only through a break; getResourceName may itself throw if id is not a known
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
