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

/**
 * Activity for a homework record: without login it only shows a login notice, and after login it
 * loads the answers and the parent lock. It is registered as the MediaPlayer listener for
 * completion, error and prepared events.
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
     * Static, so every instance of this activity in the process shares the one value. -1 matches
     * none of the states above.
     */
    private static int CURRENT = -1;

    private final static int REQUEST_CODE_FOR_PLAY_VIDEO = 0x112c;
    private final static int REQUEST_CODE_FOR_TAKE_HOMEWORK = 100860;
    private static final String FILE_NAME2 = "file2_record_jiexi_answer_list";
    private boolean isRetakePhoto = false;
    private static final String FILE_NAME = "file_record_jiexi_answer_list";
    private long timestamp = 0;
    private int mPage;
    private String mImage;
    private String mTimuId;
    private boolean mShowCheck;
    private List<Question> mQuestions;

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

    private PurchaseAnalysisFragmentDialog mPurchaseAnalysisFragmentDialog;
    private PurchaseAnalysisVideoFragmentDialog mPurchaseAnalysisFragmentDialog2;

    private CommonNavigator mAnswerCommonNavigator;
    private AnswerPagerAdapter mAnswerPagerAdapter;
    private List<JiexiAnswer> mJiexiAnswers;
    private String mLocalKey;
    private int mLocalPage;

    private AbstractADView mAbstractBannerAdView;
    private AbstractADView mPopupAdView;

    private int mTypeId;
    private int mBookId;
    private String mOnlyId;
    private String mCurrentPlayUrl;

    private EditText mEtPLPassword;

    private List<FeedbackItemV2> mFeedbacks;
    private FeedbackFragmentDialog mFeedbackFragmentDialog;
    private Pair<Bitmap, JiexiFeedback> mPendingPostFeedback;
    private JiexiFeedbackFragmentDialog mJiexiFeedbackDialog;
    private int mDefaultSelectIndex;
    private AlertDialog mLoadingDialog;
    private long mEnterTime;

    private BottomSheetBehavior mBottomSheetBehavior;
    private String mCurrentFeedbackTimuId;
    private String mCurrentPurchasingTimuId;
    private JiexiDetailPagerAdapter mJiexiDetailAdapter;
    private JiexiPages mJiexiPages;
    private MediaPlayer mMediaPlayer;
    private JiexiAnswerAdapter mPagesAdapter;
    private RecyclerView mPagesRecyclerView;
    private PopupWindow mPagesWindow;
    private View mPagesWindowContentView;
    private PurchaseJiexiDetail mPurchaseJiexiDetail;
    private PurchaseJiexiDetail mPurchaseJiexiDetail2;
    private List<JiexiPage> mRealJiexiPages;
    private long mStartTimeForLookingPage;
    private AlertDialog mUnlockParentLockDialog;
    private View mUnlockParentLockInputContentView;
    private View mVPLPasswordCommit;

    private int mTabSelectedTextColor = Color.parseColor("#FF0BC3F2");
    private int mTabNormalTextColor = Color.parseColor("#FF666666");
    /**
     * Bound to the main looper, so the PixelCopy result in snapView is delivered on the main
     * thread.
     */
    private Handler snapHandler = new Handler(Looper.getMainLooper());
    /**
     * Created with the no-argument constructor, so it is tied to the looper of the thread that
     * builds the activity.
     */
    private Handler mHandler = new Handler();
    private int mPendingScrollPage = -1;
    private long mResumeTime = 0L;
    private ReadingRecord mReadingRecord = new ReadingRecord();
    private int mDefaultPage = -1;
    private int mCurrentPageIndex = 0;
    /**
     * Reads mOnlyId when it runs, not when it is created, so whatever value the field holds at
     * that moment is used.
     */
    private Runnable mAutoCollecBookRunnable = new Runnable() {
        @Override
        public void run() {
            autoCollecBook(mOnlyId);
        }
    };
    private int mLookingPage = -1;
    private boolean mHasPosted = false;
    private Handler mPostingHandler = new Handler();
    private boolean mIsPosting = false;
    private int mIndicatorSelectedBgColor = Color.parseColor("#0bc3f2");
    private int mIndicatorNormalBgColor = Color.parseColor("#e6f9fe");
    private int mIndicatorDisablleBgColor = Color.parseColor("#999999");
    /**
     * The timestamp is fixed when the instance is built, so each activity instance gets its own
     * log file name.
     */
    private String webviewLogFile = "homework_webview_log_" + System.currentTimeMillis() + ".log";
    private int mPrevPage = -1;
    private boolean mPrevShow = false;
    private int mCurrentQuestionPos = 0;
    private boolean mIsContacting = false;
    private int mContentHeight = 0;
    private boolean mFetchingJiexiDetail = false;
    private boolean mFetchingJiexiDetail2 = false;
    private boolean mPurchasingSingleJiexiVideo = false;
    private int mCost = 10;
    private boolean mPaied = false;

    @Override
    protected void initViewBinder() {
        // Assigns the same ids as the @BindView annotations by hand. Later code depends on these
        // fields being set here.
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
        // checkForDefaultPage runs after it and always overwrites mDefaultPage, setting -1 when
        // its extra is absent.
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
        // A zero book id leaves the answer root untouched. Only a non-zero id shows it and starts
        // the auto collect.
        if (mBookId != 0) {
            showAnswer();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginSuccess(ThirdLoginFinishedEvent ev) {
        // Runs on the main thread. The notice dialog from the logged-out path is closed before the
        // user is fetched. On failure the loading is hidden again and the error text is shown.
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

    private void showUnloginDialog() {
        // The login button does not close the dialog. It stays up until onLoginSuccess dismisses
        // it, and it cannot be cancelled, so the user must either log in or leave.
        mNoticeDialog = DialogFactory.notice()
                .message("需要登陆才能在线批改作业")
                .rightButton("去登陆", new Runnable() {
                    @Override
                    public void run() {
                        // A true result skips the tap, which keeps repeated taps from starting
                        // several logins.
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
                        // Cancelling the notice closes the whole activity, because nothing here
                        // works without login.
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

    private void initWithLogin() {
        fetchJiexiAnswers();
        initParentLock();
    }

    private void checkForDetection() {
        // When a homework record is passed in, its page becomes the default and the detection
        // screen opens with a single-item list at position 0.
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
        // -1 means the extra is absent. Only a page of 0 or more shows the toast.
        int page = getIntent().getIntExtra("other_sub_book_page", -1);
        mDefaultPage = page;
        if (page >= 0) {
            ToastUtil.toastCSD("打开新子书页面", true);
        }
    }

    private void onTabStateChanged(View indicator, TextView tab, boolean selected) {
        indicator.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
        tab.setTextColor(selected ? mTabSelectedTextColor : mTabNormalTextColor);
    }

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
        mVBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While the answer detail layout is showing, back does not finish the activity.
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
        mVCheckHomework2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickCheckerProxy.check(v)) {
                    return;
                }
                // Set before takeHomeworkPhoto so the photo flow runs as a retake.
                isRetakePhoto = true;
                takeHomeworkPhoto();
            }
        });
        // The callback returns false when there is no network, so no retry is reported as started.
        // Otherwise it refetches and returns true.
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

    public void toFeedbackPage() {
        Intent intent;
        // The target screen is picked from the current page state before any checks. Every check
        // below returns early with the same wait toast, so nothing starts until the pages, the
        // adapter and the page image are all loaded.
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

        // The current index can point past a page list that is still shorter. That case is treated
        // as still loading.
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
        // The lookup uses the page number stored in the page entry, not the list index.
        JiexiImg jiexiImg = mAnswerPagerAdapter.getJiexiImg(jiexiPage.page);

        if (jiexiImg == null) {
            ToastUtil.toastCS("准备数据中,请耐心等待几秒后再试!", false);
            return;
        }

        // HTML answers go through the web view path, and the intent built above is discarded.
        if (jiexiImg.containsHtmlContent()) {
            toFeedbackPageWithWebViewAnswerV2();
            return;
        }

        intent.putExtra("answer_feedback2_answer_url", jiexiImg.img_answer);
        if (jiexiImg.timu != null && jiexiImg.timu.size() > 0) {
            // Copied into an ArrayList because the Intent API takes only that type. An empty or
            // null list adds no extra.
            intent.putParcelableArrayListExtra("answer_feedback2_answer_timus", new ArrayList<>(jiexiImg.timu));
        }
        startActivity(intent);
    }

    // Captures the visible area of the view into a bitmap
    private void snapView(View view, OnRequestListener<Bitmap> snapListener) {
        // PixelCopy with a Window source needs API 26. Older devices fall back to the view drawing
        // cache.
        if (Build.VERSION.SDK_INT >= 26) {
            // ARGB_4444 halves memory compared with ARGB_8888 at a lower colour depth. The bitmap
            // takes the full measured size while the source is only the visible rect, so a partly
            // hidden view is scaled to fill it.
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
                            // A failed copy reports an empty message.
                            snapListener.onFailure("");
                        }
                    }
                }
            }, snapHandler);
        } else {
            try {
                view.setDrawingCacheEnabled(true);
                view.buildDrawingCache();
                // The copy is taken before destroyDrawingCache because the cached bitmap belongs
                // to the view. A null cache throws here and ends in the catch, which reports a
                // failure.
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

}
