/*
 * Lets the user add a task by picking a reward and a penalty on two seek bars and, when no task
 * was passed in, typing a name; it then sends the task as JSON through editTask. A task passed as
 * the "task" intent extra fills in the name and both amounts and makes the commit a template add
 * keyed by goal_id. On success it posts TaskChangedEvent, then AddTemplateTaskEvent for templates,
 * then TaskUpdatedEvent, and finishes. initView builds the drawables and seek-bar listeners before
 * initDatas, so progress prefilled there already updates the labels.
 */
package com.taltetia.common.task.ui;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.fenledex.jj.R;
import com.fenledex.jj.base.BaseActivityAdapter;
import com.fenledex.jj.base.CommonSubscriber;
import com.fenledex.jj.helper.httphelper.http.HttpManagerNew;
import com.fenledex.jj.newutils.ExceptionUtil;
import com.fenledex.jj.newutils.drawable.DrawableFactory;
import com.fenledex.jj.remedial.util.EventBusHelper;
import com.fenledex.jj.util.FastClickCheckerProxy;
import com.fenledex.jj.util.Logger;
import com.fenledex.jj.util.ScreenUtil;
import com.fenledex.jj.util.ToastUtil;
import com.taltetia.common.task.bean.Task;
import com.taltetia.common.task.ev.AddTemplateTaskEvent;
import com.taltetia.common.task.ev.TaskChangedEvent;
import com.taltetia.common.task.ev.TaskUpdatedEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONObject;

public class AddTask2Activity extends BaseActivityAdapter {
    /**
     * Set in initDatas as exact opposites: true when the intent carried a task, which makes the
     * commit send goal_id and post AddTemplateTaskEvent.
     */
    private boolean isTemplateTask = false;
    /**
     * True only when no task was passed, in which case commitTask requires a typed name.
     */
    private boolean isCustomTask = false;

    @BindView(R.id.add_task2_iv_task_icon)
    ImageView mIvTaskIcon;
    //系统任务-不可编辑
    @BindView(R.id.add_task2_tv_task_name)
    TextView mTvTaskName;
    //自定义任务-可编辑
    @BindView(R.id.add_task2_et_task_name)
    EditText mEtTaskName;
    @BindView(R.id.add_task2_tv_award_type_left)
    TextView mTvAwardTypeLeft;
    @BindView(R.id.add_task2_tv_award_type_right)
    TextView mTvAwardTypeRight;
    //奖励说明
    @BindView(R.id.add_task2_tv_reward_desc)
    TextView mTvRewardDesc;
    @BindView(R.id.add_task2_tv_reward)
    TextView mTvReward;
    @BindView(R.id.add_task2_sb_reward)
    SeekBar mSbReward;
    //扣分说明
    @BindView(R.id.add_task2_tv_reduce_desc)
    TextView mTvReduceDesc;
    @BindView(R.id.add_task2_tv_reduce)
    TextView mTvReduce;
    @BindView(R.id.add_task2_sb_reduce)
    SeekBar mSbReduce;
    //提交按钮
    @BindView(R.id.add_task2_tv_commit)
    TextView mTvCommit;

    @BindView(R.id.add_task2_toolbar_tv_title)
    TextView mTvTitle;
    @BindView(R.id.add_task2_toolbar_iv_back)
    View mVBack;

    private Task mTask;
    /**
     * The same object as mTask; commitTaskV2 writes the seek bar values into it before it is
     * copied and sent.
     */
    private Task mPendingEditTask;
    //1 按完成次数奖励 2 按坚持时长奖励
    private int mAwardType = 1;

    /**
     * Text colour of the chosen award-type tab; mNormalTextColor is the colour of the other tab.
     */
    private int mSelectedTextColor = Color.WHITE;
    private int mNormalTextColor = Color.parseColor("#FF8E93A3");

    /**
     * Backgrounds built once in initBtnDrawable and swapped by onItemSelected; they must exist
     * before the first onItemSelected call.
     */
    private Drawable leftSelectedDrawable;
    private Drawable leftNormalDrawable;
    private Drawable rightSelectedDrawable;
    private Drawable rightNormalDrawable;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_add_task2;
    }

    @Override
    protected void initViewBinder() {
        // Looks up every view by id and assigns the same fields the @BindView annotations name.
        mVBack = findViewById(R.id.add_task2_toolbar_iv_back);
        mTvTitle = findViewById(R.id.add_task2_toolbar_tv_title);
        mIvTaskIcon = findViewById(R.id.add_task2_iv_task_icon);
        mTvTaskName = findViewById(R.id.add_task2_tv_task_name);
        mEtTaskName = findViewById(R.id.add_task2_et_task_name);
        mTvAwardTypeLeft = findViewById(R.id.add_task2_tv_award_type_left);
        mTvAwardTypeRight = findViewById(R.id.add_task2_tv_award_type_right);
        mTvRewardDesc = findViewById(R.id.add_task2_tv_reward_desc);
        mTvReward = findViewById(R.id.add_task2_tv_reward);
        mSbReward = findViewById(R.id.add_task2_sb_reward);
        mTvReduceDesc = findViewById(R.id.add_task2_tv_reduce_desc);
        mTvReduce = findViewById(R.id.add_task2_tv_reduce);
        mSbReduce = findViewById(R.id.add_task2_sb_reduce);
        mTvCommit = findViewById(R.id.add_task2_tv_commit);
    }

    @Override
    protected void initView() {
        // Order matters: the drawables and listeners must exist before initDatas calls
        // setProgress, or the reward and penalty labels would not show the prefilled values.
        initBtnDrawable();
        initImmersionBar();
        initDatas();
        initBtns();
    }

    private void initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.pure_white)
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.pure_white)
                .fitsSystemWindows(true)
                .init();
    }

    private void initDatas() {
        // Null when the intent has no "task" extra, which selects the custom-task path.
        mTask = getIntent().getParcelableExtra("task");
        // A template picked on AddTaskHomeActivity is added as a new goal of the child; no task is a custom one.
        mPendingEditTask = mTask;
        isTemplateTask = mTask != null;
        isCustomTask = mTask == null;
        if (mTask != null) {
            mTvTaskName.setText(mTask.name);
            // setProgress keeps the value within the seek bar's range, and it fires
            // onProgressChanged only when the value changes.
            mSbReward.setProgress(mTask.reward_qingdou);
            mSbReduce.setProgress(mTask.punish_qingdou);
        }
    }

    private void initBtns() {
        mVBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTvCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click that FastClickCheckerProxy.check flags, with 500 passed as the interval,
                // is dropped, so quick repeated taps do not send duplicate requests.
                if (FastClickCheckerProxy.check(v, 500)) {
                    return;
                }
                commitTaskV2();
            }
        });
    }

    private void commitTaskV2() {
        // Copies the user's current amounts into the passed task so that newCopy in commitTask
        // carries them; a new task reads the bars directly there instead.
        if (mPendingEditTask != null) {
            mPendingEditTask.punish_qingdou = mSbReduce.getProgress();
            mPendingEditTask.reward_qingdou = mSbReward.getProgress();
        }
        commitTask();
    }

    private void commitTask() {
        Task new_task = null;
        if (mPendingEditTask != null) {
            // The copy, not the intent's task, is what gets serialized and later handed to the
            // events.
            new_task = mPendingEditTask.newCopy();
        } else {
            new_task = new Task();
            new_task.punish_qingdou = mSbReduce.getProgress();
            new_task.reward_qingdou = mSbReward.getProgress();
            // Always true when mPendingEditTask is null, so a new task always needs a name; a
            // blank or whitespace-only entry (trimmed by editText) stops here with a toast and no
            // request.
            if (isCustomTask) {
                String name = editText(mEtTaskName);
                if (TextUtils.isEmpty(name)) {
                    ToastUtil.toastCS("请输入目标名称", false);
                    return;
                }
                new_task.name = name;
            }
        }

        JSONObject jo = new JSONObject();
        try {
            // An id of 0 or below sends no id key at all; otherwise it goes out as a string, e.g.
            // id 12 becomes "12" under goal_id for a template.
            if (new_task.id > 0) {
                if (isTemplateTask) {
                    jo.put("goal_id", Integer.toString(new_task.id));
                } else {
                    jo.put("id", Integer.toString(new_task.id));

                }
            }

            // JSONObject.put with a null value removes the key, so null string fields such as des
            // or name are simply left out of the JSON.
            jo.put("des", new_task.des);
            jo.put("duration_time", new_task.duration_time);
            jo.put("each_time", new_task.each_time);
            jo.put("expired_time", new_task.expired_time);
            // Checked separately so an empty icon string is omitted as well as a null one.
            if (!TextUtils.isEmpty(new_task.icon))
                jo.put("icon", new_task.icon);
            jo.put("name", new_task.name);
            jo.put("punish_qingdou", new_task.punish_qingdou);
            jo.put("remind_time", new_task.remind_time);
            jo.put("reward_qingdou", new_task.reward_qingdou);
            jo.put("weekdays", new_task.weekdays);
        } catch (Throwable t) {

        }

        String json = jo.toString();

        Logger.d("commitTask : " + json);

        // Prefix for both the success and failure toasts, chosen by whether a task was passed and
        // whether it is a template.
        final String action = mPendingEditTask == null ? "添加" : isTemplateTask ? "添加模版" : "修改";

        // Final reference so the anonymous subscriber can read the sent task in success.
        final Task newTaskFinal = new_task;
        // The request runs on the io scheduler while the callbacks run on the main thread, so the
        // toasts and finish() happen on the UI thread.
        HttpManagerNew.getInstance().getHttpService().editTask(json)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber<Integer>() {
                    @Override
                    protected void error(Throwable e) {
                        ToastUtil.toastCS(action + "失败:" + ExceptionUtil.getMessageFromExceptionSafely(e), false);

                    }

                    @Override
                    protected void success(Integer taskId) {
                        ToastUtil.toastCS(action + "成功", true);

                        // Marks the change so listeners reload tasks from the network rather than
                        // from local data.
                        TaskChangedEvent event = new TaskChangedEvent();
                        event.requestFromNetwork = true;
                        EventBusHelper.post(event);

                        if (isTemplateTask) {
                            // Pairs the template's goal id with the task id the server returned.
                            AddTemplateTaskEvent event1 = new AddTemplateTaskEvent();
                            event1.goal_id = newTaskFinal.id;
                            event1.task_id = taskId;
                            EventBusHelper.post(event1);
                        }

                        // Always posted; its task field is filled only for a non-template task
                        // with a positive id.
                        TaskUpdatedEvent event1 = new TaskUpdatedEvent();
                        if (newTaskFinal.id > 0 && !isTemplateTask)
                            event1.task = newTaskFinal;
                        EventBusHelper.post(event1);
                        finish();
                    }
                });
    }

    private String editText(EditText et) {
        // Trims the text, so "  " counts as empty in commitTask.
        return et.getText().toString().trim();
    }

    /**
     * 初始化左右切换按钮相关的drawable
     */
    private void initBtnDrawable() {
        // Selected backgrounds are a solid fill, normal ones a 1 dp outline; the left pair and
        // right pair differ only in which corners are rounded.
        leftSelectedDrawable = DrawableFactory.rectangle().corner(4, 0, 4, 0)
                .solid(Color.parseColor("#FF0BC3F2")).build();
        leftNormalDrawable = DrawableFactory.rectangle().corner(4, 0, 4, 0)
                .stroke(Color.parseColor("#FFE4E7EF"), ScreenUtil.dp2px(1), 0, 0).build();
        rightNormalDrawable = DrawableFactory.rectangle().corner(0, 4, 0, 4)
                .stroke(Color.parseColor("#FFE4E7EF"), ScreenUtil.dp2px(1), 0, 0).build();
        rightSelectedDrawable = DrawableFactory.rectangle().corner(0, 4, 0, 4)
                .solid(Color.parseColor("#FF0BC3F2")).build();

        // Starts with the left tab, count-based awards, selected.
        onItemSelected(mTvAwardTypeLeft, mTvAwardTypeRight, true);
        mAwardType = 1;

        mTvAwardTypeLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemSelected(mTvAwardTypeLeft, mTvAwardTypeRight, true);
                mAwardType = 1;
                // Explanation texts for the count-based award: reward per completion, penalty per
                // miss.
                mTvRewardDesc.setText("完成一次目标奖励青豆");
                mTvReduceDesc.setText("未完成目标扣减青豆");
            }
        });

        mTvAwardTypeRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemSelected(mTvAwardTypeLeft, mTvAwardTypeRight, false);
                mAwardType = 2;
                // Explanation texts for the duration-based award, counted per 5 minutes kept up.
                mTvRewardDesc.setText("每坚持 5 分钟奖励青豆");
                mTvReduceDesc.setText("未坚持 5 分钟扣减青豆");
            }
        });

        mSbReward.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Shows the raw progress, e.g. 5 becomes "5".
                mTvReward.setText(progress + "");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        mSbReduce.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Shows the penalty with a minus sign, e.g. progress 3 becomes "-3".
                mTvReduce.setText("-" + progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        // Runs the left tab's listener once so the explanation texts are set at startup as well as
        // the selection.
        mTvAwardTypeLeft.performClick();
    }

    /**
     * Callers always pass the left tab first and the right tab second; the flag says which one is
     * chosen, and that tab gets its solid background and white text while the other gets the
     * outline and grey text.
     */
    private void onItemSelected(View selectedView, View pressedView, boolean selectedIsLeftView) {
        if (selectedIsLeftView) {
            selectedView.setBackground(leftSelectedDrawable);
            pressedView.setBackground(rightNormalDrawable);
            if (selectedView instanceof TextView) {
                ((TextView) selectedView).setTextColor(mSelectedTextColor);
            }
            if (pressedView instanceof TextView) {
                ((TextView) pressedView).setTextColor(mNormalTextColor);
            }

        } else {
            selectedView.setBackground(leftNormalDrawable);
            pressedView.setBackground(rightSelectedDrawable);
            if (selectedView instanceof TextView) {
                ((TextView) selectedView).setTextColor(mNormalTextColor);
            }
            if (pressedView instanceof TextView) {
                ((TextView) pressedView).setTextColor(mSelectedTextColor);
            }
        }

    }
}
