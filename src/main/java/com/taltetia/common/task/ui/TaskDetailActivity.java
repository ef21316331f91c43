/*
 * Shows the statistics of a single task. The id comes from the launching Intent and the detail is
 * requested from the server once, when the views are set up. A successful response fills eight
 * text views, and a null body shows a placeholder in every field. A failed request shows only a
 * toast and leaves the layout's default texts in place.
 */
package com.taltetia.common.task.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.fenledex.jj.R;
import com.fenledex.jj.base.BaseActivityAdapter;
import com.fenledex.jj.base.CommonSubscriber;
import com.fenledex.jj.helper.httphelper.http.HttpManagerNew;
import com.fenledex.jj.newutils.ExceptionUtil;
import com.fenledex.jj.util.ToastUtil;
import com.taltetia.common.task.bean.TaskMoreDetail;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class TaskDetailActivity extends BaseActivityAdapter {
    @BindView(R.id.task_detail_toolbar_iv_back)
    View mVBack;
    @BindView(R.id.task_detail_tv_task_name)
    TextView mTvTaskName;
    @BindView(R.id.task_detail_tv_task_desc)
    TextView mTvDesc;
    @BindView(R.id.task_detail_tv_task_created_at)
    TextView mTvCreatedAt;
    @BindView(R.id.task_detail_tv_task_qingdou_count)
    TextView mTvQingdouCount;
    @BindView(R.id.task_detail_tv_task_completed_count)
    TextView mTvTaskCompletedCount;
    @BindView(R.id.task_detail_tv_task_failed_count)
    TextView mTvTaskFailedCount;
    @BindView(R.id.task_detail_tv_focus_all)
    TextView mTvFocusAll;
    @BindView(R.id.task_detail_tv_focus_today)
    TextView mTvFocusToday;

    /**
     * Read from the "task_id" extra that TargetTaskFragment puts in the Intent; it is 0 when the
     * extra is absent, and that 0 is still sent to the server.
     */
    private int mTaskId;

    @Override
    protected void initViewBinder() {
        mVBack = findViewById(R.id.task_detail_toolbar_iv_back);
        mTvTaskName = findViewById(R.id.task_detail_tv_task_name);
        mTvDesc = findViewById(R.id.task_detail_tv_task_desc);
        mTvCreatedAt = findViewById(R.id.task_detail_tv_task_created_at);
        mTvQingdouCount = findViewById(R.id.task_detail_tv_task_qingdou_count);
        mTvTaskCompletedCount =
                findViewById(R.id.task_detail_tv_task_completed_count);
        mTvTaskFailedCount = findViewById(R.id.task_detail_tv_task_failed_count);
        mTvFocusAll = findViewById(R.id.task_detail_tv_focus_all);
        mTvFocusToday = findViewById(R.id.task_detail_tv_focus_today);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_task_detail;
    }

    @Override
    protected void initView() {
        // initDatas must run before fetchTaskDetail, which sends mTaskId; the back button is wired
        // before the request so it works while the request is pending.
        initImmersionBar();
        initDatas();
        initViews();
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

    private void initViews() {
        mVBack.setOnClickListener(
                new View.OnClickListener(){
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                }
        );
    }

    private void initDatas() {
        mTaskId = getIntent().getIntExtra("task_id", 0);
    }

    private void fetchTaskDetail() {
        HttpManagerNew.getInstance()
                .getHttpService()
                .taskMoreDetail(mTaskId)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber<TaskMoreDetail>() {
                    @Override
                    protected void error(Throwable e) {
                        // Nothing is retried on failure, and the text views keep whatever the
                        // layout shows.
                        ToastUtil.toastCS("获取目标详情失败:" + ExceptionUtil.getMessageFromExceptionSafely(e), false);
                    }

                    @Override
                    protected void success(TaskMoreDetail o) {
                        initTaskDetail(o);
                    }
                });
    }

    /**
     * Every field is written in both branches, so no view keeps a stale layout value once a
     * success response arrives, even one without a body.
     */
    private void initTaskDetail(TaskMoreDetail detail) {
        if (detail != null) {
            mTvTaskName.setText(detail.name);
            mTvCreatedAt.setText(detail.addtime);
            mTvDesc.setText(detail.des);
            mTvFocusToday.setText(detail.done_today_minutes);
            mTvFocusAll.setText(detail.done_total_minutes);
            mTvQingdouCount.setText(detail.done_total_qingdou);
            mTvTaskCompletedCount.setText(detail.done_total_days);
            mTvTaskFailedCount.setText(detail.done_failed_days);
        } else {
            mTvTaskName.setText("未知");
            mTvCreatedAt.setText("未知");
            mTvDesc.setText("未知");
            mTvFocusToday.setText("未知");
            mTvFocusAll.setText("未知");
            mTvQingdouCount.setText("未知");
            mTvTaskCompletedCount.setText("未知");
            mTvTaskFailedCount.setText("未知");
        }
    }
}
