/*
 * Lists answer feedback for a book named in the launching Intent. initView reads the extras and
 * sets up the toolbar. It then requests the list from the HTTP service on an IO thread and handles
 * the result on the main thread. A non-empty result fills the RecyclerView. An empty or null list
 * instead opens AnswerFeedBackActivity with the same extras and closes this screen. The toolbar's
 * feedback button opens that same activity but keeps this one open.
 */
package com.fenledex.jj.act;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.fenledex.jj.R;
import com.fenledex.jj.adapter.AnswerFeedbackListAdapter;
import com.fenledex.jj.base.BaseActivityAdapter;
import com.fenledex.jj.base.CommonSubscriber;
import com.fenledex.jj.bean.answer.AnswerFeedbackInfo;
import com.fenledex.jj.bean.answer.AnswerFeedbackItem;
import com.fenledex.jj.helper.httphelper.http.HttpManagerNew;
import com.fenledex.jj.newutils.ExceptionUtil;
import com.fenledex.jj.util.Checker;
import com.fenledex.jj.util.FastClickChecker;
import com.fenledex.jj.util.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class AnswerFeedbackListActivity extends BaseActivityAdapter {

    @BindView(R.id.answer_feedback_list_toolbar)
    Toolbar mToolbar;
    @BindView(R.id.answer_feedback_list_toolbar_tv_feedback)
    TextView mTvFeedback;
    @BindView(R.id.answer_feedback_list_rv)
    RecyclerView mRvFeedbackList;
    @BindView(R.id.answer_feedback_list_rl_no_data)
    View mVNoData;
    @BindView(R.id.answer_feedback_list_rl_loading)
    View mVLoading;

    /**
     * A fresh adapter is created on every successful fetch that returns items.
     */
    private AnswerFeedbackListAdapter mAnswerFeedbackListAdapter;
    private String mBookId;
    /**
     * Holds the numeric form of mBookId and stays 0 when the id is empty or not all digits. It is
     * forwarded to AnswerFeedBackActivity as an int extra, while the request itself uses the
     * string form.
     */
    private int mBookIdInt;
    private String mAnswerUrl;
    private int mAnswerType;
    private int mType;
    private int mPage;
    private int mFeedbackType;

    @Override
    protected void initViewBinder() {
        mToolbar = findViewById(R.id.answer_feedback_list_toolbar);
        mTvFeedback = findViewById(R.id.answer_feedback_list_toolbar_tv_feedback);
        mRvFeedbackList = findViewById(R.id.answer_feedback_list_rv);
        mVNoData = findViewById(R.id.answer_feedback_list_rl_no_data);
        mVLoading = findViewById(R.id.answer_feedback_list_rl_loading);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_answer_feedback_list;
    }

    @Override
    protected void initView() {
        // The extras must be read before the fetch, because the request uses mBookId and mType.
        initDatas();
        initViews();
        fetchAnswerFeedbackList();
    }

    private void fetchAnswerFeedbackList() {
        // Without a book id no request is sent and the loading view is never shown.
        if (TextUtils.isEmpty(mBookId)) {
            ToastUtil.toast("关键数据错误");
            return;
        }
        showLoading();
        // The request runs and is disposed on the IO scheduler, and results are delivered on the
        // main thread so the callbacks can touch views.
        HttpManagerNew.getInstance().
                getHttpService().fetchAnswerFeedbackList(mBookId, mType)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber<AnswerFeedbackInfo>() {
                    @Override
                    protected void error(Throwable e) {
                        // The response may arrive after the activity is destroyed, and in that
                        // case the callbacks leave the views alone.
                        if (Checker.assertActivityDestroyed(AnswerFeedbackListActivity.this)) {
                            return;
                        }
                        hideLoading();
                        ToastUtil.toast("获取反馈列表失败:" + ExceptionUtil.getMessageFromExceptionSafely(e));
                    }

                    @Override
                    protected void success(AnswerFeedbackInfo answerFeedbackItems) {
                        if (Checker.assertActivityDestroyed(AnswerFeedbackListActivity.this)) {
                            return;
                        }
                        hideLoading();
                        // lists may be null or empty, and initRecyclerView handles both by
                        // redirecting.
                        initRecyclerView(answerFeedbackItems.lists);
                    }
                });
    }

    private void initViews() {
        initToolbar();
    }

    private void showLoading() {
        mVLoading.setVisibility(View.VISIBLE);
    }

    private void hideLoading() {
        mVLoading.setVisibility(View.GONE);
    }

    private void showNoDataLayout() {
        // Starts AnswerFeedBackActivity with the same extras as the toolbar button, then finishes
        // this activity so that going back does not return to an empty list.
        Intent intent = new Intent(this, AnswerFeedBackActivity.class);
        intent.putExtra("bookid", mBookIdInt);
        intent.putExtra("answer_type", mAnswerType);
        intent.putExtra("PAGE", mPage);
        intent.putExtra("type", mType);
        intent.putExtra("feedback_type", mFeedbackType);
        intent.putExtra("answer_url", mAnswerUrl);
        startActivity(intent);
        finish();
    }

    private void hideNoDataLayout() {
        mVNoData.setVisibility(View.GONE);
    }

    private void initToolbar() {
        //初始化toolbar
        mToolbar.setTitle("");
        mToolbar.setNavigationIcon(R.mipmap.back_icon);
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The navigation arrow closes the screen.
                finish();
            }
        });
        mTvFeedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A true result from FastClickChecker.check marks a repeated tap, which is dropped
                // so that one tap opens one screen.
                if (FastClickChecker.check()) {
                    return;
                }
                Intent intent = new Intent(AnswerFeedbackListActivity.this, AnswerFeedBackActivity.class);
                intent.putExtra("bookid", mBookIdInt);
                intent.putExtra("answer_type", mAnswerType);
                intent.putExtra("PAGE", mPage);
                intent.putExtra("type", mType);
                intent.putExtra("feedback_type", mFeedbackType);
                intent.putExtra("answer_url", mAnswerUrl);
                startActivity(intent);
            }
        });
    }

    private void initRecyclerView(List<AnswerFeedbackItem> feedbacks) {
        if (feedbacks == null || feedbacks.size() == 0) {
            showNoDataLayout();
            return;
        }
        // Only reached with at least one item, so the no-data view is hidden.
        hideNoDataLayout();

        mAnswerFeedbackListAdapter = new AnswerFeedbackListAdapter();
        mAnswerFeedbackListAdapter.setDatas(feedbacks);
        // A new layout manager and adapter are attached on each call.
        mRvFeedbackList.setLayoutManager(new LinearLayoutManager(this));
        mRvFeedbackList.setAdapter(mAnswerFeedbackListAdapter);
    }

    private void initDatas() {
        //获取传入的数据
        mBookId = getIntent().getStringExtra("bookid");
        if (!TextUtils.isEmpty(mBookId)) {
            // isDigitsOnly keeps parseInt from seeing ids with letters or signs, which leave
            // mBookIdInt at 0.
            if (TextUtils.isDigitsOnly(mBookId)) {
                mBookIdInt = Integer.parseInt(mBookId);
            }
        }
        mAnswerUrl = getIntent().getStringExtra("answer_url");
        // Missing int extras default to 0.
        mAnswerType = getIntent().getIntExtra("answer_type", 0);
        mType = getIntent().getIntExtra("type", 0);
        mPage = getIntent().getIntExtra("page", 0);
        mFeedbackType = getIntent().getIntExtra("feedback_type", 0);
    }
}
