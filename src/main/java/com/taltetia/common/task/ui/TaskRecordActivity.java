/*
 * Shows task records for one day, one week or one whole month, with tabs to switch between the
 * three modes and a dialog to pick the month. At startup, and on each month change, the month's
 * Day and Week lists are built into caches and bound to horizontal pickers. Picking a day calls
 * recordDay and fills done and undone grids plus a task list. Picking a week, or the month tab,
 * calls recordDays with a yyyyMMdd range and turns the entries into per-day line charts and
 * per-task-name bar charts. A single Calendar field is moved by the month helpers and read back
 * for month lengths, so later readers depend on it still pointing at the shown month.
 */
package com.taltetia.common.task.ui;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.fenledex.jj.R;
import com.fenledex.jj.base.BaseActivityAdapter;
import com.fenledex.jj.base.CommonSubscriber;
import com.fenledex.jj.dict_en.util.ListUtils;
import com.fenledex.jj.helper.httphelper.http.HttpManagerNew;
import com.fenledex.jj.interf.OnItemClickListener;
import com.fenledex.jj.newutils.dialog.DialogFactory;
import com.fenledex.jj.util.FastClickCheckerProxy;
import com.fenledex.jj.util.Logger;
import com.fenledex.jj.util.ToastUtil;
import net.pellazo.camera.inner.GsonUtils;
import com.taltetia.common.interf.OnRequestListener;
import com.taltetia.common.task.adapter.DayAdapter;
import com.taltetia.common.task.adapter.TaskInfoAdapter;
import com.taltetia.common.task.adapter.UndoOrDoneRecordAdapter;
import com.taltetia.common.task.adapter.WeekAdapter;
import com.taltetia.common.task.bean.Day;
import com.taltetia.common.task.bean.TaskInfo;
import com.taltetia.common.task.bean.TaskInfo2;
import com.taltetia.common.task.bean.TaskRangeRecord;
import com.taltetia.common.task.bean.TaskRecord;
import com.taltetia.common.task.bean.Week;
import com.taltetia.common.task.widget.chart.BarChartView;
import com.taltetia.common.task.widget.chart.LineChartView;
import com.taltetia.common.task.widget.chart.data.BarChartEntry;
import com.taltetia.common.task.widget.chart.data.LineChartEntry;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class TaskRecordActivity extends BaseActivityAdapter {

    /**
     * Maps each yyyyMMdd day key to that day's range entries. initRangeDayLayout clears and
     * refills it on every range response. Its insertion order becomes the x-axis order of the line
     * charts. Because the field is static, every instance of this activity shares it.
     */
    private static Map<String, List<TaskInfo2>> sTaskEntitys = new LinkedHashMap<>();

    @BindView(R.id.task_record_toolbar_iv_back)
    View mVBack;
    @BindView(R.id.task_record_v_date_year_and_month)
    View mVDate;
    @BindView(R.id.task_record_tv_date_year_and_month)
    TextView mTvDate;

    //日  周  月
    @BindView(R.id.task_record_tv_date_day)
    TextView mTvDateDay;
    @BindView(R.id.task_record_tv_date_week)
    TextView mTvDateWeek;
    @BindView(R.id.task_record_tv_date_month)
    TextView mTvDateMonth;
    //日期列表
    @BindView(R.id.task_record_fl_date_list)
    View mVDateList;
    @BindView(R.id.task_record_rv_date_list_day)
    RecyclerView mRvDateDay;
    @BindView(R.id.task_record_rv_date_list_week)
    RecyclerView mRvDateWeek;

    //1:日,2:周,3:月
    private int mDateType = 1;

    @BindView(R.id.task_record_tv_focus_all)
    TextView mTvFocusAll;
    @BindView(R.id.task_record_tv_reward_qingdou_all)
    TextView mTvRewordQingdouAll;
    @BindView(R.id.task_record_tv_punish_qingdou_all)
    TextView mTvPunishQingdouAll;

    //日维度视图
    @BindView(R.id.task_record_v_day_record)
    View mVOneDay;
    @BindView(R.id.task_record_v_done)
    View mVOneDayDone;
    @BindView(R.id.task_record_rv_done)
    RecyclerView mRvOneDayDone;

    @BindView(R.id.task_record_v_undo)
    View mVOneDayUndo;
    @BindView(R.id.task_record_rv_undo)
    RecyclerView mRvOneDayUndo;

    @BindView(R.id.task_record_v_today_record)
    View mVOneDayTodayRecord;
    @BindView(R.id.task_record_tv_today_add_record)
    View mVOneDayTodayAddRecord;
    @BindView(R.id.task_record_rv_today_record)
    RecyclerView mRvOneDayTodayRecord;

    //周月视图
    @BindView(R.id.task_record_v_range_record)
    View mVRangeDay;
    @BindView(R.id.task_record_v_range_record_v_task)
    View mVRangeDayTask;
    @BindView(R.id.task_record_v_range_record_lcv_task)
    LineChartView mLCVRangeDayTask;

    @BindView(R.id.task_record_v_range_record_v_reward_qingdou)
    View mVRangeDayRewardQingdou;
    @BindView(R.id.task_record_v_range_record_reward_lcv_qingdou)
    LineChartView mLCVRangeDayRewardQingdou;

    @BindView(R.id.task_record_v_range_record_v_reward_qingdou2)
    View mVRangeDayRewardQingdou2;
    @BindView(R.id.task_record_v_range_record_tv_reward_qingdou2)
    TextView mTvRangeDayRewardQingdou;
    @BindView(R.id.task_record_v_range_record_reward_bcv_qingdou)
    BarChartView mBCVRangeDayRewardQingdou;

    @BindView(R.id.task_record_v_range_record_v_punish_qingdou)
    View mVRangeDayPunishQingdou;
    @BindView(R.id.task_record_v_range_record_lcv_punish_qingdou)
    LineChartView mLCVRangeDayPunishQingdou;

    @BindView(R.id.task_record_v_range_record_v_punish_qingdou2)
    View mVRangeDayPunishQingdou2;
    @BindView(R.id.task_record_v_range_record_tv_punish_qingdou)
    TextView mTvRangeDayPunishQingdou;
    @BindView(R.id.task_record_v_range_record_punish_bcv_qingdou)
    BarChartView mBCVRangeDayPunishQingdou;


    @BindView(R.id.task_record_v_day_record_empty)
    View mVDayRecordEmpty;
    @BindView(R.id.task_record_tv_day_record_empty_add)
    View mVDayRecordEmptyAdd;

    //日期汇总
    @BindView(R.id.task_record_v_date_summary)
    View mVTaskDateSummary;

    //一天adapter
    private TaskInfoAdapter mOneDayTaskRecordAdapter;

    private UndoOrDoneRecordAdapter mOneDayUndoAdapter;
    private UndoOrDoneRecordAdapter mOneDayDoneAdapter;
    private SettingTaskTime2Dialog mChooseMonthDialog;

    /**
     * Scratch Calendar that initTargetYearAndMonth, firstWeekDayOfMonth and lastWeekDayOfMonth
     * each repoint. onMonthChanged and the month branch of initRangeDayLayout later read its month
     * length with getActualMaximum, so they assume it was last set to the shown month.
     */
    private Calendar calendar = Calendar.getInstance();
    private Calendar weekCalendar = Calendar.getInstance();
    private WeekAdapter mWeekAdapter;

    /**
     * The month and year being shown, with the month 1-based. initDatas starts them at today and
     * the month dialog changes them.
     */
    private int mCurrentMonth;
    private int mCurrentYear;
    /**
     * Per-month caches filled by initTargetYearAndMonth and read by initDayList and initWeekList.
     * The key is the year followed by the unpadded month, so March gives a key ending in "3" and
     * December one ending in "12". A month's lists are built only once.
     */
    private Map<String, List<Day>> mDays = new HashMap<>();
    private Map<String, List<Week>> mWeeks = new HashMap<>();
    private DayAdapter mDayAdapter;
    /**
     * Today's date, taken once in initDatas. For the real current month it is used to cut the day
     * and week lists at today and to pre-select today in the day picker.
     */
    private int mRealMonth;
    private int mRealYear;
    private int mRealDay;

    /**
     * Text colours for the day, week and month tabs. Each selected tab also gets a matching
     * background in onDateSelected and onDateUnselected.
     */
    private int mDateNormalColor = Color.parseColor("#FF0BC3F2");
    private int mDateSelectedColor = Color.WHITE;

    //当前选中的day
    private int mCurrentDay = 1;

    @Override
    protected void initViewBinder() {
        // Assigns every view field by id, so each is set even without the annotation binding. The
        // methods run from initView dereference these fields directly, so they must be assigned
        // before any of them runs.
        mVBack = findViewById(R.id.task_record_toolbar_iv_back);
        mVDate = findViewById(R.id.task_record_v_date_year_and_month);
        mTvDate = findViewById(R.id.task_record_tv_date_year_and_month);
        mTvDateDay = findViewById(R.id.task_record_tv_date_day);
        mTvDateWeek = findViewById(R.id.task_record_tv_date_week);
        mTvDateMonth = findViewById(R.id.task_record_tv_date_month);
        mVDateList = findViewById(R.id.task_record_fl_date_list);
        mRvDateDay = findViewById(R.id.task_record_rv_date_list_day);
        mRvDateWeek = findViewById(R.id.task_record_rv_date_list_week);
        mTvFocusAll = findViewById(R.id.task_record_tv_focus_all);
        mTvRewordQingdouAll = findViewById(R.id.task_record_tv_reward_qingdou_all);
        mTvPunishQingdouAll = findViewById(R.id.task_record_tv_punish_qingdou_all);
        mVOneDay = findViewById(R.id.task_record_v_day_record);
        mVOneDayDone = findViewById(R.id.task_record_v_done);
        mRvOneDayDone = findViewById(R.id.task_record_rv_done);
        mVOneDayUndo = findViewById(R.id.task_record_v_undo);
        mRvOneDayUndo = findViewById(R.id.task_record_rv_undo);
        mVOneDayTodayRecord = findViewById(R.id.task_record_v_today_record);
        mVOneDayTodayAddRecord = findViewById(R.id.task_record_tv_today_add_record);
        mRvOneDayTodayRecord = findViewById(R.id.task_record_rv_today_record);
        mVRangeDay = findViewById(R.id.task_record_v_range_record);
        mVRangeDayTask = findViewById(R.id.task_record_v_range_record_v_task);
        mLCVRangeDayTask = findViewById(R.id.task_record_v_range_record_lcv_task);
        mVRangeDayRewardQingdou = findViewById(R.id.task_record_v_range_record_v_reward_qingdou);
        mLCVRangeDayRewardQingdou = findViewById(R.id.task_record_v_range_record_reward_lcv_qingdou);
        mVRangeDayRewardQingdou2 = findViewById(R.id.task_record_v_range_record_v_reward_qingdou2);
        mTvRangeDayRewardQingdou = findViewById(R.id.task_record_v_range_record_tv_reward_qingdou2);
        mBCVRangeDayRewardQingdou = findViewById(R.id.task_record_v_range_record_reward_bcv_qingdou);
        mVRangeDayPunishQingdou = findViewById(R.id.task_record_v_range_record_v_punish_qingdou);
        mLCVRangeDayPunishQingdou = findViewById(R.id.task_record_v_range_record_lcv_punish_qingdou);
        mVRangeDayPunishQingdou2 = findViewById(R.id.task_record_v_range_record_v_punish_qingdou2);
        mTvRangeDayPunishQingdou = findViewById(R.id.task_record_v_range_record_tv_punish_qingdou);
        mBCVRangeDayPunishQingdou = findViewById(R.id.task_record_v_range_record_punish_bcv_qingdou);
        mVDayRecordEmpty = findViewById(R.id.task_record_v_day_record_empty);
        mVDayRecordEmptyAdd = findViewById(R.id.task_record_tv_day_record_empty_add);
        mVTaskDateSummary = findViewById(R.id.task_record_v_date_summary);
    }

    @Override
    protected void initView() {
        // Order matters: initDatas fills the Day and Week caches that initViews passes to the
        // pickers, and initViews ends by clicking the day tab, which starts the first fetch.
        initImmersionBar();
        initDatas();
        initViews();
    }

    /**
     * Stores the mode first, because onMonthChanged and initRangeDayLayout read mDateType. Each
     * case sets layout visibility and then fetches data for the current selection. Mode 3 rebuilds
     * the month through onMonthChanged(false), which also requests the whole month's range.
     */
    private void onDateChanged(int dateType) {
        mDateType = dateType;
        switch (dateType) {
            case 1:
                showOneDayLayout();
                showDayList();
                onDayChanged();
                break;
            case 2:
                showRangeDayLayout();
                showWeekList();
                onWeekChanged();
                break;
            case 3:
                showRangeDayLayout();
                hideDayAndWeekList();
                onMonthChanged(false);
                break;
        }
    }

    private void onDayChanged() {

        //查看当日数据
        if (mDayAdapter != null) {
            int index = mDayAdapter.getSelectedIndex();
            if (mDayAdapter.checkIndexSafely(index)) {
                Day day = mDayAdapter.getItem(index);
                fetchTaskRecord(day.dayStr());
            }
            mRvDateDay.scrollToPosition(index);
        }
    }

    //显示日数据列表
    private void showDayList() {
        mVDateList.setVisibility(View.VISIBLE);
        mRvDateDay.setVisibility(View.VISIBLE);
        mRvDateWeek.setVisibility(View.GONE);
    }

    private void showWeekList() {
        mVDateList.setVisibility(View.VISIBLE);
        mRvDateDay.setVisibility(View.GONE);
        mRvDateWeek.setVisibility(View.VISIBLE);
    }

    /**
     * Month mode has no day or week picker strip. The month is chosen through the dialog opened
     * from the date title.
     */
    private void hideDayAndWeekList() {
        mVDateList.setVisibility(View.GONE);
    }

    private void onWeekChanged() {
        // Requests the selected week's range using the week's from and to strings. Those strings
        // may cross into the next month or year when the week ends past the month's last day.
        if (mWeekAdapter != null) {
            int currentIndex = mWeekAdapter.getSelectedIndex();
            if (mWeekAdapter.checkIndexSafely(currentIndex)) {
                Week week = mWeekAdapter.getItem(currentIndex);
                //请求周记录
                fetchTaskRangeRecord(week.fromStr(), week.toStr());
            }
        }
    }

    private void showChooseMonthDialog() {
        // The dialog and its listener are created once and reused. Later calls only refresh the
        // preset year and month and show it again.
        if (mChooseMonthDialog == null) {
            mChooseMonthDialog = new SettingTaskTime2Dialog();
            mChooseMonthDialog.setOnListener(new OnRequestListener<Pair<Integer, Integer>>() {
                @Override
                public void onSuccess(Pair<Integer, Integer> yearAndMonth) {
                    if (yearAndMonth != null) {
                        Logger.d("onTimeSelected year=" + yearAndMonth.first + ",month=" + yearAndMonth.second);
                        // Picking the month already shown does nothing, so no lists are rebuilt
                        // and no request is sent.
                        if (mCurrentYear == yearAndMonth.first && mCurrentMonth == yearAndMonth.second) {
                            //same month
                        } else {
                            mCurrentYear = yearAndMonth.first;
                            mCurrentMonth = yearAndMonth.second;
                            onMonthChanged(true);
                        }
                    }
                }

                @Override
                public void onFailure(String msg) {

                }
            });
        }
        // Preset with the shown month each time, so the picker opens on what the user currently
        // sees.
        mChooseMonthDialog.setYearAndMonth(mCurrentYear, mCurrentMonth);
        mChooseMonthDialog.setTitle("选择记录时间");
        mChooseMonthDialog.show(getSupportFragmentManager(), "task_time2_dialog");
    }

    /**
     * Called with true after a new month is picked, and with false when switching to month mode.
     * It updates the title, builds or reuses the cached lists for the month, and then re-runs the
     * fetch for the active mode.
     */
    private void onMonthChanged(boolean isInit) {
        //选了哪一个月
        int month = mCurrentMonth;
        int year = mCurrentYear;
        mTvDate.setText(mCurrentYear + "年" + mCurrentMonth + "月");
        // Besides filling the caches, this leaves calendar pointing at the shown month, which the
        // getActualMaximum call below relies on for the month length.
        initTargetYearAndMonth(mCurrentYear, mCurrentMonth);
        int maxDay = calendar.getActualMaximum(Calendar.DATE);
        // On a new month the old selections no longer apply. Both pickers go back to their first
        // item and the day index restarts at 1.
        if (isInit) {
            mCurrentDay = 1;
            if (mWeekAdapter != null) {
                mWeekAdapter.setDefaultIndex(0);
            }
            if (mDayAdapter != null) {
                mDayAdapter.setDefaultIndex(0);
            }
        }
        initWeekList();
        initDayList();
        switch (mDateType) {
            case 1:
                onDayChanged();
                break;
            case 2:
                onWeekChanged();
                break;
        }
        // Day and week modes are already served by the switch above; only month mode goes on to
        // request the full-month range.
        if (mDateType < 3) {
            return;
        }
        //请求月记录
        StringBuilder start = new StringBuilder();
        start.append(year);
        if (month < 10) {
            start.append(0);
        }
        start.append(month);
        String start_date = start.toString();
        String end_date = start_date + maxDay;
        start_date += "01";
        fetchTaskRangeRecord(start_date, end_date);
    }

    private void initDatas() {
        // Captures today twice: once as the fixed real date and once as the starting shown date.
        // It builds the current month's lists before initViews binds them.
        mRealMonth = calendar.get(Calendar.MONTH) + 1;
        mRealYear = calendar.get(Calendar.YEAR);
        mRealDay = calendar.get(Calendar.DATE);

        mCurrentMonth = calendar.get(Calendar.MONTH) + 1;
        mCurrentYear = calendar.get(Calendar.YEAR);
        mCurrentDay = calendar.get(Calendar.DATE);

        initTargetYearAndMonth(mCurrentYear, mCurrentMonth);
    }

    /**
     * Repoints calendar to the month's last day and reads its DAY_OF_WEEK, where Sunday is 1 and
     * Saturday is 7. It returns 7 - dow, which is the next month's day number of the following
     * Saturday, or 7 when the month already ends on a Saturday. For example, a month ending on a
     * Tuesday (3) gives 4, and one ending on a Saturday gives 7.
     */
    private int lastWeekDayOfMonth(int year, int month) {
        calendar.set(Calendar.MONTH, month - 1);
        calendar.set(Calendar.YEAR, year);
        int maxDay = calendar.getActualMaximum(Calendar.DATE);
        calendar.set(Calendar.DAY_OF_MONTH, maxDay);
        int day = calendar.get(Calendar.DAY_OF_WEEK);
        int last = Math.abs(day - 7);
        return last > 0 ? last : day;
    }

    /**
     * Repoints calendar to day 1 and returns the day of the month of its first Sunday. For
     * example, a 1st falling on Sunday (dow 1) gives (7-0)%7+1 = 1, a Monday (2) gives (7-1)%7+1 =
     * 7, and a Saturday (7) gives (7-6)%7+1 = 2.
     */
    private int firstWeekDayOfMonth(int year, int month) {
        calendar.set(Calendar.MONTH, month - 1);
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        return (7 - (calendar.get(Calendar.DAY_OF_WEEK) - 1)) % 7 + 1;
    }

    /**
     * Fills mWeeks and mDays for the given month if its key is missing, and leaves calendar set
     * inside that month. The week list runs Sunday to Saturday, starting at the month's first
     * Sunday. The day list holds one Day per date with its weekday.
     */
    private void initTargetYearAndMonth(int year, int month) {
        String key = "" + year + month;
        //select current month
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month - 1);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        // Checks the shown month rather than the arguments. Both callers pass the shown month, so
        // this marks whether the month is the real current one, whose lists must stop at today.
        boolean isFlowedData = mCurrentYear == mRealYear && mCurrentMonth == mRealMonth;
        int mRealMonthDay = calendar.getActualMaximum(Calendar.DATE);
        if (!mWeeks.containsKey(key)) {
            //周的数据
            int firstWeekDayOfMonth = firstWeekDayOfMonth(year, month);
            int lastWeekDayOfMonth = lastWeekDayOfMonth(year, month);
            // Worked example: a 30-day month starting on a Monday has its first Sunday on the 7th
            // and ends on a Tuesday, so lastWeekDayOfMonth is 4. fakeLastDay is 34, realMonthDay
            // is 34-6 = 28, and weekCount is round(4.0) = 4. That gives weeks starting on the 7th,
            // 14th, 21st and 28th; the last one ends on day 4 of the next month.
            int fakeLastDay = lastWeekDayOfMonth < 7 ? mRealMonthDay + lastWeekDayOfMonth : mRealMonthDay;
            Logger.d("init Week:firstWeekDayOfMonth=" + firstWeekDayOfMonth + ",lastWeekDayOfMonth=" + lastWeekDayOfMonth + ",fakeLastDay=" + mRealMonthDay);
            int realMonthDay = fakeLastDay - (firstWeekDayOfMonth - 1);
            int weekCount = Math.round(realMonthDay * 1.0f / 7);
            Logger.d("init Week:realMonthDay=" + realMonthDay + ",weekCount=" + weekCount);
            List<Week> weeks = new ArrayList<>();
            for (int i = 0; i < weekCount; i++) {
                Week week = new Week();
                week.fromDay = firstWeekDayOfMonth + 7 * i;
                week.toDay = week.fromDay + 6;
                week.index = (i + 1);
                week.monthDay = mRealMonthDay;
                // In the real current month, weeks that start after today are dropped. The loop
                // breaks only once at least one week is in the list, so the first week is always
                // kept.
                if (isFlowedData) {
                    if (mRealDay < week.fromDay) {
                        if (weeks.size() > 0) {
                            break;
                        }
                    }
                }
                week.fromMonth = month;
                week.toMonth = month;
                week.fromYear = year;
                week.toYear = year;
                // When toDay passes the month's last day, it is replaced by the following
                // month's date of that Saturday. December rolls over into January of the next year.
                if (week.toDay > mRealMonthDay) {
                    week.toDay = lastWeekDayOfMonth;
                    week.toMonth = month + 1;
                    if (week.toMonth > 12) {
                        week.toMonth = 1;
                        week.toYear = year + 1;
                    }
                }
                weeks.add(week);
            }
            mWeeks.put(key, weeks);
            Logger.d("Week=" + GsonUtils.toJson(weeks));
        }


        if (!mDays.containsKey(key)) {
            List<Day> days = new ArrayList<>();
            // In the real current month the list stops at today, so future dates never appear in
            // the day picker.
            for (int j = 1; j <= mRealMonthDay; j++) {// iterate days
                if (isFlowedData) {
                    //今天之后没有数据
                    if (j > mRealDay) {
                        break;
                    }
                }
                // Moves calendar through each date to read its weekday. This leaves it inside the
                // same month, so later month-length reads stay correct.
                calendar.set(Calendar.DAY_OF_MONTH, j);
                int i = calendar.get(Calendar.DAY_OF_WEEK);
                Day day = new Day();
                day.dayOfWeek = i;
                day.day = j;
                day.month = month;
                day.year = year;
                days.add(day);
            }
            mDays.put(key, days);
        }
    }

    private void initViews() {
        // The back arrow closes the screen.
        mVBack.setOnClickListener(v -> {
            finish();
        });
        // Each tab first asks FastClickCheckerProxy whether to ignore the click. It then switches
        // the mode and restyles all three tabs so exactly one looks selected.
        mTvDateDay.setOnClickListener(v -> {
            if (FastClickCheckerProxy.check(v)) {
                return;
            }
            onDateChanged(1);
            onDateSelected(mTvDateDay);
            onDateUnselected(mTvDateWeek);
            onDateUnselected(mTvDateMonth);
        });

        mTvDateWeek.setOnClickListener(v -> {
            if (FastClickCheckerProxy.check(v)) {
                return;
            }
            onDateChanged(2);
            onDateUnselected(mTvDateDay);
            onDateSelected(mTvDateWeek);
            onDateUnselected(mTvDateMonth);
        });

        mTvDateMonth.setOnClickListener(v -> {
            if (FastClickCheckerProxy.check(v)) {
                return;
            }
            onDateChanged(3);
            onDateUnselected(mTvDateDay);
            onDateUnselected(mTvDateWeek);
            onDateSelected(mTvDateMonth);

        });
        initDayList();
        initWeekList();

        mTvDate.setText(mCurrentYear + "年" + mCurrentMonth + "月");
        mVDate.setOnClickListener(v -> {
            if (FastClickCheckerProxy.check(v)) {
                return;
            }
            showChooseMonthDialog();
        });
        // Simulates a click on the day tab so the screen opens in day mode and fetches the
        // pre-selected day through onDateChanged(1).
        mTvDateDay.performClick();
        // The add button in the empty-record view also just closes this screen.
        mVDayRecordEmptyAdd.setOnClickListener(v -> {
            if (FastClickCheckerProxy.check(v)) {
                return;
            }
            finish();
        });
    }

    private void onDateSelected(TextView date) {
        date.setTextColor(mDateSelectedColor);
        date.setBackgroundResource(R.drawable.shape_rect_task_record_data_selected);
    }

    private void onDateUnselected(TextView date) {
        date.setTextColor(mDateNormalColor);
        date.setBackgroundResource(R.drawable.shape_rect_task_record_data_normal);
    }

    /**
     * Binds the cached days of the shown month to the day picker. On the first call it creates the
     * adapter, click listener and horizontal layout; later calls only swap the data. Today is
     * pre-selected only when the shown date is today.
     */
    private void initDayList() {
        String key = "" + mCurrentYear + mCurrentMonth;
        List<Day> days = mDays.get(key);
        int index = -1;
        // index is the 0-based position of today. For example, on the 15th it is 14, which matches
        // the cached list because that list starts at day 1.
        if (mCurrentDay == mRealDay && mCurrentMonth == mRealMonth && mCurrentYear == mRealYear) {
            index = mRealDay - 1;
        }
        if (mDayAdapter == null) {
            mDayAdapter = new DayAdapter();
            mDayAdapter.setDatas(days);
            // An index of 0 (today is the 1st) is not passed on, so the adapter keeps its own
            // default selection in that case.
            if (index > 0) {
                mDayAdapter.setDefaultIndex(index);
            }
            mDayAdapter.setOnItemClickListener(new OnItemClickListener<Day>() {
                @Override
                public void onItemClick(Day day, int pos) {
                    Logger.d("日期:" + day.dayStr());
                    if (mDayAdapter != null) {
                        mDayAdapter.onDaySelected(pos);
                    }
                    onDayChanged();
                }
            });
            mRvDateDay.setLayoutManager(new LinearLayoutManager(TaskRecordActivity.this, LinearLayoutManager.HORIZONTAL,
                    false));
            mRvDateDay.setAdapter(mDayAdapter);
        } else {
            // The default index is set before the new list is attached; the full refresh then
            // redraws with that selection.
            if (index > 0) {
                mDayAdapter.setDefaultIndex(index);
            }
            mDayAdapter.setDatas(days);
            mDayAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Same pattern as initDayList but for weeks, with no default index, so the week selection is
     * left to the adapter or to the reset in onMonthChanged.
     */
    private void initWeekList() {
        String key = "" + mCurrentYear + mCurrentMonth;
        List<Week> weeks = mWeeks.get(key);
        if (mWeekAdapter == null) {
            mWeekAdapter = new WeekAdapter();
            mWeekAdapter.setDatas(weeks);
            mWeekAdapter.setOnItemClickListener(new OnItemClickListener<Week>() {
                @Override
                public void onItemClick(Week week, int pos) {
                    Logger.d("日期:" + week.fromStr() + "-" + week.toStr());
                    if (mWeekAdapter != null) {
                        mWeekAdapter.onDaySelected(pos);
                    }
                    onWeekChanged();
                }
            });
            mRvDateWeek.setLayoutManager(new LinearLayoutManager(TaskRecordActivity.this, LinearLayoutManager.HORIZONTAL,
                    false));
            mRvDateWeek.setAdapter(mWeekAdapter);
        } else {
            mWeekAdapter.setDatas(weeks);
            mWeekAdapter.notifyDataSetChanged();
        }

    }

    private void fetchDatas() {
        boolean isFetched = false;
        //避免重复的请求
        if (mDayAdapter != null) {
            int currentIndex = mDayAdapter.getSelectedIndex();
            if (mDayAdapter.checkIndexSafely(currentIndex)) {
                Day day = mDayAdapter.getItem(currentIndex);
                //请求日记录
                fetchTaskRecord(day.dayStr());
                isFetched = true;
            }
        }

        if (!isFetched) {
            //请求日记录
            fetchTaskRecord("" + mCurrentYear + "" + (mCurrentMonth < 10 ? ("0" + mCurrentMonth) : ("" + mCurrentMonth)) + (mCurrentDay < 10 ? ("0" + mCurrentDay) : ("" + mCurrentDay)));
        }

    }

    /**
     * Renders a recordDay response. The day container is made visible only here, after data
     * arrives. A record with no finished-or-attempted tasks shows the empty view and returns
     * before any list is touched.
     */
    private void initOneDayLayout(TaskRecord taskRecord) {
        showOneDayLayoutReal();
        if (taskRecord.done_total_count <= 0) {
            mVDayRecordEmpty.setVisibility(View.VISIBLE);
            mVTaskDateSummary.setVisibility(View.GONE);
            return;
        }
        mVTaskDateSummary.setVisibility(View.VISIBLE);
        mVDayRecordEmpty.setVisibility(View.GONE);
        // The summary reads successes over total, for example "3/5", followed by the reward and
        // punish totals from the response.
        mTvFocusAll.setText(taskRecord.done_suc_count + "/" + taskRecord.done_total_count);
        mTvRewordQingdouAll.setText(Integer.toString(taskRecord.reward_qingdou));
        mTvPunishQingdouAll.setText(Integer.toString(taskRecord.punish_qingdou));
        // Both the grids and the task list are fed from done_list. The grids split it by success;
        // the task list shows it unsplit.
        initOneDayList(taskRecord.done_list);
        initOneDayTaskRecordList(taskRecord.done_list);
    }

    /**
     * Splits the day's tasks into a done grid (suc 1) and an undone grid (suc 0). Any other suc
     * value appears in neither grid. Each grid is hidden when its half is empty. An empty input
     * hides both grids.
     */
    private void initOneDayList(List<TaskInfo> datas) {
        if (ListUtils.isEmpty(datas)) {
            mVOneDayDone.setVisibility(View.GONE);
            mVOneDayUndo.setVisibility(View.GONE);
            return;
        }
        List<TaskInfo> undoDatas = new ArrayList<>();
        List<TaskInfo> doneDatas = new ArrayList<>();
        for (TaskInfo taskInfo : datas) {
            if (taskInfo.suc == 1) {
                doneDatas.add(taskInfo);
            } else if (taskInfo.suc == 0) {
                undoDatas.add(taskInfo);
            }
        }
        if (ListUtils.isEmpty(undoDatas)) {
            mVOneDayUndo.setVisibility(View.GONE);
        } else {
            mVOneDayUndo.setVisibility(View.VISIBLE);
            if (mOneDayUndoAdapter == null) {
                mOneDayUndoAdapter = new UndoOrDoneRecordAdapter(false);
                mOneDayUndoAdapter.setDatas(undoDatas);
                // Nested scrolling is turned off so the grid does not scroll on its own. Its
                // two-column layout and its adapter are created once and then reused with fresh
                // data.
                mRvOneDayUndo.setNestedScrollingEnabled(false);
                mRvOneDayUndo.setLayoutManager(new GridLayoutManager(this, 2));
                mRvOneDayUndo.setAdapter(mOneDayUndoAdapter);
            } else {
                mOneDayUndoAdapter.setDatas(undoDatas);
                mOneDayUndoAdapter.notifyDataSetChanged();
            }
        }

        if (ListUtils.isEmpty(doneDatas)) {
            mVOneDayDone.setVisibility(View.GONE);
        } else {
            mVOneDayDone.setVisibility(View.VISIBLE);
            if (mOneDayDoneAdapter == null) {
                mOneDayDoneAdapter = new UndoOrDoneRecordAdapter(true);
                mOneDayDoneAdapter.setDatas(doneDatas);
                mRvOneDayDone.setNestedScrollingEnabled(false);
                mRvOneDayDone.setLayoutManager(new GridLayoutManager(this, 2));
                mRvOneDayDone.setAdapter(mOneDayDoneAdapter);
            } else {
                mOneDayDoneAdapter.setDatas(doneDatas);
                mOneDayDoneAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Shows every task of the day in a vertical list, reusing one adapter across days. The whole
     * section is hidden when the list is empty.
     */
    private void initOneDayTaskRecordList(List<TaskInfo> datas) {
        if (ListUtils.isEmpty(datas)) {
            mVOneDayTodayRecord.setVisibility(View.GONE);
            return;
        }
        mVOneDayTodayRecord.setVisibility(View.VISIBLE);
        if (mOneDayTaskRecordAdapter == null) {
            mOneDayTaskRecordAdapter = new TaskInfoAdapter();
            mOneDayTaskRecordAdapter.setDatas(datas);
            mRvOneDayTodayRecord.setNestedScrollingEnabled(false);
            mRvOneDayTodayRecord.setLayoutManager(new LinearLayoutManager(this));
            mRvOneDayTodayRecord.setAdapter(mOneDayTaskRecordAdapter);
        } else {
            mOneDayTaskRecordAdapter.setDatas(datas);
            mOneDayTaskRecordAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Prepares day mode by hiding the range charts and the summary. The day container itself stays
     * as it was until initOneDayLayout shows it with data.
     */
    private void showOneDayLayout() {
        mVRangeDay.setVisibility(View.GONE);
        mVTaskDateSummary.setVisibility(View.GONE);
    }

    private void showOneDayLayoutReal() {
        mVOneDay.setVisibility(View.VISIBLE);
    }

    /**
     * Prepares week or month mode. The summary hidden here is shown again by initRangeDayLayout
     * once the range response arrives.
     */
    private void showRangeDayLayout() {
        mVOneDay.setVisibility(View.GONE);
        mVRangeDay.setVisibility(View.VISIBLE);
        mVTaskDateSummary.setVisibility(View.GONE);
        mVDayRecordEmpty.setVisibility(View.GONE);
    }

    /**
     * Pads values below 10 to two digits, so 3 becomes "03" and 12 stays "12". The year passes
     * through unchanged.
     */
    private String int2String(int t) {
        return t < 10 ? "0" + t : Integer.toString(t);
    }

    /**
     * Turns a recordDays response into the summary, three per-day line charts and two
     * per-task-name bar charts. It first rebuilds sTaskEntitys with one null entry per day of the
     * selected week or month, in date order. Each entry is then bucketed by its adddate, and
     * per-day counts and qingdou sums are derived.
     */
    private void initRangeDayLayout(TaskRangeRecord taskRangeRecord) {
        boolean isWeek = mDateType == 2;
        // Clearing first makes the chart's x-axis hold only days of the current selection, never
        // days left over from a previous response.
        sTaskEntitys.clear();
        mVTaskDateSummary.setVisibility(View.VISIBLE);
        List<LineChartEntry> taskEntities = new ArrayList<>();
        List<LineChartEntry> doneEntities = new ArrayList<>();

        List<LineChartEntry> rewardQingdouEntities = new ArrayList<>();
        List<BarChartEntry> rewardQingdouEntities2 = new ArrayList<>();

        List<LineChartEntry> punishQingdouEntities = new ArrayList<>();
        List<BarChartEntry> punishQingdouEntities2 = new ArrayList<>();
        // With no entries the else branch still builds the same day keys, so the charts show a
        // zero for every day instead of disappearing.
        if (taskRangeRecord != null && taskRangeRecord.goal_data != null && taskRangeRecord.goal_data.size() > 0) {
            List<String> weekDatas = new ArrayList<>();
            if (isWeek) {
                //选中周的日期
                if (mWeekAdapter != null) {
                    Logger.d("is Week,mWeekAdapter != null");
                    Week selectedData = mWeekAdapter.getSelectedData();
                    if (selectedData != null) {
                        Logger.d("is Week,mWeekAdapter.getSelectedData != null");
                        int monthDay = selectedData.monthDay;
                        int firstWeekDayOfMonth = selectedData.fromDay;
                        // Seven consecutive days from the week's first Sunday. Days past monthDay
                        // wrap with day % monthDay into toMonth and toYear. For example, fromDay
                        // 28 with monthDay 30 gives keys for the 28th to 30th, then days 1 to 4 of
                        // the next month, and December wraps into January of the next year.
                        for (int i = 0; i < 7; i++) {
                            int day = firstWeekDayOfMonth + i;
                            String key = "";
                            if (day <= monthDay) {
                                key = selectedData.fromYear + int2String(selectedData.fromMonth) + int2String(day);
                            } else {
                                key = selectedData.toYear + int2String(selectedData.toMonth) + int2String(day % monthDay);
                            }
                            sTaskEntitys.put(key, null);
                        }
                    } else {
                        Logger.d("is Week,mWeekAdapter.getSelectedData == null");
                    }
                    Logger.d("week datas = " + GsonUtils.toJson(weekDatas));
                } else {
                    Logger.d("is Week,mWeekAdapter == null");
                }

            } else {
                // In month mode the day count comes from calendar, which onMonthChanged left on
                // the shown month. Keys are yyyyMMdd for each day from 01 to the last day.
                String month = int2String(mCurrentMonth);
                String year = int2String(mCurrentYear);
                int actualMaximum = calendar.getActualMaximum(Calendar.DATE);
                for (int i = 1; i <= actualMaximum; i++) {
                    String key = year + month + int2String(i);
                    sTaskEntitys.put(key, null);
                }
            }
            int doneCount = 0;
            int rewardQingdouCount = 0;
            int punishQingdouCount = 0;
            //遍历日数据
            for (TaskInfo2 t : taskRangeRecord.goal_data) {
                // Entries whose adddate is not one of the prebuilt keys are left out of the
                // per-day charts. Each day's list is created the first time an entry lands on it.
                if (!sTaskEntitys.containsKey(t.adddate)) {
                    continue;
                }
                List<TaskInfo2> datas = sTaskEntitys.get(t.adddate);
                if (datas == null) {
                    datas = new ArrayList<>();
                    sTaskEntitys.put(t.adddate, datas);
                }
                datas.add(t);
            }
            //按照日数据进行处理
            for (Map.Entry<String, List<TaskInfo2>> item : sTaskEntitys.entrySet()) {
                String key = item.getKey();
                List<TaskInfo2> datas = item.getValue();
                Logger.d("taskEntitys : date = " + key + ",datas.size=" + (datas == null ? 0 : datas.size()));
                //当日目标
                LineChartEntry taskEntity = new LineChartEntry();
                // substring(4) drops the year, so the label is MMdd, for example "0315".
                taskEntity.name = key.substring(4);
                taskEntity.value = datas == null ? 0 : datas.size();
                taskEntity.desc = "";
                taskEntities.add(taskEntity);
                //完成的目标
                LineChartEntry doneEntity = new LineChartEntry();
                int doneTotal = 0;
                int rewordTotal = 0;
                int punishTotal = 0;
                // Per day: successes (suc > 0) count as done and add their positive qingdou to the
                // reward sum; other entries add positive qingdou to the punish sum. A day with no
                // entries keeps all three at zero.
                if (datas != null) {
                    for (TaskInfo2 taskInfo2 : datas) {
                        if (taskInfo2.suc > 0) {
                            doneTotal++;
                            if (taskInfo2.qingdou > 0) {
                                rewordTotal += taskInfo2.qingdou;
                            }
                        } else {
                            if (taskInfo2.qingdou > 0) {
                                punishTotal += taskInfo2.qingdou;
                            }
                        }
                    }
                }

                doneEntity.value = doneTotal;
                doneEntity.name = key.substring(4);
                // The label shows done over planned for that day, for example "2/3".
                doneEntity.desc = doneTotal + "/" + taskEntity.value;
                doneEntities.add(doneEntity);
                //获得青豆
                LineChartEntry rewardQingdouEntity = new LineChartEntry();

                rewardQingdouEntity.name = key.substring(4);
                rewardQingdouEntity.value = rewordTotal;
                rewardQingdouEntity.desc = "+" + rewordTotal;
                rewardQingdouEntities.add(rewardQingdouEntity);
                //扣除青豆
                LineChartEntry punishQingdouEntity = new LineChartEntry();
                punishQingdouEntity.name = key.substring(4);
                punishQingdouEntity.value = punishTotal;
                punishQingdouEntity.desc = "-" + punishTotal;
                punishQingdouEntities.add(punishQingdouEntity);
            }
            // The totals loop covers every entry in goal_data, including any whose date had no key
            // above. The summary numbers add qingdou as given, while the per-name maps keep only
            // positive amounts. For example, two done "A" entries worth 3 and 2 and one failed "B"
            // worth 4 give "2/3", reward 5, punish 4, and bars A=5 and B=4.
            int totalTaskCount = taskRangeRecord.goal_data.size();
            // LinkedHashMap keeps task names in first-seen order, which becomes the order of the
            // bars.
            Map<String, Integer> rewardQingdouMap = new LinkedHashMap<>();
            Map<String, Integer> punishQingdouMap = new LinkedHashMap<>();
            for (TaskInfo2 taskInfo2 : taskRangeRecord.goal_data) {
                if (taskInfo2.suc > 0) {
                    doneCount += 1;
                    rewardQingdouCount += taskInfo2.qingdou;
                    if (taskInfo2.qingdou > 0) {
                        Integer total = rewardQingdouMap.get(taskInfo2.name);
                        if (total == null) {
                            total = 0;
                        }
                        rewardQingdouMap.put(taskInfo2.name, total + taskInfo2.qingdou);
                    }
                } else {
                    punishQingdouCount += taskInfo2.qingdou;
                    if (taskInfo2.qingdou > 0) {
                        Integer total = punishQingdouMap.get(taskInfo2.name);
                        if (total == null) {
                            total = 0;
                        }
                        punishQingdouMap.put(taskInfo2.name, total + taskInfo2.qingdou);
                    }
                }


            }
            if (rewardQingdouMap.size() > 0) {
                //获得青豆
                for (Map.Entry<String, Integer> item : rewardQingdouMap.entrySet()) {
                    BarChartEntry barEntiry = new BarChartEntry();
                    barEntiry.name = item.getKey();
                    barEntiry.value = item.getValue();
                    rewardQingdouEntities2.add(barEntiry);
                }
            }

            if (punishQingdouMap.size() > 0) {
                //扣除青豆
                for (Map.Entry<String, Integer> item : punishQingdouMap.entrySet()) {
                    BarChartEntry barEntiry = new BarChartEntry();
                    barEntiry.name = item.getKey();
                    barEntiry.value = item.getValue();
                    punishQingdouEntities2.add(barEntiry);
                }
            }

            mTvFocusAll.setText(doneCount + "/" + totalTaskCount);
            mTvRewordQingdouAll.setText(Integer.toString(rewardQingdouCount));
            mTvPunishQingdouAll.setText(Integer.toString(punishQingdouCount));

        } else {
            // No entries: the summary is zeroed and every day below gets zero values, with labels
            // still built from the keys.
            mTvFocusAll.setText("0/0");
            mTvRewordQingdouAll.setText("0");
            mTvPunishQingdouAll.setText("0");

            List<String> weekDatas = new ArrayList<>();
            if (isWeek) {
                //选中周的日期
                if (mWeekAdapter != null) {
                    Logger.d("is Week,mWeekAdapter != null");
                    Week selectedData = mWeekAdapter.getSelectedData();
                    if (selectedData != null) {
                        Logger.d("is Week,mWeekAdapter.getSelectedData != null");
                        int monthDay = selectedData.monthDay;
                        int firstWeekDayOfMonth = selectedData.fromDay;
                        // Builds the seven week keys the same way as the data branch, except that
                        // wrapped days take fromYear.
                        for (int i = 0; i < 7; i++) {
                            int day = firstWeekDayOfMonth + i;
                            String key = "";
                            if (day <= monthDay) {
                                key = selectedData.fromYear + int2String(selectedData.fromMonth) + int2String(day);
                            } else {
                                key = selectedData.fromYear + int2String(selectedData.toMonth) + int2String(day % monthDay);
                            }
                            sTaskEntitys.put(key, null);
                        }
                    } else {
                        Logger.d("is Week,mWeekAdapter.getSelectedData == null");
                    }
                    Logger.d("week datas = " + GsonUtils.toJson(weekDatas));
                } else {
                    Logger.d("is Week,mWeekAdapter == null");
                }

            } else {
                String month = int2String(mCurrentMonth);
                String year = int2String(mCurrentYear);
                int actualMaximum = calendar.getActualMaximum(Calendar.DATE);
                for (int i = 1; i <= actualMaximum; i++) {
                    String key = year + month + int2String(i);
                    sTaskEntitys.put(key, null);
                }
            }
            //按照日数据进行处理
            for (Map.Entry<String, List<TaskInfo2>> item : sTaskEntitys.entrySet()) {
                String key = item.getKey();
                List<TaskInfo2> datas = item.getValue();
                //当日目标
                LineChartEntry taskEntity = new LineChartEntry();
                taskEntity.name = key.substring(4);
                taskEntity.value = datas == null ? 0 : datas.size();
                taskEntity.desc = "";
                taskEntities.add(taskEntity);
                //完成的目标
                LineChartEntry doneEntity = new LineChartEntry();
                doneEntity.value = 0;
                doneEntity.name = key.substring(4);
                doneEntity.desc = "0/" + taskEntity.value;
                doneEntities.add(doneEntity);
                //获得青豆
                LineChartEntry rewardQingdouEntity = new LineChartEntry();

                rewardQingdouEntity.name = key.substring(4);
                rewardQingdouEntity.value = 0;
                rewardQingdouEntity.desc = "+0";
                rewardQingdouEntities.add(rewardQingdouEntity);
                //扣除青豆
                LineChartEntry punishQingdouEntity = new LineChartEntry();
                punishQingdouEntity.name = key.substring(4);
                punishQingdouEntity.value = 0;
                punishQingdouEntity.desc = "-0";
                punishQingdouEntities.add(punishQingdouEntity);
            }
        }
        // Planned and done series come from the same loop, so their sizes match. They are drawn on
        // one chart: planned in a faint colour, done in full colour on top. The chart is cleaned
        // first so earlier series are not left behind.
        if (taskEntities.size() > 0 && taskEntities.size() == doneEntities.size()) {
            //任务目标 + 完成任务
            mLCVRangeDayTask.clean();
            mVRangeDayTask.setVisibility(View.VISIBLE);
            mLCVRangeDayTask.setDatas(taskEntities, "当日总目标", Color.parseColor("#330BC3F2"), false);
            mLCVRangeDayTask.setDatas(doneEntities, "当日完成目标", Color.parseColor("#FF0BC3F2"), true);
        } else {
            mVRangeDayTask.setVisibility(View.GONE);
        }
        //获得的青豆（当日）
        Logger.d("rewardQingdouEntities.size=" + rewardQingdouEntities.size());
        Logger.d("punishQingdouEntities.size=" + punishQingdouEntities.size());
        if (rewardQingdouEntities.size() > 0) {
            mLCVRangeDayRewardQingdou.clean();
            mVRangeDayRewardQingdou.setVisibility(View.VISIBLE);
            mLCVRangeDayRewardQingdou.setDatas(rewardQingdouEntities, "当日获得青豆数量", Color.parseColor("#FF30E4A7"), true);
        } else {
            mVRangeDayRewardQingdou.setVisibility(View.GONE);
        }
        //累计获得青豆
        String rangeTime = isWeek ? "本周" : "本月";
        if (rewardQingdouEntities2.size() > 0) {
            mBCVRangeDayRewardQingdou.clean();
            mVRangeDayRewardQingdou2.setVisibility(View.VISIBLE);
            //计算获得青豆
            int totalCount = 0;
            for (BarChartEntry barChartEntry : rewardQingdouEntities2) {
                totalCount += barChartEntry.value;
            }
            mTvRangeDayRewardQingdou.setText(rangeTime + "累计获得青豆" + totalCount);
            mBCVRangeDayRewardQingdou.setDatas(rewardQingdouEntities2, Color.parseColor("#FF30E4A7"));
        } else {
            mVRangeDayRewardQingdou2.setVisibility(View.GONE);
        }

        //扣除的青豆（当日）
        if (punishQingdouEntities.size() > 0) {
            mLCVRangeDayPunishQingdou.clean();
            mVRangeDayPunishQingdou.setVisibility(View.VISIBLE);
            mLCVRangeDayPunishQingdou.setDatas(punishQingdouEntities, "当日扣除青豆数量", Color.parseColor("#FFFE5656"), true);
        } else {
            mVRangeDayPunishQingdou.setVisibility(View.GONE);
        }
        if (punishQingdouEntities2.size() > 0) {
            mBCVRangeDayPunishQingdou.clean();
            mVRangeDayPunishQingdou2.setVisibility(View.VISIBLE);
            //计算处罚青豆
            int totalCount = 0;
            for (BarChartEntry barChartEntry : punishQingdouEntities2) {
                totalCount += barChartEntry.value;
            }
            mTvRangeDayPunishQingdou.setText(rangeTime + "累计处罚青豆" + totalCount);
            mBCVRangeDayPunishQingdou.setDatas(punishQingdouEntities2, Color.parseColor("#FFFE5656"));
        } else {
            mVRangeDayPunishQingdou2.setVisibility(View.GONE);
        }
    }

    private AlertDialog mLoading;

    /**
     * The dialog is built and shown by DialogFactory on first use and kept afterward. Later calls
     * reshow it only if it is hidden, so overlapping requests share one dialog.
     */
    private void showLoading() {
        if (mLoading == null) {
            mLoading = DialogFactory.loading2().message("请稍候").show(this);
        }
        if (!mLoading.isShowing()) {
            mLoading.show();
        }
    }

    /**
     * Dismisses the shared dialog but keeps the instance for showLoading to reuse.
     */
    private void hideLoading() {
        DialogFactory.dismiss(mLoading);
    }

    /**
     * Fetches one day's record by a date string. The request runs on the io scheduler and results
     * come back on the main thread, so the callbacks can touch views. Both outcomes hide the
     * loading dialog; an error also shows a retry toast and leaves the old views as they were.
     */
    private void fetchTaskRecord(String day) {
        showLoading();
        Logger.d("fetchTaskRecord:" + day);
        HttpManagerNew.getInstance()
                .getHttpService()
                .recordDay(day)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber<TaskRecord>() {
                    @Override
                    protected void error(Throwable t) {
                        ToastUtil.toastCS("获取失败，请重试!", false);
                        hideLoading();
                    }

                    @Override
                    protected void success(TaskRecord taskRecord) {
                        initOneDayLayout(taskRecord);
                        hideLoading();
                    }
                });
    }

    /**
     * Range counterpart of fetchTaskRecord. It is used for both week and month; initRangeDayLayout
     * reads mDateType when the response arrives to tell which mode it is drawing.
     */
    private void fetchTaskRangeRecord(String start, String end) {
        Logger.d("fetchTaskRangeRecord:" + start + "-" + end);
        showLoading();
        HttpManagerNew.getInstance()
                .getHttpService()
                .recordDays(start, end)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber<TaskRangeRecord>() {
                    @Override
                    protected void error(Throwable t) {
                        hideLoading();
                        ToastUtil.toastCS("获取失败，请重试!", false);
                    }

                    @Override
                    protected void success(TaskRangeRecord taskRangeRecord) {
                        initRangeDayLayout(taskRangeRecord);
                        hideLoading();
                    }
                });
    }

    /**
     * White status and navigation bars with dark status-bar text. fitsSystemWindows keeps the
     * layout clear of the status bar.
     */
    private void initImmersionBar() {
        //设置共同沉浸式样式
        ImmersionBar.with(this)
                //状态栏颜色
                .statusBarColor(R.color.pure_white)
                //状态栏深色字体
                .statusBarDarkFont(true).navigationBarColor(R.color.pure_white)
                //避免布局与状态栏重叠
                .fitsSystemWindows(true)
                .init();
    }

    /**
     * The layout that holds every view id bound in initViewBinder.
     */
    @Override
    protected int getLayoutRes() {
        return R.layout.activity_task_record;
    }
}
