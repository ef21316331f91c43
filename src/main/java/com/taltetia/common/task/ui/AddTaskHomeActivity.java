/*
 * Shows a two-column grid of task templates loaded from the server. Tapping a template opens a
 * screen to add it, and a separate button opens a form for a custom task. initView registers for
 * events and wires the buttons, then starts the fetch. On success the fetch builds or refreshes
 * the adapter on the main thread. When an AddTemplateTaskEvent arrives on the event bus, the
 * template with the matching id is flagged as added and only its cell is redrawn, so the grid
 * updates without a new request.
 */
package com.taltetia.common.task.ui;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.fenledex.jj.R;
import com.fenledex.jj.base.BaseActivityAdapter;
import com.fenledex.jj.base.CommonSubscriber;
import com.fenledex.jj.dict_en.util.ListUtils;
import com.fenledex.jj.helper.httphelper.http.HttpManagerNew;
import com.fenledex.jj.interf.OnItemClickListener;
import com.fenledex.jj.newutils.ExceptionUtil;
import com.fenledex.jj.remedial.util.EventBusHelper;
import com.fenledex.jj.util.FastClickCheckerProxy;
import com.fenledex.jj.util.ToastUtil;
import com.taltetia.common.task.adapter.TaskTemplateAdapter;
import com.taltetia.common.task.bean.Task;
import com.taltetia.common.task.ev.AddTemplateTaskEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddTaskHomeActivity extends BaseActivityAdapter {

    @BindView(R.id.add_task_home_toolbar_iv_back)
    View mVBack;
    @BindView(R.id.add_task_home_rv_templates)
    RecyclerView mRvTemplates;
    @BindView(R.id.add_task_home_tv_add_custom_task)
    View mVAddCustomTask;

    private TaskTemplateAdapter mTemplateAdapter;
    private List<Task> mTasks;

    /**
     * Assigns the same fields that the BindView annotations name, looking each view up by its id
     * in the activity layout.
     */
    @Override
    protected void initViewBinder() {
        mVBack = findViewById(R.id.add_task_home_toolbar_iv_back);
        mRvTemplates = findViewById(R.id.add_task_home_rv_templates);
        mVAddCustomTask = findViewById(R.id.add_task_home_tv_add_custom_task);
    }

    /**
     * fetchTemplates runs last and its result arrives asynchronously, so mTemplateAdapter stays
     * null until the first successful response.
     */
    @Override
    protected void initView() {
        initImmersionBar();
        initDatas();
        initViews();
        fetchTemplates();
    }

    private void initImmersionBar() {
        // Status and navigation bars use the white colour resource with dark status-bar icons, and
        // fitsSystemWindows keeps content clear of the system bars.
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
        mVAddCustomTask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When FastClickCheckerProxy.check returns true the tap is dropped, so a quick
                // double tap does not open the custom-task screen twice.
                if (FastClickCheckerProxy.check(v)) {
                    return;
                }
                Intent intent = new Intent(AddTaskHomeActivity.this, AddTaskActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Runs on the main thread because it changes adapter data and notifies the RecyclerView. It
     * returns early before templates have loaded, while the adapter is still null. A template
     * matches when its id equals ev.goal_id, and only the first match changes. Example: goal_id 7
     * with the id-7 template at index 3 sets that item's added to 1, and notifyItemChanged(3)
     * redraws just that cell.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTemplateTaskAdded(AddTemplateTaskEvent ev) {
        if (mTemplateAdapter == null || ev == null) {
            return;
        }
        // 如果列表中有这个数据，变更为已添加
        List<Task> datas = mTemplateAdapter.getDatas();
        // Leaves when the adapter has no items to match against.
        if (!ListUtils.isNotEmpty(datas)) {
            return;
        }
        // Stays -1 when no template matches the event, and then nothing is updated.
        int posChanged = -1;
        // 计算改变的位置
        int size = datas.size();
        for (int i = 0; i < size; i++) {
            Task t = datas.get(i);
            if (t.id == ev.goal_id) {
                posChanged = i;
                break;
            }
        }
        if (posChanged >= 0) {
            Task task = datas.get(posChanged);
            task.added = 1;
            mTemplateAdapter.notifyItemChanged(posChanged);
        }
    }

    /**
     * Registration happens here so onTemplateTaskAdded can receive events, and onDestroy undoes
     * it. The caller's "tasks" parcelable list extra is read into mTasks.
     */
    private void initDatas() {
        EventBusHelper.register(this);
        mTasks = getIntent().getParcelableArrayListExtra("tasks");
    }

    /**
     * The request runs on an io thread and its callbacks run on the main thread, so both can touch
     * views and show toasts. A failure shows a toast with the error message and leaves the grid
     * empty.
     */
    private void fetchTemplates() {
        HttpManagerNew.getInstance().getHttpService().goalTemplate()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber<List<Task>>() {
                    @Override
                    protected void error(Throwable e) {
                        ToastUtil.toastCS("获取模版任务列表失败:" + ExceptionUtil.getMessageFromExceptionSafely(e), false);
                    }

                    @Override
                    protected void success(List<Task> tasks) {
                        initTaskTemplates(tasks);
                    }
                });
    }

    /**
     * The first call creates the adapter, its click handler and the two-column layout manager.
     * Later calls only replace the data and refresh every row, so the listener and layout manager
     * are set once.
     */
    private void initTaskTemplates(List<Task> templates) {
        if (mTemplateAdapter == null) {
            mTemplateAdapter = new TaskTemplateAdapter();
            mTemplateAdapter.setDatas(templates);
            mTemplateAdapter.setOnItemClickListener(new OnItemClickListener<Task>() {
                @Override
                public void onItemClick(Task task, int pos) {
                    // The fast-click check is keyed on the position plus 10000 instead of a view,
                    // e.g. position 2 is checked as 10002.
                    if (FastClickCheckerProxy.check(pos + 10000)) {
                        return;
                    }
                    Intent intent = new Intent(AddTaskHomeActivity.this, AddTask2Activity.class);
                    // The tapped template travels to AddTask2Activity as the "task" extra.
                    intent.putExtra("task", task);
                    startActivity(intent);
                }
            });

            mRvTemplates.setLayoutManager(new GridLayoutManager(this, 2));
            mRvTemplates.setAdapter(mTemplateAdapter);
        } else {
            mTemplateAdapter.setDatas(templates);
            mTemplateAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initDatas so events stop reaching this activity once it
        // is destroyed.
        EventBusHelper.unregister(this);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_add_task_home;
    }
}
