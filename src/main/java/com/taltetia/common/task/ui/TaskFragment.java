/*
 * Drives a home-screen fragment that shows the selected child's profile and bean count, four entry
 * tiles, a task list and a full-screen award overlay. On view creation it binds views, registers
 * for EventBus events and sizes the tiles from the screen width. It then loads the child info and,
 * when logged in, the task list through an RxJava request whose result feeds the adapter and the
 * pending-bean text. Login, logout, child-switch, user-refresh and bean events re-run those
 * loaders or patch the cached TaskResp in place on the main thread, while TaskChangedEvent only
 * sets flags that onResume consumes once. Tapping a task's action button plays a Lottie animation
 * that loops one stretch until dismissed, then hides the overlay when playback ends or is
 * cancelled.
 */
package com.taltetia.common.task.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.fenledex.jj.R;
import com.fenledex.jj.act.AccountLoginActivity;
import com.fenledex.jj.act.WebViewActivity;
import com.fenledex.jj.app.MyApp;
import com.fenledex.jj.base.CommonSubscriber;
import com.fenledex.jj.dict_en.util.ListUtils;
import com.fenledex.jj.event.LoginOutEvent;
import com.fenledex.jj.event.ThirdLoginFinishedEvent;
import com.fenledex.jj.event.UserInfoRefreshCompletedEvent;
import com.fenledex.jj.helper.httphelper.http.HttpManagerNew;
import com.fenledex.jj.interf.OnItemClickListener;
import com.fenledex.jj.remedial.util.EventBusHelper;
import com.fenledex.jj.util.Checker;
import com.fenledex.jj.util.FastClickCheckerProxy;
import com.fenledex.jj.util.Logger;
import com.fenledex.jj.util.ScreenUtil;
import com.fenledex.jj.util.ToastUtil;
import com.taltetia.common.interf.OnRequestListener;
import com.taltetia.common.parent.bean.Child;
import com.taltetia.common.parent.bean.User;
import com.taltetia.common.parent.ui.ChooseChildActivity;
import com.taltetia.common.parent.utils.UserManager;
import com.taltetia.common.task.adapter.TaskV2Adapter;
import com.taltetia.common.task.bean.TaskResp;
import com.taltetia.common.task.bean.TaskV2;
import com.taltetia.common.task.ev.ChildQingdouAddedEvent;
import com.taltetia.common.task.ev.ChildQingdouChangedEvent;
import com.taltetia.common.task.ev.TaskChangedEvent;
import com.taltetia.kt.utils.ScreenUtilsKt;
import com.taltetia.kt.utils.ViewUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 任务现在的首页
 *
 */
public class TaskFragment extends Fragment {
    /**
     * Text colour for the titles of tabs that are not selected; the three tab methods swap it with
     * mTitleSelectedColor.
     */
    private int mTitleNormalColor = Color.parseColor("#FF333333");
    private int mTitleSelectedColor = Color.parseColor("#FF0BC3F2");
    // immersive tabLayout
    private int mPaddingTopForImmer = 0;
    /**
     * Set by refreshTaskList when a TaskChangedEvent arrives and cleared in onResume, so a change
     * made while another screen is on top is applied once, when this fragment resumes.
     */
    private boolean refreshTaskList = false;
    /**
     * Chooses between a new server fetch and a redraw of the adapter's current data; it is read
     * only when refreshTaskList is also set, and both are reset together.
     */
    private boolean refreshTaskListFromServer = false;
    /**
     * True from showAwardLayout until hideAwardLayout runs; exposed to callers through
     * isShowAwardLayout.
     */
    private boolean mIsShowAwardLayout = false;
    /**
     * While true, the Lottie update listener pulls progress back from past 0.75 to 0.6875, so that
     * stretch repeats; the dismiss view clears it so playback can reach its end.
     */
    private boolean mInRepeatMode = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Only inflates the layout; binding, listeners and loading happen in onViewCreated, which
        // receives this view.
        return inflater.inflate(R.layout.fragment_task, container, false);
    }

    /**
     * Shows the task panel, hides the other two, highlights the task title and indicator and
     * relabels the add menu. initViews calls it last, so the task panel is the one visible after
     * view creation.
     */
    private void onTaskSelected() {
        // change visibility
        mVTask.setVisibility(View.VISIBLE);
        mVAchievement.setVisibility(View.GONE);
        mVHomework.setVisibility(View.GONE);
        // change indicator text color
        mTvIndicatorTask.setTextColor(mTitleSelectedColor);
        mTvIndicatorAchievement.setTextColor(mTitleNormalColor);
        mTvIndicatorHomework.setTextColor(mTitleNormalColor);
        // change indicator indicator
        mIvIndicatorTask.setVisibility(View.VISIBLE);
        mIvIndicatorAchievement.setVisibility(View.INVISIBLE);
        mIvIndicatorHomework.setVisibility(View.INVISIBLE);
        // 任务界面的添加菜单显示为添加目标
        mTvAdd.setText("添加目标");
    }

    /**
     * Mirrors onTaskSelected for the achievement panel. Each of the three tab methods sets all
     * nine views, so the result does not depend on which panel was shown before.
     */
    private void onAchievementClicked() {
        // change visibility
        mVAchievement.setVisibility(View.VISIBLE);
        mVTask.setVisibility(View.GONE);
        mVHomework.setVisibility(View.GONE);
        // change indicator text color
        mTvIndicatorAchievement.setTextColor(mTitleSelectedColor);
        mTvIndicatorTask.setTextColor(mTitleNormalColor);
        mTvIndicatorHomework.setTextColor(mTitleNormalColor);
        // change indicator indicator
        mIvIndicatorAchievement.setVisibility(View.VISIBLE);
        mIvIndicatorTask.setVisibility(View.INVISIBLE);
        mIvIndicatorHomework.setVisibility(View.INVISIBLE);
        // 成就界面的添加菜单显示为添加成就
        mTvAdd.setText("添加成就");
    }

    /**
     * Same pattern as the other two tab methods, with the homework panel selected.
     */
    private void onHomeworkClicked() {
        // change visibility
        mVHomework.setVisibility(View.VISIBLE);
        mVAchievement.setVisibility(View.GONE);
        mVTask.setVisibility(View.GONE);
        // change indicator text color
        mTvIndicatorHomework.setTextColor(mTitleSelectedColor);
        mTvIndicatorAchievement.setTextColor(mTitleNormalColor);
        mTvIndicatorTask.setTextColor(mTitleNormalColor);
        // change indicator indicator
        mIvIndicatorHomework.setVisibility(View.VISIBLE);
        mIvIndicatorAchievement.setVisibility(View.INVISIBLE);
        mIvIndicatorTask.setVisibility(View.INVISIBLE);
        // 作业界面的添加菜单显示为添加作业
        mTvAdd.setText("添加作业");
    }

    /**
     * Stores the top padding used for the immersive layout. It is only read in initViews and
     * initAwardLayout, so it takes effect only if called before onViewCreated, and a value of 0 or
     * less leaves the original padding.
     */
    public void adjustPadding(int value) {
        mPaddingTopForImmer = value;
    }

    /**
     * The child header is refreshed in both states because initChild itself shows placeholders
     * when logged out; the task list is requested only when logged in.
     */
    private void fetchDatas(boolean hasLogin) {
        if (hasLogin) {
            fetchTaskList();
        }
        initChild();
    }

    /**
     * 用户信息获取成功，刷新界面用户信息以及任务列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserInfoFetched(UserInfoRefreshCompletedEvent event) {
        initChild();
        fetchTaskList();
    }

    /**
     * 登录后获取用户信息，其完成事件再刷新孩子信息以及任务列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void login(ThirdLoginFinishedEvent event) {
        initChild();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void logout(LoginOutEvent event) {
        // Resets the header through initChild, then clears the list and the two tile texts through
        // emptyTaskList.
        initChild();
        emptyTaskList();
    }

    /**
     * 孩子切换的情况，用用户信息更新孩子信息的界面
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChildChangedEvent(UserManager.ChildChangedEvent ev) {
        initChild();
        fetchTaskList();
    }

    private void emptyTaskList() {
        // The adapter exists only after a first successful fetch, so before that there is no list
        // to clear, but the tile texts below are still reset.
        if (mTaskAdapter != null) {
            mTaskAdapter.setDatas(new ArrayList<>());
            mTaskAdapter.notifyDataSetChanged();
        }
        // These are the same default texts that initChildInfo and
        // initPendingRewardQingdouAndCanExchangeRewardInfo show when no data is available.
        mTvPendingRewardQingdou.setText("完成目标收获青豆");
        mTvCanExchange.setText("完成目标兑换奖励");
    }

    /**
     * 获取任务列表
     */
    private void fetchTaskList() {
        // The request runs on the io scheduler and its result is delivered on the main thread,
        // because the success path touches views. On failure only a log line is written, so the
        // previous list and texts stay on screen.
        HttpManagerNew.getInstance().getHttpService().taskList().subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber<TaskResp>() {
                    @Override
                    protected void success(TaskResp bean) {
                        initTaskListV2(bean);
                    }

                    @Override
                    protected void error(Throwable e) {
                        Logger.d("获取列表数据失败!");
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshTaskList(TaskChangedEvent event) {
        // A null event is ignored. Several events before the next resume collapse into one
        // refresh, and one network request among them is enough to make that refresh a server
        // fetch.
        if (event != null) {
            refreshTaskList = true;
            if (event.requestFromNetwork) {
                refreshTaskListFromServer = true;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Example: a local event and then a network event while paused set both flags, so exactly
        // one fetchTaskList runs here. With only local events, the adapter redraws its in-memory
        // data; with no events, nothing happens.
        if (refreshTaskList) {
            // refresh the task list
            if (refreshTaskListFromServer) {
                fetchTaskList();
            } else {
                if (mTaskAdapter != null) {
                    // refresh from the data in memory
                    mTaskAdapter.notifyDataSetChanged();
                }
            }
        }
        // Cleared on every resume, including when no refresh was pending, so the flags never carry
        // past a single resume.
        refreshTaskListFromServer = false;
        refreshTaskList = false;
    }

    /**
     * 更新孩子的青豆
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChildQingdouChanged(ChildQingdouChangedEvent ev) {
        // Acts only once a task response is cached; the header is refreshed through initChild
        // either way.
        if (ev != null && mTaskResp != null) {
            // 兑换导致的青豆减少，更新待收取青豆数
            int mChangedQingdou = ev.changed;
            // A change of 0 clears the pending count; any other value is subtracted and floored at
            // 0. Example: pending 30 with changed 10 gives 20, while changed 50 gives -20, which
            // is stored as 0.
            if (mChangedQingdou == 0) {
                mTaskResp.wait_to_get_qingdou = 0;
            } else {
                mTaskResp.wait_to_get_qingdou -= mChangedQingdou;
                if (mTaskResp.wait_to_get_qingdou < 0) {
                    mTaskResp.wait_to_get_qingdou = 0;
                }
            }
            initPendingRewardQingdouAndCanExchangeRewardInfo();
        }
        initChild();
    }

    /**
     * 青豆增加，farmers factory待收取青豆增加
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChildQingdouAdded(ChildQingdouAddedEvent ev) {
        // Adds ev.add to the cached pending count and redraws the tile text without a server round
        // trip; nothing happens before the first task response is cached.
        if (ev != null && mTaskResp != null) {
            mTaskResp.wait_to_get_qingdou += ev.add;
            initPendingRewardQingdouAndCanExchangeRewardInfo();
        }
    }

    private void initTaskListV2(TaskResp taskResp) {
        FragmentActivity activity = getActivity();
        // Drops the response when the check reports the host activity destroyed, since the rest of
        // this method touches views and builds a LinearLayoutManager from the activity.
        if (Checker.assertActivityDestroyed(activity)) {
            return;
        }

        // 待收取的青豆和可兑换的香包
        mTaskResp = taskResp;
        // The adapter rows are the six entries built here through TaskV2's factory methods. From
        // taskResp, this method uses the mall address and, through mTaskResp, the pending bean
        // count.
        List<TaskV2> taskListV2 = new ArrayList<>();
        // mock data
        taskListV2.add(TaskV2.mockTime(1, "睡觉", 10, 50, 40));
        taskListV2.add(TaskV2.mockByTime(2, "写作业", 6, 15, 50));
        taskListV2.add(TaskV2.mockTime(3, "其他任务1", 10, 50, 40));
        taskListV2.add(TaskV2.mockTime(4, "其他任务2", 7, 50, 40));
        taskListV2.add(TaskV2.mockTime(5, "其他任务3", 3, 50, 40));
        taskListV2.add(TaskV2.mockTime(6, "其他任务4", 20, 50, 40));
        // Switches between the empty placeholder and the RecyclerView depending on whether the
        // built list has entries.
        if (ListUtils.isEmpty(taskListV2)) {
            mVEmptyTask.setVisibility(View.VISIBLE);
            mRvTaskList.setVisibility(View.GONE);
        } else {
            mVEmptyTask.setVisibility(View.GONE);
            mRvTaskList.setVisibility(View.VISIBLE);
        }
        // 商城入口
        mMallUrl = taskResp.mall;
        // mMallUrl now holds the response's mall address, which gates the farm and exchange tiles;
        // the pending text is then redrawn from the new mTaskResp.
        initPendingRewardQingdouAndCanExchangeRewardInfo();
        // 任务列表
        if (mTaskAdapter == null) {
            // The adapter, its two listeners and the layout manager are set up only on the first
            // response. Later responses take the else branch and only swap the data and notify, so
            // listeners are never added twice.
            mTaskAdapter = new TaskV2Adapter();
            mTaskAdapter.setDatas(taskListV2);
            mTaskAdapter.setOnItemClickListener(new OnItemClickListener<TaskV2>() {
                @Override
                public void onItemClick(TaskV2 task, int pos) {
                    // The tap is dropped when FastClickCheckerProxy.check returns true for a key
                    // derived from the row position; the detail screen receives the task id under
                    // task_id.
                    if (FastClickCheckerProxy.check(pos + 10000)) {
                        return;
                    }
                    Intent intent = new Intent(getActivity(), TaskDetailActivity.class);
                    intent.putExtra("task_id", task.id);
                    startActivity(intent);
                }
            });
            // 任务按钮的点击事件
            mTaskAdapter.addOnSubViewClickListener(R.id.item_rv_taskv2_tv_task_action, new OnItemClickListener<TaskV2>() {
                @Override
                public void onItemClick(TaskV2 item, int position) {
                    // The action tap uses the same position-derived key as the row tap, so both
                    // taps on one row are checked against a single key.
                    if (FastClickCheckerProxy.check(position + 10000)) {
                        return;
                    }
                    // 转化为青豆奖励，不强要求动画效果
                    showAwardLayout(item.award_times);
                }
            });
            mRvTaskList.setLayoutManager(new LinearLayoutManager(activity));
            mRvTaskList.setAdapter(mTaskAdapter);
        } else {
            mTaskAdapter.setDatas(taskListV2);
            mTaskAdapter.notifyDataSetChanged();
        }
    }


    /* for child */
    @BindView(R.id.task_ll_root)
    View mVTaskRoot;
    @BindView(R.id.task_iv_avator)
    ImageView mIv2Avator;
    @BindView(R.id.task_ll_child)
    View mVChild;
    @BindView(R.id.task_tv_child_name)
    TextView mTvChildName;
    @BindView(R.id.task_tv_qingdou)
    TextView mTvQingdou;
    /* for farther's farm */
    @BindView(R.id.task_v_farm)
    View mVFarm;
    @BindView(R.id.task_iv_farm)
    ImageView mIvFarm;
    @BindView(R.id.task_tv_farm)
    TextView mTvFarm;
    @BindView(R.id.task_tv_farm_qingdou_pending_reward)
    TextView mTvPendingRewardQingdou;
    /* for exchange */
    @BindView(R.id.task_v_change)
    View mVExChange;
    @BindView(R.id.task_iv_change)
    ImageView mIvExChange;
    @BindView(R.id.task_tv_change)
    TextView mTvExChange;
    @BindView(R.id.task_tv_change_task_can_exchange)
    TextView mTvCanExchange;
    /* for task manager */
    @BindView(R.id.task_v_manage_task)
    View mVManageTask;
    @BindView(R.id.task_tv_manage_task)
    TextView mTvManageTask;
    @BindView(R.id.task_tv_manage_task_desc)
    TextView mTvManageTaskDesc;
    /* for task record */
    @BindView(R.id.task_v_task_record)
    View mVTaskRecord;
    @BindView(R.id.task_tv_task_record)
    TextView mTvTaskRecord;
    @BindView(R.id.task_tv_task_record_desc)
    TextView mTvTaskRecordDesc;
    @BindView(R.id.task_rv_task_list)
    RecyclerView mRvTaskList;
    @BindView(R.id.task_v_task)
    View mVTask;
    @BindView(R.id.task_v_task_empty)
    View mVEmptyTask;
    @BindView(R.id.task_tv_task_add)
    View mVAddTask;
    /* for achievement */
    @BindView(R.id.task_v_achievement)
    View mVAchievement;
    @BindView(R.id.task_rv_achievement_list)
    RecyclerView mRvAchievement;
    /* for homework */
    @BindView(R.id.task_v_homework)
    View mVHomework;
    @BindView(R.id.task_rv_homework_list)
    RecyclerView mRvHomework;
    @BindView(R.id.task_v_achievement_empty)
    View mVEmptyAchievement;
    @BindView(R.id.task_tv_achievement_add)
    View mVAddAchievement;
    @BindView(R.id.task_v_homework_empty)
    View mVEmptyHomework;
    @BindView(R.id.task_tv_homework_add)
    TextView mTvAddHomework;
    /* for indicator */
    @BindView(R.id.task_v_indicator_task)
    View mVIndicatorTask;
    @BindView(R.id.task_tv_indicator_task)
    TextView mTvIndicatorTask;
    @BindView(R.id.task_iv_indicator_task)
    View mIvIndicatorTask;
    @BindView(R.id.task_v_indicator_achievement)
    View mVIndicatorAchievement;
    @BindView(R.id.task_tv_indicator_achievement)
    TextView mTvIndicatorAchievement;
    @BindView(R.id.task_iv_indicator_achievement)
    View mIvIndicatorAchievement;
    @BindView(R.id.task_v_indicator_homework)
    View mVIndicatorHomework;
    @BindView(R.id.task_tv_indicator_homework)
    TextView mTvIndicatorHomework;
    @BindView(R.id.task_iv_indicator_homework)
    View mIvIndicatorHomework;
    // 添加菜单
    @BindView(R.id.task_v_add)
    View mVAdd;
    @BindView(R.id.task_tv_add)
    TextView mTvAdd;
    /* 任务完成转化为青豆弹层 */
    @BindView(R.id.task_ll_award_qingdou_root)
    View mVAwardQingdouRoot;
    // 加在底部的lottie动画
    @BindView(R.id.task_lav_award_qingdou)
    LottieAnimationView mLavAwardQingdouAnimation;
    // 翻开的动画布局
    @BindView(R.id.task_ll_award_qingdou)
    View mVLlAwardQingdiu;
    // 奖励的青豆
    @BindView(R.id.task_tv_award_qingdou)
    TextView mTvAwardQingdou;
    // 知道了悬浮布局
    @BindView(R.id.task_tv_award_qingdou_rev)
    View mVAwardRevQingdou;

    /**
     * Mall address from the latest task response. It is empty or null until the first successful
     * fetch; until then the farm and exchange tiles show a toast instead of opening a screen.
     */
    private String mMallUrl;
    /**
     * Created on the first successful fetch and reused afterwards; the null checks elsewhere cover
     * the time before that.
     */
    private TaskV2Adapter mTaskAdapter;
    // 当前任务列表的响应
    private TaskResp mTaskResp;

    private void initViewBinder(View view) {
        mVTaskRoot = view.findViewById(R.id.task_ll_root);
        mIv2Avator = (ImageView) view.findViewById(R.id.task_iv_avator);
        mVChild = view.findViewById(R.id.task_ll_child);
        mTvChildName = (TextView) view.findViewById(R.id.task_tv_child_name);
        mTvQingdou = (TextView) view.findViewById(R.id.task_tv_qingdou);
        mVFarm = view.findViewById(R.id.task_v_farm);
        mIvFarm = (ImageView) view.findViewById(R.id.task_iv_farm);
        mTvFarm = (TextView) view.findViewById(R.id.task_tv_farm);
        mTvPendingRewardQingdou = (TextView) view.findViewById(R.id.task_tv_farm_qingdou_pending_reward);
        mVExChange = view.findViewById(R.id.task_v_change);
        mIvExChange = (ImageView) view.findViewById(R.id.task_iv_change);
        mTvExChange = (TextView) view.findViewById(R.id.task_tv_change);
        mTvCanExchange = (TextView) view.findViewById(R.id.task_tv_change_task_can_exchange);
        mVManageTask = view.findViewById(R.id.task_v_manage_task);
        mTvManageTask = (TextView) view.findViewById(R.id.task_tv_manage_task);
        mTvManageTaskDesc = (TextView) view.findViewById(R.id.task_tv_manage_task_desc);
        mVTaskRecord = view.findViewById(R.id.task_v_task_record);
        mTvTaskRecord = (TextView) view.findViewById(R.id.task_tv_task_record);
        mTvTaskRecordDesc = (TextView) view.findViewById(R.id.task_tv_task_record_desc);
        mRvTaskList = (RecyclerView) view.findViewById(R.id.task_rv_task_list);
        mVTask = view.findViewById(R.id.task_v_task);
        mVEmptyTask = view.findViewById(R.id.task_v_task_empty);
        mVAddTask = view.findViewById(R.id.task_tv_task_add);
        mVAchievement = view.findViewById(R.id.task_v_achievement);
        mRvAchievement = (RecyclerView) view.findViewById(R.id.task_rv_achievement_list);
        mVHomework = view.findViewById(R.id.task_v_homework);
        mRvHomework = (RecyclerView) view.findViewById(R.id.task_rv_homework_list);
        mVEmptyAchievement = view.findViewById(R.id.task_v_achievement_empty);
        mVAddAchievement = view.findViewById(R.id.task_tv_achievement_add);
        mVEmptyHomework = view.findViewById(R.id.task_v_homework_empty);
        mTvAddHomework = (TextView) view.findViewById(R.id.task_tv_homework_add);
        mVIndicatorTask = view.findViewById(R.id.task_v_indicator_task);
        mTvIndicatorTask = (TextView) view.findViewById(R.id.task_tv_indicator_task);
        mIvIndicatorTask = view.findViewById(R.id.task_iv_indicator_task);
        mVIndicatorAchievement = view.findViewById(R.id.task_v_indicator_achievement);
        mTvIndicatorAchievement = (TextView) view.findViewById(R.id.task_tv_indicator_achievement);
        mIvIndicatorAchievement = view.findViewById(R.id.task_iv_indicator_achievement);
        mVIndicatorHomework = view.findViewById(R.id.task_v_indicator_homework);
        mTvIndicatorHomework = (TextView) view.findViewById(R.id.task_tv_indicator_homework);
        mIvIndicatorHomework = view.findViewById(R.id.task_iv_indicator_homework);
        mVAdd = view.findViewById(R.id.task_v_add);
        mTvAdd = (TextView) view.findViewById(R.id.task_tv_add);
        /* for award */
        mVAwardQingdouRoot = view.findViewById(R.id.task_ll_award_qingdou_root);
        mLavAwardQingdouAnimation = (LottieAnimationView) view.findViewById(R.id.task_lav_award_qingdou);
        mVLlAwardQingdiu = view.findViewById(R.id.task_ll_award_qingdou);
        mTvAwardQingdou = (TextView) view.findViewById(R.id.task_tv_award_qingdou);
        mVAwardRevQingdou = view.findViewById(R.id.task_tv_award_qingdou_rev);

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views must be assigned before initViews runs and before registration, because both
        // initViews and the event handlers write to these fields.
        ButterKnife.bind(this, view);
        initViewBinder(view);
        // Registered here and unregistered in onDestroy, so the handlers receive main-thread
        // events for the whole span between the two calls.
        EventBusHelper.register(this);

        // initViews reads mPaddingTopForImmer, so any adjustPadding call must come before this
        // point; initViews also ends by selecting the task panel.
        initViews();

        // fetch datas
        fetchDatas(MyApp.hasLogin);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
    }

    /**
     * init child info
     */
    private void initChildInfo(User user, boolean success) {
        // On success with a null user, nothing changes. With a user, the header is filled from the
        // child UserManager currently holds, and it is left unchanged when there is no child. On
        // failure, both header texts show a placeholder and the two tile texts are reset.
        if (success) {
            // 避免外界设置错误值
            if (user == null) {
                return;
            }
            Child child = UserManager.getInstance().getChild();
            if (child == null) {
                return;
            }
            String title = UserManager.getInstance().getChildNickname(child);
            mTvChildName.setText(title);
            // Concatenating an empty string turns the numeric bean count into text.
            mTvQingdou.setText(child.qingdou + "");
            int headImageRes = UserManager.getInstance().getHeadRes(child.head_id);
            // The avatar is a drawable resource chosen by the child's head_id and loaded into the
            // header image through Glide.
            Glide.with(this).load(headImageRes).into(mIv2Avator);
        } else {
            // unknow
            mTvChildName.setText("获取中");
            mTvQingdou.setText("获取中");
            mTvPendingRewardQingdou.setText("完成目标收获青豆");
            mTvCanExchange.setText("完成目标兑换奖励");
        }
    }

    /**
     * 初始化孩子相关信息，用户头像、青豆个数、青豆工坊待收获的个数、可兑换的数量，都要初始化
     */
    private void initChild() {
        // Logged in, the header is filled asynchronously from UserManager's callback; logged out,
        // placeholders and the default avatar are set right away.
        if (MyApp.hasLogin) {
            UserManager.getInstance().getUser(new OnRequestListener<User>() {
                @Override
                public void onSuccess(User result) {
                    initChildInfo(result, true);
                }

                @Override
                public void onFailure(String msg) {
                    initChildInfo(null, false);
                }
            });
        } else {
            // not logged in
            mTvChildName.setText("请登录");
            mTvQingdou.setText("请登录");
            mTvPendingRewardQingdou.setText("完成目标收获青豆");
            mTvCanExchange.setText("完成目标兑换奖励");
            Glide.with(this).load(R.drawable.me_icon_top_avatar).into(mIv2Avator);
        }
    }

    /**
     * adjust item rect
     */
    private void adjustRect() {
        // container width
        float homeWidth = ScreenUtilsKt.screenWidth(this) - ScreenUtil.dp2px(48);
        // Two tiles share each row. Example: if screenWidth returns 1080 and dp2px(48) returns
        // 144, homeWidth is 936 and itemWidth is 468.
        int itemWidth = (int) (homeWidth / 2.0f);
        int oriItemWidth = 656;
        int oriItemHeight = 320;
        // Scales the height by the fixed 320-to-656 ratio, multiplying by 1.0f first so the
        // division is done in float. With itemWidth 468 this gives 228.29, truncated to 228; the
        // steps below then give a top of 45, a left of 45 and a bottom of 136.
        int newItemHeight = (int) (itemWidth * 1.0f * oriItemHeight / oriItemWidth);
        // top
        int newTopHeight = (int) (newItemHeight * 0.2f);
        // left
        int newLeftWidth = (int) (itemWidth * 0.0976f);
        // bottom
        int newBottomHeight = (int) (newItemHeight * 0.6f);
        // All four tiles get the same height. Each title is then offset by the top margin and each
        // description by the larger bottom margin, all with the same left margin.
        ViewUtils.INSTANCE.newHeight(mVFarm, newItemHeight);
        ViewUtils.INSTANCE.newHeight(mVExChange, newItemHeight);
        ViewUtils.INSTANCE.newHeight(mVManageTask, newItemHeight);
        ViewUtils.INSTANCE.newHeight(mVTaskRecord, newItemHeight);
        // margin topAndLeft
        ViewUtils.INSTANCE.marginTopAndLeft(mTvFarm, newTopHeight, newLeftWidth);
        ViewUtils.INSTANCE.marginTopAndLeft(mTvPendingRewardQingdou, newBottomHeight, newLeftWidth);
        ViewUtils.INSTANCE.marginTopAndLeft(mTvExChange, newTopHeight, newLeftWidth);
        ViewUtils.INSTANCE.marginTopAndLeft(mTvCanExchange, newBottomHeight, newLeftWidth);
        ViewUtils.INSTANCE.marginTopAndLeft(mTvManageTask, newTopHeight, newLeftWidth);
        ViewUtils.INSTANCE.marginTopAndLeft(mTvManageTaskDesc, newBottomHeight, newLeftWidth);
        ViewUtils.INSTANCE.marginTopAndLeft(mTvTaskRecord, newTopHeight, newLeftWidth);
        ViewUtils.INSTANCE.marginTopAndLeft(mTvTaskRecordDesc, newBottomHeight, newLeftWidth);
    }

    /**
     * Shows the cached pending count only when it is positive; zero, a negative value or no cached
     * response all fall back to the default prompt. Example: pending 12 gives the message with 12.
     * The exchange text is the same in every branch.
     */
    private void initPendingRewardQingdouAndCanExchangeRewardInfo() {
        if (mTaskResp != null) {
            // farm
            if (mTaskResp.wait_to_get_qingdou > 0) {
                mTvPendingRewardQingdou.setText("您有" + mTaskResp.wait_to_get_qingdou + "青豆待收取~");
            } else {
                mTvPendingRewardQingdou.setText("完成目标收获青豆");
            }
            // change
            mTvCanExchange.setText("完成目标兑换奖励");
        } else {
            mTvPendingRewardQingdou.setText("完成目标收获青豆");
            mTvCanExchange.setText("完成目标兑换奖励");
        }

    }

    private void initViews() {
        // Only a positive value changes the padding, and the root keeps its own left, right and
        // bottom padding.
        if (mPaddingTopForImmer > 0) {
            // set up padding
            mVTaskRoot.setPadding(mVTaskRoot.getPaddingLeft(), mPaddingTopForImmer, mVTaskRoot.getPaddingRight(), mVTaskRoot.getPaddingBottom());
        }
        // change rect
        adjustRect();
        // init awardLayout
        initAwardLayout();
        // farther farm 点击
        mIvFarm.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (FastClickCheckerProxy.check(view, 500L)) {
                    return;
                }
                // Each entry point repeats the same login gate: it shows a toast, opens
                // AccountLoginActivity and stops.
                if (!MyApp.hasLogin) {
                    ToastUtil.showToast(getActivity(), "请先登录");
                    Intent intent = new Intent(getActivity(), AccountLoginActivity.class);
                    startActivity(intent);
                    return;
                }
                // 当mall 地址为空
                // jump to factory
                if (TextUtils.isEmpty(mMallUrl)) {
                    // Before the first successful fetch, mMallUrl is empty, so the tile only shows
                    // a toast; afterwards the address is passed to QingdouFactoryActivity as
                    // mall_url.
                    ToastUtil.toastCS("缺少关键数据", false);
                    return;
                }
                Intent intent = new Intent(getActivity(), QingdouFactoryActivity.class);
                intent.putExtra("mall_url", mMallUrl);
                startActivity(intent);
            }
        });
        // 添加长按事件，由于进入的，为青豆加工厂，因此这里添加备用
        mIvFarm.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The long press opens task management directly, with no fast-click or login
                // check.
                Intent intent = new Intent(getActivity(), TaskManageActivity.class);
                startActivity(intent);
                return true;
            }
        });
        // 兑换点击事件
        mIvExChange.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (FastClickCheckerProxy.check(view, 500L)) {
                    return;
                }
                if (!MyApp.hasLogin) {
                    ToastUtil.showToast(getActivity(), "请先登录");
                    Intent intent = new Intent(getActivity(), AccountLoginActivity.class);
                    startActivity(intent);
                    return;
                }
                // Follows the same empty-address rule as the farm tile; the address then goes to
                // WebViewActivity under url.
                if (TextUtils.isEmpty(mMallUrl)) {
                    ToastUtil.toastCS("缺少关键数据", false);
                    return;
                }
                Intent intent = new Intent(getActivity(), WebViewActivity.class);
                intent.putExtra("url", mMallUrl);
                startActivity(intent);
            }
        });
        // 任务管理点击事件
        mVManageTask.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (FastClickCheckerProxy.check(view, 500L)) {
                    return;
                }
                if (!MyApp.hasLogin) {
                    ToastUtil.showToast(getActivity(), "请先登录");
                    Intent intent = new Intent(getActivity(), AccountLoginActivity.class);
                    startActivity(intent);
                    return;
                }
                Intent intent = new Intent(getActivity(), TaskManageActivity.class);
                startActivity(intent);
            }
        });
        // 任务流水
        mVTaskRecord.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (FastClickCheckerProxy.check(view, 500L)) {
                    return;
                }
                if (!MyApp.hasLogin) {
                    ToastUtil.showToast(getActivity(), "请先登录");
                    Intent intent = new Intent(getActivity(), AccountLoginActivity.class);
                    startActivity(intent);
                    return;
                }
                Intent intent = new Intent(getActivity(), TaskRecordActivity.class);
                startActivity(intent);
            }
        });
        // 用户头像点击事件
        mIv2Avator.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (FastClickCheckerProxy.check(view)) {
                    return;
                }
                if (!MyApp.hasLogin) {
                    ToastUtil.showToast(getActivity(), "请先登录");
                    Intent intent = new Intent(getActivity(), AccountLoginActivity.class);
                    startActivity(intent);
                    return;
                }
                // The chooser opens only once UserManager holds a child; before the user request
                // finishes, a toast asks the user to retry.
                if (null == UserManager.getInstance().getChild()) {
                    ToastUtil.toastCS("正在获取孩子信息,请稍后再试", false);
                    return;
                }
                Intent intent = new Intent(getActivity(), ChooseChildActivity.class);
                startActivity(intent);
            }
        });
        // 孩子的信息区域点击事件，点击会跳转到孩子选择界面
        mVChild.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Delegating to the avatar's click runs its fast-click, login and child checks, so
                // both areas behave alike.
                mIv2Avator.performClick();
            }
        });
        // 添加菜单
        mTvAdd.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (FastClickCheckerProxy.check(view)) {
                    return;
                }
                // 添加任务处理
                addTaskOrAchievement();
            }
        });
        // 任务列表中的添加菜单
        mVAddTask.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                if (FastClickCheckerProxy.check(v)) {
                    return;
                }
                // 添加任务处理
                addTaskOrAchievement();
            }
        });
        // Runs after every listener is attached, setting the initial tab state and the add-menu
        // label.
        onTaskSelected();
    }

    private void addTaskOrAchievement() {
        // Both add menus open the same screen, whichever panel is shown.
        startActivity(new Intent(getActivity(), AddTaskHomeActivity.class));
    }

    /**
     * Lets code outside the fragment know whether the award overlay is currently shown.
     */
    public boolean isShowAwardLayout() {
        return mIsShowAwardLayout;
    }

    private void initAwardLayout() {
        if (mPaddingTopForImmer > 0) {
            // set up padding
            mVTaskRoot.setPadding(mVTaskRoot.getPaddingLeft(), mPaddingTopForImmer, mVTaskRoot.getPaddingRight(), mVTaskRoot.getPaddingBottom());
            // The overlay root gets the same top offset as the page root, so its content lines up
            // with the page beneath it.
            mVAwardQingdouRoot.setPadding(mVAwardQingdouRoot.getPaddingLeft(), mPaddingTopForImmer, mVAwardQingdouRoot.getPaddingRight(), mVAwardQingdouRoot.getPaddingBottom());
        }
        // 拦截点击事件，防止其他事件
        mVAwardQingdouRoot.setOnClickListener(new View.OnClickListener() {

            // An empty listener makes the overlay consume taps, so views beneath it receive none
            // while it is shown.
            @Override
            public void onClick(View v) {
            }
        });
        // config width
        int actionWidth = ScreenUtilsKt.screenWidth(this);
        // The animation view's height is set to the full screen width.
        ViewUtils.INSTANCE.newHeight(mLavAwardQingdouAnimation, actionWidth);
        // top height
        int topHeight = (int) (textHeight(mTvAwardQingdou.getPaint()) + ScreenUtil.dp2px(8));
        // The text height plus 8 dp is applied as a negative top margin. Example: font metrics top
        // -40 and bottom 10 give 50, and with dp2px(8) returning 24 the margin is -74.
        ViewUtils.INSTANCE.marginTop(mVLlAwardQingdiu, -topHeight);
        // 正处于展示动画中
        mVAwardRevQingdou.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (FastClickCheckerProxy.check(view)) {
                    return;
                }
                // 切回静态图片
                mInRepeatMode = false;
                // Clearing repeat mode before jumping to 0.6875 lets playback run past 0.75 to the
                // end, where onAnimationEnd hides the overlay; the flip layout is hidden at once.
                mLavAwardQingdouAnimation.setProgress(0.6875f);
                mVLlAwardQingdiu.setVisibility(View.GONE);
            }
        });
        // 添加监听事件
        mInRepeatMode = true;
        // On each frame while repeat mode is on, progress above 0.75 is set back to 0.6875, so the
        // stretch between those values loops; that stretch is 0.0625 of the whole animation.
        mLavAwardQingdouAnimation.addAnimatorUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (null == mLavAwardQingdouAnimation) {
                    return;
                }
                // Progress is read from the view itself, not from the animator passed in.
                float animatedValue = mLavAwardQingdouAnimation.getProgress();
                if (mInRepeatMode) {
                    // 当前正位于监听重复模式
                    if (animatedValue > 0.75f) {
                        mLavAwardQingdouAnimation.setProgress(0.6875f);
                    }
                }
            }
        });
        // 添加动画取消监听
        mLavAwardQingdouAnimation.addAnimatorListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                // 动画执行完成，直接将当前布局隐藏
                hideAwardLayout();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Ending and cancelling both hide the overlay, so it cannot stay on screen once
                // playback stops.
                hideAwardLayout();
            }
        });
        // 直接设置lottie的Animation即可
        mLavAwardQingdouAnimation.setAnimation("lottie_award_qingdou.json");
    }

    private void showAwardLayout(int count) {
        // Repeat mode is set again on every show because the dismiss tap cleared it, and the flip
        // layout is made visible again because that tap hid it. Example: count 3 shows the award
        // text ending in +3.
        mInRepeatMode = true;
        mIsShowAwardLayout = true;
        mTvAwardQingdou.setText("奖励青豆 +" + count);
        mVLlAwardQingdiu.setVisibility(View.VISIBLE);
        mVAwardQingdouRoot.setVisibility(View.VISIBLE);
        mLavAwardQingdouAnimation.playAnimation();
    }

    private void hideAwardLayout() {
        // Only the root is hidden; the flip layout's visibility is restored by the next
        // showAwardLayout.
        mIsShowAwardLayout = false;
        mVAwardQingdouRoot.setVisibility(View.GONE);
    }

    private float textHeight(Paint p) {
        Paint.FontMetrics fm = p.getFontMetrics();
        // Returns the full line extent from the top to the bottom of the font metrics; top is
        // negative, so the difference is positive. Example: top -40 and bottom 10 give 50.
        return fm.bottom - fm.top;
    }
}
