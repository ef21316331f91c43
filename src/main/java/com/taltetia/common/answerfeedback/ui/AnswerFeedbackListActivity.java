/*
 * Shows the feedback summary and feedback list for one book and type. It reads its parameters from
 * the launching intent, requests the feedback detail in the background and renders the result on
 * the main thread: the average score, the rater count, five star-level percentages and the list of
 * entries. Tapping the zan view on a row sends a like request, and success bumps that row's count
 * in place. The feedback button opens AnswerFeedbackActivity with the same extras plus the gift
 * total from the last successful fetch, which stays 0 until a fetch succeeds.
 */
package com.taltetia.common.answerfeedback.ui;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.fenledex.jj.R;
import com.fenledex.jj.base.BaseActivityAdapter;
import com.fenledex.jj.base.CommonSubscriber;
import com.fenledex.jj.helper.httphelper.http.HttpManagerNew;
import com.fenledex.jj.interf.OnItemClickListener;
import com.fenledex.jj.util.FastClickChecker;
import com.fenledex.jj.util.Logger;
import com.fenledex.jj.util.ToastUtil;
import com.taltetia.common.answerfeedback.adapter.AnswerFeedbackAdapter;
import com.taltetia.common.answerfeedback.bean.AnswerFeedbackInfo;
import com.taltetia.common.answerfeedback.bean.AnswerFeedbackItemV2;
import com.taltetia.common.answerfeedback.utils.FeedbackHelper;
import com.taltetia.common.interf.OnRequestListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class AnswerFeedbackListActivity extends BaseActivityAdapter {

    //反馈列表
    @BindView(R.id.feedback_list2_rv_feedbacks)
    RecyclerView mRvFeedbacks;
    //综合评分
    @BindView(R.id.answer_feedback_list2_tv_compose_score)
    TextView mTvComposeScore;
    /**
     * The five percentage views, from five stars down to one, are filled in this order by
     * initFeedbackBasic.
     */
    @BindView(R.id.answer_feedback_list2_tv_5s_percent)
    TextView mTv5S;
    @BindView(R.id.answer_feedback_list2_tv_4s_percent)
    TextView mTv4S;
    @BindView(R.id.answer_feedback_list2_tv_3s_percent)
    TextView mTv3S;
    @BindView(R.id.answer_feedback_list2_tv_2s_percent)
    TextView mTv2S;
    @BindView(R.id.answer_feedback_list2_tv_1s_percent)
    TextView mTv1S;
    //评价人数
    @BindView(R.id.answer_feedback_list2_tv_rate_count)
    TextView mTvRateCount;
    //返回
    @BindView(R.id.feedback_list2_toolbar_iv_back)
    View mVBack;
    //反馈
    @BindView(R.id.feedback_list2_v_feedback)
    View mVFeedback;

    private AnswerFeedbackAdapter mFeedbackAdapter;

    private int mBookId;
    /**
     * Holds -1 when the launching intent carries no page extra.
     */
    private int mPage;
    private int mTypeId;
    /**
     * Set only by initFeedbackBasic, and forwarded by toFeedback.
     */
    private int mGiftCount = 0;
    private int mAnswerType;//反馈类型
    /**
     * Stays null if the intent lacks the extra, and is forwarded as it is.
     */
    private ArrayList<String> mAnswers;
    private String mAnswerUrl;
    private int mFeedbackType;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_answer_feedback_list2;
    }

    @Override
    protected void initViewBinder() {
        // Looks up each view by the same id its @BindView annotation names, so every field is set
        // by the time initView runs.
        mVBack = findViewById(R.id.feedback_list2_toolbar_iv_back);//返回
        mTvComposeScore = findViewById(R.id.answer_feedback_list2_tv_compose_score);//综合评价分数
        mTv5S = findViewById(R.id.answer_feedback_list2_tv_5s_percent);//五星评价占比
        mTv4S = findViewById(R.id.answer_feedback_list2_tv_4s_percent);//四星评价占比
        mTv3S = findViewById(R.id.answer_feedback_list2_tv_3s_percent);//三星评价占比
        mTv2S = findViewById(R.id.answer_feedback_list2_tv_2s_percent);//两星评价占比
        mTv1S = findViewById(R.id.answer_feedback_list2_tv_1s_percent);//一星评价占比
        mTvRateCount = findViewById(R.id.answer_feedback_list2_tv_rate_count);//评价人数
        mRvFeedbacks = findViewById(R.id.feedback_list2_rv_feedbacks);
        mVFeedback = findViewById(R.id.feedback_list2_v_feedback);//反馈

    }

    @Override
    protected void initView() {
        // The intent must be read first, because fetchFeedbacks needs mBookId and mTypeId.
        initDatas();
        initViews();
    }

    private void initDatas() {
        Intent intent = getIntent();
        mBookId = intent.getIntExtra("answer_feedback2_bookid", 0);
        mPage = intent.getIntExtra("answer_feedback2_page", -1);
        mTypeId = intent.getIntExtra("answer_feedback2_typeid", 0);
        mAnswerType = intent.getIntExtra("answer_feedback2_answer_type", 0);
        mAnswers = intent.getStringArrayListExtra("answer_feedback2_answer_urls");
        mAnswerUrl = intent.getStringExtra("answer_feedback2_answer_url");
    }

    private void initViews() {
        initBtns();
        initImmersionBar();
        // Runs last, so the buttons already respond while the request is in flight.
        fetchFeedbacks();
    }

    private void initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.pure_white)
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.pure_white)
                .fitsSystemWindows(true)//兼容系统window
                .init();
    }

    private List<AnswerFeedbackItemV2> mock() {
        List<AnswerFeedbackItemV2> items = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            AnswerFeedbackItemV2 item = new AnswerFeedbackItemV2();
            items.add(item);
        }
        return items;
    }

    private void initBtns() {
        mVBack.setOnClickListener(v -> finish());
        mVFeedback.setOnClickListener(v -> toFeedback());
    }

    /**
     * The extra keys match those read in initDatas, so the next screen gets the same book, page,
     * type and answers.
     */
    private void toFeedback() {
        Intent intent = new Intent(this, AnswerFeedbackActivity.class);
        intent.putExtra("answer_feedback2_bookid", mBookId);
        intent.putExtra("answer_feedback2_page", mPage);
        intent.putExtra("answer_feedback2_typeid", mTypeId);
        intent.putExtra("answer_feedback2_gift_count", mGiftCount);
        intent.putExtra("answer_feedback2_answer_type", mAnswerType);
        intent.putExtra("answer_feedback2_answer_url", mAnswerUrl);
        intent.putStringArrayListExtra("answer_feedback2_answer_urls", mAnswers);
        startActivity(intent);
    }

    /**
     * Set while a like request is outstanding, so taps are dropped until either callback clears
     * it.
     */
    private boolean mZaning = false;

    private void zan(AnswerFeedbackItemV2 item, int pos) {
        if (mZaning) {
            return;
        }
        mZaning = true;
        FeedbackHelper.like(item.id, new OnRequestListener<Object>() {
            @Override
            public void onSuccess(Object o) {
                // Updates the local count instead of refetching; checkIndexSafely keeps
                // notifyItemChanged from getting a position that no longer fits the adapter's
                // data.
                item.zan++;
                if (null != mFeedbackAdapter && mFeedbackAdapter.checkIndexSafely(pos)) {
                    mFeedbackAdapter.notifyItemChanged(pos);
                }
                ToastUtil.toastCS("点赞成功!", true);
                mZaning = false;
            }

            @Override
            public void onFailure(String reason) {
                ToastUtil.toastCS("点赞失败:" + reason, false);
                mZaning = false;
            }
        });
    }

    private void initFeedbackList(List<AnswerFeedbackItemV2> items) {
        // The first call creates the adapter, its zan click handler and the layout manager; later
        // calls only swap in the new items and redraw the whole list.
        if (null == mFeedbackAdapter) {
            mFeedbackAdapter = new AnswerFeedbackAdapter();
            mFeedbackAdapter.setDatas(items);
            mFeedbackAdapter.addOnSubViewClickListener(R.id.item_rv_answer_feedback_list2_iv_zan, new OnItemClickListener<AnswerFeedbackItemV2>() {
                @Override
                public void onItemClick(AnswerFeedbackItemV2 data, int position) {
                    // Taps that FastClickChecker.check(200L) flags are dropped before zan's own
                    // in-flight check.
                    if (FastClickChecker.check(200L)) {
                        return;
                    }
                    zan(data, position);
                }
            });
            mRvFeedbacks.setLayoutManager(new LinearLayoutManager(this));
            mRvFeedbacks.setAdapter(mFeedbackAdapter);
        } else {
            mFeedbackAdapter.setDatas(items);
            mFeedbackAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Expects the items list of a non-null info.score. Without a score the summary stays empty.
     */
    private void initFeedbackBasic(AnswerFeedbackInfo info) {
        // Stored before the null check, so the gift total is kept even when there is no score.
        mGiftCount = info.total_gift;
        if (null == info.score) {
            return;
        }
        // Truncates the average to one decimal rather than rounding: avg 4.37 becomes 43 and shows
        // "4.3", and 4.99 shows "4.9".
        int score = (int) (info.score.avg * 10);
        mTvComposeScore.setText(score * 1.0f / 10 + "");
        mTvRateCount.setText("共" + info.score.amount + "人评价");
        //5~1
        List<TextView> rateViews = new ArrayList<>();
        rateViews.add(mTv5S);
        rateViews.add(mTv4S);
        rateViews.add(mTv3S);
        rateViews.add(mTv2S);
        rateViews.add(mTv1S);
        int count = 0;
        for (int i = 0; i < info.score.items.size(); i++) {
            List<Integer> item = info.score.items.get(i);
            TextView tv = rateViews.get(i);
            // With zero raters every view shows 0%, and the division below is skipped.
            if (info.score.amount > 0) {
                // Integer division truncates, so the last entry gets 100 minus the running total
                // and the shown values add up to 100. For example, amount 3 with counts
                // [0,1,1,0,1] gives 0, 33, 33, 0 and then 100-66=34.
                int curr = 100 * item.get(1) / info.score.amount;
                Logger.d("i=" + i + ",curr=" + curr + ",count=" + count);
                if (i == info.score.items.size() - 1) {
                    tv.setText((100 - count) + "%");
                } else {
                    count += curr;
                    tv.setText(curr + "%");
                }
            } else {
                tv.setText("0%");
            }

        }
    }

    //反馈列表
    private void initFeedbackInfo(AnswerFeedbackInfo info) {
        // The summary runs first so mGiftCount is set; then the list is built from info.lists.
        initFeedbackBasic(info);
        initFeedbackList(info.lists);
    }

    private void fetchFeedbacks() {
        // The request runs on the io scheduler, and results are delivered on the main thread so
        // the callbacks can touch views.
        HttpManagerNew.getInstance().getHttpService()
                .answerFeedbackDetail(mBookId, mTypeId)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber<AnswerFeedbackInfo>() {
                    @Override
                    protected void error(Throwable e) {
                        // On failure only a toast appears; any summary and list already shown are
                        // left as they were.
                        ToastUtil.toastCS("获取数据失败!", false);
                    }

                    @Override
                    protected void success(AnswerFeedbackInfo answerFeedbackInfo) {
                        initFeedbackInfo(answerFeedbackInfo);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
