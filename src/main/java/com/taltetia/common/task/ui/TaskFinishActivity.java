/*
 * Collects how a task went and submits it. The task id, start time and accumulated minutes arrive
 * as intent extras. The task's counters and its selectable behaviour items are then loaded from
 * the server. The user picks items, types a note and taps either the failed or the complete
 * button. Submission sums the ratios of the selected items and posts the result; on success it
 * posts a TaskChangedEvent and closes the screen.
 */
package com.taltetia.common.task.ui;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.fenledex.jj.util.ScreenUtil;
import com.fenledex.jj.util.ToastUtil;
import com.taltetia.common.task.adapter.TaskCommentAdapter;
import com.taltetia.common.task.bean.TaskComment;
import com.taltetia.common.task.bean.TaskFinishDetail;
import com.taltetia.common.task.ev.TaskChangedEvent;
import com.taltetia.common.task.utils.TaskStateManager;
import com.taltetia.kt.utils.ViewUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 填写任务完成情况界面
 */
public class TaskFinishActivity extends BaseActivityAdapter {
    @BindView(R.id.task_finish_toolbar_iv_back)
    View mVBack;

    /**
     * Each statistic has a container View, given a square height in initBtns, and a TextView
     * filled by initTaskDetail.
     */
    @BindView(R.id.task_finish_v_task_finish_count)
    View mVTaskFinishCount;
    @BindView(R.id.task_finish_tv_task_finish_count)
    TextView mTvTaskFinishCount;

    @BindView(R.id.task_finish_v_task_continue_finish_count)
    View mVTaskContinueFinishCount;
    @BindView(R.id.task_finish_tv_task_continue_finish_count)
    TextView mTvTaskContinueFinishCount;

    @BindView(R.id.task_finish_v_task_award_qingdou_count)
    View mVTaskAwardQingdouCount;
    @BindView(R.id.task_finish_tv_task_award_qingdou_count)
    TextView mTvTaskAwardQingdouCount;

    /**
     * Free-text note, trimmed and sent as the "text" parameter on submit.
     */
    @BindView(R.id.task_finish_et_desc)
    EditText mEtDesc;

    /**
     * Shows the behaviour items in a grid; its adapter is attached only after the detail request
     * succeeds.
     */
    @BindView(R.id.task_finish_rv_task_info)
    RecyclerView mRvTaskInfo;

    @BindView(R.id.task_finish_tv_task_failed)
    TextView mTvTaskFailed;

    @BindView(R.id.task_finish_tv_task_complete)
    TextView mTvTaskComplete;

    @BindView(R.id.task_finish_et_award)
    EditText mEtAward;

    /**
     * Created lazily by initTaskCommentList. It stays null if the detail request fails or the
     * response has no behavior, in which case commit submits a ratio of 0.
     */
    private TaskCommentAdapter mTaskCommentAdapter;
    /**
     * Read from the "task_id" extra and 0 when absent; used both to fetch the detail and as the
     * submitted "id".
     */
    private int mTaskId;

    //任务完成累计时长(分钟)
    private int done_minutes;
    /**
     * Value of the "start_time" extra. It is only submitted when greater than 0, so the default 0
     * means the parameter is left out.
     */
    private long start_time;

    @Override
    protected void initViewBinder() {
        // Looks up every field directly by the same id given in its @BindView annotation.
        mVBack = findViewById(R.id.task_finish_toolbar_iv_back);
        mVTaskFinishCount = findViewById(R.id.task_finish_v_task_finish_count);
        mTvTaskFinishCount = findViewById(R.id.task_finish_tv_task_finish_count);
        mVTaskContinueFinishCount = findViewById(R.id.task_finish_v_task_continue_finish_count);
        mTvTaskContinueFinishCount = findViewById(R.id.task_finish_tv_task_continue_finish_count);
        mVTaskAwardQingdouCount = findViewById(R.id.task_finish_v_task_award_qingdou_count);
        mTvTaskAwardQingdouCount = findViewById(R.id.task_finish_tv_task_award_qingdou_count);
        mEtDesc = findViewById(R.id.task_finish_et_desc);
        mRvTaskInfo = findViewById(R.id.task_finish_rv_task_info);
        mTvTaskFailed = findViewById(R.id.task_finish_tv_task_failed);
        mTvTaskComplete = findViewById(R.id.task_finish_tv_task_complete);
        mEtAward = findViewById(R.id.task_finish_et_award);
    }

    @Override
    protected void initView() {
        // initDatas must run before fetchTaskDetail, which reads mTaskId. initBtns wires the
        // buttons before any response arrives, so an early tap reaches commit with no adapter yet.
        initImmersionBar();
        initDatas();
        initBtns();
        fetchTaskDetail();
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
        // Missing extras fall back to 0, which commit treats as not provided for the two time
        // values.
        mTaskId = getIntent().getIntExtra("task_id", 0);
        done_minutes = getIntent().getIntExtra("done_minutes", 0);
        start_time = getIntent().getLongExtra("start_time", 0);
    }

    private void initBtns() {
        mVBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Both action buttons get rounded rectangle backgrounds with corner 22, differing only in
        // fill colour.
        Drawable failedTaskDrawable = DrawableFactory.rectangle()
                .corner(22)
                .solid(Color.parseColor("#FFFE5656"))
                .build();
        mTvTaskFailed.setBackground(failedTaskDrawable);

        Drawable completeTaskDrawable = DrawableFactory.rectangle()
                .corner(22)
                .solid(Color.parseColor("#FF0BC3F2"))
                .build();
        mTvTaskComplete.setBackground(completeTaskDrawable);

        //三个统计View高度设为与宽度相等
        int padding = ScreenUtil.dp2px(16);
        // Screen width minus three 16dp paddings, split three ways. For example, 1080px at 3x
        // density gives (1080 − 3×48) / 3 = 312, truncated by the int cast, and used as each
        // container's height.
        float ww = ((float) (ScreenUtil.getScreenWidth() - padding * 3)) / 3;
        int w = (int) ww;
        ViewUtils.INSTANCE.newHeight(mVTaskFinishCount, w);
        ViewUtils.INSTANCE.newHeight(mVTaskContinueFinishCount, w);
        ViewUtils.INSTANCE.newHeight(mVTaskAwardQingdouCount, w);

        mTvTaskFailed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A true result from the fast-click checker with 500L returns early, so commit is
                // not called again for this tap.
                if (FastClickCheckerProxy.check(v, 500L)) {
                    return;
                }
                // false becomes status 2 in commit.
                commit(false);
            }
        });

        mTvTaskComplete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickCheckerProxy.check(v, 500L)) {
                    return;
                }
                // true becomes status 1 in commit.
                commit(true);
            }
        });
    }

    /**
     * Applies data and selection mode to the grid. The first call builds the adapter and a
     * three-column GridLayoutManager; later calls reuse the adapter and refresh it with
     * notifyDataSetChanged.
     */
    private void initTaskCommentList(List<TaskComment> taskComments, boolean singleChoiceMode) {
        if (mTaskCommentAdapter == null) {
            mTaskCommentAdapter = new TaskCommentAdapter();
            if (singleChoiceMode) {
                mTaskCommentAdapter.singleChoice();
            } else {
                mTaskCommentAdapter.multiChoice();
            }
            mTaskCommentAdapter.setDatas(taskComments);

            mRvTaskInfo.setLayoutManager(new GridLayoutManager(this, 3));
            mRvTaskInfo.setAdapter(mTaskCommentAdapter);
        } else {
            mTaskCommentAdapter.setDatas(taskComments);
            if (singleChoiceMode) {
                mTaskCommentAdapter.singleChoice();
            } else {
                mTaskCommentAdapter.multiChoice();
            }
            mTaskCommentAdapter.notifyDataSetChanged();
        }
    }

    private void fetchTaskDetail() {
        // The request runs on the io scheduler and delivers on the main thread, because
        // initTaskDetail writes to views.
        HttpManagerNew.getInstance()
                .getHttpService()
                .taskDetail(mTaskId)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber<TaskFinishDetail>() {
                    @Override
                    protected void error(Throwable t) {
                        // On failure no adapter is created and the counters keep their layout
                        // text.
                        ToastUtil.toastCS("获取任务信息失败!", false);
                    }

                    @Override
                    protected void success(TaskFinishDetail taskDetail) {
                        initTaskDetail(taskDetail);
                    }
                });
    }

    /**
     * Turns the response into TaskComment rows and fills the three counters; a null response
     * changes nothing.
     */
    private void initTaskDetail(TaskFinishDetail taskDetail) {
        if (taskDetail == null) {
            return;
        }

        // Without behavior the list is left as it was, but the counters below are still set.
        if (taskDetail.behavior != null) {
            List<TaskFinishDetail.Item> items = taskDetail.behavior.items;
            List<TaskComment> comments = new ArrayList<>();
            // A null or empty items list yields an empty comment list, which still creates or
            // clears the adapter.
            if (items != null && items.size() > 0) {
                for (TaskFinishDetail.Item item : items) {
                    TaskComment comment = new TaskComment();
                    // Only name and ratio are copied; ratio is what commit later sums.
                    comment.name = item.name;
                    comment.ratio = item.ratio;
                    comments.add(comment);
                }
            }
            // behavior.singleChoice() decides whether the adapter allows one pick or several.
            initTaskCommentList(comments, taskDetail.behavior.singleChoice());
        }

        // Integer.toString is needed because setText(int) would treat the number as a string
        // resource id.
        mTvTaskFinishCount.setText(Integer.toString(taskDetail.done_total_days));
        mTvTaskContinueFinishCount.setText(Integer.toString(taskDetail.done_duration_days));
        mTvTaskAwardQingdouCount.setText(Integer.toString(taskDetail.done_total_qingdou));
    }

    /**
     * Builds the submission from status (1 complete, 2 failed), the summed ratio of selected items
     * and the trimmed note. The two time values are added only when positive.
     */
    private void commit(boolean complete) {
        // With no adapter yet (detail not loaded), the selection is empty.
        List<TaskComment> taskComments = mTaskCommentAdapter == null
                ? new ArrayList<TaskComment>()
                : mTaskCommentAdapter.getSelectedComments();
        float ratio = 0;
        if (taskComments.size() > 0) {
            // For example, selected ratios 0.5 and 0.25 give 0.75, sent as "0.75"; with nothing
            // selected "0.0" is sent.
            for (TaskComment comment : taskComments) {
                ratio += comment.ratio;
            }
        }

        String comment = mEtDesc.getText().toString().trim();
        String content = mEtAward.getText().toString().trim();
        String qingdou = mEtAward.getText().toString().trim();
        int state = complete ? 1 : 2;

        Map<String, String> params = new HashMap<>();
        params.put("id", Integer.toString(mTaskId));
        params.put("text", comment);
        params.put("ratio", Float.toString(ratio));
        params.put("status", Integer.toString(state));
        // Both extras default to 0, so these keys appear only when the launching screen supplied a
        // positive value.
        if (start_time > 0) {
            params.put("start_time", Long.toString(start_time));
        }
        if (done_minutes > 0) {
            params.put("done_minutes", Integer.toString(done_minutes));
        }
        HttpManagerNew.getInstance()
                .getHttpService()
                .finishTask(params)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber<Object>() {
                    @Override
                    protected void error(Throwable t) {
                        // The screen stays open on failure, so the user can submit again.
                        ToastUtil.toastCS("提交失败:" + ExceptionUtil.getMessageFromExceptionSafely(t), false);
                    }

                    @Override
                    protected void success(Object o) {
                        ToastUtil.toastCS("提交成功!", true);

                        // Runs after either button, since the chosen status is not checked here.
                        TaskStateManager.getInstance().taskComplete(mTaskId);

                        TaskChangedEvent ev = new TaskChangedEvent();
                        // The event is posted with requestFromNetwork set to true before finish()
                        // closes the screen.
                        ev.requestFromNetwork = true;
                        EventBusHelper.post(ev);
                        finish();
                    }
                });
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_task_finish;
    }
}
