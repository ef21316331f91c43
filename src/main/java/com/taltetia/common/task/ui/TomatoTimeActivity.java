/*
 * Runs a countdown focus timer for the task passed in the intent, then hands the result to
 * TaskFinishActivity. mProgress holds the remaining seconds: the seek bar sets it before start,
 * and mCounter takes one off per second on mHandler until it reaches zero. Pausing stops that
 * chain and starts mPauseCounter on mPauseHandler, which spends a shared 180-second pause budget
 * while a non-cancelable dialog is shown. Ending early, via back or the end button, goes through a
 * dialog that either finishes the screen or reports the elapsed time. A keep-screen-on toggle is
 * applied only while the activity is in the foreground.
 */
package com.taltetia.common.task.ui;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatSeekBar;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.fenledex.jj.R;
import com.fenledex.jj.base.BaseActivityAdapter;
import com.fenledex.jj.interf.OnItemClickListener;
import com.fenledex.jj.newutils.dialog.CustomDialogBuilder;
import com.fenledex.jj.newutils.dialog.DialogFactory;
import com.fenledex.jj.newutils.drawable.DrawableFactory;
import com.fenledex.jj.util.FastClickCheckerProxy;
import com.fenledex.jj.util.Logger;
import com.fenledex.jj.util.ScreenUtil;
import com.fenledex.jj.util.ToastUtil;
import com.taltetia.common.task.bean.TaskV2;
import com.taltetia.kt.utils.ScreenUtilsKt;
import com.taltetia.kt.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class TomatoTimeActivity extends BaseActivityAdapter {
    @BindView(R.id.tomato_time_toolbar_iv_back)
    View mVBack;
    @BindView(R.id.tomato_time_ll_screen_keep_light)
    View mLlKeepScreenLight;
    @BindView(R.id.tomato_time_iv_screen_keep_light)
    ImageView mIvKeepScreenLight;
    @BindView(R.id.tomato_time_tv_screen_keep_light)
    TextView mTvKeepScreenLight;

    @BindView(R.id.tomato_time_fl_tomato)
    View mVFlTomato;
    @BindView(R.id.tomato_time_tv_time)
    TextView mTvTime;
    @BindView(R.id.tomato_time_iv_time_bg)
    ImageView mIvTimeBg;

    @BindView(R.id.tomato_time_sb_task_time)
    AppCompatSeekBar mSbTaskTime;
    @BindView(R.id.tomato_time_tv_task_name)
    TextView mTvTaskName;
    @BindView(R.id.tomato_time_iv_start)
    ImageView mIvStart;
    @BindView(R.id.tomato_time_iv_end)
    ImageView mIvEnd;

    @BindView(R.id.tomato_time_tv_choose_task)
    View mTvChooseTask;

    private Handler mHandler = new Handler();
    private int mProgress;
    /**
     * One tick of the main countdown: it removes a second, redraws, and reposts itself after one
     * second, so the chain lasts until stopProgress or onDestroy clears mHandler. The tick that
     * finds mProgress at 0 reports the full planned time by passing -1.
     */
    private Runnable mCounter = new Runnable() {
        @Override
        public void run() {
            Logger.d("mCounter mProgress=" + mProgress);
            if (mProgress>0){
                mProgress--;
                initProgress();
                if (mHandler!=null){
                    mHandler.postDelayed(this,1000);
                }
            }else{
                initProgress();
                progressComplete(-1);
            }
        }
    };

    /**
     * mRunning tells the start button whether a tap means pause or start; only resumeProgress and
     * stopProgress change it.
     */
    private boolean mRunning = false;
    private boolean mTaskStarted = false;
    private TaskV2 mTask;
    /**
     * Planned length in minutes; initDatas overwrites it with 30 before anything reads it.
     */
    private int mTaskTime = 25;
    private boolean mKeepScreenOn = false;
    private Drawable mKeepScreenOnBg;
    private Drawable mKeepScreenOffBg;
    private int mKeepScreenOnTextColor = Color.parseColor("#FF0BC3F2");
    private int mKeepScreenOffTextColor = Color.parseColor("#FF999999");

    /**
     * Stays 0 until the start button is first tapped, so the checks for a value above 0 in
     * onKeyDown and the stop dialog's close action mean "the timer has been started". It is also
     * sent on as start_time.
     */
    private long mStartTime;
    /**
     * Pause budget in seconds (3 minutes). It is never refilled in this activity, so the total
     * time spent paused across all pauses is capped.
     */
    private int REMAINING_PAUSE_TIME = 3 * 60;
    private Handler mPauseHandler = new Handler();
    /**
     * Counts the pause budget down once per second while the pause dialog is up. At 0 it forces
     * the timer to resume through pauseTimeout.
     */
    private Runnable mPauseCounter = new Runnable() {
        @Override
        public void run() {
            Logger.d("mPauseCounter REMAINING_PAUSE_TIME=" + REMAINING_PAUSE_TIME);
            if (REMAINING_PAUSE_TIME > 0){
                REMAINING_PAUSE_TIME --;
                initRemainPauseTime();
                if (mPauseHandler!=null){
                    mPauseHandler.postDelayed(this,1000);
                }
            }else{
                initRemainPauseTime();
                pauseTimeout();
            }
        }
    };
    private AlertDialog mPauseDialog;
    private TextView mPauseDialogTvTime;
    private ChooseTaskFragmentDialog mChooseTaskFragmentDialog;

    @Override
    protected void initViewBinder() {
        mVBack = findViewById(R.id.tomato_time_toolbar_iv_back);
        mLlKeepScreenLight = findViewById(R.id.tomato_time_ll_screen_keep_light);
        mIvKeepScreenLight = findViewById(R.id.tomato_time_iv_screen_keep_light);
        mTvKeepScreenLight = findViewById(R.id.tomato_time_tv_screen_keep_light);
        mVFlTomato = findViewById(R.id.tomato_time_fl_tomato);
        mTvTime = findViewById(R.id.tomato_time_tv_time);
        mIvTimeBg = findViewById(R.id.tomato_time_iv_time_bg);
        mSbTaskTime = findViewById(R.id.tomato_time_sb_task_time);
        mTvTaskName = findViewById(R.id.tomato_time_tv_task_name);
        mIvStart = findViewById(R.id.tomato_time_iv_start);
        mIvEnd = findViewById(R.id.tomato_time_iv_end);
        mTvChooseTask = findViewById(R.id.tomato_time_tv_choose_task);
    }

    @Override
    protected void initView() {
        initImmersionBar();
        initDatas();
        // Without a task the method returns before the buttons are wired, so the screen shows a
        // toast and stays inert.
        if (mTask == null) {
            ToastUtil.toastCS("缺少关键数据", false);
            return;
        }
        initBtns();
        initViews();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_tomato_time;
    }

    /**
     * Marks the timer stopped and drops every pending tick on mHandler. Only mHandler is cleared
     * here; the pause counter keeps its own handler.
     */
    private void stopProgress() {
        mIvStart.setImageResource(R.drawable.icon_continue_64);
        mRunning = false;
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Clears any pending tick first so there is never more than one chain. With showTime true the
     * first decrement comes after one second, so no time is lost. With false, mCounter runs at
     * once and removes a second straight away.
     */
    private void resumeProgress(boolean showTime) {
        mIvStart.setImageResource(R.drawable.icon_stop_64);
        mRunning = true;
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            if (showTime) {
                mHandler.postDelayed(mCounter, 1000);
            } else {
                mHandler.post(mCounter);
            }
        }
    }

    /**
     * Passes elapsed whole minutes. A negative realTime means the countdown ran out, so the full
     * planned time is used: 25 minutes gives 1500 s, which is 25. An early finish of 125 s gives
     * 2. Anything under 60 s gives 0, and done_minutes is then left out of the intent.
     */
    private void progressComplete(int realTime) {
        stopProgress();
        Intent intent = new Intent(this, TaskFinishActivity.class);
        intent.putExtra("task_id", mTask.id);
        int realMinutes = (realTime <0 ? mTaskTime*60 : realTime)/ 60;
        if (realMinutes > 0) {
            intent.putExtra("done_minutes",realMinutes);

        }
        intent.putExtra("start_time", mStartTime);
        startActivity(intent);
        finish();
    }

    /**
     * Formats remaining seconds as zero-padded MM:SS. 1800 gives "30:00", and 65 gives 1 minute 5
     * seconds, which is "01:05". The minutes are not capped, so 100 minutes or more prints three
     * digits.
     */
    private void initProgress() {
        int showTime = mProgress;
        int minTime = showTime / 60;
        int secondTime = showTime - minTime * 60;
        StringBuilder builder = new StringBuilder();
        if (minTime < 10) {
            builder.append(0);
        }
        builder.append(minTime).append(":");
        if (secondTime < 10) {
            builder.append(0);
        }
        builder.append(secondTime);
        mTvTime.setText(builder.toString());
        initRealProgress();
    }

    /**
     * Same MM:SS formatting, but for elapsed time (planned seconds minus remaining). It only goes
     * to the log.
     */
    private void initRealProgress() {
        int showTime = mTaskTime * 60 - mProgress;
        int minTime = showTime / 60;
        int secondTime = showTime - minTime * 60;
        StringBuilder builder = new StringBuilder();
        if (minTime < 10) {
            builder.append(0);
        }
        builder.append(minTime).append(":");
        if (secondTime < 10) {
            builder.append(0);
        }
        builder.append(secondTime);
        Logger.d("总任务时长:" + builder.toString());
    }

    private void initViews() {
        adjustTomatoViewRect();
        mTvTaskName.setText(mTask.name);
        initProgress();
    }

    /**
     * Sets the tomato frame's height to the screen width minus 72dp. If 72dp is 216 px, a 1080 px
     * wide screen gives 864.
     */
    private void adjustTomatoViewRect() {
        int screenWidth = ScreenUtilsKt.screenWidth(this);
        int w = screenWidth - ScreenUtil.dp2px(72);
        ViewUtils.INSTANCE.newHeight(mVFlTomato,w);
    }

    private void initDatas() {
        // May come back null; initView checks for that right after this returns.
        mTask = getIntent().getParcelableExtra("task_v2");
        mKeepScreenOnBg = DrawableFactory.rectangle()
                .corner(16)
                .solid(Color.parseColor("#FFE6F9FE"))
                .build();
        mKeepScreenOffBg = DrawableFactory.rectangle()
                .corner(16)
                .solid(Color.parseColor("#FFF4F5F6"))
                .build();
        // Default length of 30 minutes, which sets mProgress to 1800 before the seek bar is
        // touched.
        onTomatoTimeSelected(30);
    }

    private void initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.pure_white).statusBarDarkFont(true)
                .navigationBarColor(R.color.pure_white)
                .fitsSystemWindows(true)
                .init();
    }

    private void initBtns() {
        mVBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A true result from the 500 ms check drops the tap. Every button below except the
                // keep-screen toggle is guarded the same way.
                if (FastClickCheckerProxy.check(v, 500L)) {
                    return;
                }
                showStopDialog();
            }
        });
        mLlKeepScreenLight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mKeepScreenOn) {
                    keepScreenOff();
                } else {
                    keepScreenOn();
                }
            }
        });
        mIvStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickCheckerProxy.check(v, 500L)) {
                    return;
                }
                // Tapping while stopped stamps mStartTime with the current time and hides the
                // duration and task pickers, then starts counting after a one-second delay.
                if (mRunning) {
                    pause();
                } else {
                    mStartTime = System.currentTimeMillis();
                    afterTomatoTimeStarted();
                    resume();
                }
            }
        });
        mIvEnd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickCheckerProxy.check(v, 500L)) {
                    return;
                }
                showStopDialog();
            }
        });

        mTvChooseTask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickCheckerProxy.check(v, 500L)) {
                    return;
                }
                showTaskDialog();
            }
        });

        mSbTaskTime.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Fires for every progress change, from the user or not. Each change resets the
                // remaining time to the full new length, e.g. 45 becomes 2700 s.
                onTomatoTimeSelected(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    private void keepScreenOn() {
        mKeepScreenOn = true;
        changeKeepScreenState();
        mIvKeepScreenLight.setImageResource(R.drawable.icon_sun_white_16);
        mTvKeepScreenLight.setTextColor(mKeepScreenOnTextColor);
        mLlKeepScreenLight.setBackground(mKeepScreenOnBg);
    }

    private void keepScreenOff() {
        mKeepScreenOn = false;
        changeKeepScreenState();
        mIvKeepScreenLight.setImageResource(R.drawable.icon_sun_grey_16);
        mTvKeepScreenLight.setTextColor(mKeepScreenOffTextColor);
        mLlKeepScreenLight.setBackground(mKeepScreenOffBg);
    }

    /**
     * View.setKeepScreenOn holds the screen awake only while this view is attached and visible in
     * the window.
     */
    private void changeKeepScreenState() {
        if (mLlKeepScreenLight != null) {
            mLlKeepScreenLight.setKeepScreenOn(mKeepScreenOn);
        }
    }

    /**
     * Stops the clock before asking, so time spent in the dialog is not counted. Elapsed time is
     * planned minus remaining: 25 minutes with 1000 s left gives 500 s, shown as "08:20".
     */
    private void showStopDialog() {
        stopProgress();
        int realTime = mTaskTime*60 - mProgress;
        int minTime = realTime/60;
        int secondTime = realTime - minTime*60;
        StringBuilder builder = new StringBuilder();
        if (minTime < 10) {
            builder.append(0);
        }
        builder.append(minTime).append(":");
        if (secondTime < 10) {
            builder.append(0);
        }
        builder.append(secondTime);
        DialogFactory.remedialSpecil2()
                .title("提前结束？")
                .message("本次时间为"+builder.toString()+",提前完成将跳转到目标打卡页面")
                .roundedRadius(16)
                .left("结束",new Runnable() {
                    @Override
                    public void run() {
                        // Leaves without opening the finish screen, so nothing is reported.
                        finish();
                    }
                })
                .leftBtnColor(Color.parseColor("#FFFE5558"))
                .right("提前完成",new Runnable() {
                    @Override
                    public void run() {
                        // realTime is captured when the dialog opens, so the stop is what freezes
                        // the reported value.
                        progressComplete(realTime);
                    }
                })
                .rightBtnColor(Color.parseColor("#FF0BC3F2"))
                .closeBtn(new Runnable() {
                    @Override
                    public void run() {
                        // Once started, resumes with a one-second delay, so closing the dialog costs no time.
                        if (mStartTime > 0) {
                            resumeProgress(true);
                        }
                    }
                })
                .show(this);
    }

    private void backPress() {
        showStopDialog();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is only taken over after the timer has started; before that, the default handling
        // closes the screen.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (mStartTime > 0) {
                backPress();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // keepScreenOff clears mKeepScreenOn, so the flag is saved and put back. That lets
        // onResume turn the setting on again.
        boolean currentStatus = mKeepScreenOn;
        keepScreenOff();
        this.mKeepScreenOn = currentStatus;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mKeepScreenOn) {
            keepScreenOn();
        } else {
            keepScreenOff();
        }
    }

    /**
     * With budget left, the countdown stops and the pause dialog starts spending the budget. Once
     * it is spent, the tap only shows a toast and the countdown keeps running.
     */
    private void pause() {
        if (REMAINING_PAUSE_TIME>0){
            stopProgress();
            showPausingTimeDialog();
        }else{
            showNoMorePausingTime();
        }
    }

    /**
     * Does nothing until the pause dialog has handed over its time view through the builder's
     * action callback.
     */
    private void initRemainPauseTime(){
        if (mPauseDialogTvTime!=null){
            int pauseTime = REMAINING_PAUSE_TIME;
            int minTime = pauseTime/60;
            int secondTime = pauseTime - minTime*60;
            StringBuilder builder = new StringBuilder();
            if (minTime < 10) {
                builder.append(0);
            }
            builder.append(minTime).append(":");
            if (secondTime < 10) {
                builder.append(0);
            }
            builder.append(secondTime);
            mPauseDialogTvTime.setText(builder.toString());
        }
    }

    /**
     * Throws away the dialog and its time view so no further updates reach them. The budget is 0
     * by now, so later pause taps only get the toast.
     */
    private void pauseTimeout(){
        Logger.d("pauseTimeout");
        DialogFactory.dismiss(mPauseDialog);
        mPauseDialog=null;mPauseDialogTvTime=null;
        resumeProgress(false);
    }
    private void resume() {
        resumeProgress(true);
    }

    private void showNoMorePausingTime() {
        ToastUtil.toastCS("此目标今日可用暂停时间已用完!",false);
    }

    /**
     * The dialog is built once and reused. Each time it is shown, the pause counter is restarted
     * with an immediate post, so one second of budget goes right away.
     */
    private void showPausingTimeDialog(){
        if (mPauseDialog==null){
            mPauseDialog = DialogFactory.custom()
                    .layout(R.layout.dialog_tomato_time_pause)
                    .action(R.id.dialog_tomato_time_pause_tv_time,new CustomDialogBuilder.ViewAction<TextView>() {
                        @Override
                        public void call(TextView view) {
                            mPauseDialogTvTime = view;
                        }
                    })
                    .addListener(R.id.dialog_tomato_time_pause_tv_continue,new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Stops the budget from being spent any further before the countdown
                            // resumes at once.
                            if (mPauseHandler!=null){
                                mPauseHandler.removeCallbacksAndMessages(null);
                            }
                            resumeProgress(false);
                        }
                    })
                    .cancelable(false)
                    .show(this);
        }else{
            if (!mPauseDialog.isShowing()){
                mPauseDialog.show();
            }
        }
        if (mPauseHandler!=null){
            mPauseHandler.removeCallbacksAndMessages(null);
            mPauseHandler.post(mPauseCounter);
        }

    }

    /**
     * Clears both handlers so no tick runs against the destroyed activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        if (mPauseHandler!=null){
            mPauseHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Only the displayed name changes; mTask, which progressComplete sends as task_id, stays the
     * task from the intent.
     */
    private void onTaskSelected(TaskV2 taskV2) {
        mTvTaskName.setVisibility(View.VISIBLE);
        mTvTaskName.setText(taskV2.name);
    }

    private void onTomatoTimeSelected(int progress) {
        mTaskTime = progress;
        mProgress = progress * 60;
        initProgress();
    }

    /**
     * Hides the duration seek bar and task chooser, so neither the length nor the task can change
     * once started.
     */
    private void afterTomatoTimeStarted() {
        mSbTaskTime.setVisibility(View.GONE);
        mTvChooseTask.setVisibility(View.GONE);
    }

    private void showTaskDialog() {
        // The dialog and its listener are created only once. The task list below is rebuilt from
        // fixed TaskV2 entries every time it is opened.
        if (mChooseTaskFragmentDialog == null) {
            mChooseTaskFragmentDialog = new ChooseTaskFragmentDialog();
            mChooseTaskFragmentDialog.setOnItemClickListener(new OnItemClickListener<TaskV2>() {
                @Override
                public void onItemClick(TaskV2 taskV2, int pos) {
                    onTaskSelected(taskV2);
                }
            });

        }
        List<TaskV2> tasks = new ArrayList<>();
        tasks.add(TaskV2.mockTime(1, "睡觉", 10, 50, 40));
        tasks.add(TaskV2.mockByTime(2, "写作业", 6, 15, 50));
        tasks.add(TaskV2.mockTime(3, "其他任务1", 10, 50, 40));
        tasks.add(TaskV2.mockTime(4, "其他任务2", 7, 50, 40));
        tasks.add(TaskV2.mockTime(5, "其他任务3", 3, 50, 40));
        tasks.add(TaskV2.mockTime(6, "其他任务4", 20, 50, 40));
        mChooseTaskFragmentDialog.setTasks(tasks);
        mChooseTaskFragmentDialog.show(getSupportFragmentManager(), "dialog_tomato_choose_task");
    }
}
