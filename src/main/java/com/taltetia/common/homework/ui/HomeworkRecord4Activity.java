/*
 * Drives a homework answer screen with two pagers: an answer pager shows one WebView page per
 * answer page, filled with server JiexiImg data and locally saved photos, and a bottom-sheet pager
 * shows one WebView per Question with paid analysis. The web pages call back through the JSTools
 * and JSToolsV2 bridges, which move onto mHandler and then push data, send feedback with a WebView
 * snapshot, open contact, play video or start a purchase. Each purchase picks one of two cached
 * PurchaseJiexiDetail objects by mPurchasingSingleJiexiVideo and ends in purchaseAnalysisSuccess,
 * which refreshes the analysis pages and posts an EventBus event. Pages in state 3 run a
 * RemainTimer countdown that re-queries the server until the state changes. A guide overlay, shown
 * once, is attached to the decor view and shifted as the ad container resizes. EventBus
 * registration in initView comes first so that the MAIN-thread login, wallet and payment handlers
 * can receive their events.
 */
package com.taltetia.common.homework.ui;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.PixelCopy;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.gyf.immersionbar.ImmersionBar;
import com.fenledex.jj.R;
import com.fenledex.jj.ad.inner.AbstractADView;
import com.fenledex.jj.app.MyApp;
import com.fenledex.jj.base.BaseActivityAdapter;
import com.fenledex.jj.bean.Config;
import com.fenledex.jj.bean.bookdetail.ReadingRecord;
import com.fenledex.jj.dict_en.util.ListUtils;
import com.fenledex.jj.event.ThirdLoginFinishedEvent;
import com.fenledex.jj.newutils.dialog.DialogFactory;
import com.fenledex.jj.remedial.util.EventBusHelper;
import com.fenledex.jj.util.FastClickCheckerProxy;
import com.fenledex.jj.util.NetUtil;
import com.fenledex.jj.util.ToastUtil;
import com.fenledex.jj.widget.FixedLazyViewPager;
import com.fenledex.jj.widget.LazyViewPager;
import com.taltetia.common.answerfeedback.bean.FeedbackItemV2;
import com.taltetia.common.answerfeedback.ui.AnswerFeedbackActivity;
import com.taltetia.common.answerfeedback.ui.JiexiFeedbackActivity;
import com.taltetia.common.homework.adapter.JiexiAnswerAdapter;
import com.taltetia.common.homework.bean.JiexiFeedback;
import com.taltetia.common.homework.bean.PurchaseJiexiDetail;
import com.taltetia.common.homework.bean.jiexi.JiexiAnswer;
import com.taltetia.common.homework.bean.jiexi.JiexiImg;
import com.taltetia.common.homework.bean.jiexi.JiexiPage;
import com.taltetia.common.homework.bean.jiexi.JiexiPages;
import com.taltetia.common.homework.bean.question.Question;
import com.taltetia.common.interf.OnRequestListener;
import com.taltetia.common.parent.bean.User;
import com.taltetia.common.parent.utils.UserManager;
import com.taltetia.kt.ErrorAndEmptyLayout;
import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function0;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.ViewParent;
import com.fenledex.jj.answer.bean.JiexiDetailInfo;
import com.fenledex.jj.base.CommonSubscriber;
import com.fenledex.jj.helper.httphelper.entity.NewApiBaseEntity;
import com.fenledex.jj.helper.httphelper.entity.StringEntity;
import com.fenledex.jj.helper.httphelper.http.HttpManagerNew;
import com.fenledex.jj.interf.OnItemClickListener;
import com.fenledex.jj.newutils.ExceptionUtil;
import com.fenledex.jj.util.Logger;
import com.taltetia.common.base.event.RefreshWalletInfoEvent;
import com.taltetia.common.base.utils.BitmapUtils;
import com.taltetia.common.base.utils.FunctionAdapter;
import com.taltetia.common.base.utils.ObservableOnSubscribeAdapter;
import com.taltetia.common.base.utils.Subscriber;
import com.taltetia.common.homework.utils.HomeworkPayHelper;
import com.taltetia.common.user.bean.CoInfo;
import com.taltetia.kt.utils.WeixinUtils;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import android.view.LayoutInflater;
import com.fenledex.jj.util.Checker;
import com.fenledex.jj.util.ScreenUtil;
import com.taltetia.common.base.event.HomeworkJiexiPurchasedEvent;
import com.taltetia.common.base.event.WxPaySuccessEvent;
import com.taltetia.common.homework.utils.VideoNeedStatusUpdateService;
import com.taltetia.common.video.VideoPlayerActivity;
import com.taltetia.kt.utils.ConfigHelper;
import com.taltetia.kt.utils.ScreenUtilsKt;
import com.taltetia.kt.utils.ViewUtils;
import com.tencent.mmkv.MMKV;
import net.braberia.compat.Function1Adapter;
import android.content.ActivityNotFoundException;
import android.net.Uri;
import android.os.CountDownTimer;
import android.util.SparseArray;
import android.webkit.ValueCallback;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import androidx.viewpager.widget.PagerAdapter;
import com.airbnb.lottie.LottieAnimationView;
import com.fenledex.jj.httpcache2.HttpCacheManagerProxy;
import com.fenledex.jj.newutils.AppInfoProvider;
import com.fenledex.jj.provider.ConfigProvider;
import com.fenledex.jj.util.HandlerUtils;
import com.taltetia.common.help.RemainTimeHelper;
import com.taltetia.common.homework.ev.PigaiStateChangedEvent;
import net.pellazo.camera.inner.GsonUtils;
import com.taltetia.common.homework.utils.HomeworkRecordHelper;
import com.taltetia.common.homework.utils.JiexiFeedbackHelper;
import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import android.net.http.SslError;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import com.fenledex.jj.util.FastClickChecker;
import com.taltetia.common.homework.bean.OriginalBookContent;
import com.taltetia.kt.HomeworkRecord3TakePhotoHelper;
import java.io.File;

/**
 * @describe : 作业答案界面,包含了云批改相关的界面
 */
public class HomeworkRecord4Activity extends BaseActivityAdapter {

    // 检查登录的dialog
    private AlertDialog mNoticeDialog;

    /**
     * Container whose measured height is watched by the global layout listener below, so that
     * growth or shrinkage of the ad moves the guide overlay by the same amount.
     */
    @BindView(R.id.homework_record_fl_ad_container)
    FrameLayout mAdContainer;

    private static final String FILE_NAME = "file_record_jiexi_answer_list";
    private static final String FILE_NAME2 = "file2_record_jiexi_answer_list";


    // bookid的字符串形式
    private String mBookId2;
    //子书中要打开的默认页
    private int mDefaultPage = -1;

    /**
     * Copied into VideoNeedStatusUpdateInfo.image when the state of a single-video purchase is
     * saved.
     */
    private String mImage;

    private boolean mShowCheck;

    private String mOnlyId;
    /**
     * 书的id
     **/
    private int mBookId;
    /**
     * 书名
     */
    private String mBookName;

    private String mSubId;

    /**
     * Sent together with mBookId and mBookId2 on every feedback post, purchase event and jiexi
     * image request, so all three must describe the same book.
     */
    private int mTypeId;

    /**
     * 解析页数据
     */
    private JiexiPages mJiexiPages;

    // 标题
    @BindView(R.id.homework_record_toolbar_tv_title)
    TextView mTvTitle;

    // 显示bookid和typeid
    @BindView(R.id.homework_record3_tv_bookid_and_typeid)
    TextView mTvBookIdAndTypeId;

    // 回退按钮
    @BindView(R.id.homework_record_toolbar_iv_back)
    View mVBack;

    // 反馈图标
    @BindView(R.id.answer_detail2_toolbar_iv_feedback)
    ImageView mVFeedback;

    // 答案页码指示器
    @BindView(R.id.homework_record3_rl_answer_page_indictor)
    View mVAnswerPageIndicator;

    // 答案内容的根布局
    @BindView(R.id.homework_record_v_answer_content_root)
    View mVAnswerRoot;

    // 答案筛选浮层
    @BindView(R.id.homework_record3_v_answer_filter_content)
    View mVAnswerFilterContent;


    //========== 答案相关 ============

    @BindView(R.id.homework_record3_vp_answer)
    FixedLazyViewPager mVpAnswer;

    //========== 答案页码指示器 ============
    @BindView(R.id.homework_record3_ll_answer_page_indictor)
    View mVAnswerPageAnchor;

    @BindView(R.id.homework_record3_tv_answer_page_indictor)
    TextView mTvAnswerPageIndicator;

    @BindView(R.id.homework_record3_mi_answer_page_indictor)
    MagicIndicator mMiAnswerPageIndicator;

    @BindView(R.id.homework_record3_v_layer)
    View mVAnswerLayer;

    /**
     * Holds the JiexiImg cache keyed by page number; toFeedbackPage, showGuide and
     * onPigaiStateChanged return early while it is null.
     */
    private AnswerPagerAdapter mAnswerPagerAdapter;

    private CommonNavigator mAnswerCommonNavigator;

    // 在线批改按钮
    @BindView(R.id.homework_record3_v_check_homework2)
    View mVCheckHomework2;

    // 底部浮层
    @BindView(R.id.homework_record3_v_bottom_layer)
    View mVBootomLayer;

    // ============================= 解析部分 ===========================================

    // 解析的展示区域
    @BindView(R.id.homework_analysis_v_answer_detail)
    View mVAnalysisDetail;

    /**
     * Indicator for the analysis pager below; that pager's current item, not mCurrentQuestionPos,
     * picks the question in pay(), payForJiexiVideo and preparingShowJiexiFeedbackDialog.
     */
    @BindView(R.id.homework_analysis_mi_answer_detail_indictor)
    MagicIndicator mMiAnswerDetailIndicator;

    @BindView(R.id.homework_analysis_vp_answer_detail)
    LazyViewPager mVpAnswerDetail;

    // 错误页
    @BindView(R.id.homework_record_v_error)
    ErrorAndEmptyLayout mVError;

    // 页面主要内容的布局
    @BindView(R.id.homework_record3_v_content)
    View mVContentView;

    // toolbar布局
    @BindView(R.id.homework_record_toolbar)
    View mVToolbar;

    @BindView(R.id.homework_record3_v_indicator)
    View mVIndicator;

    /**
     * Adapter for the bottom-sheet analysis pages; contact, feedbackHelpful, playJiexiVideo and
     * the purchase refresh all read their per-question data from it.
     */
    private JiexiDetailPagerAdapter mJiexiDetailAdapter;


    /**
     * 页面列表popup
     */
    private PopupWindow mPagesWindow;

    /**
     * 页面列表
     */
    private RecyclerView mPagesRecyclerView;

    /**
     * 页面列表适配器
     */
    private JiexiAnswerAdapter mPagesAdapter;

    private View mPagesWindowContentView;

    private JSGoodFeedbackDialog jsGoodFeedbackDialog;
    private List<FeedbackItemV2> mAIFeedbacks;
    private AbstractADView mAbstractBannerAdView;
    /**
     * onBackPressed treats any state other than STATE_HIDDEN as an open analysis layer and hides
     * it before the activity may close.
     */
    private BottomSheetBehavior mBottomSheetBehavior;
    /**
     * Set in showJiexiFeedbackDialog and read later on an io thread inside postFeedback(Pair), so
     * a post targets the question of the most recently shown feedback dialog.
     */
    private String mCurrentFeedbackTimuId;
    /**
     * Updated only when a purchase detail is fetched from the network; the single-video paths send
     * it as timuId, and it is the key used with VideoNeedStatusUpdateService.
     */
    private String mCurrentPurchasingTimuId;
    private int mDefaultSelectIndex;
    private long mEnterTime;
    private FeedbackFragmentDialog mFeedbackFragmentDialog;
    /**
     * Cached feedback options; once non-empty, fetchFeedbackItems goes straight to the dialog with
     * no request.
     */
    private List<FeedbackItemV2> mFeedbacks;
    private int mHide;
    private ValueAnimator mHideAnimator;
    private List<JiexiAnswer> mJiexiAnswers;
    private JiexiFeedbackFragmentDialog mJiexiFeedbackDialog;
    AlertDialog mLoading;
    /**
     * Shared loading dialog built once by showLoadingDialog; every network path that shows it must
     * reach dismissLoadingDialog on both success and error.
     */
    private AlertDialog mLoadingDialog;
    private String mLocalKey;
    private int mLocalPage;
    private int mPage;
    /**
     * Screenshot and chosen feedback kept so retryFeedback can resend them; releaseTempFeedback
     * recycles the bitmap and clears this field.
     */
    private Pair<Bitmap, JiexiFeedback> mPendingPostFeedback;
    private AbstractADView mPopupAdView;
    private PurchaseAnalysisFragmentDialog mPurchaseAnalysisFragmentDialog;
    private PurchaseAnalysisVideoFragmentDialog mPurchaseAnalysisFragmentDialog2;
    /**
     * Detail for the whole-analysis purchase; once set it is reused for later requests without
     * another fetch, even if the question changes.
     */
    private PurchaseJiexiDetail mPurchaseJiexiDetail;
    /**
     * Detail for the single-video purchase, fetched with the flag true; cached in the same way as
     * mPurchaseJiexiDetail.
     */
    private PurchaseJiexiDetail mPurchaseJiexiDetail2;
    /**
     * Questions shown by the analysis pager; a pager position is used directly as an index into
     * this list.
     */
    private List<Question> mQuestions;
    private List<JiexiPage> mRealJiexiPages;
    private ValueAnimator mShowAnimator;
    private long mStartTimeForLookingPage;
    private String mTimuId;
    private int mVisible;
    private boolean isRetakePhoto = false;
    private long timestamp = 0L;
    private int targetPage = 0;
    /**
     * Created on the thread that constructs the activity, the main thread, so JavaScript bridge
     * calls that arrive on WebView's background thread post here before they touch views.
     */
    private Handler mHandler = new Handler();
    private int mPendingScrollPage = -1;
    private long mResumeTime = 0L;
    private ReadingRecord mReadingRecord = new ReadingRecord();
    /**
     * Index into mRealJiexiPages that toFeedbackPage uses to pick the page to report on.
     */
    private int mCurrentPageIndex = 0;
    private int mLookingPage = -1;
    private boolean mHasPosted = false;
    private Handler mPostingHandler = new Handler();
    private boolean mIsPosting = false;
    private int mIndicatorSelectedBgColor = Color.parseColor("#0bc3f2");
    private int mIndicatorNormalBgColor = Color.parseColor("#e6f9fe");
    private int mIndicatorDisablleBgColor = Color.parseColor("#FF8E93A3");
    private String currentAIFeedbackTimuId = "";
    private AIJiexiFeedbackFragmentDialog aiJiexiFeedbackFragmentDialog = null;
    private JiexiFeedback currentAIFeedback = null;
    private int homeworkPage = -1;
    private int remainPage = -1;
    private Handler mPigaiBtnHandler = new Handler(Looper.getMainLooper());
    private long mAnimDuration = 500L;
    /**
     * Right margin applied to the floating button of each state-2 answer page as it is built, so
     * new pages match the position the button already has.
     */
    private int currentMarginRight = 0;
    private boolean initailHide = false;
    private int mPrevPage = -1;
    private boolean mPrevShow = false;
    /**
     * Index into mQuestions used by feedbackHelpful and postFeedback(int, String) to pick the
     * question that gets the feedback.
     */
    private int mCurrentQuestionPos = 0;
    /**
     * Guards contact() against a second request while the first is pending; cleared on every exit
     * path, including the early return for a missing id.
     */
    private boolean mIsContacting = false;
    /**
     * Zero means the content parent has not been measured yet; showJiexiFeedbackDialog measures it
     * once and reuses the value.
     */
    private int mContentHeight = 0;
    /**
     * Set while fetchPurchaseJiexiDetail has a request in flight, so repeated taps do not start a
     * second one.
     */
    private boolean mFetchingJiexiDetail = false;
    private boolean mFetchingJiexiDetail2 = false;
    /**
     * Chooses between mPurchaseJiexiDetail2 and mPurchaseJiexiDetail in every purchase method and
     * between the two branches of purchaseAnalysisSuccess; whichever purchase dialog was shown
     * last sets it.
     */
    private boolean mPurchasingSingleJiexiVideo = false;
    private int mCost = 10;
    /**
     * Set just before wxPay starts; onWxPaySuccess acts only while it is true, so a payment event
     * with no payment started here is ignored.
     */
    private boolean purchingByWechating = false;
    /**
     * Becomes true after a whole-analysis purchase succeeds; initJiexiDetail then treats every
     * question as paid, whatever has_buy says.
     */
    private boolean mPaied = false;

    // 广告容器高度变化时调整引导布局
    private ViewTreeObserver.OnGlobalLayoutListener listener = new ViewTreeObserver.OnGlobalLayoutListener() {
        // Starts at 0, so the first layout pass with a visible ad reports its full height, for
        // example 0 to 150 px gives a delta of 150.
        private int lastHeight = 0;

        @Override
        public void onGlobalLayout() {
            int measuredHeight = mAdContainer.getMeasuredHeight();
            int lastHeight = this.lastHeight;
            // Only a real change in height calls adjustGuideLayout, because global layout fires on
            // every pass in the view tree.
            if (measuredHeight != lastHeight) {
                this.lastHeight = measuredHeight;
                // A positive delta means the ad grew; adjustGuideLayout subtracts it from the
                // guide's top margin, so 150 px of growth moves the guide up 150 px.
                adjustGuideLayout(measuredHeight - lastHeight);
            }
        }
    };
    /**
     * Records the top margin that showGuide computes for the guide content once it is laid out.
     */
    private int originMarginTop = 0;

    /**
     * Assigns every view field by id, so all later code can use these references once this has
     * run.
     */
    @Override
    protected void initViewBinder() {
        mVContentView = findViewById(R.id.homework_record3_v_content);
        mVIndicator = findViewById(R.id.homework_record3_v_indicator);
        mVToolbar = findViewById(R.id.homework_record_toolbar);
        mTvBookIdAndTypeId = (TextView) findViewById(R.id.homework_record3_tv_bookid_and_typeid);
        mVBack = findViewById(R.id.homework_record_toolbar_iv_back);
        mVFeedback = (ImageView) findViewById(R.id.answer_detail2_toolbar_iv_feedback);
        mVAnswerPageIndicator = findViewById(R.id.homework_record3_rl_answer_page_indictor);
        mVAnswerRoot = findViewById(R.id.homework_record_v_answer_content_root);
        mVAnswerFilterContent = findViewById(R.id.homework_record3_v_answer_filter_content);
        mVAnswerPageAnchor = findViewById(R.id.homework_record3_ll_answer_page_indictor);
        mTvAnswerPageIndicator = (TextView) findViewById(R.id.homework_record3_tv_answer_page_indictor);
        mMiAnswerPageIndicator = (MagicIndicator) findViewById(R.id.homework_record3_mi_answer_page_indictor);
        mVpAnswer = (FixedLazyViewPager) findViewById(R.id.homework_record3_vp_answer);
        mVAnswerLayer = findViewById(R.id.homework_record3_v_layer);
        mTvTitle = (TextView) findViewById(R.id.homework_record_toolbar_tv_title);
        mAdContainer = (FrameLayout) findViewById(R.id.homework_record_fl_ad_container);
        mVError = (ErrorAndEmptyLayout) findViewById(R.id.homework_record_v_error);
        mVCheckHomework2 = findViewById(R.id.homework_record3_v_check_homework2);
        mVBootomLayer = findViewById(R.id.homework_record3_v_bottom_layer);
        mVAnalysisDetail = findViewById(R.id.homework_analysis_v_answer_detail);
        mMiAnswerDetailIndicator = (MagicIndicator) findViewById(R.id.homework_analysis_mi_answer_detail_indictor);
        mVpAnswerDetail = (LazyViewPager) findViewById(R.id.homework_analysis_vp_answer_detail);

    }

    /**
     * Order matters: EventBus registration comes first so login and payment events are not missed,
     * and checkForDefaultPage reads the intent before the views and the login branch are set up.
     */
    @Override
    protected void initView() {
        EventBusHelper.register(this);
        initImmersionBar();
        initDatas();
        loadAd();
        checkForDefaultPage();
        initViews();
        initAnswerDetailLayout();
        // A logged-in user goes straight to fetching answers; otherwise a blocking login notice is
        // shown, and a later ThirdLoginFinishedEvent resumes the flow.
        if (MyApp.hasLogin) {
            initWithLogin();
        } else {
            initWithUnlogin();
        }


        // The answer area is revealed when either id is present: a nonzero numeric book id or a
        // non-empty string id.
        if ((mBookId != 0) || (mBookId2 != null && !mBookId2.isEmpty())) {
            showAnswer();
        }
    }

    /**
     * Runs on the main thread because of ThreadMode.MAIN; closes the login notice, reloads the
     * user and, on success, repeats initWithLogin and initChild as if the screen had opened while
     * logged in.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginSuccess(ThirdLoginFinishedEvent ev) {
        DialogFactory.dismiss(mNoticeDialog);
        // 重新获取用户信息,先展示loading
        showLoading();
        UserManager.getInstance().getUser(new OnRequestListener<User>() {
            @Override
            public void onSuccess(User result) {
                initWithLogin();
                initChild();
            }

            @Override
            public void onFailure(String error) {
                // On failure the screen stays on the loading state with no answers fetched; the
                // error text is added to the toast.
                hideLoading();
                ToastUtil.toastCS("请求失败:" + error, false);
            }
        });
    }

    /**
     * The right button does not close the dialog, so the notice stays up during login until
     * onLoginSuccess dismisses it; cancel finishes the activity, and the dialog cannot be
     * dismissed any other way.
     */
    private void showUnloginDialog() {
        mNoticeDialog = DialogFactory.notice()
                .message("需要登陆才能在线批改作业")
                .rightButton("去登陆", new Runnable() {
                    @Override
                    public void run() {
                        // Drops taps that come within the 100 passed to the click checker, so a
                        // double tap does not start login twice.
                        if (FastClickCheckerProxy.check(100)) {
                            return;
                        }
                        checkLogin();
                    }
                })
                .rightButtonAutoClose(false)
                .leftButton("取消", new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                })
                .cancelable(false)
                .rightButtonColor(Color.parseColor("#FF6666"))
                .show(this);

    }

    /**
     * @describe 未登录时弹出登录提示
     */
    private void initWithUnlogin() {
        showUnloginDialog();
    }

    /**
     * @describe 登录状态下请求解析答案
     */
    private void initWithLogin() {
        // 请求解析答案
        fetchJiexiAnswers();
    }

    /**
     * @describe 获取需要打开的页
     **/
    private void checkForDefaultPage() {
        // -1 means no sub-book page was requested; any value of 0 or more is kept in mDefaultPage
        // and announced with a toast.
        mDefaultPage = getIntent().getIntExtra("other_sub_book_page", -1);
        if (mDefaultPage >= 0) {
            ToastUtil.toastCSD("打开新子书页面", true);
        }
    }

    /**
     * Makes the answer root visible, then calls initToolbarActionBtnVisible, whose body is empty.
     */
    private void showAnswer() {
        mVAnswerRoot.setVisibility(View.VISIBLE);
        initToolbarActionBtnVisible();


    }


    /**
     * @describe 初始化沉浸式状态栏
     **/
    private void initImmersionBar() {
        // White status and navigation bars with dark status icons; fitsSystemWindows keeps the
        // content below the status bar.
        ImmersionBar.with(this)
                .statusBarColor(R.color.pure_white)
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.pure_white)
                .fitsSystemWindows(true)
                .init();

    }


    /**
     * @describe 初始化页面
     **/
    private void initViews() {
        // Button listeners first, then the ad height listener, which adjustGuideLayout depends on.
        initBtns();
        registerAdContainerChangedListener();

    }


    /**
     * @describe 初始化页面的按钮
     **/
    private void initBtns() {
        // 初始化返回按钮的功能
        mVBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While the analysis layer is open, the toolbar back button does nothing, whereas
                // the system back key hides the layer through onBackPressed.
                if (answerDetailLayoutIsShowing()) {
                    // 解析层显示时不关闭页面
                    return;
                }
                finish();
            }
        });


        // 初始化反馈按钮的功能
        mVFeedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A repeated tap on the same view within the checker's window is dropped.
                if (FastClickCheckerProxy.check(v)) {
                    return;
                }
                toFeedbackPage(); // 打开反馈页
            }
        });


        // 初始化在线批改按钮
        mVCheckHomework2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickCheckerProxy.check(v)) {
                    return;
                }
                // isRetakePhoto makes the next initJiexi reload the saved local photo even when
                // the page already holds a data:image string.
                isRetakePhoto = true;
                takeHomeworkPhoto();
            }
        });

        // 初始化错误页面
        mVError.initError(new Function0<Boolean>() {
            @Override
            public Boolean invoke() {
                // With no network the retry is refused and false is returned; otherwise
                // fetchJiexiAnswerV2 starts and true is returned.
                if (!NetUtil.isNetworkConnected()) {
                    ToastUtil.toastCS("请求失败，请检查网络连接!", false);
                    return false;
                }

                // 重新获取解析
                fetchJiexiAnswerV2();
                return true;
            }
        });
    }

    /**
     * @describe 打开反馈页面
     */
    public void toFeedbackPage() {
        // checkForHomeworkPageState returns true for any input, so JiexiFeedbackActivity is the
        // target every time and AnswerFeedbackActivity is never chosen.
        Intent intent;
        if (checkForHomeworkPageState(mCurrentPageIndex)) {
            // 作业页使用解析反馈
            intent = new Intent(this, JiexiFeedbackActivity.class);
        } else {
            // 其余使用答案反馈
            intent = new Intent(this, AnswerFeedbackActivity.class);
        }
        intent.putExtra("answer_feedback2_bookid", mBookId);
        intent.putExtra("answer_feedback2_bookid2", mBookId2);
        intent.putExtra("answer_feedback2_typeid", mTypeId);
        // The book ids, type id and answer type go in first; the page number and answer data
        // follow only after the checks below pass.
        intent.putExtra("answer_feedback2_answer_type", 3);

        // 数据有效性验证
        if (ListUtils.isEmpty(mRealJiexiPages)
                || mCurrentPageIndex >= mRealJiexiPages.size()) {
            // Reached when no pages are loaded or mCurrentPageIndex is out of range, for example
            // index 3 with only 3 pages.
            ToastUtil.toastCS("准备数据中,请耐心等待几秒后再试!", false);
            return;
        }

        // 获取当前页
        JiexiPage page = mRealJiexiPages.get(mCurrentPageIndex);
        // page.page is the page number, not the pager index; the JiexiImg cache is keyed by page
        // number.
        intent.putExtra("answer_feedback2_page", page.page);

        // 非法情况验证
        if (mAnswerPagerAdapter == null) {
            ToastUtil.toastCS("准备数据中,请耐心等待几秒后再试!", false);
            return;
        }

        // getJiexiImg returns null until fetchJiexiDetail has stored that page, so a tap made
        // before loading ends gets the wait toast.
        JiexiImg jiexiImg = mAnswerPagerAdapter.getJiexiImg(page.page);
        if (jiexiImg == null) {
            ToastUtil.toastCS("准备数据中,请耐心等待几秒后再试!", false);
            return;
        }

        // Pages with HTML content use a separate feedback path, and the intent built above is
        // discarded.
        if (jiexiImg.containsHtmlContent()) {
            toFeedbackPageWithWebViewAnswerV2();
            return;
        }

        intent.putExtra("answer_feedback2_answer_url", jiexiImg.img_answer);

        // Copied into a new ArrayList because putParcelableArrayListExtra accepts only ArrayList;
        // the extra is left out when the list is empty.
        if (jiexiImg.timu != null && jiexiImg.timu.size() > 0) {
            intent.putParcelableArrayListExtra("answer_feedback2_answer_timus", new ArrayList<>(jiexiImg.timu));
        }

        startActivity(intent);
    }


//============================把view的截图生成bitmap=======================================================


    private Handler snapHandler = new Handler(Looper.getMainLooper());

    /**
     * 把view的截图生成bitmap
     *
     * @param view     view
     * @param listener 截图结果的回调
     */
    @TargetApi(Build.VERSION_CODES.O)
    private void snapView(@NonNull final View view, final OnRequestListener<Bitmap> listener) {
        // On API 26 and above, PixelCopy copies the view's on-screen rectangle of the window into
        // a bitmap of its measured size; older versions copy the view's drawing cache. ARGB_4444
        // uses half the memory of ARGB_8888.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            final int width = view.getMeasuredWidth();
            final int height = view.getMeasuredHeight();
            // A view with no measured size fails at once, because Bitmap.createBitmap rejects zero
            // or negative dimensions.
            if (width <= 0 || height <= 0) {
                if (null != listener) {
                    listener.onFailure("");
                }
                return;
            }
            final Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
            final Rect rect = new Rect();
            // The global visible rectangle is in window coordinates, which is what
            // PixelCopy.request expects for a window source.
            view.getGlobalVisibleRect(rect);
            // The result comes back on snapHandler, which runs on the main looper, so listeners
            // may touch views.
            PixelCopy.request(this.getWindow(), rect, bitmap, new PixelCopy.OnPixelCopyFinishedListener() {
                @Override
                public void onPixelCopyFinished(int copyResult) {
                    if (copyResult == PixelCopy.SUCCESS) {
                        if (null != listener) {
                            listener.onSuccess(bitmap);
                        }
                    } else {
                        if (null != listener) {
                            listener.onFailure("");
                        }
                    }
                }
            }, snapHandler);
        } else {
            try {
                view.setDrawingCacheEnabled(true);
                view.buildDrawingCache();
                // The cache is copied before destroyDrawingCache releases it; a null cache throws
                // inside the try and reaches onFailure with the exception message.
                final Bitmap drawingCache = view.getDrawingCache().copy(Bitmap.Config.ARGB_4444, true);
                view.destroyDrawingCache();
                if (null != listener) {
                    listener.onSuccess(drawingCache);
                }
            } catch (Throwable t) {
                if (null != listener) {
                    listener.onFailure(t.getMessage());
                }
            }
        }
    }


    // 拍照批改作业的requestcode
    private static final int REQUEST_CODE_FOR_TAKE_HOMEWORK = 100860;

    // 播放答案视频的请求标识
    private static final int REQUEST_CODE_FOR_PLAY_VIDEO = 4396;


    /**
     * Runs one request at a time: the id of the question currently shown in the analysis pager is
     * sent to fetchQywx, and the returned corpId and url open contact through WeixinUtils.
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

        // The request runs on the io scheduler, and the result is delivered on the main thread so
        // toasts and the dialog can be changed directly.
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
                        // The flag is cleared before the contact call, so a failure inside
                        // WeixinUtils still leaves contact usable again.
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
     * "helpful" posts feedback at once with option 0 and no reason; "useless" opens the feedback
     * options; any other tag is ignored.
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
     * Uses the uid from the page if given, otherwise the uid in the cached detail info for
     * mCurrentQuestionPos; with neither, a toast asks the user to retry.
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
     * Posts text-only feedback for the question at mCurrentQuestionPos; the empty last argument is
     * the image URL, which the snapshot path below fills in.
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
     * One dialog is built and shown again on later calls, so overlapping requests share it and the
     * first dismiss hides it for all of them.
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


    /**
     * Safe to call when nothing is showing; it dismisses only a dialog that exists and is visible.
     */
    private void dismissLoadingDialog() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }


    /**
     * Loads the option list once; later calls reuse mFeedbacks and go straight to the snapshot and
     * dialog step.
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
     * Hides the page's feedback button through JavaScript, waits 300 ms, takes a snapshot of the
     * WebView, then shows the button again; currentItem is captured first so all three steps act
     * on the same page even if the user swipes.
     */
    private void preparingShowJiexiFeedbackDialog() {
        Logger.d( "JSTools","preparingShowJiexiFeedbackDialog");
        int currentItem = mVpAnswerDetail.getCurrentItem();
        List<Question> questions = mQuestions;
        // Only an upper bound is checked, because the pager's current item is not negative.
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
     * Pipeline: the bitmap is turned into bytes on io, uploaded as a multipart JPEG, then the
     * returned URL is posted with the chosen option and text; any failure ends in the error toast
     * with the pending feedback kept.
     */
    private void postFeedback(final Pair<Bitmap, JiexiFeedback> feedback) {
        // Stored before validation so retryFeedback can resend exactly what the dialog produced.
        mPendingPostFeedback = feedback;
        if (feedback == null || feedback.second == null) {
            ToastUtil.toastCS("反馈失败:其他错误!", false);
            return;
        }
        final JiexiFeedback jiexiFeedback = feedback.second;
        showLoadingDialog();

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
                    // Empty bytes skip the upload and emit a blank StringEntity; the next step
                    // posts only when the entity has a non-null result, otherwise it errors with
                    // the upload failure message.
                    if (data != null && data.length != 0) {
                        RequestBody requestBody = RequestBody.create(MediaType.parse("image/jpeg"), data);
                        // Form field "fileList" with file name img.jpg; the server stores it under
                        // the feedback_homework_analysis type.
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
                    // The upload result is cast to the String URL of the stored image and becomes
                    // the last argument of postTimuFeedback.
                    if (stringEntity != null && stringEntity.getResult() != null) {
                        String httpUrl = (String) stringEntity.getResult();
                        // Read at posting time, so it names the question of the dialog that was
                        // last shown.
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
                    // Only success recycles the bitmap; on error the pair stays in
                    // mPendingPostFeedback for a retry.
                    releaseTempFeedback();
                }
            });
    }


    /**
     * Confirm resends the pending pair; the dismiss callback recycles the pending bitmap and
     * clears it.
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
     * Recycling is skipped for an already recycled bitmap, exceptions are ignored, and the field
     * is cleared so the same bitmap is never recycled twice.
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
     * The dialog and its commit listener are created once; each call updates the snapshot,
     * question id, height and options before showing it again.
     */
    private void showJiexiFeedbackDialog(String timuId, Bitmap bitmap) {
        Logger.d( "JSTools","showJiexiFeedbackDialog");
        mCurrentFeedbackTimuId = timuId;
        if (mJiexiFeedbackDialog == null) {
            mJiexiFeedbackDialog = new JiexiFeedbackFragmentDialog();
            mJiexiFeedbackDialog.setOnCommitListener(new OnRequestListener<Pair<Bitmap, JiexiFeedback>>() {
                @Override
                public void onSuccess(Pair<Bitmap, JiexiFeedback> result) {
                    // A null result from the dialog is ignored rather than reported as a failed
                    // post.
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
        // The parent's height is measured once, on the first call after layout; if it is still 0
        // then, it is measured again on the next call.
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
        // Uses the analysis pager's current item; an empty list or an index past its end returns
        // without a request.
        Logger.d("Activity payForJiexiVideo()");
        int position = mVpAnswerDetail.getCurrentItem();
        if (position < 0 || mQuestions == null || mQuestions.size() <= position) {
            return;
        }
        String timuid = mQuestions.get(position).timuid;
        fetchPurchaseJiexiDetail2(timuid);
    }


    /**
     * Same position check as payForJiexiVideo, but leads to the whole-analysis purchase detail.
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
     * The cached detail wins first, then an in-flight request blocks a second one; only a real
     * request records mCurrentPurchasingTimuId and passes false to the helper.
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
     * Mirror of fetchPurchaseJiexiDetail for the single-video purchase: it passes true and fills
     * mPurchaseJiexiDetail2.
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
     * While a whole-purchase dialog exists, it is closed and dropped, and showPurchaseDialog
     * builds a fresh one from the same cached detail.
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
     * Marks the flow as a single-video purchase before the dialog opens, so the payment method
     * that is picked reads mPurchaseJiexiDetail2.
     */
    private void showPurchaseDialog2() {
        mPurchasingSingleJiexiVideo = true;
        Logger.d( "showPurchaseDialog2");
        if (mPurchaseAnalysisFragmentDialog2 == null) {
            mPurchaseAnalysisFragmentDialog2 = new PurchaseAnalysisVideoFragmentDialog();
            mPurchaseAnalysisFragmentDialog2.setOnItemClickListener(new OnItemClickListener<Integer>() {
                @Override
                public void onItemClick(Integer t, int position) {
                    // Item positions 0, 1 and 2 map to Alipay, WeChat and the Jindou balance; any
                    // other position is ignored.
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


    private void showPurchaseDialog(){
        Logger.d("showPurchaseDialog");

        // Cleared here, so a whole-analysis dialog shown after a video dialog makes the purchase
        // methods use mPurchaseJiexiDetail.
        mPurchasingSingleJiexiVideo = false;

        if (mPurchaseAnalysisFragmentDialog == null){
            mPurchaseAnalysisFragmentDialog = new PurchaseAnalysisFragmentDialog();
            mPurchaseAnalysisFragmentDialog.setOnItemClickListener(new OnItemClickListener<Integer>() {
                @Override
                public void onItemClick(Integer item, int pos) {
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


    /**
     * The detail and timuId come from mPurchasingSingleJiexiVideo: a video purchase sends the
     * recorded question id, and a whole purchase sends an empty timuId with the same price and
     * bookid fields.
     */
    private void purchaseByAlipay(){
        int danjiaStr;
        int bookid;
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

        HomeworkPayHelper.alipay(danjiaStr, bookid, timuId, this, new OnRequestListener<Object>() {
            @Override
            public void onSuccess(Object result) {
                DialogFactory.dismiss(loading);
                // A successful Alipay call is not treated as final here; the waiting dialog ends
                // in purchaseAnalysisSuccess.
                showWattingResultDialog();
            }

            @Override
            public void onFailure(String error) {
                purchaseAnalysisFailure(error);
                DialogFactory.dismiss(loading);
            }
        });
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWxPaySuccess(WxPaySuccessEvent event) {
        // Acts only once per WeChat payment started here, because the flag is cleared before the
        // waiting dialog opens.
        if (purchingByWechating) {
            purchingByWechating = false;
            showWattingResultDialog();
        }
    }


    private void showWattingResultDialog(){
        // A dialog that cannot be cancelled blocks input; 4000 ms later it is dismissed and
        // purchaseAnalysisSuccess runs, unless the activity was destroyed first.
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
                    if (Checker.assertActivityDestroyed(HomeworkRecord4Activity.this)) return;
                    DialogFactory.dismiss(wattingDialog);
                    purchaseAnalysisSuccess();
                }
            }, 4000);
        }
    }


    /**
     * The flag is set before the request, because completion arrives later as WxPaySuccessEvent,
     * not through this listener; only a failure clears it here.
     */
    private void purchaseByWechat(){
        purchingByWechating = true;
        int danjiaStr;
        int bookid;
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
                DialogFactory.dismiss(loading);
            }

            @Override
            public void onFailure(String error) {
                purchaseAnalysisFailure(error);
                DialogFactory.dismiss(loading);
                purchingByWechating = false;
            }
        });

    }


    /**
     * While the analysis layer is open, moving to a page whose number differs from mPage selects
     * that page's first question; the toolbar buttons are checked every time.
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


    /**
     * Saves page, ids, image, a copy of the question list and the current analysis item under the
     * question id being bought, for VideoNeedStatusUpdateService.
     */
    private void saveDatasForPurchasingSingleJiexiVideo(){
        VideoNeedStatusUpdateService.VideoNeedStatusUpdateInfo info = new VideoNeedStatusUpdateService.VideoNeedStatusUpdateInfo();

        info.page = mPage;
        info.book_id = mBookId;
        info.type_id = mTypeId;
        info.image = mImage;
        info.questions = new ArrayList<>(mQuestions);
        info.index = mVpAnswerDetail.getCurrentItem();

        VideoNeedStatusUpdateService.save(mCurrentPurchasingTimuId, info);
    }


    /**
     * A video purchase refreshes the current analysis page and starts status polling for the
     * question; a whole purchase marks mPaied, unlocks all live pages and tells other screens
     * through EventBus.
     */
    private void purchaseAnalysisSuccess(){
        ToastUtil.toastCS("购买成功", true);
        if (mPurchasingSingleJiexiVideo){
            saveDatasForPurchasingSingleJiexiVideo();
            //刷新视频
            if (mJiexiDetailAdapter != null){
                // Drops the cached detail of the current item and notifies the adapter; with
                // POSITION_NONE the pages are rebuilt and that item fetches fresh detail.
                mJiexiDetailAdapter.onRequestJiexiVideo();
            }
            VideoNeedStatusUpdateService.start(mCurrentPurchasingTimuId);
        }else {
            mPaied = true;
            //刷新视频
            if (mJiexiDetailAdapter != null){
                // Clears the preview limit on every cached detail and calls showAnalysis in every
                // live analysis WebView.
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


    private void purchaseAnalysisFailure(String message){
        ToastUtil.toastCS("购买失败:"+message,false);
    }


    /**
     * The balance payment needs no waiting dialog; success goes straight to
     * purchaseAnalysisSuccess.
     */
    private void purchaseByJindou(){
        int danjiaStr;
        int bookid;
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
        // Back first closes the analysis sheet, then a visible guide overlay, and only then leaves
        // the activity.
        if (mBottomSheetBehavior != null && mBottomSheetBehavior.getState() != BottomSheetBehavior.STATE_HIDDEN) {
            hideAnswerDetailLayout();
        } else if (currentIsShowingGuide()){
            removeGuideLayout();
        } else {
            super.onBackPressed();
        }
    }


    /**
     * Reached after the video player returns RESULT_OK; opens the whole-analysis purchase for the
     * current question.
     */
    private void purchaseJiexiVideo(){
        pay();
    }


    private void onJiexiVideoPurchased(){
        if (mJiexiDetailAdapter != null){
            mJiexiDetailAdapter.onJiexiVideoPurchased();
        }
    }


    /**
     * Plays only when detail info for the current item is already cached; otherwise nothing
     * happens.
     */
    private void playJiexiVideo(){
        if (mJiexiDetailAdapter != null){
            int currentItem = mVpAnswerDetail.getCurrentItem();
            JiexiDetailInfo detailInfo = mJiexiDetailAdapter.getJiexiDetailInfo(currentItem);

            if (detailInfo!=null){
                playJiexiVideoReal(detailInfo);
            }
        }
    }


    /**
     * The preview percent travels as "duration"; request code 4396 makes an OK result from the
     * player open the purchase flow.
     */
    private void playJiexiVideoReal(JiexiDetailInfo detailInfo){
        Logger.d("video_need_state="+ detailInfo.video_need_status);
        Logger.d("video_preview_percent="+ detailInfo.video_preview_percent);

        Intent intent = new Intent(this, VideoPlayerActivity.class);
        intent.putExtra("key_url", detailInfo.video_url);
        intent.putExtra("duration", detailInfo.video_preview_percent);
        intent.putExtra("video_key", detailInfo.video_key);

        startActivityForResult(intent, 4396);
    }


    public void initToolbarActionBtnVisible() {
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 4396 and 100860 have the same values as REQUEST_CODE_FOR_PLAY_VIDEO and
        // REQUEST_CODE_FOR_TAKE_HOMEWORK; a photo result needs a non-empty saved_photo_path extra.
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
        // Every result, including cancelled ones, is also passed on with mPopupAdView.
        onActivityResult(mPopupAdView, requestCode, resultCode);
    }


    /**
     * Moves the guide content opposite to the ad's growth; for example, a top margin of 400 with
     * an ad growing by 120 px becomes 280. The compound subtraction updates the params in place
     * and passes the new value on.
     */
    private void adjustGuideLayout(int deltaAdHeight) {
        if (!currentIsShowingGuide()) {
            return;
        }
        View showingGuideView = getShowingGuideView();
        if (showingGuideView == null) return;
        View content = showingGuideView.findViewById(R.id.guide_content);
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) content.getLayoutParams();
        if (params != null) {
            ViewUtils.INSTANCE.marginTop(content, params.topMargin -= deltaAdHeight);
        }
    }


    /**
     * The guide is the first direct child of the decor view whose tag string equals this class's
     * simple name; showGuide sets that tag when it adds the overlay.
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


    /**
     * Skipped for good once the stored flag is true; otherwise showGuide runs 1000 ms later and
     * checks the flag again itself.
     */
    private void showGuideWithDelay() {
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


    /**
     * Returns true for any state, so callers always take the homework-page branch.
     */
    private boolean checkForHomeworkPageState(int state) {
        return true;
    }


    /**
     * Removing first keeps repeated calls from registering the same listener twice.
     */
    private void registerAdContainerChangedListener() {
        unregisterAdContainerChangedListener();
        mAdContainer.getViewTreeObserver().addOnGlobalLayoutListener(listener);
    }


    private void unregisterAdContainerChangedListener() {
        mAdContainer.getViewTreeObserver().removeOnGlobalLayoutListener(listener);
    }


    /**
     * Removes only the first tagged child of the decor view, and nothing once the activity is
     * destroyed.
     */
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


    /**
     * Shown only in portrait, only if the stored flag is unset and no overlay is present; any
     * leftover tagged view is removed before a new one is inflated.
     */
    private void showGuide() {

        if (Checker.assertActivityDestroyed(this)) return;

        int screenWidth = ScreenUtilsKt.screenWidth(this);
        int screenHeight = ScreenUtilsKt.screenHeight(this);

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
        // Image height follows a 416:261 ratio of the width left after the dp insets; for example,
        // if the insets total 330 px on a 1080 px screen, (1080 - 330) * 416 / 261 = 1195 px.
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
                // Failures while removing are swallowed, so a close tap cannot crash the screen.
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
                // With no answer adapter yet, the action button only closes the guide.
                if (mAnswerPagerAdapter == null) {
                    ivBtnClose.performClick();
                    return;
                }
                JiexiImg jiexiImg = mAnswerPagerAdapter.getCurrentJiexiImg();
                if (jiexiImg != null) {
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

        // Any missing adapter, holder or upload button returns before the view is added, so no
        // guide is shown and the flag stays unset for a later try.
        if (mAnswerPagerAdapter == null) return;
        ViewHolder viewHolder = mAnswerPagerAdapter.viewHolder(mVpAnswer.getCurrentItem());
        if (viewHolder == null) return;
        if (viewHolder.vState3IvUpload == null) return;
            int[] location = new int[2];
            viewHolder.vState3IvUpload.getLocationInWindow(location);
            // A non-positive y means the real upload button is at or above the window top, so
            // there is nothing to align with.
            if (location[1] <= 0) return;
        // The target is the real upload button's top plus 54 dp, taken as its bottom edge.
        int targetBtnBottom = location[1] + ScreenUtil.dp2px(54);
        if (targetBtnBottom <= 0) return;
        // The tag is what getShowingGuideView and removeGuideLayout search for.
        view.setTag(tagName);
        if(decorView instanceof ViewGroup){
            ((ViewGroup)decorView).addView(view);
        }
        // Runs after layout so ivBtn has a position; the content's top margin becomes the gap
        // between the two bottoms, for example |900 - 300| = 600, which lines the guide button up
        // with the real one.
        view.post(new Runnable() {
            @Override
            public void run() {
                int[] location = new int[2];
                ivBtn.getLocationInWindow(location);
                int sourceBtnBottom = location[1] + ScreenUtil.dp2px(32);
                int marginTop = Math.abs(targetBtnBottom - sourceBtnBottom);
                originMarginTop = marginTop;
                ViewUtils.INSTANCE.marginTop(vContent, marginTop);

                // The flag is stored only after the guide was placed, so a guide that is never
                // shown will be tried again.
                ConfigHelper.INSTANCE.edit(new Function1Adapter<MMKV>() {
                    @Override
                    protected void run(MMKV mmkv) {
                        mmkv.encode("config_homework_record4_has_shown_guide", true);
                    }
                });
            }
        });

    }



    /**
     * Counts down the remaining seconds, one tick a second, to advance a ProgressBar; on finish it
     * marks the cached page URL expired and re-requests the image. A still-pending result
     * reschedules through HandlerUtils, and a settled one posts PigaiStateChangedEvent.
     */
    private static class RemainTimer extends CountDownTimer implements Runnable {

        /**
         * Request parameters for fetchJiexiImgV2, also sent as the payload of the state-changed
         * event.
         */
        private Map<String, String> params = new HashMap<>();
        /**
         * A weak reference, so a pending timer does not keep a destroyed page's ProgressBar alive.
         */
        private WeakReference<ProgressBar> progress;
        private int bookid;
        private String bookid2;
        private int typeid;
        private int page;
        private String k;
        /**
         * Progress the bar already showed when init ran; each tick adds the elapsed seconds to it.
         */
        private int initProgress = 0;
        private int pendingProgress;
        private boolean canceled = false;

        /**
         * Total length is s seconds with a 1000 ms tick; s is also the baseline used to turn
         * remaining time into elapsed seconds.
         */
        public RemainTimer(int s) {
            super(s * 1000L, 1000);
            pendingProgress = s;
        }

        public void init(int bookid, String bookid2, int typeid, int page, String k, ProgressBar progress) {
            Logger.d("RemainTimer.init,page=" + page);
            this.bookid = bookid;
            this.bookid2 = bookid2;
            this.typeid = typeid;
            this.page = page;
            this.k = k;
            // The current progress is read before the bar is wrapped, so progress must be non-null
            // here.
            this.initProgress = progress.getProgress();
            this.progress = new WeakReference<>(progress);
            params.put("bookid", Integer.toString(bookid));
            params.put("id2", bookid2);
            params.put("typeid", Integer.toString(typeid));
            params.put("page", Integer.toString(page));
            // k is sent only when non-empty, matching the two URL forms built in run().
            if (!TextUtils.isEmpty(k)) {
                params.put("k", k);
            }
        }

        /**
         * The canceled flag is checked by every callback, because ticks or a retry may still
         * arrive after cancel; HandlerUtils is cleared to drop the retry posted by retry().
         */
        public void cancelOuter() {
            canceled = true;
            HandlerUtils.getInstance().clear();
            cancel();
        }

        @Override
        public void onTick(long millisUntilFinished) {
            Logger.d("onTick millisUntilFinished:" + millisUntilFinished);
            Logger.d("onTick pendingProgress" + pendingProgress);
            // Elapsed seconds equal the total minus the remaining time rounded up; with s = 15 and
            // 11800 ms left, ceil gives 12, so 3 seconds are added.
            int currentProgress = pendingProgress - (int) (Math.ceil(millisUntilFinished * 1.0f / 1000));
            Logger.d("onTick currentProgress" + currentProgress);
            if (canceled) return;
            if (progress != null && progress.get() != null) {
                ProgressBar pb = progress.get();
                int max = pb.getMax();
                // Progress stays below max during the countdown; reaching max is left to whatever
                // settles the state.
                if (initProgress + currentProgress < max) {
                    pb.setProgress(initProgress + currentProgress);
                }
            }
        }

        @Override
        public void onFinish() {
            if (canceled) return;
            run();
        }

        /**
         * Waits the time saved for this page, or 20 seconds when none is saved, then runs the
         * check again; clearing first keeps only one pending retry.
         */
        private void retry() {
            if (canceled) return;
            int loadedTime = (Integer) RemainTimeHelper.INSTANCE.loadTime(bookid, bookid2, typeid, page).getFirst();
            int time = loadedTime <= 0 ? 20 : loadedTime;
            HandlerUtils.getInstance().clear();
            HandlerUtils.getInstance().postDelay(this, time * 1000L);
        }

        /**
         * Other screens learn that this page's state changed through the params map carried by the
         * event.
         */
        private void stateChanged() {
            PigaiStateChangedEvent event = new PigaiStateChangedEvent(params);
            EventBusHelper.post(event);
        }

        @Override
        public void run() {
            if (canceled) return;
            String url = "";
            // The URL mirrors the request parameters, with k URL-encoded when present and sent raw
            // if encoding fails, so that markExpired hits the cached entry for exactly this
            // request.
            if (k != null && k.length() > 0) {
                String key = k;
                try {
                    key = URLEncoder.encode(k, "UTF-8");
                } catch (Throwable e) {
                    key = k;
                }
                url = HttpManagerNew.BASE_URL + "homework/get_jiexi_img_v4?id2=" + bookid2 + "&typeid=" + typeid + "&page=" + page + "&k=" + key + "&bookid=" + bookid;
            } else {
                url = HttpManagerNew.BASE_URL + "homework/get_jiexi_img_v4?id2=" + bookid2 + "&typeid=" + typeid + "&page=" + page + "&bookid=" + bookid;
            }
            Logger.d("markExpired url=" + url);
            // Expiring the cache first forces fetchJiexiImgV2 to hit the server instead of
            // returning the earlier response.
            HttpCacheManagerProxy.markExpired(url);
            final String finalUrl = url;
            HttpManagerNew.getInstance().getHttpService().fetchJiexiImgV2(params)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CommonSubscriber<JiexiImg>() {
                        @Override
                        protected void error(Throwable e) {
                            HttpCacheManagerProxy.markExpired(finalUrl);
                            retry();
                        }

                        @Override
                        public void success(JiexiImg d) {
                            // A negative show_check is treated as still processing: the cache is
                            // expired again, the server's waitfor is saved as the next wait, and a
                            // retry is scheduled.
                            if (d == null || d.show_check < 0) {
                                HttpCacheManagerProxy.markExpired(finalUrl);
                                RemainTimeHelper.INSTANCE.saveTime(bookid, bookid2, typeid, page, d.waitfor);
                                retry();
                            } else {
                                stateChanged();
                            }
                        }
                    });
        }
    }


    /**
     * Per-page view references for the answer pager, grouped by the visible section (0, 1, 12 and
     * 3) plus the error and loading views, along with the state-3 timer.
     */
    private static class ViewHolder {

        public View vError;
        public View tvReload;
        public View vLoading;
        public View vState0;
        public LottieAnimationView vState0IvUpload;
        public View vState12;
        public ProgressBar vState3PbProcess;
        public View vState3;
        public WebView vState12WebView;
        public ImageView vState12IvPigai;
        public View vState1;
        public TextView vState1TvUpload;
        public RemainTimer state3Progress;
        public ImageView vState3IvUpload;

        public ViewHolder() {
        }

        /**
         * Drops every view reference, stops a running Lottie animation and cancels the timer, so a
         * destroyed page can no longer be updated.
         */
        public void clean() {
            vError = null;
            tvReload = null;
            vLoading = null;
            vState0 = null;
            if (vState0IvUpload != null) {
                if (vState0IvUpload.isAnimating())
                    vState0IvUpload.cancelAnimation();
            }
            vState0IvUpload = null;
            vState12 = null;
            vState12WebView = null;
            vState12IvPigai = null;
            vState1 = null;
            vState1TvUpload = null;
            vState3PbProcess = null;
            if (state3Progress != null) {
                state3Progress.cancelOuter();
                state3Progress = null;
            }
            vState3 = null;
            vState3IvUpload = null;
        }

        /**
         * After clean, or with the no-argument constructor, vError is null, and callers then treat
         * the holder as unusable.
         */
        public boolean isEmpty() {
            return vError == null;
        }

        public ViewHolder(View vError, View tvReload, View vLoading) {
            this.vError = vError;
            this.tvReload = tvReload;
            this.vLoading = vLoading;
        }



        /**
         * Upload-prompt section shown for page states -1 and 0.
         */
        public void initState0(View state0, LottieAnimationView ivUpload) {
            vState0 = state0;
            vState0IvUpload = ivUpload;
        }

        public void initState12(View state12, WebView state12WebView, ImageView ivPigai) {
            vState12 = state12;
            vState12WebView = state12WebView;
            vState12IvPigai = ivPigai;
        }

        public void initState1(View state1, TextView tvUpload) {
            vState1 = state1;
            vState1TvUpload = tvUpload;
        }

        /**
         * Section shown for state 3; ivUpload is also the button that the guide aligns to.
         */
        public void initState3(View state3, ImageView ivUpload, ProgressBar pbProcess) {
            vState3 = state3;
            vState3IvUpload = ivUpload;
            vState3PbProcess = pbProcess;
        }

        public void initState3Timer(RemainTimer timer) {
            this.state3Progress = timer;
        }
    }


    /**
     * Builds one WebView page per Question for the analysis sheet. The page's JavaScript asks for
     * data through JSToolsV2.fetchJiexiInfo, and the registered callback then fetches or reuses
     * detail info and pushes it in through initJiexiDetail.
     */
    private class JiexiDetailPagerAdapter extends PagerAdapter {

        private List<Question> mDatas;
        private int mMarginBottom = 0;
        private SparseArray<WebView> mWebViewCaches = new SparseArray<>();
        private SparseArray<View> mErrorViewCaches = new SparseArray<>();
        /**
         * Maps each bridge instance to the load callback of its page, so a call from a page
         * reaches the right position.
         */
        private Map<JSToolsV2, OnRequestListener<Object>> mWebViewFeedbacks = new HashMap<>();
        private SparseArray<JSToolsV2> mWebViewJSTools = new SparseArray<>();
        /**
         * Detail info cached by pager position; setDatas does not clear it, reset does, so
         * positions must keep matching mDatas.
         */
        private SparseArray<JiexiDetailInfo> mJiexiDetaionInfoCaches = new SparseArray<>();
        private Map<String, String> mRequestHeaders;
        private int mPage;

        private void reset() {
            mJiexiDetaionInfoCaches.clear();
        }

        /**
         * Null when the current item is outside the data, which contact() reports as a missing id.
         */
        public String getCurrentShowingTimuId() {
            int index = mVpAnswerDetail.getCurrentItem();
            if (index < 0 || mDatas == null || index >= mDatas.size())
                return null;
            return mDatas.get(index).timuid;
        }

        /**
         * Null until fetchJiexiDetailInfo has succeeded for that position.
         */
        public JiexiDetailInfo getJiexiDetailInfo(int index) {
            return mJiexiDetaionInfoCaches.get(index);
        }

        public void showFeedbackBtn(int position) {
            WebView webView = mWebViewCaches.get(position);
            if (webView == null) return;
            webView.evaluateJavascript("javascript:showFeedbackBtn()", jsValCallback);
        }

        /**
         * Null when the page at that position is not instantiated.
         */
        public Bitmap snapWebView(int position) {
            WebView webView = mWebViewCaches.get(position);
            if (webView == null)
                return null;
            return JiexiFeedbackHelper.getInstance().snapWebView(webView);
        }
        
        /**
         * Dropping the cached detail and notifying makes the rebuilt page fetch fresh detail, for
         * example after a single video is bought.
         */
        public void onRequestJiexiVideo() {
            int index = mVpAnswerDetail.getCurrentItem();
            if (index < 0 || mDatas == null || index >= mDatas.size())
                return;
            mJiexiDetaionInfoCaches.remove(index);
            mJiexiDetailAdapter.notifyDataSetChanged();
        }

        public void onJiexiPaied() {

        }

        /**
         * Sets the preview limit to 0 on every cached detail, so later playback passes 0 as the
         * duration extra.
         */
        public void onJiexiVideoPurchased() {
            for (int i = 0; i < mJiexiDetaionInfoCaches.size(); i++) {
                JiexiDetailInfo info = mJiexiDetaionInfoCaches.valueAt(i);
                if (info != null) {
                    info.video_preview_percent = 0;
                }
            }
        }

        /**
         * Calls showAnalysis in every live WebView, including pages next to the current one.
         */
        public void hideNeedPayLayout() {
            for (int i = 0; i < mWebViewCaches.size(); i++) {
                mWebViewCaches.valueAt(i).evaluateJavascript("javascript:showAnalysis()", jsValCallback);
            }
        }

        public void hideFeedbackBtn(int position) {
            WebView webView = mWebViewCaches.get(position);
            if (webView == null) return;
            webView.evaluateJavascript("javascript:hideFeedbackBtn()", jsValCallback);
        }

        public WebView getWebView(int position) {
            return mWebViewCaches.get(position);
        }

        public void setDatas(List<Question> datas) {
            mDatas = datas;
        }

        @Override
        public int getCount() {
            return ListUtils.isEmpty(mDatas) ? 0 : mDatas.size();
        }

        /**
         * A cached entry answers synchronously; otherwise the question's timuid is fetched and the
         * result cached under the same index before the listener is told.
         */
        private void fetchJiexiDetailInfo(final int index, final OnRequestListener<JiexiDetailInfo> listener) {
            Logger.d("fetchJiexiDetailInfo");
            Question question = mDatas.get(index);
            JiexiDetailInfo jiexiDetailInfo = mJiexiDetaionInfoCaches.get(index);
            if (jiexiDetailInfo != null) {
                listener.onSuccess(jiexiDetailInfo);
                return;
            }

            Logger.d("fetchJiexiDetailInfo:index=" + index);

            HomeworkRecordHelper.getInstance().fetchAnswer(question.timuid, new OnRequestListener<JiexiDetailInfo>() {
                @Override
                public void onSuccess(JiexiDetailInfo result) {
                    Logger.d("fetchJiexiDetailInfo success");
                    mJiexiDetaionInfoCaches.put(index, result);
                    listener.onSuccess(result);
                }

                @Override
                public void onFailure(String s) {
                    Logger.d("fetchJiexiDetailInfo error");
                    listener.onFailure(s);
                }
            });
        }

        /**
         * True only when the URL's host matches, ignoring case, the host of the timu_detail
         * template; a missing config, template or URL gives false.
         */
        private boolean isTemplateHost(String url) {
            Config config = ConfigProvider.getInstance().getConfigInternal();
            if (config == null || config.tpl == null || url == null) return false;
            String tpl = config.tpl.get("timu_detail");
            if (TextUtils.isEmpty(tpl)) return false;
            String host = Uri.parse(tpl).getHost();
            return host != null && host.equalsIgnoreCase(Uri.parse(url).getHost());
        }

        /**
         * Results of evaluateJavascript calls are not needed, so a shared no-op callback is
         * passed.
         */
        ValueCallback<String> jsValCallback = new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String s) {

            }
        };

        /**
         * The header map with the app version code is built once per adapter. A fresh JSToolsV2 is
         * bound as "android" and mapped to the callback, and the timu_detail template is loaded
         * with those headers. If no template is configured nothing loads, and the callback never
         * fires.
         */
        private void initWebView(final int position, final WebView mWebView, final OnRequestListener<Object> callback) {
            Logger.d("initWebView");
            if (mRequestHeaders == null) {
                mRequestHeaders = new HashMap<>();
                int vc = AppInfoProvider.getInstance().versionCode();
                mRequestHeaders.put("VERA", Integer.toString(vc));
            }

            mWebView.getSettings().setJavaScriptEnabled(true);//支持js
            mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

            mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);//支持通过js打开新窗口
            mWebView.getSettings().setUseWideViewPort(true);
            mWebView.getSettings().setLoadWithOverviewMode(true);

            mWebView.getSettings().setAllowFileAccessFromFileURLs(false);
            mWebView.getSettings().setAllowUniversalAccessFromFileURLs(false);
            mWebView.getSettings().setAllowFileAccess(true);
            mWebView.getSettings().setPluginState(WebSettings.PluginState.ON);
            mWebView.getSettings().setSupportZoom(true);
            mWebView.getSettings().setBuiltInZoomControls(true);

            mWebView.getSettings().setDisplayZoomControls(false);

            mWebView.getSettings().setMinimumFontSize(1);
            mWebView.getSettings().setMinimumLogicalFontSize(1);
            mWebView.getSettings().setTextZoom(100);

            mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            if (AppInfoProvider.getInstance().devVersion())
                mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
            else
                mWebView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);

            final long start = System.currentTimeMillis();
            JSToolsV2 jsTools = new JSToolsV2();
            // instantiateItem stores the WebView under its position before calling this, so the
            // identity lookup finds the key for the bridge map.
            int pos = mWebViewCaches.indexOfValue(mWebView);
            if (pos >= 0) {
                int key = mWebViewCaches.keyAt(pos);
                mWebViewJSTools.put(key, jsTools);
            }
            mWebViewFeedbacks.put(jsTools, callback);
            mWebView.addJavascriptInterface(jsTools, "android");
            mWebView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String s) {
                    // Links on the template host stay in this WebView; any other link opens in an
                    // outside browsable activity, and returning true stops the WebView from
                    // loading it itself.
                    if (isTemplateHost(s)) {
                        view.loadUrl(s);
                    } else {
                        try {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(s));
                            intent.addCategory(Intent.CATEGORY_BROWSABLE);
                            view.getContext().startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            Logger.d("no activity for url=" + s);
                        }
                    }
                    Logger.d("shouldOverrideUrlLoading:url=" + s);
                    return true;
                }


                @Override
                public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                    return super.shouldInterceptRequest(view, request);
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    Logger.d("onPageFinished:" + url);
                    long cost = System.currentTimeMillis() - start;
                    Logger.d("load web cost:" + cost + "ms");
                }

                @Override
                public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                    super.onReceivedHttpError(view, request, errorResponse);
                    int code = errorResponse.getStatusCode();
                }

                @Override
                public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                    super.onReceivedError(view, errorCode, description, failingUrl);
                }

                @Override
                public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                    super.onReceivedError(view, request, error);
                }
            });

            Config config = ConfigProvider.getInstance().getConfigInternal();
            if (config != null && config.tpl != null) {
                String url = config.tpl.get("timu_detail");
                Logger.d("服务端返回的URL:" + url);
            }


            // Shows the WebView only when a template URL exists; the page then calls
            // fetchJiexiInfo to start the data fetch.
            if (config != null && config.tpl != null) {
                String url = config.tpl.get("timu_detail");
                Logger.d("服务端返回的URL:" + url);
                if (!TextUtils.isEmpty(url)) {
                    mWebView.setVisibility(View.VISIBLE);
                    mWebView.loadUrl(url, mRequestHeaders);
                }
            }
        }

        /**
         * Caches the error view and WebView by position, wires the reload button to repeat the
         * same load and fetch sequence, then starts that sequence once.
         */
        @Override
        public Object instantiateItem(final ViewGroup container, final int position) {

            final View rootView = LayoutInflater.from(container.getContext())
                    .inflate(com.fenledex.jj.R.layout.item_vp_remedial_homework_detail, container, false);
            Logger.d("instantiateItem:" + position);
            final View vLoading = rootView.findViewById(com.fenledex.jj.R.id.item_vp_remedial_homework_detail_rl_loading);
            final View vError = rootView.findViewById(com.fenledex.jj.R.id.item_vp_remedial_homework_detail_fl_error);
            final View view3 = rootView.findViewById(com.fenledex.jj.R.id.item_vp_remedial_homework_detail_tv_reload);


            mErrorViewCaches.put(position, vError);

            final WebView mWebView = (WebView) rootView.findViewById(com.fenledex.jj.R.id.progressWebView);
            mWebViewCaches.put(position, mWebView);

            //重新加载数据
            view3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without network the reload is refused with a toast, and the error view stays
                    // up.
                    if (!NetUtil.isNetworkConnected()){
                        ToastUtil.toastCS("请求失败，请检查网络连接!",false);
                        return;
                    }
                    vLoading.setVisibility(View.VISIBLE);
                    vError.setVisibility(View.GONE);
                    initWebView(position, mWebView, new OnRequestListener<Object>() {
                        @Override
                        public void onSuccess(Object result) {
                            fetchJiexiDetailInfo(position, new OnRequestListener<JiexiDetailInfo>() {
                                @Override
                                public void onSuccess(JiexiDetailInfo result) {
                                    vLoading.setVisibility(View.GONE);
                                    initJiexiDetail(rootView, result, mWebView);
                                }

                                @Override
                                public void onFailure(String errMsg) {
                                    vLoading.setVisibility(View.GONE);
                                    vError.setVisibility(View.VISIBLE);
                                }
                            });
                        }

                        @Override
                        public void onFailure(String errMsg) {
                            vLoading.setVisibility(View.GONE);
                            vError.setVisibility(View.VISIBLE);
                        }
                    });
                }
            });


            initWebView(position, mWebView, new OnRequestListener<Object>() {
                @Override
                public void onSuccess(Object result) {
                    fetchJiexiDetailInfo(position, new OnRequestListener<JiexiDetailInfo>() {
                        @Override
                        public void onSuccess(JiexiDetailInfo result) {
                            vLoading.setVisibility(View.GONE);
                            initJiexiDetail(rootView, result, mWebView);
                        }

                        @Override
                        public void onFailure(String errMsg) {
                            vLoading.setVisibility(View.GONE);
                            vError.setVisibility(View.VISIBLE);
                        }
                    });
                }

                @Override
                public void onFailure(String errMsg) {
                    vLoading.setVisibility(View.GONE);
                    vError.setVisibility(View.VISIBLE);
                }
            });

            container.addView(rootView);
            return rootView;
        }

        /**
         * Pushes the detail as JSON into setQuestion after stripping every "###_###" marker, then
         * optionally shows the contact button, runs parse2, and ends with showAnalysis or needVip.
         */
        private void initJiexiDetail(View contentView, JiexiDetailInfo result, WebView mWebView) {
            Logger.d("initJiexiDetail:result=" + HttpManagerNew.getInstance().getGson().toJson(result));
            if (result == null || mWebView == null) {
                return;
            }
            String jsonString = result != null ? GsonUtils.toJson(result) : "{}";


            jsonString = jsonString.replaceAll("###_###", "");

            Logger.d("json=" + jsonString);

            mWebView.evaluateJavascript("javascript:setQuestion(" + jsonString + ")", jsValCallback);

            // Treated as unpaid only when mPaied is false and has_buy is 0 or less; for example,
            // has_buy 0 before any purchase leads to needVip.
            boolean isPaied = true;
            if (!mPaied && result.has_buy <= 0) {
                isPaied = false;
            }

            Config config = ConfigProvider.getInstance().getConfigInternal();
            // The contact button appears only when the config's show_qywx is above 0.
            if (config != null && config.show_qywx > 0) {
                mWebView.evaluateJavascript("javascript:showContactBtn()", jsValCallback);
            }

            mWebView.evaluateJavascript("javascript:parse2()", jsValCallback);

            if (isPaied) {
                mWebView.evaluateJavascript("javascript:showAnalysis()", jsValCallback);
            } else {
                mWebView.evaluateJavascript("javascript:needVip()", jsValCallback);
            }
        }


        /**
         * Removes the view and its WebView, error-view and bridge entries, but keeps the cached
         * detail info, so returning to the page reuses it.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
            mErrorViewCaches.remove(position);
            mWebViewCaches.remove(position);
            JSToolsV2 tools = mWebViewJSTools.get(position);
            mWebViewJSTools.remove(position);
            if (tools != null) {
                mWebViewFeedbacks.remove(tools);
            }
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes notifyDataSetChanged destroy and rebuild every page rather than
            // keep existing ones.
            return POSITION_NONE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }


	/**
	 * Answer pages keyed by pager position, with JiexiImg data cached by page number. Each page
	 * shows a section chosen by its JiexiPage.state, and a WebView page pulls its data through
	 * JSTools.fetchJiexiInfo.
	 */
	private class AnswerPagerAdapter extends PagerAdapter {

		/**
		 * fetchJiexiDetail stops at the literal 2, which has the same value.
		 */
		private static final int MAX_RETRY_COUNT = 2;
        
		private ValueCallback<String> jsValCallback = new ValueCallback<String>() {
			@Override
			public void onReceiveValue(String s) {
			}
		};

		private SparseArray<JiexiImg> mJiexiImgs = new SparseArray<>();
		/**
		 * Remembers whether a question is highlighted, so a clear request reaches the WebView only
		 * once.
		 */
		private boolean mCurrentIsHighlightQuestion = false;
		private int mMarginTop = 0;

		public ViewHolder viewHolder(int position) {
			return mViewHolders.get(position);
		}

		public JiexiImg getCurrentJiexiImg() {
			int currentPosition = mVpAnswer.getCurrentItem();
			JiexiPage jiexiPage = indexPage(currentPosition);
			// The page found for the current item is dereferenced directly, so this expects pages
			// to be loaded.
			return getJiexiImg(jiexiPage.page);
		}

		public JiexiPage getCurrentJiexiPage() {
			int currentPosition = mVpAnswer.getCurrentItem();
			return indexPage(currentPosition);
		}

		public JiexiPage getJiexiPage(int position) {
			return indexPage(position);
		}

		public JiexiImg getJiexiImg(int page) {
			return mJiexiImgs.get(page);
		}

		/**
		 * Null when the position has no page or that page's image is not cached yet.
		 */
		public JiexiImg getTargetPositionJiexiImg(int position) {
			JiexiPage jiexiPage = indexPage(position);
			return jiexiPage != null ? getJiexiImg(jiexiPage.page) : null;
		}

		@Override
		public int getCount() {
			return jiexiPageSize();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		/**
		 * Keeps an existing data:image unless a retake is pending. Otherwise it swaps in the
		 * locally saved photo as base64, along with its origin image and the display mode picked
		 * by the saved process state. It then loads the WebView and checks the retake button.
		 */
		private void initJiexi(int position, JiexiImg jiexiImg) {
			// img must be non-null here; the data:image prefix marks a photo already set in an
			// earlier pass.
			if (jiexiImg.img.startsWith("data:image") && !isRetakePhoto) {
				//之前已设置过base64的拍照图片
			} else {
				JiexiPage jiexiPage = getJiexiPage(position);
				if (jiexiPage != null) {
					File photo = HomeworkRecord3TakePhotoHelper.INSTANCE.loadPhoto(mBookId, mTypeId, jiexiPage.page);
					if (photo != null) {
						Logger.d("本地有保存拍照图片矫正数据:");
						String base64Image = HomeworkRecord3TakePhotoHelper.INSTANCE.photoFile2Base64(photo);
						jiexiImg.img = base64Image;

						OriginalBookContent originPhotoInfo = HomeworkRecord3TakePhotoHelper.INSTANCE.loadOriginPhotoInfo(mBookId, mTypeId, jiexiPage.page);
						if (originPhotoInfo != null && !TextUtils.isEmpty(originPhotoInfo.img)) {
							Logger.d("读取图片显示策略，处理本地保存的矫正数据:");
							jiexiImg.img_origin = originPhotoInfo.img;
							boolean processState = HomeworkRecord3TakePhotoHelper.INSTANCE.loadImageProcessState(mBookId, mTypeId, jiexiPage.page);
							if (processState) {
								jiexiImg.img_mode = originPhotoInfo.view_suc;
							} else {
								jiexiImg.img_mode = originPhotoInfo.view_fail;
							}
							Logger.d("processState:" + processState);
							Logger.d("img_origin:" + originPhotoInfo.img);
							Logger.d("img_mode:" + jiexiImg.img_mode);
						}
					}
				}
				// Cleared only on this branch, so one retake request applies to the next initJiexi
				// that reaches here.
				isRetakePhoto = false;
			}
			initJiexiWithWebView(position, jiexiImg);
			checkForShowOrHideRetakeHomeworkPhotoBtn();

			// The guide is offered only for the first page and only when show_check is exactly 1.
			if (position == 0 && jiexiImg.show_check == 1) {
				//第一页有题目反馈才展示蒙层
				showGuideWithDelay();
			}
		}

		private SparseArray<ViewHolder> mViewHolders = new SparseArray<>();


		private SparseArray<JSTools> mJsTools = new SparseArray<>();

		private Map<JSTools, Runnable> mWebViewFeedbacks = new HashMap<>();

		/**
		 * Configures the page's WebView, binds a new JSTools as "android" and stores a Runnable
		 * that pushes the JiexiImg JSON through setData when the page calls fetchJiexiInfo. It
		 * then loads the homework_analysis template, or the bundled asset when none is configured.
		 */
		private void initJiexiWithWebView(final int position, final JiexiImg jiexiImg) {
			final ViewHolder vh = viewHolder(position);
			if (vh != null && vh.vState12WebView != null) {
				vh.vLoading.setVisibility(View.GONE);
				vh.vError.setVisibility(View.GONE);
				vh.vState12WebView.setVisibility(View.VISIBLE);

				// show_check values 1 and 2 set the same drawable; 0 or below hides the button
				// with INVISIBLE, which keeps its space in the layout.
				if (jiexiImg != null && jiexiImg.show_check > 0) {
					if (jiexiImg.show_check == 2) {
						vh.vState12IvPigai.setImageResource(com.fenledex.jj.R.drawable.button_float_correct_56);
					} else if (jiexiImg.show_check == 1) {
						vh.vState12IvPigai.setImageResource(com.fenledex.jj.R.drawable.button_float_correct_56);
					}
				} else {
					vh.vState12IvPigai.setVisibility(View.INVISIBLE);
					vh.vState12IvPigai.setImageResource(com.fenledex.jj.R.drawable.button_float_correct_56);
				}

				final WebView wv = vh.vState12WebView;
				if (mRequestHeaders == null) {
					mRequestHeaders = new HashMap<>();
					int versionCode = AppInfoProvider.getInstance().versionCode();
					mRequestHeaders.put("VERA", Integer.toString(versionCode));
				}
				wv.getSettings().setJavaScriptEnabled(true);//设置WebView属性,运行执行js脚本
				wv.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);//支持内容重新布局
				wv.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);// 支持通过JS打开新窗口
				wv.getSettings().setUseWideViewPort(true);//将图片调整到适合WebView的大小
				wv.getSettings().setLoadWithOverviewMode(true);// 缩放至屏幕的大小
				wv.getSettings().setAllowFileAccessFromFileURLs(false);
				wv.getSettings().setAllowUniversalAccessFromFileURLs(false);
				wv.getSettings().setAllowFileAccess(true);
				wv.getSettings().setPluginState(WebSettings.PluginState.ON);
				wv.getSettings().setSupportZoom(true); //支持缩放，默认为true
				wv.getSettings().setBuiltInZoomControls(true);//设置内置的缩放控件
				wv.getSettings().setDisplayZoomControls(false);//隐藏原生的缩放控件
				wv.getSettings().setMinimumFontSize(1);
				wv.getSettings().setMinimumLogicalFontSize(1);
				wv.getSettings().setTextZoom(100);
				//缓存问题
				if (AppInfoProvider.getInstance().devVersion()) {
					/* 调试版本，不使用任何缓存 */
					wv.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
				} else {
					//优先使用缓存
					wv.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
				}
				wv.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);

				getApplicationContext().getCacheDir().getPath();
				wv.getSettings().setDomStorageEnabled(true);
				wv.getSettings().setDatabaseEnabled(true);
				final long start = System.currentTimeMillis();
				final JSTools jsTools =  new JSTools();
				wv.addJavascriptInterface(jsTools, "android");
				mJsTools.put(position, jsTools);

				// Keyed by the bridge instance, so JSTools.fetchJiexiInfo runs the Runnable of its
				// own page; destroyItem removes the entry.
				mWebViewFeedbacks.put(jsTools, new Runnable() {
					@Override
					public void run() {
						String jiexiImgJson = "{}";
						if (jiexiImg != null) {
							jiexiImgJson = GsonUtils.toJson(jiexiImg);
							Logger.d("jiexiImg.img=" + jiexiImg.img);
						}
						// The second argument passed to setData is always 0 on this path.
						wv.evaluateJavascript("javascript:setData(" + jiexiImgJson + ",0)", jsValCallback);
						if (vh != null && vh.vLoading != null) {
							vh.vLoading.setVisibility(View.GONE);
						}
					}
				});

				// homeworkPhotoExist2 returns true for any position, so loading is shown here and
				// hidden by onPageFinished or after setData.
				if (homeworkPhotoExist2(position)) {
					vh.vLoading.setVisibility(View.VISIBLE);
				} else {
					vh.vLoading.setVisibility(View.GONE);
				}

				wv.setWebViewClient(new WebViewClient() {
					@Override
					public boolean shouldOverrideUrlLoading(WebView view, String url) {
						view.loadUrl(url);
						Logger.d("shouldOverrideUrlLoading:url=" + url);
						return true;
					}

					@Override
					public void onPageFinished(WebView view, String url) {
						Logger.d("HomeworkRecord4Activity.onPageFinished url=" + url);
						Logger.d("load web cost:" + (System.currentTimeMillis() - start) + "ms");
						if (vh != null && vh.vLoading != null) {
							vh.vLoading.setVisibility(View.GONE);
						}
					}

					@Override
					public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
						super.onReceivedHttpError(view, request, errorResponse);
						int statusCode = errorResponse.getStatusCode();
						if (AppInfoProvider.getInstance().devVersion()) {
							Logger.d("HomeworkRecord4Activity.onReceivedHttpError:statusCode=" + statusCode
									+ ",errorResponse=" + errorResponse.getReasonPhrase() + ",url=" + request.getUrl().toString());
						}
					}

					@Override
					public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
						super.onReceivedError(view, errorCode, description, failingUrl);
						if (AppInfoProvider.getInstance().devVersion()) {
							Logger.d("HomeworkRecord4Activity.onReceivedError[Deprecated]:errorCode=" + errorCode + ",description=" + description
									+ ",failingUrl=" + failingUrl);
						}
					}

					@Override
					public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
						super.onReceivedError(view, request, error);
						if (AppInfoProvider.getInstance().devVersion()) {
							Logger.d("HomeworkRecord4Activity.onReceivedError:errorCode=" + error.getErrorCode() + ",description=" + error.getDescription().toString()
									+ ",failingUrl=" + request.getUrl().toString());
						}
					}

					@Override
					public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
						// The super call keeps WebViewClient's default handling, which cancels the
						// request.
						super.onReceivedSslError(view, handler, error);
						if (AppInfoProvider.getInstance().devVersion()) {
							Logger.d("HomeworkRecord4Activity.onReceivedSslError:" + error.toString());
						}
					}

				});

				Config config = ConfigProvider.getInstance().getConfigInternal();
				String url = "";
				if (config != null && config.tpl != null) {
					url = config.tpl.get("homework_analysis");
					Logger.d("服务端返回的URL:" + url);
				}
				boolean acceptServerUrl = true;
				// Only a server URL gets the version header; the bundled asset is loaded with a
				// plain loadUrl.
				if (TextUtils.isEmpty(url)) {
					Logger.d("服务端返回的URL为空，使用本地URL:file:///android_asset/answer/homework_analysis.html");
					url = "file:///android_asset/answer/homework_analysis.html";
					acceptServerUrl = false;
				}
				if (acceptServerUrl) {
					wv.loadUrl(url, mRequestHeaders);
				} else {
					wv.loadUrl(url);
				}
			}
		}

		/**
		 * Sends timuSelect with the index as given, so -1 reaches the page as a clear request.
		 */
		private void highlightQuestionInWebView(int position, int qid) {
			final ViewHolder vh = viewHolder(position);
			if (vh != null && !vh.isEmpty()) {
				final WebView wv = vh.vState12WebView;
				if (wv == null) return;
				wv.evaluateJavascript("javascript:timuSelect("+ qid +")", jsValCallback);
			}
		}

		private Map<String, String> mRequestHeaders;

		/**
		 * 记录当前是否处于选中题目的状态；取消选中时，只有之前有选中才通知WebView
		 *
		 * @param index 当前选中的题目下标
		 */
		public void highlightQuestion(int index) {
			int currentPosition = mVpAnswer.getCurrentItem();
			JiexiImg jiexiImg = getTargetPositionJiexiImg(currentPosition);
			if (jiexiImg == null) return;

			// Index -1 after a highlight sends one timuSelect(-1); a second -1 returns early,
			// because the flag is already false.
			if (index >= 0) {
				mCurrentIsHighlightQuestion = true;
			} else {
				if (!mCurrentIsHighlightQuestion) {
					return;
				} else {
					mCurrentIsHighlightQuestion = false;
				}
			}
			highlightQuestionInWebView(currentPosition, index);
		}


        /**
         * 获取接口数据
         */
        private void fetchJiexiDetail(int position) {
            // Success shows the page and then runs onPageChanged for it; failure after every retry
            // shows the error layout.
            fetchJiexiDetail(0, position, "", new OnRequestListener<JiexiImg>() {
                @Override
                public void onSuccess(JiexiImg jiexiImg) {
                    initJiexi(position, jiexiImg);

                    onPageChanged(position);
                }

                @Override
                public void onFailure(String err) {
                    showErrorLayout(position, err);
                }
            });
        }


        /**
         * 获取接口数据
         */
        private void fetchJiexiDetail(final int tryTime, final int position, final String errMsg, final OnRequestListener<JiexiImg> listener) {
            // tryTime starts at 0 and each failure recurses with tryTime + 1, so two attempts are
            // made; for example, fail at 0, fail at 1, then tryTime 2 reports "请求失败:" plus the
            // last error.
            final JiexiPage jiexiPage = indexPage(position);
            if (jiexiPage == null) {
                if (listener != null) {
                    listener.onFailure("解析页码错误!");
                }
                return;
            }

            //超过次数
            if (tryTime >= 2) {
                if (listener != null) {
                    listener.onFailure("请求失败:" + errMsg);
                }
                return;
            }

            final int page = jiexiPage.page;
            final String pageK = jiexiPage.k;

            ViewHolder viewHolder = viewHolder(position);
            if (viewHolder != null) {
                viewHolder.vError.setVisibility(View.GONE);
                // homeworkPhotoExist returns true for any page, so loading is shown while the
                // request runs.
                if (homeworkPhotoExist(page)) {
                    viewHolder.vLoading.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.vLoading.setVisibility(View.GONE);
                }
            }

            HomeworkRecordHelper
                    .getInstance()
                    .fetchJiexiImg(mBookId, mBookId2, mTypeId, page, pageK, new OnRequestListener<JiexiImg>() {
                        @Override
                        public void onSuccess(JiexiImg jiexiImg) {
                            // Stored by page number before processLocalShare and the listener run,
                            // so the listener sees the cached entry.
                            mJiexiImgs.put(page, jiexiImg);
                            processLocalShare(page, jiexiImg);

                            if (listener != null) {
                                listener.onSuccess(jiexiImg);
                            }
                        }

                        @Override
                        public void onFailure(String err) {
                            Logger.d("请求[" + tryTime + "]失败，准备重试");
                            fetchJiexiDetail(tryTime + 1, position, err, listener);
                        }
                    });
        }



        /**
         * Acts only on a holder that still has its views; the error text is not shown.
         */
        private void showErrorLayout(int position, String err) {
            ViewHolder viewHolder = viewHolder(position);
            if (viewHolder != null && !viewHolder.isEmpty()) {
                viewHolder.vError.setVisibility(View.VISIBLE);
                viewHolder.vLoading.setVisibility(View.GONE);
            }
        }



        /**
         * 拍摄照片后刷新当前页
         */
        private void onHomeworkPhotoTakenInner(String path) {
            // After a photo is taken, the cached image for the current page is re-initialised,
            // which picks up the saved photo when isRetakePhoto is set; without a cached image the
            // page is fetched again.
            final int position = mVpAnswer.getCurrentItem();
            JiexiPage jiexiPage = indexPage(position);
            JiexiImg jiexiImg = mJiexiImgs.get(jiexiPage.page);
            if (jiexiImg != null) {
                initJiexi(position, jiexiImg);
            } else {
                // 获取接口
                fetchJiexiDetail(position);
            }
        }


        /**
         * True only when the current page's image is cached and show_check is above 0.
         */
        private boolean needShowCameraBtn(int position) {
            boolean needShowCameraBtn = false;
            JiexiPage jiexiPage = indexPage(position);
            if (jiexiPage != null) {
                JiexiImg jiexiImg = mJiexiImgs.get(jiexiPage.page);
                if (jiexiImg != null && jiexiImg.show_check > 0) {
                    needShowCameraBtn = true;
                }
            }
            return needShowCameraBtn;
        }



        /**
         * Applies the margin to the floating button of every live page, so pages next to the
         * current one match it.
         */
        private void onPigaiBtnLocationChanged(int marginRight) {
            Logger.d("Adapter.onPigaiBtnLocationChanged:" + marginRight + ",viewHolder.size=" + mViewHolders.size());

            for (int i = 0, count = mViewHolders.size(); i < count; i++) {
                ViewHolder viewHolder = mViewHolders.valueAt(i);

                if (viewHolder == null || viewHolder.vState12IvPigai == null) {
                    continue;
                }

                Logger.d("ViewUtils.marginRight:" + marginRight);
                ViewUtils.INSTANCE.marginRight(viewHolder.vState12IvPigai, marginRight);

            }
        }



        /**
         * Inflates the page, registers its ViewHolder under the position, wires the upload, retake
         * and reload buttons, then shows the section chosen by the page's state; a state outside
         * -1 to 3 leaves the layout's default visibility.
         */
        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            Logger.d("AnswerPagerAdapter.instantiateItem position:" + position);

            View view = LayoutInflater.from(container.getContext()).inflate(R.layout.item_vp_homework_record4, null);
            //state-
            View vError = view.findViewById(R.id.item_vp_homework_record3_fl_error);
            View vErrorIvReload = view.findViewById(R.id.homework_record3_empty_tv_reload);
            View vLoading = view.findViewById(R.id.homework_record3_v_loading);
            //state0
            View vState0 = view.findViewById(R.id.item_vp_homework_record4_v_state0);
            LottieAnimationView vState0IvUpload = (LottieAnimationView) view.findViewById(R.id.item_vp_homework_record4_v_state0_iv_upload);
            //state12
            View vState12 = view.findViewById(R.id.item_vp_homework_record4_v_state12);
            WebView wvState12Main = (WebView) view.findViewById(R.id.item_vp_homework_record4_v_state12_webview);
            ImageView ivState12Pigai = (ImageView) view.findViewById(R.id.item_vp_homework_record4_v_state12_iv_pigai);

            //state1
            View vState1 = view.findViewById(R.id.item_vp_homework_record4_v_state1);
            TextView tvState1Upload = (TextView) view.findViewById(R.id.item_vp_homework_record4_v_state1_tv_upload);
            //state3
            View vState3 = view.findViewById(R.id.item_vp_homework_record4_v_state3);
            ImageView ivState3Upload = (ImageView) view.findViewById(R.id.item_vp_homework_record4_v_state3_iv_upload);
            ProgressBar pbState3Process = (ProgressBar) view.findViewById(R.id.item_vp_homework_record4_v_state3_pb_process);

            ViewHolder viewHolder = new ViewHolder(vError, vErrorIvReload, vLoading);
            viewHolder.initState0(vState0, vState0IvUpload);
            viewHolder.initState12(vState12, wvState12Main, ivState12Pigai);
            viewHolder.initState1(vState1, tvState1Upload);
            viewHolder.initState3(vState3, ivState3Upload, pbState3Process);
            mViewHolders.put(position, viewHolder);

            // Hidden at first; showGuide uses this button's window position to align the guide.
            ivState3Upload.setVisibility(View.INVISIBLE);
            ivState3Upload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (FastClickCheckerProxy.check(view)) {
                        return;
                    }
                    //点击重传
                    uploadHomework(false);
                }
            });
            vState0IvUpload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (FastClickCheckerProxy.check(view)) {
                        return;
                    }
                    //点击重传
                    uploadHomework(false);
                }
            });


            //点击辅导按钮
            ivState12Pigai.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (FastClickCheckerProxy.check(view)) {
                        return;
                    }

                    onPigaiBtnClicked();

                    // Runs onPigaiBtnClicked first; show_check 2 uploads again, and show_check 1
                    // or a missing image starts a new photo.
                    JiexiPage jiexiPage = indexPage(position);
                    JiexiImg jiexiImg = mJiexiImgs.get(jiexiPage.page);
                    if (jiexiImg != null) {
                        if (jiexiImg.show_check == 2) {
                            //点击重传

                            uploadHomework(false);
                        } else if (jiexiImg.show_check == 1) {
                            //点击重新拍摄
                            isRetakePhoto = true;
                            takeHomeworkPhoto();
                        }
                    } else {
                        //点击重新拍摄
                        isRetakePhoto = true;
                        takeHomeworkPhoto();
                    }
                }
            });

            //点击重新加载页面
            vErrorIvReload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (FastClickCheckerProxy.check(view)) {
                        return;
                    }

                    fetchJiexiDetail(position);
                }
            });

            JiexiPage jiexiPage = indexPage(position);

            // Unlike the other buttons, this one has no fast-click check and passes true to
            // uploadHomework.
            tvState1Upload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //点击上传
                    uploadHomework(true);
                }
            });



            // jiexiPage is dereferenced here without a null check, so the position must map to a
            // page.
            JiexiImg jiexiImg = mJiexiImgs.get(jiexiPage.page);
            switch (jiexiPage.state) {
                case -1:
                // States -1 and 0 show only the upload prompt, with no loading.
                case 0: {
                    vLoading.setVisibility(View.GONE);

                    vState0.setVisibility(View.VISIBLE);
                    vState12.setVisibility(View.INVISIBLE);
                    vState1.setVisibility(View.INVISIBLE);
                    vState3.setVisibility(View.INVISIBLE);
                    break;
                }
                // State 1 shows the WebView section with the upload bar over it, then initialises
                // from cache or fetches.
                case 1: {
                    vLoading.setVisibility(View.VISIBLE);

                    vState0.setVisibility(View.INVISIBLE);
                    vState12.setVisibility(View.VISIBLE);
                    vState1.setVisibility(View.VISIBLE);
                    vState3.setVisibility(View.INVISIBLE);


                    if (jiexiImg != null) {
                        initJiexi(position, jiexiImg);
                    } else {
                        fetchJiexiDetail(position);
                    }
                    break;
                }
                // State 2 hides the floating button at first, restores the button's state, and
                // places it at currentMarginRight to match other pages.
                case 2: {
                    vLoading.setVisibility(View.VISIBLE);

                    vState0.setVisibility(View.INVISIBLE);
                    vState12.setVisibility(View.VISIBLE);
                    vState1.setVisibility(View.INVISIBLE);
                    vState3.setVisibility(View.INVISIBLE);

                    ivState12Pigai.setVisibility(View.INVISIBLE);
                    if (jiexiImg != null) {
                        initJiexi(position, jiexiImg);
                    } else {
                        fetchJiexiDetail(position);
                    }

                    //1.滑动恢复按钮状态
                    initialHide();
                    //2.改变按钮位置
                    ViewUtils.INSTANCE.marginRight(ivState12Pigai, currentMarginRight);
                    break;
                }
                // State 3 shows only the progress section and starts the countdown for this page.
                case 3: {
                    vLoading.setVisibility(View.GONE);

                    vState0.setVisibility(View.INVISIBLE);
                    vState12.setVisibility(View.INVISIBLE);
                    vState1.setVisibility(View.INVISIBLE);
                    vState3.setVisibility(View.VISIBLE);

                    pbState3Process.setVisibility(View.VISIBLE);

                    //state=3时，读取进度
                    checkPigaiStateV2(position);
                    break;
                }
            }

            //显示工具栏【相机按钮】
            checkForShowToolbarBtn();

            container.addView(view);
            return view;
        }



        /**
         * 批改中的计时工具-<com.taltetia.common.help.RemainTimeHelper>
         */
        private void checkPigaiStateV2(final int position) {
            // loadTime gives the total seconds and an end time in epoch seconds. For example, 30
            // and now+12 give max 30, progress 18 and a 12-second timer; nothing saved gives 20
            // and now+1; an end already past gives progress max-1 and a 0-second timer that checks
            // at once.
            final JiexiPage jiexiPage = indexPage(position);
            if (jiexiPage != null) {
                ViewHolder holder = viewHolder(position);
                if (holder == null) {
                    return;
                }

                kotlin.Pair<Integer, Long> pair = RemainTimeHelper.INSTANCE.loadTime(mBookId, mBookId2, mTypeId, jiexiPage.page);

                int currentProgress = pair.getFirst();
                long currentEndTimeShort = pair.getSecond();
                long currentTimeShort = System.currentTimeMillis() / 1000;

                if (currentProgress == 0) {
                    currentProgress = 20;
                    currentEndTimeShort = currentTimeShort + 1;
                }
                //最大进度
                holder.vState3PbProcess.setMax(currentProgress);

                long remainTimeShort = currentEndTimeShort - currentTimeShort;

                //处理0、负数的情况
                if (remainTimeShort < 0) {
                    remainTimeShort = 0;
                }

                //当前进度
                holder.vState3PbProcess.setProgress(remainTimeShort == 0
                        ? currentProgress - 1
                        : currentProgress - (int) remainTimeShort);

                RemainTimer appRemainTimer = new RemainTimer((int) remainTimeShort);
                //进入倒计时
                appRemainTimer.init(mBookId,
                        mBookId2,
                        mTypeId,
                        jiexiPage.page,
                        jiexiPage.k,
                        holder.vState3PbProcess);

                // The timer is stored in the holder so clean() cancels it when the page is
                // destroyed.
                holder.initState3Timer(appRemainTimer);
                appRemainTimer.start();
            }
        }


        /**
         * 批改状态变化
         */
        private void onPigaiStateChanged(int page) {
            // Finds the position of the page number, sets its state to 2 and drops its cached
            // image; only if that page is current does notifyDataSetChanged rebuild it with fresh
            // data.
            if (mAnswerPagerAdapter == null || mRealJiexiPages == null) {
                return;
            }

            JiexiPage jiexiPage = null;
            int position = -1;
            for (int i = 0; i < mRealJiexiPages.size(); i++) {
                JiexiPage item = mRealJiexiPages.get(i);
                if (item.page == page) {
                    jiexiPage = item;
                    position = i;
                    break;
                }
            }
            if (jiexiPage != null) {
                jiexiPage.state = 2;
            }


            //清除之前的imgs缓存
            if (mJiexiImgs != null) {
                mJiexiImgs.remove(page);
            }
            //更新当前视图
            boolean needToRefresh = mVpAnswer.getCurrentItem() == position;
            if (needToRefresh) {
                if (mAnswerPagerAdapter != null) {
                    mAnswerPagerAdapter.notifyDataSetChanged();
                }
            }
        }


        /**
         * Cleans every live holder, which stops their animations and timers; errors are swallowed
         * so teardown always completes.
         */
        public void destroy() {
            try {
                for (int i = 0, count = mViewHolders.size(); i < count; i++) {
                    ViewHolder viewHolder = mViewHolders.valueAt(i);
                    if (viewHolder != null) {
                        viewHolder.clean();
                    }
                }
            } catch (Throwable e) {
            }
        }


        /**
         * Cleans the holder before removing the bridge, callback and holder entries, so a running
         * timer stops with its page.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            ViewHolder viewHolder = viewHolder(position);
            if (viewHolder != null) {
                viewHolder.clean();
            }

            JSTools jsTools = mJsTools.get(position);
            if (jsTools != null) {
                mWebViewFeedbacks.remove(jsTools);
            }

            mJsTools.remove(position);
            mViewHolders.remove(position);
            container.removeView((View) object);
        }


        private boolean homeworkPhotoExist(int page) {
            return true;
        }


        private boolean homeworkPhotoExist2(int position) {
            return true;
        }


        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
	}


	/**
	 * Bridge exposed as "android" to the answer-page WebViews; each method is called on WebView's
	 * background thread and posts its work to mHandler.
	 */
	private class JSTools {

		@android.webkit.JavascriptInterface
		public void fetchJiexiInfo() {
			Logger.d("HomeworkRecord4Activity.JSTools.fetchJiexiInfo");
			if (mHandler != null) {
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						// Runs the data-push Runnable registered for this exact bridge instance;
						// after destroyItem the entry is gone and the call does nothing.
						if (Checker.assertActivityDestroyed(HomeworkRecord4Activity.this)) return;
						Logger.d("HomeworkRecord4Activity.JSTools.fetchJiexiInfo inner");
						if (mAnswerPagerAdapter != null) {
							Runnable R = mAnswerPagerAdapter.mWebViewFeedbacks.get(JSTools.this);
							mAnswerPagerAdapter.mJsTools.indexOfValue(JSTools.this);
							if (R != null) {
								Logger.d("HomeworkRecord4Activity.JSTools.fetchJiexiInfo callback NOT NULL,exec");
								R.run();
							}
						}
					}
				});
			}
		}

		@JavascriptInterface
		public void log(final String msg) {
			if (mHandler != null) {
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						showMessage(msg);
					}
				});
			}
		}

		@android.webkit.JavascriptInterface
		public void showToast(final String msg) {
			if (mHandler != null) {
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						showToastOuter(msg);
					}
				});
			}
		}

		@android.webkit.JavascriptInterface
		public void cameraToggle(final String type) {
			if (mHandler != null) {
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						// Skipped once the activity is destroyed, because the toolbar button may
						// no longer exist.
						if (Checker.assertActivityDestroyed(HomeworkRecord4Activity.this)) return;
						checkForHideCameraBtn(type);
					}
				});
			}
		}

		@android.webkit.JavascriptInterface
		public void feedback(final String timuId) {
			Logger.d("feedback:" + timuId);
			if (mHandler != null) {
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						if (Checker.assertActivityDestroyed(HomeworkRecord4Activity.this)) return;
						// Repeat taps for the same question are dropped by keying the click check
						// on the id's hash; the id is stored before the AI feedback options load.
						if (timuId != null && FastClickCheckerProxy.check(timuId.hashCode())) {
							return;
						}
						//保存当前的AI题目反馈timuId
						currentAIFeedbackTimuId = timuId;
						fetchAIFeedbackItems();
					}
				});
			}
		}

		@android.webkit.JavascriptInterface
		public void goodFeedback(final String timuId, final String uid) {
			if (mHandler != null) {
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						// Same per-question tap throttle as feedback, then the helpful mark is
						// sent with the page's uid.
						if (timuId != null && FastClickCheckerProxy.check(timuId.hashCode())) {
							return;
						}
						jsGoodFeedback(timuId, uid);
					}
				});
			}
		}

		@android.webkit.JavascriptInterface
		public void popDetail(final String timuId) {
			Logger.d("popDetail:" + timuId);
			if (mHandler != null) {
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						// Throttled per question id before moving on to that question's analysis.
						if (timuId != null && FastClickCheckerProxy.check(timuId.hashCode())) {
							return;
						}
						pendingToJiexiPage(timuId);
					}
				});
			}
		}
	}


	/**
	 * Bridge exposed as "android" to the analysis WebViews; like JSTools, it moves every call onto
	 * mHandler before touching activity state.
	 */
	private class JSToolsV2 {
		@android.webkit.JavascriptInterface
		public void toast(final String msg) {
			// Messages from the page are logged only in dev builds and dropped otherwise.
			if (!AppInfoProvider.getInstance().devVersion()) {
				return;
			}
			if (mHandler != null) {
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						HomeworkRecord4Activity.this.log(msg);
					}
				});
			}
		}

		@android.webkit.JavascriptInterface
		public void playVideo() {
			if (mHandler != null) {
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						playJiexiVideo();
					}
				});
			}
		}

		@android.webkit.JavascriptInterface
		public void log(final String log) {
			Logger.d("JSTools", "log:" + log);
			if (mHandler != null) {
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						HomeworkRecord4Activity.this.log(log);
					}
				});
			}
		}

		@android.webkit.JavascriptInterface
		public void pay() {
			Logger.d("JSTool.pay()");
			// FastClickChecker runs on the bridge thread, before posting, so throttled taps never
			// reach the main thread.
			if (FastClickChecker.check() || mHandler == null) {
				return;
			}
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					HomeworkRecord4Activity.this.pay();
				}
			});
		}

		@android.webkit.JavascriptInterface
		public void useHelp() {
			Logger.d("JSTool.useHelp()");
			if (FastClickChecker.check() || mHandler == null) {
				return;
			}
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					// Starts the single-video purchase for the analysis pager's current question.
					payForJiexiVideo();
				}
			});
		}

		/**
		 * 页面请求解析数据时，通知详情页适配器中对应的监听
		 */
		@android.webkit.JavascriptInterface
		public void fetchJiexiInfo() {
			if (mHandler == null) {
				return;
			}
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					if (Checker.assertActivityDestroyed(HomeworkRecord4Activity.this)) return;
					if (mJiexiDetailAdapter != null) {
						// Finds the load callback of the page that made the call; onSuccess starts
						// fetchJiexiDetailInfo, and its result reaches initJiexiDetail.
						OnRequestListener<Object> success = mJiexiDetailAdapter.mWebViewFeedbacks.get(JSToolsV2.this);
						if (success != null) {
							success.onSuccess(null);
						}
					}
				}
			});
		}

		@android.webkit.JavascriptInterface
		public void feedback(final String tag) {
			Logger.d("JSTools", "feedback[background thread]");
			if (mHandler == null) {
				return;
			}
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					Logger.d("JSTools", "feedback[ui thread]");
					// Passes the tag to the activity's feedback(), which accepts only "helpful"
					// and "useless".
					HomeworkRecord4Activity.this.feedback(tag);
				}
			});
		}

		@android.webkit.JavascriptInterface
		public void feedbackHelpful(final String uid) {
			if (mHandler == null) {
				return;
			}
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					Logger.d("JSTools", "feedbackHelpful[ui thread],uid=" + uid);
					// An empty uid makes feedbackHelpful fall back to the cached detail info.
					HomeworkRecord4Activity.this.feedbackHelpful(uid);
				}
			});
		}

		@android.webkit.JavascriptInterface
		public void contact() {
			Logger.d("JSTools", "contact[background thread]");
			if (mHandler == null) {
				return;
			}
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					Logger.d("JSTools", "contact[ui thread]");
					// Runs contact() on the main thread, where mIsContacting guards against
					// duplicate requests.
					HomeworkRecord4Activity.this.contact();
				}
			});
		}
	}
}
