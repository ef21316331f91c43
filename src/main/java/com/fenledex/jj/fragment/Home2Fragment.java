package com.fenledex.jj.fragment;
import android.animation.ValueAnimator;
import android.app.ProgressDialog;
import android.graphics.drawable.Drawable;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.fenledex.jj.R;
import com.fenledex.jj.ad.inner.AbstractADView;
import com.fenledex.jj.ad.inner.AdListenerAdapter;
import com.fenledex.jj.ad.inner.toutiao.ToutiaoBannerAD;
import com.fenledex.jj.ad.inner.wanhui.WanhuiMixBannerAD;
import com.fenledex.jj.adapter.ArticleBannerAdapter;
import com.fenledex.jj.adapter.Home2FuncAdapter;
import com.fenledex.jj.adapter.Home2RecommendBookAdapter;
import com.fenledex.jj.adapter.Home2RecommendBookListAdapter;
import com.fenledex.jj.adapter.MessageVeticalViewPagerAdapter;
import com.fenledex.jj.app.MyApp;
import com.fenledex.jj.bean.Config;
import com.fenledex.jj.bean.RecommendBook;
import com.fenledex.jj.bean.RecommendBookDetail;
import com.fenledex.jj.presener.Home2FragPresenter;
import com.fenledex.jj.presener.IHome2FragPresenter;
import com.fenledex.jj.provider.ConfigProvider;
import com.fenledex.jj.util.Logger;
import com.fenledex.jj.util.ScreenUtil;
import com.fenledex.jj.view.BadgeView;
import com.fenledex.jj.view.IHome2FragView;
import com.fenledex.jj.view.InterceptView;
import com.taltetia.common.exercisebook.adapter.HomeExerciseBookPlaceHolderAdapter;
import com.taltetia.common.home.adapter.ClassBookAdapter;
import com.taltetia.common.home.adapter.CollecBookAdapter;
import com.taltetia.common.home.adapter.HomeClassBookAdapter;
import com.taltetia.common.home.adapter.OrganizationBenefitAdapter;
import com.taltetia.common.home.ui.SettingGradeFragmentDialog;
import com.taltetia.common.homework.adapter.BookBrowseRecordAdapter;
import com.taltetia.common.parent.adapter.Child2Adapter;
import com.taltetia.common.user.ui.PayFragmentDialog;
import com.taltetia.common.user.ui.PurchaseVipFragmentDialog;

import de.hdodenhof.circleimageview.CircleImageView;

import fr.castorflex.android.verticalviewpager.VerticalViewPager;
import java.lang.ref.WeakReference;
import java.util.List;

import jaygoo.widget.wlv.WaveLineView;

import org.greenrobot.eventbus.EventBus;

public class Home2Fragment extends Fragment implements IHome2FragView {

    // Advances the vertical message pager every two seconds while it has items
    static class MyHandler extends Handler {
        /**
         * Weak reference so delayed messages in the queue do not keep a destroyed fragment alive;
         * once it is collected, the message is dropped.
         */
        private WeakReference<Home2Fragment> mFragmentRef;

        public MyHandler(Home2Fragment fragment) {
            this.mFragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            final Home2Fragment fragment = mFragmentRef.get();
            if (fragment == null) {
                return;
            }
            // The loop stops rescheduling itself when the pager or adapter is missing or empty,
            // and restarts only when message 8848 is sent again.
            if (fragment.mVerticalViewPager != null && fragment.mVerticalAdapter != null && fragment.mVerticalAdapter.getCount() > 0) {
                // Always steps forward by one page with no wrap to zero, so any cycling has to
                // come from the adapter's page count.
                fragment.mVerticalViewPager.setCurrentItem(fragment.mVerticalViewPager.getCurrentItem()+1);
                // Queued again only after a successful advance, so only one chain runs if a single
                // message starts it.
                sendEmptyMessageDelayed(8848, 2000);
            }
        }
    }

    private static final int BASE = 1;
    private static boolean HAS_OPEN_ADDCHILD_PAGE;

    public static StringBuilder mSbLog = new StringBuilder();

    public static boolean sCanShowUserSchoolOrClassInfoWrongDialogState = false;
    public static boolean sShowClassBookStore = false;

    int mBtnAddHeight;

    private int contentViewHeight;
    @BindView(R.id.home2_toolbar)
    View mVToolbar;
    @BindView(R.id.home2_fl_adContainer)
    FrameLayout mFlAdContainer;
    @BindView(R.id.home2_vp_banner)
    ViewPager mVpBanner;
    @BindView(R.id.home2_ll_banner_indicator)
    LinearLayout mLlBannerIndicator;
    @BindView(R.id.home2_rv_function)
    RecyclerView mFuncRecyclerView;
    @BindView(R.id.home2_nsv)
    NestedScrollView mNsv;
    @BindView(R.id.home2_rv_booklist)
    RecyclerView mRvBookList;

    private int mMeasuredContentHeight;

    @BindView(R.id.home2_ll_root)
    LinearLayout mLlRoot;

    @BindView(R.id.home_new2_iv_avator)
    ImageView mIv2Avator;
    @BindView(R.id.home2_iv_vip)
    ImageView mIv2Vip;
    @BindView(R.id.home_new2_tv_grade)
    TextView mTv2Grade;
    @BindView(R.id.home_new2_tv_msg_count)
    TextView mTv2MsgCount;

    private View mTvEditChildInfo;
    private View mTvAddChild;
    private RecyclerView mRvChildren;
    private ValueAnimator scaleAnims;

    @BindView(R.id.home_new2_iv_scan)
    View mV2Scan;
    @BindView(R.id.home_new2_iv_byname)
    View mV2SearchByName;

    private TextView mTvBookBrowseRecord;

    @BindView(R.id.home_new2_ll_grade)
    View mV2Grade;
    @BindView(R.id.home_new2_rl_msg)
    View mV2Msg;

    private AlertDialog mRecommendBookDialog;
    private View mRecommendBookContentView;
    private RecyclerView mRecommendBookRecyclerView;
    private Home2RecommendBookAdapter mRecommendBookAdapter;
    private RelativeLayout mRlRecommendLoading;
    private TextView mTvRecommendNodata;
    private WaveLineView mWaveLineView;

    private View mChooseChildContentView;
    private static SparseArray<String> sSubjects = new SparseArray<>();
    private PopupWindow mChooseChildWindow;

    @BindView(R.id.home2_toolbar_rl_search)
    RelativeLayout mRlSearch;
    @BindView(R.id.home2_toolbar_rl_scan)
    RelativeLayout mRlScan;

    @BindView(R.id.home_new2_tv_feedback)
    View mV2Feedback;

    @BindView(R.id.home2_ll_booklist_more)
    LinearLayout mLlBookListMore;
    @BindView(R.id.home2_iv_book_list_erweima)
    ImageView mIvBookListBarcode;
    @BindView(R.id.home2_tv_booklist_count)
    TextView mTvBookListCount;

    @BindView(R.id.home2_banjiquan_v_no_school)
    View mVBanjiquanNoSchool;
    @BindView(R.id.home2_banjiquan_v_school)
    View mVBanjiquanSchool;

    @BindView(R.id.home2_banjiquan_v_has_data)
    View mVBanjiquanHasData;
    @BindView(R.id.home2_banjiquan_v_no_data)
    View mVBanjiquanNoData;

    @BindView(R.id.home2_banjiquan_rv_books)
    RecyclerView mRvBanjiquanBooks;

    @BindView(R.id.home2_banjiquan_tv_school)
    TextView mTvBanjiquanSchool;
    @BindView(R.id.home2_banjiquan_tv_add)
    View mVBanjiquanAdd;

    private AlertDialog mUserSchoolOrClassInfoWrongDialog;
    private View mUserSchoolOrClassInfoWrongDialogContent;
    private String mUserSchoolOrClassInfoWrongContent;
    private String mUserSchoolOrClassInfoWrongTitle;

    private int mShowUserSchoolOrClassInfoWrongDialogState = 0;
    private int mMaxSchoolInfoWidth = 0;

    @BindView(R.id.home2_content_root)
    View mVContentRoot;

    @BindView(R.id.home2_v_choose_child_layer)
    View mVChooseChildLayer;
    @BindView(R.id.home2_tv_class_name)
    TextView mTvClassName;
    @BindView(R.id.home2_tv_class_name2)
    TextView mTvClassName2;
    @BindView(R.id.home2_v_class)
    View mVClass;

    private View contentView;
    private ValueAnimator mShowAnimator;
    private ValueAnimator mHideAnimator;
    private int mHide;
    private int mVisible;
    @BindView(R.id.divider)
    View mDivider;
    @BindView(R.id.vertical_msg)
    RelativeLayout mRlVerticalMsg;
    @BindView(R.id.vertical_del)
    ImageView mIvVerticalDel;

    private PopupWindow mAddBookPopupWindow;
    private LinearLayout mPostHomework;
    private LinearLayout mQuzi;
    private LinearLayout mWrongQuestion;

    private String capturePath;
    private BadgeView mBadgeView;
    private ArticleBannerAdapter mBannerAdapter;
    private BookBrowseRecordAdapter mBookBrowseRecordAdapter;
    @BindView(R.id.home2_book_fab_add)
    FloatingActionButton mBtnAdd;
    private Child2Adapter mChildAdapter;
    @BindView(R.id.home2_book_fab_teacher)
    CircleImageView mCivTeacher;
    private ClassBookAdapter mClassBookAdapter;
    private CollecBookAdapter mCollecBookAdapter;
    private BadgeView mCouponBadgeView;
    private AlertDialog mCustomLoading;
    private List<RecommendBook> mDefaultRecommendBooks;
    private List<RecommendBookDetail> mDefaultRecommendBooksNew;
    private AlertDialog mDetectiveDialog;
    private long mExitTime;
    @BindView(R.id.home2_fl_msg_badgeview)
    FrameLayout mFlBadgeTarget;
    private Home2FuncAdapter mFuncAdapter;
    private AbstractADView mHomeBannerAd;
    private HomeClassBookAdapter mHomeClassBookAdapter;
    private HomeExerciseBookPlaceHolderAdapter mHomeExerciseBookPlaceHolderAdapter;
    @BindView(R.id.interceptView)
    InterceptView mInterceptView;
    private ImageView mIvClose;
    private ImageView mIvClosePop;
    @BindView(R.id.home2_iv_contact)
    View mIvContact;
    private long mLastLoadTime;
    @BindView(R.id.home2_tv_book_list_root)
    LinearLayout mLlBookListRoot;
    @BindView(R.id.home2_ll_lunbo_root)
    LinearLayout mLlLunboRoot;
    AlertDialog mLoading;
    private int mMessageCount;
    private Drawable mNormal;
    private OrganizationBenefitAdapter mOrganizationBenefitAdapter;
    private PayFragmentDialog mPayFragmentDialog;
    private PurchaseVipFragmentDialog mPurchaseVipFragmentDialog;
    private Home2RecommendBookListAdapter mRecommendBookListAdapter;
    @BindView(R.id.home2_rl_banner_root)
    RelativeLayout mRlBannerRoot;
    @BindView(R.id.home2_rl_msg_root)
    RelativeLayout mRlMsgRoot;
    private View mRvBookBrowseRecordRoot;
    private RecyclerView mRvBookBrowseRecords;
    private LinearLayout mSearchBookView;
    private Drawable mSelected;
    private SettingGradeFragmentDialog mSettingGradeFragmentDialog;
    @BindView(R.id.home2_banjiquan_v_no_data_tv)
    TextView mTvBanjiquanNoData;
    @BindView(R.id.home2_tv_book_list)
    TextView mTvBookList;
    private TextView mTvStart;
    private int mUnReadMsgCount;
    private boolean mUploadAnswer;
    @BindView(R.id.home2_banjiquan_v_root)
    View mVBanjiquanRoot;
    @BindView(R.id.home2_v_recomment_divider)
    View mVRecommentDivider;
    private MessageVeticalViewPagerAdapter mVerticalAdapter;
    @BindView(R.id.home2_vertivalViewPager)
    VerticalViewPager mVerticalViewPager;
    private ProgressDialog postProgressDialog;
    private View tvCollectAll;
    private int mPageFlag = 0;
    /**
     * Both handlers use the no-argument Handler constructor, which binds to the constructing
     * thread's Looper, so the fragment must be created on a thread that has one, normally the main
     * thread.
     */
    private MyHandler mHandler = new MyHandler(this);
    private Handler mSyncHandler = new Handler();
    private int mPaddingTopForImmer = 0;
    private int mLastIndicatorIndex = -1;
    private int mShowingCount = 0;
    // Moves the banner one page forward every five seconds
    private Runnable mAutoScrollRunnable = new Runnable() {
        @Override
        public void run() {
            // A banner with one real item or none stays still, but the runnable still reschedules
            // itself below.
            if (mVpBanner != null && mBannerAdapter != null && mBannerAdapter.getRealCount() > 1) {
                mVpBanner.setCurrentItem(mVpBanner.getCurrentItem() + 1);
            }
            // Reposted unconditionally every five seconds, so the loop only stops when it is
            // removed from mHandler. A Runnable posted this way runs directly and never reaches
            // MyHandler.handleMessage.
            if (mHandler != null) {
                mHandler.postDelayed(this, 5000L);
            }
        }
    };
    private boolean initArticleBanner = true;
    private boolean mCollectionBookListPeddingUpdate = false;
    private boolean mSuccess = true;
    private boolean mPendingShowToast = false;
    private boolean mScrolling = true;
    private long mAnimDuration = 1000L;
    private int mCurrentShowingGradeId = -1;
    private int resume = 0;
    private long mStartTime = System.currentTimeMillis();
    boolean isMessageInited = false;
    private boolean collectionClickable = true;
    private String mFileName = null;
    private String mFilePath = null;
    private MediaRecorder mRecorder = null;
    private boolean mStopped = false;
    // Polls the recording level every 500 ms until recording stops
    private Runnable mSettingAudioStatusImgRunnable = new Runnable() {
        @Override
        public void run() {
            int db = getDB();
            volumeChanged(db);
            // The poll ends once mStopped is set; a tick already queued still runs once more.
            if (mHandler != null && !mStopped) {
                mHandler.postDelayed(this, 500L);
            }
        }
    };
    private boolean mStartingVoiceRecord = false;
    private int mRightColor = -65536;
    /**
     * Resolved at construction through the application context, so MyApp must be initialised
     * before any instance is created.
     */
    private int mErrorColor = MyApp.getAppContext().getResources().getColor(R.color.gray_message);
    private boolean mHasShownOrganizationAccountDialog = false;
    /**
     * Both start as 8, the value of View.GONE.
     */
    private int mPrevVipAdVisibleState = 8;
    private int mPrevKefuIconVisibleState = 8;
    private int mCurrentChildIndex = -1;
    IHome2FragPresenter mPresenter;

    /**
     * The presenter is attached and EventBus is registered in the constructor, before any view
     * exists, so event handlers may run while the bound views are still null.
     */
    public Home2Fragment() {
        Logger.d("Home2Fragment new Instance");
        mPresenter = new Home2FragPresenter();
        mPresenter.attachView(this);
        // EventBus throws if the same subscriber registers twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Non-positive heights are ignored, and nothing happens before the container is bound or has
     * layout params.
     */
    private void adjustAdHeight(int height) {
        if (height > 0) {
            if (mFlAdContainer == null) {
                return;
            }
            ViewGroup.LayoutParams layoutParams = mFlAdContainer.getLayoutParams();
            if (layoutParams == null) {
                return;
            }
            layoutParams.height = height;
            mFlAdContainer.setLayoutParams(layoutParams);
        }
    }

    /**
     * Leaves the container height unchanged when no config is available.
     */
    private void adjustAdHeight() {
        Config configInternal = ConfigProvider.getInstance().getConfigInternal();
        if (configInternal == null) {
            return;
        }
        int ad_h = configInternal.ad_h;
        if (ad_h <= 0) {
            // A missing or non-positive configured height falls back to 280.
            ad_h = 280;
        }
        if (ad_h <= 0) {
            return;
        }
        Logger.d("ad_h=" + ad_h);
        // ad_h is given for a 600-wide layout; scale it to the screen width
        int height = (int) (ScreenUtil.getScreenWidth() * 1.0 / 600.0 * ad_h);
        if (mFlAdContainer == null) {
            return;
        }
        ViewGroup.LayoutParams layoutParams = mFlAdContainer.getLayoutParams();
        if (layoutParams == null) {
            return;
        }
        layoutParams.height = height;
        mFlAdContainer.setLayoutParams(layoutParams);
    }

    private void initWanhuiAdForBannerLoc(String adid) {
        // Unlike adjustAdHeight, this assumes mFlAdContainer is already bound, so it must only run
        // after the views are bound.
        ViewGroup.LayoutParams layoutParams = mFlAdContainer.getLayoutParams();
        if (layoutParams != null) {
            // Wrap content lets the loaded ad size the container, replacing any height derived
            // from the config.
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            mFlAdContainer.setLayoutParams(layoutParams);
        }
        mHomeBannerAd = new WanhuiMixBannerAD(mFlAdContainer, 20);
        mHomeBannerAd.loadAD(getActivity(), adid, new AdListenerAdapter() {
            @Override
            public void onAdClosed() {
                // A closed ad is destroyed but mHomeBannerAd keeps the reference, so it must not
                // be reused without being replaced.
                super.onAdClosed();
                if (mHomeBannerAd != null) {
                    mHomeBannerAd.destroy();
                }
            }

            @Override
            public void onAdLoadFailed(String error) {
                // A failure is only logged, and the container is left at wrap content.
                super.onAdLoadFailed(error);
                Logger.d("initWanhuiAdForBannerLoc error:" + error);
            }
        });
    }

    private void initToutiaoAdForBannerLoc(String adid) {
        // Same precondition as the Wanhui variant: mFlAdContainer must be bound first.
        ViewGroup.LayoutParams layoutParams = mFlAdContainer.getLayoutParams();
        if (layoutParams != null) {
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            mFlAdContainer.setLayoutParams(layoutParams);
        }
        mHomeBannerAd = new ToutiaoBannerAD(mFlAdContainer, 20);
        mHomeBannerAd.loadAD(getActivity(), adid, new AdListenerAdapter() {
            @Override
            public void onAdClosed() {
                // Destroyed on close. The field keeps pointing at the destroyed instance.
                super.onAdClosed();
                if (mHomeBannerAd != null) {
                    mHomeBannerAd.destroy();
                }
            }

            @Override
            public void onAdLoadFailed(String error) {
                super.onAdLoadFailed(error);
                Logger.d("initToutiaoAdForBannerLoc error:" + error);
            }
        });
    }

    private void initAdmobileForBannerLoc(String adid) {
        ViewGroup.LayoutParams layoutParams = mFlAdContainer.getLayoutParams();
        if (layoutParams != null) {
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            mFlAdContainer.setLayoutParams(layoutParams);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return inflater.inflate(R.layout.fragment_home2, container, false);
    }

    /**
     * Only stores the value. No view is padded here.
     */
    public void adjustPadding(int padding) {
        mPaddingTopForImmer = padding;
    }
}
