/*
 * Binds the views of the activity_exercise2 layout, which has a LinearLayout root, to seven typed
 * fields. Both inflate overloads inflate the layout without attaching it during inflation, attach
 * it afterwards only on request, and then pass the root to bind. bind finds each child id in turn
 * and constructs the binding only when all seven are present. Otherwise it throws a
 * NullPointerException that names the first absent id.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

/**
 * Instances exist only through bind, so every public field is non-null and final once returned.
 */
public final class ActivityExercise2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView exercise2RvHomework;

  /**
   * Typed as RelativeLayout, so the view with this id must be one, or the typed assignment in bind
   * throws ClassCastException.
   */
  @NonNull
  public final RelativeLayout exercise2Toolbar;

  @NonNull
  public final ImageView exercise2ToolbarIvBack;

  @NonNull
  public final TextView exercise2ToolbarTvFeedback;

  @NonNull
  public final TextView exercise2TvCommitHomework;

  @NonNull
  public final TextView exercise2TvTimecost;

  @NonNull
  public final TextView exercise2TvTitle;

  /**
   * Stores the already-checked views as given; it performs no validation of its own.
   */
  private ActivityExercise2Binding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView exercise2RvHomework, @NonNull RelativeLayout exercise2Toolbar,
      @NonNull ImageView exercise2ToolbarIvBack, @NonNull TextView exercise2ToolbarTvFeedback,
      @NonNull TextView exercise2TvCommitHomework, @NonNull TextView exercise2TvTimecost,
      @NonNull TextView exercise2TvTitle) {
    this.rootView = rootView;
    this.exercise2RvHomework = exercise2RvHomework;
    this.exercise2Toolbar = exercise2Toolbar;
    this.exercise2ToolbarIvBack = exercise2ToolbarIvBack;
    this.exercise2ToolbarTvFeedback = exercise2ToolbarTvFeedback;
    this.exercise2TvCommitHomework = exercise2TvCommitHomework;
    this.exercise2TvTimecost = exercise2TvTimecost;
    this.exercise2TvTitle = exercise2TvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExercise2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExercise2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attachment happens on the next lines, and only
    // when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_exercise2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExercise2Binding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The first lookup that returns null leaves the block with id still set to the failing id, and
    // the lookups after it are skipped.
    missingId: {
      id = R.id.exercise2_rv_homework;
      RecyclerView exercise2RvHomework = ViewBindings.findChildViewById(rootView, id);
      if (exercise2RvHomework == null) {
        break missingId;
      }

      id = R.id.exercise2_toolbar;
      RelativeLayout exercise2Toolbar = ViewBindings.findChildViewById(rootView, id);
      if (exercise2Toolbar == null) {
        break missingId;
      }

      id = R.id.exercise2_toolbar_iv_back;
      ImageView exercise2ToolbarIvBack = ViewBindings.findChildViewById(rootView, id);
      if (exercise2ToolbarIvBack == null) {
        break missingId;
      }

      id = R.id.exercise2_toolbar_tv_feedback;
      TextView exercise2ToolbarTvFeedback = ViewBindings.findChildViewById(rootView, id);
      if (exercise2ToolbarTvFeedback == null) {
        break missingId;
      }

      id = R.id.exercise2_tv_commit_homework;
      TextView exercise2TvCommitHomework = ViewBindings.findChildViewById(rootView, id);
      if (exercise2TvCommitHomework == null) {
        break missingId;
      }

      id = R.id.exercise2_tv_timecost;
      TextView exercise2TvTimecost = ViewBindings.findChildViewById(rootView, id);
      if (exercise2TvTimecost == null) {
        break missingId;
      }

      id = R.id.exercise2_tv_title;
      TextView exercise2TvTitle = ViewBindings.findChildViewById(rootView, id);
      if (exercise2TvTitle == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout for this cast to succeed; a root of any other class
      // throws ClassCastException.
      return new ActivityExercise2Binding((LinearLayout) rootView, exercise2RvHomework,
          exercise2Toolbar, exercise2ToolbarIvBack, exercise2ToolbarTvFeedback,
          exercise2TvCommitHomework, exercise2TvTimecost, exercise2TvTitle);
    }
    // Example: if exercise2_tv_timecost is missing, the first five lookups succeed and the sixth
    // breaks out, so the exception names exercise2_tv_timecost and not any id after it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
