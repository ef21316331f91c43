/*
 * Binds the views of the dialog_answer_feedback2_choose_question layout to typed final fields, so
 * callers reach them without repeated lookups. Either inflate overload builds the view tree from
 * that layout and hands its root to bind. bind finds each of seven required child views by id and
 * calls the private constructor only when all of them exist. bind can also be called directly on a
 * tree inflated elsewhere. The object holds the same view instances as the tree and adds no state
 * of its own.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.chrisbanes.photoview.PhotoView;
import com.fenledex.jj.R;
import com.taltetia.common.answerfeedback.widget.SelectQuestionView;

public final class DialogAnswerFeedback2ChooseQuestionBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot; stored as a FrameLayout because bind casts the root
   * view to that type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout answerFeedback2VChooseQuestionContentFlContent;

  @NonNull
  public final FrameLayout answerFeedback2VChooseQuestionContentFlPhotoContainer;

  @NonNull
  public final ImageView answerFeedback2VChooseQuestionContentIvClose;

  @NonNull
  public final LinearLayout answerFeedback2VChooseQuestionContentLlContent;

  @NonNull
  public final PhotoView answerFeedback2VChooseQuestionContentPv;

  @NonNull
  public final SelectQuestionView answerFeedback2VChooseQuestionContentSqv;

  @NonNull
  public final TextView answerFeedback2VChooseQuestionContentTvDesc;

  /**
   * Only bind calls this, after every view has been found, so no field is ever null; the arguments
   * arrive in the same order as the id checks in bind.
   */
  private DialogAnswerFeedback2ChooseQuestionBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout answerFeedback2VChooseQuestionContentFlContent,
      @NonNull FrameLayout answerFeedback2VChooseQuestionContentFlPhotoContainer,
      @NonNull ImageView answerFeedback2VChooseQuestionContentIvClose,
      @NonNull LinearLayout answerFeedback2VChooseQuestionContentLlContent,
      @NonNull PhotoView answerFeedback2VChooseQuestionContentPv,
      @NonNull SelectQuestionView answerFeedback2VChooseQuestionContentSqv,
      @NonNull TextView answerFeedback2VChooseQuestionContentTvDesc) {
    this.rootView = rootView;
    this.answerFeedback2VChooseQuestionContentFlContent = answerFeedback2VChooseQuestionContentFlContent;
    this.answerFeedback2VChooseQuestionContentFlPhotoContainer = answerFeedback2VChooseQuestionContentFlPhotoContainer;
    this.answerFeedback2VChooseQuestionContentIvClose = answerFeedback2VChooseQuestionContentIvClose;
    this.answerFeedback2VChooseQuestionContentLlContent = answerFeedback2VChooseQuestionContentLlContent;
    this.answerFeedback2VChooseQuestionContentPv = answerFeedback2VChooseQuestionContentPv;
    this.answerFeedback2VChooseQuestionContentSqv = answerFeedback2VChooseQuestionContentSqv;
    this.answerFeedback2VChooseQuestionContentTvDesc = answerFeedback2VChooseQuestionContentTvDesc;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached; the caller adds getRoot to a window or view itself.
   */
  @NonNull
  public static DialogAnswerFeedback2ChooseQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the root is added to it with
   * addView after inflation.
   */
  @NonNull
  public static DialogAnswerFeedback2ChooseQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params of the
    // parent's type for the root, but leaves the adding to the explicit call below, so the root is
    // added at most once.
    View root = inflater.inflate(R.layout.dialog_answer_feedback2_choose_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException when any of the seven ids is absent under rootView, and
   * ClassCastException when rootView is not a FrameLayout.
   */
  @NonNull
  public static DialogAnswerFeedback2ChooseQuestionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.answer_feedback2_v_choose_question_content_fl_content;
      // findChildViewById looks in the views below rootView, not at rootView itself, so each id
      // must belong to a descendant of the root.
      FrameLayout answerFeedback2VChooseQuestionContentFlContent = ViewBindings.findChildViewById(rootView, id);
      if (answerFeedback2VChooseQuestionContentFlContent == null) {
        break missingId;
      }

      id = R.id.answer_feedback2_v_choose_question_content_fl_photo_container;
      FrameLayout answerFeedback2VChooseQuestionContentFlPhotoContainer = ViewBindings.findChildViewById(rootView, id);
      if (answerFeedback2VChooseQuestionContentFlPhotoContainer == null) {
        break missingId;
      }

      id = R.id.answer_feedback2_v_choose_question_content_iv_close;
      ImageView answerFeedback2VChooseQuestionContentIvClose = ViewBindings.findChildViewById(rootView, id);
      if (answerFeedback2VChooseQuestionContentIvClose == null) {
        break missingId;
      }

      id = R.id.answer_feedback2_v_choose_question_content_ll_content;
      LinearLayout answerFeedback2VChooseQuestionContentLlContent = ViewBindings.findChildViewById(rootView, id);
      if (answerFeedback2VChooseQuestionContentLlContent == null) {
        break missingId;
      }

      id = R.id.answer_feedback2_v_choose_question_content_pv;
      PhotoView answerFeedback2VChooseQuestionContentPv = ViewBindings.findChildViewById(rootView, id);
      if (answerFeedback2VChooseQuestionContentPv == null) {
        break missingId;
      }

      id = R.id.answer_feedback2_v_choose_question_content_sqv;
      SelectQuestionView answerFeedback2VChooseQuestionContentSqv = ViewBindings.findChildViewById(rootView, id);
      if (answerFeedback2VChooseQuestionContentSqv == null) {
        break missingId;
      }

      id = R.id.answer_feedback2_v_choose_question_content_tv_desc;
      TextView answerFeedback2VChooseQuestionContentTvDesc = ViewBindings.findChildViewById(rootView, id);
      if (answerFeedback2VChooseQuestionContentTvDesc == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; the cast fixes the root type that getRoot
      // reports.
      return new DialogAnswerFeedback2ChooseQuestionBinding((FrameLayout) rootView,
          answerFeedback2VChooseQuestionContentFlContent,
          answerFeedback2VChooseQuestionContentFlPhotoContainer,
          answerFeedback2VChooseQuestionContentIvClose,
          answerFeedback2VChooseQuestionContentLlContent, answerFeedback2VChooseQuestionContentPv,
          answerFeedback2VChooseQuestionContentSqv,
          answerFeedback2VChooseQuestionContentTvDesc);
    }
    // id still holds the first id whose lookup failed. For example, if both frames were found but
    // the close icon was not, the message names
    // answer_feedback2_v_choose_question_content_iv_close in the package:type/entry form that
    // getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
