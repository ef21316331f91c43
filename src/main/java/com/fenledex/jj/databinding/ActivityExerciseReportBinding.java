/*
 * Gives typed access to the exercise-report layout's views. These are an error-section container,
 * two RecyclerViews, a Toolbar and an overview TextView. inflate creates the view tree and hands
 * it to bind. bind finds each view under the root in a set order and passes them to a private
 * constructor that stores them in final fields. If any lookup returns null, bind throws a
 * NullPointerException carrying that view's resource name instead of returning a binding.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

/**
 * This class provides access to all the views in a layout by assigning
 * IDs for each view defined in the layout.
 */
public final class ActivityExerciseReportBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same object passed to bind, cast to LinearLayout, so the
   * layout's outer element must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout exerciseReportLlErrRoot;

  @NonNull
  public final RecyclerView exerciseReportRvErrQuestion;

  @NonNull
  public final RecyclerView exerciseReportRvExerciseOverview;

  /**
   * This is the androidx appcompat Toolbar, not the platform one, so the layout element with this
   * id must be that class for bind's typed assignment to succeed.
   */
  @NonNull
  public final Toolbar exerciseReportToolbar;

  @NonNull
  public final TextView exerciseReportTvExerciseOverview;

  /**
   * Private and reached only from bind, so every stored reference is non-null when an instance
   * exists.
   */
  private ActivityExerciseReportBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout exerciseReportLlErrRoot,
      @NonNull RecyclerView exerciseReportRvErrQuestion,
      @NonNull RecyclerView exerciseReportRvExerciseOverview, @NonNull Toolbar exerciseReportToolbar,
      @NonNull TextView exerciseReportTvExerciseOverview) {
    this.rootView = rootView;
    this.exerciseReportLlErrRoot = exerciseReportLlErrRoot;
    this.exerciseReportRvErrQuestion = exerciseReportRvErrQuestion;
    this.exerciseReportRvExerciseOverview = exerciseReportRvExerciseOverview;
    this.exerciseReportToolbar = exerciseReportToolbar;
    this.exerciseReportTvExerciseOverview = exerciseReportTvExerciseOverview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExerciseReportBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root gets no layout params from a container. This suits a
    // view that will be set as an activity's content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExerciseReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the returned view is the layout root itself. The parent,
    // when present, only shapes layout params.
    View root = inflater.inflate(R.layout.activity_exercise_report, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true. Otherwise addView is called on
      // null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExerciseReportBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is then reported.
    int id;
    // Lookups run in constructor-argument order, starting with the error-section container. So if
    // both RecyclerViews were absent, the message would name exercise_report_rv_err_question, the
    // first one checked.
    missingId: {
      id = R.id.exercise_report_ll_err_root;
      LinearLayout exerciseReportLlErrRoot = ViewBindings.findChildViewById(rootView, id);
      if (exerciseReportLlErrRoot == null) {
        break missingId;
      }

      id = R.id.exercise_report_rv_err_question;
      RecyclerView exerciseReportRvErrQuestion = ViewBindings.findChildViewById(rootView, id);
      if (exerciseReportRvErrQuestion == null) {
        break missingId;
      }

      id = R.id.exercise_report_rv_exercise_overview;
      RecyclerView exerciseReportRvExerciseOverview = ViewBindings.findChildViewById(rootView, id);
      if (exerciseReportRvExerciseOverview == null) {
        break missingId;
      }

      id = R.id.exercise_report_toolbar;
      Toolbar exerciseReportToolbar = ViewBindings.findChildViewById(rootView, id);
      if (exerciseReportToolbar == null) {
        break missingId;
      }

      id = R.id.exercise_report_tv_exercise_overview;
      TextView exerciseReportTvExerciseOverview = ViewBindings.findChildViewById(rootView, id);
      if (exerciseReportTvExerciseOverview == null) {
        break missingId;
      }

      // The cast is reached only after all five lookups succeed, so a missing view is reported
      // before any root-type mismatch would surface.
      return new ActivityExerciseReportBinding((LinearLayout) rootView,
          exerciseReportLlErrRoot, exerciseReportRvErrQuestion, exerciseReportRvExerciseOverview,
          exerciseReportToolbar, exerciseReportTvExerciseOverview);
    }
    // id holds the value assigned just before the failing lookup, because the break leaves the
    // block without changing it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
