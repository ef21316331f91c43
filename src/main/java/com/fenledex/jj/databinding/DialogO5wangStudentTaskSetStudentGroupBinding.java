/*
 * Binds the dialog_o5wang_student_task_set_student_group layout: a RecyclerView, two text views
 * and a plain View, all under a FrameLayout root. Each inflate overload inflates the layout and
 * delegates to bind. bind looks the four views up by ID in order and either constructs the binding
 * or throws with the name of the first missing ID.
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

public final class DialogO5wangStudentTaskSetStudentGroupBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView dialogRvStudents;

  @NonNull
  public final TextView dialogTvCancel;

  @NonNull
  public final TextView dialogTvCommit;

  /**
   * Declared as View, so any view class with this ID satisfies bind.
   */
  @NonNull
  public final View layoutDialogWrongQuestionDetailVGradientBg;

  private DialogO5wangStudentTaskSetStudentGroupBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView dialogRvStudents, @NonNull TextView dialogTvCancel,
      @NonNull TextView dialogTvCommit, @NonNull View layoutDialogWrongQuestionDetailVGradientBg) {
    this.rootView = rootView;
    this.dialogRvStudents = dialogRvStudents;
    this.dialogTvCancel = dialogTvCancel;
    this.dialogTvCommit = dialogTvCommit;
    this.layoutDialogWrongQuestionDetailVGradientBg = layoutDialogWrongQuestionDetailVGradientBg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogO5wangStudentTaskSetStudentGroupBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogO5wangStudentTaskSetStudentGroupBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflated view, not parent, is returned and bound; when
    // attachToParent is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.dialog_o5wang_student_task_set_student_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogO5wangStudentTaskSetStudentGroupBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id left at the ID just searched for.
    missingId: {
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

      id = R.id.layout_dialog_wrong_question_detail_v_gradient_bg;
      View layoutDialogWrongQuestionDetailVGradientBg = ViewBindings.findChildViewById(rootView, id);
      if (layoutDialogWrongQuestionDetailVGradientBg == null) {
        break missingId;
      }

      // The FrameLayout cast requires the layout's root to be a FrameLayout.
      return new DialogO5wangStudentTaskSetStudentGroupBinding((FrameLayout) rootView,
          dialogRvStudents, dialogTvCancel, dialogTvCommit,
          layoutDialogWrongQuestionDetailVGradientBg);
    }
    // For instance, if dialog_tv_commit is missing, the first two lookups succeed, the third
    // breaks, and the message ends with that ID's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
