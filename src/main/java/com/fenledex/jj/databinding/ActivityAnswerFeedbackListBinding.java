/*
 * Holds typed references to six required views of the activity_answer_feedback_list layout. They
 * are a progress bar, two RelativeLayout containers, a list, a toolbar and a label. inflate
 * creates the layout and passes it to bind, which searches for each id in turn. It either returns
 * a fully populated binding or throws with the name of the first missing id. Fields are final and
 * the constructor is private, so a binding never exists with a view absent.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

/**
 * As a ViewBinding it exposes its top view through getRoot to code that only knows the interface.
 */
public final class ActivityAnswerFeedbackListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar answerFeedbackListLoadingPb;

  @NonNull
  public final RelativeLayout answerFeedbackListRlLoading;

  @NonNull
  public final RelativeLayout answerFeedbackListRlNoData;

  @NonNull
  public final RecyclerView answerFeedbackListRv;

  @NonNull
  public final Toolbar answerFeedbackListToolbar;

  @NonNull
  public final TextView answerFeedbackListToolbarTvFeedback;

  /**
   * Reached only from bind after all six lookups succeed; the argument order there must match
   * these positions.
   */
  private ActivityAnswerFeedbackListBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar answerFeedbackListLoadingPb,
      @NonNull RelativeLayout answerFeedbackListRlLoading,
      @NonNull RelativeLayout answerFeedbackListRlNoData,
      @NonNull RecyclerView answerFeedbackListRv, @NonNull Toolbar answerFeedbackListToolbar,
      @NonNull TextView answerFeedbackListToolbarTvFeedback) {
    this.rootView = rootView;
    this.answerFeedbackListLoadingPb = answerFeedbackListLoadingPb;
    this.answerFeedbackListRlLoading = answerFeedbackListRlLoading;
    this.answerFeedbackListRlNoData = answerFeedbackListRlNoData;
    this.answerFeedbackListRv = answerFeedbackListRv;
    this.answerFeedbackListToolbar = answerFeedbackListToolbar;
    this.answerFeedbackListToolbarTvFeedback = answerFeedbackListToolbarTvFeedback;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAnswerFeedbackListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the returned root has to be placed in a hierarchy by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAnswerFeedbackListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the layout root rather than parent. parent, if
    // given, still shapes the root's layout params, and the attach is done by addView below.
    View root = inflater.inflate(R.layout.activity_answer_feedback_list, parent, false);
    // parent is dereferenced when attachToParent is true, so it must not be null in that case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAnswerFeedbackListBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the exception.
    int id;
    // Ids are assigned just before each search, so breaking out on a null leaves id naming the
    // view that was missing. All six views are required, so the layout must keep both the loading
    // and the no-data containers even if a screen never shows one of them.
    missingId: {
      id = R.id.answer_feedback_list_loading_pb;
      // The search covers rootView's descendants, and a view of a different class under this id
      // throws ClassCastException at this assignment.
      ProgressBar answerFeedbackListLoadingPb = ViewBindings.findChildViewById(rootView, id);
      if (answerFeedbackListLoadingPb == null) {
        break missingId;
      }

      id = R.id.answer_feedback_list_rl_loading;
      RelativeLayout answerFeedbackListRlLoading = ViewBindings.findChildViewById(rootView, id);
      if (answerFeedbackListRlLoading == null) {
        break missingId;
      }

      id = R.id.answer_feedback_list_rl_no_data;
      RelativeLayout answerFeedbackListRlNoData = ViewBindings.findChildViewById(rootView, id);
      if (answerFeedbackListRlNoData == null) {
        break missingId;
      }

      id = R.id.answer_feedback_list_rv;
      RecyclerView answerFeedbackListRv = ViewBindings.findChildViewById(rootView, id);
      if (answerFeedbackListRv == null) {
        break missingId;
      }

      id = R.id.answer_feedback_list_toolbar;
      Toolbar answerFeedbackListToolbar = ViewBindings.findChildViewById(rootView, id);
      if (answerFeedbackListToolbar == null) {
        break missingId;
      }

      id = R.id.answer_feedback_list_toolbar_tv_feedback;
      TextView answerFeedbackListToolbarTvFeedback = ViewBindings.findChildViewById(rootView, id);
      if (answerFeedbackListToolbarTvFeedback == null) {
        break missingId;
      }

      // The layout's top view must be a LinearLayout for this cast to succeed.
      return new ActivityAnswerFeedbackListBinding((LinearLayout) rootView,
          answerFeedbackListLoadingPb, answerFeedbackListRlLoading, answerFeedbackListRlNoData,
          answerFeedbackListRv, answerFeedbackListToolbar, answerFeedbackListToolbarTvFeedback);
    }
    // Builds the readable package:type/entry name of the missing id for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
