/*
 * Shows the current user's fans in a pull-to-refresh list, with a sticky header and a follow or
 * unfollow button on each row. On the first refresh it requests the users the current user
 * follows, collects their uids into mMyConcernUid (also handed to the adapter), and only then asks
 * the presenter for the fans. The presenter reports back through the IFansView callbacks, which
 * update the list, the count text and the empty view, and end the refresh. Follow and unfollow
 * clicks go through the presenter, and their results add or remove uids in the adapter's followed
 * set before the row is rebound.
 */
package com.fenledex.jj.act;

import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.fenledex.jj.R;
import com.fenledex.jj.adapter.FansAdapter;
import com.fenledex.jj.app.MyApp;
import com.fenledex.jj.base.BaseActivity;
import com.fenledex.jj.bean.NewFriendBean;
import com.fenledex.jj.event.ConcernListChangedEvent;
import com.fenledex.jj.helper.httphelper.entity.NewFriendEntity;
import com.fenledex.jj.helper.httphelper.http.HttpManagerNew;
import com.fenledex.jj.presener.FansActPresenter;
import com.fenledex.jj.presener.IFansActPresenter;
import com.fenledex.jj.receiver.NetUtils;
import com.fenledex.jj.util.Logger;
import com.fenledex.jj.util.SpUtil;
import com.fenledex.jj.util.ToastUtil;
import com.fenledex.jj.view.IFansView;
import com.fenledex.jj.widget.RecycleViewDivider;
import com.taltetia.common.base.utils.Subscriber;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 我的粉丝
 */

public class FansActivity extends BaseActivity implements IFansView {


    @BindView(R.id.fans_toolbar)
    Toolbar mToolbar;
    @BindView(R.id.fans_tv_fansSum)
    TextView mTvFansSum;
    @BindView(R.id.fans_rv)
    RecyclerView mRecyclerView;
    @BindView(R.id.fans_refresh)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.fans_ll_nofans)
    LinearLayout mLlNoFans;
    @BindView(R.id.fans_tv_nofans)
    TextView mTvNoFans;
    @BindView(R.id.fans_header)
    TextView mHeader;
    private FansAdapter mAdapter;

    /**
     * Uids of users the current user follows, filled once by initMyConcernInfos; the same list
     * object is passed to the adapter.
     */
    private ArrayList<String> mMyConcernUid;
    private IFansActPresenter mPresenter;
    /**
     * Built lazily and reused for every unfollow confirmation.
     */
    private AlertDialog mUnConcernDialog;
    /**
     * The dialog's listener is created only once, so it reads the latest clicked row from these
     * two fields rather than from captured parameters.
     */
    private NewFriendBean mClickedNewFriendBean;
    private int mClickedPosition;

    /**
     * Stays false until the followed-users request returns a non-null result, so every refresh
     * before that repeats the request.
     */
    private boolean myConcernInfosFetched = false;


    @Override
    protected void initViewBinder() {
        // Looks up the same view ids that the @BindView fields declare and assigns them directly.
        mToolbar = (Toolbar) findViewById(R.id.fans_toolbar);
        mTvFansSum = (TextView) findViewById(R.id.fans_tv_fansSum);
        mRecyclerView = (RecyclerView) findViewById(R.id.fans_rv);
        mRefreshLayout = (SmartRefreshLayout) findViewById(R.id.fans_refresh);
        mLlNoFans = (LinearLayout) findViewById(R.id.fans_ll_nofans);
        mTvNoFans = (TextView) findViewById(R.id.fans_tv_nofans);
        mHeader = (TextView) findViewById(R.id.fans_header);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_fans;
    }

    @Override
    protected void initView() {
        // Data must come first: initRecyclerView passes mMyConcernUid to the adapter, and the
        // refresh listener started by initViews calls mPresenter.
        initDatas();
        initViews();
    }

    private void initViews() {
        initToolbar();
        initRefreshLayout();
        initRecyclerView();
        // Starts a refresh with no delay, which goes through onRefresh and therefore through
        // initMyConcernInfos on first open.
        mRefreshLayout.autoRefresh(0);
    }

    private void initDatas() {
        mPresenter = new FansActPresenter();
        mPresenter.attachView(this);
        mMyConcernUid = new ArrayList<>();
    }

    private void initToolbar() {
        mToolbar.setTitle("");
        mToolbar.setNavigationIcon(R.mipmap.back_icon);
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initRefreshLayout() {
        mRefreshLayout.setEnableLoadmore(true);
        MaterialHeader header = new MaterialHeader(this);
        header.setShowBezierWave(false);
        header.setColorSchemeColors(Color.RED, Color.GREEN, Color.BLUE);
        mRefreshLayout.setRefreshHeader(header);
        mRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                mPresenter.loadmore();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Before the followed uids are known, a refresh fetches them first and then the
                // fans; after that it goes straight to the presenter.
                if (myConcernInfosFetched) {
                    mPresenter.refresh();
                } else {
                    initMyConcernInfos();
                }

            }
        });
    }

    private void initMyConcernInfos() {
        // A single request with the arguments 1 and 1000; any followed users beyond what this one
        // response returns are not collected. Subscribes on the io scheduler and delivers on the
        // main thread so onNext can touch views.
        HttpManagerNew.getInstance().getHttpService().myConcern(1, 1000)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<NewFriendEntity>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        //请求错误 做刷新错误
                        finishRefreshOrLoadMoreTest(0, mRefreshLayout);
                    }

                    @Override
                    public void onNext(NewFriendEntity friendEntity) {
                        // A code of 0 counts as success. Even with a null result the fans are
                        // still fetched, but the flag is not set.
                        if (friendEntity.code == 0) {
                            if (friendEntity.result != null) {
                                for (NewFriendBean bean : friendEntity.result) {
                                    mMyConcernUid.add(bean.uid);
                                }
                                myConcernInfosFetched = true;
                                // The adapter normally exists already, since initViews runs before
                                // any response can arrive.
                                if (mAdapter != null) {
                                    mAdapter.setMyConcernUid(mMyConcernUid);
                                }
                            }
                            //拉取粉丝列表
                            if (mPresenter != null) {
                                // mPresenter is null after onDestroy, so a late response does not
                                // start a fetch.
                                mPresenter.fetch();
                            }

                        } else {
                            finishRefreshOrLoadMoreTest(0, mRefreshLayout);
                        }
                    }
                });
    }

    private void initRecyclerView() {
        List<NewFriendBean> list = new ArrayList<>();
        mAdapter = new FansAdapter(list, this);
        mAdapter.setMyConcernUid(mMyConcernUid);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        //添加分割线
        RecycleViewDivider divider = new RecycleViewDivider(this, 0, 4, getResources().getColor(R.color.color_divider));
        mRecyclerView.addItemDecoration(divider);
        mRecyclerView.setAdapter(mAdapter);
        //列表滑动监听，吸顶以及悬浮效果
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Takes the row under the horizontal middle of the header, 5 px from the top of
                // the list, and shows that row's content description as the header text.
                View stickyInfoView = recyclerView.findChildViewUnder(mHeader
                        .getMeasuredWidth() / 2, 5);
                if (null != stickyInfoView && stickyInfoView.getContentDescription() != null) {
                    // 吸顶TextView
                    mHeader.setText(String.valueOf(stickyInfoView
                            .getContentDescription()));
                }
                // Takes the row lying 1 px below the header's bottom edge, which is the row about
                // to push into the header.
                View transInfoView = recyclerView.findChildViewUnder(mHeader
                        .getMeasuredWidth() / 2, mHeader.getMeasuredHeight() + 1);
                if (null != transInfoView && transInfoView.getTag() != null) {
                    // The tag is cast to int, so any tag set on these rows must be an Integer.
                    int tag = (int) transInfoView.getTag();
                    // For example, with a header 40 px tall and that row's top at 25 px, dealtY is
                    // -15, so the header slides 15 px up. Once the row's top is 0 or less the
                    // header resets to 0. A tag of 3 also resets it.
                    int dealtY = transInfoView.getTop() - mHeader
                            .getMeasuredHeight();
                    if (tag == 2) {
                        if (transInfoView.getTop() > 0) {
                            mHeader.setTranslationY(dealtY);
                        } else {
                            mHeader.setTranslationY(0);
                        }
                    } else if (tag == 3) {
                        mHeader.setTranslationY(0);
                    }
                }
            }
        });
        mAdapter.setOnItemClickListener(new FansAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(NewFriendBean newFriendBean) {

            }

            @Override
            public void onConcernClick(NewFriendBean newFriendBean, int pos) {
                // Unfollowing asks for confirmation first, while following is sent at once.
                if (newFriendBean.hasConcerned) {
                    Logger.d("FansActivity", "取消关注:" + newFriendBean.uid);
                    showUnFollowDialog(newFriendBean, pos);
                } else {
                    Logger.d("FansActivity", "关注:" + newFriendBean.uid);
                    mPresenter.concern(newFriendBean.uid, pos);
                }
            }
        });
    }

    /**
     * 显示取关确认对话框
     */
    private void showUnFollowDialog(final NewFriendBean newFriendBean, final int position) {
        mClickedNewFriendBean = newFriendBean;
        mClickedPosition = position;
        if (mUnConcernDialog == null) {
            mUnConcernDialog = new AlertDialog
                    .Builder(this)
                    .setMessage("取消关注?")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (mPresenter != null) {
                                // Uses the fields rather than the method parameters, because this
                                // listener was built on the first call only.
                                mPresenter.unConcern(mClickedNewFriendBean.uid, mClickedPosition);
                            }
                            dialog.dismiss();
                        }
                    })
                    .setNegativeButton("再想想", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).create();
        }
        mUnConcernDialog.show();
    }


    @Override
    public void fetchSuccess(List<NewFriendBean> list, boolean isRefresh) {
        // The count shown is the size of the whole list received, not the fan total from the
        // server.
        mTvFansSum.setText("粉丝列表(" + list.size() + "人" + ")");
        // Compares with the count cached under "FANS_COUNT" (0 if none). For example, cached 3 and
        // 5 received: 5 is stored and a ConcernListChangedEvent is posted. An empty list on first
        // run posts nothing.
        int fansCount = (int) SpUtil.get(MyApp.getAppContext(), "FANS_COUNT", 0);
        if (fansCount != list.size()) {
            SpUtil.put(MyApp.getAppContext(), "FANS_COUNT", list.size());
            EventBus.getDefault().post(new ConcernListChangedEvent());
        }
        // isRefresh is not used: whatever list arrives replaces the adapter data, for refresh and
        // load-more alike.
        mAdapter.setDataSource(list);
        mAdapter.notifyDataSetChanged();
        if (list.size() == 0) {
            if (mLlNoFans.getVisibility() != View.VISIBLE) {
                mLlNoFans.setVisibility(View.VISIBLE);
            }
        } else {
            if (mLlNoFans.getVisibility() != View.GONE) {
                mLlNoFans.setVisibility(View.GONE);
            }
        }
        // Both success and error end the spinner after 100 ms, whichever of refresh or load-more
        // is running.
        finishRefreshOrLoadMoreTest(100, mRefreshLayout);
    }

    @Override
    public void fetchError(String errMsg, boolean isRefresh) {
        ToastUtil.toast(errMsg);
        finishRefreshOrLoadMoreTest(100, mRefreshLayout);
    }

    @Override
    public void concernSuccess(String uid, int pos) {
        showNoticeMessage("关注成功!");
        if (mAdapter != null) {
            if (mAdapter.getMyConcernUid() != null) {
                // The string payload lets RecyclerView rebind the row partially instead of
                // redrawing it fully.
                mAdapter.getMyConcernUid().add(uid);
            }
            mAdapter.notifyItemChanged(pos, "unfollow");
        }
    }

    @Override
    public void concernFailure(String errorMsg) {
        showNoticeMessage(errorMsg);
    }

    @Override
    public void unConcernResult(String uid, boolean isSuccess, int pos) {
        if (isSuccess) {
            // Removing the uid from the adapter's set makes the row show as not followed when
            // rebound with the "follow" payload.
            mAdapter.getMyConcernUid().remove(uid);
            mAdapter.notifyItemChanged(pos, "follow");
            showNoticeMessage("取消关注成功");
        } else {
            showNoticeMessage("取消关注失败");
        }

    }

    @Override
    public void showNoticeMessage(String tips) {
        ToastUtil.toast(tips);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the presenter is why the dialog and the network callback check mPresenter for
        // null before using it.
        mPresenter.detachView();
        mPresenter = null;
    }

    /**
     * Refresh and load-more are each checked, so either one that is running is ended after
     * delayMillis. A null layout is ignored.
     */
    private void finishRefreshOrLoadMoreTest(final int delayMillis, RefreshLayout refreshLayout) {
        if (refreshLayout != null) {
            if (refreshLayout.isRefreshing()) {
                refreshLayout.finishRefresh(delayMillis);
            }
            if (refreshLayout.isLoading()) {
                refreshLayout.finishLoadmore(delayMillis);
            }
        }

    }


    /**
     * The connection-state hooks from BaseActivity are left empty, so network changes do not
     * reload the list.
     */
    @Override
    protected void checkedConnStatesFail() {

    }

    @Override
    protected void onNetworkConnected(NetUtils.NetType type) {

    }

    @Override
    protected void onNetworkDisConnected() {

    }

}
