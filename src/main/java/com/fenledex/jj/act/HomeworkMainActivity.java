/*
 * Shows a pull-to-refresh list of homework books fetched through a presenter, plus a floating
 * button that opens the homework editor. initView attaches the presenter, sets up the toolbar,
 * button and refresh header, then starts a refresh at once. The presenter reports back through
 * fetchHomeworkBooksSuccess or fetchHomeworkBooksFailure, and each of these first ends any running
 * refresh or load animation. The list adapter is built on the first successful result, and later
 * results either replace the data or are inserted into it. The presenter is detached and dropped
 * in onDestroy.
 */
package com.fenledex.jj.act;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.fenledex.jj.R;
import com.fenledex.jj.adapter.HomeworkMainAdapter;
import com.fenledex.jj.base.BaseActivityAdapter;
import com.fenledex.jj.bean.analysis.HomeworkBook;
import com.fenledex.jj.interf.OnItemClickListener;
import com.fenledex.jj.presener.HomeworkMainPresenter;
import com.fenledex.jj.presener.IHomeworkMainPresenter;
import com.fenledex.jj.util.FastClickChecker;
import com.fenledex.jj.util.ToastUtil;
import com.fenledex.jj.view.IHomeworkMainView;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.List;

/**
 * 作业本列表，布置作业入口，作业详情入口
 */

public class HomeworkMainActivity extends BaseActivityAdapter implements IHomeworkMainView {

    @BindView(R.id.homework_main_toolbar)
    Toolbar mToolbar;

    @BindView(R.id.homework_main_refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    @BindView(R.id.homework_main_rv_bookList)
    RecyclerView mRvBookList;

    @BindView(R.id.homework_main_fab_add)
    FloatingActionButton mFabAdd;

    private IHomeworkMainPresenter mPresenter;

    private HomeworkMainAdapter mAdapter;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_homework_main;
    }

    @Override
    protected void initViewBinder() {
        mToolbar = findViewById(R.id.homework_main_toolbar);
        mRefreshLayout = findViewById(R.id.homework_main_refreshLayout);
        mRvBookList = findViewById(R.id.homework_main_rv_bookList);
        mFabAdd = findViewById(R.id.homework_main_fab_add);
    }

    @Override
    protected void initView() {
        // The presenter has to be attached before autoRefresh below fires onRefresh; otherwise the
        // null check there would skip the first fetch.
        initDatas();
        initViews();
        if (mRefreshLayout != null) {
            // A zero delay starts the refresh at once, which calls fetchHomeworkBooks(true).
            mRefreshLayout.autoRefresh(0);
        }
    }

    private void initViews() {
        initToolbar();
        initFabButton();
        initRefreshLayout();
    }

    private void initFabButton() {
        mFabAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(HomeworkMainActivity.this, HomeworkEditActivity2.class);
                intent.putExtra("DATA_FROM", "CAMERA");
                intent.putExtra("only_id", "");
                // The cast picks the String overload of putExtra, since a bare null would match
                // several overloads and fail to compile.
                intent.putExtra("photo_urls", (String) null);

                startActivity(intent);
            }
        });
    }

    private void initRecyclerView(List<HomeworkBook> homeworkBookList, boolean isRefresh) {
        // On the first result the adapter is created with that list whatever isRefresh says, and
        // the click listener and layout manager are attached only this once.
        if (mAdapter == null) {
            mAdapter = new HomeworkMainAdapter();
            mAdapter.setDatas(homeworkBookList);
            mAdapter.setOnItemClickListener(new OnItemClickListener<HomeworkBook>() {
                @Override
                public void onItemClick(HomeworkBook homeworkBook, int position) {
                    // When the checker returns true, the tap is ignored.
                    if (FastClickChecker.check()) {
                        return;
                    }
                    Intent intent = null;

                    // Only a book whose id is 0 opens a screen; for any other id the intent stays
                    // null and the tap does nothing.
                    if (homeworkBook.id == 0) {
                        intent = new Intent(HomeworkMainActivity.this, HomewrokActivity.class);
                    }

                    if (intent != null) {
                        startActivity(intent);
                    }
                }
            });

            mRvBookList.setLayoutManager(new LinearLayoutManager(this));
            mRvBookList.setAdapter(mAdapter);
        } else {
            if (isRefresh) {
                mAdapter.setDatas(homeworkBookList);
                mAdapter.notifyDataSetChanged();
            } else {
                List<HomeworkBook> datas = mAdapter.getDatas();

                // Load-more results are inserted at size - 1, or at 0 when the list is empty. With
                // 5 books they go in at index 4, ahead of the last existing book, and only that
                // inserted range is notified.
                int position = 0;

                if (datas != null && datas.size() != 0) {
                    position = datas.size() - 1;
                }

                datas.addAll(position, homeworkBookList);
                mAdapter.notifyItemRangeInserted(position, homeworkBookList.size());
            }
        }

    }

    private void initRefreshLayout() {
        // Load more is switched off, so the pull-down refresh is the path that drives fetches
        // here.
        mRefreshLayout.setEnableLoadmore(false);
        MaterialHeader header = new MaterialHeader(this);
        header.setShowBezierWave(false);
        header.setColorSchemeColors(Color.RED, Color.GREEN, Color.BLUE);
        mRefreshLayout.setRefreshHeader(header);

        mRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {

            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // mPresenter is set to null in onDestroy, so these checks keep a late gesture from
                // calling into a detached presenter.
                if (mPresenter != null) {
                    mPresenter.fetchHomeworkBooks(false);
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                if (mPresenter != null) {
                    mPresenter.fetchHomeworkBooks(true);
                }
            }
        });
    }


    @Override
    public void showLoading() {

    }

    @Override
    public void dismissloading() {

    }

    private void initToolbar() {
        mToolbar.setTitle("");
        mToolbar.setNavigationIcon(R.mipmap.back_icon);
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void initDatas() {
        mPresenter = new HomeworkMainPresenter();
        mPresenter.attachView(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (mPresenter != null) {
            // The view is detached before the reference is dropped, so the presenter no longer
            // holds this destroyed activity.
            mPresenter.detachView();
            mPresenter = null;
        }
    }

    /**
     * Both animations are checked separately and each is ended with no delay, so the spinner stops
     * after success or failure alike.
     */
    private void finishRefresh() {
        if (mRefreshLayout != null) {
            if (mRefreshLayout.isRefreshing()) {
                mRefreshLayout.finishRefresh(0);
            }

            if (mRefreshLayout.isLoading()) {
                mRefreshLayout.finishLoadmore(0);
            }
        }
    }

    @Override
    public void fetchHomeworkBooksSuccess(List<HomeworkBook> result, boolean isRefresh) {
        finishRefresh();
        initRecyclerView(result, isRefresh);
    }

    @Override
    public void fetchHomeworkBooksFailure(String errMsg, boolean isRefresh) {
        finishRefresh();
        // On failure the current list is kept and only the error text is shown.
        ToastUtil.toast("获取数据失败:" + errMsg);
    }
}
