/*
 * Holds typed references to the views of the task finish layout: two text inputs, a RecyclerView,
 * the toolbar and its back arrow, five text views and three frame containers. inflate inflates the
 * layout and passes its root to bind, which can also run on a tree that is already inflated. bind
 * resolves the thirteen children in a fixed order and builds the object through the private
 * constructor, or throws naming the first id it could not find. The fields are final and never
 * reassigned, so the binding stays tied to the tree it was made from.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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

public final class ActivityTaskFinishBinding implements ViewBinding {
  /**
   * Root of the tree; bind fills it with a cast of the view it receives, so that view must be a
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText taskFinishEtAward;

  @NonNull
  public final EditText taskFinishEtDesc;

  /**
   * Only the view is held here; nothing in this class sets an adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView taskFinishRvTaskInfo;

  /**
   * The toolbar container and the back arrow have separate ids and separate checks, so either one
   * missing makes bind fail.
   */
  @NonNull
  public final RelativeLayout taskFinishToolbar;

  @NonNull
  public final ImageView taskFinishToolbarIvBack;

  @NonNull
  public final TextView taskFinishTvTaskAwardQingdouCount;

  @NonNull
  public final TextView taskFinishTvTaskComplete;

  @NonNull
  public final TextView taskFinishTvTaskContinueFinishCount;

  @NonNull
  public final TextView taskFinishTvTaskFailed;

  @NonNull
  public final TextView taskFinishTvTaskFinishCount;

  /**
   * Each field's declared type is checked when bind assigns the lookup result, so changing one of
   * these FrameLayouts to another view type in the layout makes bind throw ClassCastException.
   */
  @NonNull
  public final FrameLayout taskFinishVTaskAwardQingdouCount;

  @NonNull
  public final FrameLayout taskFinishVTaskContinueFinishCount;

  @NonNull
  public final FrameLayout taskFinishVTaskFinishCount;

  /**
   * Private, so instances come only from bind, after all thirteen arguments have passed their null
   * checks.
   */
  private ActivityTaskFinishBinding(@NonNull LinearLayout rootView,
      @NonNull EditText taskFinishEtAward, @NonNull EditText taskFinishEtDesc,
      @NonNull RecyclerView taskFinishRvTaskInfo, @NonNull RelativeLayout taskFinishToolbar,
      @NonNull ImageView taskFinishToolbarIvBack,
      @NonNull TextView taskFinishTvTaskAwardQingdouCount,
      @NonNull TextView taskFinishTvTaskComplete,
      @NonNull TextView taskFinishTvTaskContinueFinishCount,
      @NonNull TextView taskFinishTvTaskFailed, @NonNull TextView taskFinishTvTaskFinishCount,
      @NonNull FrameLayout taskFinishVTaskAwardQingdouCount,
      @NonNull FrameLayout taskFinishVTaskContinueFinishCount,
      @NonNull FrameLayout taskFinishVTaskFinishCount) {
    this.rootView = rootView;
    this.taskFinishEtAward = taskFinishEtAward;
    this.taskFinishEtDesc = taskFinishEtDesc;
    this.taskFinishRvTaskInfo = taskFinishRvTaskInfo;
    this.taskFinishToolbar = taskFinishToolbar;
    this.taskFinishToolbarIvBack = taskFinishToolbarIvBack;
    this.taskFinishTvTaskAwardQingdouCount = taskFinishTvTaskAwardQingdouCount;
    this.taskFinishTvTaskComplete = taskFinishTvTaskComplete;
    this.taskFinishTvTaskContinueFinishCount = taskFinishTvTaskContinueFinishCount;
    this.taskFinishTvTaskFailed = taskFinishTvTaskFailed;
    this.taskFinishTvTaskFinishCount = taskFinishTvTaskFinishCount;
    this.taskFinishVTaskAwardQingdouCount = taskFinishVTaskAwardQingdouCount;
    this.taskFinishVTaskContinueFinishCount = taskFinishVTaskContinueFinishCount;
    this.taskFinishVTaskFinishCount = taskFinishVTaskFinishCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTaskFinishBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the inflater has none to build layout params from for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTaskFinishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here even when attaching: with true the inflater would return parent instead of the
    // layout root, and bind would search the wrong view; parent still shapes the root's layout
    // params.
    View root = inflater.inflate(R.layout.activity_task_finish, parent, false);
    // Requires a non-null parent when true; a null parent makes addView throw before bind.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException for a missing child and ClassCastException when a found view or
   * the root has an unexpected type.
   */
  @NonNull
  public static ActivityTaskFinishBinding bind(@NonNull View rootView) {
    // Each lookup records its id; a missing view breaks out and is reported by that id.
    int id;
    // Normal completion is impossible since the block ends in a return, so leaving by break means
    // id holds the lookup that failed.
    missingId: {
      id = R.id.task_finish_et_award;
      EditText taskFinishEtAward = ViewBindings.findChildViewById(rootView, id);
      if (taskFinishEtAward == null) {
        break missingId;
      }

      id = R.id.task_finish_et_desc;
      EditText taskFinishEtDesc = ViewBindings.findChildViewById(rootView, id);
      if (taskFinishEtDesc == null) {
        break missingId;
      }

      id = R.id.task_finish_rv_task_info;
      RecyclerView taskFinishRvTaskInfo = ViewBindings.findChildViewById(rootView, id);
      if (taskFinishRvTaskInfo == null) {
        break missingId;
      }

      // Checks follow sorted id order, so task_finish_toolbar is tried before
      // task_finish_toolbar_iv_back; with both missing, only task_finish_toolbar is reported.
      id = R.id.task_finish_toolbar;
      RelativeLayout taskFinishToolbar = ViewBindings.findChildViewById(rootView, id);
      if (taskFinishToolbar == null) {
        break missingId;
      }

      id = R.id.task_finish_toolbar_iv_back;
      ImageView taskFinishToolbarIvBack = ViewBindings.findChildViewById(rootView, id);
      if (taskFinishToolbarIvBack == null) {
        break missingId;
      }

      id = R.id.task_finish_tv_task_award_qingdou_count;
      TextView taskFinishTvTaskAwardQingdouCount = ViewBindings.findChildViewById(rootView, id);
      if (taskFinishTvTaskAwardQingdouCount == null) {
        break missingId;
      }

      id = R.id.task_finish_tv_task_complete;
      TextView taskFinishTvTaskComplete = ViewBindings.findChildViewById(rootView, id);
      if (taskFinishTvTaskComplete == null) {
        break missingId;
      }

      id = R.id.task_finish_tv_task_continue_finish_count;
      TextView taskFinishTvTaskContinueFinishCount = ViewBindings.findChildViewById(rootView, id);
      if (taskFinishTvTaskContinueFinishCount == null) {
        break missingId;
      }

      id = R.id.task_finish_tv_task_failed;
      TextView taskFinishTvTaskFailed = ViewBindings.findChildViewById(rootView, id);
      if (taskFinishTvTaskFailed == null) {
        break missingId;
      }

      id = R.id.task_finish_tv_task_finish_count;
      TextView taskFinishTvTaskFinishCount = ViewBindings.findChildViewById(rootView, id);
      if (taskFinishTvTaskFinishCount == null) {
        break missingId;
      }

      id = R.id.task_finish_v_task_award_qingdou_count;
      FrameLayout taskFinishVTaskAwardQingdouCount = ViewBindings.findChildViewById(rootView, id);
      if (taskFinishVTaskAwardQingdouCount == null) {
        break missingId;
      }

      id = R.id.task_finish_v_task_continue_finish_count;
      FrameLayout taskFinishVTaskContinueFinishCount = ViewBindings.findChildViewById(rootView, id);
      if (taskFinishVTaskContinueFinishCount == null) {
        break missingId;
      }

      // Last lookup: an error naming task_finish_v_task_finish_count means the twelve views before
      // it were all found.
      id = R.id.task_finish_v_task_finish_count;
      FrameLayout taskFinishVTaskFinishCount = ViewBindings.findChildViewById(rootView, id);
      if (taskFinishVTaskFinishCount == null) {
        break missingId;
      }

      // The root cast happens only here, after every child lookup has succeeded.
      return new ActivityTaskFinishBinding((LinearLayout) rootView, taskFinishEtAward,
          taskFinishEtDesc, taskFinishRvTaskInfo, taskFinishToolbar, taskFinishToolbarIvBack,
          taskFinishTvTaskAwardQingdouCount, taskFinishTvTaskComplete,
          taskFinishTvTaskContinueFinishCount, taskFinishTvTaskFailed, taskFinishTvTaskFinishCount,
          taskFinishVTaskAwardQingdouCount, taskFinishVTaskContinueFinishCount,
          taskFinishVTaskFinishCount);
    }
    // Converts the numeric id to its package:id/entry name for the message; nothing beyond the
    // first missing id is checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
