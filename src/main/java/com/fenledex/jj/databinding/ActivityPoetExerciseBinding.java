/*
 * Binds the activity_poet_exercise layout to typed fields: a custom RelativeLayout toolbar with a
 * back image, title and author text, a poem container, a container of choosable text, and a level
 * row with an AppCompatSeekBar and a start label. Both inflate overloads funnel into bind. bind
 * looks up nine children by id and returns only when all are found, otherwise it throws with the
 * name of the first missing one. getRoot returns the LinearLayout root that bind cast.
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
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

public final class ActivityPoetExerciseBinding implements ViewBinding {
  /**
   * Private root reference, set only by the constructor and exposed through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout poetExerciseLlBeisongLevel;

  @NonNull
  public final LinearLayout poetExerciseLlChoosableTextContainer;

  @NonNull
  public final LinearLayout poetExerciseLlPoetContainer;

  @NonNull
  public final AppCompatSeekBar poetExerciseSkBeisongLevel;

  /**
   * Although named as a toolbar, this field is a RelativeLayout, and bind looks it up as one. Code
   * treating it as an appcompat Toolbar would fail to cast.
   */
  @NonNull
  public final RelativeLayout poetExerciseToolbar;

  @NonNull
  public final ImageView poetExerciseToolbarIvBack;

  @NonNull
  public final TextView poetExerciseTvPoetAuthor;

  @NonNull
  public final TextView poetExerciseTvPoetTitle;

  @NonNull
  public final TextView poetExerciseTvStartBeisong;

  private ActivityPoetExerciseBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout poetExerciseLlBeisongLevel,
      @NonNull LinearLayout poetExerciseLlChoosableTextContainer,
      @NonNull LinearLayout poetExerciseLlPoetContainer,
      @NonNull AppCompatSeekBar poetExerciseSkBeisongLevel,
      @NonNull RelativeLayout poetExerciseToolbar, @NonNull ImageView poetExerciseToolbarIvBack,
      @NonNull TextView poetExerciseTvPoetAuthor, @NonNull TextView poetExerciseTvPoetTitle,
      @NonNull TextView poetExerciseTvStartBeisong) {
    this.rootView = rootView;
    this.poetExerciseLlBeisongLevel = poetExerciseLlBeisongLevel;
    this.poetExerciseLlChoosableTextContainer = poetExerciseLlChoosableTextContainer;
    this.poetExerciseLlPoetContainer = poetExerciseLlPoetContainer;
    this.poetExerciseSkBeisongLevel = poetExerciseSkBeisongLevel;
    this.poetExerciseToolbar = poetExerciseToolbar;
    this.poetExerciseToolbarIvBack = poetExerciseToolbarIvBack;
    this.poetExerciseTvPoetAuthor = poetExerciseTvPoetAuthor;
    this.poetExerciseTvPoetTitle = poetExerciseTvPoetTitle;
    this.poetExerciseTvStartBeisong = poetExerciseTvStartBeisong;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPoetExerciseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPoetExerciseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the value returned is the layout root that bind expects.
    // parent only informs layout params.
    View root = inflater.inflate(R.layout.activity_poet_exercise, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true. A null parent then causes a NullPointerException
      // at addView.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPoetExerciseBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each of the nine searches. On a break it names the view that was not
    // found. Order matters only for which missing view gets reported: the beisong level row is
    // checked first and the start label last.
    missingId: {
      id = R.id.poet_exercise_ll_beisong_level;
      LinearLayout poetExerciseLlBeisongLevel = ViewBindings.findChildViewById(rootView, id);
      if (poetExerciseLlBeisongLevel == null) {
        break missingId;
      }

      id = R.id.poet_exercise_ll_choosable_text_container;
      // Searched from the root like every other child, not from the poem container, so the layout
      // can nest these containers either way.
      LinearLayout poetExerciseLlChoosableTextContainer = ViewBindings.findChildViewById(rootView, id);
      if (poetExerciseLlChoosableTextContainer == null) {
        break missingId;
      }

      id = R.id.poet_exercise_ll_poet_container;
      LinearLayout poetExerciseLlPoetContainer = ViewBindings.findChildViewById(rootView, id);
      if (poetExerciseLlPoetContainer == null) {
        break missingId;
      }

      id = R.id.poet_exercise_sk_beisong_level;
      AppCompatSeekBar poetExerciseSkBeisongLevel = ViewBindings.findChildViewById(rootView, id);
      if (poetExerciseSkBeisongLevel == null) {
        break missingId;
      }

      id = R.id.poet_exercise_toolbar;
      RelativeLayout poetExerciseToolbar = ViewBindings.findChildViewById(rootView, id);
      if (poetExerciseToolbar == null) {
        break missingId;
      }

      // The back image is found by searching the whole root, not inside poetExerciseToolbar, so it
      // is located wherever it sits under the root.
      id = R.id.poet_exercise_toolbar_iv_back;
      ImageView poetExerciseToolbarIvBack = ViewBindings.findChildViewById(rootView, id);
      if (poetExerciseToolbarIvBack == null) {
        break missingId;
      }

      id = R.id.poet_exercise_tv_poet_author;
      TextView poetExerciseTvPoetAuthor = ViewBindings.findChildViewById(rootView, id);
      if (poetExerciseTvPoetAuthor == null) {
        break missingId;
      }

      id = R.id.poet_exercise_tv_poet_title;
      TextView poetExerciseTvPoetTitle = ViewBindings.findChildViewById(rootView, id);
      if (poetExerciseTvPoetTitle == null) {
        break missingId;
      }

      id = R.id.poet_exercise_tv_startBeisong;
      TextView poetExerciseTvStartBeisong = ViewBindings.findChildViewById(rootView, id);
      if (poetExerciseTvStartBeisong == null) {
        break missingId;
      }

      // Reached only with all nine views found. The root must be a LinearLayout, otherwise the
      // cast throws ClassCastException here instead of the missing-view error.
      return new ActivityPoetExerciseBinding((LinearLayout) rootView, poetExerciseLlBeisongLevel,
          poetExerciseLlChoosableTextContainer, poetExerciseLlPoetContainer,
          poetExerciseSkBeisongLevel, poetExerciseToolbar, poetExerciseToolbarIvBack,
          poetExerciseTvPoetAuthor, poetExerciseTvPoetTitle, poetExerciseTvStartBeisong);
    }
    // The int id is turned into its resource name so the message names the layout entry, for
    // example the name of poet_exercise_tv_poet_title if that text view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
