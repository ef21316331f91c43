/*
 * Screen showing the rating summary and the list of user feedback for one book answer, identified
 * by the book id and type id in the Intent. init binds views, reads the extras, wires the buttons,
 * then requests the detail; the response fills the score panel and the list. The write-feedback
 * button forwards the same extras plus the gift count from the response to AnswerFeedbackActivity.
 * Likes go through FeedbackHelper one request at a time, guarded by mZaning.
 */
package com.jj.o5wang.bookinfo;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gyf.immersionbar.ImmersionBar;
import com.jj.common.base.adpater.GenericAdapter;
import com.jj.common.interf.OnRequestListener;
import com.jj.o5wang.base.BaseActivity;
import com.jj.o5wang.bookinfo.adapter.AnswerFeedbackAdapter;
import com.jj.o5wang.bookinfo.compat.Logger;
import com.jj.o5wang.bookinfo.helper.FeedbackHelper;
import com.jj.o5wang.bookinfo.helper.JavaCallKotlinHttpKt;
import com.jj.o5wang.bookinfo.helper.ToastUtil;
import com.fenledex.jj.R;
import com.fenledex.jj.databinding.ActivityO5wangAnswerFeedbackList2Binding;

import java.util.ArrayList;
import java.util.List;

import net.pellazo.camera.inner.FastClickCheckerProxy;
import net.pellazo.camera.inner.Function1Adapter;

public class AnswerFeedbackListActivity extends BaseActivity<ActivityO5wangAnswerFeedbackList2Binding> {
    private int mBookId;
    private int mPage;
    private int mTypeId;
    private int mAnswerType;
    private ArrayList<String> mAnswers;
    private String mAnswerUrl;
    /**
     * Taken from the latest response's total_gift; stays 0 if the user opens the feedback screen
     * before data arrives.
     */
    private int mGiftCount = 0;
    /**
     * True while a like request is pending; both callbacks reset it, so a failed request does not
     * block later likes.
     */
    private boolean mZaning = false;

    View mVBack;
    TextView mTvComposeScore;
    TextView mTv5S;
    TextView mTv4S;
    TextView mTv3S;
    TextView mTv2S;
    TextView mTv1S;
    TextView mTvRateCount;

    RecyclerView mRvFeedbacks;

    View mVFeedback;

    private void preBindView() {
        ActivityO5wangAnswerFeedbackList2Binding binding = this.binding;
        mVBack = binding.feedbackList2ToolbarIvBack;
        mTvComposeScore = binding.answerFeedbackList2TvComposeScore;
        mTv5S = binding.answerFeedbackList2Tv5sPercent;
        mTv4S = binding.answerFeedbackList2Tv4sPercent;
        mTv3S = binding.answerFeedbackList2Tv3sPercent;
        mTv2S = binding.answerFeedbackList2Tv2sPercent;
        mTv1S = binding.answerFeedbackList2Tv1sPercent;
        mTvRateCount = binding.answerFeedbackList2TvRateCount;
        mRvFeedbacks = binding.feedbackList2RvFeedbacks;
        mVFeedback = binding.feedbackList2VFeedback;
    }

    @Override
    public ActivityO5wangAnswerFeedbackList2Binding viewBind(LayoutInflater layoutInflater) {
        return ActivityO5wangAnswerFeedbackList2Binding.inflate(layoutInflater);
    }

    @Override
    public void init() {
        // Views must be bound first, because button wiring and list setup use the fields
        // preBindView fills.
        preBindView();
        initView();
    }
    private void initView() {
        initDatas();
        initViews();
    }

    private void initDatas() {
        Intent intent = getIntent();
        mBookId = intent.getIntExtra("answer_feedback2_bookid", 0);
        // Page defaults to -1 and the ids to 0 when an extra is absent; these values are passed
        // unchanged to the request and to the next screen.
        mPage = intent.getIntExtra("answer_feedback2_page", -1);
        mTypeId = intent.getIntExtra("answer_feedback2_typeid", 0);
        mAnswerType = intent.getIntExtra("answer_feedback2_answer_type", 0);
        mAnswers = intent.getStringArrayListExtra("answer_feedback2_answer_urls");
        mAnswerUrl = intent.getStringExtra("answer_feedback2_answer_url");
    }

    private void initViews() {
        initBtns();
    initImmersionBar();
        // The fetch runs last, once the buttons and views that receive its result are ready.
        fetchFeedbacks();
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.pure_white)
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.pure_white)
                .fitsSystemWindows(true)
                .init();
    }

    private void initBtns() {
        mVBack.setOnClickListener(v -> AnswerFeedbackListActivity.this.finish());
        mVFeedback.setOnClickListener(v -> toFeedback());
    }

    private void toFeedback() {
        Intent intent = new Intent(this, AnswerFeedbackActivity.class);
        intent.putExtra("answer_feedback2_bookid", mBookId);
        intent.putExtra("answer_feedback2_page", mPage);
        intent.putExtra("answer_feedback2_typeid", mTypeId);
        // Extras reuse the keys this screen reads, plus the gift count learned from the response.
        intent.putExtra("answer_feedback2_gift_count", mGiftCount);
        intent.putExtra("answer_feedback2_answer_type", mAnswerType);
        intent.putExtra("answer_feedback2_answer_url", mAnswerUrl);
        intent.putStringArrayListExtra("answer_feedback2_answer_urls", mAnswers);
        startActivity(intent);
    }

    private AnswerFeedbackAdapter mFeedbackAdapter;

    private void zan(AnswerFeedbackItemV2 itemV2, int pos) {
        if (mZaning) {
            return;
        }
        // The local like count rises only after the server call succeeds, never before.
        mZaning = true;
        FeedbackHelper.INSTANCE.like(this, itemV2.getId(), new OnRequestListener<Object>() {
            @Override
            public void onSuccess(Object obj) {
                itemV2.setZan(itemV2.getZan() + 1);
                // pos was captured at tap time; the range check avoids notifying a row that no
                // longer exists after the data was replaced.
                if (null != mFeedbackAdapter && mFeedbackAdapter.checkIndexSafely(pos)) {
                    mFeedbackAdapter.notifyItemChanged(pos);
                }
                ToastUtil.INSTANCE.toastCS("点赞成功!", true);
                mZaning = false;
            }

            @Override
            public void onFailure(String s) {
                ToastUtil.INSTANCE.toastCS("点赞失败:" + s, false);
                mZaning = false;
            }
        });
    }

    private void initFeedbackList(List<AnswerFeedbackItemV2> items) {
        // The first response creates the adapter, the like-button listener and the layout manager;
        // later responses only swap the data and redraw the whole list.
        if (null == mFeedbackAdapter) {
            mFeedbackAdapter = new AnswerFeedbackAdapter();
            mFeedbackAdapter.setDatas(items);
            mFeedbackAdapter.addOnSubViewClickListener(R.id.item_rv_answer_feedback_list2_iv_zan, new GenericAdapter.OnItemClickListener<AnswerFeedbackItemV2>() {
                @Override
                public void onItemClick(AnswerFeedbackItemV2 itemV2, int pos) {
                    // Taps inside the checker's 200 threshold are dropped before zan runs.
                    if (FastClickCheckerProxy.check(200)) {
                        return;
                    }
                    zan(itemV2, pos);
                }
            });
            mRvFeedbacks.setLayoutManager(new LinearLayoutManager(AnswerFeedbackListActivity.this));
            mRvFeedbacks.setAdapter(mFeedbackAdapter);
        } else {
            mFeedbackAdapter.setDatas(items);
            mFeedbackAdapter.notifyDataSetChanged();
        }
    }

    private void initFeedbackBasic(AnswerFeedbackInfo info) {
        mGiftCount = info.getTotal_gift();
        // Without a score object, only the gift count changes and the score views keep their
        // current text.
        if (null == info.getScore()) {
            return;
        }
        // Keeps one decimal by truncation, not rounding: avg 4.36 becomes 43, which is shown as
        // 4.3.
        int curr = (int) (info.getScore().getAvg() * 10.f);
        mTvComposeScore.setText("" + curr*1.f/10);
        mTvRateCount.setText("共" + info.getScore().getAmount() + "人评价");
        int totalPercent = 0;
        // Bucket i fills view i, so the response must list buckets from five stars down and hold
        // at most five of them.
        List<TextView> pcs = new ArrayList<TextView>();
        pcs.add(mTv5S);
        pcs.add(mTv4S);
        pcs.add(mTv3S);
        pcs.add(mTv2S);
        pcs.add(mTv1S);
        for (int i=0;i<info.getScore().getItems().size();i++) {
            // Each bucket is a list whose element at index 1 is read as that bucket's rating
            // count.
            List<Integer> fs = info.getScore().getItems().get(i);
            TextView pc = pcs.get(i);
            if (info.getScore().getAmount() > 0) {
                // Integer division truncates each share, and the last view takes the remainder:
                // amount 3 with counts 1,1,0,0,1 gives 33%, 33%, 0%, 0%, then 100 minus 66 = 34%.
                curr = fs.get(1) * 100 / info.getScore().getAmount();
                Logger.d("i=" + i + ",curr=" + curr + ",count=" + totalPercent);
                if (i == info.getScore().getItems().size() - 1) {
                    // The last bucket takes the remainder so the percentages add up to 100
                    pc.setText((100 - totalPercent) + "%");
                } else {
                    totalPercent += curr;
                    pc.setText(curr + "%");
                }
            } else {
                // With no ratings every view shows 0%, which also avoids dividing by zero.
                pc.setText("0%");
            }
        }
    }

    private void initFeedbackInfo(AnswerFeedbackInfo info) {
        initFeedbackBasic(info);
        // The summary runs first so mGiftCount is set; getLists then feeds the adapter.
        initFeedbackList(info.getLists());
    }

    private void fetchFeedbacks() {
        // On success both panels are rebuilt; on failure only a toast appears, and the views keep
        // whatever they showed before.
        JavaCallKotlinHttpKt.answerFeedbackDetail(this, mBookId, mTypeId, new Function1Adapter<AnswerFeedbackInfo>() {
            @Override
            protected void run(AnswerFeedbackInfo answerFeedbackInfo) {
                initFeedbackInfo(answerFeedbackInfo);
            }
        }, new Function1Adapter<String>() {
            @Override
            protected void run(String s) {
                ToastUtil.INSTANCE.toastCS("获取数据失败:" + s, false);
            }
        });
    }
}
