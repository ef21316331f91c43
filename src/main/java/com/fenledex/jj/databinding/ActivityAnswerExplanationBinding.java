/*
 * Binds the answer-explanation layout, whose LinearLayout root holds the ten views kept here: six
 * ImageViews, two LinearLayout areas, a TextView and a WarpLinearLayout. Callers create it through
 * inflate, which builds the view tree and hands it to bind, or they call bind directly on a tree
 * they inflated themselves. Either way, bind must find every id before the constructor runs. After
 * that the instance only hands out the same view references, and getRoot returns the root.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;
import com.fenledex.jj.widget.WarpLinearLayout;

/**
 * Holds no behavior beyond lookup. Its state is the root plus final view references that never
 * change after construction.
 */
public final class ActivityAnswerExplanationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView answerExplanationIvAnswer;

  @NonNull
  public final ImageView answerExplanationIvAnswerExpl;

  @NonNull
  public final ImageView answerExplanationIvBack;

  @NonNull
  public final ImageView answerExplanationIvCollect;

  @NonNull
  public final ImageView answerExplanationIvQuestion;

  @NonNull
  public final ImageView answerExplanationIvShare;

  @NonNull
  public final LinearLayout answerExplanationLlAeArea;

  @NonNull
  public final LinearLayout answerExplanationLlQaArea;

  @NonNull
  public final TextView answerExplanationTvKonwledgePoint;

  @NonNull
  public final WarpLinearLayout answerExplanationWllKonwledgePointContainer;

  /**
   * Private, so bind is the only path that creates an instance, and every argument has already
   * been null-checked there.
   */
  private ActivityAnswerExplanationBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView answerExplanationIvAnswer,
      @NonNull ImageView answerExplanationIvAnswerExpl,
      @NonNull ImageView answerExplanationIvBack,
      @NonNull ImageView answerExplanationIvCollect,
      @NonNull ImageView answerExplanationIvQuestion,
      @NonNull ImageView answerExplanationIvShare,
      @NonNull LinearLayout answerExplanationLlAeArea,
      @NonNull LinearLayout answerExplanationLlQaArea,
      @NonNull TextView answerExplanationTvKonwledgePoint,
      @NonNull WarpLinearLayout answerExplanationWllKonwledgePointContainer) {
    this.rootView = rootView;
    this.answerExplanationIvAnswer = answerExplanationIvAnswer;
    this.answerExplanationIvAnswerExpl = answerExplanationIvAnswerExpl;
    this.answerExplanationIvBack = answerExplanationIvBack;
    this.answerExplanationIvCollect = answerExplanationIvCollect;
    this.answerExplanationIvQuestion = answerExplanationIvQuestion;
    this.answerExplanationIvShare = answerExplanationIvShare;
    this.answerExplanationLlAeArea = answerExplanationLlAeArea;
    this.answerExplanationLlQaArea = answerExplanationLlQaArea;
    this.answerExplanationTvKonwledgePoint = answerExplanationTvKonwledgePoint;
    this.answerExplanationWllKonwledgePointContainer = answerExplanationWllKonwledgePointContainer;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAnswerExplanationBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAnswerExplanationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root. With a non-null parent it only borrows that parent's
    // layout params, and any attaching is done below by addView.
    View root = inflater.inflate(R.layout.activity_answer_explanation, parent, false);
    // Calling with attachToParent true and a null parent fails at addView, so a parent is required
    // whenever attaching.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAnswerExplanationBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id kept for the error message.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path with id still
    // holding that view's resource id, instead of nesting ten checks.
    missingId: {
      id = R.id.answer_explanation_iv_answer;
      ImageView answerExplanationIvAnswer = ViewBindings.findChildViewById(rootView, id);
      if (answerExplanationIvAnswer == null) {
        break missingId;
      }

      id = R.id.answer_explanation_iv_answer_expl;
      ImageView answerExplanationIvAnswerExpl = ViewBindings.findChildViewById(rootView, id);
      if (answerExplanationIvAnswerExpl == null) {
        break missingId;
      }

      id = R.id.answer_explanation_iv_back;
      ImageView answerExplanationIvBack = ViewBindings.findChildViewById(rootView, id);
      if (answerExplanationIvBack == null) {
        break missingId;
      }

      id = R.id.answer_explanation_iv_collect;
      ImageView answerExplanationIvCollect = ViewBindings.findChildViewById(rootView, id);
      if (answerExplanationIvCollect == null) {
        break missingId;
      }

      id = R.id.answer_explanation_iv_question;
      ImageView answerExplanationIvQuestion = ViewBindings.findChildViewById(rootView, id);
      if (answerExplanationIvQuestion == null) {
        break missingId;
      }

      id = R.id.answer_explanation_iv_share;
      ImageView answerExplanationIvShare = ViewBindings.findChildViewById(rootView, id);
      if (answerExplanationIvShare == null) {
        break missingId;
      }

      id = R.id.answer_explanation_ll_aeArea;
      LinearLayout answerExplanationLlAeArea = ViewBindings.findChildViewById(rootView, id);
      if (answerExplanationLlAeArea == null) {
        break missingId;
      }

      id = R.id.answer_explanation_ll_qaArea;
      LinearLayout answerExplanationLlQaArea = ViewBindings.findChildViewById(rootView, id);
      if (answerExplanationLlQaArea == null) {
        break missingId;
      }

      id = R.id.answer_explanation_tv_konwledge_point;
      TextView answerExplanationTvKonwledgePoint = ViewBindings.findChildViewById(rootView, id);
      if (answerExplanationTvKonwledgePoint == null) {
        break missingId;
      }

      // This is the last lookup. If only this one fails, the exception names
      // answer_explanation_wll_konwledge_point_container even though the nine before it were
      // found.
      id = R.id.answer_explanation_wll_konwledge_point_container;
      WarpLinearLayout answerExplanationWllKonwledgePointContainer = ViewBindings.findChildViewById(rootView, id);
      if (answerExplanationWllKonwledgePointContainer == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; otherwise this throws
      // ClassCastException.
      return new ActivityAnswerExplanationBinding((LinearLayout) rootView, answerExplanationIvAnswer,
          answerExplanationIvAnswerExpl, answerExplanationIvBack, answerExplanationIvCollect,
          answerExplanationIvQuestion, answerExplanationIvShare, answerExplanationLlAeArea,
          answerExplanationLlQaArea, answerExplanationTvKonwledgePoint,
          answerExplanationWllKonwledgePointContainer);
    }
    // getResourceName throws Resources.NotFoundException instead of returning null when the id is
    // unknown to these resources, so concat always receives a string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
