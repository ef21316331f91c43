package com.taltetia.common.homework.ui;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.appcompat.app.AlertDialog;
import androidx.core.util.Pair;

import butterknife.BindView;
import com.fenledex.jj.answer.bean.JiexiDetailInfo;
import com.fenledex.jj.base.BaseActivityAdapter;
import com.fenledex.jj.base.CommonSubscriber;
import com.fenledex.jj.dict_en.util.ListUtils;
import com.fenledex.jj.helper.httphelper.entity.NewApiBaseEntity;
import com.fenledex.jj.helper.httphelper.entity.StringEntity;
import com.fenledex.jj.helper.httphelper.http.HttpManagerNew;
import com.fenledex.jj.interf.OnItemClickListener;
import com.fenledex.jj.newutils.ExceptionUtil;
import com.fenledex.jj.newutils.dialog.DialogFactory;
import com.fenledex.jj.util.Logger;
import com.fenledex.jj.util.ToastUtil;
import com.fenledex.jj.widget.LazyViewPager;
import com.taltetia.common.answerfeedback.bean.FeedbackItemV2;
import com.taltetia.common.base.event.RefreshWalletInfoEvent;
import com.taltetia.common.base.utils.BitmapUtils;
import com.taltetia.common.base.utils.FunctionAdapter;
import com.taltetia.common.base.utils.ObservableOnSubscribeAdapter;
import com.taltetia.common.base.utils.Subscriber;
import com.taltetia.common.homework.bean.JiexiFeedback;
import com.taltetia.common.homework.bean.PurchaseJiexiDetail;
import com.taltetia.common.homework.bean.question.Question;
import com.taltetia.common.homework.utils.HomeworkPayHelper;
import com.taltetia.common.interf.OnRequestListener;
import com.taltetia.common.user.bean.CoInfo;
import com.taltetia.kt.utils.WeixinUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Answer-detail screen with one page per question in mVpAnswerDetail. It handles customer-service
 * contact, feedback on an analysis (with a snapshot of its web view) and the purchase flows for an
 * analysis and its video.
 */
public class HomeworkRecord4Activity extends BaseActivityAdapter {

    // region Field

    private Handler mHandler = new Handler();

    @BindView(com.fenledex.jj.R.id.homework_analysis_vp_answer_detail)
    LazyViewPager mVpAnswerDetail;
    @BindView(com.fenledex.jj.R.id.homework_record3_v_content)
    View mVContentView;

    private JiexiDetailPagerAdapter mJiexiDetailAdapter;

    private List<Question> mQuestions;
    private String mBookId2;
    private int mBookId;
    private int mTypeId;
    private int mCurrentQuestionPos = 0;

    private boolean mIsContacting = false;
    private AlertDialog mLoadingDialog;

    // feedback
    private int mContentHeight = 0;

    private JiexiFeedbackFragmentDialog mJiexiFeedbackDialog;
    /**
     * Set by postFeedback and cleared only by releaseTempFeedback. It owns the snapshot bitmap
     * until then.
     */
    private Pair<Bitmap, JiexiFeedback> mPendingPostFeedback;
    private String mCurrentFeedbackTimuId;
    private List<FeedbackItemV2> mFeedbacks;

    // pay
    private PurchaseJiexiDetail mPurchaseJiexiDetail;
    private String mCurrentPurchasingTimuId;
    /**
     * In-flight flag for fetchPurchaseJiexiDetail. It is cleared on both success and failure.
     */
    private boolean mFetchingJiexiDetail = false;
    private PurchaseAnalysisFragmentDialog mPurchaseAnalysisFragmentDialog;

    /**
     * In-flight flag for fetchPurchaseJiexiDetail2. It is cleared on both success and failure.
     */
    private boolean mFetchingJiexiDetail2 = false;

    // 单买解析视频
    private PurchaseJiexiDetail mPurchaseJiexiDetail2;

    private PurchaseAnalysisVideoFragmentDialog mPurchaseAnalysisFragmentDialog2;

    // endregion Field

    private boolean mPurchasingSingleJiexiVideo = false;

    /**
     * mIsContacting drops repeated taps while a request is in flight. Every exit (missing id,
     * error, success) clears it and dismisses the loading dialog, or later taps would be ignored
     * for good.
     */
    private void contact() {
        if (mIsContacting) return;
        mIsContacting = true;

        showLoadingDialog();

        String timuId = null;
        if (mJiexiDetailAdapter != null) {
            timuId = mJiexiDetailAdapter.getCurrentShowingTimuId();
        }
        if (TextUtils.isEmpty(timuId)) {
            ToastUtil.toastCS("出现错误:[无法获取id]!", false);
            mIsContacting = false;
            dismissLoadingDialog();
            return;
        }

        HttpManagerNew.getInstance().getHttpService().fetchQywx(timuId)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber<CoInfo>() {
                    @Override
                    protected void error(Throwable e) {
                        ToastUtil.toast("获取客服信息失败");
                        mIsContacting = false;
                        dismissLoadingDialog();
                    }

                    @Override
                    protected void success(CoInfo qywx) {
                        mIsContacting = false;
                        if (qywx != null) {
                            WeixinUtils.INSTANCE.contact(HomeworkRecord4Activity.this, qywx.corpId, qywx.url);
                        } else {
                            ToastUtil.toast("获取客服信息失败[NULL]");
                        }
                        dismissLoadingDialog();
                    }
                });

    }

    /**
     * "helpful" posts immediately with reason id 0 and no text. "useless" first loads the reason
     * list and then opens the feedback dialog. Any other type is ignored.
     */
    private void feedback(String type) {
        if (TextUtils.equals(type, "helpful")) {
            Logger.d( "JSTools","feedback helpful");
            postFeedback(0, "");
        } else if (TextUtils.equals(type, "useless")) {
            Logger.d( "JSTools","feedback useless");
            fetchFeedbackItems();
        }
    }

    /**
     * An empty jiexiUid falls back to the uid of the current page's detail info. If both are
     * empty, nothing is sent.
     */
    private void feedbackHelpful(String jiexiUid) {
        List<Question> questions = mQuestions;
        int position = mCurrentQuestionPos;
        if (ListUtils.isEmpty(questions) || position < 0 || position >= questions.size()) {
            return;
        }
        Question question = questions.get(position);
        String uid = jiexiUid;
        if (uid == null || uid.isEmpty()) {
            JiexiDetailInfo detailInfo = mJiexiDetailAdapter.getJiexiDetailInfo(position);
            if (detailInfo != null) {
                uid = detailInfo.uid;
            }
        }
        if (uid == null || uid.isEmpty()) {
            ToastUtil.safelyToastCS("缺少关键数据,请重试!", false);
            return;
        }
        jsGoodFeedback(question.timuid, uid);
    }

    /**
     * The question comes from mCurrentQuestionPos. An empty list or an out-of-range position sends
     * nothing. No image is attached, so the image URL is "".
     */
    private void postFeedback(int totalId, String otherReason) {
        List<Question> questions = mQuestions;
        int position = mCurrentQuestionPos;
        if (ListUtils.isEmpty(questions) || position < 0 || position >= questions.size()) {
            return;
        }
        Question question = questions.get(position);
        showLoadingDialog();
        HttpManagerNew.getInstance().getHttpService()
                .postTimuFeedback(question.timuid, mBookId, mBookId2, mTypeId, totalId, otherReason, "")
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber<Object>() {
                    @Override
                    protected void error(Throwable e) {
                        dismissLoadingDialog();
                        ToastUtil.toastCS("提交失败:" + ExceptionUtil.getMessageFromExceptionSafely(e), false);
                    }

                    @Override
                    protected void success(Object s) {
                        dismissLoadingDialog();
                        ToastUtil.toastCS("反馈成功!",true);
                    }
                });
    }

    /**
     * A single dialog is reused. Calling this while it is showing does nothing, and
     * dismissLoadingDialog is safe to call when none is showing.
     */
    private void showLoadingDialog() {
        if (mLoadingDialog == null) {
            mLoadingDialog = DialogFactory.loading2()
                    .message("请稍后...")
                    .show(this);
        } else if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    private void dismissLoadingDialog() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    /**
     * The reason list is fetched once and then served from mFeedbacks. An empty result is still
     * shown, but it counts as not cached, so the next tap fetches again.
     */
    private void fetchFeedbackItems() {
        if (!ListUtils.isEmpty(mFeedbacks)) {
            Logger.d( "JSTools","showFeedbackDialog");
            showFeedbackDialog();
            return;
        }
        showLoadingDialog();
        Logger.d( "JSTools","getTimuFeedbackInfos");
        HttpManagerNew.getInstance().getHttpService().getTimuFeedbackInfos()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber<List<FeedbackItemV2>>() {
                    @Override
                    protected void error(Throwable e) {
                        Logger.d( "JSTools","getTimuFeedbackInfos error");
                        ToastUtil.toastCS("获取反馈项失败,请重试!", false);
                        dismissLoadingDialog();
                    }

                    @Override
                    public void success(List<FeedbackItemV2> feedbackItemV2s) {
                        mFeedbacks = feedbackItemV2s;
                        Logger.d( "JSTools","getTimuFeedbackInfos success");
                        dismissLoadingDialog();
                        showFeedbackDialog();
                    }
                });
    }

    private void showFeedbackDialog() {
        preparingShowJiexiFeedbackDialog();
    }

    /**
     * The loading dialog covers the delay. The feedback button is hidden so it stays out of the
     * snapshot and is shown again in every outcome of the delayed run.
     */
    private void preparingShowJiexiFeedbackDialog() {
        Logger.d( "JSTools","preparingShowJiexiFeedbackDialog");
        // currentItem and the question are captured now, so the delayed snapshot and the feedback
        // target the page that was current at the tap.
        int currentItem = mVpAnswerDetail.getCurrentItem();
        List<Question> questions = mQuestions;
        if (mJiexiDetailAdapter != null && mHandler != null && questions != null && currentItem < questions.size()) {
            showLoadingDialog();
            Question question = questions.get(currentItem);
            mJiexiDetailAdapter.hideFeedbackBtn(currentItem);
            Logger.d( "JSTools","preparingShowJiexiFeedbackDialog postDelayed");
            // give the hidden feedback button time to disappear before the snapshot
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Bitmap bitmap = mJiexiDetailAdapter.snapWebView(currentItem);
                    Logger.d( "JSTools","preparingShowJiexiFeedbackDialog postDelayed snapWebView");
                    dismissLoadingDialog();
                    if (bitmap != null) {
                        showJiexiFeedbackDialog(question.timuid, bitmap);
                    } else {
                        ToastUtil.toastCS("数据获取失败,请重试", false);
                    }
                    mJiexiDetailAdapter.showFeedbackBtn(currentItem);
                }
            }, 300);
        } else {
            ToastUtil.toastCS("缺少关键数据", false);
        }
    }

    /**
     * Stores the pair as pending before any check, so retryFeedback can resend it and
     * releaseTempFeedback can recycle its bitmap. The bitmap is recycled only on success. On
     * failure it stays pending for a retry.
     */
    private void postFeedback(final Pair<Bitmap, JiexiFeedback> feedback) {
        mPendingPostFeedback = feedback;
        if (feedback == null || feedback.second == null) {
            ToastUtil.toastCS("反馈失败:其他错误!", false);
            return;
        }
        final JiexiFeedback jiexiFeedback = feedback.second;
        showLoadingDialog();

        // The chain runs bitmap to JPEG bytes, then image upload, then the feedback post with the
        // returned URL. Any failed step ends in error() with the loading dialog dismissed.
        Observable.just(feedback.first)
            .observeOn(Schedulers.io())
            .map(new FunctionAdapter<Bitmap, byte[]>() {
                @Override
                public byte[] call(Bitmap bitmap) {
                    return BitmapUtils.read(bitmap);
                }
            })
            .flatMap(new FunctionAdapter<byte[], Observable<StringEntity>>() {
                @Override
                public Observable<StringEntity> call(byte[] data) {
                    // With no image bytes nothing is uploaded. A bare StringEntity goes on, and
                    // the next step decides from its result whether to post.
                    if (data != null && data.length != 0) {
                        RequestBody requestBody = RequestBody.create(MediaType.parse("image/jpeg"), data);
                        MultipartBody.Part part = MultipartBody.Part.createFormData("fileList", "img.jpg", requestBody);
                        return HttpManagerNew.getInstance().getHttpService()
                                .upload(part, "feedback_homework_analysis");
                    }
                    return Observable.create(new ObservableOnSubscribeAdapter<StringEntity>() {
                        @Override
                        public void call(Subscriber<? super StringEntity> subscriber) {
                            subscriber.onNext(new StringEntity());
                        }
                    });
                }
            }).observeOn(Schedulers.io())
            .flatMap(new FunctionAdapter<StringEntity, Observable<NewApiBaseEntity<Object>>>() {
                @Override
                public Observable<NewApiBaseEntity<Object>> call(StringEntity stringEntity) {
                    // The uploaded image URL is required. Without a result the chain fails with
                    // "image upload failed" and no feedback is posted.
                    if (stringEntity != null && stringEntity.getResult() != null) {
                        String httpUrl = (String) stringEntity.getResult();
                        // mCurrentFeedbackTimuId is read when this step runs on the io thread, not
                        // when postFeedback was called.
                        String timuId = mCurrentFeedbackTimuId;
                        int index = jiexiFeedback.id;
                        String accessReason = jiexiFeedback.append;
                        return HttpManagerNew.getInstance().getHttpService()
                                .postTimuFeedback(timuId, mBookId, mBookId2, mTypeId, index, accessReason, httpUrl);
                    }

                    return Observable.create(new ObservableOnSubscribeAdapter<NewApiBaseEntity<Object>>() {
                        @Override
                        public void call(Subscriber<? super NewApiBaseEntity<Object>> subscriber) {
                            subscriber.onError(new Exception("图片上传失败!"));
                        }
                    });
                }
            }).subscribeOn(Schedulers.io())
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new CommonSubscriber<Object>() {
                @Override
                protected void error(Throwable e) {
                    dismissLoadingDialog();
                    ToastUtil.toastCS("反馈失败:" + ExceptionUtil.getMessageFromExceptionSafely(e), false);
                }

                @Override
                protected void success(Object s) {
                    dismissLoadingDialog();
                    ToastUtil.toastCS("反馈成功!",true);
                    releaseTempFeedback();
                }
            });
    }

    /**
     * Not cancelable, so one of the two buttons must be chosen. The dismiss callback releases the
     * pending feedback and its bitmap.
     */
    private void retryFeedback() {
        DialogFactory.notice()
                .message("提交反馈失败,是否重试")
                .leftButton("取消", null)
                .rightButton("确定", new Runnable() {
                    @Override
                    public void run() {
                        postFeedback(mPendingPostFeedback);
                    }
                })
                .rightButtonColor(Color.parseColor("#FF6666"))
                .dismiss(new Runnable() {
                    @Override
                    public void run() {
                        releaseTempFeedback();
                    }
                })
                .cancelable(false)
                .show(this);
    }

    /**
     * Recycles the snapshot at most once and clears the pending pair. Errors from recycle are
     * swallowed so releasing never breaks the caller.
     */
    private void releaseTempFeedback() {
        Pair<Bitmap, JiexiFeedback> pendingPostFeedback = mPendingPostFeedback;
        if (pendingPostFeedback != null) {
            Bitmap bitmap = pendingPostFeedback.first;
            if (bitmap != null && !bitmap.isRecycled()) {
                try {
                    bitmap.recycle();
                } catch (Throwable e) {
                }
            }
            mPendingPostFeedback = null;
        }
    }

    /**
     * The dialog and its commit listener are created once and reused. Only the snapshot, question
     * id, height and items are refreshed on each show.
     */
    private void showJiexiFeedbackDialog(String timuId, Bitmap bitmap) {
        Logger.d( "JSTools","showJiexiFeedbackDialog");
        mCurrentFeedbackTimuId = timuId;
        if (mJiexiFeedbackDialog == null) {
            mJiexiFeedbackDialog = new JiexiFeedbackFragmentDialog();
            mJiexiFeedbackDialog.setOnCommitListener(new OnRequestListener<Pair<Bitmap, JiexiFeedback>>() {
                @Override
                public void onSuccess(Pair<Bitmap, JiexiFeedback> result) {
                    if (result == null) {
                        return;
                    }
                    postFeedback(result);
                }

                @Override
                public void onFailure(String msg) {
                }
            });
        }
        mJiexiFeedbackDialog.setSnapBitmap(bitmap);
        // The height is taken from the parent of mVContentView and measured only once. It stays 0,
        // and is retried on the next show, while that parent is not a ViewGroup or has no height
        // yet.
        if (mContentHeight == 0) {
            ViewParent parent = mVContentView.getParent();
            if (parent instanceof ViewGroup) {
                mContentHeight = ((ViewGroup) parent).getHeight();
            }
        }
        mJiexiFeedbackDialog.setTimuId(timuId);
        mJiexiFeedbackDialog.setContentHeight(mContentHeight);
        mJiexiFeedbackDialog.setFeedbackItems(mFeedbacks);
        mJiexiFeedbackDialog.show(getSupportFragmentManager(), "dialog_jiexi_feedback");
    }

    // region PAY

    private void payForJiexiVideo() {
        Logger.d("Activity payForJiexiVideo()");
        int position = mVpAnswerDetail.getCurrentItem();
        if (position < 0 || mQuestions == null || mQuestions.size() <= position) {
            return;
        }
        String timuid = mQuestions.get(position).timuid;
        fetchPurchaseJiexiDetail2(timuid);
    }

    /**
     * Same as payForJiexiVideo but for the analysis purchase itself.
     */
    public void pay() {
        Logger.d("Activity pay()");
        int position = mVpAnswerDetail.getCurrentItem();
        if (position < 0 || mQuestions == null || mQuestions.size() <= position) {
            return;
        }
        String timuid = mQuestions.get(position).timuid;
        fetchPurchaseJiexiDetail(timuid);
    }

    /**
     * Once loaded, the detail is reused for every later call whatever timuId is passed. While a
     * fetch is running, further calls are dropped.
     */
    private void fetchPurchaseJiexiDetail(String timuId) {
        Logger.d( "fetchPurchaseJiexiDetail ");
        if (mPurchaseJiexiDetail != null) {
            showPurchaseDialog();
            return;
        }

        if (mFetchingJiexiDetail) {
            return;
        }
        mFetchingJiexiDetail = true;
        mCurrentPurchasingTimuId = timuId;
        showLoadingDialog();
        // false selects the analysis purchase; fetchPurchaseJiexiDetail2 passes true for the
        // video.
        HomeworkPayHelper.fetchPurchaseDetail(timuId, false, new OnRequestListener<PurchaseJiexiDetail>() {
            @Override
            public void onSuccess(PurchaseJiexiDetail detail) {
                mPurchaseJiexiDetail = detail;
                mFetchingJiexiDetail = false;
                dismissLoadingDialog();
                showPurchaseDialog();
            }

            @Override
            public void onFailure(String msg) {
                mFetchingJiexiDetail = false;
                dismissLoadingDialog();
                ToastUtil.toastCS("获取数据失败", false);
            }
        });
    }

    /**
     * Video counterpart of fetchPurchaseJiexiDetail, with its own cache and in-flight flag so the
     * two purchases never share state.
     */
    private void fetchPurchaseJiexiDetail2(String timuId) {
        Logger.d( "fetchPurchaseJiexiDetail2 ");
        if (mPurchaseJiexiDetail2 != null) {
            showPurchaseDialog2();
            return;
        }

        if (mFetchingJiexiDetail2) {
            return;
        }
        mFetchingJiexiDetail2 = true;
        mCurrentPurchasingTimuId = timuId;
        showLoadingDialog();
        HomeworkPayHelper.fetchPurchaseDetail(timuId, true, new OnRequestListener<PurchaseJiexiDetail>() {
            @Override
            public void onSuccess(PurchaseJiexiDetail detail) {
                mPurchaseJiexiDetail2 = detail;
                mFetchingJiexiDetail2 = false;
                dismissLoadingDialog();
                showPurchaseDialog2();
            }

            @Override
            public void onFailure(String msg) {
                mFetchingJiexiDetail2 = false;
                dismissLoadingDialog();
                ToastUtil.toastCS("获取数据失败", false);
            }
        });
    }

    /**
     * Delivered on the main thread. It only acts when a purchase dialog exists, dismissing it and
     * building a new one through showPurchaseDialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshWalletInfoEvent(RefreshWalletInfoEvent event) {
        if (mPurchaseAnalysisFragmentDialog != null) {
            mPurchaseAnalysisFragmentDialog.dismiss();
            mPurchaseAnalysisFragmentDialog = null;
            showPurchaseDialog();
        }
    }

    /**
     * Marks the purchase as the single analysis video before the dialog opens. The click listener
     * is attached only when the dialog is first created.
     */
    private void showPurchaseDialog2() {
        mPurchasingSingleJiexiVideo = true;
        Logger.d( "showPurchaseDialog2");
        if (mPurchaseAnalysisFragmentDialog2 == null) {
            mPurchaseAnalysisFragmentDialog2 = new PurchaseAnalysisVideoFragmentDialog();
            mPurchaseAnalysisFragmentDialog2.setOnItemClickListener(new OnItemClickListener<Integer>() {
                @Override
                public void onItemClick(Integer t, int position) {
                    // Positions 0, 1 and 2 map to Alipay, WeChat and Jindou. Any other position
                    // does nothing.
                    switch (position) {
                        case 0:
                            purchaseByAlipay();
                            break;
                        case 1:
                            purchaseByWechat();
                            break;
                        case 2:
                            purchaseByJindou();
                            break;
                    }
                }
            });
        }
        mPurchaseAnalysisFragmentDialog2.setPurchaseJiexiDetail(mPurchaseJiexiDetail2);
        mPurchaseAnalysisFragmentDialog2.show(getSupportFragmentManager(), "homework_analysis_purchase2_dialog");
    }

    // endregion PAY

}
