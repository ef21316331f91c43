/*
 * Lets the user create a custom task, edit an existing one, or add one from a template, then sends
 * it to the server with `editTask`. `initDatas` reads the Intent extras "task" and "template", and
 * these pick one of three modes: new custom (no task), edit, or template add. Each week-day cell,
 * each time picker result and each text field writes into shared state (`mWeekStates`, the
 * notice/expire hour and minute fields, the views). `commitTask` collects that state into a copy
 * of the task, checks it, and posts it as JSON. After a success it broadcasts change events on the
 * event bus and closes the screen.
 */
package com.taltetia.common.task.ui;

import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.util.Pair;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.gyf.immersionbar.ImmersionBar;
import com.fenledex.jj.R;
import com.fenledex.jj.base.BaseActivityAdapter;
import com.fenledex.jj.base.CommonSubscriber;
import com.fenledex.jj.helper.httphelper.http.HttpManagerNew;
import com.fenledex.jj.newutils.ExceptionUtil;
import com.fenledex.jj.remedial.util.EventBusHelper;
import com.fenledex.jj.util.FastClickCheckerProxy;
import com.fenledex.jj.util.Logger;
import com.fenledex.jj.util.ToastUtil;
import com.taltetia.common.base.widget.SimpleTextWatcher;
import com.taltetia.common.interf.OnRequestListener;
import com.taltetia.common.task.bean.Task;
import com.taltetia.common.task.ev.AddTemplateTaskEvent;
import com.taltetia.common.task.ev.TaskChangedEvent;
import com.taltetia.common.task.ev.TaskUpdatedEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONObject;

public class AddTaskActivity extends BaseActivityAdapter {

    /**
     * True when the Intent's "template" extra is set. It switches the title, the JSON id key
     * ("goal_id" instead of "id") and the events posted after a successful commit.
     */
    private boolean isTemplateTask = false; //模板任务
    /**
     * Set in `initDatas` to whether no task was passed. Only a custom task must have a name typed
     * in before commit.
     */
    private boolean isCustomTask = false;
    @BindView(R.id.add_task_toolbar_iv_back)
    View mVBack;
    @BindView(R.id.add_task_toolbar_tv_title)
    TextView mTvTitle;
    @BindView(R.id.add_task_iv_task_icon)
    ImageView mIvTaskIcon;
    @BindView(R.id.add_task_tv_task_name)
    TextView mTvTaskName;
    @BindView(R.id.add_task_et_task_name)
    EditText mEtTaskName;
    @BindView(R.id.add_task_et_task_desc)
    EditText mEtTaskDesc;
    @BindView(R.id.add_task_tv_task_desc_word_count)
    TextView mTvTaskDescWordCount;
    @BindView(R.id.add_task_fl_week_1)
    View mVWeek1; //星期一
    @BindView(R.id.add_task_tv_week_1)
    TextView mTvWeek1;
    @BindView(R.id.add_task_fl_week_2)
    View mVWeek2; //星期二
    @BindView(R.id.add_task_tv_week_2)
    TextView mTvWeek2;
    @BindView(R.id.add_task_fl_week_3)
    View mVWeek3; //星期三
    @BindView(R.id.add_task_tv_week_3)
    TextView mTvWeek3;
    @BindView(R.id.add_task_fl_week_4)
    View mVWeek4; //星期四
    @BindView(R.id.add_task_tv_week_4)
    TextView mTvWeek4;
    @BindView(R.id.add_task_fl_week_5)
    View mVWeek5; //星期五
    @BindView(R.id.add_task_tv_week_5)
    TextView mTvWeek5;
    @BindView(R.id.add_task_fl_week_6)
    View mVWeek6; //星期六
    @BindView(R.id.add_task_tv_week_6)
    TextView mTvWeek6;
    @BindView(R.id.add_task_fl_week_7)
    View mVWeek7; //星期天
    @BindView(R.id.add_task_tv_week_7)
    TextView mTvWeek7;
    @BindView(R.id.add_task_ll_notice_time)
    View mVNoticeTime; //提醒时间
    @BindView(R.id.add_task_tv_notice_time)
    TextView mTvNoticeTime;
    @BindView(R.id.add_task_ll_expire_time)
    View mVExpireTime; //过期时间
    @BindView(R.id.add_task_tv_expire_time)
    TextView mTvExpireTime;
    @BindView(R.id.add_task_et_time_per_day)
    EditText mEtTimePerDay;
    @BindView(R.id.add_task_et_time_per_focus)
    EditText mEtPerFocus;
    @BindView(R.id.add_task_et_reward)
    EditText mEtReward;
    @BindView(R.id.add_task_et_reduce)
    EditText mEtReduce;
    @BindView(R.id.add_task_tv_commit)
    TextView mTvCommit;

    /**
     * Holds the seven day cells, keyed 1 to 7. `mTvWeeks` and `mWeekStates` use the same keys, so
     * one day number finds its view, its label and its selected flag.
     */
    private SparseArray<View> mVWeeks = new SparseArray<>();
    private SparseArray<TextView> mTvWeeks = new SparseArray<>();
    private SparseArray<Boolean> mWeekStates = new SparseArray<>();
    private int mSelectedWeekDayTextColor = Color.WHITE;
    private int mNormalWeekDayTextColor = Color.parseColor("#FF666666");
    /**
     * Chosen by the notice or expire click just before the shared dialog opens.
     * `onSettingTimeFinished` reads it when the dialog calls back, so it decides which field gets
     * the picked time.
     */
    private int mCurrentSettingTimeType = 0; //0无，1 设置提醒时间，2设置过期时间

    /**
     * Null in custom mode. Otherwise it is the task from the Intent. It is never changed;
     * `commitTask` edits a copy made by `newCopy`.
     */
    private Task mPendingEditTask; //需要编辑的任务
    private SettingTaskTimeDialog mSettingTaskTimeDialog;
    /**
     * The last time parsed from the task or picked in the dialog, default 0:00. These fields only
     * set the dialog's start and limit; the submitted strings come from the TextViews.
     */
    private int notice_hours = 0;
    private int notice_minute = 0;
    private int expire_hours = 0;
    private int expire_minute = 0;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_add_task;
    }

    @Override
    protected void initViewBinder() {
        mVBack = findViewById(R.id.add_task_toolbar_iv_back);
        mTvTitle = findViewById(R.id.add_task_toolbar_tv_title);
        mIvTaskIcon = findViewById(R.id.add_task_iv_task_icon);
        mTvTaskName = findViewById(R.id.add_task_tv_task_name);
        mEtTaskName = findViewById(R.id.add_task_et_task_name);
        mEtTaskDesc = findViewById(R.id.add_task_et_task_desc);
        mTvTaskDescWordCount = findViewById(R.id.add_task_tv_task_desc_word_count);
        mVWeek1 = findViewById(R.id.add_task_fl_week_1);
        mTvWeek1 = findViewById(R.id.add_task_tv_week_1);
        mVWeek2 = findViewById(R.id.add_task_fl_week_2);
        mTvWeek2 = findViewById(R.id.add_task_tv_week_2);
        mVWeek3 = findViewById(R.id.add_task_fl_week_3);
        mTvWeek3 = findViewById(R.id.add_task_tv_week_3);
        mVWeek4 = findViewById(R.id.add_task_fl_week_4);
        mTvWeek4 = findViewById(R.id.add_task_tv_week_4);
        mVWeek5 = findViewById(R.id.add_task_fl_week_5);
        mTvWeek5 = findViewById(R.id.add_task_tv_week_5);
        mVWeek6 = findViewById(R.id.add_task_fl_week_6);
        mTvWeek6 = findViewById(R.id.add_task_tv_week_6);
        mVWeek7 = findViewById(R.id.add_task_fl_week_7);
        mTvWeek7 = findViewById(R.id.add_task_tv_week_7);
        mVNoticeTime = findViewById(R.id.add_task_ll_notice_time);
        mTvNoticeTime = findViewById(R.id.add_task_tv_notice_time);
        mVExpireTime = findViewById(R.id.add_task_ll_expire_time);
        mTvExpireTime = findViewById(R.id.add_task_tv_expire_time);
        mEtTimePerDay = findViewById(R.id.add_task_et_time_per_day);
        mEtPerFocus = findViewById(R.id.add_task_et_time_per_focus);
        mEtReward = findViewById(R.id.add_task_et_reward);
        mEtReduce = findViewById(R.id.add_task_et_reduce);
        mTvCommit = findViewById(R.id.add_task_tv_commit);
    }

    @Override
    protected void initView() {
        initImmersionBar();

        initBtns();
        initDatas();
        initViews();
    }

    private void initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.pure_white)
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.pure_white)
                .fitsSystemWindows(true)
                .init();
    }

    private void initViews() {
        mVBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        adjustLayout();
        initViewFromTask();
    }

    /**
     * A passed-in task keeps its name: a read-only label replaces the name input. In custom mode
     * only the input is shown.
     */
    private void adjustLayout() {
        if (mPendingEditTask != null) {
            mTvTaskName.setVisibility(View.VISIBLE);
            mEtTaskName.setVisibility(View.GONE);
        } else {
            mTvTaskName.setVisibility(View.GONE);
            mEtTaskName.setVisibility(View.VISIBLE);
        }
    }

    /**
     * In custom mode it only sets the title and returns. The fields keep their layout defaults,
     * and no text watchers are attached.
     */
    private void initViewFromTask() {
        if (mPendingEditTask == null) {
            mTvTitle.setText("自定义目标");
            return;
        }

        if (isTemplateTask) {
            mTvTitle.setText("添加模版目标");
        } else {
            mTvTitle.setText("编辑目标");
        }
        mTvTaskName.setText(mPendingEditTask.name);
        Glide.with(this)
                .load(mPendingEditTask.icon)
                .into(mIvTaskIcon);
        mEtTaskDesc.setText(mPendingEditTask.des);
        // Shows the description length over a fixed maximum of 8. For example, a 5-character
        // description shows "5/8". This is set once here and does not follow later typing.
        mTvTaskDescWordCount.setText(((mPendingEditTask.des != null ? mPendingEditTask.des.length() : 0) + "/8"));

        mTvNoticeTime.setText(mPendingEditTask.remind_time);
        mTvExpireTime.setText(mPendingEditTask.expired_time);
        mEtTimePerDay.setText(mPendingEditTask.duration_time + "");
        mEtPerFocus.setText(mPendingEditTask.each_time + "");
        // The watcher is added after the fields are filled, so loading a task whose daily time is
        // 0 does not disable the per-focus field. Only a later edit to empty or "0" disables it
        // and forces it to "0", to match `commitTask`, which then sends an each_time of 0.
        mEtTimePerDay.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                String str = s.toString().trim();
                if (TextUtils.isEmpty(str) || TextUtils.equals(str, "0")) {
                    mEtPerFocus.setEnabled(false);
                    mEtPerFocus.setFocusableInTouchMode(false);
                    mEtPerFocus.setText("0");
                } else {
                    mEtPerFocus.setEnabled(true);
                    mEtPerFocus.setFocusableInTouchMode(true);
                }
            }
        });
        mEtPerFocus.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mEtReward.setText(mPendingEditTask.reward_qingdou + "");
        mEtReduce.setText(mPendingEditTask.punish_qingdou + "");

        // Parses "HH:mm" so the picker can open at the saved expiry time. For example, "21:45"
        // gives 21 and 45. A value that does not split into exactly two digit-only parts leaves
        // the defaults of 0.
        if (!TextUtils.isEmpty(mPendingEditTask.expired_time) && mPendingEditTask.expired_time.contains(":")) {
            String[] ft = mPendingEditTask.expired_time.split(":");
            if (ft.length == 2 && TextUtils.isDigitsOnly(ft[0]) && TextUtils.isDigitsOnly(ft[1])) {
                expire_hours = Integer.parseInt(ft[0]);
                expire_minute = Integer.parseInt(ft[1]);
            }
        }

        if (!TextUtils.isEmpty(mPendingEditTask.remind_time) && mPendingEditTask.remind_time.contains(":")) {
            String[] ft = mPendingEditTask.remind_time.split(":");
            if (ft.length == 2 && TextUtils.isDigitsOnly(ft[0]) && TextUtils.isDigitsOnly(ft[1])) {
                notice_hours = Integer.parseInt(ft[0]);
                notice_minute = Integer.parseInt(ft[1]);
            }
        }
    }

    private void initDatas() {
        Intent intent = getIntent();
        // "task" is optional. When it is missing, the screen runs as a new custom task.
        mPendingEditTask = intent.getParcelableExtra("task");
        isTemplateTask = intent.getBooleanExtra("template", false);
        isCustomTask = mPendingEditTask == null;

        // Day states depend on the task loaded just above, so this has to come after reading the
        // extras.
        initWeekInfo();
    }

    private void initBtns() {
        mVBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mVNoticeTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores repeat taps on the same view that come within the given number of
                // milliseconds. The commit button uses a longer window so one request is not sent
                // twice.
                if(FastClickCheckerProxy.check(v,200)) return;
                mCurrentSettingTimeType = 1;
                showSettingTimeDialog();
            }
        });

        mVExpireTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(FastClickCheckerProxy.check(v,200)) return;
                mCurrentSettingTimeType = 2;
                showSettingTimeDialog();
            }
        });

        mTvCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(FastClickCheckerProxy.check(v,500)) return;
                commitTask();
            }
        });
    }

    /**
     * By default only day 1 is selected. A task with a weekdays string clears day 1 and selects
     * each listed number, with 0 mapped to 7. For example, "0,3" selects days 3 and 7.
     */
    private void initWeekInfo() {
        mVWeeks.clear();
        mVWeeks.put(1, mVWeek1);
        mVWeeks.put(2, mVWeek2);
        mVWeeks.put(3, mVWeek3);
        mVWeeks.put(4, mVWeek4);
        mVWeeks.put(5, mVWeek5);
        mVWeeks.put(6, mVWeek6);
        mVWeeks.put(7, mVWeek7);
        mTvWeeks.clear();
        mTvWeeks.put(1, mTvWeek1);
        mTvWeeks.put(2, mTvWeek2);
        mTvWeeks.put(3, mTvWeek3);
        mTvWeeks.put(4, mTvWeek4);
        mTvWeeks.put(5, mTvWeek5);
        mTvWeeks.put(6, mTvWeek6);
        mTvWeeks.put(7, mTvWeek7);
        mWeekStates.clear();
        mWeekStates.put(1, true);
        mWeekStates.put(2, false);
        mWeekStates.put(3, false);
        mWeekStates.put(4, false);
        mWeekStates.put(5, false);
        mWeekStates.put(6, false);
        mWeekStates.put(7, false);

        if (mPendingEditTask != null && !TextUtils.isEmpty(mPendingEditTask.weekdays)) {
            String[] ws = mPendingEditTask.weekdays.split(",");
            if (ws != null) {
                mWeekStates.put(1, false);
                for (String w : ws) {
                    if (!TextUtils.isEmpty(w) && TextUtils.isDigitsOnly(w)) {
                        int week = Integer.parseInt(w);
                        if (week == 0) {
                            week = 7;
                        }
                        mWeekStates.put(week, true);
                    }
                }
            }
        }

        // Each listener captures its own day key in a final local variable. A tap then toggles the
        // right day, whatever the loop index was.
        for (int i = 0; i < mVWeeks.size(); i++) {
            final int day = mVWeeks.keyAt(i);
            mVWeeks.valueAt(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onWeekDayClicked(day);
                }
            });
        }

        initWeekDayState();
    }

    /**
     * Passes false for `resetIfNeed`, because the states are already stored in `mWeekStates`. This
     * only paints the backgrounds and text colours to match them.
     */
    private void initWeekDayState() {
        for (int i = 0; i < mWeekStates.size(); i++) {
            int day = mWeekStates.keyAt(i);
            boolean selected = mWeekStates.valueAt(i);
            onWeekDayStateChanged(day, selected, false);
        }
    }

    /**
     * Counts the selected days so that `onWeekDayClicked` can refuse to clear the last one.
     */
    private int selectedWeekDayCount() {
        int c = 0;
        for (int i = 0; i < mWeekStates.size(); i++) {
            if (mWeekStates.valueAt(i)) {
                c++;
            }
        }
        return c;
    }

    /**
     * Selecting a day always works. Clearing one works only when at least two days are selected,
     * so at least one day is always sent. For example, with only day 1 selected, tapping day 1
     * shows a toast and nothing changes.
     */
    private void onWeekDayClicked(int day) {
        boolean b = mWeekStates.get(day);
        if (b) {
            if (selectedWeekDayCount() <= 1) {
                ToastUtil.toastCS("至少选择一天哦!", false);
            } else {
                onWeekDayStateChanged(day, !b, true);
            }
        } else {
            onWeekDayStateChanged(day, !b, true);
        }
    }

    /**
     * Sets the cell background and text colour for a day. It writes the new state back to
     * `mWeekStates` only when `resetIfNeed` is true, so user taps are stored and the initial paint
     * is not.
     */
    private void onWeekDayStateChanged(int day, boolean selected, boolean resetIfNeed) {
        View v = mVWeeks.get(day);
        TextView tv = mTvWeeks.get(day);
        if (selected) {
            v.setBackgroundResource(R.drawable.shape_rect_add_task_week_item_bg_selected);
            tv.setTextColor(mSelectedWeekDayTextColor);
        } else {
            v.setBackgroundResource(R.drawable.shape_rect_add_task_week_item_bg_normal);
            tv.setTextColor(mNormalWeekDayTextColor);
        }
        if (resetIfNeed) {
            mWeekStates.put(day, selected);
        }
    }

    private void showSettingTimeDialog() {

        // The dialog is built once and then reused. Its single listener sends every result to
        // `onSettingTimeFinished`, and `mCurrentSettingTimeType` then chooses the target.
        if (mSettingTaskTimeDialog == null) {
            mSettingTaskTimeDialog = new SettingTaskTimeDialog();
            mSettingTaskTimeDialog.setOnListener(new OnRequestListener<Pair<Integer, Integer>>() {
                @Override
                public void onSuccess(Pair<Integer, Integer> data) {
                    if (data != null) {
                        onSettingTimeFinished(data.first, data.second);
                    }
                }

                @Override
                public void onFailure(String msg) {
                }
            });
        }

        String title = "";
        if (mCurrentSettingTimeType == 1) {
            mSettingTaskTimeDialog.setHourAndMinutes(notice_hours, notice_minute);
            // Passing -1 for both values gives the start-time picker no limit.
            mSettingTaskTimeDialog.setLimitHourAndMinutes(-1, -1);
            title = "设置目标开始时间";
        } else {
            // The picker opens at the later of the reminder and expiry times, compared as whole
            // times. The current reminder time is passed as the limit.
            boolean expireLater = expire_hours * 60 + expire_minute >= notice_hours * 60 + notice_minute;
            mSettingTaskTimeDialog.setHourAndMinutes(expireLater ? expire_hours : notice_hours, expireLater ? expire_minute : notice_minute);
            mSettingTaskTimeDialog.setLimitHourAndMinutes(notice_hours, notice_minute);
            title = "设置目标过期时间";
        }
        mSettingTaskTimeDialog.setTitle(title);
        mSettingTaskTimeDialog.show(getSupportFragmentManager(), "task_time_dialog");
    }

    /**
     * Ignores null values and calls made when no time type is set. It zero-pads both parts to
     * "HH:mm", so 7 and 5 become "07:05". The numbers are stored so that the next dialog opens at
     * them.
     */
    private void onSettingTimeFinished(Integer hours, Integer minutes) {
        if (hours != null && minutes != null && mCurrentSettingTimeType > 0) {
            StringBuilder sb = new StringBuilder();
            if (hours < 10) {
                sb.append(0);
            }
            sb.append(hours).append(":");
            if (minutes < 10) {
                sb.append(0);
            }
            sb.append(minutes);
            if (mCurrentSettingTimeType == 1) {
                notice_hours = hours;
                notice_minute = minutes;
                mTvNoticeTime.setText(sb.toString());
            } else {
                expire_hours = hours;
                expire_minute = minutes;
                mTvExpireTime.setText(sb.toString());
            }
        }
    }

    private void commitTask() {
        // Works on a copy so that a failed check or request leaves the passed task unchanged.
        // Fields not set below keep the copied values, or the defaults of a new Task.
        Task task = mPendingEditTask != null ? mPendingEditTask.newCopy() : new Task();

        //检测内容的正确性
        if (mPendingEditTask == null) {

            //需要设置名字
            if (isCustomTask) {
                String name = editText(mEtTaskName);
                if (TextUtils.isEmpty(name)) {
                    ToastUtil.toastCS("请输入目标名称", false);
                    return;
                }
                task.name = name;
            }

        }

        //描述
        if (true) {
            String txt = editText(mEtTaskDesc);
            // Always overwritten with the trimmed input. An empty field sends an empty
            // description.
            task.des = txt;
        }

        //星期几
        if (true) {
            // Joins the selected day keys in ascending key order, then drops the trailing comma.
            // For example, days 1, 3 and 7 give "1,3,7". Day 7 is sent as 7, even though 0 was
            // also read as day 7 on load.
            StringBuilder sb = new StringBuilder();
            boolean hasSelected = false;
            for (int i = 0; i < mWeekStates.size(); i++) {
                int day = mWeekStates.keyAt(i);
                if (mWeekStates.valueAt(i)) {
                    sb.append(day).append(",");
                    hasSelected = true;
                }
            }
            if (hasSelected) {
                sb.setLength(sb.length() - 1);
            }
            task.weekdays = sb.toString();
        }

        //提醒时间
        if (true) {
            String str = mTvNoticeTime.getText().toString();
            // "未设置" is the placeholder text for an unset time. When it is shown, the task keeps
            // its existing `remind_time`.
            if (!TextUtils.equals("未设置", str)) {
                task.remind_time = str;
            }
        }

        //过期时间
        if (true) {
            String str = mTvExpireTime.getText().toString();
            if (!TextUtils.equals("未设置", str)) {
                task.expired_time = str;
            }
        }

        //每日专注时间
        if (true) {
            String txt = editText(mEtTimePerDay);
            // Input that is empty or not all digits is skipped, and the task keeps its previous
            // `duration_time`.
            if (!TextUtils.isEmpty(txt) && TextUtils.isDigitsOnly(txt)) {
                task.duration_time = Integer.parseInt(txt);
            }
        }

        //每次专注时间
        if (task.duration_time == 0) {
            task.each_time = 0;
        } else {
            String txt = editText(mEtPerFocus);
            if (!TextUtils.isEmpty(txt) && TextUtils.isDigitsOnly(txt)) {
                task.each_time = Integer.parseInt(txt);
            }
        }

        // Rejects a per-focus time longer than the daily time. For example, a daily 30 with a
        // per-focus 45 shows a toast, and nothing is sent.
        if (task.duration_time < task.each_time) {
            ToastUtil.toastCS("每次专注时长无法大于每日完成时长", false);
            return;
        }


        //奖励清豆
        if (true) {
            String txt = editText(mEtReward);
            if (!TextUtils.isEmpty(txt) && TextUtils.isDigitsOnly(txt)) {
                task.reward_qingdou = Integer.parseInt(txt);
            }
        }

        //惩罚清豆
        if (true) {
            String txt = editText(mEtReduce);
            if (!TextUtils.isEmpty(txt) && TextUtils.isDigitsOnly(txt)) {
                task.punish_qingdou = Integer.parseInt(txt);
            }
        }


        JSONObject jsonObject = new JSONObject();
        try {
            // A new task has no id above 0, so no id key is sent. Template mode sends the
            // template's id as "goal_id"; edit mode sends it as "id".
            if (task.id > 0) {
                //模版目标上传 goal_id，其它目标上传 id
                if (isTemplateTask) {
                    jsonObject.put("goal_id", task.id + "");
                } else {
                    jsonObject.put("id", task.id + "");
                }
            }
            jsonObject.put("des", task.des);
            jsonObject.put("duration_time", task.duration_time);
            jsonObject.put("each_time", task.each_time);
            // `JSONObject.put` with a null value removes the key. An unset expiry or reminder time
            // is therefore left out of the request rather than sent as null.
            jsonObject.put("expired_time", task.expired_time);
            if (!TextUtils.isEmpty(task.icon)) {
                jsonObject.put("icon", task.icon);
            }
            jsonObject.put("name", task.name);
            jsonObject.put("punish_qingdou", task.punish_qingdou);
            jsonObject.put("remind_time", task.remind_time);
            jsonObject.put("reward_qingdou", task.reward_qingdou);
            jsonObject.put("weekdays", task.weekdays);
        } catch (Throwable throwable) {
        }

        String str = jsonObject.toString();
        Logger.d("commitTask : " + str);

        // The verb used in the success and failure toasts: add, add from template, or modify.
        final String action = mPendingEditTask == null ? "添加" : (isTemplateTask ? "添加模版" : "修改");
        final Task newTaskFinal = task;
        // The request runs on the IO scheduler, and its callbacks run on the main thread. That
        // lets them show toasts and finish the activity.
        HttpManagerNew.getInstance().getHttpService()
                .editTask(str)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber<Integer>() {
                    @Override
                    protected void error(Throwable e) {
                        ToastUtil.toastCS(action + "失败:" + ExceptionUtil.getMessageFromExceptionSafely(e), false);
                    }

                    @Override
                    protected void success(Integer t) {
                        ToastUtil.toastCS(action + "成功", true);
                        TaskChangedEvent ev = new TaskChangedEvent();
                        ev.requestFromNetwork = true;
                        EventBusHelper.post(ev);
                        if (isTemplateTask) {
                            AddTemplateTaskEvent addTemplateTaskEvent = new AddTemplateTaskEvent();
                            addTemplateTaskEvent.goal_id = newTaskFinal.id;
                            addTemplateTaskEvent.task_id = t;
                            EventBusHelper.post(addTemplateTaskEvent);
                        }
                        TaskUpdatedEvent event = new TaskUpdatedEvent();
                        // `TaskUpdatedEvent` carries the edited task only when an existing task
                        // was edited. For new and template tasks it is posted without one.
                        if (newTaskFinal.id > 0 && !isTemplateTask) {
                            event.task = newTaskFinal;
                        }
                        EventBusHelper.post(event);
                        finish();
                    }
                });
    }

    /**
     * Returns the field text with leading and trailing whitespace removed. Input made only of
     * spaces therefore counts as empty in the checks above.
     */
    private String editText(EditText txt) {
        return txt.getText().toString().trim();
    }
}
