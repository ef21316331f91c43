/*
 * Gives typed access to the child views of the
 * dialog_o5wang_homework_detail2_choose_homework_student layout. Both inflate methods inflate the
 * layout and pass its root to bind. Callers can also call bind directly on a root they already
 * have. bind finds seven child views by id and hands them, with the root, to the private
 * constructor. If any of the seven is absent, bind throws instead of returning a half-filled
 * binding.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

public final class DialogO5wangHomeworkDetail2ChooseHomeworkStudentBinding implements ViewBinding {
  /**
   * The root given to bind, returned by getRoot. bind casts it to FrameLayout, so a root of any
   * other class makes bind throw ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout dialogPbStudents;

  @NonNull
  public final RecyclerView dialogRvClasses;

  @NonNull
  public final RecyclerView dialogRvStudents;

  @NonNull
  public final TextView dialogTvCancel;

  @NonNull
  public final TextView dialogTvCommit;

  @NonNull
  public final FrameLayout dialogVEmpty;

  @NonNull
  public final View layoutDialogWrongQuestionDetailVGradientBg;

  /**
   * The constructor is private, so instances come only from bind, which has already checked every
   * argument for null.
   */
  private DialogO5wangHomeworkDetail2ChooseHomeworkStudentBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout dialogPbStudents, @NonNull RecyclerView dialogRvClasses,
      @NonNull RecyclerView dialogRvStudents, @NonNull TextView dialogTvCancel,
      @NonNull TextView dialogTvCommit, @NonNull FrameLayout dialogVEmpty,
      @NonNull View layoutDialogWrongQuestionDetailVGradientBg) {
    this.rootView = rootView;
    this.dialogPbStudents = dialogPbStudents;
    this.dialogRvClasses = dialogRvClasses;
    this.dialogRvStudents = dialogRvStudents;
    this.dialogTvCancel = dialogTvCancel;
    this.dialogTvCommit = dialogTvCommit;
    this.dialogVEmpty = dialogVEmpty;
    this.layoutDialogWrongQuestionDetailVGradientBg = layoutDialogWrongQuestionDetailVGradientBg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogO5wangHomeworkDetail2ChooseHomeworkStudentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogO5wangHomeworkDetail2ChooseHomeworkStudentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the parent only supplies layout parameters and
    // bind receives the layout's own root rather than the parent. When attachToParent is true,
    // parent must be non-null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.dialog_o5wang_homework_detail2_choose_homework_student, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogO5wangHomeworkDetail2ChooseHomeworkStudentBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Lookups run in the order of the fields and stop at the first absent view. For example, if
    // dialog_tv_cancel and dialog_tv_commit are both absent, id still holds dialog_tv_cancel at
    // the break, so only that name appears in the message.
    missingId: {
      id = R.id.dialog_pb_students;
      FrameLayout dialogPbStudents = ViewBindings.findChildViewById(rootView, id);
      if (dialogPbStudents == null) {
        break missingId;
      }

      id = R.id.dialog_rv_classes;
      RecyclerView dialogRvClasses = ViewBindings.findChildViewById(rootView, id);
      if (dialogRvClasses == null) {
        break missingId;
      }

      id = R.id.dialog_rv_students;
      RecyclerView dialogRvStudents = ViewBindings.findChildViewById(rootView, id);
      if (dialogRvStudents == null) {
        break missingId;
      }

      id = R.id.dialog_tv_cancel;
      TextView dialogTvCancel = ViewBindings.findChildViewById(rootView, id);
      if (dialogTvCancel == null) {
        break missingId;
      }

      id = R.id.dialog_tv_commit;
      TextView dialogTvCommit = ViewBindings.findChildViewById(rootView, id);
      if (dialogTvCommit == null) {
        break missingId;
      }

      id = R.id.dialog_v_empty;
      FrameLayout dialogVEmpty = ViewBindings.findChildViewById(rootView, id);
      if (dialogVEmpty == null) {
        break missingId;
      }

      id = R.id.layout_dialog_wrong_question_detail_v_gradient_bg;
      View layoutDialogWrongQuestionDetailVGradientBg = ViewBindings.findChildViewById(rootView, id);
      if (layoutDialogWrongQuestionDetailVGradientBg == null) {
        break missingId;
      }

      return new DialogO5wangHomeworkDetail2ChooseHomeworkStudentBinding((FrameLayout) rootView,
          dialogPbStudents, dialogRvClasses, dialogRvStudents, dialogTvCancel, dialogTvCommit,
          dialogVEmpty, layoutDialogWrongQuestionDetailVGradientBg);
    }
    // Reached only through a break. The id held at that moment is turned into its full resource
    // name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
