/*
 * Wraps the views of the activity_o5wang_mark_exercise layout in one object whose public final
 * fields point at fourteen child views, so callers reach each view without their own findViewById
 * calls. Callers either use an inflate method, which builds the view tree and hands its root to
 * bind, or call bind directly on a tree that already exists. bind looks up every child by id in a
 * fixed order and stops at the first one it cannot find, throwing with that id's name. Only when
 * all fourteen are found does the private constructor run, so every field of an instance is
 * non-null and never reassigned.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

/**
 * Instances come only from bind or the inflate methods, since the constructor is private; getRoot
 * satisfies the ViewBinding interface.
 */
public final class ActivityO5wangMarkExerciseBinding implements ViewBinding {
  /**
   * Root of the layout, reached through getRoot; bind casts it to LinearLayout, so the layout's
   * root element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field holds the child found under the matching R.id in bind; its declared type is
   * the type bind casts the found view to, so the layout must use a compatible view class for that
   * id.
   */
  @NonNull
  public final ImageView markExerciseIvAnswerIsRight;

  @NonNull
  public final ImageView markExerciseIvAnswerIsWrong;

  @NonNull
  public final ImageView markExerciseIvStep;

  @NonNull
  public final RelativeLayout markExerciseToolbar;

  @NonNull
  public final ImageView markExerciseToolbarIvBack;

  @NonNull
  public final TextView markExerciseToolbarTvTitle;

  @NonNull
  public final TextView markExerciseTvAnswerIsRight;

  @NonNull
  public final TextView markExerciseTvAnswerIsWrong;

  @NonNull
  public final TextView markExerciseTvStep;

  @NonNull
  public final RelativeLayout markExerciseVAnswerIsRight;

  @NonNull
  public final RelativeLayout markExerciseVAnswerIsWrong;

  @NonNull
  public final View markExerciseVBlockinglayer;

  @NonNull
  public final LinearLayout markExerciseVStep;

  /**
   * Looked up by the wrong_question_tv_commit id, unlike the mark_exercise ids of the other
   * fields.
   */
  @NonNull
  public final TextView wrongQuestionTvCommit;

  /**
   * Reached only from bind after every lookup succeeded, so it stores the references as given
   * without checking them.
   */
  private ActivityO5wangMarkExerciseBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView markExerciseIvAnswerIsRight, @NonNull ImageView markExerciseIvAnswerIsWrong,
      @NonNull ImageView markExerciseIvStep, @NonNull RelativeLayout markExerciseToolbar,
      @NonNull ImageView markExerciseToolbarIvBack, @NonNull TextView markExerciseToolbarTvTitle,
      @NonNull TextView markExerciseTvAnswerIsRight, @NonNull TextView markExerciseTvAnswerIsWrong,
      @NonNull TextView markExerciseTvStep, @NonNull RelativeLayout markExerciseVAnswerIsRight,
      @NonNull RelativeLayout markExerciseVAnswerIsWrong, @NonNull View markExerciseVBlockinglayer,
      @NonNull LinearLayout markExerciseVStep, @NonNull TextView wrongQuestionTvCommit) {
    this.rootView = rootView;
    this.markExerciseIvAnswerIsRight = markExerciseIvAnswerIsRight;
    this.markExerciseIvAnswerIsWrong = markExerciseIvAnswerIsWrong;
    this.markExerciseIvStep = markExerciseIvStep;
    this.markExerciseToolbar = markExerciseToolbar;
    this.markExerciseToolbarIvBack = markExerciseToolbarIvBack;
    this.markExerciseToolbarTvTitle = markExerciseToolbarTvTitle;
    this.markExerciseTvAnswerIsRight = markExerciseTvAnswerIsRight;
    this.markExerciseTvAnswerIsWrong = markExerciseTvAnswerIsWrong;
    this.markExerciseTvStep = markExerciseTvStep;
    this.markExerciseVAnswerIsRight = markExerciseVAnswerIsRight;
    this.markExerciseVAnswerIsWrong = markExerciseVAnswerIsWrong;
    this.markExerciseVBlockinglayer = markExerciseVBlockinglayer;
    this.markExerciseVStep = markExerciseVStep;
    this.wrongQuestionTvCommit = wrongQuestionTvCommit;
  }

  /**
   * Returns the same LinearLayout that bind received.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching; the caller decides where the returned root goes.
   */
  @NonNull
  public static ActivityO5wangMarkExerciseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityO5wangMarkExerciseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so inflate returns the layout's own root rather than
    // parent; a non-null parent still supplies the layout params the root is built with.
    View root = inflater.inflate(R.layout.activity_o5wang_mark_exercise, parent, false);
    // Attaching is done by hand after inflation, so bind below receives the layout root in both
    // cases.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityO5wangMarkExerciseBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception below.
    int id;
    // Any failed lookup breaks out of this block, skipping the remaining lookups and the
    // constructor, and falls through to the exception with id still holding the failed id. For
    // example, if the layout lacked mark_exercise_tv_step, the first eight lookups succeed, id is
    // left at R.id.mark_exercise_tv_step, and the message names that resource.
    missingId: {
      id = R.id.mark_exercise_iv_answer_is_right;
      ImageView markExerciseIvAnswerIsRight = ViewBindings.findChildViewById(rootView, id);
      if (markExerciseIvAnswerIsRight == null) {
        break missingId;
      }

      id = R.id.mark_exercise_iv_answer_is_wrong;
      ImageView markExerciseIvAnswerIsWrong = ViewBindings.findChildViewById(rootView, id);
      if (markExerciseIvAnswerIsWrong == null) {
        break missingId;
      }

      id = R.id.mark_exercise_iv_step;
      ImageView markExerciseIvStep = ViewBindings.findChildViewById(rootView, id);
      if (markExerciseIvStep == null) {
        break missingId;
      }

      id = R.id.mark_exercise_toolbar;
      RelativeLayout markExerciseToolbar = ViewBindings.findChildViewById(rootView, id);
      if (markExerciseToolbar == null) {
        break missingId;
      }

      id = R.id.mark_exercise_toolbar_iv_back;
      ImageView markExerciseToolbarIvBack = ViewBindings.findChildViewById(rootView, id);
      if (markExerciseToolbarIvBack == null) {
        break missingId;
      }

      id = R.id.mark_exercise_toolbar_tv_title;
      TextView markExerciseToolbarTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (markExerciseToolbarTvTitle == null) {
        break missingId;
      }

      id = R.id.mark_exercise_tv_answer_is_right;
      TextView markExerciseTvAnswerIsRight = ViewBindings.findChildViewById(rootView, id);
      if (markExerciseTvAnswerIsRight == null) {
        break missingId;
      }

      id = R.id.mark_exercise_tv_answer_is_wrong;
      TextView markExerciseTvAnswerIsWrong = ViewBindings.findChildViewById(rootView, id);
      if (markExerciseTvAnswerIsWrong == null) {
        break missingId;
      }

      id = R.id.mark_exercise_tv_step;
      TextView markExerciseTvStep = ViewBindings.findChildViewById(rootView, id);
      if (markExerciseTvStep == null) {
        break missingId;
      }

      id = R.id.mark_exercise_v_answer_is_right;
      RelativeLayout markExerciseVAnswerIsRight = ViewBindings.findChildViewById(rootView, id);
      if (markExerciseVAnswerIsRight == null) {
        break missingId;
      }

      id = R.id.mark_exercise_v_answer_is_wrong;
      RelativeLayout markExerciseVAnswerIsWrong = ViewBindings.findChildViewById(rootView, id);
      if (markExerciseVAnswerIsWrong == null) {
        break missingId;
      }

      id = R.id.mark_exercise_v_blockinglayer;
      View markExerciseVBlockinglayer = ViewBindings.findChildViewById(rootView, id);
      if (markExerciseVBlockinglayer == null) {
        break missingId;
      }

      id = R.id.mark_exercise_v_step;
      LinearLayout markExerciseVStep = ViewBindings.findChildViewById(rootView, id);
      if (markExerciseVStep == null) {
        break missingId;
      }

      id = R.id.wrong_question_tv_commit;
      TextView wrongQuestionTvCommit = ViewBindings.findChildViewById(rootView, id);
      if (wrongQuestionTvCommit == null) {
        break missingId;
      }

      // The cast throws ClassCastException when rootView is not a LinearLayout, even though every
      // child was found.
      return new ActivityO5wangMarkExerciseBinding((LinearLayout) rootView,
          markExerciseIvAnswerIsRight, markExerciseIvAnswerIsWrong, markExerciseIvStep,
          markExerciseToolbar, markExerciseToolbarIvBack, markExerciseToolbarTvTitle,
          markExerciseTvAnswerIsRight, markExerciseTvAnswerIsWrong, markExerciseTvStep,
          markExerciseVAnswerIsRight, markExerciseVAnswerIsWrong, markExerciseVBlockinglayer,
          markExerciseVStep, wrongQuestionTvCommit);
    }
    // getResourceName turns the numeric id into its full package:type/entry name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails at bind time with the missing view's name instead of leaving a null field to fail
    // later wherever a caller first touches it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
