/*
 * Collects feedback on an explanation video: it loads the feedback categories from the server into
 * a two-column grid and posts the chosen category id, the playback position and an optional note.
 * initView reads the video key and play time from the launching Intent and starts the category
 * request at once. Each network call subscribes on the io scheduler and delivers on the main
 * thread, showing one shared loading dialog before it starts and hiding it when it ends. A
 * successful post finishes the activity, and onDestroy drops any pending delayed hide.
 */
package com.taltetia.common.homework.ui;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.fenledex.jj.R;
import com.fenledex.jj.base.BaseActivityAdapter;
import com.fenledex.jj.base.CommonSubscriber;
import com.fenledex.jj.helper.httphelper.http.HttpManagerNew;
import com.fenledex.jj.interf.OnItemClickListener;
import com.fenledex.jj.newutils.ExceptionUtil;
import com.fenledex.jj.newutils.dialog.DialogFactory;
import com.fenledex.jj.util.Checker;
import com.fenledex.jj.util.FastClickCheckerProxy;
import com.fenledex.jj.util.Logger;
import com.fenledex.jj.util.ToastUtil;
import com.taltetia.common.answerfeedback.adapter.FeedbackItemAdapter;
import com.taltetia.common.answerfeedback.bean.FeedbackItemV2;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class JiexiVideoFeedbackActivity extends BaseActivityAdapter {
    @BindView(R.id.homework_record_toolbar_iv_back)
    View mVBack;

    @BindView(R.id.jiexi_video_feedback_rv_feedback_items)
    RecyclerView mRvFeedbackItems;
    @BindView(R.id.jiexi_video_feedback_et_feedback_additional_question)
    EditText mEtAdditionalInfo;
    @BindView(R.id.jiexi_video_feedback_tv_ok)
    View mVCommit;
    /**
     * Filled from the Intent extras in initView; current_play_time becomes 0 when the extra is
     * missing.
     */
    private String video_key;
    private int current_play_time;
    private FeedbackItemAdapter feedbackItemAdapter;
    /**
     * Created with the looper of the thread that constructs the activity; it only carries delayed
     * dismissals of mLoading.
     */
    private Handler mHandler = new Handler();

    @Override
    protected void initViewBinder() {
        // The same ids as the @BindView fields, looked up directly so the fields are set whatever
        // the base class does with the annotations.
        mVBack = findViewById(R.id.homework_record_toolbar_iv_back);
        mRvFeedbackItems = findViewById(R.id.jiexi_video_feedback_rv_feedback_items);
        mEtAdditionalInfo = findViewById(R.id.jiexi_video_feedback_et_feedback_additional_question);
        mVCommit = findViewById(R.id.jiexi_video_feedback_tv_ok);
    }

    private AlertDialog mLoading;

    private void showLoading() {
        // Built once and reused; later calls only show it again when hidden, so overlapping
        // requests share one dialog.
        if (mLoading == null) {
            mLoading = DialogFactory.loading2().message("请稍候").show(this);
        }
        if (!mLoading.isShowing()) {
            mLoading.show();
        }
    }

    private void hideLoading() {
        // Default delay of 200 ms before the loading dialog is dismissed.
        hideLoading(200);
    }

    /**
     * Nothing happens once the activity is destroyed. A positive delay dismisses later through
     * mHandler, and onDestroy drops that pending dismiss. A delay of 0 dismisses at once, which is
     * used right before finish().
     */
    private void hideLoading(long delay) {
        if (Checker.assertActivityDestroyed(this)) {
            return;
        }
        if (delay > 0) {
            if (mHandler != null) {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        DialogFactory.dismiss(mLoading);
                    }
                }, delay);
            }
        } else {
            DialogFactory.dismiss(mLoading);
        }
    }

    private void initImmersionBar() {
        ImmersionBar.with(this).statusBarColor(R.color.pure_white).statusBarDarkFont(true).navigationBarColor(R.color.pure_white).fitsSystemWindows(true).init();
    }

    @Override
    protected void initView() {
        initImmersionBar();
        Intent intent = getIntent();
        video_key = intent.getStringExtra("video_key");
        current_play_time = intent.getIntExtra("current_play_time", 0);
        // Started immediately, so a commit tapped before the items arrive takes the not-ready path
        // in commit.
        fetchFeedbackItems();
        mVBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mVCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps the proxy flags as repeats are dropped, so one commit press cannot post
                // twice.
                if (FastClickCheckerProxy.check(v)) {
                    return;
                }
                commit();
            }
        });
    }

    private void testForFeedback() {
        Logger.d("直接提交测试数据，测试结果");
        showLoading();
        Logger.d("测试解析反馈测试");

        HttpManagerNew.getInstance().getHttpService().postVideoFeedback(video_key, 1, 1, "测试解析反馈测试")
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber<Object>() {
                    @Override
                    protected void error(Throwable e) {
                        ToastUtil.toastCS("反馈失败:" + ExceptionUtil.getMessageFromExceptionSafely(e), false);
                        hideLoading();
                    }

                    @Override
                    protected void success(Object ignore) {
                        ToastUtil.toastCS("反馈成功!", true);
                        hideLoading(0);
                        finish();
                    }
                });
        Logger.d("");
    }

    private void commit() {
        // The adapter exists only after a successful item load; until then a commit asks the user
        // to wait and requests the items again instead of posting.
        if (this.feedbackItemAdapter == null) {
            ToastUtil.toastCS("初始化未完成，请稍候!", false);
            fetchFeedbackItems();
            return;
        }
        int index = this.feedbackItemAdapter.getChoosedItemIndex();
        // No category does not block here: an unselected or invalid index posts id 0.
        int id = (feedbackItemAdapter.checkIndexSafely(index) ? feedbackItemAdapter.getItem(index).id : 0);
        final String additionalInfo = mEtAdditionalInfo.getText().toString().trim();
        showLoading();
        // On failure the loading dialog hides after 200 ms and the screen stays open for another
        // try; on success it hides at once before finish.
        HttpManagerNew.getInstance().getHttpService().postVideoFeedback(video_key, id, current_play_time, additionalInfo)
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber<Object>() {
                    @Override
                    protected void error(Throwable e) {
                        ToastUtil.toastCS("反馈失败:" + ExceptionUtil.getMessageFromExceptionSafely(e), false);
                        hideLoading();
                    }

                    @Override
                    protected void success(Object ignore) {
                        ToastUtil.toastCS("反馈成功!", true);
                        hideLoading(0);
                        finish();
                    }
                });
    }

    private void fetchFeedbackItems() {
        showLoading();
        HttpManagerNew.getInstance().getHttpService().videoFeedbackItems()
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber<List<FeedbackItemV2>>() {
                    @Override
                    protected void error(Throwable e) {
                        // On failure the adapter stays null, so a later commit shows the "not
                        // ready" toast and loads the items again.
                        ToastUtil.toastCS("加载失败:" + ExceptionUtil.getMessageFromExceptionSafely(e), false);
                        hideLoading();
                    }

                    @Override
                    protected void success(List<FeedbackItemV2> feedbackItemV2s) {
                        initFeedbackItems(feedbackItemV2s);
                        hideLoading();
                    }
                });
    }

    private void initFeedbackItems(List<FeedbackItemV2> items) {
        // A new adapter is made on each successful load, so any earlier selection is lost.
        this.feedbackItemAdapter = new FeedbackItemAdapter();
        feedbackItemAdapter.setDatas(items);
        feedbackItemAdapter.setOnItemClickListener((final FeedbackItemV2 itemV2, final int pos) -> {
            if (null != feedbackItemAdapter) {
                feedbackItemAdapter.onItemClicked(pos);
            }
        });

        mRvFeedbackItems.setLayoutManager(new GridLayoutManager(this, 2));
        mRvFeedbackItems.setAdapter(this.feedbackItemAdapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mHandler != null) {
            // Passing null removes every pending Runnable, so no delayed dismiss runs after the
            // activity is gone.
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_jiexi_video_feedback;
    }
}
