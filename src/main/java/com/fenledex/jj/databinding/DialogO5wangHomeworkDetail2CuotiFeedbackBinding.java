/*
 * Gives typed access to the five child views of the dialog_o5wang_homework_detail2_cuoti_feedback
 * layout, held in final fields next to its FrameLayout root. The inflate methods build the view
 * tree and hand its root to bind. bind looks up each child by id, in a fixed order, before calling
 * the private constructor. A binding that bind returns therefore has every field filled, and a
 * missing child ends in an exception naming its id.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

public final class DialogO5wangHomeworkDetail2CuotiFeedbackBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Like each public field below, this is set once from a lookup in bind that was already checked
   * for null, so it is never null on a returned binding.
   */
  @NonNull
  public final EditText dialogEtContent;

  @NonNull
  public final RecyclerView dialogRvFeedbacks;

  @NonNull
  public final TextView dialogTvCancel;

  @NonNull
  public final TextView dialogTvCommit;

  @NonNull
  public final View layoutDialogWrongQuestionDetailVGradientBg;

  private DialogO5wangHomeworkDetail2CuotiFeedbackBinding(@NonNull FrameLayout rootView,
      @NonNull EditText dialogEtContent, @NonNull RecyclerView dialogRvFeedbacks,
      @NonNull TextView dialogTvCancel, @NonNull TextView dialogTvCommit,
      @NonNull View layoutDialogWrongQuestionDetailVGradientBg) {
    this.rootView = rootView;
    this.dialogEtContent = dialogEtContent;
    this.dialogRvFeedbacks = dialogRvFeedbacks;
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
  public static DialogO5wangHomeworkDetail2CuotiFeedbackBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passing no parent means the root gets no layout parameters from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogO5wangHomeworkDetail2CuotiFeedbackBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the next line, so bind always receives the inflated root. A true
    // attachToParent with a null parent fails at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.dialog_o5wang_homework_detail2_cuoti_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogO5wangHomeworkDetail2CuotiFeedbackBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.dialog_et_content;
      // findChildViewById returns a generic type, so a view with this id but a class other than
      // EditText throws ClassCastException at this assignment instead of yielding null.
      EditText dialogEtContent = ViewBindings.findChildViewById(rootView, id);
      if (dialogEtContent == null) {
        break missingId;
      }

      id = R.id.dialog_rv_feedbacks;
      RecyclerView dialogRvFeedbacks = ViewBindings.findChildViewById(rootView, id);
      if (dialogRvFeedbacks == null) {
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

      // The cast requires the layout's root to be a FrameLayout; rootView itself is not looked up
      // or null-checked here.
      return new DialogO5wangHomeworkDetail2CuotiFeedbackBinding((FrameLayout) rootView,
          dialogEtContent, dialogRvFeedbacks, dialogTvCancel, dialogTvCommit,
          layoutDialogWrongQuestionDetailVGradientBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
