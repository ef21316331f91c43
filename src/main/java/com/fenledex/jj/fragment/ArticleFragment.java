/*
 * Shows a paged article list in a RecyclerView inside a pull-to-refresh layout, fetching pages
 * over the network and rendering them through ArticleAdapter. The source is picked per request:
 * the user-center flag wins, then a non-empty poster uid, else the general feed, so both setters
 * must run before the view is created. A fetch starts from this fragment's own pull gestures, or
 * from an outer caller through startRefresh/onLoadMore, which hand in their own layouts to be
 * finished when the response arrives. Refresh resets the page counter to 1; results then either
 * replace the list or are appended to it.
 */
package com.fenledex.jj.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenledex.jj.R;
import com.fenledex.jj.act.WebViewActivity;
import com.fenledex.jj.adapter.ArticleAdapter;
import com.fenledex.jj.base.CommonSubscriber;
import com.fenledex.jj.bean.ArticleInfo;
import com.fenledex.jj.helper.httphelper.http.HttpManagerNew;
import com.fenledex.jj.interf.OnItemClickListener;
import com.fenledex.jj.interf.RefreshResultListener;
import com.fenledex.jj.interf.RefreshView;
import com.fenledex.jj.newutils.AppInfoProvider;
import com.fenledex.jj.util.ToastUtil;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class ArticleFragment extends Fragment implements RefreshView {

    @BindView(R.id.article_refreshlayout)
    SmartRefreshLayout mRefreshLayout;

    @BindView(R.id.article_recyclerview)
    RecyclerView mRvArticle;

    @BindView(R.id.article_tv_no_data)
    TextView mTvNoData;

    RefreshResultListener refreshListener;
    RefreshResultListener loadMoreListener;
    /**
     * Layout passed in by startRefresh; finished when a refresh fetch ends, if it is still
     * refreshing.
     */
    SmartRefreshLayout refreshLayout;
    /**
     * Layout passed in by onLoadMore; finished when a load-more fetch ends, if it is still
     * loading.
     */
    SmartRefreshLayout loadMoreLayout;

    private ArticleAdapter mAdapter;
    /**
     * Next page to request. Example: a refresh asks for page 1 and gets 10 items, so this becomes
     * 2; a load-more for page 2 that returns nothing leaves it at 2.
     */
    private int mCurrentPageIndex = 1;

    private boolean mIsUserCenter;
    private String mPosterUid;

    private void initViewBinder(View rootView) {
        mRefreshLayout = (SmartRefreshLayout) rootView.findViewById(R.id.article_refreshlayout);
        mRvArticle = (RecyclerView) rootView.findViewById(R.id.article_recyclerview);
        mTvNoData = (TextView) rootView.findViewById(R.id.article_tv_no_data);
    }

    public void setInUserCenter(boolean userCenter) {
        mIsUserCenter = userCenter;
    }

    public void setPosterUid(String posterUid) {
        mPosterUid = posterUid;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_article, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        initViewBinder(view);
        // When the view is recreated but the adapter survived, it is reattached here, because
        // initRecyclerView only attaches it when it first creates it.
        if(mAdapter != null) {
            mRvArticle.setLayoutManager(new LinearLayoutManager(getActivity()));
            mRvArticle.setAdapter(mAdapter);
        }
        init();
    }

    /**
     * The request runs on the io scheduler and its callbacks run on the main thread, so they can
     * touch views directly.
     */
    private void fetch(final boolean isRefresh) {
        if(isRefresh) {
            mCurrentPageIndex = 1;
        }

        (mIsUserCenter
                ? HttpManagerNew.getInstance().getHttpService().fetchUserArticles(mCurrentPageIndex)
                : !TextUtils.isEmpty(mPosterUid)
                ? HttpManagerNew.getInstance().getHttpService().fetchUserArticles(mPosterUid, mCurrentPageIndex)
                : HttpManagerNew.getInstance().getHttpService().fetchArticles(mCurrentPageIndex))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber<List<ArticleInfo>>() {
                    @Override
                    protected void error(Throwable e) {
                        // The page counter is not advanced on failure, so the next attempt asks
                        // for the same page again.
                        ToastUtil.toast("加载失败:" + e.getMessage());

                        // This fragment's own layout is always stopped; the caller's layout is
                        // finished only for the matching kind of request and only if it is still
                        // animating.
                        stopRefreshing();
                        if(isRefresh && refreshLayout != null && refreshLayout.isRefreshing()) {
                            refreshLayout.finishRefresh();
                        } else if(!isRefresh && loadMoreLayout != null && loadMoreLayout.isLoading()) {
                            loadMoreLayout.finishLoadmore();
                        }
                    }

                    @Override
                    protected void success(List<ArticleInfo> result) {
                        // Only a non-empty page moves the counter, so an empty result makes the
                        // next load-more retry the same page.
                        if(result.size() > 0) {
                            mCurrentPageIndex++;
                        }

                        stopRefreshing();
                        if(isRefresh && refreshLayout != null && refreshLayout.isRefreshing()) {
                            refreshLayout.finishRefresh();
                        } else if(!isRefresh && loadMoreLayout != null && loadMoreLayout.isLoading()) {
                            loadMoreLayout.finishLoadmore();
                        }

                        initRecyclerView(result, isRefresh);
                    }
                });
    }

    /**
     * autoRefresh triggers the listener's onRefresh and so fetch(true); in a release build inside
     * the user center nothing loads until an outer caller asks.
     */
    private void init() {
        boolean devVer = AppInfoProvider.getInstance().devVersion();

        initRefreshLayout();
        if(mRefreshLayout != null) {
            if(devVer || !mIsUserCenter) {
                mRefreshLayout.autoRefresh(0);
            }
        }
    }

    /**
     * Finishes both animations with zero delay, whichever one is running.
     */
    private void stopRefreshing() {
        if(mRefreshLayout != null) {
            if (mRefreshLayout.isRefreshing()) {
                mRefreshLayout.finishRefresh(0);
            }

            if (mRefreshLayout.isLoading()) {
                mRefreshLayout.finishLoadmore(0);
            }
        }
    }

    /**
     * The first result ever received creates the adapter with that list, even when it came from a
     * load-more. Later refreshes replace the list; load-mores append to the adapter's own list.
     * Example: 10 items shown plus 10 new ones gives an insert notification for positions 10 to
     * 19.
     */
    private void initRecyclerView(List<ArticleInfo> datas, boolean isRefresh) {
        if(mAdapter == null) {
            mAdapter = new ArticleAdapter();
            mAdapter.setDatas(datas);
            mAdapter.setOnItemClickListener(new OnItemClickListener<ArticleInfo>() {
                @Override
                public void onItemClick(ArticleInfo entity, int position) {
                    // Tapping an article opens it in WebViewActivity, passing its url and title as
                    // extras.
                    Intent i = new Intent(getActivity(), WebViewActivity.class);
                    i.putExtra("url", entity.url);
                    i.putExtra("title", entity.title);
                    startActivity(i);
                }
            });
            mRvArticle.setLayoutManager(new LinearLayoutManager(getActivity()));
            mRvArticle.setAdapter(mAdapter);
        } else {
            if(isRefresh) {
                mAdapter.setDatas(datas);
                mAdapter.notifyDataSetChanged();
            } else {
                List<ArticleInfo> datas2 = mAdapter.getDatas();
                int start = datas2.size();
                datas2.addAll(datas);
                mAdapter.notifyItemRangeInserted(start, datas.size());
            }
        }
    }

    private void initRefreshLayout() {
        boolean devVersion = AppInfoProvider.getInstance().devVersion();

        // In a release build inside the user center both gestures are switched off, so only
        // startRefresh/onLoadMore can fetch.
        if (devVersion) {
            // 在dev ver中，上拉下拉都可用
            mRefreshLayout.setEnableLoadmore(true);
        } else {
            if(mIsUserCenter) {
                mRefreshLayout.setEnableLoadmore(false);
                mRefreshLayout.setEnableRefresh(false);
            } else {
                mRefreshLayout.setEnableLoadmore(true);
            }
        }

        MaterialHeader header = new MaterialHeader(getActivity());
        header.setShowBezierWave(false);
        header.setColorSchemeColors(Color.RED, Color.GREEN, Color.BLUE);
        mRefreshLayout.setRefreshHeader(header);
        // Pull-down maps to fetch(true) and pull-up to fetch(false).
        mRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                fetch(true);
            }

            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                fetch(false);
            }
        });
    }

    @Override
    public void startRefresh(RefreshResultListener listener, SmartRefreshLayout refreshLayout) {
        // The listener and layout are kept so the outer caller's spinner can be stopped when the
        // response arrives.
        this.refreshListener = listener;
        this.refreshLayout = refreshLayout;
        fetch(true);
    }

    @Override
    public void onLoadMore(RefreshResultListener listener, SmartRefreshLayout refreshLayout) {
        this.loadMoreListener = listener;
        this.loadMoreLayout = refreshLayout;
        fetch(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // With these cleared, a late response skips the outer layouts because of the null checks
        // in the callbacks.
        refreshListener = null;
        loadMoreListener = null;
        refreshLayout = null;
        loadMoreLayout = null;
    }
}
