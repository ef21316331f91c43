/*
 * Binds the fragment_exercise layout, which has a WebView for content and several text views and
 * containers for answer actions, to typed final fields. inflate creates the tree without attaching
 * it to a parent, adds it to the parent by hand if asked, and then calls bind. bind resolves seven
 * required views in a fixed order and stops at the first one that is missing. Every path that
 * creates a holder goes through bind, so a holder never exists with a missing view.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

public final class FragmentExerciseBinding implements ViewBinding {
  /**
   * Private root of the layout; getRoot returns it as a RelativeLayout rather than a plain View.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout exerciseLlActionChoose;

  @NonNull
  public final RelativeLayout exerciseRlAction;

  @NonNull
  public final TextView exerciseTvActionCommit;

  @NonNull
  public final TextView exerciseTvActionRight;

  @NonNull
  public final TextView exerciseTvActionWrong;

  @NonNull
  public final TextView exerciseTvNextQuestion;

  @NonNull
  public final WebView exerciseWvContent;

  /**
   * Private, so the null checks in bind cannot be bypassed.
   */
  private FragmentExerciseBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout exerciseLlActionChoose, @NonNull RelativeLayout exerciseRlAction,
      @NonNull TextView exerciseTvActionCommit, @NonNull TextView exerciseTvActionRight,
      @NonNull TextView exerciseTvActionWrong, @NonNull TextView exerciseTvNextQuestion,
      @NonNull WebView exerciseWvContent) {
    this.rootView = rootView;
    this.exerciseLlActionChoose = exerciseLlActionChoose;
    this.exerciseRlAction = exerciseRlAction;
    this.exerciseTvActionCommit = exerciseTvActionCommit;
    this.exerciseTvActionRight = exerciseTvActionRight;
    this.exerciseTvActionWrong = exerciseTvActionWrong;
    this.exerciseTvNextQuestion = exerciseTvNextQuestion;
    this.exerciseWvContent = exerciseWvContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExerciseBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment; the caller decides later where the
    // root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExerciseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout root; with true the
    // inflater would return the parent, and bind would search the wrong tree.
    View root = inflater.inflate(R.layout.fragment_exercise, parent, false);
    // attachToParent set with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExerciseBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID kept for the error message.
    int id;
    // The block exits early on the first missing view, leaving its ID in id; for instance, if
    // exercise_tv_action_right is absent, the lookups for wrong, next question and the WebView
    // never run.
    missingId: {
      id = R.id.exercise_ll_action_choose;
      LinearLayout exerciseLlActionChoose = ViewBindings.findChildViewById(rootView, id);
      if (exerciseLlActionChoose == null) {
        break missingId;
      }

      id = R.id.exercise_rl_action;
      RelativeLayout exerciseRlAction = ViewBindings.findChildViewById(rootView, id);
      if (exerciseRlAction == null) {
        break missingId;
      }

      id = R.id.exercise_tv_action_commit;
      TextView exerciseTvActionCommit = ViewBindings.findChildViewById(rootView, id);
      if (exerciseTvActionCommit == null) {
        break missingId;
      }

      id = R.id.exercise_tv_action_right;
      TextView exerciseTvActionRight = ViewBindings.findChildViewById(rootView, id);
      if (exerciseTvActionRight == null) {
        break missingId;
      }

      id = R.id.exercise_tv_action_wrong;
      TextView exerciseTvActionWrong = ViewBindings.findChildViewById(rootView, id);
      if (exerciseTvActionWrong == null) {
        break missingId;
      }

      id = R.id.exercise_tv_next_question;
      TextView exerciseTvNextQuestion = ViewBindings.findChildViewById(rootView, id);
      if (exerciseTvNextQuestion == null) {
        break missingId;
      }

      // The WebView is checked last, so any missing text view or container is reported before it.
      id = R.id.exercise_wv_content;
      WebView exerciseWvContent = ViewBindings.findChildViewById(rootView, id);
      if (exerciseWvContent == null) {
        break missingId;
      }

      // All seven views were found; casting the root throws ClassCastException unless the layout
      // root is a RelativeLayout.
      return new FragmentExerciseBinding((RelativeLayout) rootView, exerciseLlActionChoose,
          exerciseRlAction, exerciseTvActionCommit, exerciseTvActionRight, exerciseTvActionWrong,
          exerciseTvNextQuestion, exerciseWvContent);
    }
    // Builds the error text from the resource name of the view that failed, not from its raw
    // integer ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
