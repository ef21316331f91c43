/*
 * Holds typed references to nine views of the task manage layout, among them a ViewPager and
 * matching normal-task and deleted-task indicator views in three types each. inflate inflates the
 * layout and passes its root to bind, which may also run on a tree inflated elsewhere. bind
 * resolves the children in sorted id order and builds the object through the private constructor,
 * or throws naming the first id it could not find. Fields are final and set once, tying the
 * binding to that one tree.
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
import androidx.viewpager.widget.ViewPager;

import com.fenledex.jj.R;

public final class ActivityTaskManageBinding implements ViewBinding {
  /**
   * Root of the tree, filled by casting the view bind receives, so that view must be a
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed only as View, so the layout may use any view class for this id and bind cannot fail on
   * its type; callers get only View methods without a cast.
   */
  @NonNull
  public final View taskManageIvIndicatorDeletedTask;

  @NonNull
  public final View taskManageIvIndicatorNormalTask;

  @NonNull
  public final ImageView taskManageToolbarIvBack;

  @NonNull
  public final TextView taskManageTvAddTask;

  @NonNull
  public final TextView taskManageTvIndicatorDeletedTask;

  @NonNull
  public final TextView taskManageTvIndicatorNormalTask;

  /**
   * The indicator containers are LinearLayouts, separate from the TextViews and plain Views with
   * matching names; each has its own id and its own check in bind.
   */
  @NonNull
  public final LinearLayout taskManageVIndicatorDeletedTask;

  @NonNull
  public final LinearLayout taskManageVIndicatorNormalTask;

  @NonNull
  public final ViewPager taskManageViewpager;

  private ActivityTaskManageBinding(@NonNull LinearLayout rootView,
      @NonNull View taskManageIvIndicatorDeletedTask,
      @NonNull View taskManageIvIndicatorNormalTask, @NonNull ImageView taskManageToolbarIvBack,
      @NonNull TextView taskManageTvAddTask,
      @NonNull TextView taskManageTvIndicatorDeletedTask,
      @NonNull TextView taskManageTvIndicatorNormalTask,
      @NonNull LinearLayout taskManageVIndicatorDeletedTask,
      @NonNull LinearLayout taskManageVIndicatorNormalTask,
      @NonNull ViewPager taskManageViewpager) {
    this.rootView = rootView;
    this.taskManageIvIndicatorDeletedTask = taskManageIvIndicatorDeletedTask;
    this.taskManageIvIndicatorNormalTask = taskManageIvIndicatorNormalTask;
    this.taskManageToolbarIvBack = taskManageToolbarIvBack;
    this.taskManageTvAddTask = taskManageTvAddTask;
    this.taskManageTvIndicatorDeletedTask = taskManageTvIndicatorDeletedTask;
    this.taskManageTvIndicatorNormalTask = taskManageTvIndicatorNormalTask;
    this.taskManageVIndicatorDeletedTask = taskManageVIndicatorDeletedTask;
    this.taskManageVIndicatorNormalTask = taskManageVIndicatorNormalTask;
    this.taskManageViewpager = taskManageViewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTaskManageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTaskManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps the return value the layout root; true would return parent, and
    // bind would then search from the wrong view.
    View root = inflater.inflate(R.layout.activity_task_manage, parent, false);
    // Needs a non-null parent when true, or addView throws before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException for a missing child and ClassCastException when a found view or
   * the root does not match its declared type.
   */
  @NonNull
  public static ActivityTaskManageBinding bind(@NonNull View rootView) {
    // Each lookup records its id; a missing view breaks out and is reported by that id.
    int id;
    // The block ends in a return, so the code after it runs only through a break, with id left at
    // the lookup that failed.
    missingId: {
      // The iv entries come first in sorted order; if both indicator marker views were missing,
      // only task_manage_iv_indicator_deleted_task would be named.
      id = R.id.task_manage_iv_indicator_deleted_task;
      View taskManageIvIndicatorDeletedTask = ViewBindings.findChildViewById(rootView, id);
      if (taskManageIvIndicatorDeletedTask == null) {
        break missingId;
      }

      id = R.id.task_manage_iv_indicator_normal_task;
      View taskManageIvIndicatorNormalTask = ViewBindings.findChildViewById(rootView, id);
      if (taskManageIvIndicatorNormalTask == null) {
        break missingId;
      }

      id = R.id.task_manage_toolbar_iv_back;
      ImageView taskManageToolbarIvBack = ViewBindings.findChildViewById(rootView, id);
      if (taskManageToolbarIvBack == null) {
        break missingId;
      }

      id = R.id.task_manage_tv_add_task;
      TextView taskManageTvAddTask = ViewBindings.findChildViewById(rootView, id);
      if (taskManageTvAddTask == null) {
        break missingId;
      }

      id = R.id.task_manage_tv_indicator_deleted_task;
      TextView taskManageTvIndicatorDeletedTask = ViewBindings.findChildViewById(rootView, id);
      if (taskManageTvIndicatorDeletedTask == null) {
        break missingId;
      }

      id = R.id.task_manage_tv_indicator_normal_task;
      TextView taskManageTvIndicatorNormalTask = ViewBindings.findChildViewById(rootView, id);
      if (taskManageTvIndicatorNormalTask == null) {
        break missingId;
      }

      id = R.id.task_manage_v_indicator_deleted_task;
      LinearLayout taskManageVIndicatorDeletedTask = ViewBindings.findChildViewById(rootView, id);
      if (taskManageVIndicatorDeletedTask == null) {
        break missingId;
      }

      id = R.id.task_manage_v_indicator_normal_task;
      LinearLayout taskManageVIndicatorNormalTask = ViewBindings.findChildViewById(rootView, id);
      if (taskManageVIndicatorNormalTask == null) {
        break missingId;
      }

      id = R.id.task_manage_viewpager;
      ViewPager taskManageViewpager = ViewBindings.findChildViewById(rootView, id);
      if (taskManageViewpager == null) {
        break missingId;
      }

      // The LinearLayout cast comes after all nine lookups, so a wrong root type is reported only
      // once every child is found.
      return new ActivityTaskManageBinding((LinearLayout) rootView,
          taskManageIvIndicatorDeletedTask, taskManageIvIndicatorNormalTask,
          taskManageToolbarIvBack, taskManageTvAddTask, taskManageTvIndicatorDeletedTask,
          taskManageTvIndicatorNormalTask, taskManageVIndicatorDeletedTask,
          taskManageVIndicatorNormalTask, taskManageViewpager);
    }
    // getResourceName gives the package:id/entry form for the message instead of the bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
