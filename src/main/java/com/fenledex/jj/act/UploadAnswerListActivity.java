/*
 * Shows a paged list of the user's uploaded answer entries and routes taps to detail, preview or
 * upload screens. A presenter loads pages into the list: pull-to-refresh asks for a fresh first
 * page, load-more asks for the next one, and fetchUploadAnswerListResult feeds each page to
 * initRecyclerView, which builds or updates the adapter. Tapping some entries fetches the uploaded
 * material through a model, behind a progress dialog. That dialog stays up for at least one second
 * and at most five before the next screen opens. An EventBus event naming this page triggers a
 * reload.
 */
package com.fenledex.jj.act;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.fenledex.jj.R;
import com.fenledex.jj.adapter.UploadAnswerListAdapter;
import com.fenledex.jj.base.BaseActivityAdapter;
import com.fenledex.jj.bean.NeedAnswerBean;
import com.fenledex.jj.bean.UploadedAnswerBean;
import com.fenledex.jj.event.RefreshPageEvent;
import com.fenledex.jj.interf.OnRequestListener;
import com.fenledex.jj.model.UploadedAnsewerModel;
import com.fenledex.jj.presener.IUploadAnswerListPresenter;
import com.fenledex.jj.presener.UploadAnswerListPresenter;
import com.fenledex.jj.util.BitmapUtils;
import com.fenledex.jj.util.ToastUtil;
import com.fenledex.jj.view.IUploadAnswerListView;
import com.fenledex.jj.widget.RecycleViewDivider;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UploadAnswerListActivity extends BaseActivityAdapter implements IUploadAnswerListView {

    /**
     * Created and attached in initDatas, then detached and nulled in onDestroy. The null checks in
     * the refresh callbacks keep late callbacks from reaching a torn-down presenter.
     */
    private IUploadAnswerListPresenter mPresenter;
    @BindView(R.id.upload_answer_list_toolbar)
    Toolbar mToolbar;
    @BindView(R.id.upload_answer_list_refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.upload_answer_list_rv)
    RecyclerView mRecyclerView;
    /**
     * Created on the first delivered page; whether it is still null decides if initRecyclerView
     * builds the list or updates it.
     */
    private UploadAnswerListAdapter mAdapter;
    @BindView(R.id.upload_answer_list_tv_look_help_list)
    TextView mTvLookHelpList;
    @BindView(R.id.upload_answer_list_tv_withdraw_qb)
    TextView mTvWithdrawQb;
    @BindView(R.id.upload_answer_list_rl_nodate)
    RelativeLayout mRlNodate;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_upload_answer_list;
    }

    @Override
    protected void initViewBinder() {
        mToolbar = (Toolbar) findViewById(R.id.upload_answer_list_toolbar);
        mRefreshLayout = (SmartRefreshLayout) findViewById(R.id.upload_answer_list_refreshLayout);
        mRecyclerView = (RecyclerView) findViewById(R.id.upload_answer_list_rv);
        mTvLookHelpList = (TextView) findViewById(R.id.upload_answer_list_tv_look_help_list);
        mTvWithdrawQb = (TextView) findViewById(R.id.upload_answer_list_tv_withdraw_qb);
        mRlNodate = (RelativeLayout) findViewById(R.id.upload_answer_list_rl_nodate);
    }

    @Override
    protected void initView() {
        // The presenter must exist and the refresh listener must be set before autoRefresh runs,
        // because autoRefresh fires onRefresh, which calls the presenter.
        initDatas();
        initToolbar();
        initRefreshLayout();
        initBtns();
        if (mRefreshLayout != null) {
            // Starts the first load at once by triggering onRefresh, so the first page is
            // requested with isRefresh true.
            mRefreshLayout.autoRefresh(0);
        }
    }

    private void initBtns() {
        mTvLookHelpList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        mTvWithdrawQb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(UploadAnswerListActivity.this, QBWithdrawActivity.class);
                startActivity(intent);
            }
        });
    }

    private void initDatas() {
        mPresenter = new UploadAnswerListPresenter();
        mPresenter.attachView(this);
        // Guarding the call keeps the activity from registering twice; EventBus throws if a
        // subscriber registers again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void needRefresh(RefreshPageEvent event) {
        // Refresh events go to every registered subscriber, so only events carrying this page's
        // name trigger a reload.
        if (TextUtils.equals(event.mPageName, "UploadAnswerListActivity")) {
            if(mRefreshLayout != null)
                mRefreshLayout.autoRefresh(0);
        }
    }

    private void initToolbar() {
        mToolbar.setTitle("");
        mToolbar.setNavigationIcon(R.mipmap.back_icon);
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * Main-thread handler shared by the five-second fallback and the result runnables. onDestroy
     * clears and nulls it, which is why every use checks for null.
     */
    private Handler mHandler = new Handler();

    /**
     * On the first call the adapter and RecyclerView are set up with the given page, whatever
     * isRefresh is. Later calls either replace the list or append to it, and also wire up the item
     * and cover click handling.
     */
    private void initRecyclerView(boolean isRefresh, List<NeedAnswerBean> result) {
        if (mAdapter == null) {
            mAdapter = new UploadAnswerListAdapter();
            mAdapter.setAnswers(result);
            mAdapter.setOnItemClickListener(new UploadAnswerListAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(NeedAnswerBean t, int pos) {
                    // Entries with status 1 or 4 open the book detail screen directly; every other
                    // status first fetches the uploaded material.
                    if (t.status == 1 || t.status == 4) {
                        Intent intent = new Intent(UploadAnswerListActivity.this, BookDetailNewNewActivity.class);
                        int id = 0;
                        // An empty or non-numeric id stays 0 instead of letting parseInt throw.
                        if (!TextUtils.isEmpty(t.id) && TextUtils.isDigitsOnly(t.id)) {
                            id = Integer.parseInt(t.id);
                        }
                        intent.putExtra("bookid", id);
                        intent.putExtra("friend_2_detail", id);
                        startActivity(intent);
                        return;
                    }
                    if (mUploadAnswerModel == null) {
                        mUploadAnswerModel = new UploadedAnsewerModel();
                    }
                    int bookId = 0;
                    if (!TextUtils.isEmpty(t.id) && TextUtils.isDigitsOnly(t.id)) {
                        bookId = Integer.parseInt(t.id);
                    }
                    // With no usable id, no request is made; returning here, before the dialog is
                    // shown, leaves nothing open.
                    if (bookId == 0) {
                        return;
                    }
                    showProgressDialog("加载数据中...");
                    // Records when the dialog appeared, so the fetch callbacks can keep it visible
                    // for at least one second in total.
                    mStartTime = System.currentTimeMillis();
                    if (TextUtils.equals("answer", t.type)) {
                        fetchUploadedAnswers(bookId);
                    } else if (TextUtils.equals("content", t.type)) {
                        fetchUploadedContents(bookId);
                    } else {
                        dismissProgressDialog();
                        return;
                    }
                    // Fallback: close the dialog if no result arrives in time
                    if (mHandler != null) {
                        // If neither callback arrives, the dialog closes after 5 s. Each result
                        // runnable cancels this fallback through removeCallbacksAndMessages(null).
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                dismissProgressDialog();
                            }
                        }, 5000);
                    }
                }

                @Override
                public void onCoverItemClick(ImageView iv, NeedAnswerBean t) {
                    // The cover image is opened only if its current drawable converts to bytes;
                    // otherwise the tap does nothing.
                    byte[] bytes = BitmapUtils.drawable2Bytes(iv.getDrawable());
                    if (bytes == null) {
                        return;
                    }
                    Intent intent = new Intent(UploadAnswerListActivity.this, SpaceImageDetailActivity.class);
                    intent.putExtra("image", t.cover);
                    intent.putExtra("bytes", bytes);
                    // The thumbnail's screen position and size are passed on, so the image screen
                    // can start the picture where the thumbnail sits. overridePendingTransition(0,
                    // 0) turns off the default window animation.
                    int locations[] = new int[2];
                    iv.getLocationOnScreen(locations);
                    intent.putExtra("locationX", locations[0]);
                    intent.putExtra("locationY", locations[1]);
                    intent.putExtra("width", iv.getWidth());
                    intent.putExtra("height", iv.getHeight());
                    startActivity(intent);
                    overridePendingTransition(0, 0);
                }
            });
            mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            // A 12px horizontal divider in the beige color separates the rows.
            int interval = getResources().getDimensionPixelSize(R.dimen.px_12);
            RecycleViewDivider divider = new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL, interval, getResources().getColor(R.color.beige));
            mRecyclerView.addItemDecoration(divider);
            mRecyclerView.setAdapter(mAdapter);
        } else {
            // A refresh replaces the whole list. A load-more appends and notifies only the new
            // range: with 10 rows shown and 10 loaded, start is 10 and rows 10 to 19 are inserted.
            if (isRefresh) {
                mAdapter.setAnswers(result);
                mAdapter.notifyDataSetChanged();
                return;
            }
            int start = mAdapter.getAnswers().size();
            int loadCount = result.size();
            mAdapter.getAnswers().addAll(result);
            mAdapter.notifyItemRangeInserted(start, loadCount);
        }
    }

    /**
     * Created lazily by the first item tap that needs a fetch.
     */
    private UploadedAnsewerModel mUploadAnswerModel;

    /**
     * Single dialog reused for every fetch; showProgressDialog creates it on first use.
     */
    private ProgressDialog mProgressDialog;

    private long mStartTime;

    /**
     * Fetches the uploaded answer images for a book. Both outcomes are delivered through mHandler
     * with a delay, so the dialog closes no sooner than one second after mStartTime.
     */
    private void fetchUploadedAnswers(int bookId) {
        final int bookid = bookId;
        mUploadAnswerModel.fetchUploadedAnswer(bookId, new OnRequestListener<UploadedAnswerBean>() {
            @Override
            public void onSuccess(final UploadedAnswerBean result, boolean isRefresh) {
                long endTime = System.currentTimeMillis();
                long timeConsuming = endTime - mStartTime;
                // If the response took 300 ms, delayMillis is 700, so the dialog is visible for
                // about 1 s. Past 1000 ms the delay is negative, and the Handler runs the runnable
                // as soon as possible.
                final long delayMillis = 1000 - timeConsuming;
                if (mHandler != null) {
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (mHandler != null) {
                                // Clears every pending callback, including the five-second
                                // fallback, before closing the dialog and moving on.
                                mHandler.removeCallbacksAndMessages(null);
                            }
                            dismissProgressDialog();
                            Intent intent = new Intent(UploadAnswerListActivity.this, UploadAnswerS3Activity.class);
                            intent.putExtra("bookid", bookid);
                            // answer_img is copied into an ArrayList, because
                            // putStringArrayListExtra takes only an ArrayList. The extra flag 1 is
                            // passed with it.
                            intent.putStringArrayListExtra("URLS", new ArrayList<>(result.answer_img));
                            intent.putExtra("flag", 1);
                            startActivity(intent);
                        }
                    }, delayMillis);
                }
            }

            @Override
            public void onFailure(final String errMsg, boolean isRefresh) {
                long endTime = System.currentTimeMillis();
                long timeConsuming = endTime - mStartTime;
                final long delayMillis = 1000 - timeConsuming;
                if (mHandler != null) {
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (mHandler != null) {
                                mHandler.removeCallbacksAndMessages(null);
                            }
                            dismissProgressDialog();
                            ToastUtil.toast("检查失败:" + errMsg);
                        }
                    }, delayMillis);
                }
            }
        });
    }

    /**
     * Same timing scheme as fetchUploadedAnswers, but the model takes the id as a string. On
     * success the returned URL list goes to the book content screen.
     */
    private void fetchUploadedContents(int bookId) {
        final int bookid = bookId;
        mUploadAnswerModel.fetchUploadedBookContents(Integer.toString(bookId), new OnRequestListener<List<String>>() {
            @Override
            public void onSuccess(final List<String> result, boolean isRefresh) {
                long endTime = System.currentTimeMillis();
                long timeConsuming = endTime - mStartTime;
                final long delayMillis = 1000 - timeConsuming;
                if (mHandler != null) {
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (mHandler != null) {
                                mHandler.removeCallbacksAndMessages(null);
                            }
                            dismissProgressDialog();
                            Intent intent = new Intent(UploadAnswerListActivity.this, UploadBookContentActivity.class);
                            intent.putExtra("bookid", bookid);
                            intent.putStringArrayListExtra("URLS", new ArrayList<>(result));
                            startActivity(intent);
                        }
                    }, delayMillis);
                }
            }

            @Override
            public void onFailure(final String errMsg, boolean isRefresh) {
                long endTime = System.currentTimeMillis();
                long timeConsuming = endTime - mStartTime;
                final long delayMillis = 1000 - timeConsuming;
                if (mHandler != null) {
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (mHandler != null) {
                                mHandler.removeCallbacksAndMessages(null);
                            }
                            dismissProgressDialog();
                            ToastUtil.toast("检查失败:" + errMsg);
                        }
                    }, delayMillis);
                }
            }
        });
    }

    /**
     * Reuses one dialog: the message is always updated, but show is called only when the dialog is
     * not already visible, so repeated calls never stack dialogs. Touching outside it does not
     * close it.
     */
    private ProgressDialog showProgressDialog(String desc) {
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setCanceledOnTouchOutside(false);
        }
        mProgressDialog.setMessage(desc);
        if (!mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
        return mProgressDialog;
    }

    private void dismissProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    private void initRefreshLayout() {
        // Load-more starts enabled. fetchUploadAnswerListResult turns it off after a short page,
        // and onRefresh turns it back on.
        mRefreshLayout.setEnableLoadmore(true);
        MaterialHeader fragmentHomeRefreshHeader = new MaterialHeader(this);
        fragmentHomeRefreshHeader.setShowBezierWave(false);
        fragmentHomeRefreshHeader.setColorSchemeColors(Color.RED,Color.GREEN,Color.BLUE);
        mRefreshLayout.setRefreshHeader(fragmentHomeRefreshHeader);
        mRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                if (mPresenter != null) {
                    mPresenter.fetchUploadAnswerList(false);
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A previous short page may have disabled load-more, so a fresh first page enables
                // it again.
                mRefreshLayout.setEnableLoadmore(true);
                if (mPresenter != null) {
                    mPresenter.fetchUploadAnswerList(true);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Teardown detaches the presenter, drops pending handler work so no delayed runnable
        // starts a screen later, closes the dialog and unregisters from EventBus.
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.detachView();
            mPresenter = null;
        }
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        dismissProgressDialog();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Ends whichever indicator is active, refresh or load-more, with no delay.
     */
    private void stopRefresh() {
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
    public void fetchUploadAnswerListResult(boolean requestSuccess, String message, boolean isRefresh, List<NeedAnswerBean> result) {
        // The indicator stops on failure too; a failed request leaves the list and the empty view
        // as they were.
        stopRefresh();
        if (requestSuccess) {
            // The empty-state view appears only when a refresh returns nothing. An empty load-more
            // page keeps the rows already shown.
            if (isRefresh && (result == null || result.size() == 0)) {
                mRlNodate.setVisibility(View.VISIBLE);
            }else {
                mRlNodate.setVisibility(View.GONE);
            }
            // A page with fewer than 10 entries, or none, is taken as the last, so load-more is
            // disabled. For example, 7 entries means no further request.
            if (result == null || result.size() < 10) {
                mRefreshLayout.setEnableLoadmore(false);
            }
            initRecyclerView(isRefresh, result);
        }
    }
}
