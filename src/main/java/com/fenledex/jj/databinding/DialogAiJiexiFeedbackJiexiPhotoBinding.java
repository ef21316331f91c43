/*
 * Binds the dialog_ai_jiexi_feedback_jiexi_photo layout, a FrameLayout root with five required
 * descendants, to typed fields. Both inflate overloads end in bind, which looks the five ids up
 * one by one and constructs the binding only when every lookup succeeds; the first miss becomes a
 * NullPointerException naming that id. Callers can then reach the LinearLayout, TextView,
 * EditText, ImageView and RecyclerView directly instead of searching the tree themselves.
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

public final class DialogAiJiexiFeedbackJiexiPhotoBinding implements ViewBinding {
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

  @NonNull
  public final RecyclerView dialogHomeworkRecordJiexiFeedbackRvFeedbackItems;

  /**
   * Private, so the only way in is bind, which makes sure every argument was found before it is
   * stored.
   */
  private DialogAiJiexiFeedbackJiexiPhotoBinding(@NonNull FrameLayout rootView,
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
  public static DialogAiJiexiFeedbackJiexiPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    // The root comes back detached and without layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAiJiexiFeedbackJiexiPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the inflater create layout params of the parent's type
    // for the root without adding it yet.
    View root = inflater.inflate(R.layout.dialog_ai_jiexi_feedback_jiexi_photo, parent, false);
    if (attachToParent) {
      // The add happens after inflation and before bind; a null parent here throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAiJiexiFeedbackJiexiPhotoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Lookups run in field order and stop at the first miss. For example, if the first two ids are
    // present but dialog_homework_record_jiexi_feedback_et_feedback_additional_question is absent,
    // id is left at that value, the iv_close and rv_feedback_items lookups never run, and the
    // exception names the EditText id.
    missingId: {
      id = R.id.answer_feedback2_v_answer_photo_content_ll_content;
      // findChildViewById is generic, so assigning its result to LinearLayout casts it; a view of
      // another type under this id throws ClassCastException rather than returning null.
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

      // Only reached when all five locals are non-null; the root cast requires a FrameLayout.
      return new DialogAiJiexiFeedbackJiexiPhotoBinding((FrameLayout) rootView,
          answerFeedback2VAnswerPhotoContentLlContent, answerFeedback2VAnswerPhotoContentTvOk,
          dialogHomeworkRecordJiexiFeedbackEtFeedbackAdditionalQuestion,
          dialogHomeworkRecordJiexiFeedbackIvClose, dialogHomeworkRecordJiexiFeedbackRvFeedbackItems);
    }
    // id still holds the value assigned just before the failed check, so the message names the
    // missing view, not the last one found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
