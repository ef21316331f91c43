/*
 * Gives typed access to the views of the activity_o5wang_answer_feedback_list2 layout, whose root
 * is a LinearLayout. The inflate overloads build the tree and pass its root to bind. bind resolves
 * each required child id in a fixed order and builds the binding only when all of them are
 * present. Otherwise it throws a NullPointerException naming the first missing id. After that, the
 * public final fields and getRoot are the whole interface.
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
 * Instances come only from bind through the private constructor, so every field is non-null for
 * the life of the object.
 */
public final class ActivityO5wangAnswerFeedbackList2Binding implements ViewBinding {
  /**
   * Typed as LinearLayout because bind casts the root it receives to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout answerFeedbackList2LlScore;

  /**
   * Each percent view is bound separately, so a missing one produces its own error naming its id,
   * and these views are checked in the order their fields are declared.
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
   * Parameter order must match bind's final call; many neighbouring parameters are TextView, so a
   * swap still compiles but wires the wrong views.
   */
  private ActivityO5wangAnswerFeedbackList2Binding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout answerFeedbackList2LlScore,
      @NonNull TextView answerFeedbackList2Tv1sPercent,
      @NonNull TextView answerFeedbackList2Tv2sPercent,
      @NonNull TextView answerFeedbackList2Tv3sPercent,
      @NonNull TextView answerFeedbackList2Tv4sPercent,
      @NonNull TextView answerFeedbackList2Tv5sPercent,
      @NonNull TextView answerFeedbackList2TvComposeScore,
      @NonNull TextView answerFeedbackList2TvRateCount,
      @NonNull RecyclerView feedbackList2RvFeedbacks, @NonNull ImageView feedbackList2ToolbarIvBack,
      @NonNull FrameLayout feedbackList2VFeedback, @NonNull RelativeLayout personalCenter2RlCenter,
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

  /**
   * Returns the root with its LinearLayout type, sparing callers a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityO5wangAnswerFeedbackList2Binding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, producing a detached tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityO5wangAnswerFeedbackList2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps root as the layout's own top view even when parent
    // is given. Attachment then happens by hand, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_o5wang_answer_feedback_list2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws, a root already added to parent stays attached.
    return bind(root);
  }

  @NonNull
  public static ActivityO5wangAnswerFeedbackList2Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step records the id before its lookup, so the break carries the failing id out of the
    // block; a view with the right id but another class throws ClassCastException at its typed
    // local.
    missingId: {
      id = R.id.answer_feedback_list2_ll_score;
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

      // This is the last check in the chain; reaching the return below means all thirteen child
      // lookups succeeded.
      id = R.id.personal_cetner2_appbarLayout;
      AppBarLayout personalCetner2AppbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (personalCetner2AppbarLayout == null) {
        break missingId;
      }

      // The root is cast after the child checks, so a root that is not a LinearLayout fails with a
      // ClassCastException even when every child is present.
      return new ActivityO5wangAnswerFeedbackList2Binding((LinearLayout) rootView,
          answerFeedbackList2LlScore, answerFeedbackList2Tv1sPercent,
          answerFeedbackList2Tv2sPercent, answerFeedbackList2Tv3sPercent,
          answerFeedbackList2Tv4sPercent, answerFeedbackList2Tv5sPercent,
          answerFeedbackList2TvComposeScore, answerFeedbackList2TvRateCount,
          feedbackList2RvFeedbacks, feedbackList2ToolbarIvBack, feedbackList2VFeedback,
          personalCenter2RlCenter, personalCetner2AppbarLayout);
    }
    // getResourceName gives the full package:type/entry name of the failing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning a partial binding, so no field is ever null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
