/*
 * Shows one page-loaded list of tasks, either the normal tasks or the deleted ones, and lets the
 * user open, edit, delete or restart them. A pull to refresh or a scroll to load more calls
 * fetchDatas, which asks the server for one page and hands the result to initRecords, which builds
 * the adapter on first use and then replaces or appends rows. Delete and restart first call the
 * server, then drop the row and post an event. EventBus handlers reload or patch the list when
 * tasks change elsewhere, and each handler first posts a TaskChangedEvent asking for a network
 * reload.
 */
package com.taltetia.common.task.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenledex.jj.R;
import com.fenledex.jj.base.CommonSubscriber;
import com.fenledex.jj.dict_en.util.ListUtils;
import com.fenledex.jj.generic.GenericAdapter;
import com.fenledex.jj.helper.httphelper.http.HttpManagerNew;
import com.fenledex.jj.interf.OnItemClickListener;
import com.fenledex.jj.newutils.ExceptionUtil;
import com.fenledex.jj.remedial.util.EventBusHelper;
import com.fenledex.jj.util.FastClickCheckerProxy;
import com.fenledex.jj.util.Logger;
import com.fenledex.jj.util.ToastUtil;
import com.taltetia.common.task.adapter.DeletedTaskAdapter;
import com.taltetia.common.task.adapter.NormalTaskAdapter;
import com.taltetia.common.task.bean.Task;
import com.taltetia.common.task.ev.AddTemplateTaskEvent;
import com.taltetia.common.task.ev.TaskChangedEvent;
import com.taltetia.common.task.ev.TaskDeletedEvent;
import com.taltetia.common.task.ev.TaskReAddEvent;
import com.taltetia.common.task.ev.TaskUpdatedEvent;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * A no-argument constructor is kept, and the list type is set afterwards through taskListType
 * rather than through arguments.
 */
public class TargetTaskFragment extends Fragment {
    @BindView(R.id.target_task_refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.target_task_rv_records)
    RecyclerView mRvRecords;
    @BindView(R.id.target_task_v_no_record)
    View mVNoRecord;

    private GenericAdapter<Task> mAdapter;
    /**
     * Chooses the request scope, the adapter class and which events get a response; with the
     * default false the fragment acts as the deleted-task list.
     */
    private boolean mNormalTaskList = false;
    /**
     * The next page to request, counted from 1; a refresh resets it and each non-empty page moves
     * it on by one.
     */
    private int mCurrentPage = 1;

    /**
     * Must be called before the first response arrives, because initRecords builds the adapter
     * only once and never swaps its class afterwards.
     */
    public void taskListType(boolean normalTask) {
        mNormalTaskList = normalTask;
    }

    public TargetTaskFragment() {}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_target_task, container, false);
    }

    /**
     * Fills the same three fields that ButterKnife bound just before, using the same view ids.
     */
    private void initViewBinder(View itemView) {
        mRefreshLayout = itemView.findViewById(R.id.target_task_refreshLayout);
        mRvRecords = itemView.findViewById(R.id.target_task_rv_records);
        mVNoRecord = itemView.findViewById(R.id.target_task_v_no_record);
    }

    @Override
    public void onViewCreated(View itemView, Bundle savedInstanceState) {
        super.onViewCreated(itemView, savedInstanceState);
        ButterKnife.bind(this, itemView);
        initViewBinder(itemView);
        // Registered here and unregistered in onDestroy, so the @Subscribe handlers below can run
        // while the fragment exists, even without a view.
        EventBusHelper.register(this);
        init();
    }

    private void init() {
        initDatas();
        initViews();
        if (mRefreshLayout != null) {
            // With a zero delay the layout starts refreshing at once, which calls onRefresh and so
            // loads the first page.
            mRefreshLayout.autoRefresh(0);
        }
    }

    private void initDatas() {}

    private void initViews() {
        initRefreshLayout();
    }

    private void initRefreshLayout() {
        mRefreshLayout.setEnableLoadmore(true);
        mRefreshLayout.setEnableHeaderTranslationContent(false);
        // Content is blocked during a load or a refresh, so rows can't be clicked while the
        // adapter's list is being replaced or extended.
        mRefreshLayout.setDisableContentWhenLoading(true);
        mRefreshLayout.setDisableContentWhenRefresh(true);
        mRefreshLayout.setEnableOverScrollBounce(false);
        MaterialHeader header = new MaterialHeader(getActivity());
        header.setShowBezierWave(false);
        header.setColorSchemeColors(Color.RED, Color.GREEN, Color.BLUE);
        mRefreshLayout.setRefreshHeader(header);
        mRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                fetchDatas(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Turns loading more back on, since an empty load-more page switches it off in
                // initRecords.
                mRefreshLayout.setEnableLoadmore(true);
                fetchDatas(true);
            }
        });
    }

    /**
     * Example: a refresh requests page 1, and a non-empty reply moves mCurrentPage to 2, so the
     * next load-more asks for page 2; an empty reply leaves the page where it was.
     */
    private void fetchDatas(final boolean refresh) {
        if (refresh) {
            mCurrentPage = 1;
        }
        // 1: normal tasks, 3: deleted tasks
        int scope = mNormalTaskList ? 1 : 3;
        HttpManagerNew.getInstance()
                .getHttpService()
                .manageGoal(scope, mCurrentPage)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new CommonSubscriber<List<Task>>() {
                            @Override
                            protected void error(Throwable e) {
                                // A failure only shows a toast and ends the spinner; the list and
                                // the page counter stay unchanged.
                                ToastUtil.toast(
                                        "获取记录失败:" + ExceptionUtil.getMessageFromExceptionSafely(e));
                                stopRefresh();
                            }

                            @Override
                            protected void success(List<Task> tasks) {
                                // The response can arrive after the view has been destroyed; rows
                                // and spinners are not touched then.
                                if (getView() == null) {
                                    return;
                                }
                                if (ListUtils.isNotEmpty(tasks)) {
                                    mCurrentPage++;
                                }
                                initRecords(tasks, refresh);
                                stopRefresh();
                            }
                        });
    }

    /**
     * Ends whichever indicator is running, so the same call serves both refresh and load-more, on
     * success as well as on error.
     */
    private void stopRefresh() {
        if (mRefreshLayout != null) {
            if (mRefreshLayout.isRefreshing()) {
                mRefreshLayout.finishRefresh();
            }
            if (mRefreshLayout.isLoading()) {
                mRefreshLayout.finishLoadmore();
            }
        }
    }

    /**
     * The refresh flag decides between replacing the rows and appending them; the adapter is
     * created on the first successful response, whichever kind it was.
     */
    private void initRecords(List<Task> records, boolean refresh) {
        // The empty view appears only when a refresh returns nothing; an empty load-more page
        // keeps the rows already shown.
        mVNoRecord.setVisibility((ListUtils.isEmpty(records) && refresh) ? View.VISIBLE : View.GONE);
        if (mAdapter == null) {
            if (mNormalTaskList) {
                mAdapter = new NormalTaskAdapter();
                mAdapter.addOnSubViewClickListener(
                        R.id.item_rv_task_manage_normal_task_iv_edit,
                        new OnItemClickListener<Task>(){

                            @Override
                            public void onItemClick(Task t, int position) {
                                // Each action uses its own key offset (1000 for edit and delete,
                                // 2000 for restart, 3000 for opening a row) plus the position;
                                // when the checker returns true the click is dropped.
                                if (FastClickCheckerProxy.check(1000 + position))
                                    return;
                                editTask(t);
                            }
                        });
                mAdapter.addOnSubViewClickListener(R.id.item_rv_task_manage_normal_task_iv_delete,
                        new OnItemClickListener<Task>(){
                            @Override
                            public void onItemClick(Task task, int position) {
                                if (FastClickCheckerProxy.check(1000 + position))
                                    return;
                                deleteTask(task);
                            }
                        });
            } else {
                mAdapter = new DeletedTaskAdapter();
                mAdapter.addOnSubViewClickListener(R.id.item_rv_task_manage_deleted_task_tv_restart_task,
                        new OnItemClickListener<Task>(){
                            @Override
                            public void onItemClick(Task task, int position) {
                                if (FastClickCheckerProxy.check(2000 + position))
                                    return;
                                restartTask(task);
                            }
                        });
            }

            mAdapter.setOnItemClickListener(
                    new OnItemClickListener<Task>(){
                        @Override
                        public void onItemClick(Task task, int position) {
                            if (FastClickCheckerProxy.check(3000 + position))
                                return;
                            Intent intent = new Intent(getActivity(), TaskDetailActivity.class);
                            // The detail screen gets only the id and loads everything else itself.
                            intent.putExtra("task_id", task.id);
                            startActivity(intent);
                        }
                    }
            );
            // The first batch is set here even when it came from a load-more.
            mAdapter.setDatas(records);
            mRvRecords.setLayoutManager(new LinearLayoutManager(getActivity()));
            mRvRecords.setAdapter(mAdapter);
        } else {
            if (refresh) {
                mAdapter.setDatas(records);
                mAdapter.notifyDataSetChanged();
            } else {
                if (ListUtils.isEmpty(records)) {
                    // An empty page is taken as the end of the list, so loading more stays off
                    // until the next refresh turns it back on.
                    mRefreshLayout.setEnableLoadmore(false);
                    return;
                }
                // Rows are appended in place to the adapter's own list. Example: with 20 rows
                // shown and 10 received, positions 20 to 29 are reported as inserted.
                List<Task> datas = mAdapter.getDatas();
                int currentItemCount = mAdapter.getItemCount();
                int insertItemCount = records.size();
                datas.addAll(records);
                mAdapter.notifyItemRangeInserted(currentItemCount, insertItemCount);
            }
        }
    }

    /**
     * 编辑
     */
    private void editTask(Task task) {
        // The whole Task object is passed as an extra, so AddTaskActivity starts from the row's
        // current values.
        Intent intent = new Intent(getActivity(), AddTaskActivity.class);
        intent.putExtra("task", task);
        startActivity(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTemplateTaskAdded(AddTemplateTaskEvent ev) {
    }

    /**
     * Only the deleted-task list reacts: it asks for a network reload and then reloads itself from
     * page 1. The normal list posts this event from deleteTaskInner and ignores it here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTaskDeleted(TaskDeletedEvent ev) {
        if (mNormalTaskList) {
            return;
        }
        TaskChangedEvent event = new TaskChangedEvent();
        event.requestFromNetwork = true;
        EventBusHelper.post(event);
        Logger.d("onTaskDeleted mNormalTaskList?" + mNormalTaskList);
        if (mRefreshLayout != null) {
            mRefreshLayout.autoRefresh(0);
        }
    }

    /**
     * Only the normal list reacts. A null task reloads from page 1; otherwise the matching row is
     * updated in place, with no request.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTaskUpdated(TaskUpdatedEvent ev) {
        if (!mNormalTaskList) {
            return;
        }
        TaskChangedEvent event = new TaskChangedEvent();
        event.requestFromNetwork = true;
        EventBusHelper.post(event);
        if (ev == null) {
            return;
        }
        if (ev.task == null) {
            if (mRefreshLayout != null) {
                mRefreshLayout.autoRefresh(0);
            }
            return;
        }
        if (mAdapter == null) {
            return;
        }
        List<Task> datas = mAdapter.getDatas();
        int position = -1;
        Task oldTask;
        Task newTask = ev.task;
        if (ListUtils.isNotEmpty(datas)) {
            for (int i = 0; i < datas.size(); i++) {
                oldTask = datas.get(i);
                // Rows are matched by id, and the listed fields are copied into the existing
                // object so its position and identity stay the same; a task that isn't loaded is
                // ignored.
                if (oldTask.id == newTask.id) {
                    oldTask.des = newTask.des;
                    oldTask.weekdays = newTask.weekdays;
                    oldTask.remind_time = newTask.remind_time;
                    oldTask.expired_time = newTask.expired_time;
                    oldTask.each_time = newTask.each_time;
                    oldTask.duration_time = newTask.duration_time;
                    oldTask.reward_qingdou = newTask.reward_qingdou;
                    oldTask.punish_qingdou = newTask.punish_qingdou;
                    oldTask.rest_minutes = newTask.rest_minutes;
                    oldTask.added = newTask.added;
                    position = i;
                    break;
                }
            }
            if (position >= 0) {
                mAdapter.notifyItemChanged(position);
            }
        }
    }

    /**
     * A task restarted from the deleted list shows up in the normal list through a reload from
     * page 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTaskReAdd(TaskReAddEvent ev) {
        if (!mNormalTaskList) {
            return;
        }
        TaskChangedEvent event = new TaskChangedEvent();
        event.requestFromNetwork = true;
        EventBusHelper.post(event);
        if (mRefreshLayout != null) {
            mRefreshLayout.autoRefresh(0);
        }
    }

    /**
     * 删除任务
     */
    private void deleteTask(Task task) {
        HttpManagerNew.getInstance()
                .getHttpService()
                .deleteGoal(task.id)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new CommonSubscriber<Object>() {
                            @Override
                            protected void error(Throwable e) {
                                ToastUtil.toastCS("删除失败:" + ExceptionUtil.getMessageFromExceptionSafely(e), false);
                            }

                            @Override
                            protected void success(Object o) {
                                deleteTaskInner(task);
                                ToastUtil.toastCS("删除成功!",true);
                            }
                        });
    }

    private void showOrHideEmptyLayout(boolean show) {
        mVNoRecord.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * The row is found with indexOf, which uses Task.equals; a task not found removes nothing, but
     * the event is still posted.
     */
    private void deleteTaskInner(Task task) {
        if (mAdapter != null && getView() != null) {
            List<Task> datas = mAdapter.getDatas();
            if (datas != null) {
                int i = datas.indexOf(task);
                if (i >= 0) {
                    mAdapter.deleteAndNotify(i);
                }
            }
            // Removing the last row shows the empty view, just as an empty refresh does.
            if (mAdapter.getItemCount() == 0) {
                showOrHideEmptyLayout(true);
            }
        }
        // Posted even when the view is gone, so other subscribers such as the deleted-task list
        // still hear of the deletion.
        TaskDeletedEvent deletedEvent = new TaskDeletedEvent();
        deletedEvent.task = task;
        EventBusHelper.post(deletedEvent);
    }

    /**
     * 重启任务
     */
    private void restartTask(Task task) {
        HttpManagerNew.getInstance()
                .getHttpService()
                .restartGoal(task.id)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new CommonSubscriber<Object>() {
                            @Override
                            protected void error(Throwable e) {
                                ToastUtil.toastCS("任务重启失败:" + ExceptionUtil.getMessageFromExceptionSafely(e),false);
                            }

                            @Override
                            protected void success(Object o) {
                                restartTaskInner(task);
                                ToastUtil.toastCS("任务重启成功!",true);
                            }
                        });
    }

    /**
     * Restarting takes the task off this deleted list, then posts TaskReAddEvent so the normal
     * list reloads.
     */
    private void restartTaskInner(Task task) {
        if (mAdapter != null && getView() != null) {
            List<Task> datas = mAdapter.getDatas();
            if (datas != null) {
                int i = datas.indexOf(task);
                if (i >= 0) {
                    mAdapter.deleteAndNotify(i);
                }
            }
            if (mAdapter.getItemCount() == 0) {
                showOrHideEmptyLayout(true);
            }
        }
        TaskReAddEvent restartEvent = new TaskReAddEvent();
        restartEvent.task = task;
        EventBusHelper.post(restartEvent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onViewCreated; after this no event handler runs.
        EventBusHelper.unregister(this);
    }

}
