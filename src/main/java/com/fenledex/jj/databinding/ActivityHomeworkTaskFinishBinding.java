/*
 * Wraps the views of the activity_homework_task_finish layout in final fields that are filled once
 * by bind and reached through inflate. inflate creates the layout, optionally adds it to a parent,
 * and hands the root to bind. bind checks ten required ids in a fixed order and builds the holder
 * only when all of them are present. A missing id ends bind with a NullPointerException naming
 * that resource, so no partly filled holder is returned; the root must be a LinearLayout.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;
import com.taltetia.common.answerfeedback.widget.RatingStar;

public final class ActivityHomeworkTaskFinishBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed with the RatingStar class imported from another package; bind assigns its lookup to this
   * type, so the widget at this id in the layout must be that class or a subclass.
   */
  @NonNull
  public final RatingStar answerFeedback2RsScore;

  @NonNull
  public final EditText homeworkTaskFinishEtDesc;

  @NonNull
  public final RelativeLayout homeworkTaskFinishToolbar;

  @NonNull
  public final ImageView homeworkTaskFinishToolbarIvBack;

  @NonNull
  public final TextView homeworkTaskFinishTvTaskComplete;

  @NonNull
  public final TextView homeworkTaskFinishTvTaskFailed;

  @NonNull
  public final TextView homeworkTaskFinishTvTaskName;

  @NonNull
  public final TextView homeworkTaskFinishTvTaskTimeCost;

  @NonNull
  public final TextView homeworkTaskFinishTvTaskTimeEnd;

  @NonNull
  public final TextView homeworkTaskFinishTvTaskTimeStart;

  /**
   * Called only from bind once every lookup is non-null. The last six arguments are all TextViews,
   * so their order must match the call in bind field for field, since a swap would still compile.
   */
  private ActivityHomeworkTaskFinishBinding(@NonNull LinearLayout rootView,
      @NonNull RatingStar answerFeedback2RsScore, @NonNull EditText homeworkTaskFinishEtDesc,
      @NonNull RelativeLayout homeworkTaskFinishToolbar,
      @NonNull ImageView homeworkTaskFinishToolbarIvBack,
      @NonNull TextView homeworkTaskFinishTvTaskComplete,
      @NonNull TextView homeworkTaskFinishTvTaskFailed, @NonNull TextView homeworkTaskFinishTvTaskName,
      @NonNull TextView homeworkTaskFinishTvTaskTimeCost,
      @NonNull TextView homeworkTaskFinishTvTaskTimeEnd,
      @NonNull TextView homeworkTaskFinishTvTaskTimeStart) {
    this.rootView = rootView;
    this.answerFeedback2RsScore = answerFeedback2RsScore;
    this.homeworkTaskFinishEtDesc = homeworkTaskFinishEtDesc;
    this.homeworkTaskFinishToolbar = homeworkTaskFinishToolbar;
    this.homeworkTaskFinishToolbarIvBack = homeworkTaskFinishToolbarIvBack;
    this.homeworkTaskFinishTvTaskComplete = homeworkTaskFinishTvTaskComplete;
    this.homeworkTaskFinishTvTaskFailed = homeworkTaskFinishTvTaskFailed;
    this.homeworkTaskFinishTvTaskName = homeworkTaskFinishTvTaskName;
    this.homeworkTaskFinishTvTaskTimeCost = homeworkTaskFinishTvTaskTimeCost;
    this.homeworkTaskFinishTvTaskTimeEnd = homeworkTaskFinishTvTaskTimeEnd;
    this.homeworkTaskFinishTvTaskTimeStart = homeworkTaskFinishTvTaskTimeStart;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Null parent means the root carries no layout params from a container and is not attached.
   */
  @NonNull
  public static ActivityHomeworkTaskFinishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null, because addView is called on it. Inflating
   * with attachToRoot false and adding afterwards still gives the root layout params derived from
   * parent.
   */
  @NonNull
  public static ActivityHomeworkTaskFinishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_homework_task_finish, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeworkTaskFinishBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The labelled block lets all ten failure paths share the single throw after it. Example: with
    // only homework_task_finish_tv_task_name absent, the six lookups before it succeed, and id
    // holds that name's id when the throw runs.
    missingId: {
      id = R.id.answer_feedback2_rs_score;
      RatingStar answerFeedback2RsScore = ViewBindings.findChildViewById(rootView, id);
      if (answerFeedback2RsScore == null) {
        break missingId;
      }

      id = R.id.homework_task_finish_et_desc;
      EditText homeworkTaskFinishEtDesc = ViewBindings.findChildViewById(rootView, id);
      if (homeworkTaskFinishEtDesc == null) {
        break missingId;
      }

      id = R.id.homework_task_finish_toolbar;
      RelativeLayout homeworkTaskFinishToolbar = ViewBindings.findChildViewById(rootView, id);
      if (homeworkTaskFinishToolbar == null) {
        break missingId;
      }

      id = R.id.homework_task_finish_toolbar_iv_back;
      ImageView homeworkTaskFinishToolbarIvBack = ViewBindings.findChildViewById(rootView, id);
      if (homeworkTaskFinishToolbarIvBack == null) {
        break missingId;
      }

      id = R.id.homework_task_finish_tv_task_complete;
      TextView homeworkTaskFinishTvTaskComplete = ViewBindings.findChildViewById(rootView, id);
      if (homeworkTaskFinishTvTaskComplete == null) {
        break missingId;
      }

      id = R.id.homework_task_finish_tv_task_failed;
      TextView homeworkTaskFinishTvTaskFailed = ViewBindings.findChildViewById(rootView, id);
      if (homeworkTaskFinishTvTaskFailed == null) {
        break missingId;
      }

      id = R.id.homework_task_finish_tv_task_name;
      TextView homeworkTaskFinishTvTaskName = ViewBindings.findChildViewById(rootView, id);
      if (homeworkTaskFinishTvTaskName == null) {
        break missingId;
      }

      id = R.id.homework_task_finish_tv_task_time_cost;
      TextView homeworkTaskFinishTvTaskTimeCost = ViewBindings.findChildViewById(rootView, id);
      if (homeworkTaskFinishTvTaskTimeCost == null) {
        break missingId;
      }

      id = R.id.homework_task_finish_tv_task_time_end;
      TextView homeworkTaskFinishTvTaskTimeEnd = ViewBindings.findChildViewById(rootView, id);
      if (homeworkTaskFinishTvTaskTimeEnd == null) {
        break missingId;
      }

      id = R.id.homework_task_finish_tv_task_time_start;
      TextView homeworkTaskFinishTvTaskTimeStart = ViewBindings.findChildViewById(rootView, id);
      if (homeworkTaskFinishTvTaskTimeStart == null) {
        break missingId;
      }

      // The cast needs the inflated root to be a LinearLayout; any other root type fails here with
      // ClassCastException even though every view was found.
      return new ActivityHomeworkTaskFinishBinding((LinearLayout) rootView, answerFeedback2RsScore,
          homeworkTaskFinishEtDesc, homeworkTaskFinishToolbar, homeworkTaskFinishToolbarIvBack,
          homeworkTaskFinishTvTaskComplete, homeworkTaskFinishTvTaskFailed, homeworkTaskFinishTvTaskName,
          homeworkTaskFinishTvTaskTimeCost, homeworkTaskFinishTvTaskTimeEnd,
          homeworkTaskFinishTvTaskTimeStart);
    }
    // getResourceName gives the full package:type/entry name, so the exception message names the
    // view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
