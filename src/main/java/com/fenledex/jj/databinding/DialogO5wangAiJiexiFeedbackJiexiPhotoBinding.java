/*
 * Binds the dialog_o5wang_ai_jiexi_feedback_jiexi_photo layout. Both inflate overloads end in
 * bind, which resolves five child views by ID and stores them with the FrameLayout root: a
 * LinearLayout, a TextView, an EditText, an ImageView and a RecyclerView. Each binding wraps
 * exactly one inflated tree and only exposes references into it. A layout whose IDs or view types
 * differ from these fields makes bind throw instead of returning a partial binding.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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

public final class DialogO5wangAiJiexiFeedbackJiexiPhotoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout answerFeedback2VAnswerPhotoContentLlContent;

  @NonNull
  public final TextView answerFeedback2VAnswerPhotoContentTvOk;

  @NonNull
  public final EditText dialogHomeworkRecordJiexiFeedbackEtFeedbackAdditionalQuestion;

  @NonNull
  public final ImageView dialogHomeworkRecordJiexiFeedbackIvClose;

  /**
   * Only the view reference is held here; this class attaches no adapter, so filling the list is
   * left to whoever uses the binding.
   */
  @NonNull
  public final RecyclerView dialogHomeworkRecordJiexiFeedbackRvFeedbackItems;

  private DialogO5wangAiJiexiFeedbackJiexiPhotoBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout answerFeedback2VAnswerPhotoContentLlContent,
      @NonNull TextView answerFeedback2VAnswerPhotoContentTvOk,
      @NonNull EditText dialogHomeworkRecordJiexiFeedbackEtFeedbackAdditionalQuestion,
      @NonNull ImageView dialogHomeworkRecordJiexiFeedbackIvClose,
      @NonNull RecyclerView dialogHomeworkRecordJiexiFeedbackRvFeedbackItems) {
    this.rootView = rootView;
    this.answerFeedback2VAnswerPhotoContentLlContent = answerFeedback2VAnswerPhotoContentLlContent;
    this.answerFeedback2VAnswerPhotoContentTvOk = answerFeedback2VAnswerPhotoContentTvOk;
    this.dialogHomeworkRecordJiexiFeedbackEtFeedbackAdditionalQuestion = dialogHomeworkRecordJiexiFeedbackEtFeedbackAdditionalQuestion;
    this.dialogHomeworkRecordJiexiFeedbackIvClose = dialogHomeworkRecordJiexiFeedbackIvClose;
    this.dialogHomeworkRecordJiexiFeedbackRvFeedbackItems = dialogHomeworkRecordJiexiFeedbackRvFeedbackItems;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogO5wangAiJiexiFeedbackJiexiPhotoBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent with attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogO5wangAiJiexiFeedbackJiexiPhotoBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the return value as the inflated root instead of parent; attaching,
    // when asked for, happens on the next lines.
    View root = inflater.inflate(R.layout.dialog_o5wang_ai_jiexi_feedback_jiexi_photo, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogO5wangAiJiexiFeedbackJiexiPhotoBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its ID can be reported.
    int id;
    // IDs are checked in field order and the walk stops at the first miss. If only the
    // RecyclerView is absent, the four earlier lookups succeed and id ends as
    // dialog_homework_record_jiexi_feedback_rv_feedback_items.
    missingId: {
      id = R.id.answer_feedback2_v_answer_photo_content_ll_content;
      // findChildViewById is generic, so the declared type here acts as the type check: a view
      // with this ID that is not a LinearLayout fails with ClassCastException instead of reaching
      // the null branch.
      LinearLayout answerFeedback2VAnswerPhotoContentLlContent = ViewBindings.findChildViewById(rootView, id);
      if (answerFeedback2VAnswerPhotoContentLlContent == null) {
        break missingId;
      }

      id = R.id.answer_feedback2_v_answer_photo_content_tv_ok;
      TextView answerFeedback2VAnswerPhotoContentTvOk = ViewBindings.findChildViewById(rootView, id);
      if (answerFeedback2VAnswerPhotoContentTvOk == null) {
        break missingId;
      }

      id = R.id.dialog_homework_record_jiexi_feedback_et_feedback_additional_question;
      EditText dialogHomeworkRecordJiexiFeedbackEtFeedbackAdditionalQuestion = ViewBindings.findChildViewById(rootView, id);
      if (dialogHomeworkRecordJiexiFeedbackEtFeedbackAdditionalQuestion == null) {
        break missingId;
      }

      id = R.id.dialog_homework_record_jiexi_feedback_iv_close;
      ImageView dialogHomeworkRecordJiexiFeedbackIvClose = ViewBindings.findChildViewById(rootView, id);
      if (dialogHomeworkRecordJiexiFeedbackIvClose == null) {
        break missingId;
      }

      id = R.id.dialog_homework_record_jiexi_feedback_rv_feedback_items;
      RecyclerView dialogHomeworkRecordJiexiFeedbackRvFeedbackItems = ViewBindings.findChildViewById(rootView, id);
      if (dialogHomeworkRecordJiexiFeedbackRvFeedbackItems == null) {
        break missingId;
      }

      // Reached only when all five lookups are non-null; the root must also be a FrameLayout for
      // the cast to hold.
      return new DialogO5wangAiJiexiFeedbackJiexiPhotoBinding((FrameLayout) rootView,
          answerFeedback2VAnswerPhotoContentLlContent, answerFeedback2VAnswerPhotoContentTvOk,
          dialogHomeworkRecordJiexiFeedbackEtFeedbackAdditionalQuestion,
          dialogHomeworkRecordJiexiFeedbackIvClose, dialogHomeworkRecordJiexiFeedbackRvFeedbackItems);
    }
    // The name has the form "package:type/entry". A missing close icon reads
    // "com.fenledex.jj:id/dialog_homework_record_jiexi_feedback_iv_close".
    String missingId = rootView.getResources().getResourceName(id);
    // Every missing-view path ends here, so bind never returns null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
