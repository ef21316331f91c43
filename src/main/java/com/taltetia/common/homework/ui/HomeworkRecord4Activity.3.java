package com.taltetia.common.homework.ui;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.fenledex.jj.R;
import com.fenledex.jj.ad.inner.AbstractADView;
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
import com.fenledex.jj.widget.FixedLazyViewPager;
import com.fenledex.jj.widget.LazyViewPager;
import com.taltetia.common.base.event.HomeworkJiexiPurchasedEvent;
import com.taltetia.common.base.event.WxPaySuccessEvent;
import com.taltetia.common.homework.bean.PurchaseJiexiDetail;
import com.taltetia.common.homework.bean.jiexi.JiexiImg;
import com.taltetia.common.homework.bean.jiexi.JiexiPage;
import com.taltetia.common.homework.bean.question.Question;
import com.taltetia.common.homework.utils.HomeworkPayHelper;
import com.taltetia.common.homework.utils.VideoNeedStatusUpdateService;
import com.taltetia.common.interf.OnRequestListener;
import com.taltetia.common.video.VideoPlayerActivity;
import com.taltetia.kt.utils.ConfigHelper;
import com.taltetia.kt.utils.ScreenUtilsKt;
import com.taltetia.kt.utils.ViewUtils;
import com.tencent.mmkv.MMKV;
import java.util.ArrayList;
import java.util.List;
import net.braberia.compat.Function1Adapter;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeworkRecord4Activity extends BaseActivityAdapter {
    @BindView(R.id.homework_record3_vp_answer)
    FixedLazyViewPager mVpAnswer;

    @BindView(R.id.homework_record_fl_ad_container)
    FrameLayout mAdContainer;

    @BindView(R.id.homework_analysis_vp_answer_detail)
    LazyViewPager mVpAnswerDetail;

    private boolean isRetakePhoto = false;

    private JiexiDetailPagerAdapter mJiexiDetailAdapter;
    private AnswerPagerAdapter mAnswerPagerAdapter;
    private PurchaseAnalysisFragmentDialog mPurchaseAnalysisFragmentDialog;
    private PurchaseJiexiDetail mPurchaseJiexiDetail;
    private PurchaseJiexiDetail mPurchaseJiexiDetail2;
    private Handler mHandler = new Handler();
    private String mCurrentPurchasingTimuId;
    private boolean mPurchasingSingleJiexiVideo = false;
    private String mBookId2;

    private void showPurchaseDialog(){
        Logger.d("showPurchaseDialog");

        // Opening this dialog always means buying the whole set. The single-video flag is reset so
        // the pay methods read mPurchaseJiexiDetail and send an empty timu id.
        mPurchasingSingleJiexiVideo = false;

        if (mPurchaseAnalysisFragmentDialog == null){
            mPurchaseAnalysisFragmentDialog = new PurchaseAnalysisFragmentDialog();
            // The listener is attached once, when the dialog is first created, and the dialog is
            // reused after that. Only the detail it shows is refreshed on each call.
            mPurchaseAnalysisFragmentDialog.setOnItemClickListener(new OnItemClickListener<Integer>() {
                @Override
                public void onItemClick(Integer item, int pos) {
                    // Positions 0, 1 and 2 map to Alipay, WeChat and jindou. Any other position
                    // does nothing.
                    switch (pos){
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
        mPurchaseAnalysisFragmentDialog.show(getSupportFragmentManager(),"homework_analysis_purchase_dialog");
    }

    private void purchaseByAlipay(){
        String danjiaStr;
        String bookid;
        String timuId;

        PurchaseJiexiDetail purchaseJiexiDetail;

        // A single-video purchase takes its price and book from the second detail and its timu id
        // from the question being bought. A whole-set purchase passes an empty timu id.
        if (mPurchasingSingleJiexiVideo){
            purchaseJiexiDetail = mPurchaseJiexiDetail2;
            danjiaStr = purchaseJiexiDetail.price;
            bookid = purchaseJiexiDetail.bookid;
            timuId = mCurrentPurchasingTimuId;
        }else {
            purchaseJiexiDetail = mPurchaseJiexiDetail;
            danjiaStr = purchaseJiexiDetail.price;
            bookid = purchaseJiexiDetail.bookid;
            timuId = "";
        }

        AlertDialog loading = DialogFactory.loading2()
                .message("支付中,请稍后...")
                .show(this);

        HomeworkPayHelper.alipay(danjiaStr, bookid, timuId, this, new OnRequestListener<Object>() {
            @Override
            public void onSuccess(Object result) {
                DialogFactory.dismiss(loading);
                showWattingResultDialog();
            }

            @Override
            public void onFailure(String error) {
                purchaseAnalysisFailure(error);
                DialogFactory.dismiss(loading);
            }
        });
    }

    private boolean purchingByWechating = false;

    /**
     * Any WeChat pay success reaches this screen as an event. The flag limits the response to
     * payments started from this screen, and clearing it stops a repeated event from opening a
     * second waiting dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWxPaySuccess(WxPaySuccessEvent event) {
        if (purchingByWechating) {
            purchingByWechating = false;
            showWattingResultDialog();
        }
    }

    private void showWattingResultDialog(){
        // Alipay and WeChat both land here after payment. The dialog cannot be cancelled, so the
        // user waits a fixed 4000 ms before the purchase is treated as successful.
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
                    // The runnable is still posted when the activity goes away. Without this
                    // check, a late run would touch a destroyed activity's dialog and views.
                    if (Checker.assertActivityDestroyed(HomeworkRecord4Activity.this)) return;
                    DialogFactory.dismiss(wattingDialog);
                    purchaseAnalysisSuccess();
                }
            }, 4000);
        }
    }

    private void purchaseByWechat(){
        // Set before the request is sent, so a success event that arrives early is still
        // recognised.
        purchingByWechating = true;
        String danjiaStr;
        String bookid;
        String timuId;
        PurchaseJiexiDetail purchaseJiexiDetail;
        if (mPurchasingSingleJiexiVideo){
            purchaseJiexiDetail = mPurchaseJiexiDetail2;
            danjiaStr = purchaseJiexiDetail.price;
            bookid = purchaseJiexiDetail.bookid;
            timuId = mCurrentPurchasingTimuId;
        }else {
            purchaseJiexiDetail = mPurchaseJiexiDetail;
            danjiaStr = purchaseJiexiDetail.price;
            bookid = purchaseJiexiDetail.bookid;
            timuId = "";
        }

        AlertDialog loading = DialogFactory.loading2()
                .message("支付中,请稍后...")
                .show(this);

        HomeworkPayHelper.wxPay(danjiaStr, bookid, timuId, new OnRequestListener<Object>() {
            @Override
            public void onSuccess(Object result) {
                // A WeChat request that succeeds only closes the loading dialog. The purchase
                // result comes later through onWxPaySuccess.
                DialogFactory.dismiss(loading);
            }

            @Override
            public void onFailure(String error) {
                purchaseAnalysisFailure(error);
                DialogFactory.dismiss(loading);
                // Cleared on failure so a stray success event does not start the waiting flow.
                purchingByWechating = false;
            }
        });

    }

    /**
     * This only runs while the answer detail sheet is open. Moving to an image from a different
     * jiexi page opens the detail of that image's first question, and an image with no questions
     * is skipped.
     */
    private void onPageChanged(int position){
        if (answerDetailLayoutIsShowing()){
            JiexiPage jiexiPage = indexPage(position);
            if (jiexiPage != null && jiexiPage.page != mPage){
                if (mAnswerPagerAdapter != null){
                    JiexiImg jiexiImg = mAnswerPagerAdapter.getTargetPositionJiexiImg(position);
                    if (jiexiImg != null && ListUtils.isNotEmpty(jiexiImg.timu)){
                        Question question = jiexiImg.timu.get(0);
                        onJiexiClicked(question,0);
                    }
                }
            }
        }
        checkForShowToolbarBtn();
    }

    private void saveDatasForPurchasingSingleJiexiVideo(){
        VideoNeedStatusUpdateService.VideoNeedStatusUpdateInfo info = new VideoNeedStatusUpdateService.VideoNeedStatusUpdateInfo();

        info.page = mPage;
        info.book_id = mBookId;
        info.type_id = mTypeId;
        info.image = mImage;
        // Copied, so later changes to mQuestions do not change the saved snapshot.
        info.questions = new ArrayList<>(mQuestions);
        info.index = mVpAnswerDetail.getCurrentItem();

        // The snapshot is keyed by the timu id being bought. The same id is passed to start() once
        // the purchase succeeds.
        VideoNeedStatusUpdateService.save(mCurrentPurchasingTimuId, info);
    }

    /**
     * A single-video purchase saves a snapshot, refreshes the video and starts the status service
     * for that timu id. A whole-set purchase marks the screen paid and notifies other screens
     * through the event bus.
     */
    private void purchaseAnalysisSuccess(){
        ToastUtil.toastCS("购买成功", true);
        if (mPurchasingSingleJiexiVideo){
            saveDatasForPurchasingSingleJiexiVideo();
            //刷新视频
            if (mJiexiDetailAdapter != null){
                mJiexiDetailAdapter.onRequestJiexiVideo();
            }
            VideoNeedStatusUpdateService.start(mCurrentPurchasingTimuId);
        }else {
            mPaied = true;
            //刷新视频
            if (mJiexiDetailAdapter != null){
                mJiexiDetailAdapter.onJiexiVideoPurchased();
                mJiexiDetailAdapter.hideNeedPayLayout();
            }
            HomeworkJiexiPurchasedEvent evt = new HomeworkJiexiPurchasedEvent();
            evt.bookid = mBookId;
            evt.bookid2 = mBookId2;
            evt.typeid = mTypeId;
            EventBusHelper.post(evt);
        }
    }

    private boolean mPaied = false;

    private void purchaseAnalysisFailure(String message){
        ToastUtil.toastCS("购买失败:"+message,false);
    }

    private void purchaseByJindou(){
        String danjiaStr;
        String bookid;
        String timuId;
        PurchaseJiexiDetail purchaseJiexiDetail;
        if (mPurchasingSingleJiexiVideo){
            purchaseJiexiDetail = mPurchaseJiexiDetail2;
            danjiaStr = purchaseJiexiDetail.price;
            bookid = purchaseJiexiDetail.bookid;
            timuId = mCurrentPurchasingTimuId;
        }else {
            purchaseJiexiDetail = mPurchaseJiexiDetail;
            danjiaStr = purchaseJiexiDetail.price;
            bookid = purchaseJiexiDetail.bookid;
            timuId = "";
        }

        AlertDialog loading = DialogFactory.loading2()
                .message("支付中,请稍后...")
                .show(this);

        HomeworkPayHelper.payWithJindou(danjiaStr, bookid, timuId, new OnRequestListener<Object>() {
            @Override
            public void onSuccess(Object result) {
                DialogFactory.dismiss(loading);
                purchaseAnalysisSuccess();
            }

            @Override
            public void onFailure(String error) {
                purchaseAnalysisFailure(error);
                DialogFactory.dismiss(loading);
            }
        });

    }

    @Override
    public void onBackPressed() {
        // Back closes things in order: first the bottom sheet unless it is hidden, then the guide
        // overlay, and only then the activity.
        if (mBottomSheetBehavior != null && mBottomSheetBehavior.getState() != BottomSheetBehavior.STATE_HIDDEN) {
            hideAnswerDetailLayout();
        } else if (currentIsShowingGuide()){
            removeGuideLayout();
        } else {
            super.onBackPressed();
        }
    }

    private void purchaseJiexiVideo(){
        pay();
    }

    private void onJiexiVideoPurchased(){
        if (mJiexiDetailAdapter != null){
            mJiexiDetailAdapter.onJiexiVideoPurchased();
        }
    }

    private void playJiexiVideo(){
        if (mJiexiDetailAdapter != null){
            int currentItem = mVpAnswerDetail.getCurrentItem();
            JiexiDetailInfo detailInfo = mJiexiDetailAdapter.getJiexiDetailInfo(currentItem);

            if (detailInfo!=null){
                playJiexiVideoReal(detailInfo);
            }
        }
    }

    private void playJiexiVideoReal(JiexiDetailInfo detailInfo){
        Logger.d("video_need_state="+ detailInfo.video_need_status);
        Logger.d("video_preview_percent="+ detailInfo.video_preview_percent);

        Intent intent = new Intent(this, VideoPlayerActivity.class);
        intent.putExtra("key_url", detailInfo.video_url);
        // The preview percent is sent under the "duration" key.
        intent.putExtra("duration", detailInfo.video_preview_percent);
        intent.putExtra("video_key", detailInfo.video_key);

        // 4396 identifies the player in onActivityResult. A RESULT_OK from the player starts the
        // purchase flow.
        startActivityForResult(intent, 4396);
    }

    public void initToolbarActionBtnVisible() {
    }

    private int originMarginTop = 0;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if(requestCode == 4396){
                purchaseJiexiVideo();
            } else if (requestCode == 100860 && data != null) {
                String savedPhotoPath = data.getStringExtra("saved_photo_path");
                if (savedPhotoPath != null && savedPhotoPath.length() > 0) {
                    onHomeworkPhotoTaken(savedPhotoPath);
                }
            }
        }
        // Always forwarded to the ad view, whatever the request code or result.
        onActivityResult(mPopupAdView, requestCode, resultCode);
    }

    private void adjustGuideLayout(int deltaAdHeight) {
        if (!currentIsShowingGuide()) {
            return;
        }
        View showingGuideView = getShowingGuideView();
        if (showingGuideView == null) return;
        View content = showingGuideView.findViewById(R.id.guide_content);
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) content.getLayoutParams();
        if (params != null) {
            // The -= writes the reduced margin back into params and also passes it on. For
            // example, topMargin 300 with deltaAdHeight 50 becomes 250, so the guide content moves
            // up by the amount the ad grew.
            ViewUtils.INSTANCE.marginTop(content, params.topMargin -= deltaAdHeight);
        }
    }

    /**
     * The guide overlay is a direct child of the decor view, tagged with this class's simple name.
     * The first child with a matching tag is returned.
     */
    private View getShowingGuideView() {
        View decorView = getWindow().getDecorView();
        String tagName = getClass().getSimpleName();
        if (decorView instanceof ViewGroup) {
            ViewGroup decorViewGroup = (ViewGroup) decorView;
            for (int i = 0, count = decorViewGroup.getChildCount(); i < count; i++) {
                View childAt = decorViewGroup.getChildAt(i);
                if (childAt.getTag() != null && TextUtils.equals(childAt.getTag().toString(), tagName)) {
                    return childAt;
                }
            }
        }
        return null;
    }

    private boolean currentIsShowingGuide(){
        return getShowingGuideView() != null;
    }

    private void showGuideWithDelay() {
        // This check only skips the delay. showGuide reads the flag again, because it may have
        // been set during the 1000 ms wait.
        Boolean hasShownGuide = ConfigHelper.INSTANCE.get(mmkv -> mmkv.decodeBool("config_homework_record4_has_shown_guide", false));
        if (Boolean.TRUE.equals(hasShownGuide)) return;
        if (mHandler != null) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showGuide();
                }
            }, 1000);
        }
    }

    private boolean checkForHomeworkPageState(int state) {
        // Every page state is accepted.
        return true;
    }

    private void registerAdContainerChangedListener() {
        // Removing first means a repeat call never leaves the listener attached twice.
        unregisterAdContainerChangedListener();
        mAdContainer.getViewTreeObserver().addOnGlobalLayoutListener(listener);
    }

    private void unregisterAdContainerChangedListener() {
        mAdContainer.getViewTreeObserver().removeOnGlobalLayoutListener(listener);
    }

    private AbstractADView mPopupAdView;

    private void removeGuideLayout() {
        if (Checker.assertActivityDestroyed(this)) return;

        View decorView = getWindow().getDecorView();
        String tagName = getClass().getSimpleName();

        int position = -1;

        if (decorView instanceof ViewGroup) {
            ViewGroup decorViewGroup = (ViewGroup) decorView;
            for (int i = 0, count = decorViewGroup.getChildCount(); i < count; i++) {
                View childAt = decorViewGroup.getChildAt(i);
                if (childAt.getTag() != null && TextUtils.equals(childAt.getTag().toString(), tagName)) {
                    position = i;
                    break;
                }
            }
            if (position >= 0) {
                decorViewGroup.removeViewAt(position);
            }
        }
    }

    private void showGuide() {

        if (Checker.assertActivityDestroyed(this)) return;

        int screenWidth = ScreenUtilsKt.screenWidth(this);
        int screenHeight = ScreenUtilsKt.screenHeight(this);

        // The guide is only shown in portrait.
        if (screenWidth > screenHeight) return;

        Boolean hasShownGuide = ConfigHelper.INSTANCE.get(mmkv -> mmkv.decodeBool("config_homework_record4_has_shown_guide", false));

        if (Boolean.TRUE.equals(hasShownGuide)) return;

        if (currentIsShowingGuide()) return;

        View decorView = getWindow().getDecorView();
        String tagName = getClass().getSimpleName();

        int position = -1;

        if (decorView instanceof ViewGroup) {
            ViewGroup decorViewGroup = (ViewGroup) decorView;
            for (int i = 0, count = decorViewGroup.getChildCount(); i < count; i++) {
                View childAt = decorViewGroup.getChildAt(i);
                if (childAt.getTag() != null && TextUtils.equals(childAt.getTag().toString(), tagName)) {
                    position = i;
                    break;
                }
            }
            if (position >= 0) {
                decorViewGroup.removeViewAt(position);
            }
        }

        View view = LayoutInflater.from(this).inflate(R.layout.guide_layout_homework_record4, null);
        // The image width is the screen width minus 26 + 24 − 12 + 8 + 64 = 110 dp, and the height
        // follows the 261:416 aspect. For example, at density 3 on a 1080 px screen: 1080 − 330 =
        // 750, and 750 × 416 / 261 ≈ 1195 px.
        int newContentImgHeight = (int) ((screenWidth - ScreenUtil.dp2px(26)
                                            - ScreenUtil.dp2px(24)             + ScreenUtil.dp2px(12) - ScreenUtil.dp2px(8)
                                            - ScreenUtil.dp2px(64))
                                         * 1.0f * 416 / 261);
        View vContent = view.findViewById(R.id.guide_content);
        ImageView ivBtn = view.findViewById(R.id.guide_iv_btn);
        ImageView ivBtnClose = view.findViewById(R.id.guide_iv_btn_close);
        ivBtnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    int position = -1;

                    if (decorView instanceof ViewGroup) {
                        ViewGroup decorViewGroup = (ViewGroup) decorView;
                        for (int i = 0, count = decorViewGroup.getChildCount(); i < count; i++) {
                            View childAt = decorViewGroup.getChildAt(i);
                            if (childAt.getTag() != null && TextUtils.equals(childAt.getTag().toString(), tagName)) {
                                position = i;
                                break;
                            }
                        }
                        if (position >= 0) {
                            decorViewGroup.removeViewAt(position);
                        }
                    }
                } catch (Throwable throwable) {
                    return;
                }
            }
        });
        ivBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no adapter there is nothing to retake, so the guide just closes.
                if (mAnswerPagerAdapter == null) {
                    ivBtnClose.performClick();
                    return;
                }
                JiexiImg jiexiImg = mAnswerPagerAdapter.getCurrentJiexiImg();
                if (jiexiImg != null) {
                    // The retake flag is set before the camera starts, so the photo result is
                    // handled as a retake.
                    isRetakePhoto = true;
                    takeHomeworkPhoto();
                    ivBtnClose.performClick();
                } else {
                    ToastUtil.toastCS("请等待数据加载完成!", false);
                }
            }
        });
        ImageView ivContent = view.findViewById(R.id.guide_iv_content);
        ViewUtils.INSTANCE.newHeight(ivContent, newContentImgHeight);

        // Every early return below happens before the view is added and before the flag is saved.
        // The guide is then not shown now and can still appear next time.
        if (mAnswerPagerAdapter == null) return;
        ViewHolder viewHolder = mAnswerPagerAdapter.viewHolder(mVpAnswer.getCurrentItem());
        if (viewHolder == null) return;
        if (viewHolder.vState3IvUpload == null) return;
            int[] location = new int[2];
            viewHolder.vState3IvUpload.getLocationInWindow(location);
            // A y of 0 or less means the upload button is not yet placed on screen, so there is
            // nothing to align with.
            if (location[1] <= 0) return;
        // The target is the upload button's top plus 54 dp, used as its bottom edge.
        int targetBtnBottom = location[1] + ScreenUtil.dp2px(54);
        if (targetBtnBottom <= 0) return;
        // The tag lets getShowingGuideView, removeGuideLayout and the close button find this
        // overlay.
        view.setTag(tagName);
        if(decorView instanceof ViewGroup){
            ((ViewGroup)decorView).addView(view);
        }
        // Posted so it runs after the overlay is laid out. Before that, ivBtn has no window
        // position.
        view.post(new Runnable() {
            @Override
            public void run() {
                int[] location = new int[2];
                ivBtn.getLocationInWindow(location);
                int sourceBtnBottom = location[1] + ScreenUtil.dp2px(32);
                // The margin lines up the guide button's bottom (its top plus 32 dp) with the
                // target bottom. abs keeps the margin from going negative.
                int marginTop = Math.abs(targetBtnBottom - sourceBtnBottom);
                originMarginTop = marginTop;
                ViewUtils.INSTANCE.marginTop(vContent, marginTop);

                // The shown flag is saved only once the overlay has actually been positioned.
                ConfigHelper.INSTANCE.edit(new Function1Adapter<MMKV>() {
                    @Override
                    protected void run(MMKV mmkv) {
                        mmkv.encode("config_homework_record4_has_shown_guide", true);
                    }
                });
            }
        });

    }

    private BottomSheetBehavior mBottomSheetBehavior;

    private int mBookId;
    private int mTypeId;
    private List<Question> mQuestions;
    private String mImage;
    private int mPage;
}
