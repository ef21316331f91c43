/*
 * Binds the activity_study_task_detail layout, exposing its exercise CardView, video-list
 * RecyclerView, Toolbar and exercise-count TextView under a LinearLayout root. Callers either
 * inflate the layout, which delegates to bind, or call bind on a root they inflated themselves.
 * bind resolves the four children by ID in one pass and throws on the first one it cannot find, so
 * the private constructor only receives non-null views.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

public final class ActivityStudyTaskDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView studyTaskDetailCvExercise;

  @NonNull
  public final RecyclerView studyTaskDetailRvVideoList;

  @NonNull
  public final Toolbar studyTaskDetailToolbar;

  @NonNull
  public final TextView studyTaskDetailTvExerciseCount;

  private ActivityStudyTaskDetailBinding(@NonNull LinearLayout rootView,
      @NonNull CardView studyTaskDetailCvExercise,
      @NonNull RecyclerView studyTaskDetailRvVideoList, @NonNull Toolbar studyTaskDetailToolbar,
      @NonNull TextView studyTaskDetailTvExerciseCount) {
    this.rootView = rootView;
    this.studyTaskDetailCvExercise = studyTaskDetailCvExercise;
    this.studyTaskDetailRvVideoList = studyTaskDetailRvVideoList;
    this.studyTaskDetailToolbar = studyTaskDetailToolbar;
    this.studyTaskDetailTvExerciseCount = studyTaskDetailTvExerciseCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no parent-derived layout params and is not
   * attached anywhere until the caller places it.
   */
  @NonNull
  public static ActivityStudyTaskDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStudyTaskDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag stops the inflater from attaching. Attachment happens just below instead, so
    // that bind always receives the layout root and not the parent.
    View root = inflater.inflate(R.layout.activity_study_task_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStudyTaskDetailBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order cv_exercise, rv_video_list, toolbar, tv_exercise_count. Once an
    // earlier view is missing, the later ones are never searched for.
    missingId: {
      id = R.id.study_task_detail_cv_exercise;
      CardView studyTaskDetailCvExercise = ViewBindings.findChildViewById(rootView, id);
      if (studyTaskDetailCvExercise == null) {
        break missingId;
      }

      id = R.id.study_task_detail_rv_video_list;
      RecyclerView studyTaskDetailRvVideoList = ViewBindings.findChildViewById(rootView, id);
      if (studyTaskDetailRvVideoList == null) {
        break missingId;
      }

      id = R.id.study_task_detail_toolbar;
      Toolbar studyTaskDetailToolbar = ViewBindings.findChildViewById(rootView, id);
      if (studyTaskDetailToolbar == null) {
        break missingId;
      }

      id = R.id.study_task_detail_tv_exercise_count;
      TextView studyTaskDetailTvExerciseCount = ViewBindings.findChildViewById(rootView, id);
      if (studyTaskDetailTvExerciseCount == null) {
        break missingId;
      }

      // The root is cast rather than looked up, since it is the view passed in, and its class must
      // be LinearLayout.
      return new ActivityStudyTaskDetailBinding((LinearLayout) rootView,
          studyTaskDetailCvExercise, studyTaskDetailRvVideoList, studyTaskDetailToolbar,
          studyTaskDetailTvExerciseCount);
    }
    // id holds the last ID tried, for example R.id.study_task_detail_toolbar when the toolbar is
    // absent. getResourceName turns it into a readable name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
