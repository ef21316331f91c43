package com.fenledex.jj.act;
import android.animation.ValueAnimator;
import android.app.ProgressDialog;
import android.content.ClipboardManager;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.Pair;
import android.view.OrientationEventListener;
import android.view.View;
import android.webkit.ValueCallback;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.fenledex.jj.R;
import com.fenledex.jj.ad.inner.AbstractADView;
import com.fenledex.jj.adapter.ChapterAdapter2;
import com.fenledex.jj.adapter.FeedbackItemAdapter;
import com.fenledex.jj.adapter.PageGuideAdapter;
import com.fenledex.jj.answer.ui.JiexiAnswerDetailDialogFragment;
import com.fenledex.jj.base.BaseActivityAdapter;
import com.fenledex.jj.bean.AnswerBean2;
import com.fenledex.jj.bean.WeixinInfo;
import com.fenledex.jj.bean.answer.AnswerInfo2;
import com.fenledex.jj.bean.answer.BuyInfo;
import com.fenledex.jj.bean.answer.Chapter;
import com.fenledex.jj.bean.answer.QQunInfo;
import com.fenledex.jj.bean.answer.TagChapter;
import com.fenledex.jj.bean.bookdetail.BookInfo;
import com.fenledex.jj.bean.bookdetail.ReadingRecord;
import com.fenledex.jj.dialog.InvestFriendDialog;
import com.fenledex.jj.model.UploadedAnsewerModel;
import com.fenledex.jj.newwidget.DragViewGroup;
import com.fenledex.jj.newwidget.VerticalViewPager;
import com.fenledex.jj.presener.IAnswerDetailAct2Presenter;
import com.fenledex.jj.remedial.widget.RatingStar;
import com.fenledex.jj.view.IAnswerDetailAct2;
import com.fenledex.jj.widget.MyViewPager;
import com.taltetia.common.test.ShowQrImageDialog;
import com.taltetia.common.user.ui.PayFragmentDialog;
import com.taltetia.common.user.ui.PurchaseVipFragmentDialog;
import com.taltetia.kt.ErrorAndEmptyLayout;
import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

public class AnswerDetail2Activity extends BaseActivityAdapter implements IAnswerDetailAct2{

    /**
     * These are the reasons for asking the user to log in. Values 1 to 5 must stay distinct, since
     * a single int carries the reason.
     */
    public static final int LOGIN_FOR_COLLECTION_DIALOG = 1;
    public static final int LOGIN_FOR_LOCKER = 2;
    public static final int LOGIN_FOR_COLLECTION_BUTTON = 3;
    public static final int LOGIN_FOR_PURCHASE_ANSWER = 4;
    public static final int LOGIN_FOR_BROWER_ANSWER = 5;

    /**
     * This flag is static, so every instance of this activity shares it, and it outlives a
     * recreated activity. It resets only when the process restarts.
     */
    private static boolean sAdController;
    @BindView(R.id.answer_detail2_operatorLayer)
    RelativeLayout mRlOperatorLayer;
    @BindView(R.id.answer_detail2_drawerLayout)
    DrawerLayout mDrawer;
    @BindView(R.id.answer_detail2_toolbar)
    View mToolbar;
    @BindView(R.id.img_answer_detail_toolbar_iv_mark)
    ImageView mIvMarkAnswer;
    @BindView(R.id.answer_detail2_toolbar_iv_back)
    View mVBack;
    @BindView(R.id.answer_detail2_toolbar_iv_parent_lock)
    ImageView mIvParentLock;
    @BindView(R.id.img_answer_detail_toolbar_iv_collect)
    ImageView mIvCollect;
    @BindView(R.id.answer_detail2_toolbar_iv_share)
    ImageView mIvShare;
    @BindView(R.id.answer_detail2_toolbar_tv_feedback)
    TextView mTvFeedback;
    @BindView(R.id.answer_detail2_toolbar_iv_feedback)
    ImageView mIvFeedback;
    @BindView(R.id.answer_detail2_toolbar_v_feedback)
    View mVFeedback;
    @BindView(R.id.img_answer_detail_toolbar_iv_rotate)
    ImageView mIvRotate;
    @BindView(R.id.answer2_eael)
    ErrorAndEmptyLayout mEael;
    @BindView(R.id.answer_detail2_layer)
    View mLayer;
    @BindView(R.id.answer_detail2_guide)
    RelativeLayout mRlGuideRoot;

    /*
     * 课本知识点
     */
    @BindView(R.id.answer_detail2_rv_special_chapter)
    RecyclerView mRvTagChapters;

    /**
     * 答案
     */
    @BindView(R.id.answer_detail2_answer_vpager)
    MyViewPager mVpAnswer;
    @BindView(R.id.answer_detail2_answer_ll_answer_pic_root)
    View mVAnswerPicRoot;

    @BindView(R.id.answer_detail2_answer_ll_answer_jiexi_root)
    View mVAnswerJiexiRoot;
    @BindView(R.id.answer_detail2_answer_jiexi_vpager)
    MyViewPager mJiexiAnswerViewPager;
    @BindView(R.id.answer_detail2_answer_jiexi_page_indictor)
    MagicIndicator mJiexiAnswerPageIndicator;
    @BindView(R.id.answer_detail2_answer_jiexi_toolbar)
    View mJiexiToolbar;
    @BindView(R.id.answer_detail2_answer_jiexi_toolbar_iv_back)
    View mJiexiToolbarBack;

    @BindView(R.id.answer_detail2_answer_ll_answer_text_root)
    View mVAnswerTextRoot;
    @BindView(R.id.answer_detail2_answer_text_vpager)
    MyViewPager mTextAnswerViewPager;
    @BindView(R.id.answer_detail2_answer_text_page_indictor)
    MagicIndicator mTextAnswerPageIndicator;
    @BindView(R.id.answer_detail2_answer_text_toolbar)
    View mTextToolbar;
    @BindView(R.id.answer_detail2_answer_text_toolbar_iv_back)
    View mTextToolbarBack;

    PageGuideAdapter mPageGuideAdapter;
    @BindView(R.id.dialog_answer2_page_guide_rl_root)
    CardView mRlPageGuide;
    @BindView(R.id.dialog_answer2_page_guide_rv)
    RecyclerView mRvPages;
    /**
     * 功能区
     */
    @BindView(R.id.answer_detail2_ad_close)
    TextView mTvAdClose;
    @BindView(R.id.answer_detail2_func)
    LinearLayout mLlPostHomework;
    @BindView(R.id.answer2_iv_vip) ImageView mIv2Vip;
    @BindView(R.id.answer2_dvg_vip) LinearLayout mDvgVip;
    @BindView(R.id.answer_detail2_ll_analysisi)
    LinearLayout mIvJiexiInfo;

    /*
     * 翻页部分
     */
    //当前章节名称
    @BindView(R.id.answer_detail2_tv_chapter_name)
    TextView mTvChapterName;
    //当前章节index/总章节数
    @BindView(R.id.answer_detail2_tv_chapter_indicator)
    TextView mTvChapterIndex;
    //当前答案index
    @BindView(R.id.answer_select_number_tv)
    TextView mTvCurrentAnswerIndex;
    //答案总数
    @BindView(R.id.answer_number_tv)
    TextView mTvAnswerCount;
    @BindView(R.id.answer_detail2_guide_iv)
    ImageView mIvGuide;
    //翻页指示器
    @BindView(R.id.answer_detail2_answer_page_indictor)
    MagicIndicator mPageIndictor;
    @BindView(R.id.answer_detail2_fab_switch)
    FloatingActionButton mFabSwitchAnswer;
    @BindView(R.id.answer_detail2_menu_ll_tiwen)
    LinearLayout mMenuQuiz;
    @BindView(R.id.answer_detail2_menu_ll_zuoyejiancha)
    LinearLayout mMenuCheckHomework;
    @BindView(R.id.answer_detail2_menu_ll_cuotiben)
    LinearLayout mMenuWrongQuestion;
    @BindView(R.id.answer_detail2_menu_ll_diandu)
    LinearLayout mMenuDiandu;
    @BindView(R.id.answer_detail2_menu_iv_xiazai)
    ImageView mIvDownload;

    @BindView(R.id.answer_detail2_tv_answer_is_good)
    View mTvAnswerIsGood;
    @BindView(R.id.answer_detail2_tv_answer_is_terrible)
    View mTvAnswerIsTerrible;
    @BindView(R.id.answer_detail2_menu_root)
    LinearLayout mMenuRoot;
    @BindView(R.id.answer_detail2_menu_placeHolder)
    View mMenuPlaceHolder;
    //课文列表
    @BindView(R.id.answer_detail2_rv_menu_chapters)
    RecyclerView mRvMenuChapters;
    @BindView(R.id.answer_detail2_menu_ll_jiazhangsuo)
    LinearLayout mMenuParentLock;

    @BindView(R.id.answer_detail2_ll_navigation_menu)
    LinearLayout mLlNavMenu;
    @BindView(R.id.answer_detail2_ll_menu)
    LinearLayout mLlMenu;

    /**
     * There is one value per answer display mode, and each has its own root view (mVAnswerPicRoot,
     * mVAnswerJiexiRoot, mVAnswerTextRoot) and its own init flag further down. Adding a mode means
     * adding both.
     */
    public enum Type{
        TYPE_ANSWER_PIC,
        TYPE_ANSWER_JIEXI,
        TYPE_ANSWER_TEXT,
    }

    IAnswerDetailAct2Presenter mPresenter;
    private AbstractADView mAbstractBannerAdView;
    private AbstractADView mPopupAdView;
    private AnswerPagerAdapter mAnswerAdapter;
    private VerticalAnswerPagerAdapter mVerticalAnswerPagerAdapter;
    private AnswerBean2 mAnswerBeanFromPreviousPage;
    private AnswerBean2.Newbook mNewBook;
    private AnswerInfo2 mFirstFetchedAnswerInfo;
    private boolean mAnswerFromAnother;
    private int mAnswerIndex;
    private List<String> mAnswerList;
    private PopupWindow mAnswerSwitchPopupWindow;
    private int mAnswerType;
    private String mAnswerType2;
    private int mBookId;
    private BookInfo mBookInfo;
    private String mBookName;
    private List<Chapter> mChapterList;
    private ChapterAdapter2 mMenuChapterAdapter;
    private List<TagChapter> mTagChapters;
    private int mCurrentPage;
    /**
     * The index is zero-based and starts on the first page.
     */
    int mCurrentPageIndex = 0;
    private int mHasContent;
    private int mPigaiId;
    private int mTypeid;
    private String mSearchKey;
    private String mShareBookType;
    private Drawable mShareDialogBackground;
    private View mFeedbackDialogView;
    private RatingStar mRatingStar;
    /**
     * mNewQQuns replaces this list and holds QQunInfo entries instead of plain strings.
     */
    @Deprecated
    private List<String> mQQuns;
    private UploadedAnsewerModel mUploadAnswerModel;
    private OrientationEventListener mOrientationEventListener;
    private ProgressDialog progressDialog;
    private ProgressDialog postProgressDialog;

    private TextView mTvAccount;
    private ClipboardManager mCm;
    private EditText mEtSettingParentLockRepeat;
    private EditText mEtSettingParentLock;
    private EditText mEt;
    private boolean mEnableDiandu = false;
    private boolean mEnableCuotiben = false;
    private boolean mEnableZuoyejiancha = false;
    private FrameLayout mAdView;
    private AlertDialog mFeedbackDialog;
    private EditText mEtProblem;
    private boolean mDownloading = false;
    private boolean mNetworkErrorNotice = false;
    private boolean mHasAnswer = false;
    private FeedbackItemAdapter feedbackItemAdapter;

    private List<QQunInfo> mNewQQuns;
    private AlertDialog mUpdateBookToNewVersionDialog;
    private View mUpdateBookToNewVersionContentView;
    private View mShareDialogContentView;
    private InvestFriendDialog mShareDialog;
    private View mProblemRoot;
    private boolean mHasAnalysis = false;
    private PurchaseVipFragmentDialog mPurchaseVipFragmentDialog;
    private ReadingRecord mAnswerRecord;
    private PayFragmentDialog mPayFragmentDialog;
    private JiexiAnswerDetailDialogFragment mJiexiAnswerDetailDialogFragment;
    private int mAdHeight = 0;
    private boolean mIsPayingUser = false;
    private int retry = 3;

    private int mAnswerContentHeight = 0;
    ValueAnimator mAnswerSwitcherAnim;

    String mOnlyId;
    int mLoginFor;
    private AlertDialog mEnterPasswordDialog;
    private EditText mEtPLPassword;
    private View mEnterPasswordContentView;
    private AlertDialog mSettingParentLockDialog;
    private View mVCommit;
    private AlertDialog mUnlockParentLockDialog;
    private View mUnlockParentLockContentView;
    private AlertDialog mLoadingDialog;
    private View mVPLPasswordCommit;
    private EditText mEtResetParentLock;
    private View mUnlockParentLockInputContentView;
    private View mVPLPassword;
    private WeixinInfo mWeixinInfo;

    TextView mTvPurchase;

    AlertDialog mShareBookDialog;

    boolean mNeedFinish = false;

    @BindView(R.id.answer_detail2_ll_mark_answer_container)
    LinearLayout mLlMarkAnswerContainer;
    @BindView(R.id.answer_detail2_ll_mark_answer)
    DragViewGroup mLlMarkAnswer;
    private AlertDialog mCollectDialog;
    private AlertDialog mUncollectDialog;
    @BindView(R.id.answer_detail2_tv_feedback)
    TextView mTvFeedback2;
    @BindView(R.id.answer2_v_horizontal_layout_vp) VerticalViewPager mVerticalViewPager;
    @BindView(R.id.answer_detail2_ll_feedback) LinearLayout mLlFeedback;
    @BindView(R.id.answer_detail2_tv_answer_is_good_des)
    TextView mAnswerIsGood;
    @BindView(R.id.answer_detail2_tv_answer_is_terrible_des)
    TextView mAnswerIsTerrible;

    private boolean inMarkingAnswer = false;
    @BindView(R.id.answer_detail2_bookpage_info_root)
    LinearLayout mLlBookPageInfoRoot;
    @BindView(R.id.answer_detail2_tv_answer_divider)
    View mTvAnswerDivider;
    private boolean mCollectHasInited = true;
    /**
     * -1 is never a valid position, so it marks that nothing has been selected yet. This also
     * makes the first real selection always differ from the last one.
     */
    private int mLastSelectedPos = -1;
    private boolean isFirstIn = false;
    private int mAdType = 0;
    private AlertDialog mCompletionDialog;
    private AlertDialog mBookLockedDialog;
    private View mFlBookLockedViewRoot;

    private CommonNavigator mCommonNavigator;
    private List<Integer> mShowingPages;
    private boolean mLockEnable = false;
    int mNeedShowPurchaseDialgIndex = 0;

    private int mToPosition;
    boolean mScrollToPosition = false;
    private int mDefaultAnalysisPage;
    /**
     * The no-argument constructor ties each handler to the looper of the thread that creates the
     * activity, which is the main thread, so posted tasks may touch views. Keeping two handlers
     * lets one queue be cleared with removeCallbacksAndMessages(null) without dropping the other's
     * tasks.
     */
    private Handler mHandler = new Handler();
    private Handler mMtjHandler = new Handler();
    private boolean mUpdateBookDialgHasShowed = false;
    private boolean mHasNewBookVersion = false;
    private boolean mHasCollected = false;
    private boolean mSkipCollection = false;
    private ImageView mIvBookLockedIcon;
    private int mLastPageIndex = 0;
    private boolean mFirstPageHasInited = false;

    private BuyInfo mBuyInfo;
    private ShowQrImageDialog mShowQrImageDialog;
    private boolean mIsVertical = false;
    private float[] clickPositions = new float[2];
    private boolean mClicked = false;
    int mUserWallet = -1;
    boolean onFetchingUserWallet = false;
    private boolean mStartingVoiceRecord = false;
    private int measuredWidth;
    private int measuredHeight;
    private boolean move;
    boolean mInPurchasing = false;
    private boolean mBannerAdTried = false;
    // 引导参数
    private boolean mPageGuideFirstVisible = true;
    private boolean mHasPosted = false;
    /**
     * As with mLastSelectedPos, -1 means no page yet, because page indexes start at 0.
     */
    private int mLookingPage = -1;
    private long mStartTime;
    /**
     * The list is created up front so entries can be added without a null check. android.util.Pair
     * is immutable, so an entry is replaced rather than edited.
     */
    private List<Pair<Integer, Long>> mTimeRecorder = new ArrayList<Pair<Integer, Long>>();
    private int mDownloadCount = 0;
    private boolean hasShowAnalysisGuide;
    private long mEnterTime;
    private long mStartTimeForLookingPage;
    private int need_purchase;
    private TextView mTvRewardVideo;

    AlertDialog mLoading;
    private boolean mShowUploadPage;

    @BindView(R.id.answer_detail2_adContainer)
    FrameLayout mAdContainer;
    private Drawable PageGuideContentViewBackground;
    private JiexiAnswerPagerAdapter mJiexiAnswerPagerAdapter;

    // 按传感器方向切换屏幕方向
    private Runnable changeOrientationTask = new Runnable() {
        @Override
        public void run() {
            changeOrientationInner(mSensorOrientation);
        }
    };
    private long stayStart = 0L;
    /**
     * The array holds six ids, so any index into it must stay within 0 to 5.
     */
    private String[] mAnswerADIds = {"YOUR_AD_PLACEMENT_ID_1", "YOUR_AD_PLACEMENT_ID_2", "YOUR_AD_PLACEMENT_ID_3",
            "YOUR_AD_PLACEMENT_ID_4", "YOUR_AD_PLACEMENT_ID_5", "YOUR_AD_PLACEMENT_ID_6"};
    private int mLastAdHeight = 0;
    private float mLastY = 0.0F;
    private boolean mMoved = false;
    private boolean mPendingShowToast = false;
    private int mOrientation = 0;
    private int mSensorOrientation = 0;
    private boolean mMirror = false;
    private boolean mVertical = true;
    private boolean mOrientationIsChanging = false;
    private long mResumeTime = 0L;
    private boolean mResumed = false;
    private boolean mPaused = false;
    /**
     * There is one flag per Type value, and all start false, so no answer layout counts as built
     * before it is first shown.
     */
    private boolean mPicAnswerLayoutInited = false;
    /**
     * -1 means no analysis page has been chosen yet.
     */
    private int mJiexiPageIndex = -1;
    private boolean mJiexiAnswerInited = false;
    private boolean mTextAnswerInited = false;

    /**
     * Picture answers are the mode in effect before any switch.
     */
    private Type mCurrentShowingType = Type.TYPE_ANSWER_PIC;
    ValueCallback<String> jsValCallback = new ValueCallback<String>() {
        @Override
        public void onReceiveValue(String o) {

        }
    };

}
