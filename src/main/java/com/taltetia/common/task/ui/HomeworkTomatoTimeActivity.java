/*
 * Runs a focus timer for one homework task read from the launching intent. The task's total
 * minutes can be split into cycles of a set length, with a rest dialog between them. One handler
 * counts down the current cycle once a second and, on the same tick, counts up the time spent on
 * the current question. Two more handlers count down a shared pause budget and the rest time, each
 * showing its own dialog. When the last cycle runs out, or the user finishes early from the stop
 * dialog, the finish screen is opened with the task id, the minutes done and the start time, and
 * this screen closes.
 */
package com.taltetia.common.task.ui;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.fenledex.jj.R;
import com.fenledex.jj.base.BaseActivityAdapter;
import com.fenledex.jj.newutils.dialog.CustomDialogBuilder;
import com.fenledex.jj.newutils.dialog.DialogFactory;
import com.fenledex.jj.newutils.drawable.DrawableFactory;
import com.fenledex.jj.util.FastClickCheckerProxy;
import com.fenledex.jj.util.Logger;
import com.fenledex.jj.util.ToastUtil;
import com.taltetia.common.task.bean.HomeworkTask;
import com.taltetia.common.task.bean.TomatoTime;

import java.util.ArrayList;
import java.util.List;

/**
 * 番茄钟专注计时页面
 */
public class HomeworkTomatoTimeActivity extends BaseActivityAdapter {

    @BindView(R.id.tomato_time_toolbar_iv_back)
    View mVBack; // 左上角返回按钮
    @BindView(R.id.tomato_time_ll_screen_keep_light)
    View mLlKeepScreenLight; // 屏幕常亮
    @BindView(R.id.tomato_time_iv_screen_keep_light)
    ImageView mIvKeepScreenLight; // 屏幕常亮图标
    @BindView(R.id.tomato_time_tv_screen_keep_light)
    TextView mTvKeepScreenLight; // 是否保持屏幕开启标识
    @BindView(R.id.tomato_time_tv_time)
    TextView mTvTime; // 显示当前周期剩余时间
    @BindView(R.id.tomato_time_iv_time_bg)
    ImageView mIvTimeBg; // 时间图片
    @BindView(R.id.tomato_time_tv_task_name)
    TextView mTvTaskName; // 任务名称
    @BindView(R.id.tomato_time_tv_task_time)
    TextView mTvTaskTime; // 任务时长
    @BindView(R.id.tomato_time_tv_task_progress)
    TextView mTvTaskProgress; // 任务进度
    @BindView(R.id.tomato_time_iv_start)
    ImageView mIvStart; // 开始按钮
    @BindView(R.id.tomato_time_iv_end)
    ImageView mIvEnd; // 结束按钮
    @BindView(R.id.tomato_time_ll_single_question)
    View mVSingleQuestion; // 标记单体题目
    @BindView(R.id.tomato_time_tv_question_time)
    TextView mTvQuestionTime; // 单体题目标题
    @BindView(R.id.tomato_time_tv_question_progress)
    TextView mTvQuestionProgress; // 本题用时
    @BindView(R.id.tomato_time_toolbar_ll_switch)
    View mVSwitch; // 切换按钮容器
    @BindView(R.id.tomato_time_toolbar_switch)
    SwitchCompat mSwitch; // 切换按钮
    @BindView(R.id.tomato_time_toolbar_iv)
    View mInterceptView; // 拦截点击
    @BindView(R.id.tomato_time_tv_next_question)
    View mVNextQuestion; // 下一题

    /**
     * Main countdown handler. It is kept apart from the pause and rest handlers so that
     * removeCallbacksAndMessages(null) on one never cancels the other timers.
     */
    private Handler mHandler = new Handler();

    /**
     * 总计时Counter
     */
    private Runnable mCounter = new Runnable() {
        @Override
        public void run() {
            // Each tick takes one second off the cycle and adds one to the current question, then
            // posts itself again. When a tick finds mProgress already at 0, it redraws 00:00 and
            // ends the cycle with -1, which means it ran out on its own. That branch does not
            // repost, so the chain stops there.
            Logger.d("mCounter mProgress=" + mProgress);
            if (mProgress > 0) {
                mProgress--;
                initProgress();
                mCurrentQuestionProgress++;
                refreshCurrentQuestionProgress();
                if (mHandler != null) {
                    mHandler.postDelayed(this, 1000L);
                }
            } else {
                // 当总进度完成的情况
                initProgress();

                // 是否有番茄时间要执行
                progressComplete(-1);
            }
        }
    };

    /**
     * Starts at the cycle length, or at the whole task length when the task has no cycle length.
     * stopProgress leaves it untouched, so a resume carries on from the same second.
     */
    private int mProgress; // 当前周期剩余秒数
    /**
     * Both values are in seconds: the intent's minute fields times 60.
     */
    private int mTaskTime; // 总计任务时间
    private int mFocusTime; // 工作时间
    private int mSeconds;
    /**
     * Bumped in progressComplete. It is used to add the finished cycles into the elapsed time and
     * to size the next cycle.
     */
    private int mFocusCount; // 已专注周期数
    private HomeworkTask mTask;
    private boolean mRunning = false; // 是否正在计时
    private boolean mKeepScreenOn = false; // 是否点亮屏幕
    private Drawable mKeepScreenOnBg; // 保持屏幕开启的背景
    private Drawable mKeepScreenOffBg; // 不保持屏幕开启的背景
    private int mKeepScreenOnTextColor = Color.parseColor("#FF0BC3F2");
    private int mKeepScreenOffTextColor = Color.parseColor("#FF999999");
    /**
     * The 300 here is replaced in initDatas whenever a task is present. It counts down while the
     * rest dialog is open, and restTimeout refills it.
     */
    private int REST_TIME = 300; // 休息剩余秒数，当REST_TIME为0时，将执行restTimeout()
    /**
     * One budget shared by every pause on this screen. For example, two 90-second pauses use all
     * 180 seconds, and after that pause() only shows a toast.
     */
    private int REMAINING_PAUSE_TIME = 180; // 剩余可暂停的时间
    private Handler mPauseHandler = new Handler(); // 暂停
    private Runnable mPauseCounter = new Runnable() {
        @Override
        public void run() {
            // Ticks only while the pause dialog is up. Reaching 0 ends the chain and forces the
            // timer to resume.
            Logger.d("mPauseCounter REMAINING_PAUSE_TIME=" + REMAINING_PAUSE_TIME);
            if (REMAINING_PAUSE_TIME > 0) {
                REMAINING_PAUSE_TIME--;
                initRemainPauseTime();
                if (mPauseHandler != null) {
                    mPauseHandler.postDelayed(this, 1000L);
                }
            } else {
                initRemainPauseTime();
                pauseTimeout();
            }
        }
    };

    /**
     * The text view is captured by the builder's action callback. It stays null until a dialog is
     * built, and initRemainPauseTime skips the update while it is null.
     */
    private AlertDialog mPauseDialog;
    private TextView mPauseDialogTvTime;
    private Handler mRestHandler = new Handler(); // 休息
    private Runnable mRestCounter = new Runnable() {
        @Override
        public void run() {
            // Same shape as the pause counter, but it draws the rest time and ends in restTimeout.
            Logger.d("mRestCounter REST_TIME=" + REST_TIME);
            if (REST_TIME > 0) {
                REST_TIME--;
                initRemainRestTime();
                if (mRestHandler != null) {
                    mRestHandler.postDelayed(this, 1000L);
                }
            } else {
                initRemainRestTime();
                restTimeout();
            }
        }
    };
    private AlertDialog mRestDialog;
    private TextView mRestDialogTvTime;
    /**
     * Held in seconds, while the TomatoTime stamps set in nextQuestion are in milliseconds.
     */
    private long mStartTime; // 任务开启时间戳（秒）

    // 增加单体题目模式之后的属性
    private static final int  MODE_NORMAL = 1; // 普通模式
    private static final int  MODE_SINGLE_QUESTION = 2; // 单体解题模式
    /**
     * Mode only changes which views are visible. The countdown and the per-question count run the
     * same way in both modes.
     */
    private int mode = MODE_NORMAL; // 当前模式
    private int mCurrentQuestionProgress; // 当前题目用时
    /**
     * Set by the first start press. It decides whether the back key is intercepted, whether
     * closing the stop dialog resumes, and which toast "next question" shows.
     */
    private boolean mTaskExecuting = false; // 任务是否在执行中
    /**
     * Holds one record per question, in order. Its size is the current question number.
     */
    private List<TomatoTime> tomatoTimes = new ArrayList<>(); // 番茄时间专注集合

    @Override
    protected void initViewBinder() {
        mVBack = findViewById(R.id.tomato_time_toolbar_iv_back);
        mLlKeepScreenLight = findViewById(R.id.tomato_time_ll_screen_keep_light);
        mIvKeepScreenLight = findViewById(R.id.tomato_time_iv_screen_keep_light);
        mTvKeepScreenLight = findViewById(R.id.tomato_time_tv_screen_keep_light);
        mTvTime = findViewById(R.id.tomato_time_tv_time);
        mIvTimeBg = findViewById(R.id.tomato_time_iv_time_bg);
        mTvTaskName = findViewById(R.id.tomato_time_tv_task_name);
        mTvTaskTime = findViewById(R.id.tomato_time_tv_task_time);
        mTvTaskProgress = findViewById(R.id.tomato_time_tv_task_progress);
        mIvStart = findViewById(R.id.tomato_time_iv_start);
        mIvEnd = findViewById(R.id.tomato_time_iv_end);
        mVSingleQuestion = findViewById(R.id.tomato_time_ll_single_question);
        mTvQuestionTime = findViewById(R.id.tomato_time_tv_question_time);
        mTvQuestionProgress = findViewById(R.id.tomato_time_tv_question_progress);
        mVSwitch = findViewById(R.id.tomato_time_toolbar_ll_switch);
        mSwitch = findViewById(R.id.tomato_time_toolbar_switch);
        mInterceptView = findViewById(R.id.tomato_time_toolbar_iv);
        mVNextQuestion = findViewById(R.id.tomato_time_tv_next_question);
    }

    @Override
    protected void initView() {
        initImmersionBar();
        // initDatas must run before the null check, because it is what reads mTask from the
        // intent.
        initDatas();
        // Without a task extra, the method returns before any listener is attached or any text is
        // set, so the buttons do nothing.
        if (mTask == null) {
            ToastUtil.toastCS("缺少关键数据", false);
            return;
        }
        initBtns();
        initViews();
    }

    /**
     * 停止计时器
     */
    private void stopProgress() {
        // Shows the continue icon and drops every pending tick on the main handler. mProgress
        // keeps its value.
        mIvStart.setImageResource(R.drawable.icon_continue_64);
        mRunning = false;
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    /*
     * 开启计时器
     * */
    private void resumeProgress(boolean delay) {
        mIvStart.setImageResource(R.drawable.icon_stop_64);
        mRunning = true;
        if (mHandler != null) {
            // Clearing first keeps a single tick chain alive; two chains would take two seconds
            // off per real second. A delay of true waits one second before the first tick, while
            // false ticks at once, as after a pause or a rest.
            mHandler.removeCallbacksAndMessages(null);
            if (delay) {
                mHandler.postDelayed(mCounter, 1000L);
            } else {
                mHandler.post(mCounter);
            }
        }
    }

    /**
     * 番茄钟进度完成
     */
    private void progressComplete(int realProgress) {
        // The count goes up before the check, so hasMoreTomatoTime and initTomatoTime already see
        // the cycle that just ended.
        mFocusCount++;
        // A negative value means the cycle ran out with cycles still left, so the next length is
        // loaded and the rest dialog takes over; the rest dialog's skip or timeout restarts the
        // timer. The finish path covers everything else: the last cycle, a task without cycles, or
        // an early finish, which passes a value of zero or more.
        if (realProgress < 0 && hasMoreTomatoTime()) {
            stopProgress();
            initTomatoTime();
            showRestDialog();
        } else {
            stopProgress();
            Intent intent = new Intent(this, HomeworkTaskFinishActivity.class);
            intent.putExtra("task_id", mTask.id);
            // For example, a natural end of a 50-minute task reports 3000 seconds, which is 50
            // minutes. An early finish after 59 seconds gives 0 minutes, so the done_minutes extra
            // is left out.
            int seconds = realProgress < 0 ? mTask.duration_time * 60 : realProgress;
            int minutes = seconds / 60;
            if (minutes > 0) {
                intent.putExtra("done_minutes", minutes);
            }
            intent.putExtra("start_time", mStartTime);
            startActivity(intent);
            finish();
        }
    }

    // 设置实时进度
    private void initProgress() {
        // Formats the remaining cycle seconds as mm:ss. For example, 125 becomes "02:05". Minutes
        // of 100 or more show three digits, so 6000 becomes "100:00".
        int tempProgress = mProgress;
        int minuts = tempProgress / 60; // 获取到分钟
        int seconds = tempProgress - minuts * 60; // 获取到还剩多少秒
        StringBuilder builder = new StringBuilder();
        if (minuts < 10) {
            builder.append(0);
        }
        builder.append(minuts).append(":");
        if (seconds < 10) {
            builder.append(0);
        }
        builder.append(seconds);
        mTvTime.setText(builder.toString());

        initRealProgress();
    }

    /**
     * 设置实时进度
     */
    private void initRealProgress() {
        int totalSeconds;
        if (mFocusTime > 0) {
            // For example, take a 3000-second task with 1200-second cycles. After two cycles
            // mFocusCount is 2 and the cycle length is 600. With 400 seconds left, the elapsed
            // time is 200 + 2400 = 2600, shown as "43:20".
            int currentProgress = currentCycleLength() - mProgress;
            totalSeconds = currentProgress + mFocusCount * mFocusTime;
        } else {
            // Without cycles, elapsed time is simply total minus remaining.
            totalSeconds = mTaskTime - mProgress;
        }
        int minute = totalSeconds / 60;
        int seconds = totalSeconds - minute * 60;
        StringBuilder builder = new StringBuilder();
        if (minute < 10) {
            builder.append(0);
        }
        builder.append(minute).append(":");
        if (seconds < 10) {
            builder.append(0);
        }
        String temp = builder.append(seconds).toString();
        mTvTaskProgress.setText(temp);
        Logger.d("总任务时长:" + temp);
    }

    private void initViews() {
        mTvTaskName.setText(mTask.name);
        mTvTaskTime.setText("每日完成" + mTask.duration_time + "分钟");
        initProgress();

        // 重置到普通模式
        normalMode();
    }

    /**
     * 初始化数据
     */
    private void initDatas() {
        // Taken when the screen opens, not on the first start press.
        mStartTime = System.currentTimeMillis() / 1000L;
        mTask = getIntent().getParcelableExtra("task");
        if (mTask != null) {
            mTaskTime = mTask.duration_time * 60;
            // An each_time of 0 gives no cycles. Then hasMoreTomatoTime is false and the progress
            // texts use the whole task length.
            mFocusTime = mTask.each_time * 60;
            // A rest_minutes of zero or less falls back to a 60-second rest.
            if (mTask.rest_minutes > 0) {
                REST_TIME = mTask.rest_minutes * 60;
            } else {
                REST_TIME = 60;
            }
            if (mFocusTime > 0) {
                mProgress = mFocusTime;
            } else {
                mProgress = mTaskTime;
            }
        }
        // Built once here and reused on every toggle of the keep-screen-on option.
        mKeepScreenOnBg = DrawableFactory.rectangle().corner(16).solid(Color.parseColor("#FFE6F9FE")).build();
        mKeepScreenOffBg = DrawableFactory.rectangle().corner(16).solid(Color.parseColor("#FFF4F5F6")).build();
    }

    /**
     * 初始化状态栏等沉浸式效果
     */
    private void initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.pure_white)
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.pure_white)
                .fitsSystemWindows(true)
                .init();
    }

    private void initBtns() {
        mVBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks that the checker flags within 500 ms are dropped.
                if (FastClickCheckerProxy.check(v, 500L)) {
                    return;
                }
                // Shows the stop dialog even before the task starts; the dialog itself stops the
                // timer.
                showStopDialog();
            }
        });

        mLlKeepScreenLight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 屏幕常亮
                if (mKeepScreenOn) {
                    keepScreenOff();
                } else {
                    keepScreenOn();
                }
            }
        });

        // 开始 & 暂停（任务执行时没办法离开专注解题界面）
        mIvStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickCheckerProxy.check(v, 500L)) {
                    return;
                }

                // While the timer runs, this button acts as pause.
                if (mRunning) {
                    pause();
                    return;
                }

                // Starting opens the record for question 1 through nextQuestion, then resume waits
                // one second before the first tick, so the display does not drop straight away.
                mTaskExecuting = true; // 任务开始执行
                mInterceptView.setVisibility(View.VISIBLE);
                nextQuestion(); // 如果任务开始了，就会直接进入第一题
                resume();
            }
        });

        // 点击停止，展示“放弃/提前完成”的阻断弹窗
        mIvEnd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickCheckerProxy.check(v, 500L)) {
                    return;
                }
                showStopDialog();
            }
        });

        // 模式切换
        mSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Switching modes never resets or stops any counter.
                if (isChecked) {
                    singleQuestionMode();
                } else {
                    normalMode();
                }
            }
        });

        mVNextQuestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses a longer 1000 ms guard so one tap cannot skip two questions.
                if (FastClickCheckerProxy.check(v, 1000L)) {
                    return;
                }

                // Moves to the next question only while the timer runs. Otherwise a toast tells
                // the user whether the task is paused or not started yet.
                if (mRunning) {
                    nextQuestion();
                } else {
                    if (mTaskExecuting) {
                        ToastUtil.toastCS("暂停中!", false);
                    } else {
                        ToastUtil.toastCS("任务未开始!", false);
                    }
                }
            }
        });
    }

    /**
     * 点亮屏幕
     */
    private void keepScreenOn() {
        // The flag is set before changeKeepScreenState, because that method reads it.
        mKeepScreenOn = true;
        changeKeepScreenState();
        mIvKeepScreenLight.setImageResource(R.drawable.icon_sun_white_16); // 修改图标
        mTvKeepScreenLight.setTextColor(mKeepScreenOnTextColor); // 修改文本颜色
        mLlKeepScreenLight.setBackground(mKeepScreenOnBg); // 修改背景颜色
    }

    /**
     * 取消屏幕常亮
     */
    private void keepScreenOff() {
        mKeepScreenOn = false;
        changeKeepScreenState();
        mIvKeepScreenLight.setImageResource(R.drawable.icon_sun_grey_16); // 修改图标
        mTvKeepScreenLight.setTextColor(mKeepScreenOffTextColor); // 修改文本颜色
        mLlKeepScreenLight.setBackground(mKeepScreenOffBg); // 修改背景颜色
    }

    /**
     * 修改是否保持屏幕开启的状态
     */
    private void changeKeepScreenState() {
        if (mLlKeepScreenLight != null) {
            // View.setKeepScreenOn keeps the display awake while this view is in a visible window.
            // No window flags are changed.
            mLlKeepScreenLight.setKeepScreenOn(mKeepScreenOn);
        }
    }

    /**
     * 任务尚未完成，停止计时&展示“放弃/提前完成”弹窗
     */
    private void showStopDialog() {
        // Stops the timer first, so the remaining time shown in the message stays frozen while the
        // dialog is open. The message shows the remaining seconds of the current cycle as mm:ss.
        stopProgress();
        int temp = mProgress;
        int minuts = temp / 60;
        int seconds = temp - minuts * 60;
        StringBuilder builder = new StringBuilder();
        if (minuts < 10) {
            builder.append(0);
        }
        builder.append(minuts).append(":");
        if (seconds < 10) {
            builder.append(0);
        }
        builder.append(seconds);
        DialogFactory.remedialSpecil2()
                .title("提前结束专注？")
                .message("本次专注时间为" + builder.toString() + ",提前完成将跳转到目标打卡页面")
                .roundedRadius(16)
                .left("放弃专注", new Runnable() {
                    @Override
                    public void run() {
                        // Leaves without opening the finish screen, so no progress is reported.
                        finish();
                    }
                })
                .leftBtnColor(Color.parseColor("#FFFE5558"))
                .right("提前完成", new Runnable() {
                    @Override
                    public void run() {
                        // 计算当前专注进度
                        int totalSeconds;
                        // Uses the same elapsed formula as initRealProgress. The result is never
                        // negative, so progressComplete takes the finish path and reports the time
                        // done rather than the full task.
                        if (mFocusTime > 0) {
                            int currentProgress = currentCycleLength() - mProgress;
                            totalSeconds = currentProgress + mFocusCount * mFocusTime;
                        } else {
                            totalSeconds = mTaskTime - mProgress;
                        }
                        progressComplete(totalSeconds);
                    }
                })
                .rightBtnColor(Color.parseColor("#FF0BC3F2"))
                .closeBtn(new Runnable() {
                    @Override
                    public void run() {
                        // 关闭
                        if (mTaskExecuting) {
                            resumeProgress(true);
                        }
                    }
                })
                .show(this);
    }

    /**
     * 拦截返回键
     */
    private void backPress() {
        showStopDialog();
    }
    /**
     * 阻断返回按钮
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is taken over only once the task is executing; before that, the key is handled
        // normally.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && mTaskExecuting) {
            backPress();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 回到后台之后
     */
    @Override
    protected void onPause() {
        super.onPause();
        // keepScreenOff clears both the flag and the visuals. Restoring the saved flag afterwards
        // lets onResume apply the user's choice again.
        boolean t = mKeepScreenOn;
        keepScreenOff();
        mKeepScreenOn = t;
    }

    /**
     * 显示到前台之后
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Applies the stored choice again, since onPause always turned the screen lock off.
        if (mKeepScreenOn) {
            keepScreenOn();
        } else {
            keepScreenOff();
        }
    }

    /**
     * 番茄钟计算
     */
    private void initTomatoTime() {
        // The next cycle is the smaller of the task time left and a full cycle. For example, with
        // 3000 and 1200, the lengths after the first and second cycles are 1200 and 600.
        if (mTaskTime > mFocusCount * mFocusTime){
            int nextTomatoTimeSeconds = Math.min(mTaskTime - mFocusCount * mFocusTime, mFocusTime);
            mProgress = nextTomatoTimeSeconds;
        }
    }

    private int currentCycleLength() {
        // Matches the lengths that initTomatoTime hands out, so the elapsed time is measured
        // against the cycle in progress. At a count of 0 it returns the full cycle length,
        // matching the starting mProgress.
        if (mFocusCount > 0 && mTaskTime > mFocusCount * mFocusTime) {
            return Math.min(mTaskTime - mFocusCount * mFocusTime, mFocusTime);
        }
        return mFocusTime;
    }

    private void pause() {
        // With no budget left, only a toast is shown and the timer keeps running.
        if (REMAINING_PAUSE_TIME > 0) {
            stopProgress();
            showPausingTimeDialog();
        } else {
            showNoMorePausingTime();
        }
    }

    private void initRemainPauseTime() {
        if (mPauseDialogTvTime != null) {
            // Shows the remaining pause budget, not the time spent paused.
            int remainingTime = REMAINING_PAUSE_TIME;
            int minuts = remainingTime / 60;
            int seconds = remainingTime - minuts * 60;
            StringBuilder builder = new StringBuilder();
            if (minuts < 10) {
                builder.append(0);
            }
            builder.append(minuts).append(":");
            if (seconds < 10) {
                builder.append(0);
            }
            builder.append(seconds);
            mPauseDialogTvTime.setText(builder.toString());
        }
    }

    private void pauseTimeout() {
        Logger.d("pauseTimeout");
        // The budget has run out: the dialog is dismissed and its references cleared, so a later
        // pause builds a new dialog. The timer resumes with no delay.
        DialogFactory.dismiss(mPauseDialog);
        mPauseDialog = null;
        mPauseDialogTvTime = null;
        resumeProgress(false);
    }

    private void resume() {
        // Delayed start, used only for the start button.
        resumeProgress(true);
    }

    private boolean hasMoreTomatoTime() {
        // For example, 3000 > 2 × 1200 = 2400 gives true, while 3 × 1200 = 3600 gives false and
        // ends the task.
        if (mFocusTime > 0 && mTaskTime > mFocusCount * mFocusTime) {
            return true;
        } else {
            return false;
        }
    }

    private void initRemainRestTime() {
        if (mRestDialogTvTime != null) {
            // Same mm:ss format, applied to the seconds of rest left.
            int remainingTime = REST_TIME;
            int minuts = remainingTime / 60;
            int seconds = remainingTime - minuts * 60;
            StringBuilder builder = new StringBuilder();
            if (minuts < 10) {
                builder.append(0);
            }
            builder.append(minuts).append(":");
            if (seconds < 10) {
                builder.append(0);
            }
            builder.append(seconds);
            mRestDialogTvTime.setText(builder.toString());
        }
    }

    private void restTimeout() {
        Logger.d("restTimeout");
        // Stops the rest ticks, closes the dialog, refills REST_TIME for the next break with the
        // same rule as initDatas, and resumes at once.
        if (mRestHandler != null) {
            mRestHandler.removeCallbacksAndMessages(null);
        }
        DialogFactory.dismiss(mRestDialog);
        mRestDialog = null;
        mRestDialogTvTime = null;
        if (mTask.rest_minutes > 0) {
            REST_TIME = mTask.rest_minutes * 60;
        } else {
            REST_TIME = 60;
        }

        // 休息结束，继续专注
        resumeProgress(false);
    }

    /**
     *  番茄钟休息
     */
    private void showRestDialog() {
        // The dialog is built on the first rest, and later rests show the same one again if it is
        // hidden. Because it is not cancelable, it closes only through skip or restTimeout.
        if (mRestDialog == null) {
            mRestDialog = DialogFactory.custom()
                    .layout(R.layout.dialog_tomato_time_rest)
                    .action(R.id.dialog_tomato_time_rest_tv_time, new CustomDialogBuilder.ViewAction<TextView>() {
                        @Override
                        public void call(TextView view) {
                            // Kept so that each rest tick can redraw the remaining time.
                            mRestDialogTvTime = view;
                        }
                    })
                    .addListener(R.id.dialog_tomato_time_rest_tv_skip, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Skipping cancels the rest countdown and restarts the focus timer
                            // without delay.
                            if (mRestHandler != null) {
                                mRestHandler.removeCallbacksAndMessages(null);
                            }
                            resumeProgress(false);
                        }
                    })
                    .cancelable(false)
                    .show(this);
        } else {
            if (!mRestDialog.isShowing()) {
                mRestDialog.show();
            }
        }

        // The countdown starts from the current REST_TIME. Clearing first stops a second chain
        // from doubling the speed.
        if (mRestHandler != null) {
            mRestHandler.removeCallbacksAndMessages(null);
            mRestHandler.post(mRestCounter);
        }
    }

    /**
     * 暂停时间已用完提示
     */
    private void showNoMorePausingTime() {
        ToastUtil.toastCS("此目标今日可用暂停时间已用完!", false);
    }

    /**
     * 暂停弹窗
     */
    private void showPausingTimeDialog() {
        // Built on the first pause and reused later, the same way as the rest dialog.
        if (mPauseDialog == null) {
            mPauseDialog = DialogFactory.custom()
                    .layout(R.layout.dialog_tomato_time_pause)
                    .action(R.id.dialog_tomato_time_pause_tv_time, new CustomDialogBuilder.ViewAction<TextView>() {
                        @Override
                        public void call(TextView view) {
                            mPauseDialogTvTime = view;
                        }
                    })
                    .addListener(R.id.dialog_tomato_time_pause_tv_continue, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Continue stops spending the pause budget and resumes at once.
                            // Whatever budget is left is kept for later pauses.
                            if (mPauseHandler != null) {
                                mPauseHandler.removeCallbacksAndMessages(null);
                            }
                            resumeProgress(false);
                        }
                    })
                    .cancelable(false)
                    .show(this);
        } else {
            if (!mPauseDialog.isShowing()) {
                mPauseDialog.show();
            }
        }

        // Counts down from whatever budget is left.
        if (mPauseHandler != null) {
            mPauseHandler.removeCallbacksAndMessages(null);
            mPauseHandler.post(mPauseCounter);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // All three handlers are cleared so that no tick runs after the screen is gone. Otherwise
        // a late tick could still update views or open the finish screen.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        if (mRestHandler != null) {
            mRestHandler.removeCallbacksAndMessages(null);
        }
        if (mPauseHandler != null) {
            mPauseHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * 普通模式：隐藏单题计时和“下一题”
     */
    private void normalMode() {
        mode = MODE_NORMAL;
        // Hides the question timer and the "next question" button. The per-question count keeps
        // running underneath.
        mVSingleQuestion.setVisibility(View.GONE);
        mVNextQuestion.setVisibility(View.GONE);
    }

    /**
     * 单体解题模式：计时器继续计时不重置，设置“下一题”的功能，点击“下一题”后，页面下方的单题计时会重置。
     */
    private void singleQuestionMode() {
        mode = MODE_SINGLE_QUESTION;
        // Shows the per-question timer and the "next question" button.
        mVSingleQuestion.setVisibility(View.VISIBLE);
        mVNextQuestion.setVisibility(View.VISIBLE);
    }

    /**
     *  单体解题模式下开始下一题
     */
    private void singleQuestionModeStart() {
        // Does nothing outside single-question mode.
        if (mode != MODE_SINGLE_QUESTION) {
            return;
        }
        nextQuestion();
    }

    /**
     * 切换到下一题
     */
    private void nextQuestion() {
        Logger.d("nextQuestion");
        // 切换到下一题，清空题目用时，并且更改标题状态，添加一个记录进度
        // 若是第一次触发 "下一题"，则不需要结算上一个题目的用时
        if (!tomatoTimes.isEmpty()) {
            // Stamps the end of the previous record in milliseconds. The first call has no
            // previous record, so it only creates one.
            TomatoTime tomatoTime = tomatoTimes.get(tomatoTimes.size() - 1);
            tomatoTime.end = System.currentTimeMillis();
        }
        TomatoTime tomatoTime = new TomatoTime();
        tomatoTime.start = System.currentTimeMillis();
        tomatoTimes.add(tomatoTime);

        // 界面数据消除
        mCurrentQuestionProgress = 0;
        refreshCurrentQuestionProgress();
        // The label number is the list size, so the third call labels question 3.
        mTvQuestionTime.setText("当前第" + tomatoTimes.size() + "题已用时");
    }

    /**
     * 当前题目用时
     */
    private void refreshCurrentQuestionProgress() {
        // Same mm:ss format, applied to the seconds spent on the current question.
        int time = mCurrentQuestionProgress;
        int minuts = time / 60;
        int seconds = time - minuts * 60;
        StringBuilder builder = new StringBuilder();
        if (minuts < 10) {
            builder.append(0);
        }
        builder.append(minuts).append(":");
        if (seconds < 10) {
            builder.append(0);
        }
        builder.append(seconds);
        mTvQuestionProgress.setText(builder.toString());
    }

    /**
     * 题目触发事件
     */
    private void questionStart() {

    }

    @Override
    protected int getLayoutRes() {
        // Layout inflated by the base activity for this screen.
        return R.layout.activity_homework_tomato_time;
    }
}
