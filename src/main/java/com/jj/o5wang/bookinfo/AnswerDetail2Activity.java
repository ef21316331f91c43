/*
 * Shows a book's answers as a pager of zoomable answer images, with a chapter drawer, a numbered
 * page strip, a tag-chapter list, a feedback entry, a drawing ("marking") mode and a rotated
 * vertical view. initDatas reads intent extras, then initViews either builds the pages from the
 * list passed in or fetches an AnswerInfo2, whose success path sets the same fields and runs the
 * same init chain. Each page change goes through a pager listener that moves the indicator,
 * rewrites the chapter labels and saves the zero-based page through BookPageRecordManager, which
 * initDatas and initAnswers read back on the next open. Both pager adapters read the shared URL
 * list and download each image with Glide into a file before showing it in a
 * SubsamplingScaleImageView. URLs starting with "@" are first resolved through realAnswerUrl.
 */
package com.jj.o5wang.bookinfo;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Pair;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.ImageViewState;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.jj.common.base.adpater.GenericAdapter;
import com.jj.common.utils.ActivityExtKt;
import com.jj.common.utils.AndroidExtKt;
import com.jj.common.utils.ScreenUtilsKt;
import com.jj.common.utils.ToastExtKt;
import com.jj.common.widget.dialog.DialogFactory;
import com.jj.o5wang.app.App;
import com.jj.o5wang.base.BaseActivity;
import com.fenledex.jj.bean.bookdetail.ReadingRecord;
import com.jj.o5wang.bookinfo.adapter.AnswerTagChapterAdapter;
import com.jj.o5wang.bookinfo.adapter.ChapterAdapter2;
import com.jj.o5wang.bookinfo.ev.SnapEvent;
import com.jj.o5wang.bookinfo.extra.FreehandView;
import com.jj.o5wang.bookinfo.helper.BookPageRecordManager;
import com.jj.o5wang.bookinfo.helper.FeedbackInfoProvider;
import com.jj.o5wang.bookinfo.helper.FeedbackPhotoManager;
import com.jj.o5wang.bookinfo.helper.JavaCallKotlinHttpKt;
import com.jj.o5wang.bookinfo.widget.MyViewPager;
import com.jj.o5wang.bookinfo.widget.VerticalViewPager;
import com.jj.o5wang.clazz.utils.ScreenUtil;
import com.jj.o5wang.clazz.widget.CirclePagerTitleView;
import com.jj.o5wang.common.ErrorAndEmptyLayout;
import com.jj.o5wang.http.BookInfo;
import com.fenledex.jj.R;
import com.fenledex.jj.databinding.ActivityO5wangAnswerDetail2Binding;
import com.ralvevan.jj.newutils.glide.GlideUrlTransfer;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.pellazo.base.utils.HandlerUtils;
import net.pellazo.camera.inner.FastClickCheckerProxy;
import net.pellazo.camera.inner.Function1Adapter;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Fields are written by the init chain and then shared by the two pager adapters, the page
 * listeners and the orientation code. mCurrentPageIndex is the single zero-based page both pagers
 * follow. mHandler is set to null in onDestroy, so every delayed post checks it first.
 */
public class AnswerDetail2Activity extends BaseActivity<ActivityO5wangAnswerDetail2Binding> {
    public enum Type {
        TYPE_ANSWER_PIC, //图片答案.
        TYPE_ANSWER_JIEXI, //解析.
        TYPE_ANSWER_TEXT, //文字答案.
    }


    private String mBookId2;
    private Handler mHandler = new Handler();
    private String mSearchKey;
    private String mOnlyId;
    /**
     * Numeric book id from the "shareid" extra; with mBookId2 and mTypeid it keys the saved page,
     * the feedback count and the answer fetch.
     */
    private int mBookId;
    private int mTypeid;
    private boolean hasShowAnalysisGuide;
    /**
     * True while the user draws on the current answer image; it blocks rotating, opening the
     * drawer and going back until it is cleared.
     */
    private boolean inMarkingAnswer = false;
    private List<String> mAnswerList;
    private List<Chapter> mChapterList;
    private List<TagChapter> mTagChapters;
    private String mBookName;
    private boolean mDownloading = false;
    private AnswerPagerAdapter mAnswerAdapter;
    ErrorAndEmptyLayout mEael;
    RelativeLayout mRlOperatorLayer;
    LinearLayout mIvJiexiInfo;
    View mToolbar;
    TextView mTvCurrentAnswerIndex;
    TextView mTvAnswerCount;
    MyViewPager mVpAnswer;
    MagicIndicator mPageIndictor;
    LinearLayout mLlBookPageInfoRoot;
    private boolean mNetworkErrorNotice = false;
    private BookInfo mBookInfo;
    private boolean mHasAnswer = false;
    private int mCurrentPageIndex = 0;
    private boolean isFirstIn = false;
    private boolean mLockEnable = false;
    /**
     * Zero-based page to open first, taken from the intent or from the saved record.
     */
    private int mAnswerIndex;
    private Handler mMtjHandler = new Handler();
    ImageView mIvMarkAnswer;
    View mLayer;
    public static final int LOGIN_FOR_COLLECTION_DIALOG = 1;
    public static final int LOGIN_FOR_LOCKER = 2;
    public static final int LOGIN_FOR_COLLECTION_BUTTON = 3;
    public static final int LOGIN_FOR_PURCHASE_ANSWER = 4;
    public static final int LOGIN_FOR_BROWER_ANSWER = 5;
    private int mLastPageIndex = 0;
    private ReadingRecord mAnswerRecord;
    private int mHasContent;
    private long mEnterTime;
    private boolean mEnableDiandu = false;
    private boolean mEnableCuotiben = false;
    private boolean mEnableZuoyejiancha = false;
    TextView mTvChapterIndex;
    TextView mTvChapterName;
    private boolean mHasAnalysis = false;
    private int mDefaultAnalysisPage;
    private CommonNavigator mCommonNavigator;
    private int mAnswerType;
    /**
     * The pager's current page, zero-based, updated by both pagers' onPageSelected and saved again
     * in onDestroy.
     */
    private float[] clickPositions = new float[2];
    private boolean mClicked = false;
    private int mAdHeight = 0;
    /**
     * Height of the picture area minus 36dp, measured once after layout; the vertical adapter uses
     * it as the target extent when scaling, and 0 means not measured yet.
     */
    private int mAnswerContentHeight = 0;
    private int mCurrentPage;
    private ChapterAdapter2 mMenuChapterAdapter;
    DrawerLayout mDrawer;
    LinearLayout mLlNavMenu;
    LinearLayout mLlMenu;
    RecyclerView mRvMenuChapters;
    View mMenuPlaceHolder;
    LinearLayout mMenuRoot;
    RecyclerView mRvTagChapters;
    ImageView mIvCollect;
    ImageView mIvShare;
    View mVFeedback;
    ImageView mIvFeedback;
    TextView mTvFeedback;
    ImageView mIvRotate;
    View mVBack;
    private boolean move;
    private int mToPosition;
    private int measuredHeight;
    private int measuredWidth;
    private int mLastSelectedPos = -1;
    private int mAdType = 0;
    private boolean mNeedFinish = false;
    /**
     * Holds at most the two latest (page, time) pairs; record() drops older ones before adding.
     */
    private List<Pair<Integer, Long>> mTimeRecorder = new ArrayList<>();
    private int mPigaiId;
    /**
     * Toggled only by the rotate button; separate from mVertical, which the sensor path sets.
     */
    private boolean mIsVertical = false;
    /**
     * Angle the pages are currently shown at (0, 90, 180 or 270); mSensorOrientation is the latest
     * sensor choice and mOrientationIsChanging blocks a new change until 2 seconds after the last
     * one.
     */
    private int mOrientation = 0;
    View mVAnswerPicRoot;
    VerticalViewPager mVerticalViewPager;
    private VerticalAnswerPagerAdapter mVerticalAnswerPagerAdapter;
    private OrientationEventListener mOrientationEventListener;
    private int mSensorOrientation = 0;
    /**
     * When true the horizontal pages are drawn rotated 180 degrees and the vertical ones at 270
     * instead of 90.
     */
    private boolean mMirror = false;
    private boolean mVertical = true;
    private boolean mOrientationIsChanging = false;
    private long mResumeTime = 0;
    private boolean mResumed = false;
    private AnswerInfo2 mFirstFetchedAnswerInfo;
    private boolean mPaused = false;
    /**
     * Guards initPicAnswerLayout so a second AnswerInfo2 does not rebuild the adapters and menus.
     */
    private boolean mPicAnswerLayoutInited = false;

    @Override
    @NonNull
    public ActivityO5wangAnswerDetail2Binding viewBind(@NonNull LayoutInflater layoutInflater) {
        // FLAG_SECURE keeps the window's content out of screenshots and the recent-apps preview;
        // both flags are added before the layout is inflated and returned.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        return ActivityO5wangAnswerDetail2Binding.inflate(layoutInflater);
    }

    /**
     * Copies views out of the generated binding into fields; it must run before any other init
     * step, since they all read these fields. mRlOperatorLayer and mLayer point at the same view.
     */
    private void preBindView() {

        mVAnswerPicRoot = binding.answerDetail2AnswerLlAnswerPicRoot;

        mVpAnswer = binding.answerDetail2AnswerVpager;
        mPageIndictor = binding.answerDetail2AnswerPageIndictor;
        mVerticalViewPager = binding.answer2VHorizontalLayoutVp;

        mEael = binding.answer2Eael;
        mRlOperatorLayer = binding.answerDetail2OperatorLayer;
        mToolbar = binding.answerDetail2Toolbar;

        mTvCurrentAnswerIndex = binding.answerSelectNumberTv;
        mTvAnswerCount = binding.answerNumberTv;

        mIvJiexiInfo = binding.answerDetail2LlAnalysisi;
        mLlBookPageInfoRoot = binding.answerDetail2BookpageInfoRoot;

        mIvMarkAnswer = binding.imgAnswerDetailToolbarIvMark;
        mLayer = binding.answerDetail2OperatorLayer;
        mTvChapterName = binding.answerDetail2TvChapterName;
        mTvChapterIndex = binding.answerDetail2TvChapterIndicator;
        mDrawer = binding.answerDetail2DrawerLayout;
        mLlNavMenu = binding.answerDetail2LlNavigationMenu;
        mRvMenuChapters = binding.answerDetail2RvMenuChapters;
        mLlMenu = binding.answerDetail2LlMenu;
        mRvTagChapters = binding.answerDetail2RvSpecialChapter;
        mMenuRoot = binding.answerDetail2MenuRoot;
        mMenuPlaceHolder = binding.answerDetail2MenuPlaceHolder;
        mVBack = binding.answerDetail2ToolbarIvBack;
        mIvRotate = binding.imgAnswerDetailToolbarIvRotate;
        mIvShare = binding.answerDetail2ToolbarIvShare;
        mVFeedback = binding.answerDetail2ToolbarVFeedback;
        mIvFeedback = binding.answerDetail2ToolbarIvFeedback;
        mTvFeedback = binding.answerDetail2ToolbarTvFeedback;
    }

    @Override
    public void init() {
        // preBindView has to come first because initView reads the view fields it fills.
        preBindView();
        initView();
    }

    private void initView() {
        initImmersionBar();
        // initDatas runs before initViews because the view setup reads mAnswerList, mBookId,
        // mTypeid and mAnswerIndex from it.
        initDatas();
        initViews();

    }


    // 更新答案图片主容器高度.
    private void postAnswerOrientationLogic() {
        // Only measures while no height is known. post() runs after the view has been laid out, so
        // getMeasuredHeight is real; e.g. 1200 px measured with 36dp = 108 px at density 3 stores
        // 1092.
        if (mAnswerContentHeight <= 0) {
            mVAnswerPicRoot.post(new Runnable() {
                @Override
                public void run() {
                    int height = mVAnswerPicRoot.getMeasuredHeight() - ScreenUtil.INSTANCE.dp2px(36);
                    mAnswerContentHeight = height;
                }
            });
        }
    }

    // 初始化答案方向处理逻辑.
    private void initAnswerOrientationLogic() {
        // Maps the sensor's degrees onto two layouts: 241–299 gives 270 (vertical), 301–344 or
        // 16–29 gives 0 (horizontal). Everything else, including -1 (flat), 0–15, 30–240 and
        // 345–359, leaves the state untouched; e.g. 250 gives 270, 20 gives 0, 10 gives no change.
        mOrientationEventListener = new OrientationEventListener(this) {
            @Override
            public void onOrientationChanged(int orientation) {
                // Sensor changes are ignored unless the picture answers are on screen.
                if (mVAnswerPicRoot.getVisibility() != View.VISIBLE) {
                    return;
                }
                int newOrientation = -1;
                if ((orientation == -1) || ((orientation > 60 && orientation < 120) || (orientation > 150 && orientation < 210))) {
                    // 忽略无效角度及左右倒置方向.
                } else if (orientation > 240 && orientation < 300) {
                    newOrientation = 270;
                } else if (orientation > 300 && orientation < 345 || orientation > 15 && orientation < 30) {
                    newOrientation = 0;
                }
                if (newOrientation == -1) {
                    return;
                }
                // The reading is stored even when a change is in progress, so
                // changeOrientationTask can apply it once the 2-second lock ends.
                mSensorOrientation = newOrientation;
                changeOrientationInner(newOrientation);
            }
        };
        // Enables the listener at once only if the activity is already resumed; otherwise onResume
        // enables it, and it checks for null because the listener exists only after this method
        // runs.
        if (mResumed) {
            if (mOrientationEventListener.canDetectOrientation()) {
                mOrientationEventListener.enable();
            }
        }
    }

    /**
     * Applies a new angle only when it differs from the shown one and no change is running; it
     * drops any queued catch-up task first, so only the latest reading is applied.
     */
    private void changeOrientationInner(int orientation) {
        if (mOrientation != orientation && !mOrientationIsChanging) {
            if (mHandler != null) {
                mHandler.removeCallbacks(changeOrientationTask);
            }
            mOrientationIsChanging = true;
            changeAnswerPicOrientation(orientation);
        }
    }

    /**
     * Re-applies the last sensor angle; changeAnswerPicOrientation(int) posts it 2 seconds after a
     * change when the sensor moved on during that change.
     */
    private Runnable changeOrientationTask = new Runnable() {
        @Override
        public void run() {
            changeOrientationInner(mSensorOrientation);
        }
    };

    /**
     * Reads all start data from the intent; a missing list extra leaves mAnswerList null, which
     * later makes initAnswerFetchAnswers fetch from the server.
     */
    private void initDatas() {
        Intent intent = getIntent();
        mBookName = intent.getStringExtra("bookname");
        mOnlyId = intent.getStringExtra("only_id");
        mSearchKey = intent.getStringExtra("SEARCH_KEY");
        mTypeid = intent.getIntExtra("type_id", 0);
        mPigaiId = intent.getIntExtra("pigai_id", 0);
        mAnswerType = mTypeid;
        mAnswerList = getIntent().getStringArrayListExtra("answer_list");
        mChapterList = getIntent().getParcelableArrayListExtra("chapter_list");
        mTagChapters = getIntent().getParcelableArrayListExtra("tag_chapter_list");
        mHasAnalysis = getIntent().getBooleanExtra("has_analysis", false);
        mDefaultAnalysisPage = getIntent().getIntExtra("analysis", 0);
        mTypeid = getIntent().getIntExtra("type_id", 0);
        mBookInfo = getIntent().getParcelableExtra("BOOK_INFO");
        mHasContent = intent.getIntExtra("HAS_CONTENT", 0);
        mBookId = intent.getIntExtra("shareid", 0);
        mBookId2 = intent.getStringExtra("shareid2");
        // A missing "shareid2" becomes an empty string so the page-record calls get a non-null key
        // part.
        if (mBookId2 == null) {
            mBookId2 = "";
        }

        // The in-memory reading record starts with type, id and book; its index is updated on each
        // page change by saveAnswerPageIndex.
        mAnswerRecord = new ReadingRecord();
        mAnswerRecord.setAnswerType(mTypeid);
        mAnswerRecord.setOnlyid(mOnlyId);
        mAnswerRecord.setBookid(mBookId);
        // "answer_index" is one-based and 0 means not given, in which case the saved page is used;
        // e.g. extra 5 gives mAnswerIndex 4, extra 0 with saved page 3 gives 4 - 1 = 3.
        int index = getIntent().getIntExtra("answer_index", 0);
        if (index == 0) {
            index = queryLastIndex();
        }
        if (index != 0) {
            index = index - 1;
            mAnswerIndex = index;
        }
        // Clamps a negative result, e.g. a stored value below 0, to the first page.
        if (mAnswerIndex < 0) {
            mAnswerIndex = 0;
        }

    }

    /**
     * Turns the stored zero-based page into the one-based form the intent extra uses, so callers
     * can treat both alike.
     */
    private int queryLastIndex() {
        return loadPageIndexRecord() + 1;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending delayed tasks are dropped and the handler set to null, so tasks and callbacks
        // that check mHandler do nothing after destroy.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        if (mMtjHandler != null) {
            mMtjHandler.removeCallbacksAndMessages(null);
        }
        HandlerUtils.getInstance().clear();
        // Stores the page shown last, so the next open of the same book and type resumes there.
        saveAnswerPageIndex(mCurrentPageIndex);
    }

    /**
     * Updates the in-memory record and persists the zero-based index; any error is swallowed so
     * saving never breaks a page change or destroy.
     */
    private void saveAnswerPageIndex(int index) {
        try {
            if (mAnswerRecord != null) {
                mAnswerRecord.setIndex(index);
            }
            savePageIndexRecord(index);
        } catch (Throwable e) {
        }
    }

    /**
     * Toolbar and top-menu listeners are set before the answers load, so they are ready when the
     * first page appears.
     */
    private void initViews() {
        initToolbar();
        initTopMenuArea();
        initAnswerFetchAnswers();
    }


    /**
     * Loads answers only on the first correct entry.
     */
    private void onParentPasswdCorrect(boolean first) {
        if (first) {
            initAnswerFetchAnswers();
        }
    }

    /**
     * With no list from the intent the answers come from the server and are built later in
     * initPicAnswerLayout; otherwise everything is built at once from the intent data.
     */
    private void initAnswerFetchAnswers() {
        if (mAnswerList == null || mAnswerList.size() == 0) {
            // 从服务器获取答案.
            fetchAnswersV3();
        } else {
            initFeedbackNum();
            initNavgationMenu();
            initAnswers();
            initPageIndicator();
            initSpecialChapter(mTagChapters);
        }
    }

    /**
     * Builds the numbered page strip above the pager; each title shows page index + 1, and a tap
     * selects that page in whichever pager is visible.
     */
    private void initPageIndicator() {
        mPageIndictor.setBackgroundColor(Color.WHITE);
        mCommonNavigator = new CommonNavigator(this);
        mCommonNavigator.setScrollPivotX(0.35f);
        mCommonNavigator.setFollowTouch(true);
        CommonNavigatorAdapter adapter = new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return mAnswerList != null ? mAnswerList.size() : 0;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                CirclePagerTitleView titleView = new CirclePagerTitleView(context);
                // Rotates each label against the page angle so numbers stay upright, e.g.
                // mOrientation 270 gives 90 degrees, 0 gives none.
                titleView.setRotation(mOrientation == 0 ? 0 : (360 - mOrientation));
                titleView.setText("" + (index + 1));
                int ww = ScreenUtil.INSTANCE.dp2px(32);
                // Pads each label to about 32dp wide: e.g. 96 px target with 30 px of text content
                // gives 33 px on each side; text wider than the target gets no padding.
                int collW = (ww - (titleView.getContentRight() - titleView.getContentLeft())) / 2;
                if (collW < 0) {
                    collW = 0;
                }
                titleView.setPadding(collW, 0, collW, 0);
                titleView.setNormalColor(Color.BLACK);
                titleView.setSelectedColor(Color.WHITE);
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mVpAnswer != null && mVpAnswer.getVisibility() == View.VISIBLE) {
                            mVpAnswer.setCurrentItem(index);
                        }
                        if (mVerticalViewPager != null && mVerticalViewPager.getVisibility() == View.VISIBLE) {
                            mVerticalViewPager.setCurrentItem(index);
                        }
                    }
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // No indicator line is drawn; the selected page shows only through the title
                // colors.
                return null;
            }
        };
        mCommonNavigator.setAdapter(adapter);
        mPageIndictor.setNavigator(mCommonNavigator);
        // Highlights the page that is current when the strip is built, e.g. a restored page.
        mPageIndictor.onPageSelected(mCurrentPageIndex);
    }


    /**
     * Lists special chapters; an empty or null list hides the list. Tag pages are one-based, so
     * page 3 selects pager item 2, and pages below 1 are ignored. Only the horizontal pager is
     * moved.
     */
    private void initSpecialChapter(List<TagChapter> list) {
        if (list == null || list.size() == 0) {
            mRvTagChapters.setVisibility(View.GONE);
            return;
        }

        mRvTagChapters.setVisibility(View.VISIBLE);
        AnswerTagChapterAdapter adapter = new AnswerTagChapterAdapter();
        adapter.setDatas(list);
        adapter.setOnItemClickListener(new GenericAdapter.OnItemClickListener<TagChapter>() {
            @Override
            public void onItemClick(TagChapter item, int position) {
                int cp = item.getPage();
                if (cp >= 1) {
                    if (mVpAnswer != null) {
                        mVpAnswer.setCurrentItem(cp - 1);
                    }
                }
            }
        });
        mRvTagChapters.setLayoutManager(new LinearLayoutManager(this));
        mRvTagChapters.setAdapter(adapter);
    }


    /**
     * On success the result goes to initNewAnswerInfo; on failure a network toast and a retry
     * dialog appear, and the dialog's retry button calls this method again.
     */
    private void fetchAnswersV3() {
        JavaCallKotlinHttpKt.fetchAnswerV4(this, mBookId, mTypeid, new Function1Adapter<AnswerInfo2>() {
            @Override
            protected void run(AnswerInfo2 answerInfo) {
                initNewAnswerInfo(answerInfo);
            }
        }, new Function1Adapter<String>() {
            @Override
            protected void run(String s) {
                AndroidExtKt.showGlobalNetworkErrorToast();
                showNoAnswerDialog();
            }
        });
    }

    /**
     * Replaces the answer and chapter lists with the server's; the adapters built afterwards use
     * these lists.
     */
    private void preInitAnswers(AnswerInfo2 answerInfo) {
        mAnswerList = answerInfo.getAnswer();
        mChapterList = answerInfo.getChapter();
    }

    /**
     * The chapter adapter is created only on the first call, with the chapter list and start page
     * at that time; later calls reuse it and only reattach the listener and layout manager.
     */
    private void initNavgationMenu() {
        List<Chapter> chapterList = mChapterList;
        int chapterIndex = mAnswerIndex;

        if (mMenuChapterAdapter == null) {
            mMenuChapterAdapter = new ChapterAdapter2(chapterList, chapterIndex);
        }

        mMenuChapterAdapter.setOnItemClickListener(new GenericAdapter.OnItemClickListener<Chapter>() {
            @Override
            public void onItemClick(Chapter item, int position) {
                // Chapter pages are one-based, so page 4 selects pager item 3; the drawer closes
                // after the jump.
                int page = item.getPage();
                mVpAnswer.setCurrentItem(page - 1);
                mDrawer.closeDrawer(Gravity.RIGHT);
            }
        });
        mRvMenuChapters.setLayoutManager(new LinearLayoutManager(this));
        mRvMenuChapters.setAdapter(mMenuChapterAdapter);
    }


    /**
     * Scrolls the chapter list toward pos in three cases: above the visible range it
     * smooth-scrolls there; inside it scrolls by that child's top so it lands at the top, e.g.
     * first 10, pos 13 uses child 3; below it smooth-scrolls and stores the target in move and
     * mToPosition.
     */
    private void moveToPosition(RecyclerView rv, LinearLayoutManager manager, int pos) {
        if (rv == null || manager == null) {
            return;
        }
        int firstItem = manager.findFirstVisibleItemPosition();
        int lastItem = manager.findLastVisibleItemPosition();
        if (pos < firstItem) {
            rv.smoothScrollToPosition(pos);
        } else if (pos <= lastItem) {
            int movePosition = pos - firstItem;
            if (movePosition >= 0 && movePosition < rv.getChildCount()) {
                int top = rv.getChildAt(movePosition).getTop();
                rv.smoothScrollBy(0, top);
            }
        } else {
            move = true;
            mToPosition = pos;
            rv.smoothScrollToPosition(pos);
        }
    }

    /**
     * Shows the stored feedback count for this book and type as a badge, hidden when the count is
     * 0 or less.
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
        // Opens the feedback form when no feedback is stored, otherwise the feedback list; the
        // page sent is one-based and taken from the horizontal pager.
        mVFeedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickCheckerProxy.check(v)) {
                    return;
                }

                int num = FeedbackInfoProvider.getInstance().getNumByBookId(mBookId, mTypeid);
                Intent intent;
                if (num <= 0) {
                    intent = new Intent(AnswerDetail2Activity.this, AnswerFeedbackActivity.class);
                } else {
                    intent = new Intent(AnswerDetail2Activity.this, AnswerFeedbackListActivity.class);
                }

                intent.putExtra("answer_feedback2_bookid", mBookId);
                intent.putExtra("answer_feedback2_typeid", mTypeid);
                int currentPosition = mVpAnswer.getCurrentItem();
                intent.putExtra("answer_feedback2_page", currentPosition + 1);

                if (mAnswerAdapter != null) {
                    String answerUrl = mAnswerAdapter.getAnswer(currentPosition);
                    if (!TextUtils.isEmpty(answerUrl))  // 当前答案
                    {
                        intent.putExtra("answer_feedback2_answer_url", answerUrl);
                    }
                    // The URLs are copied into a new ArrayList because putStringArrayListExtra
                    // accepts only that type; the list may hold URLs already resolved from "@"
                    // entries.
                    ArrayList<String> answers = new ArrayList<>();
                    List<String> answers2 = mAnswerAdapter.getAnswerUrls();  // 全部答案.
                    if (answers2 != null && !answers2.isEmpty()) {
                        answers.addAll(answers2);
                    }
                    intent.putStringArrayListExtra("answer_feedback2_answer_urls", answers);
                }

                startActivity(intent);
            }
        });

        // Rotate is refused while marking and until answers exist; each tap flips between
        // horizontal and vertical through changeAnswerPicOrientation().
        mIvRotate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickCheckerProxy.check(v)) {
                    return;
                }
                if (inMarkingAnswer) {
                    ToastExtKt.toastCError("请先退出标记操作后再旋转答案!");
                    return;
                }
                if (mAnswerList != null && mAnswerList.size() > 0) {
                    changeAnswerPicOrientation();
                } else {
                    ToastExtKt.toastCError("答案获取中，请稍后再试");
                }
            }
        });

        // This button's click only hides the menu overlay; a fast repeat click is filtered first.
        mIvShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickCheckerProxy.check(v)) {
                    return;
                }
                mMenuRoot.setVisibility(View.INVISIBLE);
            }
        });

        mMenuPlaceHolder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMenuRoot.setVisibility(View.INVISIBLE);
            }
        });

        // Toggles the chapter drawer; ignored while the menu overlay is visible or while marking.
        // Before opening, the list scrolls to the current page index and the current page
        // (one-based) is marked.
        mLlMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mMenuRoot.getVisibility() == View.VISIBLE) {
                    return;
                }
                if (inMarkingAnswer) {
                    ToastExtKt.toastCError("请先退出标记操作!");
                    return;
                }
                if (mDrawer.isDrawerOpen(Gravity.RIGHT)) {
                    mDrawer.closeDrawer(Gravity.RIGHT);
                } else {
                    if (mMenuChapterAdapter == null) {
                        return;
                    }
                    moveToPosition(mRvMenuChapters, (LinearLayoutManager) mRvMenuChapters.getLayoutManager(), mCurrentPageIndex);
                    mMenuChapterAdapter.setMark(mCurrentPageIndex + 1);
                    mDrawer.openDrawer(Gravity.RIGHT);
                }
            }
        });
    }


    /**
     * Returns the chapter whose start page is at or below page and below the next chapter's start;
     * the last chapter covers every later page. With starts 1, 5, 9: page 7 gives the chapter at
     * 5, page 12 the one at 9, page 0 gives null. Starts must be ascending.
     */
    private Chapter getChapterByPage(int page) {
        Chapter target = null;
        {
            if (mMenuChapterAdapter != null) {
                List<Chapter> chapters = mMenuChapterAdapter.getChildChapters();
                if (chapters != null && chapters.size() > 0) {
                    // With one chapter the loop below never runs, so this case is handled on its
                    // own; a page before its start gives null.
                    if (chapters.size() == 1 && page >= chapters.get(0).getPage()) {
                        return chapters.get(chapters.size() - 1);
                    }

                    for (int i = 0; i < chapters.size() - 1; i++) {
                        Chapter top = chapters.get(i);
                        Chapter bottom = chapters.get(i + 1);
                        if (page >= top.getPage() && page < bottom.getPage()) {
                            target = top;
                            break;
                        }

                        // On the last pair, a page at or past the final start belongs to the final
                        // chapter.
                        if (i == chapters.size() - 2) {
                            if (page >= bottom.getPage()) {
                                target = bottom;
                                break;
                            }
                        }
                    }
                }
            }
        }
        return target;
    }


    /**
     * Fills the page count and chapter labels, builds the pager and hides the operator layer 3
     * seconds later; a null list only shows a toast.
     */
    private void initAnswers() {
        mtjServiceStart();
        if (mAnswerList != null) {
            // When no answer_index was given, the saved page is read again here, so a
            // server-fetched answer list also opens on the last page viewed.
            int lastIndex = getIntent().getIntExtra("answer_index", 0) == 0 ? queryLastIndex() : 0;
            if (lastIndex > 0) {
                mAnswerIndex = lastIndex - 1;
            }
            // The number label starts at "1"; the pager listener rewrites it whenever a page is
            // selected, including the jump to a restored page.
            mTvCurrentAnswerIndex.setText("1");
            mTvAnswerCount.setText(" /" + mAnswerList.size());
            // Labels are set only when the start page is inside the list; e.g. 10 answers and
            // start index 12 leaves them unchanged.
            if (mAnswerList.size() > mAnswerIndex) {
                Chapter chapter = getChapterByPage(mAnswerIndex + 1);
                if (chapter != null) {
                    mTvChapterName.setText(TextUtils.isEmpty(chapter.getName()) ? ("第" + (mAnswerIndex + 1) + "页") : chapter.getName());
                    mTvChapterIndex.setText("【" + (mAnswerIndex + 1) + "/" + mAnswerList.size() + "】");
                }
            }
            initViewPagerAndIndicator(mAnswerList);
            mHasAnswer = true;
        } else {
            handleNoAnswer();
        }

        // Hides the top controls after 3 seconds unless marking has started by then.
        if (mHandler != null) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (inMarkingAnswer) {
                        return;
                    }
                    mRlOperatorLayer.setVisibility(View.GONE);
                }
            }, 3000);
        }

        mEnterTime = System.currentTimeMillis();
    }


    // 截屏反馈.
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSnap(SnapEvent ev) {
        if (ev != null) {
            if (!ev.fromJiexi) {
                View root = getWindow().getDecorView();
                try {
                    Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_4444);
                    Canvas canvas = new Canvas(bitmap);
                    root.draw(canvas);
                    FeedbackPhotoManager.getInstance().snapScreenPhoto(bitmap, false);
                    // The bitmap is recycled right after the call, so the manager has to finish
                    // with or copy it inside snapScreenPhoto; any failure, such as a zero-size
                    // window, is swallowed.
                    bitmap.recycle();
                } catch (Throwable e) {
                }
            }
        }
    }


    private void showLayer() {
        mLayer.setVisibility(View.VISIBLE);
    }

    private void hideLayer() {
        mLayer.setVisibility(View.GONE);
    }

    /**
     * The first call creates the adapter and page listener; later calls only swap in the new list
     * and start page and refresh. The listener keeps the indicator, chapter labels, number label
     * and saved page in step with the pager.
     */
    private void initViewPagerAndIndicator(final List<String> list) {
        final int defaultP = mAnswerIndex;
        mCurrentPage = mLastPageIndex = mAnswerIndex;
        if (mAnswerAdapter == null) {
            mAnswerAdapter = new AnswerPagerAdapter(list);
            mAnswerAdapter.setDefaultPageIndex(mLastPageIndex);
            // Keeps two pages on each side alive so neighbours are already loaded when swiped to.
            mVpAnswer.setOffscreenPageLimit(2);
            mVpAnswer.setAdapter(mAnswerAdapter);
            mVpAnswer.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    // Scroll events from the last page are not passed to the indicator.
                    if (mAnswerAdapter != null) {
                        // The last page is kept out of indicator scrolling.
                        if (position == (mAnswerAdapter.getCount() - 1)) {
                            return;
                        }
                    }
                    if (mPageIndictor != null) {
                        mPageIndictor.onPageScrolled(position, positionOffset, positionOffsetPixels);
                    }
                }

                @Override
                public void onPageSelected(int position) {
                    if (mAnswerAdapter != null) {
                        if (position == (mAnswerAdapter.getCount() - 1)) {
                            boolean show = mRlOperatorLayer.getVisibility() == View.VISIBLE;
                        }
                    }
                    // Order matters: mCurrentPageIndex is set before getChapterByPage reads it,
                    // and the page is saved on every selection, not only on destroy.
                    record(position);
                    if (mPageIndictor != null) {
                        mPageIndictor.onPageSelected(position);
                    }
                    mCurrentPageIndex = position;
                    saveAnswerPageIndex(position);
                    Chapter currentChapter = getChapterByPage(mCurrentPageIndex + 1);
                    if (currentChapter != null) {
                        mTvChapterName.setText(TextUtils.isEmpty(currentChapter.getName()) ? ("第" + (position + 1) + "页") : currentChapter.getName());
                        mTvChapterIndex.setText("【" + (position + 1) + "/" + list.size() + "】");
                    }

                    mTvCurrentAnswerIndex.setText(Integer.toString(position + 1));
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                    if (mAnswerAdapter != null) {
                        if (mCurrentPageIndex == (mAnswerAdapter.getCount() - 1)) {
                            return;
                        }
                    }

                    if (mPageIndictor != null) {
                        mPageIndictor.onPageScrollStateChanged(state);
                    }
                }
            });
        } else {
            mAnswerAdapter.setDefaultPageIndex(defaultP);
            mAnswerAdapter.setAnswers(list);
            mAnswerAdapter.notifyDataSetChanged();
        }

        // The pager already starts at item 0, so it is moved only for a non-zero start; the jump
        // fires onPageSelected and updates the labels.
        if (mLastPageIndex != 0) {
            mVpAnswer.setCurrentItem(mLastPageIndex);
        }
    }

    // 初始化竖向viewpager.
    private void initVerticalViewPagerAndIndicator(final List<String> list) {
        if (mVerticalAnswerPagerAdapter == null) {
            mVerticalAnswerPagerAdapter = new VerticalAnswerPagerAdapter(list);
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
                public void onPageSelected(int position) {
                    record(position);
                    if (mPageIndictor != null) {
                        mPageIndictor.onPageSelected(position);
                    }
                    mCurrentPageIndex = position;
                    saveAnswerPageIndex(position);
                    Chapter currentChapter = getChapterByPage(mCurrentPageIndex + 1);
                    if (currentChapter != null) {
                        mTvChapterName.setText(TextUtils.isEmpty(currentChapter.getName()) ? ("第" + (position + 1) + "页") : currentChapter.getName());
                        mTvChapterIndex.setText("【" + (position + 1) + "/" + list.size() + "】");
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
            mVerticalAnswerPagerAdapter.setDefaultPageIndex(mCurrentPageIndex);
            mVerticalAnswerPagerAdapter.setAnswers(list);
            mVerticalAnswerPagerAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Serves the horizontal pages, caching one inflated view per page in mViews, sized to the
     * list. getItemPosition returns POSITION_NONE, so notifyDataSetChanged recreates every page
     * and reloads its image.
     */
    private class AnswerPagerAdapter extends PagerAdapter {
        private List<String> mAnswers;
        private int mDefaultPageIndex;
        View[] mViews;
        private boolean mMirrored = false;

        public AnswerPagerAdapter(List<String> answers) {
            this.mAnswers = answers;
            if (mAnswers != null && mAnswers.size() > 0) {
                mViews = new View[mAnswers.size()];
            } else {
                mViews = null;
            }
        }

        /**
         * When the mirror flag changes, the cache is cleared and every page rebuilt so images
         * reload at the new rotation; an unchanged flag does nothing.
         */
        public void mirrorChanged(boolean mirror) {
            if (mirror == mMirrored) {
                return;
            }
            mMirrored = mirror;
            if (mViews != null && mViews.length > 0) {
                Arrays.fill(mViews, null);
            }
            notifyDataSetChanged();
        }

        public void setDefaultPageIndex(int defaultP) {
            this.mDefaultPageIndex = defaultP;
        }

        /**
         * Reallocates the view cache to the new list size, dropping all cached views; a null or
         * empty list leaves no cache.
         */
        public void setAnswers(List<String> answers) {
            this.mAnswers = answers;
            if (mAnswers != null && mAnswers.size() > 0) {
                mViews = new View[mAnswers.size()];
            } else {
                mViews = null;
            }
        }

        /*
         * 单个答案的url
         */
        public String getAnswer(int position) {
            String answer = null;
            if (position >= 0 && mAnswers != null && mAnswers.size() > position) {
                answer = mAnswers.get(position);
            }
            return answer;
        }

        /*
         * 全部答案的url
         */
        public List<String> getAnswers() {
            return mAnswers;
        }

        public List<String> getAnswerUrls() {
            return mAnswers;
        }

        /**
         * Replaces an "@" entry with its resolved URL in the same list object, so reloads and
         * feedback use the real URL; out-of-range positions are skipped.
         */
        private void updateAnswerUrl(String url, int pos) {
            String oldAnswer = getAnswer(pos);
            if (oldAnswer != null) {
                mAnswers.set(pos, url);
            }
        }

        @Override
        public int getCount() {
            return mAnswers == null ? 0 : mAnswers.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            return POSITION_NONE;
        }

        /**
         * Clears the cache slot so the next instantiateItem for this position inflates a fresh
         * view.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(mViews[position]);
            mViews[position] = null;
        }

        /**
         * Scales the image to the screen width, reading only its bounds from the file; e.g. screen
         * 1080 px and image 2160 px wide gives 0.5.
         */
        private float getInitImageScaleV2(File imgFile) {
            kotlin.Pair<Integer, Integer> pair = ScreenUtilsKt.screenInfo(App.Companion.getContext());
            int width = pair.getFirst();
            pair.getSecond();
            int imageWidth;
            int imageHeight;
            // 获取原始图片信息（图片宽，高）
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(imgFile.getAbsolutePath(), options);
            imageWidth = options.outWidth;
            imageHeight = options.outHeight;
            return width * 1.0f / imageWidth;
        }

        /**
         * Downloads the image to a file with Glide, then shows it at width-fit scale with up to 2
         * more zoom, anchored at the origin, rotated 180 when mirrored. tryCount counts downloads
         * already failed for this page.
         */
        private void loadImage(Context ctx, RelativeLayout progressbar, TextView noticeTextView, TextView reloadTextview, RelativeLayout reloadLayout, SubsamplingScaleImageView imageview, TextView btnToWx, TextView btnToQQ, String url, int tempPos, int tryCount) {
            if (AndroidExtKt.isNetworkConnected()) {
                progressbar.setVisibility(View.VISIBLE);
            }
            long s = System.currentTimeMillis();
            Glide.with(ctx).load(GlideUrlTransfer.transfer(url)).downloadOnly(new SimpleTarget<File>() {
                @Override
                public void onResourceReady(@NonNull final File resource, @Nullable Transition<? super File> transition) {
                    float scale = getInitImageScaleV2(resource);
                    // FreehandView pages also get the start scale, so drawing works at the
                    // displayed size.
                    if (imageview instanceof FreehandView) {
                        ((FreehandView) imageview).initScale(scale);
                    }
                    imageview.setMaxScale(2 + scale);
                    PointF pointF = new PointF(0, 0);
                    int orientation = mMirror ? 180 : 0;
                    imageview.setImage(ImageSource.uri(Uri.fromFile(resource)), new ImageViewState(scale, pointF, orientation));
                    // A decode error after download shows the failure layout; its reload reuses
                    // the downloaded file with the same scale and rotation instead of downloading
                    // again.
                    imageview.setOnImageEventListener(new SubsamplingScaleImageView.DefaultOnImageEventListener() {
                        @Override
                        public void onImageLoadError(Exception e) {
                            super.onImageLoadError(e);
                            progressbar.setVisibility(View.GONE);
                            reloadLayout.setVisibility(View.VISIBLE);
                            noticeTextView.setText("答案加载失败!");
                            reloadTextview.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    reloadLayout.setVisibility(View.GONE);
                                    progressbar.setVisibility(View.VISIBLE);
                                    PointF pointF2 = new PointF(0, 0);
                                    imageview.setImage(ImageSource.uri(Uri.fromFile(resource)), new ImageViewState(scale, pointF2, orientation));
                                }
                            });
                            btnToWx.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (mBookInfo != null) {

                                        mBookInfo.getBookname();
                                    }
                                }
                            });
                            btnToQQ.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (mBookInfo != null) {
                                        String bookName = mBookInfo.getBookname();
                                    }
                                }
                            });
                        }

                        @Override
                        public void onImageLoaded() {
                            super.onImageLoaded();
                            progressbar.setVisibility(View.GONE);
                            reloadLayout.setVisibility(View.GONE);
                        }
                    });
                }

                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    super.onLoadFailed(errorDrawable);
                    // The first download failure (tryCount 0) retries once silently; the second
                    // shows the failure layout, whose reload passes tryCount 2 so a further
                    // failure shows it again at once.
                    if (tryCount < 1) {
                        loadImage(ctx, progressbar, noticeTextView, reloadTextview, reloadLayout, imageview, btnToWx, btnToQQ, url, tempPos, tryCount + 1);
                        return;
                    }
                    progressbar.setVisibility(View.GONE);
                    reloadLayout.setVisibility(View.VISIBLE);
                    noticeTextView.setText("答案加载失败!");
                    reloadTextview.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            reloadLayout.setVisibility(View.GONE);
                            progressbar.setVisibility(View.VISIBLE);
                            loadImage(ctx, progressbar, noticeTextView, reloadTextview, reloadLayout, imageview, btnToWx, btnToQQ, url, tempPos, tryCount + 1);
                        }
                    });
                    btnToWx.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mBookInfo != null) {
                                String bookName = mBookInfo.getBookname();
                            }
                        }
                    });
                    btnToQQ.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mBookInfo != null) {
                                String bookName = mBookInfo.getBookname();
                            }
                        }
                    });
                }
            });
        }

        /**
         * Triggers reload on the pages left and right of currentPos whose failure layout is
         * showing, by clicking their reload button; any error is swallowed.
         */
        private void reloadOtherPage(int currentPos) {
            try {
                if (mViews != null) {
                    int prePos = currentPos - 1;
                    int nextPos = currentPos + 1;
                    if (prePos >= 0) {
                        View view = mViews[prePos];
                        if (view != null) {
                            RelativeLayout reloadLayout = view.findViewById(R.id.item_answer_detail_vp_rl_load_failure);
                            TextView reloadTextview = view.findViewById(R.id.item_answer_detail_vp_tv_reload);
                            if (reloadLayout.getVisibility() == View.VISIBLE) {
                                reloadTextview.performClick();
                            }
                        }
                    }
                    if (nextPos < mViews.length) {
                        View view = mViews[nextPos];
                        if (view != null) {
                            RelativeLayout reloadLayout = view.findViewById(R.id.item_answer_detail_vp_rl_load_failure);
                            TextView reloadTextview = view.findViewById(R.id.item_answer_detail_vp_tv_reload);
                            if (reloadLayout.getVisibility() == View.VISIBLE) {
                                reloadTextview.performClick();
                            }
                        }
                    }
                }
            } catch (Throwable t) {
            }
        }

        /**
         * Starts or ends drawing on the current page's image. When marking starts, every cached
         * page is then reset, the current one included after startDraw. Swiping is disabled while
         * marking so drawing strokes do not change pages.
         */
        public void onMarkStateChanged(boolean isMarking) {
            int current = mVpAnswer.getCurrentItem();
            {
                if (mViews != null && mViews.length > current) {
                    View target = mViews[current];
                    if (target != null) {
                        FreehandView freehandView = target.findViewById(R.id.item_answer_detail_vp_iv_chapter);
                        if (isMarking) {
                            freehandView.startDraw();
                        } else {
                            freehandView.endDraw();
                        }
                    }
                }
            }
            if (isMarking) {
                if (mViews != null && mViews.length > current) {
                    for (int i = 0; i < mViews.length; i++) {
                        View target = mViews[i];
                        {
                            if (target != null) {
                                FreehandView freehandView = target.findViewById(R.id.item_answer_detail_vp_iv_chapter);
                                if (freehandView != null) {
                                    freehandView.internalReset();
                                }
                            }
                        }
                    }
                }
            }
            mVpAnswer.setScanScroll(!isMarking);
        }

        /**
         * Resolves an "@" URL on the server, then loads the real image. Results that arrive after
         * the activity is destroyed are ignored; a success loads only if this page's view is still
         * cached.
         */
        private void loadingEncryptedAnswerImage(Context ctx, final RelativeLayout progressbar, final TextView noticeTextView, final TextView reloadTextview, final RelativeLayout reloadLayout, final SubsamplingScaleImageView imageview, final TextView btnToWx, final TextView btnToQQ, final String url, final int tempPos) {
            {
                JavaCallKotlinHttpKt.realAnswerUrl(AnswerDetail2Activity.this, url, new Function1Adapter<String>() {
                    @Override
                    protected void run(String answerUrl) {
                        {
                            boolean timeOut = ActivityExtKt.destroyed(AnswerDetail2Activity.this);
                            if (timeOut) {
                                return;
                            }
                        }
                        // Storing the resolved URL first means later reloads of this page skip the
                        // server lookup.
                        updateAnswerUrl(answerUrl, tempPos);
                        if (mViews != null && mViews[tempPos] != null) {
                            loadImage(ctx, progressbar, noticeTextView, reloadTextview, reloadLayout, imageview, btnToWx, btnToQQ, answerUrl, tempPos, 0);
                        }
                    }
                }, new Function1Adapter<String>() {
                    @Override
                    protected void run(String s) {
                        {
                            boolean timeOut = ActivityExtKt.destroyed(AnswerDetail2Activity.this);
                            if (timeOut) {
                                return;
                            }
                        }
                        progressbar.setVisibility(View.GONE);
                        reloadLayout.setVisibility(View.VISIBLE);
                        noticeTextView.setText("答案加载失败!");
                        // The reload button checks the stored "@" string again, so it resolves on
                        // the server once more, then also retries failed neighbour pages.
                        reloadTextview.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                reloadLayout.setVisibility(View.GONE);
                                progressbar.setVisibility(View.VISIBLE);
                                boolean encrypted = isEncryptedUrl(url);
                                if (encrypted) {
                                    loadingEncryptedAnswerImage(ctx, progressbar, noticeTextView, reloadTextview, reloadLayout, imageview, btnToWx, btnToQQ, url, tempPos);
                                } else {
                                    loadImage(ctx, progressbar, noticeTextView, reloadTextview, reloadLayout, imageview, btnToWx, btnToQQ, url, tempPos, 1);
                                }

                                reloadOtherPage(tempPos);
                            }
                        });
                        btnToWx.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (mBookInfo != null) {
                                    String bookName = mBookInfo.getBookname();
                                }
                            }
                        });
                        btnToQQ.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (mBookInfo != null) {
                                    String bookName = mBookInfo.getBookname();
                                }
                            }
                        });
                    }
                });
            }
        }

        /**
         * Reuses the cached view or inflates and caches one, re-inits drawing for this book, type
         * and page, then loads its image. The spinner is shown only when the network is connected.
         * A tap on the image toggles the top controls.
         */
        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {

            View view = null;
            if (mViews != null && mViews.length > position) {
                view = mViews[position];
                if (view == null) {
                    view = View.inflate(container.getContext(), R.layout.item_o5wang_layout_answer_detail_viewpager, null);
                    view.setTag(position);
                    mViews[position] = view;
                }

                FreehandView photoView = view.findViewById(R.id.item_answer_detail_vp_iv_chapter);
                photoView.init(mBookId, mTypeid, position);
                RelativeLayout progressbar = view.findViewById(R.id.progressLayout);
                RelativeLayout reloadLayout = view.findViewById(R.id.item_answer_detail_vp_rl_load_failure);
                TextView reloadTextview = view.findViewById(R.id.item_answer_detail_vp_tv_reload);
                TextView noticeTextView = view.findViewById(R.id.txt_advice);

                TextView btnToWx = view.findViewById(R.id.item_answer_detail_vp_tv_toWx);
                TextView btnToQQ = view.findViewById(R.id.item_answer_detail_vp_tv_toQQ);

                // The URL is read through the activity's horizontal adapter; this adapter's list
                // is the same object.
                String url = AnswerDetail2Activity.this.mAnswerAdapter.getAnswers().get(position);

                if (AndroidExtKt.isNetworkConnected()) {
                    progressbar.setVisibility(View.VISIBLE);
                }

                boolean encrypted = isEncryptedUrl(url);
                if (encrypted) {
                    loadingEncryptedAnswerImage(view.getContext(), progressbar, noticeTextView, reloadTextview, reloadLayout, photoView, btnToWx, btnToQQ, url, position);
                } else {
                    loadImage(view.getContext(), progressbar, noticeTextView, reloadTextview, reloadLayout, photoView, btnToWx, btnToQQ, url, position, 0);
                }


                photoView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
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
         * Any non-empty URL beginning with "@" is treated as needing server resolution first; null
         * or empty URLs go to the plain loader.
         */
        private boolean isEncryptedUrl(String url) {
            return !TextUtils.isEmpty(url) && url.startsWith("@");
        }
    }

    /**
     * Serves the vertical pages with the same caching, loading and reload rules as the horizontal
     * adapter; images are rotated 90 degrees (270 when mirrored) and scaled to the content height.
     */
    private class VerticalAnswerPagerAdapter extends PagerAdapter {
        private List<String> mAnswers;
        private int mDefaultPageIndex;
        View[] mViews;
        private boolean mMirrored = false;

        public VerticalAnswerPagerAdapter(List<String> answers) {
            this.mAnswers = answers;
            if (mAnswers != null && mAnswers.size() > 0) {
                mViews = new View[mAnswers.size()];
            } else {
                mViews = null;
            }
        }

        public void mirrorChanged(boolean mirror) {
            if (mirror == mMirrored) {
                return;
            }
            mMirrored = mirror;
            if (mViews != null && mViews.length > 0) {
                Arrays.fill(mViews, null);
            }
            notifyDataSetChanged();
        }

        public void setDefaultPageIndex(int defaultP) {
            this.mDefaultPageIndex = defaultP;
        }

        public void setAnswers(List<String> answers) {
            this.mAnswers = answers;
            if (mAnswers != null && mAnswers.size() > 0) {
                mViews = new View[mAnswers.size()];
            } else {
                mViews = null;
            }
        }

        /*
         * 单个答案的url
         */
        public String getAnswer(int position) {
            String answer = null;
            if (position >= 0 && mAnswers != null && mAnswers.size() > position) {
                answer = mAnswers.get(position);
            }
            return answer;
        }

        /*
         * 全部答案的url
         */
        public List<String> getAnswers() {
            return mAnswers;
        }

        public List<String> getAnswerUrls() {
            return mAnswers;
        }

        private void updateAnswerUrl(String url, int pos) {
            String oldAnswer = getAnswer(pos);
            if (oldAnswer != null) {
                mAnswers.set(pos, url);
            }
        }

        @Override
        public int getCount() {
            return mAnswers == null ? 0 : mAnswers.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            return POSITION_NONE;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(mViews[position]);
            mViews[position] = null;
        }


        /**
         * Because the image is turned a quarter, its width runs vertically, so scale = content
         * height / image width, falling back to screen height before measurement; e.g. 1092 px and
         * an image 2184 px wide gives 0.5. The image size is returned as well.
         */
        private Pair<Float, Point> getInitImageScaleV2(File imgFile) {
            kotlin.Pair<Integer, Integer> screenInfo = ScreenUtilsKt.screenInfo(App.Companion.getContext());
            screenInfo.getFirst();
            int height = screenInfo.getSecond();
            int cHeight = mAnswerContentHeight > 0 ? (mAnswerContentHeight - Math.max(0, 0)) : height;
            // 获取原始图片信息（图片宽，高）
            int imageWidth;
            int imageHeight;
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(imgFile.getAbsolutePath(), options);
            imageWidth = options.outWidth;
            imageHeight = options.outHeight;
            float s = cHeight * 1.0f / imageWidth;

            return new Pair<>(s, new Point(imageWidth, imageHeight));
        }

        /**
         * Downloads the image to a file and shows it rotated, anchored by SCALE_TYPE_START with up
         * to 2 more zoom; download failure retries once, then shows the failure layout.
         */
        private void loadImage(Context ctx, RelativeLayout progressbar, TextView noticeTextView, TextView reloadTextview, RelativeLayout reloadLayout, SubsamplingScaleImageView imageview, TextView btnToWx, TextView btnToQQ, String url, int tempPos, int tryCount) {

            if (AndroidExtKt.isNetworkConnected()) {
                progressbar.setVisibility(View.VISIBLE);
            }
            long s = System.currentTimeMillis();
            Glide.with(ctx).load(GlideUrlTransfer.transfer(url)).downloadOnly(new SimpleTarget<File>() {
                @Override
                public void onResourceReady(@NonNull final File resource, @Nullable Transition<? super File> transition) {
                    Pair<Float, Point> pair = getInitImageScaleV2(resource);
                    imageview.setMaxScale(pair.first + 2);
                    imageview.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_START);
                    Point centerPoint = pair.second;
                    PointF pointF;
                    // Unmirrored pages get x = image height × scale in the start state, e.g.
                    // height 1500 at 0.5 gives (750, 0); mirrored ones use (0, 0).
                    if (!mMirror) {
                        pointF = new PointF(centerPoint.y * pair.first, 0);
                    } else {
                        pointF = new PointF(0, 0);
                    }
                    int orientation = mMirror ? 270 : 90;
                    imageview.setImage(ImageSource.uri(Uri.fromFile(resource)), new ImageViewState(pair.first, pointF, orientation));
                    final PointF pointF2 = pointF;
                    imageview.setOnImageEventListener(new SubsamplingScaleImageView.DefaultOnImageEventListener() {
                        @Override
                        public void onImageLoadError(Exception e) {
                            super.onImageLoadError(e);
                            progressbar.setVisibility(View.GONE);
                            reloadLayout.setVisibility(View.VISIBLE);
                            noticeTextView.setText("答案加载失败!");
                            reloadTextview.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    reloadLayout.setVisibility(View.GONE);
                                    progressbar.setVisibility(View.VISIBLE);
                                    imageview.setImage(ImageSource.uri(Uri.fromFile(resource)), new ImageViewState(pair.first, pointF2, orientation));
                                }
                            });
                            btnToWx.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (mBookInfo != null) {

                                        mBookInfo.getBookname();
                                    }
                                }
                            });
                            btnToQQ.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (mBookInfo != null) {
                                        String bookName = mBookInfo.getBookname();
                                    }
                                }
                            });
                        }

                        @Override
                        public void onImageLoaded() {
                            super.onImageLoaded();
                            progressbar.setVisibility(View.GONE);
                            reloadLayout.setVisibility(View.GONE);
                        }
                    });
                }

                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    super.onLoadFailed(errorDrawable);
                    if (tryCount < 1) {
                        loadImage(ctx, progressbar, noticeTextView, reloadTextview, reloadLayout, imageview, btnToWx, btnToQQ, url, tempPos, tryCount + 1);
                        return;
                    }
                    progressbar.setVisibility(View.GONE);
                    reloadLayout.setVisibility(View.VISIBLE);
                    noticeTextView.setText("答案加载失败!");
                    reloadTextview.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            reloadLayout.setVisibility(View.GONE);
                            progressbar.setVisibility(View.VISIBLE);
                            loadImage(ctx, progressbar, noticeTextView, reloadTextview, reloadLayout, imageview, btnToWx, btnToQQ, url, tempPos, tryCount + 1);
                        }
                    });
                    btnToWx.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mBookInfo != null) {
                                String bookName = mBookInfo.getBookname();
                            }
                        }
                    });
                    btnToQQ.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mBookInfo != null) {
                                String bookName = mBookInfo.getBookname();
                            }
                        }
                    });
                }
            });
        }

        private void reloadOtherPage(int currentPos) {
            try {
                if (mViews != null) {
                    int prePos = currentPos - 1;
                    int nextPos = currentPos + 1;
                    if (prePos >= 0) {
                        View view = mViews[prePos];
                        if (view != null) {
                            RelativeLayout reloadLayout = view.findViewById(R.id.item_answer_detail_vp_rl_load_failure);
                            TextView reloadTextview = view.findViewById(R.id.item_answer_detail_vp_tv_reload);
                            if (reloadLayout.getVisibility() == View.VISIBLE) {
                                reloadTextview.performClick();
                            }
                        }
                    }
                    if (nextPos < mViews.length) {
                        View view = mViews[nextPos];
                        if (view != null) {
                            RelativeLayout reloadLayout = view.findViewById(R.id.item_answer_detail_vp_rl_load_failure);
                            TextView reloadTextview = view.findViewById(R.id.item_answer_detail_vp_tv_reload);
                            if (reloadLayout.getVisibility() == View.VISIBLE) {
                                reloadTextview.performClick();
                            }
                        }
                    }
                }
            } catch (Throwable t) {
            }
        }

        /**
         * Same server lookup as the horizontal adapter: results after destroy are dropped, a
         * success is stored and loaded only if the page view is still cached, and a failure shows
         * a reload that resolves again and retries neighbours.
         */
        private void loadingEncryptedAnswerImage(Context ctx, final RelativeLayout progressbar, final TextView noticeTextView, final TextView reloadTextview, final RelativeLayout reloadLayout, final SubsamplingScaleImageView imageview, final TextView btnToWx, final TextView btnToQQ, final String url, final int tempPos) {
            {
                JavaCallKotlinHttpKt.realAnswerUrl(AnswerDetail2Activity.this, url, new Function1Adapter<String>() {
                    @Override
                    protected void run(String answerUrl) {
                        {
                            boolean timeOut = ActivityExtKt.destroyed(AnswerDetail2Activity.this);
                            if (timeOut) {
                                return;
                            }
                        }
                        updateAnswerUrl(answerUrl, tempPos);
                        if (mViews != null && mViews[tempPos] != null) {
                            loadImage(ctx, progressbar, noticeTextView, reloadTextview, reloadLayout, imageview, btnToWx, btnToQQ, answerUrl, tempPos, 0);
                        }
                    }
                }, new Function1Adapter<String>() {
                    @Override
                    protected void run(String s) {
                        {
                            boolean timeOut = ActivityExtKt.destroyed(AnswerDetail2Activity.this);
                            if (timeOut) {
                                return;
                            }
                        }
                        progressbar.setVisibility(View.GONE);
                        reloadLayout.setVisibility(View.VISIBLE);
                        noticeTextView.setText("答案加载失败!");
                        reloadTextview.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                reloadLayout.setVisibility(View.GONE);
                                progressbar.setVisibility(View.VISIBLE);
                                boolean encrypted = isEncryptedUrl(url);
                                if (encrypted) {
                                    loadingEncryptedAnswerImage(ctx, progressbar, noticeTextView, reloadTextview, reloadLayout, imageview, btnToWx, btnToQQ, url, tempPos);
                                } else {
                                    loadImage(ctx, progressbar, noticeTextView, reloadTextview, reloadLayout, imageview, btnToWx, btnToQQ, url, tempPos, 1);
                                }

                                reloadOtherPage(tempPos);
                            }
                        });
                        btnToWx.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (mBookInfo != null) {
                                    String bookName = mBookInfo.getBookname();
                                }
                            }
                        });
                        btnToQQ.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (mBookInfo != null) {
                                    String bookName = mBookInfo.getBookname();
                                }
                            }
                        });
                    }
                });
            }
        }

        /**
         * Like the horizontal adapter's instantiateItem but without drawing setup. The URL comes
         * from mAnswerAdapter, so that adapter must exist, which holds since this one is built
         * only after answers load.
         */
        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            View view = null;
            if (mViews != null && mViews.length > position) {
                view = mViews[position];
                if (view == null) {
                    view = View.inflate(container.getContext(), R.layout.item_o5wang_layout_answer_detail_viewpager, null);
                    view.setTag(position);
                    mViews[position] = view;
                }

                SubsamplingScaleImageView photoView = view.findViewById(R.id.item_answer_detail_vp_iv_chapter);
                RelativeLayout progressbar = view.findViewById(R.id.progressLayout);
                RelativeLayout reloadLayout = view.findViewById(R.id.item_answer_detail_vp_rl_load_failure);
                TextView reloadTextview = view.findViewById(R.id.item_answer_detail_vp_tv_reload);
                TextView noticeTextView = view.findViewById(R.id.txt_advice);

                TextView btnToWx = view.findViewById(R.id.item_answer_detail_vp_tv_toWx);
                TextView btnToQQ = view.findViewById(R.id.item_answer_detail_vp_tv_toQQ);

                String url = AnswerDetail2Activity.this.mAnswerAdapter.getAnswers().get(position);

                if (AndroidExtKt.isNetworkConnected()) {
                    progressbar.setVisibility(View.VISIBLE);
                }

                boolean encrypted = isEncryptedUrl(url);
                if (encrypted) {
                    loadingEncryptedAnswerImage(view.getContext(), progressbar, noticeTextView, reloadTextview, reloadLayout, photoView, btnToWx, btnToQQ, url, position);
                } else {
                    loadImage(view.getContext(), progressbar, noticeTextView, reloadTextview, reloadLayout, photoView, btnToWx, btnToQQ, url, position, 0);
                }


                photoView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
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

        private boolean isEncryptedUrl(String url) {
            return !TextUtils.isEmpty(url) && url.startsWith("@");
        }
    }

    /**
     * Back first leaves marking mode; only a second back closes the screen.
     */
    @Override
    public void onBackPressed() {
        if (inMarkingAnswer) {
            inMarkingAnswer = false;
            onMarkAnswerStateChanged();
        } else {
            super.onBackPressed();
        }

    }

    /**
     * Keeps the two latest page selections with their times; e.g. after pages 2, 3, 4 it holds (3,
     * t3) and (4, t4).
     */
    private void record(int position) {

        while (mTimeRecorder.size() >= 2) {
            mTimeRecorder.remove(0);
        }
        Pair<Integer, Long> pair = new Pair<>(position, System.currentTimeMillis());
        mTimeRecorder.add(pair);
    }

    /**
     * Saves the zero-based page under book id, second id and answer type; loadPageIndexRecord
     * reads the same key.
     */
    private void savePageIndexRecord(int index) {
        BookPageRecordManager.INSTANCE.saveAnswerPage(mBookId, mBookId2, mTypeid, index);
    }

    private int loadPageIndexRecord() {
        return BookPageRecordManager.INSTANCE.loadAnswerPage(mBookId, mBookId2, mTypeid);
    }

    /**
     * Lists the indices 0 to size - 1 of the answer list, e.g. 3 answers give [0, 1, 2]; a null
     * list gives an empty list.
     */
    private List<Integer> createCurrentAnswerPages() {
        List<Integer> pages = new ArrayList<>();
        if (mAnswerList != null) {
            for (int i = 0; i < mAnswerList.size(); i++) {
                pages.add(i);
            }
        }
        return pages;
    }

    private void initToolbar() {
        // A click listener makes the toolbar clickable, so taps on it are taken here rather than
        // by views behind it.
        mToolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        mVBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back is ignored while the menu overlay is visible, and it leaves marking mode
                // before it would close the screen.
                if (mMenuRoot.getVisibility() == View.VISIBLE) {
                    return;
                }
                if (inMarkingAnswer) {
                    inMarkingAnswer = false;
                    onMarkAnswerStateChanged();
                } else {
                    finish();
                }
            }
        });
        mIvMarkAnswer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Marking needs the pager adapter, so taps before answers load do nothing.
                if (mAnswerAdapter == null) {
                    return;
                }

                inMarkingAnswer = !inMarkingAnswer;
                onMarkAnswerStateChanged();
            }
        });
        // Applies the unmarked icon and unlocked drawer before any answer is shown.
        onMarkAnswerStateChanged();
    }

    /**
     * Swaps the icon and locks the drawer closed while marking, so it cannot be swiped open over a
     * drawing; the adapter then starts or ends drawing on the current page.
     */
    private void onMarkAnswerStateChanged() {
        if (!inMarkingAnswer) {
            mIvMarkAnswer.setImageResource(R.drawable.o5wang_icon_navbar_modify_black_24);
            mDrawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        } else {
            mIvMarkAnswer.setImageResource(R.drawable.o5wang_icon_edit_blue_24);
            mDrawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        }

        {
            if (mAnswerAdapter != null) {
                mAnswerAdapter.onMarkStateChanged(inMarkingAnswer);
            }
        }
    }

    // 答案加载失败, 提示重试.
    private void showNoAnswerDialog() {
        // Cancel only closes the dialog; retry runs the fetch again, so failures can repeat the
        // dialog.
        DialogFactory.remedialSpecil2().message("答案加载失败,是否重试?").roundedRadius(16)
                .left("取消", new Runnable() {
                    @Override
                    public void run() {
                    }
                }).leftBtnColor(Color.parseColor("#FFFE5558"))
                .right("重试", new Runnable() {
                    @Override
                    public void run() {
                        fetchAnswersV3();
                    }
                }).rightBtnColor(Color.parseColor("#FF0BC3F2")).show(AnswerDetail2Activity.this);
    }


    private void handleNoAnswer() {
        ToastExtKt.toastCError("暂无答案");
    }


    /**
     * Flips between layouts on a tap; the mark button is hidden in the vertical layout. The
     * loading view is hidden 1 second later.
     */
    private void changeAnswerPicOrientation() {
        mIsVertical = !mIsVertical;
        showLoading("切换中");
        if (mIsVertical) {
            // 竖版.
            mIvMarkAnswer.setVisibility(View.INVISIBLE);
            showVerticalViewPager();
        } else {
            // 横版.
            mIvMarkAnswer.setVisibility(View.VISIBLE);
            showHorizontalViewPager();
        }
        if (mHandler != null) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    hideLoading();
                }
            }, 1000);
        }
    }

    /**
     * Maps an angle to a layout: 0 horizontal, 180 horizontal mirrored, 270 vertical, 90 vertical
     * mirrored; other values keep the vertical, unmirrored defaults. mMirror and mVertical are set
     * before the pager switch, because the adapters read them.
     */
    private void changeAnswerPicOrientation(int orientation) {
        showLoading("切换中");
        mOrientation = orientation;
        boolean vertical = true;
        boolean mirror = false;
        switch (orientation) {
            case 0: {
                vertical = false;
                mirror = false;
                break;
            }
            case 180: {
                vertical = false;
                mirror = true;
                break;
            }
            case 270: {
                vertical = true;
                mirror = false;
                break;
            }
            case 90: {
                vertical = true;
                mirror = true;
                break;
            }
        }

        mMirror = mirror;
        mVertical = vertical;

        if (mVertical) {
            // 竖版.
            showVerticalViewPager();
        } else {
            // 横版.
            showHorizontalViewPager();
        }
        if (mHandler != null) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    hideLoading();
                }
            }, 1000);
            // Two seconds after the switch the lock is released; if the sensor settled on another
            // angle meanwhile, that angle is applied through changeOrientationTask.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mOrientationIsChanging = false;
                    if (mOrientation != mSensorOrientation && mHandler != null) {
                        mHandler.post(changeOrientationTask);
                    }
                }
            }, 2000);
        }
        {
            // Rebuilds the page strip so its labels pick up the new rotation.
            if (mCommonNavigator != null) {
                mCommonNavigator.notifyDataSetChanged();
            }
        }
    }

    /**
     * Shows the horizontal pager and jumps it to mCurrentPageIndex 200 ms later, reading the index
     * when the task runs. A changed mirror flag rebuilds its pages.
     */
    private void showHorizontalViewPager() {
        mVpAnswer.setVisibility(View.VISIBLE);
        mVerticalViewPager.setVisibility(View.GONE);
        if (mCurrentPageIndex >= 0) {
            if (mHandler != null) {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mVpAnswer.setCurrentItem(mCurrentPageIndex);
                    }
                }, 200);
            }
        }

        if (mAnswerAdapter != null) {
            mAnswerAdapter.mirrorChanged(mMirror);
        }
    }

    /**
     * Shows the vertical pager, creating its adapter on first use; with no answers it returns
     * after switching visibility and the pager stays empty.
     */
    private void showVerticalViewPager() {
        mVerticalViewPager.setVisibility(View.VISIBLE);
        mVpAnswer.setVisibility(View.GONE);
        if (mAnswerList == null || mAnswerList.isEmpty()) {
            return;
        }
        if (mVerticalAnswerPagerAdapter == null) {
            initVerticalViewPagerAndIndicator(mAnswerList);
        }

        // Both pagers follow mCurrentPageIndex, so switching keeps the user on the same page.
        if (mCurrentPageIndex >= 0) {
            if (mHandler != null) {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mVerticalViewPager.setCurrentItem(mCurrentPageIndex);
                    }
                }, 200);
            }
        }

        if (mVerticalAnswerPagerAdapter != null) {
            mVerticalAnswerPagerAdapter.mirrorChanged(mMirror);
        }
    }

    /**
     * Falls back to a fixed default title when book info is missing or its name is empty.
     */
    private String getBookName() {
        String bookname;
        if (mBookInfo != null && !TextUtils.isEmpty(mBookInfo.getBookname())) {
            bookname = mBookInfo.getBookname();
        } else {
            bookname = "作业精灵";
        }
        return bookname;
    }

    private void mtjServiceStart() {
    }


    /**
     * Orientation tracking is switched on only when the listener exists and the device can report
     * orientation.
     */
    @Override
    protected void onResume() {
        super.onResume();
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

    /**
     * mResumeTime is reset to 0, so a second pause without a resume returns before touching the
     * listener.
     */
    @Override
    protected void onPause() {
        super.onPause();

        mResumed = false;
        mPaused = true;

        if (mResumeTime <= 0) {
            return;
        }
        long now = System.currentTimeMillis();
        mResumeTime = 0;

        if (mOrientationEventListener != null) {
            if (mOrientationEventListener.canDetectOrientation()) {
                mOrientationEventListener.disable();
            }
        }
    }

    // fetch answer back.
    private void initNewAnswerInfo(AnswerInfo2 answerInfo) {
        mFirstFetchedAnswerInfo = answerInfo;
        int st = answerInfo.getStyle();
        if (st == 0) {
            // 图片答案布局.
            initPicAnswerLayout(answerInfo);
        }
    }


    /**
     * Shows the picture area, then builds everything from the response once. If neither the
     * current nor the fetched list has answers it returns before hiding the error layout.
     */
    private void initPicAnswerLayout(AnswerInfo2 answerInfo) {
        showPicAnswerLayout();
        if ((mAnswerList == null || mAnswerList.size() == 0) && (answerInfo.getAnswer() == null || answerInfo.getAnswer().size() == 0)) {
            return;
        }
        mEael.setVisibility(View.GONE);
        if (mPicAnswerLayoutInited) {
            return;
        }
        mPicAnswerLayoutInited = true;

        preInitAnswers(answerInfo);
        int feedback = answerInfo.getFeedback_num();
        if (feedback > 0) {
            // A positive count is saved before initFeedbackNum, which reads the stored count to
            // fill the badge.
            FeedbackInfoProvider.getInstance().save(mBookId, mTypeid, feedback);
        }

        initFeedbackNum();
        initNavgationMenu();
        initAnswers();
        initPageIndicator();
        // The response's tag list replaces any from the intent before the tag chapters are built.
        mTagChapters = answerInfo.getTags();
        initSpecialChapter(mTagChapters);
        // Measures the content height after the layout is filled; the vertical adapter uses it for
        // scaling.
        postAnswerOrientationLogic();
    }

    /**
     * Unlocks the drawer together with the picture area, so it can be swiped open once the answers
     * are visible.
     */
    private void showPicAnswerLayout() {
        mVAnswerPicRoot.setVisibility(View.VISIBLE);
        mDrawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
    }

}
