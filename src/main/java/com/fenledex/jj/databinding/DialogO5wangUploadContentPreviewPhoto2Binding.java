/*
 * Binds the dialog_o5wang_upload_content_preview_photo2 layout to nine typed child views held in
 * public final fields. Both inflate overloads build the view tree from that layout resource and
 * then pass its root to bind. bind looks up each child by id and either returns a fully populated
 * instance or throws. Because the only constructor is private and is reached only after every
 * lookup succeeded, no field of a built instance is null.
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

public final class DialogO5wangUploadContentPreviewPhoto2Binding implements ViewBinding {
  /**
   * Top-level view of the inflated layout; bind casts it to FrameLayout, so the layout's root
   * element must be a FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View layoutDialogWrongQuestionDetailVGradientBg;

  @NonNull
  public final ImageView previewPhotoIvPhoto;

  @NonNull
  public final TextView previewPhotoTvContinue;

  @NonNull
  public final TextView previewPhotoTvCurrentPage;

  @NonNull
  public final TextView previewPhotoTvDeleteAndTake;

  @NonNull
  public final TextView previewPhotoTvNotice;

  @NonNull
  public final TextView previewPhotoTvPageCount;

  @NonNull
  public final LinearLayout previewPhotoVContinue;

  @NonNull
  public final LinearLayout previewPhotoVNotice;

  /**
   * Private so that instances come only from bind, which passes a non-null view for every
   * argument.
   */
  private DialogO5wangUploadContentPreviewPhoto2Binding(@NonNull FrameLayout rootView,
      @NonNull View layoutDialogWrongQuestionDetailVGradientBg, @NonNull ImageView previewPhotoIvPhoto,
      @NonNull TextView previewPhotoTvContinue, @NonNull TextView previewPhotoTvCurrentPage,
      @NonNull TextView previewPhotoTvDeleteAndTake, @NonNull TextView previewPhotoTvNotice,
      @NonNull TextView previewPhotoTvPageCount, @NonNull LinearLayout previewPhotoVContinue,
      @NonNull LinearLayout previewPhotoVNotice) {
    this.rootView = rootView;
    this.layoutDialogWrongQuestionDetailVGradientBg = layoutDialogWrongQuestionDetailVGradientBg;
    this.previewPhotoIvPhoto = previewPhotoIvPhoto;
    this.previewPhotoTvContinue = previewPhotoTvContinue;
    this.previewPhotoTvCurrentPage = previewPhotoTvCurrentPage;
    this.previewPhotoTvDeleteAndTake = previewPhotoTvDeleteAndTake;
    this.previewPhotoTvNotice = previewPhotoTvNotice;
    this.previewPhotoTvPageCount = previewPhotoTvPageCount;
    this.previewPhotoVContinue = previewPhotoVContinue;
    this.previewPhotoVNotice = previewPhotoVNotice;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogO5wangUploadContentPreviewPhoto2Binding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the inflater cannot turn the root element's layout attributes into
    // LayoutParams, so the root starts without them until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogO5wangUploadContentPreviewPhoto2Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here even when attachToParent is true: parent only supplies
    // LayoutParams for the root. With attach true, inflate would return the parent, and bind would
    // then search the wrong view.
    View root = inflater.inflate(R.layout.dialog_o5wang_upload_content_preview_photo2, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, despite the @Nullable annotation.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogO5wangUploadContentPreviewPhoto2Binding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    // Any break leaves id holding the lookup that failed. For example, if the first six children
    // exist but preview_photo_tv_page_count does not, id is that value after the break. Only the
    // first absent view is reported.
    missingId: {
      id = R.id.layout_dialog_wrong_question_detail_v_gradient_bg;
      // findChildViewById searches the children of rootView and their descendants, not rootView
      // itself, and returns null when nothing matches.
      View layoutDialogWrongQuestionDetailVGradientBg = ViewBindings.findChildViewById(rootView, id);
      if (layoutDialogWrongQuestionDetailVGradientBg == null) {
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

      id = R.id.preview_photo_tv_current_page;
      TextView previewPhotoTvCurrentPage = ViewBindings.findChildViewById(rootView, id);
      if (previewPhotoTvCurrentPage == null) {
        break missingId;
      }

      id = R.id.preview_photo_tv_delete_and_take;
      TextView previewPhotoTvDeleteAndTake = ViewBindings.findChildViewById(rootView, id);
      if (previewPhotoTvDeleteAndTake == null) {
        break missingId;
      }

      id = R.id.preview_photo_tv_notice;
      TextView previewPhotoTvNotice = ViewBindings.findChildViewById(rootView, id);
      if (previewPhotoTvNotice == null) {
        break missingId;
      }

      id = R.id.preview_photo_tv_page_count;
      TextView previewPhotoTvPageCount = ViewBindings.findChildViewById(rootView, id);
      if (previewPhotoTvPageCount == null) {
        break missingId;
      }

      id = R.id.preview_photo_v_continue;
      LinearLayout previewPhotoVContinue = ViewBindings.findChildViewById(rootView, id);
      if (previewPhotoVContinue == null) {
        break missingId;
      }

      id = R.id.preview_photo_v_notice;
      LinearLayout previewPhotoVNotice = ViewBindings.findChildViewById(rootView, id);
      if (previewPhotoVNotice == null) {
        break missingId;
      }

      // Throws ClassCastException if the view given to bind is not a FrameLayout, after all nine
      // lookups have already passed.
      return new DialogO5wangUploadContentPreviewPhoto2Binding((FrameLayout) rootView,
          layoutDialogWrongQuestionDetailVGradientBg, previewPhotoIvPhoto, previewPhotoTvContinue,
          previewPhotoTvCurrentPage, previewPhotoTvDeleteAndTake, previewPhotoTvNotice,
          previewPhotoTvPageCount, previewPhotoVContinue, previewPhotoVNotice);
    }
    // Turns the numeric id into its package:type/entry name so the exception text is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
