/*
 * Gives typed, non-null references to the child views of the fragment_task layout, so callers use
 * fields instead of repeated id lookups. Either inflate overload inflates R.layout.fragment_task,
 * optionally adds the result to a parent, and hands the root to bind. bind is also the entry point
 * for a view inflated elsewhere. It resolves every required id against the root's descendants and
 * passes all of them, with the root cast to FrameLayout, to the private constructor. If any id is
 * absent, no instance is made and a NullPointerException names the first missing id; the binding
 * holds no state beyond the fields set once there.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.fenledex.jj.R;

public final class FragmentTaskBinding implements ViewBinding {
  /**
   * The inflated layout root, which getRoot returns; because bind casts it, the layout root must
   * be a FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView taskIvAvator;

  @NonNull
  public final ImageView taskIvChange;

  @NonNull
  public final ImageView taskIvFarm;

  /**
   * Declared as plain View, so only View methods are reachable without a cast, and bind accepts
   * whatever view class carries this id; the same holds for the other two task_iv_indicator
   * fields.
   */
  @NonNull
  public final View taskIvIndicatorAchievement;

  @NonNull
  public final View taskIvIndicatorHomework;

  @NonNull
  public final View taskIvIndicatorTask;

  @NonNull
  public final ImageView taskIvManageTask;

  @NonNull
  public final ImageView taskIvTaskRecord;

  /**
   * Typed as LottieAnimationView so the animation API is usable directly; the layout must declare
   * this id with that class, or bind fails with a ClassCastException.
   */
  @NonNull
  public final LottieAnimationView taskLavAwardQingdou;

  @NonNull
  public final LinearLayout taskLlAwardQingdou;

  @NonNull
  public final LinearLayout taskLlAwardQingdouRoot;

  @NonNull
  public final LinearLayout taskLlChild;

  /**
   * bind finds this as a descendant of the root, so it is never the same object as rootView, which
   * is what getRoot returns.
   */
  @NonNull
  public final LinearLayout taskLlRoot;

  /**
   * The three RecyclerView fields are only looked up here, and no adapter or layout manager is set
   * in this class, so callers must supply both before any items appear.
   */
  @NonNull
  public final RecyclerView taskRvAchievementList;

  @NonNull
  public final RecyclerView taskRvHomeworkList;

  @NonNull
  public final RecyclerView taskRvTaskList;

  @NonNull
  public final TextView taskTvAchievementAdd;

  @NonNull
  public final TextView taskTvAdd;

  @NonNull
  public final TextView taskTvAwardQingdou;

  @NonNull
  public final TextView taskTvAwardQingdouRev;

  @NonNull
  public final TextView taskTvChange;

  @NonNull
  public final TextView taskTvChangeTaskCanExchange;

  @NonNull
  public final TextView taskTvChildName;

  @NonNull
  public final TextView taskTvFarm;

  @NonNull
  public final TextView taskTvFarmQingdouPendingReward;

  @NonNull
  public final TextView taskTvHomeworkAdd;

  @NonNull
  public final TextView taskTvIndicatorAchievement;

  @NonNull
  public final TextView taskTvIndicatorHomework;

  @NonNull
  public final TextView taskTvIndicatorTask;

  @NonNull
  public final TextView taskTvManageTask;

  @NonNull
  public final TextView taskTvManageTaskDesc;

  @NonNull
  public final TextView taskTvQingdou;

  @NonNull
  public final TextView taskTvTaskAdd;

  @NonNull
  public final TextView taskTvTaskRecord;

  @NonNull
  public final TextView taskTvTaskRecordDesc;

  @NonNull
  public final FrameLayout taskVAchievement;

  @NonNull
  public final FrameLayout taskVAchievementEmpty;

  /**
   * Like the three task_v_indicator fields, this is a LinearLayout while the other task_v fields
   * are FrameLayouts; changing its class in the layout means changing this type and the matching
   * lookup in bind.
   */
  @NonNull
  public final LinearLayout taskVAdd;

  @NonNull
  public final FrameLayout taskVChange;

  @NonNull
  public final FrameLayout taskVFarm;

  @NonNull
  public final FrameLayout taskVHomework;

  @NonNull
  public final FrameLayout taskVHomeworkEmpty;

  @NonNull
  public final LinearLayout taskVIndicatorAchievement;

  @NonNull
  public final LinearLayout taskVIndicatorHomework;

  @NonNull
  public final LinearLayout taskVIndicatorTask;

  @NonNull
  public final FrameLayout taskVManageTask;

  @NonNull
  public final FrameLayout taskVTask;

  @NonNull
  public final FrameLayout taskVTaskEmpty;

  @NonNull
  public final FrameLayout taskVTaskRecord;

  /**
   * Private, so bind is the only way to build an instance, which guarantees every field was found
   * non-null. Arguments are positional and many share a type, so a reordering here or at the call
   * in bind would still compile yet wire the wrong views to fields.
   */
  private FragmentTaskBinding(@NonNull FrameLayout rootView, @NonNull ImageView taskIvAvator,
      @NonNull ImageView taskIvChange, @NonNull ImageView taskIvFarm,
      @NonNull View taskIvIndicatorAchievement, @NonNull View taskIvIndicatorHomework,
      @NonNull View taskIvIndicatorTask, @NonNull ImageView taskIvManageTask,
      @NonNull ImageView taskIvTaskRecord, @NonNull LottieAnimationView taskLavAwardQingdou,
      @NonNull LinearLayout taskLlAwardQingdou, @NonNull LinearLayout taskLlAwardQingdouRoot,
      @NonNull LinearLayout taskLlChild, @NonNull LinearLayout taskLlRoot,
      @NonNull RecyclerView taskRvAchievementList, @NonNull RecyclerView taskRvHomeworkList,
      @NonNull RecyclerView taskRvTaskList, @NonNull TextView taskTvAchievementAdd,
      @NonNull TextView taskTvAdd, @NonNull TextView taskTvAwardQingdou,
      @NonNull TextView taskTvAwardQingdouRev, @NonNull TextView taskTvChange,
      @NonNull TextView taskTvChangeTaskCanExchange, @NonNull TextView taskTvChildName,
      @NonNull TextView taskTvFarm, @NonNull TextView taskTvFarmQingdouPendingReward,
      @NonNull TextView taskTvHomeworkAdd, @NonNull TextView taskTvIndicatorAchievement,
      @NonNull TextView taskTvIndicatorHomework, @NonNull TextView taskTvIndicatorTask,
      @NonNull TextView taskTvManageTask, @NonNull TextView taskTvManageTaskDesc,
      @NonNull TextView taskTvQingdou, @NonNull TextView taskTvTaskAdd,
      @NonNull TextView taskTvTaskRecord, @NonNull TextView taskTvTaskRecordDesc,
      @NonNull FrameLayout taskVAchievement, @NonNull FrameLayout taskVAchievementEmpty,
      @NonNull LinearLayout taskVAdd, @NonNull FrameLayout taskVChange,
      @NonNull FrameLayout taskVFarm, @NonNull FrameLayout taskVHomework,
      @NonNull FrameLayout taskVHomeworkEmpty, @NonNull LinearLayout taskVIndicatorAchievement,
      @NonNull LinearLayout taskVIndicatorHomework, @NonNull LinearLayout taskVIndicatorTask,
      @NonNull FrameLayout taskVManageTask, @NonNull FrameLayout taskVTask,
      @NonNull FrameLayout taskVTaskEmpty, @NonNull FrameLayout taskVTaskRecord) {
    // Only references are stored, so holding the binding keeps the whole view tree reachable for
    // as long as the binding is held.
    this.rootView = rootView;
    this.taskIvAvator = taskIvAvator;
    this.taskIvChange = taskIvChange;
    this.taskIvFarm = taskIvFarm;
    this.taskIvIndicatorAchievement = taskIvIndicatorAchievement;
    this.taskIvIndicatorHomework = taskIvIndicatorHomework;
    this.taskIvIndicatorTask = taskIvIndicatorTask;
    this.taskIvManageTask = taskIvManageTask;
    this.taskIvTaskRecord = taskIvTaskRecord;
    this.taskLavAwardQingdou = taskLavAwardQingdou;
    this.taskLlAwardQingdou = taskLlAwardQingdou;
    this.taskLlAwardQingdouRoot = taskLlAwardQingdouRoot;
    this.taskLlChild = taskLlChild;
    this.taskLlRoot = taskLlRoot;
    this.taskRvAchievementList = taskRvAchievementList;
    this.taskRvHomeworkList = taskRvHomeworkList;
    this.taskRvTaskList = taskRvTaskList;
    this.taskTvAchievementAdd = taskTvAchievementAdd;
    this.taskTvAdd = taskTvAdd;
    this.taskTvAwardQingdou = taskTvAwardQingdou;
    this.taskTvAwardQingdouRev = taskTvAwardQingdouRev;
    this.taskTvChange = taskTvChange;
    this.taskTvChangeTaskCanExchange = taskTvChangeTaskCanExchange;
    this.taskTvChildName = taskTvChildName;
    this.taskTvFarm = taskTvFarm;
    this.taskTvFarmQingdouPendingReward = taskTvFarmQingdouPendingReward;
    this.taskTvHomeworkAdd = taskTvHomeworkAdd;
    this.taskTvIndicatorAchievement = taskTvIndicatorAchievement;
    this.taskTvIndicatorHomework = taskTvIndicatorHomework;
    this.taskTvIndicatorTask = taskTvIndicatorTask;
    this.taskTvManageTask = taskTvManageTask;
    this.taskTvManageTaskDesc = taskTvManageTaskDesc;
    this.taskTvQingdou = taskTvQingdou;
    this.taskTvTaskAdd = taskTvTaskAdd;
    this.taskTvTaskRecord = taskTvTaskRecord;
    this.taskTvTaskRecordDesc = taskTvTaskRecordDesc;
    this.taskVAchievement = taskVAchievement;
    this.taskVAchievementEmpty = taskVAchievementEmpty;
    this.taskVAdd = taskVAdd;
    this.taskVChange = taskVChange;
    this.taskVFarm = taskVFarm;
    this.taskVHomework = taskVHomework;
    this.taskVHomeworkEmpty = taskVHomeworkEmpty;
    this.taskVIndicatorAchievement = taskVIndicatorAchievement;
    this.taskVIndicatorHomework = taskVIndicatorHomework;
    this.taskVIndicatorTask = taskVIndicatorTask;
    this.taskVManageTask = taskVManageTask;
    this.taskVTask = taskVTask;
    this.taskVTaskEmpty = taskVTaskEmpty;
    this.taskVTaskRecord = taskVTaskRecord;
  }

  /**
   * Narrows ViewBinding's View return type to FrameLayout, the class bind cast the root to.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and no attach, so the root's layout_ attributes
   * have no parent to resolve against and the caller must add the view itself.
   */
  @NonNull
  public static FragmentTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing true for attachToParent requires a non-null parent, since parent.addView is then
   * called on it directly.
   */
  @NonNull
  public static FragmentTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, because inflate would otherwise return the parent
    // rather than the layout root; passing the parent still lets the root get LayoutParams
    // generated by that parent. Attachment is then done by hand just below.
    View root = inflater.inflate(R.layout.fragment_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // When attachToParent is true, the root is already in the parent by this point, so an
    // exception from bind leaves it added.
    return bind(root);
  }

  /**
   * Works for a view inflated anywhere, as long as it came from this layout. Each id is resolved
   * with ViewBindings.findChildViewById, which searches the root's descendants but not the root
   * itself, and returns the first match in traversal order if an id repeats. The cast to
   * FrameLayout at the end runs only after every lookup succeeds.
   */
  @NonNull
  public static FragmentTaskBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out to the error below.
    int id;
    // The labeled block is the only way to reach the throw: every failed check jumps to its end,
    // while success returns from inside it. id is assigned before each lookup, so it always holds
    // the id that failed. For example, if task_iv_avator and task_iv_change resolve but
    // task_iv_farm does not, id is R.id.task_iv_farm when the block is left, and the later lookups
    // never run.
    missingId: {
      id = R.id.task_iv_avator;
      ImageView taskIvAvator = ViewBindings.findChildViewById(rootView, id);
      if (taskIvAvator == null) {
        break missingId;
      }

      id = R.id.task_iv_change;
      ImageView taskIvChange = ViewBindings.findChildViewById(rootView, id);
      if (taskIvChange == null) {
        break missingId;
      }

      id = R.id.task_iv_farm;
      ImageView taskIvFarm = ViewBindings.findChildViewById(rootView, id);
      if (taskIvFarm == null) {
        break missingId;
      }

      id = R.id.task_iv_indicator_achievement;
      View taskIvIndicatorAchievement = ViewBindings.findChildViewById(rootView, id);
      if (taskIvIndicatorAchievement == null) {
        break missingId;
      }

      id = R.id.task_iv_indicator_homework;
      View taskIvIndicatorHomework = ViewBindings.findChildViewById(rootView, id);
      if (taskIvIndicatorHomework == null) {
        break missingId;
      }

      id = R.id.task_iv_indicator_task;
      View taskIvIndicatorTask = ViewBindings.findChildViewById(rootView, id);
      if (taskIvIndicatorTask == null) {
        break missingId;
      }

      id = R.id.task_iv_manage_task;
      ImageView taskIvManageTask = ViewBindings.findChildViewById(rootView, id);
      if (taskIvManageTask == null) {
        break missingId;
      }

      id = R.id.task_iv_task_record;
      ImageView taskIvTaskRecord = ViewBindings.findChildViewById(rootView, id);
      if (taskIvTaskRecord == null) {
        break missingId;
      }

      id = R.id.task_lav_award_qingdou;
      // findChildViewById is generic, so a view found under this id but of another class is not
      // returned as null; the assignment throws ClassCastException instead of reaching the
      // missing-id error. The same applies to every typed lookup here.
      LottieAnimationView taskLavAwardQingdou = ViewBindings.findChildViewById(rootView, id);
      if (taskLavAwardQingdou == null) {
        break missingId;
      }

      id = R.id.task_ll_award_qingdou;
      LinearLayout taskLlAwardQingdou = ViewBindings.findChildViewById(rootView, id);
      if (taskLlAwardQingdou == null) {
        break missingId;
      }

      id = R.id.task_ll_award_qingdou_root;
      LinearLayout taskLlAwardQingdouRoot = ViewBindings.findChildViewById(rootView, id);
      if (taskLlAwardQingdouRoot == null) {
        break missingId;
      }

      id = R.id.task_ll_child;
      LinearLayout taskLlChild = ViewBindings.findChildViewById(rootView, id);
      if (taskLlChild == null) {
        break missingId;
      }

      // Looked up like any other descendant; if the layout root itself carried this id, it would
      // not be found, since the root is excluded from the search.
      id = R.id.task_ll_root;
      LinearLayout taskLlRoot = ViewBindings.findChildViewById(rootView, id);
      if (taskLlRoot == null) {
        break missingId;
      }

      id = R.id.task_rv_achievement_list;
      RecyclerView taskRvAchievementList = ViewBindings.findChildViewById(rootView, id);
      if (taskRvAchievementList == null) {
        break missingId;
      }

      id = R.id.task_rv_homework_list;
      RecyclerView taskRvHomeworkList = ViewBindings.findChildViewById(rootView, id);
      if (taskRvHomeworkList == null) {
        break missingId;
      }

      id = R.id.task_rv_task_list;
      RecyclerView taskRvTaskList = ViewBindings.findChildViewById(rootView, id);
      if (taskRvTaskList == null) {
        break missingId;
      }

      id = R.id.task_tv_achievement_add;
      TextView taskTvAchievementAdd = ViewBindings.findChildViewById(rootView, id);
      if (taskTvAchievementAdd == null) {
        break missingId;
      }

      id = R.id.task_tv_add;
      TextView taskTvAdd = ViewBindings.findChildViewById(rootView, id);
      if (taskTvAdd == null) {
        break missingId;
      }

      id = R.id.task_tv_award_qingdou;
      TextView taskTvAwardQingdou = ViewBindings.findChildViewById(rootView, id);
      if (taskTvAwardQingdou == null) {
        break missingId;
      }

      id = R.id.task_tv_award_qingdou_rev;
      TextView taskTvAwardQingdouRev = ViewBindings.findChildViewById(rootView, id);
      if (taskTvAwardQingdouRev == null) {
        break missingId;
      }

      id = R.id.task_tv_change;
      TextView taskTvChange = ViewBindings.findChildViewById(rootView, id);
      if (taskTvChange == null) {
        break missingId;
      }

      id = R.id.task_tv_change_task_can_exchange;
      TextView taskTvChangeTaskCanExchange = ViewBindings.findChildViewById(rootView, id);
      if (taskTvChangeTaskCanExchange == null) {
        break missingId;
      }

      id = R.id.task_tv_child_name;
      TextView taskTvChildName = ViewBindings.findChildViewById(rootView, id);
      if (taskTvChildName == null) {
        break missingId;
      }

      id = R.id.task_tv_farm;
      TextView taskTvFarm = ViewBindings.findChildViewById(rootView, id);
      if (taskTvFarm == null) {
        break missingId;
      }

      id = R.id.task_tv_farm_qingdou_pending_reward;
      TextView taskTvFarmQingdouPendingReward = ViewBindings.findChildViewById(rootView, id);
      if (taskTvFarmQingdouPendingReward == null) {
        break missingId;
      }

      id = R.id.task_tv_homework_add;
      TextView taskTvHomeworkAdd = ViewBindings.findChildViewById(rootView, id);
      if (taskTvHomeworkAdd == null) {
        break missingId;
      }

      id = R.id.task_tv_indicator_achievement;
      TextView taskTvIndicatorAchievement = ViewBindings.findChildViewById(rootView, id);
      if (taskTvIndicatorAchievement == null) {
        break missingId;
      }

      id = R.id.task_tv_indicator_homework;
      TextView taskTvIndicatorHomework = ViewBindings.findChildViewById(rootView, id);
      if (taskTvIndicatorHomework == null) {
        break missingId;
      }

      id = R.id.task_tv_indicator_task;
      TextView taskTvIndicatorTask = ViewBindings.findChildViewById(rootView, id);
      if (taskTvIndicatorTask == null) {
        break missingId;
      }

      id = R.id.task_tv_manage_task;
      TextView taskTvManageTask = ViewBindings.findChildViewById(rootView, id);
      if (taskTvManageTask == null) {
        break missingId;
      }

      id = R.id.task_tv_manage_task_desc;
      TextView taskTvManageTaskDesc = ViewBindings.findChildViewById(rootView, id);
      if (taskTvManageTaskDesc == null) {
        break missingId;
      }

      id = R.id.task_tv_qingdou;
      TextView taskTvQingdou = ViewBindings.findChildViewById(rootView, id);
      if (taskTvQingdou == null) {
        break missingId;
      }

      id = R.id.task_tv_task_add;
      TextView taskTvTaskAdd = ViewBindings.findChildViewById(rootView, id);
      if (taskTvTaskAdd == null) {
        break missingId;
      }

      id = R.id.task_tv_task_record;
      TextView taskTvTaskRecord = ViewBindings.findChildViewById(rootView, id);
      if (taskTvTaskRecord == null) {
        break missingId;
      }

      id = R.id.task_tv_task_record_desc;
      TextView taskTvTaskRecordDesc = ViewBindings.findChildViewById(rootView, id);
      if (taskTvTaskRecordDesc == null) {
        break missingId;
      }

      // The lookups run in one fixed order, so when several ids are absent only the earliest one
      // in this sequence is reported; restoring it may just reveal the next.
      id = R.id.task_v_achievement;
      FrameLayout taskVAchievement = ViewBindings.findChildViewById(rootView, id);
      if (taskVAchievement == null) {
        break missingId;
      }

      id = R.id.task_v_achievement_empty;
      FrameLayout taskVAchievementEmpty = ViewBindings.findChildViewById(rootView, id);
      if (taskVAchievementEmpty == null) {
        break missingId;
      }

      id = R.id.task_v_add;
      LinearLayout taskVAdd = ViewBindings.findChildViewById(rootView, id);
      if (taskVAdd == null) {
        break missingId;
      }

      id = R.id.task_v_change;
      FrameLayout taskVChange = ViewBindings.findChildViewById(rootView, id);
      if (taskVChange == null) {
        break missingId;
      }

      id = R.id.task_v_farm;
      FrameLayout taskVFarm = ViewBindings.findChildViewById(rootView, id);
      if (taskVFarm == null) {
        break missingId;
      }

      id = R.id.task_v_homework;
      FrameLayout taskVHomework = ViewBindings.findChildViewById(rootView, id);
      if (taskVHomework == null) {
        break missingId;
      }

      id = R.id.task_v_homework_empty;
      FrameLayout taskVHomeworkEmpty = ViewBindings.findChildViewById(rootView, id);
      if (taskVHomeworkEmpty == null) {
        break missingId;
      }

      id = R.id.task_v_indicator_achievement;
      LinearLayout taskVIndicatorAchievement = ViewBindings.findChildViewById(rootView, id);
      if (taskVIndicatorAchievement == null) {
        break missingId;
      }

      id = R.id.task_v_indicator_homework;
      LinearLayout taskVIndicatorHomework = ViewBindings.findChildViewById(rootView, id);
      if (taskVIndicatorHomework == null) {
        break missingId;
      }

      id = R.id.task_v_indicator_task;
      LinearLayout taskVIndicatorTask = ViewBindings.findChildViewById(rootView, id);
      if (taskVIndicatorTask == null) {
        break missingId;
      }

      id = R.id.task_v_manage_task;
      FrameLayout taskVManageTask = ViewBindings.findChildViewById(rootView, id);
      if (taskVManageTask == null) {
        break missingId;
      }

      id = R.id.task_v_task;
      FrameLayout taskVTask = ViewBindings.findChildViewById(rootView, id);
      if (taskVTask == null) {
        break missingId;
      }

      id = R.id.task_v_task_empty;
      FrameLayout taskVTaskEmpty = ViewBindings.findChildViewById(rootView, id);
      if (taskVTaskEmpty == null) {
        break missingId;
      }

      id = R.id.task_v_task_record;
      FrameLayout taskVTaskRecord = ViewBindings.findChildViewById(rootView, id);
      if (taskVTaskRecord == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null. The cast throws ClassCastException if
      // rootView is not a FrameLayout, so that failure shows up here rather than at a lookup.
      return new FragmentTaskBinding((FrameLayout) rootView, taskIvAvator, taskIvChange, taskIvFarm,
          taskIvIndicatorAchievement, taskIvIndicatorHomework, taskIvIndicatorTask,
          taskIvManageTask, taskIvTaskRecord, taskLavAwardQingdou, taskLlAwardQingdou,
          taskLlAwardQingdouRoot, taskLlChild, taskLlRoot, taskRvAchievementList,
          taskRvHomeworkList, taskRvTaskList, taskTvAchievementAdd, taskTvAdd, taskTvAwardQingdou,
          taskTvAwardQingdouRev, taskTvChange, taskTvChangeTaskCanExchange, taskTvChildName,
          taskTvFarm, taskTvFarmQingdouPendingReward, taskTvHomeworkAdd, taskTvIndicatorAchievement,
          taskTvIndicatorHomework, taskTvIndicatorTask, taskTvManageTask, taskTvManageTaskDesc,
          taskTvQingdou, taskTvTaskAdd, taskTvTaskRecord, taskTvTaskRecordDesc, taskVAchievement,
          taskVAchievementEmpty, taskVAdd, taskVChange, taskVFarm, taskVHomework, taskVHomeworkEmpty,
          taskVIndicatorAchievement, taskVIndicatorHomework, taskVIndicatorTask, taskVManageTask,
          taskVTask, taskVTaskEmpty, taskVTaskRecord);
    }
    // The resource name is resolved only on this failure path; getResourceName gives the
    // package:type/entry form, so the message ends with id/ and the missing entry name, such as
    // id/task_iv_farm.
    String missingId = rootView.getResources().getResourceName(id);
    // Signalled as an unchecked NullPointerException, so callers need no throws clause, and code
    // that wants to recover must catch NullPointerException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
