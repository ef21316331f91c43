package com.taltetia.common.help;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.PixelCopy;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import butterknife.BindView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.gyf.immersionbar.ImmersionBar;
import com.fenledex.jj.R;
import com.fenledex.jj.act.ParentLockActivity;
import com.fenledex.jj.ad.HotPopLoader;
import com.fenledex.jj.ad.factory.AdFactoryManager;
import com.fenledex.jj.ad.inner.AbstractADView;
import com.fenledex.jj.ad.inner.AdListenerAdapter;
import com.fenledex.jj.answer.bean.JiexiDetailInfo;
import com.fenledex.jj.app.MyApp;
import com.fenledex.jj.base.BaseActivityAdapter;
import com.fenledex.jj.base.CommonSubscriber;
import com.fenledex.jj.bean.Config;
import com.fenledex.jj.bean.bookdetail.ReadingRecord;
import com.fenledex.jj.dict_en.util.ListUtils;
import com.fenledex.jj.event.ParentLockStatusChangedEvent;
import com.fenledex.jj.event.ThirdLoginFinishedEvent;
import com.fenledex.jj.helper.httphelper.entity.NewApiBaseEntity;
import com.fenledex.jj.helper.httphelper.entity.StringEntity;
import com.fenledex.jj.helper.httphelper.http.HttpManagerNew;
import com.fenledex.jj.interf.OnItemClickListener;
import com.fenledex.jj.mtj.AppUsingInfoProviderLite;
import com.fenledex.jj.newutils.AppInfoProvider;
import com.fenledex.jj.newutils.ExceptionUtil;
import com.fenledex.jj.newutils.dialog.DialogFactory;
import com.fenledex.jj.provider.ConfigProvider;
import com.fenledex.jj.provider.ReadingRecorder;
import com.fenledex.jj.remedial.util.EventBusHelper;
import com.fenledex.jj.util.Checker;
import com.fenledex.jj.util.FastClickChecker;
import com.fenledex.jj.util.FastClickCheckerProxy;
import com.fenledex.jj.util.Logger;
import com.fenledex.jj.util.NetUtil;
import com.fenledex.jj.util.ScreenUtil;
import com.fenledex.jj.util.SpUtil;
import com.fenledex.jj.util.ToastUtil;
import com.fenledex.jj.view.CirclePagerTitleView;
import com.fenledex.jj.widget.FixedLazyViewPager;
import com.fenledex.jj.widget.LazyViewPager;
import com.taltetia.common.answerfeedback.bean.FeedbackItemV2;
import com.taltetia.common.answerfeedback.ev.SnapEvent;
import com.taltetia.common.answerfeedback.ui.AnswerFeedbackActivity;
import com.taltetia.common.answerfeedback.ui.JiexiFeedbackActivity;
import com.taltetia.common.answerfeedback.utils.FeedbackPhotoManager;
import com.taltetia.common.base.event.HomeworkJiexiPurchasedEvent;
import com.taltetia.common.base.event.RefreshWalletInfoEvent;
import com.taltetia.common.base.event.WxPaySuccessEvent;
import com.taltetia.common.base.utils.BitmapUtils;
import com.taltetia.common.base.utils.FunctionAdapter;
import com.taltetia.common.base.utils.ObservableOnSubscribeAdapter;
import com.taltetia.common.base.utils.Subscriber;
import com.taltetia.common.homework.adapter.JiexiAnswerAdapter;
import com.taltetia.common.homework.bean.HomeworkRecord;
import com.taltetia.common.homework.bean.JiexiFeedback;
import com.taltetia.common.homework.bean.PurchaseJiexiDetail;
import com.taltetia.common.homework.bean.jiexi.JiexiAnswer;
import com.taltetia.common.homework.bean.jiexi.JiexiImg;
import com.taltetia.common.homework.bean.jiexi.JiexiPage;
import com.taltetia.common.homework.bean.jiexi.JiexiPages;
import com.taltetia.common.homework.bean.question.Question;
import com.taltetia.common.homework.ev.VideoNeedStatusChangedEvent;
import com.taltetia.common.homework.ui.FeedbackFragmentDialog;
import com.taltetia.common.homework.ui.HomeworkAnalysisActivity;
import com.taltetia.common.homework.ui.HomeworkDetection2Activity;
import com.taltetia.common.homework.ui.JiexiFeedbackFragmentDialog;
import com.taltetia.common.homework.ui.MyHomeworkActivity;
import com.taltetia.common.homework.ui.PurchaseAnalysisFragmentDialog;
import com.taltetia.common.homework.ui.PurchaseAnalysisVideoFragmentDialog;
import com.taltetia.common.homework.utils.BookAccessManager;
import net.pellazo.camera.inner.GsonUtils;
import com.taltetia.common.homework.utils.HomeworkPayHelper;
import com.taltetia.common.homework.utils.HomeworkRecordHelper;
import com.taltetia.common.homework.utils.JiexiFeedbackHelper;
import com.taltetia.common.homework.utils.VideoNeedStatusUpdateService;
import com.taltetia.common.interf.OnRequestListener;
import com.taltetia.common.other.AppLockManager;
import com.taltetia.common.parent.bean.User;
import com.taltetia.common.parent.utils.UserManager;
import com.taltetia.common.user.bean.CoInfo;
import com.taltetia.common.video.VideoPlayerActivity;
import com.taltetia.kt.ErrorAndEmptyLayout;
import com.taltetia.kt.HomeworkRecord3TakePhotoHelper;
import com.taltetia.kt.utils.DialogUtils;
import com.taltetia.kt.utils.ScreenUtilsKt;
import com.taltetia.kt.utils.ViewUtils;
import com.taltetia.kt.utils.WeixinUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function0;

import net.braberia.camera.ext.HomeworkCameraActivity;
import net.braberia.compat.FileManager;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HelpContentActivity extends BaseActivityAdapter implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener {
    /**
     * Name of the SharedPreferences file used by queryLastIndex and saveLastIndex; the key inside
     * it is "<bookId>_<typeId>", so book 12 with type 3 stores its last pager index under "12_3".
     */
    private static final String SP_NAME = "sp_help_content_last_page";

    /**
     * Parent lock icon
     */
    @BindView(R.id.answer_detail2_toolbar_iv_parent_lock)
    ImageView mIvParentLock;

    /**
     * Root view of the question-detail bottom sheet; initAnswerDetailLayout sizes it and attaches
     * the BottomSheetBehavior, and onConfigurationChanged resizes it again.
     */
    @BindView(R.id.homework_analysis_v_answer_detail)
    View mVAnalysisDetail;

    /**
     * Pager inside the bottom sheet, backed by JiexiDetailPagerAdapter; its current item decides
     * which question pay, payForJiexiVideo, contact, feedback and playJiexiVideo act on.
     */
    @BindView(R.id.homework_analysis_vp_answer_detail)
    LazyViewPager mVpAnswerDetail;

    /**
     * Indicator for the detail pager; initJiexiDetailIndicator gives it a new navigator only when
     * the sheet switches to a different page.
     */
    @BindView(R.id.homework_analysis_mi_answer_detail_indictor)
    MagicIndicator mMiAnswerDetailIndicator;

    /**
     * Book ID (must have)
     */
    private int mBookId;

    /**
     * Type ID (must have)
     */
    private int mTypeId;

    /**
     * Voice player
     */
    private MediaPlayer mMediaPlayer;

    /**
     * Idle state
     */
    private final static int IDLE = 0;

    /**
     * Initialized state
     */
    private final static int INITIALZED = 1;

    /**
     * Prepared state
     */
    private final static int PREPARED = 2;

    /**
     * Started state
     */
    private final static int STARTED = 3;

    /**
     * Completed state
     */
    private final static int COMPLETED = 4;

    /**
     * Preparing state
     */
    private final static int PREPARING = 5;

    /**
     * Stopped state
     */
    private final static int STOP = 6;

    /**
     * Paused state
     */
    private final static int PAUSE = 7;

    /**
     * Error state
     */
    private final static int ERROR = 8;

    /**
     * Released state
     */
    private final static int RELEASE = 9;

    /**
     * Current MediaPlayer state, one of the constants above, written by operation, play, preInit
     * and the player callbacks; it starts at -1 before any player exists and, being static, is
     * shared by every instance of this activity rather than reset per screen.
     */
    private static int CURRENT = -1;

    /**
     * Feedback items
     */
    private List<FeedbackItemV2> mFeedbacks;

    /**
     * Bottom sheet
     */
    private BottomSheetBehavior mBottomSheetBehavior;

    /**
     * Toolbar container
     */
    @BindView(R.id.homework_record_toolbar)
    View mVToolbar;

    /**
     * Main content container
     */
    @BindView(R.id.homework_record3_v_content)
    View mVContentView;

    /**
     * Indicator container
     */
    @BindView(R.id.homework_record3_v_indicator)
    View mVIndicator;

    /**
     * Bookid/typeid (for debug)
     */
    @BindView(R.id.homework_record3_tv_bookid_and_typeid)
    TextView mTvBookIdAndTypeId;

    /**
     * Back button
     */
    @BindView(R.id.homework_record_toolbar_iv_back)
    View mVBack;

    /**
     * Share button
     */
    @BindView(R.id.answer_detail2_toolbar_iv_share)
    ImageView mVShare;

    /**
     * Answer area, shown by showAnswer only when a non-zero book id arrived in the intent.
     */
    @BindView(R.id.homework_record_v_answer_content_root)
    View mVAnswerRoot;

    /**
     * Answer filter layer
     */
    @BindView(R.id.homework_record3_v_answer_filter_content)
    View mVAnswerFilterContent;

    /**
     * Answer page indicator container
     */
    @BindView(R.id.homework_record3_ll_answer_page_indictor)
    View mVAnswerPageAnchor;

    /**
     * Answer page indicator text
     */
    @BindView(R.id.homework_record3_tv_answer_page_indictor)
    TextView mTvAnswerPageIndicator;

    /**
     * Answer page indicator
     */
    @BindView(R.id.homework_record3_mi_answer_page_indictor)
    MagicIndicator mMiAnswerPageIndicator;

    /**
     * Answer ViewPager
     */
    @BindView(R.id.homework_record3_vp_answer)
    FixedLazyViewPager mVpAnswer;

    /**
     * Layer for show answer
     */
    @BindView(R.id.homework_record3_v_layer)
    View mVAnswerLayer;

    /**
     * Layer for bottom sheet
     */
    @BindView(R.id.homework_record3_v_bottom_layer)
    View mVBootomLayer;

    /**
     * Book name
     */
    @BindView(R.id.homework_record_toolbar_tv_title)
    TextView mTvTitle;

    /**
     * Ad container
     */
    @BindView(R.id.homework_record_fl_ad_container)
    FrameLayout mAdContainer;

    /**
     * Error layer
     */
    @BindView(R.id.homework_record_v_error)
    ErrorAndEmptyLayout mVError;

    /**
     * Jiexi data
     */
    private JiexiPages mJiexiPages;

    /**
     * Jiexi collection (related)
     */
    private List<JiexiPage> mRealJiexiPages;

    /**
     * Page indicator navigator
     */
    private CommonNavigator mAnswerCommonNavigator;

    /**
     * Jiexi related data
     */
    private List<Question> mQuestions;
    /**
     * URL of the clip last handed to play; play compares it to refuse restarting the same clip
     * while it is playing, operation(ERROR) reuses it to rebuild the player, and completion or
     * error clears it.
     */
    private String mCurrentPlayUrl;
    private String mOnlyId;
    /**
     * Image of the page whose questions fill the bottom sheet, taken from img_answer when present
     * and img otherwise; saved for the video-purchase status service.
     */
    private String mImage;
    /**
     * Page number whose questions are in the detail pager; initAnswerDetail compares it with
     * mPrevPage to decide whether to reload, and onPageChanged compares it with the newly selected
     * page.
     */
    private int mPage;
    /**
     * Question position the detail pager should open on, set from the tapped question.
     */
    private int mDefaultSelectIndex;
    /**
     * Page number from the "page" extra; a positive value becomes the first pending scroll target,
     * and processLocalShare only acts on a fetched page equal to it.
     */
    private int mLocalPage;
    /**
     * Consumed at most once: processLocalShare sets it to null before searching, so a later fetch
     * of the same page does not reopen the analysis screen.
     */
    private String mTimuId;//传递过来的时候要求移动到指定题目，并且直接打开解析页
    /**
     * Never null after initDatas; forwarded to the camera screen as "book_sub_id".
     */
    private String mSubId;

    /**
     * Login prompt; kept so onLoginSuccess can dismiss it once login completes.
     */
    private AlertDialog mNoticeDialog;
    /**
     * Grid adapter of the page-jump popup, created together with the popup content and told the
     * selected index each time the popup opens.
     */
    private JiexiAnswerAdapter mPagesAdapter;
    private RecyclerView mPagesRecyclerView;

    /**
     * Banner and popup ad views, both destroyed and cleared in destroyAd during onDestroy.
     */
    private AbstractADView mAbstractBannerAdView;
    private AbstractADView mPopupAdView;

    private String mBookName;

    /**
     * Selected and normal text colors applied by onTabStateChanged.
     */
    private int mTabSelectedTextColor = Color.parseColor("#FF0BC3F2");
    private int mTabNormalTextColor = Color.parseColor("#FF666666");

    /**
     * Content view and popup of the page-jump grid; both are built on first use and reused
     * afterwards.
     */
    private View mPagesWindowContentView;
    private PopupWindow mPagesWindow;
    /**
     * Main-thread handler used for every JavaScript bridge hop and every delayed task; onDestroy
     * clears and nulls it, which is why each post first checks it for null.
     */
    private Handler mHandler = new Handler();

    /**
     * Page number last loaded into the detail pager; -1 means the sheet has never been filled, so
     * the first fill always builds the indicator.
     */
    private int mPrevPage = -1;
    /**
     * Status-bar tint last applied by changeStatusBarForBootomLayer; false matches the white bar
     * set up by initImmersionBar.
     */
    private boolean mPrevShow = false;
    /**
     * Position of the question selected in the detail pager, updated in its onPageSelected and
     * read by the helpful-feedback post.
     */
    private int mCurrentQuestionPos = 0;
    private int mCost = 10;

    /**
     * Parent-lock password dialog and its parts, built once by showEnterPasswordDialog2;
     * onConfigurationChanged resizes the dialog and its content view.
     */
    private AlertDialog mUnlockParentLockDialog;
    private View mUnlockParentLockInputContentView;
    private EditText mEtPLPassword;
    private View mVPLPasswordCommit;


    /**
     * A positive targetPage means the refetched list should land on that page; otherwise the page
     * number under the current pager item becomes the pending target so a full refresh keeps the
     * reader where they were. For example, if pager item 4 holds page 17, mPendingScrollPage
     * becomes 17 and initJiexiAnswerV2 later looks up the index of page 17 in the new list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHomeworkStateChanged(RefreshHomeworkStateEvent ev) {
        if (ev != null && ev.targetPage > 0) {
            //目标页有值,说明是单个刷新
            mPendingScrollPage = ev.targetPage;
        } else {
            //否则说明需要刷新全部
            JiexiPage page = indexPage(mVpAnswer.getCurrentItem());
            if (page != null) {
                mPendingScrollPage = page.page;
            }
        }
        fetchJiexiAnswerV2();
    }

    /**
     * After a third-party login finishes, the prompt is dropped and the user is reloaded; on
     * success the logged-in path runs (page list fetch and parent lock) and the title is set
     * again, while failure only shows a toast and leaves the screen without data.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginSuccess(ThirdLoginFinishedEvent ev) {
        DialogFactory.dismiss(mNoticeDialog);
        showLoading();
        UserManager.getInstance().getUser(new OnRequestListener<User>() {
            @Override
            public void onSuccess(User result) {
                hideLoading();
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

    /**
     * The dialog cannot be cancelled, and the right button does not close it by itself, so it
     * stays up while login runs until onLoginSuccess dismisses it; the left button closes the
     * activity, because nothing is fetched without login.
     */
    private void showUnloginDialog() {
        mNoticeDialog = DialogFactory.notice()
                .message("需要登陆才能在线批改作业")
                .rightButton("去登陆", new Runnable() {
                    @Override
                    public void run() {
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
     * Without login only the prompt is shown; no page data is requested.
     */
    private void initWithUnlogin() {
        showUnloginDialog();
    }

    /**
     * Fetches the page list and then applies the parent-lock state, which may cover the screen
     * with the password dialog.
     */
    private void initWithLogin() {
        fetchJiexiAnswers();
        initParentLock();
    }

    /**
     * Opens the detection page when a homework record is passed in
     */
    private void checkForDetection() {
        // The record's page is stored in mDefaultPage so that, when no other pending target
        // exists, initJiexiAnswerV2 opens the pager on it once the list arrives; the detection
        // screen receives a one-element list starting at position 0.
        HomeworkRecord homeworkRecord = getIntent().getParcelableExtra("extra_homework");
        if (homeworkRecord != null) {
            mDefaultPage = homeworkRecord.page;

            Intent intent = new Intent(this, HomeworkDetection2Activity.class);
            intent.putExtra("type_id", mTypeId);
            intent.putExtra("book_id", mBookId);
            intent.putExtra("pos", 0);
            ArrayList<HomeworkRecord> s = new ArrayList<>();
            s.add(homeworkRecord);
            intent.putParcelableArrayListExtra("homework_records", s);
            startActivity(intent);
        }
    }

    /**
     * Reads the default page passed in for another sub book
     */
    private void checkForDefaultPage() {
        // The default of -1 marks the extra as absent. This runs after checkForDetection in
        // initView, so its page overrides the record's page; a value of 0 is stored but later
        // ignored, because initJiexiAnswerV2 only uses mDefaultPage when it is above zero.
        int otherSubBookPage = getIntent().getIntExtra("other_sub_book_page", -1);
        if (otherSubBookPage >= 0) {
            mDefaultPage = otherSubBookPage;
            ToastUtil.toastCSD("打开新子书页面", true);
        }
    }

    /**
     * Each TAB Indicator
     *
     */
    private void onTabStateChanged(View vIndicator, TextView tv, boolean selected) {
        // A selected tab shows its indicator view and the selected color; an unselected one keeps
        // its indicator's space (INVISIBLE) so the tab does not shift.
        vIndicator.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
        tv.setTextColor(selected ? mTabSelectedTextColor : mTabNormalTextColor);
    }

    /**
     * Assigns the listed views directly by id, including the retake button that is declared near
     * the end of the class.
     */
    @Override
    protected void initViewBinder() {
        mVContentView = findViewById(R.id.homework_record3_v_content);
        mVIndicator = findViewById(R.id.homework_record3_v_indicator);
        mVToolbar = findViewById(R.id.homework_record_toolbar);
        mTvBookIdAndTypeId = findViewById(R.id.homework_record3_tv_bookid_and_typeid);
        mVBack = findViewById(R.id.homework_record_toolbar_iv_back);
        mVShare = findViewById(R.id.answer_detail2_toolbar_iv_share);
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
    }

    /**
     * Order matters: EventBus is registered before anything that may trigger events, initDatas
     * fills mBookId and mTypeId before loadAd and checkForDetection put them into intents,
     * checkForDefaultPage runs after checkForDetection so its page wins, and the bottom sheet is
     * set up before any question can be tapped. Page data is requested only on the logged-in path.
     */
    @Override
    protected void initView() {
        EventBusHelper.register(this);

        initImmersionBar();
        initDatas();
        loadAd();
        checkForDetection();
        checkForDefaultPage();
        initViews();
        initAnswerDetailLayout();

        if (MyApp.hasLogin) {
            initWithLogin();
        } else {
            initWithUnlogin();
        }

        // A zero book id leaves the answer area hidden; fetchJiexiAnswerV2 then calls
        // initJiexiAnswerV2 with null, which changes nothing.
        if (mBookId != 0) {
            showAnswer();
        }
    }

    private void showAnswer() {
        mVAnswerRoot.setVisibility(View.VISIBLE);
        initToolbarActionBtnVisible();
    }

    /**
     * White status and navigation bars with dark status-bar icons; changeStatusBarForBootomLayer
     * later switches the status-bar color while the bottom sheet is open.
     */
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
        // While the bottom sheet is not hidden this button does nothing; the hardware back key
        // instead closes the sheet through onBackPressed.
        mVBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (answerDetailLayoutIsShowing()) {
                    return;
                }
                finish();
            }
        });

        // Sets isRetakePhoto so that the next initJiexi call reloads the locally saved photo for
        // the page even when the image is already a data URI.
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

        // The retry callback returns false after a toast when offline and true after starting a
        // new page-list fetch, whose failure shows this same layout again.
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

    /**
     * The retake homework photo button is always hidden
     */
    private void checkForShowOrHideRetakeHomeworkPhotoBtn() {
        mVCheckHomework2.setVisibility(View.INVISIBLE);
    }

    /**
     * Passes the new photo to the pager adapter, which either reloads the current page's web
     * content from its cached image or fetches it when not yet cached.
     */
    private void onHomeworkPhotoTaken(String photoPath) {
        if (mAnswerPagerAdapter != null) {
            mAnswerPagerAdapter.onHomeworkPhotoTakenInner(photoPath);
        }
        checkForShowOrHideRetakeHomeworkPhotoBtn();
    }

    /**
     * Nothing happens when the current pager item has no page. With lockPage the current page goes
     * in "lock_page" and the first five need_pages are sent, so need_pages [3,5,8,9,12,15] sends
     * [3,5,8,9,12]; without it only the current page is sent. HelpConfig's stored homework info is
     * cleared before the camera opens.
     */
    private void uploadHomework(boolean lockPage) {
        JiexiPage jiexiPage = indexPage(mVpAnswer.getCurrentItem());
        if (jiexiPage != null) {
            HelpConfig.cleanHomeworkInfos();
            Intent intent = new Intent(this, UploadTargetPageHelpHomeworkCameraActivity.class);
            intent.putExtra("bookid", mBookId);
            intent.putExtra("typeid", mTypeId);
            ArrayList<Integer> pages = new ArrayList<>();
            if (lockPage) {
                intent.putExtra("lock_page", jiexiPage.page);
                if (mJiexiPages != null) {
                    int size = Math.min(mJiexiPages.need_pages.size(), 5); //At most 5 pages
                    for (int i = 0; i < size; i++) {
                        pages.add(mJiexiPages.need_pages.get(i));
                    }
                }
            } else {
                pages.add(jiexiPage.page);
            }
            intent.putIntegerArrayListExtra("need_pages", pages);
            startActivity(intent);
        }
    }

    private void toMyHomeworkPage() {
        Intent intent = new Intent(this, MyHomeworkActivity.class);
        startActivity(intent);
    }

    /**
     * Both branches set the same extras; checkForHomeworkPageState returns true for every index,
     * so JiexiFeedbackActivity is chosen. Pages whose image holds HTML content go through the
     * WebView-snapshot path instead. When the list, index or page image is missing, for example
     * before the page's content has been fetched, only a toast is shown.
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

        if (!ListUtils.isEmpty(mRealJiexiPages)) {
            if (mCurrentPageIndex < mRealJiexiPages.size()) {
                JiexiPage jiexiPage = mRealJiexiPages.get(mCurrentPageIndex);
                intent.putExtra("answer_feedback2_page", jiexiPage.page);
                if (mAnswerPagerAdapter != null) {
                    JiexiImg img = mAnswerPagerAdapter.getJiexiImg(jiexiPage.page);
                    if (img != null) {
                        if (img.containsHtmlContent()) {
                            toFeedbackPageWithWebViewAnswerV2();
                            return;
                        }

                        intent.putExtra("answer_feedback2_answer_url", img.img_answer);
                        if (img.timu != null && img.timu.size() > 0) {
                            intent.putParcelableArrayListExtra("answer_feedback2_answer_timus", new ArrayList<>(img.timu));
                        }

                        startActivity(intent);
                        return;
                    }
                }
            }
        }

        ToastUtil.toastCS("准备数据中,请耐心等待几秒后再试!", false);
    }

    /**
     * Main-looper handler on which PixelCopy delivers its result, so the listener in snapView
     * always runs on the UI thread.
     */
    private Handler snapHandler = new Handler(Looper.getMainLooper());

    /**
     * On API 26 and later, PixelCopy copies the part of the window where the view is visible into
     * a bitmap sized to the view's measured width and height, and reports asynchronously; any
     * non-success result calls onFailure with an empty message. Older versions copy the view's
     * drawing cache synchronously, and any throwable there is reported through onFailure. Both
     * paths produce ARGB_4444 bitmaps.
     */
    private void snapView(final View view, final OnRequestListener<Bitmap> snapListener) {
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
                Bitmap b = view.getDrawingCache().copy(Bitmap.Config.ARGB_4444, true);
                view.destroyDrawingCache();

                if (snapListener != null) {
                    snapListener.onSuccess(b);
                }
            } catch (Throwable e) {
                if (snapListener != null) {
                    snapListener.onFailure(e.getMessage());
                }
            }
        }
    }

    /**
     * Snapshots the current page's web view, saves it into the inner cache directory
     * "homework_record3_web_snap", and opens the feedback screen with the file path. If the
     * snapshot or the save fails, the path stays empty and the screen still opens; if the page's
     * holder is missing or already cleaned, nothing happens.
     */
    private void toFeedbackPageWithWebViewAnswerV2() {
        ViewHolder viewHolder = mAnswerPagerAdapter.viewHolder(mCurrentPageIndex);
        if (viewHolder != null) {
            if (!viewHolder.isEmpty()) {
                snapView(viewHolder.vState12WebView, new OnRequestListener<Bitmap>() {
                    @Override
                    public void onSuccess(Bitmap snap) {
                        String snapImagePath = "";
                        if (snap != null) {
                            Logger.d("snap != null");

                            File snapFile = FileManager.INSTANCE.save(FileManager.INSTANCE.innerCacheDir("homework_record3_web_snap"), snap);
                            if (snapFile != null) {

                                Logger.d("snapFile != null");
                                snapImagePath = snapFile.getAbsolutePath();
                            }
                        }

                        saveHtml();

                        Logger.d("snapImagePath=" + snapImagePath);
                        Intent intent;
                        if (checkForHomeworkPageState(mCurrentPageIndex)) {
                            intent = new Intent(HelpContentActivity.this, JiexiFeedbackActivity.class);
                        } else {
                            intent = new Intent(HelpContentActivity.this, AnswerFeedbackActivity.class);
                        }
                        intent.putExtra("answer_feedback2_bookid", mBookId);
                        intent.putExtra("answer_feedback2_typeid", mTypeId);
                        intent.putExtra("answer_feedback2_answer_type", 3);

                        if (!ListUtils.isEmpty(mRealJiexiPages)) {
                            if (mCurrentPageIndex < mRealJiexiPages.size()) {
                                JiexiPage jiexiPage = mRealJiexiPages.get(mCurrentPageIndex);
                                intent.putExtra("answer_feedback2_page", jiexiPage.page);
                                if (mAnswerPagerAdapter != null) {
                                    JiexiImg img = mAnswerPagerAdapter.getJiexiImg(jiexiPage.page);
                                    if (img != null) {
                                        intent.putExtra("answer_feedback2_answer_url", img.img_answer);
                                        intent.putExtra("answer_feedback2_answer_snap", snapImagePath);
                                        if (img.timu != null && img.timu.size() > 0) {
                                            intent.putParcelableArrayListExtra("answer_feedback2_answer_timus", new ArrayList<>(img.timu));
                                        }
                                        startActivity(intent);
                                        return;
                                    }
                                }
                            }
                        }

                        ToastUtil.toastCS("准备数据中,请耐心等待几秒后再试!", false);
                    }

                    @Override
                    public void onFailure(String error) {
                        ToastUtil.toastCS("未知错误", false);
                    }
                });
            }
        }
    }

    private void saveHtml() {
    }

    ///////////////////////////////////生命周期方法/////////////////////////////////////////////

    private long mResumeTime = 0;

    /**
     * Marks the start of a visible session; onPause reports the elapsed time.
     */
    @Override
    protected void onResume() {
        super.onResume();

        mResumeTime = System.currentTimeMillis();
    }

    /**
     * Reports the time spent visible and zeroes the start, so a second pause without a resume
     * reports nothing; a resume at 1,000 ms and a pause at 61,000 ms reports 60,000 ms.
     */
    @Override
    protected void onPause() {
        super.onPause();

        if (mResumeTime <= 0) return;
        AppUsingInfoProviderLite.getInstance()
                .browserJiexi(System.currentTimeMillis() - mResumeTime);
        mResumeTime = 0;
    }

    ///////////////////////////////////数据操作方法//////////////////////////////////////////

    private void initDatas() {
        // Reads the intent extras, defaulting ids to 0 and strings to empty. A positive "page"
        // becomes the pending scroll target, and the reading record is prepared with the book,
        // type, user id and, when BookAccessManager returns one, the onlyid that saveReadingRecord
        // needs before it writes anything.
        mTypeId = getIntent().getIntExtra("type_id", 0);

        mBookId = getIntent().getIntExtra("book_id", 0);

        mSubId = getIntent().getStringExtra("book_sub_id");
        if (mSubId == null) {
            mSubId = "";
        }

        mLocalPage = getIntent().getIntExtra("page", 0);
        mBookName = getIntent().getStringExtra("book_name");
        if (mBookName == null) {
            mBookName = "";
        }

        Logger.d("bookid=" + mBookId + ",type_id=" + mTypeId);

        // Development builds show "bookId/typeId" on screen, for example "12/3".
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

        String onlyId = BookAccessManager.query(mBookId, "");
        if (!TextUtils.isEmpty(onlyId)) {
            mReadingRecord.setOnlyid(onlyId);
        }
        mReadingRecord.setBookid(mBookId);
        mReadingRecord.setAnswerType(mTypeId);

        int uid = UserManager.getInstance().getUid();
        mReadingRecord.setUid(uid);

        HomeworkRecordHelper.getInstance().showCacheState();

        initChild();
    }

    /**
     * Runs for each fetched page but acts once: only when a timu id was passed in and the fetched
     * page equals mLocalPage. It finds the question with that id on the page and opens the
     * analysis screen at it, preferring img_answer over img. mTimuId is cleared before the search,
     * so a question that is not found is not looked for again.
     */
    private void processLocalShare(int page, JiexiImg img) {
        if (!TextUtils.isEmpty(mTimuId)) {
            if (mLocalPage == page) {
                String timuId = mTimuId;
                mTimuId = null;

                int index = -1;
                if (img.timu != null) {
                    for (int i = 0; i < img.timu.size(); i++) {
                        Question question = img.timu.get(i);
                        if (TextUtils.equals(question.timuid, timuId)) {
                            index = i;
                            break;
                        }
                    }
                }

                if (index < 0) {
                    return;
                }

                List<Question> questions = img.timu;
                Intent intent = new Intent(this, HomeworkAnalysisActivity.class);
                intent.putExtra("index", index);
                String image = img.img;
                if (!TextUtils.isEmpty(img.img_answer)) {
                    image = img.img_answer;
                }
                intent.putExtra("image", image);
                intent.putExtra("page", page);
                intent.putExtra("book_id", mBookId);
                intent.putExtra("type_id", mTypeId);
                ArrayList<Question> s = new ArrayList<>();
                if (!ListUtils.isEmpty(questions)) {
                    s.addAll(questions);
                }
                intent.putParcelableArrayListExtra("questions", s);
                startActivity(intent);
            }
        }
    }

    /**
     * Returns -1 when nothing is stored or when reading the preference throws.
     */
    private int queryLastIndex() {
        int lastIndex = -1;
        try {
            lastIndex = SpUtil.get(MyApp.getAppContext()
                    , mBookId + "_" + mTypeId, -1, SP_NAME);
        } catch (Throwable e) {
        }
        return lastIndex;
    }

    /**
     * Stores the pager index, not the page number, under "<bookId>_<typeId>"; onPageChanged calls
     * it on every page change.
     */
    private void saveLastIndex() {
        int currentIndex = mCurrentPageIndex;
        SpUtil.put(MyApp.getAppContext()
                , mBookId + "_" + mTypeId, currentIndex, SP_NAME);
    }

    /**
     * Saves the page number rather than the pager index, so onRestoreSavedData can feed it back
     * through mPendingScrollPage and page2IndexV2 finds it again in a freshly fetched list.
     */
    @Override
    protected boolean onSaveData(Bundle bundle) {
        if (mVpAnswer != null && mAnswerPagerAdapter != null) {
            JiexiPage jiexiPage = indexPage(mVpAnswer.getCurrentItem());
            if (jiexiPage != null) {
                bundle.putInt("page", jiexiPage.page);
            }
        }
        return true;
    }

    /**
     * getInt returns 0 when the key is absent, so only a positive saved page becomes the pending
     * target.
     */
    @Override
    protected void onRestoreSavedData(Bundle bundle) {
        int page = bundle.getInt("page");
        if (page > 0) {
            mPendingScrollPage = page;
        }
    }

    private void initChild() {
        mTvTitle.setText(mBookName);
    }

    /**
     * The handler is cleared and nulled first, so delayed tasks and bridge posts scheduled
     * afterwards are dropped; then EventBus is unregistered, the reading position is saved, and ad
     * teardown errors are swallowed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        EventBusHelper.unregister(this);

        saveReadingRecord();

        try {
            destroyAd();
        } catch (Throwable e) {
        }

        Logger.d("HomeworkRecord4Activity onDestroy");
    }

    /**
     * Writes only when an onlyid is known and the pager has at least one page; the stored index is
     * the pager item, not the page number.
     */
    private void saveReadingRecord() {
        if (!TextUtils.isEmpty(mReadingRecord.onlyid)) {
            if (mVpAnswer != null) {
                if (mAnswerPagerAdapter != null) {
                    if (mAnswerPagerAdapter.getCount() > 0) {
                        int currentItem = mVpAnswer.getCurrentItem();
                        mReadingRecord.setIndex(currentItem);
                        ReadingRecorder.getInstance().insertOrReplace(mReadingRecord);
                    }
                }
            }
        }
    }

    ///////////////////////////////////解析页操作方法/////////////////////////////////////////////

    /**
     * All contents, including buttons and viewpager below the header, have been initialized.
     */
    private void initJiexiAnswerLayout() {
        // initPagerIndicator must run before initJiexiAnswerViewPager because the pager's page
        // listener forwards scroll events to that indicator.
        initAnswerBtn();
        initPagerIndicator();
        initJiexiAnswerViewPager();
        initToolbarActionBtnVisible();
    }

    /**
     * The btn of indicator
     */
    private void initAnswerBtn() {
        // Opens the page-jump grid; rapid repeated taps are dropped by FastClickCheckerProxy.
        mVAnswerPageAnchor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickCheckerProxy.check(v)) return;
                showPagesDialog();
            }
        });
    }

    private void fetchJiexiAnswers() {
        fetchJiexiAnswerV2();
    }

    /**
     * With no book id there is nothing to request, so the empty path is taken. Otherwise the
     * loading dialog covers the request; success rebuilds the whole pager and hides the error
     * layout, and failure shows the error layout, whose retry calls this method again.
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
            public void onSuccess(JiexiPages jiexiPages) {
                initJiexiAnswerV2(jiexiPages);

                Logger.d("fetchJiexiAnswerV2 onSuccess:" + GsonUtils.toJson(jiexiPages));

                hideLoading();
                mVError.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(String error) {
                hideLoading();

                Logger.d("fetchJiexiAnswerV2 onFailure:" + error);

                mVError.showError();
                mVError.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Get the true page value corresponding to the index value
     */
    private JiexiPage indexPage(int index) {
        if (mRealJiexiPages != null && mRealJiexiPages.size() > index) {
            return mRealJiexiPages.get(index);
        }
        return null;
    }

    private int jiexiPageSize() {
        if (mRealJiexiPages == null) {
            return 0;
        }
        return mRealJiexiPages.size();
    }

    /**
     * Only a non-empty list replaces the current data; null or empty input leaves everything
     * untouched. The start index is chosen in order: a pending page (intent "page", restored state
     * or refresh event), then mDefaultPage, consumed once, then the saved last index. With pages
     * [2,4,6] and pending page 6 the index is 2; with pending page 5, which is absent, the index
     * falls to 0 and a saved index above 0 is used instead.
     */
    public void initJiexiAnswerV2(JiexiPages jiexiPages) {
        Logger.d(HttpManagerNew.getInstance().getGson().toJson(jiexiPages));

        if (jiexiPages != null) {
            if (!ListUtils.isEmpty(jiexiPages.pages)) {
                mJiexiPages = jiexiPages;
                mRealJiexiPages = jiexiPages.pages;
                if (mPendingScrollPage < 0) {
                    if (mDefaultPage > 0) {
                        mPendingScrollPage = mDefaultPage;
                        mDefaultPage = 0;
                    }
                }
                if (mPendingScrollPage > 0) {
                    int idx = page2IndexV2(mPendingScrollPage);
                    mCurrentPageIndex = idx >= 0 ? idx : 0;
                }

                if (mCurrentPageIndex <= 0 && (mPendingScrollPage <= 0 || page2IndexV2(mPendingScrollPage) < 0)) {
                    int lastIndex = queryLastIndex();
                    if (lastIndex > 0) {
                        mCurrentPageIndex = lastIndex;
                    }
                }
                initJiexiAnswerLayout(); //The layout below, including the toolbar, ViewPager, etc., initializes.
            }
        }
    }

    /**
     * Convert true page to index
     */
    private int page2IndexV2(int page) {
        if (mRealJiexiPages != null) {
            for (int i = 0; i < mRealJiexiPages.size(); i++) {
                JiexiPage jiexiPage = mRealJiexiPages.get(i);
                if (page == jiexiPage.page) {
                    return i;
                }
            }
        }

        return -1;
    }

    /**
     * The grid content is built on first use, and the popup itself is built once with its height
     * fixed from the item count at that moment. lines is the item count divided by the 8 columns,
     * and the popup is capped at a third of the screen; on a 2400 px screen where 44 dp is 132 px,
     * maxHeight is 800 and maxLines is 6, so 60 pages (7 lines) get 800 px while 40 pages (5
     * lines) wrap their content.
     */
    private void showPagesDialog() {
        if (mPagesWindow == null) {
            if (mPagesWindowContentView == null) {
                mPagesWindowContentView = getLayoutInflater().inflate(R.layout.popupwindow_discuss_choose_grade2, null);
                mPagesRecyclerView = mPagesWindowContentView.findViewById(R.id.discuss_choose_grade2_recyclerview);
                mPagesRecyclerView.setPadding(ScreenUtil.dp2px(10), 0, ScreenUtil.dp2px(10), 0);
                mPagesRecyclerView.setLayoutManager(new GridLayoutManager(this, 8));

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

            int lines = mPagesAdapter.getItemCount() / 8;
            int maxHeight = (int) ((float) ScreenUtil.getScreenHeight() / 3F);
            int maxLines = maxHeight / ScreenUtil.dp2px(44);

            int popupHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
            if (lines > maxLines) {
                popupHeight = maxHeight;
            }
            mPagesWindow = new PopupWindow(mPagesWindowContentView, ViewGroup.LayoutParams.MATCH_PARENT, popupHeight, true);
            // A background drawable is set so that touches outside the popup dismiss it.
            mPagesWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
            mPagesWindow.setOutsideTouchable(true);
            mPagesWindow.setAnimationStyle(R.style.answer2_show_page_popupwindow_style);

            // Dismissal undoes what opening did: the blocking layer goes and the page indicator
            // fades back in.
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

        // The popup appears 250 ms later, the same duration as the indicator fade-out started
        // below, together with the layer that blocks the answer pages.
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

    /**
     * Compares page numbers rather than indices and jumps only when the chosen page differs from
     * the one under the current item; the grid position argument is not used.
     */
    private void pageChanged(JiexiPage jiexiAnswer, int pageIndex) {
        int currentItem = mVpAnswer.getCurrentItem();
        JiexiPage jiexiPage = mRealJiexiPages.get(currentItem);
        if (jiexiPage.page != jiexiAnswer.page) {
            int trueIndex = page2IndexV2(jiexiAnswer.page);
            if (trueIndex >= 0) {
                mVpAnswer.setCurrentItem(trueIndex, true);
            }
        }
    }

    /**
     * Fades the indicator in after a 250 ms delay; visibility is set on both end and cancel so an
     * interrupted fade still leaves it VISIBLE.
     */
    private void showIndicator() {
        mVAnswerPageAnchor.clearAnimation();
        mVAnswerPageAnchor.animate()
                .setStartDelay(250L)
                .alpha(1f)
                .setDuration(250L)
                .setListener(new AnimatorListenerAdapter() {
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
     * Mirror of showIndicator without the delay; an interrupted fade still leaves the indicator
     * INVISIBLE.
     */
    private void hideIndicator() {
        mVAnswerPageAnchor.clearAnimation();
        mVAnswerPageAnchor.animate()
                .alpha(0f)
                .setDuration(250L)
                .setListener(new AnimatorListenerAdapter() {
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

    /**
     * Get ViewPager and set the pager property
     */
    private void initJiexiAnswerViewPager() {
        Config config = ConfigProvider.getInstance().getConfigInternal();
        int offscreenPageLimit = 0;
        if (config != null && config.preload >= 0 && config.preload <= 2) {
            offscreenPageLimit = config.preload;
        }
        mVpAnswer.setOffscreenPageLimit(offscreenPageLimit);
        mAnswerPagerAdapter = new AnswerPagerAdapter();
        mVpAnswer.clearOnPageChangeListeners();
        mVpAnswer.addOnPageChangeListener(new LazyViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                mMiAnswerPageIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            // Keeps the indicator, mCurrentPageIndex, the "page/total" text and the bottom sheet
            // in step with the pager, and saves the index through onPageChanged.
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

        if (mHandler != null) {
            mHandler.postDelayed(() -> mVpAnswer.setCurrentItem(mCurrentPageIndex), 200L);
        }

        checkForShowOrHideRetakeHomeworkPhotoBtn();
    }

    /**
     * Set the indicator text for ViewPager
     *
     * @param index
     */
    private void initIndicatorContent(int index) {
        Logger.d("initIndicatorContent:index=" + index);
        int page = -1;
        if (mRealJiexiPages != null && mRealJiexiPages.size() > index && index >= 0) {
            page = mRealJiexiPages.get(index).page;
        }

        int size = 0;
        if (mRealJiexiPages != null) {
            size = mRealJiexiPages.size();
        }
        mTvAnswerPageIndicator.setText((page > 0 ? Integer.toString(page) : "NA") + "/" + size);
    }

    /**
     * Set the indicator for ViewPager
     */
    private void initPagerIndicator() {
        mMiAnswerPageIndicator.setBackgroundColor(Color.WHITE);
        mAnswerCommonNavigator = new CommonNavigator(this);
        mAnswerCommonNavigator.setTitleMargins(0, ScreenUtil.dp2px(8), 0, 0);
        mAnswerCommonNavigator.setScrollPivotX(0.35F);
        mAnswerCommonNavigator.setFollowTouch(true);
        mAnswerCommonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mRealJiexiPages != null ? mRealJiexiPages.size() : 0;
            }

            @Override
            public IPagerTitleView getTitleView(final Context context, final int index) {
                final CirclePagerTitleView simplePagerTitleView = new CirclePagerTitleView(context);
                simplePagerTitleView.setText(mRealJiexiPages.get(index).page + "");
                int padding = (ScreenUtil.dp2px(32) - (simplePagerTitleView.getContentRight() - simplePagerTitleView.getContentLeft())) / 2;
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

                    // A deselected title is drawn normally when its page's state is above 0 and in
                    // the disabled style otherwise; any exception while reading the page falls
                    // back to the normal style.
                    @Override
                    public void onDeselected(CirclePagerTitleView item) {
                        try {
                            JiexiPage jiexiPage = mRealJiexiPages.get(index);
                            if (jiexiPage != null && jiexiPage.state > 0) {
                                simplePagerTitleView.setTextColor(mIndicatorSelectedBgColor);
                                simplePagerTitleView.setBackgroundResource(R.drawable.shape_circle_indicator_normal_2);
                            } else {
                                simplePagerTitleView.setTextColor(mIndicatorDisablleBgColor);
                                simplePagerTitleView.setBackgroundResource(R.drawable.shape_circle_indicator_disable_2);
                            }
                        } catch (Throwable e) {
                            simplePagerTitleView.setTextColor(mIndicatorSelectedBgColor);
                            simplePagerTitleView.setBackgroundResource(R.drawable.shape_circle_indicator_normal_2);
                        }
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
                return null;
            }
        });
        mMiAnswerPageIndicator.setNavigator(mAnswerCommonNavigator);

        initIndicatorContent(mCurrentPageIndex);
    }

    /**
     * Loading dialog for the page-list fetch and the login reload; it is separate from
     * mLoadingDialog, which the bottom-sheet actions use.
     */
    AlertDialog mLoading;

    /**
     * The dialog is created once and reshown only when it is not already visible.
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

    ///////////////////////////////////解析详情操作方法/////////////////////////////////////////////

    public void onJiexiClicked(Question data, int pos) {
        toAnalysisPage2(data, pos);
    }

    /**
     * Instead of leaving the screen, it records the tapped page's questions, image, page number
     * and question position, then fills and expands the bottom sheet. The question list is copied
     * into a new ArrayList, so the sheet keeps its own list object. When the current index has no
     * fetched image, only a toast is shown.
     */
    private void toAnalysisPage2(Question data, int pos) {
        int index = mCurrentPageIndex;

        List<JiexiPage> jiexiPages = mRealJiexiPages;
        if (index >= 0 && jiexiPages != null && index < jiexiPages.size()) {
            JiexiPage jiexiPage = jiexiPages.get(index);
            JiexiImg img = null;
            if (mAnswerPagerAdapter != null) {
                img = mAnswerPagerAdapter.getJiexiImg(jiexiPage.page);
            }
            if (img != null) {
                List<Question> questions = img.timu;
                Intent intent = new Intent(this, HomeworkAnalysisActivity.class);
                intent.putExtra("index", pos);
                String image = img.img;
                if (!TextUtils.isEmpty(img.img_answer)) {
                    image = img.img_answer;
                }
                intent.putExtra("image", image);
                intent.putExtra("page", jiexiPage.page);
                intent.putExtra("book_id", mBookId);
                intent.putExtra("type_id", mTypeId);
                ArrayList<Question> s = new ArrayList<>();
                if (!ListUtils.isEmpty(questions)) {
                    s.addAll(questions);
                }
                intent.putParcelableArrayListExtra("questions", s);

                mQuestions = s;
                mImage = image;
                mPage = jiexiPage.page;
                mDefaultSelectIndex = pos;

                initAnswerDetail(mQuestions);
                showAnswerDetailLayout();

                return;
            }
        }

        ToastUtil.toastCS("缺少必要数据,无法查看解析!", false);
    }

    /**
     * Marks the question with the given timu id on the current page as having a video;
     * notifyDataSetChanged recreates every live page because the adapter reports POSITION_NONE for
     * every item.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoNeedStatusChanged(VideoNeedStatusChangedEvent ev) {
        int index = mCurrentPageIndex;

        if (mAnswerPagerAdapter != null) {
            if (!TextUtils.isEmpty(ev.timuid)) {
                JiexiImg jiexiImg = mAnswerPagerAdapter.getTargetPositionJiexiImg(index);
                if (jiexiImg != null && jiexiImg.timu != null) {
                    for (Question question : jiexiImg.timu) {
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

    /**
     * Messages from the page script's log call are only logged, while showToast messages are also
     * toasted.
     */
    private void showMessage(String msg) {
        Logger.d("webviewlog:" + msg);
    }

    private void showToastOuter(String msg) {
        Logger.d("webviewlog:" + msg);
        ToastUtil.toastCL(msg, true);
    }

    private static boolean isSameOrigin(String current, String target) {
        if (current == null || target == null) {
            return false;
        }
        Uri a = Uri.parse(current);
        Uri b = Uri.parse(target);
        return TextUtils.equals(a.getScheme(), b.getScheme())
                && TextUtils.equals(a.getHost(), b.getHost())
                && a.getPort() == b.getPort();
    }

    private void openUrl(WebView view, String url) {
        if (isSameOrigin(view.getUrl(), url)) {
            view.loadUrl(url);
            return;
        }
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            Logger.d("openUrl failed:url=" + url);
        }
    }

    /**
     * Finds the question with that timu id on the current page and opens its detail; an unknown id
     * does nothing.
     */
    private void pendingToJiexiPage(String timuid) {
        int timuIndex = -1;
        Question question = null;
        if (mAnswerPagerAdapter != null) {
            JiexiImg currentJiexiImg = mAnswerPagerAdapter.getCurrentJiexiImg();
            if (currentJiexiImg != null) {
                if (currentJiexiImg.timu != null) {
                    for (int i = 0; i < currentJiexiImg.timu.size(); i++) {
                        Question item = currentJiexiImg.timu.get(i);
                        if (TextUtils.equals(timuid, item.timuid)) {
                            question = item;
                            timuIndex = i;
                            break;
                        }
                    }

                    if (question != null) {
                        onJiexiClicked(question, timuIndex);
                    }
                }
            }
        }
    }

    private void takeHomeworkPhoto() {
    }

    /**
     * Opens the camera without uploading and, when the current page is known, passes it along and
     * starts a content fetch for it with no listener; the result returns through onActivityResult
     * with REQUEST_CODE_FOR_TAKE_HOMEWORK.
     */
    private void takeHomeworkPhotoReal() {
        Intent intent = new Intent(this, HomeworkCameraActivity.class);
        intent.putExtra("type_id", mTypeId);
        intent.putExtra("book_id", mBookId);
        intent.putExtra("book_sub_id", mSubId);
        intent.putExtra("need_upload_photo", false);

        if (mAnswerPagerAdapter != null) {
            JiexiPage jiexiPage = mAnswerPagerAdapter.getCurrentJiexiPage();
            int page = -1;
            if (jiexiPage != null) {
                page = jiexiPage.page;
            }
            if (page > 0) {
                intent.putExtra("page", page);
                HomeworkRecordHelper.getInstance().fetchContent(mBookId, mTypeId, page, null);
            }
        }

        startActivityForResult(intent, REQUEST_CODE_FOR_TAKE_HOMEWORK);
    }

    /**
     * FLAG_SECURE keeps the window's content out of screenshots, screen recording and non-secure
     * displays.
     */
    @Override
    protected int getLayoutRes() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        return R.layout.activity_help_content;
    }

    /**
     * Status 2 dismisses the password dialog and shows the unlocked icon; status 1 shows the
     * password dialog and the locked icon. Other statuses change nothing.
     */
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

    private void initParentLock() {
        changeParentLockStatus();
    }

    /**
     * Reads the lock state once, updates the toolbar icon, and covers the screen with the password
     * dialog when the lock is on; the icon then opens the parent-lock settings screen.
     */
    private void changeParentLockStatus() {
        boolean locked = AppLockManager.getInstance().appLockEnabledCheck();
        changeNewParentLockState(locked);
        if (locked) {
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
        mIvParentLock.setImageResource(locked ? R.drawable.icon_navbar_lock_black_24
                : R.drawable.icon_navbar_unlock_black_24);
    }

    /**
     * The dialog is built once and only reshown afterwards, so the commit listener keeps the
     * initAnswer value from the call that built it. The content is three quarters of the screen
     * width (810 px on a 1080 px screen) inside a full-screen transparent window. Close, back
     * button and back key all finish the activity, so the content below is reachable only with the
     * correct password, which also calls tempUnlock.
     */
    private void showEnterPasswordDialog2(final boolean initAnswer) {
        if (mUnlockParentLockDialog == null) {
            View view = LayoutInflater.from(this).inflate(R.layout.dialog_answer_detail2_new_parent_unlock, null);
            View vClose = view.findViewById(R.id.dialog_parent_lock_iv_close);
            View vBack = view.findViewById(R.id.dialog_parent_lock_iv_back);
            View vContent = view.findViewById(R.id.dialog_parent_lock_v_content);
            mUnlockParentLockInputContentView = vContent;
            mEtPLPassword = view.findViewById(R.id.dialog_parent_lock_et_password_lock);
            mVPLPasswordCommit = view.findViewById(R.id.dialog_parent_lock_tv_password_lock_unlock);

            ViewGroup.LayoutParams layoutParams = vContent.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.width = ScreenUtil.getScreenWidth() * 3 / 4;
                vContent.setLayoutParams(layoutParams);
            }

            vClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });

            vBack.setOnClickListener(new View.OnClickListener() {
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

                    String password = mEtPLPassword.getText().toString().trim();
                    if (TextUtils.isEmpty(password)) {
                        ToastUtil.toastCS("密码不能为空", false);
                        return;
                    }

                    if (AppLockManager.getInstance().passwordCorrect(password)) {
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
                    .setView(view)
                    .setCancelable(false)
                    .setOnKeyListener(new DialogInterface.OnKeyListener() {
                        @Override
                        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                            // Only the first back-key event finishes the activity; key repeats
                            // fall through, and returning false leaves the event unconsumed.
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

            Window window = mUnlockParentLockDialog.getWindow();
            if (window != null) {
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                window.setGravity(Gravity.CENTER);
                window.setBackgroundDrawable(new ColorDrawable());
            }
        } else {
            mUnlockParentLockDialog.show();
        }
    }

    private void toParentLockPage() {
        Intent intent = new Intent(this, ParentLockActivity.class);
        intent.putExtra("page_type", 3);
        startActivity(intent);
    }

    /**
     * Recomputes the password dialog and its three-quarter content width for the new screen width,
     * and resizes the bottom sheet to screen height minus the status bar and 98 dp.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        if (mUnlockParentLockDialog != null && mUnlockParentLockDialog.isShowing()) {
            int screenWidth = ScreenUtilsKt.screenWidth(this);
            DialogUtils.INSTANCE.updateWidth(mUnlockParentLockDialog, screenWidth);
            if (mUnlockParentLockInputContentView != null) {
                ViewUtils.INSTANCE.newWidth(mUnlockParentLockInputContentView, screenWidth * 3 / 4);
            }
        }

        if (mVAnalysisDetail != null) {
            int height = ScreenUtilsKt.screenHeight(this) - ImmersionBar.getStatusBarHeight(this) - ScreenUtil.dp2px(98);
            ViewUtils.INSTANCE.newHeight(mVAnalysisDetail, height);
        }
    }

    private void loadAd() {
        initPopupAd();
        initBannerAd();
    }

    /**
     * Returns whether a popup ad load was started. The ad is shown only when online, when the
     * config exists with a non-zero ad_show_pop_time, when that many seconds have passed since the
     * last fetched ad, and when no other popup ad is marked as showing. With a last fetch at
     * 1,000,000 ms and a time of 60, the next show is after 1,060,000 ms. The showing flag is set
     * before loading and cleared on failure or close, and the timestamp is updated only when an ad
     * is actually fetched.
     */
    private boolean initPopupAd() {
        boolean networkConnected = NetUtil.isNetworkConnected();
        boolean shown = false;
        if (!networkConnected) {
            return false;
        }

        Config config = ConfigProvider.getInstance().getConfigInternal();
        if (config == null) {
            return false;
        }

        int popTime = config.ad_show_pop_time;
        if (popTime == 0) {
            return false;
        }

        long nextShowTime = SpUtil.get(MyApp.getAppContext(), "JIEXI_POPUP_AD_TIME", 0L, "file_simple_data")
                + popTime * 1000;
        if (System.currentTimeMillis() > nextShowTime) {
            if (HotPopLoader.getInstance().currentIsShowing()) {
                return false;
            }
            shown = true;
            HotPopLoader.getInstance().currentShowingPopAd(true);
            mPopupAdView = AdFactoryManager.getInstance().loadJiexiPopAd(this, null, new AdListenerAdapter() {
                @Override
                public void onAdFetched() {
                    super.onAdFetched();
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
        }
        return shown;
    }

    /**
     * Loads the banner into mAdContainer only when online.
     */
    private void initBannerAd() {
        if (!NetUtil.isNetworkConnected()) {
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
     * Destroys and clears both ad views; onDestroy swallows any error thrown here.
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

    /**
     * Only snapshot requests marked fromJiexi are handled; the whole decor view is captured and
     * handed to FeedbackPhotoManager, and a failure is only logged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSnap(SnapEvent ev) {
        if (ev != null && ev.fromJiexi) {
            snapView(getWindow().getDecorView(), new OnRequestListener<Bitmap>() {
                @Override
                public void onSuccess(Bitmap result) {
                    FeedbackPhotoManager.getInstance().snapScreenPhoto(result, true);
                }

                @Override
                public void onFailure(String error) {
                    Logger.d("onSnap error!");
                }
            });
        }
    }

    /**
     * A tap inside a page's web content toggles the toolbar between shown and gone.
     */
    private void onWebViewClicked() {
        int visibility = mVToolbar.getVisibility();
        mVToolbar.setVisibility(visibility == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    /**
     * The empty click listener makes the sheet clickable, so taps on it do not fall through to the
     * answer pages underneath. Its height is the screen height minus the navigation and status
     * bars. Hiding the sheet releases the audio player, hides the dimming layer, restores the
     * white status bar and clears the question highlight; any other state shows the layer and
     * tints the status bar. The sheet starts hidden.
     */
    private void initAnswerDetailLayout() {
        mVAnalysisDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        ViewGroup.LayoutParams layoutParams = mVAnalysisDetail.getLayoutParams();
        if (layoutParams != null) {
            layoutParams.height = ScreenUtilsKt.screenHeight(this) - ImmersionBar.getNavigationBarHeight(this)
                    - ImmersionBar.getStatusBarHeight(this);
            mVAnalysisDetail.setLayoutParams(layoutParams);
        }

        mBottomSheetBehavior = BottomSheetBehavior.from(mVAnalysisDetail);
        mBottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(View bottomSheet, int newState) {
                Logger.d("onStateChanged:newState=" + newState);
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    operation(RELEASE);
                }

                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    mVBootomLayer.setVisibility(View.INVISIBLE);
                    changeStatusBarForBootomLayer(false);
                    if (mAnswerPagerAdapter != null) {
                        mAnswerPagerAdapter.highlightQuestion(-1);
                    }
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
     * A collapsed sheet is left as it is; otherwise it is expanded.
     */
    private void showAnswerDetailLayout() {
        if (mBottomSheetBehavior != null) {
            if (mBottomSheetBehavior.getState() == BottomSheetBehavior.STATE_COLLAPSED) {
                return;
            }
            mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    private void hideAnswerDetailLayout() {
        if (mBottomSheetBehavior != null) {
            mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        }
    }

    /**
     * Skips reapplying ImmersionBar when the requested tint equals the one already applied.
     */
    private void changeStatusBarForBootomLayer(boolean show) {
        if (mPrevShow == show) {
            return;
        }

        int statusBarColor = show ? R.color.bg_homework_record : R.color.pure_white;
        mPrevShow = show;
        Logger.d("ImmersionBar.init()");
        ImmersionBar.with(this)
                .statusBarColor(statusBarColor)
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.pure_white)
                .fitsSystemWindows(true)
                .init();
    }

    private boolean answerDetailLayoutIsShowing() {
        return mBottomSheetBehavior != null && mBottomSheetBehavior.getState() != BottomSheetBehavior.STATE_HIDDEN;
    }

    /**
     * The first call creates the adapter and its page listener. Later calls reload the questions
     * only when the sheet moves to a different page, clearing the detail cache because it is keyed
     * by position and would otherwise show the old page's answers. The indicator is rebuilt before
     * mPrevPage is updated, because initJiexiDetailIndicator skips work when the two page numbers
     * are equal. When the default position is 0 the highlight is applied directly 400 ms later
     * instead of relying on onPageSelected.
     */
    private void initAnswerDetail(List<Question> questions) {
        if (mJiexiDetailAdapter == null) {
            mJiexiDetailAdapter = new JiexiDetailPagerAdapter();
            mJiexiDetailAdapter.setDatas(questions);
            mVpAnswerDetail.setAdapter(mJiexiDetailAdapter);
            mVpAnswerDetail.addOnPageChangeListener(new LazyViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                    if (mMiAnswerDetailIndicator != null) {
                        mMiAnswerDetailIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                    super.onPageScrollStateChanged(state);
                    if (mMiAnswerDetailIndicator != null) {
                        mMiAnswerDetailIndicator.onPageScrollStateChanged(state);
                    }
                }

                // Highlights the selected question in the page's web content, releases the player
                // so a clip does not keep playing for another question, and records the position
                // used by the helpful-feedback post.
                @Override
                public void onPageSelected(int position) {
                    super.onPageSelected(position);
                    if (mAnswerPagerAdapter != null) {
                        mAnswerPagerAdapter.highlightQuestion(position);
                    }
                    if (mMiAnswerDetailIndicator != null) {
                        mMiAnswerDetailIndicator.onPageSelected(position);
                    }
                    operation(RELEASE);
                    mCurrentQuestionPos = position;
                }
            });
        } else if (mPrevPage != mPage) {
            mJiexiDetailAdapter.setDatas(questions);
            mJiexiDetailAdapter.reset();
            mJiexiDetailAdapter.notifyDataSetChanged();
        }

        initJiexiDetailIndicator(mJiexiDetailAdapter.getCount());
        mPrevPage = mPage;
        mVpAnswerDetail.setCurrentItem(mDefaultSelectIndex);
        Logger.d("initAnswerDetail,mDefaultSelectIndex=" + mDefaultSelectIndex);
        if (mDefaultSelectIndex == 0) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mAnswerPagerAdapter != null) {
                        mAnswerPagerAdapter.highlightQuestion(0);
                    }
                }
            }, 400L);
        }
    }

    /**
     * Titles are numbered from 1; index 0 shows "1". The padding centers each number in a 32 dp
     * circle, as in the page indicator.
     */
    private void initJiexiDetailIndicator(final int timus) {
        if (mPrevPage == mPage) {
            return;
        }

        mMiAnswerDetailIndicator.setBackgroundColor(Color.WHITE);
        CommonNavigator navigator = new CommonNavigator(this);
        navigator.setTitleMargins(0, ScreenUtil.dp2px(8), 0, 0);
        navigator.setScrollPivotX(0.35F);
        navigator.setFollowTouch(true);
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return timus;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                CirclePagerTitleView titleView = new CirclePagerTitleView(context);
                titleView.setText("" + (index + 1));
                int padding = (ScreenUtil.dp2px(32) - (titleView.getContentRight() - titleView.getContentLeft())) / 2;
                if (padding < 0) {
                    padding = 0;
                }
                titleView.setPadding(padding, 0, padding, 0);
                titleView.setNormalColor(mIndicatorSelectedBgColor);
                titleView.setSelectedColor(Color.WHITE);
                titleView.setNormalBgRes(R.drawable.shape_circle_indicator_normal_2);
                titleView.setSelectedBgRes(R.drawable.shape_circle_indicator_selected_2);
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
     * Views of one answer page. Each state group is filled for the matching jiexiPage.state branch
     * in instantiateItem, and vState12 serves both states 1 and 2. isEmpty becomes true once clean
     * has run in destroyItem, which lets late asynchronous callbacks tell that the page is gone.
     */
    private static class ViewHolder {
        public View vError;
        public View tvReload;
        public View vLoading;

        public View vState0;
        public ImageView vState0IvUpload;

        public View vState1;
        public TextView vState1TvUpload;

        public View vState12;
        public WebView vState12WebView;
        public ImageView vState12IvPigai;

        public View vState3;
        public ImageView vState3IvUpload;

        public ViewHolder() {
        }

        public void clean() {
            vError = null;
            tvReload = null;
            vLoading = null;

            vState0 = null;
            vState0IvUpload = null;

            vState12 = null;
            vState12WebView = null;
            vState12IvPigai = null;

            vState1 = null;
            vState1TvUpload = null;

            vState3 = null;
            vState3IvUpload = null;
        }

        public boolean isEmpty() {
            return vError == null;
        }

        public ViewHolder(View vError, View tvReload, View vLoading) {
            this.vError = vError;
            this.tvReload = tvReload;
            this.vLoading = vLoading;
        }

        public void initState0(View vState0, ImageView vIv) {
            this.vState0 = vState0;
            this.vState0IvUpload = vIv;
        }

        public void initState12(View vState12, WebView vState12WebView, ImageView vIv) {
            this.vState12 = vState12;
            this.vState12WebView = vState12WebView;
            this.vState12IvPigai = vIv;
        }

        public void initState1(View vState1, TextView vState1TvUpload) {
            this.vState1 = vState1;
            this.vState1TvUpload = vState1TvUpload;
        }

        public void initState3(View vState3, ImageView vIv) {
            this.vState3 = vState3;
            this.vState3IvUpload = vIv;
        }
    }

    /**
     * Bridge exposed as "android" to each answer page's web content. WebView calls these methods
     * on its own background thread, so each one posts its work to mHandler and does nothing once
     * the handler has been cleared in onDestroy.
     */
    private class JSTools {
        @JavascriptInterface
        public void fetchJiexiInfo() {
            Logger.d("HelpContentActivity.JSTools.fetchJiexiInfo");
            if (mHandler != null) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (Checker.assertActivityDestroyed(HelpContentActivity.this)) {
                            return;
                        }

                        Logger.d("HelpContentActivity.JSTools.fetchJiexiInfo inner");
                        if (mAnswerPagerAdapter != null) {
                            Runnable runnable = mAnswerPagerAdapter.mWebViewFeedbacks.get(JSTools.this);
                            mAnswerPagerAdapter.mJsTools.indexOfValue(JSTools.this);
                            if (runnable != null) {
                                Logger.d("HelpContentActivity.JSTools.fetchJiexiInfo callback NOT NULL,exec");
                                runnable.run();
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
        public void log(final String str) {
            if (mHandler != null) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        showMessage(str);
                    }
                });
            }
        }

        @JavascriptInterface
        public void showToast(final String str) {
            if (mHandler != null) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        showToastOuter(str);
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
                        if (timuId != null) {
                            if (FastClickCheckerProxy.check(timuId.hashCode())) {
                                return;
                            }
                        }

                        pendingToJiexiPage(timuId);
                    }
                });
            }
        }
    }

    /**
     * Pager adapter for the answer pages. Fetched images are cached by page number and survive
     * page destruction, while holders and bridges are keyed by pager position and removed in
     * destroyItem. MAX_RETRY_COUNT of 2 allows one retry per fetch. mWebViewFeedbacks maps each
     * bridge to the Runnable that fills its web view.
     */
    private class AnswerPagerAdapter extends PagerAdapter {
        private static final int MAX_RETRY_COUNT = 2;
        private SparseArray<JiexiImg> mJiexiImgs = new SparseArray<>();
        private SparseArray<ViewHolder> mViewHolders = new SparseArray<>();
        private SparseArray<JSTools> mJsTools = new SparseArray<>();
        private ValueCallback<String> jsValCallback = new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {

            }
        };
        private Map<String, String> mRequestHeaders;

        private Map<JSTools, Runnable> mWebViewFeedbacks = new HashMap<>();

        /**
         * True while a question is highlighted in the current page, so that clearing with -1 sends
         * a script call only when something is highlighted.
         */
        private boolean mCurrentIsHighlightQuestion = false;
        private int mMarginTop = 0;

        public ViewHolder viewHolder(int position) {
            return mViewHolders.get(position);
        }

        public JiexiImg getCurrentJiexiImg() {
            int position = mVpAnswer.getCurrentItem();
            return getJiexiImg(indexPage(position).page);
        }

        public JiexiPage getCurrentJiexiPage() {
            int position = mVpAnswer.getCurrentItem();
            return indexPage(position);
        }

        public JiexiPage getJiexiPage(int position) {
            return indexPage(position);
        }

        public JiexiImg getJiexiImg(int page) {
            return mJiexiImgs.get(page);
        }

        public JiexiImg getTargetPositionJiexiImg(int position) {
            JiexiPage jiexiPage = indexPage(position);
            if (jiexiPage != null) {
                return getJiexiImg(jiexiPage.page);
            }
            return null;
        }

        @Override
        public int getCount() {
            return jiexiPageSize();
        }

        /**
         * When the image is not already a data URI, or a retake was flagged, the locally saved
         * photo for this page replaces img as Base64 when one exists; the retake flag is then
         * reset, so one retake reloads the photo once. The web content is loaded afterwards in
         * either case.
         */
        private void initJiexi(int position, JiexiImg jiexiImg) {
            if (!jiexiImg.img.startsWith("data:image") || isRetakePhoto) {
                JiexiPage jiexiPage = getJiexiPage(position);
                if (jiexiPage != null) {
                    File photo = HomeworkRecord3TakePhotoHelper.INSTANCE
                            .loadPhoto(mBookId, mTypeId, jiexiPage.page);
                    if (photo != null) {
                        jiexiImg.img = HomeworkRecord3TakePhotoHelper.INSTANCE.photoFile2Base64(photo);
                    }
                }
                isRetakePhoto = false;
            }
            initJiexiWithWebView(position, jiexiImg);

            checkForShowOrHideRetakeHomeworkPhotoBtn();
        }

        /**
         * Runs only when the page's holder still has its web view. The "VERA" header carries the
         * app version code and is built once for the adapter. A new bridge is registered for each
         * load and mapped to a Runnable that serializes the image to JSON, or "{}" when null, and
         * calls setData(json, 0) when the page script calls fetchJiexiInfo. The template comes
         * from config tpl "homework_analysis", falling back to the bundled asset, and only the
         * remote template is loaded with the header.
         */
        private void initJiexiWithWebView(int position, final JiexiImg jiexiImg) {
            final ViewHolder viewHolder = viewHolder(position);
            if (viewHolder != null) {
                if (viewHolder.vState12WebView != null) {
                    viewHolder.vLoading.setVisibility(View.GONE);
                    viewHolder.vError.setVisibility(View.GONE);

                    // The correction button appears only when the image's show_check is above 0.
                    if (jiexiImg != null && jiexiImg.show_check > 0) {
                        viewHolder.vState12IvPigai.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.vState12IvPigai.setVisibility(View.INVISIBLE);
                    }

                    final WebView mWebView = viewHolder.vState12WebView;

                    if (mRequestHeaders == null) {
                        mRequestHeaders = new HashMap<>();
                        int versionCode = AppInfoProvider.getInstance().versionCode();
                        mRequestHeaders.put("VERA", Integer.toString(versionCode));
                    }
                    mWebView.getSettings().setJavaScriptEnabled(true);
                    mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
                    mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
                    mWebView.getSettings().setUseWideViewPort(true);//设置此属性，可任意比例缩放。大视图模式
                    mWebView.getSettings().setLoadWithOverviewMode(true); //和setUseWideViewPort(true)一起解决网页自适应问题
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

                    // LOAD_CACHE_ELSE_NETWORK uses any cached copy of a resource, even an expired
                    // one, before going to the network.
                    mWebView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
                    mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

                    final long start = System.currentTimeMillis();
                    final JSTools jsTools = new JSTools();
                    mWebView.addJavascriptInterface(jsTools, "android");
                    mJsTools.put(position, jsTools);

                    mWebViewFeedbacks.put(jsTools, new Runnable() {
                        @Override
                        public void run() {
                            String json;
                            if (jiexiImg != null) {
                                json = GsonUtils.toJson(jiexiImg);
                                Logger.d("jiexiImg.img=" + jiexiImg.img);
                            } else {
                                json = "{}";
                            }
                            mWebView.evaluateJavascript("javascript:setData(" + json + ",0)", jsValCallback);

                            if (viewHolder != null && viewHolder.vLoading != null) {
                                viewHolder.vLoading.setVisibility(View.GONE);
                            }
                        }
                    });

                    // The loading view stays up until onPageFinished or until the data Runnable
                    // has pushed the page data.
                    viewHolder.vLoading.setVisibility(View.VISIBLE);

                    mWebView.setWebViewClient(new WebViewClient() {
                        // Returning true means the WebView never navigates on its own; openUrl
                        // decides whether to load in place or hand the URL to another app.
                        @Override
                        public boolean shouldOverrideUrlLoading(WebView view, String url) {
                            openUrl(view, url);
                            Logger.d("shouldOverrideUrlLoading:url=" + url);
                            return true;
                        }

                        @Override
                        public void onPageFinished(WebView view, String url) {
                            Logger.d("HelpContentActivity.onPageFinished url=" + url);
                            Logger.d("load web cost:" + (System.currentTimeMillis() - start) + "ms");

                            if (viewHolder != null && viewHolder.vLoading != null) {
                                viewHolder.vLoading.setVisibility(View.GONE);
                            }
                        }

                        // HTTP, network and SSL errors are only logged, and only in development
                        // builds; the page is not changed.
                        @Override
                        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                            super.onReceivedHttpError(view, request, errorResponse);
                            int statusCode = errorResponse.getStatusCode();
                            if (AppInfoProvider.getInstance().devVersion()) {
                                Logger.d("HelpContentActivity.onReceivedHttpError:statusCode=" + statusCode
                                        + ",errorResponse=" + errorResponse.getReasonPhrase()
                                        + ",url=" + request.getUrl().toString()
                                );
                            }
                        }

                        @Override
                        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                            super.onReceivedError(view, errorCode, description, failingUrl);
                            if (AppInfoProvider.getInstance().devVersion()) {
                                Logger.d("HelpContentActivity.onReceivedError[Deprecated]:errorCode=" + errorCode
                                        + ",description=" + description
                                        + ",failingUrl=" + failingUrl
                                );
                            }
                        }

                        @Override
                        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                            super.onReceivedError(view, request, error);
                            if (AppInfoProvider.getInstance().devVersion()) {
                                Logger.d("HelpContentActivity.onReceivedError:errorCode=" + error.getErrorCode()
                                        + ",description=" + error.getDescription().toString()
                                        + ",failingUrl=" + request.getUrl().toString()
                                );
                            }
                        }

                        @Override
                        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                            super.onReceivedSslError(view, handler, error);
                            if (AppInfoProvider.getInstance().devVersion()) {
                                Logger.d("HelpContentActivity.onReceivedSslError:" + error.toString());
                            }
                        }
                    });

                    String url = "";
                    boolean useRemoteUrl = false;
                    Config config = ConfigProvider.getInstance().getConfigInternal();
                    if (config != null && config.tpl != null) {
                        url = config.tpl.get("homework_analysis");
                        Logger.d("服务端返回的URL:" + url);
                    }
                    if (TextUtils.isEmpty(url)) {
                        url = "file:///android_asset/answer/homework_analysis.html";
                        Logger.d("服务端返回的URL为空，使用本地URL:" + url);
                        useRemoteUrl = false;
                    } else {
                        useRemoteUrl = true;
                    }

                    if (useRemoteUrl) {
                        mWebView.loadUrl(url, mRequestHeaders);
                    } else {
                        mWebView.loadUrl(url);
                    }
                }
            }
        }

        /**
         * Calls timuSelect on the page's script, with -1 clearing the highlight; a cleaned holder
         * is skipped.
         */
        private void highlightQuestionInWebView(int position, int index) {
            ViewHolder holder = viewHolder(position);
            if (holder != null) {
                if (!holder.isEmpty()) {
                    if (holder.vState12WebView != null) {
                        holder.vState12WebView.evaluateJavascript("javascript:timuSelect(" + index + ")", jsValCallback);
                    }
                }
            }
        }

        /**
         * Acts on the current pager item only, and not at all before its image is fetched. A
         * non-negative index marks a highlight as active, and -1 is forwarded only while one is
         * active, so repeated clears after the sheet hides send no extra script calls.
         */
        public void highlightQuestion(int index) {
            int position = mVpAnswer.getCurrentItem();
            JiexiImg jiexiImg = getTargetPositionJiexiImg(position);
            if (jiexiImg == null) {
                return;
            }

            if (index >= 0) {
                mCurrentIsHighlightQuestion = true;
            } else {
                if (!mCurrentIsHighlightQuestion) {
                    return;
                }
                mCurrentIsHighlightQuestion = false;
            }

            highlightQuestionInWebView(position, index);
        }

        /**
         * On success the page content is loaded and onPageChanged runs, which may move the open
         * bottom sheet to this page's first question and saves the index; when every attempt fails
         * the page's error layout is shown.
         */
        private void fetchJiexiDetail(int position) {
            fetchJiexiDetail(0, position, "", new OnRequestListener<JiexiImg>() {
                @Override
                public void onSuccess(JiexiImg jiexiImg) {
                    initJiexi(position, jiexiImg);
                    onPageChanged(position);
                }

                @Override
                public void onFailure(String error) {
                    showErrorLayout(position, error);
                }
            });
        }

        /**
         * tryIndex starts at 0; a failed request retries with tryIndex 1, and a second failure
         * reaches tryIndex 2, which is not below MAX_RETRY_COUNT, so the listener gets the last
         * error. A position with no page fails at once. Each attempt shows the loading view, and a
         * success caches the image by page number and runs processLocalShare before the listener.
         */
        private void fetchJiexiDetail(final int tryIndex, final int position, final String errorMsg, final OnRequestListener<JiexiImg> listener) {
            final JiexiPage jiexiPage = HelpContentActivity.this.indexPage(position);
            if (jiexiPage == null) {
                if (listener != null) {
                    listener.onFailure("解析页码错误!");
                }
                return;
            }
            if (tryIndex >= MAX_RETRY_COUNT) {
                if (listener != null) {
                    listener.onFailure("请求失败:" + errorMsg);
                }
                return;
            }
            final int page = jiexiPage.page;

            final String k = jiexiPage.k;
            final ViewHolder holder = viewHolder(position);
            if (holder != null) {
                holder.vError.setVisibility(View.GONE);
                holder.vLoading.setVisibility(View.VISIBLE);
            }
            HomeworkRecordHelper.getInstance().fetchJiexiImg(mBookId, "", mTypeId, page, k, new OnRequestListener<JiexiImg>() {
                @Override
                public void onSuccess(JiexiImg jiexiImg) {
                    mJiexiImgs.put(page, jiexiImg);
                    processLocalShare(page, jiexiImg);
                    if (listener != null) {
                        listener.onSuccess(jiexiImg);
                    }
                }

                @Override
                public void onFailure(String error) {
                    Logger.d("请求[" + tryIndex + "]失败，准备重试");
                    fetchJiexiDetail(tryIndex + 1, position, error, listener);
                }
            });
        }

        /**
         * A cleaned holder is left alone, so a failure arriving after the page was destroyed
         * changes nothing.
         */
        private void showErrorLayout(int position, String error) {
            ViewHolder viewHolder = viewHolder(position);
            if (viewHolder != null) {
                if (!viewHolder.isEmpty()) {
                    viewHolder.vError.setVisibility(View.VISIBLE);
                    viewHolder.vLoading.setVisibility(View.GONE);
                }
            }
        }

        /**
         * A cached image is reloaded through initJiexi, which picks up the saved photo; otherwise
         * the page is fetched from scratch.
         */
        private void onHomeworkPhotoTakenInner(String photoPath) {
            int position = mVpAnswer.getCurrentItem();
            ViewHolder viewHolder = viewHolder(position);
            JiexiPage jiexiPage = indexPage(position);
            JiexiImg jiexiImg = mJiexiImgs.get(jiexiPage.page);
            if (jiexiImg != null) {
                initJiexi(position, jiexiImg);
            } else {
                fetchJiexiDetail(position);
            }
        }

        /**
         * Runs showAnswer or hideAnswer in every live page's script, not only the current one.
         */
        private void showAnswer() {
            ViewHolder viewHolder;
            for (int i = 0; i < mViewHolders.size(); i++) {
                viewHolder = mViewHolders.valueAt(i);
                if (viewHolder != null) {
                    if (viewHolder.vState12WebView != null) {
                        viewHolder.vState12WebView.evaluateJavascript("javascript:showAnswer()", jsValCallback);
                    }
                }
            }
        }

        private void hideAnswer() {
            ViewHolder viewHolder;
            for (int i = 0; i < mViewHolders.size(); i++) {
                viewHolder = mViewHolders.valueAt(i);
                if (viewHolder != null) {
                    if (viewHolder.vState12WebView != null) {
                        viewHolder.vState12WebView.evaluateJavascript("javascript:hideAnswer()", jsValCallback);
                    }
                }
            }
        }

        /**
         * True only when the page's image is already fetched and its show_check is above 0.
         */
        private boolean needShowCameraBtn(int position) {
            JiexiPage jiexiPage = indexPage(position);
            if (jiexiPage != null) {
                JiexiImg jiexiImg = mJiexiImgs.get(jiexiPage.page);
                if (jiexiImg != null && jiexiImg.show_check > 0) {
                    return true;
                }
            }
            return false;
        }

        /**
         * The holder is registered before any fetch starts so asynchronous results for this
         * position can find its views. State -1 or 0 shows the upload prompt, 1 shows the web
         * content with the upload bar, 2 shows web content only, and 3 shows the state-3 panel;
         * any other value leaves the layers as inflated. The upload buttons call uploadHomework,
         * which reads the pager's current item rather than this position, and only the state-1
         * upload also sends need_pages.
         */
        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            final View view = LayoutInflater.from(container.getContext()).inflate(R.layout.item_vp_help_content, null);
            View vError = view.findViewById(R.id.item_vp_homework_record3_fl_error);
            View vReload = view.findViewById(R.id.homework_record3_empty_tv_reload);
            View vLoading = view.findViewById(R.id.homework_record3_v_loading);

            View vState0 = view.findViewById(R.id.item_vp_help_content_v_state0);
            ImageView vState0Iv = view.findViewById(R.id.item_vp_help_content_v_state0_iv_upload);

            View vState12 = view.findViewById(R.id.item_vp_help_content_v_state12);
            WebView vState12WebView = view.findViewById(R.id.item_vp_help_content_v_state12_webview);
            ImageView vState12IvPigai = view.findViewById(R.id.item_vp_help_content_v_state12_iv_pigai);

            View vState1 = view.findViewById(R.id.item_vp_help_content_v_state1);
            TextView vState1TvUpload = view.findViewById(R.id.item_vp_help_content_v_state1_tv_upload);

            View vState3 = view.findViewById(R.id.item_vp_help_content_v_state3);
            ImageView vState3IvUpload = view.findViewById(R.id.item_vp_help_content_v_state3_iv_upload);

            ViewHolder holder = new ViewHolder(vError, vReload, vLoading);
            holder.initState0(vState0, vState0Iv);
            holder.initState12(vState12, vState12WebView, vState12IvPigai);
            holder.initState1(vState1, vState1TvUpload);
            holder.initState3(vState3, vState3IvUpload);
            mViewHolders.put(position, holder);

            vState3IvUpload.setVisibility(View.INVISIBLE);
            vState3IvUpload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (FastClickCheckerProxy.check(v)) {
                        return;
                    }
                    uploadHomework(false);
                }
            });
            vState0Iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (FastClickCheckerProxy.check(v)) {
                        return;
                    }

                    uploadHomework(false);
                }
            });

            vState12IvPigai.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (FastClickCheckerProxy.check(v)) {
                        return;
                    }

                    isRetakePhoto = true;
                    takeHomeworkPhoto();
                }
            });

            vReload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (FastClickCheckerProxy.check(v)) {
                        return;
                    }
                    fetchJiexiDetail(position);
                }
            });

            JiexiPage jiexiPage = indexPage(position);
            vState1TvUpload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    uploadHomework(true);
                }
            });

            JiexiImg jiexiImg = mJiexiImgs.get(jiexiPage.page);
            switch (jiexiPage.state) {
                case -1:
                case 0:
                    vLoading.setVisibility(View.GONE);
                    vState0.setVisibility(View.VISIBLE);
                    vState12.setVisibility(View.INVISIBLE);
                    vState1.setVisibility(View.INVISIBLE);
                    vState3.setVisibility(View.INVISIBLE);
                    break;

                case 1:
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

                case 2:
                    vLoading.setVisibility(View.VISIBLE);
                    vState0.setVisibility(View.INVISIBLE);
                    vState12.setVisibility(View.VISIBLE);
                    vState1.setVisibility(View.INVISIBLE);
                    vState3.setVisibility(View.INVISIBLE);
                    vState12IvPigai.setVisibility(View.INVISIBLE);
                    if (jiexiImg != null) {
                        initJiexi(position, jiexiImg);
                    } else {
                        fetchJiexiDetail(position);
                    }
                    break;

                case 3:
                    vLoading.setVisibility(View.GONE);
                    vState0.setVisibility(View.INVISIBLE);
                    vState12.setVisibility(View.INVISIBLE);
                    vState1.setVisibility(View.INVISIBLE);
                    vState3.setVisibility(View.VISIBLE);
                    break;
            }

            container.addView(view);
            return view;
        }

        /**
         * Cleaning the holder makes isEmpty true, so late callbacks for this position leave its
         * views alone; removing the bridge's Runnable stops a late fetchJiexiInfo from pushing
         * data into a discarded web view.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            ViewHolder holder = viewHolder(position);
            if (holder != null) {
                holder.clean();
            }

            JSTools jsTools = mJsTools.get(position);
            if (jsTools != null) {
                mWebViewFeedbacks.remove(jsTools);
            }

            mJsTools.remove(position);
            mViewHolders.remove(position);

            container.removeView((View) object);
        }

        /**
         * Reporting POSITION_NONE makes notifyDataSetChanged destroy and recreate every live page
         * instead of keeping existing views.
         */
        @Override
        public int getItemPosition(Object object) {
            return PagerAdapter.POSITION_NONE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    /**
     * Pager adapter for the question-detail sheet. Web views, error views and bridges are keyed by
     * position; mWebViewFeedbacks maps each bridge to the callback that starts the detail fetch;
     * the detail cache is keyed by position and cleared by reset when the sheet moves to another
     * page.
     */
    private class JiexiDetailPagerAdapter extends PagerAdapter {
        private int mPage;
        private List<Question> mDatas;

        private int mMarginBottom = 0;
        private SparseArray<WebView> mWebViewCaches = new SparseArray<>();
        private SparseArray<View> mErrorViewCaches = new SparseArray<>();
        private Map<JSToolsV2, OnRequestListener<Object>> mWebViewFeedbacks = new HashMap<>();
        private SparseArray<JSToolsV2> mWebViewJSTools = new SparseArray<>();
        private SparseArray<JiexiDetailInfo> mJiexiDetaionInfoCaches = new SparseArray<>();

        ValueCallback<String> jsValCallback = new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
            }
        };
        private Map<String, String> mRequestHeaders;

        private void reset() {
            mJiexiDetaionInfoCaches.clear();
        }

        public void onJiexiPaied() {

        }

        /**
         * Timu id of the question showing in the detail pager, or null when the position is
         * outside the loaded list.
         */
        public String getCurrentShowingTimuId() {
            int currentPosition = mVpAnswerDetail.getCurrentItem();
            if (currentPosition >= 0) {
                if (mDatas != null && currentPosition < mDatas.size()) {
                    Question timu = mDatas.get(currentPosition);
                    return timu.timuid;
                }
            }
            return null;
        }

        public JiexiDetailInfo getJiexiDetailInfo(int position) {
            return mJiexiDetaionInfoCaches.get(position);
        }

        /**
         * The feedback button is hidden before a snapshot and shown again afterwards so it does
         * not appear in the captured image.
         */
        public void showFeedbackBtn(int position) {
            WebView webView = mWebViewCaches.get(position);
            if (webView == null) {
                return;
            }
            webView.evaluateJavascript("javascript:showFeedbackBtn()", jsValCallback);
        }

        public Bitmap snapWebView(int position) {
            WebView webView = mWebViewCaches.get(position);
            if (webView != null) {
                return JiexiFeedbackHelper.getInstance().snapWebView(webView);
            }

            return null;
        }

        /**
         * Switches every cached detail page to the paid view by running showAnalysis in its
         * script.
         */
        public void hideNeedPayLayout() {
            for (int i = 0; i < mWebViewCaches.size(); i++) {
                WebView webView = mWebViewCaches.valueAt(i);
                //onPayed
                webView.evaluateJavascript("javascript:showAnalysis()", jsValCallback);
            }
        }

        /**
         * Drops the cached detail of the current question and recreates every page, so the current
         * question fetches its detail again, for example with new video data after a purchase.
         */
        public void onRequestJiexiVideo() {
            int position = mVpAnswerDetail.getCurrentItem();
            if (position >= 0) {
                if (mDatas != null && position < mDatas.size()) {
                    mJiexiDetaionInfoCaches.remove(position);
                    mJiexiDetailAdapter.notifyDataSetChanged();
                }
            }
        }

        /**
         * Zeroes each cached preview percent, so later playback passes 0 as the "duration" extra.
         */
        public void onJiexiVideoPurchased() {
            for (int i = 0; i < mJiexiDetaionInfoCaches.size(); i++) {
                JiexiDetailInfo detailInfo = mJiexiDetaionInfoCaches.valueAt(i);
                if (detailInfo != null) {
                    detailInfo.video_preview_percent = 0;
                }
            }
        }

        public void hideFeedbackBtn(int position) {
            WebView webView = mWebViewCaches.get(position);
            if (webView == null) {
                return;
            }
            webView.evaluateJavascript("javascript:hideFeedbackBtn()", jsValCallback);
        }

        public WebView getWebView(int position) {
            return mWebViewCaches.get(position);
        }

        public void setDatas(List<Question> questions) {
            mDatas = questions;
        }

        @Override
        public int getCount() {
            return ListUtils.isEmpty(mDatas) ? 0 : mDatas.size();
        }

        /**
         * A cached detail is returned synchronously. Otherwise the answer is fetched by timu id
         * and cached on success, and a failure is passed straight through.
         */
        private void fetchJiexiDetailInfo(final int index, final OnRequestListener<JiexiDetailInfo> listener) {
            Logger.d("fetchJiexiDetailInfo");
            Question question = mDatas.get(index);
            JiexiDetailInfo detailInfo = mJiexiDetaionInfoCaches.get(index);
            if (detailInfo != null) {
                listener.onSuccess(detailInfo);
                return;
            }

            Logger.d("fetchJiexiDetailInfo:index=" + index);
            HomeworkRecordHelper.getInstance().fetchAnswer(question.timuid, new OnRequestListener<JiexiDetailInfo>() {
                @Override
                public void onSuccess(JiexiDetailInfo jiexiDetailInfo) {
                    Logger.d("fetchJiexiDetailInfo success");
                    mJiexiDetaionInfoCaches.put(index, jiexiDetailInfo);
                    listener.onSuccess(jiexiDetailInfo);
                }

                @Override
                public void onFailure(String error) {
                    Logger.d("fetchJiexiDetailInfo error");
                    listener.onFailure(error);
                }
            });
        }

        /**
         * Development builds bypass the cache with LOAD_NO_CACHE. The web view is already in
         * mWebViewCaches when this runs from instantiateItem, so the bridge for its position is
         * swapped and the old bridge's callback is dropped before the new one is mapped. When the
         * page script calls fetchJiexiInfo the callback succeeds, which fetches the question
         * detail and fills the page. HTTP 404 or 500, or any load error, blanks the view and
         * reports failure so the error layout is shown. With no "timu_detail" template nothing is
         * loaded, so neither callback fires.
         */
        private void initWebView(final int position, final WebView webView, final OnRequestListener<Object> callback) {
            Logger.d("initWebView");
            if (mRequestHeaders == null) {
                mRequestHeaders = new HashMap<>();
                int versionCode = AppInfoProvider.getInstance().versionCode();
                mRequestHeaders.put("VERA", Integer.toString(versionCode));
            }
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
            webView.getSettings().setUseWideViewPort(true);//设置此属性，可任意比例缩放。大视图模式
            webView.getSettings().setLoadWithOverviewMode(true); //和setUseWideViewPort(true)一起解决网页自适应问题
            webView.getSettings().setAllowFileAccessFromFileURLs(false);
            webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
            webView.getSettings().setAllowFileAccess(true);
            webView.getSettings().setPluginState(WebSettings.PluginState.ON);
            webView.getSettings().setSupportZoom(true);
            webView.getSettings().setBuiltInZoomControls(true);
            webView.getSettings().setDisplayZoomControls(false);

            webView.getSettings().setMinimumFontSize(1);
            webView.getSettings().setMinimumLogicalFontSize(1);
            webView.getSettings().setTextZoom(100);

            if (AppInfoProvider.getInstance().devVersion()) {
                webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
            } else {
                webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
            }
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

            getApplicationContext().getCacheDir().getPath();

            System.currentTimeMillis();

            final JSToolsV2 jsTools = new JSToolsV2();
            int idx = mWebViewCaches.indexOfValue(webView);
            if (idx >= 0) {
                int key = mWebViewCaches.keyAt(idx);
                JSToolsV2 oldJsTools = mWebViewJSTools.get(key);
                if (oldJsTools != null) {
                    mWebViewFeedbacks.remove(oldJsTools);
                }
                mWebViewJSTools.put(key, jsTools);
            }

            mWebViewFeedbacks.put(jsTools, callback);
            webView.addJavascriptInterface(jsTools, "android");
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    openUrl(view, url);
                    Logger.d("shouldOverrideUrlLoading:url=" + url);
                    return true;
                }

                @Override
                public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                    super.onReceivedHttpError(view, request, errorResponse);
                    int statusCode = errorResponse.getStatusCode();

                    if (404 == statusCode || 500 == statusCode) {
                        if (callback != null) {
                            view.loadUrl("about:blank");// 避免出现默认的错误界面
                            callback.onFailure("网页加载失败!");
                        }
                    }
                }

                @Override
                public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                    super.onReceivedError(view, errorCode, description, failingUrl);

                    if (callback != null) {
                        view.loadUrl("about:blank");// 避免出现默认的错误界面
                        callback.onFailure("网页加载失败:" + description);
                    }
                }

                @Override
                public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                    super.onReceivedError(view, request, error);

                    if (callback != null) {
                        view.loadUrl("about:blank");// 避免出现默认的错误界面
                        callback.onFailure("网页加载失败!");
                    }
                }
            });

            String url = "";
            Config config = ConfigProvider.getInstance().getConfigInternal();
            if (config != null && config.tpl != null) {
                url = config.tpl.get("timu_detail");
                Logger.d("服务端返回的URL:" + url);
            }

            if (config != null && config.tpl != null) {
                url = config.tpl.get("timu_detail");
                Logger.d("服务端返回的URL:" + url);
            }

            if (!TextUtils.isEmpty(url)) {
                webView.setVisibility(View.VISIBLE);
                webView.loadUrl(url, mRequestHeaders);
            }
        }

        /**
         * Inflation, caching, reload wiring and the first load happen together; the reload button
         * repeats the same bridge-then-fetch sequence after an online check, and any failure along
         * the way hides the loading view and shows the error layout.
         */
        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            final View view = LayoutInflater.from(container.getContext())
                    .inflate(R.layout.item_vp_remedial_homework_detail, container, false);
            Logger.d("instantiateItem:" + position);

            final View loading = view.findViewById(R.id.item_vp_remedial_homework_detail_rl_loading);
            final View errorLayout = view.findViewById(R.id.item_vp_remedial_homework_detail_fl_error);
            View reload = view.findViewById(R.id.item_vp_remedial_homework_detail_tv_reload);
            mErrorViewCaches.put(position, errorLayout);

            final WebView mWebView = (WebView) view.findViewById(R.id.progressWebView);
            mWebViewCaches.put(position, mWebView);

            reload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!NetUtil.isNetworkConnected()) {
                        ToastUtil.toastCS("请求失败，请检查网络连接!", false);
                        return;
                    }

                    loading.setVisibility(View.VISIBLE);
                    errorLayout.setVisibility(View.GONE);

                    initWebView(position, mWebView, new OnRequestListener<Object>() {
                        @Override
                        public void onSuccess(Object callbackParam) {
                            fetchJiexiDetailInfo(position, new OnRequestListener<JiexiDetailInfo>() {
                                @Override
                                public void onSuccess(JiexiDetailInfo jiexiDetailInfo) {
                                    loading.setVisibility(View.GONE);
                                    initJiexiDetail(view, jiexiDetailInfo, mWebView);
                                }

                                @Override
                                public void onFailure(String errMsg) {
                                    loading.setVisibility(View.GONE);
                                    errorLayout.setVisibility(View.VISIBLE);
                                }
                            });
                        }

                        @Override
                        public void onFailure(String errMsg) {
                            loading.setVisibility(View.GONE);
                            errorLayout.setVisibility(View.VISIBLE);
                        }
                    });
                }
            });

            initWebView(position, mWebView, new OnRequestListener<Object>() {
                @Override
                public void onSuccess(Object callbackParam) {
                    fetchJiexiDetailInfo(position, new OnRequestListener<JiexiDetailInfo>() {
                        @Override
                        public void onSuccess(JiexiDetailInfo jiexiDetailInfo) {
                            loading.setVisibility(View.GONE);
                            initJiexiDetail(view, jiexiDetailInfo, mWebView);
                        }

                        @Override
                        public void onFailure(String errMsg) {
                            loading.setVisibility(View.GONE);
                            errorLayout.setVisibility(View.VISIBLE);
                        }
                    });
                }

                @Override
                public void onFailure(String errMsg) {
                    loading.setVisibility(View.GONE);
                    errorLayout.setVisibility(View.VISIBLE);
                }
            });

            container.addView(view);
            return view;
        }

        /**
         * The detail JSON has every "###_###" marker removed before setQuestion. The contact
         * button is added when config.show_qywx is above 0, parse2 then runs, and the page shows
         * the paid analysis when mPaied is set or the detail has has_buy above 0, otherwise
         * needVip.
         */
        private void initJiexiDetail(View view, final JiexiDetailInfo result, final WebView mWebView) {
            Logger.d("initJiexiDetail:result=" + HttpManagerNew.getInstance().getGson().toJson(result));
            if (result != null) {
                if (mWebView != null) {
                    String json;
                    if (result != null) {
                        json = GsonUtils.toJson(result);
                    } else {
                        json = "{}";
                    }
                    json = json.replaceAll("###_###", "");
                    Logger.d("json=" + json);
                    mWebView.evaluateJavascript("javascript:setQuestion(" + json + ")", jsValCallback);

                    boolean hasCm = mPaied || result.has_buy > 0 ? true : false;
                    Config config = ConfigProvider.getInstance().getConfigInternal();
                    if (config != null) {
                        if (config.show_qywx > 0) {
                            mWebView.evaluateJavascript("javascript:showContactBtn()", jsValCallback);
                        }
                    }
                    mWebView.evaluateJavascript("javascript:parse2()", jsValCallback);
                    if (hasCm) {
                        //onPayed
                        mWebView.evaluateJavascript("javascript:showAnalysis()", jsValCallback);
                    } else {
                        mWebView.evaluateJavascript("javascript:needVip()", jsValCallback);
                    }
                }
            }
        }

        /**
         * Dropping the bridge's callback stops a late fetchJiexiInfo from filling a discarded
         * page.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
            mErrorViewCaches.remove(position);
            mWebViewCaches.remove(position);

            JSToolsV2 jsTools = mWebViewJSTools.get(position);
            mWebViewJSTools.remove(position);
            if (jsTools != null) {
                mWebViewFeedbacks.remove(jsTools);
            }
        }

        @Override
        public int getItemPosition(Object object) {
            return PagerAdapter.POSITION_NONE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    /**
     * Bridge exposed as "android" to the question-detail pages; each method hops to the main
     * thread through mHandler. toast only acts in development builds, and play, pay and useHelp
     * drop calls that FastClickChecker.check flags.
     */
    private class JSToolsV2 {
        @JavascriptInterface
        public void toast(final String msg) {
            if (!AppInfoProvider.getInstance().devVersion()) {
                return;
            }

            if (mHandler != null) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        HelpContentActivity.this.log(msg);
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
                        playJiexiVideo();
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
                        HelpContentActivity.this.log(log);
                    }
                });
            }
        }

        @JavascriptInterface
        public void play(final String url) {
            if (!FastClickChecker.check()) {
                if (mHandler != null) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            HelpContentActivity.this.play(url);
                        }
                    });
                }
            }
        }

        @JavascriptInterface
        public void pay() {
            Logger.d("JSTool.pay()");
            if (!FastClickChecker.check()) {
                if (mHandler != null) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            HelpContentActivity.this.pay();
                        }
                    });
                }
            }
        }

        @JavascriptInterface
        public void useHelp() {
            Logger.d("JSTool.useHelp()");
            if (!FastClickChecker.check()) {
                if (mHandler != null) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            HelpContentActivity.this.payForJiexiVideo();
                        }
                    });
                }
            }
        }

        @JavascriptInterface
        public void fetchJiexiInfo() {
            if (mHandler != null) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (Checker.assertActivityDestroyed(HelpContentActivity.this)) {
                            return;
                        }

                        if (mJiexiDetailAdapter != null) {
                            OnRequestListener<Object> callback = mJiexiDetailAdapter.mWebViewFeedbacks.get(JSToolsV2.this);
                            if (callback != null) {
                                callback.onSuccess(null);
                            }
                        }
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
                        HelpContentActivity.this.feedback(tag);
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
                        HelpContentActivity.this.contact();
                    }
                });
            }
        }
    }

    /**
     * Messages logged by the detail page script are shown as toasts.
     */
    private void log(String log) {
        ToastUtil.toastCS(log, true);
    }

    /**
     * Blocks a second contact request while one is pending; every path resets it.
     */
    private boolean mIsContacting = false;

    /**
     * Needs the timu id of the question showing in the sheet. The request runs on the io scheduler
     * and its result is delivered on the main thread, where a non-null reply opens the contact
     * link through WeixinUtils with its corpId and url.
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
                            WeixinUtils.INSTANCE.contact(HelpContentActivity.this, qywx.corpId, qywx.url);
                        } else {
                            ToastUtil.toast("获取客服信息失败[NULL]");
                        }
                        dismissLoadingDialog();
                    }
                });
    }

    /**
     * "helpful" posts feedback with id 0 and no description; "useless" opens the feedback form
     * after loading its items; any other tag is ignored.
     */
    private void feedback(String tag) {
        if (TextUtils.equals(tag, "helpful")) {
            Logger.d("JSTools", "feedback helpful");
            postFeedback(0, "");
        } else if (TextUtils.equals(tag, "useless")) {
            Logger.d("JSTools", "feedback useless");
            fetchFeedbackItems();
        }
    }

    /**
     * Targets the question at mCurrentQuestionPos in the sheet's list; an empty list or an
     * out-of-range position sends nothing.
     */
    final void postFeedback(int id, String desc) {
        List<Question> questions = mQuestions;
        int position = mCurrentQuestionPos;

        if (!ListUtils.isEmpty(questions)) {
            if (position >= 0 && position < questions.size()) {
                Question question = questions.get(position);

                showLoadingDialog();
                HttpManagerNew.getInstance().getHttpService()
                        .postTimuFeedback(question.timuid, mBookId, "", mTypeId, id, desc, "")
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
                            protected void success(Object o) {
                                dismissLoadingDialog();
                                ToastUtil.toastCS("反馈成功!", true);
                            }
                        });
            }
        }
    }

    /**
     * Loading dialog for bottom-sheet actions; it is created on first use and reshown afterwards.
     */
    private AlertDialog mLoadingDialog;

    private void showLoadingDialog() {
        if (mLoadingDialog == null) {
            mLoadingDialog = DialogFactory.loading2()
                    .message("请稍后...")
                    .show(this);
        } else {
            if (!mLoadingDialog.isShowing()) {
                mLoadingDialog.show();
            }
        }
    }

    private void dismissLoadingDialog() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    /**
     * The item list is fetched once and reused; an empty reply is fetched again next time because
     * the emptiness check fails.
     */
    private void fetchFeedbackItems() {
        if (!ListUtils.isEmpty(mFeedbacks)) {
            Logger.d("JSTools", "showFeedbackDialog");
            showFeedbackDialog();
            return;
        }
        showLoadingDialog();
        Logger.d("JSTools", "getTimuFeedbackInfos");
        HttpManagerNew.getInstance().getHttpService().getTimuFeedbackInfos()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber<List<FeedbackItemV2>>() {
                    @Override
                    protected void error(Throwable e) {
                        Logger.d("JSTools", "getTimuFeedbackInfos error");
                        ToastUtil.toastCS("获取反馈项失败,请重试!", false);
                        dismissLoadingDialog();
                    }

                    @Override
                    public void success(List<FeedbackItemV2> feedbackItemV2s) {
                        mFeedbacks = feedbackItemV2s;
                        Logger.d("JSTools", "getTimuFeedbackInfos success");
                        dismissLoadingDialog();
                        showFeedbackDialog();
                    }
                });
    }

    private void showFeedbackDialog() {
        preparingShowJiexiFeedbackDialog();
    }

    /**
     * Requires the detail adapter, the handler and a question at the current position. The
     * feedback button is hidden, and after 300 ms the page is captured and the button shown again;
     * the delay gives the hidden state time to render so the button is left out of the capture.
     */
    private void preparingShowJiexiFeedbackDialog() {
        Logger.d("JSTools", "preparingShowJiexiFeedbackDialog");
        final int currentPosition = mVpAnswerDetail.getCurrentItem();

        List<Question> questions = mQuestions;
        if (mJiexiDetailAdapter == null || mHandler == null || questions == null || currentPosition >= questions.size()) {
            ToastUtil.toastCS("缺少关键数据", false);
            return;
        }
        showLoadingDialog();

        final Question question = questions.get(currentPosition);
        mJiexiDetailAdapter.hideFeedbackBtn(currentPosition);

        Logger.d("JSTools", "preparingShowJiexiFeedbackDialog postDelayed");
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = mJiexiDetailAdapter.snapWebView(currentPosition);
                Logger.d("JSTools", "preparingShowJiexiFeedbackDialog postDelayed snapWebView");
                dismissLoadingDialog();

                if (bitmap != null) {
                    showJiexiFeedbackDialog(question.timuid, bitmap);
                } else {
                    ToastUtil.toastCS("数据获取失败,请重试", false);
                }
                mJiexiDetailAdapter.showFeedbackBtn(currentPosition);
            }
        }, 300L);
    }

    /**
     * Feedback form, reused across questions; the pending pair keeps the snapshot and choice for a
     * retry, and the timu id is the question the form was last opened for.
     */
    private JiexiFeedbackFragmentDialog mJiexiFeedbackDialog;
    private Pair<Bitmap, JiexiFeedback> mPendingPostFeedback;
    private String mCurrentFeedbackTimuId;

    /**
     * The pair is kept for retryFeedback. On the io scheduler the bitmap is turned into bytes;
     * non-empty bytes are uploaded as "fileList" named img.jpg, while empty bytes emit an empty
     * result. A result without a value fails with an upload error; otherwise the feedback is
     * posted with the uploaded image value, the chosen item id and its text. Success releases the
     * snapshot; failure offers a retry.
     */
    private void postFeedback(final Pair<Bitmap, JiexiFeedback> result) {
        mPendingPostFeedback = result;
        if (result != null && result.second != null) {
            final JiexiFeedback jiexiFeedback = result.second;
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
                            if (bytes != null && bytes.length != 0) {
                                MultipartBody.Part part = MultipartBody.Part.createFormData("fileList", "img.jpg", RequestBody.create(MediaType.parse("image/jpeg"), bytes));

                                return HttpManagerNew.getInstance().getHttpService().upload(part, "feedback_homework_analysis");
                            } else {
                                return Observable.create(new ObservableOnSubscribeAdapter<StringEntity>() {
                                    @Override
                                    public void call(Subscriber<? super StringEntity> observer) {
                                        observer.onNext(new StringEntity());
                                    }
                                });
                            }

                        }
                    })
                    .observeOn(Schedulers.io())
                    .flatMap(new FunctionAdapter<StringEntity, Observable<NewApiBaseEntity<Object>>>() {
                        @Override
                        public Observable<NewApiBaseEntity<Object>> call(StringEntity stringEntity) {
                            if (stringEntity != null && stringEntity.getResult() != null) {
                                String img = stringEntity.getResult();

                                // The timu id is read when the post runs, so it is the question
                                // the form was last opened for.
                                String timuId = mCurrentFeedbackTimuId;
                                int id = jiexiFeedback.id;
                                String append = jiexiFeedback.append;

                                return HttpManagerNew.getInstance().getHttpService()
                                        .postTimuFeedback(timuId, mBookId, "", mTypeId, id, append, img);
                            }

                            return Observable.create(new ObservableOnSubscribeAdapter<NewApiBaseEntity<Object>>() {
                                @Override
                                public void call(Subscriber<? super NewApiBaseEntity<Object>> observer) {
                                    observer.onError(new Exception("图片上传失败!"));
                                }
                            });
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CommonSubscriber<Object>() {
                        @Override
                        protected void error(Throwable e) {
                            dismissLoadingDialog();
                            ToastUtil.toastCS("反馈失败:" + ExceptionUtil.getMessageFromExceptionSafely(e), false);
                            retryFeedback();
                        }

                        @Override
                        protected void success(Object o) {
                            dismissLoadingDialog();
                            ToastUtil.toastCS("反馈成功!", true);

                            releaseTempFeedback();
                        }
                    });
        } else {
            ToastUtil.toastCS("反馈失败:其他错误!", false);
        }
    }

    /**
     * Cancel recycles the stored snapshot; confirm resubmits the same pair.
     */
    private void retryFeedback() {
        DialogFactory.notice()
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
     * Recycles the snapshot bitmap, ignoring errors, and drops the pending pair so it cannot be
     * resubmitted.
     */
    private void releaseTempFeedback() {
        if (mPendingPostFeedback != null) {
            Bitmap bitmap = mPendingPostFeedback.first;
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
     * The form is created once with a commit listener that posts its result. The content height is
     * measured from the content view's parent only while it is still 0, so a measurement taken
     * before layout is retried on the next opening.
     */
    private void showJiexiFeedbackDialog(String timuid, Bitmap bitmap) {
        Logger.d("JSTools", "showJiexiFeedbackDialog");
        mCurrentFeedbackTimuId = timuid;

        if (mJiexiFeedbackDialog == null) {
            mJiexiFeedbackDialog = new JiexiFeedbackFragmentDialog();

            mJiexiFeedbackDialog.setOnCommitListener(new OnRequestListener<Pair<Bitmap, JiexiFeedback>>() {
                @Override
                public void onSuccess(Pair<Bitmap, JiexiFeedback> result) {
                    if (result != null) {
                        postFeedback(result);
                    }
                }

                @Override
                public void onFailure(String error) {
                }
            });
        }

        mJiexiFeedbackDialog.setSnapBitmap(bitmap);
        if (mContentHeight == 0) {
            ViewParent viewParent = mVContentView.getParent();
            if (viewParent instanceof ViewGroup) {
                mContentHeight = ((ViewGroup) viewParent).getHeight();
            }
        }

        mJiexiFeedbackDialog.setTimuId(timuid);
        mJiexiFeedbackDialog.setContentHeight(mContentHeight);
        mJiexiFeedbackDialog.setFeedbackItems(mFeedbacks);
        mJiexiFeedbackDialog.show(getSupportFragmentManager(), "dialog_jiexi_feedback");
    }

    /**
     * Moves the MediaPlayer between the states kept in CURRENT. STOP stops from started, paused,
     * prepared or completed; PAUSE pauses a started player, or a completed one only when looping;
     * STARTED resumes from pause or prepares again after a stop; RELEASE resets, releases and
     * nulls the player; ERROR rebuilds a new player for mCurrentPlayUrl and prepares it
     * asynchronously. IDLE only records the state and COMPLETED changes nothing.
     */
    private void operation(int op) {
        switch (op) {
            case IDLE:
                CURRENT = IDLE;
                break;

            case COMPLETED:

                break;

            case STOP:
                if (CURRENT != STOP) {
                    if (mMediaPlayer != null) {
                        switch (CURRENT) {
                            case STARTED:
                            case PAUSE:
                            case PREPARED:
                            case COMPLETED:
                                mMediaPlayer.stop();
                                CURRENT = STOP;
                                break;

                            default:
                                break;
                        }
                    }
                }
                break;

            case PAUSE:
                if (CURRENT != PAUSE) {
                    if (mMediaPlayer != null) {
                        switch (CURRENT) {
                            case STARTED:
                                mMediaPlayer.pause();
                                CURRENT = PAUSE;
                                break;

                            case COMPLETED:
                                if (mMediaPlayer.isLooping()) {
                                    mMediaPlayer.pause();
                                    CURRENT = PAUSE;
                                }
                                break;

                            default:
                                break;
                        }
                    }
                }
                break;

            case STARTED:
                if (CURRENT == PAUSE) {
                    mMediaPlayer.start();
                    CURRENT = STARTED;
                } else if (CURRENT == STOP) {
                    CURRENT = PREPARING;
                    mMediaPlayer.prepareAsync();
                }
                break;

            case RELEASE:
                if (mMediaPlayer != null) {
                    CURRENT = RELEASE;
                    mMediaPlayer.reset();
                    mMediaPlayer.release();
                    mMediaPlayer = null;
                }
                break;

            case ERROR:
                if (mMediaPlayer != null) {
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
                }
                break;

            default:
                break;
        }
    }

    /**
     * Creates a new player in the IDLE state with this activity receiving its completion, error
     * and prepared callbacks; any previous player must already be released.
     */
    private void preInit() {
        this.mMediaPlayer = new MediaPlayer();
        CURRENT = IDLE;

        mMediaPlayer.setOnCompletionListener(this);
        mMediaPlayer.setOnErrorListener(this);
        mMediaPlayer.setOnPreparedListener(this);
    }

    /**
     * A request for the clip already playing only shows a toast; any other request releases the
     * current player and prepares a new one asynchronously, and onPrepared starts it. Tapping clip
     * A while A plays is refused, while tapping B releases A and starts B. An empty URL shows a
     * toast, and a data-source IOException releases the new player.
     */
    public void play(String url) {
        Logger.d("play:url=" + url);

        if (!TextUtils.isEmpty(url)) {
            //Judging whether to repeat playback
            if ((CURRENT == STARTED && TextUtils.equals(mCurrentPlayUrl, url))) {
                ToastUtil.toast("正在播放中,请勿重复播放!");
                return;
            }

            if (mMediaPlayer != null) {
                operation(RELEASE);
            }
            preInit();
            mMediaPlayer.setLooping(false);

            try {
                CURRENT = INITIALZED;
                mMediaPlayer.setDataSource(url);
            } catch (IOException e) {
                e.printStackTrace();
                operation(RELEASE);
                return;
            }

            mCurrentPlayUrl = url;

            CURRENT = PREPARING;
            mMediaPlayer.prepareAsync();
        } else {
            ToastUtil.toast("音频文件地址不存在!");
        }
    }

    /**
     * Starts the single-video purchase flow for the question showing in the sheet; pay below
     * starts the analysis purchase flow for it.
     */
    private void payForJiexiVideo() {
        Logger.d("Activity payForJiexiVideo()");
        int currentPosition = mVpAnswerDetail.getCurrentItem();
        if (currentPosition >= 0) {
            if (mQuestions != null && mQuestions.size() > currentPosition) {
                Question question = mQuestions.get(currentPosition);
                fetchPurchaseJiexiDetail2(question.timuid);
            }
        }
    }

    public void pay() {
        Logger.d("Activity pay()");
        int currentPosition = mVpAnswerDetail.getCurrentItem();
        if (currentPosition >= 0) {
            if (mQuestions != null && mQuestions.size() > currentPosition) {
                Question question = mQuestions.get(currentPosition);
                fetchPurchaseJiexiDetail(question.timuid);
            }
        }
    }

    /**
     * Playback starts as soon as preparation finishes.
     */
    @Override
    public void onPrepared(MediaPlayer mp) {
        CURRENT = PREPARED;
        mp.start();
        CURRENT = STARTED;
    }

    /**
     * Clears the URL so the same clip can be played again from the start.
     */
    @Override
    public void onCompletion(MediaPlayer mp) {
        CURRENT = COMPLETED;
        operation(COMPLETED);
        mCurrentPlayUrl = null;
    }

    /**
     * Releases the player and clears the URL; returning false leaves the error unmarked as
     * handled.
     */
    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        operation(RELEASE);
        mCurrentPlayUrl = null;
        return false;
    }

    /**
     * The two purchase details are cached separately: the first comes from fetchPurchaseDetail
     * with false, the second with true. The fetching flags keep each from being requested twice at
     * once.
     */
    private String mCurrentPurchasingTimuId;
    private PurchaseJiexiDetail mPurchaseJiexiDetail;
    private PurchaseJiexiDetail mPurchaseJiexiDetail2;
    private boolean mFetchingJiexiDetail;
    private boolean mFetchingJiexiDetail2;

    /**
     * Once fetched, the detail is reused for every later request whatever the timu id; only the
     * first request records the timu id and goes to the network.
     */
    private void fetchPurchaseJiexiDetail(String timuid) {
        Logger.d("fetchPurchaseJiexiDetail ");
        //如果已经有数据，直接去显示对话框
        if (mPurchaseJiexiDetail != null) {
            showPurchaseDialog();
            return;
        }

        //如果正在获取数据，直接退出
        if (mFetchingJiexiDetail) {
            return;
        }

        //重新获取数据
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
            public void onFailure(String error) {
                mFetchingJiexiDetail = false;
                dismissLoadingDialog();
                ToastUtil.toastCS("获取数据失败", false);
            }
        });
    }

    /**
     * Same caching as fetchPurchaseJiexiDetail, for the detail used by the single-video dialog.
     */
    private void fetchPurchaseJiexiDetail2(String timuid) {
        Logger.d("fetchPurchaseJiexiDetail2 ");
        //如果已经有数据，直接去显示对话框
        if (mPurchaseJiexiDetail2 != null) {
            showPurchaseDialog2();
            return;
        }

        //如果正在获取数据，直接退出
        if (mFetchingJiexiDetail2) {
            return;
        }

        //重新获取数据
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
            public void onFailure(String error) {
                mFetchingJiexiDetail2 = false;
                dismissLoadingDialog();
                ToastUtil.toastCS("获取数据失败", false);
            }
        });
    }

    /**
     * Only the analysis purchase dialog is refreshed on a wallet change: it is dismissed, dropped
     * and shown again as a new instance.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshWalletInfoEvent(RefreshWalletInfoEvent ev) {
        if (mPurchaseAnalysisFragmentDialog != null) {
            mPurchaseAnalysisFragmentDialog.dismiss();
            mPurchaseAnalysisFragmentDialog = null;
            showPurchaseDialog();
        }
    }

    private PurchaseAnalysisFragmentDialog mPurchaseAnalysisFragmentDialog;
    private PurchaseAnalysisVideoFragmentDialog mPurchaseAnalysisFragmentDialog2;
    /**
     * Set by whichever purchase dialog was shown last; the purchase methods use it to pick the
     * cached detail and timu id.
     */
    private boolean mPurchasingSingleJiexiVideo = false;

    /**
     * Dialog positions 0, 1 and 2 map to purchaseByAlipay, purchaseByWechat and purchaseByJindou.
     */
    private void showPurchaseDialog2() {
        mPurchasingSingleJiexiVideo = true;
        Logger.d("showPurchaseDialog2");
        if (mPurchaseAnalysisFragmentDialog2 == null) {
            mPurchaseAnalysisFragmentDialog2 = new PurchaseAnalysisVideoFragmentDialog();
            mPurchaseAnalysisFragmentDialog2.setOnItemClickListener(new OnItemClickListener<Integer>() {
                @Override
                public void onItemClick(Integer item, int pos) {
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
                    }
                }
            });
        }
        mPurchaseAnalysisFragmentDialog2.setPurchaseJiexiDetail(mPurchaseJiexiDetail2);
        mPurchaseAnalysisFragmentDialog2.show(getSupportFragmentManager(), "homework_analysis_purchase2_dialog");
    }

    private void showPurchaseDialog() {
        Logger.d("showPurchaseDialog");
        mPurchasingSingleJiexiVideo = false;
        if (mPurchaseAnalysisFragmentDialog == null) {
            mPurchaseAnalysisFragmentDialog = new PurchaseAnalysisFragmentDialog();
            mPurchaseAnalysisFragmentDialog.setOnItemClickListener(new OnItemClickListener<Integer>() {
                @Override
                public void onItemClick(Integer item, int pos) {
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
                    }
                }
            });
        }
        mPurchaseAnalysisFragmentDialog.setPurchaseJiexiDetail(mPurchaseJiexiDetail);
        mPurchaseAnalysisFragmentDialog.show(getSupportFragmentManager(), "homework_analysis_purchase_dialog");
    }

    /**
     * The single-video purchase sends the purchasing timu id, the analysis purchase sends an empty
     * one. A reported success shows the waiting dialog, which later runs the success handling.
     */
    private void purchaseByAlipay() {
        PurchaseJiexiDetail purchaseJiexiDetail;
        String timuId;
        if (mPurchasingSingleJiexiVideo) {
            purchaseJiexiDetail = mPurchaseJiexiDetail2;
            timuId = mCurrentPurchasingTimuId;
        } else {
            purchaseJiexiDetail = mPurchaseJiexiDetail;
            timuId = "";
        }

        AlertDialog loading = DialogFactory.loading2()
                .message("支付中,请稍后...")
                .show(this);
        HomeworkPayHelper.alipay(purchaseJiexiDetail.price, purchaseJiexiDetail.bookid, timuId, this, new OnRequestListener<Object>() {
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

    /**
     * The purchaseByWechat flow finishes here: the success event shows the waiting dialog, which
     * later runs the success handling.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWxPaySuccess(WxPaySuccessEvent ev) {
        showWattingResultDialog();
    }

    /**
     * The non-cancellable dialog stays for 4000 ms, after which purchaseAnalysisSuccess runs
     * unless the activity has been destroyed.
     */
    private void showWattingResultDialog() {
        final AlertDialog wattingDialog = DialogFactory.custom().layout(R.layout.dialog_watting_for_pay_result)
                .width(ScreenUtil.dp2px(184))
                .roundedRadius(16)
                .cancelable(false)
                .show(this);
        if (mHandler != null) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (Checker.assertActivityDestroyed(HelpContentActivity.this)) {
                        return;
                    }
                    DialogFactory.dismiss(wattingDialog);
                    purchaseAnalysisSuccess();
                }
            }, 4000L);
        }
    }

    /**
     * The request's success only closes the loading dialog; the purchase completes when
     * WxPaySuccessEvent arrives.
     */
    private void purchaseByWechat() {
        PurchaseJiexiDetail purchaseJiexiDetail;
        String timuId;
        if (mPurchasingSingleJiexiVideo) {
            purchaseJiexiDetail = mPurchaseJiexiDetail2;
            timuId = mCurrentPurchasingTimuId;
        } else {
            purchaseJiexiDetail = mPurchaseJiexiDetail;
            timuId = "";
        }
        AlertDialog loading = DialogFactory.loading2()
                .message("支付中,请稍后...")
                .show(this);
        HomeworkPayHelper.wxPay(purchaseJiexiDetail.price, purchaseJiexiDetail.bookid, timuId, new OnRequestListener<Object>() {
            @Override
            public void onSuccess(Object result) {
                DialogFactory.dismiss(loading);
            }

            @Override
            public void onFailure(String error) {
                purchaseAnalysisFailure(error);
                DialogFactory.dismiss(loading);
            }
        });
    }

    /**
     * While the sheet is open and the selected page differs from the sheet's page, the sheet moves
     * to the first question of the new page, provided its image is already fetched. The index is
     * saved on every call.
     */
    private void onPageChanged(int position) {
        int currentItem = position;
        if (answerDetailLayoutIsShowing()) {
            final JiexiPage jiexiPage = indexPage(currentItem);
            if (jiexiPage != null) {
                if (jiexiPage.page != mPage) {
                    if (mAnswerPagerAdapter != null) {
                        JiexiImg jiexiImg = mAnswerPagerAdapter.getTargetPositionJiexiImg(currentItem);
                        if (jiexiImg != null && ListUtils.isNotEmpty(jiexiImg.timu)) {
                            Question question = jiexiImg.timu.get(0);
                            onJiexiClicked(question, 0);
                        }
                    }
                }
            }
        }

        saveLastIndex();
    }

    /**
     * Snapshots the sheet's page, book, type, image, a copy of its question list and the current
     * question position, stored under the purchasing timu id for VideoNeedStatusUpdateService.
     */
    private void saveDatasForPurchasingSingleJiexiVideo() {
        VideoNeedStatusUpdateService.VideoNeedStatusUpdateInfo info = new VideoNeedStatusUpdateService.VideoNeedStatusUpdateInfo();
        info.page = mPage;
        info.book_id = mBookId;
        info.type_id = mTypeId;
        info.image = mImage;
        info.questions = new ArrayList<Question>(mQuestions);
        info.index = mVpAnswerDetail.getCurrentItem();

        VideoNeedStatusUpdateService.save(mCurrentPurchasingTimuId, info);
    }

    /**
     * Once set, initJiexiDetail shows the paid analysis for every question.
     */
    private boolean mPaied = false;

    /**
     * A single-video purchase saves the sheet state, drops the current question's cached detail so
     * it refetches, and starts the status service for that timu id. An analysis purchase marks the
     * screen paid, zeroes preview percentages, switches every detail page to the paid view and
     * posts HomeworkJiexiPurchasedEvent with the book and type.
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

            HomeworkJiexiPurchasedEvent eventPayed = new HomeworkJiexiPurchasedEvent();
            eventPayed.bookid = mBookId;
            eventPayed.typeid = mTypeId;
            EventBusHelper.post(eventPayed);
        }
    }

    private void purchaseAnalysisFailure(String error) {
        ToastUtil.toastCS("购买失败:" + error, false);
    }

    /**
     * The request's success completes the purchase directly, without the waiting dialog.
     */
    private void purchaseByJindou() {
        PurchaseJiexiDetail purchaseJiexiDetail;
        String timuId;
        if (mPurchasingSingleJiexiVideo) {
            purchaseJiexiDetail = mPurchaseJiexiDetail2;
            timuId = mCurrentPurchasingTimuId;
        } else {
            purchaseJiexiDetail = mPurchaseJiexiDetail;
            timuId = "";
        }
        AlertDialog loading = DialogFactory.loading2()
                .message("支付中,请稍后...")
                .show(this);
        HomeworkPayHelper.payWithJindou(purchaseJiexiDetail.price, purchaseJiexiDetail.bookid, timuId, new OnRequestListener<Object>() {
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

    ////////////////////////////////其他操作方法/////////////////////////////////////////////

    @Override
    public void onBackPressed() {
        // Back first hides an open bottom sheet and only leaves the screen when the sheet is
        // already hidden.
        if (mBottomSheetBehavior != null) {
            if (mBottomSheetBehavior.getState() != BottomSheetBehavior.STATE_HIDDEN) {
                hideAnswerDetailLayout();
                return;
            }
        }

        super.onBackPressed();
    }


    /**
     * Runs after the video player returns RESULT_OK and starts the analysis purchase flow for the
     * current question.
     */
    private void purchaseJiexiVideo() {
        pay();
    }

    private void onJiexiVideoPurchased() {
        if (mJiexiDetailAdapter != null) {
            mJiexiDetailAdapter.onJiexiVideoPurchased();
        }
    }

    private JiexiDetailPagerAdapter mJiexiDetailAdapter;

    private List<JiexiAnswer> mJiexiAnswers;
    private AnswerPagerAdapter mAnswerPagerAdapter;

    /**
     * Pager index of the page being read, kept in step by onPageSelected and used as the start
     * index when the pager is built.
     */
    private int mCurrentPageIndex = 0;
    /**
     * Page number to open after the next list fetch; -1 means none.
     */
    private int mPendingScrollPage = -1;
    private int mIndicatorSelectedBgColor = Color.parseColor("#0bc3f2");
    private int mIndicatorNormalBgColor = Color.parseColor("#e6f9fe");
    private int mIndicatorDisablleBgColor = Color.parseColor("#FF8E93A3");
    /**
     * Page from a passed-in homework record or another sub-book, used only when above 0 and reset
     * to 0 once applied.
     */
    private int mDefaultPage = -1;
    /**
     * Reading position record; initDatas fills its ids and saveReadingRecord writes it with the
     * pager index on destroy.
     */
    private ReadingRecord mReadingRecord = new ReadingRecord();

    /**
     * Plays only when the current question's detail is cached; otherwise nothing happens.
     */
    private void playJiexiVideo() {
        if (mJiexiDetailAdapter != null) {
            int currentPosition = mVpAnswerDetail.getCurrentItem();
            JiexiDetailInfo jiexiDetailInfo = mJiexiDetailAdapter.getJiexiDetailInfo(currentPosition);
            if (jiexiDetailInfo != null) {
                playJiexiVideoReal(jiexiDetailInfo);
            }
        }
    }

    /**
     * Request codes that route results in onActivityResult.
     */
    private static final int REQUEST_CODE_FOR_PLAY_VIDEO = 4396;
    private static final int REQUEST_CODE_FOR_TAKE_HOMEWORK = 100860;

    /**
     * The preview percent is sent as the "duration" extra, and the player's OK result leads to the
     * purchase flow in onActivityResult.
     */
    private void playJiexiVideoReal(JiexiDetailInfo detailInfo) {
        Logger.d("video_need_state=" + detailInfo.video_need_status);
        Logger.d("video_preview_percent=" + detailInfo.video_preview_percent);

        Intent intent = new Intent(this, VideoPlayerActivity.class);
        intent.putExtra("key_url", detailInfo.video_url);
        intent.putExtra("duration", detailInfo.video_preview_percent);
        intent.putExtra("video_key", detailInfo.video_key);

        startActivityForResult(intent, REQUEST_CODE_FOR_PLAY_VIDEO);
    }

    @BindView(R.id.homework_record3_v_check_homework2)
    View mVCheckHomework2;
    private FeedbackFragmentDialog mFeedbackFragmentDialog;
    /**
     * Height passed to the feedback form, measured once by showJiexiFeedbackDialog.
     */
    private int mContentHeight = 0;

    /**
     * Only RESULT_OK results are used: the video player's leads to the analysis purchase flow, and
     * the camera's non-empty saved photo path reloads the current page.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_FOR_PLAY_VIDEO) {
                purchaseJiexiVideo();
            } else if (requestCode == REQUEST_CODE_FOR_TAKE_HOMEWORK) {
                if (data != null) {
                    String photoPath = data.getStringExtra("saved_photo_path");
                    if (photoPath != null && photoPath.length() > 0) {
                        onHomeworkPhotoTaken(photoPath);
                    }
                }
            }
        }
    }

    /**
     * Returns true for every index, so both feedback paths open JiexiFeedbackActivity.
     */
    private boolean checkForHomeworkPageState(int page) {
        return true;
    }

    private void onParentPasswdCorrect(boolean fetchDatas) {
    }

    public void initToolbarActionBtnVisible() {
    }

    /**
     * Set by the retake buttons and reset by initJiexi after it reloads the local photo once.
     */
    private boolean isRetakePhoto = false;
    private long timestamp = 0;
}
