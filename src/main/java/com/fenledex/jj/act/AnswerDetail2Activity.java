/*
 * Shows one book's answers in one of three layouts: picture pages in a horizontal or vertical
 * pager, jiexi pages with tappable question regions over a PhotoView, and text pages rendered in
 * WebViews. initView reads the intent extras, creates the presenter, wires the toolbar and menus,
 * then loads answers at once or after the app-lock password is entered. fetchAnswersV3 picks the
 * layout from the response style. Page state such as mCurrentPageIndex, mJiexiPageIndex and
 * mMirror is shared by the pagers, the indicators and orientation switching. SpUtil files keep
 * lock, purchase, marker and ad-timing data, and SharedPreferences track the daily statistics
 * posts.
 */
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
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import com.fenledex.jj.bean.Config;
import com.fenledex.jj.newutils.dialog.DialogFactory;
import com.fenledex.jj.provider.ConfigProvider;
import com.fenledex.jj.util.FastClickCheckerProxy;
import com.fenledex.jj.util.ScreenUtil;
import com.fenledex.jj.util.ToastUtil;
import com.taltetia.kt.utils.ScreenUtilsKt;
import com.taltetia.kt.utils.ViewUtils;
import android.content.Intent;
import android.text.TextUtils;
import com.fenledex.jj.ad.factory.AdFactoryManager;
import com.fenledex.jj.ad.inner.AdListenerAdapter;
import com.fenledex.jj.app.MyApp;
import com.fenledex.jj.bean.answer.AnswerMtjInfo;
import com.fenledex.jj.presener.AnswerDetailAct2Presenter;
import com.fenledex.jj.provider.ReadingRecorder;
import com.fenledex.jj.remedial.util.EventBusHelper;
import com.fenledex.jj.util.HandlerUtils;
import com.fenledex.jj.util.Logger;
import com.fenledex.jj.util.NetUtil;
import com.fenledex.jj.util.SpUtil;
import com.taltetia.common.parent.utils.UserManager;
import java.util.Map;
import org.greenrobot.eventbus.EventBus;
import android.content.Context;
import android.graphics.Color;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.fenledex.jj.ad.BaiduEventPoster;
import com.fenledex.jj.ad.inner.toutiao.ToutiaoRewardVideoAD;
import com.fenledex.jj.ad.inner.toutiao.ToutiaoSpecialADListener;
import com.fenledex.jj.adapter.AnswerTagChapterAdapter;
import com.fenledex.jj.base.CommonSubscriber;
import com.fenledex.jj.event.ToutiaoAdLoadSuccessEvent;
import com.fenledex.jj.helper.httphelper.http.HttpManagerNew;
import com.fenledex.jj.interf.OnItemClickListener;
import com.fenledex.jj.util.Checker;
import com.fenledex.jj.view.CirclePagerTitleView;
import com.taltetia.common.base.event.RefreshVipInfoEvent;
import com.taltetia.common.base.event.VipInfoValidatedEvent;
import com.taltetia.common.base.event.WxPaySuccessEvent;
import com.taltetia.common.homework.ev.AutoCollectedEvent;
import com.taltetia.common.homework.utils.BookAccessManager;
import com.taltetia.common.other.AppLockManager;
import com.taltetia.common.user.bean.VipInfo;
import com.taltetia.common.user.bean.VipPlan;
import com.taltetia.common.user.ui.VipCenterActivity;
import com.taltetia.common.user.utils.VipHelper;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import java.util.HashMap;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import android.net.Uri;
import com.fenledex.jj.ad.HotPopLoader;
import com.fenledex.jj.helper.httphelper.entity.wallet.WalletResult;
import com.fenledex.jj.interf.OnRequestListener;
import com.fenledex.jj.newutils.FeedbackInfoProvider;
import com.fenledex.jj.newutils.TencentUtils;
import com.fenledex.jj.util.Rom;
import com.fenledex.jj.util.ShareUtils;
import com.taltetia.common.base.utils.Subscriber;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import com.fenledex.jj.bean.analysis.AreaInfo;
import com.fenledex.jj.dict_en.util.ListUtils;
import com.fenledex.jj.newutils.ExceptionUtil;
import com.taltetia.common.answerfeedback.ev.SnapEvent;
import com.taltetia.common.answerfeedback.ui.AnswerFeedbackActivity;
import com.taltetia.common.answerfeedback.ui.AnswerFeedbackListActivity;
import com.taltetia.common.answerfeedback.utils.FeedbackPhotoManager;
import android.content.DialogInterface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import com.bumptech.glide.Glide;
import com.fenledex.jj.event.ParentLockStatusChangedEvent;
import com.fenledex.jj.provider.OnlyBookCollectionProvider;
import com.fenledex.jj.util.DateUtil;
import java.util.Date;
import androidx.viewpager.widget.ViewPager;
import com.gyf.immersionbar.ImmersionBar;
import com.fenledex.jj.bean.onlybook.OnlyBook;
import com.fenledex.jj.event.CollectChangedEvent;
import com.fenledex.jj.event.ThirdLoginFinishedEvent;
import android.content.SharedPreferences;
import com.fenledex.jj.bean.UploadedAnswerBean;
import com.fenledex.jj.bean.answer.FeedbackItem;
import com.fenledex.jj.dialog.ShareDialog;
import com.fenledex.jj.helper.httphelper.entity.NewApiBaseEntity;
import com.fenledex.jj.newutils.AppInfoProvider;
import com.taltetia.common.test.InnerUsageHelper;
import java.text.SimpleDateFormat;
import java.util.HashSet;
import java.util.Set;
import android.graphics.drawable.BitmapDrawable;
import com.fenledex.jj.answer.bean.AnswerStyle;
import com.fenledex.jj.mtj.AppUsingInfoProviderLite;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.res.Configuration;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import androidx.viewpager.widget.PagerAdapter;
import com.fenledex.jj.event.AnswerDownloadEvent;
import com.fenledex.jj.event.CollectBookHasRefreshedEvent;
import com.fenledex.jj.event.ShareResultEvent;
import com.fenledex.jj.newutils.dialog.CustomDialogBuilder;
import com.fenledex.jj.remedial.ui.QAActivity;
import com.taltetia.kt.utils.DialogUtils;
import java.io.File;
import java.util.Arrays;
import android.graphics.PointF;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.ImageViewState;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.fenledex.jj.newutils.AnswerDomainManager;
import com.fenledex.jj.newutils.glide.GlideUrlTransfer;
import com.fenledex.jj.widget.ProgressWebView;
import android.graphics.RectF;
import android.util.SparseArray;
import com.github.chrisbanes.photoview.OnMatrixChangedListener;
import com.github.chrisbanes.photoview.PhotoView;
import com.fenledex.jj.newutils.glide.CustomGlideUrl;
import com.fenledex.jj.widget.AnalysisView;
import com.taltetia.extra.FreehandView;

/**
 * Implements IAnswerDetailAct2 so that the presenter created in initDatas can report its results
 * back here. Collect, uncollect, feedback and feedback-item outcomes arrive through collectResult,
 * discollectResult, feedbackResult and fetchFeedbackItemsResult. Most other data comes from RxJava
 * requests observed on the main thread, or from EventBus subscriptions declared with
 * ThreadMode.MAIN, so every UI change in this class happens on the main thread.
 */
public class AnswerDetail2Activity extends BaseActivityAdapter implements IAnswerDetailAct2{

    /**
     * Codes stored in mLoginFor just before the login screen is opened. When
     * ThirdLoginFinishedEvent arrives, loginSuccess reads the code to decide which action to
     * resume. Within this class only 3 (collect button) and 5 (showLoginDialog) are assigned, and
     * 2 makes loginSuccess return without doing anything.
     */
    public static final int LOGIN_FOR_COLLECTION_DIALOG = 1;
    public static final int LOGIN_FOR_LOCKER = 2;
    public static final int LOGIN_FOR_COLLECTION_BUTTON = 3;
    public static final int LOGIN_FOR_PURCHASE_ANSWER = 4;
    public static final int LOGIN_FOR_BROWER_ANSWER = 5;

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
     * Tells which of the three answer roots is visible. Only showPicAnswerLayout,
     * showJiexiAnswerLayout and showTextAnswerLayout set it. The feedback click reads it to choose
     * which page number and image urls to send, and the style-switch popup reads it to place the
     * checked mark on the right row.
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
    /**
     * Zero-based page to open first. initDatas sets it from the intent's one-based answer_index,
     * and initAnswers may replace it with the saved reading record. initViewPagerAndIndicator then
     * copies it into mCurrentPage and mLastPageIndex and uses it as the adapter's default page.
     */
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
     * Zero-based page currently selected in whichever picture pager is visible. Both pager
     * listeners update it. It restores the position after an orientation switch, is saved as the
     * reading record on each selection and in onDestroy, is sent as the page of a rating, and
     * decides where the chapter drawer scrolls.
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

    /**
     * Height of the picture root minus 36 dp, measured once by postAnswerOrientationLogic after
     * layout. While it is still 0, the vertical adapter's scale falls back to screen height minus
     * status bar height minus the ad height.
     */
    private int mAnswerContentHeight = 0;
    ValueAnimator mAnswerSwitcherAnim;

    String mOnlyId;
    /**
     * Holds one of the LOGIN_FOR_* codes while the login screen is open, so loginSuccess knows
     * what to do afterwards.
     */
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

    /**
     * True while the user draws marks on the current picture page. In that state the rotate button
     * refuses to act, the chapter menu is blocked and the delayed hide of the operator layer is
     * skipped. Both back paths first leave marking mode instead of closing the screen.
     */
    private boolean inMarkingAnswer = false;
    @BindView(R.id.answer_detail2_bookpage_info_root)
    LinearLayout mLlBookPageInfoRoot;
    @BindView(R.id.answer_detail2_tv_answer_divider)
    View mTvAnswerDivider;
    private boolean mCollectHasInited = true;
    private int mLastSelectedPos = -1;
    private boolean isFirstIn = false;
    private int mAdType = 0;
    private AlertDialog mCompletionDialog;
    private AlertDialog mBookLockedDialog;
    private View mFlBookLockedViewRoot;

    private CommonNavigator mCommonNavigator;
    /**
     * One-based page numbers shown by the jiexi and text pagers, built by initShowingPages from
     * max_page minus hide_pages. Both adapters and both indicators index into this same list, so
     * rebuilding it changes what every one of them displays.
     */
    private List<Integer> mShowingPages;
    private boolean mLockEnable = false;
    /**
     * When it is nonzero, indicator taps and chapter-menu taps at or past this page call
     * ShowPurchaseDialog instead of moving the pager. onPurchaseSuccess resets it to 0.
     */
    int mNeedShowPurchaseDialgIndex = 0;

    private int mToPosition;
    boolean mScrollToPosition = false;
    private int mDefaultAnalysisPage;
    /**
     * Main-thread handler for the delayed UI work in this class. onDestroy clears its queue and
     * sets it to null, which is why nearly every caller checks it for null before posting.
     */
    private Handler mHandler = new Handler();
    /**
     * Separate handler used only by startTiming for the 10-second statistics task. Because of
     * this, startTiming can clear its own queue without cancelling the dialog, orientation and
     * auto-collect tasks queued on mHandler.
     */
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
    /**
     * Balance parsed from the wallet request; -1 means it has not been fetched yet.
     * onRequestRewardForRewardVideoSuccess treats -1 as a cue to fetch the balance again instead
     * of adding the reward to an unknown value.
     */
    int mUserWallet = -1;
    /**
     * Guards onFetchUserWallet so that only one wallet request is in flight at a time. It is reset
     * on next, on error and on completion.
     */
    boolean onFetchingUserWallet = false;
    private boolean mStartingVoiceRecord = false;
    private int measuredWidth;
    private int measuredHeight;
    private boolean move;
    boolean mInPurchasing = false;
    private boolean mBannerAdTried = false;
    // 引导参数
    private boolean mPageGuideFirstVisible = true;
    /**
     * Set once a statistics post for a page other than the first is recorded for today. From then
     * on startTiming returns at once and schedules nothing.
     */
    private boolean mHasPosted = false;
    private int mLookingPage = -1;
    private long mStartTime;
    /**
     * Holds the last two (page, time) selections kept by record. showOrHidePageGuideLayout
     * compares the two entries to detect fast swipes between adjacent pages.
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
    private String[] mAnswerADIds = {"YOUR_AD_PLACEMENT_ID_1", "YOUR_AD_PLACEMENT_ID_2", "YOUR_AD_PLACEMENT_ID_3",
            "YOUR_AD_PLACEMENT_ID_4", "YOUR_AD_PLACEMENT_ID_5", "YOUR_AD_PLACEMENT_ID_6"};
    /**
     * Last measured height of the ad container. The layout listener compares against it so that
     * the switch button and VIP strip are moved only when the height really changes. The vertical
     * pager's scale also subtracts it from the display height.
     */
    private int mLastAdHeight = 0;
    private float mLastY = 0.0F;
    private boolean mMoved = false;
    private boolean mPendingShowToast = false;
    /**
     * Angle currently applied to the picture pages. changeAnswerPicOrientation(int) sets it, and
     * it counter-rotates the indicator titles. The 2-second task also compares it with
     * mSensorOrientation to decide whether another switch is needed.
     */
    private int mOrientation = 0;
    /**
     * Latest angle accepted by the sensor listener: 0 or 270. changeOrientationTask re-applies it
     * after a switch has settled.
     */
    private int mSensorOrientation = 0;
    private boolean mMirror = false;
    private boolean mVertical = true;
    /**
     * Blocks a new orientation switch until the 2-second task in changeAnswerPicOrientation(int)
     * clears it. This stops rapid sensor callbacks from stacking pager switches on top of one
     * another.
     */
    private boolean mOrientationIsChanging = false;
    private long mResumeTime = 0L;
    private boolean mResumed = false;
    private boolean mPaused = false;
    /**
     * Makes the picture layout's one-time setup run at most once, whether it is entered from
     * fetchAnswers or from initPicAnswerLayout. A later switch back to the picture style then only
     * shows the layout again.
     */
    private boolean mPicAnswerLayoutInited = false;
    /**
     * Pager position shared by the jiexi and text pagers, so that switching between those two
     * layouts keeps the same page. It stays -1 until to_page or a page selection sets it.
     */
    private int mJiexiPageIndex = -1;
    private boolean mJiexiAnswerInited = false;
    private boolean mTextAnswerInited = false;

    private Type mCurrentShowingType = Type.TYPE_ANSWER_PIC;
    ValueCallback<String> jsValCallback = new ValueCallback<String>() {
        @Override
        public void onReceiveValue(String o) {

        }
    };

    /**
     * Assigns the view fields by id from the activity layout. initView and everything it calls
     * dereference these fields, so this must run first.
     */
    @Override
    protected void initViewBinder() {
        mVpAnswer = findViewById(R.id.answer_detail2_answer_vpager);
        mPageIndictor = findViewById(R.id.answer_detail2_answer_page_indictor);
        mEael = findViewById(R.id.answer2_eael);
        mVerticalViewPager = findViewById(R.id.answer2_v_horizontal_layout_vp);
        mAdContainer = findViewById(R.id.answer_detail2_adContainer);
        mTvAdClose = findViewById(R.id.answer_detail2_ad_close);
        mRlOperatorLayer = findViewById(R.id.answer_detail2_operatorLayer);
        mToolbar = findViewById(R.id.answer_detail2_toolbar);
        mTvCurrentAnswerIndex = findViewById(R.id.answer_select_number_tv);
        mTvAnswerCount = findViewById(R.id.answer_number_tv);
        mIvJiexiInfo = findViewById(R.id.answer_detail2_ll_analysisi);
        mLlBookPageInfoRoot = findViewById(R.id.answer_detail2_bookpage_info_root);
        mIvMarkAnswer = findViewById(R.id.img_answer_detail_toolbar_iv_mark);
        mLayer = findViewById(R.id.answer_detail2_layer);
        mTvChapterName = findViewById(R.id.answer_detail2_tv_chapter_name);
        mTvChapterIndex = findViewById(R.id.answer_detail2_tv_chapter_indicator);

        mDrawer = findViewById(R.id.answer_detail2_drawerLayout);
        mLlNavMenu = findViewById(R.id.answer_detail2_ll_navigation_menu);
        mRvMenuChapters = findViewById(R.id.answer_detail2_rv_menu_chapters);

        mLlMenu = findViewById(R.id.answer_detail2_ll_menu);
        mRvTagChapters = findViewById(R.id.answer_detail2_rv_special_chapter);

        mMenuRoot = findViewById(R.id.answer_detail2_menu_root);
        mMenuDiandu = findViewById(R.id.answer_detail2_menu_ll_diandu);
        mMenuWrongQuestion = findViewById(R.id.answer_detail2_menu_ll_cuotiben);
        mMenuCheckHomework = findViewById(R.id.answer_detail2_menu_ll_zuoyejiancha);
        mMenuQuiz = findViewById(R.id.answer_detail2_menu_ll_tiwen);
        mMenuParentLock = findViewById(R.id.answer_detail2_menu_ll_jiazhangsuo);
        mIvDownload = findViewById(R.id.answer_detail2_menu_iv_xiazai);
        mMenuPlaceHolder = findViewById(R.id.answer_detail2_menu_placeHolder);
        mRlGuideRoot = findViewById(R.id.answer_detail2_guide);
        mIvGuide = findViewById(R.id.answer_detail2_guide_iv);
        mLlPostHomework = findViewById(R.id.answer_detail2_func);
        mLlMarkAnswer = findViewById(R.id.answer_detail2_ll_mark_answer);
        mLlMarkAnswerContainer = findViewById(R.id.answer_detail2_ll_mark_answer_container);
        mTvAnswerIsGood = findViewById(R.id.answer_detail2_tv_answer_is_good);
        mTvAnswerDivider = findViewById(R.id.answer_detail2_tv_answer_divider);
        mTvAnswerIsTerrible = findViewById(R.id.answer_detail2_tv_answer_is_terrible);
        mAnswerIsTerrible = findViewById(R.id.answer_detail2_tv_answer_is_terrible_des);
        mAnswerIsGood = findViewById(R.id.answer_detail2_tv_answer_is_good_des);
        mLlFeedback = findViewById(R.id.answer_detail2_ll_feedback);
        mTvFeedback2 = findViewById(R.id.answer_detail2_tv_feedback);
        mDvgVip = findViewById(R.id.answer2_dvg_vip);
        mIv2Vip = findViewById(R.id.answer2_iv_vip);

        mIvParentLock = findViewById(R.id.answer_detail2_toolbar_iv_parent_lock);
        mVBack = findViewById(R.id.answer_detail2_toolbar_iv_back);
        mIvCollect = findViewById(R.id.img_answer_detail_toolbar_iv_collect);
        mIvRotate = findViewById(R.id.img_answer_detail_toolbar_iv_rotate);
        mIvShare = findViewById(R.id.answer_detail2_toolbar_iv_share);
        mVFeedback = findViewById(R.id.answer_detail2_toolbar_v_feedback);
        mIvFeedback = findViewById(R.id.answer_detail2_toolbar_iv_feedback);
        mTvFeedback = findViewById(R.id.answer_detail2_toolbar_tv_feedback);
        mRlPageGuide = findViewById(R.id.dialog_answer2_page_guide_rl_root);
        mRvPages = findViewById(R.id.dialog_answer2_page_guide_rv);
        mFabSwitchAnswer = findViewById(R.id.answer_detail2_fab_switch);
        mVAnswerPicRoot = findViewById(R.id.answer_detail2_answer_ll_answer_pic_root);
        mVAnswerJiexiRoot = findViewById(R.id.answer_detail2_answer_ll_answer_jiexi_root);
        mJiexiAnswerPageIndicator = findViewById(R.id.answer_detail2_answer_jiexi_page_indictor);
        mJiexiAnswerViewPager = findViewById(R.id.answer_detail2_answer_jiexi_vpager);
        mJiexiToolbar = findViewById(R.id.answer_detail2_answer_jiexi_toolbar);
        mJiexiToolbarBack = findViewById(R.id.answer_detail2_answer_jiexi_toolbar_iv_back);
        mVAnswerTextRoot = findViewById(R.id.answer_detail2_answer_ll_answer_text_root);
        mTextAnswerPageIndicator = findViewById(R.id.answer_detail2_answer_text_page_indictor);
        mTextAnswerViewPager = findViewById(R.id.answer_detail2_answer_text_vpager);
        mTextToolbar = findViewById(R.id.answer_detail2_answer_text_toolbar);
        mTextToolbarBack = findViewById(R.id.answer_detail2_answer_text_toolbar_iv_back);
    }

    /**
     * The order matters. initDatas puts shareid into mBookId, creates the presenter and registers
     * on EventBus, and initViews then uses all of these when it wires the menus and starts loading
     * answers.
     */
    @Override
    protected void initView() {
        initImmersionBar();
        initDatas();
        initViews();
    }

    /**
     * Per-book lock path. It first prunes lock entries older than one day, then wires the lock
     * icon to lockBook. If a password exists and this book was locked within the last day, it
     * shows the locked icon and the locked dialog. With no config loaded it returns before wiring
     * the icon.
     */
    private void initNewParentLock() {
        clearInValidBook();
        Config config = ConfigProvider.getInstance().getConfigInternal();
        if (config == null) {
            return;
        }
        int bookLockState = config.show_lock;
        mIvParentLock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lockBook();
            }
        });
        boolean needShowBookLockedDialog = needShowParentLockDialog();
        changeNewParentLockState(needShowBookLockedDialog);
        if (needShowBookLockedDialog) {
            showBookLockedDialog();
        }
    }

    /**
     * 显示本书已锁定的遮罩页面
     */
    private void showBookLockedLayout() {
        // The overlay is inflated and added to the decor view only once, and later calls just make
        // it visible again. Its own empty click listener consumes taps, so the answer views
        // underneath cannot be reached while it is shown.
        if (mFlBookLockedViewRoot == null) {
            mFlBookLockedViewRoot = LayoutInflater.from(this).inflate(R.layout.layout_answer_detail2_new_parent_book_locked, null);
            mFlBookLockedViewRoot.findViewById(R.id.answer_detail2_new_parent_book_locked_iv_unlock).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showUnlockParentLockDialog(true);
                }
            });
            mFlBookLockedViewRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //拦截点击事件
                }
            });

            View view = getWindow().getDecorView();
            if (view instanceof ViewGroup) {
                ViewGroup rootView = (ViewGroup) view;
                rootView.addView(mFlBookLockedViewRoot);
            }
        }
        mFlBookLockedViewRoot.setVisibility(View.VISIBLE);
    }

    private void hideBookLockedLayout() {
        if (mFlBookLockedViewRoot != null) {
            mFlBookLockedViewRoot.setVisibility(View.GONE);
        }
    }

    /**
     * Lowers the layer alpha to 0.3 while the locked dialog is up, and the dismiss callback
     * restores 0.7 for other callers of showLayer. The close icon finishes the activity, and the
     * dialog is built with cancelable(false). The user must therefore either unlock or leave.
     */
    private void showBookLockedDialog() {
        if (mBookLockedDialog == null) {
            mBookLockedDialog = DialogFactory.custom().layout(R.layout.dialog_answer_detail2_new_parent_book_locked)
                    .addListener(R.id.dialog_parent_lock_iv_close, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finish();
                        }
                    }).action(R.id.dialog_parent_lock_iv_password_lock_unlock, (view) -> {
                        mIvBookLockedIcon = (ImageView) view;
                        ViewGroup.LayoutParams layoutParams = mIvBookLockedIcon.getLayoutParams();
                        if (layoutParams != null) {
                            // Makes the unlock icon square with a side of one third of the screen
                            // width; for example, a 1080 px wide screen gives 360 x 360 px.
                            layoutParams.width = ScreenUtil.getScreenWidth() / 3;
                            layoutParams.height = layoutParams.width;
                            mIvBookLockedIcon.setLayoutParams(layoutParams);
                        }
                    }).addListener(R.id.dialog_parent_lock_iv_password_lock_unlock, (view) -> {
                        showUnlockParentLockDialog(true);
                    }).dismiss(new Runnable() {
                        @Override
                        public void run() {
                            hideLayer();
                            mLayer.setAlpha(0.7f);
                        }
                    }).cancelable(false).show(this);

            mLayer.setAlpha(0.3f);
            showLayer();
        } else {
            mLayer.setAlpha(0.3f);
            showLayer();
            if (!mBookLockedDialog.isShowing()) {
                mBookLockedDialog.show();
            }
        }
    }

    private void changeNewParentLockState(boolean locked) {
        //显示锁的图片
        mIvParentLock.setImageResource(locked ? R.drawable.icon_navbar_lock_black_24 : R.drawable.icon_navbar_unlock_black_24);
    }

    /**
     * Builds the full-screen unlock dialog on the first call and keeps it in
     * mUnlockParentLockDialog. A later call only shows it again and clears the password field.
     * Both the close and the back icons finish the activity, so the user either enters the right
     * password or leaves the screen.
     */
    private void showUnlockParentLockDialog(boolean showAnimation) {
        if (mUnlockParentLockDialog == null) {
            mUnlockParentLockContentView = LayoutInflater.from(this).inflate(R.layout.dialog_answer_detail2_new_parent_unlock, null);
            View close = mUnlockParentLockContentView.findViewById(R.id.dialog_parent_lock_iv_close);
            View back = mUnlockParentLockContentView.findViewById(R.id.dialog_parent_lock_iv_back);
            mUnlockParentLockInputContentView = mUnlockParentLockContentView.findViewById(R.id.dialog_parent_lock_v_content);

            mEtPLPassword = (EditText) mUnlockParentLockContentView.findViewById(R.id.dialog_parent_lock_et_password_lock);
            mVPLPasswordCommit = mUnlockParentLockContentView.findViewById(R.id.dialog_parent_lock_tv_password_lock_unlock);

            // Sets the input panel to three quarters of the screen width, for example 810 px on a
            // 1080 px screen. onConfigurationChanged applies the same ratio again after a
            // rotation.
            ViewUtils.INSTANCE.newWidth(mUnlockParentLockInputContentView, ScreenUtilsKt.screenWidth(this) * 3 / 4);

            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });

            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });

            mVPLPasswordCommit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (FastClickCheckerProxy.check(v)) {
                        return;
                    }
                    String password = mEtPLPassword.getText().toString().trim();
                    // A correct password calls resetPassword, which removes only this book's lock
                    // timestamp. The stored password stays, so the book can be locked again later
                    // without setting it up again.
                    if (parentLockPasswordValid(password)) {
                        DialogFactory.dismiss(mUnlockParentLockDialog);
                        ToastUtil.toastCS("解锁成功!", true);
                        resetPassword();
                        mEtPLPassword.setText("");
                    } else {
                        ToastUtil.toastCS("密码错误!", false);
                    }

                }
            });

            mUnlockParentLockDialog = new AlertDialog.Builder(this).setView(mUnlockParentLockContentView)
                    .setCancelable(false).create();
            mUnlockParentLockDialog.show();
            Window window = mUnlockParentLockDialog.getWindow();
            if (window != null) {
                // Makes the window full screen with a transparent ColorDrawable background, so the
                // inflated layout supplies its own backdrop and centring.
                window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
                window.setGravity(Gravity.CENTER);
                window.setBackgroundDrawable(new ColorDrawable());
            }
        } else {
            if (!mUnlockParentLockDialog.isShowing()) {
                mUnlockParentLockDialog.show();
            }

            if (mEtPLPassword != null) {
                mEtPLPassword.setText("");
            }

        }

        if (mVPLPassword != null) {
            mVPLPassword.setVisibility(showAnimation ? View.VISIBLE : View.GONE);
        }

    }


    /**
     * Creates the loading dialog on first use and shows the same instance again if it is hidden.
     * hideLoading dismisses that instance.
     */
    private void showLoading() {
        if (mLoading == null) {
            mLoading = DialogFactory.loading2().message("识别中,请稍候").show(this);
        }
        if (!mLoading.isShowing()) {
            mLoading.show();
        }
    }

    private void hideLoading() {
        DialogFactory.dismiss(mLoading);
    }

    /**
     * Builds a new dialog on every call. An empty first entry and a repeat that does not match are
     * rejected with toasts. On a match, setPassword stores the password and immediately locks the
     * current book.
     */
    private void showSettingPasswordLockDialog() {
        mSettingParentLockDialog = DialogFactory.custom().layout(R.layout.dialog_answer_detail2_new_setting_parent_lock_password)
                .addListener(R.id.dialog_parent_lock_iv_close, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DialogFactory.dismiss(mSettingParentLockDialog);
                    }
                }
                )
                .action(R.id.dialog_setting_parent_lock_et_password_repeat, view -> mEtSettingParentLockRepeat = (EditText) view)
                .action(R.id.dialog_setting_parent_lock_et_password, view -> mEtSettingParentLock = (EditText) view)
                .addListener(R.id.dialog_setting_parent_lock_tv_password_commit, view -> {
                    String trim = mEtSettingParentLock.getText().toString().trim();
                    if (TextUtils.isEmpty(trim)) {
                        ToastUtil.toastCS("密码不能为空", false);
                    } else if (!TextUtils.equals(trim, mEtSettingParentLockRepeat.getText().toString().trim())) {
                        ToastUtil.toastCS("两次密码不一致", false);
                    } else {
                        setPassword(trim);
                    }
                })
                .show(this);
    }


    /**
     * The password is kept under one fixed key in file_simple_data for all books. A missing or
     * empty value counts as no password set.
     */
    private boolean hasSetPassword() {
        return !TextUtils.isEmpty((String) SpUtil.get(MyApp.getAppContext(), "answer_detail2_parent_lock_password", "", "file_simple_data"));
    }

    /**
     * Saves the shared password and then locks the current book through lockBook. That now takes
     * the branch with a password, so the set-password dialog is not shown again.
     */
    private void setPassword(String pwd) {
        SpUtil.put(MyApp.getAppContext(), "answer_detail2_parent_lock_password", pwd, "file_simple_data");
        lockBook();
    }

    /**
     * Unlocks the current book by deleting its lock timestamp from file_parent_lock and showing
     * the unlocked icon. The stored password is left as is.
     */
    private void resetPassword() {
        String bookIdStr = Integer.toString(mBookId);
        SpUtil.remove(MyApp.getAppContext(), bookIdStr, "file_parent_lock");
        changeNewParentLockState(false);
    }

    /**
     * Entries in file_parent_lock map a book id string to the time the book was locked. Entries at
     * least one day old (86,400,000 ms) are collected. If every Long entry has expired, the file
     * is cleared in one call; otherwise each expired key is removed. For example, with three
     * entries of which two are expired, those two keys are removed and the third stays. Values
     * that are not Long are not counted.
     */
    private void clearInValidBook() {
        long curr = System.currentTimeMillis();
        Map<String, ?> all = SpUtil.getAll(MyApp.getAppContext(), "file_parent_lock");
        int size = 0;
        List<String> invalidKeys = new ArrayList<>();
        for (Map.Entry<String, ?> entry : all.entrySet()) {
            Object value = entry.getValue();
            if (value instanceof Long) {
                size++;
                if (curr - (Long) value >= 86400000L) {
                    invalidKeys.add(entry.getKey());
                }
            }
        }
        if (size == invalidKeys.size()) {
            SpUtil.clear(MyApp.getAppContext(), "file_parent_lock");
        } else if (invalidKeys.size() > 0) {
            for (String key : invalidKeys) {
                SpUtil.remove(MyApp.getAppContext(), key, "file_parent_lock");
            }
        }
    }

    /**
     * The lock applies only when a password exists and this book's lock time is still within its
     * one-day window.
     */
    private boolean needShowParentLockDialog() {
        return hasSetPassword() && bookValidForParentLock();
    }

    /**
     * Returns true only when a timestamp exists (a missing one reads as 0L) and it is less than a
     * day old. A book locked 23 hours ago is still locked; one locked 25 hours ago is not.
     */
    private boolean bookValidForParentLock() {
        String bookIdStr = Integer.toString(mBookId);
        long curr = System.currentTimeMillis();
        Long last = (Long) SpUtil.get(MyApp.getAppContext(), bookIdStr, 0L, "file_parent_lock");
        return last > 0 && curr - last < 86400000L;
    }

    /**
     * With a password set, it stores the current time as this book's lock time, which starts the
     * one-day window checked by bookValidForParentLock, and shows the locked dialog and icon.
     * Without a password, it asks the user to create one first; that dialog's commit calls
     * setPassword, which comes back here.
     */
    private void lockBook() {
        String bookIdStr = Integer.toString(mBookId);
        boolean hasSetPassword = hasSetPassword();
        long curr = System.currentTimeMillis();
        if (hasSetPassword) {
            SpUtil.put(MyApp.getAppContext(), bookIdStr, curr, "file_parent_lock");
            ToastUtil.toastCS("该书加锁成功", true);
            showBookLockedDialog();
            changeNewParentLockState(true);
        } else {
            showSettingPasswordLockDialog();
        }
    }

    /**
     * Exact string comparison with the stored password. The callers trim the typed text before
     * passing it in.
     */
    private boolean parentLockPasswordValid(String pwd) {
        String password = (String) SpUtil.get(MyApp.getAppContext(), "answer_detail2_parent_lock_password", "", "file_simple_data");
        return TextUtils.equals(password, pwd);
    }

    /**
     * Measures only while no height is known. The work is posted to the picture root's queue so
     * the height is read after pending layout. For example, a 1800 px root on a 3x density screen
     * gives 1800 - 108 = 1692.
     */
    private void postAnswerOrientationLogic() {
        if (mAnswerContentHeight <= 0) {
            mVAnswerPicRoot.post(new Runnable() {
                @Override
                public void run() {
                    mAnswerContentHeight = mVAnswerPicRoot.getMeasuredHeight() - ScreenUtil.dp2px(36);
                }
            });
        }
    }

    /**
     * Maps sensor angles to two orientations. Angles 241–299 become 270, and angles 301–344 and
     * 16–29 become 0. The ranges 61–119 and 151–209 are rejected explicitly, and any other angle
     * (for example 0–15 or 345–359) also ends at -1 and is ignored. Nothing happens while the
     * picture root is hidden or a lock dialog is showing. The listener is enabled here only if the
     * activity is already resumed; onResume and onPause handle the rest.
     */
    private void initAnswerOrientationLogic() {
        mOrientationEventListener = new OrientationEventListener(this) {
            @Override
            public void onOrientationChanged(int rotation) {
                if (mVAnswerPicRoot.getVisibility() != View.VISIBLE) {
                    return;
                }
                // 一部分dialog弹出时不允许旋转屏幕
                if ((mUnlockParentLockDialog != null && mUnlockParentLockDialog.isShowing())
                        || (mBookLockedDialog != null && mBookLockedDialog.isShowing())) {
                    return;
                }
                int orientation = -1;
                if (rotation == -1) {
                    return;
                }//手机平放时，检测不到有效的角度
                //只识别竖屏(0)和横屏(270)两个角度
                if (rotation > 60 && rotation < 120 || rotation > 150 && rotation < 210) {
                    return;
                } else if (rotation > 240 && rotation < 300) {
                    orientation = 270;
                } else if (rotation > 300 && rotation < 345 || rotation > 15 && rotation < 30) {
                    orientation = 0;
                }
                if (orientation == -1) {
                    return;
                }
                mSensorOrientation = orientation;
                changeOrientationInner(orientation);
            }
        };
        if (mResumed && mOrientationEventListener.canDetectOrientation()) {
            mOrientationEventListener.enable();
        }
    }

    /**
     * Does nothing when the angle is already applied or a switch is still running. Before a new
     * switch starts, any queued changeOrientationTask is removed so it cannot apply a stale angle
     * afterwards.
     */
    private void changeOrientationInner(int orientation) {
        if (mOrientation != orientation) {
            if (mOrientationIsChanging) {
                return;
            }
            if (mHandler != null) {
                mHandler.removeCallbacks(changeOrientationTask);
            }
            mOrientationIsChanging = true;
            changeAnswerPicOrientation(orientation);
        }
    }

    /**
     * Reads every intent extra into fields, creates and attaches the presenter, and registers for
     * EventBus; onDestroy undoes the last two. If answer_list is absent, initAnswerFetchAnswers
     * fetches the answers from the server instead.
     */
    private void initDatas() {
        Intent intent = getIntent();
        mBookName = intent.getStringExtra("bookname");
        mAnswerFromAnother = getIntent().getBooleanExtra("ANOTHER_ANSWER", false);
        mAnswerType2 = getIntent().getStringExtra("ANSWER_TYPE");
        mOnlyId = intent.getStringExtra("only_id");
        mSearchKey = intent.getStringExtra("SEARCH_KEY");
        Logger.d("AnswerDetail2Activity.getSearchKey:" + mSearchKey);
        mTypeid = intent.getIntExtra("type_id", 0);
        mPigaiId = intent.getIntExtra("pigai_id", 0);
        mAnswerType = mTypeid;
        mAnswerList = getIntent().getStringArrayListExtra("answer_list");
        mChapterList = getIntent().getParcelableArrayListExtra("chapter_list");
        mQQuns = getIntent().getStringArrayListExtra("qquns");
        mTagChapters = getIntent().getParcelableArrayListExtra("tag_chapter_list");
        mHasAnalysis = getIntent().getBooleanExtra("has_analysis", false);
        mDefaultAnalysisPage = getIntent().getIntExtra("analysis", 0);
        mTypeid = getIntent().getIntExtra("type_id", 0);
        mNewQQuns = getIntent().getParcelableArrayListExtra("QQUNS");
        mBookInfo = getIntent().getParcelableExtra("BOOK_INFO");
        mHasContent = intent.getIntExtra("HAS_CONTENT", 0);
        mBookId = intent.getIntExtra("shareid", 0);
        mAnswerBeanFromPreviousPage = getIntent().getParcelableExtra("AnswerBean2");
        need_purchase = getIntent().getIntExtra("need_purchase", 0);
        mBuyInfo = getIntent().getParcelableExtra("buy_info");
        mPresenter = new AnswerDetailAct2Presenter();
        mPresenter.attachView(this);
        EventBusHelper.register(this);

        // 书籍阅读记录
        mAnswerRecord = new ReadingRecord();
        // The reading record is keyed by the type id plus the offset 1000000000, the only id, the
        // book id and the user id. queryLastIndex reads this same object and saveAnswerPageIndex
        // writes it.
        mAnswerRecord.setAnswerType(mTypeid + 1000000000);
        mAnswerRecord.setOnlyid(mOnlyId);
        mAnswerRecord.setBookid(mBookId);
        int uid = UserManager.getInstance().getUid();
        mAnswerRecord.setUid(uid);

        // The intent's answer_index is one-based: 3 becomes mAnswerIndex 2. A value of 0 (or a
        // missing extra) leaves mAnswerIndex at 0 and lets initAnswers consult the saved reading
        // record instead.
        int answerIndex = getIntent().getIntExtra("answer_index", 0);
        if (answerIndex != 0) {
            answerIndex--;
            mAnswerIndex = answerIndex;
        }
        if (mAnswerIndex < 0) {
            mAnswerIndex = 0;
        }
    }

    /**
     * Returns the saved zero-based index plus one, so a saved first page still returns 1 and can
     * be told apart from -1, which means no record. For example, a saved index of 4 returns 5, and
     * initAnswers turns that back into index 4.
     */
    private int queryLastIndex() {
        ReadingRecord record = ReadingRecorder.getInstance().query(mAnswerRecord);
        if (record != null) { // 有记录
            return record.getIndex() + 1;
        }
        return -1;
    }

    /**
     * Reuses one ProgressDialog. It updates the message, dismisses and shows the dialog again if
     * it is already visible, and returns it. dismissProgressDialog later closes this same
     * instance.
     */
    final ProgressDialog showProgressDialog(String desc) {
        if (postProgressDialog == null) {
            postProgressDialog = new ProgressDialog(this);
        }
        postProgressDialog.setMessage(desc);
        if (postProgressDialog.isShowing()) {
            postProgressDialog.dismiss();
        }
        postProgressDialog.show();
        return postProgressDialog;
    }

    /**
     * Closes the shared progress dialog after delay ms through mHandler. Once onDestroy has set
     * the handler to null, the call does nothing.
     */
    private void dismissProgressDialog(int delay) {
        if (mHandler != null) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (postProgressDialog != null && postProgressDialog.isShowing()) {
                        postProgressDialog.dismiss();
                    }
                }
            }, delay);
        }
    }

    private void dismissProgressDIalog() {
        dismissProgressDialog(400);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 将结果转交给弹窗广告
        onActivityResult(mPopupAdView, requestCode, resultCode);
    }

    /**
     * Detaches the presenter and unregisters from EventBus before anything else, so late results
     * no longer reach this screen. It then drops queued handler work, saves the final page as the
     * reading record, and posts the short-visit statistic if it applies.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.detachView();
        EventBusHelper.unregister(this);
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        if (mMtjHandler != null) {
            mMtjHandler.removeCallbacksAndMessages(null);
        }
        HandlerUtils.getInstance().clear();
        startRecord(Integer.MAX_VALUE);// 发送记录
        saveAnswerPageIndex(mCurrentPageIndex);
        updateBookBrowseRecorder();
        // A visit shorter than 10 seconds posts an AnswerMtjInfo event, unless record_book_list2
        // already lists this book for today. Longer visits are reported by the 10-second task in
        // startTiming instead.
        if (System.currentTimeMillis() - mEnterTime < 10 * 1000 && !checkBookInfoHasPost2(mBookId)) {
            int bookId = mBookId;
            int currIndex = -1;
            if (mVpAnswer != null && mAnswerAdapter != null) {
                currIndex = mVpAnswer.getCurrentItem();
                if (mShowUploadPage && currIndex == mAnswerAdapter.getCount() - 1) {
                    currIndex = mAnswerAdapter.getCount() - 1;
                }
            }
            Logger.d("提交统计信息(停留时间小于10秒)");
            Logger.d("AnswerDetail2Activity.AnswerMtjInfo:" + mSearchKey);
            AnswerMtjInfo answerMtjInfo = new AnswerMtjInfo(bookId, currIndex, mSearchKey, mTypeid);
            answerMtjInfo.answer_type = 1;
            EventBus.getDefault().post(answerMtjInfo);
        }
        destroyAD();
    }

    /**
     * Any error while saving is caught and only logged. Page changes and teardown, which both call
     * this, are therefore never interrupted by a storage failure.
     */
    private void saveAnswerPageIndex(int index) {
        try {
            if (mAnswerRecord != null) {
                mAnswerRecord.setIndex(index);
                ReadingRecorder.getInstance().insertOrReplace(mAnswerRecord);
                Logger.d("saveAnswerRecord:" + mAnswerRecord);
            }
        } catch (Throwable e) {
            Logger.d("saveAnswerRecord error!");
        }
    }

    /**
     * Destroys the banner and popup ad views and clears both references. Calling it a second time
     * has no further effect.
     */
    private void destroyAD() {
        if (mAbstractBannerAdView != null) {
            mAbstractBannerAdView.destroy();
            mAbstractBannerAdView = null;
        }
        if (mPopupAdView != null) {
            mPopupAdView.destroy();
            mPopupAdView = null;
        }
    }


    // 只执行一次
    private void adjustAdContainerAndMarkBtnOnlyOnce() {
        Integer leftMargin = SpUtil.get(MyApp.getAppContext(), "MARK_VIEW_LEFT_MARGIN", 0, "file_simple_data");
        Integer topMargin = SpUtil.get(MyApp.getAppContext(), "MARK_VIEW_TOP_MARGIN", 0, "file_simple_data");
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mLlMarkAnswer.getLayoutParams();
        if (layoutParams == null) {
            return;
        }
        if (mNewQQuns != null && mNewQQuns.size() > 0) {
            mLlMarkAnswerContainer.setVisibility(View.VISIBLE);
        } else {
            mLlMarkAnswerContainer.setVisibility(View.GONE);
        }
        if (leftMargin + topMargin == 0) { // 第一次打开
            layoutParams.topMargin = ScreenUtil.getScreenHeight() / 2 + ScreenUtil.dp2px(20);
        } else {
            layoutParams.leftMargin = leftMargin;
            layoutParams.topMargin = topMargin;
        }
        mLlMarkAnswer.setLayoutParams(layoutParams);
        adjustAdContainer(false, 0);
    }

    /**
     * Without a network connection neither the banner nor its layout listener is set up. The
     * listener reacts only when the measured ad height differs from mLastAdHeight. It then moves
     * the switch button and the VIP strip above the new height 100 ms later. When the banner fails
     * or closes, the switch button returns to its 16 dp default.
     */
    private void initAdFinal() {
        if (!NetUtil.isNetworkConnected()) {
            return;// 网络未连接不加载广告
        }
        if (mAdContainer != null) {
            // 广告容器高度变化时调整关闭按钮、切换按钮和VIP条位置
            mAdContainer.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    int heigthFinal = mAdContainer.getMeasuredHeight();
                    Logger.d("onLayoutChange mAdContainer.measuredHeight=" + heigthFinal);
                    if (mLastAdHeight != heigthFinal) {
                        adjustAdCloseBtn();
                        mLastAdHeight = heigthFinal;
                        Logger.d("onLayoutChange adjustAnswerSwitcher() mLastAdHeight=" + mLastAdHeight);
                        HandlerUtils.getInstance().postDelay(new Runnable() {
                            @Override
                            public void run() {
                                adjustAnswerSwitcher(heigthFinal);
                                // 调整VIP条位置
                                initVipBannerLocation(heigthFinal);
                            }
                        }, 100);
                    }
                }
            });
        }
        mAbstractBannerAdView = AdFactoryManager.getInstance().loadBookAnswerAd(this, mAdContainer, new AdListenerAdapter() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                if (mTvAdClose != null) {
                    mTvAdClose.setVisibility(View.GONE);
                }
                adjustAnswerSwitcher(0);// 使用默认的margin
            }

            @Override
            public void onAdLoadFailed(String msg) {
                super.onAdLoadFailed(msg);
                if (mTvAdClose != null) {
                    mTvAdClose.setVisibility(View.GONE);
                }
                adjustAnswerSwitcher(0);// 广告失败，切换默认
            }
        });

        // The close button destroys and hides the banner and drops the reference, so onDestroy
        // will not try to destroy it again.
        mTvAdClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mAbstractBannerAdView != null) {
                    mAbstractBannerAdView.destroy();
                    mAbstractBannerAdView.hideAD();
                    mAbstractBannerAdView = null;
                }
                mTvAdClose.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Scales the configured ad_h, which is given for a 600-unit-wide design, to the screen width.
     * For example, a 1080 px screen with ad_h 260 gives 1080 / 600 * 260 = 468 px. A missing
     * config or an ad_h of 0 or less leaves the height unchanged.
     */
    private void adjustAdHeight(){
        Config config = ConfigProvider.getInstance().getConfigInternal();
        if(config == null){
            return;
        }

        final int ad_h = config.ad_h;

        Logger.d("ad_h="+ad_h);
        if(ad_h <=0 ){
            return;
        }

        int aimHeight = (int)(ScreenUtil.getScreenWidth()*1.0/600 * ad_h);

        if(mAdContainer == null){
            return;
        }
        ViewGroup.LayoutParams lp = mAdContainer.getLayoutParams();
        if(lp == null){
            return;
        }
        lp.height = aimHeight;
        mAdContainer.setLayoutParams(lp);

    }

    /**
     * 收到这个事件，且广告宽高比小于600:260时，调整广告容器高度
     * @param ev
     */
    @Subscribe(threadMode=ThreadMode.MAIN)
    public void toutiaoAdLoadSuccess(ToutiaoAdLoadSuccessEvent ev){
        // Reacts only to events with eventId ad_book_answer and positive sizes. A 600 x 300 ad has
        // a ratio of 2, which is below 600 / 260 ≈ 2.31, so the container height is recomputed
        // from config.
        if(ev==null){
            return;
        }

        if(ev.height<=0||ev.width<=0){
            return;
        }

        if(!TextUtils.equals(ev.eventId,"ad_book_answer")){
            return;
        }

        if((ev.width/ev.height)<(600.0/260.0)){
            adjustAdHeight();
        }
    }

    /**
     * The mark-button setup is wrapped so that a layout-params failure cannot stop the rest of the
     * setup. initTopMenuArea also prepares the app lock. When the lock is on, its password dialog
     * loads the answers after a correct entry, so they load here only when the lock is off.
     */
    private void initViews(){
        initToolbar();
        try{
            adjustAdContainerAndMarkBtnOnlyOnce();
        }catch(Exception e){
          
        }

        initTopMenuArea();

        if(!AppLockManager.getInstance().appLockEnabledCheck()){
            initAnswerFetchAnswers();
        }
    }

    /**
     * Called after a correct app-lock password. Only a dialog opened with its load flag set goes
     * on to load the answers.
     */
    private void onParentPasswdCorrect(boolean need_to_load_answers){
        if(need_to_load_answers){
            initAnswerFetchAnswers();
        }
    }

    /**
     * 未开启应用锁或家长密码验证通过后，初始化并加载答案
     */
    private void initAnswerFetchAnswers(){
        initAdFinal();

        if(MyApp.mFeedbackItems2==null){
            mPresenter.fetchFeedbackItems();
        }

        if(mAnswerList==null||mAnswerList.size()==0){
            fetchAnswersV3();
        }else{
            needShowPurchaseDialog(need_purchase);
            initFeedbackNum();

            initNavgationMenu();

            initAnswers();

            initJiexiInfo();

            initMarkAnswerBtn();

            initPageGuideLayout();

            initPageIndicator();

            initSpecialChapter(mTagChapters);

            checkForAutoCollectingBook();
        }

        if(!isFirstIn){
            initPigaiBanner();

            initPopupAd();

            checkForShowHaopingDialog();
        }
    }






    /**
     * Stops a running GIF before hiding the VIP strip.
     */
    private void removeVipBanner(){
        Drawable drawable = mIv2Vip.getDrawable();

        if(drawable!=null&&drawable instanceof GifDrawable){
            ((GifDrawable)mIv2Vip.getDrawable()).stop();
            Logger.d("停止GIF");
        }

        mDvgVip.setVisibility(View.GONE);
    }

    /**
     * Saves the view's current top margin under VIP_BANNER_TOP; a view without margin params saves
     * 0.
     */
    private void saveLocation(View v){
        if(v!=null){
            ViewGroup.MarginLayoutParams mlp= (ViewGroup.MarginLayoutParams)v.getLayoutParams();
            int topMargin=0;
            if(mlp!=null){
                topMargin=mlp.topMargin;

            }
            SpUtil.put(MyApp.getAppContext(),"VIP_BANNER_TOP",topMargin,"file_simple_data");
        }
    }

    /**
     * initAdFinal passes the ad container height here. The VIP strip is placed 16 dp above it: a
     * 300 px ad on a 3x density screen gives a 348 px bottom margin.
     */
    private void initVipBannerLocation(int statusBarHeight){
        ViewGroup.MarginLayoutParams lp= (ViewGroup.MarginLayoutParams)mDvgVip.getLayoutParams();
        if(lp!=null){
            lp.bottomMargin=statusBarHeight+ScreenUtil.dp2px(16);
            mDvgVip.setLayoutParams(lp);
        }
    }

    /**
     * Applies a top margin saved by saveLocation. A saved value of 0 or less keeps the layout's
     * own margin.
     */
    private void initLocation(View v){
        if(v!=null){
            ViewGroup.MarginLayoutParams mlp= (ViewGroup.MarginLayoutParams)v.getLayoutParams();
            if(mlp!=null){
                int topMargin= SpUtil.get(MyApp.getAppContext(),"VIP_BANNER_TOP", 0,"file_simple_data");
                if(topMargin>0){
                    mlp.topMargin=topMargin;
                    v.setLayoutParams(mlp);
                }
            }
        }
    }

    private void initPigaiBanner(){
        mDvgVip.setVisibility(View.GONE);
    }

    /**
     * Without login it shows a toast and opens the login screen; otherwise it opens
     * VipCenterActivity.
     */
    private void toVipCenterPage(){
        if(!MyApp.hasLogin){
            ToastUtil.toastCS("请先登录!",false);
            startActivity(new Intent(AnswerDetail2Activity.this, AccountLoginActivity.class));
            return;
        }
        startActivity(new Intent(AnswerDetail2Activity.this, VipCenterActivity.class));
    }

    /**
     * Same login check as toVipCenterPage, then hands over to prepareForOpenCheckHomework.
     */
    final void toMyHomeworkPage(){
        if(!MyApp.hasLogin){
            ToastUtil.toastCS("请先登录!",false);
            startActivity(new Intent(AnswerDetail2Activity.this, AccountLoginActivity.class));
            return;
        }

        prepareForOpenCheckHomework();
    }

    //显示开通vip对话框
    private void showSubscriptionVipDialog(){
        if(mPurchaseVipFragmentDialog==null){
            mPurchaseVipFragmentDialog=new PurchaseVipFragmentDialog();
            mPurchaseVipFragmentDialog.setOnItemClickListener(new OnItemClickListener<VipPlan>() {
                @Override
                public void onItemClick(final VipPlan vipPlan, int pos) {
                    VipHelper.getInstance().vipPlan(vipPlan);
                    showPurchaseDiaog(vipPlan);
                }
            });
        }
        mPurchaseVipFragmentDialog.show(getSupportFragmentManager(),"home2_vip_subscribe_dialog");
    }

    /**
     * Two timed steps after payment. At 3 s a RefreshVipInfoEvent asks for fresh VIP state. At 4 s
     * the waiting dialog closes, success is shown and every ad is removed, unless the activity is
     * already destroyed by then.
     */
    private void showWattingResultDialog(){
        AlertDialog dlg= DialogFactory.custom().layout(R.layout.dialog_watting_for_pay_result)
                .width(ScreenUtil.dp2px(184))
                .roundedRadius(16)
                .cancelable(false)
                .show(AnswerDetail2Activity.this);

        if(mHandler!=null){
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if(Checker.assertActivityDestroyed(AnswerDetail2Activity.this)){
                        return;
                    }
                    DialogFactory.dismiss(dlg);
                    ToastUtil.toastCS("支付成功",true);

                    removeAllAd();
                }
            }, 4000);

            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Logger.d("Home2Fragment send RefreshVipInfoEvent event");
                    EventBus.getDefault().post(new RefreshVipInfoEvent());
                }
            },3000);
        }
    }

    /**
     * Destroys both ad views, hides the close button and the container, and moves the switch
     * button back to its default margin.
     */
    private void removeAllAd(){
        destroyAD();
        if(mTvAdClose!=null){
            mTvAdClose.setVisibility(View.GONE);
        }
        adjustAnswerSwitcher(0);
        mAdContainer.setVisibility(View.GONE);
    }

    /**
     * chargeLocation(true) marks that the charge started from this screen. A successful request
     * goes straight to the waiting dialog.
     */
    private void purchaseByAlipay(final VipPlan vipPlan){
        final AlertDialog loading = DialogFactory.loading2().message("支付中,请稍后...").show(AnswerDetail2Activity.this);
        VipHelper.getInstance().chargeLocation(true);
        VipHelper.getInstance().alipay(vipPlan.id, vipPlan.discount_price, AnswerDetail2Activity.this, new com.taltetia.common.interf.OnRequestListener<Object>() {
            @Override
            public void onSuccess(Object response) {
                DialogFactory.dismiss(loading);
                showWattingResultDialog();
            }

            @Override
            public void onFailure(String desc) {
                ToastUtil.toastCS("支付失败",false);
                DialogFactory.dismiss(loading);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWxPaySuccess(WxPaySuccessEvent ev){
        if(VipHelper.getInstance().chargeForVip()){
            if(VipHelper.getInstance().getChargeLocation()){
                Logger.d("Home2Fragment onWxPaySuccess,chargeForVip = true");
                showWattingResultDialog();
            }
        }
    }
    /**
     * 点击微信支付
     */
    private void purchaseByWechat(final VipPlan vipPlan){
        final AlertDialog loading = DialogFactory.loading2().message("支付中,请稍后...").show(AnswerDetail2Activity.this);
        VipHelper.getInstance().chargeLocation(true);
        VipHelper.getInstance().wxPay(vipPlan.id, vipPlan.discount_price, new com.taltetia.common.interf.OnRequestListener<Object>() {
            @Override
            public void onSuccess(Object response) {
                mPendingShowToast=true;
                DialogFactory.dismiss(loading);
            }

            @Override
            public void onFailure(String desc) {
                mPendingShowToast=false;
                ToastUtil.toastCS("支付失败",false);
                DialogFactory.dismiss(loading);

            }
        });

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void autoCollectedEvent(AutoCollectedEvent ev){
        if(ev==null){
            return;
        }

        if(ev.bookid!=mBookId){
            return;
        }

        String onlyid=BookAccessManager.query(ev.bookid,"");

        if(onlyid==null){
            return;
        }

        if(!TextUtils.equals(onlyid,mOnlyId)){
            return;
        }

        changeCollectionStatus(true);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVipInfoValidated(VipInfoValidatedEvent ev ){
        VipInfo vipInfo=VipHelper.getInstance().fetchVipInfo();

        if(vipInfo==null){
            return;
        }

        if(vipInfo.is_vip<=0){
            return;
        }
        removeAllAd();
    }

    /**
     * Payment with the in-app balance reports success or failure directly; no waiting dialog and
     * no VIP refresh follow.
     */
    private void purchaseByJindou(final VipPlan vipPlan){
        final AlertDialog loading = DialogFactory.loading2().message("支付中,请稍后...").show(AnswerDetail2Activity.this);

        VipHelper.getInstance().payWithJindou(vipPlan.id, vipPlan.discount_price, new com.taltetia.common.interf.OnRequestListener<Object>() {
            @Override
            public void onSuccess(Object response) {
                ToastUtil.toastCS("支付成功",true);
                DialogFactory.dismiss(loading);
            }

            @Override
            public void onFailure(String desc) {
                ToastUtil.toastCS("支付失败:"+desc,false);
                DialogFactory.dismiss(loading);
            }
        });
    }

    /**
     * Created once. Positions 0, 1 and 2 of the picker call purchaseByAlipay, purchaseByWechat and
     * purchaseByJindou respectively.
     */
    private void showPurchaseDiaog(final VipPlan vipPlan){
        if(mPayFragmentDialog==null){
            mPayFragmentDialog=new PayFragmentDialog();
            mPayFragmentDialog.setOnItemClickListener(new OnItemClickListener<Integer>() {
                @Override
                public void onItemClick(Integer integer, int pos) {
                    switch(pos){
                        case 0:
                            purchaseByAlipay(vipPlan);
                            break;
                        case 1:
                            purchaseByWechat(vipPlan);
                            break;
                        case 2:
                            purchaseByJindou(vipPlan);
                            break;
                    }
                }
            });
        }
        mPayFragmentDialog.show(getSupportFragmentManager(),"home2_vip_pay_dialog");
    }

    /**
     * 加载激励视频广告，获得奖励后向服务器领取奖励
     */
    final void initToutiaoRewardVideoAd(){
        ToutiaoRewardVideoAD ad=new ToutiaoRewardVideoAD();
        BaiduEventPoster.postRewardEvent("loadAD");
        ad.loadAD(this, new ToutiaoSpecialADListener() {
            @Override
            public void onRewardVerify() {
                super.onRewardVerify();
                BaiduEventPoster.postRewardEvent("onRewardVerify");
                requestRewardForRewardVideo();
            }

            @Override
            public void onAdFailed() {
                super.onAdFailed();
                BaiduEventPoster.postRewardEvent("onAdFailed");
            }

            @Override
            public void onAdShow() {
                super.onAdShow();
                BaiduEventPoster.postRewardEvent("onAdShow");
            }
        });
    }

    /**
     * The server answers with a map. A numeric qingdou value is added to the shown balance, and a
     * value that cannot be parsed is skipped. The note text is then shown, with a default message
     * when it is empty.
     */
    private void requestRewardForRewardVideo(){
        HttpManagerNew.getInstance().getHttpService().getRewardForJiliVideo(mBookId)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber<HashMap<String,String>>(){
                    @Override
                    protected void error(Throwable e) {
                        ToastUtil.toast("获取奖励失败:"+(e==null?"":e.getMessage()));
                    }

                    @Override
                    protected void success(HashMap<String, String> hashMap) {
                        if(hashMap!=null){
                            String note=hashMap.get("note");
                            String qingdou=hashMap.get("qingdou");

                            if(!TextUtils.isEmpty(qingdou)){
                                try{
                                    int qd=Integer.parseInt(qingdou);
                                    onRequestRewardForRewardVideoSuccess(qd);
                                }catch(Exception e){

                                }
                            }

                            if(TextUtils.isEmpty(note)){
                                note="获取奖励成功!";
                            }

                            ToastUtil.toastL(note);
                        }

                    }
                });
    }

    /**
     * Builds one numbered circle per answer page and then selects mCurrentPageIndex. A tap moves
     * whichever picture pager is visible. The horizontal pager first goes through the purchase
     * check.
     */
    private void initPageIndicator(){
        mPageIndictor.setBackgroundColor(Color.WHITE);
        mCommonNavigator=new CommonNavigator(this);

        mCommonNavigator.setScrollPivotX(0.35f);

        mCommonNavigator.setFollowTouch(true);

        mCommonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mAnswerList!=null?mAnswerList.size():0;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {

                CirclePagerTitleView simplePagerTitleView = new CirclePagerTitleView(context);
                // Counter-rotates the title against the page orientation: mOrientation 270 gives a
                // rotation of 90, and 0 leaves it upright.
                simplePagerTitleView.setRotation(mOrientation==0?0:360-mOrientation);
                simplePagerTitleView.setText(""+(index+1));
                // Centres the number in a 32 dp cell. At 3x density that is 96 px, so 30 px of
                // text gives 33 px on each side; text wider than the cell gets no padding.
                int left_right_padding=(ScreenUtil.dp2px(32)-(simplePagerTitleView.getContentRight()-simplePagerTitleView.getContentLeft()))/2;
                if(left_right_padding<0){
                    left_right_padding=0;
                }
                simplePagerTitleView.setPadding(left_right_padding,0,left_right_padding,0);
                simplePagerTitleView.setNormalColor(Color.BLACK);
                simplePagerTitleView.setSelectedColor(Color.WHITE);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(mVpAnswer!=null&&mVpAnswer.getVisibility()==View.VISIBLE){
                            // When a purchase threshold is set and the tapped index is at or past
                            // it, the indicator goes back to the pager's current page and the
                            // purchase dialog is requested instead.
                            if(mNeedShowPurchaseDialgIndex!=0&&index>=mNeedShowPurchaseDialgIndex){
                                mScrollToPosition =false;
                                mPageIndictor.onPageSelected(mVpAnswer.getCurrentItem());
                                ShowPurchaseDialog(mNeedShowPurchaseDialgIndex);
                                return;
                            }else {
                                mVpAnswer.setCurrentItem(index);
                            }
                        }

                        if(mVerticalViewPager!=null&&mVerticalViewPager.getVisibility()==View.VISIBLE){
                            mVerticalViewPager.setCurrentItem(index);
                        }
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                return null;
            }
        });


        mPageIndictor.setNavigator(mCommonNavigator);
        mPageIndictor.onPageSelected(mCurrentPageIndex);
    }

    /**
     * TagChapter.page is one-based. A tap moves the horizontal pager to page - 1 and ignores pages
     * below 1. With no tag chapters, the list is hidden.
     */
    private void initSpecialChapter(final List<TagChapter> tagChapters){
        if(tagChapters==null||tagChapters.size()==0){
            mRvTagChapters.setVisibility(View.GONE);
            return;
        }
        mRvTagChapters.setVisibility(View.VISIBLE);
        AnswerTagChapterAdapter answerTagChapterAdapter=new AnswerTagChapterAdapter();
        answerTagChapterAdapter.setDatas(tagChapters);
        answerTagChapterAdapter.setOnItemClickListener(new OnItemClickListener<TagChapter>() {
            @Override
            public void onItemClick(TagChapter tagChapter, int pos) {
                int page=tagChapter.page;
                if(page<1){
                    return;
                }
                if(mVpAnswer!=null){
                    mVpAnswer.setCurrentItem(page-1);
                }
            }
        });
        mRvTagChapters.setLayoutManager(new LinearLayoutManager(this));
        mRvTagChapters.setAdapter(answerTagChapterAdapter);
    }


    /**
     * Sets mLoginFor to 5, so that after login loginSuccess calls fetchAnswersV3 again.
     */
    private void showLoginDialog() {
        if (Checker.assertActivityDestroyed(this)) return;
        DialogFactory.notice()
                .message("该答案需要登录才能查看!")
                .leftButton("取消", null)
                .rightButton("去登录", new Runnable() {
                    @Override
                    public void run() {
                        mLoginFor = LOGIN_FOR_BROWER_ANSWER;
                        Intent intent = new Intent(AnswerDetail2Activity.this, AccountLoginActivity.class);
                        startActivity(intent);
                    }
                }).cancelable(false)
                .rightButtonColor(Color.parseColor("#FF6666"))
                .show(this);
    }

    /**
     * The main answer request. An error shows a toast and a retry dialog, a response that needs
     * login asks the user to log in, and success passes the info to initNewAnswerInfo.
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

    /**
     * Builds the picture layout straight from an older answer response. It is guarded by
     * mPicAnswerLayoutInited, so it cannot repeat the one-time setup that initPicAnswerLayout also
     * performs.
     */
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
                        if (mPicAnswerLayoutInited) {
                            return;
                        }

                        mPicAnswerLayoutInited = true;

                        checkForAutoCollectingBook();

                        preInitAnswers(answerInfo2);

                        mBuyInfo = answerInfo2.buy_info;

                        needShowPurchaseDialog(answerInfo2);

                        // 缓存该答案的留言数
                        int feedbackNum = answerInfo2.feedback_num;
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

                        mTagChapters = answerInfo2.tags;
                        initSpecialChapter(mTagChapters);
                        postAnswerOrientationLogic();

                    }
                });
    }

    /**
     * Copies the answer urls, chapters, jiexi default page, QQun list and upload-page flag from
     * the response. A jiexi value above 0 both enables the jiexi entry and names its default page.
     * mShowUploadPage makes the picture adapter add one extra page at the end.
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
        if (config == null) return false;
        // ad_show_pop_time is in seconds. With 3600 and a popup last fetched at time T, the next
        // popup may load only after T + 3,600,000 ms; a value of 0 disables popups.
        int adShowPopTime = config.ad_show_pop_time;
        if (adShowPopTime == 0) return false;


        // 3. 判断上次保存的可以展示弹窗的时间是否以过

        long showAdTime = (long) SpUtil.get(MyApp.getAppContext(), "POPUP_AD_TIME", 0l, "file_simple_data");
        showAdTime = showAdTime + adShowPopTime * 1000;
        if (System.currentTimeMillis() > showAdTime) {
            // The HotPopLoader flag keeps two popups from showing at once. It is cleared when the
            // ad fails or closes, and the timestamp is written only when an ad is actually
            // fetched.
            if (HotPopLoader.getInstance().currentIsShowing()) {
                return false;
            }

            HotPopLoader.getInstance().currentShowingPopAd(true);

            // 4. 展示弹窗
            mPopupAdView = AdFactoryManager
                    .getInstance()
                    .loadBookAnswerPopAd(this, null, new AdListenerAdapter() {
                        @Override
                        public void onAdFetched() {
                            super.onAdFetched();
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

    /**
     * Takes the threshold from buy_info.freepage, using 0 when the info or buy_info is missing.
     */
    private void needShowPurchaseDialog(AnswerInfo2 mAnswerInfo) {
        int page = 0;
        if (mAnswerInfo != null && mAnswerInfo.buy_info != null) {
            page = mAnswerInfo.buy_info.freepage;
        }

        needShowPurchaseDialog(page);

    }

    private void needShowPurchaseDialog(int page) {
        // The key is the user id and book id joined by @. onPurchaseSuccess writes it to
        // file_purchase_answer_books, so a purchase is remembered per user across restarts.
        String key = UserManager.getInstance().getUid() + "@" + mBookId;
        mNeedShowPurchaseDialgIndex = page;
        //若缓存中包含该答案, 说明该答案已经被购买过, 不在进行购买框显示了
        if (SpUtil.contains(MyApp.getAppContext(), key, "file_purchase_answer_books")) {
            mNeedShowPurchaseDialgIndex = 0;
        }
        mNeedShowPurchaseDialgIndex = 0;
    }

    /**
     * Shows a fetching message, then the refreshed balance or a failure text, in the purchase
     * panel's account view.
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
     * Allows one request at a time. A non-empty qingdou string is parsed into mUserWallet. The
     * listener gets success even when the reply carries no balance, and the view then shows the
     * previous value.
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
                            listener.onFailure(e == null ? "" : e.getMessage(), false);
                        }
                    }

                    @Override
                    public void onNext(WalletResult walletResultResponseResult) {
                        onFetchingUserWallet = false;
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
        // With a known balance it adds the reward directly, so 20 plus a reward of 5 shows 25.
        // With -1 it fetches the balance again instead.
        if (null != mTvAccount) {

            // mUserWallet == -1 时说明还未获取过余额, 需重新获取

            if (mUserWallet == -1) {
                onLoginSuccessForPurchaseAnswer();
            } else {
                mUserWallet += extraQingdou;
                mTvAccount.setText(mUserWallet + "青豆");
            }
        }
    }

    /**
     * mInPurchasing stays true while the purchase request is in flight and is cleared on either
     * outcome before the listener runs.
     */
    final void purchaseAnswer(final OnRequestListener<String> l) {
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

    /**
     * Stores the key that needShowPurchaseDialog checks, clears the threshold so every page can be
     * reached, and closes the share-book dialog.
     */
    final void onPurchaseSuccess() {
        Logger.d("购买成功!");
        String key = UserManager.getInstance().getUid() + "@" + mBookId;
        SpUtil.put(MyApp.getAppContext(), key, true, "file_purchase_answer_books");
        mNeedShowPurchaseDialgIndex = 0;

        DialogFactory.dismiss(mShareBookDialog);
    }

    /**
     * The shown-flag is written as soon as the dialog appears, whatever button the user later
     * picks.
     */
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

        SpUtil.put(MyApp.getAppContext(), "HAS_SHOWN_HAO_PING_DIALOG", "asd", "file_simple_data");
    }


    private void toFeedback() {
        Intent intent = new Intent(this, FeedbackActivity.class);
        startActivity(intent);
    }

    /**
     * Opens the app's store page in the package set below, with an extra query parameter.
     */
    private void toVivoAppStore(String appName) {
        Uri uri = Uri.parse("market://details?id=" + appName + "&th_name=need_comment");
        Intent intent = new Intent("android.intent.action.VIEW", uri);
        intent.setPackage("com.bbk.appstore");
        startActivity(intent);
    }

    private void toAppStore() {
        try {
            if (Rom.isVivo()) {
                toVivoAppStore("com.fenledex.jj");
            } else {
                String appName = "com.fenledex.jj";
                if (TextUtils.isEmpty(appName)) return;

                Uri uri = Uri.parse("market://details?id=" + appName);
                Intent intent = new Intent("android.intent.action.VIEW", uri);
                String packageName = "";
                if (!TextUtils.isEmpty(packageName)) {
                    intent.setPackage(packageName);
                }
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                this.startActivity(intent);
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


    /**
     * The jiexi entry appears only when the answers have jiexi. Its click is debounced and then
     * checks login.
     */
    private void initJiexiInfo() {
        if (mHasAnalysis) {
            mIvJiexiInfo.setVisibility(View.VISIBLE);
            mLlBookPageInfoRoot.requestLayout();
            mIvJiexiInfo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //防快速点击
                    if (FastClickCheckerProxy.check(v)) return;

                    checkLogin();
                }
            });
        }
    }


    /**
     * The bottom margin is the ad height plus 12 dp; a 300 px ad at 3x density gives 336 px.
     * Changes of 1 px or less are skipped so rounding differences do not cause another layout
     * pass.
     */
    private void adjustMarkAnswerBtn(boolean isBannerAdNull, final int adViewHeight) {
        if (mLlMarkAnswer == null) return;

        final ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mLlMarkAnswer.getLayoutParams();
        if (layoutParams == null) return;


        int newBottomMargin = adViewHeight + ScreenUtil.dp2px(12);
        if (Math.abs(layoutParams.bottomMargin - newBottomMargin) <= 1) {
            return;
        }

        if (mAdType == 2
                && !MyApp.sHasPermissionsForTencentAD) {
            return;
        }

        layoutParams.bottomMargin = newBottomMargin;
        mLlMarkAnswer.setLayoutParams(layoutParams);
    }

    /**
     * Each of the first two entries gets its own button, which opens that group by its key. The
     * divider between them shows only when there are at least two entries.
     */
    private void initMarkAnswerBtn() {
        List<QQunInfo> qquns = mNewQQuns;
        if (null == qquns || qquns.size() == 0) return;

        int size = qquns.size();
        if (size >= 1) {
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
        if (size == 1) {
            mTvAnswerDivider.setVisibility(View.GONE);
        } else {
            mTvAnswerDivider.setVisibility(View.VISIBLE);
        }
    }


    /**
     * The key joins the book id and the one-based page with no separator; book 12, page 3 gives
     * 123. A stored true hides the container while that page is shown.
     */
    private void showOrHideMarkAnswerBtn() {
        mLlMarkAnswerContainer.setVisibility(View.VISIBLE);
        if (null == mVpAnswer) return;
        int currentInfo = mVpAnswer.getCurrentItem() + 1;
        if (currentInfo < 1) return;
        String keyString = Integer.toString(mBookId) + Integer.toString(currentInfo);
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

    /**
     * The adapter is created once with the starting index, and its click listener is replaced on
     * each call. Chapter.page is one-based, so page 5 moves the pager to index 4 and closes the
     * drawer.
     */
    private void initNavgationMenu() {
        final List<Chapter> data = mChapterList;
        int answerIndex = mAnswerIndex;
        if (mMenuChapterAdapter == null) {
            mMenuChapterAdapter = new ChapterAdapter2(data, answerIndex);
        }
        mMenuChapterAdapter.setOnItemClickListener(new OnItemClickListener<Chapter>() {
            @Override
            public void onItemClick(Chapter bean, int pos) {
                if (mNeedShowPurchaseDialgIndex != 0 && bean.page >= mNeedShowPurchaseDialgIndex) {
                    mScrollToPosition = false;
                    ShowPurchaseDialog(mNeedShowPurchaseDialgIndex);
                } else {
                    mVpAnswer.setCurrentItem(bean.page - 1);
                    mDrawer.closeDrawer(Gravity.RIGHT);
                }
            }
        });
        mRvMenuChapters.setLayoutManager(new LinearLayoutManager(this));
        mRvMenuChapters.setAdapter(mMenuChapterAdapter);
    }

    /**
     * Three cases. A target above the visible range smooth-scrolls to it. A target inside the
     * range scrolls by its child's top, so it lands at the top: with first visible 10 and target
     * 12, child 2 is used. A target below the range scrolls there and records move and
     * mToPosition.
     */
    private void moveToPosition(RecyclerView mRecyclerView, LinearLayoutManager mLinearLayoutManager, int position) {
        if (mRecyclerView == null || mLinearLayoutManager == null) return;
        int firstItem = mLinearLayoutManager.findFirstVisibleItemPosition();
        int lastItem = mLinearLayoutManager.findLastVisibleItemPosition();
        if (position < firstItem) {
            mRecyclerView.smoothScrollToPosition(position);
        } else if (position <= lastItem) {
            int movePosition = position - firstItem;
            if (movePosition >= 0 && movePosition < mRecyclerView.getChildCount()) {
                int top = mRecyclerView.getChildAt(movePosition).getTop();
                mRecyclerView.smoothScrollBy(0, top);
            }
        } else {
            move = true;
            mToPosition = position;
            mRecyclerView.smoothScrollToPosition(position);
        }
    }

    /**
     * The badge shows the cached feedback count and hides when the count is 0 or less.
     */
    private void initFeedbackNum() {
        int num = FeedbackInfoProvider.getInstance().getNumByBookId(mBookId, mTypeid);
        if (num > 0) {
            mTvFeedback.setText(Integer.toString(num));
            mTvFeedback.setVisibility(View.VISIBLE);
        } else {
            mTvFeedback.setVisibility(View.GONE);
        }
    }

    private void initTopMenuArea() {
        // With no cached feedback it opens AnswerFeedbackActivity, otherwise the feedback list.
        // The page sent is the one-based pager index + 1. In jiexi mode the page number from
        // mShowingPages and the cached AreaInfo image replace it. In picture mode the current url
        // and the whole url list are added.
        mVFeedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickCheckerProxy.check(v)) return;
                Intent intent = null;
                Intent intentFeedBack2 = null;
                int num = FeedbackInfoProvider.getInstance().getNumByBookId(mBookId, mTypeid);
                if (num <= 0) {
                    intent = new Intent(AnswerDetail2Activity.this, AnswerFeedbackActivity.class);
                    intent.putExtra("bookid", mBookId);
                    intentFeedBack2 = new Intent(AnswerDetail2Activity.this, AnswerFeedbackActivity.class);
                } else {
                    intentFeedBack2 = new Intent(AnswerDetail2Activity.this, AnswerFeedbackListActivity.class);
                }

                intentFeedBack2.putExtra("answer_feedback2_bookid", mBookId);
                intentFeedBack2.putExtra("answer_feedback2_typeid", mTypeid);
                int pageIndex = mVpAnswer.getCurrentItem();
                if (intent != null) {
                    intent.putExtra("type", mTypeid);
                    intent.putExtra("PAGE", pageIndex + 1);
                    intent.putExtra("page", pageIndex + 1);
                }
                intentFeedBack2.putExtra("answer_feedback2_page", pageIndex + 1);
                if (mCurrentShowingType == Type.TYPE_ANSWER_JIEXI) {
                    if (null != mJiexiAnswerPagerAdapter) {
                        AreaInfo jiexiAnswerByPos = mJiexiAnswerPagerAdapter.getJiexiAnswerByPos(mJiexiAnswerViewPager.getCurrentItem());
                        int pageByPos = mJiexiAnswerPagerAdapter.getPageByPos(mJiexiAnswerViewPager.getCurrentItem());
                        if (pageByPos >= 0) {
                            if (intent != null) {
                                intent.putExtra("PAGE", pageByPos);
                                intent.putExtra("page", pageByPos);
                            }
                            intentFeedBack2.putExtra("answer_feedback2_page", pageByPos);
                        }
                        if (null != jiexiAnswerByPos) {
                            if (intent != null) {
                                intent.putExtra("answer_url", jiexiAnswerByPos.img);
                            }
                            intentFeedBack2.putExtra("answer_feedback2_answer_url", jiexiAnswerByPos.img);
                            ArrayList<String> imgs = new ArrayList<String>();
                            imgs.add(jiexiAnswerByPos.img);
                            intentFeedBack2.putStringArrayListExtra("answer_feedback2_answer_urls", imgs);
                        }
                    }
                } else if (mCurrentShowingType == Type.TYPE_ANSWER_PIC) {
                    if (null != mAnswerAdapter) {
                        String answer = mAnswerAdapter.getAnswer(pageIndex);
                        if (!TextUtils.isEmpty(answer)) {
                            if (intent != null) {
                                intent.putExtra("answer_url", answer);
                            }
                            intentFeedBack2.putExtra("answer_feedback2_answer_url", answer);
                        }
                        ArrayList<String> list = new ArrayList<>();
                        List<String> answerUrls = mAnswerAdapter.getAnswerUrls();
                        if (!ListUtils.isEmpty(answerUrls)) {
                            list.addAll(answerUrls);
                        }
                        if (intent != null) {
                            intent.putStringArrayListExtra("answer_list", list);
                        }
                        intentFeedBack2.putStringArrayListExtra("answer_feedback2_answer_urls", list);
                    }
                }
                startActivity(intentFeedBack2);
            }
        });

        mIvRotate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickCheckerProxy.check(v)) return;
                if (inMarkingAnswer) {
                    ToastUtil.toastCS("请先退出标记操作后再旋转答案!", false);
                    return;
                }
                // Rotating needs answers loaded; otherwise it shows a wait message.
                if (null != mAnswerList && mAnswerList.size() > 0) {
                    changeAnswerPicOrientation();
                } else {
                    ToastUtil.toastCS("答案获取中，请稍后再试", false);
                }
            }
        });

        mIvShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickCheckerProxy.check(v)) return;
                mMenuRoot.setVisibility(View.INVISIBLE);
                showShareDialog();
            }
        });

        mIvDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMenuRoot.setVisibility(View.INVISIBLE);
                ToastUtil.toast("该答案暂时不提供下载!");
            }
        });

        mMenuDiandu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!mEnableDiandu) return;
                mMenuRoot.setVisibility(View.INVISIBLE);
                ToastUtil.toastCS("该功能已下架!", false);
            }
        });

        mMenuWrongQuestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!mEnableCuotiben) return;
                mMenuRoot.setVisibility(View.INVISIBLE);
            }
        });

        // The homework-check entry and the quiz entry are both dimmed and disabled by the same
        // mEnableZuoyejiancha flag.
        if (!mEnableZuoyejiancha) {
            mMenuCheckHomework.setAlpha(0.3f);
        }
        if (!mEnableZuoyejiancha) {
            mMenuQuiz.setAlpha(0.3f);
        }
        mMenuCheckHomework.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!mEnableZuoyejiancha) return;
                mMenuRoot.setVisibility(View.INVISIBLE);
                checkLogin();
            }
        });
        mMenuQuiz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!mEnableZuoyejiancha) return;
                mMenuRoot.setVisibility(View.INVISIBLE);
                // When logged in without a bound phone, the quiz entry shows the binding notice
                // instead.
                if (checkLogin() && !Checker.checkUserHasBoundMobile()) {
                    DialogFactory.notice().message("根据国家有关法律法规要求,发布信息必须绑定手机号")
                            .leftButton("取消", null)
                            .rightButton("去绑定", new Runnable() {
                                @Override
                                public void run() {
                                }
                            })
                            .rightButtonColor(Color.parseColor("#ff6666"))
                            .show(AnswerDetail2Activity.this);
                }
            }
        });

        // Sets up the app lock here, so its password dialog can appear during initViews before any
        // answer has loaded.
        initParentLock();

        mMenuPlaceHolder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMenuRoot.setVisibility(View.INVISIBLE);
            }
        });

        // Ignored while the menu popup is open or marking is active. Before opening the drawer, it
        // scrolls the chapter list near the current page and marks page mCurrentPageIndex + 1.
        mLlMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mMenuRoot.getVisibility() == View.VISIBLE) return;
                if (inMarkingAnswer) {
                    ToastUtil.toastCS("请先退出标记操作!", false);
                    return;
                }
                if (mDrawer.isDrawerOpen(Gravity.RIGHT)) {
                    mDrawer.closeDrawer(Gravity.RIGHT);
                } else if (mMenuChapterAdapter != null) {
                    moveToPosition(mRvMenuChapters, (LinearLayoutManager) mRvMenuChapters.getLayoutManager(), mCurrentPageIndex);
                    mMenuChapterAdapter.setMark(mCurrentPageIndex + 1);
                    mDrawer.openDrawer(Gravity.RIGHT);
                }
            }
        });
    }

    /**
     * Returns the chapter whose start page is the greatest one not above page, assuming the child
     * chapters are sorted by page. Returns null with no adapter, an empty list, or a page before
     * the first chapter. A single chapter is returned for any page from its start onward.
     */
    private Chapter getChapterByPage(int page) {
        Chapter chapter = null;
        if (null != mMenuChapterAdapter) {
            List<Chapter> childChapters = mMenuChapterAdapter.getChildChapters();
            if (null != childChapters && childChapters.size() > 0) {
                if (childChapters.size() == 1 && page >= childChapters.get(0).page) {
                    chapter = childChapters.get(childChapters.size() - 1);
                } else {
                    // With chapters starting at pages 1, 5 and 9, page 6 falls in [5, 9) and
                    // returns the chapter at 5. Page 12 passes the last-pair check and returns the
                    // chapter at 9, and page 0 matches nothing.
                    for (int i = 0; i < childChapters.size() - 1; i++) {
                        Chapter chapter1 = childChapters.get(i);
                        Chapter chapter2 = childChapters.get(i + 1);
                        if (page >= chapter1.page && page < chapter2.page) {
                            chapter = chapter1;
                            break;
                        }
                        if (i == childChapters.size() - 2 && page >= chapter2.page) {
                            chapter = chapter2;
                            break;
                        }
                    }
                }
            }
        }
        return chapter;
    }

    private void mtjServiceStart() {
        startTiming(-1);
    }

    private void initAnswers() {
        // Starts the 10-second statistics timer and dims the entries whose feature is off. The
        // diandu entry is enabled when HAS_CONTENT is positive.
        mtjServiceStart();
        if (mHasContent > 0) {
            mEnableDiandu = true;
        }
        if (!mEnableDiandu) {
            mMenuDiandu.setAlpha(0.3f);
        }
        if (!mEnableCuotiben) {
            mMenuWrongQuestion.setAlpha(0.3f);
        }
        if (mAnswerList != null) {
            // Without answer_index, the stored index is treated as one-based: 5 resumes at index 4.
            // Values of 0 or less keep mAnswerIndex.
            int lastIndex = getIntent().getIntExtra("answer_index", 0) == 0 ? queryLastIndex() : 0;
            if (lastIndex > 0) {
                mAnswerIndex = lastIndex - 1;
            }
            // The current-page text starts at 1. onPageSelected replaces it with the real page
            // once a page is selected.
            mTvCurrentAnswerIndex.setText("1");
            mTvAnswerCount.setText(" /" + mAnswerList.size());
            if (mAnswerList.size() > mAnswerIndex) {
                Chapter chapter = getChapterByPage(mAnswerIndex + 1);
                if (null != chapter) {
                    mTvChapterName.setText(TextUtils.isEmpty(chapter.name) ? "第" + (mAnswerIndex + 1) + "页" : chapter.name);
                    mTvChapterIndex.setText("【" + (mAnswerIndex + 1) + "/" + mAnswerList.size() + "】");
                }
            }
            initViewPagerAndIndicator(mAnswerList);

            mHasAnswer = true;
        } else {
            handleNoAnswer();
        }
        if (null != mHandler) {
            // Hide the operator layer after a short delay unless the user is marking
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (inMarkingAnswer) return;
                    mRlOperatorLayer.setVisibility(View.GONE);
                }
            }, 3000);
        }
        // mEnterTime is the reference for the 10-second check in onDestroy and the 5-second checks
        // on the back paths.
        mEnterTime = System.currentTimeMillis();
        snap();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSnap(SnapEvent ev) {
        if (null == ev) return;
        if (ev.fromJiexi) return;
        Logger.d("AnswerDetail2Activity onSnap");
        View decorView = getWindow().getDecorView();
        try {
            int h = decorView.getHeight();
            int w = decorView.getWidth();
            Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_4444);
            Canvas canvas = new Canvas(bmp);
            decorView.draw(canvas);
            FeedbackPhotoManager.getInstance().snapScreenPhoto(bmp, false);
            bmp.recycle();
        } catch (Throwable throwable) {
            Logger.d("onSnap error:" + ExceptionUtil.getMessageFromExceptionSafely(throwable));
        }
    }

    /**
     *  是否已选择年级
     * */
    private boolean checkUserInfo() {
        int grande = UserManager.getInstance().getChildGradeId();
        if (grande <= 0) {
            return false;
        }
        return true;
    }

    /**
     * When the app lock is on, it shows the password dialog with the load flag set, so a correct
     * password loads the answers. The lock icon opens ParentLockActivity with page_type 3.
     */
    private void changeParentLockStatus() {
        boolean appLockEnabledCheck = AppLockManager.getInstance().appLockEnabledCheck();
        changeNewParentLockState(appLockEnabledCheck);
        if (appLockEnabledCheck) {
            showEnterPasswordDialog2(true);
        }
        mIvParentLock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickCheckerProxy.check(v)) return;
                toParentLockPage();
            }
        });
    }

    private void toParentLockPage() {
        Intent intent = new Intent(this, ParentLockActivity.class);
        intent.putExtra("page_type", 3);
        startActivity(intent);
    }

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onParentLockStateChanged(ParentLockStatusChangedEvent event) {
		if (event == null) {
			return;
		}
		if (event.mStatus == 2) {
			DialogFactory.dismiss(mUnlockParentLockDialog);
			changeNewParentLockState(false);
		} else if (event.mStatus == 1) {
			showEnterPasswordDialog2(false);
			changeNewParentLockState(true);
		}
	}

	/**
	 * The dialog and its listeners are created on the first call only, and that instance is shared
	 * with showUnlockParentLockDialog. A later call shows the same dialog again, so its commit
	 * uses the initAnswer value that was captured when it was built.
	 */
	private void showEnterPasswordDialog2(boolean initAnswer) {
		if (mUnlockParentLockDialog == null) {
			View dialogView = LayoutInflater.from(this)
					.inflate(R.layout.dialog_answer_detail2_new_parent_unlock, null);
			View unlockParentLockDialogIvClose =
					dialogView.findViewById(R.id.dialog_parent_lock_iv_close);
			View unlockParentLockDialogIvBack =
					dialogView.findViewById(R.id.dialog_parent_lock_iv_back);
			mUnlockParentLockInputContentView =
					dialogView.findViewById(R.id.dialog_parent_lock_v_content);
			mEtPLPassword =
					((EditText) dialogView.findViewById(R.id.dialog_parent_lock_et_password_lock));
			mVPLPasswordCommit =
					dialogView.findViewById(R.id.dialog_parent_lock_tv_password_lock_unlock);
			ViewUtils.INSTANCE.newWidth(mUnlockParentLockInputContentView, ScreenUtilsKt.screenWidth(this) * 3 / 4);

			unlockParentLockDialogIvClose.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					finish();
				}
			});
			unlockParentLockDialogIvBack.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					finish();
				}
			});

			mVPLPasswordCommit.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					if (FastClickCheckerProxy.check(view)) {
						return;
					}
					if (mEtPLPassword == null) {
						return;
					}
					String password = mEtPLPassword.getText().toString().trim();
					if (TextUtils.isEmpty(password)) {
						ToastUtil.toastCS("密码不能为空", false);
						return;
					}

					boolean correct = AppLockManager.getInstance().passwordCorrect(password);
					if (correct) {
						mEtPLPassword.setText("");
						ToastUtil.toastCS("家长锁密码正确!", true);
						// tempUnlock runs before the answers load, so app-lock checks made while
						// loading see the screen as unlocked.
						AppLockManager.getInstance().tempUnlock();
						onParentPasswdCorrect(initAnswer);
						DialogFactory.dismiss(mUnlockParentLockDialog);
					} else {
						ToastUtil.toastCS("家长锁密码错误", false);
					}

				}
			});

			mUnlockParentLockDialog = new AlertDialog.Builder(this)
					.setView(dialogView)
					.setCancelable(false)
					.setOnKeyListener(new DialogInterface.OnKeyListener() {
						@Override
						public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
							// Back closes the dialog and finishes the activity on the first press
							// only; returning false lets the key event carry on.
							if (keyCode == KeyEvent.KEYCODE_BACK
									&& event.getRepeatCount() == 0) {
								DialogFactory.dismiss(mUnlockParentLockDialog);
								finish();
							}
							return false;
						}
					})
					.setOnDismissListener(new DialogInterface.OnDismissListener() {
						@Override
						public void onDismiss(DialogInterface dialog) {

						}
					})
					.create();

			mUnlockParentLockDialog.show();
			Window window = mUnlockParentLockDialog.getWindow();
			if (window != null) {
				window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
						WindowManager.LayoutParams.MATCH_PARENT);
				window.setGravity(Gravity.CENTER);
				window.setBackgroundDrawable(new ColorDrawable());
			}
		} else {
			mUnlockParentLockDialog.show();
		}

	}

	/**
	 * 家长锁初始化
	 */
	private void initParentLock() {
		changeParentLockStatus();
	}

	/**
	 * Built once. Its positive button opens SelfSettingNewActivity, and both buttons dismiss the
	 * dialog.
	 */
	private void showCompletionDialog() {
		if (mCompletionDialog == null) {
			mCompletionDialog = new AlertDialog.Builder(this)
					.setMessage("完善个人信息后,才能使用家长锁功能")
					.setPositiveButton("去完善", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					mCompletionDialog.dismiss();
					Intent intent = new Intent(AnswerDetail2Activity.this, SelfSettingNewActivity.class);
					AnswerDetail2Activity.this.startActivity(intent);
				}
			}).setNegativeButton("再看看", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					mCompletionDialog.dismiss();
				}
			}).create();
		}
		mCompletionDialog.show();
	}

	private void showLayer() {
		mLayer.setVisibility(View.VISIBLE);
	}

	final void hideLayer() {
		mLayer.setVisibility(View.GONE);
	}

	/**
	 * An app-lock dialog with its own layout. Cancel and back both finish the activity, and a
	 * correct password hides the layer before loading answers. After show() the window is sized to
	 * three quarters of the screen width.
	 */
	private void showEnterPasswordDialog(boolean initAnswers) {
		if (mEnterPasswordDialog == null) {
			if (mEnterPasswordContentView == null) {
				mEnterPasswordContentView = LayoutInflater.from(this)
						.inflate(R.layout.layout_enterpassword, null);
				ImageView cancelView = (ImageView) mEnterPasswordContentView.findViewById(R.id.enterpassword_cancel);
				cancelView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						showLayer();
						if (mEnterPasswordDialog != null && mEnterPasswordDialog.isShowing()) {
							mEnterPasswordDialog.dismiss();
						}
						finish();
					}
				});

				final EditText mEtPassword = (EditText) mEnterPasswordContentView.findViewById(R.id.enterpassword_et_password);
				TextView mIvCommit =  (TextView) mEnterPasswordContentView.findViewById(R.id.enterpassword_tv_commit);
				mIvCommit.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						if (FastClickCheckerProxy.check(view)) {
							return;
						}
						if (mEtPassword == null) {
							return;
						}
						String password = mEtPassword.getText().toString().trim();
						if (TextUtils.isEmpty(password)) {
							ToastUtil.toast("密码不能为空");
							return;
						}

						boolean correct = AppLockManager.getInstance().passwordCorrect(password);
						if (correct) {
							if (mEnterPasswordDialog != null && mEnterPasswordDialog.isShowing()) {
								mEtPassword.setText("");
								hideLayer();
								mEnterPasswordDialog.dismiss();
								ToastUtil.toastCS("家长锁密码正确!", true);
								AppLockManager.getInstance().tempUnlock();

								onParentPasswdCorrect(initAnswers);
							}

						} else {
							ToastUtil.toastCS("家长锁密码错误", false);
						}
					}
				});
			}
			mEnterPasswordDialog = new AlertDialog.Builder(this).setView(mEnterPasswordContentView).setCancelable(false).setOnKeyListener(new DialogInterface.OnKeyListener() {
				@Override
				public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
					if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
						mEnterPasswordDialog.dismiss();
						hideLayer();
						finish();
					}
					return false;
				}
			}).create();
		}
		showLayer();
		mEnterPasswordDialog.show();

		Window window = mEnterPasswordDialog.getWindow();
		window.setLayout(ScreenUtil.getScreenWidth(this) * 3 / 4, ViewGroup.LayoutParams.WRAP_CONTENT);//dialog 显示对话框大小
		window.setBackgroundDrawableResource(R.drawable.dialog_received_coupon_bg_rectangle);
	}

	/**
	 * 显示临时解锁时提示的对话框
	 */
	private void showTempLockNotice(long startTimeMillis) {
		String startTime = DateUtil.parseToString(startTimeMillis, "yyyy-MM-dd");
		String endTime = startTime + " 23:59:59";
		Date endDate = DateUtil.toDate(endTime);
		// Hours (mm) and leftover minutes (ss) until 23:59:59 of the start day. Starting at
		// 20:30:00 leaves 3:29:59, so mm = 3 and ss = (12599 - 10800) s / 60 = 29.
		String needTime = "" + (endDate.getTime() - startTimeMillis) / 1000/*秒*/ / 60 /*分钟*/ / 60/*小时*/;
		long mm = (endDate.getTime() - startTimeMillis) / 1000 / 60 / 60;
		long ss = (endDate.getTime() - startTimeMillis - mm * 60 * 60 * 1000) / 1000 / 60/*剩余的分钟*/;
		AlertDialog dialog = new AlertDialog.Builder(this).setMessage("答案已解锁,下次加锁时间为明日凌晨")
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Confirming shows the new-edition dialog that was waiting, if one was
						// pending, and clears the pending flag.
						if (mHasNewBookVersion && mNewBook != null) {
							showUpdateBookAndCollectDialog(mNewBook);
							mHasNewBookVersion = false;
						}
					}
				})
				.show();
	}

	/**
	 * 显示更新到新版本课本的对话框
	 */
	private void showUpdateBookAndCollectDialog(final AnswerBean2.Newbook newBook) {
		// The content view and dialog are built on the first call with that call's newBook; later
		// calls show them again. Update switches mBookId only when the new id is all digits. It
		// then asks the presenter for that book's details, shows a progress dialog and refreshes
		// the collect icon.
		if (mUpdateBookToNewVersionDialog == null) {
			if (mUpdateBookToNewVersionContentView == null) {
				mUpdateBookToNewVersionContentView = LayoutInflater.from(this)
						.inflate(R.layout.layout_update_book, null);
				ImageView deleteIv = (ImageView) mUpdateBookToNewVersionContentView.findViewById(R.id.update_book_iv_delete);
				deleteIv.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (mUpdateBookToNewVersionDialog != null && mUpdateBookToNewVersionDialog.isShowing()) {
							mUpdateBookToNewVersionDialog.dismiss();
						}
					}
				});
				TextView tvNotice = (TextView) mUpdateBookToNewVersionContentView.findViewById(R.id.update_book_tv_notice);
				String year = newBook.year;
				String message = "该本练习册已有 "+ year +" 版答案";
				SpannableStringBuilder sp = new SpannableStringBuilder(message);
				//字体颜色部分变化
				sp.setSpan(new ForegroundColorSpan(Color.RED), 8, ("该本练习册已有 "+ year).length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
				tvNotice.setText(sp);
				ImageView coverIv   = (ImageView) mUpdateBookToNewVersionContentView.findViewById(R.id.update_book_iv_cover);
				if (!TextUtils.isEmpty(newBook.cover)) {
					Glide.with(this).load(newBook.cover).into(coverIv);
				} else {
					coverIv.setVisibility(View.GONE);
				}
				TextView updateTv = (TextView) mUpdateBookToNewVersionContentView.findViewById(R.id.update_book_tv_update);
				updateTv.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (FastClickCheckerProxy.check(v)) {
							return;
						}
						boolean isOpenLock = mHasAnswer;
						if (mPresenter == null) {
							return;
						}

						if (TextUtils.isDigitsOnly(newBook.id)) {
							mBookId = Integer.parseInt(newBook.id);
							mPresenter.fetchAnswerDetail(mBookId);
							if (mUpdateBookToNewVersionDialog != null && mUpdateBookToNewVersionDialog.isShowing()) {
								mUpdateBookToNewVersionDialog.dismiss();
							}
							showProgressDialog("新版本数据加载中");
							changeCollectionStatus();
						}
					}
				});
			}
			mUpdateBookToNewVersionDialog = new AlertDialog.Builder(this)
					.setView(mUpdateBookToNewVersionContentView)
					.create();
		}
		mUpdateBookToNewVersionDialog.show();
		mUpdateBookDialgHasShowed = true;
		Window window = mUpdateBookToNewVersionDialog.getWindow();
		window.setLayout(ScreenUtil.getScreenWidth(this) * 3 / 4, ViewGroup.LayoutParams.WRAP_CONTENT);//dialog 显示对话框大小
		window.setBackgroundDrawableResource(R.drawable.dialog_received_coupon_bg_rectangle);
	}


	/**
	 * 改变收藏状态(先判断也账号是否登录,是否登录之后收藏了)
	 */
	private void changeCollectionStatus() {
		// mHasCollected and the icon are set together, so the collect click reads the same state
		// that the icon shows.
		if (MyApp.hasLogin && checkBookHasCollected()) {
			//已登录,且收藏了
			mHasCollected = true;
			changeCollectionStatus(true);
		} else {
			mHasCollected = false;
			changeCollectionStatus(false);
		}
	}

	/**
	 * 调用图书管理员查询该本课本是否已收藏
	 */
	final boolean checkBookHasCollected() {
		// An empty only id reports the book as collected. Auto-collect then stops, and the collect
		// click opens the uncollect prompt.
		if (TextUtils.isEmpty(mOnlyId)) {
			return true;
		}
		return OnlyBookCollectionProvider.instance().isCollected(mOnlyId);
	}


	/**
	 * 改变收藏状态
	 */
	private void changeCollectionStatus(boolean isCollected) {
		mIvCollect.setImageResource(isCollected ?
				R.drawable.icon_navbar_collected_black_24 :  R.drawable.icon_navbar_collection_black_24);
	}

	/**
	 * Confirming shows a progress dialog and asks the presenter to uncollect; discollectResult
	 * closes the dialog.
	 */
	private void showoUncollectDialog() {
		DialogFactory.notice()
				.message("确认取消收藏吗?")
				.leftButton("再看看", null)
				.rightButton("确定", new Runnable() {
					@Override
					public void run() {
						//取消收藏
						showProgressDialog("取消收藏中...");
						mPresenter.discollectOnlyBook(mOnlyId);
					}
				}).leftButtonColor(Color.parseColor("#FF6666"))
				.show(this);
	}

	/**
	 * 调整布局
	 */
	private void adjustAdContainer(boolean isOpenLock, int screenWidth) {
		if (mAdContainer == null) {
			return;
		}
		ViewGroup.MarginLayoutParams margin = (ViewGroup.MarginLayoutParams) mAdContainer.getLayoutParams();
		if (margin == null) {
			return;
		}

		Config config = ConfigProvider.getInstance().getConfigInternal();
		// The bottom margin is ad_bookanswer_bottom percent of the screen height: 10 on a 2000 px
		// screen gives 200 px. Without a config the margin is 0.
		margin.bottomMargin = config != null ? (int) (ScreenUtil.getScreenHeight() * 1.0 * config.ad_bookanswer_bottom / 100) : 0;
		mAdContainer.setLayoutParams(margin);
	}

    /**
     * The first call builds the adapter and the page listener. Later calls swap in new answers and
     * a new default page. setCurrentItem is called only for a non-zero start, because the pager
     * already shows page 0; page 0 starts recording directly instead.
     */
    private void initViewPagerAndIndicator(final List<String> answers) {
        mCurrentPage = mAnswerIndex;
        mLastPageIndex = mAnswerIndex;
        if (mAnswerAdapter == null) {
            mAnswerAdapter = new AnswerPagerAdapter(answers);
            mAnswerAdapter.setDefaultPageIndex(mLastPageIndex);
            mVpAnswer.setOffscreenPageLimit(2);
            mVpAnswer.setAdapter(mAnswerAdapter);
            mVpAnswer.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    // the trailing upload page is not tracked by the indicator
                    if (mAnswerAdapter != null && mShowUploadPage && position == mAnswerAdapter.getCount() - 1) {
                        return;
                    }
                    if (mPageIndictor != null) {
                        mPageIndictor.onPageScrolled(position, positionOffset, positionOffsetPixels);
                    }
                }

                @Override
                public void onPageSelected(final int position) {
                    if (mAnswerAdapter != null && mShowUploadPage && position == mAnswerAdapter.getCount() - 1) {
                        mRlOperatorLayer.getVisibility();
                        return;
                    }
                    // The selection time is recorded before showOrHidePageGuideLayout compares the
                    // last two entries. mCurrentPageIndex is updated before getChapterByPage reads
                    // it.
                    record(position);
                    if (mPageIndictor != null) {
                        mPageIndictor.onPageSelected(position);
                    }
                    mScrollToPosition = true;
                    ShowPurchaseDialog(position);
                    showOrHidePageGuideLayout(position);
                    startRecord(position);
                    Config config = ConfigProvider.getInstance().getConfigInternal();
                    if (mRlOperatorLayer.getVisibility() == View.VISIBLE && config != null) {
                        int showPigai = config.show_pigai;
                    }
                    mCurrentPageIndex = position;
                    saveAnswerPageIndex(position);
                    Chapter chapter = getChapterByPage(mCurrentPageIndex + 1);
                    if (chapter != null) {
                        mTvChapterName.setText(TextUtils.isEmpty(chapter.name) ? "第" + (position + 1) + "页" : chapter.name);
                        mTvChapterIndex.setText("【" + (position + 1) + "/" + answers.size() + "】");
                    }
                    mTvCurrentAnswerIndex.setText(Integer.toString(position + 1));
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                    if (mAnswerAdapter != null && mShowUploadPage && mCurrentPageIndex == mAnswerAdapter.getCount() - 1) {
                        return;
                    }
                    if (mPageIndictor != null) {
                        mPageIndictor.onPageScrollStateChanged(state);
                    }
                }
            });
        } else {
            mFirstPageHasInited = false;
            mAnswerAdapter.setDefaultPageIndex(mAnswerIndex);
            mAnswerAdapter.setAnswers(answers);
            mAnswerAdapter.notifyDataSetChanged();
        }
        if (mLastPageIndex != 0) {
            mVpAnswer.setCurrentItem(mLastPageIndex);
        } else {
            startRecord(0);
        }
    }

    /**
     * Same page handling as the horizontal pager, without the upload-page checks, because the
     * vertical adapter has no upload page. setOnPageChangeListener replaces any earlier listener.
     */
    private void initVerticalViewPagerAndIndicator(final List<String> answers) {
        if (mVerticalAnswerPagerAdapter == null) {
            mVerticalAnswerPagerAdapter = new VerticalAnswerPagerAdapter(answers);
            mVerticalAnswerPagerAdapter.setDefaultPageIndex(mCurrentPageIndex);
            mVerticalViewPager.setOffscreenPageLimit(2);
            mVerticalViewPager.setAdapter(mVerticalAnswerPagerAdapter);
            mVerticalViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    if (mPageIndictor != null) {
                        mPageIndictor.onPageScrolled(position, positionOffset, positionOffsetPixels);
                    }
                }

                @Override
                public void onPageSelected(final int position) {

                    record(position);
                    if (mPageIndictor != null) {
                        mPageIndictor.onPageSelected(position);
                    }
                    mScrollToPosition = true;
                    ShowPurchaseDialog(position);
                    showOrHidePageGuideLayout(position);
                    startRecord(position);
                    ConfigProvider.getInstance().getConfigInternal();
                    mCurrentPageIndex = position;

                    saveAnswerPageIndex(position);
                    Chapter chapter = getChapterByPage(mCurrentPageIndex + 1);
                    if (chapter != null) {
                        mTvChapterName.setText(TextUtils.isEmpty(chapter.name) ? "第" + (position + 1) + "页" : chapter.name);
                        mTvChapterIndex.setText("【" + (position + 1) + "/" + answers.size() + "】");
                    }
                    mTvCurrentAnswerIndex.setText(Integer.toString(position + 1));
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                    if (mPageIndictor != null) {
                        mPageIndictor.onPageScrollStateChanged(state);
                    }
                }
            });
        } else {
            mFirstPageHasInited = false;
            mVerticalAnswerPagerAdapter.setDefaultPageIndex(mCurrentPageIndex);
            mVerticalAnswerPagerAdapter.setAnswers(answers);
            mVerticalAnswerPagerAdapter.notifyDataSetChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginSuccess(ThirdLoginFinishedEvent evnet) {
        // mLoginFor tells what the login was started for: 1 and 3 collect the book,
        // 4 purchases answers, 5 refetches answers, 2 does nothing
        if (mLoginFor == LOGIN_FOR_LOCKER) {
            return;
        }
        if (mLoginFor == LOGIN_FOR_COLLECTION_DIALOG || mLoginFor == LOGIN_FOR_COLLECTION_BUTTON) {
            showProgressDialog("收藏中...");
            // Collects through OnlyBookCollectionProvider with an inline listener, so the result
            // is handled here and not in collectResult.
            OnlyBookCollectionProvider.instance().collect(mOnlyId, new com.fenledex.jj.interf.OnRequestListener<OnlyBook>() {
                @Override
                public void onSuccess(OnlyBook result, boolean isRefresh) {
                    dismissProgressDialog(0);
                    collectStatusChanged(true);
                    ToastUtil.toast("收藏成功");
                    EventBus.getDefault().post(new CollectChangedEvent(true, 0));
                }

                @Override
                public void onFailure(String errMsg, boolean isRefresh) {
                    dismissProgressDialog(0);
                    ToastUtil.toast("收藏失败:" + errMsg);
                }
            });
        } else if (mLoginFor == LOGIN_FOR_PURCHASE_ANSWER) {
            onLoginSuccessForPurchaseAnswer();
        } else if (mLoginFor == LOGIN_FOR_BROWER_ANSWER) {
            fetchAnswersV3();
        }
    }

    private void collectStatusChanged(boolean collected) {
        mHasCollected = true;
        changeCollectionStatus(true);
    }

    @Override
    public void onBackPressed() {
        // Leaves marking mode first; otherwise the back press is passed on to super.
        if (inMarkingAnswer) {
            inMarkingAnswer = false;
            onMarkAnswerStateChanged();
        } else {
            long current = System.currentTimeMillis();
            if (checkFirstReadThisBook()) {
                super.onBackPressed();
            } else {
                if (current - mEnterTime < 5 * 1000) {
                    super.onBackPressed();
                } else {
                    super.onBackPressed();
                }
            }
        }
    }

    /**
     * Does nothing while finishing; otherwise it opens the rating dialog.
     */
    private void showCollectDialog() {
        if (isFinishing()) {
            return;
        }
        showRateDialog();
    }

    private boolean checkFirstReadThisBook() {
        // With show_answer_rate off or no config loaded it returns true. Otherwise it returns true
        // only if this book id is already in book_id_has_read, which showRateDialog writes.
        Config configInternal = ConfigProvider.getInstance().getConfigInternal();
        if (configInternal != null && configInternal.show_answer_rate > 0) {
            if (!TextUtils.isEmpty("" + mBookId)) {
                return SpUtil.contains(MyApp.getAppContext(), "" + mBookId, "book_id_has_read");
            }
            return false;
        } else {
            return true;
        }
    }

    private void record(int indexPage) {
        // keep only the two most recent page selections
        while (mTimeRecorder.size() >= 2) {
            mTimeRecorder.remove(0);
        }
        Pair<Integer, Long> pair = new Pair<>(indexPage, System.currentTimeMillis());
        mTimeRecorder.add(pair);
    }

    private void showOrHidePageGuideLayout(int indexPage) {
        // hide the operator layer when two adjacent pages were selected within 500 ms
        boolean controllable = false;
        if (mTimeRecorder.size() >= 2) {
            Pair<Integer, Long> pair0 = mTimeRecorder.get(0);
            Pair<Integer, Long> pair1 = mTimeRecorder.get(1);
            int pi0 = pair0.first;
            int pi1 = pair1.first;
            long pt0 = pair0.second;
            long pt1 = pair1.second;

            // Page 3 at 1000 ms followed by page 4 at 1300 ms hides the layer. Pages 3 then 5, or
            // a gap of 600 ms, leave it as it is.
            if (Math.abs(pi0 - pi1) == 1) {
                if (Math.abs(pt0 - pt1) < 500) {
                    controllable = true;
                }
            }
        }
        if (controllable && mRlOperatorLayer != null) {
            mRlOperatorLayer.setVisibility(View.GONE);
        }
    }

    /**
     * Returns the zero-based indexes 0 to n - 1 of the answer list, or an empty list when there
     * are no answers.
     */
    private List<Integer> createCurrentAnswerPages() {
        List<Integer> answerPageIndexs = new ArrayList<>();
        if (mAnswerList != null) {
            for (int i = 0; i < mAnswerList.size(); i++) {
                answerPageIndexs.add(i);
            }
        }
        return answerPageIndexs;
    }

    /**
     * White status and navigation bars with dark status-bar icons; fitsSystemWindows keeps the
     * content below the bars.
     */
    private void initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.pure_white)
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.pure_white)
                .fitsSystemWindows(true)
                .init();
    }

    private void initToolbar() {
        // The toolbar consumes its own taps, so they do not reach the answer page beneath it.
        mToolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //do nothing..
            }
        });
        mVBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mMenuRoot.getVisibility() == View.VISIBLE) {
                    return;
                }
                if (inMarkingAnswer) {
                    inMarkingAnswer = false;
                    onMarkAnswerStateChanged();
                    return;
                }
                long current = System.currentTimeMillis();
                if (checkFirstReadThisBook()) {
                    finish();
                } else {
                    if (current - mEnterTime < 5 * 1000) {
                        finish();
                    } else {
                        finish();
                    }
                }
            }
        });
        // Without login, it stores LOGIN_FOR_COLLECTION_BUTTON and opens login, and loginSuccess
        // collects afterwards. If the flag or the provider says the book is collected, it shows
        // the uncollect prompt instead of collecting.
        mIvCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickCheckerProxy.check(v)) return;
                if (mMenuRoot.getVisibility() == View.VISIBLE) {
                    return;
                }
                if (!MyApp.hasLogin) {
                    mLoginFor = LOGIN_FOR_COLLECTION_BUTTON;
                    Intent intent = new Intent(AnswerDetail2Activity.this, AccountLoginActivity.class);
                    startActivity(intent);
                    return;
                }
                if ((!mHasCollected) && !checkBookHasCollected()) {
                    showProgressDialog("收藏中");
                    mPresenter.collectOnlyBook(mOnlyId);
                } else {
                    mHasCollected = true;
                    changeCollectionStatus(true);
                    showoUncollectDialog();
                }
            }
        });
        changeCollectionStatus();
        mIvMarkAnswer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Marking needs the horizontal adapter, because that is where the drawing views
                // live.
                if (mAnswerAdapter == null) {
                    return;
                }
                inMarkingAnswer = !inMarkingAnswer;
                onMarkAnswerStateChanged();
            }
        });
        // Applies the initial not-marking state: the edit icon, an unlocked drawer and adapter
        // pages that are not drawing.
        onMarkAnswerStateChanged();
    }

    /**
     * While marking, the drawer is locked closed so edge swipes are not taken by it. The adapter
     * starts or ends drawing on the current page.
     */
    private void onMarkAnswerStateChanged() {
        if (!inMarkingAnswer) {
            mIvMarkAnswer.setImageResource(R.drawable.icon_navbar_modify_black_24);
            mDrawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        } else {
            mIvMarkAnswer.setImageResource(R.drawable.icon_edit_blue_24);
            mDrawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        }
        if (mAnswerAdapter != null) {
            mAnswerAdapter.onMarkStateChanged(inMarkingAnswer);
        }
    }

    /**
     * FLAG_SECURE keeps the window out of screenshots and screen recordings, and
     * FLAG_KEEP_SCREEN_ON stops the screen turning off while reading. onSnap still works because
     * it draws the views into its own bitmap.
     */
    @Override
    protected int getLayoutRes() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        return R.layout.activity_answer_detail2;
    }

    /**
     * True if any element is true; an empty array gives false.
     */
    private boolean checkStatus(boolean[] controllers) {
        for (boolean controller : controllers) {
            if (controller) {
                return true;
            }
        }
        return false;
    }

    /**
     * Each call removes the previous task and restarts a 10-second countdown. When it fires, it
     * takes the page showing at that moment. If today's record lacks it, the statistic is posted.
     * Otherwise further posting stops, except on page 0, which is tracked separately with an id_
     * marker.
     */
    private void startTiming(int page) {
        if (mHasPosted) {
            return;
        }
        mStartTimeForLookingPage = System.currentTimeMillis();
        Logger.d("startTiming:清空任务!");
        if (mMtjHandler != null) {
            mMtjHandler.removeCallbacksAndMessages(null);
        }
        Logger.d("startTiming:开启任务!");
        if (mMtjHandler != null) {
            mMtjHandler.postDelayed(
                    new Runnable() {
                        @Override
                        public void run() {
                            if (Checker.assertActivityDestroyed(AnswerDetail2Activity.this)) {
                                return;
                            }
                            mLookingPage = mCurrentPageIndex;
                            Logger.d("超过10秒!判断是否需要提交数据。当前page=" + mLookingPage);
                            boolean isDuplicateInfo = checkBookInfoHasPost(mBookId, mLookingPage);
                            if (!isDuplicateInfo) {
                                Logger.d("未提交过,准备提交!");
                                postAnswerMtjAbove10s(mLookingPage);
                            } else {
                                Logger.d("提交过了,忽略");
                                if (mLookingPage != 0) {
                                    mHasPosted = true;
                                }
                            }
                        }
                    }
                    , 10 * 1000);
        }

    }

    /**
     * Resets the watched page to -1 and its start time to 0.
     */
    private void clearTiming() {
        mLookingPage = -1;
        mStartTimeForLookingPage = 0;
    }

    private void handleFetchAnswerError() {
        ToastUtil.toast("请求失败，请重试");
    }

    /**
     * 展示答案加载失败、重试的弹出框
     */
    private void showNoAnswerDialog() {
        // Cancel does nothing; retry calls fetchAnswersV3 again, whose error path can show this
        // dialog once more.
        DialogFactory.remedialSpecil2()
                .message("答案加载失败,是否重试?")
                .roundedRadius(16)
                .left("取消", new Runnable() {
                    @Override
                    public void run() {

                    }
                })
                .leftBtnColor(Color.parseColor("#FFFE5558"))
                .right("重试", new Runnable() {
                    @Override
                    public void run() {
                        fetchAnswersV3();
                    }
                })
                .rightBtnColor(Color.parseColor("#FF0BC3F2"))
                .show(this);
    }

    private void handleNoAnswer() {
        ToastUtil.toast("暂无答案");
    }


    /**
     * 提交阅读次数
     *
     * @param page
     */
    private void postAnswerMtjAbove10s(final int page) {
        // MyApp.mLocation holds latitude in first and longitude in second; without a location both
        // are sent empty. fromword is added only when a search key came with the intent.
        final Map<String, String> params = new HashMap<>();
        params.put("bookid", Integer.toString(mBookId));
        params.put("page", Integer.toString(page));
        if (MyApp.mLocation != null) {
            params.put("longitude", Double.toString(MyApp.mLocation.second));
            params.put("latitude", Double.toString(MyApp.mLocation.first));
        } else {
            params.put("longitude", "");
            params.put("latitude", "");
        }
        params.put("typeid", Integer.toString(mTypeid));
        params.put("answer_type", "1");
        if (!TextUtils.isEmpty(mSearchKey)) {
            params.put("fromword", mSearchKey);
        }
        HttpManagerNew.getInstance().getHttpService().postAnswerStatistics(params)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<NewApiBaseEntity<Object>>() {

                    @Override
                    public void onError(Throwable e) {
                        Logger.d("数据提交失败：" + params.toString());
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(NewApiBaseEntity<Object> objectNewApiBaseEntity) {
                        // Only a reply with code 0 is stored locally through savePostInfo, so only
                        // confirmed posts count as done for today.
                        if (objectNewApiBaseEntity.getCode() == 0) {
                            Logger.d("数据提交成功：" + params.toString());
                            savePostInfo(mBookId, page);
                        }
                    }
                });
    }

    /**
     * 判断该书籍今天是否提交过阅读记录
     *
     * @return
     */
    private boolean checkBookInfoHasPost(int bookId, int page) {
        // The day key is month and day in MM:dd format. For page 0 either the plain id or the id_
        // marker counts as posted; for other pages only the plain id does.
        SimpleDateFormat formatter = new SimpleDateFormat("MM:dd");
        Date curDate = new Date(System.currentTimeMillis());
        String str = formatter.format(curDate);
        SharedPreferences sharedPreferences = getSharedPreferences("record_book_list", MODE_PRIVATE);
        Set<String> dateId = sharedPreferences.getStringSet(str, null);
        if (dateId == null || dateId.size() == 0) {
            return false;
        } else {
            if (page == 0) {
                return dateId.contains(Integer.toString(bookId)) || dateId.contains(bookId + "_");
            } else {
                return dateId.contains(Integer.toString(bookId));
            }
        }
    }


    /**
     * Same daily set as the paged check, but only the plain book id counts.
     */
    private boolean checkBookInfoHasPost(int bookId) {
        SimpleDateFormat formatter = new SimpleDateFormat("MM:dd");
        Date curDate = new Date(System.currentTimeMillis());
        String str = formatter.format(curDate);
        SharedPreferences sharedPreferences = getSharedPreferences("record_book_list", MODE_PRIVATE);
        Set<String> dateId = sharedPreferences.getStringSet(str, null);
        if (dateId == null || dateId.size() == 0) {
            return false;
        } else {
            return dateId.contains(Integer.toString(bookId));
        }
    }

    /**
     * 校验一下 阅读集合是否被包含
     * @param bookId
     * @return
     */
    private boolean checkBookInfoHasPost2(int bookId) {
        // Reads record_book_list2. This class never writes that file; onDestroy only checks it
        // before posting the short-visit statistic.
        SimpleDateFormat formatter = new SimpleDateFormat("MM:dd");
        Date curDate = new Date(System.currentTimeMillis());
        String str = formatter.format(curDate);
        SharedPreferences sharedPreferences = getSharedPreferences("record_book_list2", MODE_PRIVATE);
        Set<String> dateId = sharedPreferences.getStringSet(str, null);
        if (dateId == null || dateId.size() == 0) {
            return false;
        } else {
            return dateId.contains(Integer.toString(bookId));
        }
    }


    /**
     * Reads today's set, clears the whole file so that older days disappear, and writes today's
     * set back with the new marker. Posting book 42 on page 0 stores 42_. Page 7 stores 42 and
     * sets mHasPosted.
     */
    private void savePostInfo(int bookId, int page) {
        SimpleDateFormat formatter = new SimpleDateFormat("MM:dd");
        Date curDate = new Date(System.currentTimeMillis());
        String str = formatter.format(curDate);

        SharedPreferences sharedPreferences = getSharedPreferences("record_book_list", MODE_PRIVATE);
        Set<String> dateId = sharedPreferences.getStringSet(str, null);
        // 只保留当天的记录
        sharedPreferences.edit().clear().commit();
        if (dateId == null) {
            dateId = new HashSet<>();
        }
        // 第0页记录为 "书籍id_"，其余页记录为书籍id
        if (page == 0) {
            dateId.add(bookId + "_");
        } else {
            dateId.add(Integer.toString(bookId));
            mHasPosted = true;
        }
        sharedPreferences.edit().putStringSet(str, dateId).commit();
        Logger.d("提交成功后，书籍保存到本地");
    }

    /**
     * 收藏的返回结果
     *
     * @param result
     */
    @Override
    public void collectResult(boolean result, String msg) {
        if (result) {
            ToastUtil.toast("收藏成功");
            mHasCollected = true;
            CollectChangedEvent event = new CollectChangedEvent(true, 0);
            EventBus.getDefault().post(event);
            changeCollectionStatus(true);
            EventBus.getDefault().post(new Boolean(true));
        } else {
            ToastUtil.toast("收藏失败:" + msg);
        }
        if (mCollectDialog != null) {
            dismissProgressDialog(0);
            finish();

        } else {
            dismissProgressDialog(400);
        }
        if (mNeedFinish) {
            dismissProgressDialog(0);
            finish();
        }
    }

    /**
     * 取消收藏的返回结果
     *
     * @param result
     */
    @Override
    public void discollectResult(boolean result, String msg) {
        dismissProgressDIalog();
        if (result) {
            ToastUtil.toast("取消收藏成功");
            mHasCollected = false;
            mSkipCollection = true;
            changeCollectionStatus(false);
            CollectChangedEvent event = new CollectChangedEvent(false, mBookId);
            EventBus.getDefault().post(event);
            EventBus.getDefault().post(new Boolean(false));
        } else {
            ToastUtil.toast("取消收藏失败,请检查网络!");
        }
    }


    /**
     * Success clears the selections in the feedback item adapter before the toast. The progress
     * dialog closes after 400 ms either way.
     */
    @Override
    public void feedbackResult(boolean result, String msg) {
        if (result) {
            if (null != feedbackItemAdapter) {
                feedbackItemAdapter.clearStatus();
            }
            ToastUtil.toast("反馈成功");
        } else {
            ToastUtil.toast("反馈失败,请检查网络");
        }
        dismissProgressDIalog();
    }

    /**
     * Stores the list process-wide whatever the result flag says. initAnswerFetchAnswers requests
     * it only while the stored value is null.
     */
    @Override
    public void fetchFeedbackItemsResult(List<FeedbackItem> list, boolean result, String msg) {
        MyApp.mFeedbackItems2 = list;
    }

    /**
     * 改变答案图片的方向
     */
    private void changeAnswerPicOrientation() {
        mIsVertical = !mIsVertical;
        showLoadingDialog("切换中");    //显示加载提示
        if (mIsVertical) {
            //竖直方向
            mIvMarkAnswer.setVisibility(View.INVISIBLE);
            showVerticalViewPager();
        } else {
            //水平方向
            mIvMarkAnswer.setVisibility(View.VISIBLE);
            showHorizontalViewPager();
        }
        if (mHandler != null) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    hideLoadingDialog();  //取消加载提示(强制取消)
                }
            }, 1000);
        }
    }

    /**
     * 按方向角度改变答案图片的方向
     * 0度：横向；90度：竖向并镜像；180度：横向并镜像；其余：竖向
     * @param orientation 方向角度
     */
    private void changeAnswerPicOrientation(int orientation) {
        showLoadingDialog("切换中");    //显示加载提示
        boolean mirror;
        boolean isVertical;
        // The switch flag stays set for 2 s. If the sensor has reported another angle by then,
        // changeOrientationTask is posted to catch up. The indicator is rebuilt so its titles pick
        // up the new rotation.
        mOrientation = orientation;
        if (orientation == 0) {
            isVertical = false;
            mirror = false;
        } else if (orientation == 90) {
            isVertical = true;
            mirror = true;
        } else if (orientation == 180) {
            isVertical = false;
            mirror = true;
        } else {
            isVertical = true;
            mirror = false;
        }
        this.mMirror = mirror;
        mVertical = isVertical;
        if (mVertical) {
            //竖直方向
            showVerticalViewPager();
        } else {
            //水平方向
            showHorizontalViewPager();
        }

        if (mHandler != null) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    hideLoadingDialog();  //取消加载提示(强制取消)
                }
            }, 1000);
            //2秒后结束切换状态，若传感器方向已变化则重新调整
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mOrientationIsChanging = false;
                    if (mOrientation != mSensorOrientation) {
                        if (mHandler != null) {
                            mHandler.post(changeOrientationTask);
                        }
                    }
                }
            }, 2000);
        }
        if (mCommonNavigator != null) {
            mCommonNavigator.notifyDataSetChanged();
        }
    }


    /**
     * 显示水平viewPager
     */
    private void showHorizontalViewPager() {
        // The page is restored 200 ms later through mHandler, after the pager becomes visible.
        // mirrorChanged clears the cached pages only when the mirror state really changed.
        mVpAnswer.setVisibility(View.VISIBLE);
        mVerticalViewPager.setVisibility(View.GONE);
        if (mCurrentPageIndex >= 0 && mHandler != null) {   //维持一下当前用户看到的页数
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mVpAnswer.setCurrentItem(mCurrentPageIndex);
                }
            }, 200);
        }
        if (null != mAnswerAdapter) {
            mAnswerAdapter.mirrorChanged(this.mMirror);
        }
    }

    /**
     * 显示竖直的viewPager
     */
    private void showVerticalViewPager() {
        // The vertical adapter is created on the first switch from the current answer list. With
        // an empty list the method returns before touching the adapter.
        mVerticalViewPager.setVisibility(View.VISIBLE);
        mVpAnswer.setVisibility(View.GONE);
        if (ListUtils.isEmpty(mAnswerList)) {
            return;
        }
        if (null == mVerticalAnswerPagerAdapter) {
            initVerticalViewPagerAndIndicator(mAnswerList);
        }
        if (mCurrentPageIndex >= 0 && mHandler != null) {   //维持一下当前用户看到的页数
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mVerticalViewPager.setCurrentItem(mCurrentPageIndex);
                }
            }, 200);

        }

        //通知镜像状态
        mVerticalAnswerPagerAdapter.mirrorChanged(this.mMirror);
    }        //加载中的弹出框
    /**
     * 显示加载提示
     *
     * @param message 提示内容
     */
    private void showLoadingDialog(String message) {
        // The message is used only when the dialog is first created; later calls show it again
        // with that first message.
        if (mLoadingDialog == null) {
            mLoadingDialog = DialogFactory.loading2()
                    .message(message)
                    .show(this);
        } else {
            if (!mLoadingDialog.isShowing()) {
                mLoadingDialog.show();
            }
        }
    }

    /**
     * 取消加载提示(强制取消)
     */
    private void hideLoadingDialog() {
        DialogFactory.dismiss(mLoadingDialog);
    }

    /**
     * 上传答案的点击
     */
    private void uploadAnswerClicked(int bookId) {
        // Needs network and login first. The progress dialog closes after at most 5 s, whatever
        // the outcome.
        if (!NetUtil.isNetworkConnected()) {
            ToastUtil.toast("暂无网络链接,请先检查网络!");
            return;
        }
        if (!MyApp.hasLogin) {
            startActivity(new Intent(AnswerDetail2Activity.this, AccountLoginActivity.class));
            return;
        }
        if (mUploadAnswerModel == null) {
            mUploadAnswerModel = new UploadedAnsewerModel();
        }
        showProgressDialog("正在获取上传的答案中...");
        mStartTime = System.currentTimeMillis();
        fetchUploadedAnswers(bookId);

        //5秒后关闭进度框
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                dismissProgressDialog(0);
            }
        }, 5 * 1000);
    }

    /**
     * 获取到之前已经上传的答案
     */
    private void fetchUploadedAnswers(final int bookid) {
        // A failure shows no sooner than 1 s after the request began: after 300 ms the delay is
        // 700 ms, and after more than 1 s a negative delay runs at once. It then clears every
        // pending mHandler task, not only this one.
        mUploadAnswerModel.fetchUploadedAnswer(bookid, new com.fenledex.jj.interf.OnRequestListener<UploadedAnswerBean>() {
            @Override
            public void onSuccess(final UploadedAnswerBean result, boolean fromCache) {
                long endTime = System.currentTimeMillis();
                long costTime = endTime - mStartTime;
            }

            @Override
            public void onFailure(final String errMsg, boolean fromCache) {
                long endTime = System.currentTimeMillis();
                long costTime = endTime - mStartTime;
                if (mHandler != null) {
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (mHandler != null) {
                                mHandler.removeCallbacksAndMessages(null);
                                dismissProgressDialog(0);
                                ToastUtil.toast("检查失败:" + errMsg);
                            }
                        }
                    }, 1000 - costTime);
                }
            }
        });
    }

    /**
     * 取消分享的弹出框
     */
    private void dismissShareDialog() {
        // Dismisses the share dialog only when it exists and is showing.
        if (mShareDialog != null && mShareDialog.isShowing()) {
            mShareDialog.dismiss();
        }
    }

    /**
     * 获取书籍名称
     *
     * @return
     */
    private String getBookName() {
        //显示默认名字：作业精灵
        if (mBookInfo != null && !TextUtils.isEmpty(mBookInfo.bookname)) {
            return mBookInfo.bookname;
        }
        return "作业精灵";
    }


    /**
     * 获取分享的封面
     *
     * @return
     */
    private String getBookCover() {
        // The default cover is replaced by mBookInfo.cover whenever book info exists, even when
        // that cover value is empty.
        String cover = "http://www.study-helper.example/html5new/2.0/images/logo.png";
        if (mBookInfo != null) {
            cover = mBookInfo.cover;
        }
        return cover;
    }

    private void showBookLocal() {
        // Builds a QR payload from the only id, book id, type id and current page. An empty
        // payload shows nothing.
        String qrContent = InnerUsageHelper.Companion.getInstance().genAnswerPageJson(mOnlyId, mBookId, mTypeid, mCurrentPageIndex);
        if (TextUtils.isEmpty(qrContent)) {
            return;
        }
        if (null == mShowQrImageDialog) {
            mShowQrImageDialog = new ShowQrImageDialog();
        }
        mShowQrImageDialog.setQrString(qrContent);
        mShowQrImageDialog.show(getSupportFragmentManager(), "dialog_share_answer_qr");

    }

    /**
     * 显示分享框
     */
    private void showShareDialog() {
        // Dev builds show the QR dialog instead of sharing. Sharing also needs the third-party
        // libraries to be initialised. The dialog is built once. Each target shares the book's
        // page link, closes the dialog and reports the share type.
        if (AppInfoProvider.getInstance().devVersion()) {
            showBookLocal();
            return;
        }
        if (!MyApp.getAppContext().mThirdLibsInited) {
            ToastUtil.toast("非常抱歉,分享组件出错了,请重启APP再试!");
            return;
        }
        if (mShareDialog == null) {
            mShareDialog = new InvestFriendDialog(this, new ShareDialog.ShareListener() {
                @Override
                public void shareQQ() {
                    sharedType = "qq";
                    ShareUtils.shareBook2QQ(AnswerDetail2Activity.this, mIUiListener, "http://m.study-helper.example/share/book2/" + mBookId, getBookCover(), "作业精灵，作业答案，一网打尽", getBookName());
                    dismissShareDialog();
                    postShareInfo("QQ");
                }

                @Override
                public void shareQQzone() {
                    sharedType="QZone";
                    ShareUtils.shareBook2QQzone(AnswerDetail2Activity.this, mIUiListener, getBookCover(), "http://m.study-helper.example/share/book2/" + mBookId, getBookName(), "作业精灵，作业答案，一网打尽");
                    dismissShareDialog();
                    postShareInfo("QZone");
                }

                @Override
                public void shareWx() {
                    try {
                        // This target reads mBookInfo directly, so missing book info throws, is
                        // caught and logged; finally still closes the dialog.
                        ShareUtils.shareWithWx(AnswerDetail2Activity.this, 0, "http://m.study-helper.example/share/book2/" + mBookId, mBookInfo.bookname, "作业精灵，作业答案，一网打尽", mBookInfo.cover);
                        postShareInfo("Weixin");
                    } catch (Exception e) {
                        Logger.d("参考答案页面分享微信出现问题:" + e.getMessage());
                    } finally {
                        dismissShareDialog();
                    }
                }

                @Override
                public void shareWxPyq() {
                    ShareUtils.shareBook2Wxpyq(AnswerDetail2Activity.this, 1, "http://m.study-helper.example/share/book2/" + mBookId, getBookName(), "作业精灵，作业答案，一网打尽", getBookCover());
                    dismissShareDialog();
                    postShareInfo("WeixinPyq");
                }
            });
        }
        mShareDialog.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // mResumed lets initAnswerOrientationLogic enable a listener created while the activity is
        // already resumed. The listener here is enabled only if the device can detect orientation.
        mResumeTime = System.currentTimeMillis();
        mResumed = true;
        mPaused = false;
        if (mOrientationEventListener != null) {
            if (mOrientationEventListener.canDetectOrientation()) {
                mOrientationEventListener.enable();
            } else {
                mOrientationEventListener.disable();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        mResumed = false;
        mPaused = true;
        // Reports the time since onResume as answer-browsing time. mResumeTime is reset to 0, so a
        // second pause without a resume reports nothing.
        if (mResumeTime <= 0) return;
        long duration = System.currentTimeMillis() - mResumeTime;
        mResumeTime = 0;
        AppUsingInfoProviderLite.getInstance().browserAnswer(duration);
        if (mOrientationEventListener != null) {
            if (mOrientationEventListener.canDetectOrientation()) {
                mOrientationEventListener.disable();
            }
        }
    }

    /**
     * The button appears only when two or more styles are offered. The popup is built on the first
     * tap: style 0 is the picture answer, 1 jiexi, 2 text, and a missing style hides its row. Each
     * row calls its init method with mFirstFetchedAnswerInfo, and those methods only show their
     * layout again after the first run.
     */
    private void initAnswerSwitch(final List<AnswerStyle> availableAnswers) {
        if (null == availableAnswers || availableAnswers.size() <= 1) {
            return;
        }
        mFabSwitchAnswer.show();
        mFabSwitchAnswer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickCheckerProxy.check(v)) return;
                if (null == mAnswerSwitchPopupWindow) {
                    View switchAnswerView = LayoutInflater.from(AnswerDetail2Activity.this).inflate(R.layout.popupwindow_answer_detail2_switch_answer, null);
                    AnswerStyle basicStyle = null, jiexiStyle = null, textStyle = null;
                    for (AnswerStyle tStyle : availableAnswers) {
                        if (tStyle.style == 0) {
                            basicStyle = tStyle;
                        } else if (tStyle.style == 1) {
                            jiexiStyle = tStyle;
                        } else if (tStyle.style == 2) {
                            textStyle = tStyle;
                        }
                    }
                    final View mVBasicAnswerChecked, mVJiexiAnswerChecked, mVTextAnswerChecked;
                    mVBasicAnswerChecked = switchAnswerView.findViewById(R.id.icon_answer_detail2_answer_style1_checked);
                    mVJiexiAnswerChecked = switchAnswerView.findViewById(R.id.icon_answer_detail2_answer_style2_checked);
                    mVTextAnswerChecked = switchAnswerView.findViewById(R.id.icon_answer_detail2_answer_style3_checked);
                    if (mCurrentShowingType == Type.TYPE_ANSWER_PIC) {
                        mVBasicAnswerChecked.setVisibility(View.VISIBLE);
                    } else if (mCurrentShowingType == Type.TYPE_ANSWER_JIEXI) {
                        mVJiexiAnswerChecked.setVisibility(View.VISIBLE);
                    } else if (mCurrentShowingType == Type.TYPE_ANSWER_TEXT) {
                        mVTextAnswerChecked.setVisibility(View.VISIBLE);
                    }
                    View basicAnswerParent = switchAnswerView.findViewById(R.id.answer_detail2_switch_answer_basic);
                    TextView tvBasicAnswer = (TextView) switchAnswerView.findViewById(R.id.answer_detail2_switch_answer_tv_basic);
                    if (null != basicStyle) {
                        basicAnswerParent.setVisibility(View.VISIBLE);
                        tvBasicAnswer.setText(basicStyle.name);
                    } else {
                        basicAnswerParent.setVisibility(View.GONE);
                    }
                    basicAnswerParent.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            initPicAnswerLayout(mFirstFetchedAnswerInfo);
                            if (null != mAnswerSwitchPopupWindow) {
                                mAnswerSwitchPopupWindow.dismiss();
                            }
                            mVBasicAnswerChecked.setVisibility(View.VISIBLE);
                            mVJiexiAnswerChecked.setVisibility(View.GONE);
                            mVTextAnswerChecked.setVisibility(View.GONE);
                        }
                    });
                    View jiexiAnswerParent = switchAnswerView.findViewById(R.id.answer_detail2_switch_answer_jiexi);
                    TextView tvJiexiAnswer = (TextView) switchAnswerView.findViewById(R.id.answer_detail2_switch_answer_tv_jiexi);
                    if (null != jiexiStyle) {
                        jiexiAnswerParent.setVisibility(View.VISIBLE);
                        tvJiexiAnswer.setText(jiexiStyle.name);
                    } else {
                        jiexiAnswerParent.setVisibility(View.GONE);
                    }
                    jiexiAnswerParent.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            initJiexiAnswerLayout(mFirstFetchedAnswerInfo);
                            if (null != mAnswerSwitchPopupWindow) {
                                mAnswerSwitchPopupWindow.dismiss();
                            }
                            mVBasicAnswerChecked.setVisibility(View.GONE);
                            mVJiexiAnswerChecked.setVisibility(View.VISIBLE);
                            mVTextAnswerChecked.setVisibility(View.GONE);
                        }
                    });
                    View textAnswerParent = switchAnswerView.findViewById(R.id.answer_detail2_switch_answer_text);
                    TextView tvTextAnswer = (TextView) switchAnswerView.findViewById(R.id.answer_detail2_switch_answer_tv_text);
                    if (null != textStyle) {
                        textAnswerParent.setVisibility(View.VISIBLE);
                        tvTextAnswer.setText(textStyle.name);
                    } else {
                        textAnswerParent.setVisibility(View.GONE);
                    }
                    textAnswerParent.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            initTextAnswerLayout(mFirstFetchedAnswerInfo);
                            if (null != mAnswerSwitchPopupWindow) {
                                mAnswerSwitchPopupWindow.dismiss();
                            }
                            mVBasicAnswerChecked.setVisibility(View.GONE);
                            mVJiexiAnswerChecked.setVisibility(View.GONE);
                            mVTextAnswerChecked.setVisibility(View.VISIBLE);
                        }
                    });
                    // Measuring with zero (UNSPECIFIED) specs gives the popup's natural height.
                    // The popup is then shown that far above the button's top: a button at y 1600
                    // with a 400 px popup gives y 1200.
                    switchAnswerView.measure(0, 0);
                    measuredWidth = switchAnswerView.getMeasuredWidth();
                    measuredHeight = switchAnswerView.getMeasuredHeight();
                    mAnswerSwitchPopupWindow = new PopupWindow(switchAnswerView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                    // The non-null background, together with setOutsideTouchable, lets taps
                    // outside the popup dismiss it, and its dismiss listener hides the dim layer.
                    mAnswerSwitchPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
                    mAnswerSwitchPopupWindow.setOutsideTouchable(true);
                    mAnswerSwitchPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            hideLayer();  //隐藏遮挡层
                        }
                    });
                }
                int[] wh = new int[2];
                mFabSwitchAnswer.getLocationOnScreen(wh);
                mAnswerSwitchPopupWindow.showAtLocation(mFabSwitchAnswer, Gravity.NO_GRAVITY, 0, wh[1] - measuredHeight);
                showLayer();  //显示遮挡层
            }
        });
    }

    /**
     * Keeps the response for later style switches. A style other than 0, 1 or 2 leaves every
     * answer layout hidden.
     */
    private void initNewAnswerInfo(AnswerInfo2 answerInfo2) {
        mFirstFetchedAnswerInfo = answerInfo2;
        initAnswerSwitch(answerInfo2.menu);
        switch (answerInfo2.style) {
            case 0:
                initPicAnswerLayout(answerInfo2);
                break;
            case 1:
                initJiexiAnswerLayout(answerInfo2);
                break;
            case 2:
                initTextAnswerLayout(answerInfo2);
                break;
        }
    }

    // ======================================图片答案视图=======================================

    private void initPicAnswerLayout(AnswerInfo2 answerInfo2) {
        // Shows the picture root first. If neither the intent nor the response has answers, it
        // returns without hiding mEael. Otherwise it runs the one-time setup that fetchAnswers
        // also performs.
        showPicAnswerLayout();
        if ((mAnswerList != null && mAnswerList.size() != 0) ||
                (answerInfo2.answer != null && answerInfo2.answer.size() != 0)) {
            mEael.setVisibility(View.GONE);
        } else {
            return;
        }
        if (mPicAnswerLayoutInited) {
            return;
        }
        mPicAnswerLayoutInited = true;
        checkForAutoCollectingBook();
        preInitAnswers(answerInfo2);
        mBuyInfo = answerInfo2.buy_info;
        needShowPurchaseDialog(answerInfo2);
        int fbNum = answerInfo2.feedback_num;
        if (fbNum > 0) {
            FeedbackInfoProvider.getInstance().save(mBookId, mTypeid, fbNum);
        }
        initFeedbackNum();
        initNavgationMenu();
        initAnswers();
        initJiexiInfo();
        initMarkAnswerBtn();
        initPageGuideLayout();
        initPageIndicator();
        mTagChapters = answerInfo2.tags;
        initSpecialChapter(mTagChapters);
        postAnswerOrientationLogic();
    }

    /**
     * max_page 5 with hide_pages [2, 4] gives [1, 3, 5], and to_page 3 then sets mJiexiPageIndex
     * to 1. to_page applies only while mJiexiPageIndex is still -1, so a position the user already
     * chose is kept.
     */
    private void initShowingPages(AnswerInfo2 answerInfo2) {
        List<Integer> hide_pages = answerInfo2.hide_pages;
        int maxPage = answerInfo2.max_page;
        if (null == mShowingPages) {
            mShowingPages = new ArrayList<>();
        } else {
            mShowingPages.clear();
        }
        boolean allShow = null == hide_pages || hide_pages.size() == 0;
        for (int i = 1; i <= maxPage; i++) {
            if (allShow || !hide_pages.contains(i)) { //包含在list中则不show
                mShowingPages.add(i);
            }
        }
        int selectPage = answerInfo2.to_page;
        if (mJiexiPageIndex < 0 && selectPage > 0) {
            for (int i = 0; i < mShowingPages.size(); i++) {
                int mPage = mShowingPages.get(i);
                if (selectPage == mPage) {
                    mJiexiPageIndex = i;
                    break;
                }
            }
        }
    }

    /**
     * Titles show the real page numbers from mShowingPages, and the adapter counts from the same
     * list. A saved position above 0 is restored after 200 ms, once the pager has its adapter.
     */
    private void initJiexiAnswerViewPager(final MagicIndicator mJiexiAnswerPageIndicator, final MyViewPager mJiexiAnswerViewPager) {
        mJiexiAnswerPageIndicator.setBackgroundColor(Color.WHITE);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setScrollPivotX(0.35f);
        commonNavigator.setFollowTouch(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return null != mShowingPages ? mShowingPages.size() : 0;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                CirclePagerTitleView titleView = new CirclePagerTitleView(context);
                titleView.setText(mShowingPages.get(index) + "");
                int padding = (ScreenUtil.dp2px(32) - (titleView.getContentRight() - titleView.getContentLeft())) / 2;
                if (padding < 0) {
                    padding = 0;
                }
                titleView.setPadding(padding, 0, padding, 0);
                titleView.setNormalColor(Color.BLACK);
                titleView.setSelectedColor(Color.WHITE);
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (null != mJiexiAnswerViewPager) {
                            mJiexiAnswerViewPager.setCurrentItem(index);
                        }
                    }
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                return null;
            }
        });
        mJiexiAnswerPageIndicator.setNavigator(commonNavigator);
        mJiexiAnswerPagerAdapter = new JiexiAnswerPagerAdapter();
        mJiexiAnswerPagerAdapter.setTextAnswerPages(mShowingPages);
        mJiexiAnswerViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                mJiexiAnswerPageIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                mJiexiAnswerPageIndicator.onPageSelected(position);
                mJiexiPageIndex = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                mJiexiAnswerPageIndicator.onPageScrollStateChanged(state);
            }
        });
        mJiexiAnswerViewPager.setAdapter(mJiexiAnswerPagerAdapter);
        if (mJiexiPageIndex > 0) {
            HandlerUtils.getInstance().postDelay(new Runnable() {
                @Override
                public void run() {
                    mJiexiAnswerViewPager.setCurrentItem(mJiexiPageIndex);
                }
            }, 200);
        }
    }

    /**
     * On later calls it only shows the layout and jumps to mJiexiPageIndex. The first call builds
     * the page list and the pager.
     */
    private void initJiexiAnswerLayout(AnswerInfo2 answerInfo2) {
        showJiexiAnswerLayout();
        if (mJiexiAnswerInited) {
            if (mJiexiPageIndex >= 0) {
                mJiexiAnswerViewPager.setCurrentItem(mJiexiPageIndex);
            }
            return;
        }
        mJiexiAnswerInited = true;
        checkForAutoCollectingBook();
        initShowingPages(answerInfo2);
        mJiexiToolbarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkFirstReadThisBook()) {
                    finish();
                } else {
                    if (System.currentTimeMillis() - mEnterTime < 5000) {
                        finish();
                    } else {
                        finish();
                    }
                }
            }
        });
        initJiexiAnswerViewPager(mJiexiAnswerPageIndicator, mJiexiAnswerViewPager);
    }

    /**
     * Same structure as the jiexi pager, but with WebView pages. It shares mShowingPages and
     * mJiexiPageIndex, so moving to a page here also sets the jiexi position.
     */
    private void initTextAnswerViewPager(final MagicIndicator mTextAnswerPageIndicator, final MyViewPager mTextAnswerViewPager) {
        mTextAnswerPageIndicator.setBackgroundColor(Color.WHITE);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setScrollPivotX(0.35f);
        commonNavigator.setFollowTouch(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return null != mShowingPages ? mShowingPages.size() : 0;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                CirclePagerTitleView titleView = new CirclePagerTitleView(context);
                titleView.setText(mShowingPages.get(index) + "");
                int padding = (ScreenUtil.dp2px(32) - (titleView.getContentRight() - titleView.getContentLeft())) / 2;
                if (padding < 0) {
                    padding = 0;
                }
                titleView.setPadding(padding, 0, padding, 0);
                titleView.setNormalColor(Color.BLACK);
                titleView.setSelectedColor(Color.WHITE);
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (null != mTextAnswerViewPager) {
                            mTextAnswerViewPager.setCurrentItem(index);
                        }
                    }
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                return null;
            }
        });
        mTextAnswerPageIndicator.setNavigator(commonNavigator);
        TextAnswerPagerAdapter textAnswerPagerAdapter = new TextAnswerPagerAdapter();
        textAnswerPagerAdapter.setTextAnswers(mShowingPages);
        mTextAnswerViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                mTextAnswerPageIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);

            }

            @Override
            public void onPageSelected(int position) {
                mTextAnswerPageIndicator.onPageSelected(position);
                mJiexiPageIndex = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                mTextAnswerPageIndicator.onPageScrollStateChanged(state);
            }
        });
        mTextAnswerViewPager.setAdapter(textAnswerPagerAdapter);
        if (mJiexiPageIndex > 0) {
            HandlerUtils.getInstance().postDelay(new Runnable() {
                @Override
                public void run() {
                    mTextAnswerViewPager.setCurrentItem(mJiexiPageIndex);
                }
            }, 200);
        }
    }

    /**
     * On later calls it only shows the layout and jumps to the shared position. The first call
     * builds the page list and the pager.
     */
    private void initTextAnswerLayout(AnswerInfo2 answerInfo2) {
        showTextAnswerLayout();
        if (mTextAnswerInited) {
            if (mJiexiPageIndex >= 0) {
                mTextAnswerViewPager.setCurrentItem(mJiexiPageIndex);
            }
            return;
        }
        mTextAnswerInited = true;
        checkForAutoCollectingBook();
        initShowingPages(answerInfo2);
        mTextToolbarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkFirstReadThisBook()) {
                    finish();
                } else {
                    if (System.currentTimeMillis() - mEnterTime < 5000) {
                        finish();
                    } else {
                        finish();
                    }
                }
            }
        });
        initTextAnswerViewPager(mTextAnswerPageIndicator, mTextAnswerViewPager);
    }


    private void showPicAnswerLayout() {
        mVAnswerJiexiRoot.setVisibility(View.GONE);
        mVAnswerTextRoot.setVisibility(View.GONE);
        mVAnswerPicRoot.setVisibility(View.VISIBLE);
        mCurrentShowingType = Type.TYPE_ANSWER_PIC;
        mDrawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
    }

    /**
     * The drawer is locked closed while jiexi pages show. The operator layer and mEael are hidden.
     */
    private void showJiexiAnswerLayout() {
        mVAnswerJiexiRoot.setVisibility(View.VISIBLE);
        mVAnswerTextRoot.setVisibility(View.GONE);
        mVAnswerPicRoot.setVisibility(View.GONE);
        mRlOperatorLayer.setVisibility(View.GONE);
        mCurrentShowingType = Type.TYPE_ANSWER_JIEXI;
        mDrawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        mEael.setVisibility(View.GONE);
    }

    /**
     * Also locks the drawer and hides the operator layer and mEael. It then runs both release
     * hooks for the other layouts.
     */
    private void showTextAnswerLayout() {
        mVAnswerJiexiRoot.setVisibility(View.GONE);
        mVAnswerTextRoot.setVisibility(View.VISIBLE);
        mVAnswerPicRoot.setVisibility(View.GONE);
        mRlOperatorLayer.setVisibility(View.GONE);
        mCurrentShowingType = Type.TYPE_ANSWER_TEXT;
        mDrawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        releaseJiexiAnswerLayout();
        releasePicAnswerLayout();
        mEael.setVisibility(View.GONE);
    }

    private void releasePicAnswerLayout() {
    }


    /**
     * Cancels any running animation first, and its cancel listener snaps the button to that
     * animation's target margin. Equal start and end values leave the button as it is; otherwise
     * the bottom margin moves over 200 ms.
     */
    private void adjustAnswerSwitcherWithAnim(final int from, final int to) {
        if (null != mAnswerSwitcherAnim) {
            mAnswerSwitcherAnim.cancel();
            mAnswerSwitcherAnim = null;
        }

        if (from == to) {
            return;
        }

        mAnswerSwitcherAnim = ValueAnimator.ofInt(from, to).setDuration(200L);
        mAnswerSwitcherAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int bottomMargin = (int) animation.getAnimatedValue();
                ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) mFabSwitchAnswer.getLayoutParams();
                if (null != lp) {
                    lp.bottomMargin = bottomMargin;
                    mFabSwitchAnswer.setLayoutParams(lp);
                }
            }
        });

        mAnswerSwitcherAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) mFabSwitchAnswer.getLayoutParams();
                if (null != lp) {
                    lp.bottomMargin = to;
                    mFabSwitchAnswer.setLayoutParams(lp);
                }
            }
        });
        mAnswerSwitcherAnim.start();
    }

    /**
     * 调整答案切换按钮的位置
     */
    private void adjustAnswerSwitcher(int answerContentHeight) {
        // Skips a button that is hidden or hiding. An argument of 0 gives 16 dp (48 px at 3x
        // density), and a 300 px ad gives 348 px.
        if (null != mFabSwitchAnswer && !mFabSwitchAnswer.isOrWillBeHidden()) {
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) mFabSwitchAnswer.getLayoutParams();
            if (null != lp) {
                Logger.d("onLayoutChange layoutParams.bottomMargin(original)=" + lp.bottomMargin);
                // 在给定高度之上再留出16dp
                int destBottomMargin = answerContentHeight + ScreenUtil.dp2px(16);
                adjustAnswerSwitcherWithAnim(lp.bottomMargin, destBottomMargin);
            }
        }
    }

    /**
     * 获取解析或者文字方式的答案
     */
    private void fetchAnswerByPage(Integer page, int action, final OnRequestListener<AreaInfo> listener) {
        // The adapters pass action 1 for jiexi pages and 2 for text pages. Each success also sets
        // mIsPayingUser from haspay. That flag decides whether a tapped question opens QAActivity
        // or the detail dialog.
        HttpManagerNew.getInstance().getHttpService().fetchJiexiOrTextAnswerByPage(mBookId, mTypeid, page, action)
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber<AreaInfo>() {
                    @Override
                    protected void error(Throwable ex) {
                        if (null != listener) listener.onFailure(ExceptionUtil.getMessageFromExceptionSafely(ex), false);
                    }

                    @Override
                    protected void success(AreaInfo response) {
                        mIsPayingUser = (null != response && response.haspay > 0);
                        if (null != listener) {
                            listener.onSuccess(response, false);
                        }
                    }
                });
    }


    /**
     * An empty id only shows a toast. A paying user goes to QAActivity; everyone else gets the
     * shared detail dialog fragment, created once.
     */
    private void showJiexiDetailDialog(String timuid) {
        if (TextUtils.isEmpty(timuid)) {
            ToastUtil.toast("题目id不能为空!");
            return;
        }

        if (mIsPayingUser) {
            Intent i = new Intent(this, QAActivity.class);
            i.putExtra("timuid", timuid);
            startActivity(i);
            return;
        }

        if (null == mJiexiAnswerDetailDialogFragment) {
            mJiexiAnswerDetailDialogFragment = new JiexiAnswerDetailDialogFragment();
        }

        mJiexiAnswerDetailDialogFragment.setTimuid(timuid);
        mJiexiAnswerDetailDialogFragment.show(getSupportFragmentManager(), "answer_detail_dialog");
    }

    /**
     * Caches one inflated view per page in mViews, sized to the answer list, and destroyItem
     * clears that page's slot. getItemPosition returns POSITION_NONE, so notifyDataSetChanged
     * rebuilds every page; mirrorChanged relies on this to redraw with the new rotation.
     */
    private class VerticalAnswerPagerAdapter extends PagerAdapter {

        private List<String> mAnswers;

        /**
         * 默认的起始页
         */
        private int mDefaultPageIndex;

        /**
         * 是否被镜像翻转过
         */
        private boolean mMirrored = false;

        public VerticalAnswerPagerAdapter(List<String> answers) {
            mAnswers = answers;
            if (null != answers && answers.size() > 0) {
                mViews = new View[answers.size()];
            } else {
                mViews = null;
            }
        }

        /**
         * 镜像改变的时候,将缓冲池的缓存给完全清理掉
         *
         * @param mirror 是否镜像
         */
        public void mirrorChanged(boolean mirror) {
            if (mirror == mMirrored) {
                return;
            }
            this.mMirrored = mirror;
            if (null != mViews && mViews.length > 0) {
                Arrays.fill(mViews, null);
            }
            notifyDataSetChanged();
        }

        public void setDefaultPageIndex(int pageIndex) {
            mDefaultPageIndex = pageIndex;
        }

        public void setAnswers(List<String> answers) {
            this.mAnswers = answers;
            if (null != answers && answers.size() > 0) {
                mViews = new View[answers.size()];
            } else {
                mViews = null;
            }
        }

        public String getAnswer(int index) {
            if (index < 0 || null == mAnswers || mAnswers.size() <= index) {
                return null;
            }
            return mAnswers.get(index);
        }

        public List<String> getAnswers() {
            return this.mAnswers;
        }

        public List<String> getAnswerUrls() {
            return mAnswers;
        }

        View[] mViews;


        @Override
        public int getCount() {
            return null == mAnswers ? 0 : mAnswers.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(mViews[position]);
            mViews[position] = null;
        }

        /**
         * @return 初始缩放比例和图片的原始尺寸
         */
        private Pair<Float, Point> getInitImageScaleV2(File answerImgFile) {
            ScreenUtil.getScreenWidth(MyApp.getAppContext());
            int displayHeight = mAnswerContentHeight > 0 ? mAnswerContentHeight - Math.max(mLastAdHeight, 0) :
                    (ScreenUtil.getScreenHeight(MyApp.getAppContext()) - ScreenUtil.getStatusHeight(MyApp.getAppContext())
                            - Math.max(mLastAdHeight, 0));

            BitmapFactory.Options option = new BitmapFactory.Options();
            option.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(answerImgFile.getAbsolutePath(), option);
            int dw = option.outWidth;
            int dh = option.outHeight;
            Logger.d("displayHeight=" + displayHeight + ",dw=" + dw + ",dh=" + dh + ",scale=" + (1.f * displayHeight / dw));
            float scale = displayHeight * 1.f / dw;
            return new Pair<Float, Point>(scale, new Point(dw, dh));
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            View view = null;
            if (mViews != null && mViews.length > position) {
                view = mViews[position];
                if (view == null) {
                    view = View.inflate(container.getContext(), R.layout.item_layout_answer_detail_viewpager, null);
                    view.setTag(position);
                    mViews[position] = view;
                }

                final SubsamplingScaleImageView imageView = (SubsamplingScaleImageView) view.findViewById(R.id.item_answer_detail_vp_iv_chapter);
                final RelativeLayout mRlProgress = (RelativeLayout) view.findViewById(R.id.progressLayout);
                final RelativeLayout mRlLoadFailure = (RelativeLayout) view.findViewById(R.id.item_answer_detail_vp_rl_load_failure);
                final TextView mTvReload = (TextView) view.findViewById(R.id.item_answer_detail_vp_tv_reload);
                final TextView mTvNotice = (TextView) view.findViewById(R.id.txt_advice);
                final TextView mTvToWxMiniProgram = (TextView) view.findViewById(R.id.item_answer_detail_vp_tv_toWx);
                final TextView mTvToQQMiniProgram = (TextView) view.findViewById(R.id.item_answer_detail_vp_tv_toQQ);

                String answerUrl = mAnswerAdapter.getAnswers().get(position);

                if (NetUtil.isNetworkConnected()) {
                    mRlProgress.setVisibility(View.VISIBLE);
                }

                // A url starting with @ must first be resolved by the server; any other url is
                // loaded directly with tryCount 0.
                if (isEncryptedUrl(answerUrl)) {
                    /*需要先解密图片的地址*/
                    loadingEncryptedAnswerImage(view.getContext(), mRlProgress, mTvNotice, mTvReload, mRlLoadFailure, imageView, mTvToWxMiniProgram, mTvToQQMiniProgram, answerUrl, position);
                } else {
                    loadImage(view.getContext(), mRlProgress, mTvNotice, mTvReload, mRlLoadFailure, imageView, mTvToWxMiniProgram, mTvToQQMiniProgram, answerUrl, position, 0/*tryCount*/);
                }

                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mRlOperatorLayer.getVisibility() == View.GONE) {
                            mRlOperatorLayer.setVisibility(View.VISIBLE);
                        } else {
                            mRlOperatorLayer.setVisibility(View.GONE);
                        }
                    }
                });
            }
            container.addView(view);
            return view;
        }

        /**
         * Downloads the file with Glide, then hands it to SubsamplingScaleImageView. The initial
         * scale comes from getInitImageScaleV2, maximum zoom is that scale + 2, and rotation is 90
         * (270 when mirrored). One failure retries with the replaced domain (tryCount 0 to 1).
         * After that the failure view offers reload and the two mini-program buttons.
         */
        private void loadImage(final Context ctx, final RelativeLayout mRlProgress, final TextView mTvNotice, final TextView mTvReload, final RelativeLayout mRlLoadFailure, final SubsamplingScaleImageView target, final TextView mTvToWxMiniProgram, final TextView mTvToQQMiniProgram, final String imageUrl, final int position, final int tryCount) {
            if (NetUtil.isNetworkConnected()) {
                mRlProgress.setVisibility(View.VISIBLE);
            }
            final long loadStart = System.currentTimeMillis();
            Glide.with(ctx).load(GlideUrlTransfer.transfer(imageUrl)).downloadOnly(new SimpleTarget<File>() {
                @Override
                public void onResourceReady(final File resource, Transition<? super File> transition) {
                    Pair<Float, Point> scaleV2 = getInitImageScaleV2(resource);
                    float minScale = scaleV2.first;
                    target.setMaxScale(minScale + 2);
                    target.setMinimumScaleType(4);
                    Point imageSize = scaleV2.second;
                    PointF center;
                    if (!mMirror) {
                        // When not mirrored, the centre x is the image height times the scale: an
                        // 1800 px tall image at 1.41 gives about 2538.
                        center = new PointF(imageSize.y * minScale, 0F);
                    } else {
                        center = new PointF(0, 0);
                    }
                    int rotation = mMirror ? 270 : 90;
                    target.setImage(ImageSource.uri(Uri.fromFile(resource)), new ImageViewState(minScale, center, rotation));

                    final PointF p = center;
                    target.setOnImageEventListener(new SubsamplingScaleImageView.DefaultOnImageEventListener() {
                        @Override
                        public void onImageLoadError(Exception e) {
                            super.onImageLoadError(e);
                            mRlProgress.setVisibility(View.GONE);
                            mRlLoadFailure.setVisibility(View.VISIBLE);
                            mTvNotice.setText("答案加载失败!");
                            mTvReload.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    mRlLoadFailure.setVisibility(View.GONE);
                                    mRlProgress.setVisibility(View.VISIBLE);
                                    target.setImage(ImageSource.uri(Uri.fromFile(resource)), new ImageViewState(minScale, p, rotation));
                                }
                            });
                            mTvToWxMiniProgram.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    String bookName = mBookInfo != null ? mBookInfo.bookname : "作业精灵书籍";
                                    ShareUtils.openWXMiniProgramAnswerPage(ctx, Integer.toString(mBookId), position + 1, bookName);
                                }
                            });
                            mTvToQQMiniProgram.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    String bookName = mBookInfo != null ? mBookInfo.bookname : "作业精灵书籍";
                                    ShareUtils.openQQminiProgramAnswerPage(AnswerDetail2Activity.this, Integer.toString(mBookId), position + 1, bookName);
                                }
                            });
                        }

                        @Override
                        public void onImageLoaded() {
                            super.onImageLoaded();
                            mRlProgress.setVisibility(View.GONE);
                            mRlLoadFailure.setVisibility(View.GONE);
                        }
                    });

                }

                @Override
                public void onLoadFailed(Drawable errorDrawable) {
                    super.onLoadFailed(errorDrawable);
                    Logger.d("load image failed,cost=" + (System.currentTimeMillis() - loadStart) + ",url=" + imageUrl);
                    if (tryCount < 1) {
                        Logger.d("onLoadFailed retry");
                        String replacedUrl = AnswerDomainManager.getInstance().replace(imageUrl);
                        loadImage(ctx, mRlProgress, mTvNotice, mTvReload, mRlLoadFailure, target, mTvToWxMiniProgram, mTvToQQMiniProgram, replacedUrl, position, tryCount + 1);
                    } else {
                        mRlProgress.setVisibility(View.GONE);
                        mRlLoadFailure.setVisibility(View.VISIBLE);
                        mTvNotice.setText("答案加载失败!");
                        mTvReload.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mRlLoadFailure.setVisibility(View.GONE);
                                mRlProgress.setVisibility(View.VISIBLE);
                                String replacedUrl = AnswerDomainManager.getInstance().replace(imageUrl);
                                loadImage(ctx, mRlProgress, mTvNotice, mTvReload, mRlLoadFailure, target, mTvToWxMiniProgram, mTvToQQMiniProgram, replacedUrl, position, tryCount + 1);
                            }
                        });
                        mTvToWxMiniProgram.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                String bookName = mBookInfo != null ? mBookInfo.bookname : "作业精灵书籍";
                                ShareUtils.openWXMiniProgramAnswerPage(ctx, Integer.toString(mBookId), position + 1, bookName);
                            }
                        });
                        mTvToQQMiniProgram.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                String bookName = mBookInfo != null ? mBookInfo.bookname : "作业精灵书籍";
                                ShareUtils.openQQminiProgramAnswerPage(AnswerDetail2Activity.this, Integer.toString(mBookId), position + 1, bookName);
                            }
                        });
                    }
                }
            });
        }

        /**
         * 该URL是加密的URL,需要先解析和去请求服务器获取真正的图片URL
         * 加密的URL 以 @开头
         */
        private boolean isEncryptedUrl(String url) {
            // True only for a non-empty url whose first character is @.
            return !TextUtils.isEmpty(url) && url.startsWith("@");
        }

        /**
         * 加载加密的答案图片URL
         *
         * @param imageUrl           该URL是加密的URL,需要先发送网络请求去解析
         */
        private void loadingEncryptedAnswerImage(
                final Context ctx,
                final RelativeLayout mRlProgress,
                final TextView mTvNotice,
                final TextView mTvReload,
                final RelativeLayout mRlLoadFailure,
                final SubsamplingScaleImageView target,
                final TextView mTvToWxMiniProgram,
                final TextView mTvToQQMiniProgram,
                final String imageUrl,
                final int position) {
            // Asks the server for the real url. On success it stores the url through
            // updateAnswerUrl and loads it only if the page view is still cached. A failure shows
            // reload, which retries with tryCount 1 and also reloads neighbouring pages that
            // failed.
            Logger.d("存在加密的图片地址:" + imageUrl + ",position = " + position);
            HttpManagerNew.getInstance().getHttpService().realAnswerUrl(imageUrl)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CommonSubscriber<String>() {
                        @Override
                        protected void error(Throwable exception) {
                            Logger.d("解密图片失败:" + ExceptionUtil.getMessageFromExceptionSafely(exception));
                            if (Checker.assertActivityDestroyed(AnswerDetail2Activity.this)) {
                                return;
                            }
                            mRlProgress.setVisibility(View.GONE);
                            mRlLoadFailure.setVisibility(View.VISIBLE);
                            mTvNotice.setText("答案加载失败!");
                            mTvReload.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    mRlLoadFailure.setVisibility(View.GONE);
                                    mRlProgress.setVisibility(View.VISIBLE);
                                    String dealtUrl = AnswerDomainManager.getInstance().replace(imageUrl);
                                    if (isEncryptedUrl(dealtUrl)) {
                                        //如果当前的URL是加密的，就需要先获取加密图片的真实地址
                                        loadingEncryptedAnswerImage(ctx, mRlProgress, mTvNotice, mTvReload, mRlLoadFailure, target, mTvToWxMiniProgram, mTvToQQMiniProgram, dealtUrl, position);
                                    } else {
                                        loadImage(ctx, mRlProgress, mTvNotice, mTvReload, mRlLoadFailure, target, mTvToWxMiniProgram, mTvToQQMiniProgram, dealtUrl, position, 1/*tryCount*/);
                                    }
                                    //请求失败后，尝试重新加载相邻页中可能的失败页。
                                    reloadOtherPage(position);
                                }
                            });
                            mTvToWxMiniProgram.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    String bookName = mBookInfo != null ? mBookInfo.bookname : "作业精灵书籍";
                                    ShareUtils.openWXMiniProgramAnswerPage(ctx, Integer.toString(mBookId), position + 1, bookName);
                                }
                            });
                            mTvToQQMiniProgram.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    String bookName = mBookInfo != null ? mBookInfo.bookname : "作业精灵书籍";
                                    ShareUtils.openQQminiProgramAnswerPage(AnswerDetail2Activity.this, Integer.toString(mBookId), position + 1, bookName);
                                }
                            });
                        }

                        @Override
                        protected void success(String trueAnswerUrl) {
                            if (Checker.assertActivityDestroyed(AnswerDetail2Activity.this)) {
                                return;
                            }
                            Logger.d("解密图片成功:" + trueAnswerUrl);
                            updateAnswerUrl(trueAnswerUrl, position);
                            if (mViews != null && mViews[position] != null) {
                                Logger.d("开始加载真正的图片");
                                loadImage(ctx, mRlProgress, mTvNotice, mTvReload, mRlLoadFailure, target, mTvToWxMiniProgram, mTvToQQMiniProgram, trueAnswerUrl, position, 0/*tryCount*/);
                            }
                        }
                    });
        }

        /**
         * 将解密之后的新的url 更新到列表中
         */
        private void updateAnswerUrl(String trueAnswerUrl, int position) {
            // Writes only when getAnswer finds a url at that index, so an index out of range is
            // ignored.
            String originUrl = getAnswer(position);
            if (originUrl != null) {
                mAnswers.set(position, trueAnswerUrl);
            }
        }

        /**
         * 在请求失败的情况下，重新去请求相邻页的问题。
         */
        private void reloadOtherPage(int currentPosition) {
            // Clicks reload on the previous and next cached pages whose failure view is visible.
            // Each reload hides its own failure view first, so two neighbours do not trigger each
            // other back. Errors are caught and dropped.
            try {
                if (mViews != null) {
                    int previousPos = currentPosition - 1;
                    int nextPos = currentPosition + 1;
                    if (previousPos >= 0) {
                        View previousView = mViews[previousPos];
                        if (previousView != null) {
                            RelativeLayout mRlLoadFailure = (RelativeLayout) previousView.findViewById(R.id.item_answer_detail_vp_rl_load_failure);
                            TextView mTvReload = (TextView) previousView.findViewById(R.id.item_answer_detail_vp_tv_reload);
                            if (mRlLoadFailure.getVisibility() == View.VISIBLE) {
                                mTvReload.performClick();
                            }
                        }
                    }
                    if (nextPos < mViews.length) {
                        View nextView = mViews[nextPos];
                        if (nextView != null) {
                            RelativeLayout mRlLoadFailure = (RelativeLayout) nextView.findViewById(R.id.item_answer_detail_vp_rl_load_failure);
                            TextView mTvReload = (TextView) nextView.findViewById(R.id.item_answer_detail_vp_tv_reload);
                            if (mRlLoadFailure.getVisibility() == View.VISIBLE) {
                                mTvReload.performClick();
                            }
                        }
                    }
                }
            } catch (Throwable e) {
            }
        }}

    private void initPageGuideLayout() {
    }

    private void startRecord(int position) {
    }

    private void snap() {
    }

    /**
     * Refits a showing unlock dialog to the new screen width, and its input panel to three
     * quarters of that width.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        if (null != mUnlockParentLockDialog && mUnlockParentLockDialog.isShowing()) {
            // 当前屏幕宽度
            int width = ScreenUtilsKt.screenWidth(this);
            DialogUtils.INSTANCE.updateWidth(mUnlockParentLockDialog, width);

            if (null != mUnlockParentLockInputContentView) {
                ViewUtils.INSTANCE.newWidth(mUnlockParentLockInputContentView, width * 3 / 4);
            }
        }
    }

    private void showFeedbackQQInfo() {
    }


    private void openCamera() {
    }

    private void showRateDialog() {
        // The builder's action callbacks capture mRatingStar, mVCommit, mProblemRoot and
        // mEtProblem while the dialog is built. The listeners set below depend on show having run
        // them.
        final AlertDialog mRatingDialog = DialogFactory.custom().layout(R.layout.dialog_rate_answer)
                .action(R.id.rate_answer_rs_rate, new CustomDialogBuilder.ViewAction<RatingStar>() {
                    @Override
                    public void call(RatingStar value) {
                        mRatingStar = value;
                    }
                })
                .action(R.id.rate_answer_tv_commit, new CustomDialogBuilder.ViewAction<View>() {
                    @Override
                    public void call(View value) {
                        mVCommit = value;
                    }
                }).action(R.id.rate_answer_ll_problem, new CustomDialogBuilder.ViewAction<View>() {
                    @Override
                    public void call(View value) {
                        mProblemRoot = value;
                    }
                })
                .action(R.id.rate_answer_et_problem, new CustomDialogBuilder.ViewAction<EditText>() {
                    @Override
                    public void call(EditText value) {
                        mEtProblem = value;
                    }
                })
                .addListener(R.id.rate_answer_iv_close, new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                    }
                }).cancelable(false).show(this);

        // 记录该书已弹出过评分
        String bookId = "" + mBookId;
        // Recording the book as soon as the dialog shows makes checkFirstReadThisBook return true
        // from then on. The problem box appears for any rating below the maximum.
        SpUtil.put(MyApp.getAppContext(), bookId, "", "book_id_has_read");
        mRatingStar.setOnRateChangedListener(new RatingStar.OnRateChangedListener() {
            @Override
            public void onRateChanged(int currentRating, int max) {
                mProblemRoot.setVisibility(currentRating == max ? View.GONE : View.VISIBLE);
            }
        });

        mVCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int rating = mRatingStar.getRating();
                String problem = mEtProblem.getEditableText().toString().trim();
                postRatingResult(rating, problem);
                DialogFactory.dismiss(mRatingDialog);
            }
        });
    }

    /**
     * page is the zero-based mCurrentPageIndex, and reason is added only when the text is not
     * empty. Success finishes the activity.
     */
    private void postRatingResult(int rating, String problem) {
        Logger.d("提交评分:rating=" + rating + ",desc=" + problem);

        Map<String, String> params = new HashMap<>();
        params.put("bookid", Integer.toString(mBookId));
        params.put("typeid", Integer.toString(mTypeid));
        params.put("score", Integer.toString(rating));
        if (!TextUtils.isEmpty(problem)) {
            params.put("reason", problem);
        }
        params.put("page", Integer.toString(mCurrentPageIndex));
        showProgressDialog("提交中");
        HttpManagerNew.getInstance().getHttpService().rateAnswer(params).subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber<Object>() {
                    @Override
                    protected void error(Throwable ex) {
                        dismissProgressDIalog();
                        ToastUtil.toast("提交失败:" + ExceptionUtil.getMessageFromExceptionSafely(ex));
                    }

                    @Override
                    protected void success(Object response) {
                        dismissProgressDIalog();
                        ToastUtil.toast("提交成功!");
                        finish();
                    }
                });
    }

    @Deprecated
    private boolean chechUserInfoCompletion() {
        return true;
    }

    /**
     * Requires login, a non-empty only id, a book not yet collected and a positive
     * auto_collect_time in seconds; for example, 30 schedules autoCollecBook after 30,000 ms.
     */
    private void checkForAutoCollectingBook() {
        Logger.d("开始检查自动收藏操作");
        if (!MyApp.hasLogin) {
            Logger.d("-未登录");
            return;
        }
        if (TextUtils.isEmpty(mOnlyId)) {
            Logger.d("-onlyId为空");
            return;
        }
        if (checkBookHasCollected()) {
            Logger.d("-已收藏");
            return;
        }

        Config config = ConfigProvider.getInstance().getConfigInternal();
        int mills = 0;
        if (null != config) {
            mills = config.auto_collect_time;
        }
        if (mills <= 0) {
            return;
        }

        Logger.d("自动收藏操作开始倒计时!");

        if (null != mHandler) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    autoCollecBook(mOnlyId);
                }
            }, mills * 1000);
        }
    }

    /**
     * 自动收藏此本书
     */
    private void autoCollecBook(String onlyId) {
        // Checks login, the only id and collected state again, since they can change during the
        // delay. Success updates the flag and icon and posts the events only while the activity is
        // alive.
        Logger.d("自动收藏操作开始");
        if (!MyApp.hasLogin) {
            return;
        }
        if (TextUtils.isEmpty(onlyId)) {
            return;
        }
        if (checkBookHasCollected()) {
            return;
        }
        OnlyBookCollectionProvider.instance().autoCollect(onlyId, new OnRequestListener<OnlyBook>() {
            @Override
            public void onSuccess(OnlyBook result, boolean isInLaunch) {
                if (Checker.assertActivityDestroyed(AnswerDetail2Activity.this)) {
                    return;
                }
                mHasCollected = true;
                EventBus.getDefault().post(new CollectChangedEvent(true, 0));
                changeCollectionStatus(true);
                ToastUtil.toastCS("已为您收藏该书", true);
                EventBus.getDefault().post(new Boolean(true));
                Logger.d("自动收藏书本成功!");
            }

            @Override
            public void onFailure(String errMsg, boolean isInLaunch) {
                Logger.d("自动收藏书本失败!");
            }
        });
    }

    @Override
    @Deprecated
    public void fetchAnswerResult(AnswerBean2 result, boolean isInRefresh, String errMsg) {
    }

    @Override
    @Deprecated
    public void fetchAnotherAnswerResult(List<String> result, boolean isInRefresh, String errMsg) {
    }


    /**
     * 检查答案的下载情况
     */
    @Override
    public void chechAnswerDownloadStatus(final int downLoadCount, final int answerlength) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCollectBookHasRefreshed(CollectBookHasRefreshedEvent event) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAnswerDownloaded(AnswerDownloadEvent event) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShareAnswerSuccess(ShareResultEvent ev) {
    }


    private void checkForShowHaopingDialog() {

    }

    private void prepareForOpenCheckHomework() {

    }

    private void adjustAdCloseBtn() {
    }

    private void updateBookBrowseRecorder() {
    }

    final void ShowPurchaseDialog(final int pageIndex) {
    }

    private void releaseJiexiAnswerLayout() {
    }

    private void releaseTextAnswerLayout() {
    }


    /**
     * Each page is a new WebView loading a bundled html file. Pages are not cached, and
     * destroyItem simply removes the view.
     */
    private class TextAnswerPagerAdapter extends PagerAdapter {
        private List<Integer> mTextAnswerPages;

        public void setTextAnswers(List<Integer> list) {
            mTextAnswerPages = list;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            View webView = (View) object;
            container.removeView(webView);
        }

        @Override
        public int getCount() {
            return mTextAnswerPages == null ? 0 : mTextAnswerPages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        /**
         * JavaScript is enabled for the setList call and the android bridge. Caching is off, and
         * mixed content is always allowed.
         */
        private void initWebView(ProgressWebView webView) {
            if (webView == null)
                return;
            WebSettings webSettings = webView.getSettings();
            webSettings.setJavaScriptEnabled(true);
            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
            webSettings.setUseWideViewPort(true);
            webSettings.setLoadWithOverviewMode(true);
            webSettings.setAllowFileAccess(true);
            webSettings.setPluginState(WebSettings.PluginState.ON);
            webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        /**
         * Sends the page's list to setList as JSON. A missing result or list sends []. The error
         * view shows only when the request fails.
         */
        private void fetchTextAnswer(int id, final ProgressWebView webView, final View errorLayout) {
            com.fenledex.jj.interf.OnRequestListener<AreaInfo> listener = new com.fenledex.jj.interf.OnRequestListener<AreaInfo>() {
                @Override
                public void onSuccess(AreaInfo result, boolean isRefresh) {
                    if (webView != null) {
                        String jsStr = result == null || result.list == null ? "[]" : HttpManagerNew.getInstance().getGson().toJson(result.list);
                        webView.evaluateJavascript("javascript:setList(" + jsStr + ")", jsValCallback);
                    }
                    errorLayout.setVisibility(View.GONE);
                }

                @Override
                public void onFailure(String msg, boolean isRefresh) {
                    errorLayout.setVisibility(View.VISIBLE);
                }
            };
            fetchAnswerByPage(id, 2, listener);
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            View contentView = LayoutInflater.from(AnswerDetail2Activity.this).inflate(R.layout.item_layout_answer_detail_text_viewpager, null);
            final ProgressWebView webView = (ProgressWebView) contentView.findViewById(R.id.answer_detail2_answer_ll_answer_jiexi_wv);
            initWebView(webView);


            final View errorLayout = contentView.findViewById(R.id.answer_detail2_answer_ll_answer_jiexi_rl_errorLayout);
            contentView.findViewById(R.id.answer_detail2_answer_ll_answer_jiexi_tv_error_msg);
            View tvReload = contentView.findViewById(R.id.answer_detail2_answer_ll_answer_jiexi_tv_err_reload);
            tvReload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    errorLayout.setVisibility(View.GONE);
                    final int id = mTextAnswerPages.get(position);
                    fetchTextAnswer(id, webView, errorLayout);
                }
            });

            // The text answer is fetched in onPageFinished, so setList is already defined by the
            // loaded html when evaluateJavascript calls it.
            webView.loadUrl("file:///android_asset/answer/answer_detail.html");
            webView.addJavascriptInterface(new JSTools(), "android");
            webView.setWebViewClient(new WebViewClient() {
                // Asset urls stay in the WebView. Any other link is opened with an ACTION_VIEW
                // intent, with failures only logged. Returning true stops the WebView from loading
                // the link itself.
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    if (url.startsWith("file:///android_asset/")) {
                        view.loadUrl(url);
                        return true;
                    }
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (Exception e) {
                        Logger.d(e.getMessage());
                    }
                    return true;
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    final int id = mTextAnswerPages.get(position);
                    fetchTextAnswer(id, webView, errorLayout);
                }
            });
            container.addView(contentView);
            return contentView;
        }
    }

    /**
     * Exposed to the pages as the object android. Bridge calls do not arrive on the main thread,
     * so onItemClick switches to it before showing any dialog. Repeated taps on the same id are
     * debounced by its hash.
     */
    private class JSTools {
        @JavascriptInterface
        public void log(String msg) {
            Logger.d("JSTools", "log:" + msg);
        }

        @JavascriptInterface
        public void onItemClick(String timuid) {
            Logger.d("JSTools", "onItemClick:" + timuid);
            //防止重复点击
            if (timuid != null && FastClickCheckerProxy.check(timuid.hashCode())) {
                return;
            }
            AnswerDetail2Activity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    AnswerDetail2Activity.this.showJiexiDetailDialog(timuid);
                }
            });
        }}

    /**
     * Horizontal picture adapter. With mShowUploadPage the count is the answers plus one upload
     * page at the end. That page is never cached in mViews, whose length equals the answer count.
     */
    private class AnswerPagerAdapter extends PagerAdapter {
        private int mDefaultPageIndex;//默认展示第几页作答,为整个viewpager的索引 从0开始计算
        View[] mViews;
        private List<String> mAnswers;
        private boolean mMirrored = false;

        public AnswerPagerAdapter(List<String> answers) {
            mAnswers = answers;
            if (answers != null && answers.size() > 0) {
                mViews = new View[answers.size()];
            } else {
                mViews = null;
            }
        }

        public void mirrorChanged(boolean mirror) {
            if (mirror == mMirrored) return;
            mMirrored = mirror;
            if (mViews != null && mViews.length > 0) {
                Arrays.fill(mViews, null);
            }
            notifyDataSetChanged();
        }

        public void setDefaultPageIndex(int pageIndex) {
            mDefaultPageIndex = pageIndex;
        }

        public void setAnswers(List<String> answers) {
            mAnswers = answers;
            if (answers != null && answers.size() > 0) {
                mViews = new View[answers.size()];
            } else {
                mViews = null;
            }
        }

        public String getAnswer(int pageIndex) {
            if (pageIndex < 0 || mAnswers == null || mAnswers.size() <= pageIndex) {
                return null;
            } else {
                return mAnswers.get(pageIndex);
            }

        }

        public List<String> getAnswers() {
            return mAnswers;
        }

        public List<String> getAnswerUrls() {
            return mAnswers;
        }

        private void updateAnswerUrl(String newUrl, int pageIndex) {
            String oldUrl = getAnswer(pageIndex);
            if (oldUrl != null) {
                mAnswers.set(pageIndex, newUrl);
            }
        }

        @Override
        public int getCount() {
            // With 10 answers and the upload page on, the count is 11, and position 10 is the
            // upload page.
            return mShowUploadPage ? (mAnswers != null ? mAnswers.size() + 1 : 0) : (mAnswers != null ? mAnswers.size() : 0);
        }


        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            if (mShowUploadPage && position == getCount() - 1) {//传照片作答界面 不缓存
                container.removeView((View) object);
                return;
            }
            container.removeView(mViews[position]);
            mViews[position] = null;
        }

        /**
         * 根据图片的大小与控件的大小计算图片的初始放大比例
         */
        private float getInitImageScale(File imgFile) {
            int imgViewWidth = ScreenUtil.getScreenWidth(MyApp.getAppContext());
            int imgViewHeight = ScreenUtil.getScreenHeight(MyApp.getAppContext()) - ScreenUtil.getDefaultActionBarHeight(MyApp.getAppContext()) - ScreenUtil.getStatusHeight(MyApp.getAppContext());

            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(imgFile.getAbsolutePath(), options);
            int width = options.outWidth;
            int height = options.outHeight;
            float scale = 1.0f;

            if (width > imgViewWidth && height > imgViewHeight) {
                // 缩小图片至合适位置
                scale = imgViewWidth * 1.0f / width;
            } else if (width < imgViewWidth && height < imgViewHeight) {
                // 放大图片至合适位置
                scale = imgViewWidth * 1.0f / width;
            } else if (width <= imgViewWidth && height > imgViewHeight) {
                // 适当缩放图片
                scale = imgViewWidth * 1.0f / width;
            } else if (width > imgViewWidth && height <= imgViewHeight) {
                // 适当缩放图片
                scale = imgViewWidth * 1.0f / width;
            }

            return scale;
        }

        /**
         * Fits the image width to the screen width, so a 1080 px screen and a 1500 px wide image
         * give 0.72.
         */
        private float getInitImageScaleV2(File imgFile) {
            int imgViewWidth = ScreenUtil.getScreenWidth(MyApp.getAppContext());
            int imgViewHeight = ScreenUtil.getScreenHeight(MyApp.getAppContext());
            ScreenUtil.getStatusHeight(MyApp.getAppContext());

            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(imgFile.getAbsolutePath(), options);
            int width = options.outWidth;
            int height = options.outHeight;
            float scale = imgViewWidth * 1.0f / width;
            return scale;
        }

        /**
         * Same download and one-retry flow as the vertical adapter. The image starts at the origin
         * with rotation 0, or 180 when mirrored, and a FreehandView target also receives the
         * initial scale.
         */
        private void loadImage(final Context mContext,
                               final RelativeLayout mRlProgress,
                               final TextView mTvNotice,
                               final TextView mTvReload,
                               final RelativeLayout mRlLoadFailure,
                               final SubsamplingScaleImageView target,
                               final TextView mTvToWxMiniProgram,
                               final TextView mTvToQQMiniProgram,
                               final String imgUrl,
                               final int position,
                               final int tryCount) {

            if (NetUtil.isNetworkConnected()) {
                mRlProgress.setVisibility(View.VISIBLE);
            }

            final long start = System.currentTimeMillis();
            Glide.with(mContext)
                    .load(GlideUrlTransfer.transfer(imgUrl))
                    .downloadOnly(new SimpleTarget<File>() {
                        @Override
                        public void onResourceReady(final File resource, Transition<? super File> transition) {
                            final float initScale = getInitImageScaleV2(resource);//获取图片初始放大的比例
                            if (target instanceof FreehandView) {
                                ((FreehandView) target).initScale(initScale);//给目标控件设置放大的最大比例
                            }
                            target.setMaxScale(initScale + 2);
                            PointF center = new PointF(0, 0);
                            final int orientation = mMirror ? 180 : 0;
                            target.setImage(ImageSource.uri(Uri.fromFile(resource)),
                                    new ImageViewState(initScale, center, orientation));

                            target.setOnImageEventListener(new SubsamplingScaleImageView.DefaultOnImageEventListener() {
                                @Override
                                public void onImageLoadError(Exception e) {
                                    super.onImageLoadError(e);
                                    mRlProgress.setVisibility(View.GONE);
                                    mRlLoadFailure.setVisibility(View.VISIBLE);
                                    mTvNotice.setText("答案加载失败!");
                                    mTvReload.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            mRlLoadFailure.setVisibility(View.GONE);
                                            mRlProgress.setVisibility(View.VISIBLE);
                                            PointF center = new PointF(0, 0);
                                            target.setImage(ImageSource.uri(Uri.fromFile(resource))
                                                    , new ImageViewState(initScale, center, orientation));
                                        }
                                    });

                                    mTvToWxMiniProgram.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            String curBookName = mBookInfo != null ? mBookInfo.bookname : "作业精灵书籍";
                                            ShareUtils.openWXMiniProgramAnswerPage(mContext, Integer.toString(mBookId), position + 1, curBookName);
                                        }
                                    });
                                    mTvToQQMiniProgram.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            String curBookName = mBookInfo != null ? mBookInfo.bookname : "作业精灵书籍";
                                            ShareUtils.openQQminiProgramAnswerPage(AnswerDetail2Activity.this, Integer.toString(mBookId), position + 1, curBookName);
                                        }
                                    });
                                }

                                @Override
                                public void onImageLoaded() {
                                    super.onImageLoaded();
                                    mRlProgress.setVisibility(View.GONE);
                                    mRlLoadFailure.setVisibility(View.GONE);
                                }
                            });
                        }

                        @Override
                        public void onLoadFailed(Drawable errorDrawable) {
                            super.onLoadFailed(errorDrawable);
                            long end = System.currentTimeMillis();
                            long cost = end - start;
                            Logger.d("load image failed,cost=" + cost + ",url=" + imgUrl);
                            //如果加载图片失败之后,尝试使用backup地址来加载
                            if (tryCount < 1) {
                                Logger.d("onLoadFailed retry");
                                String backUpImgUrl = AnswerDomainManager.getInstance().replace(imgUrl);
                                loadImage(mContext, mRlProgress, mTvNotice, mTvReload, mRlLoadFailure, target, mTvToWxMiniProgram, mTvToQQMiniProgram, backUpImgUrl, position, tryCount + 1);
                                return;
                            }
                            mRlProgress.setVisibility(View.GONE);
                            mRlLoadFailure.setVisibility(View.VISIBLE);
                            mTvNotice.setText("答案加载失败!");
                            mTvReload.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    mRlLoadFailure.setVisibility(View.GONE);
                                    mRlProgress.setVisibility(View.VISIBLE);
                                    String backUpImgUrl = AnswerDomainManager.getInstance().replace(imgUrl);
                                    loadImage(mContext, mRlProgress, mTvNotice, mTvReload, mRlLoadFailure, target, mTvToWxMiniProgram, mTvToQQMiniProgram, backUpImgUrl, position, tryCount + 1);
                                }
                            });
                            mTvToWxMiniProgram.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    String curBookName = mBookInfo != null ? mBookInfo.bookname : "作业精灵书籍";
                                    ShareUtils.openWXMiniProgramAnswerPage(mContext, Integer.toString(mBookId), position + 1, curBookName);
                                }
                            });
                            mTvToQQMiniProgram.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    String curBookName = mBookInfo != null ? mBookInfo.bookname : "作业精灵书籍";
                                    ShareUtils.openQQminiProgramAnswerPage(AnswerDetail2Activity.this, Integer.toString(mBookId), position + 1, curBookName);
                                }
                            });
                        }
                    });
        }

        /**
         * 重新加载相邻页上加载失败的图片
         */
        private void reloadOtherPage(int currentPagePosition) {
            // Clicks reload on the neighbouring cached pages whose failure view is visible. Errors
            // are caught and dropped.
            try {
                if (mViews == null) return;
                int leftPageIndex = currentPagePosition - 1;
                int rightPageIndex = currentPagePosition + 1;
                if (leftPageIndex >= 0) {
                    View leftPageView = mViews[leftPageIndex];
                    if (leftPageView != null) {
                        RelativeLayout mRLLoadFailure = (RelativeLayout) leftPageView.findViewById(R.id.item_answer_detail_vp_rl_load_failure);
                        TextView mTvReload = (TextView) leftPageView.findViewById(R.id.item_answer_detail_vp_tv_reload);
                        if (mRLLoadFailure.getVisibility() == View.VISIBLE) {
                            mTvReload.performClick();
                        }
                    }
                }
                if (rightPageIndex < mViews.length) {
                    View rightPageView = mViews[rightPageIndex];
                    if (rightPageView != null) {
                        RelativeLayout mRLLoadFailure = (RelativeLayout) rightPageView.findViewById(R.id.item_answer_detail_vp_rl_load_failure);
                        TextView mTvReload = (TextView) rightPageView.findViewById(R.id.item_answer_detail_vp_tv_reload);
                        if (mRLLoadFailure.getVisibility() == View.VISIBLE) {
                            mTvReload.performClick();
                        }
                    }
                }
            } catch (Throwable e) {

            }
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            boolean isAdditionPage = mShowUploadPage && position == getCount() - 1;
            View itemView = null;
            if (isAdditionPage) {
                itemView = View.inflate(container.getContext(), R.layout.item_answer_detail_addition_page, null);
                final TextView uploadHomeworkTv = itemView.findViewById(R.id.addition_page_tv_upload_homework);
                final TextView uploadAnswerTv = itemView.findViewById(R.id.addition_page_tv_upload_answer);
                uploadHomeworkTv.setVisibility(View.INVISIBLE);

                uploadHomeworkTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!MyApp.hasLogin) {
                            Intent intent = new Intent(AnswerDetail2Activity.this, AccountLoginActivity.class);
                            startActivity(intent);
                            return;
                        }


                    }
                });
                uploadAnswerTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        uploadAnswerClicked(mBookId);
                    }
                });

                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mRlOperatorLayer.getVisibility() == View.GONE) {
                            mRlOperatorLayer.setVisibility(View.VISIBLE);
                        } else {
                            mRlOperatorLayer.setVisibility(View.GONE);
                        }

                    }
                });
            } else {
                if (mViews != null && mViews.length > position) {
                    itemView = mViews[position];
                    if (itemView == null) {
                        itemView = View.inflate(container.getContext(), R.layout.item_layout_answer_detail_viewpager, null);
                        itemView.setTag(position);
                        mViews[position] = itemView;
                    }

                    final FreehandView ivAnswer = itemView.findViewById(R.id.item_answer_detail_vp_iv_chapter);
                    ivAnswer.init(mBookId, mTypeid, position);
                    final RelativeLayout llProgressBar = itemView.findViewById(R.id.progressLayout);
                    final RelativeLayout rlLoadFailure = itemView.findViewById(R.id.item_answer_detail_vp_rl_load_failure);
                    final TextView tvReload = itemView.findViewById(R.id.item_answer_detail_vp_tv_reload);

                    TextView tvNotice = itemView.findViewById(R.id.txt_advice);

                    final TextView mTvToWxMiniProgram = itemView.findViewById(R.id.item_answer_detail_vp_tv_toWx);

                    final TextView mTvToQQMiniProgram = itemView.findViewById(R.id.item_answer_detail_vp_tv_toQQ);

                    List<String> mAnswers = mAnswerAdapter.getAnswers();

                    String url = mAnswers.get(position);

                    if (NetUtil.isNetworkConnected()) {
                        llProgressBar.setVisibility(View.VISIBLE);
                    }


                    if (isEncryptedUrl(url)) {
                        //如果是加密的图片路径,需要获取真实存在的图片路径
                        loadingEncryptedAnswerImage(itemView.getContext(), llProgressBar, tvNotice, tvReload, rlLoadFailure, ivAnswer, mTvToWxMiniProgram, mTvToQQMiniProgram, url, position);
                    } else {//不是加密的图片
                        loadImage(itemView.getContext(), llProgressBar, tvNotice, tvReload, rlLoadFailure, ivAnswer, mTvToWxMiniProgram, mTvToQQMiniProgram, url, position, 0);
                    }


                    ivAnswer.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            boolean clicked = mClicked;

                            if (mRlOperatorLayer.getVisibility() == View.GONE) {
                                mRlOperatorLayer.setVisibility(View.VISIBLE);
                                Config config = ConfigProvider.getInstance().getConfigInternal();
                                if(config != null){
                                    int upload = config.show_pigai;
                                }

                            } else {
                                mRlOperatorLayer.setVisibility(View.GONE);
                            }
                        }
                    });
                }
            }
            container.addView(itemView);
            return itemView;
        }

        /**
         * 加载加密的图片
         */
        private void loadingEncryptedAnswerImage(final Context ctx, final RelativeLayout mRlProgress, final TextView mTvNotice, final TextView mTvReload, final RelativeLayout mRlLoadFailure, final SubsamplingScaleImageView target, final TextView mTvToWxMiniProgram, final TextView mTvToQQMiniProgram, final String imageUrl, final int position) {
            // Same resolve-then-load flow as the vertical adapter. The resolved url goes into this
            // adapter's list, so the next instantiate of the page skips the server call.
            Logger.d("存在加密的图片地址:" + imageUrl + ",position = " + position);
            HttpManagerNew.getInstance().getHttpService()
                    .realAnswerUrl(imageUrl)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CommonSubscriber<String>() {
                        @Override
                        protected void error(Throwable e) {
                            Logger.d("解密图片失败:" + ExceptionUtil.getMessageFromExceptionSafely(e));
                            if (Checker.assertActivityDestroyed(AnswerDetail2Activity.this)) return;

                            mRlProgress.setVisibility(View.GONE);
                            mRlLoadFailure.setVisibility(View.VISIBLE);
                            mTvNotice.setText("答案加载失败!");
                            mTvReload.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    mRlLoadFailure.setVisibility(View.GONE);
                                    mRlProgress.setVisibility(View.VISIBLE);
                                    String realUrl = AnswerDomainManager.getInstance().replace(imageUrl);
                                    if (isEncryptedUrl(realUrl)) {
                                        //如果是加密的图片路径,需要获取真实存在的图片路径
                                        loadingEncryptedAnswerImage(ctx, mRlProgress, mTvNotice, mTvReload, mRlLoadFailure, target, mTvToWxMiniProgram, mTvToQQMiniProgram, realUrl, position);
                                    } else {//不是加密的图片
                                        loadImage(ctx, mRlProgress, mTvNotice, mTvReload, mRlLoadFailure, target, mTvToWxMiniProgram, mTvToQQMiniProgram, realUrl, position, 1);
                                    }
                                    //加载其他界面的加密图片
                                    reloadOtherPage(position);
                                }
                            });

                            mTvToWxMiniProgram.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    String bookName = "作业精灵书籍";
                                    if (mBookInfo != null) {
                                        bookName = mBookInfo.bookname;
                                    }
                                    ShareUtils.openWXMiniProgramAnswerPage(ctx, Integer.toString(mBookId), position + 1, bookName);
                                }
                            });
                            mTvToQQMiniProgram.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    String bookName = "作业精灵书籍";
                                    if (mBookInfo != null) {
                                        bookName = mBookInfo.bookname;
                                    }
                                    ShareUtils.openQQminiProgramAnswerPage(AnswerDetail2Activity.this, Integer.toString(mBookId), position + 1, bookName);
                                }
                            });
                        }

                        @Override
                        protected void success(String s) {
                            if (Checker.assertActivityDestroyed(AnswerDetail2Activity.this)) return;
                            Logger.d("解密图片成功:" + s);
                            //讲解密的路径地址返回到原始的页面，下次获取界面时不需要再解密
                            AnswerPagerAdapter.this.updateAnswerUrl(s, position);

                            if (mViews != null && mViews[position] != null) {
                                Logger.d("开始加载真正的图片");
                                loadImage(ctx, mRlProgress, mTvNotice, mTvReload, mRlLoadFailure, target, mTvToWxMiniProgram, mTvToQQMiniProgram, s, position, 0);
                            }
                        }
                    });
        }


        private boolean isEncryptedUrl(String imageUrl) {
            return !TextUtils.isEmpty(imageUrl) && imageUrl.startsWith("@");
        }

        /**
         * 监听标记状态改变,开启标记时清空所有界面的标记图层信息
         *
         * @param b true 开启标记功能;false 取消打标记功能;
         */
        public void onMarkStateChanged(boolean b) {
            // Only the current cached page starts or ends drawing. Entering marking mode then
            // resets marks on every cached page, the current one included. setScanScroll(!b) stops
            // paging, so swipes draw instead of turning pages.
            int currentItem = mVpAnswer.getCurrentItem();

            if (mViews != null && mViews.length > currentItem) {
                View view = mViews[currentItem];//获取当前界面，进行标记支持
                if (view != null) {
                    FreehandView ivChapter = view.findViewById(R.id.item_answer_detail_vp_iv_chapter);
                    if (b) {
                        ivChapter.startDraw();
                    } else {
                        ivChapter.endDraw();
                    }
                }
            }

            //开启标记时将所有页面的标记信息全部删除
            if (b) {
                if (mViews != null && mViews.length > currentItem) {
                    for (int index = 0; index < mViews.length; index++) {
                        View view = mViews[index];
                        if (view != null) {
                            FreehandView ivChapter = view.findViewById(R.id.item_answer_detail_vp_iv_chapter);
                            if (ivChapter != null) {
                                ivChapter.internalReset();
                            }
                        }
                    }
                }
            }


            //当前页面进入标记模式时不能滚动viewpager
            mVpAnswer.setScanScroll(!b);
        }}

    /**
     * Caches each AreaInfo by page number, not by pager position, in a SparseArray that lasts as
     * long as the adapter. Revisiting a page after its view was destroyed skips the network.
     * getJiexiAnswerByPos maps position to page number, then to the cache.
     */
    private class JiexiAnswerPagerAdapter extends PagerAdapter {
        private SparseArray<AreaInfo> mCachedJiexiAnswer = new SparseArray<>();
        private List<Integer> mJiexiAnswerPages;

        public AreaInfo getJiexiAnswer(int pageIndex) {
            return mCachedJiexiAnswer.get(pageIndex);
        }

        public int getPageByPos(int position) {
            if (position < 0 || mJiexiAnswerPages == null || mJiexiAnswerPages.size() <= position) {
                return -1;
            } else {
                return mJiexiAnswerPages.get(position);
            }
        }

        public AreaInfo getJiexiAnswerByPos(int position) {
            if (position < 0 || mJiexiAnswerPages == null || mJiexiAnswerPages.size() <= position) {
                return null;
            } else {
                return getJiexiAnswer(mJiexiAnswerPages.get(position));
            }
        }

        private void cacheJiexiAnswer(int pageIndex, AreaInfo jiexiAnswer) {
            mCachedJiexiAnswer.put(pageIndex, jiexiAnswer);
        }

        public void setTextAnswerPages(List<Integer> textAnswerPages) {
            mJiexiAnswerPages = textAnswerPages;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return mJiexiAnswerPages == null ? 0 : mJiexiAnswerPages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        /**
         * Sets the view to the screen width and keeps the answer's aspect ratio: an 800 x 1200
         * answer on a 1080 px screen becomes 1080 x 1620.
         */
        private void adjustViewRect(View view, int answerWidth, int answerHeight) {
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            float oldProportion = answerHeight / (float) answerWidth;
            if (layoutParams != null) {
                layoutParams.width = ScreenUtil.getScreenWidth();
                layoutParams.height = (int) (layoutParams.width * oldProportion);
                view.setLayoutParams(layoutParams);
            }
        }

        /**
         * At most three attempts (tryCount 0, 1 and 2); after the last failure only the loading
         * view is hidden. Once the drawable is set, the PhotoView display rect positions the
         * overlay.
         */
        private void loadImage(final int tryCount, final AreaInfo jiexiAnswer, final PhotoView mScaleImageView, final View mVLoading, final AnalysisView mAnalysisView) {
            if (jiexiAnswer != null && !TextUtils.isEmpty(jiexiAnswer.img)) {
                Glide.with(AnswerDetail2Activity.this)
                        .load(new CustomGlideUrl(jiexiAnswer.img))
                        .into(new SimpleTarget<Drawable>() {
                            @Override
                            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                mScaleImageView.setImageDrawable(resource);
                                mVLoading.setVisibility(View.GONE);
                                final RectF rect = mScaleImageView.getDisplayRect();
                                if (rect != null) {
                                    displayAnalysisView(mAnalysisView, jiexiAnswer, rect);
                                }
                            }

                            @Override
                            public void onLoadFailed(Drawable errorDrawable) {
                                super.onLoadFailed(errorDrawable);
                                //失败后最多重试2次
                                if (tryCount >= 2) {
                                    mVLoading.setVisibility(View.GONE);
                                } else {
                                    loadImage(tryCount + 1, jiexiAnswer, mScaleImageView, mVLoading, mAnalysisView);
                                }
                            }
                        });
            }
        }

        /**
         * Updates the overlay only while it is visible. Points and regions are converted through
         * the current display rect, so the matrix listener moves them again on every zoom or pan.
         */
        private void displayAnalysisView(AnalysisView mAnalysisView, AreaInfo jiexiAnswer, final RectF rect) {
            if (mAnalysisView.getVisibility() != View.VISIBLE) return;
            mAnalysisView.setPoints(jiexiAnswer.point, new AnalysisView.PointConverter(rect));
            mAnalysisView.setDatas(jiexiAnswer.pos, new AnalysisView.BuildInDataConverter(rect));
        }

        /**
         * A cached AreaInfo goes through the same listener at once; otherwise it is requested with
         * action 1. The overlay shows only when the data has positions.
         */
        private void fetchJiexiAnswer(final int pageIndex, final PhotoView mScaleImageView,
                                      final AnalysisView mAnalysisView, final View mVLoading, final View mVErrorLayout) {

            final com.fenledex.jj.interf.OnRequestListener<AreaInfo> requestListener = new com.fenledex.jj.interf.OnRequestListener<AreaInfo>() {
                @Override
                public void onSuccess(final AreaInfo data, boolean fromCache) {
                    cacheJiexiAnswer(pageIndex, data);
                    loadImage(0, data, mScaleImageView, mVLoading, mAnalysisView);
                    mScaleImageView.getAttacher().setOnMatrixChangeListener(new OnMatrixChangedListener() {
                        @Override
                        public void onMatrixChanged(RectF rect) {
                            displayAnalysisView(mAnalysisView, data, rect);
                        }
                    });
                    if (data != null && data.pos != null && data.pos.size() > 0) {
                        mAnalysisView.setVisibility(View.VISIBLE);
                    } else {
                        mAnalysisView.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onFailure(String errMsg, boolean fromCache) {
                    Logger.d("fetchAnswerByPage error:" + errMsg);
                    mVErrorLayout.setVisibility(View.VISIBLE);
                    mVLoading.setVisibility(View.GONE);
                }
            };
            AreaInfo jiexiAnswer = getJiexiAnswer(pageIndex);
            if (jiexiAnswer != null) {
                requestListener.onSuccess(jiexiAnswer, false);
            } else {
                fetchAnswerByPage(pageIndex, 1, requestListener);
            }
        }

        /**
         * Each page view is inflated fresh. A tap asks the overlay for its last click point, turns
         * it into a question id and opens the detail for a non-empty id. Reload hides the error
         * view and fetches the page again.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            final View rootView = LayoutInflater.from(AnswerDetail2Activity.this).inflate(R.layout.item_layout_answer_detail_jiexi_viewpager, null);
            final AnalysisView mAnalysisView = (AnalysisView) rootView.findViewById(R.id.answer_detail2_answer_ll_answer_jiexi_rl_questionContainer);
            final PhotoView mScaleImageView = (PhotoView) rootView.findViewById(R.id.answer_detail2_answer_ll_answer_jiexi_iv_answer);
            final View mVLoading = rootView.findViewById(R.id.answer_detail2_answer_ll_answer_jiexi_rl_loading);
            mScaleImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            mScaleImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (FastClickCheckerProxy.check(v)) return;
                    float[] clickPostion = mAnalysisView.getClickedPosition();
                    if (clickPostion == null) return;
                    String timuid = mAnalysisView.getCurrentClickId(clickPostion[0], clickPostion[1]);
                    if (!TextUtils.isEmpty(timuid)) {
                        showJiexiDetailDialog(timuid);
                    }
                }
            });
            final View mVErrorLayout = rootView.findViewById(R.id.answer_detail2_answer_ll_answer_jiexi_rl_errorLayout);
            rootView.findViewById(R.id.answer_detail2_answer_ll_answer_jiexi_tv_error_msg);
            final View mTvErrReload = rootView.findViewById(R.id.answer_detail2_answer_ll_answer_jiexi_tv_err_reload);
            final Integer page = mJiexiAnswerPages.get(position);
            mTvErrReload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mVErrorLayout.setVisibility(View.GONE);
                    mVLoading.setVisibility(View.VISIBLE);
                    fetchJiexiAnswer(page, mScaleImageView, mAnalysisView, mVLoading, mVErrorLayout);
                }
            });

            fetchJiexiAnswer(page, mScaleImageView, mAnalysisView, mVLoading, mVErrorLayout);
            container.addView(rootView);
            return rootView;
        }
    }}
