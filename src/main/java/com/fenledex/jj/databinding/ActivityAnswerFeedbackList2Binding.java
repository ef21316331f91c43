/*
 * Holds typed references to the thirteen required views of the activity_answer_feedback_list2
 * layout, plus its outer LinearLayout. Either inflate builds the layout and forwards its root to
 * bind. bind finds each view by id, one after another, and stops at the first that is missing.
 * Only when all thirteen are present does bind call the private constructor, so every instance
 * carries a complete, unchanging set of non-null views.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.fenledex.jj.R;

/**
 * Implementing ViewBinding lets shared code treat this like any other binding through getRoot.
 */
public final class ActivityAnswerFeedbackList2Binding implements ViewBinding {
  /**
   * The outer view, reached only via getRoot, which returns it as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout answerFeedbackList2LlScore;

  /**
   * These five labels are separate required views, one per id suffix 1s to 5s. Removing any one of
   * them from the layout makes bind throw rather than leave that field unset.
   */
  @NonNull
  public final TextView answerFeedbackList2Tv1sPercent;

  @NonNull
  public final TextView answerFeedbackList2Tv2sPercent;

  @NonNull
  public final TextView answerFeedbackList2Tv3sPercent;

  @NonNull
  public final TextView answerFeedbackList2Tv4sPercent;

  @NonNull
  public final TextView answerFeedbackList2Tv5sPercent;

  @NonNull
  public final TextView answerFeedbackList2TvComposeScore;

  @NonNull
  public final TextView answerFeedbackList2TvRateCount;

  @NonNull
  public final RecyclerView feedbackList2RvFeedbacks;

  @NonNull
  public final ImageView feedbackList2ToolbarIvBack;

  @NonNull
  public final FrameLayout feedbackList2VFeedback;

  @NonNull
  public final RelativeLayout personalCenter2RlCenter;

  @NonNull
  public final AppBarLayout personalCetner2AppbarLayout;

  /**
   * Takes fourteen views by position: the root, then the thirteen children in field order. Seven
   * neighbouring parameters are all TextView, so swapping two arguments in bind would still
   * compile and silently wire the wrong label to a field.
   */
  private ActivityAnswerFeedbackList2Binding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout answerFeedbackList2LlScore,
      @NonNull TextView answerFeedbackList2Tv1sPercent,
      @NonNull TextView answerFeedbackList2Tv2sPercent,
      @NonNull TextView answerFeedbackList2Tv3sPercent,
      @NonNull TextView answerFeedbackList2Tv4sPercent,
      @NonNull TextView answerFeedbackList2Tv5sPercent,
      @NonNull TextView answerFeedbackList2TvComposeScore,
      @NonNull TextView answerFeedbackList2TvRateCount, @NonNull RecyclerView feedbackList2RvFeedbacks,
      @NonNull ImageView feedbackList2ToolbarIvBack, @NonNull FrameLayout feedbackList2VFeedback,
      @NonNull RelativeLayout personalCenter2RlCenter,
      @NonNull AppBarLayout personalCetner2AppbarLayout) {
    this.rootView = rootView;
    this.answerFeedbackList2LlScore = answerFeedbackList2LlScore;
    this.answerFeedbackList2Tv1sPercent = answerFeedbackList2Tv1sPercent;
    this.answerFeedbackList2Tv2sPercent = answerFeedbackList2Tv2sPercent;
    this.answerFeedbackList2Tv3sPercent = answerFeedbackList2Tv3sPercent;
    this.answerFeedbackList2Tv4sPercent = answerFeedbackList2Tv4sPercent;
    this.answerFeedbackList2Tv5sPercent = answerFeedbackList2Tv5sPercent;
    this.answerFeedbackList2TvComposeScore = answerFeedbackList2TvComposeScore;
    this.answerFeedbackList2TvRateCount = answerFeedbackList2TvRateCount;
    this.feedbackList2RvFeedbacks = feedbackList2RvFeedbacks;
    this.feedbackList2ToolbarIvBack = feedbackList2ToolbarIvBack;
    this.feedbackList2VFeedback = feedbackList2VFeedback;
    this.personalCenter2RlCenter = personalCenter2RlCenter;
    this.personalCetner2AppbarLayout = personalCetner2AppbarLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAnswerFeedbackList2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, so the caller is responsible for adding getRoot() to a view hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAnswerFeedbackList2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed here even when attaching, so the returned view is the layout's root and not
    // parent, while parent can still provide layout params. The addView below performs the attach
    // instead.
    View root = inflater.inflate(R.layout.activity_answer_feedback_list2, parent, false);
    // With attachToParent true, a null parent throws NullPointerException on this dereference.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAnswerFeedbackList2Binding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the exception.
    int id;
    // Every step stores its id before the search, so on a null result the break leaves id pointing
    // at the missing view. For example, if only feedback_list2_toolbar_iv_back is absent, the
    // first nine lookups succeed and id is set on the tenth. The check then breaks out, the
    // exception names that id, and the last three views are never searched.
    missingId: {
      id = R.id.answer_feedback_list2_ll_score;
      // findChildViewById looks through rootView's descendants. Its result is cast to the declared
      // type, so a view of the wrong class under this id raises ClassCastException instead of
      // being treated as missing.
      LinearLayout answerFeedbackList2LlScore = ViewBindings.findChildViewById(rootView, id);
      if (answerFeedbackList2LlScore == null) {
        break missingId;
      }

      id = R.id.answer_feedback_list2_tv_1s_percent;
      TextView answerFeedbackList2Tv1sPercent = ViewBindings.findChildViewById(rootView, id);
      if (answerFeedbackList2Tv1sPercent == null) {
        break missingId;
      }

      id = R.id.answer_feedback_list2_tv_2s_percent;
      TextView answerFeedbackList2Tv2sPercent = ViewBindings.findChildViewById(rootView, id);
      if (answerFeedbackList2Tv2sPercent == null) {
        break missingId;
      }

      id = R.id.answer_feedback_list2_tv_3s_percent;
      TextView answerFeedbackList2Tv3sPercent = ViewBindings.findChildViewById(rootView, id);
      if (answerFeedbackList2Tv3sPercent == null) {
        break missingId;
      }

      id = R.id.answer_feedback_list2_tv_4s_percent;
      TextView answerFeedbackList2Tv4sPercent = ViewBindings.findChildViewById(rootView, id);
      if (answerFeedbackList2Tv4sPercent == null) {
        break missingId;
      }

      id = R.id.answer_feedback_list2_tv_5s_percent;
      TextView answerFeedbackList2Tv5sPercent = ViewBindings.findChildViewById(rootView, id);
      if (answerFeedbackList2Tv5sPercent == null) {
        break missingId;
      }

      id = R.id.answer_feedback_list2_tv_compose_score;
      TextView answerFeedbackList2TvComposeScore = ViewBindings.findChildViewById(rootView, id);
      if (answerFeedbackList2TvComposeScore == null) {
        break missingId;
      }

      id = R.id.answer_feedback_list2_tv_rate_count;
      TextView answerFeedbackList2TvRateCount = ViewBindings.findChildViewById(rootView, id);
      if (answerFeedbackList2TvRateCount == null) {
        break missingId;
      }

      id = R.id.feedback_list2_rv_feedbacks;
      RecyclerView feedbackList2RvFeedbacks = ViewBindings.findChildViewById(rootView, id);
      if (feedbackList2RvFeedbacks == null) {
        break missingId;
      }

      id = R.id.feedback_list2_toolbar_iv_back;
      ImageView feedbackList2ToolbarIvBack = ViewBindings.findChildViewById(rootView, id);
      if (feedbackList2ToolbarIvBack == null) {
        break missingId;
      }

      id = R.id.feedback_list2_v_feedback;
      FrameLayout feedbackList2VFeedback = ViewBindings.findChildViewById(rootView, id);
      if (feedbackList2VFeedback == null) {
        break missingId;
      }

      id = R.id.personal_center2_rl_center;
      RelativeLayout personalCenter2RlCenter = ViewBindings.findChildViewById(rootView, id);
      if (personalCenter2RlCenter == null) {
        break missingId;
      }

      id = R.id.personal_cetner2_appbarLayout;
      AppBarLayout personalCetner2AppbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (personalCetner2AppbarLayout == null) {
        break missingId;
      }

      // The root is cast without a check, so the layout's top element has to be a LinearLayout or
      // this line throws ClassCastException.
      return new ActivityAnswerFeedbackList2Binding((LinearLayout) rootView,
          answerFeedbackList2LlScore, answerFeedbackList2Tv1sPercent,
          answerFeedbackList2Tv2sPercent, answerFeedbackList2Tv3sPercent,
          answerFeedbackList2Tv4sPercent, answerFeedbackList2Tv5sPercent,
          answerFeedbackList2TvComposeScore, answerFeedbackList2TvRateCount,
          feedbackList2RvFeedbacks, feedbackList2ToolbarIvBack, feedbackList2VFeedback,
          personalCenter2RlCenter, personalCetner2AppbarLayout);
    }
    // Converts the numeric id into a readable package:type/entry name for the message, such as
    // com.fenledex.jj:id/personal_center2_rl_center.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
