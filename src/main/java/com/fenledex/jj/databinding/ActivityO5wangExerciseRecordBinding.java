/*
 * Wraps the LinearLayout-rooted layout activity_o5wang_exercise_record and holds direct references
 * to nine of its descendant views, so callers need no findViewById calls. Both inflate overloads
 * build the view tree and pass it to bind. bind looks up each required id in a fixed order and
 * throws as soon as one is absent. Only bind calls the private constructor, so every field of an
 * instance is non-null, and none changes after construction.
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

import com.fenledex.jj.R;

public final class ActivityO5wangExerciseRecordBinding implements ViewBinding {
  /**
   * Returned by getRoot; typed as LinearLayout because bind casts the inflated root to that class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView exerciseRecordIvFilterSubject;

  @NonNull
  public final RelativeLayout exerciseRecordToolbar;

  @NonNull
  public final ImageView exerciseRecordToolbarIvBack;

  @NonNull
  public final RecyclerView exerciseRecordToolbarRvRecords;

  @NonNull
  public final TextView exerciseRecordToolbarTvTitle;

  @NonNull
  public final FrameLayout exerciseRecordToolbarVRecordsForBg;

  @NonNull
  public final TextView exerciseRecordTvFilterSubject;

  @NonNull
  public final View exerciseRecordVBlockinglayer;

  @NonNull
  public final LinearLayout exerciseRecordVFilterSubject;

  /**
   * Stores the views without checks of its own; it is reachable only through bind, which has
   * already confirmed that none is null.
   */
  private ActivityO5wangExerciseRecordBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView exerciseRecordIvFilterSubject, @NonNull RelativeLayout exerciseRecordToolbar,
      @NonNull ImageView exerciseRecordToolbarIvBack,
      @NonNull RecyclerView exerciseRecordToolbarRvRecords,
      @NonNull TextView exerciseRecordToolbarTvTitle,
      @NonNull FrameLayout exerciseRecordToolbarVRecordsForBg,
      @NonNull TextView exerciseRecordTvFilterSubject, @NonNull View exerciseRecordVBlockinglayer,
      @NonNull LinearLayout exerciseRecordVFilterSubject) {
    this.rootView = rootView;
    this.exerciseRecordIvFilterSubject = exerciseRecordIvFilterSubject;
    this.exerciseRecordToolbar = exerciseRecordToolbar;
    this.exerciseRecordToolbarIvBack = exerciseRecordToolbarIvBack;
    this.exerciseRecordToolbarRvRecords = exerciseRecordToolbarRvRecords;
    this.exerciseRecordToolbarTvTitle = exerciseRecordToolbarTvTitle;
    this.exerciseRecordToolbarVRecordsForBg = exerciseRecordToolbarVRecordsForBg;
    this.exerciseRecordTvFilterSubject = exerciseRecordTvFilterSubject;
    this.exerciseRecordVBlockinglayer = exerciseRecordVBlockinglayer;
    this.exerciseRecordVFilterSubject = exerciseRecordVFilterSubject;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityO5wangExerciseRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityO5wangExerciseRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can derive the root's layout params from it;
    // attaching is always left to the explicit addView below. When attachToParent is true the
    // parent must be non-null, since addView is called on it directly.
    View root = inflater.inflate(R.layout.activity_o5wang_exercise_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view inflated from this layout; rootView must itself be a LinearLayout or the cast
   * at the end throws ClassCastException.
   */
  @NonNull
  public static ActivityO5wangExerciseRecordBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the id before its lookup, so when a lookup returns null and breaks out of
    // this labelled block, id still names the missing view; the first absent view in this order is
    // the one reported.
    missingId: {
      id = R.id.exercise_record_iv_filter_subject;
      // findChildViewById searches below rootView, and its generic result is cast to the declared
      // type here, so a view with this id but another class throws ClassCastException.
      ImageView exerciseRecordIvFilterSubject = ViewBindings.findChildViewById(rootView, id);
      if (exerciseRecordIvFilterSubject == null) {
        break missingId;
      }

      id = R.id.exercise_record_toolbar;
      RelativeLayout exerciseRecordToolbar = ViewBindings.findChildViewById(rootView, id);
      if (exerciseRecordToolbar == null) {
        break missingId;
      }

      id = R.id.exercise_record_toolbar_iv_back;
      ImageView exerciseRecordToolbarIvBack = ViewBindings.findChildViewById(rootView, id);
      if (exerciseRecordToolbarIvBack == null) {
        break missingId;
      }

      id = R.id.exercise_record_toolbar_rv_records;
      RecyclerView exerciseRecordToolbarRvRecords = ViewBindings.findChildViewById(rootView, id);
      if (exerciseRecordToolbarRvRecords == null) {
        break missingId;
      }

      id = R.id.exercise_record_toolbar_tv_title;
      TextView exerciseRecordToolbarTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (exerciseRecordToolbarTvTitle == null) {
        break missingId;
      }

      id = R.id.exercise_record_toolbar_v_records_for_bg;
      FrameLayout exerciseRecordToolbarVRecordsForBg = ViewBindings.findChildViewById(rootView, id);
      if (exerciseRecordToolbarVRecordsForBg == null) {
        break missingId;
      }

      id = R.id.exercise_record_tv_filter_subject;
      TextView exerciseRecordTvFilterSubject = ViewBindings.findChildViewById(rootView, id);
      if (exerciseRecordTvFilterSubject == null) {
        break missingId;
      }

      id = R.id.exercise_record_v_blockinglayer;
      View exerciseRecordVBlockinglayer = ViewBindings.findChildViewById(rootView, id);
      if (exerciseRecordVBlockinglayer == null) {
        break missingId;
      }

      id = R.id.exercise_record_v_filter_subject;
      LinearLayout exerciseRecordVFilterSubject = ViewBindings.findChildViewById(rootView, id);
      if (exerciseRecordVFilterSubject == null) {
        break missingId;
      }

      return new ActivityO5wangExerciseRecordBinding((LinearLayout) rootView,
          exerciseRecordIvFilterSubject, exerciseRecordToolbar, exerciseRecordToolbarIvBack,
          exerciseRecordToolbarRvRecords, exerciseRecordToolbarTvTitle,
          exerciseRecordToolbarVRecordsForBg, exerciseRecordTvFilterSubject,
          exerciseRecordVBlockinglayer, exerciseRecordVFilterSubject);
    }
    // Reached only through a break. Example: if exercise_record_toolbar is absent, the first
    // lookup succeeds and the second returns null. id then still holds
    // R.id.exercise_record_toolbar, and the message ends with that view's full resource name,
    // which ends in id/exercise_record_toolbar.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
