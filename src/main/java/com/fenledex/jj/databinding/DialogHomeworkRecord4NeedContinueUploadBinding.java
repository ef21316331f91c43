/*
 * Binds the dialog_homework_record4_need_continue_upload layout, holding a content TextView plus
 * left and right TextViews under a LinearLayout root. inflate always ends in bind, which finds the
 * three views in the order content, left, right. It throws a NullPointerException naming the first
 * one absent, so a returned binding has all three non-null.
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

import com.fenledex.jj.R;

public final class DialogHomeworkRecord4NeedContinueUploadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Uses the dialog_common_btn_tv_* ids that the unlock-analysis binding also looks up. R ids are
   * app-wide, but each binding finds only its own copy because its lookups stay under its own
   * root.
   */
  @NonNull
  public final TextView dialogCommonBtnTvContent;

  @NonNull
  public final TextView dialogCommonBtnTvLeft;

  @NonNull
  public final TextView dialogCommonBtnTvRight;

  private DialogHomeworkRecord4NeedContinueUploadBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dialogCommonBtnTvContent, @NonNull TextView dialogCommonBtnTvLeft,
      @NonNull TextView dialogCommonBtnTvRight) {
    this.rootView = rootView;
    this.dialogCommonBtnTvContent = dialogCommonBtnTvContent;
    this.dialogCommonBtnTvLeft = dialogCommonBtnTvLeft;
    this.dialogCommonBtnTvRight = dialogCommonBtnTvRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHomeworkRecord4NeedContinueUploadBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the inflater cannot build layout params for the root, so the root's layout_
    // attributes are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHomeworkRecord4NeedContinueUploadBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_homework_record4_need_continue_upload, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHomeworkRecord4NeedContinueUploadBinding bind(@NonNull View rootView) {
    // A missing view stores its id and jumps to the error below.
    int id;
    missingId: {
      // If content is missing, left and right are never searched, so the message names only
      // content even when all three are gone.
      TextView dialogCommonBtnTvContent = ViewBindings.findChildViewById(rootView, R.id.dialog_common_btn_tv_content);
      if (dialogCommonBtnTvContent == null) {
        id = R.id.dialog_common_btn_tv_content;
        break missingId;
      }

      TextView dialogCommonBtnTvLeft = ViewBindings.findChildViewById(rootView, R.id.dialog_common_btn_tv_left);
      if (dialogCommonBtnTvLeft == null) {
        id = R.id.dialog_common_btn_tv_left;
        break missingId;
      }

      TextView dialogCommonBtnTvRight = ViewBindings.findChildViewById(rootView, R.id.dialog_common_btn_tv_right);
      if (dialogCommonBtnTvRight == null) {
        id = R.id.dialog_common_btn_tv_right;
        break missingId;
      }

      // Requires the layout's root to be a LinearLayout; any other root type makes this cast throw
      // ClassCastException.
      return new DialogHomeworkRecord4NeedContinueUploadBinding((LinearLayout) rootView,
          dialogCommonBtnTvContent, dialogCommonBtnTvLeft, dialogCommonBtnTvRight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
