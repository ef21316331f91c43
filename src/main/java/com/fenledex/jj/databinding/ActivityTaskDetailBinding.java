/*
 * Holds typed references to the views of the task detail layout. inflate inflates the layout and
 * passes its root to bind, and bind can also be called on a tree that is already inflated. bind
 * resolves nine child views in a fixed order. It then either builds the object through the private
 * constructor or throws with the name of the first id it could not find. All fields are final, so
 * a binding stays tied to the tree it came from.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

/**
 * Implementing ViewBinding lets shared code reach the root through getRoot without knowing this
 * concrete layout.
 */
public final class ActivityTaskDetailBinding implements ViewBinding {
  /**
   * Root of the tree; bind fills it by casting the view it was given, so that view itself must be
   * a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * None of the public fields can be null after construction, because bind refuses to build the
   * object when any lookup returns null.
   */
  @NonNull
  public final ImageView taskDetailToolbarIvBack;

  @NonNull
  public final TextView taskDetailTvFocusAll;

  @NonNull
  public final TextView taskDetailTvFocusToday;

  @NonNull
  public final TextView taskDetailTvTaskCompletedCount;

  @NonNull
  public final TextView taskDetailTvTaskCreatedAt;

  @NonNull
  public final TextView taskDetailTvTaskDesc;

  @NonNull
  public final TextView taskDetailTvTaskFailedCount;

  @NonNull
  public final TextView taskDetailTvTaskName;

  @NonNull
  public final TextView taskDetailTvTaskQingdouCount;

  /**
   * Private, so bind is the only way in, and each argument has already passed its null check
   * there.
   */
  private ActivityTaskDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView taskDetailToolbarIvBack, @NonNull TextView taskDetailTvFocusAll,
      @NonNull TextView taskDetailTvFocusToday, @NonNull TextView taskDetailTvTaskCompletedCount,
      @NonNull TextView taskDetailTvTaskCreatedAt, @NonNull TextView taskDetailTvTaskDesc,
      @NonNull TextView taskDetailTvTaskFailedCount, @NonNull TextView taskDetailTvTaskName,
      @NonNull TextView taskDetailTvTaskQingdouCount) {
    this.rootView = rootView;
    this.taskDetailToolbarIvBack = taskDetailToolbarIvBack;
    this.taskDetailTvFocusAll = taskDetailTvFocusAll;
    this.taskDetailTvFocusToday = taskDetailTvFocusToday;
    this.taskDetailTvTaskCompletedCount = taskDetailTvTaskCompletedCount;
    this.taskDetailTvTaskCreatedAt = taskDetailTvTaskCreatedAt;
    this.taskDetailTvTaskDesc = taskDetailTvTaskDesc;
    this.taskDetailTvTaskFailedCount = taskDetailTvTaskFailedCount;
    this.taskDetailTvTaskName = taskDetailTvTaskName;
    this.taskDetailTvTaskQingdouCount = taskDetailTvTaskQingdouCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTaskDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTaskDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, so parent only supplies layout params; inflating with true
    // would return parent rather than the layout root, and bind would then search the wrong view.
    View root = inflater.inflate(R.layout.activity_task_detail, parent, false);
    // attachToParent true needs a non-null parent; otherwise addView is called on null and throws
    // before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order and stop at the first failure: if both the back arrow and the name
   * view were missing, only task_detail_toolbar_iv_back would appear in the message.
   */
  @NonNull
  public static ActivityTaskDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id; a missing view breaks out and is reported by that id.
    int id;
    // The block always ends in the return below, so control only leaves it through a break, and id
    // then holds the failed lookup's value.
    missingId: {
      id = R.id.task_detail_toolbar_iv_back;
      ImageView taskDetailToolbarIvBack = ViewBindings.findChildViewById(rootView, id);
      if (taskDetailToolbarIvBack == null) {
        break missingId;
      }

      id = R.id.task_detail_tv_focus_all;
      TextView taskDetailTvFocusAll = ViewBindings.findChildViewById(rootView, id);
      if (taskDetailTvFocusAll == null) {
        break missingId;
      }

      id = R.id.task_detail_tv_focus_today;
      TextView taskDetailTvFocusToday = ViewBindings.findChildViewById(rootView, id);
      if (taskDetailTvFocusToday == null) {
        break missingId;
      }

      id = R.id.task_detail_tv_task_completed_count;
      TextView taskDetailTvTaskCompletedCount = ViewBindings.findChildViewById(rootView, id);
      if (taskDetailTvTaskCompletedCount == null) {
        break missingId;
      }

      id = R.id.task_detail_tv_task_created_at;
      TextView taskDetailTvTaskCreatedAt = ViewBindings.findChildViewById(rootView, id);
      if (taskDetailTvTaskCreatedAt == null) {
        break missingId;
      }

      id = R.id.task_detail_tv_task_desc;
      TextView taskDetailTvTaskDesc = ViewBindings.findChildViewById(rootView, id);
      if (taskDetailTvTaskDesc == null) {
        break missingId;
      }

      id = R.id.task_detail_tv_task_failed_count;
      TextView taskDetailTvTaskFailedCount = ViewBindings.findChildViewById(rootView, id);
      if (taskDetailTvTaskFailedCount == null) {
        break missingId;
      }

      id = R.id.task_detail_tv_task_name;
      TextView taskDetailTvTaskName = ViewBindings.findChildViewById(rootView, id);
      if (taskDetailTvTaskName == null) {
        break missingId;
      }

      id = R.id.task_detail_tv_task_qingdou_count;
      TextView taskDetailTvTaskQingdouCount = ViewBindings.findChildViewById(rootView, id);
      if (taskDetailTvTaskQingdouCount == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after all nine views are found; a root of another type
      // throws ClassCastException here.
      return new ActivityTaskDetailBinding((LinearLayout) rootView, taskDetailToolbarIvBack,
          taskDetailTvFocusAll, taskDetailTvFocusToday, taskDetailTvTaskCompletedCount,
          taskDetailTvTaskCreatedAt, taskDetailTvTaskDesc, taskDetailTvTaskFailedCount,
          taskDetailTvTaskName, taskDetailTvTaskQingdouCount);
    }
    // getResourceName turns the number into the readable package:id/entry form, ending in the id
    // name such as task_detail_tv_task_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
