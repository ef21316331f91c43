/*
 * Wraps the exercise layout's view tree in an object whose final fields hold twenty-six child
 * views, so callers reach them without repeated lookups. Both inflate overloads build the tree
 * from R.layout.activity_hand_writting_exercise and pass its root to bind, which is also public
 * for a tree inflated elsewhere. bind looks each id up in a fixed order and throws on the first
 * one it cannot find; otherwise it passes every view to the private constructor. The fields never
 * change after construction, and getRoot returns the LinearLayout that was bound.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.fenledex.jj.R;
import com.fenledex.jj.handwritting.lib.PaintView;

/**
 * Implementing ViewBinding lets code that knows only that interface reach the bound tree through
 * getRoot.
 */
public final class ActivityHandWrittingExerciseBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; typed LinearLayout because bind casts the root to that class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView dbResultWordsIvWordBg;

  @NonNull
  public final ImageView dbResultWordsIvWordBishun;

  /**
   * Declared as plain View, so the lookup accepts any view class the layout gives this id.
   */
  @NonNull
  public final View dbResultWordsLayer;

  @NonNull
  public final RelativeLayout dbResultWordsLlWordBishun;

  @NonNull
  public final ProgressBar dbResultWordsPbLoading;

  @NonNull
  public final RelativeLayout dbResultWordsRlWordBishun;

  @NonNull
  public final TextView dbResultWordsTvWordBishun;

  @NonNull
  public final AppBarLayout handwrittingExerciseAppbarLayout;

  @NonNull
  public final CoordinatorLayout handwrittingExerciseCoordinatorLayout;

  @NonNull
  public final FrameLayout handwrittingExerciseFlPaint;

  @NonNull
  public final FrameLayout handwrittingExerciseFlShowingResult;

  @NonNull
  public final ImageView handwrittingExerciseIvAudioSwitch;

  @NonNull
  public final ImageView handwrittingExerciseIvShowingResult;

  @NonNull
  public final LinearLayout handwrittingExerciseLlCheckResult;

  @NonNull
  public final LinearLayout handwrittingExerciseLlCommit;

  /**
   * A view class from the app's own handwriting library; bind accepts it only if the view with
   * this id is a PaintView or a subclass of it.
   */
  @NonNull
  public final PaintView handwrittingExercisePvPaintview;

  @NonNull
  public final RelativeLayout handwrittingExerciseRlAction;

  @NonNull
  public final RelativeLayout handwrittingExerciseRlAudioSwitch;

  @NonNull
  public final RelativeLayout handwrittingExerciseRlClear;

  @NonNull
  public final RelativeLayout handwrittingExerciseToolbar;

  @NonNull
  public final ImageView handwrittingExerciseToolbarIvBack;

  @NonNull
  public final TextView handwrittingExerciseTvCommit;

  @NonNull
  public final TextView handwrittingExerciseTvLookup;

  @NonNull
  public final TextView handwrittingExerciseTvMeans;

  @NonNull
  public final TextView handwrittingExerciseTvNext;

  @NonNull
  public final TextView handwrittingExerciseTvPinyin;

  private ActivityHandWrittingExerciseBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView dbResultWordsIvWordBg, @NonNull ImageView dbResultWordsIvWordBishun,
      @NonNull View dbResultWordsLayer, @NonNull RelativeLayout dbResultWordsLlWordBishun,
      @NonNull ProgressBar dbResultWordsPbLoading, @NonNull RelativeLayout dbResultWordsRlWordBishun,
      @NonNull TextView dbResultWordsTvWordBishun,
      @NonNull AppBarLayout handwrittingExerciseAppbarLayout,
      @NonNull CoordinatorLayout handwrittingExerciseCoordinatorLayout,
      @NonNull FrameLayout handwrittingExerciseFlPaint,
      @NonNull FrameLayout handwrittingExerciseFlShowingResult,
      @NonNull ImageView handwrittingExerciseIvAudioSwitch,
      @NonNull ImageView handwrittingExerciseIvShowingResult,
      @NonNull LinearLayout handwrittingExerciseLlCheckResult,
      @NonNull LinearLayout handwrittingExerciseLlCommit,
      @NonNull PaintView handwrittingExercisePvPaintview,
      @NonNull RelativeLayout handwrittingExerciseRlAction,
      @NonNull RelativeLayout handwrittingExerciseRlAudioSwitch,
      @NonNull RelativeLayout handwrittingExerciseRlClear, @NonNull RelativeLayout handwrittingExerciseToolbar,
      @NonNull ImageView handwrittingExerciseToolbarIvBack,
      @NonNull TextView handwrittingExerciseTvCommit,
      @NonNull TextView handwrittingExerciseTvLookup, @NonNull TextView handwrittingExerciseTvMeans,
      @NonNull TextView handwrittingExerciseTvNext, @NonNull TextView handwrittingExerciseTvPinyin) {
    // Plain reference copies; no view is changed, moved or re-parented here.
    this.rootView = rootView;
    this.dbResultWordsIvWordBg = dbResultWordsIvWordBg;
    this.dbResultWordsIvWordBishun = dbResultWordsIvWordBishun;
    this.dbResultWordsLayer = dbResultWordsLayer;
    this.dbResultWordsLlWordBishun = dbResultWordsLlWordBishun;
    this.dbResultWordsPbLoading = dbResultWordsPbLoading;
    this.dbResultWordsRlWordBishun = dbResultWordsRlWordBishun;
    this.dbResultWordsTvWordBishun = dbResultWordsTvWordBishun;
    this.handwrittingExerciseAppbarLayout = handwrittingExerciseAppbarLayout;
    this.handwrittingExerciseCoordinatorLayout = handwrittingExerciseCoordinatorLayout;
    this.handwrittingExerciseFlPaint = handwrittingExerciseFlPaint;
    this.handwrittingExerciseFlShowingResult = handwrittingExerciseFlShowingResult;
    this.handwrittingExerciseIvAudioSwitch = handwrittingExerciseIvAudioSwitch;
    this.handwrittingExerciseIvShowingResult = handwrittingExerciseIvShowingResult;
    this.handwrittingExerciseLlCheckResult = handwrittingExerciseLlCheckResult;
    this.handwrittingExerciseLlCommit = handwrittingExerciseLlCommit;
    this.handwrittingExercisePvPaintview = handwrittingExercisePvPaintview;
    this.handwrittingExerciseRlAction = handwrittingExerciseRlAction;
    this.handwrittingExerciseRlAudioSwitch = handwrittingExerciseRlAudioSwitch;
    this.handwrittingExerciseRlClear = handwrittingExerciseRlClear;
    this.handwrittingExerciseToolbar = handwrittingExerciseToolbar;
    this.handwrittingExerciseToolbarIvBack = handwrittingExerciseToolbarIvBack;
    this.handwrittingExerciseTvCommit = handwrittingExerciseTvCommit;
    this.handwrittingExerciseTvLookup = handwrittingExerciseTvLookup;
    this.handwrittingExerciseTvMeans = handwrittingExerciseTvMeans;
    this.handwrittingExerciseTvNext = handwrittingExerciseTvNext;
    this.handwrittingExerciseTvPinyin = handwrittingExerciseTvPinyin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same view each call: the one given to bind, or the freshly inflated root when
    // built through inflate.
    return rootView;
  }

  @NonNull
  public static ActivityHandWrittingExerciseBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build LayoutParams from, so layout_
    // attributes on the layout's root are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHandWrittingExerciseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets it turn the root's layout_ attributes into LayoutParams, while false
    // makes inflate return the layout root itself rather than the parent, which is what bind
    // needs.
    View root = inflater.inflate(R.layout.activity_hand_writting_exercise, parent, false);
    // attachToParent true requires a non-null parent, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws here, a root added above stays attached to the parent.
    return bind(root);
  }

  @NonNull
  public static ActivityHandWrittingExerciseBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The block ends in a return when every lookup succeeds, so the lines after it run only when a
    // break leaves id holding the failed lookup.
    missingId: {
      // Lookups run in declaration order, so when several views are absent only the first in this
      // order is reported.
      id = R.id.db_result_words_iv_word_bg;
      // findChildViewById searches below rootView, not rootView itself, and returns null when no
      // view has the id; the result is cast to the local's type on assignment, so a view of the
      // wrong class throws ClassCastException instead of breaking.
      ImageView dbResultWordsIvWordBg = ViewBindings.findChildViewById(rootView, id);
      if (dbResultWordsIvWordBg == null) {
        break missingId;
      }

      id = R.id.db_result_words_iv_word_bishun;
      ImageView dbResultWordsIvWordBishun = ViewBindings.findChildViewById(rootView, id);
      if (dbResultWordsIvWordBishun == null) {
        break missingId;
      }

      // Example: if only the layer view is missing, the two image lookups succeed, id is left as
      // R.id.db_result_words_layer at the break, and the exception names that resource.
      id = R.id.db_result_words_layer;
      View dbResultWordsLayer = ViewBindings.findChildViewById(rootView, id);
      if (dbResultWordsLayer == null) {
        break missingId;
      }

      id = R.id.db_result_words_ll_word_bishun;
      RelativeLayout dbResultWordsLlWordBishun = ViewBindings.findChildViewById(rootView, id);
      if (dbResultWordsLlWordBishun == null) {
        break missingId;
      }

      id = R.id.db_result_words_pb_loading;
      ProgressBar dbResultWordsPbLoading = ViewBindings.findChildViewById(rootView, id);
      if (dbResultWordsPbLoading == null) {
        break missingId;
      }

      id = R.id.db_result_words_rl_word_bishun;
      RelativeLayout dbResultWordsRlWordBishun = ViewBindings.findChildViewById(rootView, id);
      if (dbResultWordsRlWordBishun == null) {
        break missingId;
      }

      id = R.id.db_result_words_tv_word_bishun;
      TextView dbResultWordsTvWordBishun = ViewBindings.findChildViewById(rootView, id);
      if (dbResultWordsTvWordBishun == null) {
        break missingId;
      }

      // The remaining ids use mixed-case resource names, which must match the layout exactly for
      // the lookup to succeed.
      id = R.id.handwritting_exercise_appbarLayout;
      AppBarLayout handwrittingExerciseAppbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (handwrittingExerciseAppbarLayout == null) {
        break missingId;
      }

      id = R.id.handwritting_exercise_coordinatorLayout;
      CoordinatorLayout handwrittingExerciseCoordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (handwrittingExerciseCoordinatorLayout == null) {
        break missingId;
      }

      id = R.id.handwritting_exercise_fl_paint;
      FrameLayout handwrittingExerciseFlPaint = ViewBindings.findChildViewById(rootView, id);
      if (handwrittingExerciseFlPaint == null) {
        break missingId;
      }

      id = R.id.handwritting_exercise_fl_showingResult;
      FrameLayout handwrittingExerciseFlShowingResult = ViewBindings.findChildViewById(rootView, id);
      if (handwrittingExerciseFlShowingResult == null) {
        break missingId;
      }

      id = R.id.handwritting_exercise_iv_audio_switch;
      ImageView handwrittingExerciseIvAudioSwitch = ViewBindings.findChildViewById(rootView, id);
      if (handwrittingExerciseIvAudioSwitch == null) {
        break missingId;
      }

      id = R.id.handwritting_exercise_iv_showingResult;
      ImageView handwrittingExerciseIvShowingResult = ViewBindings.findChildViewById(rootView, id);
      if (handwrittingExerciseIvShowingResult == null) {
        break missingId;
      }

      id = R.id.handwritting_exercise_ll_check_result;
      LinearLayout handwrittingExerciseLlCheckResult = ViewBindings.findChildViewById(rootView, id);
      if (handwrittingExerciseLlCheckResult == null) {
        break missingId;
      }

      id = R.id.handwritting_exercise_ll_commit;
      LinearLayout handwrittingExerciseLlCommit = ViewBindings.findChildViewById(rootView, id);
      if (handwrittingExerciseLlCommit == null) {
        break missingId;
      }

      id = R.id.handwritting_exercise_pv_paintview;
      PaintView handwrittingExercisePvPaintview = ViewBindings.findChildViewById(rootView, id);
      if (handwrittingExercisePvPaintview == null) {
        break missingId;
      }

      id = R.id.handwritting_exercise_rl_action;
      RelativeLayout handwrittingExerciseRlAction = ViewBindings.findChildViewById(rootView, id);
      if (handwrittingExerciseRlAction == null) {
        break missingId;
      }

      id = R.id.handwritting_exercise_rl_audio_switch;
      RelativeLayout handwrittingExerciseRlAudioSwitch = ViewBindings.findChildViewById(rootView, id);
      if (handwrittingExerciseRlAudioSwitch == null) {
        break missingId;
      }

      id = R.id.handwritting_exercise_rl_clear;
      RelativeLayout handwrittingExerciseRlClear = ViewBindings.findChildViewById(rootView, id);
      if (handwrittingExerciseRlClear == null) {
        break missingId;
      }

      id = R.id.handwritting_exercise_toolbar;
      RelativeLayout handwrittingExerciseToolbar = ViewBindings.findChildViewById(rootView, id);
      if (handwrittingExerciseToolbar == null) {
        break missingId;
      }

      id = R.id.handwritting_exercise_toolbar_iv_back;
      ImageView handwrittingExerciseToolbarIvBack = ViewBindings.findChildViewById(rootView, id);
      if (handwrittingExerciseToolbarIvBack == null) {
        break missingId;
      }

      id = R.id.handwritting_exercise_tv_commit;
      TextView handwrittingExerciseTvCommit = ViewBindings.findChildViewById(rootView, id);
      if (handwrittingExerciseTvCommit == null) {
        break missingId;
      }

      id = R.id.handwritting_exercise_tv_lookup;
      TextView handwrittingExerciseTvLookup = ViewBindings.findChildViewById(rootView, id);
      if (handwrittingExerciseTvLookup == null) {
        break missingId;
      }

      id = R.id.handwritting_exercise_tv_means;
      TextView handwrittingExerciseTvMeans = ViewBindings.findChildViewById(rootView, id);
      if (handwrittingExerciseTvMeans == null) {
        break missingId;
      }

      id = R.id.handwritting_exercise_tv_next;
      TextView handwrittingExerciseTvNext = ViewBindings.findChildViewById(rootView, id);
      if (handwrittingExerciseTvNext == null) {
        break missingId;
      }

      id = R.id.handwritting_exercise_tv_pinyin;
      TextView handwrittingExerciseTvPinyin = ViewBindings.findChildViewById(rootView, id);
      if (handwrittingExerciseTvPinyin == null) {
        break missingId;
      }

      // The cast runs only after all twenty-six lookups succeed; a root of another class throws
      // ClassCastException, not the missing-view exception below.
      return new ActivityHandWrittingExerciseBinding((LinearLayout) rootView, dbResultWordsIvWordBg,
          dbResultWordsIvWordBishun, dbResultWordsLayer, dbResultWordsLlWordBishun,
          dbResultWordsPbLoading, dbResultWordsRlWordBishun, dbResultWordsTvWordBishun,
          handwrittingExerciseAppbarLayout, handwrittingExerciseCoordinatorLayout,
          handwrittingExerciseFlPaint, handwrittingExerciseFlShowingResult,
          handwrittingExerciseIvAudioSwitch, handwrittingExerciseIvShowingResult,
          handwrittingExerciseLlCheckResult, handwrittingExerciseLlCommit,
          handwrittingExercisePvPaintview, handwrittingExerciseRlAction,
          handwrittingExerciseRlAudioSwitch, handwrittingExerciseRlClear, handwrittingExerciseToolbar,
          handwrittingExerciseToolbarIvBack, handwrittingExerciseTvCommit,
          handwrittingExerciseTvLookup, handwrittingExerciseTvMeans, handwrittingExerciseTvNext,
          handwrittingExerciseTvPinyin);
    }
    // getResourceName turns the numeric id into its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so bind and both inflate overloads need no throws clause.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
