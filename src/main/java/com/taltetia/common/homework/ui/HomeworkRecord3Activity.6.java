package com.taltetia.common.homework.ui;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import androidx.core.util.Pair;

import butterknife.BindView;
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

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import java.io.IOException;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeworkRecord3Activity extends BaseActivityAdapter implements
        MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener,
        MediaPlayer.OnPreparedListener{


    /**
     * Loaded once per activity. While this is null or empty, every feedback request fetches the
     * items again.
     */
    private List<FeedbackItemV2> mFeedbacks;

    private int mTypeId;
    private String mCurrentFeedbackTimuId;


    private Pair<Bitmap, JiexiFeedback> mPendingPostFeedback;


    private int mBookId;


    private JiexiFeedbackFragmentDialog mJiexiFeedbackDialog;

    @BindView(com.fenledex.jj.R.id.homework_record3_v_content)
    View mVContentView;

    @BindView(com.fenledex.jj.R.id.homework_analysis_vp_answer_detail)
    LazyViewPager mVpAnswerDetail;

    private List<Question> mQuestions;

    private int mContentHeight = 0;

    private Handler mHandler = new Handler();


    /**
     * Static, so this value is shared by every instance of this activity. It holds the last code
     * written by operation(), preInit(), play() or the player callbacks.
     */
    private static int CURRENT = -1;
    private String mCurrentPlayUrl;
    private MediaPlayer mMediaPlayer;

    private String mCurrentPurchasingTimuId;


    private JiexiDetailPagerAdapter mJiexiDetailAdapter;


    private void fetchFeedbackItems() {
        // A non-empty cached list skips the network and opens the dialog directly.
        if (!ListUtils.isEmpty(mFeedbacks)) {
            Logger.d("JSTools","showFeedbackDialog");
            showFeedbackDialog();
            return;
        }
        showLoadingDialog();
        Logger.d("JSTools","getTimuFeedbackInfos");
        HttpManagerNew.getInstance()
                .getHttpService()
                .getTimuFeedbackInfos()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber<List<FeedbackItemV2>>() {
                    @Override
                    protected void error(Throwable e) {
                        Logger.d("JSTools","getTimuFeedbackInfos error");
                        ToastUtil.toastCS("获取反馈项失败,请重试!", false);
                        HomeworkRecord3Activity.this.dismissLoadingDialog();
                    }

                    @Override
                    public void success(List<FeedbackItemV2> feedbackItemV2s) {
                        mFeedbacks = feedbackItemV2s;
                        Logger.d("JSTools","getTimuFeedbackInfos success");
                        HomeworkRecord3Activity.this.dismissLoadingDialog();
                        HomeworkRecord3Activity.this.showFeedbackDialog();
                    }
                });
    }

    private void showFeedbackDialog() {
        preparingShowJiexiFeedbackDialog();
    }

    private void preparingShowJiexiFeedbackDialog() {
        Logger.d("JSTools","preparingShowJiexiFeedbackDialog");
        final int currentItem = mVpAnswerDetail.getCurrentItem();
        // The local copy shadows the field, so the checks below and the lookup by index all read
        // the same list.
        final List<Question> mQuestions = this.mQuestions;
        if (mJiexiDetailAdapter == null
                || mHandler == null
                || mQuestions == null
                || currentItem >= mQuestions.size()) {
            ToastUtil.toastCS("缺少关键数据", false);
            return;
        }

        showLoadingDialog();
        final Question question = mQuestions.get(currentItem);
        // The feedback button is hidden, the web view is snapshotted 300 ms later, and the button
        // is shown again whether or not a bitmap came back.
        mJiexiDetailAdapter.hideFeedbackBtn(currentItem);
        Logger.d("JSTools","preparingShowJiexiFeedbackDialog postDelayed");
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = mJiexiDetailAdapter.snapWebView(currentItem);
                Logger.d("JSTools","preparingShowJiexiFeedbackDialog postDelayed snapWebView");
                dismissLoadingDialog();
                if(bitmap != null){
                    showJiexiFeedbackDialog(question.timuid, bitmap);
                } else {
                    ToastUtil.toastCS("数据获取失败,请重试", false);
                }
                mJiexiDetailAdapter.showFeedbackBtn(currentItem);
            }
        }, 300L);
    }

    private void postFeedback(final Pair<Bitmap, JiexiFeedback> result) {
        // This is stored before validation so a retry resends the same bitmap and feedback pair. A
        // null result overwrites the pending value with null.
        mPendingPostFeedback = result;
        if (result == null || result.second == null) {
            ToastUtil.toastCS("反馈失败:其他错误!", false);
            return;
        }
        final JiexiFeedback feedback = result.second;

        showLoadingDialog();
        Observable.just((Bitmap) result.first)
                .observeOn(Schedulers.io())
                .map(new FunctionAdapter<Bitmap, byte[]>() {
                    @Override
                    public byte[] call(Bitmap bitmap) {
                        return BitmapUtils.read(bitmap);
                    }
                })
                .flatMap(new FunctionAdapter<byte[], Observable<StringEntity>>() {
                    @Override
                    public Observable<StringEntity> call(byte[] bytes) {
                        if(bytes != null && bytes.length != 0){
                            MultipartBody.Part file = MultipartBody.Part
                                    .createFormData("fileList",
                                            "img.jpg",
                                            RequestBody.create(MediaType.parse("image/jpeg"), bytes));
                            return HttpManagerNew.getInstance()
                                    .getHttpService()
                                    .upload(file, "feedback_homework_analysis");
                        } else {
                            // When the bitmap gives no bytes, no upload is made. A fresh
                            // StringEntity is emitted instead, and the next step posts only if its
                            // result is non-null; otherwise it errors with the upload-failed
                            // message.
                            return Observable
                                    .<StringEntity>create(new ObservableOnSubscribeAdapter<StringEntity>() {
                                        @Override
                                        public void call(Subscriber<? super StringEntity> subscriber) {
                                            subscriber.onNext(new StringEntity());
                                        }
                                    });
                        }
                    }
                })
                .observeOn(Schedulers.io())
                .flatMap(new FunctionAdapter<StringEntity, Observable<NewApiBaseEntity<Object>>>() {
                    @Override
                    public Observable<NewApiBaseEntity<Object>> call(StringEntity stringEntity) {
                        if(stringEntity != null && stringEntity.getResult() != null){
                            // The upload result is cast to String. Any other type fails here with
                            // a ClassCastException, which reaches error().
                            String picUrl = (String) stringEntity.getResult();
                            return HttpManagerNew.getInstance()
                                    .getHttpService()
                                    .postTimuFeedback(mCurrentFeedbackTimuId,
                                            mBookId,
                                            "",
                                            mTypeId,
                                            feedback.id,
                                            feedback.append,
                                            picUrl);
                        } else {
                            return Observable.<NewApiBaseEntity<Object>>create(new ObservableOnSubscribeAdapter<NewApiBaseEntity<Object>>() {
                                @Override
                                public void call(Subscriber<? super NewApiBaseEntity<Object>> subscriber) {
                                    subscriber.onError(new Exception("图片上传失败!"));
                                }
                            });
                        }
                    }
                })
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber<Object>() {
                    @Override
                    protected void error(Throwable e) {
                        HomeworkRecord3Activity.this.dismissLoadingDialog();
                        ToastUtil.toastCS("反馈失败:" +
                                ExceptionUtil.getMessageFromExceptionSafely(e), false);
                        // On failure the pending pair is kept so the retry dialog can resend it.
                        // On success it is recycled and cleared.
                        HomeworkRecord3Activity.this.retryFeedback();
                    }
                    @Override
                    protected void success(Object o) {
                        HomeworkRecord3Activity.this.dismissLoadingDialog();
                        ToastUtil.toastCS("反馈成功!", true);
                        HomeworkRecord3Activity.this.releaseTempFeedback();
                    }
                });

    }

    private void retryFeedback() {
        DialogFactory
                .notice()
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

    private void releaseTempFeedback() {
        // Calling this again is harmless: the pair is nulled after the first call, and a recycled
        // bitmap is skipped. Errors from recycle() are swallowed.
        if (mPendingPostFeedback != null){
            Bitmap bitmap = mPendingPostFeedback.first;
            if(bitmap != null && !bitmap.isRecycled()){
                try {
                    bitmap.recycle();
                } catch (Throwable ignored) {
                }
            }
            mPendingPostFeedback = null;
        }
    }

    private void showJiexiFeedbackDialog(String timuid, Bitmap snapBitmap) {
        Logger.d("JSTools","showJiexiFeedbackDialog");
        mCurrentFeedbackTimuId = timuid;
        // The dialog and its commit listener are created once and reused. Only the snapshot, id,
        // height and items are refreshed on each show.
        if (mJiexiFeedbackDialog == null){
            mJiexiFeedbackDialog = new JiexiFeedbackFragmentDialog();
            mJiexiFeedbackDialog.setOnCommitListener(new OnRequestListener<Pair<Bitmap, JiexiFeedback>>() {
                @Override
                public void onSuccess(Pair<Bitmap, JiexiFeedback> result) {
                    if(result != null){
                        postFeedback(result);
                    }
                }

                @Override
                public void onFailure(String reason) {

                }
            });
        }
        mJiexiFeedbackDialog.setSnapBitmap(snapBitmap);
        // The content height is measured once and cached. It stays 0, and is measured again on the
        // next call, while the parent is not a ViewGroup or has height 0.
        if(mContentHeight == 0){
            ViewParent parent = mVContentView.getParent();
            if(parent instanceof ViewGroup){
                mContentHeight = ((ViewGroup)parent).getHeight();
            }
        }
        mJiexiFeedbackDialog.setTimuId(timuid);
        mJiexiFeedbackDialog.setContentHeight(mContentHeight);

        mJiexiFeedbackDialog.setFeedbackItems(mFeedbacks);
        mJiexiFeedbackDialog.show(getSupportFragmentManager(), "dialog_jiexi_feedback");
    }


    private void operation(int action) {
        switch (action) {
            case 9:
                if (null != mMediaPlayer) {
                    CURRENT = 9;
                    mMediaPlayer.reset();
                    mMediaPlayer.release();
                    mMediaPlayer = null;
                }
                break;
            // The player is reset and released, a new one is built by preInit(), and the last URL
            // is prepared again. onPrepared() then starts it.
            case 8:
                if (null == mMediaPlayer)
                    break;
                mMediaPlayer.reset();
                operation(0);
                mMediaPlayer.release();
                preInit();
                mMediaPlayer.setLooping(false);
                try {
                    CURRENT = 1;
                    mMediaPlayer.setDataSource(mCurrentPlayUrl);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                CURRENT = 5;
                mMediaPlayer.prepareAsync();
                break;
            case 7:
                // Pauses only while CURRENT is 3, or while it is 4 on a looping player. A second
                // pause is ignored.
                if (CURRENT == 7
                        || null == mMediaPlayer
                        || (CURRENT != 3 && (!mMediaPlayer.isLooping() || CURRENT != 4)))
                    break;
                mMediaPlayer.pause();
                CURRENT = 7;
                break;
            case 6:
                // Stops only from 2, 3, 4 or 7. A repeated stop is ignored.
                if (CURRENT == 6
                        || null == mMediaPlayer
                        || (CURRENT != 3 && CURRENT != 7 && CURRENT != 2 && CURRENT != 4)) {
                    break;
                }
                mMediaPlayer.stop();
                CURRENT = 6;
                break;
            // From 7 playback resumes directly. From 6 the player must be prepared again, and
            // onPrepared() starts it.
            case 3:
                if (CURRENT == 7) {
                    mMediaPlayer.start();
                    CURRENT = 3;
                } else if (CURRENT == 6) {
                    CURRENT = 5;
                    mMediaPlayer.prepareAsync();
                }
                break;
            case 0:
                CURRENT = 0;
                break;

            default:
                break;
        }
    }

    private void preInit() {
        mMediaPlayer = new MediaPlayer();
        CURRENT = 0;
        mMediaPlayer.setOnCompletionListener(this);
        mMediaPlayer.setOnErrorListener(this);
        mMediaPlayer.setOnPreparedListener(this);
    }


    public void play(String playUrl) {
        Logger.d("play:url=" + playUrl);
        if (TextUtils.isEmpty(playUrl)){
            ToastUtil.toast("音频文件地址不存在!");
            return;
        }

        // Only the same URL while CURRENT is 3 is rejected. Any other call releases the old player
        // and starts a new one.
        if (CURRENT == 3 && TextUtils.equals(mCurrentPlayUrl, playUrl)) {
            ToastUtil.toast("正在播放中,请勿重复播放!");
            return;
        }
        if (null != mMediaPlayer)
            operation(9);
        preInit();
        mMediaPlayer.setLooping(false);
        try {
            CURRENT = 1;
            mMediaPlayer.setDataSource(playUrl);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The URL is recorded only after the data source is set. Case 8 of operation() replays
        // this value.
        mCurrentPlayUrl = playUrl;
        CURRENT = 5;
        mMediaPlayer.prepareAsync();
    }

    private boolean mFetchingJiexiDetail = false;
    private boolean mFetchingJiexiDetail2 = false;
    private boolean mPurchasingSingleJiexiVideo = false;

    private void payForJiexiVideo() {
        Logger.d("Activity payForJiexiVideo()");
        int currentItem = mVpAnswerDetail.getCurrentItem();
        // A negative page index means there is no current page, so no request is made.
        if(currentItem < 0 ){
            return;
        }
        if (mQuestions != null && mQuestions.size() > currentItem){
            // Reached from the video purchase path, unlike pay(), which loads the detail with
            // false.
            fetchPurchaseJiexiDetail2(mQuestions.get(currentItem).timuid);
        }
    }

    public void pay() {
        Logger.d("Activity pay()");
        int currentItem = mVpAnswerDetail.getCurrentItem();
        if(currentItem < 0 ){
            return;
        }
        if (mQuestions != null && mQuestions.size() > currentItem){
            fetchPurchaseJiexiDetail(mQuestions.get(currentItem).timuid);
        }

    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // Playback starts as soon as preparation finishes, so each prepareAsync() call leads to
        // playback.
        CURRENT = 2;
        mp.start();
        CURRENT = 3;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        CURRENT = 4;
        operation(4);
        // Clearing the URL lets play() accept the same URL again after it finishes.
        mCurrentPlayUrl=null;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // The player is released and nulled. Returning false makes MediaPlayer also call
        // onCompletion().
        operation(9);
        mCurrentPlayUrl=null;
        return false;
    }


    private PurchaseJiexiDetail mPurchaseJiexiDetail;
    private PurchaseJiexiDetail mPurchaseJiexiDetail2;


    private PurchaseAnalysisFragmentDialog mPurchaseAnalysisFragmentDialog;

    private void fetchPurchaseJiexiDetail(String timuid) {
        Logger.d("fetchPurchaseJiexiDetail ");
        // Once loaded, the cached detail is shown for any later timuid. Only the first fetch uses
        // the timuid passed in.
        if (mPurchaseJiexiDetail != null) {
            //已经下载detail,无需再次获取
            showPurchaseDialog();
            return;
        }

        //正在获取detail数据,避免重复获取
        if(mFetchingJiexiDetail)
            return;

        // This in-flight flag is cleared on both success and failure, so a failed fetch can be
        // tried again.
        mFetchingJiexiDetail = true;

        mCurrentPurchasingTimuId = timuid;
        showLoadingDialog();
        HomeworkPayHelper.fetchPurchaseDetail(timuid, false, new OnRequestListener<PurchaseJiexiDetail>() {
            @Override
            public void onSuccess(PurchaseJiexiDetail result) {
                mPurchaseJiexiDetail = result;
                mFetchingJiexiDetail = false;
                dismissLoadingDialog();
                showPurchaseDialog();
            }

            @Override
            public void onFailure(String reason) {
                mFetchingJiexiDetail = false;
                dismissLoadingDialog();
                ToastUtil.toastCS("获取数据失败", false);
            }
        });
    }

    private void fetchPurchaseJiexiDetail2(String timuid) {
        Logger.d("fetchPurchaseJiexiDetail2 ");
        if (mPurchaseJiexiDetail2 != null) {
            //已经下载detail,无需再次获取
            showPurchaseDialog2();
            return;
        }

        //正在获取detail数据,避免重复获取
        if(mFetchingJiexiDetail2)
            return;

        mFetchingJiexiDetail2 = true;
        mCurrentPurchasingTimuId = timuid;
        showLoadingDialog();
        // Same flow as fetchPurchaseJiexiDetail, but this passes true. It keeps its own cache,
        // flag and dialog.
        HomeworkPayHelper.fetchPurchaseDetail(timuid, true, new OnRequestListener<PurchaseJiexiDetail>() {
            @Override
            public void onSuccess(PurchaseJiexiDetail result) {
                mPurchaseJiexiDetail2 = result;
                mFetchingJiexiDetail2 = false;
                dismissLoadingDialog();
                showPurchaseDialog2();
            }

            @Override
            public void onFailure(String reason) {
                mFetchingJiexiDetail2 = false;
                dismissLoadingDialog();
                ToastUtil.toastCS("获取数据失败", false);
            }
        });
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshWalletInfoEvent(RefreshWalletInfoEvent ev){

        //刷新钱包后,取消当前的购买支付对话框,重新显示一个新的购买支付对话框
        if(mPurchaseAnalysisFragmentDialog != null){
            mPurchaseAnalysisFragmentDialog.dismiss();
            mPurchaseAnalysisFragmentDialog = null;

            showPurchaseDialog();

        }

    }

    private PurchaseAnalysisVideoFragmentDialog mPurchaseAnalysisFragmentDialog2;

    private void showPurchaseDialog2() {
        // This is set each time the video purchase dialog opens and is never reset in this class.
        mPurchasingSingleJiexiVideo = true;
        Logger.d("showPurchaseDialog2");
        // Created once. The click listener maps positions 0 to 2 to the three purchase methods,
        // and other positions do nothing.
        if (mPurchaseAnalysisFragmentDialog2 == null) {
            mPurchaseAnalysisFragmentDialog2 = new PurchaseAnalysisVideoFragmentDialog();
            mPurchaseAnalysisFragmentDialog2.setOnItemClickListener(new OnItemClickListener<Integer>() {
                @Override
                public void onItemClick(Integer item, int pos) {
                    // 0: Alipay, 1: WeChat, 2: Jindou balance
                    switch (pos) {
                        case 0:
                            purchaseByAlipay();
                            break;
                        case 1:
                            purchaseByWechat();
                            break;
                        case 2:
                            purchaseByJindou();
                            break;
                        default:
                            break;
                    }
                }
            });
        }
        mPurchaseAnalysisFragmentDialog2.setPurchaseJiexiDetail(mPurchaseJiexiDetail2);
        mPurchaseAnalysisFragmentDialog2.show(getSupportFragmentManager(), "homework_analysis_purchase2_dialog");
    }


}
