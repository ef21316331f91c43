/*
 * Binds the views of the dialog_o5wang_student_home_away_sign_in layout to typed fields. The
 * inflate methods build the view tree from that layout and pass its root to bind. bind looks up
 * eleven child views by ID in a fixed order and, only if every one is found, hands them with the
 * root to the private constructor. A caller keeps the returned object and reaches each view
 * through its public final fields, so no lookup repeats after bind.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

public final class DialogO5wangStudentHomeAwaySignInBinding implements ViewBinding {
  /**
   * The layout's top-level view, kept private and exposed only through getRoot; bind casts it to
   * FrameLayout, so the layout must have a FrameLayout at its root.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView dialogStudentHomeSignInIvDelete;

  @NonNull
  public final ImageView dialogStudentHomeSignInIvPhoto;

  @NonNull
  public final ImageView dialogStudentHomeSignInIvSelectAll;

  @NonNull
  public final RecyclerView dialogStudentHomeSignInRvStudents;

  @NonNull
  public final TextView dialogStudentHomeSignInTvCommit;

  @NonNull
  public final TextView dialogStudentHomeSignInTvCount;

  @NonNull
  public final TextView dialogStudentHomeSignInTvDate;

  @NonNull
  public final TextView dialogStudentHomeSignInTvS1;

  @NonNull
  public final TextView dialogStudentHomeSignInTvSelectAll;

  @NonNull
  public final LinearLayout dialogStudentHomeSignInVSelectAll;

  /**
   * Typed as a plain View, so its lookup in bind accepts a view of any class that carries this ID.
   */
  @NonNull
  public final View layoutDialogWrongQuestionDetailVGradientBg;

  /**
   * Private, so the only way to get an instance is through bind, which checks that every argument
   * is non-null before calling this.
   */
  private DialogO5wangStudentHomeAwaySignInBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView dialogStudentHomeSignInIvDelete,
      @NonNull ImageView dialogStudentHomeSignInIvPhoto,
      @NonNull ImageView dialogStudentHomeSignInIvSelectAll,
      @NonNull RecyclerView dialogStudentHomeSignInRvStudents,
      @NonNull TextView dialogStudentHomeSignInTvCommit,
      @NonNull TextView dialogStudentHomeSignInTvCount,
      @NonNull TextView dialogStudentHomeSignInTvDate,
      @NonNull TextView dialogStudentHomeSignInTvS1,
      @NonNull TextView dialogStudentHomeSignInTvSelectAll,
      @NonNull LinearLayout dialogStudentHomeSignInVSelectAll,
      @NonNull View layoutDialogWrongQuestionDetailVGradientBg) {
    this.rootView = rootView;
    this.dialogStudentHomeSignInIvDelete = dialogStudentHomeSignInIvDelete;
    this.dialogStudentHomeSignInIvPhoto = dialogStudentHomeSignInIvPhoto;
    this.dialogStudentHomeSignInIvSelectAll = dialogStudentHomeSignInIvSelectAll;
    this.dialogStudentHomeSignInRvStudents = dialogStudentHomeSignInRvStudents;
    this.dialogStudentHomeSignInTvCommit = dialogStudentHomeSignInTvCommit;
    this.dialogStudentHomeSignInTvCount = dialogStudentHomeSignInTvCount;
    this.dialogStudentHomeSignInTvDate = dialogStudentHomeSignInTvDate;
    this.dialogStudentHomeSignInTvS1 = dialogStudentHomeSignInTvS1;
    this.dialogStudentHomeSignInTvSelectAll = dialogStudentHomeSignInTvSelectAll;
    this.dialogStudentHomeSignInVSelectAll = dialogStudentHomeSignInVSelectAll;
    this.layoutDialogWrongQuestionDetailVGradientBg = layoutDialogWrongQuestionDetailVGradientBg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogO5wangStudentHomeAwaySignInBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogO5wangStudentHomeAwaySignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent so the inflater can build layout params suited to it, but with attachToRoot
    // false so the new view is returned rather than parent; attaching is done below only when
    // asked.
    View root = inflater.inflate(R.layout.dialog_o5wang_student_home_away_sign_in, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, since it is dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogO5wangStudentHomeAwaySignInBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so a break out of this labeled block
    // leaves id holding the first required view that was not found, and the code after the block
    // reports it.
    missingId: {
      id = R.id.dialog_student_home_sign_in_iv_delete;
      // findChildViewById searches the descendants of rootView; the result is cast to ImageView at
      // this assignment, so a view with this ID but of another class fails with ClassCastException
      // rather than returning null.
      ImageView dialogStudentHomeSignInIvDelete = ViewBindings.findChildViewById(rootView, id);
      if (dialogStudentHomeSignInIvDelete == null) {
        break missingId;
      }

      id = R.id.dialog_student_home_sign_in_iv_photo;
      ImageView dialogStudentHomeSignInIvPhoto = ViewBindings.findChildViewById(rootView, id);
      if (dialogStudentHomeSignInIvPhoto == null) {
        break missingId;
      }

      id = R.id.dialog_student_home_sign_in_iv_select_all;
      ImageView dialogStudentHomeSignInIvSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (dialogStudentHomeSignInIvSelectAll == null) {
        break missingId;
      }

      id = R.id.dialog_student_home_sign_in_rv_students;
      RecyclerView dialogStudentHomeSignInRvStudents = ViewBindings.findChildViewById(rootView, id);
      if (dialogStudentHomeSignInRvStudents == null) {
        break missingId;
      }

      id = R.id.dialog_student_home_sign_in_tv_commit;
      TextView dialogStudentHomeSignInTvCommit = ViewBindings.findChildViewById(rootView, id);
      if (dialogStudentHomeSignInTvCommit == null) {
        break missingId;
      }

      id = R.id.dialog_student_home_sign_in_tv_count;
      TextView dialogStudentHomeSignInTvCount = ViewBindings.findChildViewById(rootView, id);
      if (dialogStudentHomeSignInTvCount == null) {
        break missingId;
      }

      id = R.id.dialog_student_home_sign_in_tv_date;
      TextView dialogStudentHomeSignInTvDate = ViewBindings.findChildViewById(rootView, id);
      if (dialogStudentHomeSignInTvDate == null) {
        break missingId;
      }

      id = R.id.dialog_student_home_sign_in_tv_s1;
      TextView dialogStudentHomeSignInTvS1 = ViewBindings.findChildViewById(rootView, id);
      if (dialogStudentHomeSignInTvS1 == null) {
        break missingId;
      }

      id = R.id.dialog_student_home_sign_in_tv_select_all;
      TextView dialogStudentHomeSignInTvSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (dialogStudentHomeSignInTvSelectAll == null) {
        break missingId;
      }

      id = R.id.dialog_student_home_sign_in_v_select_all;
      LinearLayout dialogStudentHomeSignInVSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (dialogStudentHomeSignInVSelectAll == null) {
        break missingId;
      }

      id = R.id.layout_dialog_wrong_question_detail_v_gradient_bg;
      View layoutDialogWrongQuestionDetailVGradientBg = ViewBindings.findChildViewById(rootView, id);
      if (layoutDialogWrongQuestionDetailVGradientBg == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded; the cast fails with ClassCastException if
      // rootView is not a FrameLayout.
      return new DialogO5wangStudentHomeAwaySignInBinding((FrameLayout) rootView,
          dialogStudentHomeSignInIvDelete, dialogStudentHomeSignInIvPhoto,
          dialogStudentHomeSignInIvSelectAll, dialogStudentHomeSignInRvStudents,
          dialogStudentHomeSignInTvCommit, dialogStudentHomeSignInTvCount,
          dialogStudentHomeSignInTvDate, dialogStudentHomeSignInTvS1,
          dialogStudentHomeSignInTvSelectAll, dialogStudentHomeSignInVSelectAll,
          layoutDialogWrongQuestionDetailVGradientBg);
    }
    // For example, if the layout lacks dialog_student_home_sign_in_tv_date, the first six lookups
    // pass and the seventh breaks with id set to that ID. getResourceName then turns it into a
    // full name of the form package:id/dialog_student_home_sign_in_tv_date for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
