/*
 * Runs the home screen fragment. It shows the function grid built from the config's menu list, the
 * exercise-book subject grid, the class book section, browse history, an article banner or a
 * third-party banner ad, and dialogs for choosing a child, buying VIP and showing notices. Data
 * arrives two ways: results handed back through the IHome2FragView callbacks after
 * IHome2FragPresenter requests, and EventBus events, for which the fragment registers in its
 * constructor and unregisters in onDestroy. On view creation the order is: bind views, apply the
 * cached config, wire up the views, then fetch data according to MyApp.hasLogin. One MyHandler
 * carries the message ticker, the banner auto-scroll, the recording-level poll and several delayed
 * dialog steps, so clearing it stops all of them, and a second plain Handler holds the delayed
 * user sync and the organization-dialog check.
 */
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
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import butterknife.ButterKnife;
import com.fenledex.jj.act.WebViewActivity;
import com.fenledex.jj.base.CommonSubscriber;
import com.fenledex.jj.bean.ArticleBannerInfo;
import com.fenledex.jj.event.CollectionBookListChangedEvent;
import com.fenledex.jj.event.LocationSuccessEvent;
import com.fenledex.jj.event.LoginOutEvent;
import com.fenledex.jj.event.ThirdLoginFinishedEvent;
import com.fenledex.jj.interf.OnItemClickListener;
import com.fenledex.jj.newutils.drawable.DrawableFactory;
import com.fenledex.jj.util.ToastUtil;
import com.taltetia.common.base.event.VipInfoValidatedEvent;
import com.taltetia.common.interf.OnRequestListener;
import com.taltetia.common.parent.bean.User;
import com.taltetia.common.parent.ui.ChildManageActivity;
import com.taltetia.common.parent.utils.UserManager;
import com.taltetia.common.user.bean.VipInfo;
import com.taltetia.common.user.utils.VipHelper;
import com.taltetia.kt.OpenUrlKt;
import com.taltetia.kt.utils.WeixinUtils;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import android.Manifest;
import android.os.SystemClock;
import androidx.fragment.app.FragmentActivity;
import com.bumptech.glide.Glide;
import com.fenledex.jj.act.HomeNewActivity;
import com.fenledex.jj.act.AccountLoginActivity;
import com.fenledex.jj.act.Message3Activity;
import com.fenledex.jj.dict_en.util.ListUtils;
import com.fenledex.jj.event.CollectChangedEvent;
import com.fenledex.jj.event.ConcernListChangedEvent;
import com.fenledex.jj.event.CouponStatusChangedEvent;
import com.fenledex.jj.event.MessageCountChangedEvent;
import com.fenledex.jj.event.UserInfoRefreshCompletedEvent;
import com.fenledex.jj.newutils.AppInfoProvider;
import com.fenledex.jj.permission.PermissionUtils;
import com.fenledex.jj.util.Checker;
import com.fenledex.jj.util.FastClickCheckerProxy;
import com.fenledex.jj.util.SpUtil;
import com.taltetia.common.base.utils.ActivityUtils;
import com.taltetia.common.base.utils.PermissionManager;
import com.taltetia.common.parent.bean.Child;
import com.taltetia.common.search.ui.Search2Activity;
import com.taltetia.common.user.bean.VipPlan;
import com.taltetia.zyjl.kotlin.PhotoScanTestActivity;
import java.util.Map;
import androidx.core.util.Pair;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import com.fenledex.jj.act.ScannerToLoadActivity;
import com.fenledex.jj.bean.GradeEntity;
import com.fenledex.jj.bean.HomePageNotice;
import com.fenledex.jj.newutils.UserInfoSetter;
import com.fenledex.jj.newutils.dialog.DialogFactory;
import com.fenledex.jj.util.NetUtil;
import com.taltetia.common.base.event.RefreshVipInfoEvent;
import com.taltetia.common.base.event.UserInfoChangedEvent;
import com.taltetia.common.base.event.WxPaySuccessEvent;
import com.taltetia.common.base.utils.DefaultClickListener;
import com.taltetia.common.book.ui.Collection2Activity;
import android.view.MotionEvent;
import androidx.recyclerview.widget.GridLayoutManager;
import com.fenledex.jj.act.ChooseBookActivity;
import com.fenledex.jj.act.KousuanActivity;
import com.fenledex.jj.bean.onlybook.OnlyBook;
import com.fenledex.jj.dict.ui.DBSearchActivity;
import com.fenledex.jj.dict_en.ui.SJSearchActivity;
import com.fenledex.jj.remedial.ui.HomeworkActivity;
import com.fenledex.jj.remedial.ui.ListeningMainActivity;
import com.fenledex.jj.wordcard.ui.WordCardListActivity;
import com.taltetia.common.exercisebook.bean.ExerciseBookCount;
import com.taltetia.common.exercisebook.ui.ChoosingDisplaySubjectActivity;
import com.taltetia.common.user.bean.CoInfo;
import com.taltetia.common.user.ui.VipCenterActivity;
import com.taltetia.common.voice_answer.ui.VoiceAnswerActivity;
import com.taltetia.kt.utils.ScreenUtilsKt;
import com.taltetia.zyjl.kotlin.learning_forest.LearningForestWebActivity;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import net.pellazo.camera.ext.ScanningQrActivity;
import net.pellazo.camera.ext.ZyjlHomeworkCameraActivity;
import android.animation.ObjectAnimator;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.Gravity;
import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.baidu.mobstat.StatService;
import com.fenledex.jj.act.FeedbackActivity;
import com.fenledex.jj.bean.Message2Bean;
import com.fenledex.jj.bean.UserProfileBean;
import com.fenledex.jj.event.MenuDataFetchedEvent;
import com.fenledex.jj.event.OnConfigFetchedEvent;
import com.fenledex.jj.event.ReadMessageEvent;
import com.fenledex.jj.helper.httphelper.Subject.NotificationSubject;
import com.fenledex.jj.helper.httphelper.entity.NewApiBaseEntity;
import com.fenledex.jj.helper.httphelper.http.HttpManagerNew;
import com.fenledex.jj.util.CommonResponseHandler;
import com.taltetia.common.base.utils.Subscriber;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import android.app.Activity;
import android.content.res.Configuration;
import android.util.DisplayMetrics;
import com.fenledex.jj.act.CropViewActivity;
import com.fenledex.jj.act.IsbnInputActivity;
import com.fenledex.jj.act.ScannerResultActivity;
import com.fenledex.jj.newutils.ExceptionUtil;
import com.fenledex.jj.newutils.FileUploadManager;
import com.fenledex.jj.newutils.HumanAgeDetector;
import com.fenledex.jj.newutils.dialog.CustomDialogBuilder;
import com.fenledex.jj.util.FixSpeedScroller;
import com.fenledex.jj.util.FriendHelperCompat;
import com.fenledex.jj.util.SplashUtils;
import com.taltetia.common.guide.GuideLayoutHelper;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.fenledex.jj.act.BookDetailNewNewActivity;
import com.fenledex.jj.provider.OnlyBookCollectionProvider;
import com.fenledex.jj.util.DateUtil;
import com.taltetia.common.book.bean.ClassBook;
import com.taltetia.common.book.bean.ClassBookStore;
import com.taltetia.kt.utils.ViewUtils;
import com.jj.common.base.adpater.GenericAdapter;
import com.jj.o5wang.ev.BookBrowseRecordChanged;
import com.fenledex.jj.event.ToutiaoAdLoadSuccessEvent;
import com.fenledex.jj.helper.httphelper.Subject.CollectSubject;
import com.taltetia.common.homework.utils.BookBrowseRecord;
import com.taltetia.common.homework.utils.BookBrowseRecorder;
import com.taltetia.common.homework.utils.VideoNeedStatusUpdateService;

public class Home2Fragment extends Fragment implements IHome2FragView {

    // Advances the vertical message pager every two seconds while it has items
    static class MyHandler extends Handler {
        /**
         * A weak reference lets a ticker message still queued after the fragment is gone find null
         * and stop, instead of keeping the fragment reachable through the message queue.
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
            // Reposts message 8848 only while the ticker adapter has items, so an empty adapter
            // ends the loop by itself. startScroll seeds the first message and the close button in
            // initVerticals removes it. The pager index only grows, and the click handler in
            // initBtns maps it back to a notice with a modulo.
            if (fragment.mVerticalViewPager != null && fragment.mVerticalAdapter != null && fragment.mVerticalAdapter.getCount() > 0) {
                fragment.mVerticalViewPager.setCurrentItem(fragment.mVerticalViewPager.getCurrentItem()+1);
                sendEmptyMessageDelayed(8848, 2000);
            }
        }
    }

    private static final int BASE = 1;
    /**
     * Process-wide flag. Once the add-child page has been opened for a user without children,
     * later initChildInfo2 calls skip it until a login or logout event resets the flag.
     */
    private static boolean HAS_OPEN_ADDCHILD_PAGE;

    /**
     * Shared by every instance of the class; onDestroy empties it.
     */
    public static StringBuilder mSbLog = new StringBuilder();

    /**
     * Set from outside this class. checkForShowUserSchoolOrClassInfoWrongDialog proceeds only when
     * this is true and the instance state is 1, and it clears this flag as soon as it proceeds.
     */
    public static boolean sCanShowUserSchoolOrClassInfoWrongDialogState = false;
    /**
     * When raised before the views are initialised, initViews runs the class notice check once and
     * lowers the flag again.
     */
    public static boolean sShowClassBookStore = false;

    /**
     * Read only by showAddBookPopupWindow. While it is 0, the popup is positioned after the next
     * layout pass instead of straight away.
     */
    int mBtnAddHeight;

    private int contentViewHeight;
    /**
     * ButterKnife binds these fields in onViewCreated, and initViewBinder then looks the same ids
     * up again with findViewById, so the fields hold the views from the inflated layout once both
     * steps have run.
     */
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

    /**
     * Views of the choose-child popup. They are created the first time showChooseChildDialog runs
     * and reused for every later showing.
     */
    private View mTvEditChildInfo;
    private View mTvAddChild;
    private RecyclerView mRvChildren;
    /**
     * Scale-in animation of the add-book popup. It is built together with the popup and restarted
     * on each showing.
     */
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
    /**
     * Assigned by the action callback of the detection dialog; volumeChanged and the recording
     * methods skip it while it is null.
     */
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

    /**
     * 0 until the class-book request answers, 1 when the answer carried a note still to show, and
     * -1 once that is settled. Only state 1 lets the notice dialog check go on.
     */
    private int mShowUserSchoolOrClassInfoWrongDialogState = 0;
    /**
     * Pixel width of the 12-character sample that setSchoolInfo measures. 0 means it has not been
     * measured yet.
     */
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
    /**
     * These two animators move the VIP icon's right margin between mHide and mVisible. Both pixel
     * bounds stay 0 until initValues fills them on the first scroll-state change.
     */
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

    /**
     * Photo path handed to CropViewActivity when request 123 comes back in onActivityResult.
     */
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
    /**
     * Time of the last back press that showed the exit hint. onBackPress compares the next press
     * against it and resets it to 0 on exit.
     */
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
    /**
     * Message counters kept by onMessageChanged, initAdAndBanner and the message request;
     * emptyUserData sets both back to 0.
     */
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
    /**
     * Set to 1 by scan() and sent as page_from. tendToSearchActivity branches on it once the scan
     * result returns.
     */
    private int mPageFlag = 0;
    /**
     * Shared handler. It carries the ticker messages and also the banner, recording-poll and
     * dialog runnables, so stopScroll, endRecord and onDestroy clear all of its work, not only
     * their own.
     */
    private MyHandler mHandler = new MyHandler(this);
    /**
     * Holds the 10-second user sync and the 20-second organization-dialog check. onDestroy clears
     * and nulls it, and the null checks then skip later posts.
     */
    private Handler mSyncHandler = new Handler();
    /**
     * Status-bar padding pushed in through adjustPadding. initViews applies it only when it is
     * positive.
     */
    private int mPaddingTopForImmer = 0;
    /**
     * -1 means no dot has been lit yet. changeIndicatorStatus ignores it because it is out of
     * range.
     */
    private int mLastIndicatorIndex = -1;
    private int mShowingCount = 0;
    // Moves the banner one page forward every five seconds
    private Runnable mAutoScrollRunnable = new Runnable() {
        @Override
        public void run() {
            // Skips the move when there is one banner or none, but still reschedules itself every
            // 5 seconds until bannerStop removes it.
            if (mVpBanner != null && mBannerAdapter != null && mBannerAdapter.getRealCount() > 1) {
                mVpBanner.setCurrentItem(mVpBanner.getCurrentItem() + 1);
            }
            if (mHandler != null) {
                mHandler.postDelayed(this, 5000L);
            }
        }
    };
    private boolean initArticleBanner = true;
    /**
     * Set by onBookListChanged. While it is set, each onResume asks the presenter for the
     * collection again.
     */
    private boolean mCollectionBookListPeddingUpdate = false;
    private boolean mSuccess = true;
    private boolean mPendingShowToast = false;
    /**
     * Starts as true so that the first onScrollStateChanged(false), from initVipAd, is not taken
     * for a repeat and does run showAd.
     */
    private boolean mScrolling = true;
    /**
     * Full travel time of the VIP icon between mHide and mVisible. A partial move gets a share of
     * it proportional to the distance left.
     */
    private long mAnimDuration = 1000L;
    private int mCurrentShowingGradeId = -1;
    private int resume = 0;
    private long mStartTime = System.currentTimeMillis();
    boolean isMessageInited = false;
    private boolean collectionClickable = true;
    private String mFileName = null;
    private String mFilePath = null;
    private MediaRecorder mRecorder = null;
    /**
     * Gate for the level poll and for getDB. While it is true, neither of them reads the recorder
     * and the poll stops rescheduling itself.
     */
    private boolean mStopped = false;
    // Polls the recording level every 500 ms until recording stops
    private Runnable mSettingAudioStatusImgRunnable = new Runnable() {
        @Override
        public void run() {
            // After endRecord has nulled the recorder, getDB yields 0 here, and the poll does not
            // repost because mStopped is already set.
            int db = getDB();
            volumeChanged(db);
            if (mHandler != null && !mStopped) {
                mHandler.postDelayed(this, 500L);
            }
        }
    };
    /**
     * Toggles the start button of the detection dialog between starting a recording and finishing
     * it.
     */
    private boolean mStartingVoiceRecord = false;
    private int mRightColor = -65536;
    /**
     * Read from the app's resources when the fragment object is built, so MyApp's context must
     * already exist at that point.
     */
    private int mErrorColor = MyApp.getAppContext().getResources().getColor(R.color.gray_message);
    /**
     * Lets afterShowUserSchoolOrClassInfoWrongDialog schedule the organization dialog check only
     * once for each fragment instance.
     */
    private boolean mHasShownOrganizationAccountDialog = false;
    private int mPrevVipAdVisibleState = 8;
    private int mPrevKefuIconVisibleState = 8;
    /**
     * Position of the current child in the list that initChildren builds. It stays -1 until a
     * match is found.
     */
    private int mCurrentChildIndex = -1;
    IHome2FragPresenter mPresenter;

    /**
     * Runs before any view exists. The presenter is attached and the EventBus registration made
     * here, and both last until onDestroy detaches and unregisters them, so subscriber methods can
     * be called before onViewCreated.
     */
    public Home2Fragment() {
        Logger.d("Home2Fragment new Instance");
        mPresenter = new Home2FragPresenter();
        mPresenter.attachView(this);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Applies only positive heights. Zero or a negative value, a missing container or missing
     * layout params all leave the container as it was laid out.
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
     * Reads ad_h from the cached config and falls back to 280 when it is not positive. Without a
     * config it does nothing.
     */
    private void adjustAdHeight() {
        Config configInternal = ConfigProvider.getInstance().getConfigInternal();
        if (configInternal == null) {
            return;
        }
        int ad_h = configInternal.ad_h;
        if (ad_h <= 0) {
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
        // For example, a 1080-pixel-wide screen with ad_h 280 gives 1080 / 600 * 280 = 504 pixels.
        layoutParams.height = height;
        mFlAdContainer.setLayoutParams(layoutParams);
    }

    /**
     * Resets the container to wrap its content so the ad view can size it, then loads the ad into
     * it. Closing the ad destroys the ad view, and a failed load is only logged, leaving the
     * container as it is.
     */
    private void initWanhuiAdForBannerLoc(String adid) {
        ViewGroup.LayoutParams layoutParams = mFlAdContainer.getLayoutParams();
        if (layoutParams != null) {
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            mFlAdContainer.setLayoutParams(layoutParams);
        }
        mHomeBannerAd = new WanhuiMixBannerAD(mFlAdContainer, 20);
        mHomeBannerAd.loadAD(getActivity(), adid, new AdListenerAdapter() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                if (mHomeBannerAd != null) {
                    mHomeBannerAd.destroy();
                }
            }

            @Override
            public void onAdLoadFailed(String error) {
                super.onAdLoadFailed(error);
                Logger.d("initWanhuiAdForBannerLoc error:" + error);
            }
        });
    }

    /**
     * Same flow as initWanhuiAdForBannerLoc, but with the ToutiaoBannerAD class.
     */
    private void initToutiaoAdForBannerLoc(String adid) {
        ViewGroup.LayoutParams layoutParams = mFlAdContainer.getLayoutParams();
        if (layoutParams != null) {
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            mFlAdContainer.setLayoutParams(layoutParams);
        }
        mHomeBannerAd = new ToutiaoBannerAD(mFlAdContainer, 20);
        mHomeBannerAd.loadAD(getActivity(), adid, new AdListenerAdapter() {
            @Override
            public void onAdClosed() {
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

    /**
     * Only resets the container height; no ad is loaded here.
     */
    private void initAdmobileForBannerLoc(String adid) {
        ViewGroup.LayoutParams layoutParams = mFlAdContainer.getLayoutParams();
        if (layoutParams != null) {
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            mFlAdContainer.setLayoutParams(layoutParams);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_home2, container, false);
    }

    /**
     * Only initViews reads this value, so it takes effect only when called before the view is
     * created.
     */
    public void adjustPadding(int padding) {
        mPaddingTopForImmer = padding;
    }

    private void initViewBinder(View root) {
        mLlRoot = root.findViewById(R.id.home2_ll_root);

        mRlMsgRoot = root.findViewById(R.id.home2_rl_msg_root);
        mRlScan = root.findViewById(R.id.home2_toolbar_rl_scan);
        mRlSearch = root.findViewById(R.id.home2_toolbar_rl_search);
        mFlBadgeTarget = root.findViewById(R.id.home2_fl_msg_badgeview);
        mFuncRecyclerView = root.findViewById(R.id.home2_rv_function);
        mVerticalViewPager = root.findViewById(R.id.home2_vertivalViewPager);
        mLlBookListRoot = root.findViewById(R.id.home2_tv_book_list_root);
        mTvBookList = root.findViewById(R.id.home2_tv_book_list);
        mRvBookList = root.findViewById(R.id.home2_rv_booklist);
        mLlBookListMore = root.findViewById(R.id.home2_ll_booklist_more);
        mTvBookListCount = root.findViewById(R.id.home2_tv_booklist_count);
        mVRecommentDivider = root.findViewById(R.id.home2_v_recomment_divider);
        mIvBookListBarcode = root.findViewById(R.id.home2_iv_book_list_erweima);
        mBtnAdd = root.findViewById(R.id.home2_book_fab_add);
        mCivTeacher = root.findViewById(R.id.home2_book_fab_teacher);
        mRlVerticalMsg = root.findViewById(R.id.vertical_msg);
        mIvVerticalDel = root.findViewById(R.id.vertical_del);
        mInterceptView = root.findViewById(R.id.interceptView);

        mDivider = root.findViewById(R.id.divider);
        mLlLunboRoot = root.findViewById(R.id.home2_ll_lunbo_root);
        mRlBannerRoot = root.findViewById(R.id.home2_rl_banner_root);
        mVpBanner = root.findViewById(R.id.home2_vp_banner);
        mLlBannerIndicator = root.findViewById(R.id.home2_ll_banner_indicator);
        mFlAdContainer = root.findViewById(R.id.home2_fl_adContainer);
        mIv2Avator = root.findViewById(R.id.home_new2_iv_avator);
        mV2Grade = root.findViewById(R.id.home_new2_ll_grade);
        mTv2Grade = root.findViewById(R.id.home_new2_tv_grade);
        mV2Feedback = root.findViewById(R.id.home_new2_tv_feedback);
        mV2Msg = root.findViewById(R.id.home_new2_rl_msg);
        mTv2MsgCount = root.findViewById(R.id.home_new2_tv_msg_count);
        mV2Scan = root.findViewById(R.id.home_new2_iv_scan);
        mV2SearchByName = root.findViewById(R.id.home_new2_iv_byname);
        mNsv = root.findViewById(R.id.home2_nsv);
        mIv2Vip = root.findViewById(R.id.home2_iv_vip);
        mIvContact = root.findViewById(R.id.home2_iv_contact);
        mVToolbar = root.findViewById(R.id.home2_toolbar);
        mVChooseChildLayer = root.findViewById(R.id.home2_v_choose_child_layer);
        mVClass = root.findViewById(R.id.home2_v_class);
        mTvClassName = root.findViewById(R.id.home2_tv_class_name);
        mTvClassName2 = root.findViewById(R.id.home2_tv_class_name2);
        mVContentRoot = root.findViewById(R.id.home2_content_root);
        mVBanjiquanRoot = root.findViewById(R.id.home2_banjiquan_v_root);
        mVBanjiquanSchool = root.findViewById(R.id.home2_banjiquan_v_school);
        mTvBanjiquanSchool = root.findViewById(R.id.home2_banjiquan_tv_school);
        mVBanjiquanNoSchool = root.findViewById(R.id.home2_banjiquan_v_no_school);
        mVBanjiquanAdd = root.findViewById(R.id.home2_banjiquan_tv_add);
        mVBanjiquanNoData = root.findViewById(R.id.home2_banjiquan_v_no_data);
        mTvBanjiquanNoData = root.findViewById(R.id.home2_banjiquan_v_no_data_tv);
        mVBanjiquanHasData = root.findViewById(R.id.home2_banjiquan_v_has_data);
        mRvBanjiquanBooks = root.findViewById(R.id.home2_banjiquan_rv_books);

        mRvBookBrowseRecords = root.findViewById(R.id.home2_rv_broswe_booklist);
        mTvBookBrowseRecord = root.findViewById(R.id.home2_tv_book_broswe_list);
        mRvBookBrowseRecordRoot = root.findViewById(R.id.home2_tv_book_broswe_list_root);

    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        Logger.d("Home2Fragment onViewCreated");
        // The order matters: views are bound first, initDatas fills the menu grid, initViews wires
        // up the toolbar and buttons, and only then does fetchDatas start the requests whose
        // results touch those views.
        ButterKnife.bind(this, v);
        initViewBinder(v);
        initDatas();
        initViews();
        fetchDatas(MyApp.hasLogin);
    }

    /**
     * Switches the banner slot from a third-party ad to article banners. It destroys the ad and
     * hides its container, then shows the pager if the list is non-empty, or hides the whole
     * banner root otherwise.
     */
    private void initBanner(final List<ArticleBannerInfo> result) {
        if (mHomeBannerAd != null) {
            mHomeBannerAd.destroy();
            mHomeBannerAd = null;
        }
        mFlAdContainer.setVisibility(View.GONE);
        if (result != null && result.size() != 0) {
            mRlBannerRoot.setVisibility(View.VISIBLE);
            mBannerAdapter = new ArticleBannerAdapter(result);
            mBannerAdapter.setOnItemClickListener(new OnItemClickListener<ArticleBannerInfo>() {

                @Override
                public void onItemClick(ArticleBannerInfo bean, int pos) {
                    // Click priority: a URL comes first (external browser when to_browser is
                    // positive, in-app WebViewActivity otherwise), then a scene id goes to
                    // contact(), then a mini-program path with its source id. An item with none of
                    // these does nothing.
                    if (!TextUtils.isEmpty(bean.url)) {
                        if (bean.to_browser > 0) {
                            OpenUrlKt.openUrl(getActivity(), bean.url);
                        } else {
                            Intent it = new Intent(getActivity(), WebViewActivity.class);
                            it.putExtra("url", bean.url);
                            startActivity(it);
                        }
                    } else if (!TextUtils.isEmpty(bean.scene_id)) {
                        contact(bean.scene_id);
                    } else if (!TextUtils.isEmpty(bean.path) && !TextUtils.isEmpty(bean.source_id)) {
                        WeixinUtils.INSTANCE.openWXMiniProgram(bean.source_id, bean.path);
                    }
                }
            });
            mVpBanner.setAdapter(mBannerAdapter);
            // Clearing first keeps repeated initBanner calls from stacking listeners that would
            // each flip the dots.
            mVpBanner.clearOnPageChangeListeners();
            mVpBanner.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // The pager position runs far past the item count, so the modulo maps it back:
                    // with 3 items, position 6001 gives index 1. The new dot is lit before the
                    // previous one is dimmed, and on the first call the dimmed index is -1, which
                    // changeIndicatorStatus ignores.
                    int current = position % mBannerAdapter.getRealCount();
                    changeIndicatorStatus(current, true);
                    changeIndicatorStatus(mLastIndicatorIndex, false);
                    mLastIndicatorIndex = current;
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            // The dot drawables must exist before initBannerIndicator uses mNormal for each dot;
            // bannerStart then schedules the first auto-advance.
            initIndicatorBackground();
            initBannerIndicator();
            bannerStart();
        } else {
            mRlBannerRoot.setVisibility(View.GONE);
        }
    }

    /**
     * Only counts showings; a false argument changes nothing.
     */
    public void currentShowing2(boolean shwoing) {
        if (shwoing) {
            mShowingCount++;
        }
    }

    /**
     * Switch used by the host, and by onResume and onPause, so that the banner auto-scrolls only
     * while the fragment is visible.
     */
    public void currentShowing(boolean shwoing) {
        if (shwoing) {
            bannerStart();
        } else {
            bannerStop();
        }
    }

    /**
     * Removes any pending auto-scroll first, so repeated calls keep a single runnable in the
     * queue. Nothing is scheduled when there are fewer than two banners.
     */
    private void bannerStart() {
        bannerStop();
        if (mBannerAdapter != null && mBannerAdapter.getRealCount() > 1) {
            if (mHandler != null) {
                mHandler.postDelayed(mAutoScrollRunnable, 5000);
            }
        }
    }

    /**
     * Removes only the auto-scroll runnable; other work on mHandler keeps running.
     */
    private void bannerStop() {
        if (mHandler != null) {
            mHandler.removeCallbacks(mAutoScrollRunnable);
        }
    }

    /**
     * Out-of-range indices are ignored, such as the initial -1 or an index left over after the
     * dots were rebuilt with fewer items.
     */
    private void changeIndicatorStatus(int current, boolean selected) {
        if (current >= 0 && current < mLlBannerIndicator.getChildCount()) {
            ImageView iv = (ImageView) mLlBannerIndicator.getChildAt(current);
            if (iv == null) {
                return;
            }
            if (selected) {
                iv.setBackgroundDrawable(mSelected);
            } else {
                iv.setBackgroundDrawable(mNormal);
            }
        }
    }

    /**
     * Creates each drawable once and reuses it for every banner reload.
     */
    private void initIndicatorBackground() {
        if (mNormal == null) {
            mNormal = DrawableFactory.oval().solid(Color.WHITE).build();
        }
        if (mSelected == null) {
            mSelected = DrawableFactory.oval().solid(Color.parseColor("#FF4E4E")).build();
        }
    }

    /**
     * Adds one 6 dp dot per banner with a 2 dp gap. With one banner or none the strip stays empty,
     * which matches bannerStart not scrolling in that case.
     */
    private void initBannerIndicator() {
        mLlBannerIndicator.removeAllViews();
        int count = mBannerAdapter.getRealCount();
        if (count <= 1) {
            return;
        }
        for (int i = 0; i < count; i++) {
            ImageView iv = new ImageView(getActivity());
            LinearLayout.LayoutParams llH = new LinearLayout.LayoutParams(ScreenUtil.dp2px(6), ScreenUtil.dp2px(6));
            llH.rightMargin = ScreenUtil.dp2px(2);
            iv.setBackgroundDrawable(mNormal);
            mLlBannerIndicator.addView(iv, llH);
        }
        mVpBanner.getCurrentItem();
        // start deep inside the looping range so the banner can be swiped both ways
        mVpBanner.setCurrentItem(6000);
    }

    /**
     * Opens ChildManageActivity with action 1; addChildNormal uses action 2 and editChildInfo uses
     * action 3.
     */
    private void addChild() {
        Intent intent = new Intent(getActivity(), ChildManageActivity.class);
        intent.putExtra("action", 1);
        startActivity(intent);
    }

    /**
     * Asks UserManager for the user. With children, it loads the collection and refreshes the
     * header. Without children, it opens the add-child page once per process through
     * HAS_OPEN_ADDCHILD_PAGE and stops there. A failed request only shows a toast.
     */
    private void initChildInfo2() {
        UserManager.getInstance().getUser(new OnRequestListener<User>() {

            @Override
            public void onSuccess(User result) {
                if (UserManager.getInstance().hasChildren(result)) {
                    mPresenter.fetchCollectionInfos();
                    initUserInfo();
                } else {
                    if (HAS_OPEN_ADDCHILD_PAGE) {
                        return;
                    }
                    HAS_OPEN_ADDCHILD_PAGE = true;
                    addChild();
                    return;
                }

            }

            @Override
            public void onFailure(String error) {
                ToastUtil.toastCS("数据获取失败", false);
            }
        });
    }

    /**
     * Logged in: user, coupon and profile requests, then the child check decides whether the
     * collection loads. Logged out: the collection and header load directly. Both paths then run
     * initAdAndBanner.
     */
    private void fetchDatas(boolean hasLogin) {
        Logger.d("Home2Fragment fetchDatas:hasLogin=" + MyApp.hasLogin);
        if (hasLogin) {
            mPresenter.fetchUserInfos();
            mPresenter.fetchCouponInfos();
            mPresenter.fetchUserProfiles();
            initChildInfo2();
        } else {
            mPresenter.fetchCollectionInfos();
            initUserInfo();
        }
        initAdAndBanner();
    }

    /**
     * Logged-in users are skipped. Any exception thrown while starting the provider lookup is
     * swallowed, so no recommendation request is made in that case.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLocatingSuccess(final LocationSuccessEvent event) {
        if (MyApp.hasLogin) {
            return;
        }

        try {
            // No collected books (or a failed request): recommendations near the fix, or without one.
            OnlyBookCollectionProvider.instance().getOnlyBooks(new com.fenledex.jj.interf.OnRequestListener<List<OnlyBook>>() {
                @Override
                public void onSuccess(List<OnlyBook> result, boolean isRefresh) {
                    if (result == null || result.size() == 0) {
                        fetchRecommendationsNear(event);
                    }
                }

                @Override
                public void onFailure(String errMsg, boolean isRefresh) {
                    fetchRecommendationsNear(event);
                }
            });
        } catch (Exception e) {
        }
    }

    // With a location fix, longitude comes from the pair's second value and latitude from its
    // first; if mLocation is null, nothing is fetched. Without a fix, the fetch uses an empty map.
    private void fetchRecommendationsNear(LocationSuccessEvent event) {
        if (event.isSuccess) {
            Pair<Double, Double> location = MyApp.mLocation;
            Map<String, String> map = new HashMap<>();
            if (location != null) {
                map.put("longitude", Double.toString(MyApp.mLocation.second.doubleValue()));
                map.put("latitude", Double.toString(MyApp.mLocation.first.doubleValue()));
                mPresenter.fetchRecommendations2(map);
            }
        } else {
            mPresenter.fetchRecommendations2(new HashMap<>());
        }
    }

    /**
     * Acts only when there is at most one child, meaning the first one was just added; it reruns
     * initChildInfo2 so the collection and header load for that child.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChildAdded(UserManager.ChildAddedEvent event) {
        if (UserManager.getInstance().childSize() <= 1) {
            initChildInfo2();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void login(ThirdLoginFinishedEvent event) {
        // Resets the add-child flag, then reloads user data, the config and the notification
        // state. The forced VIP fetch (true) posts VipInfoValidatedEvent on success, which reaches
        // onVipInfoValidated in this class.
        HAS_OPEN_ADDCHILD_PAGE = false;
        mPresenter.fetchUserInfos();
        mPresenter.fetchCouponInfos();
        mPresenter.fetchUserProfiles();
        initChildInfo2();
        ConfigProvider.getInstance().fetchConfig(false, null);
        CommonSubscriber.changeNofigyLoginState(false);
        VipHelper.getInstance().fetchVipInfo2(new OnRequestListener<VipInfo>() {
            @Override
            public void onSuccess(VipInfo result) {
                EventBus.getDefault().post(new VipInfoValidatedEvent());
            }

            @Override
            public void onFailure(String error) {

            }
        }, true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void logout(LoginOutEvent event) {
        // Clears the user data, shows the VIP icon again and refetches the config for the
        // logged-out state.
        HAS_OPEN_ADDCHILD_PAGE = false;
        emptyUserData();
        initVipAd();
        ConfigProvider.getInstance().fetchConfig(false, null);
    }

    /**
     * Resets the counters and badges and hides the 'more' link before the exercise-book grid is
     * reloaded from the collection provider and the header is redrawn for the logged-out state.
     */
    private void emptyUserData() {
        mUnReadMsgCount = 0;
        mMessageCount = 0;
        if (mCouponBadgeView != null) {
            mCouponBadgeView.setBadgeCount(0);
            mCouponBadgeView.setVisibility(View.INVISIBLE);
        }
        if (mBadgeView != null) {
            mBadgeView.setBadgeCount(0);
            mBadgeView.setVisibility(View.INVISIBLE);
        }
        if (mLlBookListMore.getVisibility() == View.VISIBLE) {
            mLlBookListMore.setVisibility(View.GONE);
        }
        mFuncAdapter.getMenus();
        // The books the provider now holds replace the list; a failure leaves it as it is.
        OnlyBookCollectionProvider.instance().getOnlyBooks(new com.fenledex.jj.interf.OnRequestListener<List<OnlyBook>>() {
            @Override
            public void onSuccess(List<OnlyBook> result, boolean isRefresh) {
                fetchCollectionInfosResult2(true, result, null);
            }

            @Override
            public void onFailure(String errMsg, boolean isRefresh) {
            }
        });
        initMsg();
        initUserInfo();
    }

    /**
     * Only raises a flag; the refetch happens on the next onResume.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBookListChanged(CollectionBookListChangedEvent ev) {
        mCollectionBookListPeddingUpdate = true;
    }

    /**
     * For a VIP, it tears down the banner ad and removes the floating VIP icon. In every case it
     * then checks again whether the article banner should show.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVipInfoValidated(VipInfoValidatedEvent ev) {
        Logger.d("Home2Fragment onVipInfoValidated");
        VipInfo vipInfo = VipHelper.getInstance().fetchVipInfo();
        if (vipInfo != null && vipInfo.is_vip > 0){
            if (mHomeBannerAd != null){
                mHomeBannerAd.destroy();
                mHomeBannerAd = null;
            }
            mFlAdContainer.setVisibility(View.GONE);
            removeVipAd();
        }
        checkForShowCustomBanner();
    }

    /**
     * Redraws the class-book dialog list and keeps its 'collect all' button visible only while
     * something is still uncollected, then refetches the collection for the exercise-book grid.
     * Single collects in showClassBookStoreDialogReal post this event, so this also runs after
     * each of them.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void collectionChanged(CollectChangedEvent event){
        if (mClassBookAdapter != null){
            mClassBookAdapter.notifyDataSetChanged();
            if (mClassBookAdapter.isAllCollected()){
                if (tvCollectAll != null) {
                    tvCollectAll.setVisibility(View.GONE);
                }
            } else {
                if (tvCollectAll != null) {
                    tvCollectAll.setVisibility(View.VISIBLE);
                }
            }
        }
        mPresenter.fetchCollectionInfos();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ConcernListChanged(ConcernListChangedEvent event){
        if (mPresenter != null){
            mPresenter.fetchUserInfos();
        }
    }

    /**
     * A coupon change can change the user data as well, so both are requested again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCouponStatusChanged(CouponStatusChangedEvent event) {
        if (mPresenter != null){
            mPresenter.fetchCouponInfos();
        }
        if (mPresenter != null){
            mPresenter.fetchUserInfos();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageChanged(MessageCountChangedEvent event){
        // Flag 1 lowers the total count without redrawing, 2 lowers the unread count and redraws,
        // 3 replaces both with the event's sums, and 100 reloads the messages from the server. The
        // decrement cases never take a count below 0.
        switch (event.flag) {
            case 1:
                if (mMessageCount > 0){
                    --mMessageCount;
                }
            break;
            case 2:
                if (mUnReadMsgCount > 0){
                    --mUnReadMsgCount;
                }
                initMsg();
                break;
            case 3:
                mMessageCount = event.mSum;
                mUnReadMsgCount = event.mNoticeCount;
                initMsg();
                break;
            case 100:
                initUserMessages2();
                break;
            default:
                break;
        }
    }

    /**
     * Makes the badge visible before setting the number; mBadgeView must already exist when this
     * is called.
     */
    private void setBadgeCount(int unReadCount) {
        if (mBadgeView.getVisibility() != View.VISIBLE) {
            mBadgeView.setVisibility(View.VISIBLE);
        }
        mBadgeView.setBadgeCount(unReadCount);
    }

    /**
     * Passes null as the event. onConfigFetched never reads its argument, so the cached config is
     * applied straight away.
     */
    private void initDatas() {
        Logger.d("Home2Fragment initDatas");
        onConfigFetched(null);
    }

    /**
     * Sets up the toolbar, ticker, add button and other buttons, applies the status-bar padding,
     * decides on the article banner and schedules the user sync. The class notice check runs here
     * only if sShowClassBookStore was raised earlier, and the guide overlay appears only when the
     * host is HomeNewActivity.
     */
    private void initViews() {
        Logger.d("Home2Fragment initViews");
        Logger.d("elapsedRealtime:" + SystemClock.elapsedRealtime());
        initToolbarNew();
        initVerticals();
        initFloatingBtn();
        initBtns();
        // 状态栏填充
        if (mPaddingTopForImmer > 0){
            mLlRoot.setPadding(mLlRoot.getPaddingLeft(), mPaddingTopForImmer, mLlRoot.getPaddingRight(), mLlRoot.getPaddingBottom());
        }
        checkForShowCustomBanner();
        syncUser();
        if (sShowClassBookStore) {
            checkForShowClassBookStore();
            sShowClassBookStore = false;
        }

        test();

        FragmentActivity activity = getActivity();
        if (activity != null && activity instanceof HomeNewActivity) {
            ((HomeNewActivity)activity).showGuideLayoutOuter(mV2Scan, mV2SearchByName);
        }
    }

    /**
     * 延迟10秒同步用户信息
     */
    private void syncUser() {
        // Skipped when logged out, or once onDestroy has nulled mSyncHandler; onDestroy also
        // removes a sync that is still pending.
        if (MyApp.hasLogin && mSyncHandler != null) {
            mSyncHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Logger.d("Home2Fragment syncUser");
                    UserManager.getInstance().syncUser();
                }
            }, 10 * 1000);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChildUpdatedEvent(UserManager.ChildUpdatedEvent ev) {
        initUserInfo();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChildChangedEvent(UserManager.ChildChangedEvent ev) {
        initUserInfo();
        if (mPresenter != null){
            mPresenter.fetchCollectionInfos();
        }
    }

    private void initUserInfo() {
        Logger.d("Home2Fragment initUserInfo");
        // Does nothing while the activity is missing or destroyed. A logged-in user with a child
        // gets the nickname, avatar and book title, and the class section loads. While the child
        // is still missing, placeholders show and the class section is left as it is. Logged out,
        // the class entry is hidden and the section switches to its no-school state. Every path
        // that passes the activity check ends by refreshing the browse records.
        FragmentActivity activity = getActivity();
        if (activity != null && !Checker.assertActivityDestroyed(activity)){
            if (MyApp.hasLogin) {
                Child _child = UserManager.getInstance().getChild();
                if (_child == null) {
                    Logger.d("Home2Fragment initUserInfo child == null");
                    mTv2Grade.setText("获取中");
                    mTvBookList.setText("作业本");
                } else {
                    Logger.d("Home2Fragment initUserInfo child != null");
                    String nickName = UserManager.getInstance().getChildNickname(_child);
                    int headIcon = UserManager.getInstance().getHeadRes(_child.head_id);
                    mTv2Grade.setText(nickName);
                    Glide.with(activity).load(headIcon).into(mIv2Avator);
                    mTvBookList.setText(nickName + "的作业本");
                    initClassInfo(true);
                }
            } else {
                mVClass.setVisibility(View.GONE);
                mTv2Grade.setText("请登录");
                mTvBookList.setText("作业本");
                Glide.with(this).load(R.drawable.icon_remedial_student).into(mIv2Avator);
                initClassInfo(false);
            }

            initBookBrowseRecord();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserInfoFetched(UserInfoRefreshCompletedEvent event) {
        initUserInfo();
    }

    /**
     * 初始化toolbar
     */
    private void initToolbarNew() {
        // Two steps: PermissionUtils first shows an explanation, then PermissionManager requests
        // CAMERA. A grant leads to scan(), a permanent denial shows the disabled-permission
        // dialog, and a plain denial does nothing.
        mV2Scan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickCheckerProxy.check(v)) {
                    return;
                }

                PermissionUtils.showPermissionNotice("扫描书籍条形码或二维码，快速查询对应图书信息，需要开启<font color = '#FF0000'>相机权限</font>。", getActivity(), new Runnable() {
                    @Override
                    public void run() {
                        PermissionManager.requestPermission(Home2Fragment.this, new PermissionManager.PermissionListener() {
                            @Override
                            public void onGranted() {
                                scan();
                            }

                            @Override
                            public void onDenied(boolean never) {
                                if (never) {
                                    PermissionUtils.showPermissionDisableDialog("打开相机失败!\n请检查是否已授与相机权限!", getActivity());
                                }
                            }
                        }, Manifest.permission.CAMERA);
                    }
                }, Manifest.permission.CAMERA);
            }
        });

        // When the config sets need_login and the user is logged out, this goes to login instead
        // of search; with no config the search opens. 10087 is the same PAGE_FROM value that
        // toExerciseBookHomePage sends.
        mV2SearchByName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickCheckerProxy.check(v)) {
                    return;
                }
                Config mConfig = ConfigProvider.getInstance().getConfigInternal();
                if (mConfig != null && mConfig.need_login > 0 && !MyApp.hasLogin) {
                    ToastUtil.toastCS("请先登陆", false);
                    ActivityUtils.open(getActivity(), AccountLoginActivity.class);
                    return;
                }
                Intent intent = new Intent(getActivity(), Search2Activity.class);
                intent.putExtra("PAGE_FROM", 10087);
                startActivity(intent);
            }
        });

        mV2Msg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickCheckerProxy.check(v)) {
                    return;
                }
                if (!MyApp.hasLogin) {
                    ToastUtil.toast("请先登录");
                    Intent intent = new Intent(getActivity(), AccountLoginActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(), Message3Activity.class);
                    getActivity().startActivity(intent);
                }

            }
        });

        mV2Feedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickCheckerProxy.check(v)) {
                    return;
                }

                toFeedback();
            }
        });

        // The avatar and the grade both open the child chooser, but only when logged in and once
        // UserManager already holds a current child.
        mIv2Avator.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickCheckerProxy.check(v)) {
                    return;
                }

                if (!MyApp.hasLogin) {
                    ToastUtil.showToast(getActivity(), "请先登录");
                    Intent intent = new Intent(getActivity(), AccountLoginActivity.class);
                    startActivity(intent);
                    return;
                }

                Child _child = UserManager.getInstance().getChild();
                if (_child == null) {
                    ToastUtil.toastCS("正在获取孩子信息,请稍后再试", false);
                    return;
                }
                showChooseChildDialog();
            }
        });

        mV2Grade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickCheckerProxy.check(v)) {
                    return;
                }

                if (!MyApp.hasLogin) {
                    ToastUtil.showToast(getActivity(), "请先登录");
                    Intent intent = new Intent(getActivity(), AccountLoginActivity.class);
                    startActivity(intent);
                    return;
                }

                Child _child = UserManager.getInstance().getChild();
                if (_child == null) {
                    ToastUtil.toastCS("正在获取孩子信息,请稍后再试", false);
                    return;
                }
                showChooseChildDialog();
            }
        });

        // Dev builds only: a long press on the avatar opens the photo scan test screen.
        if (AppInfoProvider.getInstance().devVersion()) {
            mIv2Avator.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    Intent intent = new Intent(getActivity(), PhotoScanTestActivity.class);
                    startActivity(intent);
                    return true;
                }
            });
        }
    }

    private void checkForShowCustomBanner() {

        // Chooses between the article banner and a third-party banner ad. A logged-in VIP gets the
        // article banner. Otherwise it appears only when the config lists no home-banner ads. No
        // config, or a failed VIP lookup, hides the banner root.
        if (MyApp.hasLogin) {
            VipHelper.getInstance().fetchVipInfo2(new OnRequestListener<VipInfo>() {
                @Override
                public void onSuccess(VipInfo result) {
                    if (result.is_vip > 0) {
                        initCustomBanner();
                    } else {
                        Config mConfig = ConfigProvider.getInstance().getConfigInternal();
                        if (mConfig != null) {
                            List<Map<String, String>> params_ad_homebanner = mConfig.params_ad_homebanner;
                            if (ListUtils.isEmpty(params_ad_homebanner)) {
                                initCustomBanner();
                            } else {
                                hideCustomBanner();
                            }
                        } else {
                            hideCustomBanner();
                        }
                    }
                }

                @Override
                public void onFailure(String msg) {
                    hideCustomBanner();
                }
            }, false);
        } else {
            Config mConfig = ConfigProvider.getInstance().getConfigInternal();
            if (mConfig != null) {
                List<Map<String, String>> params_ad_homebanner = mConfig.params_ad_homebanner;
                if (ListUtils.isEmpty(params_ad_homebanner)) {
                    initCustomBanner();
                } else {
                    hideCustomBanner();
                }
            } else {
                hideCustomBanner();
            }
        }
    }

    private void hideCustomBanner() {
        // Hides only the banner root; an ad already in mFlAdContainer is left alone.
        mRlBannerRoot.setVisibility(View.GONE);
    }

    public void initCustomBanner() {
        // Delays the request by one second. fetchArticleBannerInfosResult is the IHome2FragView
        // callback that lays out the banner list.
        if (mHandler != null) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mPresenter != null) {
                        mPresenter.fetchArticleBannerInfos();
                    }
                }
            }, 1 * 1000);
        }
    }

    public void initAdAndBanner() {

        // Uses the cached config and does nothing without one. It seeds the unread count from the
        // config, then, for a non-VIP with home-banner ad entries, picks one entry in rotation
        // using a counter persisted through SpUtil.
        Config mConfig = ConfigProvider.getInstance().getConfigInternal();
        if (mConfig != null) {
            mUnReadMsgCount = mConfig.system_message_count;
            initMessage2();
            List<Map<String, String>> params_ad_homebanner = mConfig.params_ad_homebanner;

            if (mConfig.is_vip <= 0 && params_ad_homebanner != null && params_ad_homebanner.size() > 0) {
                int adIndex = (int) SpUtil.get(MyApp.getAppContext(), "homebanner_ad_index", 0, "file_simple_data");
                // Example: with 3 entries and a stored counter of 4, entry 4 % 3 = 1 is used and 5
                // is saved, so each run moves on to the next entry.
                int index = adIndex % params_ad_homebanner.size();
                ++adIndex;
                SpUtil.put(MyApp.getAppContext(), "homebanner_ad_index", adIndex, "file_simple_data");
                try {
                    Map<String, String> stringStringMap = params_ad_homebanner.get(index);
                    String type = stringStringMap.get("type");
                    String _id = stringStringMap.get("adid");
                    // Types 4 and 6 start an ad when adid is present and clear initArticleBanner;
                    // type 2 and any other type load nothing. An exception, such as from a
                    // malformed entry, is swallowed and skips setting mLastLoadTime.
                    if (TextUtils.equals(type, "2")) {
                        // 类型2不加载广告
                    } else if (TextUtils.equals(type, "4")) {
                        if (!TextUtils.isEmpty(_id)) {
                            initToutiaoAdForBannerLoc(_id);
                            initArticleBanner = false;
                        }
                    } else if (TextUtils.equals(type, "6")) {
                        if (!TextUtils.isEmpty(_id)) {
                            initWanhuiAdForBannerLoc(_id);
                            initArticleBanner = false;
                        }
                    }
                    mLastLoadTime = System.currentTimeMillis();
                } catch (Exception e) {
                }
            }
        }
    }

    /** --------------------------------------- 各种弹窗 ---------------------------------------*/

    /**
     * 订阅VIP界面
     */
    private void showSubscriptionVipDialog() {
        // Built once and reused. Picking a plan stores it in VipHelper and opens the
        // payment-method dialog.
        if (mPurchaseVipFragmentDialog == null) {
            mPurchaseVipFragmentDialog = new PurchaseVipFragmentDialog();
            mPurchaseVipFragmentDialog.setOnItemClickListener(new OnItemClickListener<VipPlan>() {
                @Override
                public void onItemClick(VipPlan vipPlan, int pos) {
                    VipHelper.getInstance().vipPlan(vipPlan);
                    showPurchaseDiaog(vipPlan);
                }
            });
        }
        mPurchaseVipFragmentDialog.show(getFragmentManager(), "home2_vip_subscribe_dialog");
    }

    private void showWattingResultDialog() {
        // Two timed steps follow on mHandler: at 3 s a RefreshVipInfoEvent asks for fresh VIP
        // data, and at 4 s the non-cancelable dialog closes with a success toast unless the
        // activity is gone. Because both are on mHandler, a stopScroll or endRecord in between
        // drops them.
        final AlertDialog wattingDialog = DialogFactory.custom()
                .layout(R.layout.dialog_watting_for_pay_result)
                .width(ScreenUtil.dp2px(184))
                .roundedRadius(16)
                .cancelable(false)
                .show(getActivity());
        if (mHandler != null) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (Checker.assertActivityDestroyed(getActivity())) {
                        return;
                    }
                    DialogFactory.dismiss(wattingDialog);
                    ToastUtil.toastCS("支付成功", true);
                }
            }, 4000);

            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Logger.d("Home2Fragment send RefreshVipInfoEvent event");
                    EventBus.getDefault().post(new RefreshVipInfoEvent());
                }
            }, 3000);

        }
    }

    private void purchaseByAlipay(final VipPlan vipPlan) {

        final AlertDialog loading = DialogFactory.loading2()
                .message("支付中,请稍后...").show(getActivity());

        // chargeLocation(true) marks the charge as started from this screen. Success swaps the
        // loading dialog for the waiting dialog; failure only shows a toast.
        VipHelper.getInstance().chargeLocation(true);
        VipHelper.getInstance().alipay(vipPlan.id, vipPlan.discount_price, getActivity(),
                new OnRequestListener<Object>() {
                    @Override
                    public void onSuccess(Object entity) {

                        DialogFactory.dismiss(loading);

                        showWattingResultDialog();
                    }

                    @Override
                    public void onFailure(String error) {
                        ToastUtil.toastCS("支付失败", false);
                        DialogFactory.dismiss(loading);
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWxPaySuccess(WxPaySuccessEvent event) {
        // WeChat results arrive as this event rather than in purchaseByWechat's callback. The
        // waiting dialog shows only when VipHelper reports a VIP charge started from this screen.
        if (VipHelper.getInstance().chargeForVip()
                && VipHelper.getInstance().getChargeLocation()) {
            Logger.d("Home2Fragment onWxPaySuccess,chargeForVip = true");
            showWattingResultDialog();
        }

    }


    private void purchaseByWechat(final VipPlan vipPlan) {

        final AlertDialog loading = DialogFactory.loading2()
                .message("支付中,请稍后...").show(getActivity());

        VipHelper.getInstance().chargeLocation(true);

        // Success here only closes the loading dialog and sets mPendingShowToast; the confirmation
        // comes later through onWxPaySuccess.
        VipHelper.getInstance().wxPay(vipPlan.id, vipPlan.discount_price, new OnRequestListener<Object>() {
            @Override
            public void onSuccess(Object entity) {
                mPendingShowToast = true;
                DialogFactory.dismiss(loading);

            }

            @Override
            public void onFailure(String error) {
                mPendingShowToast = false;
                ToastUtil.toastCS("支付失败", false);
                DialogFactory.dismiss(loading);
            }
        });

    }

    private void purchaseByJindou(final VipPlan vipPlan) {
        final AlertDialog loading = DialogFactory.loading2()
                .message("支付中,请稍后...").show(getActivity());

        // Pays through payWithJindou. There is no waiting step: the result toast comes straight
        // from the callback.
        VipHelper.getInstance().payWithJindou(vipPlan.id, vipPlan.discount_price,
                new OnRequestListener<Object>() {
                    @Override
                    public void onSuccess(Object entity) {

                        ToastUtil.toastCS("支付成功", true);

                        DialogFactory.dismiss(loading);

                    }

                    @Override
                    public void onFailure(String error) {
                        ToastUtil.toastCS("支付失败:" + error, false);
                        DialogFactory.dismiss(loading);
                    }
                });
    }

    private void showPurchaseDiaog(final VipPlan vipPlan) {
        if (mPayFragmentDialog == null) {
            mPayFragmentDialog = new PayFragmentDialog();
            mPayFragmentDialog.setOnItemClickListener(new OnItemClickListener<Integer>() {
                @Override
                public void onItemClick(Integer item, int pos) {
                    // Dialog positions map to payment methods: 0 purchaseByAlipay, 1
                    // purchaseByWechat, 2 purchaseByJindou. Other positions do nothing.
                    switch (pos) {
                        case 0: {
                            purchaseByAlipay(vipPlan);
                            break;
                        }
                        case 1: {
                            purchaseByWechat(vipPlan);
                            break;
                        }
                        case 2: {
                            purchaseByJindou(vipPlan);
                            break;
                        }
                        default: {

                        }
                    }

                }
            });
        }

        mPayFragmentDialog.show(getFragmentManager(), "home2_vip_pay_dialog");

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserInfoChanged(UserInfoChangedEvent event) {
        initUserInfo();
    }

    private void onScrollStateChanged(boolean isScrolling) {
        // Ignores repeats of the current state, so a stream of ACTION_MOVE events starts only one
        // hide animation. initValues must fill the pixel bounds before either animator is built.
        if (mScrolling == isScrolling) {
            return;
        }
        initValues();
        mScrolling = isScrolling;
        if (isScrolling) {
            hideAd();
        } else {
            showAd();
        }
    }

    private void initValues() {

        // Converts the bounds once; 0 doubles as 'not yet set', so they are computed on first use.
        if (mHide == 0) {
            mHide = ScreenUtil.dp2px(-36);
        }

        if (mVisible == 0) {
            mVisible = ScreenUtil.dp2px(36);
        }

    }

    private void showAd() {

        // The first call builds an animator over the full range from mHide to mVisible. Later
        // calls restart from the icon's current margin, with a duration proportional to the
        // distance left.
        if (mHideAnimator != null) {
            mHideAnimator.cancel();
        }
        if (mShowAnimator == null) {
            mShowAnimator = ValueAnimator.ofFloat(mHide, mVisible);
            mShowAnimator.setDuration(mAnimDuration);
            mShowAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float value = (float) (animation.getAnimatedValue());
                    ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) mIv2Vip.getLayoutParams();
                    lp.rightMargin = (int) value;
                    mIv2Vip.setLayoutParams(lp);
                }
            });
            mShowAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    mIv2Vip.setAlpha(1f);
                }
            });
        } else {
            mShowAnimator.cancel();

            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) mIv2Vip.getLayoutParams();

            int rightMargin = lp.rightMargin;
            mShowAnimator.setFloatValues(rightMargin, mVisible);

            // Example: if dp2px(36) gives 108, the range is 216 px, and from a margin of 0 the
            // duration is 108 / 216 * 1000 = 500 ms. Math.abs keeps the result non-negative.
            long l = (long) ((mVisible - rightMargin) * 1.0f / (mVisible - mHide) * mAnimDuration);
            l = Math.abs(l);
            Logger.d("showAd:duration=" + l + ",from " + rightMargin + " to " + mVisible);
            mShowAnimator.setDuration(l);

        }

        mShowAnimator.start();

    }

    private void hideAd() {
        // Mirrors showAd, moving toward mHide. At the end the icon fades to 0.2 alpha, and showAd
        // restores full alpha when it starts.
        if (mShowAnimator != null) {
            mShowAnimator.cancel();
        }
        if (mHideAnimator == null) {
            mHideAnimator = ValueAnimator.ofFloat(mVisible, mHide);
            mHideAnimator.setDuration(mAnimDuration);
            mHideAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float value = (float) (animation.getAnimatedValue());
                    ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) mIv2Vip.getLayoutParams();
                    lp.rightMargin = (int) value;
                    mIv2Vip.setLayoutParams(lp);

                }
            });

            mHideAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    mIv2Vip.setAlpha(0.2f);

                }
            });


        } else {
            mHideAnimator.cancel();

            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) mIv2Vip.getLayoutParams();

            int rightMargin = lp.rightMargin;
            mHideAnimator.setFloatValues(rightMargin, mHide);

            long l = (long) ((mHide - rightMargin) * 1.0f / (mVisible - mHide) * mAnimDuration);
            l = Math.abs(l);
            mHideAnimator.setDuration(l);
            Logger.d("hideAd:duration=" + l + ",from " + rightMargin + " to " + mHide);
        }

        mHideAnimator.start();

    }

    private void showSubjectDialog() {
        // The dialog is built once; each showing preselects the current child's grade.
        if (mSettingGradeFragmentDialog == null) {
            mSettingGradeFragmentDialog = new SettingGradeFragmentDialog();
            mSettingGradeFragmentDialog.setOnItemClickListener(new OnItemClickListener<GradeEntity>() {
                @Override
                public void onItemClick(GradeEntity gradeEntity, int position) {
                    settingGrage(gradeEntity);
                }
            });
        }
        int mCurrentGrade = UserManager.getInstance().getChildGradeId();
        mSettingGradeFragmentDialog.setChoosedGrade(mCurrentGrade);
        mSettingGradeFragmentDialog.show(getFragmentManager(), "setting_grade_dialog");
    }

    private void settingGrage(final GradeEntity grade) {
        // On success it updates the cached grade in UserManager and posts UserInfoChangedEvent,
        // which makes onUserInfoChanged redraw the header. On failure it shows the error.
        UserInfoSetter.setGrade(grade.mGradeIndex, new com.fenledex.jj.interf.OnRequestListener<Object>() {
            @Override
            public void onSuccess(Object entity, boolean isCache) {
                ToastUtil.toast("设置年级成功!");
                //更新用户信息
                UserManager.getInstance().setChildGradeId(grade.mGradeIndex);

                EventBus.getDefault().post(new UserInfoChangedEvent());

            }

            @Override
            public void onFailure(String errMsg, boolean isCache) {
                ToastUtil.toast("设置年级失败:" + errMsg);
            }
        });
    }


    private void initVerticals() {

        // The close button removes only ticker message 8848, so the banner and other work on
        // mHandler keep running, and it shows the divider where the strip was.
        mIvVerticalDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //清除handler message
                mHandler.removeMessages(8848);
                mRlVerticalMsg.setVisibility(View.GONE);
                mDivider.setVisibility(View.VISIBLE);
            }
        });

    }

    private void initBtns() {
        mLlBookListMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (MyApp.hasLogin) {
                    Intent intent = new Intent(getActivity(),
                            Collection2Activity.class);
                    intent.putExtra("position ", 0);
                    startActivity(intent);
                } else {
                    ToastUtil.showToast(getActivity(), "请先登录");
                    Intent intent = new Intent(getActivity(), AccountLoginActivity.class);
                    startActivity(intent);
                }
            }

        });

        // 书籍二维码
        mIvBookListBarcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MyApp.hasLogin) {
                    Intent intent = new Intent(getActivity(),
                            ScannerToLoadActivity.class);
                    startActivity(intent);
                } else {
                    ToastUtil.showToast(getActivity(), "请先登录");
                    Intent intent = new Intent(getActivity(), AccountLoginActivity.class);
                    startActivity(intent);
                }
            }

        });

        mInterceptView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!NetUtil.isNetworkConnected()) {
                    ToastUtil.toast("暂无网络链接,请先检查网络!");
                    return;
                }

                //跳转点击
                if (mVerticalAdapter != null && mVerticalAdapter.getDatas() != null) {
                    int size = mVerticalAdapter.getDatas().size();
                    if (size <= 0) {
                        return;
                    }
                    // The ticker index grows without bound, so it is reduced modulo the notice
                    // count: current item 7 with 3 notices reads notice 1. Only the open_bookneed
                    // action does anything, and only inside HomeNewActivity.
                    int realPosition = mVerticalViewPager.getCurrentItem() % size;

                    String action = mVerticalAdapter.getDatas().get(realPosition).action;

                    if ("open_bookneed".equals(action)) {
                        FragmentActivity activity = getActivity();
                        if (activity instanceof HomeNewActivity) {
                            ((HomeNewActivity) activity).toUploadBookInfoFragemnt();
                        }
                    }

                }

            }
        });

        mIvContact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (FastClickCheckerProxy.check(v)) {
                    return;
                }

                contact("");
            }
        });

        //根据配置显示企业微信联系按钮
        initWeixinContact();

        // Logged-out users get the VIP icon. Logged-in users get it only once VipHelper reports no
        // VIP, and a failed lookup leaves the icon as it is.
        if (!MyApp.hasLogin) {
            initVipAd();
        } else {
            VipHelper.getInstance().fetchVipInfo2(new OnRequestListener<VipInfo>() {
                @Override
                public void onSuccess(VipInfo entity) {
                    if (entity.is_vip > 0) {
                        //会员移除广告位
                        removeVipAd();
                    } else {
                        //非会员显示会员广告位
                        initVipAd();
                    }
                }

                @Override
                public void onFailure(String error) {

                }
            }, false);
        }

        //拦截选择孩子遮罩层的点击
        mVChooseChildLayer.setOnClickListener(new DefaultClickListener());

        //班级
        mVClass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (FastClickCheckerProxy.check(view)) {
                    return;
                }

                if (!MyApp.hasLogin) {
                    ToastUtil.toastCS("请先登录", false);
                    Intent intent = new Intent(getActivity(), AccountLoginActivity.class);
                    startActivity(intent);
                    return;
                }

                // With class info set, this opens the class book store; otherwise it opens child
                // editing so the class can be filled in.
                if (UserManager.getInstance().hasClassInfo()) {
                    showClassBookStoreDialog();
                } else {
                    editChildInfo();
                }

            }
        });

        // 点击班级圈加号
        mVBanjiquanAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (FastClickCheckerProxy.check(view)) {
                    return;
                }
                if (!MyApp.hasLogin) {
                    ToastUtil.toastCS("请先登录", false);
                    Intent intent = new Intent(getActivity(), AccountLoginActivity.class);
                    startActivity(intent);
                    return;
                }
                editChildInfo();
            }
        });


    }


    private void initWeixinContact() {
        // The contact button follows config.show_qywx, and no config hides it. onConfigFetched
        // calls this again whenever a config arrives.
        Config config = ConfigProvider.getInstance().getConfigInternal();
        boolean show = false;
        if (config != null && config.show_qywx > 0) {
            show = true;
        }
        mIvContact.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    private void contact(String sceneId) {
        final AlertDialog mLoading = DialogFactory.loading2().message("请稍候").show(getActivity());
        // An empty scene id uses the default fetchQywx overload, any other value the
        // scene-specific one. In both cases the loading dialog closes on success, on a null result
        // and on failure.
        if (TextUtils.isEmpty(sceneId)) {
            VipHelper.getInstance().fetchQywx(new OnRequestListener<CoInfo>() {
                @Override
                public void onSuccess(CoInfo result) {
                    if (result != null) {
                        WeixinUtils.INSTANCE.contact(getActivity(), result.corpId, result.url);
                    } else {
                        ToastUtil.toast("获取客服信息失败");
                    }
                    DialogFactory.dismiss(mLoading);
                }

                @Override
                public void onFailure(String msg) {
                    ToastUtil.toast("获取客服信息失败");
                    DialogFactory.dismiss(mLoading);
                }
            });
        } else {
            VipHelper.getInstance().fetchQywx(sceneId, new OnRequestListener<CoInfo>() {
                @Override
                public void onSuccess(CoInfo result) {
                    if (result != null) {
                        WeixinUtils.INSTANCE.contact(getActivity(), result.corpId, result.url);
                    } else {
                        ToastUtil.toast("获取客服信息失败");
                    }
                    DialogFactory.dismiss(mLoading);
                }

                @Override
                public void onFailure(String msg) {
                    ToastUtil.toast("获取客服信息失败");
                    DialogFactory.dismiss(mLoading);
                }
            });
        }
    }

    private void initVipAd() {
        // Returns early when the icon is already visible, so the scroll listener and the GIF load
        // are set up once per showing; removeVipAd undoes both.
        if (mIv2Vip.getVisibility() == View.VISIBLE) {
            return;
        }
        mIv2Vip.setVisibility(View.VISIBLE);

        mNsv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false leaves the touch to the scroll view. Only the move and up
                // transitions are observed, to slide the icon out while scrolling and back in when
                // the finger lifts.
                int action = event.getAction();
                switch (action) {
                    case MotionEvent.ACTION_MOVE:
                        onScrollStateChanged(true);
                        break;
                    case MotionEvent.ACTION_UP:
                        onScrollStateChanged(false);
                        break;
                }
                return false;
            }
        });
        FragmentActivity activity = getActivity();
        if (Checker.assertActivityDestroyed(activity)) {
            return;
        }
        Glide.with(activity)
                .asGif()
                .load(R.drawable.icon_vip)
                .into(mIv2Vip);

        // Brings the icon in at once. This works on the first call because mScrolling starts as
        // true.
        onScrollStateChanged(false);
        mIv2Vip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickCheckerProxy.check(v)) {
                    return;
                }
                toVipCenterPage();
            }
        });
    }

    private void toVipCenterPage() {
        if (!MyApp.hasLogin) {
            ToastUtil.toast("请先登录");
            startActivity(new Intent(getActivity(), AccountLoginActivity.class));
            return;
        }
        startActivity(new Intent(getActivity(), VipCenterActivity.class));
    }

    private void removeVipAd() {
        mNsv.setOnTouchListener(null);
        mIv2Vip.setVisibility(View.GONE);
        if (mHideAnimator != null) {
            mHideAnimator.cancel();
        }
        if (mShowAnimator != null) {
            mShowAnimator.cancel();
        }
    }

    private void initCollectioonBooks2(List<OnlyBook> books) {
        // A null list becomes an empty one, which still yields placeholders for subjects 1, 2 and
        // 3. The first call creates the adapter and the grid; later calls update the span count
        // and the data.
        if (books == null) {
            books = new ArrayList<>();
        }
        int screenWidth = ScreenUtilsKt.screenWidth(this);
        Logger.d("screenWidth=" + screenWidth);
        int spanCount = spanCount(screenWidth);
        List<ExerciseBookCount> exerciseBookCounts = collectSubjectInfoFromOnlyBooks(books);

        for (ExerciseBookCount exerciseBookCount : exerciseBookCounts) {
            Logger.d("ExerciseBookCount subject_id=" + exerciseBookCount.index + ",count=" + exerciseBookCount.count);
        }
        if (mHomeExerciseBookPlaceHolderAdapter == null) {
            mHomeExerciseBookPlaceHolderAdapter = new HomeExerciseBookPlaceHolderAdapter();
            mHomeExerciseBookPlaceHolderAdapter.setDatas(exerciseBookCounts);
            mHomeExerciseBookPlaceHolderAdapter.setOnItemClickListener(new OnItemClickListener<ExerciseBookCount>() {
                @Override
                public void onItemClick(ExerciseBookCount exerciseBookCount, int pos) {
                    // Offsetting the position by 12000 keys these clicks apart in
                    // FastClickCheckerProxy from the 1000 and 2000 offsets of the class book
                    // dialog; the class book grid uses the same 12000 offset.
                    if (FastClickCheckerProxy.check(pos + 12000)) {
                        return;
                    }
                    toExerciseBookHomePage(exerciseBookCount);
                }
            });
            mRvBookList.setLayoutManager(new GridLayoutManager(getActivity(), spanCount));
            mRvBookList.setAdapter(mHomeExerciseBookPlaceHolderAdapter);
        } else {
            RecyclerView.LayoutManager layoutManager = mRvBookList.getLayoutManager();
            if (layoutManager instanceof GridLayoutManager) {
                ((GridLayoutManager) layoutManager).setSpanCount(spanCount);
            }
            mHomeExerciseBookPlaceHolderAdapter.setDatas(exerciseBookCounts);
            mHomeExerciseBookPlaceHolderAdapter.notifyDataSetChanged();
        }
    }

    private void toExerciseBookHomePage(ExerciseBookCount exerciseBookCount) {
        // Logged-out users go to login. An empty subject opens search, and a non-empty one opens
        // the collection page filtered by that subject_id.
        if (!MyApp.hasLogin) {
            // 未登录,需要跳转到登录页面
            startActivity(new Intent(getActivity(), AccountLoginActivity.class));
            return;
        }
        if (exerciseBookCount.count <= 0) {
            // 跳转到搜索页面
            Intent intent = new Intent(getActivity(), Search2Activity.class);
            intent.putExtra("PAGE_FROM", 10087);
            startActivity(intent);
        } else {
            // 跳转到我的作业本展示页面
            Intent intent = new Intent(getActivity(), Collection2Activity.class);
            intent.putExtra("subject_id", exerciseBookCount.index);
            startActivity(intent);
        }
    }

    private void toChoosingDisplaySubjectPage() {
        startActivity(new Intent(getActivity(), ChoosingDisplaySubjectActivity.class));
    }

    private List<ExerciseBookCount> collectSubjectInfoFromOnlyBooks(List<OnlyBook> books) {
        // Counts books per subject, folding ids outside 0..10 into 0, and adds subjects 1, 2 and 3
        // with count 0 when they are missing. The result is sorted ascending with 0 last. Example:
        // subjects 2, 2, 5 and -1 give 1:0, 2:2, 3:0, 5:1, 0:1.
        Map<Integer, ExerciseBookCount> eBookMapper = new HashMap<>(); // collect subject count
        for (OnlyBook book : books) {
            int subject_id = book.subject_id;
            if (book.subject_id < 0 || book.subject_id > 10) {
                subject_id = 0; // 错误 remapper 成 0
            }
            ExerciseBookCount exerciseBookCount = eBookMapper.get(subject_id);
            if (exerciseBookCount == null) {
                // 不存在则新建一个
                exerciseBookCount = new ExerciseBookCount();
                exerciseBookCount.index = subject_id;
                eBookMapper.put(subject_id, exerciseBookCount);
            }
            exerciseBookCount.count++;
        }
        if (!eBookMapper.containsKey(1)) {
            ExerciseBookCount exerciseBookCount = new ExerciseBookCount();
            exerciseBookCount.index = 1;
            exerciseBookCount.count = 0;
            eBookMapper.put(1, exerciseBookCount);
        }
        if (!eBookMapper.containsKey(2)) {
            ExerciseBookCount exerciseBookCount = new ExerciseBookCount();
            exerciseBookCount.index = 2;
            exerciseBookCount.count = 0;
            eBookMapper.put(2, exerciseBookCount);
        }
        if (!eBookMapper.containsKey(3)) {
            ExerciseBookCount exerciseBookCount = new ExerciseBookCount();
            exerciseBookCount.index = 3;
            exerciseBookCount.count = 0;
            eBookMapper.put(3, exerciseBookCount);
        }
        Collection<ExerciseBookCount> exerciseBookCounts = eBookMapper.values();
        List<ExerciseBookCount> ebs = new ArrayList<>(exerciseBookCounts);
        Collections.sort(ebs, new Comparator<ExerciseBookCount>() {
            @Override
            public int compare(ExerciseBookCount o1, ExerciseBookCount o2) {
                // The map keys are unique, so at most one entry has index 0 and the comparator
                // never compares 0 with 0.
                if (o1.index == 0) {
                    return 1;
                }
                if (o2.index == 0) {
                    return -1;
                }
                return (o1.index - o2.index);
            }
        });
        return ebs;
    }


    private void initCollectionBooks(List<OnlyBook> books) {
        initCollectioonBooks2(books);
    }

    private void scan() {
        // Login is required only when a config exists with need_login above 0. mPageFlag 1 and
        // request code 1 pair with onActivityResult and tendToSearchActivity.
        Config config = ConfigProvider.getInstance().getConfigInternal();
        if (!(config == null || config.need_login <= 0)) {
            // 需要考虑到登陆的情况
            if (!MyApp.hasLogin) {
                ToastUtil.toastCS("请先登陆", false);
                ActivityUtils.open(getActivity(), AccountLoginActivity.class);
                return;
            }
        }
        FragmentActivity activity = getActivity();
        if (Checker.assertActivityDestroyed(activity)) {
            return;
        }
        Intent intent = new Intent(activity, ScanningQrActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        mPageFlag = 1;
        intent.putExtra("page_from", mPageFlag);
        startActivityForResult(intent, 1);
    }

    private void initFloatingBtn() {
        mBtnAdd.hide();
    }

    private void initFuncArea(List<String> menus) {
        // A five-column grid inside the scroll view, so its own nested scrolling is turned off.
        // After a failed menu request the null list is passed to the adapter as it is.
        if (mFuncAdapter == null) {
            mFuncAdapter = new Home2FuncAdapter(menus);
            mFuncAdapter.setOnItemClickListener(new Home2FuncAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(String name) {
                    handleFuncClick(name);
                }
            });
            mFuncRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 5));
            mFuncRecyclerView.setNestedScrollingEnabled(false);
            mFuncRecyclerView.setHasFixedSize(true);
            mFuncRecyclerView.setAdapter(mFuncAdapter);
        } else {
            mFuncAdapter.setMenus(menus);
            mFuncAdapter.notifyDataSetChanged();
        }
    }

    private void handleFuncClick(String menu) {
        Intent intent = null;
        // Maps the adapter's menu label to a screen, and labels not listed do nothing. For 作业本 and
        // 错题本 a logged-out user is sent to login and a logged-in user gets no screen here. 作业检查
        // goes through the camera permission flow instead of an intent.
        switch (menu) {
            case "口算批改":
                // 口算批改
                intent = new Intent(getActivity(), KousuanActivity.class);
                break;
            case "听写":
                // 听写
                String tingxie_url = SpUtil.get(MyApp.getAppContext(), "home_tingxie_url", "", "file_simple_data");
                String tingxie_book_id = SpUtil.get(MyApp.getAppContext(), "home_tingxie_bookid", "", "file_simple_data");
                String tingxie_book_name = SpUtil.get(MyApp.getAppContext(), "home_tingxie_bookname", "", "file_simple_data");
                intent = new Intent(getActivity(), ListeningMainActivity.class);
                break;
            case "跟读":
                // 跟读
                int dg_id = SpUtil.get(MyApp.getAppContext(), "home_gendu_bookid", 0, "file_simple_data");
                String dg_name = SpUtil.get(MyApp.getAppContext(), "home_gendu_bookname", "", "file_simple_data");
                intent = new Intent(getActivity(), ChooseBookActivity.class);
                intent.putExtra("type", 1);
                break;
            case "作业本":
                // 作业本
                if (!MyApp.hasLogin) {
                    intent = new Intent(getActivity(), AccountLoginActivity.class);
                }
                break;
            case "汉语字典":
                // 汉语字典
                intent = new Intent(getActivity(), DBSearchActivity.class);
                break;
            case "英语字典":
                // 英语字典
                intent = new Intent(getActivity(), SJSearchActivity.class);
                break;
            case "作业助手":
                intent = new Intent(getActivity(), HomeworkActivity.class);
                // 作业助手
                break;
            case "作业检查":
                // 作业检查
                if (!MyApp.hasLogin) {
                    ToastUtil.toastCS("请先登陆", false);
                    intent = new Intent(getActivity(), AccountLoginActivity.class);
                } else {
                    toZyjlHomeworkCameraPage();
                }
                break;
            case "错题本":
                // 错题本
                if (!MyApp.hasLogin) {
                    intent = new Intent(getActivity(), AccountLoginActivity.class);
                }
                break;
            case "汉语字典2":
                intent = new Intent(getActivity(), VoiceAnswerActivity.class);
                break;
            case "知识森林":
                intent = new Intent(getActivity(), LearningForestWebActivity.class);
                intent.putExtra("url", "https://handler.learning.example/html/forest/");
                break;
            case "电子课本":
                int book_id2 = SpUtil.get(MyApp.getAppContext(), "home_diandu_bookid", 0, "file_simple_data");
                String book_name2 = SpUtil.get(MyApp.getAppContext(), "home_diandu_bookname", "", "file_simple_data");
                String book_cover2 = SpUtil.get(MyApp.getAppContext(), "home_diandu_bookcover", "", "file_simple_data");
                int book_index2 = SpUtil.get(MyApp.getAppContext(), "home_diandu_bookindex", 0, "file_simple_data");
                intent = new Intent(getActivity(), ChooseBookActivity.class);
                intent.putExtra("type", 2);
                break;
            case "单词卡片":
                intent = new Intent(getActivity(), WordCardListActivity.class);
                break;
            default:
                break;
        }
        if (intent != null) {
            startActivity(intent);
        }
    }

    private void toZyjlHomeworkCameraPage() {
        // Same two-step camera permission flow as the toolbar scan button, ending in
        // ZyjlHomeworkCameraActivity.
        PermissionUtils.showPermissionNotice("拍摄您的作业，需要开启<font color = '#FF0000'>相机权限</font>。", getActivity(), new Runnable() {
            @Override
            public void run() {
                PermissionManager.requestPermission(Home2Fragment.this, new PermissionManager.PermissionListener() {
                    @Override
                    public void onGranted() {
                        realToZyjlHomeworkCameraPage();
                    }

                    @Override
                    public void onDenied(boolean denyForever) {
                        if (denyForever) {
                            PermissionUtils.showPermissionDisableDialog("打开相机失败!\n请检查是否已授与相机权限!", getActivity());
                        }
                    }
                }, "android.permission.CAMERA");
            }
        }, "android.permission.CAMERA");
    }

    private void realToZyjlHomeworkCameraPage() {
        startActivity(new Intent(getActivity(), ZyjlHomeworkCameraActivity.class));
    }

    private ProgressDialog showProgressDialog(String desc) {
        // One ProgressDialog is reused. A dialog that is already showing is dismissed before show,
        // so the new message starts on a fresh showing.
        if (postProgressDialog == null) {
            postProgressDialog = new ProgressDialog(getActivity());
        }
        postProgressDialog.setMessage(desc);
        if (postProgressDialog.isShowing()) {
            postProgressDialog.dismiss();
        }
        postProgressDialog.show();
        return postProgressDialog;
    }

    private void dismissProgressDialog(int millis) {
        // Dismissal is delayed on mHandler, by 400 ms by default, and is skipped if the dialog has
        // already closed.
        if (mHandler != null) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (postProgressDialog != null && postProgressDialog.isShowing()) {
                        postProgressDialog.dismiss();
                    }
                }
            }, millis);
        }
    }

    private void dismissProgressDialog() {
        dismissProgressDialog(400);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts the banner and counts a showing when the host's bottom bar is on tab 0; a host
        // that is not HomeNewActivity throws, and that is ignored. The collection is refetched
        // while the pending flag is set.
        resume++;

        currentShowing(true);
        try {
            HomeNewActivity activity = (HomeNewActivity) getActivity();
            BottomNavigationBar bottomBar = activity.getNavigationBar();
            int index = bottomBar.getCurrentSelectedPosition();
            if (index == 0) currentShowing2(true);
        } catch (Exception e) {
        }
        if (mCollectionBookListPeddingUpdate) {
            if (mPresenter != null) mPresenter.fetchCollectionInfos();
        }
    }

    private void showNoticeForBetaVer() {
        DialogFactory.message()
                .button("我知道了", null)
                .message("此版本为测试版本,可能存在不稳定的情况.如若在使用过程中出现问题可联系客服或使用正式版")
                .buttonColor(Color.parseColor("#FF6666"))
                .show(getActivity());
    }

    @Override
    public void onDestroy() {
        // Cleanup: drops the sync posts, detaches the presenter, unregisters from EventBus,
        // destroys the ad, empties the shared log and clears every task on mHandler.
        super.onDestroy();
        if (mSyncHandler != null) {
            mSyncHandler.removeCallbacksAndMessages(null);
            mSyncHandler = null;
        }
        if (mPresenter != null) mPresenter.detachView();
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);

        if (mHomeBannerAd != null) {
            mHomeBannerAd.destroy();
            mHomeBannerAd = null;
        }
        try {
            if (mSbLog != null) {
                mSbLog.delete(0, mSbLog.length());
            }
        } catch (Throwable throwable) {
        }
        StatService.onPageEnd(MyApp.getAppContext(), "Home2Fragment-新主页");
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        currentShowing(false);
    }

    /*****************  Getting =  Messages  *************************************/

    @Override
    public void fetchUserInfosResult(boolean success, UserProfileBean userInfos, String errMsg) {
        if (!success) {
            ToastUtil.toast(errMsg);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageRead(ReadMessageEvent ev) {
        initMsg();
    }

    private void initMessage2() {
        initMsg();
    }

    /********************* Server => Message2 **************************************/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConfigFetched(OnConfigFetchedEvent ev) {
        // Also called from initDatas with null. With a config present, it passes home_memu to
        // fetchMenuInfosResult as a success; the contact button is refreshed either way.
        if (ConfigProvider.getInstance().getConfigInternal() != null) {
            initMessage2();
            fetchMenuInfosResult(true, ConfigProvider.getInstance().getConfigInternal().home_memu, null);
        }
        initWeixinContact();
    }

    /**
     * Requests messages page 1 with size 1000 on the IO scheduler and handles them on the main
     * thread, where code 0 means success. Errors are dropped, and CommonResponseHandler sees every
     * response.
     */
    private void initUserMessages2() {
        HttpManagerNew.getInstance().getHttpService().getMessages(1, 1000)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<NewApiBaseEntity<Message2Bean>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(NewApiBaseEntity<Message2Bean> entity) {
                        if (entity.code == 0) {
                            Message2Bean result = entity.getResult();
                            if (result != null) {
                                mMessageCount = Integer.valueOf(result.count);
                                initMsg();
                                if (result.message != null && result.message.size() > 0)
                                    handleNewMessage(result.message);
                            }
                        }
                        CommonResponseHandler.getInstance().handleTask(entity);
                    }
                });
    }

    /**
     * Recounts from scratch: each message with has_read 0 adds one.
     */
    @Deprecated
    private void handleNewMessage(List<NotificationSubject> message) {
        mUnReadMsgCount = 0;
        for (NotificationSubject subject : message) {
            if (subject.has_read == 0) {
                mUnReadMsgCount++;
            }
        }
        initMsg();
    }

    /************************ 收藏 Collect ******************************************/
    @Override
    public void fetchCollectionInfosResult2(boolean success, List<OnlyBook> collects, String errMsg) {

        // The success flag is not checked, so a null list after a failure shows the empty subject
        // placeholders. collectionClickable is switched back on.
        Logger.d("fetchCollectionInfosResult2 collects.size=" + (collects != null ? collects.size() : 0));
        initCollectionBooks(collects);
        collectionClickable = true;
    }

    /***************************** 公告 ********************************************/

    @Override
    public void fetchAnnouncementsResult2(boolean success, List<HomePageNotice> infos, String errMsg) {
        // On failure it only shows the error, and the ticker keeps its previous notices.
        if (!success) {
            ToastUtil.toast(errMsg);
            return;
        }
        /**
         * 初始化消息列表*/
        initVerticalViewPager(infos);
    }

    /***************************** 菜单 Menu *******************************************/

    /**
     * 监听 "加载菜单" 事件
     */
    @Override
    public void fetchMenuInfosResult(boolean success, final List<String> menus, String errMsg) {
        // A success publishes the menu to MyApp.sMenu and posts MenuDataFetchedEvent before
        // filling the grid; the add-book popup reads MyApp.sMenu later.
        if (success) {
            MyApp.sMenu = menus;
            EventBus.getDefault().post(new MenuDataFetchedEvent());
            initFuncArea(menus);
        } else {
            /**
             * 获取失败时按无菜单初始化
             */
            initFuncArea(null);
        }
    }

    /******************************* 长条 Banner ****************************************/
    @Override
    public void fetchArticleBannerInfosResult(boolean success, final List<ArticleBannerInfo> infos, String errMsg) {
        // Returns when the views do not exist yet. The height follows the first image's aspect
        // ratio applied to the screen width minus 32 dp. Example: a width of 984 px and a 750x300
        // image give 984 * 0.4 = 393 px; without a usable size it is 984 / 3 = 328 px.
        if (mRlBannerRoot == null) return;
        if (success) {
            /*固定宽度 动态加载高度*/
            int banner_height = ScreenUtil.getScreenWidth(MyApp.getAppContext()) - ScreenUtil.dp2px(32);
            ArticleBannerInfo.ImageSize img_size = ListUtils.isNotEmpty(infos) ? infos.get(0).img_size : null;
            ViewGroup.LayoutParams layoutParams = mRlBannerRoot.getLayoutParams();
            if (layoutParams != null) {
                if (img_size != null && img_size.width > 0 && img_size.height > 0) {
                    layoutParams.height = (int) (banner_height * (img_size.height * 1.0F / img_size.width));
                } else {
                    layoutParams.height = banner_height / 3; /*默认 1/3*/
                }
                mRlBannerRoot.setLayoutParams(layoutParams);
            }
        } else {
            mRlBannerRoot.setVisibility(View.GONE);
            return;
        }
        initBanner(infos);
    }

    /************************ PopupWindow  ******************************************/
    private void showGrayLayer() {
        // Dims the root and the host's bottom bar to 0.05 alpha and hides the host's divider; the
        // host must be HomeNewActivity. hideGrayLayer reverses this when the popup closes and
        // rotates the add button back.
        mLlRoot.setAlpha(0.05f);
        mLlRoot.setBackgroundColor(Color.parseColor("#EEF3FA"));
        HomeNewActivity activity = (HomeNewActivity) getActivity();
        BottomNavigationBar bottomBar = activity.getNavigationBar();
        if (bottomBar != null) {
            bottomBar.setAlpha(0.05f);
        }
        View divider = activity.getDivider();
        if (divider != null) {
            divider.setVisibility(View.INVISIBLE);
        }
    }

    private void hideGrayLayer() {
        ObjectAnimator rotationAnims = ObjectAnimator.ofFloat(mBtnAdd, "rotation", 45.0F, 0.0F);
        rotationAnims.setDuration(500L).start();
        mLlRoot.setAlpha(1f);
        mLlRoot.setBackgroundColor(Color.WHITE);
        HomeNewActivity activity = (HomeNewActivity) getActivity();
        BottomNavigationBar bottomBar = activity.getNavigationBar();
        if (bottomBar != null) {
            bottomBar.setAlpha(1f);
        }
        View divider = activity.getDivider();
        if (divider != null) {
            divider.setVisibility(View.VISIBLE);
        }
    }

    private boolean checkUserLogin() {
        return MyApp.hasLogin;
    }

    private void showAddBookPopupWindow(Config result) {
        // The popup and its listeners are built once. On each showing the config's show_pigai is
        // applied last and decides the homework-posting row whatever MyApp.sMenu said, and
        // show_question decides the quiz row.
        int[] locationOnScreen = {0, 0};
        int[] locationInWindow = {0, 0};
        mBtnAdd.getLocationOnScreen(locationOnScreen);
        mBtnAdd.getLocationInWindow(locationInWindow);
        Logger.d("HomeFragment2", "onScreen=left=" + locationOnScreen[0] + " top=" + locationOnScreen[1]);
        Logger.d("HomeFragment2", "inWindow=left=" + locationInWindow[0] + " top=" + locationInWindow[1]);
        if (mAddBookPopupWindow == null) {
            View view = getActivity().getLayoutInflater().inflate(R.layout.popupwindow_home2_addbook, null);
            mSearchBookView = (LinearLayout) view.findViewById(R.id.popup_searchBook);
            mPostHomework = (LinearLayout) view.findViewById(R.id.popup_quiz);
            mWrongQuestion = (LinearLayout) view.findViewById(R.id.popup_markWrongQuestion);
            mQuzi = (LinearLayout) view.findViewById(R.id.popup_showWork);
            mSearchBookView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (FastClickCheckerProxy.check(v))
                        return;
                    if (!MyApp.hasLogin) {
                        ToastUtil.toast("请先登录");
                        Intent intent1 = new Intent(getActivity(), AccountLoginActivity.class);
                        startActivity(intent1);
                    }
                    if (mAddBookPopupWindow != null && mAddBookPopupWindow.isShowing()) {
                        mAddBookPopupWindow.dismiss();
                    }
                }
            });
            mPostHomework.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (FastClickCheckerProxy.check(v))
                        return;
                    if (!MyApp.hasLogin) {
                        ToastUtil.toast("请先登录");
                        Intent intent1 = new Intent(getActivity(), AccountLoginActivity.class);
                        startActivity(intent1);
                    }
                    if (mAddBookPopupWindow != null && mAddBookPopupWindow.isShowing()) {
                        mAddBookPopupWindow.dismiss();
                    }
                }
            });
            mWrongQuestion.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (FastClickCheckerProxy.check(v))
                        return;
                    if (!MyApp.hasLogin) {
                        ToastUtil.toast("请先登录");
                        Intent intent1 = new Intent(getActivity(), AccountLoginActivity.class);
                        startActivity(intent1);
                    }
                    if (mAddBookPopupWindow != null && mAddBookPopupWindow.isShowing()) {
                        mAddBookPopupWindow.dismiss();
                    }
                }
            });
            mQuzi.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (FastClickCheckerProxy.check(v))
                        return;
                    // checkUserHasBoundMobile returns false, so a logged-in user gets the
                    // bind-phone dialog here, and both of its buttons only close it.
                    if (checkUserLogin()) {
                        if (!checkUserHasBoundMobile()) {
                            new AlertDialog.Builder(getActivity()).setMessage("根据国家有关法律法规要求,发布信息必须绑定手机号")
                                    .setPositiveButton("去绑定", new DialogInterface.OnClickListener() {

                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).show();
                        }
                    } else {
                        ToastUtil.toast("请先登录");
                        Intent intent = new Intent(getActivity(), AccountLoginActivity.class);
                        startActivity(intent);
                    }
                    if (mAddBookPopupWindow != null && mAddBookPopupWindow.isShowing()) {
                        mAddBookPopupWindow.dismiss();
                    }
                }
            });
            mAddBookPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            mAddBookPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
            mAddBookPopupWindow.setOutsideTouchable(true);

            contentView = mAddBookPopupWindow.getContentView();
            // Measuring with UNSPECIFIED gives the content's natural height before the popup is
            // shown, which is needed to place it above the add button.
            contentView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec
                    .makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            mMeasuredContentHeight = contentView.getMeasuredHeight();
            Logger.d("HomeFragment2", "mMeasuredContentHeight=" + mMeasuredContentHeight);
            scaleAnims = ValueAnimator.ofFloat(0.0F, 1.0F).setDuration(500L);
            // 手动缩放动画
            scaleAnims.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    // 当前缩放比例, 0-1 之间
                    float scale = (float) animation.getAnimatedValue();
                    contentView.setScaleX(scale);
                    contentView.setScaleY(scale);
                }
            });

            mAddBookPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

                @Override
                public void onDismiss() {
                    hideGrayLayer();
                }
            });
        }
        if (MyApp.sMenu != null) {
            MyApp.sMenu.contains("cuotiben");
            boolean isPigaiExist = MyApp.sMenu.contains("zuoyejiancha");
            if (isPigaiExist) {
                mPostHomework.setVisibility(View.VISIBLE);
            } else {
                mPostHomework.setVisibility(View.GONE);
            }
        } else {
            mWrongQuestion.setVisibility(View.GONE);
            mPostHomework.setVisibility(View.GONE);
        }
        if (result != null && result.show_pigai > 0) {
            mPostHomework.setVisibility(View.VISIBLE);
        } else {
            mPostHomework.setVisibility(View.GONE);
        }
        if (result != null && result.show_question > 0) {
            mQuzi.setVisibility(View.VISIBLE);
        } else {
            mQuzi.setVisibility(View.GONE);
        }
        showGrayLayer();
        ObjectAnimator rotationAnims = ObjectAnimator.ofFloat(mBtnAdd, "rotation", 0.0F, 45.0F);
        rotationAnims.setDuration(500L).start();
        // 内容背景动画
        Logger.d("HomeFragment2", "pivotX=" + contentView.getPivotX() + " pivotY=" + contentView.getPivotY());
        // The pivot at the right edge and the bottom makes the scale-in grow from the lower right
        // corner.
        contentView.setPivotX(ScreenUtil.getScreenWidth(getActivity()));
        contentView.setPivotY(mMeasuredContentHeight);
        scaleAnims.start();
        // The popup's top is the button's top minus the content height: a button at y 1800 with
        // 600 px of content gives y 1200. While mBtnAddHeight is 0, the button position is read
        // again after the next layout pass.
        if (mBtnAddHeight > 0)
            mAddBookPopupWindow.showAtLocation(mBtnAdd, Gravity.NO_GRAVITY, 0, locationOnScreen[1] - mMeasuredContentHeight);
        else {
            mBtnAdd.post(new Runnable() {
                @Override
                public void run() {
                    int[] locationOnScreen = {0, 0};
                    mBtnAdd.getLocationOnScreen(locationOnScreen);
                    mAddBookPopupWindow.showAtLocation(mBtnAdd, Gravity.NO_GRAVITY, 0, locationOnScreen[1] - mMeasuredContentHeight);
                }
            });
        }

    }

    private void showHaopingDialog(boolean show) {
        // Does nothing when show is false; the third button has an empty handler.
        if (!show) return;
        DialogFactory.custom().layout(R.layout.dialog_home2_showhaoping)
                .roundedRadius(12)
                .addListener(R.id.dialog_home2_showhaoping_tv_haoping, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        toAppStore();
                    }
                })
                .addListener(R.id.dialog_home2_showhaoping_tv_feedback, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        toFeedback();
                    }
                })
                .cancelable(false)
                .addListener(R.id.dialog_home2_showhaoping_tv_noneofmybusiness, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                }).show(getActivity());
    }

    private void toFeedback() {
        Intent intent = new Intent(getActivity(), FeedbackActivity.class);
        startActivity(intent);
    }

    private void toAppStore() {
        try {
            String goodContrast = "com.fenledex.jj";
            String pkgName = goodContrast;
            if (TextUtils.isEmpty(pkgName))
                return;
            Uri uri = Uri.parse("market://details?id=" + pkgName);
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            if (!TextUtils.isEmpty("")) {
                goToMarket.setPackage("");
            }
            goToMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(goToMarket);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 作用：初始化veticalViewPager的数据
     * 名称：initVerticalViewPager
     * 参数：1->list 公告列表
     **/
    private void initVerticalViewPager(List<HomePageNotice> list) {
        // The first list creates the adapter and swaps in a slower scroller; later lists reuse
        // both.
        if (mVerticalAdapter == null) {
            mVerticalAdapter = new MessageVeticalViewPagerAdapter(list);
            mVerticalViewPager.setAdapter(mVerticalAdapter);
            try {
                // 通过反射替换滚动器以放慢翻页速度
                Field mScroller = VerticalViewPager.class.getDeclaredField("mScroller");
                mScroller.setAccessible(true);
                FixSpeedScroller scroller = new FixSpeedScroller(mVerticalViewPager.getContext());
                scroller.setmDuration(2000);
                // If the private field is missing or inaccessible, the Throwable is swallowed and
                // the pager keeps its default scroll speed.
                mScroller.set(mVerticalViewPager, scroller);
            } catch (Throwable e) {

            }
        } else {
            mVerticalAdapter.setDatas(list);
            mVerticalAdapter.notifyDataSetChanged();
        }
    }


    /**
     * 作用：结束Marquee(走马灯)
     * 名称：marqueeEnd
     **/
    private void marqueeEnd() {
        stopScroll();
    }

    //主动停止消息轮播
    public void stopScroll() {
        // Clears everything on mHandler, including the banner auto-scroll and any pending dialog
        // steps, not only the ticker message.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    public void startScroll() {
        // Does nothing once the ticker strip has been closed. Otherwise it clears the handler and
        // restarts the 2-second cycle from scratch.
        if (mHandler != null && mRlVerticalMsg.getVisibility() != View.GONE) {
            stopScroll();
            mHandler.sendEmptyMessageDelayed(8848, 2000);
        }

    }
    /**
     * 作用：用于适配多窗口样式
     * 名称：onMultiWindowModeChanged
     * 参数： 1->isInMultiWindowMode 返回当前是否为多窗口样式
     **/
    @Override
    public void onMultiWindowModeChanged(boolean isInMultiWindowMode) {
        super.onMultiWindowModeChanged(isInMultiWindowMode);
        Logger.d("onConfigurationChanged onMultiWindowModeChanged");
    }

    /**
     * 作用：屏幕配置变化时回调
     * 名称：onConfigurationChanged
     * 参数：
     * 1->newConfig 新的配置属性信息
     **/
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // A rotation or split-screen change alters the width, so the book grid's span count is
        // recomputed from whichever adapter exists. The metric logs are diagnostics only.
        super.onConfigurationChanged(newConfig);
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        int widthPixels = dm.widthPixels;
        int heightPixels = dm.heightPixels;
        Logger.d("onConfigurationChanged Width in pixels: " + widthPixels);
        Logger.d("onConfigurationChanged Height in pixels: " + heightPixels);
        Logger.d("onConfigurationChanged screenWidth=" + ScreenUtil.getScreenWidth() + ",screenWidth2=" +
                ScreenUtil.getScreenWidth(getContext()) + ",screenWidth3=" + ScreenUtilsKt.screenWidth(this));

        Logger.d("mFuncAdapter==null?" + (mFuncAdapter == null) + " mCollecBookAdapter==null?" + (mCollecBookAdapter == null));

        if (mCollecBookAdapter != null) {
            int spanCount = mCollecBookAdapter.initSpanWidth(getActivity());
            RecyclerView.LayoutManager layoutManager = mRvBookList.getLayoutManager();
            if (layoutManager instanceof GridLayoutManager) {
                GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
                gridLayoutManager.setSpanCount(spanCount);
            }
            mCollecBookAdapter.onConfigurationChanged();
        }
        if (mHomeExerciseBookPlaceHolderAdapter != null) {
            int spanCount = mHomeExerciseBookPlaceHolderAdapter.initSpanWidth(getActivity());
            RecyclerView.LayoutManager layoutManager = mRvBookList.getLayoutManager();
            if (layoutManager instanceof GridLayoutManager) {
                GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
                gridLayoutManager.setSpanCount(spanCount);
            }
            mHomeExerciseBookPlaceHolderAdapter.onConfigurationChanged();
        }

    }

    public void onBackPress() {
        // Two presses within one second exit: the first shows a hint and records the time, and the
        // second logs VipHelper out and finishes the activity. When the guide overlay disables
        // back, both steps are skipped.
        FragmentActivity activity = getActivity();
        if (Checker.assertActivityDestroyed(activity)) {
            return;
        }

        if (GuideLayoutHelper.isBackPressDisabled(activity)) {
            return;
        }
        if (System.currentTimeMillis() - mExitTime > 1000) {
            ToastUtil.showToast(getActivity(), "再按一次退出程序");
            mExitTime = System.currentTimeMillis();
        } else {
            VipHelper.getInstance().logout();
            mExitTime = 0;
            activity.finish();
        }
    }

    /**
     * 作用：界面不可见时回调，关闭添加书籍弹窗
     * 名称：onStop
     **/
    @Override
    public void onStop() {
        super.onStop();
        if (mAddBookPopupWindow != null && mAddBookPopupWindow.isShowing()) {
            mAddBookPopupWindow.dismiss();
        }
    }

    /**
     * 作用：通过startActivityForResult方法执行完后回调
     * 名称：onActivityResult
     * 参数：
     * 1->requestCode intent请求码
     * 2->resultCode intent返回码
     * 3->data intent接收数据
     **/
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 1 is the scanner started by scan(). A non-zero uid ends handling, the ISBN flag
        // opens manual entry with the scanned text, a friend code adds that friend, and any other
        // non-empty text goes to search. Request 123 opens cropping for capturePath, and 3344
        // uploads the recorded video under a name made from the current time.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1) {
                if (data != null) {
                    Bundle bundle = data.getExtras();
                    String result = bundle.getString("result");
                    int uid = bundle.getInt("uid", 0);
                    if (uid != 0) {
                        return;
                    }
                    boolean toInputIsbnPage = bundle.getBoolean("TO_INPUT_ISBN_PAGE", false);
                    if (toInputIsbnPage) {
                        Intent intent = new Intent(getActivity(), IsbnInputActivity.class);
                        intent.putExtra("page_from", 1);
                        intent.putExtra("ISBN", result);
                        startActivity(intent);
                        return;
                    }

                    int friendUid = FriendHelperCompat.isFriendQrCode(result);
                    if (friendUid > 0) {
                        FriendHelperCompat.addFriend(friendUid, new com.taltetia.common.interf.OnRequestListener<Object>() {
                            @Override
                            public void onFailure(String error) {
                                ToastUtil.safelyToastCS("添加好友失败:" + error, false);
                            }

                            @Override
                            public void onSuccess(Object result) {
                                ToastUtil.safelyToastCS("添加好友成功", true);
                            }
                        });
                        return;
                    }

                    if (!TextUtils.isEmpty(result)) {
                        tendToSearchActivity(result);
                    }
                }
            } else if (requestCode == 123) {
                Intent intent = new Intent(getActivity(), CropViewActivity.class);
                intent.putExtra("photo_urls", capturePath);
                startActivity(intent);
            } else if (requestCode == 3344) {
                String path = data.getStringExtra("path");
                if (TextUtils.isEmpty(path)) {
                    ToastUtil.toast("视频录制失败!");
                } else {
                    FileUploadManager.uploadFile(new File(path), System.currentTimeMillis() + ".mp4", new FileUploadManager.UploadListener() {
                        @Override
                        public void onSuccess(String url) {
                            ToastUtil.toast("视频上传成功:" + url);
                            Logger.d("视频上传成功:" + url);
                        }

                        @Override
                        public void onFailure(Throwable throwable) {
                            ToastUtil.toast("视频上传失败:" + throwable.getMessage());
                            Logger.d("视频上传失败:" + throwable.getMessage());
                        }
                    });
                }
            }
        }

    }

    public void tendToSearchActivity(String result) {
        // Needs a connection. Page flag 1, set by scan, opens search with the text and the history
        // hidden; flag 2 opens the ISBN result page only for all-digit text; other flags do
        // nothing.
        if (SplashUtils.checkedConnStates(getActivity())) {
            if (mPageFlag == 1) {
                Intent intent = new Intent(getActivity(), Search2Activity.class);
                intent.putExtra("home_search_extre", result);
                intent.putExtra("page_from", mPageFlag);
                intent.putExtra("HIDE_HISTORY", true);
                startActivity(intent);
            } else if (mPageFlag == 2) {
                if (!TextUtils.isEmpty(result) && TextUtils.isDigitsOnly(result)) {
                    Intent intent1 = new Intent(getActivity(), ScannerResultActivity.class);
                    intent1.putExtra("ISBN",result);
                    intent1.putExtra("TYPE", 2);
                    startActivity(intent1);
                }
            }
        } else {
            ToastUtil.showToast(getActivity(), "网络连接失败");
        }
    }

    private int getDB() {
        // Converts the peak amplitude since the previous call into 20 * log10(amplitude), so 1000
        // gives 60. An amplitude of 1 or less, a stopped state or no recorder all give 0.
        int db = 0;// 分贝
        if (!mStopped && mRecorder != null) {
            double ratio = mRecorder.getMaxAmplitude() / 1.0;
            if (ratio > 1) {
                db = (int) (20 * Math.log10(ratio));
            }
        }
        return db;
    }

    private void volumeChanged(int dbUI) {
        if (mWaveLineView != null) {
            mWaveLineView.setVolume(dbUI);
        }
    }

    private void showDetectiveDialog() {
        // The first showing builds the dialog, and the listeners below rely on the action
        // callbacks having assigned mTvStart and mIvClose by the time show returns. The first
        // press records; the second calls endRecord, closes the dialog and thereby starts
        // detection. Reopening resets the button to its start state.
        if (mDetectiveDialog == null) {
            mDetectiveDialog = DialogFactory.custom()
                    .layout(R.layout.dialog_home2_human_age_detection)
                    .action(R.id.dialog_home2_human_age_detection_wlv, new CustomDialogBuilder.ViewAction<WaveLineView>() {
                        @Override
                        public void call(WaveLineView view) {
                            mWaveLineView = view;
                        }
                    })
                    .action(R.id.dialog_home2_human_age_detection_tv_start, new CustomDialogBuilder.ViewAction<TextView>() {
                        @Override
                        public void call(TextView view) {
                            mTvStart = view;
                        }
                    })
                    .action(R.id.dialog_home2_human_age_detection_iv_close, new CustomDialogBuilder.ViewAction<ImageView>() {
                        @Override
                        public void call(ImageView view) {
                            mIvClose = view;
                        }
                    })
                    .cancelable(false)
                    .show(getActivity());
            mTvStart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!mStartingVoiceRecord) {
                        mTvStart.setText("点击结束朗读");
                        mStartingVoiceRecord = true;
                        startRecord();
                    } else {
                        endRecord();
                        DialogFactory.dismiss(mDetectiveDialog);
                    }
                }
            });
            mIvClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DialogFactory.dismiss(mDetectiveDialog);
                }
            });

            volumeChanged(0);

            if (mWaveLineView != null) {
                mWaveLineView.startAnim();
            }
        } else {
            if (!mDetectiveDialog.isShowing()) {
                mDetectiveDialog.show();
            }

            volumeChanged(0);
            if (mWaveLineView != null) {
                mWaveLineView.startAnim();
            }
            mStartingVoiceRecord = false;
            mTvStart.setText("点击开始朗读");
        }
    }

    private void initAudioRecorder() {
        // MediaRecorder needs this order: the audio source before the output format, and the
        // format before the encoder and the output file. setFileNameAndPath must set mFilePath
        // first.
        mRecorder = new MediaRecorder();
        // 设置声音来源(麦克风)
        mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        // 设置文件输出格式
        mRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_WB);
        // 设置文件输出路径
        mRecorder.setOutputFile(mFilePath);
        // 设置音频编码方式
        mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_WB);
        // 设置音频通道
        mRecorder.setAudioChannels(1);
        // 设置音频采样率
        mRecorder.setAudioSamplingRate(44100);
        // 设置编码比特率
        mRecorder.setAudioEncodingBitRate(96000);
    }

    private void showLoading() {
        // One loading dialog is reused by detection and by the organization contact; hideLoading
        // dismisses it.
        if (mLoading == null) {
            mLoading = DialogFactory.loading2()
                    .message("请稍候")
                    .show(this.getActivity());
        }

        if (!mLoading.isShowing()) {
            mLoading.show();
        }
    }

    private void hideLoading() {
        DialogFactory.dismiss(mLoading);
    }

    private void startDetection() {
        // Sends the recorded file to HumanAgeDetector, and an empty path stops with a toast.
        // Success hides the loading and shows the results; failure only hides it.
        String filePath = mFilePath;
        if (TextUtils.isEmpty(filePath)) {
            ToastUtil.toast("录音文件不存在!");
            return;
        }

        showLoading();

        HumanAgeDetector.detective(filePath, new com.fenledex.jj.interf.OnRequestListener<HumanAgeDetector.ResponseData>() {
            @Override
            public void onSuccess(HumanAgeDetector.ResponseData data, boolean isCache) {
                Logger.d("识别结果:" + data);
                hideLoading();
                onDetectionFinished(data);
            }

            @Override
            public void onFailure(String message, boolean isCache) {
                Logger.d("识别结果 error:" + message);
                hideLoading();
            }
        });
    }

    private void showDetectionResult(HumanAgeDetector.Age age, HumanAgeDetector.Gender gender) {

        // Each age line shows its probability, and the largest of the three is coloured
        // mRightColor, so in a tie every tied line is coloured. Example: 0.6, 0.3 and 0.1 colour
        // only the child line.
        DialogFactory.custom().layout(R.layout.dialog_home2_human_age_detection_result)
                .action(R.id.dialog_home2_human_age_detection_result_tv_child, new CustomDialogBuilder.ViewAction<TextView>() {
                    @Override
                    public void call(TextView view) {
                        view.setText("小孩概率:"+ translate(age.child) +"%");
                        boolean maxFlag = Math.max(Math.max(age.child, age.middle), age.old) == age.child;

                        view.setTextColor(maxFlag ? mRightColor : mErrorColor);
                    }
                })
                .action(R.id.dialog_home2_human_age_detection_result_tv_middle, new CustomDialogBuilder.ViewAction<TextView>() {
                    @Override
                    public void call(TextView view) {
                        view.setText("中年人概率:"+ translate(age.middle) +"%");
                        boolean maxFlag = Math.max(Math.max(age.child, age.middle), age.old) == age.middle;

                        view.setTextColor(maxFlag ? mRightColor : mErrorColor);
                    }
                })
                .action(R.id.dialog_home2_human_age_detection_result_tv_old, new CustomDialogBuilder.ViewAction<TextView>() {
                    @Override
                    public void call(TextView view) {
                        view.setText("老年人概率:"+ translate(age.old) +"%");
                        boolean maxFlag = Math.max(Math.max(age.child, age.middle), age.old) == age.old;

                        view.setTextColor(maxFlag ?mRightColor : mErrorColor);
                    }
                })
                .action(R.id.dialog_home2_human_age_detection_result_tv_male, new CustomDialogBuilder.ViewAction<TextView>() {
                    @Override
                    public void call(TextView view) {
                        view.setText("男性概率:"+ translate(gender.male) +"%");
                        view.setTextColor(gender.male > 0.5f ? mRightColor : mErrorColor);
                    }
                })
                .action(R.id.dialog_home2_human_age_detection_result_tv_female, new CustomDialogBuilder.ViewAction<TextView>() {
                    @Override
                    public void call(TextView view) {
                        view.setText("女性概率:"+ translate(1.0f - gender.male) +"%");
                        view.setTextColor(gender.female > 0.5f ? mRightColor : mErrorColor);
                    }
                })
                .show(getActivity());

    }

    private void onDetectionFinished(HumanAgeDetector.ResponseData data) {
        // Shows results only when the data, result, age and gender are all present; otherwise
        // nothing appears after the loading closes.
        if (data != null && data.getData() != null) {
            HumanAgeDetector.Data d = data.getData();
            if (d.getResult() != null && d.getResult().age != null && d.getResult().gender != null) {
                showDetectionResult(d.getResult().age,d.getResult().gender);
            }
        }
    }

    private void startRecord() {
        // Each recording gets a new file and a new recorder. On success the level poll starts
        // after 500 ms; an IOException from prepare or start leaves mStopped true, so the poll
        // never runs.
        if (mWaveLineView != null) {
            mWaveLineView.startAnim();
        }
        setFileNameAndPath();
        initAudioRecorder();
        try {
            mRecorder.prepare();
            mRecorder.start();
            mStopped = false;
            if (mHandler != null) {
                mHandler.postDelayed(mSettingAudioStatusImgRunnable, 500L);
            }
        } catch (IOException e) {
            mStopped = true;
            Logger.d("startRecord error:" + ExceptionUtil.getMessageFromExceptionSafely(e));
        }
    }

    private void endRecord() {
        // mStopped is set first so the last poll run reads 0 and does not reschedule. After that
        // every task on mHandler is cleared, the banner auto-scroll included, and detection starts
        // on the finished file.
        mStopped = true;
        if (mWaveLineView != null) {
            mWaveLineView.stopAnim();
        }
        volumeChanged(0);
        mRecorder.stop();
        mRecorder.release();
        mRecorder = null;
        mSettingAudioStatusImgRunnable.run();
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        startDetection();
    }

    public void setFileNameAndPath() {
        // Names the file by the current milliseconds under SoundRecorder in the cache directory,
        // creating the folder and an empty file when absent. A failed file creation is ignored and
        // the path is stored anyway.
        File storage = this.getContext().getCacheDir();
        //设置文件名
        mFileName = System.currentTimeMillis() + ".amr";
        File directory = new File(storage, "SoundRecorder");
        if (!directory.exists()) {
            directory.mkdirs();
        }
        File f = new File(directory, mFileName);
        if (!f.exists()) {
            try {
                f.createNewFile();
            } catch (Exception e) {
            }
        }
        mFilePath = f.getAbsolutePath();
    }

    private void showCustomLoading() {
        // Reused loading dialog for the class book store and for collect-all; hideCustomLoading
        // dismisses it.
        if (mCustomLoading == null) {
            mCustomLoading = DialogFactory.loading2().message("处理中...").show(getActivity());
        }
        if (!mCustomLoading.isShowing()) {
            mCustomLoading.show();
        }
    }

    private void hideCustomLoading() {
        DialogFactory.dismiss(mCustomLoading);
    }

    private void showUserSchoolOrClassInfoWrongDialog(String title, String content) {
        // Built once with the given title and content, then reused: later calls reshow it and
        // refresh the text and the add-child button. Its width is three quarters of the screen,
        // 810 px on a 1080 px screen, and its dismiss listener moves on with
        // afterShowUserSchoolOrClassInfoWrongDialog.
        FragmentActivity activity = getActivity();
        if (Checker.assertActivityDestroyed(activity)) {
            return;
        }

        if (mUserSchoolOrClassInfoWrongDialog == null) {
            mUserSchoolOrClassInfoWrongDialogContent = LayoutInflater.from(activity).inflate(R.layout.dialog_home_user_school_or_class_info_wrong, null);
            View closeView = mUserSchoolOrClassInfoWrongDialogContent.findViewById(R.id.dialog_home_user_school_or_class_info_wrong_iv_close);
            ViewUtils.INSTANCE.newWidth(mUserSchoolOrClassInfoWrongDialogContent, ScreenUtilsKt.screenWidth(this) * 3 / 4);
            TextView tvTitle = mUserSchoolOrClassInfoWrongDialogContent.findViewById(R.id.dialog_home_user_school_or_class_info_wrong_tv_title);
            TextView tvContent = mUserSchoolOrClassInfoWrongDialogContent.findViewById(R.id.dialog_home_user_school_or_class_info_wrong_tv_content);
            tvTitle.setText(title);
            tvContent.setText(content);
            View tvAddChild = mUserSchoolOrClassInfoWrongDialogContent.findViewById(R.id.dialog_home_user_school_or_class_info_wrong_tv_add_child);
            // Add-child is offered only while the user has fewer than 3 own children.
            tvAddChild.setVisibility(UserManager.getInstance().getAllSelfChild().size() < 3 ? View.VISIBLE : View.GONE);
            View tvEditChild = mUserSchoolOrClassInfoWrongDialogContent.findViewById(R.id.dialog_home_user_school_or_class_info_wrong_tv_edit_child);

            tvAddChild.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (FastClickCheckerProxy.check(v)) return;
                    addChildNormal();
                    DialogFactory.dismiss(mUserSchoolOrClassInfoWrongDialog);
                }
            });
            tvEditChild.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (FastClickCheckerProxy.check(v)) return;
                    editChildInfo();
                    DialogFactory.dismiss(mUserSchoolOrClassInfoWrongDialog);
                }
            });

            closeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogFactory.dismiss(mUserSchoolOrClassInfoWrongDialog);
                }
            });

            mUserSchoolOrClassInfoWrongDialog = new AlertDialog.Builder(activity)
                    .setView(mUserSchoolOrClassInfoWrongDialogContent)
                    .setCancelable(false)
                    .setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialogInterface) {
                            afterShowUserSchoolOrClassInfoWrongDialog();
                        }
                    })
                    .create();
            mUserSchoolOrClassInfoWrongDialog.show();
            Window window = mUserSchoolOrClassInfoWrongDialog.getWindow();
            if (window != null) {
                window.setLayout(-2, -2);
                window.setGravity(Gravity.CENTER);
                window.setBackgroundDrawable(new ColorDrawable());
            }
        } else {
            if (!mUserSchoolOrClassInfoWrongDialog.isShowing()) {
                mUserSchoolOrClassInfoWrongDialog.show();
            }
            View view = mUserSchoolOrClassInfoWrongDialogContent;
            if (view != null) {
                View tvAddChild = view.findViewById(R.id.dialog_home_user_school_or_class_info_wrong_tv_add_child);
                tvAddChild.setVisibility(UserManager.getInstance().getAllSelfChild().size() < 3 ? View.VISIBLE : View.GONE);
            }
            if (mUserSchoolOrClassInfoWrongDialogContent != null) {
                TextView tvTitle = mUserSchoolOrClassInfoWrongDialogContent.findViewById(R.id.dialog_home_user_school_or_class_info_wrong_tv_title);
                TextView tvContent = mUserSchoolOrClassInfoWrongDialogContent.findViewById(R.id.dialog_home_user_school_or_class_info_wrong_tv_content);
                tvTitle.setText(title);
                tvContent.setText(content);
            }
        }
    }

    private void checkForShowUserSchoolOrClassInfoWrongDialog() {
        Logger.d("Home2Fragment.checkForShowUserSchoolOrClassInfoWrongDialog");
        // Needs both the static flag and state 1. Both are consumed at once, so each arming leads
        // past this point only once. Missing text, or a showing already made today, skips straight
        // to the next step of the chain.
        boolean canShowDialogState = sCanShowUserSchoolOrClassInfoWrongDialogState && mShowUserSchoolOrClassInfoWrongDialogState == 1;
        if (!canShowDialogState) {
            return;
        }

        mShowUserSchoolOrClassInfoWrongDialogState = -1;
        sCanShowUserSchoolOrClassInfoWrongDialogState = false;

        if (TextUtils.isEmpty(mUserSchoolOrClassInfoWrongTitle) || TextUtils.isEmpty(mUserSchoolOrClassInfoWrongContent)) {
            afterShowUserSchoolOrClassInfoWrongDialog();
            return;
        }
        // The date string of the last showing is kept in SpUtil, and comparing it with today's
        // string limits the dialog to one showing per day.
        String current = DateUtil.getSimpleDate2();
        String afterPutData = SpUtil.get(MyApp.getAppContext(), "UserSchoolOrClassInfoWrong", "");
        if (TextUtils.equals(current, afterPutData)) {
            afterShowUserSchoolOrClassInfoWrongDialog();
            return;
        }
        SpUtil.put(MyApp.getAppContext(), "UserSchoolOrClassInfoWrong", current);

        showUserSchoolOrClassInfoWrongDialog(mUserSchoolOrClassInfoWrongTitle, mUserSchoolOrClassInfoWrongContent);
    }

    private void initClassInfo(boolean canFetchClassBooks) {
        // Without login or class info, it shows the no-school state and moves the chain on.
        // Otherwise it fills in the school name and loads the class book store: the books decide
        // between the book grid and hiding the section, and a note in the answer arms the notice
        // dialog.
        if (!canFetchClassBooks) {
            stateNotSettingSchool();
            afterShowUserSchoolOrClassInfoWrongDialog();
            return;
        }
        boolean isSettedClassInfo = UserManager.getInstance().hasClassInfo();
        if (!isSettedClassInfo) {
            stateNotSettingSchool();
            afterShowUserSchoolOrClassInfoWrongDialog();
            return;
        }

        setSchoolInfo();
        fetchClassBookStoreWithCallback(new OnRequestListener<ClassBookStore>() {
            @Override
            public void onSuccess(ClassBookStore classBookStore) {
                if (classBookStore == null || !ListUtils.isNotEmpty(classBookStore.books)) {
                    stateNoClassBooks();
                } else {
                    stateHasClassBooks(classBookStore.books);
                }
                if (classBookStore != null && classBookStore.note != null && classBookStore.note.size() > 0) {
                    mUserSchoolOrClassInfoWrongTitle = classBookStore.note.get("title");
                    mUserSchoolOrClassInfoWrongContent = classBookStore.note.get("content");
                    mShowUserSchoolOrClassInfoWrongDialogState = 1;
                    // If the static flag is not set yet, the check returns at its first guard and
                    // the note waits for checkForShowClassBookStore.
                    checkForShowUserSchoolOrClassInfoWrongDialog();
                } else {
                    mShowUserSchoolOrClassInfoWrongDialogState = -1;
                    afterShowUserSchoolOrClassInfoWrongDialog();
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                stateNoClassBooks();
                afterShowUserSchoolOrClassInfoWrongDialog();
            }
        });
    }

    private void setSchoolInfo() {
        // Names longer than 12 characters get the width of the 12-character sample, which caps
        // them; shorter names wrap their content. The sample is measured only once.
        final Child child = UserManager.getInstance().getChild();
        if (child != null) {
            if (mMaxSchoolInfoWidth <= 0) {
                mMaxSchoolInfoWidth = (int) mTvBanjiquanSchool.getPaint().measureText("学校学校学习学校学校学校");
            }
            String childSchoolName = child.schoolname;
            if (childSchoolName.length() > 12) {
                ViewUtils.INSTANCE.newWidth(mTvBanjiquanSchool, mMaxSchoolInfoWidth);
            } else {
                ViewUtils.INSTANCE.wrapContent(mTvBanjiquanSchool);
            }

            mTvBanjiquanSchool.setText(childSchoolName);
        }
    }

    private void stateNotSettingSchool() {
        // The section has three states: no school shows the prompt to add one, no class books
        // hides the whole section, and books show the school name and grid.
        mVBanjiquanRoot.setVisibility(View.VISIBLE);
        mVBanjiquanNoSchool.setVisibility(View.VISIBLE);
        mVBanjiquanNoData.setVisibility(View.GONE);
        mVBanjiquanHasData.setVisibility(View.GONE);
        mVBanjiquanSchool.setVisibility(View.GONE);
    }

    private void stateNoClassBooks() {
        mVBanjiquanRoot.setVisibility(View.GONE);
    }

    private void stateHasClassBooks(List<ClassBook> books) {
        mVBanjiquanRoot.setVisibility(View.VISIBLE);
        mVBanjiquanNoSchool.setVisibility(View.GONE);
        mVBanjiquanNoData.setVisibility(View.GONE);
        mVBanjiquanHasData.setVisibility(View.VISIBLE);
        mVBanjiquanSchool.setVisibility(View.VISIBLE);

        initClassBooks(books);
    }

    private void initClassBooks(List<ClassBook> onlyBookList) {
        // Stops if the activity is gone. The span count follows the pixel width: 1080 gives 3,
        // 1200 gives 4, 1440 gives 5, and 1600 or more gives 6.
        List<ClassBook> dataList = new ArrayList<>();
        if (!ListUtils.isEmpty(onlyBookList)) {
            dataList.addAll(onlyBookList);
        }

        if (Checker.assertActivityDestroyed(getActivity())) {
            Logger.d("initCollectionBooks activity destroyed");
            return;
        }

        int screenWidth = ScreenUtilsKt.screenWidth(getActivity());
        Logger.d("screenWidth=" + screenWidth);

        int portion = 5;
        // 2560: 6
        if (screenWidth >= 1600) {
            portion = 6;
        } else if (screenWidth >= 1440) {
            // 1920: 5
            portion = 5;
        } else if (screenWidth > 1080) {
            // 1440: 4
            portion = 4;
        } else {
            // 1080: 3
            portion = 3;
        }

        if (mHomeClassBookAdapter == null) {
            mHomeClassBookAdapter = new HomeClassBookAdapter();
            mHomeClassBookAdapter.setDatas(dataList);
            mHomeClassBookAdapter.setOnItemClickListener(new OnItemClickListener<ClassBook>() {
                @Override
                public void onItemClick(ClassBook onlyBook, int position) {
                    if (FastClickCheckerProxy.check(position + 12000)) return;
                    Intent intent = new Intent(getActivity(), BookDetailNewNewActivity.class);
                    intent.putExtra("only_id", onlyBook.onlyid);
                    startActivity(intent);
                }
            });
            mRvBanjiquanBooks.setLayoutManager(new GridLayoutManager(getActivity(), portion));
            mRvBanjiquanBooks.setAdapter(mHomeClassBookAdapter);
        } else {
            RecyclerView.LayoutManager layoutManager = mRvBanjiquanBooks.getLayoutManager();
            if (layoutManager instanceof GridLayoutManager) {
                ((GridLayoutManager) layoutManager).setSpanCount(portion);
            }
            mHomeClassBookAdapter.setDatas(dataList);
            mHomeClassBookAdapter.notifyDataSetChanged();
        }
    }

    public void checkForShowClassBookStore() {
        // Public entry to the class notice check, used by initViews when sShowClassBookStore is
        // set.
        checkForShowUserSchoolOrClassInfoWrongDialog();
    }

    private void showClassBookStoreDialog() {
        // The loading shows first, and fetchClassBookStore hides it on both outcomes.
        showCustomLoading();
        fetchClassBookStore();
    }

    private void showClassBookStoreDialogReal(ClassBookStore classBookStore) {
        // An empty store only shows a toast. A fresh adapter is built for each showing, and
        // 'collect all' is shown while any book is not yet collected.
        List<ClassBook> dataList = new ArrayList<>();
        if (classBookStore != null && ListUtils.isNotEmpty(classBookStore.books)) {
            dataList.addAll(classBookStore.books);
        }
        if (ListUtils.isEmpty(dataList)) {
            ToastUtil.toastCS("班级书架暂无任何数据哦!", true);
            return;
        }
        boolean hasUnCollected = false;
        for (ClassBook item : dataList) {
            if (OnlyBookCollectionProvider.instance().isCollected(item.onlyid)) {
                continue;
            } else {
                hasUnCollected = true;
                break;
            }
        }

        View dialogContentView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_home2_class_book_store, null);
        RecyclerView rvBooks = dialogContentView.findViewById(R.id.dialog_home2_class_book_store_tv_books);

        mClassBookAdapter = new ClassBookAdapter();
        mClassBookAdapter.setDatas(dataList);
        mClassBookAdapter.setOnItemClickListener(new OnItemClickListener<ClassBook>() {
            @Override
            public void onItemClick(final ClassBook onlyBook, final int position) {
                if (FastClickCheckerProxy.check(position + 2000)) return;
                Intent intent = new Intent(getActivity(), BookDetailNewNewActivity.class);
                intent.putExtra("only_id", onlyBook.onlyid);
                startActivity(intent);
            }
        });
        mClassBookAdapter.addOnSubViewClickListener(R.id.item_rv_remedial_search_homework_result_tv_collect, new OnItemClickListener<ClassBook>() {
            @Override
            public void onItemClick(final ClassBook onlyBook, final int position) {
                // Books already collected are only logged. After a collect, the row is redrawn and
                // CollectChangedEvent is posted, which also reaches collectionChanged in this
                // class.
                if (FastClickCheckerProxy.check(position + 1000)) return;

                if (OnlyBookCollectionProvider.instance().isCollected(onlyBook.onlyid)) {
                    Logger.d("已经收藏了:" + onlyBook.bookname);
                } else {
                    OnlyBookCollectionProvider.instance().collect(onlyBook.onlyid, new com.fenledex.jj.interf.OnRequestListener<OnlyBook>() {
                        @Override
                        public void onSuccess(OnlyBook data, boolean isSoft) {
                            if (mClassBookAdapter != null) {
                                mClassBookAdapter.notifyItemChanged(position);
                            }
                            ToastUtil.toastCS("收藏成功!", true);
                            EventBus.getDefault().post(new CollectChangedEvent(true, 0));
                            if (mClassBookAdapter != null) {
                                if (mClassBookAdapter.isAllCollected()) {
                                    if (tvCollectAll != null) {
                                        tvCollectAll.setVisibility(View.GONE);
                                    }
                                } else {
                                    if (tvCollectAll != null) {
                                        tvCollectAll.setVisibility(View.VISIBLE);
                                    }
                                }
                            }
                        }

                        @Override
                        public void onFailure(String errMsg, boolean isSoft) {
                            ToastUtil.toastCS("收藏失败:" + errMsg, false);
                        }
                    });
                }
            }
        });
        rvBooks.setLayoutManager(new LinearLayoutManager(rvBooks.getContext()));
        rvBooks.setAdapter(mClassBookAdapter);
        final View tvClose = dialogContentView.findViewById(R.id.dialog_home2_class_book_store_tv_close);
        tvCollectAll = dialogContentView.findViewById(R.id.dialog_home2_class_book_store_tv_collect_all);
        tvCollectAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickCheckerProxy.check(v)) return;

                collectClassBooks();
            }
        });
        tvCollectAll.setVisibility(hasUnCollected ? View.VISIBLE : View.GONE);
        final AlertDialog dialog = DialogFactory.custom()
                .layout(dialogContentView)
                .cancelable(true)
                .roundedRadius(16)
                .show(getActivity());
        tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogFactory.dismiss(dialog);
            }
        });
    }

    private void fetchClassBookStoreWithCallback(final OnRequestListener<ClassBookStore> listener) {
        // Uses the current child's schoolid and gradeid, or 0 and 0 without a child. The answer
        // arrives on the main thread and goes to the listener.
        Child child = UserManager.getInstance().getChild();
        int schoolId = child != null ? child.schoolid : 0;
        int banjiId = child != null ? child.gradeid : 0;
        HttpManagerNew
                .getInstance()
                .getHttpService()
                .fetchClassBooks(schoolId, banjiId)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber<ClassBookStore>() {
                    @Override
                    protected void error(Throwable e) {
                        if (listener != null) {
                            listener.onFailure(ExceptionUtil.getMessageFromExceptionSafely(e));
                        }
                    }

                    @Override
                    protected void success(ClassBookStore classBookStore) {
                        if (listener != null) {
                            listener.onSuccess(classBookStore);
                        }
                    }
                });
    }

    private void fetchClassBookStore() {
        // Same request as fetchClassBookStoreWithCallback, wired to the store dialog and its
        // loading.
        Child child = UserManager.getInstance().getChild();
        int schoolId = child != null ? child.schoolid : 0;
        int banjiId = child != null ? child.gradeid : 0;
        HttpManagerNew
                .getInstance()
                .getHttpService()
                .fetchClassBooks(schoolId, banjiId)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber<ClassBookStore>() {
                    @Override
                    protected void error(Throwable e) {
                        hideCustomLoading();
                        ToastUtil.toastCS("数据获取失败:" + ExceptionUtil.getMessageFromExceptionSafely(e), false);
                    }

                    @Override
                    protected void success(ClassBookStore classBookStore) {
                        showClassBookStoreDialogReal(classBookStore);
                        hideCustomLoading();
                    }
                });
    }   // 是否已经显示过企业用户的弹框

    // [名称栏]初始化图层
    private void initLayer() {
        // Passes the content root's top position on screen to the host's initLayer; only a
        // HomeNewActivity host receives it.
        int[] location = new int[2];
        mVContentRoot.getLocationOnScreen(location);
        Logger.d("Fragment initLayer top = " + location[1]);

        FragmentActivity activity = getActivity();

        if (activity != null && activity instanceof HomeNewActivity) {
            ((HomeNewActivity) activity).initLayer(location[1]);
        }
    }

    private void collectClassBooks(){
        // Collects every class book in one request. On success it reloads the provider's list with
        // the forced flag and then posts CollectChangedEvent, marks all rows collected and hides
        // 'collect all'.
        showCustomLoading();
        HttpManagerNew.getInstance().getHttpService()
            .collectClassBooks()
            .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new CommonSubscriber<Object>() {
                @Override
                protected void error(Throwable e) {
                    ToastUtil.toastCS("收藏失败:" + ExceptionUtil.getMessageFromExceptionSafely(e),false);
                    hideCustomLoading();
                }

                @Override
                protected void success(Object o) {
                    hideCustomLoading();
                    ToastUtil.toastCS("收藏成功!",true);
                    OnlyBookCollectionProvider.instance().getOnlyBooks(true, new com.fenledex.jj.interf.OnRequestListener<List<OnlyBook>>() {
                        @Override
                        public void onSuccess(List<OnlyBook> onlyBooks, boolean isAll) {
                            EventBus.getDefault().post(new CollectChangedEvent(true, 0));
                        }

                        @Override
                        public void onFailure(String describe, boolean isAll) {

                        }
                    });
                    if (mClassBookAdapter != null){
                        mClassBookAdapter.allCollected();
                    }
                    if (tvCollectAll != null){
                        tvCollectAll.setVisibility(View.GONE);
                    }
                }
            });
    }

    // 检查是否显示企业用户提醒弹框
    private void checkForShowOrganizationAccountDialog() {
        // Schedules the organization dialog 20 seconds later on mSyncHandler, and starts the video
        // status service right away without waiting for it.
        if (mSyncHandler != null) {
            mSyncHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    pendingShowOrganizationAccountDialog();
                }
            },20 * 1000);
        }

        afterShowOrganizationAccountDialog();
    }


    private void pendingShowOrganizationAccountDialog() {
        // Shows the dialog only when the config carries a role_check that is not invalid.
        Config configInternal = ConfigProvider.getInstance().getConfigInternal();

        if (configInternal != null
                && configInternal.role_check != null
                && !configInternal.role_check.invalid()
        ) {
            showOrganizationAccountDialog(configInternal.role_check);
        }
    }


    private void afterShowUserSchoolOrClassInfoWrongDialog() {
        // Chain step after the class notice: the first call schedules the organization dialog
        // check, and later calls go straight to starting the service.
        Logger.d("Home2Fragment.afterShowUserSchoolOrClassInfoWrongDialog");
        if (mHasShownOrganizationAccountDialog) {
            afterShowOrganizationAccountDialog();
        } else {
            mHasShownOrganizationAccountDialog = true;
            checkForShowOrganizationAccountDialog();
        }
    }

    private void afterShowOrganizationAccountDialog() {
        Logger.d("Home2Fragment.afterShowOrganizationAccountDialog");
        VideoNeedStatusUpdateService.start();
    }

    // ----------------------- 显示企业用户提醒弹框 -------------------------

    // 企业用户弹框点击后的处理
    private void openWeixinForOrganizationAccount() {
        // Scene 1 contact lookup. The loading dialog is hidden on failure, and on success unless
        // the activity is gone by then.
        showLoading();
        VipHelper.getInstance().fetchQywx(1, new OnRequestListener<CoInfo>() {
            @Override
            public void onSuccess(CoInfo info) {
                FragmentActivity activity = getActivity();
                if (Checker.assertActivityDestroyed(activity)) return;
                if (info != null) {
                    WeixinUtils.INSTANCE.contact(activity, info.corpId, info.url);
                } else {
                    ToastUtil.toastCS("获取客服信息失败", false);
                }
                hideLoading();
            }

            @Override
            public void onFailure(String errMsg) {
                ToastUtil.toastCS("获取客服信息失败", false);
                hideLoading();
            }
        });
    }

    private void showOrganizationAccountDialog(Config.OrganizationInfo config) {
        // Uses MyApp's current activity rather than this fragment's, since the dialog appears 20
        // seconds later, when another screen may be on top. The margins are 15% of the screen
        // width, 162 px on a 1080 px screen, and dismissal starts the video status service.
        Activity activity = MyApp.getAppContext().getCurrentActivity();

        if (Checker.assertActivityDestroyed(activity)) return;

        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_home_for_organization_account, null);

        TextView tvTitle = (TextView) view.findViewById(R.id.dialog_home_for_organization_account_tv_title);
        RecyclerView rvContent = (RecyclerView) view.findViewById(R.id.dialog_home_for_organization_account_rv_content);
        View root = view.findViewById(R.id.dialog_home_for_organization_account_ll_content);
        TextView tvCommit = (TextView) view.findViewById(R.id.dialog_home_for_organization_account_tv_commit);
        ImageView ivClose = (ImageView) view.findViewById(R.id.dialog_home_for_organization_account_iv_close);

        // 修改对话框内容的边距
        int marginTopAndBottom = ScreenUtilsKt.screenWidth(this) * 15 / 100;
        ViewUtils.INSTANCE.margin(root, 0, marginTopAndBottom, marginTopAndBottom, 0);

        tvTitle.setText(config.title);
        tvCommit.setText(config.button);

        ArrayList betinfos = new ArrayList<>(config.items);
        mOrganizationBenefitAdapter = new OrganizationBenefitAdapter();
        mOrganizationBenefitAdapter.setDatas(betinfos);

        rvContent.setAdapter(mOrganizationBenefitAdapter);
        rvContent.setLayoutManager(new LinearLayoutManager(activity));

        AlertDialog mOrganizationAccountDialog = new AlertDialog.Builder(activity)
                .setView(view)
                .setCancelable(false)
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        afterShowOrganizationAccountDialog();
                    }
                })
                .create();
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogFactory.dismiss(mOrganizationAccountDialog);
            }
        });

        tvCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickCheckerProxy.check(v)) return;

                openWeixinForOrganizationAccount();
                DialogFactory.dismiss(mOrganizationAccountDialog);
            }
        });

        mOrganizationAccountDialog.show();

        Window window = mOrganizationAccountDialog.getWindow();
        if (window != null) {
            window.setLayout(-1, -1);
            window.setGravity(Gravity.CENTER);
            window.setBackgroundDrawable(new ColorDrawable());
        }
    }

    // -------------------------- 选择孩子的弹框 --------------------------
    private void showChooseChildDialog() {
        initLayer();  // 更新图层

        // The popup, the list and the buttons are built on first use; later showings refresh the
        // list, the current index and the add-child button. Editing is hidden for a child with a
        // uid above 0. The popup drops below the toolbar, and the host's blocking layer stays up
        // until it closes.
        if (mChooseChildWindow == null){
            if (mChooseChildContentView == null) {
                mChooseChildContentView = LayoutInflater.from(getActivity()).inflate(R.layout.popupwindow_home2_choose_child, null);
                mRvChildren = (RecyclerView) mChooseChildContentView.findViewById(R.id.home2_choose_child_rv_children);
                mTvEditChildInfo = mChooseChildContentView.findViewById(R.id.home2_choose_child_tv_edit);
                mTvAddChild = mChooseChildContentView.findViewById(R.id.home2_choose_child_tv_add);

                mTvEditChildInfo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (FastClickCheckerProxy.check(v)) return;

                        editChildInfo();
                        if (mChooseChildWindow != null) mChooseChildWindow.dismiss();
                    }
                });

                mTvAddChild.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (FastClickCheckerProxy.check(v)) return;

                        addChildNormal();
                        if (mChooseChildWindow != null) mChooseChildWindow.dismiss();
                    }
                });

                // 显示/隐藏[编辑孩子信息]和[添加孩子]按钮
                Child child = UserManager.getInstance().getChild();
                mTvEditChildInfo.setVisibility(child.uid > 0 ? View.INVISIBLE : View.VISIBLE);
                List<Child> allSelfChild = UserManager.getInstance().getAllSelfChild();
                mTvAddChild.setVisibility(allSelfChild.size() < 3 ? View.VISIBLE : View.GONE);

                List<Child> children = initChildren();

                if (mChildAdapter == null) {
                    mChildAdapter = new Child2Adapter();
                    mChildAdapter.setDatas(children);
                    mChildAdapter.currentSelectedUser(mCurrentChildIndex);
                    mChildAdapter.setOnItemClickListener(new OnItemClickListener<Child>() {
                        @Override
                        public void onItemClick(Child child, int i) {
                            if (mChooseChildWindow != null) mChooseChildWindow.dismiss();

                            Child currentChild = UserManager.getInstance().getChild();

                            // Picking the current child only closes the popup. Any other child is
                            // marked in the list and made current through UserManager.changeChild.
                            if (currentChild.equals(child)) return;


                            // 编辑孩子信息按钮
                            mTvEditChildInfo.setVisibility(child.uid > 0 ? View.INVISIBLE : View.VISIBLE);

                            // 设置选择的孩子为当前孩子
                            if (mChildAdapter != null) mChildAdapter.onItemSelected(i);
                            UserManager.getInstance().changeChild(child.uid,child.bid);  // 改变当前用户
                        }
                    });
                    mRvChildren.setLayoutManager(new LinearLayoutManager(mRvChildren.getContext()));
                    mRvChildren.setAdapter(mChildAdapter);
                } else {
                    mChildAdapter.currentSelectedUser(mCurrentChildIndex);
                    mChildAdapter.setDatas(children);
                    mChildAdapter.notifyDataSetChanged();
                }
            }

            mChooseChildWindow = new PopupWindow(mChooseChildContentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,true);
            mChooseChildWindow.setBackgroundDrawable(new BitmapDrawable(getResources(),(Bitmap) null));
            mChooseChildWindow.setOutsideTouchable(true);
            mChooseChildWindow.setAnimationStyle(R.style.popupwindow2);
            mChooseChildWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    hideBlockingLayer();  // 清空背景
                }
            });
        } else {
            List<Child> children = initChildren();
            if (mChildAdapter != null) {
                mChildAdapter.currentSelectedUser(mCurrentChildIndex);
                mChildAdapter.setDatas(children);
                mChildAdapter.notifyDataSetChanged();
            }

            // 显示/隐藏[添加孩子]按钮
            if (mTvAddChild != null) {
                List<Child> allSelfChild = UserManager.getInstance().getAllSelfChild();
                mTvAddChild.setVisibility(allSelfChild.size() < 3 ? View.VISIBLE : View.GONE);
            }
        }

        mChooseChildWindow.showAsDropDown(mVToolbar,0,0);

        showBlockingLayer();
    }

    // * 显示顶部的封闭式图层
    private void showBlockingLayer() {
        FragmentActivity activity = getActivity();

        if (activity instanceof HomeNewActivity){
            ((HomeNewActivity) activity).showLayer();
        }
    }

    // * 关闭顶部的封闭式图层
    private void hideBlockingLayer() {
        FragmentActivity activity = getActivity();

        if (activity instanceof HomeNewActivity){
            ((HomeNewActivity) activity).hideLayer();
        }
    }

    // 跳转到添加孩子的页面
    private void addChildNormal() {
        Intent intent = new Intent(getActivity(), ChildManageActivity.class);

        intent.putExtra("action", 2);
        startActivity(intent);
    }

    private void editChildInfo() {
        Child child = UserManager.getInstance().getChild();

        Intent intent = new Intent(getActivity(), ChildManageActivity.class);
        intent.putExtra("action", 3);
        intent.putExtra("avatar_id", child != null ? child.head_id : -1);
        intent.putExtra("nickname", UserManager.getInstance().getChildNickname(child));
        startActivity(intent);
    }

    private List<Child> initChildren() {
        // Children with uid 0 or less come first, sorted by bid ascending, followed by those with
        // a uid above 0 in their original order. Example: A(uid 0, bid 5), B(uid 7), C(uid 0, bid
        // 2) give C, A, B, and with B current mCurrentChildIndex becomes 2. Without a match the
        // index keeps its old value.
        List<Child> children = new ArrayList<>();
        List<Child> allChild = UserManager.getInstance().getAllChild();
        Child child2 = UserManager.getInstance().getChild();

        for (Child child : allChild) {
            if (child.uid <= 0) children.add(child);
        }

        Collections.sort(children, new Comparator<Child>() {
            @Override
            public int compare(Child child, Child t1) {
                return child.bid - t1.bid;
            }
        });

        for (Child child : allChild) {
            if (child.uid > 0) children.add(child);
        }

        for (int i = 0; i < children.size(); i++){
            if (children.get(i).uid == child2.uid && children.get(i).bid == child2.bid){
                mCurrentChildIndex = i;
                break;
            }
        }

        return children;
    }

    // -------------------------- 浏览过的书籍 --------------------------
    private void initBookBrowseRecord() {
        // Calls onUserOrChildChanged before reading allBrowse, hides the row when the list is
        // empty, and builds a horizontal list on first use.
        BookBrowseRecorder.INSTANCE.onUserOrChildChanged();
        List<BookBrowseRecord> bookBrowseRecords = BookBrowseRecorder.INSTANCE.allBrowse();

        if (bookBrowseRecords.isEmpty()) {
            mRvBookBrowseRecordRoot.setVisibility(View.GONE);
        } else {
            mRvBookBrowseRecordRoot.setVisibility(View.VISIBLE);
        }

        if (mBookBrowseRecordAdapter == null) {
            mBookBrowseRecordAdapter = new BookBrowseRecordAdapter();
            mBookBrowseRecordAdapter.setDatas(bookBrowseRecords);
            mBookBrowseRecordAdapter.setOnItemClickListener(new GenericAdapter.OnItemClickListener<BookBrowseRecord>() {
                @Override
                public void onItemClick(BookBrowseRecord bookBrowseRecord, int i) {
                    // 存储正在浏览的书籍信息
                    BookBrowseRecorder.INSTANCE.setPendingShowBookBrowseRecord(bookBrowseRecord);
                    // 跳转到书籍详情界面
                    Intent intent = new Intent(getContext(), BookDetailNewNewActivity.class);
                    intent.putExtra("only_id", bookBrowseRecord.getOnlyid());
                    intent.putExtra("from_book_browse_record", true);
                    intent.putExtra("from_book_browse_record_bookid", bookBrowseRecord.getBookid());
                    startActivity(intent);
                }
            });
            mRvBookBrowseRecords.setLayoutManager(new LinearLayoutManager(mRvBookBrowseRecords.getContext(), LinearLayoutManager.HORIZONTAL, false));
            mRvBookBrowseRecords.setAdapter(mBookBrowseRecordAdapter);
        } else {
            mBookBrowseRecordAdapter.setDatas(bookBrowseRecords);
            mBookBrowseRecordAdapter.notifyDataSetChanged();
        }
    }

    // 浏览记录发生变化
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBookBrowseRecordChanged(BookBrowseRecordChanged bookBrowseRecordChanged) {
        initBookBrowseRecord();
    }


    @Override
    public void fetchRecommendationsResult(boolean success, List<RecommendBook> recommendBooks, String errMsg) {
        
    }

    @Override
    public void fetchRecommendationsResultNew(boolean success, List<RecommendBookDetail> recommendBooks, String errMsg) {

    }

    @Deprecated
    @Override
    public void fetchAnnouncementsResult(boolean success, List<String> strings, String errMsg) {

    }

    @Deprecated
    @Override
    public void fetchCollectionInfosResult(boolean success, List<CollectSubject> collectListSubjects, String errMsg) {

    }

    private void loadOrSwitchBannerAD() {

    }

    private boolean checkUserHasBoundMobile() {
        return false;
    }

    private void initMsg() {

    }

    private void marqueeStart() {

    }

    private void initBookList2(List<OnlyBook> collectListSubjects) {

    }

    public void log(String msg) {
    }

    private void test() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLog(String msg) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onToutiaoAdRanderSuccess(final ToutiaoAdLoadSuccessEvent event) {

    }

    public static int spanCount(int width){
        // Thresholds on the pixel width: 1080 gives 3, 1440 gives 4, 1800 gives 5, and 2160 or
        // more gives 6.
        if (width >= 2160){
            return 6;
        } else if (width >= 1800){
            return 5;
        } else if (width >= 1440){
            return 4;
        } else {
            return 3;
        }
    }

    private float translate(float size){
        // Turns a 0..1 probability into a percent truncated to two decimals: 0.87654 gives 87.65.
        return (int)(size * 10000.0F) / 100.0F;
    }
}
