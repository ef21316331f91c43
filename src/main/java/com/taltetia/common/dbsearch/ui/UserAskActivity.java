/*
 * Shows a paged list of ArticleInfo items with pull-to-refresh and pull-up load-more, and opens a
 * tapped item in WebViewActivity. initView sets up the back button and the refresh layout, then
 * triggers an immediate refresh. Each refresh or load-more calls fetchQuestions, which requests
 * page mCurrentPageIndex on an IO thread and hands the result to initQuestions on the main thread.
 * initQuestions either builds the adapter or updates it. mCurrentPageIndex is the shared paging
 * state: refresh resets it to 1, and it only advances when a page comes back non-empty.
 */
package com.taltetia.common.dbsearch.ui;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.fenledex.jj.R;
import com.fenledex.jj.act.WebViewActivity;
import com.fenledex.jj.adapter.ArticleAdapter;
import com.fenledex.jj.base.BaseActivityAdapter;
import com.fenledex.jj.base.CommonSubscriber;
import com.fenledex.jj.bean.ArticleInfo;
import com.fenledex.jj.helper.httphelper.http.HttpManagerNew;
import com.fenledex.jj.interf.OnItemClickListener;
import com.fenledex.jj.util.ToastUtil;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class UserAskActivity extends BaseActivityAdapter {

    @BindView(R.id.user_ask_toolbar_iv_back)
    View mVBack;

    @BindView(R.id.user_ask_srl)
    SmartRefreshLayout mRefreshLayout;

    @BindView(R.id.user_ask_rv_questions)
    RecyclerView mRvQuestions;
    /**
     * Null until the first successful response; initQuestions uses that null check to choose
     * between first-time setup and updating the existing list.
     */
    private ArticleAdapter mAdapter;
    /**
     * Page to request next, starting at 1. An empty page does not advance it, so the next
     * load-more asks for the same page again.
     */
    private int mCurrentPageIndex = 1;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_user_ask;
    }

    @Override
    protected void initViewBinder() {
        mVBack = findViewById(R.id.user_ask_toolbar_iv_back);

        mRefreshLayout = (SmartRefreshLayout) findViewById(R.id.user_ask_srl);
        mRvQuestions = (RecyclerView) findViewById(R.id.user_ask_rv_questions);
    }

    @Override
    protected void initView() {
        initDatas();
        initViews();
    }

    private void initViews() {
        initImmersionBar();
        initBtns();
        initRefreshLayout();
        // Starts a refresh with no delay, which fires onRefresh and so the first
        // fetchQuestions(true). It must run after initRefreshLayout, or no listener would receive
        // the event.
        mRefreshLayout.autoRefresh(0);
    }

    private void initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.pure_white)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .navigationBarColor(R.color.pure_white)
                .init();
    }

    private void initRefreshLayout() {
        mRefreshLayout.setEnableLoadmore(true);
        MaterialHeader header = new MaterialHeader(this);
        header.setShowBezierWave(false);
        mRefreshLayout.setRefreshHeader(header);
        // Pull-down resets to the first page and replaces the list; pull-up requests the next page
        // and appends it.
        mRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                fetchQuestions(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                fetchQuestions(true);
            }
        });
    }

    private void initDatas() {
    }

    /**
     * The first successful call creates the adapter with the data and click handling, whatever the
     * refresh flag is. Later calls either replace the whole list (refresh) or append to it
     * (load-more).
     */
    private void initQuestions(List<ArticleInfo> datas, boolean refresh) {
        if (mAdapter == null) {
            mAdapter = new ArticleAdapter();
            mAdapter.setDatas(datas);

            mAdapter.setOnItemClickListener(new OnItemClickListener<ArticleInfo>() {
                @Override
                public void onItemClick(ArticleInfo articleInfo, int pos) {
                    // The item's url and title travel as extras under the keys "url" and "title".
                    Intent intent = new Intent(UserAskActivity.this, WebViewActivity.class);
                    intent.putExtra("url", articleInfo.url);
                    intent.putExtra("title", articleInfo.title);
                    startActivity(intent);
                }
            });

            mRvQuestions.setLayoutManager(new LinearLayoutManager(this));
            mRvQuestions.setAdapter(mAdapter);
        } else {
            if (refresh) {
                mAdapter.setDatas(datas);
                mAdapter.notifyDataSetChanged();
            } else {
                // For example, with 20 items shown and 10 arriving, the new items are added after
                // the existing ones and positions 20 to 29 are reported as inserted, so only those
                // rows bind.
                List<ArticleInfo> mDatas = mAdapter.getDatas();
                int size = mDatas.size();
                mDatas.addAll(datas);
                mAdapter.notifyItemRangeInserted(size, datas.size());
            }
        }
    }

    private void initBtns() {
        mVBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * A single helper serves both success and error, so it stops whichever indicator is active.
     * The null check covers a layout that is not bound.
     */
    private void finishRefresh() {
        if (mRefreshLayout != null) {
            if (mRefreshLayout.isLoading()) {
                mRefreshLayout.finishLoadmore(0);
            }
            if (mRefreshLayout.isRefreshing()) {
                mRefreshLayout.finishRefresh(0);
            }
        }
    }

    /**
     * The refresh flag is captured by the subscriber, so the response is applied in the mode that
     * was requested.
     */
    private void fetchQuestions(boolean refresh) {
        if (refresh) {
            mCurrentPageIndex = 1;
        }
        HttpManagerNew.getInstance()
                .getHttpService()
                .fetchUserArticles(mCurrentPageIndex)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber<List<ArticleInfo>>() {
                    @Override
                    protected void error(Throwable e) {
                        finishRefresh();
                        ToastUtil.toastCS("加载失败!", false);
                    }

                    @Override
                    protected void success(List<ArticleInfo> articleInfos) {
                        // For example, if page 1 returns 10 items, the index becomes 2 and the
                        // next load-more requests page 2.
                        if (articleInfos.size() > 0) {
                            mCurrentPageIndex++;
                        }
                        // Data is applied before the indicators are closed, so the list is already
                        // updated when the spinner disappears.
                        initQuestions(articleInfos, refresh);
                        finishRefresh();

                    }
                });
    }

}
