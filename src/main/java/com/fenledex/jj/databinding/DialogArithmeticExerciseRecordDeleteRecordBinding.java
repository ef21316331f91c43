/*
 * Binds the views of the dialog_arithmetic_exercise_record_delete_record layout, a checkbox and
 * three TextViews under a LinearLayout root, to public final fields. Either inflate overload
 * inflates that layout and passes its root to bind. bind finds the four children in order and
 * calls the private constructor only when all of them exist; otherwise it throws, naming the first
 * absent id. Three of its view ids are the same ids that
 * DialogArithmeticExerciseExitExerciseNoticeBinding requires; the checkbox is required only here.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

public final class DialogArithmeticExerciseRecordDeleteRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The checkbox is returned as found; this class neither reads nor sets its checked state.
   */
  @NonNull
  public final CheckBox dialogArithmeticExerciseRecordDeleteRecordCbDoNotNoticeAgain;

  @NonNull
  public final TextView dialogArithmeticExerciseRecordDeleteRecordTvCancel;

  @NonNull
  public final TextView dialogArithmeticExerciseRecordDeleteRecordTvDelete;

  @NonNull
  public final TextView dialogArithmeticExerciseRecordDeleteRecordTvTitle;

  /**
   * bind supplies the arguments in its lookup order, checkbox first.
   */
  private DialogArithmeticExerciseRecordDeleteRecordBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox dialogArithmeticExerciseRecordDeleteRecordCbDoNotNoticeAgain,
      @NonNull TextView dialogArithmeticExerciseRecordDeleteRecordTvCancel,
      @NonNull TextView dialogArithmeticExerciseRecordDeleteRecordTvDelete,
      @NonNull TextView dialogArithmeticExerciseRecordDeleteRecordTvTitle) {
    this.rootView = rootView;
    this.dialogArithmeticExerciseRecordDeleteRecordCbDoNotNoticeAgain = dialogArithmeticExerciseRecordDeleteRecordCbDoNotNoticeAgain;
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
   * Equivalent to inflate(inflater, null, false).
   */
  @NonNull
  public static DialogArithmeticExerciseRecordDeleteRecordBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent, as addView is called on it.
   */
  @NonNull
  public static DialogArithmeticExerciseRecordDeleteRecordBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, which keeps attaching to the one explicit addView call.
    View root = inflater.inflate(R.layout.dialog_arithmetic_exercise_record_delete_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException at the first missing child and ClassCastException if rootView is
   * not a LinearLayout.
   */
  @NonNull
  public static DialogArithmeticExerciseRecordDeleteRecordBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // The checkbox is looked up first, so a layout lacking both it and the title reports the
      // checkbox id.
      id = R.id.dialog_arithmetic_exercise_record_delete_record_cb_do_not_notice_again;
      CheckBox dialogArithmeticExerciseRecordDeleteRecordCbDoNotNoticeAgain = ViewBindings.findChildViewById(rootView, id);
      if (dialogArithmeticExerciseRecordDeleteRecordCbDoNotNoticeAgain == null) {
        break missingId;
      }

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

      // Reached only after all four lookups returned views.
      return new DialogArithmeticExerciseRecordDeleteRecordBinding((LinearLayout) rootView,
          dialogArithmeticExerciseRecordDeleteRecordCbDoNotNoticeAgain,
          dialogArithmeticExerciseRecordDeleteRecordTvCancel,
          dialogArithmeticExerciseRecordDeleteRecordTvDelete,
          dialogArithmeticExerciseRecordDeleteRecordTvTitle);
    }
    // The message joins the fixed prefix with the resource name; for example, it ends in
    // id/dialog_arithmetic_exercise_record_delete_record_tv_delete when only the delete text is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
