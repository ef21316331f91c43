/*
 * Binds the dialog_homework_record4_unlock_homework_analysis layout, giving typed access to its
 * left and right TextViews under a LinearLayout root. Both inflate overloads hand the new tree to
 * bind, which finds left and then right. If either is missing, bind throws a NullPointerException
 * with the resource name of the first one not found.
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

public final class DialogHomeworkRecord4UnlockHomeworkAnalysisBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same id as in the need-continue-upload binding. The int values match because R ids are
   * app-wide, but each field refers to the view inside its own inflated tree.
   */
  @NonNull
  public final TextView dialogCommonBtnTvLeft;

  @NonNull
  public final TextView dialogCommonBtnTvRight;

  private DialogHomeworkRecord4UnlockHomeworkAnalysisBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dialogCommonBtnTvLeft, @NonNull TextView dialogCommonBtnTvRight) {
    this.rootView = rootView;
    this.dialogCommonBtnTvLeft = dialogCommonBtnTvLeft;
    this.dialogCommonBtnTvRight = dialogCommonBtnTvRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHomeworkRecord4UnlockHomeworkAnalysisBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHomeworkRecord4UnlockHomeworkAnalysisBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the root is returned; when attachToParent is true, parent must be
    // non-null for the addView below.
    View root = inflater.inflate(R.layout.dialog_homework_record4_unlock_homework_analysis, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHomeworkRecord4UnlockHomeworkAnalysisBinding bind(@NonNull View rootView) {
    // A missing view stores its id and jumps to the error below.
    int id;
    missingId: {
      TextView dialogCommonBtnTvLeft = ViewBindings.findChildViewById(rootView, R.id.dialog_common_btn_tv_left);
      if (dialogCommonBtnTvLeft == null) {
        id = R.id.dialog_common_btn_tv_left;
        break missingId;
      }

      // Reached only when left was found, so a tree lacking both views reports left.
      TextView dialogCommonBtnTvRight = ViewBindings.findChildViewById(rootView, R.id.dialog_common_btn_tv_right);
      if (dialogCommonBtnTvRight == null) {
        id = R.id.dialog_common_btn_tv_right;
        break missingId;
      }

      return new DialogHomeworkRecord4UnlockHomeworkAnalysisBinding((LinearLayout) rootView,
          dialogCommonBtnTvLeft, dialogCommonBtnTvRight);
    }
    // Turns the int id into a readable resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
