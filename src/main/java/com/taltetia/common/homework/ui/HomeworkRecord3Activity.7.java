package com.taltetia.common.homework.ui;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Handler;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import com.github.chrisbanes.photoview.PhotoView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.fenledex.jj.R;
import com.fenledex.jj.answer.bean.JiexiDetailInfo;
import com.fenledex.jj.base.BaseActivityAdapter;
import com.fenledex.jj.dict_en.util.ListUtils;
import com.fenledex.jj.interf.OnItemClickListener;
import com.fenledex.jj.newutils.dialog.DialogFactory;
import com.fenledex.jj.remedial.util.EventBusHelper;
import com.fenledex.jj.util.Checker;
import com.fenledex.jj.util.Logger;
import com.fenledex.jj.util.ScreenUtil;
import com.fenledex.jj.util.ToastUtil;
import com.fenledex.jj.widget.LazyViewPager;
import com.taltetia.common.base.event.HomeworkJiexiPurchasedEvent;
import com.taltetia.common.base.event.WxPaySuccessEvent;
import com.taltetia.common.homework.bean.PurchaseJiexiDetail;
import com.taltetia.common.homework.bean.jiexi.JiexiImg;
import com.taltetia.common.homework.bean.jiexi.JiexiPage;
import com.taltetia.common.homework.bean.question.Question;
import com.taltetia.common.homework.utils.HomeworkPayHelper;
import com.taltetia.common.homework.utils.VideoNeedStatusUpdateService;
import com.taltetia.common.homework.widget.WebViewCompatibleDetectionView;
import com.taltetia.common.interf.OnRequestListener;
import com.taltetia.common.video.VideoPlayerActivity;
import java.util.ArrayList;
import java.util.List;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeworkRecord3Activity extends BaseActivityAdapter
        implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener,
        MediaPlayer.OnPreparedListener {

    @BindView(R.id.homework_analysis_vp_answer_detail) LazyViewPager mVpAnswerDetail;

    private List<Question> mQuestions;
    private int mBookId;
    private int mTypeId;
    private int mPage;
    private String mImage;
    private JiexiDetailPagerAdapter mJiexiDetailAdapter;
    private AnswerPagerAdapter mAnswerPagerAdapter;
    private BottomSheetBehavior mBottomSheetBehavior;

    private PurchaseJiexiDetail mPurchaseJiexiDetail;
    private PurchaseJiexiDetail mPurchaseJiexiDetail2;
    private PurchaseAnalysisFragmentDialog mPurchaseAnalysisFragmentDialog;

    private boolean mPaied = false;

    private void showPurchaseDialog() {
        Logger.d("showPurchaseDialog");
        mPurchasingSingleJiexiVideo = false;
        if (mPurchaseAnalysisFragmentDialog == null) {
            mPurchaseAnalysisFragmentDialog = new PurchaseAnalysisFragmentDialog();
            mPurchaseAnalysisFragmentDialog.setOnItemClickListener(new OnItemClickListener<Integer>() {
                @Override
                public void onItemClick(Integer o, int position) {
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

        mPurchaseAnalysisFragmentDialog.setPurchaseJiexiDetail(mPurchaseJiexiDetail);
        mPurchaseAnalysisFragmentDialog.show(getSupportFragmentManager(), "homework_analysis_purchase_dialog");
    }

    private void purchaseByAlipay() {
        PurchaseJiexiDetail jiexiDetail = mPurchaseJiexiDetail;
        String pid = "";

        if (mPurchasingSingleJiexiVideo) {
            jiexiDetail = mPurchaseJiexiDetail2;
            pid = mCurrentPurchasingTimuId;
        }

        AlertDialog loading = DialogFactory.loading2().message("支付中,请稍后...").show(this);
        HomeworkPayHelper.alipay(jiexiDetail.price, jiexiDetail.bookid, pid, this, new OnRequestListener<Object>() {
            @Override
            public void onSuccess(Object result) {
                DialogFactory.dismiss(loading);
                showWattingResultDialog();
            }

            @Override
            public void onFailure(String msg) {
                purchaseAnalysisFailure(msg);
                DialogFactory.dismiss(loading);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWxPaySuccess(WxPaySuccessEvent ev) {
        showWattingResultDialog();
    }

    private void showWattingResultDialog() {
        final AlertDialog wattingDialog = DialogFactory.custom()
                .layout(R.layout.dialog_watting_for_pay_result)
                .width(ScreenUtil.dp2px(184))
                .roundedRadius(16)
                .cancelable(false)
                .show(this);

        if (mHandler != null) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (Checker.assertActivityDestroyed(HomeworkRecord3Activity.this)) {
                        return;
                    }
                    DialogFactory.dismiss(wattingDialog);
                    purchaseAnalysisSuccess();
                }
            }, 4000);
        }
    }

    private void purchaseByWechat() {
        PurchaseJiexiDetail jiexiDetail = mPurchaseJiexiDetail;
        String pid = "";
        if (mPurchasingSingleJiexiVideo) {
            jiexiDetail = mPurchaseJiexiDetail2;
            pid = mCurrentPurchasingTimuId;
        }

        AlertDialog loading = DialogFactory.loading2().message("支付中,请稍后...").show(this);
        HomeworkPayHelper.wxPay(jiexiDetail.price, jiexiDetail.bookid, pid, new OnRequestListener<Object>() {
            @Override
            public void onSuccess(Object result) {
                DialogFactory.dismiss(loading);
            }

            @Override
            public void onFailure(String msg) {
                purchaseAnalysisFailure(msg);
                DialogFactory.dismiss(loading);
            }
        });
    }

    private void purchaseAnalysisSuccess() {
        ToastUtil.toastCS("购买成功", true);
        if (mPurchasingSingleJiexiVideo) {
            saveDatasForPurchasingSingleJiexiVideo();
            if (mJiexiDetailAdapter != null) {
                mJiexiDetailAdapter.onRequestJiexiVideo();
            }
            VideoNeedStatusUpdateService.start(mCurrentPurchasingTimuId);
        } else {
            mPaied = true;
            if (mJiexiDetailAdapter != null) {
                mJiexiDetailAdapter.onJiexiVideoPurchased();
                mJiexiDetailAdapter.hideNeedPayLayout();
            }

            HomeworkJiexiPurchasedEvent ev = new HomeworkJiexiPurchasedEvent();
            ev.bookid = mBookId;
            ev.typeid = mTypeId;
            EventBusHelper.post(ev);
        }
    }

    private void purchaseAnalysisFailure(String msg) {
        ToastUtil.toastCS("购买失败:" + msg, false);
    }

    private void purchaseByJindou() {
        PurchaseJiexiDetail jiexiDetail = mPurchaseJiexiDetail;
        String pid = "";
        if (mPurchasingSingleJiexiVideo) {
            jiexiDetail = mPurchaseJiexiDetail2;
            pid = mCurrentPurchasingTimuId;
        }

        AlertDialog loading = DialogFactory.loading2().message("支付中,请稍后...").show(this);
        HomeworkPayHelper.payWithJindou(jiexiDetail.price, jiexiDetail.bookid, pid, new OnRequestListener<Object>() {
            @Override
            public void onSuccess(Object result) {
                DialogFactory.dismiss(loading);
                purchaseAnalysisSuccess();
            }

            @Override
            public void onFailure(String msg) {
                purchaseAnalysisFailure(msg);
                DialogFactory.dismiss(loading);
            }
        });
    }

    @Override
    public void onBackPressed() {
        if (mBottomSheetBehavior != null && mBottomSheetBehavior.getState() != BottomSheetBehavior.STATE_HIDDEN) {
            hideAnswerDetailLayout();
        } else {
            super.onBackPressed();
        }
    }

    private Handler mHandler = new Handler();
    private boolean mPurchasingSingleJiexiVideo = false;
    private String mCurrentPurchasingTimuId;

    private void onPageChanged(int index) {
        if (answerDetailLayoutIsShowing()) {       //答案显示着
            JiexiPage page = indexPage(index);
            if (page == null) {
                return;
            }
            if (page.page != mPage && mAnswerPagerAdapter != null) {
                JiexiImg jiexiImg = mAnswerPagerAdapter.getTargetPositionJiexiImg(index);
                if (jiexiImg != null && ListUtils.isNotEmpty(jiexiImg.timu)) {
                    onJiexiClicked(jiexiImg.timu.get(0), 0);
                }
            }
        }
    }

    private boolean checkForHomeworkPageState(int position) {
        return true;
    }

    private void saveDatasForPurchasingSingleJiexiVideo() {
        VideoNeedStatusUpdateService.VideoNeedStatusUpdateInfo info = new VideoNeedStatusUpdateService.VideoNeedStatusUpdateInfo();
        info.page = mPage;
        info.book_id = mBookId;
        info.type_id = mTypeId;
        info.image = mImage;
        info.questions = new ArrayList<>(mQuestions);
        info.index = mVpAnswerDetail.getCurrentItem();

        VideoNeedStatusUpdateService.save(mCurrentPurchasingTimuId, info);
    }

    private void purchaseJiexiVideo() {
        pay();
    }

    private void onJiexiVideoPurchased() {
        if (mJiexiDetailAdapter != null) {
            mJiexiDetailAdapter.onJiexiVideoPurchased();
        }
    }

    private void playJiexiVideo() {
        if (mJiexiDetailAdapter != null) {
            int curIndex = mVpAnswerDetail.getCurrentItem();
            JiexiDetailInfo jiexiDetailInfo = mJiexiDetailAdapter.getJiexiDetailInfo(curIndex);
            if (jiexiDetailInfo == null) {
                return;
            }
            playJiexiVideoReal(jiexiDetailInfo);
        }
    }

    private void playJiexiVideoReal(final JiexiDetailInfo jiexiDetailInfo) {
        Logger.d("video_need_state=" + jiexiDetailInfo.video_need_status);
        Logger.d("video_preview_percent=" + jiexiDetailInfo.video_preview_percent);
        Intent intent = new Intent(this, VideoPlayerActivity.class);
        intent.putExtra("key_url", jiexiDetailInfo.video_url);
        intent.putExtra("duration", jiexiDetailInfo.video_preview_percent);
        intent.putExtra("video_key", jiexiDetailInfo.video_key);
        startActivityForResult(intent, 4396);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 4396) {
                purchaseJiexiVideo();
            } else if (requestCode == 100860 && data != null) {
                String photoPath = data.getStringExtra("saved_photo_path");
                if (photoPath != null && photoPath.length() > 0) {
                    onHomeworkPhotoTaken(photoPath);
                }
            }
        }
    }

    private void initJiexiLayout() {}

    private void onParentPasswdCorrect(boolean fetchDatas) {}

    public void initToolbarActionBtnVisible() {}

    private void takeHomeworkPhoto() {}

    private void saveHtml() {}

    private static class ViewHolder {
        public View vError;
        public View tvReload;
        public View vLoading;
        public WebView webview;
        public View vNativeRoot;
        public PhotoView pvNativeAnswer;
        public ProgressBar pbNativeAnswerLoading;
        public WebViewCompatibleDetectionView dvNativeAnswer;
        public TextView tvNativeNoticeAnswer;
        public View vNativeNoticeRoot;
        public ImageView ivNativeGif;
        public View flTakePhoto;
        public View llTakePhoto;

        public ViewHolder(View vError, View tvReload,
                          View vLoading, WebView webview,
                          View vNativeRoot, PhotoView pvNativeAnswer,
                          ProgressBar pbNativeAnswerLoading, WebViewCompatibleDetectionView dvNativeAnswer,
                          TextView tvNativeNoticeAnswer, View vNativeNoticeRoot, ImageView ivNativeGif,
                          View flTakePhoto, View llTakePhoto) {
            this.vError = vError;
            this.tvReload = tvReload;
            this.vLoading = vLoading;
            this.webview = webview;
            this.vNativeRoot = vNativeRoot;
            this.pvNativeAnswer = pvNativeAnswer;
            this.pbNativeAnswerLoading = pbNativeAnswerLoading;
            this.dvNativeAnswer = dvNativeAnswer;
            this.tvNativeNoticeAnswer = tvNativeNoticeAnswer;
            this.vNativeNoticeRoot = vNativeNoticeRoot;
            this.ivNativeGif = ivNativeGif;
            this.flTakePhoto = flTakePhoto;
            this.llTakePhoto = llTakePhoto;
        }

        public ViewHolder() {}

        public void clean() {
            vError = null;
            tvReload = null;
            vLoading = null;
            webview = null;
            vNativeRoot = null;
            pvNativeAnswer = null;
            pbNativeAnswerLoading = null;
            dvNativeAnswer = null;
            tvNativeNoticeAnswer = null;
            vNativeNoticeRoot = null;
            ivNativeGif = null;
            flTakePhoto = null;
            llTakePhoto = null;
        }

        public boolean isEmpty() {
            return vError == null;
        }
    }
}
