/*
 * Binds the views of the dialog_o5wang_student_home_sign_in layout to typed fields. Both inflate
 * methods build the tree from that layout and route its root through bind. bind looks up fourteen
 * child views by ID, one after another, and constructs the binding only when none is missing;
 * otherwise it throws, naming the first absent ID. The views are those of the away sign-in binding
 * plus three more text views, dialogStudentHomeSignInTvS2 to TvS4, so this layout must contain all
 * of them.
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

/**
 * Holds direct references to the views, so callers reach them without further findViewById calls;
 * the fields are final and set once in the constructor.
 */
public final class DialogO5wangStudentHomeSignInBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; it must be a FrameLayout because bind casts
   * to that type.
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

  /**
   * TvS2, TvS3 and TvS4 are required like every other field: a layout lacking any of them makes
   * bind throw.
   */
  @NonNull
  public final TextView dialogStudentHomeSignInTvS2;

  @NonNull
  public final TextView dialogStudentHomeSignInTvS3;

  @NonNull
  public final TextView dialogStudentHomeSignInTvS4;

  @NonNull
  public final TextView dialogStudentHomeSignInTvSelectAll;

  @NonNull
  public final LinearLayout dialogStudentHomeSignInVSelectAll;

  /**
   * A plain View field, so bind accepts any view class with this ID.
   */
  @NonNull
  public final View layoutDialogWrongQuestionDetailVGradientBg;

  private DialogO5wangStudentHomeSignInBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView dialogStudentHomeSignInIvDelete,
      @NonNull ImageView dialogStudentHomeSignInIvPhoto,
      @NonNull ImageView dialogStudentHomeSignInIvSelectAll,
      @NonNull RecyclerView dialogStudentHomeSignInRvStudents,
      @NonNull TextView dialogStudentHomeSignInTvCommit,
      @NonNull TextView dialogStudentHomeSignInTvCount,
      @NonNull TextView dialogStudentHomeSignInTvDate,
      @NonNull TextView dialogStudentHomeSignInTvS1, @NonNull TextView dialogStudentHomeSignInTvS2,
      @NonNull TextView dialogStudentHomeSignInTvS3, @NonNull TextView dialogStudentHomeSignInTvS4,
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
    this.dialogStudentHomeSignInTvS2 = dialogStudentHomeSignInTvS2;
    this.dialogStudentHomeSignInTvS3 = dialogStudentHomeSignInTvS3;
    this.dialogStudentHomeSignInTvS4 = dialogStudentHomeSignInTvS4;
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
  public static DialogO5wangStudentHomeSignInBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating without a container: no parent layout params and nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogO5wangStudentHomeSignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot true the inflater would return parent instead of the new view, so it is
    // kept false and addView below attaches the view when asked; that path needs parent non-null.
    View root = inflater.inflate(R.layout.dialog_o5wang_student_home_sign_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogO5wangStudentHomeSignInBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: every failed lookup breaks out of it, skipping the return, and the code after
    // it turns the last value written to id into an error.
    missingId: {
      // id is written before each search so that, at a break, it names exactly the view that was
      // missing.
      id = R.id.dialog_student_home_sign_in_iv_delete;
      // The generic return of findChildViewById is cast at this assignment, so a view with this ID
      // but of the wrong class throws ClassCastException here instead of breaking out.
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
      // The student list must be a RecyclerView, or a subclass of it, in the layout, or this
      // assignment throws.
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

      id = R.id.dialog_student_home_sign_in_tv_s2;
      TextView dialogStudentHomeSignInTvS2 = ViewBindings.findChildViewById(rootView, id);
      if (dialogStudentHomeSignInTvS2 == null) {
        break missingId;
      }

      id = R.id.dialog_student_home_sign_in_tv_s3;
      TextView dialogStudentHomeSignInTvS3 = ViewBindings.findChildViewById(rootView, id);
      if (dialogStudentHomeSignInTvS3 == null) {
        break missingId;
      }

      id = R.id.dialog_student_home_sign_in_tv_s4;
      TextView dialogStudentHomeSignInTvS4 = ViewBindings.findChildViewById(rootView, id);
      if (dialogStudentHomeSignInTvS4 == null) {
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

      // Runs only if all fourteen lookups found a view; rootView must be a FrameLayout or the cast
      // throws.
      return new DialogO5wangStudentHomeSignInBinding((FrameLayout) rootView,
          dialogStudentHomeSignInIvDelete, dialogStudentHomeSignInIvPhoto,
          dialogStudentHomeSignInIvSelectAll, dialogStudentHomeSignInRvStudents,
          dialogStudentHomeSignInTvCommit, dialogStudentHomeSignInTvCount,
          dialogStudentHomeSignInTvDate, dialogStudentHomeSignInTvS1, dialogStudentHomeSignInTvS2,
          dialogStudentHomeSignInTvS3, dialogStudentHomeSignInTvS4,
          dialogStudentHomeSignInTvSelectAll, dialogStudentHomeSignInVSelectAll,
          layoutDialogWrongQuestionDetailVGradientBg);
    }
    // Worked case: a layout missing only dialog_student_home_sign_in_tv_s3 passes the first nine
    // lookups and breaks at the tenth with id equal to that ID. The message then ends with its
    // full resource name, in the form package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is thrown even though nothing was dereferenced; callers see a
    // missing-view error from bind, not a null field later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
