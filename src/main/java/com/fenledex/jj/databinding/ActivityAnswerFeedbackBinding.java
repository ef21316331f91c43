/*
 * Holds typed references to the views of the activity_answer_feedback layout so callers can reach
 * them without repeated id lookups. Either inflate builds the view tree from that layout and
 * passes its root to bind. bind looks up eight child views by id in a fixed order. It then either
 * builds the binding from all of them or throws, naming the first id it did not find. The
 * constructor is private and every field is final, so an instance can only come from bind and
 * never changes once built.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

/**
 * Implementing ViewBinding lets generic code ask any binding for its top view through getRoot
 * without knowing the concrete class.
 */
public final class ActivityAnswerFeedbackBinding implements ViewBinding {
  /**
   * The layout's outer view is private and reached through getRoot, whose return type narrows
   * ViewBinding's View to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText answerFeedbackEtProblem;

  @NonNull
  public final LinearLayout answerFeedbackLlProblem;

  @NonNull
  public final LinearLayout answerFeedbackLlProblemPhoto;

  @NonNull
  public final RecyclerView answerFeedbackRv;

  @NonNull
  public final LinearLayout answerFeedbackRvContainer;

  @NonNull
  public final RecyclerView answerFeedbackRvPhoto;

  @NonNull
  public final Toolbar answerFeedbackToolbar;

  @NonNull
  public final TextView answerFeedbackTvCommit;

  /**
   * Only bind calls this, and only after every lookup has returned a non-null view, so no field
   * ever holds null.
   */
  private ActivityAnswerFeedbackBinding(@NonNull LinearLayout rootView,
      @NonNull EditText answerFeedbackEtProblem, @NonNull LinearLayout answerFeedbackLlProblem,
      @NonNull LinearLayout answerFeedbackLlProblemPhoto, @NonNull RecyclerView answerFeedbackRv,
      @NonNull LinearLayout answerFeedbackRvContainer, @NonNull RecyclerView answerFeedbackRvPhoto,
      @NonNull Toolbar answerFeedbackToolbar, @NonNull TextView answerFeedbackTvCommit) {
    this.rootView = rootView;
    this.answerFeedbackEtProblem = answerFeedbackEtProblem;
    this.answerFeedbackLlProblem = answerFeedbackLlProblem;
    this.answerFeedbackLlProblemPhoto = answerFeedbackLlProblemPhoto;
    this.answerFeedbackRv = answerFeedbackRv;
    this.answerFeedbackRvContainer = answerFeedbackRvContainer;
    this.answerFeedbackRvPhoto = answerFeedbackRvPhoto;
    this.answerFeedbackToolbar = answerFeedbackToolbar;
    this.answerFeedbackTvCommit = answerFeedbackTvCommit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAnswerFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAnswerFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, so that inflate returns the layout's own root rather
    // than parent, which is what bind needs. parent still supplies the layout params the root is
    // created with, and addView below does the attaching.
    View root = inflater.inflate(R.layout.activity_answer_feedback, parent, false);
    // When attachToParent is true, parent must be non-null because it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAnswerFeedbackBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the exception.
    int id;
    // Each step writes its id before searching, and a null result breaks out of this labeled block
    // to the throw below. The reported id is therefore the first missing one in this order, and
    // reaching the return means all eight were found.
    missingId: {
      id = R.id.answer_feedback_et_problem;
      // findChildViewById searches rootView's descendants and the result is cast to the declared
      // type. A view of another class under this id fails with ClassCastException instead of
      // reaching the null check.
      EditText answerFeedbackEtProblem = ViewBindings.findChildViewById(rootView, id);
      if (answerFeedbackEtProblem == null) {
        break missingId;
      }

      id = R.id.answer_feedback_ll_problem;
      LinearLayout answerFeedbackLlProblem = ViewBindings.findChildViewById(rootView, id);
      if (answerFeedbackLlProblem == null) {
        break missingId;
      }

      id = R.id.answer_feedback_ll_problem_photo;
      LinearLayout answerFeedbackLlProblemPhoto = ViewBindings.findChildViewById(rootView, id);
      if (answerFeedbackLlProblemPhoto == null) {
        break missingId;
      }

      id = R.id.answer_feedback_rv;
      RecyclerView answerFeedbackRv = ViewBindings.findChildViewById(rootView, id);
      if (answerFeedbackRv == null) {
        break missingId;
      }

      id = R.id.answer_feedback_rv_container;
      LinearLayout answerFeedbackRvContainer = ViewBindings.findChildViewById(rootView, id);
      if (answerFeedbackRvContainer == null) {
        break missingId;
      }

      id = R.id.answer_feedback_rv_photo;
      RecyclerView answerFeedbackRvPhoto = ViewBindings.findChildViewById(rootView, id);
      if (answerFeedbackRvPhoto == null) {
        break missingId;
      }

      id = R.id.answer_feedback_toolbar;
      Toolbar answerFeedbackToolbar = ViewBindings.findChildViewById(rootView, id);
      if (answerFeedbackToolbar == null) {
        break missingId;
      }

      id = R.id.answer_feedback_tv_commit;
      TextView answerFeedbackTvCommit = ViewBindings.findChildViewById(rootView, id);
      if (answerFeedbackTvCommit == null) {
        break missingId;
      }

      // This cast requires the layout's top view to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActivityAnswerFeedbackBinding((LinearLayout) rootView, answerFeedbackEtProblem,
          answerFeedbackLlProblem, answerFeedbackLlProblemPhoto, answerFeedbackRv,
          answerFeedbackRvContainer, answerFeedbackRvPhoto, answerFeedbackToolbar,
          answerFeedbackTvCommit);
    }
    // getResourceName turns the number back into its package:type/entry form, for example
    // com.fenledex.jj:id/answer_feedback_toolbar if that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
