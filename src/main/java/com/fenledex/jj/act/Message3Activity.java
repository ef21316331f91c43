/*
 * Shows the user's message list with pull-to-refresh and load-more, and opens or deletes messages.
 * The presenter is attached to this activity as its IMessageView3, so fetch, mark-read and delete
 * requests go out through it and come back as the callbacks below. initView creates the presenter
 * before the refresh listener and the first automatic refresh fire, because those handlers skip
 * the call when mPresenter is null. The adapter is built on the first successful result and reused
 * after that. Tapping a row parses its pars JSON into a string map and hands it, with the row's
 * url, to MessageTransfer.
 */
package com.fenledex.jj.act;

import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.fenledex.jj.R;
import com.fenledex.jj.adapter.Message3Adapter;
import com.fenledex.jj.base.BaseActivityAdapter;
import com.fenledex.jj.bean.NewMessageInfo;
import com.fenledex.jj.event.ReadMessageEvent;
import com.fenledex.jj.helper.httphelper.http.HttpManagerNew;
import com.fenledex.jj.interf.OnItemClickListener;
import com.fenledex.jj.presener.IMessage3Presenter;
import com.fenledex.jj.presener.Message3Presenter;
import com.fenledex.jj.push.MessageTransfer;
import com.fenledex.jj.push.PushManager;
import com.fenledex.jj.util.Logger;
import com.fenledex.jj.util.ToastUtil;
import com.fenledex.jj.view.IMessageView3;
import com.taltetia.common.home.utils.MessageManager;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

/**
 * 消息  新版
 */
public class Message3Activity extends BaseActivityAdapter implements IMessageView3 {

    @BindView(R.id.message3_srl)
    SmartRefreshLayout    mRefreshLayout;
    @BindView(R.id.message3_rv)
    RecyclerView          mRvMessages;
    @BindView(R.id.message3_rl_notice)
    RelativeLayout        mRlNotice;
    @BindView(R.id.message3_tv_notice)
    TextView              mTvNotice;
    @BindView(R.id.parent_lock_toolbar_iv_back)
    View                  mVBack;
    private Message3Adapter mMessageAdapter;
    private IMessage3Presenter mPresenter;

    /**
     * Singleton handler that receives a tapped message's target and parameters so the app can act
     * on them.
     */
    private MessageTransfer mMessageTransfer;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_message3;
    }

    @Override
    protected void initViewBinder() {
        mRefreshLayout = findViewById(R.id.message3_srl);
        mRvMessages = findViewById(R.id.message3_rv);
        mRlNotice = findViewById(R.id.message3_rl_notice);
        mTvNotice = findViewById(R.id.message3_tv_notice);
        mVBack = findViewById(R.id.parent_lock_toolbar_iv_back);
    }

    @Override
    protected void initView() {
        initImmersionBar();
        initDatas();
        initToolbar();
        initRefreshLayout();
        // Runs last, after the listener is set, so the first load goes through the same onRefresh
        // path as a manual pull.
        fetchDatas();
    }

    private void fetchDatas() {
        if (mRefreshLayout != null) {
            // A delay of 0 starts the header animation at once and calls onRefresh, which requests
            // the first page with isRefresh true.
            mRefreshLayout.autoRefresh(0);
        }
    }

    private void initImmersionBar() {
        ImmersionBar.with(this).statusBarColor(R.color.pure_white)
                .statusBarDarkFont(true).navigationBarColor(R.color.pure_white)
                .fitsSystemWindows(true).init();
    }

    private void initDatas() {
        mPresenter = new Message3Presenter();
        mPresenter.attachView(this);

        mMessageTransfer = MessageTransfer.getInstance();
    }

    private void initToolbar() {
        mVBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    //初始化刷新控件
    private void initRefreshLayout() {
        // Pulling up calls onLoadmore, which asks the presenter for the next page with isRefresh
        // false.
        mRefreshLayout.setEnableLoadmore(true);//开启上拉加载更多

        //圆圈样式的header,也保留着贝塞尔样式的.
        MaterialHeader header = new MaterialHeader(this);
        header.setShowBezierWave(false);
        header.setColorSchemeColors(0xffff0000, 0xff00ff00, 0xff0000ff);
        mRefreshLayout.setRefreshHeader(header);

        mRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                if (mPresenter != null) {
                    mPresenter.fetchMessages(false);
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                if (mPresenter != null) {
                    mPresenter.fetchMessages(true);
                }
            }
        });
    }

    @Override
    public void showLoading() {
        
    }

    @Override
    public void dismissLoading() {
        if (mRefreshLayout != null) {
            if (mRefreshLayout.isRefreshing()) {
                // Each spinner is closed only if it is running, after a 100 ms delay, so one
                // method can end either a refresh or a load-more.
                mRefreshLayout.finishRefresh(100);
            }
            if (mRefreshLayout.isLoading()) {
                mRefreshLayout.finishLoadmore(100);
            }
        }
    }

    @Override
    public void fetchMessagesSuccess(boolean isRefresh, List<NewMessageInfo> messageInfos) {
        // An empty first page (a refresh that returns null or 0 items) only shows the notice view
        // and leaves the adapter untouched. An empty load-more hides the notice and appends
        // nothing, because notifyItemRangeInserted is called with a count of 0.
        if (isRefresh && (messageInfos == null || messageInfos.size() == 0)) {
            mRlNotice.setVisibility(View.VISIBLE);
        } else {
            mRlNotice.setVisibility(View.GONE);
            initRecyclerView(isRefresh, messageInfos);
        }
    }

    @Override
    public void fetchMessagesFailure(boolean isRefresh, String errorMessage) {
        ToastUtil.toast("获取数据失败!");
    }

    @Override
    public void markMessageSuccess(String messageId, int position) {
        // Passing a payload makes RecyclerView rebind only that row, with the payload, instead of
        // redrawing the whole list.
        mMessageAdapter.notifyItemChanged(position, Boolean.TRUE);
    }

    @Override
    public void markMessageFailure(String errorMessage) {

    }

    @Override
    public void deleteMessageSuccess(String messageId, int position) {
        try {
            // The row is read before deleteAndNotify, since after the removal this position points
            // at a different item. Any exception in the lookup is swallowed so the row is still
            // removed.
            NewMessageInfo info = mMessageAdapter.getItem(position);
            //如果未读,更新未读消息数量
            if (info != null && TextUtils.equals(info.getIsread(), "0")) {
                MessageManager.getInstance().readMessage();//消息数量减1
                EventBus.getDefault().post(new ReadMessageEvent(messageId));
            }
        } catch (Exception e) {

        }
        mMessageAdapter.deleteAndNotify(position);
    }

    @Override
    public void deleteMessageFailure(String errorMessage) {

    }

    //初始化RecyclerView
    private void initRecyclerView(boolean isRefresh, List<NewMessageInfo> messageInfos) {
        if (mMessageAdapter == null) {
            mMessageAdapter = new Message3Adapter();
            mMessageAdapter.setDatas(messageInfos);
            mMessageAdapter.setOnItemClickListener(new OnItemClickListener<NewMessageInfo>() {
                @Override
                public void onItemClick(NewMessageInfo newMessageInfo, int position) {
                    try {
                        String target = newMessageInfo.getUrl();
                        String pars = newMessageInfo.getPars();
                        Map<String, String> maps;
                        try {
                            // The first attempt needs every value in pars to be a JSON string. If
                            // Gson throws, for example because a value is a number, the fallback
                            // parses the values as objects and stores each one's toString form. A
                            // null value there throws and falls to the outer catch, which only
                            // logs the error.
                            maps = HttpManagerNew.getInstance().getGson().fromJson(pars, new TypeToken<Map<String, String>>() {
                            }.getType());
                        } catch (Exception e) {
                            // 参数值不全是字符串时,按对象解析后再转成字符串
                            Map<String, Object> maps2 = HttpManagerNew.getInstance().getGson().fromJson(pars, new TypeToken<Map<String, Object>>() {
                            }.getType());
                            maps = new HashMap<>();
                            Set<Map.Entry<String, Object>> set = maps2.entrySet();
                            for (Map.Entry<String, Object> entry : set) {
                                maps.put(entry.getKey(), entry.getValue().toString());
                            }
                        }
                        // A null pars makes Gson return null, and "{}" gives an empty map. In
                        // either case the user sees a parse-error toast and nothing is dispatched.
                        if (maps != null && maps.size() > 0) {
                            PushManager.MessageInfo info = new PushManager.MessageInfo();
                            info.setTarget(target);
                            info.setParams(maps);
                            mMessageTransfer.handleMessage(Message3Activity.this, info, false);
                            // The row is marked read only after the message has been handed off
                            // and only if it was unread. When that succeeds, markMessageSuccess
                            // rebinds the row.
                            if (TextUtils.equals(newMessageInfo.getIsread(), "0") && mPresenter != null) {
                                mPresenter.readMessage(newMessageInfo.id, position);
                            }
                        } else {
                            ToastUtil.toast("数据解析失败,请重试!");
                        }
                    } catch (Exception e) {
                        Logger.d("Exception=" + e.getMessage());
                    }

                }
            });
            // Registered for the delete view inside each row. The row is removed only after the
            // presenter reports success in deleteMessageSuccess.
            mMessageAdapter.addOnSubViewClickListener(R.id.item_message3_rv_tv_delete, new OnItemClickListener<NewMessageInfo>() {
                @Override
                public void onItemClick(NewMessageInfo newMessageInfo, int position) {
                    if (mPresenter != null) {
                        mPresenter.deleteMessage(newMessageInfo.id, position);
                    }
                }
            });
            mRvMessages.setLayoutManager(new LinearLayoutManager(this));
            mRvMessages.setAdapter(mMessageAdapter);
        } else {
            // A refresh replaces the whole data set. A non-null load-more page is appended to the
            // list from getDatas and announced as a range. For example, with 20 rows already
            // shown, 10 new ones give notifyItemRangeInserted(20, 10).
            if (isRefresh) {
                mMessageAdapter.setDatas(messageInfos);
                mMessageAdapter.notifyDataSetChanged();
            } else if (messageInfos != null) {
                List<NewMessageInfo> list = mMessageAdapter.getDatas();
                int startIndex = list.size();
                list.addAll(messageInfos);
                mMessageAdapter.notifyItemRangeInserted(startIndex, messageInfos.size());
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Once mPresenter is null, the refresh, load-more and click handlers see it as null and
        // skip their calls.
        if (mPresenter != null) {
            mPresenter.detachView();
            mPresenter = null;
        }
    }

}
