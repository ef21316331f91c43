package com.fenledex.jj.act;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import com.fenledex.jj.R;
import com.fenledex.jj.ad.BaiduEventPoster;
import com.fenledex.jj.ad.HotPopLoader;
import com.fenledex.jj.ad.factory.AdFactoryManager;
import com.fenledex.jj.ad.inner.AbstractADView;
import com.fenledex.jj.ad.inner.AdListenerAdapter;
import com.fenledex.jj.app.MyApp;
import com.fenledex.jj.base.BaseActivityAdapter;
import com.fenledex.jj.base.CommonSubscriber;
import com.fenledex.jj.bean.Config;
import com.fenledex.jj.bean.answer.AnswerInfo2;
import com.fenledex.jj.bean.answer.BuyInfo;
import com.fenledex.jj.bean.answer.Chapter;
import com.fenledex.jj.bean.answer.QQunInfo;
import com.fenledex.jj.bean.answer.TagChapter;
import com.fenledex.jj.helper.httphelper.entity.wallet.WalletResult;
import com.fenledex.jj.helper.httphelper.http.HttpManagerNew;
import com.fenledex.jj.interf.OnRequestListener;
import com.fenledex.jj.newutils.FeedbackInfoProvider;
import com.fenledex.jj.newutils.TencentUtils;
import com.fenledex.jj.newutils.dialog.DialogFactory;
import com.fenledex.jj.newwidget.DragViewGroup;
import com.fenledex.jj.provider.ConfigProvider;
import com.fenledex.jj.util.Checker;
import com.fenledex.jj.util.FastClickCheckerProxy;
import com.fenledex.jj.util.Logger;
import com.fenledex.jj.util.NetUtil;
import com.fenledex.jj.util.Rom;
import com.fenledex.jj.util.ScreenUtil;
import com.fenledex.jj.util.ShareUtils;
import com.fenledex.jj.util.SpUtil;
import com.fenledex.jj.util.ToastUtil;
import com.fenledex.jj.view.IAnswerDetailAct2;
import com.fenledex.jj.widget.MyViewPager;
import com.taltetia.common.base.utils.Subscriber;
import com.taltetia.common.parent.utils.UserManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import java.util.List;

/**
 * Answer detail screen. It loads a book's answer pages, the analysis entry, the group buttons, the
 * popup ad and the purchase panel state.
 */
public class AnswerDetail2Activity extends BaseActivityAdapter implements IAnswerDetailAct2 {

    @BindView(R.id.answer_detail2_tv_answer_is_good_des)
    TextView mAnswerIsGood;

    @BindView(R.id.answer_detail2_tv_answer_is_terrible_des)
    TextView mAnswerIsTerrible;

    @BindView(R.id.answer_detail2_ll_analysisi)
    LinearLayout mIvJiexiInfo;

    @BindView(R.id.answer_detail2_bookpage_info_root)
    LinearLayout mLlBookPageInfoRoot;

    @BindView(R.id.answer_detail2_tv_answer_is_good)
    View mTvAnswerIsGood;

    @BindView(R.id.answer_detail2_tv_answer_is_terrible)
    View mTvAnswerIsTerrible;

    @BindView(R.id.answer_detail2_tv_answer_divider)
    View mTvAnswerDivider;

    @BindView(R.id.answer_detail2_ll_mark_answer_container)
    LinearLayout mLlMarkAnswerContainer;

    @BindView(R.id.answer_detail2_ll_mark_answer)
    DragViewGroup mLlMarkAnswer;
    private boolean mPicAnswerLayoutInited = false;
    private int mBookId;
    private int mTypeid;
    private List<QQunInfo> mNewQQuns;

    @BindView(R.id.answer_detail2_answer_vpager)
    MyViewPager mVpAnswer;

    private boolean mShowUploadPage;
    private boolean mHasAnalysis = false;
    private int mDefaultAnalysisPage;
    private List<String> mAnswerList;
    private List<Chapter> mChapterList;
    private List<TagChapter> mTagChapters;
    AlertDialog mShareBookDialog;

    private AbstractADView mPopupAdView;

    int mNeedShowPurchaseDialgIndex = 0;

    private TextView mTvAccount;
    TextView mTvPurchase;

    /**
     * True while a wallet request is in flight. onFetchUserWallet uses it so only one request runs
     * at a time.
     */
    boolean onFetchingUserWallet = false;
    /**
     * -1 means the balance has not been fetched yet. onRequestRewardForRewardVideoSuccess relies
     * on this value.
     */
    int mUserWallet = -1;
    boolean mInPurchasing = false;
    private int mAdType = 0;
    int mLoginFor;

    private TextView mTvRewardVideo;


    private void showLoginDialog() {
        // Skip the dialog once the activity is destroyed, so it never attaches to a dead window.
        if (Checker.assertActivityDestroyed(this)) return;
        DialogFactory.notice()
                .message("该答案需要登录才能查看!")
                .leftButton("取消", null)
                .rightButton("去登录", new Runnable() {
                    @Override
                    public void run() {
                        mLoginFor = 5;
                        Intent intent = new Intent(AnswerDetail2Activity.this, LoginActivity.class);
                        startActivity(intent);
                    }
                }).cancelable(false)
                .rightButtonColor(Color.parseColor("#FF6666"))
                .show(this);
    }

    /**
     * Unlike fetchAnswers, a failure here also shows the no-answer dialog, not just a toast.
     */
    private void fetchAnswersV3() {
        HttpManagerNew
                .getInstance()
                .getHttpService()
                .fetchAnswerV4(mBookId, mTypeid)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber<AnswerInfo2>() {
                    @Override
                    protected void error(Throwable e) {
                        ToastUtil.toast(e.getMessage());
                        showNoAnswerDialog();
                    }

                    @Override
                    public void errorForUnlogin() {
                        super.errorForUnlogin();
                        showLoginDialog();
                    }

                    @Override
                    protected void success(AnswerInfo2 answerInfo2) {
                        initNewAnswerInfo(answerInfo2);
                    }
                });
    }

    private void fetchAnswers() {
        HttpManagerNew
                .getInstance()
                .getHttpService()
                .fetchAnswerV2(mBookId, mTypeid)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber<AnswerInfo2>() {
                    @Override
                    protected void error(Throwable e) {
                        ToastUtil.toast(e.getMessage());
                    }

                    @Override
                    public void errorForUnlogin() {
                        super.errorForUnlogin();
                        showLoginDialog();
                    }

                    @Override
                    protected void success(AnswerInfo2 answerInfo2) {
                        // The flag is only ever set here, so any later success response is ignored
                        // and the layout is built once.
                        if (mPicAnswerLayoutInited) {
                            return;
                        }

                        mPicAnswerLayoutInited = true;

                        checkForAutoCollectingBook();

                        // Fills the fields that the init calls below read, so it must run before
                        // them.
                        preInitAnswers(answerInfo2);

                        // Stored before needShowPurchaseDialog, which reads buy_info from the
                        // response.
                        mBuyInfo = answerInfo2.buy_info;

                        needShowPurchaseDialog(answerInfo2);

                        // 缓存该答案的留言数
                        int feedbackNum = answerInfo2.feedback_num;
                        // Only positive counts are cached. Zero leaves any earlier cached count in
                        // place.
                        if (feedbackNum > 0) {
                            FeedbackInfoProvider.getInstance().save(mBookId, mTypeid, feedbackNum);
                        }
                        initFeedbackNum();
                        initNavgationMenu();


                        initAnswers();
                        initJiexiInfo();
                        initMarkAnswerBtn();

                        initPageGuideLayout();

                        initPageIndicator();

                        // Tags are kept in a field before initSpecialChapter uses them.
                        mTagChapters = answerInfo2.tags;
                        initSpecialChapter(mTagChapters);
                        postAnswerOrientationLogic();

                    }
                });
    }

    /**
     * jiexi is both the flag and the default page. For example, jiexi = 3 turns analysis on with
     * default page 3, and jiexi = 0 turns it off.
     */
    private void preInitAnswers(AnswerInfo2 answerInfo) {
        mAnswerList = answerInfo.answer;
        mChapterList = answerInfo.chapter;
        mHasAnalysis = answerInfo.jiexi > 0;
        mDefaultAnalysisPage = answerInfo.jiexi;
        mNewQQuns = answerInfo.qquns;
        mShowUploadPage = answerInfo.show_upload > 0;

    }


    // 若可以展示弹窗广告, 则加载弹窗并返回 true
    private boolean initPopupAd() {
        // 1. 判断是否断网
        if (!NetUtil.isNetworkConnected()) return false;
        // 2. 判断广告总开关状态
        Config config = ConfigProvider.getInstance().getConfigInternal();
        // No config loaded yet means no popup.
        if (config == null) return false;
        int adShowPopTime = config.ad_show_pop_time;
        // A cooldown of 0 switches the popup off.
        if (adShowPopTime == 0) return false;


        // 3. 判断上次保存的可以展示弹窗的时间是否以过

        long showAdTime = (long) SpUtil.get(MyApp.getAppContext(), "POPUP_AD_TIME", 0l, "file_simple_data");
        // The cooldown is in seconds and the saved time is in ms. For example, a saved 1,000,000
        // with a cooldown of 60 gives 1,060,000, and the popup may only show after that. With
        // nothing saved the default is 0, so the first check passes.
        showAdTime = showAdTime + adShowPopTime * 1000;
        if (System.currentTimeMillis() > showAdTime) {
            // Only one popup may show at a time across screens.
            if (HotPopLoader.getInstance().currentIsShowing()) {
                return false;
            }

            // Marked as showing before loading starts. The mark is cleared on load failure or
            // close, and otherwise stays set.
            HotPopLoader.getInstance().currentShowingPopAd(true);

            // 4. 展示弹窗
            mPopupAdView = AdFactoryManager
                    .getInstance()
                    .loadBookAnswerPopAd(this, null, new AdListenerAdapter() {
                        @Override
                        public void onAdFetched() {
                            super.onAdFetched();
                            // The cooldown restarts only once an ad is actually fetched. A failed
                            // load does not delay the next try.
                            SpUtil.put(MyApp.getAppContext(), "POPUP_AD_TIME", System.currentTimeMillis(), "file_simple_data");
                        }

                        @Override
                        public void onAdLoadFailed(String adName) {
                            super.onAdLoadFailed(adName);
                            HotPopLoader.getInstance().currentShowingPopAd(false);
                        }

                        @Override
                        public void onAdClosed() {
                            super.onAdClosed();
                            HotPopLoader.getInstance().currentShowingPopAd(false);
                        }
                    });

            return true;
        }

        return false;
    }

    private BuyInfo mBuyInfo;

    private void needShowPurchaseDialog(AnswerInfo2 mAnswerInfo) {
        int page = 0;
        if (mAnswerInfo != null && mAnswerInfo.buy_info != null) {
            page = mAnswerInfo.buy_info.freepage;
        }

        needShowPurchaseDialog(page);

    }

    private void needShowPurchaseDialog(int page) {
        // The key is uid@bookId. For example, uid 42 and book 7 give "42@7". onPurchaseSuccess
        // writes the same key.
        String key = UserManager.getInstance().getUid() + "@" + mBookId;
        mNeedShowPurchaseDialgIndex = page;
        //若缓存中包含该答案, 说明该答案已经被购买过, 不在进行购买框显示了
        if (SpUtil.contains(MyApp.getAppContext(), key, "file_purchase_answer_books")) {
            mNeedShowPurchaseDialgIndex = 0;
        }
        mNeedShowPurchaseDialgIndex = 0;
    }

    /**
     * Resets the purchase panel texts, then refreshes the balance. It assumes the three panel
     * views have already been created.
     */
    final void onLoginSuccessForPurchaseAnswer() {
        mTvAccount.setText("获取中...");
        mTvPurchase.setText("购买");
        mTvRewardVideo.setText("看广告得青豆");
        onFetchUserWallet(new OnRequestListener<Object>() {

            @Override
            public void onSuccess(Object o, boolean async) {
                mTvAccount.setText(mUserWallet + "青豆");
            }

            @Override
            public void onFailure(String errMsg, boolean async) {
                mTvAccount.setText("获取失败");
            }
        });
    }


    /**
     * If a fetch is already running, this returns without calling the listener.
     */
    private void onFetchUserWallet(final OnRequestListener<Object> listener) {
        if (onFetchingUserWallet) return;
        onFetchingUserWallet = true;


        HttpManagerNew.getInstance()
                .getHttpService()
                .walletAll()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<WalletResult>() {
                    @Override
                    public void onCompleted() {
                        onFetchingUserWallet = false;
                    }

                    @Override
                    public void onError(Throwable e) {
                        onFetchingUserWallet = false;
                        if (listener != null) {
                            // A null throwable yields an empty message.
                            listener.onFailure(e == null ? "" : e.getMessage(), false);
                        }
                    }

                    @Override
                    public void onNext(WalletResult walletResultResponseResult) {
                        onFetchingUserWallet = false;
                        // A missing result or an empty balance leaves mUserWallet unchanged, which
                        // may still be -1. The listener still gets success.
                        if (walletResultResponseResult != null && walletResultResponseResult.getResult() != null) {
                            String qingdou = walletResultResponseResult.getResult().getQingdou();
                            if (!TextUtils.isEmpty(qingdou)) {
                                mUserWallet = Integer.parseInt(qingdou);
                            }
                        }

                        if (listener != null) {
                            listener.onSuccess(new Object(), false);
                        }
                    }


                });
    }

    /**
     * 看广告送青豆成功后, 把得到的青豆加到 mUserWallet 中
     */
    private void onRequestRewardForRewardVideoSuccess(int extraQingdou) {
        // A null mTvAccount means the purchase panel was never built, and the reward is not
        // applied here.
        if (null != mTvAccount) {

            // mUserWallet == -1 时说明还未获取过余额, 需重新获取

            if (mUserWallet == -1) {
                // A fresh fetch returns the full balance, so extraQingdou is not added on this
                // path.
                onLoginSuccessForPurchaseAnswer();
            } else {
                mUserWallet += extraQingdou;
                mTvAccount.setText(mUserWallet + "青豆");
            }
        }
    }

    final void purchaseAnswer(final OnRequestListener<String> l) {
        // Stays true until the request ends in either success or error.
        mInPurchasing = true;

        HttpManagerNew.getInstance()
                .getHttpService()
                .purchaseAnswer(this.mBookId)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber<Object>() {
                    @Override
                    protected void error(Throwable e) {
                        mInPurchasing = false;
                        if (l != null) {
                            l.onFailure(e == null ? "" : e.getMessage(), false);
                        }
                    }

                    @Override
                    protected void success(Object o) {
                        mInPurchasing = false;
                        if (l != null) {
                            l.onSuccess("购买成功!", false);
                        }
                    }
                });
    }

    final void onPurchaseSuccess() {
        Logger.d("购买成功!");
        String key = UserManager.getInstance().getUid() + "@" + mBookId;
        // Persisting the purchase lets needShowPurchaseDialog find this uid@book key next time.
        SpUtil.put(MyApp.getAppContext(), key, true, "file_purchase_answer_books");
        mNeedShowPurchaseDialgIndex = 0;

        DialogFactory.dismiss(mShareBookDialog);
    }

    final void showHaopingDialog() {
        if (Checker.assertActivityDestroyed(this)) return;

        DialogFactory
                .custom()
                .layout(R.layout.dialog_home2_showhaoping)
                .roundedRadius(12)
                .addListener(R.id.dialog_home2_showhaoping_tv_haoping, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        toAppStore();
                        BaiduEventPoster.postHaopingEvent("赏个好评");
                    }
                }).addListener(R.id.dialog_home2_showhaoping_tv_feedback, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toFeedback();
                BaiduEventPoster.postHaopingEvent("反馈问题");
            }
        }).cancelable(false)
                .addListener(R.id.dialog_home2_showhaoping_tv_noneofmybusiness, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        BaiduEventPoster.postHaopingEvent("下次再说");
                    }
                }).show(AnswerDetail2Activity.this);

        // Written right after show(), whichever button is later pressed.
        SpUtil.put(MyApp.getAppContext(), "HAS_SHOWN_HAO_PING_DIALOG", "asd", "file_simple_data");
    }


    private void toFeedback() {
        Intent intent = new Intent(this, FeedbackActivity.class);
        startActivity(intent);
    }

    private void toVivoAppStore(String appName) {
        // Opens the vivo store directly by package, with an extra th_name parameter.
        Uri uri = Uri.parse("market://details?id=" + appName + "&th_name=need_comment");
        Intent localIntent = new Intent("android.intent.action.VIEW", uri);
        localIntent.setPackage("com.bbk.appstore");
        startActivity(localIntent);
    }

    private void toAppStore() {
        try {
            if (Rom.isVivo()) {
                toVivoAppStore("com.fenledex.jj");
            } else {
                String appName = "com.fenledex.jj";
                if (TextUtils.isEmpty(appName)) return;

                Uri uri = Uri.parse("market://details?id=" + appName);
                Intent localIntent = new Intent("android.intent.action.VIEW", uri);
                // packageName is empty, so no package is set and any app handling market links may
                // open it.
                String packageName = "";
                if (!TextUtils.isEmpty(packageName)) {
                    localIntent.setPackage(packageName);
                }
                // Needed when no store app is in the current task's stack. The new activity starts
                // in its own task.
                localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                this.startActivity(localIntent);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    //分享完成事件
    @Override
    protected void sharedSuccess() {
        super.sharedSuccess();
    }


    private void initJiexiInfo() {
        if (mHasAnalysis) {
            mIvJiexiInfo.setVisibility(View.VISIBLE);
            mLlBookPageInfoRoot.requestLayout();
            mIvJiexiInfo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //防快速点击
                    if (FastClickCheckerProxy.check(v)) return;

                    // Opening the analysis goes through the login check first.
                    checkLogin();
                }
            });
        }
    }


    private void adjustMarkAnswerBtn(boolean isBannerAdNull, final int adViewHeight) {
        if (mLlMarkAnswer == null) return;

        final ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mLlMarkAnswer.getLayoutParams();
        if (layoutParams == null) return;


        // Keeps a 12dp gap above the ad. For example, a 150 px ad at 3x density gives 150 + 36 =
        // 186.
        int newBottomMargin = adViewHeight + ScreenUtil.dp2px(12);
        // A difference of 1 px or less is treated as unchanged, which avoids relayouts from
        // rounding.
        if (Math.abs(layoutParams.bottomMargin - newBottomMargin) <= 1) {
            return;
        }

        // Ad type 2 without the Tencent ad permission leaves the margin untouched.
        if (mAdType == 2
                && !MyApp.sHasPermissionsForTencentAD) {
            return;
        }

        layoutParams.bottomMargin = newBottomMargin;
        mLlMarkAnswer.setLayoutParams(layoutParams);
    }

    private void initMarkAnswerBtn() {
        List<QQunInfo> qquns = mNewQQuns;
        // With no groups configured, neither button is set up.
        if (null == qquns || qquns.size() == 0) return;

        int size = qquns.size();
        if (size >= 1) {
            // The first group goes on the good button and the second on the terrible button.
            // Further entries are ignored.
            final QQunInfo info = qquns.get(0);
            mAnswerIsGood.setText(info.des);
            mTvAnswerIsGood.setVisibility(View.VISIBLE);
            mTvAnswerIsGood.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (!TencentUtils.openQQun(AnswerDetail2Activity.this, info.key)) {
                        ToastUtil.toast("打开QQ群失败!");
                    }
                }
            });
        }

        if (size >= 2) {
            final QQunInfo info = qquns.get(1);
            mAnswerIsTerrible.setText(info.des);
            mTvAnswerIsTerrible.setVisibility(View.VISIBLE);
            mTvAnswerIsTerrible.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (!TencentUtils.openQQun(AnswerDetail2Activity.this, info.key)) {
                        ToastUtil.toast("打开QQ群失败!");
                    }
                }
            });
        }
        // The divider shows only when both buttons are set.
        if (size == 1) {
            mTvAnswerDivider.setVisibility(View.GONE);
        } else {
            mTvAnswerDivider.setVisibility(View.VISIBLE);
        }
    }


    private void showOrHideMarkAnswerBtn() {
        mLlMarkAnswerContainer.setVisibility(View.VISIBLE);
        if (null == mVpAnswer) return;
        // The pager index is 0-based and the saved keys use 1-based pages.
        int currentInfo = mVpAnswer.getCurrentItem() + 1;
        if (currentInfo < 1) return;
        // The key is the book id followed by the page. For example, book 12, page 3 gives "123".
        String keyString = Integer.toString(mBookId) + Integer.toString(currentInfo);
        // A marked page hides the container as INVISIBLE, so it still keeps its space.
        if ((boolean) SpUtil.get(MyApp.getAppContext(), keyString, false, "file_mark_answer")) {
            mLlMarkAnswerContainer.setVisibility(View.INVISIBLE);
            return;
        }

        //在这里设置打听答案位置, 好像已经不需要了


        int left = (int) SpUtil.get(MyApp.getAppContext(), "MARK_VIEW_LEFT", 0, "file_simple_data");
        int top = (int) SpUtil.get(MyApp.getAppContext(), "MARK_VIEW_TOP", 0, "file_simple_data");
        int right = (int) SpUtil.get(MyApp.getAppContext(), "MARK_VIEW_RIGHT", 0, "file_simple_data");
        int bottom = (int) SpUtil.get(MyApp.getAppContext(), "MARK_VIEW_BOTTOM", 0, "file_simple_data");


        mLlMarkAnswerContainer.setVisibility(View.VISIBLE);
    }


    private void postShareInfo(String type) {
        ShareUtils.postShareInfo(type, "daan", Integer.toString(mBookId));
    }
}
