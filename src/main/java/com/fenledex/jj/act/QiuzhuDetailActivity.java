/*
 * Shows one book's detail page. It reads an int book id from the launching intent and asks the
 * presenter for the book's info. Once that arrives, it fills the header and starts a
 * pull-to-refresh that loads the book's upload list into a RecyclerView; later pulls reload the
 * list and load-more appends pages, and both end through stopRefresh. The presenter answers
 * through the view callbacks, which also open the upload-detail, content-upload and answer-upload
 * screens. The presenter is created and attached in initDatas, before any listener or request can
 * use it, and detached in onDestroy.
 */
package com.fenledex.jj.act;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.fenledex.jj.R;
import com.fenledex.jj.adapter.QiuzhuDetailAdapter;
import com.fenledex.jj.base.BaseActivityAdapter;
import com.fenledex.jj.bean.qiuzhudetail.QiuzhuBookDetail;
import com.fenledex.jj.bean.qiuzhudetail.QiuzhuUploadBean;
import com.fenledex.jj.interf.OnItemClickListener;
import com.fenledex.jj.presener.IQiuzhuDetailPresenter;
import com.fenledex.jj.presener.QiuzhuDetailPresenter;
import com.fenledex.jj.util.ToastUtil;
import com.fenledex.jj.view.IQiuzhuDetailView;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the presenter's view: each success or failure callback below answers a request made in
 * fetchData, the refresh listener or one of the two upload buttons.
 */
public class QiuzhuDetailActivity extends BaseActivityAdapter implements IQiuzhuDetailView {
    @BindView(R.id.qiuzhu_toolbar)
    Toolbar mToolbar;
    @BindView(R.id.qiuzhu_iv_bookcover)
    ImageView mIvBookCover;
    @BindView(R.id.qiuzhu_tv_bookname)
    TextView mTvBookName;
    @BindView(R.id.qiuzhu_tv_subject)
    TextView mTvSubject;
    @BindView(R.id.qiuzhu_tv_grade)
    TextView mTvGrade;
    @BindView(R.id.qiuzhu_tv_version)
    TextView mTvVersion;
    @BindView(R.id.qiuzhu_tv_volume)
    TextView mTvVolume;
    @BindView(R.id.qiuzhu_tv_desc)
    TextView mTvDesc;
    @BindView(R.id.qiuzhu_rl_empty)
    RelativeLayout mTvEmpty;
    @BindView(R.id.qiuzhu_srl)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.qiuzhu_rv)
    RecyclerView mRv;
    @BindView(R.id.qiuzhu_tv_uploadContent)
    TextView mTvUploadContent;

    @BindView(R.id.qiuzhu_tv_uploadAnswer)
    TextView mTvUploadAnswer;

    /**
     * Book id from the intent extra, 0 when absent; passed on as the int bookid extra to every
     * screen opened from here.
     */
    private int mBookid;
    private IQiuzhuDetailPresenter mPresenter;
    /**
     * Decimal string form of mBookid, e.g. 42 gives "42", used for every presenter request.
     */
    private String mBookIdStr;
    private ProgressDialog mProgressDialog;
    private QiuzhuDetailAdapter mAdapter;
    /**
     * Set only after the book info loads; until then the adapter is given no book name or cover.
     */
    private QiuzhuBookDetail mBookDetail;

    @Override
    protected void initViewBinder() {
        // Assigns every view field by id from the layout returned by getLayoutRes.
        mToolbar = (Toolbar) findViewById(R.id.qiuzhu_toolbar);
        mIvBookCover = (ImageView) findViewById(R.id.qiuzhu_iv_bookcover);
        mTvBookName = (TextView) findViewById(R.id.qiuzhu_tv_bookname);
        mTvSubject = (TextView) findViewById(R.id.qiuzhu_tv_subject);
        mTvGrade = (TextView) findViewById(R.id.qiuzhu_tv_grade);
        mTvVersion = (TextView) findViewById(R.id.qiuzhu_tv_version);
        mTvVolume = (TextView) findViewById(R.id.qiuzhu_tv_volume);
        mTvDesc = (TextView) findViewById(R.id.qiuzhu_tv_desc);
        mRefreshLayout = (SmartRefreshLayout) findViewById(R.id.qiuzhu_srl);
        mRv = (RecyclerView) findViewById(R.id.qiuzhu_rv);
        mTvUploadContent = (TextView) findViewById(R.id.qiuzhu_tv_uploadContent);
        mTvUploadAnswer = (TextView) findViewById(R.id.qiuzhu_tv_uploadAnswer);
        mTvEmpty = (RelativeLayout) findViewById(R.id.qiuzhu_rl_empty);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_qiuzhu_detail;
    }

    @Override
    protected void initView() {
        // initDatas must run first: it creates the presenter and sets mBookIdStr, which the
        // listeners wired in initViews and the request in fetchData both read.
        initDatas();
        initViews();
        fetchData();
    }

    private void fetchData() {
        if (mPresenter != null) {
            // Only the book info is requested here; the upload list is loaded after it succeeds,
            // through autoRefresh in getQiuzhuBookInfoSuccess.
            mPresenter.getQiuzhuBookInfo(mBookIdStr);
        }
    }

    private void initViews() {
        initToolbar();
        initBtns();
        // Creates the adapter with no data up front so the RecyclerView is wired before any list
        // arrives; isRefresh has no effect on this first call.
        initRecyclerView(null, true);
        initRefreshLayout();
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
                if (mPresenter != null) {
                    // false asks for the next page, which initRecyclerView appends; true in
                    // onRefresh asks for a fresh list that replaces the current one.
                    mPresenter.getQiuzhuUploadList(mBookIdStr, false);
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                if (mPresenter != null) {
                    mPresenter.getQiuzhuUploadList(mBookIdStr, true);
                }
            }
        });
    }

    /**
     * Builds the adapter on the first call; on later calls a refresh replaces the whole list and a
     * load-more appends, e.g. with 10 rows shown and 5 new ones, the 5 are added and
     * notifyItemRangeInserted(10, 5) redraws only those rows.
     */
    private void initRecyclerView(List<QiuzhuUploadBean> datas, boolean isRefresh) {
        if (mAdapter == null) {
            mAdapter = new QiuzhuDetailAdapter();
            mAdapter.setDatas(datas);
            if (mBookDetail != null) {
                mAdapter.setBookInfos(mBookDetail.getBookname(), mBookDetail.getCover());
            }
            mAdapter.setOnItemClickListener(new OnItemClickListener<QiuzhuUploadBean>() {
                @Override
                public void onItemClick(QiuzhuUploadBean qiuzhuUploadBean, int pos) {
                    Intent intent = new Intent(QiuzhuDetailActivity.this, QiuzhuUploadedDetailActivity.class);
                    intent.putExtra("bookid", mBookid);
                    // The upload id arrives as a string and is parsed only when non-empty and all
                    // digits, so "123" gives 123 while "" or "12a" gives 0.
                    intent.putExtra("uploaded_id", !TextUtils.isEmpty(qiuzhuUploadBean.getId()) && TextUtils.isDigitsOnly(qiuzhuUploadBean.getId()) ? Integer.parseInt(qiuzhuUploadBean.getId()) : 0);
                    intent.putExtra("upload_type", qiuzhuUploadBean.getType());
                    QiuzhuDetailActivity.this.startActivity(intent);
                }
            });
            mRv.setLayoutManager(new LinearLayoutManager(this));
            mRv.setAdapter(mAdapter);
        } else {
            // Re-applied on each load because the book info may have arrived after the adapter was
            // created.
            if (mBookDetail != null) {
                mAdapter.setBookInfos(mBookDetail.getBookname(), mBookDetail.getCover());
            }
            if (isRefresh) {
                mAdapter.setDatas(datas);
                mAdapter.notifyDataSetChanged();
            } else {
                int size = mAdapter.getDatas().size();
                int size1 = datas.size();
                // An empty page leaves the list as it is and skips the notify call.
                if (size1 == 0) {
                    return;
                }
                mAdapter.getDatas().addAll(datas);
                mAdapter.notifyItemRangeInserted(size, size1);
            }
        }
    }

    private void initBtns() {
        mTvUploadContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both buttons send their request only when checkLogin() returns true; the
                // presenter's reply opens the matching upload screen in the success callbacks
                // below.
                if (checkLogin()) {
                    if (mPresenter != null) {
                        mPresenter.getUploadedContent(mBookIdStr);
                    }
                }
            }
        });

        mTvUploadAnswer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkLogin()){
                    if (mPresenter != null){
                        mPresenter.getUploadedAnswer(mBookIdStr);
                    }
                }
            }
        });
    }

    private void initDatas() {
        mPresenter = new QiuzhuDetailPresenter();
        mPresenter.attachView(this);
        Intent intent = getIntent();
        if (intent != null) {
            // A missing extra leaves the id at 0, and a null intent skips this so mBookid keeps
            // its default 0.
            mBookid = intent.getIntExtra("bookid", 0);
        }
        mBookIdStr = Integer.toString(mBookid);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            // Pairs with the attachView call in initDatas.
            mPresenter.detachView();
        }
    }

    @Override
    public void showLoading() {
        // The dialog is built once and reused; back and outside touches cannot cancel it, so it
        // stays until dismissLoading runs, and the isShowing check keeps repeated calls from
        // showing it twice.
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setMessage("加载中...");
            mProgressDialog.setCancelable(false);
            mProgressDialog.setCanceledOnTouchOutside(false);
            mProgressDialog.setIndeterminate(true);
        }
        if (!mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
    }

    @Override
    public void dismissLoading() {
        // Does nothing when no dialog was created or it is already hidden.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    @Override
    public void showEmptyView() {
        mTvEmpty.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideEmptyView() {
        mTvEmpty.setVisibility(View.GONE);
    }

    /**
     * Ends whichever of refresh or load-more is running, with no delay; both list callbacks call
     * it, so the spinner stops after either reply.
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
    public void getQiuzhuBookInfoSuccess(QiuzhuBookDetail book) {
        // A null book stops here, so the header stays unfilled and the upload list is not loaded.
        if (book == null) {
            return;
        }
        initBookInfos(book);
        // Shows the refresh header with no delay and fires onRefresh, which requests the first
        // page of the upload list.
        mRefreshLayout.autoRefresh(0);
    }

    private void initBookInfos(QiuzhuBookDetail book) {
        Glide.with(this)
                .load(book.getCover_big())
                .placeholder(R.drawable.img_choose_book_loading)
                .into(mIvBookCover);
        mTvBookName.setText(book.getBookname());
        mTvDesc.setText(book.getNote());
        // Grade, version and volume are each shown with a " | " prefix only when non-empty, e.g.
        // grade "Grade 7" becomes " | Grade 7"; an empty value leaves the view's existing text.
        if (!TextUtils.isEmpty(book.getGrade_name())) {
            mTvGrade.setText(" | " + book.getGrade_name());
        }
        if (!TextUtils.isEmpty(book.getVersion_name())) {
            mTvVersion.setText(" | " + book.getVersion_name());
        }
        if (!TextUtils.isEmpty(book.getVolumes_name())) {
            mTvVolume.setText(" | " + book.getVolumes_name());
        }
        mTvSubject.setTextColor(Color.parseColor("#FF6666"));
        mTvSubject.setText(book.getSubject_name());

        // Kept so later list loads can pass the book name and cover to the adapter.
        mBookDetail = book;
    }

    @Override
    public void getQiuzhuBookInfoFailure(String errMsg) {
        ToastUtil.toast("获取练习册数据失败:" + errMsg);
    }

    @Override
    public void getQiuzhuUploadListSuccess(List<QiuzhuUploadBean> books, boolean isRefress) {
        initRecyclerView(books, isRefress);
        stopRefresh();
    }

    @Override
    public void getQiuzhuUploadListFailure(String errMsg, boolean b) {
        // Toasts and stops the spinner in either mode; the list keeps whatever it already shows.
        ToastUtil.toast("获取数据失败:" + errMsg);
        stopRefresh();
    }

    @Override
    public void getUploadedContentSuccess(List<String> contents) {
        Intent intent = new Intent(this, UploadBookContentActivity.class);
        intent.putExtra("bookid", mBookid);
        // Copied into an ArrayList because putStringArrayListExtra takes that type.
        intent.putStringArrayListExtra("URLS", new ArrayList<String>(contents));
        startActivity(intent);
    }

    @Override
    public void getUploadedContentFailure(String msg) {
        ToastUtil.toast("获取失败:"+msg);
    }

    @Override
    public void getUploadedAnswerSuccess(List<String> answers) {
        Intent anwser_intent = new Intent(this, UploadAnswerS3Activity.class);
        anwser_intent.putExtra("bookid", mBookid);
        anwser_intent.putStringArrayListExtra("URLS", new ArrayList<String>(answers));
        // The answer screen gets the same bookid and URLS extras as the content screen, plus flag
        // set to 1.
        anwser_intent.putExtra("flag", 1);
        startActivity(anwser_intent);
    }

    @Override
    public void getUploadedAnswerFailure(String msg) {
        ToastUtil.toast("获取失败:"+msg);
    }
}
