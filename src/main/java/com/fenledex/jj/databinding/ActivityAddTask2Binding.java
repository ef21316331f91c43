/*
 * Gives typed access to the views of the activity_add_task2 layout: the task name and description
 * inputs, the icon, two seek bars with their labels, and the toolbar. The inflate overloads
 * inflate that layout, optionally attach it to a parent, and then pass the root to bind. bind
 * resolves each required id under the root in a fixed order and constructs the object only when
 * every view is present. Otherwise it throws, naming the first missing view.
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
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

public final class ActivityAddTask2Binding implements ViewBinding {
  /**
   * The root passed to bind; bind casts it to LinearLayout, so the layout's top element must be
   * one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText addTask2EtTaskDesc;

  @NonNull
  public final EditText addTask2EtTaskName;

  @NonNull
  public final ImageView addTask2IvTaskIcon;

  @NonNull
  public final AppCompatSeekBar addTask2SbReduce;

  @NonNull
  public final AppCompatSeekBar addTask2SbReward;

  @NonNull
  public final ImageView addTask2ToolbarIvBack;

  @NonNull
  public final TextView addTask2ToolbarTvTitle;

  @NonNull
  public final TextView addTask2TvAwardTypeLeft;

  @NonNull
  public final TextView addTask2TvAwardTypeRight;

  @NonNull
  public final TextView addTask2TvCommit;

  @NonNull
  public final TextView addTask2TvNeedTimeLeft;

  @NonNull
  public final TextView addTask2TvNeedTimeRight;

  @NonNull
  public final TextView addTask2TvReduce;

  @NonNull
  public final TextView addTask2TvReduceDesc;

  @NonNull
  public final TextView addTask2TvReward;

  @NonNull
  public final TextView addTask2TvRewardDesc;

  @NonNull
  public final TextView addTask2TvTaskDescWordCount;

  @NonNull
  public final TextView addTask2TvTaskName;

  @NonNull
  public final TextView addTask2TvTaskTypeLeft;

  @NonNull
  public final TextView addTask2TvTaskTypeRight;

  /**
   * Looked up last in bind; unlike the other binding class, this one has no separate field that
   * repeats the root view.
   */
  @NonNull
  public final RelativeLayout addTaskToolbar;

  /**
   * Only bind calls this, and only after all twenty-one lookups succeeded, so no field is ever
   * left null.
   */
  private ActivityAddTask2Binding(@NonNull LinearLayout rootView,
      @NonNull EditText addTask2EtTaskDesc, @NonNull EditText addTask2EtTaskName,
      @NonNull ImageView addTask2IvTaskIcon, @NonNull AppCompatSeekBar addTask2SbReduce,
      @NonNull AppCompatSeekBar addTask2SbReward, @NonNull ImageView addTask2ToolbarIvBack,
      @NonNull TextView addTask2ToolbarTvTitle, @NonNull TextView addTask2TvAwardTypeLeft,
      @NonNull TextView addTask2TvAwardTypeRight, @NonNull TextView addTask2TvCommit,
      @NonNull TextView addTask2TvNeedTimeLeft, @NonNull TextView addTask2TvNeedTimeRight,
      @NonNull TextView addTask2TvReduce, @NonNull TextView addTask2TvReduceDesc,
      @NonNull TextView addTask2TvReward, @NonNull TextView addTask2TvRewardDesc,
      @NonNull TextView addTask2TvTaskDescWordCount, @NonNull TextView addTask2TvTaskName,
      @NonNull TextView addTask2TvTaskTypeLeft, @NonNull TextView addTask2TvTaskTypeRight,
      @NonNull RelativeLayout addTaskToolbar) {
    this.rootView = rootView;
    this.addTask2EtTaskDesc = addTask2EtTaskDesc;
    this.addTask2EtTaskName = addTask2EtTaskName;
    this.addTask2IvTaskIcon = addTask2IvTaskIcon;
    this.addTask2SbReduce = addTask2SbReduce;
    this.addTask2SbReward = addTask2SbReward;
    this.addTask2ToolbarIvBack = addTask2ToolbarIvBack;
    this.addTask2ToolbarTvTitle = addTask2ToolbarTvTitle;
    this.addTask2TvAwardTypeLeft = addTask2TvAwardTypeLeft;
    this.addTask2TvAwardTypeRight = addTask2TvAwardTypeRight;
    this.addTask2TvCommit = addTask2TvCommit;
    this.addTask2TvNeedTimeLeft = addTask2TvNeedTimeLeft;
    this.addTask2TvNeedTimeRight = addTask2TvNeedTimeRight;
    this.addTask2TvReduce = addTask2TvReduce;
    this.addTask2TvReduceDesc = addTask2TvReduceDesc;
    this.addTask2TvReward = addTask2TvReward;
    this.addTask2TvRewardDesc = addTask2TvRewardDesc;
    this.addTask2TvTaskDescWordCount = addTask2TvTaskDescWordCount;
    this.addTask2TvTaskName = addTask2TvTaskName;
    this.addTask2TvTaskTypeLeft = addTask2TvTaskTypeLeft;
    this.addTask2TvTaskTypeRight = addTask2TvTaskTypeRight;
    this.addTaskToolbar = addTaskToolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddTask2Binding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root's layout attributes from the XML
    // have no container to be resolved against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddTask2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; parent, if given, only supplies layout parameters
    // for the root.
    View root = inflater.inflate(R.layout.activity_add_task2, parent, false);
    // Passing attachToParent as true with a null parent makes this addView call throw a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Because attaching happens first, a missing view makes bind throw after the root is already
    // inside parent.
    return bind(root);
  }

  @NonNull
  public static ActivityAddTask2Binding bind(@NonNull View rootView) {
    // Kept outside the labeled block so that the code after the block can report which id failed.
    int id;
    // A null from any lookup breaks out of the block, and success returns from inside it, so
    // falling out of the block can only mean some view was missing.
    missingId: {
      // Each id is stored before its lookup, so after a break the variable holds the first id, in
      // this order, that wasn't found.
      id = R.id.add_task2_et_task_desc;
      EditText addTask2EtTaskDesc = ViewBindings.findChildViewById(rootView, id);
      if (addTask2EtTaskDesc == null) {
        break missingId;
      }

      id = R.id.add_task2_et_task_name;
      EditText addTask2EtTaskName = ViewBindings.findChildViewById(rootView, id);
      if (addTask2EtTaskName == null) {
        break missingId;
      }

      id = R.id.add_task2_iv_task_icon;
      ImageView addTask2IvTaskIcon = ViewBindings.findChildViewById(rootView, id);
      if (addTask2IvTaskIcon == null) {
        break missingId;
      }

      id = R.id.add_task2_sb_reduce;
      // The lookup's return type follows the variable, so a view declared in XML with a type that
      // doesn't fit AppCompatSeekBar causes a ClassCastException rather than a null result.
      AppCompatSeekBar addTask2SbReduce = ViewBindings.findChildViewById(rootView, id);
      if (addTask2SbReduce == null) {
        break missingId;
      }

      id = R.id.add_task2_sb_reward;
      AppCompatSeekBar addTask2SbReward = ViewBindings.findChildViewById(rootView, id);
      if (addTask2SbReward == null) {
        break missingId;
      }

      id = R.id.add_task2_toolbar_iv_back;
      ImageView addTask2ToolbarIvBack = ViewBindings.findChildViewById(rootView, id);
      if (addTask2ToolbarIvBack == null) {
        break missingId;
      }

      id = R.id.add_task2_toolbar_tv_title;
      TextView addTask2ToolbarTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (addTask2ToolbarTvTitle == null) {
        break missingId;
      }

      id = R.id.add_task2_tv_award_type_left;
      TextView addTask2TvAwardTypeLeft = ViewBindings.findChildViewById(rootView, id);
      if (addTask2TvAwardTypeLeft == null) {
        break missingId;
      }

      id = R.id.add_task2_tv_award_type_right;
      TextView addTask2TvAwardTypeRight = ViewBindings.findChildViewById(rootView, id);
      if (addTask2TvAwardTypeRight == null) {
        break missingId;
      }

      id = R.id.add_task2_tv_commit;
      TextView addTask2TvCommit = ViewBindings.findChildViewById(rootView, id);
      if (addTask2TvCommit == null) {
        break missingId;
      }

      id = R.id.add_task2_tv_need_time_left;
      TextView addTask2TvNeedTimeLeft = ViewBindings.findChildViewById(rootView, id);
      if (addTask2TvNeedTimeLeft == null) {
        break missingId;
      }

      id = R.id.add_task2_tv_need_time_right;
      TextView addTask2TvNeedTimeRight = ViewBindings.findChildViewById(rootView, id);
      if (addTask2TvNeedTimeRight == null) {
        break missingId;
      }

      id = R.id.add_task2_tv_reduce;
      TextView addTask2TvReduce = ViewBindings.findChildViewById(rootView, id);
      if (addTask2TvReduce == null) {
        break missingId;
      }

      id = R.id.add_task2_tv_reduce_desc;
      TextView addTask2TvReduceDesc = ViewBindings.findChildViewById(rootView, id);
      if (addTask2TvReduceDesc == null) {
        break missingId;
      }

      id = R.id.add_task2_tv_reward;
      TextView addTask2TvReward = ViewBindings.findChildViewById(rootView, id);
      if (addTask2TvReward == null) {
        break missingId;
      }

      id = R.id.add_task2_tv_reward_desc;
      TextView addTask2TvRewardDesc = ViewBindings.findChildViewById(rootView, id);
      if (addTask2TvRewardDesc == null) {
        break missingId;
      }

      id = R.id.add_task2_tv_task_desc_word_count;
      TextView addTask2TvTaskDescWordCount = ViewBindings.findChildViewById(rootView, id);
      if (addTask2TvTaskDescWordCount == null) {
        break missingId;
      }

      id = R.id.add_task2_tv_task_name;
      TextView addTask2TvTaskName = ViewBindings.findChildViewById(rootView, id);
      if (addTask2TvTaskName == null) {
        break missingId;
      }

      id = R.id.add_task2_tv_task_type_left;
      TextView addTask2TvTaskTypeLeft = ViewBindings.findChildViewById(rootView, id);
      if (addTask2TvTaskTypeLeft == null) {
        break missingId;
      }

      id = R.id.add_task2_tv_task_type_right;
      TextView addTask2TvTaskTypeRight = ViewBindings.findChildViewById(rootView, id);
      if (addTask2TvTaskTypeRight == null) {
        break missingId;
      }

      // The toolbar container is the last check; reaching the return below means all twenty-one
      // ids resolved.
      id = R.id.add_task_toolbar;
      RelativeLayout addTaskToolbar = ViewBindings.findChildViewById(rootView, id);
      if (addTaskToolbar == null) {
        break missingId;
      }

      // The root is cast here and not earlier, so a root that isn't a LinearLayout is found out
      // only after all the child lookups have passed.
      return new ActivityAddTask2Binding((LinearLayout) rootView, addTask2EtTaskDesc, addTask2EtTaskName,
          addTask2IvTaskIcon, addTask2SbReduce, addTask2SbReward, addTask2ToolbarIvBack,
          addTask2ToolbarTvTitle, addTask2TvAwardTypeLeft, addTask2TvAwardTypeRight,
          addTask2TvCommit, addTask2TvNeedTimeLeft, addTask2TvNeedTimeRight, addTask2TvReduce,
          addTask2TvReduceDesc, addTask2TvReward, addTask2TvRewardDesc,
          addTask2TvTaskDescWordCount, addTask2TvTaskName, addTask2TvTaskTypeLeft,
          addTask2TvTaskTypeRight, addTaskToolbar);
    }
    // For example, if add_task2_tv_commit were absent, the loop would stop at that lookup with id
    // equal to it, and the message would end in a name of the form package:id/add_task2_tv_commit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
