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

/**
 * @describe : 作业答案界面,包含了云批改相关的界面
 */
public class HomeworkRecord4Activity extends BaseActivityAdapter {

    // 检查登录的dialog
    private AlertDialog mNoticeDialog;

    @BindView(R.id.homework_record_fl_ad_container)
    FrameLayout mAdContainer;

    private static final String FILE_NAME = "file_record_jiexi_answer_list";
    private static final String FILE_NAME2 = "file2_record_jiexi_answer_list";


    // bookid的字符串形式
    private String mBookId2;
    //子书中要打开的默认页
    private int mDefaultPage = -1;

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
    private BottomSheetBehavior mBottomSheetBehavior;
    private String mCurrentFeedbackTimuId;
    private String mCurrentPurchasingTimuId;
    private int mDefaultSelectIndex;
    private long mEnterTime;
    private FeedbackFragmentDialog mFeedbackFragmentDialog;
    private List<FeedbackItemV2> mFeedbacks;
    private int mHide;
    private ValueAnimator mHideAnimator;
    private List<JiexiAnswer> mJiexiAnswers;
    private JiexiFeedbackFragmentDialog mJiexiFeedbackDialog;
    AlertDialog mLoading;
    private AlertDialog mLoadingDialog;
    private String mLocalKey;
    private int mLocalPage;
    private int mPage;
    private Pair<Bitmap, JiexiFeedback> mPendingPostFeedback;
    private AbstractADView mPopupAdView;
    private PurchaseAnalysisFragmentDialog mPurchaseAnalysisFragmentDialog;
    private PurchaseAnalysisVideoFragmentDialog mPurchaseAnalysisFragmentDialog2;
    private PurchaseJiexiDetail mPurchaseJiexiDetail;
    private PurchaseJiexiDetail mPurchaseJiexiDetail2;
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
     * A Handler built without a looper attaches to the thread that constructs the activity, which
     * is the main thread.
     */
    private Handler mHandler = new Handler();
    private int mPendingScrollPage = -1;
    private long mResumeTime = 0L;
    private ReadingRecord mReadingRecord = new ReadingRecord();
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
    private int currentMarginRight = 0;
    private boolean initailHide = false;
    private int mPrevPage = -1;
    private boolean mPrevShow = false;
    private int mCurrentQuestionPos = 0;
    private boolean mIsContacting = false;
    private int mContentHeight = 0;
    private boolean mFetchingJiexiDetail = false;
    private boolean mFetchingJiexiDetail2 = false;
    private boolean mPurchasingSingleJiexiVideo = false;
    private int mCost = 10;
    private boolean purchingByWechating = false;
    private boolean mPaied = false;

    // 广告容器高度变化时调整引导布局
    private ViewTreeObserver.OnGlobalLayoutListener listener = new ViewTreeObserver.OnGlobalLayoutListener() {
        // Holds the ad container height from the previous layout pass. It starts at 0, so the
        // first pass reports the whole height as growth.
        private int lastHeight = 0;

        @Override
        public void onGlobalLayout() {
            int measuredHeight = mAdContainer.getMeasuredHeight();
            // The old height is read into a local before the field is overwritten, so the
            // difference is taken against the previous pass.
            int lastHeight = this.lastHeight;
            if (measuredHeight != lastHeight) {
                this.lastHeight = measuredHeight;
                // Only real changes reach the guide layout, with the signed difference. For
                // example, an ad growing from 0 to 150 px passes +150, and collapsing from 150 to
                // 0 passes -150.
                adjustGuideLayout(measuredHeight - lastHeight);
            }
        }
    };
    private int originMarginTop = 0;

    @Override
    protected void initViewBinder() {
        // Each lookup uses the same id as the field's @BindView, so this manual binding and
        // annotation binding resolve to the same views.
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

    @Override
    protected void initView() {
        // Registration comes first so a ThirdLoginFinishedEvent posted while the page is still
        // setting up is not missed.
        EventBusHelper.register(this);
        initImmersionBar();
        initDatas();
        loadAd();
        // This runs before the login branch, so mDefaultPage is already read from the intent when
        // answers are requested.
        checkForDefaultPage();
        initViews();
        initAnswerDetailLayout();
        if (MyApp.hasLogin) {
            initWithLogin();
        } else {
            initWithUnlogin();
        }


        // The answer area is shown when either book id is present: a nonzero int id or a non-empty
        // string id.
        if ((mBookId != 0) || (mBookId2 != null && !mBookId2.isEmpty())) {
            showAnswer();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginSuccess(ThirdLoginFinishedEvent ev) {
        // The login notice is not closed by its own button, so it is dismissed here once login
        // finishes.
        DialogFactory.dismiss(mNoticeDialog);
        // 重新获取用户信息,先展示loading
        showLoading();
        UserManager.getInstance().getUser(new OnRequestListener<User>() {
            @Override
            public void onSuccess(User result) {
                // On success the answers are fetched again with the logged-in user. On failure
                // only the loading indicator is hidden.
                initWithLogin();
                initChild();
            }

            @Override
            public void onFailure(String error) {
                hideLoading();
                ToastUtil.toastCS("请求失败:" + error, false);
            }
        });
    }

    private void showUnloginDialog() {
        mNoticeDialog = DialogFactory.notice()
                .message("需要登陆才能在线批改作业")
                .rightButton("去登陆", new Runnable() {
                    @Override
                    public void run() {
                        // A true result means the tap came too soon after the previous one, and it
                        // is ignored.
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
                        // Cancelling leaves the page, because online checking cannot proceed
                        // without login.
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
        // -1 means no sub-book page was requested. Any value of 0 or more is treated as a page to
        // open.
        mDefaultPage = getIntent().getIntExtra("other_sub_book_page", -1);
        if (mDefaultPage >= 0) {
            ToastUtil.toastCSD("打开新子书页面", true);
        }
    }

    private void showAnswer() {
        mVAnswerRoot.setVisibility(View.VISIBLE);
        initToolbarActionBtnVisible();


    }


    /**
     * @describe 初始化沉浸式状态栏
     **/
    private void initImmersionBar() {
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
                // While the analysis layer is showing, back does not close the page.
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
                isRetakePhoto = true;
                takeHomeworkPhoto();
            }
        });

        // 初始化错误页面
        mVError.initError(new Function0<Boolean>() {
            @Override
            public Boolean invoke() {
                // Returning false keeps the error layout in place when there is no network.
                // Returning true means a new request has started.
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
        Intent intent;
        // Which feedback screen opens depends on whether the current page is a homework page.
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
        intent.putExtra("answer_feedback2_answer_type", 3);

        // 数据有效性验证
        if (ListUtils.isEmpty(mRealJiexiPages)
                || mCurrentPageIndex >= mRealJiexiPages.size()) {
            ToastUtil.toastCS("准备数据中,请耐心等待几秒后再试!", false);
            return;
        }

        // 获取当前页
        JiexiPage page = mRealJiexiPages.get(mCurrentPageIndex);
        intent.putExtra("answer_feedback2_page", page.page);

        // 非法情况验证
        if (mAnswerPagerAdapter == null) {
            ToastUtil.toastCS("准备数据中,请耐心等待几秒后再试!", false);
            return;
        }

        // The image is looked up by the page's own page number, not by the list index.
        JiexiImg jiexiImg = mAnswerPagerAdapter.getJiexiImg(page.page);
        if (jiexiImg == null) {
            ToastUtil.toastCS("准备数据中,请耐心等待几秒后再试!", false);
            return;
        }

        // HTML answers go through a separate feedback flow, and the intent built above is
        // discarded.
        if (jiexiImg.containsHtmlContent()) {
            toFeedbackPageWithWebViewAnswerV2();
            return;
        }

        intent.putExtra("answer_feedback2_answer_url", jiexiImg.img_answer);

        if (jiexiImg.timu != null && jiexiImg.timu.size() > 0) {
            // putParcelableArrayListExtra requires an ArrayList, so the timu list is wrapped in
            // one. An empty or null list adds no extra.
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
        // PixelCopy needs API 26. Older devices fall back to the drawing cache below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            final int width = view.getMeasuredWidth();
            final int height = view.getMeasuredHeight();
            // A view that has not been measured yet cannot be copied. In that case the failure is
            // reported with an empty message and no bitmap is created.
            if (width <= 0 || height <= 0) {
                // The listener is optional; every path checks it for null before calling it.
                if (null != listener) {
                    listener.onFailure("");
                }
                return;
            }
            // ARGB_4444 takes 2 bytes per pixel instead of 4. A 1080x1920 view therefore needs
            // about 4 MB rather than about 8 MB.
            final Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
            final Rect rect = new Rect();
            // The copy reads the window region the view covers on screen, so the view has to be
            // attached and visible.
            view.getGlobalVisibleRect(rect);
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
                // The cache is copied into a mutable bitmap before destroyDrawingCache, so the
                // result stays usable after the cache is released.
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
}
