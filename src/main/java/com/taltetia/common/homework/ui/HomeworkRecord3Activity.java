/*
 * Shows the answer pages of one book and answer type in a horizontal pager, with a bottom sheet
 * that pages through the analysis of each question. Around that core it handles login, the parent
 * lock, ads, auto-collect, feedback, audio playback and paid unlocking. initView reads the intent,
 * then fetchJiexiAnswerV2 loads the page list into mRealJiexiPages, which AnswerPagerAdapter and
 * both indicators read. Each answer page is drawn either by a WebView fed through the JSTools
 * bridge or by a PhotoView overlaid with tappable question areas. Tapping a question fills
 * mQuestions, mImage and mPage and expands the sheet, whose JiexiDetailPagerAdapter loads each
 * question into its own WebView through JSToolsV2. Timers on mHandler and mPostingHandler drive
 * auto-collect and the 10-second viewing statistics, and onDestroy nulls both handlers, which is
 * why every post checks them for null first.
 */
package com.taltetia.common.homework.ui;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.PixelCopy;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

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
import com.taltetia.common.homework.bean.HomeworkRecord;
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
import android.os.Bundle;
import android.text.TextUtils;
import com.fenledex.jj.helper.httphelper.http.HttpManagerNew;
import com.fenledex.jj.mtj.AppUsingInfoProviderLite;
import com.fenledex.jj.newutils.AppInfoProvider;
import com.fenledex.jj.provider.ReadingRecorder;
import com.fenledex.jj.util.Logger;
import com.taltetia.common.homework.utils.BookAccessManager;
import net.pellazo.camera.inner.GsonUtils;
import com.taltetia.common.homework.utils.HomeworkRecordHelper;
import com.taltetia.common.homework.utils.JiexiFeedbackHelper;
import com.taltetia.common.parent.bean.Child;
import java.io.File;
import net.braberia.compat.FileManager;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.view.ViewGroup;
import androidx.recyclerview.widget.GridLayoutManager;
import com.fenledex.jj.bean.Config;
import com.fenledex.jj.bean.onlybook.OnlyBook;
import com.fenledex.jj.event.CollectChangedEvent;
import com.fenledex.jj.interf.OnItemClickListener;
import com.fenledex.jj.provider.ConfigProvider;
import com.fenledex.jj.provider.OnlyBookCollectionProvider;
import com.fenledex.jj.util.Checker;
import com.fenledex.jj.util.ScreenUtil;
import com.taltetia.common.homework.bean.HomeworkAnalysis;
import com.taltetia.common.homework.ev.AutoCollectedEvent;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;
import org.greenrobot.eventbus.EventBus;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Window;
import android.view.WindowManager;
import com.fenledex.jj.act.ParentLockActivity;
import com.fenledex.jj.bean.answer.AnswerMtjInfo;
import com.fenledex.jj.event.ParentLockStatusChangedEvent;
import com.fenledex.jj.helper.httphelper.entity.NewApiBaseEntity;
import com.fenledex.jj.view.CirclePagerTitleView;
import com.taltetia.common.base.utils.Subscriber;
import com.taltetia.common.homework.ev.VideoNeedStatusChangedEvent;
import com.taltetia.common.mtj.AnswerMtjManager;
import com.taltetia.common.other.AppLockManager;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import java.util.HashMap;
import java.util.Map;
import net.braberia.camera.ext.HomeworkCameraActivity;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import android.content.res.Configuration;
import com.fenledex.jj.ad.HotPopLoader;
import com.fenledex.jj.ad.factory.AdFactoryManager;
import com.fenledex.jj.ad.inner.AdListenerAdapter;
import com.fenledex.jj.base.CommonSubscriber;
import com.fenledex.jj.newutils.ExceptionUtil;
import com.fenledex.jj.util.SpUtil;
import com.taltetia.common.answerfeedback.ev.SnapEvent;
import com.taltetia.common.answerfeedback.utils.FeedbackPhotoManager;
import com.taltetia.common.user.bean.CoInfo;
import com.taltetia.kt.utils.DialogUtils;
import com.taltetia.kt.utils.ScreenUtilsKt;
import com.taltetia.kt.utils.ViewUtils;
import com.taltetia.kt.utils.WeixinUtils;
import android.view.ViewParent;
import com.fenledex.jj.helper.httphelper.entity.StringEntity;
import com.taltetia.common.base.event.RefreshWalletInfoEvent;
import com.taltetia.common.base.utils.BitmapUtils;
import com.taltetia.common.base.utils.FunctionAdapter;
import com.taltetia.common.base.utils.ObservableOnSubscribeAdapter;
import com.taltetia.common.homework.utils.HomeworkPayHelper;
import io.reactivex.Observable;
import java.io.IOException;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import android.app.Activity;
import android.webkit.WebView;
import android.widget.ProgressBar;
import com.github.chrisbanes.photoview.PhotoView;
import com.fenledex.jj.answer.bean.JiexiDetailInfo;
import com.taltetia.common.base.event.HomeworkJiexiPurchasedEvent;
import com.taltetia.common.base.event.WxPaySuccessEvent;
import com.taltetia.common.homework.utils.VideoNeedStatusUpdateService;
import com.taltetia.common.homework.widget.WebViewCompatibleDetectionView;
import com.taltetia.common.video.VideoPlayerActivity;
import android.util.SparseArray;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;
import androidx.viewpager.widget.PagerAdapter;
import com.fenledex.jj.util.FastClickChecker;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.github.chrisbanes.photoview.OnMatrixChangedListener;
import com.fenledex.jj.newutils.AnswerDomainManager;
import com.taltetia.common.base.utils.SimpleTargetAdapter;
import com.taltetia.common.homework.utils.JiexiImageChecker;
import com.taltetia.kt.HomeworkRecord3TakePhotoHelper;
import net.pellazo.base.utils.AndroidUtils;
import com.taltetia.kt.utils.RemoteLog;
import kotlin.Unit;
import com.bumptech.glide.RequestBuilder;
import org.apache.commons.lang3.StringEscapeUtils;

/**
 * The activity is its own MediaPlayer listener: preInit registers it for completion, error and
 * prepared callbacks, and those callbacks move the static CURRENT state that operation() and
 * play() test before acting on the player.
 */
public class HomeworkRecord3Activity extends BaseActivityAdapter implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener {
    // Media player states
    private static final int IDLE = 0;
    private static final int INITIALZED = 1;
    private static final int PREPARED = 2;
    private static final int STARTED = 3;
    private static final int COMPLETED = 4;
    private static final int PREPARING = 5;
    private static final int STOP = 6;
    private static final int PAUSE = 7;
    private static final int ERROR = 8;
    private static final int RELEASE = 9;
    /**
     * Static, so one value is shared by every instance of this activity. -1 matches none of the
     * constants and means no player has been created yet. preInit sets IDLE, play moves through
     * INITIALZED and PREPARING, onPrepared reaches STARTED, and operation() moves to PAUSE, STOP
     * or RELEASE.
     */
    private static int CURRENT = -1;

    /**
     * Request code for VideoPlayerActivity. A RESULT_OK coming back under this code starts the
     * analysis purchase through purchaseJiexiVideo.
     */
    private final static int REQUEST_CODE_FOR_PLAY_VIDEO = 0x112c;
    /**
     * Request code for HomeworkCameraActivity. Its result carries saved_photo_path, which
     * onHomeworkPhotoTaken hands to the answer pager so the current page is rebuilt.
     */
    private final static int REQUEST_CODE_FOR_TAKE_HOMEWORK = 100860;
    /**
     * Same name as the preferences file that hasPostedRecordLess10s and savePostInfoLess10s open
     * by literal, and that postMtjRecordLess10s passes to AnswerMtjManager.
     */
    private static final String FILE_NAME2 = "file2_record_jiexi_answer_list";
    /**
     * Set by the retake button. initJiexi reads it to reload the saved photo into an HTML page
     * even when img is already a data URI, then clears it.
     */
    private boolean isRetakePhoto = false;
    /**
     * Same name as the preferences file used by hasPostedRecordMore10s and savePostInfoMore10s for
     * the records of stays over 10 seconds.
     */
    private static final String FILE_NAME = "file_record_jiexi_answer_list";
    private long timestamp = 0;
    /**
     * Page number of the questions currently bound into the bottom sheet. toAnalysisPage2 sets it,
     * and initAnswerDetail compares it with mPrevPage to decide whether the detail pager must be
     * rebound.
     */
    private int mPage;
    private String mImage;
    /**
     * Question id from the timu_id extra. processLocalShare consumes it once, and only on the page
     * given by mLocalPage.
     */
    private String mTimuId;
    private boolean mShowCheck;
    /**
     * Questions of the page shown in the bottom sheet. postFeedback, pay, payForJiexiVideo and
     * preparingShowJiexiFeedbackDialog index it with the detail pager's current item, so it must
     * stay in step with the detail adapter's data.
     */
    private List<Question> mQuestions;

    /**
     * initViewBinder also assigns each of these fields with findViewById, using the same ids as
     * the annotations.
     */
    @BindView(R.id.homework_record3_v_content)
    View mVContentView;
    @BindView(R.id.homework_record3_v_indicator)
    View mVIndicator;
    @BindView(R.id.homework_record_toolbar)
    View mVToolbar;
    @BindView(R.id.homework_record3_tv_bookid_and_typeid)
    TextView mTvBookIdAndTypeId;
    @BindView(R.id.homework_record_toolbar_iv_back)
    View mVBack;
    @BindView(R.id.answer_detail2_toolbar_iv_feedback)
    ImageView mVFeedback;
    @BindView(R.id.homework_record3_rl_answer_page_indictor)
    View mVAnswerPageIndicator;
    @BindView(R.id.homework_record_v_answer_content_root)
    View mVAnswerRoot;
    @BindView(R.id.homework_record3_v_answer_filter_content)
    View mVAnswerFilterContent;
    @BindView(R.id.homework_record3_ll_answer_page_indictor)
    View mVAnswerPageAnchor;
    @BindView(R.id.homework_record3_tv_answer_page_indictor)
    TextView mTvAnswerPageIndicator;
    @BindView(R.id.homework_record3_mi_answer_page_indictor)
    MagicIndicator mMiAnswerPageIndicator;
    @BindView(R.id.homework_record3_vp_answer)
    FixedLazyViewPager mVpAnswer;
    @BindView(R.id.homework_record3_v_layer)
    View mVAnswerLayer;
    @BindView(R.id.homework_record_toolbar_tv_title)
    TextView mTvTitle;
    @BindView(R.id.answer_detail2_toolbar_iv_parent_lock)
    ImageView mIvParentLock;
    @BindView(R.id.homework_record_fl_ad_container)
    FrameLayout mAdContainer;
    @BindView(R.id.homework_record_v_error)
    ErrorAndEmptyLayout mVError;
    @BindView(R.id.homework_record3_v_check_homework2)
    View mVCheckHomework2;
    @BindView(R.id.homework_record3_v_bottom_layer)
    View mVBootomLayer;
//    -------- 答案界面布局   -------------

    //分析区域的布局
    @BindView(R.id.homework_analysis_v_answer_detail)
    View mVAnalysisDetail;
    @BindView(R.id.homework_analysis_mi_answer_detail_indictor)
    MagicIndicator mMiAnswerDetailIndicator;
    @BindView(R.id.homework_analysis_vp_answer_detail)
    LazyViewPager mVpAnswerDetail;
    //    ---------------------------
    AlertDialog mLoading;

    /**
     * Purchase dialog for the analysis. onRefreshWalletInfoEvent dismisses it and sets it to null
     * so that showPurchaseDialog builds a fresh one.
     */
    private PurchaseAnalysisFragmentDialog mPurchaseAnalysisFragmentDialog;
    /**
     * Purchase dialog for the video of a single question, built on first use by
     * showPurchaseDialog2 and reused after that.
     */
    private PurchaseAnalysisVideoFragmentDialog mPurchaseAnalysisFragmentDialog2;

    private CommonNavigator mAnswerCommonNavigator;
    private AnswerPagerAdapter mAnswerPagerAdapter;
    private List<JiexiAnswer> mJiexiAnswers;
    private String mLocalKey;
    /**
     * Page number from the page extra. Above 0 it becomes mPendingScrollPage, and
     * processLocalShare only acts on the page equal to it.
     */
    private int mLocalPage;

    private AbstractADView mAbstractBannerAdView;
    private AbstractADView mPopupAdView;

    /**
     * Read from the intent in initDatas. A book id of 0 makes fetchJiexiAnswerV2 skip the request,
     * and initView then skips showAnswer.
     */
    private int mTypeId;
    private int mBookId;
    /**
     * Filled by autoCollect from BookAccessManager. The auto-collect runnable passes it to
     * autoCollecBook when the timer fires.
     */
    private String mOnlyId;
    /**
     * URL of the audio being played. It is set only after setDataSource succeeds and is cleared on
     * completion or error, so play() can tell a repeat request from a new one, and the ERROR
     * branch of operation() can reload it.
     */
    private String mCurrentPlayUrl;

    private EditText mEtPLPassword;

    /**
     * Feedback options fetched once. fetchFeedbackItems reuses them while the list is non-empty
     * and only requests them again when it is empty.
     */
    private List<FeedbackItemV2> mFeedbacks;
    private FeedbackFragmentDialog mFeedbackFragmentDialog;
    /**
     * Snapshot and chosen item of the feedback in flight, kept so that retryFeedback can resend
     * it. releaseTempFeedback recycles its bitmap and clears it.
     */
    private Pair<Bitmap, JiexiFeedback> mPendingPostFeedback;
    private JiexiFeedbackFragmentDialog mJiexiFeedbackDialog;
    /**
     * Question index the bottom sheet opens on. initAnswerDetail moves the detail pager there, and
     * an index of 0 also triggers the delayed highlight.
     */
    private int mDefaultSelectIndex;
    private AlertDialog mLoadingDialog;
    /**
     * Set when the answer pager is built. checkForPostLess10sMtj measures the stay from it. While
     * it is still 0, the difference is the whole epoch time, far above 10000 ms, so no short-stay
     * record is sent.
     */
    private long mEnterTime;

    private BottomSheetBehavior mBottomSheetBehavior;
    /**
     * Question id chosen in showJiexiFeedbackDialog. The upload chain in postFeedback(Pair) reads
     * it later, when it posts the feedback.
     */
    private String mCurrentFeedbackTimuId;
    /**
     * Question id of the last purchase-detail request. The purchaseBy methods pass it as pid for a
     * video purchase, and purchaseAnalysisSuccess uses it as the key of the saved video state.
     */
    private String mCurrentPurchasingTimuId;
    private JiexiDetailPagerAdapter mJiexiDetailAdapter;
    private JiexiPages mJiexiPages;
    private MediaPlayer mMediaPlayer;
    private JiexiAnswerAdapter mPagesAdapter;
    private RecyclerView mPagesRecyclerView;
    private PopupWindow mPagesWindow;
    private View mPagesWindowContentView;
    /**
     * Purchase details, cached after the first successful fetch: this one for the analysis dialog,
     * the next one for the video dialog.
     */
    private PurchaseJiexiDetail mPurchaseJiexiDetail;
    private PurchaseJiexiDetail mPurchaseJiexiDetail2;
    /**
     * Page list the answer pager is built from. A pager position indexes it, and each entry's page
     * field holds the book's page number, which is what mJiexiImgs and the statistics use.
     */
    private List<JiexiPage> mRealJiexiPages;
    private long mStartTimeForLookingPage;
    private AlertDialog mUnlockParentLockDialog;
    private View mUnlockParentLockInputContentView;
    private View mVPLPasswordCommit;

    private int mTabSelectedTextColor = Color.parseColor("#FF0BC3F2");
    private int mTabNormalTextColor = Color.parseColor("#FF666666");
    /**
     * Handler on the main looper on which PixelCopy delivers snapView's result, so the listener
     * runs on the UI thread.
     */
    private Handler snapHandler = new Handler(Looper.getMainLooper());
    /**
     * Created with the looper of the thread that constructs the activity, which is the main
     * thread. onDestroy clears and nulls it, so each post below checks it for null first.
     */
    private Handler mHandler = new Handler();
    /**
     * Page number, not pager index, to open at. It comes from the page extra, from restored state
     * or from mDefaultPage, and initJiexiAnswerV2 turns it into mCurrentPageIndex. -1 means none
     * was requested.
     */
    private int mPendingScrollPage = -1;
    private long mResumeTime = 0L;
    /**
     * Key for the stored reading position. initDatas fills book id, answer type, uid and, when
     * known, onlyid; queryLastIndex reads with it and saveReadingRecord writes it.
     */
    private ReadingRecord mReadingRecord = new ReadingRecord();
    private int mDefaultPage = -1;
    /**
     * Index into mRealJiexiPages of the page on screen. onPageSelected updates it, and the
     * feedback, analysis and camera actions read it.
     */
    private int mCurrentPageIndex = 0;
    /**
     * Calls autoCollecBook with mOnlyId as it stands when the timer fires, not when it was
     * scheduled.
     */
    private Runnable mAutoCollecBookRunnable = new Runnable() {
        @Override
        public void run() {
            autoCollecBook(mOnlyId);
        }
    };
    /**
     * Pager index the 10-second statistic is about. startTimingNotCheck sets it and clearTiming
     * resets it to -1. hasPostedRecordMore10s treats index 0 apart from every other index.
     */
    private int mLookingPage = -1;
    /**
     * Once true, startTiming and startTimingNotCheck do nothing, and checkForPostLess10sMtj sends
     * no short-stay record.
     */
    private boolean mHasPosted = false;
    private Handler mPostingHandler = new Handler();
    /**
     * Guards postMtjRecordMore10s against a second request while one is in flight. Both the error
     * and the result callbacks clear it.
     */
    private boolean mIsPosting = false;
    private int mIndicatorSelectedBgColor = Color.parseColor("#0bc3f2");
    private int mIndicatorNormalBgColor = Color.parseColor("#e6f9fe");
    private int mIndicatorDisablleBgColor = Color.parseColor("#999999");
    private String webviewLogFile = "homework_webview_log_" + System.currentTimeMillis() + ".log";
    /**
     * Page last bound into the bottom sheet. initAnswerDetail and initJiexiDetailIndicator skip
     * rebuilding while it equals mPage.
     */
    private int mPrevPage = -1;
    /**
     * Last state passed to changeStatusBarForBootomLayer. It starts false to match the white
     * status bar that initImmersionBar sets.
     */
    private boolean mPrevShow = false;
    private int mCurrentQuestionPos = 0;
    private boolean mIsContacting = false;
    /**
     * Height of the content view's parent. It is measured the first time the feedback dialog opens
     * and reused after that; 0 means not yet measured.
     */
    private int mContentHeight = 0;
    private boolean mFetchingJiexiDetail = false;
    private boolean mFetchingJiexiDetail2 = false;
    /**
     * Chooses which detail the purchaseBy methods use: true after showPurchaseDialog2, false after
     * showPurchaseDialog.
     */
    private boolean mPurchasingSingleJiexiVideo = false;
    private int mCost = 10;
    /**
     * Set after an analysis purchase succeeds. initJiexiDetail then shows the analysis for every
     * question, whatever its has_buy value.
     */
    private boolean mPaied = false;

    @Override
    protected void initViewBinder() {
        mVContentView = findViewById(R.id.homework_record3_v_content);
        mVIndicator = findViewById(R.id.homework_record3_v_indicator);
        mVToolbar = findViewById(R.id.homework_record_toolbar);
        mTvBookIdAndTypeId = findViewById(R.id.homework_record3_tv_bookid_and_typeid);
        mVBack = findViewById(R.id.homework_record_toolbar_iv_back);
        mVFeedback = findViewById(R.id.answer_detail2_toolbar_iv_feedback);
        mVAnswerPageIndicator = findViewById(R.id.homework_record3_rl_answer_page_indictor);
        mVAnswerRoot = findViewById(R.id.homework_record_v_answer_content_root);
        mVAnswerFilterContent = findViewById(R.id.homework_record3_v_answer_filter_content);
        mVAnswerPageAnchor = findViewById(R.id.homework_record3_ll_answer_page_indictor);
        mTvAnswerPageIndicator = findViewById(R.id.homework_record3_tv_answer_page_indictor);
        mMiAnswerPageIndicator = findViewById(R.id.homework_record3_mi_answer_page_indictor);
        mVpAnswer = findViewById(R.id.homework_record3_vp_answer);
        mVAnswerLayer = findViewById(R.id.homework_record3_v_layer);
        mTvTitle = findViewById(R.id.homework_record_toolbar_tv_title);
        mIvParentLock = findViewById(R.id.answer_detail2_toolbar_iv_parent_lock);
        mAdContainer = findViewById(R.id.homework_record_fl_ad_container);
        mVError = findViewById(R.id.homework_record_v_error);
        mVCheckHomework2 = findViewById(R.id.homework_record3_v_check_homework2);
        mVBootomLayer = findViewById(R.id.homework_record3_v_bottom_layer);
//        ---------- 答案界面布局    -------------

        //分析区域的布局
        mVAnalysisDetail = findViewById(R.id.homework_analysis_v_answer_detail);
        mMiAnswerDetailIndicator = findViewById(R.id.homework_analysis_mi_answer_detail_indictor);
        mVpAnswerDetail = findViewById(R.id.homework_analysis_vp_answer_detail);
    }

    @Override
    protected void initView() {
        // Order matters. checkForDetection reads mTypeId and mBookId as they stand at that point.
        // checkForDefaultPage runs after it and overwrites mDefaultPage only when its extra is
        // present.
        EventBusHelper.register(this);
        initImmersionBar();
        // initDatas fills mTypeId, mBookId and the pending page before any later step reads them.
        initDatas();
        loadAd();
        checkForDetection();
        checkForDefaultPage();
        initViews();
        initAnswerDetailLayout();

        // When logged out, the notice dialog covers the screen until onLoginSuccess runs
        // initWithLogin.
        if (MyApp.hasLogin) {
            initWithLogin();
        } else {
            initWithUnlogin();
        }
        // Only a non-zero book id reveals the answer root and starts the auto-collect countdown.
        if (mBookId != 0) {
            showAnswer();
        }
    }

    /**
     * Runs on the main thread once login finishes. It dismisses the login notice, reloads the
     * user, then fetches the answers, applies the parent lock and refreshes the title. The loading
     * dialog shown here is hidden by fetchJiexiAnswerV2's callbacks when its request ends, or by
     * the failure branch below.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginSuccess(ThirdLoginFinishedEvent ev) {
        DialogFactory.dismiss(mNoticeDialog);
        showLoading();
        UserManager.getInstance().getUser(new OnRequestListener<User>() {
            @Override
            public void onSuccess(User result) {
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

    private AlertDialog mNoticeDialog;

    /**
     * The dialog cannot be cancelled, and its right button does not close it, so it stays until
     * onLoginSuccess dismisses mNoticeDialog. The left button finishes the activity.
     */
    private void showUnloginDialog() {
        mNoticeDialog = DialogFactory.notice()
                .message("需要登陆才能在线批改作业")
                .rightButton("去登陆", new Runnable() {
                    @Override
                    public void run() {
                        // A true result from FastClickCheckerProxy.check drops the tap, so rapid
                        // repeated taps do not start the login twice.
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

    private void initWithUnlogin() {
        showUnloginDialog();
    }

    /**
     * Fetches the page list and applies the parent lock. It runs at start when logged in and again
     * from onLoginSuccess.
     */
    private void initWithLogin() {
        fetchJiexiAnswers();
        initParentLock();
    }

    /**
     * When the intent carries an extra_homework record, opens HomeworkDetection2Activity on top of
     * this screen with that one record at position 0, and remembers the record's page as
     * mDefaultPage.
     */
    private void checkForDetection() {
        HomeworkRecord extra = getIntent().getParcelableExtra("extra_homework");
        if (extra != null) {
            mDefaultPage = extra.page;
            Intent intent = new Intent(this, HomeworkDetection2Activity.class);
            intent.putExtra("type_id", mTypeId);
            intent.putExtra("book_id", mBookId);
            intent.putExtra("pos", 0);
            ArrayList<HomeworkRecord> homeworkRecords = new ArrayList<>();
            homeworkRecords.add(extra);
            intent.putParcelableArrayListExtra("homework_records", homeworkRecords);
            startActivity(intent);
        }
    }

    private void checkForDefaultPage() {
        // -1 means the extra is absent. Only a page of 0 or more is taken and shows the toast.
        int page = getIntent().getIntExtra("other_sub_book_page", -1);
        if (page >= 0) {
            mDefaultPage = page;
            ToastUtil.toastCSD("打开新子书页面", true);
        }
    }

    /**
     * INVISIBLE keeps the indicator's space, so the tab row does not shift when the selection
     * moves.
     */
    private void onTabStateChanged(View indicator, TextView tab, boolean selected) {
        indicator.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
        tab.setTextColor(selected ? mTabSelectedTextColor : mTabNormalTextColor);
    }

    /**
     * Reveals the answer area and starts auto-collect. autoCollect returns early while no pages
     * are loaded, and initJiexiAnswerViewPager calls it again once they are.
     */
    private void showAnswer() {
        mVAnswerRoot.setVisibility(View.VISIBLE);
        initToolbarActionBtnVisible();
        autoCollect();
    }

    private void initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.pure_white)
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.pure_white)
                .fitsSystemWindows(true)
                .init();
    }

    private void initViews() {
        initBtns();
    }

    private void initBtns() {
        // While the bottom sheet is open, the toolbar back button does nothing. The system back
        // key goes through onBackPressed, which closes the sheet instead.
        mVBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (answerDetailLayoutIsShowing()) {
                    return;
                }
                finish();
            }
        });
        mVFeedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickCheckerProxy.check(v)) {
                    return;
                }
                toFeedbackPage();
            }
        });
        // Marks the next initJiexi as a retake, so that it reloads the saved photo into the HTML
        // page.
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
        // Retry handler for the error layout. When offline it toasts and returns false without
        // fetching; when online it fetches the page list again and returns true.
        mVError.initError(new Function0<Boolean>() {
            @Override
            public Boolean invoke() {
                if (!NetUtil.isNetworkConnected()) {
                    ToastUtil.toastCS("请求失败，请检查网络连接!", false);
                    return false;
                }
                fetchJiexiAnswerV2();
                return true;
            }
        });
    }

    private void toMyHomeworkPage() {
        startActivity(new Intent(this, MyHomeworkActivity.class));
    }

    /**
     * Builds the feedback intent from the current page. Each missing piece (no page list, an index
     * past its end, no adapter, or page data not yet fetched) shows the same please-wait toast and
     * starts nothing. Pages with HTML content go through toFeedbackPageWithWebViewAnswerV2, which
     * snapshots the WebView; other pages pass the answer image URL and questions directly.
     */
    public void toFeedbackPage() {
        Intent intent;
        if (checkForHomeworkPageState(mCurrentPageIndex)) {
            intent = new Intent(this, JiexiFeedbackActivity.class);
        } else {
            intent = new Intent(this, AnswerFeedbackActivity.class);
        }

        intent.putExtra("answer_feedback2_bookid", mBookId);
        intent.putExtra("answer_feedback2_typeid", mTypeId);
        intent.putExtra("answer_feedback2_answer_type", 3);
        if (ListUtils.isEmpty(mRealJiexiPages)) {
            ToastUtil.toastCS("准备数据中,请耐心等待几秒后再试!", false);
            return;
        }

        if (mCurrentPageIndex >= mRealJiexiPages.size()) {
            ToastUtil.toastCS("准备数据中,请耐心等待几秒后再试!", false);
            return;
        }

        JiexiPage jiexiPage = mRealJiexiPages.get(mCurrentPageIndex);
        intent.putExtra("answer_feedback2_page", jiexiPage.page);
        if (mAnswerPagerAdapter == null) {
            ToastUtil.toastCS("准备数据中,请耐心等待几秒后再试!", false);
            return;
        }
        // mJiexiImgs is keyed by page number, so the page field is passed here and not the pager
        // index.
        JiexiImg jiexiImg = mAnswerPagerAdapter.getJiexiImg(jiexiPage.page);

        if (jiexiImg == null) {
            ToastUtil.toastCS("准备数据中,请耐心等待几秒后再试!", false);
            return;
        }

        if (jiexiImg.containsHtmlContent()) {
            toFeedbackPageWithWebViewAnswerV2();
            return;
        }

        intent.putExtra("answer_feedback2_answer_url", jiexiImg.img_answer);
        if (jiexiImg.timu != null && jiexiImg.timu.size() > 0) {
            intent.putParcelableArrayListExtra("answer_feedback2_answer_timus", new ArrayList<>(jiexiImg.timu));
        }
        startActivity(intent);
    }

    // Captures the visible area of the view into a bitmap
    private void snapView(View view, OnRequestListener<Bitmap> snapListener) {
        // On API 26 and later, PixelCopy reads the window region at the view's on-screen rectangle
        // into a bitmap of the view's measured size and reports on snapHandler. A non-success
        // result reports an empty message. Earlier versions copy the view's drawing cache instead
        // and report synchronously, passing any throwable's message as the failure.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            final Bitmap bitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_4444);
            Rect rect = new Rect();
            view.getGlobalVisibleRect(rect);
            PixelCopy.request(getWindow(), rect, bitmap, new PixelCopy.OnPixelCopyFinishedListener() {
                @Override
                public void onPixelCopyFinished(int copyResult) {
                    if (copyResult == PixelCopy.SUCCESS) {
                        if (snapListener != null) {
                            snapListener.onSuccess(bitmap);
                        }
                    } else {
                        if (snapListener != null) {
                            snapListener.onFailure("");
                        }
                    }
                }
            }, snapHandler);
        } else {
            try {
                view.setDrawingCacheEnabled(true);
                view.buildDrawingCache();
                Bitmap bitmap = view.getDrawingCache().copy(Bitmap.Config.ARGB_4444, true);
                view.destroyDrawingCache();
                if (snapListener != null) {
                    snapListener.onSuccess(bitmap);
                }
            } catch (Throwable e) {
                if (snapListener != null) {
                    snapListener.onFailure(e.getMessage());
                }
            }
        }
    }


    /**
     * Snapshots the current page's WebView, saves the bitmap under the homework_record3_web_snap
     * cache directory and opens feedback with the snapshot path. The page data is read again
     * inside the callback, after the asynchronous copy, so it uses whatever page is current by
     * then. A failed save leaves the path empty but still opens feedback; only a failed copy stops
     * with a toast.
     */
    private void toFeedbackPageWithWebViewAnswerV2() {
        ViewHolder holder = mAnswerPagerAdapter.viewHolder(mCurrentPageIndex);
        // A holder that destroyItem has cleaned counts as empty and is skipped, as is a page that
        // has not been instantiated.
        if (holder == null || holder.isEmpty()) return;

        snapView(holder.webview, new OnRequestListener<Bitmap>() {
            @Override
            public void onSuccess(Bitmap result) {
                String snapImagePath = "";
                if (result != null) {
                    Logger.d("snap != null");
                    File snapFile = FileManager.INSTANCE.save(FileManager.INSTANCE.innerCacheDir("homework_record3_web_snap"), result);
                    if (snapFile != null) {
                        Logger.d("snapFile != null");
                        snapImagePath = snapFile.getAbsolutePath();
                    }
                }

                saveHtml();//保存html内容
                Logger.d("snapImagePath=" + snapImagePath);
                Intent intentToFeedback;
                if (checkForHomeworkPageState(mCurrentPageIndex)) {
                    intentToFeedback = new Intent(HomeworkRecord3Activity.this, JiexiFeedbackActivity.class);
                } else {
                    intentToFeedback = new Intent(HomeworkRecord3Activity.this, AnswerFeedbackActivity.class);
                }

                intentToFeedback.putExtra("answer_feedback2_bookid", mBookId);
                intentToFeedback.putExtra("answer_feedback2_typeid", mTypeId);
                intentToFeedback.putExtra("answer_feedback2_answer_type", 3);
                if (!ListUtils.isEmpty(mRealJiexiPages) && mCurrentPageIndex < mRealJiexiPages.size()) {
                    JiexiPage page = mRealJiexiPages.get(mCurrentPageIndex);
                    intentToFeedback.putExtra("answer_feedback2_page", page.page);
                    if (mAnswerPagerAdapter != null) {
                        JiexiImg jiexiImg = mAnswerPagerAdapter.getJiexiImg(page.page);
                        if (jiexiImg != null) {
                            intentToFeedback.putExtra("answer_feedback2_answer_url", jiexiImg.img_answer);
                            intentToFeedback.putExtra("answer_feedback2_answer_snap", snapImagePath);
                            if (jiexiImg.timu != null && jiexiImg.timu.size() > 0) {
                                List<Question> timus = jiexiImg.timu;
                                intentToFeedback.putParcelableArrayListExtra("answer_feedback2_answer_timus", new ArrayList<>(timus));
                            }
                            startActivity(intentToFeedback);
                            return;
                        }
                    }

                }
                ToastUtil.toastCS("准备数据中,请耐心等待几秒后再试!", false);
            }

            @Override
            public void onFailure(String msg) {
                ToastUtil.toastCS("未知错误", false);
            }
        });
    }


    /**
     * Synchronous variant. It tries snapWebViewV2 on the decor view and falls back to snapWebView,
     * swallowing any throwable, so feedback still opens with an empty snapshot path when both
     * fail.
     */
    private void toFeedbackPageWithWebViewAnswer() {
        ViewHolder viewHolder = mAnswerPagerAdapter.viewHolder(mCurrentPageIndex);
        String snapImagePath = "";
        if (viewHolder != null && !viewHolder.isEmpty()) {
            Logger.d("viewHolder != null");
            try {
                View decorView = getWindow().getDecorView();
                Bitmap snap = JiexiFeedbackHelper.getInstance().snapWebViewV2(decorView, viewHolder.webview);
                if (snap == null) {
                    snap = JiexiFeedbackHelper.getInstance().snapWebView(viewHolder.webview);
                }
                if (snap != null) {
                    Logger.d("snap != null");
                    File snapFile = FileManager.INSTANCE.save(FileManager.INSTANCE.innerCacheDir("homework_record3_web_snap"), snap);
                    if (snapFile != null) {
                        Logger.d("snapFile != null");
                        snapImagePath = snapFile.getAbsolutePath();
                    }
                }
            } catch (Throwable e) {
            }
        }

        saveHtml();//保存html内容
        Logger.d("snapImagePath=" + snapImagePath);
        Intent intentToFeedback;
        if (checkForHomeworkPageState(mCurrentPageIndex)) {
            intentToFeedback = new Intent(this, JiexiFeedbackActivity.class);
        } else {
            intentToFeedback = new Intent(this, AnswerFeedbackActivity.class);
        }

        intentToFeedback.putExtra("answer_feedback2_bookid", mBookId);
        intentToFeedback.putExtra("answer_feedback2_typeid", mTypeId);
        intentToFeedback.putExtra("answer_feedback2_answer_type", 3);
        if (!ListUtils.isEmpty(mRealJiexiPages) && mCurrentPageIndex < mRealJiexiPages.size()) {
            JiexiPage page = mRealJiexiPages.get(mCurrentPageIndex);
            intentToFeedback.putExtra("answer_feedback2_page", page.page);
            if (mAnswerPagerAdapter != null) {
                JiexiImg jiexiImg = mAnswerPagerAdapter.getJiexiImg(page.page);
                if (jiexiImg != null) {
                    intentToFeedback.putExtra("answer_feedback2_answer_url", jiexiImg.img_answer);
                    intentToFeedback.putExtra("answer_feedback2_answer_snap", snapImagePath);
                    if (jiexiImg.timu != null && jiexiImg.timu.size() > 0) {
                        List<Question> timus = jiexiImg.timu;
                        intentToFeedback.putParcelableArrayListExtra("answer_feedback2_answer_timus", new ArrayList<>(timus));
                    }
                    startActivity(intentToFeedback);
                    return;
                }
            }

        }
        ToastUtil.toastCS("准备数据中,请耐心等待几秒后再试!", false);
    }


    @Override
    protected void onResume() {
        super.onResume();
        autoCollect();
        Logger.d("开启自动收藏");
        mResumeTime = System.currentTimeMillis();
    }


    @Override
    protected void onPause() {
        super.onPause();
        cancelAutoCollect();
        if (mResumeTime <= 0) {
            return;
        }
        long pausedInter = System.currentTimeMillis() - mResumeTime;
        mResumeTime = 0;
        AppUsingInfoProviderLite.getInstance().browserJiexi(pausedInter);
    }


    /**
     * Reads book id, type id, page and show_check from the intent, shows the ids in dev builds,
     * and fills the reading-record key. A page extra above 0 becomes the pending scroll target; 0,
     * the default, leaves the target at -1.
     */
    private void initDatas() {
        mTypeId = getIntent().getIntExtra("type_id", 0);
        mBookId = getIntent().getIntExtra("book_id", 0);
        mLocalPage = getIntent().getIntExtra("page", 0);
        mShowCheck = getIntent().getIntExtra("show_check", 0) > 0;
        Logger.d("bookid=" + mBookId + ",type_id=" + mTypeId);
        if (AppInfoProvider.getInstance().devVersion()) {
            mTvBookIdAndTypeId.setVisibility(View.VISIBLE);
            mTvBookIdAndTypeId.setText(mBookId + "/" + mTypeId);
        } else {
            mTvBookIdAndTypeId.setVisibility(View.GONE);
        }

        if (mLocalPage > 0) {
            mPendingScrollPage = mLocalPage;
        }

        mTimuId = getIntent().getStringExtra("timu_id");
        // An empty onlyid leaves the record without one, and saveReadingRecord then stores
        // nothing.
        String onlyid = BookAccessManager.query(mBookId, "");
        if (!TextUtils.isEmpty(onlyid)) {
            mReadingRecord.setOnlyid(onlyid);
        }

        mReadingRecord.setBookid(mBookId);
        mReadingRecord.setAnswerType(mTypeId);
        int uid = UserManager.getInstance().getUid();
        mReadingRecord.setUid(uid);

        HomeworkRecordHelper.getInstance().showCacheState();

        initChild();
    }


    /**
     * One-shot jump to a shared question, made only on the page equal to mLocalPage and only while
     * mTimuId is set. mTimuId is cleared before the search, so a question that is not on the page
     * is dropped and not retried. When the question is found, HomeworkAnalysisActivity opens at
     * its index with the answer image, falling back to the plain image when img_answer is empty.
     */
    private void processLocalShare(final int page, JiexiImg jiexiImg) {
        if (TextUtils.isEmpty(mTimuId)) return;
        if (mLocalPage != page) {
            return;
        }

        String timuId = mTimuId;
        mTimuId = null;
        List<Question> questions = jiexiImg.timu;
        int index = -1;
        if (jiexiImg.timu != null) {
            for (int i = 0; i < jiexiImg.timu.size(); i++) {
                if (TextUtils.equals(jiexiImg.timu.get(i).timuid, timuId)) {
                    index = i;
                    break;
                }
            }
        }

        if (index < 0) {
            return;
        }

        Intent intent = new Intent(this, HomeworkAnalysisActivity.class);
        intent.putExtra("index", index);
        String url = jiexiImg.img;
        if (!TextUtils.isEmpty(jiexiImg.img_answer)) {
            url = jiexiImg.img_answer;
        }
        intent.putExtra("image", url);
        intent.putExtra("page", page);
        intent.putExtra("book_id", mBookId);
        intent.putExtra("type_id", mTypeId);
        ArrayList<Question> list = new ArrayList<>();
        if (!ListUtils.isEmpty(questions)) {
            list.addAll(questions);
        }
        intent.putParcelableArrayListExtra("questions", list);
        startActivity(intent);
    }


    /**
     * Returns the stored pager index for this book, type, uid and onlyid, or -1 when nothing is
     * stored.
     */
    private int queryLastIndex() {
        ReadingRecord readingRecord = ReadingRecorder.getInstance().query(mReadingRecord);
        if (readingRecord != null) {
            return readingRecord.getIndex();
        }
        return -1;
    }


    @Override
    protected boolean onSaveData(Bundle outState) {
        if (mVpAnswer != null && mAnswerPagerAdapter != null) {
            JiexiPage page = indexPage(mVpAnswer.getCurrentItem());
            if (page != null) {
                outState.putInt("page", page.page);
            }
        }
        return true;
    }


    @Override
    protected void onRestoreSavedData(Bundle savedInstanceState) {
        int page_ = savedInstanceState.getInt("page");
        if (page_ > 0) {
            mPendingScrollPage = page_;
        }
    }


    private void initChild() {
        Child child = UserManager.getInstance().getChild();
        if (child != null) {
            String nickname = UserManager.getInstance().getNickname(child.head_id);
            mTvTitle.setText(nickname + "的电子作业");
        } else {
            mTvTitle.setText("电子作业");
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }

        if (mPostingHandler != null) {
            mPostingHandler.removeCallbacksAndMessages(null);
            mPostingHandler = null;
        }

        operation(RELEASE);
        EventBusHelper.unregister(this);
        checkForPostLess10sMtj();
        saveReadingRecord();
        try {
            destroyAd();
        } catch (Throwable t) {
        }
        Logger.d("HomeworkRecord3Activity onDestroy");
    }


    /**
     * Stores the pager index, not the page number. queryLastIndex returns it and initJiexiAnswerV2
     * uses it directly as mCurrentPageIndex. It requires an onlyid and at least one page.
     */
    private void saveReadingRecord() {
        if (!TextUtils.isEmpty(mReadingRecord.onlyid) && mVpAnswer != null && mAnswerPagerAdapter != null && mAnswerPagerAdapter.getCount() > 0) {
            int index = mVpAnswer.getCurrentItem();
            mReadingRecord.setIndex(index);
            ReadingRecorder.getInstance().insertOrReplace(mReadingRecord);
        }
    }


    /**
     * Sends a short-stay record when the answer pager was shown for under 10 s, nothing was posted
     * in this session, and nothing is stored for today. For example, a pager built at 100000 ms
     * and destroyed at 106000 ms gives 6000, under 10000, so the current page's number is posted.
     * A page that cannot be resolved sends nothing.
     */
    private void checkForPostLess10sMtj() {
        long entering = System.currentTimeMillis() - mEnterTime;
        if (!mHasPosted && entering < 10 * 1000L) {
            if (hasPostedRecordLess10s()) return;

            int page = -1;
            if (mVpAnswer != null && mRealJiexiPages != null) {
                int index = mVpAnswer.getCurrentItem();
                if (mRealJiexiPages.size() > index) {
                    JiexiPage _page = mRealJiexiPages.get(index);
                    if (_page != null) {
                        page = _page.page;
                    }
                }
            }
            if (page < 0) {
                return;
            }

            postMtjRecordLess10s(page);
        }
    }


    /**
     * Builds the answer area once pages exist: the page-picker button, the numbered indicator, and
     * then the pager whose scroll events the indicator follows.
     */
    private void initJiexiAnswerLayout() {
        initAnswerBtn();
        initPagerIndicator();
        initJiexiAnswerViewPager();
        initToolbarActionBtnVisible();
    }


    private void initAnswerBtn() {
        mVAnswerPageAnchor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickCheckerProxy.check(v)) {
                    return;
                }
                showPagesDialog();
            }
        });
    }


    private void fetchJiexiAnswers() {
        fetchJiexiAnswerV2();
    }


    /**
     * Requests the page list for the book and type. Success builds the layout and hides the error
     * view. Failure shows the error layout, whose retry handler calls back here.
     */
    private void fetchJiexiAnswerV2() {
        if (mBookId == 0) {
            initJiexiAnswerV2(null);
            return;
        }
        showLoading();
        Logger.d("fetchJiexiAnswerV2");
        HomeworkRecordHelper.getInstance().fetchJiexiPages(mBookId, "", mTypeId, new OnRequestListener<JiexiPages>() {
            @Override
            public void onSuccess(JiexiPages result) {
                initJiexiAnswerV2(result);
                Logger.d("fetchJiexiAnswerV2 onSuccess:" + GsonUtils.toJson(result));
                hideLoading();
                mVError.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(String msg) {
                hideLoading();
                Logger.d("fetchJiexiAnswerV2 onFailure:" + msg);
                mVError.showError();
                mVError.setVisibility(View.VISIBLE);
            }
        });
    }


    private void mtjServiceStart() {
        // -1 tells startTimingNotCheck to use mCurrentPageIndex as it stands when the 10-second
        // timer fires.
        startTiming(-1);
    }


    /**
     * Returns the page entry at a pager index, or null when the list is missing or the index is
     * past its end.
     */
    private JiexiPage indexPage(int index) {
        if (mRealJiexiPages != null && mRealJiexiPages.size() > index) {
            return mRealJiexiPages.get(index);
        }
        return null;
    }


    private int jiexiPageSize() {
        return mRealJiexiPages == null ? 0 : mRealJiexiPages.size();
    }


    public void initJiexiAnswerV2(JiexiPages jiexiPages) {
        Logger.d(HttpManagerNew.getInstance().getGson().toJson(jiexiPages));
        if (jiexiPages == null || ListUtils.isEmpty(jiexiPages.pages)) {
            return;
        }
        // The 10-second timer starts before the layout is built. It only reads mCurrentPageIndex
        // when it fires, so the index resolved below is the one it reports.
        mtjServiceStart();
        mJiexiPages = jiexiPages;
        mRealJiexiPages = jiexiPages.pages;
        // fall back to the default page only when nothing else was requested
        if (mPendingScrollPage < 0 && mDefaultPage > 0) {
            mPendingScrollPage = mDefaultPage;
            mDefaultPage = 0;
        }
        // For example, a pending page 12 in pages [10, 11, 12] gives index 2. A page that is not
        // listed gives -1, which is clamped to 0.
        if (mPendingScrollPage > 0) {
            mCurrentPageIndex = page2IndexV2(mPendingScrollPage);
            if (mCurrentPageIndex < 0) {
                mCurrentPageIndex = 0;
            }
        }
        // When no page was requested and the index is still 0, the stored reading index replaces
        // it if it is above 0.
        if (mPendingScrollPage <= 0 && mCurrentPageIndex <= 0) {
            int lastIndex = queryLastIndex();
            if (lastIndex > 0) {
                mCurrentPageIndex = lastIndex;
            }
        }
        initJiexiAnswerLayout();
    }


    /**
     * Linear search for the pager index of a page number. Returns -1 when the page is absent or
     * the list is missing.
     */
    private int page2IndexV2(int page) {
        if (mRealJiexiPages != null) {
            for (int i = 0; i < mRealJiexiPages.size(); i++) {
                if (page == mRealJiexiPages.get(i).page) {
                    return i;
                }
            }
        }
        return -1;
    }


    /**
     * Builds the page-picker popup once and reuses it, so its height and its data list are fixed
     * by the first opening. Each showing re-selects mCurrentPageIndex and fades out the page
     * anchor. After 250 ms, the length of that fade, it drops the popup under the indicator with a
     * blocking layer over the answers. Dismissal removes the layer and fades the anchor back in.
     */
    private void showPagesDialog() {
        if (mPagesWindow == null) {
            if (mPagesWindowContentView == null) {
                mPagesWindowContentView = getLayoutInflater().inflate(R.layout.popupwindow_discuss_choose_grade2, null);
                mPagesRecyclerView = (RecyclerView) mPagesWindowContentView.findViewById(R.id.discuss_choose_grade2_recyclerview);
                mPagesRecyclerView.setPadding(ScreenUtil.dp2px(10), 0, ScreenUtil.dp2px(10), 0);
                GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 8);
                mPagesRecyclerView.setLayoutManager(gridLayoutManager);
                // The adapter starts with mCurrentPageIndex selected and receives the list object
                // itself; the grid has 8 columns.
                mPagesAdapter = new JiexiAnswerAdapter(mCurrentPageIndex);
                mPagesAdapter.setDatas(mRealJiexiPages);
                mPagesAdapter.setOnItemClickListener(new OnItemClickListener<JiexiPage>() {
                    @Override
                    public void onItemClick(JiexiPage jiexiAnswer, int pos) {
                        pageChanged(jiexiAnswer, pos);
                        if (mPagesWindow != null) {
                            mPagesWindow.dismiss();
                        }
                    }
                });
                mPagesRecyclerView.setAdapter(mPagesAdapter);
            }

            // cap the popup at a third of the screen height when there are too many rows
            int h = -2;
            // Number of rows in the 8-column grid, rounded up.
            int spanCount = (mPagesAdapter.getItemCount() + 7) / 8;
            int maxH = (int) (ScreenUtil.getScreenHeight() / 3f);
            // For example, with a 1920 px screen maxH is 640; if 44 dp is 132 px, 4 rows fit, so
            // 33 items (5 rows, the last one partial) cap the height at 640. -2 is WRAP_CONTENT.
            if (spanCount > (int) (maxH / (float) ScreenUtil.dp2px(44))) {
                h = maxH;
            }

            mPagesWindow = new PopupWindow(mPagesWindowContentView, ViewGroup.LayoutParams.MATCH_PARENT, h, true);
            // A background drawable is set so that outside touches can dismiss the popup.
            mPagesWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
            mPagesWindow.setOutsideTouchable(true);
            mPagesWindow.setAnimationStyle(R.style.answer2_show_page_popupwindow_style);
            mPagesWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    dismissAnswerBlockingLayer();
                    showIndicator();
                }
            });
        }

        if (mPagesAdapter != null) {
            mPagesAdapter.onPageSelectedV2(mCurrentPageIndex);
        }
        if (mHandler != null) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mPagesWindow.showAsDropDown(mVIndicator, 0, 0);
                    showAnswerBlockingLayer();
                }
            }, 250);
        }
        hideIndicator();
    }


    private void fetchTargetPageAnswerJiexi(final int page) {
        HomeworkRecordHelper.getInstance().fetchHomeworkAnalysisResult(mBookId, mTypeId, page, new OnRequestListener<HomeworkAnalysis>() {
            @Override
            public void onSuccess(HomeworkAnalysis result) {
                if (result == null) {
                    return;
                }

                if (!TextUtils.isEmpty(result.img)) {
                    JiexiAnswer ja = page2JiexiAnswer(page);
                    ja.img = result.img;
                }
            }

            @Override
            public void onFailure(String errMsg) {
            }
        });
    }


    /**
     * Moves the pager to the chosen page with animation unless that page is already current. The
     * target index is found again from the page number.
     */
    private void pageChanged(JiexiPage jiexiAnswer, int pageIndex) {
        int q = mVpAnswer.getCurrentItem();
        JiexiPage it = mRealJiexiPages.get(q);
        if (it.page != jiexiAnswer.page) {//不相同才进行切换
            int index = page2IndexV2(jiexiAnswer.page);
            if (index >= 0) {
                mVpAnswer.setCurrentItem(index, true);
            }
        }
    }


    /**
     * Fades the page anchor back in after a 250 ms delay. Both the end and the cancel handlers set
     * VISIBLE, so the anchor ends up visible however the animation stops.
     */
    private void showIndicator() {
        mVAnswerPageAnchor.clearAnimation();
        mVAnswerPageAnchor.animate().setStartDelay(250).alpha(1).setDuration(250).setListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                mVAnswerPageAnchor.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                mVAnswerPageAnchor.setVisibility(View.VISIBLE);
            }
        });
    }


    /**
     * Fades the anchor out over 250 ms and leaves it INVISIBLE, so it keeps its space and no
     * longer takes taps.
     */
    private void hideIndicator() {
        mVAnswerPageAnchor.clearAnimation();
        mVAnswerPageAnchor.animate().alpha(0).setDuration(250).setListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                mVAnswerPageAnchor.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                mVAnswerPageAnchor.setVisibility(View.INVISIBLE);
            }
        });
    }


    private void showAnswerBlockingLayer() {
        if (mVAnswerLayer.getVisibility() != View.VISIBLE) {
            mVAnswerLayer.setVisibility(View.VISIBLE);
        }
    }


    private void dismissAnswerBlockingLayer() {
        if (mVAnswerLayer.getVisibility() != View.GONE) {
            mVAnswerLayer.setVisibility(View.GONE);
        }
    }


    private int page2Index(int page) {
        if (mJiexiAnswers == null)
            return -1;

        for (int i = 0; i < mJiexiAnswers.size(); i++) {
            if (page == mJiexiAnswers.get(i).page) {
                return i;
            }
        }

        return -1;
    }


    private void cancelAutoCollect() {
        if (mHandler != null) {
            mHandler.removeCallbacks(mAutoCollecBookRunnable);
        }

        Logger.d("cancelAutoCollect 取消自动收藏");
    }


    /**
     * Schedules autoCollecBook after the configured auto_collect_time seconds. It requires a
     * logged-in user, loaded pages, a known onlyid and a book not yet collected. Removing the
     * runnable first keeps a single pending timer, even though onResume, showAnswer and
     * initJiexiAnswerViewPager all call here. For example, auto_collect_time 30 posts the runnable
     * 30000 ms ahead; 0, or no config, disables it.
     */
    private void autoCollect() {
        Logger.d("autoCollect 开启自动收藏");

        if (!MyApp.hasLogin || ListUtils.isEmpty(mRealJiexiPages)) {
            Logger.d("autoCollect 未登录，或无解析答案，停止自动收藏");
            return;
        }

        // mOnlyId is assigned inside the condition, so the runnable later sees the value read
        // here.
        if (TextUtils.isEmpty((mOnlyId = BookAccessManager.query(mBookId, ""))) || OnlyBookCollectionProvider.instance().isCollected(mOnlyId)) {
            Logger.d("autoCollect onlyid=null?" + (mOnlyId == null) + ",已收藏,停止自动收藏");
            return;
        }

        Config config = ConfigProvider.getInstance().getConfigInternal();
        int interval = config == null ? 0 : config.auto_collect_time;
        if (interval <= 0) {
            Logger.d("autoCollect 自动收藏功能已禁用，停止自动收藏");
            return;
        }

        Logger.d("autoCollect 自动收藏操作开始倒计时!");
        if (mHandler != null) {
            mHandler.removeCallbacks(mAutoCollecBookRunnable);
            mHandler.postDelayed(mAutoCollecBookRunnable, interval * 1000);
        }
    }


    /**
     * Re-checks the collection state because time has passed since scheduling. On success, and
     * only while the activity is still alive, it broadcasts CollectChangedEvent and
     * AutoCollectedEvent and shows a toast.
     */
    private void autoCollecBook(String onlyId) {
        Logger.d("autoCollecBook 自动收藏操作开始");

        if (onlyId == null || Checker.assertActivityDestroyed(this)) {
            return;
        }

        if (OnlyBookCollectionProvider.instance().isCollected(onlyId)) {
            Logger.d("autoCollecBook 该书已收藏，取消自动收藏流程!");
            return;
        }

        OnlyBookCollectionProvider.instance().autoCollect(onlyId, new com.fenledex.jj.interf.OnRequestListener<OnlyBook>() {
            @Override
            public void onFailure(String errMsg, boolean isRefresh) {
                Logger.d("autoCollecBook 自动收藏书本失败!");
            }

            @Override
            public void onSuccess(OnlyBook result, boolean isRefresh) {
                if (Checker.assertActivityDestroyed(HomeworkRecord3Activity.this))
                    return;

                Logger.d("autoCollecBook 已为您收藏该书!");
                EventBus.getDefault().post(new CollectChangedEvent(true, 0));
                ToastUtil.toastCS("已为您收藏该书", true);
                EventBus.getDefault().post(new AutoCollectedEvent(mBookId));
            }
        });
    }


    private JiexiAnswer page2JiexiAnswer(int page) {
        if (mJiexiAnswers == null)
            return null;

        for (int i = 0; i < mJiexiAnswers.size(); i++) {
            JiexiAnswer jt = mJiexiAnswers.get(i);
            if (page == jt.page) {
                return jt;
            }
        }

        return null;
    }


    /**
     * The offscreen limit comes from config preload and is kept only inside 0 to 2; for example, 3
     * or -1 becomes 0. The initial page is selected through a post 200 ms after the adapter is
     * set, and mEnterTime starts the short-stay clock.
     */
    private void initJiexiAnswerViewPager() {
        Config config = ConfigProvider.getInstance().getConfigInternal();
        int preload = config == null ? 0 : config.preload;
        if (preload < 0 || preload > 2) {
            preload = 0;
        }
        mVpAnswer.setOffscreenPageLimit(preload);
        mAnswerPagerAdapter = new AnswerPagerAdapter();
        mVpAnswer.addOnPageChangeListener(new LazyViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                mMiAnswerPageIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            // Each selection updates mCurrentPageIndex first, because initIndicatorContent,
            // onPageChanged and the camera-button check all read state for the new page.
            @Override
            public void onPageSelected(int position) {
                mMiAnswerPageIndicator.onPageSelected(position);
                mCurrentPageIndex = position;
                initIndicatorContent(position);
                initToolbarActionBtnVisible();
                onPageChanged(position);
                checkForShowOrHideRetakeHomeworkPhotoBtn();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                mMiAnswerPageIndicator.onPageScrollStateChanged(state);
            }
        });
        mVpAnswer.setAdapter(mAnswerPagerAdapter);
        mEnterTime = System.currentTimeMillis();
        autoCollect();
        if (mHandler != null) {
            mHandler.postDelayed(() -> mVpAnswer.setCurrentItem(mCurrentPageIndex), 200);
        }
        checkForShowOrHideRetakeHomeworkPhotoBtn();
    }


    /**
     * Runs when the 10-second timer fires. If this book is already recorded for today, it only
     * sets mHasPosted, and at index 0 it does not even do that. Otherwise it sends the record for
     * the page being looked at.
     */
    private void startTimingNotCheck(int lookingPage) {
        if (Checker.assertActivityDestroyed(this)) {
            return;
        }

        Logger.d("startTimingNotCheck index=" + lookingPage);

        if (mHasPosted) {
            Logger.d("startTimingNotCheck 已经提交过,忽略");
            return;
        }

        if (mPostingHandler != null) {
            mPostingHandler.removeCallbacksAndMessages(null);
        }

        if (lookingPage < 0) {
            mLookingPage = mCurrentPageIndex;
        } else {
            mLookingPage = lookingPage;
        }

        Logger.d("超过10秒!判断是否需要提交数据。当前index=" + mLookingPage);
        if (!hasPostedRecordMore10s()) {
            Logger.d("未提交过,准备提交!");
            postMtjRecordMore10s();
        } else {
            Logger.d("提交过了,忽略");
            if(mLookingPage != 0) {
                mHasPosted = true;
            }
        }
    }


    /**
     * Restarts a single 10-second timer on mPostingHandler, removing any earlier pending timer. It
     * does nothing once mHasPosted is set or after onDestroy has nulled the handler.
     */
    private void startTiming(int lookingPage) {
        if (mHasPosted || mPostingHandler == null) {
            Logger.d("startTiming:已经提交过了!");
            return;
        }
        mStartTimeForLookingPage = System.currentTimeMillis();
        if (mPostingHandler != null) {
            mPostingHandler.removeCallbacksAndMessages(null);
            Logger.d("startTiming:开启任务!");
            mPostingHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    startTimingNotCheck(-1);
                }
            }, 10000);
        }
    }


    /**
     * Forgets the page being timed and drops the pending timer.
     */
    private void clearTiming() {
        Logger.d("clearTiming:停止任务!");
        mLookingPage = -1;
        mStartTimeForLookingPage = 0;
        if (mPostingHandler != null) {
            mPostingHandler.removeCallbacksAndMessages(null);
        }
    }


    /**
     * Today's entries are stored under a month:day key, for example 03:15, in
     * file_record_jiexi_answer_list. At index 0 either the plain id or the id with a trailing
     * underscore counts; at any other index only the plain id counts. With book 42 and the set
     * {42_} stored, index 0 answers true and index 3 answers false.
     */
    private boolean hasPostedRecordMore10s() {
        String yearMonthDay = new SimpleDateFormat("MM:dd").format(new Date());
        SharedPreferences sp = getSharedPreferences("file_record_jiexi_answer_list", Context.MODE_PRIVATE);
        Set<String> set = sp.getStringSet(yearMonthDay, null);

        if (set == null || set.size() == 0) {
            return false;
        }

        if (mLookingPage == 0) {
            return set.contains(Integer.toString(mBookId)) || set.contains(mBookId + "_");
        }
        return set.contains(Integer.toString(mBookId));

    }


    /**
     * Clears the whole file before writing, so only today's key survives and earlier days are
     * dropped. A lookingPage of 0 adds the id with a trailing underscore and leaves mHasPosted
     * false; any other value adds the plain id and sets mHasPosted. postMtjRecordMore10s passes
     * the page number here.
     */
    private void savePostInfoMore10s(int lookingPage) {
        String yearMonthDay = new SimpleDateFormat("MM:dd").format(new Date());
        SharedPreferences sp = getSharedPreferences("file_record_jiexi_answer_list", Context.MODE_PRIVATE);
        Set<String> set = sp.getStringSet(yearMonthDay, null);

        //清空所有提交信息，只修改为最新的一个
        sp.edit().clear().commit();

        if (set == null) {
            set = new HashSet<>();
        }

        if(lookingPage == 0) {
            set.add(mBookId + "_");
        } else {
            set.add(Integer.toString(mBookId));
            mHasPosted = true;
        }

        sp.edit().putStringSet(yearMonthDay, set).commit();

        Logger.d("[解析答案停留统计>10s] 提交成功后，书籍保存到本地");
    }


    /**
     * Same scheme in file2_record_jiexi_answer_list: the file is cleared and today's set is
     * rewritten with the plain book id added.
     */
    private void savePostInfoLess10s() {
        String yearMonthDay = new SimpleDateFormat("MM:dd").format(new Date());

        SharedPreferences sp = getSharedPreferences("file2_record_jiexi_answer_list", Context.MODE_PRIVATE);
        Set<String> set = sp.getStringSet(yearMonthDay, null);

        //清空所有提交信息，只修改为最新的一个
        sp.edit().clear().commit();

        if (set == null) {
            set = new HashSet<>();
        }

        set.add(Integer.toString(mBookId));
        sp.edit().putStringSet(yearMonthDay, set).commit();

        Logger.d("[解析答案停留统计<10s] 提交成功后，书籍保存到本地");
    }


    /**
     * True when today's short-stay set already holds this book id.
     */
    private boolean hasPostedRecordLess10s() {
        String yearMonthDay = new SimpleDateFormat("MM:dd").format(new Date());
        SharedPreferences sp = getSharedPreferences("file2_record_jiexi_answer_list", Context.MODE_PRIVATE);
        Set<String> set = sp.getStringSet(yearMonthDay, null);

        if (set == null || set.size() == 0) {
            return false;
        }

        return set.contains(Integer.toString(mBookId));
    }




    /**
     * Resolves mLookingPage to a page number and posts it with the book id, type id, answer type 3
     * and, when BookAccessManager has one, fromword. An index that cannot be resolved sends
     * nothing. Only a response code of 0 is recorded through savePostInfoMore10s; either outcome
     * clears mIsPosting.
     */
    private void postMtjRecordMore10s() {
        int index = mLookingPage;
        List<JiexiPage> jiexiPages = mRealJiexiPages;
        final int page;

        JiexiPage pageObject;
        if (jiexiPages != null && jiexiPages.size() > index && index >= 0 && (pageObject = jiexiPages.get(index)) != null) {
            page = pageObject.page;
        } else {
            page = -1;
        }
        if (page < 0) {
            return;
        }

        Map<String, String> params = new HashMap<>();
        params.put("bookid", Integer.toString(mBookId));
        params.put("page", Integer.toString(page));
        params.put("longitude", "");
        params.put("latitude", "");

        Pair<String, String> pair = BookAccessManager.queryV2(mBookId, "");
        if (pair.second != null && !TextUtils.isEmpty(pair.second)) {
            params.put("fromword", pair.second);
        }
        params.put("typeid", Integer.toString(mTypeId));
        params.put("answer_type", "3");

        // The in-flight check comes after the parameters are built, so a second call made while a
        // request is running drops its own request.
        if (mIsPosting) {
            Logger.d("postMtjRecordMore10s 当前正在提交，忽略");
            return;
        }
        mIsPosting = true;

        HttpManagerNew.getInstance().getHttpService().postAnswerStatistics(params)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<NewApiBaseEntity<Object>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.d("数据提交失败：" + params.toString());
                        mIsPosting = false;
                    }

                    @Override
                    public void onNext(NewApiBaseEntity<Object> entity) {
                        if (entity.getCode() == 0) {
                            Logger.d("数据提交成功：" + params.toString());
                            savePostInfoMore10s(page);
                        }
                        mIsPosting = false;
                    }
                });
    }


    /**
     * 提交10s以内的统计信息,仅仅提交,不用保存
     */
    private void postMtjRecordLess10s(int _page) {
        int bookId = mBookId;
        AnswerMtjInfo mtjInfo = new AnswerMtjInfo(bookId, _page, "", mTypeId);
        mtjInfo.answer_type = 3;
        Pair<String, String> pair = BookAccessManager.queryV2(bookId, "");
        if (pair.second != null && !TextUtils.isEmpty(pair.second)) {
            mtjInfo.keyword = pair.second;
        }

        // mHasPosted is set at once, without waiting for a result, so later timers in this session
        // send nothing more.
        AnswerMtjManager.postAnswerJiexiMtjWithType3(mtjInfo, "file2_record_jiexi_answer_list");
        mHasPosted = true;
    }


    /**
     * Writes page/count into the anchor label. For example, index 2 of pages [1, 3, 5, ...] with
     * 10 pages shows 5/10. An index out of range, or a page of 0 or less, shows NA/10.
     */
    private void initIndicatorContent(int lookingPageIndex) {
        Logger.d("initIndicatorContent:index=" + lookingPageIndex);
        int page;
        List<JiexiPage> jiexiPages = mRealJiexiPages;
        if (jiexiPages != null && jiexiPages.size() > lookingPageIndex && lookingPageIndex >= 0) {
            page = jiexiPages.get(lookingPageIndex).page;

        } else {
            page = -1;
        }
        final int count = jiexiPages != null ? jiexiPages.size() : 0;
        mTvAnswerPageIndicator.setText(new StringBuilder().append(page > 0 ? Integer.toString(page) : "NA").append("/").append(count).toString());
    }


    /**
     * Builds one circular title per page, labelled with the page number. Tapping a title moves the
     * pager, and the pager listener feeds scroll events back so the titles stay in step.
     */
    private void initPagerIndicator() {
        mMiAnswerPageIndicator.setBackgroundColor(Color.WHITE);
        /**
         * 标题指示器与内容指示器
         */
        mAnswerCommonNavigator = new CommonNavigator(this);
        int topMargin = ScreenUtil.dp2px(8);
        mAnswerCommonNavigator.setTitleMargins(0, topMargin, 0, 0);
        mAnswerCommonNavigator.setScrollPivotX(0.35f);
        mAnswerCommonNavigator.setFollowTouch(true);
        mAnswerCommonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return mRealJiexiPages != null ? mRealJiexiPages.size() : 0;

            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                final CirclePagerTitleView simplePagerTitleView = new CirclePagerTitleView(context);
                simplePagerTitleView.setText("" + mRealJiexiPages.get(index).page);
                //居中
                int contentViewWidth = simplePagerTitleView.getContentRight() - simplePagerTitleView.getContentLeft();
                // Pads the title so its text sits centred in a 32 dp circle. For example, with 32
                // dp at 96 px and text 40 px wide the padding is 28 px on each side; text wider
                // than the circle gets no padding.
                int padding = (ScreenUtil.dp2px(32) - contentViewWidth) / 2;
                if (padding < 0) {
                    padding = 0;
                }
                simplePagerTitleView.setPadding(padding, 0, padding, 0);
                simplePagerTitleView.setSelectionChangedListener(new CirclePagerTitleView.OnSelectionChangedListener() {
                    @Override
                    public void onSelected(CirclePagerTitleView item) {
                        simplePagerTitleView.setTextColor(Color.WHITE);
                        simplePagerTitleView.setBackgroundResource(R.drawable.shape_circle_indicator_selected_2);
                    }

                    @Override
                    public void onDeselected(CirclePagerTitleView item) {
                        simplePagerTitleView.setTextColor(mIndicatorSelectedBgColor);
                        simplePagerTitleView.setBackgroundResource(R.drawable.shape_circle_indicator_normal_2);
                    }
                });

                simplePagerTitleView.setNormalColor(mIndicatorSelectedBgColor);
                simplePagerTitleView.setSelectedColor(Color.WHITE);
                simplePagerTitleView.setNormalBgRes(R.drawable.shape_circle_indicator_normal_2);
                simplePagerTitleView.setSelectedBgRes(R.drawable.shape_circle_indicator_selected_2);

                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mVpAnswer != null) {
                            mVpAnswer.setCurrentItem(index);
                        }
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // No underline indicator is drawn; the selection shows through the title's own
                // background.
                return null;
            }
        });
        mMiAnswerPageIndicator.setNavigator(mAnswerCommonNavigator);
        initIndicatorContent(mCurrentPageIndex);
    }


    /**
     * Creates the loading dialog on first use and shows it again when it is hidden; hideLoading
     * dismisses the same instance. It is separate from mLoadingDialog, which the bottom-sheet
     * actions use.
     */
    private void showLoading() {
        if (mLoading == null) {
            mLoading = DialogFactory.loading2()
                    .message("请稍候")
                    .show(this);
        }
        if (!mLoading.isShowing()) {
            mLoading.show();
        }
    }


    private void hideLoading() {
        DialogFactory.dismiss(mLoading);
    }


    /**
     * @param question Question
     * @param pos      当前点击的解析对应的position
     */
    public void onJiexiClicked(Question question, int pos) {
        toAnalysisPage2(question, pos);
    }


    /**
     * Opens the bottom sheet for the tapped question on the current page. It copies the page's
     * questions into a new list stored as mQuestions, takes the answer image (or the plain image
     * when img_answer is empty) and the page number, then binds the detail pager at pos. Without
     * page data it only shows a toast.
     */
    private void toAnalysisPage2(Question data, int pos) {
        int currentPageIndex = mCurrentPageIndex;
        List<JiexiPage> pages = mRealJiexiPages;
        JiexiPage realPage = null;
        JiexiImg one;
        if (currentPageIndex >= 0 && pages != null && (currentPageIndex < pages.size())) {
            realPage = pages.get(currentPageIndex);
            one = mAnswerPagerAdapter != null ? mAnswerPagerAdapter.getJiexiImg(realPage.page) : null;
        } else {
            one = null;
        }

        if (one != null) {
            List<Question> timu = one.timu;
            Intent intent = new Intent(this, HomeworkAnalysisActivity.class);
            intent.putExtra("index", pos);
            String image = one.img;
            if (!TextUtils.isEmpty(one.img_answer)) {
                image = one.img_answer;
            }
            intent.putExtra("image", image);
            intent.putExtra("page", realPage.page);
            intent.putExtra("book_id", mBookId);
            intent.putExtra("type_id", mTypeId);

            ArrayList<Question> questions = new ArrayList<>();
            if (!ListUtils.isEmpty(timu)) {
                questions.addAll(timu);
            }

            intent.putParcelableArrayListExtra("questions", questions);

            mQuestions = questions;
            mImage = image;
            mPage = realPage.page;

            mDefaultSelectIndex = pos;
            initAnswerDetail(mQuestions);
            showAnswerDetailLayout();
        } else {
            ToastUtil.toastCS("缺少必要数据,无法查看解析!", false);
        }

    }


    /**
     * Marks the matching question on the current page as having a video. notifyDataSetChanged then
     * makes the answer pager rebuild every live page, because getItemPosition returns
     * POSITION_NONE.
     */
    public void onVideoNeedStatusChanged(VideoNeedStatusChangedEvent ev) {
        int page = mCurrentPageIndex;
        if (mAnswerPagerAdapter != null && !TextUtils.isEmpty(ev.timuid)) {
            JiexiImg targetPositionJiexiImg = mAnswerPagerAdapter.getTargetPositionJiexiImg(page);
            if (targetPositionJiexiImg != null) {
                List<Question> timu = targetPositionJiexiImg.timu;
                if (timu != null) {
                    for (Question question : timu) {
                        if (TextUtils.equals(question.timuid, ev.timuid)) {
                            question.has_video = 1;
                            mAnswerPagerAdapter.notifyDataSetChanged();
                            break;
                        }
                    }
                }
            }
        }
    }


    private void showMessage(String msg) {
        Logger.d("webviewlog:" + msg);
    }


    private void showToastOuter(String msg) {
        Logger.d("webviewlog:" + msg);
        ToastUtil.toastCL(msg, true);
    }


    /**
     * 跳转至对应题目的解析页面
     *
     * @param timuId
     */
    private void pendingToJiexiPage(String timuId) {
        // Looks the id up among the current page's questions and opens it as if it had been
        // tapped. An unknown id, or a page without questions, does nothing.
        if (mAnswerPagerAdapter != null) {
            JiexiImg jiexiImg = mAnswerPagerAdapter.getCurrentJiexiImg();
            int index = -1;
            Question question = null;
            if (jiexiImg != null && jiexiImg.timu != null) {
                for (int i = 0; i < jiexiImg.timu.size(); i++) {
                    Question question1 = jiexiImg.timu.get(i);
                    if (TextUtils.equals(timuId, question1.timuid)) {
                        index = i;
                        question = question1;
                        break;
                    }
                }
            } else {
                return;
            }

            if (question != null) {
                onJiexiClicked(question, index);
            }
        }
    }



    /**
     * 发起拍摄作业照片
     */
    private void takeHomeworkPhotoReal() {
        // Opens the camera for this book and type with upload turned off. When the current page
        // number is known it is passed along, and fetchContent starts with no listener so the
        // cache is refreshed while the camera is open.
        Intent intent = new Intent(this, HomeworkCameraActivity.class);
        intent.putExtra("type_id", mTypeId);
        intent.putExtra("book_id", mBookId);
        intent.putExtra("need_upload_photo", false);
        int page = -1;
        if (mAnswerPagerAdapter != null) {
            JiexiPage currentJiexiPage = mAnswerPagerAdapter.getCurrentJiexiPage();
            page = currentJiexiPage != null ? currentJiexiPage.page : -1;
            if (page > 0) {
                //更新缓存
                intent.putExtra("page", page);
                HomeworkRecordHelper.getInstance().fetchContent(mBookId, mTypeId, page, null);
            }
        }
        startActivityForResult(intent, REQUEST_CODE_FOR_TAKE_HOMEWORK);

    }


    /**
     * INVISIBLE keeps the button's space. The state comes from the cached show_check of that page
     * and stays false until the page's data has loaded.
     */
    private void checkForShowOrHideRetakeHomeworkPhotoBtn() {
        int position = mVpAnswer.getCurrentItem();
        boolean showCameraBtn = mAnswerPagerAdapter != null ? mAnswerPagerAdapter.needShowCameraBtn(position) : false;
        mVCheckHomework2.setVisibility(showCameraBtn ? View.VISIBLE : View.INVISIBLE);
    }



    /**
     * @param photoPath 拍摄的全路径
     */
    private void onHomeworkPhotoTaken(String photoPath) {
        // Lets the adapter hide the take-photo overlay and rebuild the current page, then
        // recomputes the camera button for the new state.
        if (mAnswerPagerAdapter != null) {
            mAnswerPagerAdapter.onHomeworkPhotoTakenInner(photoPath);
        }
        checkForShowOrHideRetakeHomeworkPhotoBtn();
    }


    @Override
    protected int getLayoutRes() {
        //屏蔽截屏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        return R.layout.activity_homework_record3;
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onParentLockStateChanged(ParentLockStatusChangedEvent event) {
        if (event != null) {
            if (event.mStatus == 2) {
                DialogFactory.dismiss(mUnlockParentLockDialog);
                changeNewParentLockState(false);
            } else if (event.mStatus == 1) {
                showEnterPasswordDialog2(false);
                changeNewParentLockState(true);
            }
        }
    }


    /**
     * 家长锁-解锁页面的键盘和输入框
     */
    private void initParentLock() {
        //设置状态
        changeParentLockStatus();
    }


    /**
     * Shows the current lock state on the toolbar icon, prompts for the password at once when the
     * lock is on, and makes the icon open the lock settings page.
     */
    private void changeParentLockStatus() {
        boolean locked = AppLockManager.getInstance().appLockEnabledCheck();
        changeNewParentLockState(locked);
        if (locked) {
            //弹出锁
            showEnterPasswordDialog2(true);
        }
        mIvParentLock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickCheckerProxy.check(v)) {
                    return;
                }
                toParentLockPage();
            }
        });
    }


    private void changeNewParentLockState(boolean locked) {
        mIvParentLock.setImageResource(locked ? R.drawable.icon_navbar_lock_black_24 : R.drawable.icon_navbar_unlock_black_24);
    }


    /**
     * 弹出家长锁密码输入框,密码正确后进入解析界面
     */
    private void showEnterPasswordDialog2(final boolean initAnswer) {
        // Builds the dialog once; later calls only show it again. The commit listener captures
        // initAnswer from that first call, so a later call with a different value still passes the
        // first value to onParentPasswdCorrect.
        if (mUnlockParentLockDialog == null) {
            //初始化
            View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_answer_detail2_new_parent_unlock, null);
            View ivClose = contentView.findViewById(R.id.dialog_parent_lock_iv_close);
            View ivLock = contentView.findViewById(R.id.dialog_parent_lock_iv_back);
            mUnlockParentLockInputContentView = contentView.findViewById(R.id.dialog_parent_lock_v_content);
            mEtPLPassword = contentView.findViewById(R.id.dialog_parent_lock_et_password_lock);
            mVPLPasswordCommit = contentView.findViewById(R.id.dialog_parent_lock_tv_password_lock_unlock);

            //修改宽度
            ViewGroup.LayoutParams layoutParams = mUnlockParentLockInputContentView.getLayoutParams();
            if (layoutParams != null) {
                // The input box is three quarters of the screen width, for example 810 px on a
                // 1080 px screen.
                layoutParams.width = ScreenUtil.getScreenWidth() * 3 / 4;
                mUnlockParentLockInputContentView.setLayoutParams(layoutParams);
            }

            ivClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //退出
                    finish();
                }
            });
            ivLock.setOnClickListener(new View.OnClickListener() {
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
                    if (mEtPLPassword == null) {
                        return;
                    }
                    String content = mEtPLPassword.getText().toString().trim();
                    if (TextUtils.isEmpty(content)) {
                        ToastUtil.toastCS("密码不能为空", false);
                        return;
                    }
                    // A correct password clears the field, unlocks temporarily through
                    // AppLockManager and dismisses the dialog. A wrong one keeps the dialog open
                    // with a toast.
                    if (AppLockManager.getInstance().passwordCorrect(content)) {
                        mEtPLPassword.setText("");
                        ToastUtil.toastCS("家长锁密码正确!", true);
                        AppLockManager.getInstance().tempUnlock();
                        onParentPasswdCorrect(initAnswer);
                        DialogFactory.dismiss(mUnlockParentLockDialog);
                    } else {
                        ToastUtil.toastCS("家长锁密码错误", false);
                    }
                }
            });

            mUnlockParentLockDialog = new AlertDialog.Builder(this)
                    .setView(contentView)
                    .setCancelable(false)
                    .setOnKeyListener(new DialogInterface.OnKeyListener() {
                        @Override
                        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                            // Only the first key-down of a back press, not the auto-repeats,
                            // closes the dialog and leaves the screen. Returning false lets the
                            // event carry on.
                            if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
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

            // The window size is set after show(), once the dialog window exists. A full-screen
            // window with a transparent background lets the inner content view carry its own size.
            Window window2 = mUnlockParentLockDialog.getWindow();
            if (window2 != null) {
                //窗口全屏
                window2.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                window2.setGravity(Gravity.CENTER);
                window2.setBackgroundDrawable(new ColorDrawable());
            }

        } else {
            mUnlockParentLockDialog.show();

        }
    }


    /**
     * 跳转至家长锁设置页: 输入密码/设置密码
     */
    private void toParentLockPage() {
        // page_type 3 is the value this screen passes to ParentLockActivity.
        Intent intent = new Intent(this, ParentLockActivity.class);
        intent.putExtra("page_type", 3);
        startActivity(intent);
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (mUnlockParentLockDialog != null && mUnlockParentLockDialog.isShowing()) {
            int screenWidth = ScreenUtilsKt.screenWidth(this);
            DialogUtils.INSTANCE.updateWidth(mUnlockParentLockDialog, screenWidth);
            if (mUnlockParentLockInputContentView != null) {
                ViewUtils.INSTANCE.newWidth(mUnlockParentLockInputContentView, (screenWidth * 3) / 4);
            }
        }
        if (mVAnalysisDetail != null) {
            int screenHeight = ScreenUtilsKt.screenHeight(this);
            int statusBarHeight = ImmersionBar.getStatusBarHeight(this);
            int contentHeight = screenHeight - statusBarHeight - ScreenUtil.dp2px(98);
            ViewUtils.INSTANCE.newHeight(mVAnalysisDetail, contentHeight);
        }
    }


    /**
     * Starts the pop-up ad first, then the banner; each checks the network on its own.
     */
    private void loadAd() {
        initPopupAd();
        initBannerAd();
    }


    /**
     * Shows the pop-up ad only when online, with a config present, a non-zero ad_show_pop_time,
     * and that many seconds passed since the last fetched ad. For example, a stored time T and
     * ad_show_pop_time 600 allow the ad once now is past T + 600000. A time that was never stored
     * reads 0, so the first ad may show at once. Returns whether a load was started.
     */
    private boolean initPopupAd() {
        boolean connected = NetUtil.isNetworkConnected();
        if (!connected) {
            Logger.d("HomeworkRecord2Activity initPopupAd no network cancel");
            return false;
        }
        Config config = ConfigProvider.getInstance().getConfigInternal();
        if (config == null) {
            Logger.d("HomeworkRecord2Activity initPopupAd Config == null cancel");
            return false;
        }
        int adPopTime = config.ad_show_pop_time;
        if (adPopTime == 0) {
            Logger.d("HomeworkRecord2Activity initPopupAd ad_show_pop_time == 0 cancel");
            return false;
        }
        Long time = SpUtil.get(MyApp.getAppContext(), "JIEXI_POPUP_AD_TIME", 0L, "file_simple_data");
        time += adPopTime * 1000;
        if (System.currentTimeMillis() > time) {
            if (HotPopLoader.getInstance().currentIsShowing()) {
                Logger.d("HomeworkRecord2Activity initPopupAd currentIsShowing == true cancel");
                return false;
            }
            // The shared showing flag is raised before loading, so a later call here sees
            // currentIsShowing and backs off until a load failure or the ad closing lowers it.
            HotPopLoader.getInstance().currentShowingPopAd(true);
            mPopupAdView = AdFactoryManager.getInstance().loadJiexiPopAd(this, null, new AdListenerAdapter() {
                @Override
                public void onAdFetched() {
                    super.onAdFetched();
                    // The time is stored only when an ad is fetched, so a failed load does not
                    // start the cool-down.
                    SpUtil.put(MyApp.getAppContext(), "JIEXI_POPUP_AD_TIME", System.currentTimeMillis(), "file_simple_data");
                }

                @Override
                public void onAdLoadFailed(String error) {
                    super.onAdLoadFailed(error);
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
     * Loads the banner into mAdContainer when online; both listener overrides only call through to
     * the adapter.
     */
    private void initBannerAd() {
        boolean connected = NetUtil.isNetworkConnected();
        if (!connected) {
            return;
        }
        mAbstractBannerAdView = AdFactoryManager.getInstance().loadJiexiAd(this, mAdContainer, new AdListenerAdapter() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();

            }

            @Override
            public void onAdLoadFailed(String error) {
                super.onAdLoadFailed(error);
            }
        });
    }


    /**
     * Destroys both ads and nulls the fields, so a second call does nothing.
     */
    private void destroyAd() {
        if (mAbstractBannerAdView != null) {
            mAbstractBannerAdView.destroy();
            mAbstractBannerAdView = null;
        }
        if (mPopupAdView != null) {
            mPopupAdView.destroy();
            mPopupAdView = null;
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSnap(SnapEvent ev) {
        if (ev == null) return;
        if (ev.fromJiexi) {
            OnRequestListener<Bitmap> requestListener = new OnRequestListener<Bitmap>() {
                @Override
                public void onSuccess(Bitmap result) {
                    FeedbackPhotoManager.getInstance().snapScreenPhoto(result, true);
                }

                @Override
                public void onFailure(String error) {
                    Logger.d("onSnap error!");
                }
            };
            snapView(getWindow().getDecorView(), requestListener);
        }
    }



    /**
     * Called from the page's JavaScript. It toggles the toolbar between VISIBLE and GONE, giving
     * the page the toolbar's space while hidden.
     */
    private void onWebViewClicked() {
        int visibility = mVToolbar.getVisibility();
        mVToolbar.setVisibility(visibility == View.VISIBLE ? View.GONE : View.VISIBLE);
    }



    /**
     * The sheet's empty click listener consumes taps so they do not reach the answer pager beneath
     * it. The sheet is as tall as the screen minus the navigation and status bars and starts
     * hidden. The callback releases audio, clears the question highlight and resets the status bar
     * whenever the sheet becomes hidden.
     */
    private void initAnswerDetailLayout() {
        mVAnalysisDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        ViewGroup.LayoutParams layoutParams = mVAnalysisDetail.getLayoutParams();
        if (layoutParams != null) {
            layoutParams.height = ScreenUtilsKt.screenHeight(this) - ImmersionBar.getNavigationBarHeight(this) - ImmersionBar.getStatusBarHeight(this);
            mVAnalysisDetail.setLayoutParams(layoutParams);
        }
        mBottomSheetBehavior = BottomSheetBehavior.from(mVAnalysisDetail);
        mBottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(View bottomSheet, int newState) {
                Logger.d("onStateChanged:newState=" + newState);
                // Every transition into the hidden state runs operation(RELEASE), hides the bottom layer
                // and clears the question highlight with -1. Any other state shows the layer.
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    operation(RELEASE);
                }
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    mVBootomLayer.setVisibility(View.INVISIBLE);
                    changeStatusBarForBootomLayer(false);
                    if (mAnswerPagerAdapter != null) mAnswerPagerAdapter.highlightQuestion(-1);
                } else {
                    mVBootomLayer.setVisibility(View.VISIBLE);
                    changeStatusBarForBootomLayer(true);
                }
            }

            @Override
            public void onSlide(View bottomSheet, float slideOffset) {

            }
        });
        mBottomSheetBehavior.setSkipCollapsed(false);
        mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
    }


    /**
     * A collapsed sheet is left as it is; from any other state the sheet expands.
     */
    private void showAnswerDetailLayout() {
        if (mBottomSheetBehavior != null) {
            if (mBottomSheetBehavior.getState() == BottomSheetBehavior.STATE_COLLAPSED) return;
            mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }


    private void hideAnswerDetailLayout() {
        if (mBottomSheetBehavior != null) {
            mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        }
    }


    /**
     * Skips repeated calls with the same state, so ImmersionBar is re-initialised only on a real
     * change.
     */
    private void changeStatusBarForBootomLayer(boolean show) {
        if (mPrevShow == show) return;
        int color = show ? com.fenledex.jj.R.color.bg_homework_record : com.fenledex.jj.R.color.pure_white;
        mPrevShow = show;
        Logger.d("ImmersionBar.init()");
        ImmersionBar.with(this)
                .statusBarColor(color)
                .statusBarDarkFont(true)
                .navigationBarColor(com.fenledex.jj.R.color.pure_white)
                .fitsSystemWindows(true)
                .init();
    }


    /**
     * Any state other than hidden, including dragging and settling, counts as showing.
     */
    private boolean answerDetailLayoutIsShowing() {
        if (mBottomSheetBehavior != null) {
            return mBottomSheetBehavior.getState() != BottomSheetBehavior.STATE_HIDDEN;
        }
        return false;
    }


    /**
     * The first call creates the adapter and its page listener. Later calls replace the questions
     * and clear the cached details only when mPage differs from mPrevPage.
     * initJiexiDetailIndicator reads mPrevPage before it is updated below, so it rebuilds the
     * indicator on the same condition.
     */
    private void initAnswerDetail(List<Question> timuBeans) {

        if (mJiexiDetailAdapter == null) {
            mJiexiDetailAdapter = new JiexiDetailPagerAdapter();
            mJiexiDetailAdapter.setDatas(timuBeans);
            mVpAnswerDetail.setAdapter(mJiexiDetailAdapter);
            mVpAnswerDetail.addOnPageChangeListener(new LazyViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                    if (mMiAnswerDetailIndicator != null)
                        mMiAnswerDetailIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                    super.onPageScrollStateChanged(state);
                    if (mMiAnswerDetailIndicator != null)
                        mMiAnswerDetailIndicator.onPageScrollStateChanged(state);
                }

                @Override
                public void onPageSelected(int position) {
                    super.onPageSelected(position);
                    if (mAnswerPagerAdapter != null) {
                        mAnswerPagerAdapter.highlightQuestion(position);
                    }
                    if (mMiAnswerDetailIndicator != null) mMiAnswerDetailIndicator.onPageSelected(position);
                    // Switching question stops any audio started from the previous question.
                    operation(RELEASE);
                    mCurrentQuestionPos = position;
                }
            });
        } else {
            if (mPrevPage != mPage) {
                mJiexiDetailAdapter.setDatas(timuBeans);
                mJiexiDetailAdapter.reset();
                mJiexiDetailAdapter.notifyDataSetChanged();
            }
        }
        initJiexiDetailIndicator(mJiexiDetailAdapter.getCount());
        mPrevPage = mPage;
        // When the sheet opens on question 0, the first question's highlight comes from a post 400
        // ms later, covering the case where the pager is already at 0 and selects nothing.
        mVpAnswerDetail.setCurrentItem(mDefaultSelectIndex);
        Logger.d("initAnswerDetail,mDefaultSelectIndex=" + mDefaultSelectIndex);
        if (mDefaultSelectIndex == 0) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mAnswerPagerAdapter != null) mAnswerPagerAdapter.highlightQuestion(0);
                }
            }, 400);
        }
    }



    /**
     * Numbers questions from 1. For example, 4 questions give the titles 1 to 4, and tapping 3
     * moves the detail pager to index 2.
     */
    private void initJiexiDetailIndicator(final int timus) {
        if (mPrevPage == mPage) return;
        mMiAnswerDetailIndicator.setBackgroundColor(Color.WHITE);
        CommonNavigator navigator = new CommonNavigator(this);
        navigator.setTitleMargins(0, ScreenUtil.dp2px(8), 0, 0);
        navigator.setScrollPivotX(0.35f);
        navigator.setFollowTouch(true);
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return timus;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                CirclePagerTitleView titleView = new CirclePagerTitleView(context);
                titleView.setText(String.valueOf(index + 1));
                int padding = ((ScreenUtil.dp2px(32) - (titleView.getContentRight() - titleView.getContentLeft())) / 2);
                if (padding < 0) padding = 0;
                titleView.setPadding(padding, 0, padding, 0);
                titleView.setNormalColor(mIndicatorSelectedBgColor);
                titleView.setSelectedColor(Color.WHITE);
                titleView.setNormalBgRes(com.fenledex.jj.R.drawable.shape_circle_indicator_normal_2);
                titleView.setSelectedBgRes(com.fenledex.jj.R.drawable.shape_circle_indicator_selected_2);
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mVpAnswerDetail != null) {
                            mVpAnswerDetail.setCurrentItem(index);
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
        mMiAnswerDetailIndicator.setNavigator(navigator);
    }



    /**
     * Shows the text as a toast; JSToolsV2.toast routes here only in dev builds.
     */
    private void log(String log) {
        ToastUtil.toastCS(log, true);
    }


    /**
     * The flag blocks a second request until the first one ends. The question id comes from the
     * detail page on screen, and an empty id stops with a toast. A successful reply hands corpId
     * and url to WeixinUtils.contact.
     */
    private void contact() {
        if (mIsContacting) return;
        mIsContacting = true;
        showLoadingDialog();
        String timuid = null;
        if (mJiexiDetailAdapter != null) timuid = mJiexiDetailAdapter.getCurrentShowingTimuId();
        if (TextUtils.isEmpty(timuid)) {
            ToastUtil.toastCS("出现错误:[无法获取id]!", false);
            mIsContacting = false;
            dismissLoadingDialog();
            return;
        }
        HttpManagerNew.getInstance().getHttpService().fetchQywx(timuid).subscribeOn(Schedulers.io())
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
                            WeixinUtils.INSTANCE.contact(HomeworkRecord3Activity.this, qywx.corpId, qywx.url);
                        } else {
                            ToastUtil.toast("获取客服信息失败[NULL]");

                        }
                        dismissLoadingDialog();
                    }
                });
    }


    /**
     * helpful sends feedback at once with id 0; useless opens the feedback form. Any other tag is
     * ignored.
     */
    private void feedback(String feedbackTag) {
        if (TextUtils.equals(feedbackTag, "helpful")) {
            Logger.d("JSTools", "feedback helpful");
            postFeedback(0, "");
        } else if (TextUtils.equals(feedbackTag, "useless")) {
            Logger.d("JSTools", "feedback useless");
            fetchFeedbackItems();
        }
    }



    /**
     * Sends feedback for the question at mCurrentQuestionPos. Helpful feedback uses id 0 and no
     * text, and FeedbackItemListener passes a chosen item's id and text. Nothing is sent when the
     * questions are missing or the position is out of range.
     */
    final void postFeedback(int id, String desc) {
        List<Question> questions = mQuestions;
        int pos = mCurrentQuestionPos;
        if (ListUtils.isEmpty(questions)) return;
        if (pos < 0 || pos >= questions.size()) return;
        Question question = questions.get(pos);
        showLoadingDialog();
        HttpManagerNew.getInstance().getHttpService().postTimuFeedback(question.timuid, mBookId, "", mTypeId, id, desc, "").subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber<Object>() {
                    @Override
                    protected void error(Throwable e) {
                        dismissLoadingDialog();
                        ToastUtil.toastCS("提交失败:" + ExceptionUtil.getMessageFromExceptionSafely(e), false);
                    }

                    @Override
                    protected void success(Object feedbackTypes) {
                        dismissLoadingDialog();
                        ToastUtil.toastCS("反馈成功!", true);

                    }
                });
    }


    /**
     * Creates the sheet's loading dialog on first use, otherwise shows it again if hidden.
     */
    private void showLoadingDialog() {
        if (mLoadingDialog == null) mLoadingDialog = DialogFactory.loading2().message("请稍后...").show(this);
        else if (!mLoadingDialog.isShowing()) mLoadingDialog.show();
    }


    private void dismissLoadingDialog() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) mLoadingDialog.dismiss();
    }



    /**
     * Uses the cached options when present. Otherwise it fetches them, caches them and opens the
     * form; a failed fetch only shows a toast.
     */
    private void fetchFeedbackItems() {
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


    /**
     * Hides the page's feedback button through JavaScript and waits 300 ms so the WebView can
     * redraw without it. It then snapshots the page and shows the button again, whether or not the
     * snapshot worked.
     */
    private void preparingShowJiexiFeedbackDialog() {
        Logger.d("JSTools","preparingShowJiexiFeedbackDialog");
        final int currentItem = mVpAnswerDetail.getCurrentItem();
        // This local copy shadows the field, so the delayed task uses the list as it was at the
        // time of the call.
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


    /**
     * The result is stored first so that retryFeedback can resend it after a failure. The chain
     * turns the snapshot into bytes on an I/O thread, uploads them when non-empty, and posts the
     * feedback for mCurrentFeedbackTimuId with the returned picture URL; empty bytes yield an
     * empty entity instead of an upload. A null entity or result ends the chain with an error,
     * which the subscriber turns into a toast and a retry prompt. Success recycles the snapshot.
     */
    private void postFeedback(final Pair<Bitmap, JiexiFeedback> result) {
        mPendingPostFeedback = result;
        if (result == null || result.second == null) {
            ToastUtil.toastCS("反馈失败:其他错误!", false);
            return;
        }
        final JiexiFeedback feedback = result.second;

        showLoadingDialog();
        Observable.just(result.first)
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
                            String picUrl = stringEntity.getResult();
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


    /**
     * Cancel drops the pending snapshot; confirm sends mPendingPostFeedback again through the same
     * chain.
     */
    private void retryFeedback() {
        DialogFactory
                .notice()
                .message("提交反馈失败,是否重试")
                .leftButton("取消", new Runnable() {
                    @Override
                    public void run() {
                        releaseTempFeedback();
                    }
                })
                .rightButton("确定", new Runnable() {
                    @Override
                    public void run() {
                        postFeedback(mPendingPostFeedback);
                    }
                })
                .rightButtonColor(Color.parseColor("#FF6666"))
                .cancelable(false)
                .show(this);
    }


    /**
     * Recycles the pending snapshot unless it is already recycled, swallowing any throwable, and
     * clears the pending slot.
     */
    private void releaseTempFeedback() {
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


    /**
     * Reuses one dialog, refreshing its snapshot, id, height and items on each showing. The id is
     * also kept for the upload step, and a commit passes the snapshot and chosen item to
     * postFeedback(Pair).
     */
    private void showJiexiFeedbackDialog(String timuid, Bitmap snapBitmap) {
        Logger.d("JSTools","showJiexiFeedbackDialog");
        mCurrentFeedbackTimuId = timuid;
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



    /**
     * Drives the player through the states kept in CURRENT. RELEASE frees the player and nulls it;
     * ERROR builds a fresh player for mCurrentPlayUrl and prepares it; PAUSE, STOP and STARTED act
     * only from the states their checks allow; IDLE only records the state. Any other action, such
     * as the COMPLETED passed by onCompletion, does nothing.
     */
    private void operation(int action) {
        switch (action) {
            case RELEASE:
                if (null != mMediaPlayer) {
                    CURRENT = RELEASE;
                    mMediaPlayer.reset();
                    mMediaPlayer.release();
                    mMediaPlayer = null;
                }
                break;
            // The old player is reset and released before preInit replaces the field. A
            // data-source failure is only printed, so preparation is still attempted.
            case ERROR:
                if (null == mMediaPlayer)
                    break;
                mMediaPlayer.reset();
                operation(IDLE);
                mMediaPlayer.release();
                preInit();
                mMediaPlayer.setLooping(false);
                try {
                    CURRENT = INITIALZED;
                    mMediaPlayer.setDataSource(mCurrentPlayUrl);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                CURRENT = PREPARING;
                mMediaPlayer.prepareAsync();
                break;
            case PAUSE:
                // Pauses only while CURRENT is STARTED, or while it is COMPLETED on a looping player. A second
                // pause is ignored.
                if (CURRENT == PAUSE
                        || null == mMediaPlayer
                        || (CURRENT != STARTED && (!mMediaPlayer.isLooping() || CURRENT != COMPLETED)))
                    break;
                mMediaPlayer.pause();
                CURRENT = PAUSE;
                break;
            case STOP:
                // Stops only from PREPARED, STARTED, COMPLETED or PAUSE. A repeated stop is ignored.
                if (CURRENT == STOP
                        || null == mMediaPlayer
                        || (CURRENT != STARTED && CURRENT != PAUSE && CURRENT != PREPARED && CURRENT != COMPLETED)) {
                    break;
                }
                mMediaPlayer.stop();
                CURRENT = STOP;
                break;
            // From PAUSE playback resumes directly. From STOP the player must be prepared again, and
            // onPrepared() starts it.
            case STARTED:
                if (CURRENT == PAUSE) {
                    mMediaPlayer.start();
                    CURRENT = STARTED;
                } else if (CURRENT == STOP) {
                    CURRENT = PREPARING;
                    mMediaPlayer.prepareAsync();
                }
                break;
            case IDLE:
                CURRENT = IDLE;
                break;

            default:
                break;
        }
    }


    /**
     * Creates a new player in IDLE with this activity as its completion, error and prepared
     * listener.
     */
    private void preInit() {
        mMediaPlayer = new MediaPlayer();
        CURRENT = IDLE;
        mMediaPlayer.setOnCompletionListener(this);
        mMediaPlayer.setOnErrorListener(this);
        mMediaPlayer.setOnPreparedListener(this);
    }



    /**
     * Plays audio from a URL passed by the page's JavaScript. An empty URL only shows a toast.
     */
    public void play(String playUrl) {
        Logger.d("play:url=" + playUrl);
        if (TextUtils.isEmpty(playUrl)){
            ToastUtil.toast("音频文件地址不存在!");
            return;
        }

        // Only the same URL while CURRENT is STARTED is rejected. Any other call releases the old player
        // and starts a new one.
        if (CURRENT == STARTED && TextUtils.equals(mCurrentPlayUrl, playUrl)) {
            ToastUtil.toast("正在播放中,请勿重复播放!");
            return;
        }
        if (null != mMediaPlayer)
            operation(RELEASE);
        preInit();
        mMediaPlayer.setLooping(false);
        try {
            CURRENT = INITIALZED;
            mMediaPlayer.setDataSource(playUrl);
        } catch (IOException e) {
            e.printStackTrace();
            // A bad source releases the new player and leaves mCurrentPlayUrl as it was.
            operation(RELEASE);
            return;
        }
        // The URL is recorded only after the data source is set. Case ERROR of operation() replays
        // this value.
        mCurrentPlayUrl = playUrl;
        CURRENT = PREPARING;
        mMediaPlayer.prepareAsync();
    }


    /**
     * Starts the video purchase for the question on the detail page. A negative index or missing
     * questions do nothing.
     */
    private void payForJiexiVideo() {
        Logger.d("Activity payForJiexiVideo()");
        int currentItem = mVpAnswerDetail.getCurrentItem();
        if(currentItem < 0 ){
            return;
        }
        if (mQuestions != null && mQuestions.size() > currentItem){
            fetchPurchaseJiexiDetail2(mQuestions.get(currentItem).timuid);
        }
    }


    /**
     * Starts the analysis purchase for the question on the detail page; called from the JavaScript
     * pay hook and after the video player returns RESULT_OK.
     */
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
        CURRENT = PREPARED;
        mp.start();
        CURRENT = STARTED;
    }


    @Override
    public void onCompletion(MediaPlayer mp) {
        CURRENT = COMPLETED;
        operation(COMPLETED);
        mCurrentPlayUrl=null;
    }


    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        operation(RELEASE);
        mCurrentPlayUrl=null;
        return false;
    }


    /**
     * Fetches the analysis price once and caches it, so later taps go straight to the dialog.
     * While a fetch is running, repeat taps are dropped; a failure clears the flag so the next tap
     * tries again.
     */
    private void fetchPurchaseJiexiDetail(String timuid) {
        Logger.d("fetchPurchaseJiexiDetail ");
        if (mPurchaseJiexiDetail != null) {
            //已经下载detail,无需再次获取
            showPurchaseDialog();
            return;
        }

        //正在获取detail数据,避免重复获取
        if(mFetchingJiexiDetail)
            return;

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


    /**
     * Same flow for the video price, with its own cache and flag, passing true to
     * fetchPurchaseDetail.
     */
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


    /**
     * Marks the purchase as a single-question video and shows the reusable dialog with the video
     * price detail.
     */
    private void showPurchaseDialog2() {
        mPurchasingSingleJiexiVideo = true;
        Logger.d("showPurchaseDialog2");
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


    /**
     * Marks the purchase as the analysis and shows the reusable dialog with the analysis price
     * detail; positions 0, 1 and 2 map to the three purchaseBy methods.
     */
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


    /**
     * pid stays empty for an analysis purchase and is the question id for a video purchase.
     * Success does not finish the purchase here: it shows the waiting dialog, which later calls
     * purchaseAnalysisSuccess.
     */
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


    /**
     * A waiting dialog that cannot be cancelled, dismissed 4000 ms later, after which
     * purchaseAnalysisSuccess runs unless the activity has been destroyed.
     */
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


    /**
     * Same choice of detail and pid as purchaseByAlipay. Success is finished by onWxPaySuccess
     * when its event arrives.
     */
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


    /**
     * For a video purchase it saves the sheet state under the question id, drops the cached detail
     * so it is fetched again, and starts VideoNeedStatusUpdateService. For an analysis purchase it
     * sets mPaied, clears preview limits, reveals the analysis in every cached page, and
     * broadcasts HomeworkJiexiPurchasedEvent with the book and type.
     */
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


    /**
     * Completes the purchase directly in its success callback, with no waiting dialog.
     */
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


    /**
     * While the sheet is open, moving to another page reopens the sheet on that page's first
     * question. A page whose data has not loaded yet is skipped here; fetchJiexiDetail calls this
     * again once it loads.
     */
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


    /**
     * Saves what is needed to reopen the sheet at this question (page, book, type, image, a copy
     * of the questions, detail index), keyed by the purchased question id.
     */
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


    /**
     * Starts the analysis purchase for the current question.
     */
    private void purchaseJiexiVideo() {
        pay();
    }


    private void onJiexiVideoPurchased() {
        if (mJiexiDetailAdapter != null) {
            mJiexiDetailAdapter.onJiexiVideoPurchased();
        }
    }


    /**
     * Plays the video of the question on the detail page using its cached detail. Nothing happens
     * before that detail has loaded.
     */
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


    /**
     * The preview percent travels as duration; after an analysis purchase onJiexiVideoPurchased
     * has set it to 0.
     */
    private void playJiexiVideoReal(final JiexiDetailInfo jiexiDetailInfo) {
        Logger.d("video_need_state=" + jiexiDetailInfo.video_need_status);
        Logger.d("video_preview_percent=" + jiexiDetailInfo.video_preview_percent);
        Intent intent = new Intent(this, VideoPlayerActivity.class);
        intent.putExtra("key_url", jiexiDetailInfo.video_url);
        intent.putExtra("duration", jiexiDetailInfo.video_preview_percent);
        intent.putExtra("video_key", jiexiDetailInfo.video_key);
        startActivityForResult(intent, REQUEST_CODE_FOR_PLAY_VIDEO);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CODE_FOR_PLAY_VIDEO) {
                purchaseJiexiVideo();
            } else if (requestCode == REQUEST_CODE_FOR_TAKE_HOMEWORK && data != null) {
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


    private void takeHomeworkPhoto() {
        takeHomeworkPhotoReal();
    }


    private void saveHtml() {}


    /**
     * Views of one answer page, kept by position in AnswerPagerAdapter. clean() drops every
     * reference when the page is destroyed, and isEmpty() uses vError as the marker, so callbacks
     * arriving later find an empty holder and stop.
     */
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


    /**
     * Bridge registered as android in each answer-page WebView. Its methods are called on a
     * WebView background thread, so each posts its work to mHandler. fetchJiexiInfo runs the
     * callback stored for this instance, which sends the page data through setData.
     */
    private class JSTools {
        @JavascriptInterface
        public void fetchJiexiInfo() {
            Logger.d("HomeworkRecord3Activity.JSTools.fetchJiexiInfo");
            if (mHandler != null) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (Checker.assertActivityDestroyed(HomeworkRecord3Activity.this)) {
                            return;
                        }
                        Logger.d("HomeworkRecord3Activity.JSTools.fetchJiexiInfo inner");
                        if (mAnswerPagerAdapter != null) {
                            // The map is keyed by this bridge instance, so the page that owns it
                            // gets its own data even with several pages alive.
                            Runnable callback = mAnswerPagerAdapter.mWebViewFeedbacks.get(JSTools.this);
                            mAnswerPagerAdapter.mJsTools.indexOfValue(JSTools.this);
                            if (callback != null) {
                                Logger.d("HomeworkRecord3Activity.JSTools.fetchJiexiInfo callback NOT NULL,exec");
                                callback.run();
                            }
                        }
                    }
                });
            }
        }

        @JavascriptInterface
        public void webviewClicked() {
            if (mHandler != null) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        onWebViewClicked();
                    }
                });
            }
        }

        @JavascriptInterface
        public void log(final String text) {
            if (mHandler != null) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        showMessage(text);
                    }
                });
            }
        }

        @JavascriptInterface
        public void showToast(final String text) {
            if (mHandler != null) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        showToastOuter(text);
                    }
                });
            }
        }

        @JavascriptInterface
        public void popDetail(final String timuId) {
            Logger.d("popDetail:" + timuId);
            if (mHandler != null) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Taps on the same question id are throttled by its hash code.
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
     * Bridge registered as android in each question-detail WebView. Like JSTools it posts every
     * call to mHandler. fetchJiexiInfo tells the adapter that the template is ready, which starts
     * fetching the question's detail.
     */
    private class JSToolsV2 {
        @JavascriptInterface
        public void pay() {
            Logger.d("JSTool.pay()");
            if (FastClickChecker.check()) {
                return;
            }
            if (mHandler != null) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        HomeworkRecord3Activity.this.pay();
                    }
                });
            }
        }

        @JavascriptInterface
        public void log(final String log) {
            Logger.d("JSTools", "log:" + log);
            if (mHandler != null) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        HomeworkRecord3Activity.this.log(log);
                    }
                });
            }
        }

        @JavascriptInterface
        public void toast(final String msg) {
            // In release builds toast requests from the page are dropped.
            if (!AppInfoProvider.getInstance().devVersion()) {
                return;
            }
            if (mHandler != null) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        HomeworkRecord3Activity.this.log(msg);
                    }
                });
            }
        }

        @JavascriptInterface
        public void feedback(final String tag) {
            Logger.d("JSTools", "feedback[background thread]");
            if (mHandler != null) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        Logger.d("JSTools", "feedback[ui thread]");
                        HomeworkRecord3Activity.this.feedback(tag);
                    }
                });
            }
        }

        @JavascriptInterface
        public void contact() {
            Logger.d("JSTools", "contact[background thread]");
            if (mHandler != null) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        Logger.d("JSTools", "contact[ui thread]");
                        HomeworkRecord3Activity.this.contact();
                    }
                });
            }
        }

        @JavascriptInterface
        public void play(final String url) {
            if (FastClickChecker.check()) {
                return;
            }
            if (mHandler != null) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        HomeworkRecord3Activity.this.play(url);
                    }
                });
            }
        }

        @JavascriptInterface
        public void playVideo() {
            if (mHandler != null) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        HomeworkRecord3Activity.this.playJiexiVideo();
                    }
                });
            }
        }

        @JavascriptInterface
        public void useHelp() {
            Logger.d("JSTool.useHelp()");
            if (FastClickChecker.check()) {
                return;
            }
            if (mHandler != null) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        HomeworkRecord3Activity.this.payForJiexiVideo();
                    }
                });
            }
        }

        @JavascriptInterface
        public void fetchJiexiInfo() {
            if (mHandler != null) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (Checker.assertActivityDestroyed(HomeworkRecord3Activity.this)) {
                            return;
                        }
                        if (mJiexiDetailAdapter != null) {
                            // The callback stored by initWebView is the one instantiateItem
                            // passed; its onSuccess starts fetchJiexiDetailInfo for that position.
                            OnRequestListener<Object> callback = mJiexiDetailAdapter.mWebViewFeedbacks.get(JSToolsV2.this);
                            if (callback != null) {
                                callback.onSuccess(null);
                            }
                        }
                    }
                });
            }
        }
    }


    /**
     * Pages through the questions in the sheet. Each page loads a template from config; the
     * template calls fetchJiexiInfo when ready, and the adapter then fetches that question's
     * detail, caches it by position and pushes it in with setQuestion. WebViews, error views,
     * bridges and details are cached by position and removed in destroyItem.
     */
    private class JiexiDetailPagerAdapter extends PagerAdapter {

        private int mMarginBottom = 0;

        private List<Question> mDatas;
        private int mPage;
        private Map<String, String> mRequestHeaders;

        private SparseArray<WebView> mWebViewCaches = new SparseArray<>();

        private SparseArray<View> mErrorViewCaches = new SparseArray<>();

        private Map<JSToolsV2, OnRequestListener<Object>> mWebViewFeedbacks = new HashMap<>();

        private SparseArray<JSToolsV2> mWebViewJSTools = new SparseArray<>();

        private SparseArray<JiexiDetailInfo> mJiexiDetaionInfoCaches = new SparseArray<>();

        ValueCallback<String> jsValCallback = new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String s) {
            }
        };

        /**
         * Cached details are keyed by position, so they are cleared when the question list
         * changes.
         */
        private void reset() {
            mJiexiDetaionInfoCaches.clear();
        }

        /**
         * Reads the id from the detail pager's current item, or null when that item is out of
         * range.
         */
        public String getCurrentShowingTimuId() {
            int currentPosition = mVpAnswerDetail.getCurrentItem();
            if (currentPosition >= 0 && mDatas != null && currentPosition < mDatas.size()) {
                return mDatas.get(currentPosition).timuid;
            }
            return null;
        }

        public JiexiDetailInfo getJiexiDetailInfo(int position) {
            return mJiexiDetaionInfoCaches.get(position);
        }

        public void showFeedbackBtn(int position) {
            final WebView mWeb = mWebViewCaches.get(position);
            if (mWeb == null) {
                return;
            }
            mWeb.evaluateJavascript("javascript:showFeedbackBtn()", jsValCallback);
        }

        /**
         * Returns null when no WebView is cached at that position.
         */
        public Bitmap snapWebView(int position) {
            final WebView mWeb = mWebViewCaches.get(position);
            return mWeb != null ? JiexiFeedbackHelper.getInstance().snapWebView(mWeb) : null;
        }

        /**
         * Calls showAnalysis in every cached WebView after an analysis purchase.
         */
        public void hideNeedPayLayout() {
            for (int i = 0; i < mWebViewCaches.size(); i++) {
                final WebView mWeb = mWebViewCaches.valueAt(i);
                mWeb.evaluateJavascript("javascript:showAnalysis()", jsValCallback);
            }
        }

        public void onJiexiPaied() {
        }

        /**
         * Drops the cached detail of the current question and rebuilds the pages, which
         * getItemPosition's POSITION_NONE forces, so its detail is fetched again.
         */
        public void onRequestJiexiVideo() {
            int position = mVpAnswerDetail.getCurrentItem();
            if (position < 0 || mDatas == null || position >= mDatas.size()) {
                return;
            }
            mJiexiDetaionInfoCaches.remove(position);
            mJiexiDetailAdapter.notifyDataSetChanged();
        }

        /**
         * Sets the preview percent to 0 on every cached detail; playJiexiVideoReal passes that
         * value as duration.
         */
        public void onJiexiVideoPurchased() {
            for (int i = 0; i < mJiexiDetaionInfoCaches.size(); i++) {
                JiexiDetailInfo detail = mJiexiDetaionInfoCaches.valueAt(i);
                if (detail != null) {
                    detail.video_preview_percent = 0;
                }
            }
        }

        public void hideFeedbackBtn(int position) {
            WebView mWeb = mWebViewCaches.get(position);
            if (mWeb == null) {
                return;
            }
            mWeb.evaluateJavascript("javascript:hideFeedbackBtn()", jsValCallback);
        }

        public WebView getWebView(int position) {
            return mWebViewCaches.get(position);
        }

        public void setDatas(List<Question> data) {
            mDatas = data;
        }

        @Override
        public int getCount() {
            return ListUtils.isEmpty(mDatas) ? 0 : mDatas.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        /**
         * A cached detail answers synchronously. Otherwise the detail is fetched by question id
         * and cached under the index captured at the call, even if the pager has moved since.
         */
        private void fetchJiexiDetailInfo(int position, final OnRequestListener<JiexiDetailInfo> listener) {
            Logger.d("fetchJiexiDetailInfo");
            final Question qs = mDatas.get(position);
            final int index = position;
            JiexiDetailInfo detailInfo = mJiexiDetaionInfoCaches.get(position);
            if (detailInfo != null) {
                listener.onSuccess(detailInfo);
                return;
            }
            Logger.d("fetchJiexiDetailInfo:index=" + position);
            HomeworkRecordHelper.getInstance().fetchAnswer(qs.timuid, new OnRequestListener<JiexiDetailInfo>() {
                @Override
                public void onSuccess(JiexiDetailInfo result) {
                    Logger.d("fetchJiexiDetailInfo success");
                    mJiexiDetaionInfoCaches.put(index, result);
                    listener.onSuccess(result);
                }

                @Override
                public void onFailure(String errMsg) {
                    Logger.d("fetchJiexiDetailInfo error");
                    listener.onFailure(errMsg);
                }
            });
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            final View rootView = LayoutInflater.from(container.getContext()).inflate(R.layout.item_vp_remedial_homework_detail, container, false);
            Logger.d("instantiateItem:" + position);
            final int pos = position;

            final View vLoading = rootView.findViewById(R.id.item_vp_remedial_homework_detail_rl_loading);
            final View vError = rootView.findViewById(R.id.item_vp_remedial_homework_detail_fl_error);
            final View tvReload = rootView.findViewById(R.id.item_vp_remedial_homework_detail_tv_reload);

            // The error view is cached by position and removed again in destroyItem.
            mErrorViewCaches.put(position, vError);

            final WebView mWebView = rootView.findViewById(R.id.progressWebView);
            // The WebView is cached before initWebView runs, so that method can find its position
            // by value.
            mWebViewCaches.put(position, mWebView);
            //处理按钮点击，重新加载
            tvReload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Retry runs the whole sequence again: reload the template, wait for
                    // fetchJiexiInfo, then fetch the detail.
                    if (!NetUtil.isNetworkConnected()) {
                        ToastUtil.toastCS("请求失败，请检查网络连接!", false);
                        return;
                    }

                    vLoading.setVisibility(View.VISIBLE);
                    vError.setVisibility(View.GONE);
                    initWebView(pos, mWebView, new OnRequestListener<Object>() {
                        @Override
                        public void onSuccess(Object result) {
                            fetchJiexiDetailInfo(pos, new OnRequestListener<JiexiDetailInfo>() {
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
                    fetchJiexiDetailInfo(pos, new OnRequestListener<JiexiDetailInfo>() {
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
         * Sends the detail as JSON to setQuestion, after removing every ###_### marker. It then
         * shows the contact button when config show_qywx is above 0, runs parse2, and finally
         * shows either the analysis or the paywall. The analysis shows when mPaied is set or
         * has_buy is above 0.
         */
        private void initJiexiDetail(View rootView, JiexiDetailInfo result, WebView mWeb) {
            Logger.d("initJiexiDetail:result=" + HttpManagerNew.getInstance().getGson().toJson(result));
            if (null == result || null == mWeb) {
                return;
            }
            String questionJson = result != null ? GsonUtils.toJson(result) : "{}";
            questionJson = questionJson.replaceAll("###_###", "");
            Logger.d("json=" + questionJson);
            mWeb.evaluateJavascript("javascript:setQuestion(" + questionJson + ")", jsValCallback);
            //已付费或已购买时允许查看解析
            int viewStatus = mPaied || result.has_buy > 0 ? 1 : 0;
            boolean showJiexi = viewStatus != 0;
            Config config = ConfigProvider.getInstance().getConfigInternal();
            if (config != null && config.show_qywx > 0) {
                mWeb.evaluateJavascript("javascript:showContactBtn()", jsValCallback);
            }
            mWeb.evaluateJavascript("javascript:parse2()", jsValCallback);
            if (showJiexi) {
                mWeb.evaluateJavascript("javascript:showAnalysis()", jsValCallback);
            } else {
                mWeb.evaluateJavascript("javascript:needVip()", jsValCallback);
            }
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
            mErrorViewCaches.remove(position);
            WebView webView = mWebViewCaches.get(position);
            if (webView != null) {
                webView.destroy();
            }
            mWebViewCaches.remove(position);
            JSToolsV2 jsTools = mWebViewJSTools.get(position);
            mWebViewJSTools.remove(position);
            if (jsTools != null) {
                mWebViewFeedbacks.remove(jsTools);
            }
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        /**
         * Builds the version header once per adapter, configures the WebView, registers a fresh
         * JSToolsV2 bridge with the load callback, and loads the timu_detail template URL from
         * config. Main-frame 404 or 500 responses and main-frame load errors blank the page and
         * report failure; the deprecated error callback does so for any error. With no config, no
         * template map or an empty URL, nothing loads and neither callback runs.
         */
        private void initWebView(int position, WebView mWebView, final OnRequestListener<Object> callback) {
            Logger.d("initWebView");
            final WebView wv = mWebView;
            if (mRequestHeaders == null) {
                mRequestHeaders = new HashMap<>();
                int versionCode = AppInfoProvider.getInstance().versionCode();
                mRequestHeaders.put("VERA", Integer.toString(versionCode));
            }
            wv.getSettings().setJavaScriptEnabled(true);

            //适应屏幕，内容将自动缩放
            wv.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            //允许JS自动打开窗口
            wv.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
            //设置将图片调整到适合webview的大小
            wv.getSettings().setUseWideViewPort(true);
            // 缩放至屏幕的大小
            wv.getSettings().setLoadWithOverviewMode(true);
            //禁止file协议下的JS访问其他file内容
            wv.getSettings().setAllowFileAccessFromFileURLs(false);
            //禁止file协议下的JS访问任意来源的内容
            wv.getSettings().setAllowUniversalAccessFromFileURLs(false);
            //设置是否允许webview对file的访问
            wv.getSettings().setAllowFileAccess(true);
            wv.getSettings().setPluginState(WebSettings.PluginState.ON);
            wv.getSettings().setSupportZoom(true);  // 支持缩放
            wv.getSettings().setBuiltInZoomControls(true);
            wv.getSettings().setDisplayZoomControls(false);
            //设置最小字体
            wv.getSettings().setMinimumFontSize(1);
            wv.getSettings().setMinimumLogicalFontSize(1);
            //设置字体默认缩放 默认百分比 默认100
            wv.getSettings().setTextZoom(100);
            wv.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
            if (AppInfoProvider.getInstance().devVersion()) {
                wv.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
            } else {
                wv.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
            }

            final long start = System.currentTimeMillis();

            final JSToolsV2 jsTool = new JSToolsV2();
            // The bridge is tied to this WebView's position so destroyItem can drop its callback.
            int index = mWebViewCaches.indexOfValue(wv);
            if (index >= 0) {
                int key = mWebViewCaches.keyAt(index);
                mWebViewJSTools.put(key, jsTool);
            }
            mWebViewFeedbacks.put(jsTool, callback);
            wv.addJavascriptInterface(jsTool, "android");
            wv.setWebViewClient(new WebViewClient() {
                // Keeps every navigation inside this WebView.
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    view.loadUrl(url);
                    Logger.d("shouldOverrideUrlLoading:url=" + url);
                    return true;
                }

                @Override
                public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                    return super.shouldInterceptRequest(view, request);
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    Logger.d("onPageFinished:" + url);
                    Logger.d("load web cost:" + (System.currentTimeMillis() - start) + "ms");

                }

                @Override
                public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                    super.onReceivedHttpError(view, request, errorResponse);
                    int errorCode = errorResponse.getStatusCode();
                    if ((404 == errorCode || 500 == errorCode) && request.isForMainFrame()) {
                        if (callback != null) {
                            view.loadUrl("about:blank");
                            callback.onFailure("网页加载失败!");
                        }
                    }
                }

                @Override
                public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                    super.onReceivedError(view, errorCode, description, failingUrl);
                    if (callback != null) {
                        view.loadUrl("about:blank");
                        callback.onFailure("网页加载失败:" + description);
                    }
                }

                @Override
                public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                    super.onReceivedError(view, request, error);
                    if (callback != null && request.isForMainFrame()) {
                        view.loadUrl("about:blank");
                        callback.onFailure("网页加载失败!");
                    }
                }
            });
            Config config = ConfigProvider.getInstance().getConfigInternal();
            if (config != null && config.tpl != null) {
                String url = config.tpl.get("timu_detail");
                Logger.d("服务端返回的URL:" + url);
                if (config != null && config.tpl != null) {
                    url = config.tpl.get("timu_detail");
                    Logger.d("服务端返回的URL:" + url);
                }
                if (TextUtils.isEmpty(url)) {
                    return;
                }
                wv.setVisibility(View.VISIBLE);
                wv.loadUrl(url, mRequestHeaders);
            }
        }
    }


    /**
     * Pages through mRealJiexiPages. mJiexiImgs caches fetched page data by page number, while
     * mViewHolders and mJsTools are keyed by pager position. A page either renders HTML content in
     * a WebView fed through the JSTools bridge, or shows the answer image in a PhotoView with
     * tappable question areas.
     */
    private class AnswerPagerAdapter extends PagerAdapter {
        private static final int MAX_RETRY_COUNT = 2;
        private ValueCallback<String> jsValCallback = new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String o) {

            }
        };
        private SparseArray<JiexiImg> mJiexiImgs = new SparseArray<>();
        private Map<String, String> mRequestHeaders;
        private SparseArray<ViewHolder> mViewHolders = new SparseArray<>();

        public ViewHolder viewHolder(int position) {
            return mViewHolders.get(position);
        }

        /**
         * Returns the data of the page on screen, looked up by its page number.
         */
        public JiexiImg getCurrentJiexiImg() {
            int currentItem = mVpAnswer.getCurrentItem();
            JiexiPage jiexiPage = indexPage(currentItem);
            return getJiexiImg(jiexiPage.page);
        }

        public JiexiPage getCurrentJiexiPage() {
            int currentItem = mVpAnswer.getCurrentItem();
            return indexPage(currentItem);
        }

        public JiexiPage getJiexiPage(int position) {
            return indexPage(position);
        }

        public JiexiImg getJiexiImg(int page) {
            return mJiexiImgs.get(page);
        }

        /**
         * Returns null when the position has no page entry or its data is not cached yet.
         */
        public JiexiImg getTargetPositionJiexiImg(int position) {
            JiexiPage jiexiPage = indexPage(position);
            if (jiexiPage != null) {
                return getJiexiImg(jiexiPage.page);
            } else {
                return null;
            }
        }

        @Override
        public int getCount() {
            return jiexiPageSize();
        }

        private SparseArray<JSTools> mJsTools = new SparseArray<>();
        private Map<JSTools, Runnable> mWebViewFeedbacks = new HashMap<>();

        /**
         * Chooses the WebView or the native view from the page's content, then refreshes the
         * camera button because show_check is now known.
         */
        private void initJiexi(final int position, final JiexiImg jiexiImg) {


            // For HTML pages, the saved homework photo, when one is stored, replaces img as a
            // Base64 string, unless img is already a data URI and no retake is pending.
            // isRetakePhoto is cleared whenever this reload runs.
            if (jiexiImg.containsHtmlContent()) {
                // 初始化html解析数据
                if (!jiexiImg.img.startsWith("data:image")
                        || isRetakePhoto) {
                    JiexiPage jiexiPage = getJiexiPage(position);
                    if (jiexiPage != null) {
                        File file = HomeworkRecord3TakePhotoHelper.INSTANCE.loadPhoto(mBookId, mTypeId, jiexiPage.page);
                        if (file != null) {
                            jiexiImg.img = HomeworkRecord3TakePhotoHelper.INSTANCE.photoFile2Base64(file);
                        }
                    }
                    isRetakePhoto = false;

                }

                initJiexiWithWebView(position, jiexiImg);
            } else {
                // 初始化原生界面解析数据
                initJiexiWithNativeView(position, jiexiImg);
            }

            //初始化之后，状态已经确定下来了。
            checkForShowOrHideRetakeHomeworkPhotoBtn();

        }

        /**
         * Loads the homework_analysis template, either from config with the version header or from
         * the bundled asset without it. When the page calls fetchJiexiInfo, the stored Runnable
         * sends the page data as JSON to setData and hides the loading view.
         */
        private void initJiexiWithWebView(final int position, final JiexiImg jiexiImg) {
            final ViewHolder viewHolder = viewHolder(position);
            if (viewHolder == null || viewHolder.webview == null) {
                return;
            }

            viewHolder.vLoading.setVisibility(View.GONE);
            viewHolder.vError.setVisibility(View.GONE);
            viewHolder.webview.setVisibility(View.VISIBLE);
            viewHolder.vNativeRoot.setVisibility(View.GONE);

            final WebView mWebView = viewHolder.webview;
            if (mRequestHeaders == null) {
                mRequestHeaders = new HashMap<>();
                int versionCode = AppInfoProvider.getInstance().versionCode();
                mRequestHeaders.put("VERA", Integer.toString(versionCode));
            }

            mWebView.getSettings().setJavaScriptEnabled(true);
            mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
            //以下设置 解决页面放大和缩小的功能
            mWebView.getSettings().setUseWideViewPort(true);
            mWebView.getSettings().setLoadWithOverviewMode(true);// 缩放至屏幕的大小
            mWebView.getSettings().setAllowFileAccessFromFileURLs(false);
            mWebView.getSettings().setAllowUniversalAccessFromFileURLs(false);
            mWebView.getSettings().setAllowFileAccess(true);//设置可以访问文件
            mWebView.getSettings().setPluginState(WebSettings.PluginState.ON);
            mWebView.getSettings().setSupportZoom(true);// 支持缩放
            mWebView.getSettings().setBuiltInZoomControls(true);
            mWebView.getSettings().setDisplayZoomControls(false);
            mWebView.getSettings().setMinimumFontSize(1);
            mWebView.getSettings().setMinimumLogicalFontSize(1);
            mWebView.getSettings().setTextZoom(100);
            if (AppInfoProvider.getInstance().devVersion()) {
                mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
            } else {
                mWebView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
            }
            mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);

            getApplicationContext().getCacheDir().getPath();

            final long start = System.currentTimeMillis();

            JSTools jsTools = new JSTools();
            mWebView.addJavascriptInterface(jsTools, "android");
            // Kept by position so destroyItem can drop this bridge's callback.
            mJsTools.put(position, jsTools);

            Runnable webViewFeedback = new Runnable() {
                @Override
                public void run() {
                    String jiexiImgJson;
                    if (jiexiImg != null) {
                        jiexiImgJson = GsonUtils.toJson(jiexiImg);
                        Logger.d("jiexiImg.img=" + jiexiImg.img);
                    } else {
                        jiexiImgJson = "{}";
                    }
                    mWebView.evaluateJavascript("javascript:setData(" + jiexiImgJson + ",0)", jsValCallback);
                    if (viewHolder != null && viewHolder.vLoading != null) {
                        viewHolder.vLoading.setVisibility(View.GONE);
                    }
                }
            };
            mWebViewFeedbacks.put(jsTools, webViewFeedback);

            if (homeworkPhotoExist2(position)) {
                viewHolder.vLoading.setVisibility(View.VISIBLE);
            } else {
                viewHolder.vLoading.setVisibility(View.GONE);
            }

            mWebView.setWebViewClient(new WebViewClient() {

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    view.loadUrl(url);
                    Logger.d("shouldOverrideUrlLoading:url=" + url);
                    return true;
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    Logger.d("HomeworkRecord3Activity.onPageFinished url=" + url);
                    long cost = System.currentTimeMillis() - start;
                    Logger.d("load web cost:" + cost + "ms");
                    if (viewHolder != null && viewHolder.vLoading != null) {
                        viewHolder.vLoading.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                    super.onReceivedHttpError(view, request, errorResponse);
                    int statusCode = errorResponse.getStatusCode();
                    if (AppInfoProvider.getInstance().devVersion()) {
                        Logger.d("HomeworkRecord3Activity.onReceivedHttpError:statusCode=" + statusCode +
                                ",errorResponse=" + errorResponse.getReasonPhrase() +
                                ",url=" + request.getUrl().toString());
                    }
                }

                @Override
                public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                    super.onReceivedError(view, errorCode, description, failingUrl);
                    if (AppInfoProvider.getInstance().devVersion()) {
                        Logger.d("HomeworkRecord3Activity.onReceivedError[Deprecated]:errorCode=" + errorCode +
                                ",description=" + description +
                                ",failingUrl=" + failingUrl);
                    }
                }

                @Override
                public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                    super.onReceivedError(view, request, error);
                    if (AppInfoProvider.getInstance().devVersion()) {
                        Logger.d("HomeworkRecord3Activity.onReceivedError:errorCode=" + error.getErrorCode() +
                                ",description=" + error.getDescription().toString() +
                                ",failingUrl=" + request.getUrl().toString());
                    }
                }

                @Override
                public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                    super.onReceivedSslError(view, handler, error);
                    if (AppInfoProvider.getInstance().devVersion()) {
                        Logger.d("HomeworkRecord3Activity.onReceivedSslError:" + error.toString());
                    }
                }

            });

            //读取服务端配置的URL
            String url = "";
            boolean isConfigValid = false;
            Config config = ConfigProvider.getInstance().getConfigInternal();
            if (config != null && config.tpl != null) {
                url = config.tpl.get("homework_analysis");
                Logger.d("服务端返回的URL:" + url);
            }
            //如果URL有效，就要给WebView前置param 读取网络; 如果url无效，就要读取本地文件
            if (!TextUtils.isEmpty(url)) {
                isConfigValid = true;
            } else {
                url = "file:///android_asset/answer/homework_analysis.html";
                Logger.d("服务端返回的URL为空，使用本地URL:" + url);
            }
            if (isConfigValid) {
                mWebView.loadUrl(url, mRequestHeaders);
            } else {
                mWebView.loadUrl(url);
            }

        }

        private boolean mCurrentIsHighlightQuestion = false;
        private int mMarginTop = 0;

        /**
         * Shows the answer image with one tappable rectangle per question. Zooming or panning
         * moves the rectangles with the image, a tap on the image is forwarded to the overlay, and
         * a hit opens that question in the sheet.
         */
        private void initJiexiWithNativeView(final int position, final JiexiImg jiexiImg) {
            final ViewHolder viewHolder = viewHolder(position);
            if (viewHolder == null || viewHolder.isEmpty()) {
                return;
            }

            viewHolder.webview.setVisibility(View.GONE);
            viewHolder.vNativeRoot.setVisibility(View.VISIBLE);
            viewHolder.vLoading.setVisibility(View.GONE);
            viewHolder.vError.setVisibility(View.GONE);

            final PhotoView pvNativeAnswer = viewHolder.pvNativeAnswer;
            final WebViewCompatibleDetectionView dvNativeAnswer = viewHolder.dvNativeAnswer;
            final TextView tvNativeNoticeAnswer = viewHolder.tvNativeNoticeAnswer;
            // Each question's rectangle spans x to x + w and y to y + h in image coordinates.
            dvNativeAnswer.setQuestionDatas(jiexiImg.timu, new WebViewCompatibleDetectionView.RectFConverter<Question>() {
                @Override
                public RectF convert(Question question) {
                    return new RectF(question.x, question.getY(), question.x + question.w, question.getY() + question.getH());
                }
            });
            // 图片缩放或移动时，同步题目区域的位置
            pvNativeAnswer.setOnMatrixChangeListener(new OnMatrixChangedListener() {
                @Override
                public void onMatrixChanged(RectF rectF) {
                    if (rectF != null) {
                        float scale = pvNativeAnswer.getScale();
                        dvNativeAnswer.setLocation(rectF, scale);
                    }

                }
            });
            pvNativeAnswer.setScaleType(ImageView.ScaleType.FIT_CENTER);
            pvNativeAnswer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dvNativeAnswer.onClick();
                }
            });

            dvNativeAnswer.setOnItemClickListener(new OnItemClickListener<Object>() {
                @Override
                public void onItemClick(Object response, int pos) {
                    if (response instanceof Question) {
                        Question question = (Question) response;
                        HomeworkRecord3Activity.this.onJiexiClicked(question, pos);
                    }
                }
            });

            loadNativeImage(jiexiImg, position, false);

            // The notice and its animation show only when the page has questions; otherwise the
            // image is cleared.
            if (ListUtils.isNotEmpty(jiexiImg.timu)) {
                viewHolder.vNativeNoticeRoot.setVisibility(View.VISIBLE);
                Glide.with(viewHolder.vNativeRoot.getContext()).load(com.fenledex.jj.R.drawable.img_homework_record3_native_video).into(viewHolder.ivNativeGif);
            } else {
                viewHolder.vNativeNoticeRoot.setVisibility(View.GONE);
                viewHolder.ivNativeGif.setImageDrawable(null);
            }
        }

//<editor-fold desc="原生View">

        /**
         * @param retry 是否重试，true，表示重试；false，表示首次加载
         */
        public void loadNativeImage(final JiexiImg jiexiImg, final int position, final boolean retry) {
            // Loads the answer image into the PhotoView, showing the loading views until Glide
            // reports.
            Logger.d("loadNativeImage,retry=" + retry);
            initToolbarActionBtnVisible();
            final ViewHolder viewHolder = viewHolder(position);
            if (viewHolder == null || viewHolder.isEmpty()) {
                return;
            }

            if (Checker.assertActivityDestroyed(HomeworkRecord3Activity.this)) {
                return;
            }
            viewHolder.vLoading.setVisibility(View.VISIBLE);
            viewHolder.vError.setVisibility(View.GONE);

            final PhotoView photoView = viewHolder.pvNativeAnswer;
            final WebViewCompatibleDetectionView questionView = viewHolder.dvNativeAnswer;
            final View loading = viewHolder.vLoading;
            final View error = viewHolder.vError;

            final String imageUrl;
            // The retry uses the URL rewritten by AnswerDomainManager; the first attempt uses
            // img_answer as given.
            if (retry) {
                imageUrl = AnswerDomainManager.getInstance().replace(jiexiImg.img_answer);
                Logger.d("HomeworkRecord3Activity", "测试图片重试功能,重新加载[解析答案]图片URL:" + imageUrl);
            } else {
                imageUrl = jiexiImg.img_answer;
            }
            Logger.d("DEBUG-HomeworkRecord", "AnswerPagerAdapter.instantiateItem load img，当前正在加载第" + position + "页的解析图片");

            if (!retry) {
                // Before the real image arrives, a placeholder with the same proportions lets the
                // question overlay take its place. For example, an 800 by 1200 image gives ratio
                // 1.5 and a 100 by 150 placeholder. A ratio outside 0.33 to 3, such as 600 by
                // 2000, gets no placeholder.
                if (jiexiImg.width > 0 && jiexiImg.height > 0) {
                    //在本地创建一个指定比例的占位图片，先定位题目区域
                    float ratio = jiexiImg.height * 1f / jiexiImg.width;
                    boolean isHeightWidthRatioValid = ratio > 0.33f && ratio < 3f;
                    if (isHeightWidthRatioValid) {
                        Logger.d("在本地创建一个指定比例并适配屏幕宽高的图片，并加载");
                        int width = 100;
                        int height = (int) (width * ratio);
                        try {
                            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ALPHA_8);
                            photoView.setImageDrawable(new BitmapDrawable(bitmap));
                            loading.setVisibility(View.GONE);
                            error.setVisibility(View.GONE);

                            RectF rect = photoView.getDisplayRect();
                            if (rect != null) {
                                float scale = photoView.getScale();
                                Logger.d("scale=" + scale);
                                questionView.initScale(scale);
                                questionView.setLocation(rect, scale);
                            }
                        } catch (Throwable throwable) {
                            //占位图创建失败时忽略
                        }
                    }
                }
            }

            final View answerLoading = viewHolder.pbNativeAnswerLoading;
            answerLoading.setVisibility(View.VISIBLE);

            final String imageUrlFinal = imageUrl;
            // The memory cache is skipped. The listener sets the drawable itself and returns true,
            // so the empty target never receives it.
            Glide.with(viewHolder.vLoading.getContext())
                    .load(imageUrlFinal)
                    .skipMemoryCache(true)
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            // The first failure retries once with the rewritten URL. The second
                            // hands the URL to JiexiImageChecker, which either returns a file to
                            // show or leads to the error layout and a remote log.
                            if (!retry) {

                                loadNativeImage(jiexiImg, position, true);
                            } else {
                                final String url = imageUrlFinal;
                                Logger.d("loadNativeImage,check");

                                JiexiImageChecker.check(url, new OnRequestListener<File>() {
                                    @Override
                                    public void onSuccess(final File result) {
                                        Logger.d("onSuccess:result=" + (result != null ? result.getName() : "NULL"));
                                        Logger.d("JiexiImageChecker.onSuccess");
                                        AndroidUtils.INSTANCE.runOnUiThread(new Function0<Unit>() {
                                            @Override
                                            public Unit invoke() {
                                                Logger.d("JiexiImageChecker.onSuccess:runOnUiThread");
                                                //检查当前页面是否存在
                                                if (Checker.assertActivityDestroyed(HomeworkRecord3Activity.this)) {
                                                    return Unit.INSTANCE;
                                                }
                                                AnswerPagerAdapter.this.loadNativeImage(result, position);

                                                return Unit.INSTANCE;
                                            }
                                        });
                                    }

                                    @Override
                                    public void onFailure(final String errorMsg) {
                                        Logger.d("JiexiImageChecker.onFailure");
                                        AndroidUtils.INSTANCE.runOnUiThread(new Function0<Unit>() {
                                            @Override
                                            public Unit invoke() {
                                                Logger.d("JiexiImageChecker.onFailure:runOnUiThread");
                                                if (Checker.assertActivityDestroyed(HomeworkRecord3Activity.this)) {
                                                    return Unit.INSTANCE;
                                                }
                                                final ViewHolder holder = viewHolder(position);
                                                if (holder != null && !holder.isEmpty()) {
                                                    answerLoading.setVisibility(View.GONE);
                                                    loading.setVisibility(View.GONE);
                                                    error.setVisibility(View.VISIBLE);
                                                }


                                                StringBuilder reportBuilder = new StringBuilder();
                                                reportBuilder.append("解析答案图片加载失败(网络请求框架)");
                                                reportBuilder.append(":url=");
                                                reportBuilder.append(imageUrlFinal);
                                                reportBuilder.append(",bookid=");
                                                reportBuilder.append(mBookId);
                                                reportBuilder.append(",typeid=");
                                                reportBuilder.append(mTypeId);
                                                reportBuilder.append(",position=");
                                                reportBuilder.append(position);

                                                JiexiPage jiexiPage = indexPage(position);
                                                if (jiexiPage != null) {
                                                    reportBuilder.append(",page=");
                                                    reportBuilder.append(jiexiPage.page);
                                                }
                                                reportBuilder.append(",error=");
                                                reportBuilder.append(errorMsg);

                                                RemoteLog.INSTANCE.postLog(reportBuilder.toString(), true);

                                                return Unit.INSTANCE;
                                            }
                                        });

                                    }
                                });
                            }
                            return true;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            Logger.d("dataSource=" + dataSource.toString());
                            photoView.setImageDrawable(resource);

                            answerLoading.setVisibility(View.GONE);
                            loading.setVisibility(View.GONE);
                            error.setVisibility(View.GONE);

                            RectF rect = photoView.getDisplayRect();
                            if (rect != null) {
                                float scale = photoView.getScale();
                                Logger.d("scale=" + scale);
                                questionView.initScale(scale);
                                questionView.setLocation(rect, scale);

                            }
                            return true;
                        }
                    })
                    .into(new SimpleTargetAdapter());

        }

//</editor-fold desc="原生View">


        public AnswerPagerAdapter() {
            mCurrentIsHighlightQuestion = false;
            mJiexiImgs = new SparseArray<>();
            mViewHolders = new SparseArray<>();
            mWebViewFeedbacks = new HashMap<>();
            mJsTools = new SparseArray<>();
        }



        /**
         * Shows an image file that JiexiImageChecker returned, with the same loading, error and
         * overlay handling as the URL version; a failure shows the error layout and posts a remote
         * log.
         */
        public void loadNativeImage(final File image, final int position) {
            Logger.d("loadNativeImage,file=" + (image == null ? "null" : image.getAbsolutePath()) );
            initToolbarActionBtnVisible();
            final ViewHolder holder = viewHolder(position);
            if (holder == null || holder.isEmpty()) {
                return;
            }

            if (Checker.assertActivityDestroyed(HomeworkRecord3Activity.this)) {
                return;
            }
            if (homeworkPhotoExist2(position)) {
                holder.vLoading.setVisibility(View.VISIBLE);
            } else {
                holder.vLoading.setVisibility(View.GONE);
            }

            holder.vError.setVisibility(View.GONE);
            final PhotoView pvNativeAnswer = holder.pvNativeAnswer;
            final WebViewCompatibleDetectionView dvNativeAnswer = holder.dvNativeAnswer;
            final View loadingView = holder.vLoading;
            final View errorView = holder.vError;
            final View pbNativeAnswerLoading = holder.pbNativeAnswerLoading;
            pbNativeAnswerLoading.setVisibility(View.VISIBLE);
            RequestBuilder<Drawable> requestBuilder =
                    Glide.with(holder.vLoading.getContext())
                            .load(image)
                            .skipMemoryCache(true);
            requestBuilder.listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    Logger.d("loadNativeImage,file=" + (image == null ? "null" : image.getAbsolutePath()) + ",onLoadFailed");
                    pbNativeAnswerLoading.setVisibility(View.GONE);
                    loadingView.setVisibility(View.GONE);
                    errorView.setVisibility(View.VISIBLE);


                    StringBuilder sb = new StringBuilder();
                    sb.append("\u89e3\u6790\u7b54\u6848\u56fe\u7247\u52a0\u8f7d\u5931\u8d25(\u7f51\u7edc\u8bf7\u6c42\u6846\u67b6):image=")
                            .append(image == null ? "imagePath=null" : image.getAbsolutePath())
                            .append(",bookid=").append(mBookId)
                            .append(",typeid=").append(mTypeId)
                            .append(",position=").append(position);
                    JiexiPage jiexiPage = indexPage(position);
                    if (jiexiPage != null) {
                        sb.append(",page=").append(jiexiPage.page);
                    }
                    if (e != null) {
                        sb.append(",exception=").append(e.getMessage());
                    }
                    RemoteLog.INSTANCE.postLog(sb.toString(), true);

                    return true;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    Logger.d("dataSource=" + dataSource.toString());
                    Logger.d("loadNativeImage,file=" + (image == null ? "null" : image.getAbsolutePath()) + ",onResourceReady");
                    pvNativeAnswer.setImageDrawable(resource);
                    pbNativeAnswerLoading.setVisibility(View.GONE);
                    loadingView.setVisibility(View.GONE);
                    errorView.setVisibility(View.GONE);
                    //矫正刷新题目的高亮显示
                    final RectF rectF = pvNativeAnswer.getDisplayRect();
                    if (rectF != null) {
                        float real_scale = pvNativeAnswer.getScale();
                        Logger.d("scale=" + real_scale);
                        dvNativeAnswer.initScale(real_scale);
                        dvNativeAnswer.setLocation(rectF, real_scale);
                    }
                    return true;
                }
            })
                    .into(new SimpleTargetAdapter());
        }


        /**
         * native版本的 高亮题目的显示
         *
         * @param position
         * @param questionOrder
         */
        private void highlightQuestionInNativeView(int position, int questionOrder) {
            // Selects the question by its order in the overlay; a cleaned or missing holder does
            // nothing.
            ViewHolder holder = viewHolder(position);
            if (holder == null || holder.isEmpty()) {
                return;
            }
            WebViewCompatibleDetectionView dvNativeAnswer = holder.dvNativeAnswer;
            dvNativeAnswer.selectQuestion(questionOrder);
        }


        /**
         * webview高亮题目的显示
         *
         * @param position
         * @param questionOrder
         */
        private void highlightQuestionInWebView(int position, int questionOrder) {
            // Calls timuSelect in the page with the question order; -1 is passed through
            // unchanged.
            ViewHolder holder = viewHolder(position);
            if (holder == null || holder.isEmpty()) {
                return;
            }
            WebView webview = holder.webview;
            if (webview == null) {
                return;
            }

            String url = "javascript:timuSelect(" + questionOrder + ")";
            webview.evaluateJavascript(url, jsValCallback);

        }


        /**
         * 高亮当前页的题目：
         * 1、webview
         * 2、native视图
         *
         * @param questionOrder
         */
        public void highlightQuestion(int questionOrder) {
            // A negative order clears the highlight, but only when one is set, so repeated clears
            // from the sheet callback send nothing.
            final int position = mVpAnswer.getCurrentItem();
            JiexiImg mainObject = getTargetPositionJiexiImg(position);
            if (mainObject == null) {
                return;
            }
            if (questionOrder >= 0) {
                mCurrentIsHighlightQuestion = true;
            } else {
                if (!mCurrentIsHighlightQuestion) {
                    return;
                }
                mCurrentIsHighlightQuestion = false;
            }

            if (mainObject.containsHtmlContent()) {
                highlightQuestionInWebView(position, questionOrder);
            } else {
                highlightQuestionInNativeView(position, questionOrder);
            }
        }


        /**
         * On success it builds the page and gives an open sheet the chance to move to this page's
         * questions; on failure it shows the page's error layout.
         */
        private void fetchJiexiDetail(final int position) {
            fetchJiexiDetail(0, position, "", new OnRequestListener<JiexiImg>() {
                @Override
                public void onSuccess(JiexiImg data) {
                    initJiexi(position, data);
                    onPageChanged(position);
                }

                @Override
                public void onFailure(String msg) {
                    showErrorLayout(position, msg);
                }
            });
        }


        /**
         * 失败重试
         *
         * @param try_index
         * @param position
         * @param reason
         */
        private void fetchJiexiDetail(final int try_index, final int position, final String reason, final OnRequestListener<JiexiImg> listener) {
            // Each failure calls again with try_index plus one, and at 2 the listener fails with
            // the last reason, so two requests are made in all. For example, try 0 fails, try 1
            // fails, and the call with 2 reports failure. Fetched data is cached by page number.
            JiexiPage page = indexPage(position);
            if (page == null) {
                if (listener != null)
                    listener.onFailure(("\u89e3\u6790\u9875\u7801\u9519\u8bef!"));
                return;
            }
            if (try_index >= 2) {
                if (listener != null)
                    listener.onFailure(("\u8bf7\u6c42\u5931\u8d25:" + reason));
                return;
            }

            final int page_index = page.page;
            String k = page.k;

            ViewHolder holder = viewHolder(position);
            if (holder != null) {
                holder.vError.setVisibility(View.GONE);

                if (homeworkPhotoExist(page_index)) {
                    holder.vLoading.setVisibility(View.VISIBLE);
                } else {
                    holder.vLoading.setVisibility(View.GONE);
                }
            }


            HomeworkRecordHelper.getInstance().fetchJiexiImg(mBookId,
                    "", mTypeId, page_index, k, new OnRequestListener<JiexiImg>() {
                        @Override
                        public void onSuccess(JiexiImg data) {
                            //缓存
                            mJiexiImgs.put(page_index, data);
                            // processLocalShare runs after caching, so a shared question opens
                            // once its page arrives.
                            processLocalShare(page_index, data);
                            if (listener != null) {
                                listener.onSuccess(data);
                            }
                        }

                        @Override
                        public void onFailure(String msg) {
                            Logger.d("\u8bf7\u6c42[" + try_index + "]\u5931\u8d25\uff0c\u51c6\u5907\u91cd\u8bd5");
                            fetchJiexiDetail(try_index + 1, position, msg, listener);
                        }
                    });
        }


        /**
         * Shows the error layout of a live page; a cleaned holder is left alone.
         */
        private void showErrorLayout(int position, String msg) {
            ViewHolder holder = viewHolder(position);
            if (holder != null && !holder.isEmpty()) {
                holder.vError.setVisibility(View.VISIBLE);
                holder.vLoading.setVisibility(View.GONE);
            }
        }


        /**
         * 拍照完成
         *
         * @param imgPath
         */
        private void onHomeworkPhotoTakenInner(String imgPath) {
            // Hides the take-photo overlay of the current page, then rebuilds the page from cached
            // data or fetches it again.
            int position = mVpAnswer.getCurrentItem();
            ViewHolder holder = viewHolder(position);
            if (holder != null) {
                holder.flTakePhoto.setVisibility(View.GONE);
            }
            JiexiPage page = indexPage(position);
            JiexiImg jiexiImg = mJiexiImgs.get(page.page);
            if (jiexiImg != null) {
                //当前页的解析数据已缓存
                initJiexi(position, jiexiImg);
            } else {
                //重新拉取
                fetchJiexiDetail(position);
            }
        }


        /**
         * Calls showAnswer in every live page's WebView.
         */
        private void showAnswer() {
            for (int i = 0; i < mViewHolders.size(); i++) {
                ViewHolder holder = mViewHolders.valueAt(i);
                WebView webview = holder.webview;
                if (webview != null) {
                    String url = "javascript:showAnswer()";
                    webview.evaluateJavascript(url, jsValCallback);
                }
            }
        }


        /**
         * Calls hideAnswer in every live page's WebView.
         */
        private void hideAnswer() {
            for (int i = 0; i < mViewHolders.size(); i++) {
                ViewHolder holder = mViewHolders.valueAt(i);
                WebView webview = holder.webview;
                if (webview != null) {
                    String url = "javascript:hideAnswer()";
                    webview.evaluateJavascript(url, jsValCallback);
                }
            }
        }


        private boolean homeworkPhotoExist2(int position) {
            JiexiPage jiexiPage = indexPage(position);
            if (jiexiPage != null) {
                int page = jiexiPage.page;
            }

            return true;
        }


        private boolean homeworkPhotoExist(int page) {
            return true;
        }


        /**
         * 当前页是否需要显示‘拍照上传’按钮
         *
         * @param position
         * @return
         */
        private boolean needShowCameraBtn(int position) {
            // True only when the page's cached data has show_check above 0; a page not yet loaded
            // gives false.
            JiexiPage jiexiPage = indexPage(position);
            boolean needShow = false;
            if (jiexiPage != null) {
                int page = jiexiPage.page;
                JiexiImg jiexiImg = mJiexiImgs.get(page);
                if (jiexiImg != null) {
                    //服务器页面是否要显示拍照界面
                    needShow = jiexiImg.show_check > 0;
                }
            }
            return needShow;
        }


        /**
         * 创建viewpager的item
         *
         * @param container
         * @param position
         * @return
         */
        @Override
        public Object instantiateItem(final ViewGroup container, final int position) {
            // Inflates the page, wires the take-photo and reload buttons, and stores the holder
            // before any fetch. When a photo exists for the page, it builds from cached data or
            // starts a fetch.
            View content = LayoutInflater.from(container.getContext()).inflate(com.fenledex.jj.R.layout.item_vp_homework_record3, null);
            final View errorLayout = content.findViewById(com.fenledex.jj.R.id.item_vp_homework_record3_fl_error);
            final View reloadView = content.findViewById(com.fenledex.jj.R.id.homework_record3_empty_tv_reload);
            final View loadingView = content.findViewById(com.fenledex.jj.R.id.homework_record3_v_loading);
            final WebView webView = (WebView) content.findViewById(com.fenledex.jj.R.id.item_vp_homework_record3_webView);

            final View pageLayout = content.findViewById(com.fenledex.jj.R.id.item_vp_homework_record3_native_root);
            final PhotoView pvNativeAnswer = (PhotoView) content.findViewById(com.fenledex.jj.R.id.item_vp_homework_record3_native_pv);
            final ProgressBar pbNativeAnswerLoading = (ProgressBar) content.findViewById(com.fenledex.jj.R.id.item_vp_homework_record3_native_pb_image_loading);
            final WebViewCompatibleDetectionView dvNativeAnswer = (WebViewCompatibleDetectionView) content.findViewById(com.fenledex.jj.R.id.item_vp_homework_record3_native_dv);

            final TextView tvNativeAnswerNotice = (TextView) content.findViewById(com.fenledex.jj.R.id.item_vp_homework_record3_native_tv_notice);
            final View vgNativeAnswerNotice = content.findViewById(com.fenledex.jj.R.id.item_vp_homework_record3_native_ll_notice);

            final ImageView ivPrompt = (ImageView) content.findViewById(com.fenledex.jj.R.id.item_vp_homework_record3_native_iv_gif);

            final View flTakePhoto = content.findViewById(com.fenledex.jj.R.id.item_vp_homework_record3_fl_take_photo);
            final View llTakePhoto = content.findViewById(com.fenledex.jj.R.id.item_vp_homework_record3_ll_take_photo);



            // 拦截点击，避免穿透到下层视图
            flTakePhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            llTakePhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (FastClickCheckerProxy.check(v)) {
                        return;
                    }
                    takeHomeworkPhoto();
                }
            });




            boolean homeworkPhotoExist = homeworkPhotoExist2(position);

            if (homeworkPhotoExist) {
                loadingView.setVisibility(View.VISIBLE);
                flTakePhoto.setVisibility(View.GONE);
            } else {
                loadingView.setVisibility(View.GONE);
                flTakePhoto.setVisibility(View.VISIBLE);
            }


            ViewHolder holder = new ViewHolder(errorLayout, reloadView, loadingView, webView, pageLayout,
                    pvNativeAnswer, pbNativeAnswerLoading, dvNativeAnswer,
                    tvNativeAnswerNotice, vgNativeAnswerNotice, ivPrompt, flTakePhoto, llTakePhoto);
            // Stored before any fetch so the asynchronous callbacks can find it by position.
            mViewHolders.put(position, holder);

            final TextView vgNativeAnswerNotice2 = (TextView) content.findViewById(com.fenledex.jj.R.id.item_vp_homework_record3_native_tv_notice);
            // The notice's top margin is a quarter of the screen height, computed once; for
            // example, 480 px on a 1920 px screen.
            if (mMarginTop <= 0) {
                int yspace = (int) (ScreenUtil.getScreenHeight() * 1.0f / 4);
                mMarginTop = yspace;
            }

            ViewGroup.MarginLayoutParams ml = (ViewGroup.MarginLayoutParams) vgNativeAnswerNotice2.getLayoutParams();
            if (ml != null) {
                ml.topMargin = mMarginTop;
                vgNativeAnswerNotice2.setLayoutParams(ml);
            }

            reloadView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (FastClickCheckerProxy.check(v)) {
                        return;
                    }
                    fetchJiexiDetail(position);
                }
            });
            if (homeworkPhotoExist) {
                //当前页已经拍过照片
                JiexiPage jiexiPage = indexPage(position);
                JiexiImg jiexiImg = mJiexiImgs.get(jiexiPage.page);
                if (jiexiImg != null) {
                    initJiexi(position, jiexiImg);
                } else {
                    fetchJiexiDetail(position);
                }
            }
            container.addView(content);
            return content;
        }


        /**
         * 销毁viewpager的item
         *
         * @param container
         * @param position
         * @param object
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The holder is cleaned before removal, so late image or fetch callbacks for this
            // position find it empty. The WebView is destroyed only after it has been removed from
            // its container.
            ViewHolder holder = viewHolder(position);
            WebView webView = holder != null ? holder.webview : null;
            if (holder != null) {
                holder.clean();
            }

            JSTools tools = mJsTools.get(position);
            if (tools != null) {
                mWebViewFeedbacks.remove(tools);
            }
            mJsTools.remove(position);
            mViewHolders.remove(position);
            container.removeView((View) object);
            if (webView != null) {
                webView.destroy();
            }
        }



        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }



        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }

    /**
     * Logs how long saving took and the received HTML after unescaping its entities.
     */
    private static class SaveHtmlCallback implements ValueCallback<String> {
        final HomeworkRecord3Activity activity;
        final long start;

        SaveHtmlCallback(HomeworkRecord3Activity activity, long start) {
            this.activity = activity;
            this.start = start;
        }

        @Override
        public void onReceiveValue(String html) {
            Logger.d("saveHtml end,cost " + (System.currentTimeMillis() - start) + " ms");
            Logger.d("saveHtml:" + StringEscapeUtils.unescapeHtml4(html));
        }
    }

    /**
     * Forwards a chosen feedback item's id and text to postFeedback(int, String).
     */
    private static class FeedbackItemListener implements OnItemClickListener<android.util.Pair<Integer, String>> {
        final HomeworkRecord3Activity activity;

        FeedbackItemListener(HomeworkRecord3Activity activity) {
            this.activity = activity;
        }

        @Override
        public void onItemClick(android.util.Pair<Integer, String> data, int pos) {
            activity.postFeedback(data.first, data.second);
        }
    }
}
