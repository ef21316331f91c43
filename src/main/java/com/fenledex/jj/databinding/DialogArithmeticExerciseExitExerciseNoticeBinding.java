/*
 * Binds the three TextViews of the dialog_arithmetic_exercise_exit_exercise_notice layout to
 * public final fields under a LinearLayout root. Inflation goes through inflate into bind. bind
 * fails fast on the first missing id and otherwise builds the instance.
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

public final class DialogArithmeticExerciseExitExerciseNoticeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Field names follow the view ids, which use the dialog_arithmetic_exercise_record_delete_record
   * prefix rather than this layout's name.
   */
  @NonNull
  public final TextView dialogArithmeticExerciseRecordDeleteRecordTvCancel;

  @NonNull
  public final TextView dialogArithmeticExerciseRecordDeleteRecordTvDelete;

  @NonNull
  public final TextView dialogArithmeticExerciseRecordDeleteRecordTvTitle;

  /**
   * Only bind calls this, passing views it has already checked for null.
   */
  private DialogArithmeticExerciseExitExerciseNoticeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dialogArithmeticExerciseRecordDeleteRecordTvCancel,
      @NonNull TextView dialogArithmeticExerciseRecordDeleteRecordTvDelete,
      @NonNull TextView dialogArithmeticExerciseRecordDeleteRecordTvTitle) {
    this.rootView = rootView;
    this.dialogArithmeticExerciseRecordDeleteRecordTvCancel = dialogArithmeticExerciseRecordDeleteRecordTvCancel;
    this.dialogArithmeticExerciseRecordDeleteRecordTvDelete = dialogArithmeticExerciseRecordDeleteRecordTvDelete;
    this.dialogArithmeticExerciseRecordDeleteRecordTvTitle = dialogArithmeticExerciseRecordDeleteRecordTvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent and without attaching.
   */
  @NonNull
  public static DialogArithmeticExerciseExitExerciseNoticeBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because attaching calls parent.addView.
   */
  @NonNull
  public static DialogArithmeticExerciseExitExerciseNoticeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done below rather than by the inflater, so parent here only shapes the root's
    // layout params.
    View root = inflater.inflate(R.layout.dialog_arithmetic_exercise_exit_exercise_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the cancel, delete and title ids in that order; if cancel and title are both missing,
   * only cancel is named in the exception.
   */
  @NonNull
  public static DialogArithmeticExerciseExitExerciseNoticeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.dialog_arithmetic_exercise_record_delete_record_tv_cancel;
      TextView dialogArithmeticExerciseRecordDeleteRecordTvCancel = ViewBindings.findChildViewById(rootView, id);
      if (dialogArithmeticExerciseRecordDeleteRecordTvCancel == null) {
        break missingId;
      }

      id = R.id.dialog_arithmetic_exercise_record_delete_record_tv_delete;
      TextView dialogArithmeticExerciseRecordDeleteRecordTvDelete = ViewBindings.findChildViewById(rootView, id);
      if (dialogArithmeticExerciseRecordDeleteRecordTvDelete == null) {
        break missingId;
      }

      id = R.id.dialog_arithmetic_exercise_record_delete_record_tv_title;
      TextView dialogArithmeticExerciseRecordDeleteRecordTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogArithmeticExerciseRecordDeleteRecordTvTitle == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException.
      return new DialogArithmeticExerciseExitExerciseNoticeBinding((LinearLayout) rootView,
          dialogArithmeticExerciseRecordDeleteRecordTvCancel,
          dialogArithmeticExerciseRecordDeleteRecordTvDelete,
          dialogArithmeticExerciseRecordDeleteRecordTvTitle);
    }
    // Looks up the name of the failed id so the message identifies the view rather than a bare
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
