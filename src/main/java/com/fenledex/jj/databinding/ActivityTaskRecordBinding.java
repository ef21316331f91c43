/*
 * Binds the activity_task_record layout to typed fields, so callers reach its 36 child views
 * without their own lookups. Either inflate overload inflates the layout and hands the root to
 * bind. bind looks up every id in a fixed order inside a labeled block and, once all are found,
 * calls the private constructor to store them. The first id that finds no view ends the block, and
 * the code after it turns that id into its resource name and throws a NullPointerException. No
 * state is shared beyond the final fields, which are set once and never reassigned.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;
import com.taltetia.common.task.widget.chart.BarChartView;
import com.taltetia.common.task.widget.chart.LineChartView;

/**
 * Implements ViewBinding, whose one required member is getRoot; everything else here is static
 * factories plus the fields they fill.
 */
public final class ActivityTaskRecordBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot; its LinearLayout type matches the cast bind
   * applies to the root before construction.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Like every public field below, holds the view found under the id with the matching snake_case
   * name, and is never null after construction because the constructor is reached only when all 36
   * lookups succeeded.
   */
  @NonNull
  public final FrameLayout taskRecordFlDateList;

  /**
   * The day and week date lists are separate RecyclerViews with separate ids, and bind requires
   * both to be present in the layout.
   */
  @NonNull
  public final RecyclerView taskRecordRvDateListDay;

  @NonNull
  public final RecyclerView taskRecordRvDateListWeek;

  @NonNull
  public final RecyclerView taskRecordRvDone;

  @NonNull
  public final RecyclerView taskRecordRvTodayRecord;

  @NonNull
  public final RecyclerView taskRecordRvUndo;

  @NonNull
  public final ImageView taskRecordToolbarIvBack;

  @NonNull
  public final TextView taskRecordTvDateDay;

  @NonNull
  public final TextView taskRecordTvDateMonth;

  @NonNull
  public final TextView taskRecordTvDateWeek;

  @NonNull
  public final TextView taskRecordTvDateYearAndMonth;

  @NonNull
  public final TextView taskRecordTvDayRecordEmptyAdd;

  @NonNull
  public final TextView taskRecordTvFocusAll;

  @NonNull
  public final TextView taskRecordTvPunishQingdouAll;

  @NonNull
  public final TextView taskRecordTvRewardQingdouAll;

  @NonNull
  public final TextView taskRecordTvTodayAddRecord;

  @NonNull
  public final LinearLayout taskRecordVDateSummary;

  @NonNull
  public final LinearLayout taskRecordVDateYearAndMonth;

  @NonNull
  public final NestedScrollView taskRecordVDayRecord;

  /**
   * The day record scroll view and this empty-state frame are both bound; nothing in the binding
   * sets which of them is visible.
   */
  @NonNull
  public final FrameLayout taskRecordVDayRecordEmpty;

  @NonNull
  public final LinearLayout taskRecordVDone;

  @NonNull
  public final LinearLayout taskRecordVRangeRecord;

  /**
   * The five chart fields use LineChartView and BarChartView from
   * com.taltetia.common.task.widget.chart; the binding only holds the references and configures
   * nothing on them.
   */
  @NonNull
  public final LineChartView taskRecordVRangeRecordLcvPunishQingdou;

  @NonNull
  public final LineChartView taskRecordVRangeRecordLcvTask;

  @NonNull
  public final BarChartView taskRecordVRangeRecordPunishBcvQingdou;

  @NonNull
  public final BarChartView taskRecordVRangeRecordRewardBcvQingdou;

  @NonNull
  public final LineChartView taskRecordVRangeRecordRewardLcvQingdou;

  @NonNull
  public final TextView taskRecordVRangeRecordTvPunishQingdou;

  /**
   * Only this reward text field carries the 2 suffix, and there is no plain tv_reward_qingdou
   * field here, while the punish and reward containers below each come as a plain and a 2 variant
   * with separate ids.
   */
  @NonNull
  public final TextView taskRecordVRangeRecordTvRewardQingdou2;

  @NonNull
  public final LinearLayout taskRecordVRangeRecordVPunishQingdou;

  @NonNull
  public final LinearLayout taskRecordVRangeRecordVPunishQingdou2;

  @NonNull
  public final LinearLayout taskRecordVRangeRecordVRewardQingdou;

  @NonNull
  public final LinearLayout taskRecordVRangeRecordVRewardQingdou2;

  @NonNull
  public final LinearLayout taskRecordVRangeRecordVTask;

  @NonNull
  public final LinearLayout taskRecordVTodayRecord;

  @NonNull
  public final LinearLayout taskRecordVUndo;

  /**
   * Private, so bind is its only caller. Many parameters share a type, so the call in bind must
   * list arguments in exactly this order: swapping two TextViews still compiles but would bind
   * each field to the other's view.
   */
  private ActivityTaskRecordBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout taskRecordFlDateList, @NonNull RecyclerView taskRecordRvDateListDay,
      @NonNull RecyclerView taskRecordRvDateListWeek, @NonNull RecyclerView taskRecordRvDone,
      @NonNull RecyclerView taskRecordRvTodayRecord, @NonNull RecyclerView taskRecordRvUndo,
      @NonNull ImageView taskRecordToolbarIvBack, @NonNull TextView taskRecordTvDateDay,
      @NonNull TextView taskRecordTvDateMonth, @NonNull TextView taskRecordTvDateWeek,
      @NonNull TextView taskRecordTvDateYearAndMonth,
      @NonNull TextView taskRecordTvDayRecordEmptyAdd, @NonNull TextView taskRecordTvFocusAll,
      @NonNull TextView taskRecordTvPunishQingdouAll,
      @NonNull TextView taskRecordTvRewardQingdouAll, @NonNull TextView taskRecordTvTodayAddRecord,
      @NonNull LinearLayout taskRecordVDateSummary,
      @NonNull LinearLayout taskRecordVDateYearAndMonth, @NonNull NestedScrollView taskRecordVDayRecord,
      @NonNull FrameLayout taskRecordVDayRecordEmpty, @NonNull LinearLayout taskRecordVDone,
      @NonNull LinearLayout taskRecordVRangeRecord,
      @NonNull LineChartView taskRecordVRangeRecordLcvPunishQingdou,
      @NonNull LineChartView taskRecordVRangeRecordLcvTask,
      @NonNull BarChartView taskRecordVRangeRecordPunishBcvQingdou,
      @NonNull BarChartView taskRecordVRangeRecordRewardBcvQingdou,
      @NonNull LineChartView taskRecordVRangeRecordRewardLcvQingdou,
      @NonNull TextView taskRecordVRangeRecordTvPunishQingdou,
      @NonNull TextView taskRecordVRangeRecordTvRewardQingdou2,
      @NonNull LinearLayout taskRecordVRangeRecordVPunishQingdou,
      @NonNull LinearLayout taskRecordVRangeRecordVPunishQingdou2,
      @NonNull LinearLayout taskRecordVRangeRecordVRewardQingdou,
      @NonNull LinearLayout taskRecordVRangeRecordVRewardQingdou2,
      @NonNull LinearLayout taskRecordVRangeRecordVTask,
      @NonNull LinearLayout taskRecordVTodayRecord, @NonNull LinearLayout taskRecordVUndo) {
    // Plain assignments with no checks; non-nullness rests on bind having tested every view before
    // calling here.
    this.rootView = rootView;
    this.taskRecordFlDateList = taskRecordFlDateList;
    this.taskRecordRvDateListDay = taskRecordRvDateListDay;
    this.taskRecordRvDateListWeek = taskRecordRvDateListWeek;
    this.taskRecordRvDone = taskRecordRvDone;
    this.taskRecordRvTodayRecord = taskRecordRvTodayRecord;
    this.taskRecordRvUndo = taskRecordRvUndo;
    this.taskRecordToolbarIvBack = taskRecordToolbarIvBack;
    this.taskRecordTvDateDay = taskRecordTvDateDay;
    this.taskRecordTvDateMonth = taskRecordTvDateMonth;
    this.taskRecordTvDateWeek = taskRecordTvDateWeek;
    this.taskRecordTvDateYearAndMonth = taskRecordTvDateYearAndMonth;
    this.taskRecordTvDayRecordEmptyAdd = taskRecordTvDayRecordEmptyAdd;
    this.taskRecordTvFocusAll = taskRecordTvFocusAll;
    this.taskRecordTvPunishQingdouAll = taskRecordTvPunishQingdouAll;
    this.taskRecordTvRewardQingdouAll = taskRecordTvRewardQingdouAll;
    this.taskRecordTvTodayAddRecord = taskRecordTvTodayAddRecord;
    this.taskRecordVDateSummary = taskRecordVDateSummary;
    this.taskRecordVDateYearAndMonth = taskRecordVDateYearAndMonth;
    this.taskRecordVDayRecord = taskRecordVDayRecord;
    this.taskRecordVDayRecordEmpty = taskRecordVDayRecordEmpty;
    this.taskRecordVDone = taskRecordVDone;
    this.taskRecordVRangeRecord = taskRecordVRangeRecord;
    this.taskRecordVRangeRecordLcvPunishQingdou = taskRecordVRangeRecordLcvPunishQingdou;
    this.taskRecordVRangeRecordLcvTask = taskRecordVRangeRecordLcvTask;
    this.taskRecordVRangeRecordPunishBcvQingdou = taskRecordVRangeRecordPunishBcvQingdou;
    this.taskRecordVRangeRecordRewardBcvQingdou = taskRecordVRangeRecordRewardBcvQingdou;
    this.taskRecordVRangeRecordRewardLcvQingdou = taskRecordVRangeRecordRewardLcvQingdou;
    this.taskRecordVRangeRecordTvPunishQingdou = taskRecordVRangeRecordTvPunishQingdou;
    this.taskRecordVRangeRecordTvRewardQingdou2 = taskRecordVRangeRecordTvRewardQingdou2;
    this.taskRecordVRangeRecordVPunishQingdou = taskRecordVRangeRecordVPunishQingdou;
    this.taskRecordVRangeRecordVPunishQingdou2 = taskRecordVRangeRecordVPunishQingdou2;
    this.taskRecordVRangeRecordVRewardQingdou = taskRecordVRangeRecordVRewardQingdou;
    this.taskRecordVRangeRecordVRewardQingdou2 = taskRecordVRangeRecordVRewardQingdou2;
    this.taskRecordVRangeRecordVTask = taskRecordVRangeRecordVTask;
    this.taskRecordVTodayRecord = taskRecordVTodayRecord;
    this.taskRecordVUndo = taskRecordVUndo;
  }

  /**
   * Narrows the View return type of ViewBinding.getRoot to LinearLayout, so callers get the root
   * without a cast; it is the same view that was passed to bind.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_* attributes get no LayoutParams from a parent;
   * use the three-argument form when a parent is known.
   */
  @NonNull
  public static ActivityTaskRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with parent null and attachToParent false, which skips the addView branch
    // entirely.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTaskRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here: parent, when given, only lets the inflater build
    // LayoutParams for the root. Attaching is done separately below, so the returned view is
    // always the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.activity_task_record, parent, false);
    if (attachToParent) {
      // Precondition: parent must be non-null whenever attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    // bind receives the inflated root, not parent, so lookups search only the newly inflated tree;
    // a missing id throws after the view has already been added to parent.
    return bind(root);
  }

  /**
   * Works on any view whose tree holds all 36 ids, not only one from inflate, so a layout inflated
   * elsewhere can be bound too; each call builds a new binding object.
   */
  @NonNull
  public static ActivityTaskRecordBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every failed lookup leaves this block with break, so a single throw after it serves all 36
    // ids, and the return inside is reached only when none failed.
    missingId: {
      // id is written before each lookup so that, on a break, it still holds the id that just
      // failed. Example: if task_record_rv_done is absent, the first three lookups succeed, the
      // fourth breaks with id equal to R.id.task_record_rv_done, the three found views are
      // dropped, and the message names that id.
      id = R.id.task_record_fl_date_list;
      // findChildViewById is generic, so the cast to FrameLayout happens at this assignment: a
      // view of another class under this id throws ClassCastException instead of the missing-view
      // error.
      FrameLayout taskRecordFlDateList = ViewBindings.findChildViewById(rootView, id);
      if (taskRecordFlDateList == null) {
        break missingId;
      }

      id = R.id.task_record_rv_date_list_day;
      RecyclerView taskRecordRvDateListDay = ViewBindings.findChildViewById(rootView, id);
      if (taskRecordRvDateListDay == null) {
        break missingId;
      }

      id = R.id.task_record_rv_date_list_week;
      RecyclerView taskRecordRvDateListWeek = ViewBindings.findChildViewById(rootView, id);
      if (taskRecordRvDateListWeek == null) {
        break missingId;
      }

      id = R.id.task_record_rv_done;
      RecyclerView taskRecordRvDone = ViewBindings.findChildViewById(rootView, id);
      if (taskRecordRvDone == null) {
        break missingId;
      }

      id = R.id.task_record_rv_today_record;
      RecyclerView taskRecordRvTodayRecord = ViewBindings.findChildViewById(rootView, id);
      if (taskRecordRvTodayRecord == null) {
        break missingId;
      }

      id = R.id.task_record_rv_undo;
      RecyclerView taskRecordRvUndo = ViewBindings.findChildViewById(rootView, id);
      if (taskRecordRvUndo == null) {
        break missingId;
      }

      // A failure at any step also discards the views already found; nothing is cached between
      // calls, so calling bind again on the same root repeats every lookup.
      id = R.id.task_record_toolbar_iv_back;
      ImageView taskRecordToolbarIvBack = ViewBindings.findChildViewById(rootView, id);
      if (taskRecordToolbarIvBack == null) {
        break missingId;
      }

      id = R.id.task_record_tv_date_day;
      TextView taskRecordTvDateDay = ViewBindings.findChildViewById(rootView, id);
      if (taskRecordTvDateDay == null) {
        break missingId;
      }

      id = R.id.task_record_tv_date_month;
      TextView taskRecordTvDateMonth = ViewBindings.findChildViewById(rootView, id);
      if (taskRecordTvDateMonth == null) {
        break missingId;
      }

      id = R.id.task_record_tv_date_week;
      TextView taskRecordTvDateWeek = ViewBindings.findChildViewById(rootView, id);
      if (taskRecordTvDateWeek == null) {
        break missingId;
      }

      id = R.id.task_record_tv_date_year_and_month;
      TextView taskRecordTvDateYearAndMonth = ViewBindings.findChildViewById(rootView, id);
      if (taskRecordTvDateYearAndMonth == null) {
        break missingId;
      }

      id = R.id.task_record_tv_day_record_empty_add;
      TextView taskRecordTvDayRecordEmptyAdd = ViewBindings.findChildViewById(rootView, id);
      if (taskRecordTvDayRecordEmptyAdd == null) {
        break missingId;
      }

      id = R.id.task_record_tv_focus_all;
      TextView taskRecordTvFocusAll = ViewBindings.findChildViewById(rootView, id);
      if (taskRecordTvFocusAll == null) {
        break missingId;
      }

      id = R.id.task_record_tv_punish_qingdou_all;
      TextView taskRecordTvPunishQingdouAll = ViewBindings.findChildViewById(rootView, id);
      if (taskRecordTvPunishQingdouAll == null) {
        break missingId;
      }

      id = R.id.task_record_tv_reward_qingdou_all;
      TextView taskRecordTvRewardQingdouAll = ViewBindings.findChildViewById(rootView, id);
      if (taskRecordTvRewardQingdouAll == null) {
        break missingId;
      }

      id = R.id.task_record_tv_today_add_record;
      TextView taskRecordTvTodayAddRecord = ViewBindings.findChildViewById(rootView, id);
      if (taskRecordTvTodayAddRecord == null) {
        break missingId;
      }

      id = R.id.task_record_v_date_summary;
      LinearLayout taskRecordVDateSummary = ViewBindings.findChildViewById(rootView, id);
      if (taskRecordVDateSummary == null) {
        break missingId;
      }

      id = R.id.task_record_v_date_year_and_month;
      LinearLayout taskRecordVDateYearAndMonth = ViewBindings.findChildViewById(rootView, id);
      if (taskRecordVDateYearAndMonth == null) {
        break missingId;
      }

      id = R.id.task_record_v_day_record;
      NestedScrollView taskRecordVDayRecord = ViewBindings.findChildViewById(rootView, id);
      if (taskRecordVDayRecord == null) {
        break missingId;
      }

      id = R.id.task_record_v_day_record_empty;
      FrameLayout taskRecordVDayRecordEmpty = ViewBindings.findChildViewById(rootView, id);
      if (taskRecordVDayRecordEmpty == null) {
        break missingId;
      }

      id = R.id.task_record_v_done;
      LinearLayout taskRecordVDone = ViewBindings.findChildViewById(rootView, id);
      if (taskRecordVDone == null) {
        break missingId;
      }

      id = R.id.task_record_v_range_record;
      LinearLayout taskRecordVRangeRecord = ViewBindings.findChildViewById(rootView, id);
      if (taskRecordVRangeRecord == null) {
        break missingId;
      }

      // The chart lookups follow the same pattern; order matters only for which id is reported
      // when several are missing, since the first absent one in this sequence is the one named.
      id = R.id.task_record_v_range_record_lcv_punish_qingdou;
      LineChartView taskRecordVRangeRecordLcvPunishQingdou = ViewBindings.findChildViewById(rootView, id);
      if (taskRecordVRangeRecordLcvPunishQingdou == null) {
        break missingId;
      }

      id = R.id.task_record_v_range_record_lcv_task;
      LineChartView taskRecordVRangeRecordLcvTask = ViewBindings.findChildViewById(rootView, id);
      if (taskRecordVRangeRecordLcvTask == null) {
        break missingId;
      }

      id = R.id.task_record_v_range_record_punish_bcv_qingdou;
      BarChartView taskRecordVRangeRecordPunishBcvQingdou = ViewBindings.findChildViewById(rootView, id);
      if (taskRecordVRangeRecordPunishBcvQingdou == null) {
        break missingId;
      }

      id = R.id.task_record_v_range_record_reward_bcv_qingdou;
      BarChartView taskRecordVRangeRecordRewardBcvQingdou = ViewBindings.findChildViewById(rootView, id);
      if (taskRecordVRangeRecordRewardBcvQingdou == null) {
        break missingId;
      }

      id = R.id.task_record_v_range_record_reward_lcv_qingdou;
      LineChartView taskRecordVRangeRecordRewardLcvQingdou = ViewBindings.findChildViewById(rootView, id);
      if (taskRecordVRangeRecordRewardLcvQingdou == null) {
        break missingId;
      }

      // These two text ids, tv_punish_qingdou and tv_reward_qingdou2, match the field names
      // exactly; renaming either id in the layout needs the same change here, or this step breaks
      // out.
      id = R.id.task_record_v_range_record_tv_punish_qingdou;
      TextView taskRecordVRangeRecordTvPunishQingdou = ViewBindings.findChildViewById(rootView, id);
      if (taskRecordVRangeRecordTvPunishQingdou == null) {
        break missingId;
      }

      id = R.id.task_record_v_range_record_tv_reward_qingdou2;
      TextView taskRecordVRangeRecordTvRewardQingdou2 = ViewBindings.findChildViewById(rootView, id);
      if (taskRecordVRangeRecordTvRewardQingdou2 == null) {
        break missingId;
      }

      id = R.id.task_record_v_range_record_v_punish_qingdou;
      LinearLayout taskRecordVRangeRecordVPunishQingdou = ViewBindings.findChildViewById(rootView, id);
      if (taskRecordVRangeRecordVPunishQingdou == null) {
        break missingId;
      }

      id = R.id.task_record_v_range_record_v_punish_qingdou2;
      LinearLayout taskRecordVRangeRecordVPunishQingdou2 = ViewBindings.findChildViewById(rootView, id);
      if (taskRecordVRangeRecordVPunishQingdou2 == null) {
        break missingId;
      }

      id = R.id.task_record_v_range_record_v_reward_qingdou;
      LinearLayout taskRecordVRangeRecordVRewardQingdou = ViewBindings.findChildViewById(rootView, id);
      if (taskRecordVRangeRecordVRewardQingdou == null) {
        break missingId;
      }

      id = R.id.task_record_v_range_record_v_reward_qingdou2;
      LinearLayout taskRecordVRangeRecordVRewardQingdou2 = ViewBindings.findChildViewById(rootView, id);
      if (taskRecordVRangeRecordVRewardQingdou2 == null) {
        break missingId;
      }

      id = R.id.task_record_v_range_record_v_task;
      LinearLayout taskRecordVRangeRecordVTask = ViewBindings.findChildViewById(rootView, id);
      if (taskRecordVRangeRecordVTask == null) {
        break missingId;
      }

      id = R.id.task_record_v_today_record;
      LinearLayout taskRecordVTodayRecord = ViewBindings.findChildViewById(rootView, id);
      if (taskRecordVTodayRecord == null) {
        break missingId;
      }

      // Last lookup; getting past it means every id resolved.
      id = R.id.task_record_v_undo;
      LinearLayout taskRecordVUndo = ViewBindings.findChildViewById(rootView, id);
      if (taskRecordVUndo == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout only after all lookups succeed, so a root of another
      // class throws ClassCastException here, not the missing-view error; the arguments follow the
      // constructor's positional order.
      return new ActivityTaskRecordBinding((LinearLayout) rootView, taskRecordFlDateList,
          taskRecordRvDateListDay, taskRecordRvDateListWeek, taskRecordRvDone,
          taskRecordRvTodayRecord, taskRecordRvUndo, taskRecordToolbarIvBack, taskRecordTvDateDay,
          taskRecordTvDateMonth, taskRecordTvDateWeek, taskRecordTvDateYearAndMonth,
          taskRecordTvDayRecordEmptyAdd, taskRecordTvFocusAll, taskRecordTvPunishQingdouAll,
          taskRecordTvRewardQingdouAll, taskRecordTvTodayAddRecord, taskRecordVDateSummary,
          taskRecordVDateYearAndMonth, taskRecordVDayRecord, taskRecordVDayRecordEmpty, taskRecordVDone,
          taskRecordVRangeRecord, taskRecordVRangeRecordLcvPunishQingdou,
          taskRecordVRangeRecordLcvTask, taskRecordVRangeRecordPunishBcvQingdou,
          taskRecordVRangeRecordRewardBcvQingdou, taskRecordVRangeRecordRewardLcvQingdou,
          taskRecordVRangeRecordTvPunishQingdou, taskRecordVRangeRecordTvRewardQingdou2,
          taskRecordVRangeRecordVPunishQingdou, taskRecordVRangeRecordVPunishQingdou2,
          taskRecordVRangeRecordVRewardQingdou, taskRecordVRangeRecordVRewardQingdou2,
          taskRecordVRangeRecordVTask, taskRecordVTodayRecord, taskRecordVUndo);
    }
    // Reached only through break missingId, so id holds the last id tried, which is the missing
    // one. getResourceName gives the package:type/entry form, for example
    // com.fenledex.jj:id/task_record_v_undo, so the message names the view in the layout rather than
    // a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Always throws on this path, so bind yields either a fully populated binding or this
    // exception, never a partial one.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
