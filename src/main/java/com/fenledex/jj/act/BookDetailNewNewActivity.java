/*
 * Shows the detail page for one workbook, identified by the only_id extra. A presenter loads the
 * book detail, and fetchBookDetailSuccess passes the result to the header, collect button, cover
 * strip, year buttons, volume tabs and pager, contact area and ads. Checking a year radio button
 * calls initVolumesTab, which rebuilds the ViewPager for that year's books. Page changes, cover
 * taps and version events all update the shared mDefaultBook, mCurrentYear and
 * mNeedInitDefaultBook, so each of them lands on the same year, page and cover. EventBus
 * registration happens in initView and is undone in onDestroy, which also clears queued Handler
 * work and releases the banner ad. A floating corner ad slides in and out as the user touches and
 * moves, driven by two reusable ValueAnimators.
 */
package com.fenledex.jj.act;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.collection.ArraySet;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.baidu.mobstat.StatService;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.material.tabs.TabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.fenledex.jj.R;
import com.fenledex.jj.ad.factory.AdFactoryManager;
import com.fenledex.jj.ad.inner.AbstractADView;
import com.fenledex.jj.ad.inner.AdListenerAdapter;
import com.fenledex.jj.adapter.BookDetailCoverAdapter;
import com.fenledex.jj.adapter.NewNewBookDetailDiffVersionAdapter;
import com.fenledex.jj.adapter.VolumePagerAdapter;
import com.fenledex.jj.app.MyApp;
import com.fenledex.jj.base.BaseActivity;
import com.fenledex.jj.base.CommonSubscriber;
import com.fenledex.jj.bean.Config;
import com.fenledex.jj.bean.DiffVersionBookBean;
import com.fenledex.jj.bean.UploadedAnswerBean;
import com.fenledex.jj.bean.WeixinInfo;
import com.fenledex.jj.bean.answer.QQunInfo;
import com.fenledex.jj.bean.bookdetail.BookDetail;
import com.fenledex.jj.bean.bookdetail.BookFuncResp;
import com.fenledex.jj.bean.bookdetail.BookInfo;
import com.fenledex.jj.bean.bookdetail.Contact;
import com.fenledex.jj.bean.bookdetail.NoteBox;
import com.fenledex.jj.bean.bookdetail.NoteBoxBook;
import com.fenledex.jj.bean.bookdetail.QQun;
import com.fenledex.jj.bean.bookdetail.ReadingRecord;
import com.fenledex.jj.bean.bookdetail.SimpleVersionBook;
import com.fenledex.jj.bean.bookdetail.Volume;
import com.fenledex.jj.bean.onlybook.OnlyBook;
import com.fenledex.jj.bean.uploadanswer.UploadAnswerOrContent;
import com.fenledex.jj.dialog.BrowerPhotoFragmentDialog;
import com.fenledex.jj.dialog.ChooseDialog;
import com.fenledex.jj.dialog.InvestFriendDialog;
import com.fenledex.jj.dialog.ShareDialog;
import com.fenledex.jj.dict_en.util.ListUtils;
import com.fenledex.jj.event.Change2OldVersionAnswerEvent;
import com.fenledex.jj.event.CollectChangedEvent;
import com.fenledex.jj.event.ContactEvent;
import com.fenledex.jj.event.FetchAnswer2AfterLoginEvent;
import com.fenledex.jj.event.LoginCancelEvent;
import com.fenledex.jj.event.ThirdLoginFinishedEvent;
import com.fenledex.jj.event.UploadAnswerEvent;
import com.fenledex.jj.event.UploadContentEvent;
import com.fenledex.jj.fragment.VolumeFragment;
import com.fenledex.jj.helper.httphelper.Subject.BookDetailSubject;
import com.fenledex.jj.helper.httphelper.Subject.CollectSubject;
import com.fenledex.jj.helper.httphelper.http.HttpManagerNew;
import com.fenledex.jj.httpcache2.HttpCacheManagerProxy;
import com.fenledex.jj.interf.OnItemClickListener;
import com.fenledex.jj.interf.OnRequestListener;
import com.fenledex.jj.model.UploadedAnsewerModel;
import com.fenledex.jj.newutils.AppInfoProvider;
import com.fenledex.jj.newutils.BookCoverManager;
import com.fenledex.jj.newutils.ExceptionUtil;
import com.fenledex.jj.newutils.ShareDialogFragment;
import com.fenledex.jj.newutils.TencentUtils;
import com.fenledex.jj.newutils.dialog.CustomDialogBuilder;
import com.fenledex.jj.newutils.dialog.DialogFactory;
import com.fenledex.jj.newutils.drawable.DrawableFactory;
import com.fenledex.jj.newutils.glide.GlideUrlTransfer;
import com.fenledex.jj.permission.PermissionUtils;
import com.fenledex.jj.presener.BookDetailNewActPresener;
import com.fenledex.jj.provider.ConfigProvider;
import com.fenledex.jj.provider.OnlyBookCollectionProvider;
import com.fenledex.jj.provider.ReadingHistoryProvider;
import com.fenledex.jj.provider.ReadingRecorder;
import com.fenledex.jj.receiver.NetUtils;
import com.fenledex.jj.util.BitmapUtils;
import com.fenledex.jj.util.Checker;
import com.fenledex.jj.util.FastClickCheckerProxy;
import com.fenledex.jj.util.HandlerUtils;
import com.fenledex.jj.util.Logger;
import com.fenledex.jj.util.NetUtil;
import com.fenledex.jj.util.ScreenUtil;
import com.fenledex.jj.util.ShareUtils;
import com.fenledex.jj.util.SpUtil;
import com.fenledex.jj.util.TaskManager;
import com.fenledex.jj.util.ToastUtil;
import com.fenledex.jj.util.Util;
import com.fenledex.jj.view.BookDetailNewViewExt;
import com.fenledex.jj.view.IBookDetailView;
import com.taltetia.common.base.event.ChooseNewVersionEvent;
import com.taltetia.common.base.event.VipInfoValidatedEvent;
import com.taltetia.common.base.utils.PermissionManager;
import com.taltetia.common.guide.GuideLayoutHelper;
import com.taltetia.common.guide.GuideViewLayout;
import com.taltetia.common.home.adapter.BookList2Adapter;
import com.taltetia.common.homework.ev.AutoCollectedEvent;
import com.taltetia.common.homework.ui.HomeworkRecord3Activity;
import com.taltetia.common.homework.utils.BookAccessManager;
import com.taltetia.common.homework.utils.BookBrowseRecord;
import com.taltetia.common.homework.utils.BookBrowseRecorder;
import com.taltetia.common.homework.utils.NewVersionBookHelper;
import com.taltetia.common.parent.utils.UserManager;
import com.taltetia.common.search.helper.SearchHelper;
import com.taltetia.common.search.ui.Search2Activity;
import com.taltetia.common.test.InnerUsageHelper;
import com.taltetia.common.test.ShowQrImageDialog;
import com.taltetia.common.user.bean.CoInfo;
import com.taltetia.common.user.bean.VipInfo;
import com.taltetia.common.user.utils.VipHelper;
import com.taltetia.kt.OpenUrlKt;
import com.taltetia.kt.utils.BookCoverManagerV2;
import com.jj.o5wang.utils.QQGroupKt;
import com.taltetia.kt.utils.ViewUtils;
import com.taltetia.kt.utils.WeixinUtils;
import com.taltetia.zyjl.kotlin.utils.ExtrasKt;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import net.braberia.camera.ext.HomeworkCameraActivity;

import org.apache.http.conn.ssl.SSLSocketFactory;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the presenter's view (fetchBookDetailSuccess, fetchBookDetailError, bookError,
 * showToast) and as the click listener for the collect button. onClick dispatches on the clicked
 * view's id.
 */
public class BookDetailNewNewActivity extends BaseActivity implements View.OnClickListener, BookDetailNewViewExt, IBookDetailView {

    private static int COUNT = 1;
    private static int TEST = 1;

    private boolean mSwitching, isFirstIn;
    private int mCurrentBookId = 0;
    private boolean mPending2ShowNewerBook = false;
    /**
     * Both come from the launch intent. The flag makes initViewPager open the homework record
     * screen once for the pending browse record. A positive book id outranks every other source in
     * findDefaultBook.
     */
    private boolean fromBookBrowseRecord = false;
    private int fromBookBrowseRecordBookId = 0;

    private boolean fromHomeworkCheck = false;//是否从作业检查跳转而来
    /**
     * Values from the homework-check extras, each 0 when the extra is absent. initViewPager hands
     * them to HomeworkRecord3Activity the first time the pager is built.
     */
    private int fromHomeworkCheckBookId = 0;
    private int fromHomeworkCheckTypeId = 0;
    private int fromHomeworkCheckBookPage = 0;

    /**
     * Static, so it is shared by every instance of this page. onSaveInstanceState clears it and
     * refills it with the ids of every book in the year currently shown. It stays null until the
     * first save.
     */
    public static Set<String> mNeetReloadBookIds;

    private int retryCount = 0;

    /**
     * Row around the banner area. calculateAdPosition and initAdContainerLocation make it visible
     * once a detail has arrived.
     */
    @BindView(R.id.book_detail2_adExt)
    LinearLayout mLlAdExt;

    /**
     * Frame that the ad factory loads the banner into. hideAd sets it GONE when there is no
     * network or the user is a VIP.
     */
    @BindView(R.id.book_detail2_adContainer)
    FrameLayout mAdContainer;

    /**
     * Year of the checked year button, set by the radio button listener. The cover strip and
     * showNewVersionEvent compare a picked book's year with it to choose between moving the pager
     * and switching year.
     */
    int mCurrentYear;

    /**
     * Views of the floating corner ad. The root is shown or hidden, vCropAd is the frame whose
     * right margin the animators move, and the content image shows the ad picture.
     */
    private FrameLayout vCropAd;
    private ImageView vCropAdBtnClose;
    private ImageView vCropAdIvContent;
    private LinearLayout vCropAdRoot;

    /**
     * Close label for the banner. It is hidden when the banner closes itself or fails to load, and
     * tapping it hides and destroys the banner.
     */
    @BindView(R.id.book_detail2_tv_closeAd)
    TextView mTvCloseAD;

    /**
     * Banner returned by the ad factory. destroyAD destroys it and nulls the reference, while the
     * close label destroys it but keeps the reference.
     */
    private AbstractADView mAbstractBannerAdView;

    private boolean mBannerAdTried = false;

    private int mAdType = 0;

    /**
     * Stops a second help request while one is in flight. It is set before the request and cleared
     * in both the success and the error callback.
     */
    private boolean isPostingHelp = false;

    public static boolean sSkipCollection = true;

    private String capturePath;

    private BookList2Adapter mBookList2Adapter;

    private ProgressDialog mCheckAnswerDialog;

    private AlertDialog mCollectDialog;

    BookDetailCoverAdapter mCoverAdapter;

    private int mDefaultYear;

    private NewNewBookDetailDiffVersionAdapter mDiffVersionAdapter;

    private CollectSubject mTemp;

    /**
     * From the bookid2 extra, or 0 when absent. findDefaultBook uses it as the first fallback when
     * no browse-record id or server default applies.
     */
    public int mUpdatedBookId;

    private UploadedAnsewerModel mUploadAnswerModel;

    private int mYear;

    private ProgressDialog progressDialog;

    private BookDetailSubject subject;

    private Uri uri;

    /**
     * Main-thread handler for delayed dialog dismissals and cover selection. onDestroy empties its
     * queue and sets it to null, so callbacks that may arrive after destruction test it before
     * posting.
     */
    private Handler mHandler = new Handler();

    private UploadedAnsewerModel mModel = new UploadedAnsewerModel();

    private boolean flag = false;

    @BindView(R.id.book_detail_rv_covers)
    RecyclerView mRvCovers;

    @BindView(R.id.cover_photo_thumbnail)
    ImageView coverPhotoThumbnail;

    @BindView(R.id.title)
    TextView title;

    @BindView(R.id.cbs)
    TextView cbs;

    @BindView(R.id.subject)
    TextView textSubject;

    @BindView(R.id.grade)
    TextView grade;

    @BindView(R.id.tv_new_collect)
    TextView btn_collect;

    @BindView(R.id.v_divider)
    View mDivider;

    @BindView(R.id.ll_collect_root)
    LinearLayout mLlCollectRoot;

    @BindView(R.id.version)
    TextView mTvVersion;

    @BindView(R.id.book_detail_tv_error)
    TextView mTvLoadingStatus;

    @BindView(R.id.book_detail_rl_error)
    RelativeLayout mRlError;

    @BindView(R.id.book_detail_tv_scan)
    TextView mTvScan;

    @BindView(R.id.book_detail_iv_need_content)
    ImageView mIvNeedContent;

    @BindView(R.id.book_detail_rg_year)
    RadioGroup mRgYear;

    @BindView(R.id.book_detail_tl_years)
    TabLayout mTabYears;

    @BindView(R.id.book_detail_tl_volumes)
    TabLayout mTabVolumes;

    @BindView(R.id.book_detail_vp_contents)
    ViewPager mVpContent;

    @BindView(R.id.ll_wx_info)
    CardView mLlWxInfo;

    @BindView(R.id.tv_wx_notice)
    TextView mTvWxNotice;

    @BindView(R.id.tv_wx_id)
    TextView mTvWxId;

    @BindView(R.id.civ_qq)
    CircleImageView mCivQQ;

    @BindView(R.id.civ_wx)
    CircleImageView mCivWX;

    @BindView(R.id.contact_ll_root)
    LinearLayout mLlContactRoot;

    @BindView(R.id.contact_tv_notice)
    TextView mTvContactNotice;

    @BindView(R.id.contact_ll_iv_root)
    LinearLayout mLlIvRoot;

    @BindView(R.id.contact_iv_wx)
    ImageView mIvContactWX;

    @BindView(R.id.contact_iv_qq)
    ImageView mIvContactQQ;

    @BindView(R.id.contact_iv_placeHolder)
    ImageView mIvContactPlaceHolder;

    @BindView(R.id.cv_ourself_ad)
    View mCvOurselfAd;

    @BindView(R.id.iv_ourself_ad)
    ImageView mIvOurselfAd;

    @BindView(R.id.iv_ourself_ad_close)
    View mVClose;

    @BindView(R.id.tv_uploadCover)
    TextView mTvUploadCover;

    @BindView(R.id.bookdetail2_toolbar_iv_back)
    View mVBack;

    @BindView(R.id.bookdetail2_toolbar_iv_share)
    View mVShare;

    @BindView(R.id.bookdetail2_toolbar_tv_title)
    TextView mTvTitle;

    @BindView(R.id.book_detail_ll_expire_notice)
    View mVExpireNotice;

    @BindView(R.id.book_detail_tv_expire_notice)
    TextView mTvExpireNotice;

    /**
     * Pager adapter for the year currently shown. initViewPager replaces it on every year switch,
     * and the page listener, contact events and login refresh read fragments and books from it.
     */
    VolumePagerAdapter mVolumePagerAdapter;

    private AlertDialog mUploadContentDialog;

    /**
     * Last detail delivered by the presenter. It is null until the first success, and onClick
     * refuses to act while it is null.
     */
    private BookDetail mBookDetail;

    private List<Integer> mYearList;

    /**
     * Volume (one year's list of books) shown in the pager. findDefaultBook and initVolumesTab set
     * it, and initYearsTab reads it to decide which year button to check.
     */
    private Volume mDefaultVolume;

    /**
     * Book whose cover and page are selected. findDefaultBook, the cover strip, version events and
     * page changes update it. Share links, help requests, cover uploads and the expiry notice read
     * it.
     */
    SimpleVersionBook mDefaultBook;

    /**
     * Created on first use and reused, so each image shown from the version notice goes through
     * the same dialog instance.
     */
    private BrowerPhotoFragmentDialog mBrowerPhotoFragmentDialog;

    /**
     * Pixel right-margin end points of the corner ad animation. initValues fills them lazily, and
     * 0 means not computed yet.
     */
    private int mHide;
    private int mVisible;

    InvestFriendDialog investFriendDialog = null;

    /**
     * Animation view of the cover prompt that is currently open. The dialog's action callback sets
     * it and the dismiss callback nulls it, so every use checks for null first.
     */
    private LottieAnimationView lottieAnimationView;

    @Override
    protected void initViewBinder() {
        title = (TextView) findViewById(R.id.title);
        cbs = (TextView) findViewById(R.id.cbs);
        textSubject = (TextView) findViewById(R.id.subject);
        grade = (TextView) findViewById(R.id.grade);
        coverPhotoThumbnail = (ImageView) findViewById(R.id.cover_photo_thumbnail);
        mDivider = findViewById(R.id.v_divider);
        mLlCollectRoot = (LinearLayout) findViewById(R.id.ll_collect_root);
        mTvVersion = (TextView) findViewById(R.id.version);
        mTvLoadingStatus = (TextView) findViewById(R.id.book_detail_tv_error);
        mRlError = (RelativeLayout) findViewById(R.id.book_detail_rl_error);
        mTvScan = (TextView) findViewById(R.id.book_detail_tv_scan);
        mIvNeedContent = (ImageView) findViewById(R.id.book_detail_iv_need_content);
        mRgYear = (RadioGroup) findViewById(R.id.book_detail_rg_year);
        mTabYears = (TabLayout) findViewById(R.id.book_detail_tl_years);
        mTabVolumes = (TabLayout) findViewById(R.id.book_detail_tl_volumes);
        mVpContent = (ViewPager) findViewById(R.id.book_detail_vp_contents);
        mLlWxInfo = (CardView) findViewById(R.id.ll_wx_info);
        mTvWxNotice = (TextView) findViewById(R.id.tv_wx_notice);
        mTvWxId = (TextView) findViewById(R.id.tv_wx_id);
        mCivQQ = (CircleImageView) findViewById(R.id.civ_qq);
        mCivWX = (CircleImageView) findViewById(R.id.civ_wx);
        mLlContactRoot = (LinearLayout) findViewById(R.id.contact_ll_root);
        mTvContactNotice = (TextView) findViewById(R.id.contact_tv_notice);
        mLlIvRoot = (LinearLayout) findViewById(R.id.contact_ll_iv_root);
        mIvContactWX = (ImageView) findViewById(R.id.contact_iv_wx);
        mIvContactQQ = (ImageView) findViewById(R.id.contact_iv_qq);
        mIvContactPlaceHolder = (ImageView) findViewById(R.id.contact_iv_placeHolder);
        mCvOurselfAd = findViewById(R.id.cv_ourself_ad);
        mIvOurselfAd = (ImageView) findViewById(R.id.iv_ourself_ad);
        mVClose = findViewById(R.id.iv_ourself_ad_close);
        mLlAdExt = (LinearLayout) findViewById(R.id.book_detail2_adExt);
        mAdContainer = (FrameLayout) findViewById(R.id.book_detail2_adContainer);
        mTvCloseAD = (TextView) findViewById(R.id.book_detail2_tv_closeAd);
        mRvCovers = (RecyclerView) findViewById(R.id.book_detail_rv_covers);
        btn_collect = (TextView) findViewById(R.id.tv_new_collect);
        mTvUploadCover = (TextView) findViewById(R.id.tv_uploadCover);
        mVBack = findViewById(R.id.bookdetail2_toolbar_iv_back);
        mVShare = findViewById(R.id.bookdetail2_toolbar_iv_share);
        mTvTitle = (TextView) findViewById(R.id.bookdetail2_toolbar_tv_title);

        mVExpireNotice = findViewById(R.id.book_detail_ll_expire_notice);
        mTvExpireNotice = (TextView) findViewById(R.id.book_detail_tv_expire_notice);

        vCropAdRoot = (LinearLayout)findViewById(R.id.book_detail_new_new_fl_custom_ad_root);
        vCropAd = (FrameLayout)findViewById(R.id.book_detail_new_new_fl_custom_ad);
        vCropAdIvContent = (ImageView)findViewById(R.id.book_detail_new_new_fl_custom_ad_iv_content);
        vCropAdBtnClose = (ImageView)findViewById(R.id.book_detail_new_new_fl_custom_ad_iv_close);

    }

    @Override
    protected int getLayoutRes() {

        return R.layout.activity_book_detail_new_new;
    }

    @Override
    protected void checkedConnStatesFail() {

    }

    @Override
    protected void onNetworkConnected(NetUtils.NetType type) {

    }

    @Override
    protected void onNetworkDisConnected() {

    }

    /**
     * Runs setup in a fixed order: status bar, EventBus registration, retry and scan handlers,
     * then initData (which creates the presenter and starts the load), toolbar, banner ad and
     * guide. The isRegistered check keeps a repeated call from registering the same subscriber
     * twice.
     */
    @Override
    protected void initView() {
        initImmersionBar();


        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        Logger.d("BookDetailNewNewActivity:initView");

        // The tag holds the load state. The retry click below reloads only after bookError or
        // fetchBookDetailError has changed it to error, so taps while loading do nothing.
        mTvLoadingStatus.setTag("loading");
        mTvLoadingStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String tag = (String) mTvLoadingStatus.getTag();
                if ("error".equals(tag)) {
                    mTvLoadingStatus.setText("重新加载中,请稍等...");
                    // presener and mOnlyId are read only on click, after initData has set them. A
                    // load failure leaves both in place, so the same request is repeated.
                    if (presener != null) {
                        presener.getBookInfo(mOnlyId, mSearch_content);
                    }
                }
            }
        });
        mTvScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A true result from FastClickCheckerProxy.check drops the tap, so a double tap
                // does not open the search screen twice.
                if (FastClickCheckerProxy.check(v)) {
                    return;
                }
                Intent intent = new Intent(BookDetailNewNewActivity.this, Search2Activity.class);
                intent.putExtra("FLAG", "open_camera");
                startActivity(intent);
            }
        });

        // initData must come before the toolbar and ads because it creates presener, reads mOnlyId
        // and starts the request. If only_id is empty, it returns early and the remaining setup
        // still runs.
        initData();
        initToolBar();
        initAd();

        changeCollectionOrder();
        // Closing the own ad card only hides it. A later detail load can show it again through
        // initContactInfos2.
        mVClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCvOurselfAd.setVisibility(View.GONE);
            }
        });

        showGuideLayout();
    }

    private void changeCollectionOrder() {
        TextUtils.isEmpty(mOnlyId);
    }

    private void test() {
        Map map = new HashMap<>();
        if (TEST % 3 == 0) {
            map.put("param1", "onlyParam1");
        } else if (TEST % 3 == 1) {
            map.put("param2", "onlyParam2");
        } else if (TEST % 3 == 2){
            map.put("param1", "onlyParam1&onlyParam2");
            map.put("param2", "onlyParam1&onlyParam2");
        }
        TEST ++;
        if (map.size() == 0) {
            return;
        }
        StatService.onEvent(MyApp.getAppContext(), "test_", "测试埋点", 1, map);
        Logger.d("百度埋点:" + map.toString());
    }

    /**
     * Loads the banner only when a network is connected; otherwise the container is hidden so no
     * empty frame stays on screen. A closed or failed banner hides the close label. Tapping the
     * label hides and destroys the banner but keeps the reference, so destroyAD later calls
     * destroy on it once more.
     */
    private void initAd() {
        if (!NetUtil.isNetworkConnected()) {
            hideAd();
            return;
        }
        SSLSocketFactory.getSocketFactory().setHostnameVerifier(MyApp.getAppContext().getHostnameVerifier());
        mAbstractBannerAdView = AdFactoryManager.getInstance().loadBookDetailAd(this, mAdContainer, new AdListenerAdapter() {

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                mTvCloseAD.setVisibility(View.GONE);
            }

            @Override
            public void onAdLoadFailed(String msg) {
                super.onAdLoadFailed(msg);
                mTvCloseAD.setVisibility(View.GONE);
            }

        });
        mTvCloseAD.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTvCloseAD.setVisibility(View.GONE);
                if (mAbstractBannerAdView != null) {
                    mAbstractBannerAdView.hideAD();
                    mAbstractBannerAdView.destroy();
                }
            }
        });
    }

    /**
     * Runs on the main thread after VIP info has been validated. A positive is_vip destroys the
     * banner and hides its container; a null VipInfo changes nothing, and a non-VIP keeps the
     * banner.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVipInfoValidated(VipInfoValidatedEvent ev) {
        Logger.d("BookDetailNewNewActivity onVipInfoValidated");
        VipInfo vipInfo = VipHelper.getInstance().fetchVipInfo();
        if (vipInfo == null) {
            return;
        }
        if (vipInfo.is_vip > 0) {
            destroyAD();
            hideAd();
        }
    }

    /**
     * Hides the banner container if it is bound, skipping the call when it is already GONE.
     */
    private void hideAd() {
        if (mAdContainer == null) {
            return;
        }
        if (mAdContainer.getVisibility() != View.GONE) {
            mAdContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Teardown order: release the banner, detach the presenter, unregister from EventBus, then
     * remove all queued Handler tasks and null mHandler. After this, the delayed dismiss helpers
     * and the failure callbacks find no handler and post nothing.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        destroyAD();
        if (presener != null) {
            presener.detachView();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        HandlerUtils.getInstance().clear();
    }

    private void destroyAD() {
        if (mAbstractBannerAdView != null) {
            mAbstractBannerAdView.destroy();
            mAbstractBannerAdView = null;
        }
    }

    /**
     * Reads the launch extras and starts the book load. only_id is required: when it is empty, the
     * method toasts and returns before the request, leaving the overlay in its loading state. A
     * push launch marks the cached detail URL expired first, and a push that names a book while
     * logged out opens the login screen and returns without loading.
     */
    private void initData() {
        Logger.d("BookDetailNewNewActivity:initData");
        presener = new BookDetailNewActPresener(this);
        Intent intent = getIntent();
        mOnlyId = intent.getStringExtra("only_id");
        fromBookBrowseRecord = intent.getBooleanExtra("from_book_browse_record", false);
        fromBookBrowseRecordBookId = intent.getIntExtra("from_book_browse_record_bookid", 0);
        fromHomeworkCheck = intent.getBooleanExtra("from_homework_check", false);
        fromHomeworkCheckBookId = intent.getIntExtra("from_homework_check_book_id", 0);
        fromHomeworkCheckTypeId = intent.getIntExtra("from_homework_check_type_id", 0);
        fromHomeworkCheckBookPage = intent.getIntExtra("from_homework_check_book_page", 0);

        mUpdatedBookId = intent.getIntExtra("bookid2", 0);
        if (TextUtils.isEmpty(mOnlyId)) {
            Util.toastMessage(this, "参数有误");
            return;
        }
        mSearch_content = getIntent().getStringExtra("search_content");
        Logger.d("BookDetailNewNewActivity.getSearchKey:" + mSearch_content);
        mShowQQun = getIntent().getBooleanExtra("SHOW_QQUN_DIALOG", false);
        mISBN = getIntent().getStringExtra("ISBN");
        push_book_id = getIntent().getStringExtra("PUSH_BOOK_ID");
        int pushAnalysis = getIntent().getIntExtra("PUSH_ANALYSIS", 0);
        String push = getIntent().getStringExtra("PUSH");
        String from = getIntent().getStringExtra("FROM");
        // True only when PUSH is non-empty and FROM is empty. For example, PUSH="1" with FROM=null
        // gives true, and PUSH="1" with FROM="home" gives false.
        mIsPush = !TextUtils.isEmpty(push) && TextUtils.isEmpty(from) ? true : false;
        if (mIsPush) {
            Logger.d("需要刷新数据!");
            // Same path that iNeedThisBook expires after a help request, so both target the cached
            // detail response for this only_id. It is also kept in MyApp.EXPIRED_URL.
            String url = HttpManagerNew.BASE_URL + "book/detail/" + mOnlyId;
            Logger.d("URL:" + url);
            MyApp.EXPIRED_URL = url;
            HttpCacheManagerProxy.markExpired(url);
        }

        // A push that names a book needs a logged-in user. Without login, the login screen opens
        // and this method returns before mRlError is shown or the presenter is called.
        if (!TextUtils.isEmpty(push_book_id)) {
            if (!MyApp.hasLogin) {
                Intent i = new Intent(this, AccountLoginActivity.class);
                startActivity(i);
                return;
            } else {
                // isDigitsOnly guards parseInt against non-numeric ids. A positive PUSH_ANALYSIS
                // then asks for the analysis page.
                if (TextUtils.isDigitsOnly(push_book_id)) {
                    int pushBookId = Integer.parseInt(push_book_id);

                    if (pushAnalysis > 0) {
                        toAnalysisPage();
                    }
                }
            }
        }

        String type = getIntent().getStringExtra("types_push");
        if (!TextUtils.isEmpty(type)) {
            String bookId = getIntent().getStringExtra("bookid_push");
            String page = getIntent().getStringExtra("page_push");
            String typeid = getIntent().getStringExtra("typeid_push");
            if (!TextUtils.isEmpty(bookId) && TextUtils.isDigitsOnly(bookId)) {
                int bookid = Integer.parseInt(bookId);
            }
            if (!TextUtils.isEmpty(page) && TextUtils.isDigitsOnly(page)) {
                int targetPage = Integer.parseInt(page);
            }
            if (!TextUtils.isEmpty(typeid) && TextUtils.isDigitsOnly(typeid)) {
                int typeId = Integer.parseInt(typeid);
            }
        }

        // The overlay stays visible until fetchBookDetailSuccess hides it. The error paths only
        // change its text and tag.
        mRlError.setVisibility(View.VISIBLE);
        presener.getBookInfo(mOnlyId, mSearch_content);
        Logger.d("BookDetailNewNewActivity:getBookInfo");
    }

    /**
     * Builds a non-cancelable prompt to upload the workbook's contents. After show() it is sized
     * to three quarters of the screen width with a rounded white background. When an ISBN is
     * known, contact info is requested; if it arrives while the dialog is still showing, a contact
     * row appears that opens the QQ group when one is given, else the QQ contact.
     */
    private void showUploadDialog(String isbn) {
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_search_activity_upload_isbn,null);
        final AlertDialog dialog = new AlertDialog.Builder(this).setView(contentView).setCancelable(false).create();
        contentView.findViewById(R.id.dialog_search_activity_upload_iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }
            }
        });
        contentView.findViewById(R.id.dialog_search_activity_upload_rl_upload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mOnlyId is used as a numeric book id. A non-numeric only_id skips the upload
                // page. A digit string too large for int, such as 99999999999, passes isDigitsOnly
                // but throws in parseInt, which the catch turns into a toast. The dialog closes in
                // every case.
                if (!TextUtils.isEmpty(mOnlyId) && TextUtils.isDigitsOnly(mOnlyId)) {
                    try{
                        int bookId = Integer.parseInt(mOnlyId);
                        goToUploadContentPage(bookId);
                    }catch (Exception e) {
                        ToastUtil.toast("发生错误!");
                    }

                }
                if (dialog != null) {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }
            }
        });
        //布局
        ((TextView)contentView.findViewById(R.id.dialog_search_activity_upload_tv_content)).setText("上传这本练习册作业,作业精灵老师会为您进行解答,请点击下面的上传内容按钮开始上传吧!");
        //设置联系方式
        dialog.show();
        // Width is applied after show() so the dialog theme's defaults do not replace it. On a
        // 1080 px wide screen it becomes 1080 × 3 / 4 = 810 px.
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ScreenUtil.getScreenWidth(MyApp.getAppContext()) * 3 / 4;
        window.setAttributes(params);
        window.setBackgroundDrawable(DrawableFactory.rectangle().corner(12).solid(Color.WHITE).build());
        if (!TextUtils.isEmpty(mISBN)) {
            fetchContactInfo(mISBN, new OnRequestListener<Map<String, String>>() {
                @Override
                public void onSuccess(Map<String, String> infos, boolean isSticky) {
                    // The reply comes back asynchronously, so it is dropped if the dialog was
                    // closed in the meantime. It is also dropped when the map is null or when
                    // neither qq nor qqun is present.
                    if (dialog == null) {
                        return;
                    }
                    if (!dialog.isShowing()) {
                        return;
                    }
                    if (infos == null) {
                        return;
                    }
                    String qq = infos.get("qq");
                    String qqun = infos.get("qqun");
                    String note = infos.get("note");
                    if (TextUtils.isEmpty(qq) && TextUtils.isEmpty(qqun)) {
                        return;
                    }
                    TextView tvContact = (TextView) contentView.findViewById(R.id.dialog_search_activity_upload_tv_contact);
                    tvContact.setText(note);
                    LinearLayout llContactRoot = (LinearLayout)contentView.findViewById(R.id.dialog_search_activity_upload_ll_contact);
                    llContactRoot.setVisibility(View.VISIBLE);
                    tvContact.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A group key takes priority over a personal QQ number when both are
                            // present.
                            if (!TextUtils.isEmpty(qqun)) {
                                TencentUtils.openQQun(BookDetailNewNewActivity.this, qqun);
                            } else if (!TextUtils.isEmpty(qq)) {
                                TencentUtils.openQQ(BookDetailNewNewActivity.this, qq);
                            }
                        }
                    });
                }

                @Override
                public void onFailure(String errMsg, boolean isSticky) {

                }
            });
        }
    }

    /**
     * Switches the page to another year edition by clicking the first year button whose tag
     * differs from mCurrentYear. With buttons 2021, 2022, 2023 and 2023 current, 2021 is clicked.
     * With fewer than two buttons, nothing changes; exceptions are swallowed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void change2OldVersionAnswer(Change2OldVersionAnswerEvent ev) {
        Logger.d("mCurrentYear=" + mCurrentYear);
        if (mRgYear == null) {
            return;
        }
        if (mRgYear.getChildCount() <= 1) {
            return;
        }
        try {
            for (int i = 0; i < mRgYear.getChildCount(); i++) {
                View child = mRgYear.getChildAt(i);
                Object tag = child.getTag();
                if (tag instanceof Integer) {
                    int year = (int)tag;
                    // The two comparisons together mean year == mCurrentYear, so only the current
                    // year's button is skipped.
                    if (year >= mCurrentYear && year <= mCurrentYear) {
                        continue;
                    }
                    // performClick checks the radio button, and its listener rebuilds the volume
                    // tabs and pager for that year.
                    child.performClick();
                    break;
                }
            }
        } catch (Exception e) {
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void goToUploadContentPage(UploadContentEvent ev) {
        goToUploadContentPage(ev.bookid);
    }

    /**
     * Requests contact info for an ISBN on the IO scheduler and delivers it on the main thread.
     * Both callbacks pass isSticky=false, and a null listener simply discards the outcome.
     */
    private void fetchContactInfo(String isbn, final OnRequestListener<Map<String, String>> listener) {
        HttpManagerNew.getInstance().getHttpService().fetchContactByISBN(isbn).subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CommonSubscriber<Map<String, String>>() {
            @Override
            protected void error(Throwable e) {
                if (listener != null) {
                    listener.onFailure(e.getMessage(), false);
                }
            }

            @Override
            protected void success(Map<String, String> contactInfos) {
                if (listener != null) {
                    listener.onSuccess(contactInfos, false);
                }
            }
        });
    }

    /**
     * Sizes the image view to the screen width minus 24 dp and keeps the drawable's aspect ratio.
     * A 600×200 drawable on a 1080 px screen at density 3 (24 dp = 72 px) gives width 1008 and
     * height 336. GIFs are reloaded into the view by URL through Glide; other drawables are set
     * directly.
     */
    private void adjustAdImage(ImageView mIv, Drawable source, String img) {
        Drawable drawable = source.getCurrent();
        if (drawable == null) {
            return;
        }
        int w = drawable.getIntrinsicWidth();
        int h = drawable.getIntrinsicHeight();
        ViewGroup.LayoutParams lp = mIv.getLayoutParams();
        if (lp == null) {
            return;
        }
        int screenWidth = ScreenUtil.getScreenWidth();
        int margin = ScreenUtil.dp2px(24);
        lp.width = screenWidth - margin;
        // The ratio h / w is taken in float before scaling, so it is not truncated to 0 by integer
        // division when h < w.
        int i = (int) (h * 1.0f / w * lp.width);
        lp.height = i;
        mIv.setLayoutParams(lp);
        Logger.d("adjustAdImage:" + source.getClass().getName());
        //如果是gif，需要特殊处理
        if (source instanceof GifDrawable) {
            Glide.with(this).load(img).into(mIv);
        } else {
            mIv.setImageDrawable(source);
        }

    }

    /**
     * Fills the area under the header. A non-empty ad map wins: the own ad card shows and the
     * WeChat card hides. Otherwise, contact2 with a WeChat id shows the WeChat card and its note,
     * and contact2 without one hides it. With neither ad nor contact2, both views keep their
     * current state.
     */
    private void initContactInfos2(BookDetail bookdetail) {
        if (bookdetail == null) {
            return;
        }
        calculateAdPosition();
        //初始化自家广告
        //存在单独广告的话就显示单独广告!
        if (bookdetail.ad != null && bookdetail.ad.size() > 0) {
            mLlWxInfo.setVisibility(View.GONE);
            mCvOurselfAd.setVisibility(View.VISIBLE);
            Map<String, String> ad = bookdetail.ad;
            final String img = ad.get("img");
            final String url = ad.get("url");
            if (TextUtils.isEmpty(img) && TextUtils.isEmpty(url)) {
                return;
            }
            // Loads the ad image into a custom target so adjustAdImage can size the view from the
            // drawable. A failed load hides the card.
            Glide.with(this).load(img).into(new SimpleTarget<Drawable>() {

                @Override
                public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                    adjustAdImage(mIvOurselfAd, resource, img);
                }

                @Override
                public void onLoadFailed(Drawable errorDrawable) {
                    super.onLoadFailed(errorDrawable);
                    mCvOurselfAd.setVisibility(View.GONE);
                }
            });
            mIvOurselfAd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //打开网页
                    Intent i = new Intent(BookDetailNewNewActivity.this, WebViewActivity.class);
                    i.putExtra("url", url);
                    startActivity(i);
                }
            });
        } else if (bookdetail.contact2 != null) {//否则显示微信！
            String wx = bookdetail.contact2.weixin;
            String desc = bookdetail.contact2.note;
            if (!TextUtils.isEmpty(wx)) {
                mLlWxInfo.setVisibility(View.VISIBLE);
                mTvWxNotice.setText(desc);
                // Tapping the id copies it to the clipboard and shows the confirmation dialog.
                mTvWxId.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showCopingWeixinDialog(desc, wx);
                    }
                });

            } else {
                mLlWxInfo.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Opens a QQ group by key through a deep-link URL built with the key at the end. QQ must be
     * installed; if no activity handles the URL, the exception from startActivity becomes a toast.
     */
    private void openQQun(String qqunKey) {

        if (!Checker.checkApkExist(MyApp.getAppContext(), "com.tencent.mobileqq")) {
            ToastUtil.toast("请先安装QQ!");
            return;
        }
        String key = qqunKey;
        String url = "mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + key;
        Intent intent1 = new Intent();
        intent1.setData(Uri.parse(url));
        try {
            startActivity(intent1);
        } catch (Exception e) {
            ToastUtil.toast("跳转QQ群失败!，请检查是否已经安装QQ");
        }
    }

    /**
     * Older contact binding from bookdetail.contact. QQ avatar taps open a chat with contact.qq,
     * and WeChat avatar taps copy contact.weixin.
     */
    @Deprecated
    private void initContactInfos(BookDetail bookdetail) {
        if (bookdetail == null) {
            return;
        }
        if (bookdetail.contact != null) {
            final Contact contact = bookdetail.contact;

            mLlWxInfo.setVisibility(View.VISIBLE);
            mTvWxNotice.setText(contact.note);
            mCivQQ.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openQQ(contact.qq);
                }
            });
            mCivWX.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showCopingWeixinDialog(contact.note, contact.weixin);
                }
            });
        }
    }

    /**
     * Clipboard service, looked up once and reused.
     */
    private ClipboardManager mCm;

    /**
     * Copies the WeChat id to the clipboard first, then shows a non-cancelable confirmation whose
     * only button just closes it. The message repeats the copied id.
     */
    private void showCopingWeixinDialog(String desc, final String wx) {
        if (mCm == null) {
            mCm = (ClipboardManager) MyApp.getAppContext().getSystemService(Context.CLIPBOARD_SERVICE);
        }
        ClipData mClipData = ClipData.newPlainText(null, wx);
        mCm.setPrimaryClip(mClipData);

        DialogFactory.message().button("确定", new Runnable() {
            @Override
            public void run() {
            }
        }).message(new StringBuilder().append("微信号[").append(wx).append("]复制成功,请打开微信搜索添加!").toString()).cancelable(false).buttonColor(Color.parseColor("#FF6666")).show(this);
    }

    /**
     * Starts a chat through the mqqwpa scheme with the number as uin. resolveActivity confirms
     * that some installed app handles the URI before startActivity, so an unhandled URI gives a
     * toast, not an ActivityNotFoundException.
     */
    private void openQQ(String qq) {
        if (!Checker.checkApkExist(MyApp.getAppContext(), "com.tencent.mobileqq")) {
            ToastUtil.toast("请先安装QQ!");
            return;
        }
        final String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + qq;
        Intent it = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (it.resolveActivity(MyApp.getAppContext().getPackageManager()) != null) {
            startActivity(it);
        } else {
            ToastUtil.toast("打开QQ出现错误，请检查是否已经安装QQ");
        }
    }

    /**
     * Older WeChat card fed by a separate request. The card is shown only when isshow is positive
     * and both note and weixin are non-empty. Tapping copies the id and shows a dialog.
     */
    @Deprecated
    private void initWeixinInfo() {
        HttpManagerNew.getInstance().getHttpService().fetchWeixinInfo().subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CommonSubscriber<WeixinInfo>() {
            @Override
            protected void error(Throwable e) {

            }

            @Override
            protected void success(final WeixinInfo weixinInfo) {
                if (weixinInfo != null && weixinInfo.isshow > 0) {
                    if (weixinInfo != null) {
                        if (TextUtils.isEmpty(weixinInfo.note) || TextUtils.isEmpty(weixinInfo.weixin)) {
                            return;
                        }
                        mTvWxNotice.setText(weixinInfo.note + ":" + weixinInfo.weixin);
                        mTvWxId.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                if (mCm == null) {
                                    mCm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                                }
                                ClipData mClipData = ClipData.newPlainText(null, weixinInfo.weixin);
                                mCm.setPrimaryClip(mClipData);

                                DialogFactory.message().button("确定", null).message("复制成功,微信号是" +
                                        weixinInfo.weixin + ",请黏贴到微信搜索框中搜索并关注。").buttonColor(Color.parseColor("#FF6666")).show(BookDetailNewNewActivity.this);
                            }
                        });
                        mLlWxInfo.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    /**
     * Back closes the page. Share is debounced by FastClickCheckerProxy before opening the share
     * flow.
     */
    private void initToolBar() {
        mVBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mVShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickCheckerProxy.check(v)) {
                    return;
                }
                showShareDialog();
            }
        });
    }

    /**
     * White, fully opaque status and navigation bars with dark status icons. fitsSystemWindows
     * keeps the content below the status bar.
     */
    private void initImmersionBar() {
        ImmersionBar.with(this).statusBarColor(R.color.pure_white).statusBarAlpha(0).statusBarDarkFont(true).navigationBarColor(R.color.pure_white).navigationBarAlpha(0).fitsSystemWindows(true).init();
    }

    private void changeCollectStatus(final View view) {
        Object tag = view.getTag();
        if (null != tag) {
            String tagString = tag.toString();
            if (TextUtils.equals("delcollect", tagString)) {
                OnlyBookCollectionProvider.instance().discollect(mOnlyId, new OnRequestListener<Object>() {
                    @Override
                    public void onSuccess(Object obj, boolean isSticky) {
                        EventBus.getDefault().post(new CollectChangedEvent(true, 0));
                        view.setTag("addcollect");
                        btn_collect.setText("加入书单");
                        btn_collect.setTextColor(Color.parseColor("#FF6666"));
                    }

                    @Override
                    public void onFailure(String errMsg, boolean isSticky) {
                        ToastUtil.toast("取消收藏失败:" + errMsg);
                    }
                });
            } else if (TextUtils.equals("addcollect", tagString)) {
                OnlyBookCollectionProvider.instance().collect(mOnlyId, new OnRequestListener<OnlyBook>() {
                    @Override
                    public void onSuccess(OnlyBook onlyBook, boolean isSticky) {
                        EventBus.getDefault().post(new CollectChangedEvent(true, 0));
                        view.setTag("delcollect");
                        btn_collect.setTextColor(Color.parseColor("#199ED8"));
                        btn_collect.setText("已加入书单");
                    }

                    @Override
                    public void onFailure(String errMsg, boolean isSticky) {
                        ToastUtil.toast("收藏失败:" + errMsg);
                    }
                });
            }
        }
    }

    /**
     * The R.id.fl close works even while loading, so it is handled before the data check. Every
     * other id needs mBookDetail, and every id except the cover also needs a login, since viewing
     * the cover is open to everyone.
     */
    @Override
    public void onClick(final View v) {
        if (v.getId() == R.id.fl) {
            finish();
            return;
        }
        if (null == mBookDetail) {
            Util.toastMessage(this, "未获取到数据");
            return;
        }
        if (v.getId() == R.id.cover_photo_thumbnail) {//封面可以直接点击、查看
        } else {
            if (!checkLogin()) {
                return;
            }
        }
        switch (v.getId()) {
            case R.id.tv_new_collect:
                if (!checkLogin()) {
                    ToastUtil.toast("请先登录");
                    return;
                }
                onCollectBtnClicked();
                break;
            case R.id.cover_photo_thumbnail:
                // The cover bytes come from the drawable already on screen, so there is no
                // transition until the thumbnail has loaded. Screen position and size let the
                // detail screen animate from the thumbnail, and overridePendingTransition(0, 0)
                // removes the default window animation.
                byte[] cover = BitmapUtils.drawable2Bytes(coverPhotoThumbnail.getDrawable());
                if (cover == null) {
                    return;
                }
                Intent i = new Intent(this, SpaceImageDetailActivity.class);
                if (mDefaultBook != null) {
                    // Prefers the selected book's large cover and falls back to the cover in the
                    // detail info.
                    i.putExtra("image", mDefaultBook.cover_big);
                } else {
                    i.putExtra("image", mBookDetail.info.cover_big);
                }
                i.putExtra("bytes", cover);//注意这里，都使用本地图片，而不是直接使用网络
                int[] location = new int[2];
                v.getLocationOnScreen(location);
                i.putExtra("locationX", location[0]);
                i.putExtra("locationY", location[1]);
                i.putExtra("width", v.getWidth());
                i.putExtra("height", v.getHeight());
                startActivity(i);
                overridePendingTransition(0, 0);
                break;
            // Both share entry points lead to the same dev-QR or share-sheet logic.
            case R.id.fengxian_count:
                showShareDialog();
                break;
            case R.id.right_iv:
                showShareDialog();
                break;
        }
    }


    private void showUploadBookCover() {
        if (chooseDialog == null) {
            chooseDialog = new ChooseDialog(this, new ChooseDialog.ChooseListener() {
                @Override
                public void chooseCamera() {
                }

                @Override
                public void choosePhoto() {
                }
            });
        }
        chooseDialog.show();
    }

    /**
     * Only RESULT_OK results are handled. Request 10090 comes from openCameraReal and carries the
     * captured or chosen file path, which onPhotoTaken uploads as the book cover; 234 and 123 are
     * accepted and ignored.
     */
    @Override
    protected void onActivityResult(int reqCode, int resCode, Intent data) {
        super.onActivityResult(reqCode, resCode, data);
        if (resCode == RESULT_OK) {
            if (reqCode == 234) {
                return;
            }
            if (reqCode == 123) {
                return;
            }
            if (reqCode == 10090) {//相册拍照
                // data is read without a null check, so a RESULT_OK for 10090 is expected to carry
                // an intent; an empty or absent path is ignored.
                String imageFilePath = data.getStringExtra("image_file_path");
                if (imageFilePath != null && !imageFilePath.isEmpty()) {
                    onPhotoTaken(imageFilePath);
                }
            }
        }
    }

    /**
     * Maps the event's book id to an only_id through BookAccessManager. The collect button is
     * marked collected only when that only_id is this page's book.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void autoCollectedEvent(AutoCollectedEvent ev) {
        if (ev == null) {
            return;
        }
        String onlyId = BookAccessManager.query(ev.bookid, "");
        if (onlyId != null && TextUtils.equals(onlyId, mOnlyId)) {
            changeCollectStatus(true);
        }
    }

    /**
     * Subscribes to every Boolean posted on the default EventBus and treats it as this page's
     * collected state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void collectStatusChanged(Boolean event) {
        changeCollectStatus(event);
    }

    /**
     * Sets background, tag and text together. The tags has_collected and add_collect are what
     * onCollectBtnClicked reads to choose between uncollecting and collecting.
     */
    private void changeCollectStatus(boolean isCollected) {
        if (isCollected) {
            btn_collect.setBackgroundResource(R.drawable.shape_book_detail_btn_collect_disable);
            btn_collect.setTag("has_collected");
        } else {
            btn_collect.setBackgroundResource(R.drawable.shape_book_detail_btn_collect_enable);
            btn_collect.setTag("add_collect");
        }
        btn_collect.setText(isCollected ? "已收藏" : "加收藏");
    }

    /**
     * Reuses the collect button as a help button. Once help is posted, the button is disabled. The
     * count is appended only when non-zero: hasPosted=true with helpNum=5 gives the posted label
     * followed by (5).
     */
    private void changeHelpStatus(boolean hasPosted, int helpNum) {
        if (hasPosted) {
            btn_collect.setBackgroundResource(R.drawable.shape_book_detail_btn_collect_disable);
            btn_collect.setEnabled(false);
        } else {
            btn_collect.setBackgroundResource(R.drawable.shape_book_detail_btn_collect_enable);
        }
        String text = hasPosted ? "已求助" : "求助";
        if (helpNum != 0) {
            text += "(" + helpNum + ")";
        }
        btn_collect.setText(text);
    }

    /**
     * Reports the share channel together with the selected book id, so it needs mDefaultBook.
     * showShareDialog opens the sheet only when mDefaultBook is set.
     */
    private void postShareInfo(String sharedType) {
        ShareUtils.postShareInfo(sharedType, "daan", mDefaultBook.id);
    }

    /**
     * Creates the share sheet once and reuses it. Every channel shares the book2 share page for
     * mDefaultBook.id with its cover and name, then reports the channel label; sharedType is set
     * only for the QQ and QZone items.
     */
    private void showShareDialogInner() {
        if (this.mShareDialogFragment == null) {
            this.mShareDialogFragment = new ShareDialogFragment();
            this.mShareDialogFragment.setOnClickListener(new OnItemClickListener<ShareDialogFragment.ShareTpye>() {
                @Override
                public void onItemClick(ShareDialogFragment.ShareTpye item, int position) {

                    String type = "";
                    switch (item) {
                        case QQ:
                            type = "qq";
                            sharedType = type;
                            // QQ and QZone take the same data in different argument orders: QQ
                            // gets URL, cover, summary, title, and QZone gets cover, URL, title,
                            // summary.
                            ShareUtils.shareBook2QQ(BookDetailNewNewActivity.this, mIUiListener, "http://m.books.example/share/book2/" + mDefaultBook.id, mDefaultBook.cover, "作业精灵，作业答案，一网打尽", getCurrentBookName());
                            break;
                        case QZONE:
                            type = "QZone";
                            sharedType = type;
                            ShareUtils.shareBook2QQzone(BookDetailNewNewActivity.this, mIUiListener, mDefaultBook.cover, "http://m.books.example/share/book2/" + mDefaultBook.id, getCurrentBookName(), "作业精灵，作业答案，一网打尽");
                            break;
                        case WX:
                            type = "Weixin";
                            // The WX item passes 0 and the moments item passes 1 as the second
                            // argument; the rest of the arguments match.
                            ShareUtils.shareWithWx(BookDetailNewNewActivity.this, 0, "http://m.books.example/share/book2/" + mDefaultBook.id, getCurrentBookName(), "作业精灵，作业答案，一网打尽", mDefaultBook.cover);
                            break;
                        case WXMOMENT:
                            type = "WeixinPyq";
                            ShareUtils.shareBook2Wxpyq(BookDetailNewNewActivity.this, 1, "http://m.books.example/share/book2/" + mDefaultBook.id, getCurrentBookName(), "作业精灵，作业答案，一网打尽", mDefaultBook.cover);
                            break;
                    }
                    postShareInfo(type);
                }
            });
        }

        this.mShareDialogFragment.show(getSupportFragmentManager(), "share_dialog");
    }

    private void showShareDialog(final String url) {
        if (investFriendDialog == null) {
            investFriendDialog = new InvestFriendDialog(this, new ShareDialog.ShareListener() {
                @Override
                public void shareQQ() {
                    sharedType = "qq";
                    ShareUtils.shareBook2QQ(BookDetailNewNewActivity.this, mIUiListener, url, mDefaultBook.cover, "作业精灵，作业答案，一网打尽", getCurrentBookName());
                    postShareInfo("QQ");
                }

                @Override
                public void shareQQzone() {
                    sharedType = "QZone";
                    ShareUtils.shareBook2QQzone(BookDetailNewNewActivity.this, mIUiListener, mDefaultBook.cover, url, getCurrentBookName(), "作业精灵，作业答案，一网打尽");
                    postShareInfo("QZone");

                }

                @Override
                public void shareWx() {
                    try {
                        ShareUtils.shareBookWithWx(BookDetailNewNewActivity.this, url, mOnlyId, mBookDetail.info.bookname, mBookDetail.info.cover);
                        postShareInfo("Weixin");
                    } catch (Exception e) {

                    }
                }

                @Override
                public void shareWxPyq() {
                    ShareUtils.shareBook2Wxpyq(BookDetailNewNewActivity.this, 1, url, getCurrentBookName(), "作业精灵，作业答案，一网打尽", mDefaultBook.cover);
                    postShareInfo("WeixinPyq");
                }
            });
        }
        investFriendDialog.show();
    }

    private ShareDialogFragment mShareDialogFragment;

    /**
     * Falls back to the fixed app name when there is no detail, when info is null (the exception
     * is caught), or when the name is empty.
     */
    private String getCurrentBookName() {
        String bookname = "作业精灵";
        if (mBookDetail != null) {
            try {
                bookname = mBookDetail.info.bookname;
            } catch (Exception e) {

            }
        }
        if (!TextUtils.isEmpty(bookname)) {
            return bookname;
        }
        return "作业精灵";
    }

    /**
     * Dev builds show a QR code of the page's JSON instead of sharing. The JSON is built from
     * only_id and the selected book id, and nothing appears without a selected book or when the
     * JSON is empty.
     */
    private void showBookLocal() {
        String data = null;
        if (mDefaultBook != null) {
            data = InnerUsageHelper.Companion.getInstance().genBookDetailPageJson(mOnlyId, mDefaultBook.id);
        }
        if (TextUtils.isEmpty(data)) {
            return;
        }
        if (mShowQrImageDialog == null) {
            mShowQrImageDialog = new ShowQrImageDialog();
        }
        mShowQrImageDialog.setQrString(data);
        mShowQrImageDialog.show(getSupportFragmentManager(), "dialog_share_book_qr");
    }

    private ShowQrImageDialog mShowQrImageDialog;

    /**
     * Normal builds need a selected book and initialized third-party SDKs. With no selected book,
     * the tap does nothing; without the SDKs, a toast asks for a restart.
     */
    private void showShareDialog() {


        if (AppInfoProvider.getInstance().devVersion()) {
            showBookLocal();
            return;
        }

        if (mDefaultBook != null) {
            if (!MyApp.getAppContext().mThirdLibsInited) {
                ToastUtil.toast("非常抱歉,分享组件出错了,请重启APP再试!");
                return;
            }

            showShareDialogInner();
        }
    }

    @Override
    public void showToast(String msg) {
        Util.toastMessage(this, msg);
    }

    private void showUploadBookContentDialog(int need_content) {
        if (mUploadContentDialog == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("注意");
            builder.setMessage("2.请上传书本的全部内容,尽量保证图片清晰、完整;\n3.上传完后会有客服进行审核;\n4.审核通过确定有效后Q币会在在一周内转账到您指定的Q号上;");
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    checkUploadContents(need_content);
                }
            });
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {

                }
            });
            mUploadContentDialog = builder.create();
        }
        mUploadContentDialog.show();
    }


    private void checkUploadContents(int bookid) {
        if (!MyApp.hasLogin) {
            Intent i = new Intent(this, AccountLoginActivity.class);
            startActivity(i);
            return;
        }
        if (mUploadAnswerModel == null) {
            mUploadAnswerModel = new UploadedAnsewerModel();
        }
        showProgressDialog2("加载中,请稍等...");
        mStartTime = System.currentTimeMillis();
        fetchUploadedContent(bookid);
        if (checkHandler()) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    dismissProgressDialog2();
                }
            }, 5000);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void uploadAnswerClicked(UploadAnswerEvent ev) {
        uploadAnswerClicked(ev.bookid);
    }

    /**
     * Requires a network and a login; otherwise it shows a toast or the login screen. It shows a
     * progress dialog, records mStartTime for the failure timing, and posts an immediate dismissal
     * 5 s later as a cap in case the request never reports back.
     */
    private void uploadAnswerClicked(int mBookId) {
        if (!NetUtil.isNetworkConnected()) {
            ToastUtil.toast("暂无网络链接,请先检查网络!");
            return;
        }
        if (!MyApp.hasLogin) {
            Intent i = new Intent(BookDetailNewNewActivity.this, AccountLoginActivity.class);
            startActivity(i);
            return;
        }
        if (mUploadAnswerModel == null) {
            mUploadAnswerModel = new UploadedAnsewerModel();
        }
        showProgressDialog2("正在获取上传的答案中...");
        mStartTime = System.currentTimeMillis();
        fetchUploadedAnswers(mBookId);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                dismissProgressDialog2(0);
            }
        }, 5000);
    }

    /**
     * Start of the current check request. The failure callbacks use it to keep the progress dialog
     * up for at least 1 s.
     */
    private long mStartTime;

    /**
     * On failure, the toast and dismissal wait until 1 s after mStartTime, so the dialog does not
     * just flash. A failure after 300 ms posts with a 700 ms delay; after 1500 ms the delay is
     * −500, which Handler runs at once. The posted task removes all queued Handler work, including
     * the 5 s cap, before dismissing.
     */
    private void fetchUploadedAnswers(final int bookid) {
        mUploadAnswerModel.fetchUploadedAnswer(bookid, new OnRequestListener<UploadedAnswerBean>() {
            @Override
            public void onSuccess(final UploadedAnswerBean answerBean, boolean isSticky) {
            }

            @Override
            public void onFailure(final String errMsg, boolean isSticky) {
                long current = System.currentTimeMillis();
                long duration = current - mStartTime;
                if (mHandler != null) {
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (mHandler != null) {
                                mHandler.removeCallbacksAndMessages(null);
                                dismissProgressDialog2(0);
                                ToastUtil.toast("检查失败:" + errMsg);
                            }
                        }
                    }, 1000 - duration);
                }
            }
        });
    }

    private boolean checkHandler() {
        return mHandler != null;
    }

    /**
     * Same timing as fetchUploadedAnswers, but the dismissal goes through
     * dismissProgressDialog2(), which itself waits another second.
     */
    private void fetchUploadedContent(final int bookid) {
        mUploadAnswerModel.fetchUploadedBookContents(Integer.toString(bookid), new OnRequestListener<List<String>>() {
            @Override
            public void onSuccess(final List<String> images, boolean isSticky) {
            }

            @Override
            public void onFailure(final String errMsg, boolean isSticky) {
                long current = System.currentTimeMillis();
                long duration = current - mStartTime;
                if (checkHandler()) {
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (checkHandler()) {
                                mHandler.removeCallbacksAndMessages(null);
                            }
                            dismissProgressDialog2();
                            ToastUtil.toast("检查内容失败:" + errMsg);
                        }
                    }, 1000 - duration);
                }
            }
        });
    }

    /**
     * Presenter error path. Both progress dialogs close after their 1 s delay, and the status text
     * switches to its error state so a tap retries the load.
     */
    @Override
    public void bookError(String error) {
        dismissProgressDialog();
        dismissProgressDialog2();
        mTvLoadingStatus.setTag("error");
        mTvLoadingStatus.setText("嗨,加载出错,请点击此处重试!");
        mTvScan.setVisibility(View.VISIBLE);
    }

    /**
     * INVISIBLE rather than GONE keeps the share button's space in the toolbar. The button shows
     * only for a positive showbtn_share.
     */
    private void initShareBtnState(BookDetail bookdetail) {
        if (bookdetail != null) {
            if (bookdetail.showbtn_share > 0) {
                mVShare.setVisibility(View.VISIBLE);
                return;
            }
        }
        mVShare.setVisibility(View.INVISIBLE);
    }

    /**
     * Group id of the book from only_id. fetchBookDetailSuccess may replace it with the server's
     * onlyid. It keys collection, help-posted and version-notice flags, cache URLs and reading
     * history.
     */
    private String mOnlyId, mISBN;
    private String mSearch_content;
    private BookDetailNewActPresener presener;

    /**
     * Main render path. mBookDetail is set before anything reads it. findDefaultBook must pick
     * mDefaultBook before initBookCoverList and initYearsTab, which select the matching cover and
     * year from it, and checking a year button in initYearsTab builds the pager through
     * initVolumesTab.
     */
    @Override
    public void fetchBookDetailSuccess(BookDetail bookdetail) {
        BookCoverManagerV2.INSTANCE.updateBookCover(bookdetail);
        // Caches the detail under the only_id that was requested, before it may be replaced
        // further down.
        NewVersionBookHelper.cache(mOnlyId, bookdetail);
        // dismissProgressDialog waits 1 s, while dismissProgress closes the loading dialog from
        // collect, help or login reloads right away.
        dismissProgressDialog();
        dismissProgress();

        Logger.d("BookDetailNewNewActivity:fetchBookDetailSuccess");
        mRlError.setVisibility(View.GONE);
        mTvLoadingStatus.setText("加载中,请稍等...");
        mBookDetail = bookdetail;

        initShareBtnState(bookdetail);

        // Cache expiry for push launches is best effort; any exception is ignored so rendering
        // continues.
        try {
            handleAnswerExpireForPush(bookdetail);
        } catch (Exception e) {}
        saveBookInfoForReadingHistory(bookdetail);

        // The server may return a different only_id than the one requested. The page adopts it and
        // queues a task through TaskManager that reloads the collected books and posts
        // CollectChangedEvent, so collection lists show the merged entry.
        if (!TextUtils.isEmpty(mBookDetail.onlyid)) {
            if (!TextUtils.equals(mOnlyId, mBookDetail.onlyid)) {
                mOnlyId = mBookDetail.onlyid;
                TaskManager.getInstance().addTask(new Runnable() {
                    @Override
                    public void run() {
                        Logger.d("上传中的数据已聚合完毕，开始收藏聚合后的数据然后在本地删除上传的数据");
                        OnlyBookCollectionProvider.instance().getOnlyBooks(true, new OnRequestListener<List<OnlyBook>>() {

                            @Override
                            public void onSuccess(final List<OnlyBook> onlyBooks, boolean isSticky) {
                                EventBus.getDefault().post(new CollectChangedEvent(true, 0));
                            }

                            @Override
                            public void onFailure(final String errMsg, boolean isSticky) {

                            }
                        });
                    }
                });
            }
        }
        // initCollectBtn looks up collection and help flags by mOnlyId, so it runs after the
        // only_id update above.
        initCollectBtn(bookdetail);
        initBookInfo(bookdetail);

        findDefaultBook(bookdetail);
        initBookCoverList(bookdetail);
        initYearsTab(bookdetail);

        initContactInfos2(bookdetail);

        initAdContainerLocation();
        doSomeExtraThings();

        // Shown at most once per only_id; see showVersionNotice.
        showVersionNotice(bookdetail.notebox);

        updateSearchHistory(bookdetail);
        initCropAd2();
    }

    /**
     * Only digit-only search keys are saved, paired with the book name and the current only_id.
     * For example, 12345 is saved and math 7 is not.
     */
    private void updateSearchHistory(BookDetail bookDetail) {
        if (mSearch_content != null && !TextUtils.isEmpty(mSearch_content) && TextUtils.isDigitsOnly(mSearch_content)) {
            if (bookDetail.info == null) {
                return;
            }
            SearchHelper.addSearchHistory(mSearch_content, bookDetail.info.bookname, mOnlyId);
        }
    }

    /**
     * Skips saving once the history store reports a crash. Any Throwable is swallowed so history
     * problems do not stop the rest of fetchBookDetailSuccess.
     */
    private void saveBookInfoForReadingHistory(BookDetail bookdetail) {
        try{
            if (ReadingHistoryProvider.getInstance().hasCrashed()) {
                return;
            }
            ReadingHistoryProvider.getInstance().save(bookdetail.info.bookname, bookdetail.onlyid);
        }catch (Throwable e) {
        }
    }

    private void initAdContainerLocation() {
        if (mLlAdExt != null) {
            mLlAdExt.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Set in initData from the PUSH and FROM extras. handleAnswerExpireForPush acts only when it
     * is true.
     */
    private boolean mIsPush = false;

    /**
     * For push launches, marks both the answer_v2 and the answer_v3 cache URLs of every book in
     * every volume as expired. Volumes with null or empty book lists are skipped.
     */
    private void handleAnswerExpireForPush(BookDetail bookDetail) {
        if (!mIsPush) {//如果不是推送跳转
            return;
        }
        if (bookDetail.books != null && bookDetail.books.size() > 0) {
            for (Volume v : bookDetail.books) {
                List<SimpleVersionBook> volumes = v.volumes;
                if (volumes != null && volumes.size() > 0) {
                    for (SimpleVersionBook subBook : volumes) {
                        HttpCacheManagerProxy.markExpired(HttpManagerNew.BASE_URL + "book/answer_v2/" + subBook.id);
                        HttpCacheManagerProxy.markExpired(HttpManagerNew.BASE_URL + "book/answer_v3/" + subBook.id);
                    }
                }
            }
        }
    }

    private void doSomeExtraThings() {

    }

    /**
     * A positive current uid hides the button and returns before the listener is set. showbtn 1
     * shows collect state, collected only when logged in and in the local collection. showbtn 2
     * sets the help state but keeps the button GONE. Other positive values show it as it is, and 0
     * or less hides it.
     */
    private void initCollectBtn(BookDetail bookdetail) {
        if (UserManager.getInstance().getCurrentUid() > 0) {
            btn_collect.setVisibility(View.GONE);
            return;
        }
        if (bookdetail.showbtn > 0) {
            if (bookdetail.showbtn == 1) {
                boolean hasCollected = MyApp.hasLogin && OnlyBookCollectionProvider.instance().isCollected(mOnlyId);
                changeCollectStatus(hasCollected);
                btn_collect.setVisibility(View.VISIBLE);
            } else if (bookdetail.showbtn == 2) {
                boolean hasPosted = SpUtil.contains(MyApp.getAppContext(), mOnlyId, "file_posted_help_books");
                changeHelpStatus(hasPosted, bookdetail.need_num);
                btn_collect.setVisibility(View.GONE);
            } else {
                btn_collect.setVisibility(View.VISIBLE);
            }
        } else {
            btn_collect.setVisibility(View.GONE);
        }
        btn_collect.setOnClickListener(this);
    }

    /**
     * Shared loading dialog for collect, uncollect, help and the login reload.
     */
    private AlertDialog mLoading;

    /**
     * The first call creates the dialog, which already shows msg. Later calls set the message and
     * show it only when hidden, so a dialog that is already visible keeps its old text.
     */
    private void showProgress(String msg) {
        if (mLoading == null) {
            mLoading = DialogFactory.loading().whenCancel(new Runnable() {
                @Override
                public void run() {
                }
            }).message(msg).show(this);
        }
        if (!mLoading.isShowing()) {
            mLoading.setMessage(msg);
            mLoading.show();
        }
    }


    /**
     * Closes the shared loading dialog through DialogFactory.dismiss.
     */
    final void dismissProgress() {
        DialogFactory.dismiss(mLoading);
    }

    /**
     * Collects the book behind the loading dialog. On success it posts CollectChangedEvent and
     * switches the button to collected; on failure it toasts the reason. The dialog closes in both
     * callbacks.
     */
    private void collect() {
        showProgress("收藏中...");
        OnlyBookCollectionProvider.instance().collect(mOnlyId, new OnRequestListener<OnlyBook>() {
            @Override
            public void onSuccess(OnlyBook onlyBook, boolean isSticky) {
                EventBus.getDefault().post(new CollectChangedEvent(true, 0));
                changeCollectStatus(true);
                dismissProgress();
            }

            @Override
            public void onFailure(String errMsg, boolean isSticky) {
                ToastUtil.toast("收藏失败:" + errMsg);
                dismissProgress();
            }
        });
    }

    /**
     * Reverse of collect with the same pattern: on success, CollectChangedEvent and the button in
     * its not-collected state.
     */
    private void discollect() {
        showProgress("取消收藏中...");
        OnlyBookCollectionProvider.instance().discollect(mOnlyId, new OnRequestListener<Object>() {
            @Override
            public void onSuccess(Object obj, boolean isSticky) {
                EventBus.getDefault().post(new CollectChangedEvent(true, 0));
                changeCollectStatus(false);
                dismissProgress();
            }

            @Override
            public void onFailure(String errMsg, boolean isSticky) {
                ToastUtil.toast("取消收藏失败:" + errMsg);
                dismissProgress();
            }
        });
    }

    /**
     * For showbtn 1, the button tag set by changeCollectStatus decides the action. has_collected
     * asks for confirmation before uncollecting, and add_collect collects at once. For showbtn 2,
     * a help request is posted; a missing or non-String tag does nothing.
     */
    private void onCollectBtnClicked() {
        if (mBookDetail == null) {
            return;
        }
        if (mBookDetail.showbtn == 1) {
            Object tag = btn_collect.getTag();
            if (tag == null) {
                return;
            }
            if (!(tag instanceof String)) {
                return;
            }
            final String tagString = (String) tag;
            if (TextUtils.equals(tagString, "has_collected")) {
                DialogFactory.notice().message("确认取消收藏吗?").leftButton("取消", null).leftButtonColor(Color.parseColor("#ff6666")).rightButton("确定", new Runnable() {
                    @Override
                    public void run() {
                        discollect();
                    }
                }).rightButtonColor(Color.DKGRAY).show(this);
            } else if (TextUtils.equals(tagString, "add_collect")) {
                collect();
            }
        } else if (mBookDetail.showbtn == 2) {
            iNeedThisBook();
        }
    }

    /**
     * Posts a help request for the selected book id and does nothing without one. isPostingHelp
     * blocks repeat taps until the request ends. On success, the posted flag is stored per only_id
     * (initCollectBtn reads it back), the shown count is need_num + 1, and the cached detail is
     * expired so the next load brings the server count.
     */
    private void iNeedThisBook() {
        String bookid = null;
        if (mDefaultBook != null) {
            bookid = mDefaultBook.id;
        }
        if (!TextUtils.isEmpty(bookid)) {
            if (isPostingHelp) {
                return;
            }
            isPostingHelp = true;
            showProgress("求助中...");
            HttpManagerNew.getInstance().getHttpService().needBookAnswer(bookid).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CommonSubscriber<Object>() {
                @Override
                protected void error(Throwable e) {
                    dismissProgress();
                    isPostingHelp = false;
                    ToastUtil.toast("求助失败:" + (e == null ? "" : e.getMessage()));
                }

                @Override
                protected void success(Object o) {
                    dismissProgress();
                    isPostingHelp = false;
                    try {
                        SpUtil.put(MyApp.getAppContext(), mOnlyId, true, "file_posted_help_books");
                        changeHelpStatus(true, mBookDetail.need_num + 1);
                        HttpCacheManagerProxy.markExpired(HttpManagerNew.BASE_URL + "book/detail/" + mOnlyId);
                    } catch (Exception e) {

                    }
                }
            });
        }
    }

    /**
     * Opens the full-size cover with a transition from the given screen location. A null location,
     * or one that is not two elements, falls back to the thumbnail's own position. The large image
     * prefers the user-uploaded cover for the selected book.
     */
    final void onCoverClicked(int[] location) {
        byte[] cover = BitmapUtils.drawable2Bytes(coverPhotoThumbnail.getDrawable());
        if (cover == null) {
            return;
        }
        Intent i = new Intent(this, SpaceImageDetailActivity.class);
        if (mDefaultBook != null) {
            String uploadedCover = BookCoverManager.getInstance().getUploadedCover(mDefaultBook.id, mDefaultBook.cover_big);
            i.putExtra("image", uploadedCover);
        } else {
            i.putExtra("image", mBookDetail.info.cover_big);
        }
        i.putExtra("bytes", cover);//注意这里，都使用本地图片，而不是直接使用网络
        Logger.d("location:" + Arrays.toString(location));
        if (location == null || location.length != 2) {
            location = new int[2];
            coverPhotoThumbnail.getLocationOnScreen(location);
        }
        i.putExtra("locationX", location[0]);
        i.putExtra("locationY", location[1]);
        i.putExtra("width", coverPhotoThumbnail.getWidth());
        i.putExtra("height", coverPhotoThumbnail.getHeight());
        startActivity(i);
        overridePendingTransition(0, 0);
    }

    /**
     * Feeds every year's books into the horizontal cover strip and selects books[index], clamping
     * −1 to 0 so an unmatched default selects the first book. The adapter and its listeners are
     * created once; later calls only replace the data. For index > 0, the cover switch to
     * mDefaultBook is posted 500 ms later.
     */
    private void initBookList(List<SimpleVersionBook> books, final int index) {

        if (!ListUtils.isEmpty(books)) {
            mDefaultBook = books.get(Math.max(index, 0));
        }

        if (mBookList2Adapter == null) {
            mBookList2Adapter = new BookList2Adapter();
            mBookList2Adapter.setDatas(books);
            mBookList2Adapter.setOnItemClickListener(new OnItemClickListener<SimpleVersionBook>() {
                @Override
                public void onItemClick(final SimpleVersionBook item, final int position) {
                    // position + 2000 gives the fast-click check a separate key for each cover
                    // item.
                    if (FastClickCheckerProxy.check(position + 2000)) {
                        return;
                    }
                    // Tapping the already selected cover opens it full-size. Any other cover
                    // switches to that book through the year buttons or the pager.
                    if (mDefaultBook.equals(item)) {
                        onCoverClicked(mBookList2Adapter.getViewLocation(position));
                    } else {
                        int childCount = mRgYear.getChildCount();
                        final Integer yearByVolume = getYearByVolume(item);
                        //提前就进行选中状态！
                        mBookList2Adapter.onSelected(position);
                        // A book not found in any year (−1) only gets the selection highlight.
                        if (yearByVolume == -1) {

                        } else {
                            for (int i = 0; i < childCount; i++) {
                                View child = mRgYear.getChildAt(i);
                                if (!(child instanceof RadioButton)) {
                                    continue;
                                }
                                RadioButton button = (RadioButton) child;
                                Object tag = child.getTag();
                                if (tag == null || !(tag instanceof Integer)) {
                                    continue;
                                }
                                int tagYear = (int) tag;
                                if (tagYear == yearByVolume) {//如果对应到了年份，那么就点击对应的年级进行切换

                                    mDefaultBook = item;
                                    //找出当前年份对应的Volumn，再在它内部找出对应的当前item的位置
                                    if (mCurrentYear == tagYear) {
                                        // Same year: the book is already in the current pager, so
                                        // the page just moves to its index in that year's list.
                                        Volume volumeByYear = getVolumeByYear(mCurrentYear);
                                        if (volumeByYear != null) {
                                            if (volumeByYear.volumes != null) {
                                                int indexOf = volumeByYear.volumes.indexOf(item);
                                                if (indexOf >= 0) {
                                                    try {
                                                        mVpContent.setCurrentItem(indexOf);
                                                    } catch (Exception e) {

                                                    }
                                                }
                                            }
                                        }
                                        return;
                                    }
                                    // Turning mNeedInitDefaultBook off stops initVolumesTab, which
                                    // runs synchronously inside the click, from resetting
                                    // mDefaultBook to the year's first book. initViewPager then
                                    // opens the picked book's page, and the flag is restored right
                                    // after.
                                    mNeedInitDefaultBook = false;
                                    button.performClick();
                                    mNeedInitDefaultBook = true;
                                    return;
                                }
                            }
                        }
                    }
                }
            });

            // The edit label on a cover opens the camera flow to replace that cover. The book id's
            // hash keys the fast-click check; if computing it throws (for example, a null id), the
            // tap goes through.
            mBookList2Adapter.addOnSubViewClickListener(R.id.item_bookdetail2_cover_tv_edit, new OnItemClickListener<SimpleVersionBook>() {
                @Override
                public void onItemClick(SimpleVersionBook item, int position) {

                    boolean hasClicked;
                    try{
                        hasClicked = FastClickCheckerProxy.check(item.id.hashCode());
                    }catch (Throwable e) {
                        hasClicked = false;
                    }

                    if (hasClicked) {
                        return;
                    }
                    openCamera();
                }
            });
            mRvCovers.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            mRvCovers.setAdapter(mBookList2Adapter);
        } else {
            mBookList2Adapter.setDatas(books);
            mBookList2Adapter.notifyDataSetChanged();
        }

        if (mHandler != null) {
            if (index > 0) {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        changeBookCover(mDefaultBook);
                    }
                }, 500);
            }
        }
    }

    /**
     * Finds the selected book in the flattened list by equals. A null selection gives 0, and a
     * book not in the list gives −1, which initBookList clamps to 0.
     */
    private void initBookCoverList(BookDetail bookdetail) {
        List<SimpleVersionBook> books = getAllYearBooks(bookdetail);
        int defaultIndex = 0;
        if (mDefaultBook != null) {
            defaultIndex = books.indexOf(mDefaultBook);
        }
        initBookList(books, defaultIndex);
    }

    private ChooseDialog chooseDialog;

    /**
     * Same year-switch logic as a tap in the cover strip, but for a book chosen elsewhere. The
     * cover changes first, then either the pager moves within the current year or the matching
     * year button is clicked with mNeedInitDefaultBook off. Events arriving before the strip
     * exists are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showNewVersionEvent(ChooseNewVersionEvent ev) {
        Logger.d("showNewVersionEvent--");
        Logger.d("showNewVersionEvent ev=" + ev);
        Logger.d("showNewVersionEvent ev.book=" + (ev == null ? "null" : ev.book));
        Logger.d("showNewVersionEvent mBookList2Adapter=" + mBookList2Adapter);
        if (ev == null || ev.book == null || mBookList2Adapter == null) {
            return;
        }
        final SimpleVersionBook book = ev.book;
        int childCount = mRgYear.getChildCount();
        final Integer yearByVolume = getYearByVolume(book);
        changeBookCover(book);//首先换上选中的新书的封面
        if (yearByVolume == -1) {

        } else {
            for (int i = 0; i < childCount; i++) {
                View child = mRgYear.getChildAt(i);
                if (!(child instanceof RadioButton)) {
                    continue;
                }
                RadioButton button = (RadioButton) child;
                Object tag = child.getTag();
                if (tag == null || !(tag instanceof Integer)) {
                    continue;
                }
                int tagYear = (int) tag;
                if (tagYear == yearByVolume) {//如果对应到了年份，那么就点击对应的年级进行切换
                    Logger.d("showNewVersionEvent 找到了指定年份:" + yearByVolume);
                    mDefaultBook = book;
                    //找出当前年份对应的Volumn，再在它内部找出对应的当前item的位置
                    if (mCurrentYear == tagYear) {
                        Logger.d("showNewVersionEvent mCurrentYear == tagYear");
                        Volume volumeByYear = getVolumeByYear(mCurrentYear);
                        if (volumeByYear != null) {
                            if (volumeByYear.volumes != null) {
                                int indexOf = volumeByYear.volumes.indexOf(book);
                                if (indexOf >= 0) {
                                    try {
                                        Logger.d("showNewVersionEvent setCurrentItem"
                                                    + ",index=" + indexOf);
                                        mVpContent.setCurrentItem(indexOf);
                                    } catch (Exception e) {

                                    }
                                }
                            }
                        }
                        return;
                    }
                    Logger.d("showNewVersionEvent mCurrentYear != tagYear");
                    mNeedInitDefaultBook = false;
                    button.performClick();
                    mNeedInitDefaultBook = true;
                    return;
                }
            }
        }
    }

    /**
     * Flattens every volume into one list in server order and stamps each book with its volume's
     * year. Volumes 2022:[A, B] and 2023:[C] give [A, B, C] with A and B set to 2022 and C to
     * 2023. The list is new, but the book objects are shared with bookdetail, so the stamps are
     * visible there too.
     */
    private List<SimpleVersionBook> getAllYearBooks(BookDetail bookdetail) {
        List<SimpleVersionBook> result = new ArrayList<>();
        if (bookdetail != null && bookdetail.books != null) {
            for (Volume volume : bookdetail.books) {
                if (volume.volumes != null && volume.volumes.size() > 0) {
                    int year = volume.year;
                    List<SimpleVersionBook> books = new ArrayList<>(volume.volumes);
                    for (SimpleVersionBook book : books) {
                        book.year = year;
                    }
                    result.addAll(books);
                }
            }
        }
        return result;
    }

    private boolean mShowQQun = false;//是否显示QQ群对话框

    private void fetchQQunInfo() {
        Intent intent = this.getIntent();
        if (intent == null) {
            return;
        }
        String isbn = intent.getStringExtra("ISBN");
        if (TextUtils.isEmpty(isbn)) {
            return;
        }
        HttpManagerNew.getInstance().getHttpService().fetchContactByISBN(isbn).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CommonSubscriber<Map<String, String>>() {
            @Override
            protected void error(Throwable e) {
                Logger.d(e.getMessage());
            }

            @Override
            protected void success(Map<String, String> contactInfos) {
                if (contactInfos != null && contactInfos.size() > 0) {
                    String qq = contactInfos.get("qq");
                    String qqun = contactInfos.get("qqun");
                    String note = contactInfos.get("note");
                    if (TextUtils.isEmpty(qq) && TextUtils.isEmpty(qqun)) {
                        return;
                    }
                    ArrayList<QQunInfo> contactBeen = new ArrayList<>();
                    QQunInfo info = new QQunInfo();
                    info.des = note;
                    info.key = qq;
                    if (TextUtils.isEmpty(qq)) {
                        info.key = qqun;
                    }
                    contactBeen.add(info);
                }

            }
        });
    }

    private String mUploadedAnswerQQ;

    /**
     * Picks the initially selected book. A positive browse-record id goes first. Otherwise, when
     * the last reading record is absent or older than seven days, the server's show_book is used
     * if it matches a book. Otherwise, the fallbacks in order are bookid2, recommend_book_id, then
     * the reading record's book. An id of 0, or one found in no volume, leaves the previous
     * selection as it is.
     */
    private void findDefaultBook(BookDetail bookdetail) {
        Logger.d("BookDetailNewNewActivity.findDefaultBook");
        ReadingRecord lastedReadingRecord = ReadingRecorder.getInstance().lastedReadingRecord(mOnlyId);
        int defaultBookId = fromBookBrowseRecordBookId;
        if (defaultBookId <= 0) {
            long l = System.currentTimeMillis();
            // Cut-off is now minus 7 days: 1000 × 60 × 60 × 24 × 7 = 604,800,000 ms. The L suffix
            // keeps the arithmetic in long.
            long distance = l - 1000L * 60 * 60 * 24 * 7;
            boolean timesup = lastedReadingRecord == null || lastedReadingRecord.timestamp < distance;
            if (timesup) {
                Logger.d("findDefaultBook 超过一周/本地没有记录，直接使用后台返回的默认显示书籍:" + bookdetail.show_book);
                int showBookId = bookdetail.show_book;
                if (showBookId > 0) {
                    Logger.d("后台传了默认选中书籍:bookid=" + showBookId);
                    if (bookdetail != null) {
                        if (bookdetail.books != null) {
                            String bookIdString = Integer.toString(showBookId);
                            for (Volume volume : bookdetail.books) {
                                if (volume.volumes != null) {
                                    for (SimpleVersionBook book : volume.volumes) {
                                        if (TextUtils.equals(book.id, bookIdString)) {
                                            mDefaultVolume = volume;
                                            mDefaultBook = book;
                                            mDefaultYear = volume.year;
                                            Logger.d("已经找到后台传了默认选中书籍:book=" + book);
                                            return;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            Logger.d("findDefaultBook 上次访问该书的时间距离现在不到一周，使用本地记录");
            defaultBookId = 0;
        } else {
            Logger.d("findDefaultBook 从首页看过的书跳转而来，使用其记录的书籍:" + fromBookBrowseRecordBookId);
        }

        Logger.d("BookDetailNewNewActivity.findDefaultBook");
        // Each fallback applies only while no id has been found yet, so the order of these checks
        // is the priority order.
        if (defaultBookId == 0) {
            if (mUpdatedBookId != 0) {
                defaultBookId = mUpdatedBookId;
            }
        }
        if (defaultBookId == 0) {
            int recommendBookId = getIntent().getIntExtra("recommend_book_id", 0);
            if (recommendBookId != 0) {
                defaultBookId = recommendBookId;
            }
        }
        if (defaultBookId == 0) {
            if (lastedReadingRecord != null) {
                defaultBookId = lastedReadingRecord.bookid;
                Logger.d("BookDetailNewNewActivity.findDefaultBook,defaultBookId=" + defaultBookId);
            }
        }

        if (defaultBookId == 0) {
            return;
        }
        if (bookdetail != null) {
            if (bookdetail.books != null) {
                // Book ids are Strings, so the int id is compared as text. The first match also
                // fixes the default volume and year.
                String bookIdString = Integer.toString(defaultBookId);
                for (Volume volume : bookdetail.books) {
                    if (volume.volumes != null) {
                        for (SimpleVersionBook book : volume.volumes) {
                            if (TextUtils.equals(book.id, bookIdString)) {
                                mDefaultVolume = volume;
                                mDefaultBook = book;
                                mDefaultYear = volume.year;
                                return;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Subject and grade get a trailing separator and version gets a leading space, so the three
     * TextViews read as one line. An empty field keeps whatever text the view already had.
     */
    private void initBookInfo(BookDetail bookdetail) {
        BookInfo bookinfo = bookdetail.info;
        title.setText(bookinfo.getBookname());
        mTvTitle.setText(bookinfo.bookname);
        Glide.with(this).load(GlideUrlTransfer.transfer(bookinfo.getCover())).into(coverPhotoThumbnail);
        if (!TextUtils.isEmpty(bookinfo.getSubject_name())) {
            textSubject.setText(bookinfo.getSubject_name() + " | ");
        }
        if (!TextUtils.isEmpty(bookinfo.getGrade_name())) {
            grade.setText(bookinfo.getGrade_name() + " | ");
        }
        if (!TextUtils.isEmpty(bookinfo.getVersion_name())) {
            mTvVersion.setText(" " + bookinfo.getVersion_name());
        }
    }

    private void calculateAdPosition() {
        mLlAdExt.setVisibility(View.VISIBLE);
    }

    /**
     * Forwards the upload to the fragment on the current page, then expires the cached answer
     * responses for that book under two URL forms. bookid 42 expires book/answer/42 and
     * book/answer/042.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCustomAnswerUpload(UploadAnswerOrContent upload) {
        if (upload == null) {
            return;
        }
        if (mVolumePagerAdapter != null) {
            try {
                int currentItem = mVpContent.getCurrentItem();
                VolumeFragment currentFragment = mVolumePagerAdapter.getCurrentFragment(currentItem);
                if (currentFragment != null) {
                    Logger.d("BookDetailNewNewActivity.onCustomAnswerUpload:" + upload);
                    currentFragment.onCustomAnswerUpload(upload);
                }
            } catch (Exception e) {

            }
        }
        int bookid = upload.bookid;
        Logger.d("开始强制缓存过期:bookid=" + bookid);
        String url = HttpManagerNew.BASE_URL + "book/answer/" + bookid;
        String url2 = HttpManagerNew.BASE_URL + "book/answer/0" + bookid;
        Logger.d("缓存过期url=" + url);
        Logger.d("缓存过期url2=" + url2);
        HttpCacheManagerProxy.markExpired(url);
        HttpCacheManagerProxy.markExpired(url2);
    }

    /**
     * Builds a fresh adapter for one year's books. The starting page is mDefaultBook's index in
     * books, or 0 when it is absent. The index is given to the adapter before setAdapter and to
     * the pager after it, so both agree on the first page.
     */
    private void initViewPager(List<SimpleVersionBook> books) {
        Logger.d("BookDetailNewNewActivity:initViewPager");
        mVolumePagerAdapter = new VolumePagerAdapter(getSupportFragmentManager());
        mVolumePagerAdapter.setDatas(books, mBookDetail.onlyid, mBookDetail.info);
        mVolumePagerAdapter.setSearchKey(mSearch_content);
        if (mBookDetail != null) {
            mVolumePagerAdapter.needLogin(mBookDetail.need_login);
            // The adapter may offer the new-version dialog only when the server named no default
            // show_book.
            mVolumePagerAdapter.needShowNewVersionBookDialog(mBookDetail.show_book <= 0);
        }
        // initVolumesTab removes this listener before calling, so only one copy stays attached
        // across year switches.
        mVpContent.addOnPageChangeListener(mPageChangeListener);
        int index = 0;
        if (mDefaultBook != null) {
            if (books != null) {
                index = books.indexOf(mDefaultBook);
                Logger.d("BookDetailNewNewActivity:initViewPager:index=" + index);
                if (index < 0) {
                    index = 0;
                }
            }
        }
        mVolumePagerAdapter.setCurrentItemIndex(index);
        mVpContent.setAdapter(mVolumePagerAdapter);
        mTabVolumes.setupWithViewPager(mVpContent);
        mVpContent.setCurrentItem(index);

        // A launch from the browse record opens the homework record screen once with the record's
        // ids. If the record's cover is empty, it gets the cover of the matching book from this
        // detail.
        if (fromBookBrowseRecord) {
            fromBookBrowseRecord = false;//标记熄灭，防止再次执行
            BookBrowseRecord record = BookBrowseRecorder.INSTANCE.getPendingShowBookBrowseRecord();
            if (record != null) {
                BookBrowseRecorder.INSTANCE.setCurrentOnlyId(mOnlyId);
                Intent intent = new Intent(this, HomeworkRecord3Activity.class);
                intent.putExtra("type_id", record.getTypeid());
                intent.putExtra("book_id", record.getBookid());
                intent.putExtra("book_sub_id", record.getBooksubid());
                intent.putExtra("book_id2", record.getBookid2());
                startActivity(intent);
                Logger.d("BookCover:" + record.getBookcover());
                if (record.getBookcover().isEmpty()) {
                    Logger.d("封面为空，需要更新封面");
                    if (mBookDetail != null) {
                        SimpleVersionBook targetVersionBook = ExtrasKt.targetBook(mBookDetail, fromBookBrowseRecordBookId + "");
                        if (targetVersionBook != null) {
                            Logger.d("找到当前书籍了，更新封面");
                            BookBrowseRecorder.INSTANCE.updateBookCover(mOnlyId, targetVersionBook.cover);
                        }
                    }
                }
            }
        }
        // A launch from the homework check opens the homework record at the passed type, book and
        // page, once. The matching book's cover is handed to BookBrowseRecorder first.
        if (fromHomeworkCheck) {
            fromHomeworkCheck = false;
            BookBrowseRecorder.INSTANCE.setCurrentOnlyId(mOnlyId);
            if (mBookDetail != null) {
                SimpleVersionBook targetVersionBook = ExtrasKt.targetBook(mBookDetail, fromHomeworkCheckBookId + "");
                if (targetVersionBook != null) {
                    BookBrowseRecorder.INSTANCE.setCurrentBookCover(targetVersionBook.cover);
                }
            }
            Intent homework = new Intent(this, HomeworkRecord3Activity.class);
            homework.putExtra("type_id", fromHomeworkCheckTypeId);
            homework.putExtra("book_id", fromHomeworkCheckBookId);
            homework.putExtra("target_page", fromHomeworkCheckBookPage);
            startActivity(homework);
        }
    }

    private void goToUploadContentPage(final int bookid) {

    }

    private void refreshAnswer() {

    }

    private void toAnalysisPage() {

    }

    private void toUploadContent(int bookid, List<String> uploadedContents) {

    }

    /**
     * Read by initVolumesTab. The book pickers set it to false while they click a year button, so
     * the book they chose survives the pager rebuild.
     */
    boolean mNeedInitDefaultBook = true;

    /**
     * Stores, in the static set, the ids of every book in the year shown, clearing the set first
     * so only this save's ids remain.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Logger.d("BookDetailNewNewActivity:onSaveInstanceState");
        if (mNeetReloadBookIds == null) {
            mNeetReloadBookIds = new ArraySet<>();
        } else {
            mNeetReloadBookIds.clear();
        }
        Logger.d("mDefaultVolume != null && mDefaultVolume.volumes != null ====" + (mDefaultVolume != null && mDefaultVolume.volumes != null));
        if (mDefaultVolume != null && mDefaultVolume.volumes != null) {
            for (SimpleVersionBook book : mDefaultVolume.volumes) {
                mNeetReloadBookIds.add(book.id);
            }
        }
    }

    /**
     * Last BookFuncResp for each book id. initExpireNotice reads it to show the expiry banner for
     * the selected book.
     */
    private Map<String, BookFuncResp> bookFuncsRespMap = new HashMap<>();

    /**
     * Stores the response and refreshes the expiry notice. The cover-upload prompt appears only
     * when the response is for the selected book, matching both id and id2, and need_cover is
     * positive.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBookFuncDataFetched(BookFuncResp ev) {
        if (ev == null) {
            return;
        }
        bookFuncsRespMap.put(ev.book_id, ev);
        initExpireNotice(ev.book_id);
        if (mDefaultBook == null) {
            return;
        }
        if (!TextUtils.equals(ev.book_id, mDefaultBook.id)) {
            return;
        }
        if (!TextUtils.equals(ev.book_id2, mDefaultBook.id2)) {
            return;
        }

        if (ev.need_cover > 0) {
            showUploadCoverDialog();
        }
    }

    /**
     * Hides the notice until the pager exists and a book is selected. For the selected book, it
     * shows its expire_info parsed as HTML, or hides the notice when that is empty. Calls for any
     * other book leave the notice as it is.
     */
    private void initExpireNotice(String book_id) {
        if (mVolumePagerAdapter == null) {
            mVExpireNotice.setVisibility(View.GONE);
            return;
        }
        if (mDefaultBook == null) {
            mVExpireNotice.setVisibility(View.GONE);
            return;
        }
        if (TextUtils.equals(book_id, mDefaultBook.id)) {
            BookFuncResp bookFuncResp = bookFuncsRespMap.get(book_id);
            if (bookFuncResp != null && bookFuncResp.expire_info != null && bookFuncResp.expire_info.length() > 0) {
                mVExpireNotice.setVisibility(View.VISIBLE);
                mTvExpireNotice.setText(Html.fromHtml(bookFuncResp.expire_info));
            } else {
                mVExpireNotice.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Shows the user's uploaded cover if there is one, else the book's cover. It then scrolls the
     * strip to the book, highlights it 100 ms later, and refreshes the expiry notice.
     */
    final void changeBookCover(SimpleVersionBook book) {
        String uploadedCover = BookCoverManager.getInstance().getUploadedCover(book.id, book.cover);
        Glide.with(this).load(GlideUrlTransfer.transfer(uploadedCover)).into(coverPhotoThumbnail);

        if (mBookList2Adapter != null) {
            List<SimpleVersionBook> adapterDatas = mBookList2Adapter.getDatas();
            int indexOf = adapterDatas.indexOf(book);
            if (indexOf >= 0) {
                mRvCovers.scrollToPosition(indexOf);
                if (mHandler != null) {
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mBookList2Adapter.onSelected(indexOf);
                        }
                    }, 100);
                }
            }
            if (book != null) {
                initExpireNotice(book.id);
            }
        }

    }

    /**
     * Contact info for the page at contactEvent.index; events for other pages are ignored. An own
     * ad hides the contact row. No contact, or a contact whose qq, qqun and weixin are all empty,
     * hides the row and lets contact2's WeChat id decide the WeChat card. Otherwise, the row
     * replaces the WeChat card.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onContactChanged(ContactEvent contactEvent) {
        if (mBookDetail != null && mBookDetail.ad != null && mBookDetail.ad.size() > 0) {
            mLlContactRoot.setVisibility(View.GONE);
            return;
        }
        if (mVpContent != null && contactEvent != null && mVpContent.getCurrentItem() == contactEvent.index) {
            final Contact contact = contactEvent.contact;
            if (contact == null) {
                mLlContactRoot.setVisibility(View.GONE);
                if (mBookDetail != null && mBookDetail.contact2 != null) {
                    if (!TextUtils.isEmpty(mBookDetail.contact2.weixin)) {
                        mLlWxInfo.setVisibility(View.VISIBLE);
                    } else {
                        mLlWxInfo.setVisibility(View.GONE);
                    }
                } else {
                    mLlWxInfo.setVisibility(View.GONE);
                }
                return;
            }
            final String qq = contact.qq;
            mUploadedAnswerQQ = contact.qq;
            String weixin = contact.weixin;
            final String qqun = contact.qqun;
            if (TextUtils.isEmpty(qq) && TextUtils.isEmpty(qqun) && TextUtils.isEmpty(weixin)) {
                mLlContactRoot.setVisibility(View.GONE);
                if (mBookDetail != null && mBookDetail.contact2 != null) {
                    if (!TextUtils.isEmpty(mBookDetail.contact2.weixin)) {
                        mLlWxInfo.setVisibility(View.VISIBLE);
                    } else {
                        mLlWxInfo.setVisibility(View.GONE);
                    }
                } else {
                    mLlWxInfo.setVisibility(View.GONE);
                }
                return;
            }
            mLlWxInfo.setVisibility(View.GONE);
            //联系方式图片按 500:140 的比例显示
            int height = (int) ((ScreenUtil.getScreenWidth(MyApp.getAppContext()) / 2 - ScreenUtil.dp2px(24)) * 1.0 / 500.0 * 140.0);
            ViewGroup.LayoutParams lp = mLlIvRoot.getLayoutParams();
            if (lp != null) {
                lp.height = height;
                mLlIvRoot.setLayoutParams(lp);
            }
            mLlContactRoot.setVisibility(View.VISIBLE);
            mTvContactNotice.setText(contact.note);
            // WeChat only: the WeChat image shows and the QQ image is removed.
            if (TextUtils.isEmpty(qq) && TextUtils.isEmpty(qqun)) {
                mIvContactPlaceHolder.setVisibility(View.INVISIBLE);
                mIvContactWX.setVisibility(View.VISIBLE);
                mIvContactQQ.setVisibility(View.GONE);
            }
            // A group key without a personal number swaps the QQ image for the group image.
            if (TextUtils.isEmpty(qq) && !TextUtils.isEmpty(qqun)) {
                Glide.with(this).load(R.drawable.img_book_detail_qqun).into(mIvContactQQ);
            }
            // No WeChat: the QQ image shows and the WeChat image is removed. When both channels
            // exist, the images keep their layout visibility.
            if (TextUtils.isEmpty(weixin)) {
                mIvContactPlaceHolder.setVisibility(View.INVISIBLE);
                mIvContactQQ.setVisibility(View.VISIBLE);
                mIvContactWX.setVisibility(View.GONE);
            }
            mIvContactWX.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showCopingWeixinDialog(contact.note, contact.weixin);
                }
            });
            // A personal QQ number wins over the group key.
            mIvContactQQ.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!TextUtils.isEmpty(qq)) {
                        openQQ(contact.qq);
                    } else if (!TextUtils.isEmpty(qqun)) {
                        openQQun(contact.qqun);
                    }
                }
            });
        }
    }

    /**
     * Rebuilds the volume tabs and pager for one year. Unless a picker turned mNeedInitDefaultBook
     * off, the selection resets to the year's first book when it is null, not in this year, or
     * already first. For year [A, B, C], a selected B is kept, while a selected Z from another
     * year becomes A with A's cover.
     */
    private void initVolumesTab(Volume volume) {
        Logger.d("BookDetailNewNewActivity:initVolumesTab");
        mDefaultVolume = volume;
        List<SimpleVersionBook> books = new ArrayList<>();
        books.addAll(volume.volumes);
        //让分类Tab变为可滚动
        mTabVolumes.setTabMode(TabLayout.MODE_SCROLLABLE);
        // Removed first so the add in initViewPager does not stack a second listener.
        mVpContent.removeOnPageChangeListener(mPageChangeListener);
        initViewPager(books);
        if (books.size() > 0 && mNeedInitDefaultBook) {
            if (!books.contains(mDefaultBook) || mDefaultBook == null || books.indexOf(mDefaultBook) == 0) {
                SimpleVersionBook book = books.get(0);
                mDefaultBook = book;

                changeBookCover(mDefaultBook);
            }
        }
    }

    /**
     * Linear search that returns the first volume with this year, or null. It needs mBookDetail
     * and its books to be non-null.
     */
    final Volume getVolumeByYear(final int year) {
        for (Volume volume : mBookDetail.books) {
            if (volume.year == year) {
                return volume;
            }
        }
        return null;
    }

    /**
     * Returns the year of the first volume whose list contains the book by equals. It returns −1
     * when there is no detail, no volumes or no match.
     */
    final Integer getYearByVolume(final SimpleVersionBook volume) {
        if (mBookDetail == null) {
            return -1;
        }
        if (mBookDetail.books == null) {
            return -1;
        }
        for (Volume entry : mBookDetail.books) {
            if (entry.volumes != null && entry.volumes.contains(volume)) {
                return entry.year;
            }
        }
        return -1;
    }

    /**
     * Creates one radio button per volume year, tagged with the year. It clicks the button for
     * mDefaultVolume, or the first volume when there is none, which runs the listener that builds
     * that year's pager. Old buttons are removed first, so a reload does not duplicate them.
     */
    private void initYearsTab(BookDetail bookdetail) {
        Logger.d("BookDetailNewNewActivity:initYearsTab");
        if (mYearList == null) {
            mYearList = new ArrayList<>();
        } else {
            mYearList.clear();
        }
        Volume oldVolume = mDefaultVolume;

        if (bookdetail != null && bookdetail.books != null && bookdetail.books.size() > 0) {
            for (final Volume volume : bookdetail.books) {
                mYearList.add(volume.year);
            }
            if (oldVolume == null) {
                oldVolume = bookdetail.books.get(0);
            }
        }

        if (mRgYear != null) {
            mRgYear.removeAllViews();
        }
        int padding = ScreenUtil.dp2px(8);
        for (final int year : mYearList) {
            RadioGroup.LayoutParams lp = new RadioGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            RadioButton child = new RadioButton(this);
            child.setBackgroundResource(R.drawable.selector_book_detail_tab_year);
            // A newly created button is unchecked, so it starts light gray. The checked-change
            // listener recolors it from then on.
            if (child.isChecked()) {
                child.setTextColor(Color.WHITE);
            } else {
                child.setTextColor(Color.LTGRAY);
            }
            // With 8 dp padding (24 px at density 3), the side margins are three quarters of it,
            // 18 px, and the vertical padding is half of it, 12 px.
            int margins = 3 * padding / 4;
            lp.setMargins(margins, 0, margins, 0);
            child.setPadding(padding, padding / 2, padding, padding / 2);
            // A drawable with a null bitmap removes the radio circle, leaving only the text and
            // the selector background.
            child.setButtonDrawable(new BitmapDrawable((Bitmap) null));
            child.setText(Integer.toString(year) + "版");
            child.setTag(year);
            child.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                    Logger.d("BookDetailNewNewActivity:onCheckedChanged");
                    if (isChecked) {

                        mCurrentYear = year;
                        final Volume volume = getVolumeByYear(year);
                        if (volume != null) {
                            initVolumesTab(volume);
                        }
                        button.setTextColor(Color.WHITE);
                    } else {
                        button.setTextColor(Color.LTGRAY);
                    }
                }
            });

            mRgYear.addView(child, lp);
            // Clicking after addView lets the RadioGroup check this button and uncheck the others.
            // The listener then sets mCurrentYear and builds the pager.
            if (oldVolume.year == year) {
                child.performClick();
            }
        }

        if (oldVolume != null) {
            mDefaultYear = oldVolume.year;
        }
    }

    /**
     * Shown at most once per only_id: the key is stored in file_onlybook_version_notice right
     * after showing, and its presence skips later calls. It needs a title and exactly two books.
     * Each side shows its image (tap to enlarge) and its tag label (tap to open that book's answer
     * page).
     */
    private void showVersionNotice(final NoteBox noteBox) {
        if (noteBox == null) {
            return;
        } else {
            if (SpUtil.contains(MyApp.getAppContext(), mOnlyId, "file_onlybook_version_notice")) {
                return;
            }
        }
        if (TextUtils.isEmpty(noteBox.title)) {
            return;
        } else {
            if (noteBox.books == null || noteBox.books.size() != 2) {
                return;
            }
        }
        int marginLR = ScreenUtil.dp2px(52);
        //内部图片布局占一半空间，外部边距占一半
        final int imageWidth = (ScreenUtil.getScreenWidth(MyApp.getAppContext()) * 3 / 4 - marginLR) / 2;
        DialogFactory.custom()
                .dimEnable(false)
                .layout(R.layout.dialog_book_detail_different_version_notice)
                .action(R.id.dialog_book_detail_different_version_notice_tv_title, new CustomDialogBuilder.ViewAction<TextView>() {
                    @Override
                    public void call(TextView view) {
                        view.setText(noteBox.title);
                    }
                })
                .action(R.id.dialog_book_detail_different_version_notice_iv_detail1, new CustomDialogBuilder.ViewAction<ImageView>() {
                    @Override
                    public void call(ImageView imageView) {
                        final NoteBoxBook book = noteBox.books.get(0);
                        Logger.d("imageView.width = " + imageView.getMeasuredWidth());
                        Logger.d("imageView.height = " + imageView.getMeasuredHeight());
                        ViewGroup.LayoutParams lp = imageView.getLayoutParams();
                        if (lp != null) {
                            lp.width = imageWidth;
                            lp.height = (int) (imageWidth * 1.4f);
                            imageView.setLayoutParams(lp);
                        }

                        Glide.with(BookDetailNewNewActivity.this).load(GlideUrlTransfer.transfer(book.img)).into(imageView);
                        imageView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                toBrowerImagePage(book);
                            }
                        });
                    }
                })
                .action(R.id.dialog_book_detail_different_version_notice_iv_detail2, new CustomDialogBuilder.ViewAction<ImageView>() {
                    @Override
                    public void call(ImageView imageView) {
                        final NoteBoxBook book = noteBox.books.get(1);
                        ViewGroup.LayoutParams lp = imageView.getLayoutParams();
                        if (lp != null) {
                            lp.width = imageWidth;
                            lp.height = (int) (imageWidth * 1.4f);
                            imageView.setLayoutParams(lp);
                        }

                        Glide.with(BookDetailNewNewActivity.this).load(GlideUrlTransfer.transfer(book.img)).into(imageView);
                        imageView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                toBrowerImagePage(book);
                            }
                        });
                    }
                })
                .action(R.id.dialog_book_detail_different_version_notice_tv_ver1, new CustomDialogBuilder.ViewAction<TextView>() {
                    @Override
                    public void call(TextView view) {
                        view.setText(noteBox.books.get(0).tag);
                    }
                })
                .action(R.id.dialog_book_detail_different_version_notice_tv_ver2, new CustomDialogBuilder.ViewAction<TextView>() {
                    @Override
                    public void call(TextView view) {
                        view.setText(noteBox.books.get(1).tag);
                    }
                })
                .addListener(R.id.dialog_book_detail_different_version_notice_tv_ver1, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        NoteBoxBook book = noteBox.books.get(0);
                        toAnswerPage(book);
                    }
                })
                .addListener(R.id.dialog_book_detail_different_version_notice_tv_ver2, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        NoteBoxBook book = noteBox.books.get(1);
                        toAnswerPage(book);
                    }
                })
                .addListener(R.id.dialog_book_detail_different_version_notice_iv_close, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                })
                .cancelable(false)
                .show(this);
        SpUtil.put(MyApp.getAppContext(), mOnlyId, "", "file_onlybook_version_notice");
    }

    private void onCoverClicked2(ImageView view, String imgUrl) {
        byte[] cover = BitmapUtils.drawable2Bytes(view.getDrawable());
        if (cover == null) {
            return;
        }
        Intent i = new Intent(this, SpaceImageDetailActivity.class);
        i.putExtra("image", imgUrl);
        i.putExtra("bytes", cover);//注意这里，都使用本地图片，而不是直接使用网络

        int[] location = new int[2];
        view.getLocationOnScreen(location);
        i.putExtra("locationX", location[0]);
        i.putExtra("locationY", location[1]);
        i.putExtra("width", view.getWidth());
        i.putExtra("height", view.getHeight());

        startActivity(i);
        overridePendingTransition(0, 0);
    }

    /**
     * Opens the answer page for the notice book's bookid and typeid. The search key and book info
     * go along when present.
     */
    private void toAnswerPage(NoteBoxBook book) {
        Intent intent = new Intent(this, AnswerDetail2Activity.class);
        intent.putExtra("shareid", book.bookid);
        if (!TextUtils.isEmpty(mSearch_content)) {
            intent.putExtra("SEARCH_KEY", mSearch_content);
        }
        intent.putExtra("only_id", mOnlyId);
        if (mBookDetail != null) {
            intent.putExtra("BOOK_INFO", mBookDetail.info);
        }
        intent.putExtra("type_id", book.typeid);
        this.startActivity(intent);
    }

    /**
     * Reuses one photo dialog and only swaps its image before showing.
     */
    private void toBrowerImagePage(NoteBoxBook book) {
        if (mBrowerPhotoFragmentDialog == null) {
            mBrowerPhotoFragmentDialog = new BrowerPhotoFragmentDialog();
        }
        mBrowerPhotoFragmentDialog.setImage(book.img);
        mBrowerPhotoFragmentDialog.show(getSupportFragmentManager(), "brower_photo_dialog");
    }

    /**
     * Leaves the overlay visible with a retry message. The error tag makes a tap on the text
     * reload.
     */
    @Override
    public void fetchBookDetailError(String error) {
        mTvLoadingStatus.setText("数据去了远方了,请点击让它回来...");
        mTvLoadingStatus.setTag("error");
        mTvScan.setVisibility(View.VISIBLE);
        ToastUtil.toast(error);
        dismissProgress();
    }

    /**
     * Two independent progress dialogs: mNoticeProgress for book loading and mNoticeProgress2 for
     * upload checks. Each is created once and reused with a new message.
     */
    private ProgressDialog mNoticeProgress, mNoticeProgress2;

    private ProgressDialog showProgressDialog(String msg) {
        if (mNoticeProgress == null) {
            mNoticeProgress = new ProgressDialog(this);
        }
        mNoticeProgress.setMessage(msg);
        if (!mNoticeProgress.isShowing()) {
            mNoticeProgress.show();
        }
        return mNoticeProgress;
    }

    private ProgressDialog showProgressDialog2(String msg) {
        if (mNoticeProgress2 == null) {
            mNoticeProgress2 = new ProgressDialog(this);
        }
        mNoticeProgress2.setMessage(msg);
        if (!mNoticeProgress2.isShowing()) {
            mNoticeProgress2.show();
        }
        return mNoticeProgress2;
    }

    private String push_book_id;

    @Override
    @Deprecated
    public void bookSuccess(BookDetailSubject subject) {
    }

    @Override
    @Deprecated
    public void fetchRelatedBookResult(List<DiffVersionBookBean> books, boolean success) {
    }

    /**
     * Set when a login was started to fetch answers; loginSuccess acts on it once and then clears
     * it.
     */
    private boolean mFetchAnswerAfterLogin = false;

    /**
     * A cancelled login drops the pending answer reload and the skip-collection flag.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginCancel(LoginCancelEvent ev) {
        MyApp.mSkipCollection = false;
        mFetchAnswerAfterLogin = false;
    }

    private int mFetchAnswer2BookId;

    /**
     * Remembers which book's answers to reload once login finishes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginForFetchAnswer2(FetchAnswer2AfterLoginEvent ev) {
        mFetchAnswerAfterLogin = true;
        mFetchAnswer2BookId = ev.mBookId;
    }

    /**
     * If a reload was requested before login, expires that book's two answer cache URLs, reloads
     * the detail behind a loading dialog, and clears the request. Pages whose detail needs login
     * refresh the current fragment as well.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginSuccess(ThirdLoginFinishedEvent ev) {
        Logger.d("BookDetailNewNewActivity.mFetchAnswerAfterLogin=" + mFetchAnswerAfterLogin);
        if (mFetchAnswerAfterLogin) {
            if (presener != null) {
                int bookid = mFetchAnswer2BookId;
                Logger.d("开始强制缓存过期:bookid=" + bookid);
                String url = HttpManagerNew.BASE_URL + "book/answer/" + bookid;
                String url2 = HttpManagerNew.BASE_URL + "book/answer/0" + bookid;
                Logger.d("缓存过期url=" + url);
                Logger.d("缓存过期url2=" + url2);
                HttpCacheManagerProxy.markExpired(url);
                HttpCacheManagerProxy.markExpired(url2);
                Logger.d("mFetchAnswerAfterLogin");
                showProgress("请求数据中...");
                Logger.d("BookDetailNewNewActivity.getBookInfo");
                // The reload ends in fetchBookDetailSuccess or fetchBookDetailError, and both of
                // them close this loading dialog.
                presener.getBookInfo(mOnlyId, mSearch_content);
            }
            mFetchAnswerAfterLogin = false;
            mFetchAnswer2BookId = 0;
        }
        if (mBookDetail != null) {
            if (mBookDetail.need_login > 0) {
                if (mVolumePagerAdapter != null) {
                    try {
                        int currentItem = mVpContent.getCurrentItem();
                        VolumeFragment currentFragment = mVolumePagerAdapter.getCurrentFragment(currentItem);
                        if (currentFragment != null) {
                            currentFragment.refreshPage();
                        }
                    } catch (Throwable e) {
                    }
                }
            }
        }
        if (MyApp.mSkipCollection) {
            MyApp.mSkipCollection = false;
        }
    }

    /**
     * Dismisses one second later, not at once. After onDestroy the handler is null and nothing is
     * posted.
     */
    private void dismissProgressDialog() {
        if (checkHandler()) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mNoticeProgress != null) {
                        if (mNoticeProgress.isShowing()) {
                            mNoticeProgress.dismiss();
                        }
                    }
                }
            }, 1000);
        }
    }

    private void dismissProgressDialog2() {
        dismissProgressDialog2(1000L);
    }

    /**
     * Dismisses after delay ms. uploadAnswerClicked and its failure path pass 0, and the
     * no-argument form passes 1000.
     */
    private void dismissProgressDialog2(long delay) {
        if (mHandler != null) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mNoticeProgress2 != null) {
                        if (mNoticeProgress2.isShowing()) {
                            mNoticeProgress2.dismiss();
                        }
                    }
                }
            }, delay);
        }
    }

    /**
     * On page select: initializes that page's fragment, then makes its book the selected one.
     * changeBookCover then updates the cover, strip highlight and expiry notice.
     */
    private ViewPager.OnPageChangeListener mPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            Logger.d("BookDetailNewNewActivity:mPageChangeListener.onPageSelected():" + position);
            if (mVolumePagerAdapter != null) {
                VolumeFragment currentFragment = mVolumePagerAdapter.getCurrentFragment(position);
                if (currentFragment != null) {
                    Logger.d("BookDetailNewNewActivity:currentFragment.init():" + position);
                    currentFragment.init();
                }
                SimpleVersionBook book = mVolumePagerAdapter.getCurrentBook(position);
                if (book == null) {
                    return;
                }
                mDefaultBook = book;
                changeBookCover(mDefaultBook);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    /**
     * Shows the four-step answer guide once, only when the server config enables it and it has not
     * been shown before. Images and titles are paired by index, so the two lists must stay the
     * same length.
     */
    private void showGuideLayout() {
        Config configInternal = ConfigProvider.getInstance().getConfigInternal();
        if (configInternal == null) {
            return;
        }
        if (configInternal.show_guide <= 0) {
            return;
        }
        if (GuideLayoutHelper.hasShown(GuideLayoutHelper.Guide.ANSWER)) {
            return;
        }
        final List<Integer> mImageRes = new ArrayList<>();
        mImageRes.add(R.drawable.img_guide_answer1);
        mImageRes.add(R.drawable.img_guide_answer2);
        mImageRes.add(R.drawable.img_guide_answer3);
        mImageRes.add(R.drawable.img_guide_answer4);
        final List<String> mTitles = new ArrayList<>();
        mTitles.add("将常用书籍加入收藏，可以在<font color = '#0BC3F2'>首页</font>和我的“<font color = '#0BC3F2'>我的书单</font>”中快速查找");
        mTitles.add("作业检查帮你<font color = '#0BC3F2'>快速核对</font>答案");
        mTitles.add("作业批改包含<font color = '#0BC3F2'>题目详解</font>，热门书籍还有<font color = '#0BC3F2'>视频详解</font>");
        mTitles.add("作业批改包含<font color = '#0BC3F2'>题目详解</font>，热门书籍还有<font color = '#0BC3F2'>视频详解</font>");
        GuideLayoutHelper.addGuide(this, new GuideLayoutHelper.Run<GuideViewLayout>() {
                    @Override
                    public void run(GuideViewLayout guideViewLayout) {
                        for (int i = 0; i < mImageRes.size(); i++) {
                            Integer aInt = mImageRes.get(i);
                            final String s = mTitles.get(i);
                            guideViewLayout.addGuideInfo(aInt, s);
                        }
                        guideViewLayout.setGuideImageRatio(909, 960);
                        guideViewLayout.shouldInCenterLocation(true);
                        guideViewLayout.setVisibility(View.VISIBLE);
                        guideViewLayout.show();
                    }
                }, new GuideViewLayout.WhenDismiss() {
                    @Override
                    public void dismiss() {
                    }
                });
    }

    /**
     * Back is ignored while the guide disables it.
     */
    @Override
    public void onBackPressed() {
        if (GuideLayoutHelper.isBackPressDisabled(this)) {
            return;
        }
        super.onBackPressed();
    }

    private void showUploadCoverDialog() {
        showNoticeDialog(true);
    }

    /**
     * Opens the cover-upload prompt, or, with noticeUploadCover false, the same dialog without the
     * checks. The example image and the OK button both stop the Lottie animation and open the
     * camera, and cancel and dismiss also stop it. showDialog records that the prompt was shown.
     */
    private void showNoticeDialog(boolean noticeUploadCover) {
        // Reset so a view from an earlier dialog is never animated; the action callback below sets
        // it for this dialog.
        lottieAnimationView = null;
        final SimpleVersionBook book2 = mDefaultBook;
        if (book2 == null) {
            ToastUtil.toastCS("书籍数据异常!", false);
            return;
        }
        if (noticeUploadCover) {
            boolean shouldShowDialog;
            // The prompt is shown only when no cover has been uploaded for this id and id2 and
            // canShowDialog returns true. Any uploaded cover returns before the dialog.
            String uploadedCover = BookCoverManagerV2.INSTANCE.getUploadedCover(book2.id, book2.id2, "");
            if (uploadedCover.isEmpty()) {
                shouldShowDialog = BookCoverManagerV2.INSTANCE.canShowDialog(book2.id, book2.id2);
            } else {
                shouldShowDialog = false;
            }
            if (!shouldShowDialog) {
                return;
            }
        }
        DialogFactory.custom().layout(R.layout.dialog_upload_book_cover_notice)
                //圆角
                .roundedRadius(12)
                .action(R.id.dialog_upload_book_record4_camera_notice_iv_example, new CustomDialogBuilder.ViewAction<LottieAnimationView>() {
                    @Override
                    public void call(LottieAnimationView viewExt) {
                        lottieAnimationView = viewExt;
                    }
                })
                .action(R.id.dialog_upload_book_record4_camera_notice_cv_example, new CustomDialogBuilder.ViewAction<CardView>() {
                    @Override
                    public void call(final CardView viewExt) {
                        if (viewExt != null) {
                            // post() runs after the card has been measured, so the width is
                            // available. Height is width × 0.8333333: 300 px wide gives 249 px,
                            // since 249.99999 is truncated. The animation is set after the resize.
                            viewExt.post(new Runnable() {
                                @Override
                                public void run() {
                                    int originalWidth = viewExt.getMeasuredWidth();
                                    int newHeight = (int) (originalWidth * 0.8333333f);
                                    ViewUtils.INSTANCE.newHeight(viewExt, newHeight);
                                    if (lottieAnimationView != null) {
                                        lottieAnimationView.setAnimation("lottie_upload_book_cover_notice_v2.json");
                                    }
                                }
                            });
                        }
                    }
                }).addListener(R.id.dialog_upload_book_record4_camera_notice_iv_example, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            if (lottieAnimationView != null && lottieAnimationView.isAnimating()) {
                                lottieAnimationView.cancelAnimation();
                            }
                        } catch (Throwable e) {
                        }
                        openCamera();
                    }
                }).addListener(R.id.dialog_upload_book_record4_camera_notice_tv_ok, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            if (lottieAnimationView != null && lottieAnimationView.isAnimating()) {
                                lottieAnimationView.cancelAnimation();
                            }
                        } catch (Throwable e) {
                        }
                        openCamera();
                    }
                })
                .addListener(R.id.dialog_upload_book_record4_camera_notice_tv_cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            if (lottieAnimationView != null && lottieAnimationView.isAnimating()) {
                                lottieAnimationView.cancelAnimation();
                            }
                        } catch (Throwable e) {
                        }
                    }
                })
                .dismiss(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (lottieAnimationView != null && lottieAnimationView.isAnimating()) {
                                lottieAnimationView.cancelAnimation();
                            }
                        } catch (Throwable e) {
                        }
                        lottieAnimationView = null;
                    }
                }).cancelable(false).show(this);

        BookCoverManagerV2.INSTANCE.showDialog(book2.id, book2.id2);
    }

    /**
     * Explains why the camera is needed, then requests CAMERA. When it is granted, the camera
     * screen opens. A permanent denial shows a hint dialog, and a one-time denial does nothing.
     */
    private void openCamera() {
        String message = "拍摄实体书籍封面，替换默认封面。新封面仅保存在您的个人账号下，仅供您自己查看，用于美化您的专属书架，需要开启<font color = '#FF0000'>相机权限</font>。";
        PermissionUtils.showPermissionNotice(message, this, new Runnable() {
            @Override
            public void run() {
                PermissionManager.requestPermission(BookDetailNewNewActivity.this, new PermissionManager.PermissionListener() {

                    @Override
                    public void onGranted() {
                        openCameraReal();
                    }

                    @Override
                    public void onDenied(boolean deniedAlways) {
                        if (deniedAlways) {
                            PermissionUtils.showPermissionDisableDialog("打开相机失败!\n请检查是否已授与相机权限!", BookDetailNewNewActivity.this);
                        }
                    }
                }, Manifest.permission.CAMERA);
            }
        }, Manifest.permission.CAMERA);
    }

    private void openCameraReal() {
        Intent i = new Intent(this, HomeworkCameraActivity.class);
        //拍照模式
        i.putExtra("mode", 10086);
        //显示相册
        i.putExtra("show_album", true);
        i.putExtra("hide_notice", true);
        // Request code 10090 is the one onActivityResult turns into onPhotoTaken.
        this.startActivityForResult(i, 10090);
    }

    /**
     * Uploads the photo as the cover for the selected book's id and id2. The book is captured
     * first, so a selection change during the upload does not redirect the result. On success, the
     * matching strip item keeps its previous cover in originalCover, shows the uploaded one as
     * cover and cover_big, and only that item is redrawn. On failure, s is toasted.
     */
    private void onPhotoTaken(final String imageFilePath) {
        final SimpleVersionBook book = mDefaultBook;
        if (book == null) {
            ToastUtil.toastCS("书籍数据异常!", false);
            return;
        }
        loadingShow("上传封面中");
        BookCoverManagerV2.INSTANCE.uploadBookCover(imageFilePath, book.id, book.id2, new Function2<Boolean, String, Unit>() {
            @Override
            public Unit invoke(Boolean aBoolean, String s) {
                loadingHide();
                if (aBoolean) {
                    ToastUtil.toastCS("上传成功", true);
                    //更新封面列表
                    String uploadedCover = BookCoverManagerV2.INSTANCE.getUploadedCover(book.id, book.id2, "");
                    if (!uploadedCover.isEmpty()) {
                        if (mBookList2Adapter != null) {
                            List<SimpleVersionBook> datas = mBookList2Adapter.getDatas();
                            for (int i = 0; i < datas.size(); i ++) {
                                SimpleVersionBook simpleVersionBook = datas.get(i);
                                if (TextUtils.equals(simpleVersionBook.id, book.id) && TextUtils.equals(simpleVersionBook.id2, book.id2)) {
                                    simpleVersionBook.originalCover = simpleVersionBook.cover;
                                    simpleVersionBook.cover = uploadedCover;
                                    simpleVersionBook.cover_big = uploadedCover;
                                    mBookList2Adapter.notifyItemChanged(i);
                                    break;
                                }
                            }
                        }
                    }
                } else {
                    ToastUtil.toastCS(s, false);
                }
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * Config-driven corner ad, used when the detail has no qqun. It needs an img and at least one
     * target. On tap, the first target present is used: WeChat service (scene_id), then web page,
     * then mini program (source_id plus path). An ad that is already visible is left alone.
     */
    private void initCropAd() {
        if (vCropAdRoot.getVisibility() == View.VISIBLE) {
            return;
        }
        Config configInternal = ConfigProvider.getInstance().getConfigInternal();
        if (configInternal == null) {
            return;
        }

        if (configInternal.ad_book_icon == null || configInternal.ad_book_icon.isEmpty()) {
            return;
        }
        final String img = configInternal.ad_book_icon.get("img");
        final String url = configInternal.ad_book_icon.get("url");
        final String sceneId = configInternal.ad_book_icon.get("scene_id");
        Logger.d("initCropAd");
        Logger.d("img=" + img);
        Logger.d("url=" + url);
        Logger.d("sceneId=" + sceneId);
        if (img == null || img.isEmpty()) {
            return;
        }

        final boolean isOpenWXKF = sceneId != null && !sceneId.isEmpty();
        final boolean isOpenWebPage = url != null && !url.isEmpty();
        // to_browser must be exactly the string 1 to open the system browser; any other value uses
        // the in-app WebView.
        final boolean useSystemBrowser = configInternal.ad_book_icon.containsKey("to_browser") && "1".equals(configInternal.ad_book_icon.get("to_browser"));
        final boolean isOpenWxMiniProg;
        final String sourceId = configInternal.ad_book_icon.get("source_id");
        final String path = configInternal.ad_book_icon.get("path");
        if (!TextUtils.isEmpty(sourceId) && !TextUtils.isEmpty(path)) {
            isOpenWxMiniProg = true;
        } else {
            isOpenWxMiniProg = false;
        }
        if (!isOpenWXKF && !isOpenWebPage && !isOpenWxMiniProg) {
            return;
        }
        vCropAdRoot.setVisibility(View.VISIBLE);
        vCropAdBtnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                vCropAdRoot.setVisibility(View.GONE);
            }
        });
        // Glide.with throws for a destroyed activity, so loading stops here.
        if (Checker.assertActivityDestroyed(this)) {
            return;
        }
        // Image URLs ending in .gif, in any case, load with asGif so the image animates.
        if (img.toLowerCase().endsWith(".gif")) {
            Glide.with(this)
                    .asGif()
                    .load(img)
                    .into(vCropAdIvContent);
        } else {
            Glide.with(this)
                    .load(img)
                    .into(vCropAdIvContent);
        }
        // mScrolling starts true, so this first call passes the equality test and slides the ad
        // in.
        onScrollStateChanged(false);
        vCropAdIvContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickCheckerProxy.check(v)) {
                    return;
                }
                try {
                    if (isOpenWXKF) {
                        contact(sceneId);
                    } else if (isOpenWebPage) {
                        if (useSystemBrowser) {
                            OpenUrlKt.openUrl(BookDetailNewNewActivity.this, url);
                        }else {
                            Intent intent = new Intent(BookDetailNewNewActivity.this, WebViewActivity.class);
                            intent.putExtra("url", url);
                            startActivity(intent);
                        }
                    } else if (isOpenWxMiniProg) {
                        WeixinUtils.INSTANCE.openWXMiniProgram(sourceId, path);
                    }
                } catch (Throwable e) {
                    // Any failure while opening the target becomes a toast instead of a crash.
                    ToastUtil.toastCS("跳转异常:" + ExceptionUtil.getMessageFromExceptionSafely(e), false);
                }
            }
        });
    }

    /**
     * Prefers a QQ group corner ad from the detail. It falls back to initCropAd when there is no
     * detail or no qqun, and needs both img and key. A tap joins the group by key.
     */
    private void initCropAd2() {
        if (mBookDetail == null || mBookDetail.qqun == null) {
            initCropAd();
            return;
        }
        if (vCropAdRoot.getVisibility() == View.VISIBLE) {
            return;
        }
        QQun qqun = mBookDetail.qqun;
        final String img = qqun.img;
        final String key = qqun.key;
        if (img == null || img.isEmpty()) {
            return;
        }
        if (key == null || key.isEmpty()) {
            return;
        }
        vCropAdRoot.setVisibility(View.VISIBLE);
        vCropAdBtnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                vCropAdRoot.setVisibility(View.GONE);
            }
        });
        if (Checker.assertActivityDestroyed(this)) {
            return;
        }
        if (img.toLowerCase().endsWith(".gif")) {
            Glide.with(this)
                    .asGif()
                    .load(img)
                    .into(vCropAdIvContent);
        } else {
            Glide.with(this)
                    .load(img)
                    .into(vCropAdIvContent);
        }
        onScrollStateChanged(false);
        vCropAdIvContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickCheckerProxy.check(v)) {
                    return;
                }
                try {
                    QQGroupKt.joinQQGroupOf(BookDetailNewNewActivity.this, key);
                } catch (Throwable e) {
                    ToastUtil.toastCS("跳转异常:" + ExceptionUtil.getMessageFromExceptionSafely(e), false);
                }
            }
        });
    }

    /**
     * Fetches enterprise WeChat service info for the scene and opens it. The loading dialog closes
     * on both outcomes, and a null result or failure gives a toast.
     */
    private void contact(String sceneId) {
        final AlertDialog loading = DialogFactory.loading2().message("请稍候").show(this);
        VipHelper.getInstance().fetchQywx(sceneId, new com.taltetia.common.interf.OnRequestListener<CoInfo>() {
            @Override
            public void onSuccess(CoInfo data) {
                if (data != null) {
                    Logger.d("fetchQywx");
                    Logger.d("corpId:" + data.corpId);
                    Logger.d("url:" + data.url);
                    WeixinUtils.INSTANCE.contact(BookDetailNewNewActivity.this, data.corpId, data.url);
                } else {
                    ToastUtil.toast("获取客服信息失败");
                }
                DialogFactory.dismiss(loading);
            }

            @Override
            public void onFailure(String error) {
                ToastUtil.toast("获取客服信息失败");
                DialogFactory.dismiss(loading);
            }
        });
    }

    /**
     * While the corner ad is visible, a move hides it and up or cancel brings it back; down does
     * nothing. The event is passed on in every case, so the page below still receives it.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (vCropAdRoot.getVisibility() != View.VISIBLE) {
            return super.dispatchTouchEvent(ev);
        }
        int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN: {

                break;
            }
            case MotionEvent.ACTION_UP: {
                onScrollStateChanged(false);
                break;
            }
            case MotionEvent.ACTION_CANCEL: {
                onScrollStateChanged(false);
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                onScrollStateChanged(true);
                break;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Acts only when the state changes, so a stream of MOVE events starts one hide animation, not
     * one per event.
     */
    private void onScrollStateChanged(boolean mScrolling) {
        if (this.mScrolling == mScrolling) {
            return;
        }
        initValues();
        this.mScrolling = mScrolling;
        if (mScrolling) {
            hideCropAd();
        } else {
            showCropAd();
        }
    }

    /**
     * Converts −36 dp and 16 dp to pixels once; 0 means not computed yet.
     */
    private void initValues() {
        if (mHide == 0) {
            mHide = ScreenUtil.dp2px(-36);
        }

        if (mVisible == 0) {
            mVisible = ScreenUtil.dp2px(16);
        }
    }

    /**
     * Created on first use and reused. Each start first cancels the opposite animator, so only one
     * drives the margin at a time.
     */
    private ValueAnimator mShowAnimator;
    private ValueAnimator mHideAnimator;

    /**
     * Starts true so that the first onScrollStateChanged(false) from the ad setup runs showCropAd.
     */
    private boolean mScrolling = true;
    /**
     * Time in ms for a full travel from mHide to mVisible. Partial moves get a proportional share.
     */
    private long mAnimDuration = 1000;

    /**
     * Cancels any hide, then animates the right margin to mVisible. The first run goes from mHide
     * in the full 1 s. Later runs start from the current margin and scale the time by the distance
     * left: with mHide −108 and mVisible 48 (density 3), a margin of −30 gives 78 / 156 × 1000 =
     * 500 ms.
     */
    private void showCropAd() {
        if (mHideAnimator != null) {
            mHideAnimator.cancel();
        }
        if (mShowAnimator == null) {
            mShowAnimator = ValueAnimator.ofFloat(mHide, mVisible);
            mShowAnimator.setDuration(mAnimDuration);
            mShowAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    // The margin is truncated to int on each frame. Full opacity returns as soon
                    // as a show starts.
                    Float curValue = (Float) animation.getAnimatedValue();
                    ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) vCropAd.getLayoutParams();
                    params.rightMargin = (int) (float) curValue;
                    vCropAd.setLayoutParams(params);
                }
            });

            mShowAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    vCropAd.setAlpha(1.0f);
                }
            });
        } else {
            // setFloatValues restarts from where the margin stopped, so an interrupted hide
            // reverses from its current position.
            mShowAnimator.cancel();
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) vCropAd.getLayoutParams();
            int rightMargin = params.rightMargin;
            mShowAnimator.setFloatValues(rightMargin, mVisible);
            //按剩余距离占总距离的比例计算动画时长
            final long duration = Math.abs((long) ((mVisible - rightMargin) * 1.0f / (mVisible - mHide) * mAnimDuration));
            Logger.d("showAd:duration=" + duration + ",from " + rightMargin + " to " + mVisible);
            mShowAnimator.setDuration(duration);
        }
        mShowAnimator.start();
    }

    /**
     * Mirror of showCropAd moving toward mHide. After a restart from margin 10, with mHide −108
     * and mVisible 48, the time is |−118| / 156 × 1000 ≈ 756 ms.
     */
    private void hideCropAd() {
        if (mShowAnimator != null) {
            mShowAnimator.cancel();
        }
        if (mHideAnimator == null) {
            mHideAnimator = ValueAnimator.ofFloat(mVisible, mHide);
            mHideAnimator.setDuration(mAnimDuration);
            mHideAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    Float curValue = (Float) animation.getAnimatedValue();
                    ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) vCropAd.getLayoutParams();
                    params.rightMargin = (int) (float) curValue;
                    vCropAd.setLayoutParams(params);
                }
            });

            mHideAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // onAnimationEnd also fires when the hide is cancelled, so an interrupted hide
                    // still dims to 0.2. The show that cancelled it restores full opacity in its
                    // onAnimationStart.
                    vCropAd.setAlpha(0.2f);
                }
            });
        } else {
            mHideAnimator.cancel();
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) vCropAd.getLayoutParams();
            int rightMargin = params.rightMargin;
            mHideAnimator.setFloatValues(rightMargin, mHide);
            final long duration = Math.abs((long) ((mHide - rightMargin) * 1.0f / (mVisible - mHide) * mAnimDuration));
            mHideAnimator.setDuration(duration);
            Logger.d("hideAd:duration=" + duration + ",from " + rightMargin + " to " + mHide);
        }
        mHideAnimator.start();
    }
}
