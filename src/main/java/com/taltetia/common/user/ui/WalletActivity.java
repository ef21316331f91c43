/*
 * Shows the user's two bean balances, a filtered task list and task rules, and handles doing tasks
 * and claiming their rewards. initView registers for events and then starts three independent
 * requests: balance, task list and rules. The task list is loaded first, and then queryTaskState
 * asks which tasks are completed. refreshTaskListState moves each matching task to state 2 (reward
 * waiting), 1 (can still be done) or 3 (done). Doing a task (share, rate or sign in) confirms it
 * with the server and then queries state again. Claiming a reward updates the shown balance
 * locally and marks that row as claimed.
 */
package com.taltetia.common.user.ui;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.fenledex.jj.R;
import com.fenledex.jj.app.MyApp;
import com.fenledex.jj.base.BaseActivityAdapter;
import com.fenledex.jj.bean.qingdoutask.Task;
import com.fenledex.jj.dict_en.util.ListUtils;
import com.fenledex.jj.helper.httphelper.entity.QingdouEntity;
import com.fenledex.jj.helper.httphelper.entity.wallet.WalletEntity;
import com.fenledex.jj.interf.OnItemClickListener;
import com.fenledex.jj.newutils.ShareDialogFragment;
import com.fenledex.jj.remedial.util.EventBusHelper;
import com.fenledex.jj.util.Checker;
import com.fenledex.jj.util.FastClickCheckerProxy;
import com.fenledex.jj.util.Logger;
import com.fenledex.jj.util.ShareUtils;
import com.fenledex.jj.util.ToastUtil;
import com.taltetia.common.base.event.ConfirmedShareTaskEvent;
import com.taltetia.common.base.event.RefreshWalletInfoEvent;
import com.taltetia.common.interf.OnRequestListener;
import com.taltetia.common.user.adapter.TaskAdapter;
import com.taltetia.common.user.adapter.TaskRuleAdapter;
import com.taltetia.common.user.utils.WalletHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WalletActivity extends BaseActivityAdapter {

    @BindView(R.id.wallet_toolbar_iv_back)
    View mVBack;
    @BindView(R.id.wallet_tv_jindou_balance)
    TextView mTvJindouBalance;
    @BindView(R.id.wallet_tv_qindou_balance)
    TextView mTvQingdouBalance;
    @BindView(R.id.wallet_v_purchase_jindou)
    View mVPurchaseJindou;
    @BindView(R.id.wallet_v_bill_records)
    View mVBillRecords;
    @BindView(R.id.wallet_rv_tasks)
    RecyclerView mRvTasks;
    @BindView(R.id.wallet_rv_task_rules)
    RecyclerView mRvTaskRules;
    /**
     * Last balance from the server; getTaskRewardSuccess edits its strings in place so the screen
     * updates without a new request.
     */
    private WalletEntity mWalletBalance; // 钱包余额
    private TaskAdapter mTaskAdapter; // 任务列表
    private TaskRuleAdapter mTaskRuleAdapter; // 任务规则列表
    /**
     * A single reused probe: only its name is set before tasks.indexOf, so a match depends on how
     * Task defines equals.
     */
    private Task mTempTask = new Task(); // 使用indexOf()查找的中转对象
    /**
     * Static allow-list of task actions; filterTasks drops any server task whose action is not
     * listed here, and doTask only has branches for these three.
     */
    private static List<String> mEnableTasks = new ArrayList<>(); // 暂时开放的任务

    static {
        mEnableTasks.add("share");
        mEnableTasks.add("positive_comment");
        mEnableTasks.add("sign_in");
    }

    @Override
    protected void initViewBinder(){
        // Assigns the same views the @BindView fields name, so the fields are set even without a
        // binder run.
        mVBack = findViewById(R.id.wallet_toolbar_iv_back);
        mTvJindouBalance = findViewById(R.id.wallet_tv_jindou_balance);
        mTvQingdouBalance = findViewById(R.id.wallet_tv_qindou_balance);
        mVPurchaseJindou = findViewById(R.id.wallet_v_purchase_jindou);
        mVBillRecords = findViewById(R.id.wallet_v_bill_records);
        mRvTasks = findViewById(R.id.wallet_rv_tasks);
        mRvTaskRules = findViewById(R.id.wallet_rv_task_rules);
    }

    @Override
    protected void initView() {
        initImmersionBar();
        // Registering before the requests start means a refresh event that arrives while they run
        // is still received.
        initDatas();
        initViews();
        fetchDatas();
    }

    private void initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.pure_white)
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.pure_white)
                .fitsSystemWindows(true)
                .init();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshWalletInfoEvent(RefreshWalletInfoEvent event) {
        Logger.d("WalletActivity received RefreshWalletInfoEvent event");
        // Reloads only the balance; the task list and rules are left as they are.
        fetchWalletBalance();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConfirmedShareTask(ConfirmedShareTaskEvent event){
        Logger.d("刷新任务状态!");
        ToastUtil.toast("分享任务已完成!");
        // Re-reads completion state from the server instead of changing the row locally.
        queryTaskState();
    }

    @Override
    protected void sharedSuccess() {
        super.sharedSuccess();
        // Confirms the share under shareAction, which the last dialog choice set; if nothing was
        // chosen it is still the empty string.
        WalletHelper.getInstance().confirmTask(shareAction, new OnRequestListener<Object>() {
            @Override
            public void onSuccess(Object info) {
                queryTaskState();
                ToastUtil.toast("分享任务已完成!");
            }

            @Override
            public void onFailure(String error) {
                ToastUtil.toast("分享失败，请尝试重新分享");

            }
        });
    }

    /**
     * Set by each share dialog choice and read later by sharedSuccess, so the latest choice
     * decides which action is confirmed.
     */
    private String shareAction = "";
    private void initViews() {
        mVBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // 购买金豆
        mVPurchaseJindou.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A repeated tap within the checker's window returns early, so the screen is not
                // opened twice.
                if (FastClickCheckerProxy.check(v)) {
                    return;
                }
                Intent intent = new Intent(WalletActivity.this, ChargeActivity.class);
                startActivity(intent);
            }
        });

        // 账单记录
        mVBillRecords.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickCheckerProxy.check(v)) {
                    return;
                }
                Intent intent = new Intent(WalletActivity.this, BillActivity.class);
                startActivity(intent);
            }
        });
    }

    private void initDatas() {
        EventBusHelper.register(this);
    }

    private void fetchWalletBalance() {
        WalletHelper.getInstance().getWalletBalance(new OnRequestListener<WalletEntity>() {
            @Override
            public void onSuccess(WalletEntity walletEntity) {
                // Kept so a later reward claim can add to it without another request.
                mWalletBalance = walletEntity;
                initWalletBalance(walletEntity);
            }

            @Override
            public void onFailure(String error) {
                ToastUtil.toast("获取余额失败:" + error);
            }
        });
    }

    private List<Task> filterTasks(List<Task> lists) {
        // An empty input is returned as is, not as a new list.
        if (ListUtils.isEmpty(lists)) {
            return lists;
        }
        List<Task> netList = new ArrayList<>();
        for (Task task : lists) {
            if (mEnableTasks.contains(task.action)) {
                netList.add(task);
            }
        }

        return netList;
    }

    private void fetchDatas() {
        fetchWalletBalance();

        WalletHelper.getInstance().getTaskList(new OnRequestListener<List<Task>>() {
            @Override
            public void onSuccess(List<Task> tasks) {
                // State is queried only after the adapter holds the tasks, because
                // refreshTaskListState does nothing while the adapter has no data.
                initTask(filterTasks(tasks));
                queryTaskState();
            }

            @Override
            public void onFailure(String error) {
                ToastUtil.toast("获取任务列表失败:" + error);
            }
        });

        WalletHelper.getInstance().getTaskRules(new OnRequestListener<List<String>>() {
            @Override
            public void onSuccess(List<String> rules) {
                initTaskRules(rules);
            }

            @Override
            public void onFailure(String error) {
                ToastUtil.toast("获取任务规则失败:" + error);
            }
        });
    }

    private void refreshTaskListState(List<QingdouEntity> qingdouEntityList) {
        // Does nothing if the task list has not loaded yet; the state from this call is then lost.
        if (mTaskAdapter != null && !ListUtils.isEmpty(mTaskAdapter.getDatas())) {
            List<Task> tasks = mTaskAdapter.getDatas();
            for (QingdouEntity entity : qingdouEntityList) {
                mTempTask.name = entity.getRulename();
                // Any rule name containing this word is mapped to the single share task, so
                // several share records can all match one row.
                if(entity.getRulename().contains("分享")){
                    mTempTask.name = "分享";
                }
                // A completed record with no matching task gets index -1 and is skipped.
                int index = tasks.indexOf(mTempTask);
                if (index >= 0) {
                    tasks.get(index).reward = entity;
                }
            }

            // 刷新
            for (Task task : tasks) {
                if (task.reward != null) {
                    task.state = 2;
                } else {
                    task.state = task.can ? 1 : 3;
                }
            }
            mTaskAdapter.notifyDataSetChanged();
        }
    }

    private void initTaskRules(List<String> rules) {
        // The first call builds the adapter and layout manager; later calls only swap the data.
        if (mTaskRuleAdapter == null) {
            mTaskRuleAdapter = new TaskRuleAdapter();
            mTaskRuleAdapter.setDatas(rules);
            mRvTaskRules.setLayoutManager(new LinearLayoutManager(this));
            mRvTaskRules.setAdapter(mTaskRuleAdapter);
        } else {
            mTaskRuleAdapter.setDatas(rules);
            mTaskRuleAdapter.notifyDataSetChanged();
        }
    }

    private void initWalletBalance(WalletEntity balance) {
        mTvJindouBalance.setText(balance.getJindou());
        mTvQingdouBalance.setText(balance.getQingdou());
    }

    private void doTask(Task task) {
        if (task == null) {
            return;
        }

        // Actions outside the three cases do nothing.
        switch (task.action) {
            case "share":
                doTaskShare(task);
                break;

            case "positive_comment":
                doTaskRate(task);
                break;

            case "sign_in":
                doTaskSignIn(task);
                break;

        }
    }

    private void showShareDialog(){
        // Sharing needs the app's third-party libraries; if they were not set up, only a toast is
        // shown.
        if (!MyApp.getAppContext().mThirdLibsInited) {
            ToastUtil.toast("非常抱歉,分享组件出错了,请重启APP再试!");
        }else{
            showShareDialogInner();
        }
    }

    private void showShareDialogInner() {
        // The dialog and its listener are created once and reused on every later share.
        if(mShareDialogFragment == null){
            mShareDialogFragment = new ShareDialogFragment();
            mShareDialogFragment.setOnClickListener(new OnItemClickListener<ShareDialogFragment.ShareTpye>() {
                @Override
                public void onItemClick(ShareDialogFragment.ShareTpye shareTpye, int position) {
                // Each choice sets shareAction before sharing so sharedSuccess can confirm the
                // matching action; the QQ and QZONE branches also set sharedType and pass
                // mIUiListener.
                switch (shareTpye) {
                        case WX:
                            shareAction = "share_wxpyq";
                            ShareUtils.shareWithWx(WalletActivity.this, 0, "http://www.share-page.example/html5new/2.0/daan");
                            break;
                        case WXMOMENT:
                            shareAction = "share_wxfriend";
                            ShareUtils.shareWithWx(WalletActivity.this, 1, "http://www.share-page.example/html5new/2.0/daan");
                            break;
                        case QQ:
                            sharedType = "qq";
                            shareAction = "share_qq";
                            ShareUtils.shareQQ(WalletActivity.this, mIUiListener, "http://www.share-page.example/html5new/2.0/daan");
                            break;
                        case QZONE:
                            sharedType = "QZone";
                            shareAction = "share_qqzone";
                            ShareUtils.shareQQzone(WalletActivity.this, mIUiListener, null, "http://www.share-page.example/html5new/2.0/daan");
                            break;
                }
                }
            });
        }
        mShareDialogFragment.show(getSupportFragmentManager(), "share_dialog");
    }
    private ShareDialogFragment mShareDialogFragment;
    private void doTaskShare(Task task) {
        showShareDialog();
    }

    private void doTaskRate(final Task task) {
        toAppStore();
        // The confirm is sent right after the store is opened and does not wait for any rating;
        // its failure is ignored.
        WalletHelper.getInstance().confirmTask(task.action, new OnRequestListener<Object>() {
            @Override
            public void onSuccess(Object info) {
                queryTaskState();
                ToastUtil.toast(task.name+"任务已完成!");
            }

            @Override
            public void onFailure(String error) {
            }
        });
    }

    private void toAppStore() {
        try {
            String packageName = "com.fenledex.jj";
            if(TextUtils.isEmpty(packageName)){
                return;
            }
            String appId = packageName;
            Uri uri = Uri.parse("market://details?id=" + appId);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            String marketPkg = "";
            // marketPkg is empty here, so no store package is forced and the system picks the
            // handler for market links.
            if(!TextUtils.isEmpty(marketPkg)) {
                //可以跳转的应用市场前提是，用户手机已经安装应用市场
                intent.setPackage(marketPkg);
            }
            // Needed when the intent may start outside the current task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private void doTaskSignIn(final Task task) {
        // On success the state is queried again instead of being set here; a failure shows
        // nothing.
        WalletHelper.getInstance().confirmTask(task.action, new OnRequestListener<Object>() {
            @Override
            public void onSuccess(Object info) {
                queryTaskState();
                ToastUtil.toast(task.name+"任务已完成!");
            }

            @Override
            public void onFailure(String error) {
            }
        });
    }

    private void getTaskRewardSuccess(int pos, QingdouEntity reward) {
        int jindou = reward.getJindou();
        int qingdou = reward.getQingdou();

        // Set when either reward is positive, so the views are redrawn only when something
        // changed.
        boolean hasNewRecommendInfo = false;
        if (mWalletBalance != null) { // 实时更新金豆、青豆个数
            if (qingdou > 0) {
                String qingdouStr = mWalletBalance.getQingdou();
                // A balance string that is not all digits is left as it is; for example "120" plus
                // 5 becomes "125".
                if (TextUtils.isDigitsOnly(qingdouStr)) {
                    qingdou += Integer.parseInt(qingdouStr);
                    mWalletBalance.setQingdou("" + qingdou);
                }
                hasNewRecommendInfo = true;
            }
            if (jindou > 0) {
                String jindouStr = mWalletBalance.getJindou();
                if (TextUtils.isDigitsOnly(jindouStr)) {
                    jindou += Integer.parseInt(jindouStr);
                    mWalletBalance.setJindou("" + jindou);
                }
                hasNewRecommendInfo = true;
            }
            if (hasNewRecommendInfo) {
                initWalletBalance(mWalletBalance);
            }
        } else {
            // With no cached balance, the whole balance is fetched from the server instead of
            // being added to.
            fetchWalletBalance();
        }

        if (mTaskAdapter != null && mTaskAdapter.checkIndexSafely(pos)) {
            Task task = mTaskAdapter.getItem(pos);
            // Identity check: the row is marked claimed only if it still holds this same reward
            // object; a list refreshed since the tap has new objects and is left to the server
            // state.
            if (task.reward == reward) {
                task.can = false;
                task.reward = null;
                task.state = 3;
                mTaskAdapter.notifyItemChanged(pos);
            }
        }
    }

    /**
     * 获取任务奖励
     */
    private void getTaskReward(final int pos, final QingdouEntity reward) {
        if (reward == null) {
            return;
        }

        WalletHelper.getInstance().getTaskReward(reward.getId(), new OnRequestListener<Object>() {
            @Override
            public void onSuccess(Object info) {
                getTaskRewardSuccess(pos, reward);
                ToastUtil.toast("奖励领取成功!");
            }

            @Override
            public void onFailure(String error) {
                ToastUtil.toast("领取奖励失败，请重新领取!");
            }
        });
    }

    /**
     * 初始化任务列表
     */
    private void initTask(List<Task> tasks) {
        if (mTaskAdapter == null) {
            mTaskAdapter = new TaskAdapter();
            mTaskAdapter.setDatas(tasks);
            // Only the state label reacts to taps, and the task's current state decides what
            // happens.
            mTaskAdapter.addOnSubViewClickListener(R.id.item_rv_wallet_task_tv_state, new OnItemClickListener<Task>() {
                @Override
                public void onItemClick(Task task, int position) {
                    switch (task.state) {
                        case 0: // 查询任务状态失败
                            ToastUtil.toast("获取任务状态失败!请检查网络或重新进入");
                            break;

                        case 1: // 未完成
                            doTask(task);
                            break;

                        case 2: // 未领取
                            getTaskReward(position, task.reward);
                            break;

                        case 3: // 已领取
                            break;
                    }
                }
            });
            mRvTasks.setLayoutManager(new LinearLayoutManager(this));
            mRvTasks.setAdapter(mTaskAdapter);
        } else {
            mTaskAdapter.setDatas(tasks);
            mTaskAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 查询是否完成任务
     */
    private void queryTaskState() {
        WalletHelper.getInstance().getCompletedTaskList(new OnRequestListener<List<QingdouEntity>>() {
            @Override
            public void onSuccess(List<QingdouEntity> lists) {
                // The reply can arrive after the screen is closed; returning early keeps it from
                // touching the adapter.
                if(Checker.assertActivityDestroyed(WalletActivity.this)){
                    return;
                }
                refreshTaskListState(lists);
            }

            @Override
            public void onFailure(String error) {
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register in initDatas so the bus stops delivering to a finished screen.
        EventBusHelper.unregister(this);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_wallet;
    }
}
