/*
 * Shows a homework page image with tappable question regions, plus a bottom sheet that pages
 * through one WebView-rendered analysis per question. The question list, image URL and book, type
 * and page ids come from the launching Intent. Tapping a region opens the sheet on that question,
 * and changing pages moves the highlight and releases any audio. Each page's JavaScript calls back
 * through JSTools, which posts onto the main Handler to play audio or the analysis video, send
 * feedback, contact support or start a purchase. A purchase fetches a price detail once, offers
 * three payment methods, and on success either unlocks every cached page or refreshes the current
 * one for the single-question video path.
 */
package com.taltetia.common.homework.ui;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.util.Pair;
import androidx.viewpager.widget.PagerAdapter;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.github.chrisbanes.photoview.PhotoView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.gyf.immersionbar.ImmersionBar;
import com.fenledex.jj.R;
import com.fenledex.jj.answer.bean.JiexiDetailInfo;
import com.fenledex.jj.base.BaseActivityAdapter;
import com.fenledex.jj.base.CommonSubscriber;
import com.fenledex.jj.bean.Config;
import com.fenledex.jj.dict_en.util.ListUtils;
import com.fenledex.jj.helper.httphelper.entity.NewApiBaseEntity;
import com.fenledex.jj.helper.httphelper.entity.StringEntity;
import com.fenledex.jj.helper.httphelper.http.HttpManagerNew;
import com.fenledex.jj.interf.OnItemClickListener;
import com.fenledex.jj.newutils.AppInfoProvider;
import com.fenledex.jj.newutils.ExceptionUtil;
import com.fenledex.jj.newutils.dialog.DialogFactory;
import com.fenledex.jj.provider.ConfigProvider;
import com.fenledex.jj.remedial.util.EventBusHelper;
import com.fenledex.jj.util.Checker;
import com.fenledex.jj.util.FastClickChecker;
import com.fenledex.jj.util.FastClickCheckerProxy;
import com.fenledex.jj.util.Logger;
import com.fenledex.jj.util.ScreenUtil;
import com.fenledex.jj.util.ToastUtil;
import com.fenledex.jj.view.CirclePagerTitleView;
import com.fenledex.jj.widget.LazyViewPager;
import com.taltetia.common.answerfeedback.bean.FeedbackItemV2;
import com.taltetia.common.base.event.HomeworkJiexiPurchasedEvent;
import com.taltetia.common.base.event.RefreshWalletInfoEvent;
import com.taltetia.common.base.event.WxPaySuccessEvent;
import com.taltetia.common.base.utils.BitmapUtils;
import com.taltetia.common.base.utils.FunctionAdapter;
import com.taltetia.common.base.utils.ObservableOnSubscribeAdapter;
import com.taltetia.common.base.utils.Subscriber;
import com.taltetia.common.homework.bean.JiexiFeedback;
import com.taltetia.common.homework.bean.PurchaseJiexiDetail;
import com.taltetia.common.homework.bean.question.Question;
import net.pellazo.camera.inner.GsonUtils;
import com.taltetia.common.homework.utils.HomeworkPayHelper;
import com.taltetia.common.homework.utils.HomeworkRecordHelper;
import com.taltetia.common.homework.utils.JiexiFeedbackHelper;
import com.taltetia.common.homework.utils.VideoNeedStatusUpdateService;
import com.taltetia.common.homework.widget.AnalysisView;
import com.taltetia.common.interf.OnRequestListener;
import com.taltetia.common.test.InnerUsageHelper;
import com.taltetia.common.test.ShowQrImageDialog;
import com.taltetia.common.user.bean.CoInfo;
import com.taltetia.common.video.VideoPlayerActivity;
import com.taltetia.kt.utils.ScreenUtilsKt;
import com.taltetia.kt.utils.ViewUtils;
import com.taltetia.kt.utils.WeixinUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeworkAnalysisActivity extends BaseActivityAdapter
        implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener {

    /**
     * onActivityResult matches this code, so a RESULT_OK from the video player it launches starts
     * the analysis purchase flow.
     */
    private static final int REQUEST_CODE_FOR_PLAY_VIDEO = 4396;
    @BindView(R.id.homework_analysis_v_contnt)
    View mVContentView;
    @BindView(R.id.homework_analysis_pv)
    PhotoView mPhotoView;
    @BindView(R.id.homework_analysis_dv)
    AnalysisView mAnalysisView;
    @BindView(R.id.homework_analysis_iv_back)
    View mVBack;
    @BindView(R.id.homework_analysis_iv_share)
    View mVShare;
    @BindView(R.id.homework_analysis_iv_local_share)
    View mVLocalShare;
    @BindView(R.id.homework_analysis_v_answer_detail)
    View mVAnalysisDetail;
    @BindView(R.id.homework_analysis_mi_answer_detail_indictor)
    MagicIndicator mMiAnswerDetailIndicator;
    @BindView(R.id.homework_analysis_vp_answer_detail)
    LazyViewPager mVpAnswerDetail;
    @BindView(R.id.homework_analysis_iv_free)
    ImageView mIvFree;


    private Object mData;
    /**
     * Used for delayed UI steps and to move JavaScript bridge calls onto the main thread.
     * onDestroy clears its queue and sets it to null, so every user checks for null first and does
     * nothing after destruction.
     */
    private Handler mHandler = new Handler();
    private BottomSheetBehavior mBottomSheetBehavior;
    private JiexiDetailPagerAdapter mJiexiDetailAdapter;
    /**
     * The fields from here to mDuplicateHeightPercent are promo-image geometry that
     * adjustAdLocation computes on the first sheet slide; a value of zero means not computed yet.
     */
    private int mMaxHeight = 0;
    private int mMinHeight = 0;
    private int mFirstStep = 0;
    private int mSecondStep = 0;
    private int mDuplicateHeight = 0;
    private float mDuplicateHeightPercent = 0f;
    /**
     * Last slide offset handled by adjustAdLocation. It starts at -2, outside the sheet's offset
     * range of -1 to 1, so the first slide callback is never skipped.
     */
    private float mPrevOffset = -2f;
    private boolean mFreeNow = false;
    private List<Question> mQuestions;
    /**
     * Full bottom margin of the content view, 284dp in pixels, reached when the sheet sits at its
     * collapsed position; see changeContentMargin.
     */
    private int _300DP = ScreenUtil.dp2px(284);
    /**
     * Written only in onPageSelected. QR sharing and the id-based feedback post read it, so they
     * use question 0 until the first page change is reported.
     */
    private int mCurrentQuestionPos = 0;
    private String mImage;
    private int mIndicatorSelectedBgColor = Color.parseColor("#0bc3f2");
    private int mIndicatorNormalBgColor = Color.parseColor("#e6f9fe");
    /**
     * Guards contact() so repeated taps don't start a second support request while one is in
     * flight.
     */
    private boolean mIsContacting = false;
    /**
     * Parent height of the content view, passed to the feedback dialog. It is measured on first
     * use and measured again while it is still 0, for example before layout.
     */
    private int mContentHeight = 0;
    private List<FeedbackItemV2> mFeedbacks;
    private JiexiFeedbackFragmentDialog mJiexiFeedbackDialog;
    private FeedbackFragmentDialog mFeedbackFragmentDialog;
    private AlertDialog mLoadingDialog;
    private String mCurrentFeedbackTimuId;
    /**
     * The snapshot bitmap and chosen feedback of the last submission, kept so the retry dialog can
     * resend them. releaseTempFeedback recycles the bitmap and clears this after a success or when
     * the retry dialog is dismissed.
     */
    private Pair<Bitmap, JiexiFeedback> mPendingPostFeedback;
    /**
     * The unsuffixed flag and detail serve the whole-analysis purchase (fetchPurchaseDetail with
     * false), and the "2" pair the single-question video (true). Each detail stays cached once
     * fetched.
     */
    private boolean mFetchingJiexiDetail = false;
    private boolean mFetchingJiexiDetail2 = false;
    private PurchaseJiexiDetail mPurchaseJiexiDetail;
    private PurchaseJiexiDetail mPurchaseJiexiDetail2;
    private int mDefaultSelectIndex;
    private int mBookId;
    private int mTypeId;
    private PurchaseAnalysisFragmentDialog mPurchaseAnalysisFragmentDialog;
    /**
     * Question id of the last detail request, used as the order id for the single-video path and
     * as the key for VideoNeedStatusUpdateService.
     */
    private String mCurrentPurchasingTimuId;
    /**
     * Picks which detail and question id the three payment methods use: showPurchaseDialog2 sets
     * it true, showPurchaseDialog sets it false.
     */
    private boolean mPurchasingSingleJiexiVideo = false;
    private int mCost = 10;
    private int mPage;
    private ShowQrImageDialog mShowQrImageDialog;
    private long mEnterTime;
    /**
     * Set after a whole-analysis purchase succeeds, so pages built later still call showAnalysis
     * even when their fetched info reports has_buy of 0.
     */
    private boolean mPaied = false;
    private PurchaseAnalysisVideoFragmentDialog mPurchaseAnalysisFragmentDialog2;

    /**
     * Looks up by id the same views that the BindView annotations name.
     */
    @Override
    protected void initViewBinder() {
        mVContentView = findViewById(R.id.homework_analysis_v_contnt);
        mPhotoView = findViewById(R.id.homework_analysis_pv);
        mAnalysisView = findViewById(R.id.homework_analysis_dv);
        mVBack = findViewById(R.id.homework_analysis_iv_back);
        mVShare = findViewById(R.id.homework_analysis_iv_share);
        mVLocalShare = findViewById(R.id.homework_analysis_iv_local_share);
        mVAnalysisDetail = findViewById(R.id.homework_analysis_v_answer_detail);
        mMiAnswerDetailIndicator = findViewById(R.id.homework_analysis_mi_answer_detail_indictor);
        mVpAnswerDetail = findViewById(R.id.homework_analysis_vp_answer_detail);
        mIvFree = findViewById(R.id.homework_analysis_iv_free);
    }

    /**
     * EventBus registration comes first so the wallet-refresh and WeChat-pay events can reach this
     * activity. Intent data must be read before the views are set up, because the buttons, regions
     * and pager all use the questions and ids.
     */
    @Override
    protected void initView() {
        EventBus.getDefault().register(this);
        initImmersionBar();
        initDatas();
        initViews();
    }

    /**
     * A missing question list becomes an empty one. An index at or past the end falls back to 0:
     * for example, index 5 with 3 questions selects the first page.
     */
    private void initDatas() {
        mDefaultSelectIndex = getIntent().getIntExtra("index", 0);
        mPage = getIntent().getIntExtra("page", 0);
        mBookId = getIntent().getIntExtra("book_id", 0);
        mTypeId = getIntent().getIntExtra("type_id", 0);
        mImage = getIntent().getStringExtra("image");
        mQuestions = getIntent().getParcelableArrayListExtra("questions");
        if (mQuestions == null) {
            mQuestions = new ArrayList<>();
        }
        if (ListUtils.isEmpty(mQuestions) || mQuestions.size() <= mDefaultSelectIndex) {
            mDefaultSelectIndex = 0;
        }
    }

    /**
     * The sheet is still hidden after initAnswerDetailLayout; it is expanded 200 ms later through
     * the handler. The enter time is recorded last.
     */
    private void initViews() {
        initBtns();
        initAd();
        initPhotoView();
        initAnswerDetailLayout();
        fetchDatas();
        if (mHandler != null) {
            mHandler.postDelayed(
                    new Runnable() {
                        @Override
                        public void run() {
                            showAnswerDetailLayout();
                        }
                    }, 200);
        }
        mEnterTime = System.currentTimeMillis();
    }

    private void initAd() {
        Glide.with(this).load(R.drawable.img_free_for_now).into(mIvFree);
    }

    /**
     * Cancels pending handler work and nulls the handler, so queued runnables and later bridge
     * calls do nothing. Then it releases the player and destroys every WebView the adapter still
     * caches.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        EventBus.getDefault().unregister(this);
        operation(RELEASE);
        if (mJiexiDetailAdapter != null) {
            for (int i = 0; i < mJiexiDetailAdapter.mWebViewCaches.size(); i++) {
                mJiexiDetailAdapter.mWebViewCaches.valueAt(i).destroy();
            }
        }
    }

    private void fetchDatas() {

        initAnswerDetail(mQuestions);
    }

    /**
     * The retry button calls reloadImage, whose failure path opens this dialog again. Loading
     * therefore cycles until it succeeds or the user cancels.
     */
    private void showLoadFialedDialog() {
        if (Checker.assertActivityDestroyed(this)) {
            return;
        }
        DialogFactory.notice()
                .message("图片加载失败，是否重试?")
                .leftButton("取消", null)
                .cancelable(false)
                .rightButtonColor(Color.parseColor("#FF6666"))
                .rightButton("重试", new Runnable() {
                    @Override
                    public void run() {
                        reloadImage();
                    }
                })
                .show(this);
    }

    /**
     * Same success handling as the first load in initPhotoView, but a failure here asks the user
     * to retry instead of retrying silently.
     */
    private void reloadImage() {
        if (Checker.assertActivityDestroyed(this)) {
            return;
        }
        Glide.with(this)
                .load(mImage)
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        mPhotoView.setImageDrawable(resource);
                        // With the drawable set, the display rect and scale describe the fitted
                        // image. That fit scale becomes the minimum zoom, and AnalysisView uses it
                        // and the rect to place the question overlays.
                        RectF displayRect = mPhotoView.getDisplayRect();
                        if (displayRect != null) {
                            float scale = mPhotoView.getScale();
                            if (scale > 0) {
                                mPhotoView.setMinimumScale(scale);
                            }
                            mAnalysisView.initScale(mPhotoView.getScale());
                            mAnalysisView.setLocation(displayRect, -1);
                        }
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        showLoadFialedDialog();
                    }
                });
    }

    private void initPhotoView() {
        // Question boxes are x, y, w, h in image coordinates, converted to left, top, right,
        // bottom: x 10, y 20, w 100, h 50 gives (10, 20, 110, 70).
        AnalysisView.RectFConverter converter = (AnalysisView.RectFConverter<Question>) question -> new RectF(question.x, question.getY(), (question.x + question.w), (question.getY() + question.getH()));
        for (Question question : mQuestions) {
            mAnalysisView.addQuestionData(question, converter);
        }
        // This logging listener is replaced by the one set at the end of this method.
        mAnalysisView.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int pos) {
                Logger.d("onItemClick:" + o);
            }
        });
        // Taps on the image are handed to AnalysisView, which decides whether a question region
        // was hit.
        mPhotoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAnalysisView.onClick();
            }
        });
        mPhotoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // Every pan or zoom passes the new display rect and scale to AnalysisView so the overlays
        // move with the image.
        mPhotoView.setOnMatrixChangeListener(f -> {
                    if (f != null) {
                        mAnalysisView.setLocation(f, mPhotoView.getScale(), true);
                    }
                }
        );
        // The first load failure retries once through reloadImage without asking; only a second
        // failure shows the retry dialog.
        Glide.with(this)
                .load(mImage)
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        mPhotoView.setImageDrawable(resource);
                        RectF displayRect = mPhotoView.getDisplayRect();
                        if (displayRect != null) {
                            float scale = mPhotoView.getScale();
                            if (scale > 0) {
                                mPhotoView.setMinimumScale(scale);
                            }
                            mAnalysisView.initScale(mPhotoView.getScale());
                            mAnalysisView.setLocation(displayRect, -1);
                        }
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        reloadImage();
                    }
                });
        // Regions were added in mQuestions order, the same order the pager uses, and pos is used
        // directly as the pager index.
        mAnalysisView.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int pos) {
                showAnswerDetailLayout();
                mVpAnswerDetail.setCurrentItem(pos);
            }
        });
    }

    /**
     * Keeps the image overlay in step with the selected analysis page.
     */
    private void onQuestionPosChanged(int position) {
        if (mAnalysisView != null) {
            mAnalysisView.setHighlightPos(position, true);
        }
        freeNow(position);
    }

    private void initBtns() {
        mVBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Shown only in dev builds, and only when both the book id and the type id are positive,
        // because the QR payload needs them.
        mVLocalShare.setVisibility(
                AppInfoProvider.getInstance().devVersion() && mBookId > 0 && mTypeId > 0 ? View.VISIBLE : View.GONE
        );
        mVLocalShare.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (FastClickCheckerProxy.check(v)) {
                            return;
                        }
                        showBookLocal();
                    }
                }
        );
    }

    /**
     * Copies the list and position into locals, then checks bounds before indexing. An empty QR
     * string aborts, and one dialog instance is reused for every show.
     */
    private void showBookLocal() {
        final List<Question> questions = mQuestions;
        final int currentPos = mCurrentQuestionPos;
        if (ListUtils.isEmpty(questions) || currentPos < 0 || currentPos >= questions.size()) {
            return;
        }

        Question question = questions.get(currentPos);
        String qrString = InnerUsageHelper.Companion.getInstance().genHomeworkAnalysisPageJson(mBookId, mTypeId, mPage, question.timuid);
        if (TextUtils.isEmpty(qrString)) {
            return;
        }
        if (mShowQrImageDialog == null) {
            mShowQrImageDialog = new ShowQrImageDialog();
        }
        mShowQrImageDialog.setQrString(qrString);
        mShowQrImageDialog.show(
                getSupportFragmentManager(),
                "dialog_share_homework_qr");
    }

    private void initImmersionBar() {
        ImmersionBar.with(this)
                .transparentStatusBar()
                .navigationBarColor(R.color.pure_white)
                .init();
    }

    /**
     * Places the promo image's top margin along the sheet's travel; equal consecutive offsets are
     * skipped. With 1px per dp, screen 800 and status bar 24: max = 678, min = 320, first step =
     * 358. Offset 1 gives 0 + 32 = 32, offset 0 gives 358 + 32 = 390, and offset -0.5 gives 358 +
     * 160 + 32 = 550.
     */
    private void adjustAdLocation(float offset) {
        if (mPrevOffset == offset) {
            return;
        }
        mPrevOffset = offset;
        if (mMaxHeight <= 0) {
            mMaxHeight = ScreenUtil.getScreenHeight() - ImmersionBar.getStatusBarHeight(this) - ScreenUtil.dp2px(98);
            mDuplicateHeight = ScreenUtil.dp2px(32);
        }
        if (mMinHeight <= 0) {
            mMinHeight = ScreenUtil.dp2px(320);
            mDuplicateHeightPercent = mDuplicateHeight * 1f / mMinHeight;
        }
        if (mFirstStep <= 0) {
            mFirstStep = mMaxHeight - mMinHeight;
        }
        if (mSecondStep <= 0) {
            mSecondStep = mMinHeight;
        }
        float pos = 0;
        if (offset >= 0) {
            pos += mFirstStep * (1 - offset);
        } else {
            pos += mFirstStep + mSecondStep * Math.abs(offset);
        }
        pos += mDuplicateHeight;
        // Below 32/320 - 1 = -0.9, the sheet is almost hidden and the image is hidden instead of
        // moved.
        if (offset <= mDuplicateHeightPercent - 1) {
            mIvFree.setVisibility(View.GONE);
        } else {
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) mIvFree.getLayoutParams();
            if (lp != null) {
                lp.topMargin = (int) pos;
                mIvFree.setLayoutParams(lp);
            }
        }
    }

    /**
     * Called on page change and after a page's info loads. All three branches hide the promo
     * image, whether or not info is cached for pos.
     */
    private void freeNow(int pos) {
        if (mJiexiDetailAdapter != null) {
            if (mJiexiDetailAdapter.getJiexiDetailInfo(pos) != null) {
                hideFreeNowIv();
            } else {
                hideFreeNowIv();
            }
        } else {
            hideFreeNowIv();
        }
    }

    private void showFreeNowIv() {
        mIvFree.setVisibility(View.GONE);
    }

    private void hideFreeNowIv() {
        mIvFree.setVisibility(View.GONE);
    }

    /**
     * The sheet height is screen height minus the status bar minus 98dp, the same formula used in
     * adjustAdLocation and onConfigurationChanged.
     */
    private void initAnswerDetailLayout() {
        ViewGroup.LayoutParams lp = mVAnalysisDetail.getLayoutParams();
        if (lp != null) {
            int h = 0;
            h = ScreenUtilsKt.screenHeight(this);
            h -= ImmersionBar.getStatusBarHeight(this);
            h -= ScreenUtil.dp2px(98);
            lp.height = h;
            mVAnalysisDetail.setLayoutParams(lp);
        }

        mBottomSheetBehavior = BottomSheetBehavior.from(mVAnalysisDetail);
        mBottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                // Hiding the sheet stops and releases any audio that one of its pages started.
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    operation(RELEASE);
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                // Both handlers receive the raw slide offset, from -1 (hidden) through 0
                // (collapsed) to 1 (expanded).
                changeContentMargin(slideOffset);
                adjustAdLocation(slideOffset);
            }
        });
        // The collapsed state stays available between expanded and hidden. The sheet starts hidden
        // and is expanded later by showAnswerDetailLayout.
        mBottomSheetBehavior.setSkipCollapsed(false);
        mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
    }

    private void showAnswerDetailLayout() {
        if (mBottomSheetBehavior != null) {
            mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    private void hideAnswerDetailLayout() {
        if (mBottomSheetBehavior != null) {
            mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        }
    }

    /**
     * Only offsets between hidden (-1) and collapsed (0) change the margin, as (offset + 1) *
     * 284dp clamped at 0. For example, -1 gives 0 and -0.5 gives half of 284dp. Above collapsed
     * the margin keeps its last value.
     */
    private void changeContentMargin(float offset) {
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) mVContentView.getLayoutParams();
        if (offset <= 0 && lp != null) {
            lp.bottomMargin = (int) ((offset + 1) * _300DP);
            if (lp.bottomMargin < 0) {
                lp.bottomMargin = 0;
            }
            mVContentView.setLayoutParams(lp);
        }
    }

    /**
     * The adapter and page listener are created only once, but the indicator is rebuilt on every
     * call. Index 0 needs no setCurrentItem because the pager already starts there.
     */
    private void initAnswerDetail(List<Question> questions) {
        if (mJiexiDetailAdapter == null) {
            mJiexiDetailAdapter = new JiexiDetailPagerAdapter();
            mJiexiDetailAdapter.setDatas(questions);
            mVpAnswerDetail.setAdapter(mJiexiDetailAdapter);
            // Forwards scroll events to the indicator by hand, since the indicator is not bound to
            // the pager directly.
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

                @Override
                public void onPageSelected(int position) {
                    super.onPageSelected(position);
                    if (mMiAnswerDetailIndicator != null) {
                        mMiAnswerDetailIndicator.onPageSelected(position);
                    }
                    // Audio started on the previous page is released before the new position is
                    // recorded and the highlight moves.
                    operation(RELEASE);
                    mCurrentQuestionPos = position;
                    onQuestionPosChanged(position);
                }
            });
        }
        initJiexiDetailIndicator(mJiexiDetailAdapter.getCount());

        if (mDefaultSelectIndex > 0) {
            mVpAnswerDetail.setCurrentItem(mDefaultSelectIndex);
        }
    }

    /**
     * One numbered circle per question, with titles counted from 1. Clicking a title moves the
     * pager, and the pager listener then updates the indicator.
     */
    private void initJiexiDetailIndicator(final int timus) {
        mMiAnswerDetailIndicator.setBackgroundColor(Color.WHITE);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setTitleMargins(0, ScreenUtil.dp2px(8), 0, 0);
        commonNavigator.setScrollPivotX(0.35f);
        commonNavigator.setFollowTouch(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return timus;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                CirclePagerTitleView circlePagerTitleView = new CirclePagerTitleView(context);
                circlePagerTitleView.setText("" + (index + 1));


                // Side padding that widens each title to 32dp. With 32dp = 64px and text 20px
                // wide, each side gets (64 - 20) / 2 = 22px; text wider than 32dp gets no padding.
                int transW = (ScreenUtil.dp2px(32)
                        - (circlePagerTitleView.getContentRight() - circlePagerTitleView.getContentLeft())
                ) / 2;

                if (transW < 0) {
                    transW = 0;
                }

                circlePagerTitleView.setPadding(transW, 0, transW, 0);
                circlePagerTitleView.setNormalColor(mIndicatorSelectedBgColor);
                circlePagerTitleView.setSelectedColor(Color.WHITE);
                circlePagerTitleView.setNormalBgRes(R.drawable.shape_circle_indicator_normal_2);
                circlePagerTitleView.setSelectedBgRes(R.drawable.shape_circle_indicator_selected_2);
                circlePagerTitleView.setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (mVpAnswerDetail != null) {
                                    mVpAnswerDetail.setCurrentItem(index);
                                }
                            }
                        }
                );
                return circlePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Returning null draws no line under the titles; the selected background drawable
                // marks the current page.
                return null;
            }
        });
        mMiAnswerDetailIndicator.setNavigator(commonNavigator);
    }

    /**
     * Shows the JavaScript bridge's text as a toast.
     */
    private void log(String log) {
        ToastUtil.toastCS(log, true);
    }

    /**
     * The question id comes from the pager's current item. Every exit path clears mIsContacting
     * and dismisses the loading dialog, so a later tap can try again.
     */
    private void contact() {
        if (mIsContacting) {
            return;
        }
        mIsContacting = true;
        showLoadingDialog();
        final String currentTimuId = mJiexiDetailAdapter != null ? mJiexiDetailAdapter.getCurrentShowingTimuId() : null;
        if (TextUtils.isEmpty(currentTimuId)) {
            ToastUtil.toastCS("出现错误:[无法获取id]!", false);
            mIsContacting = false;
            dismissLoadingDialog();
            return;
        }

        HttpManagerNew.getInstance().getHttpService().fetchQywx(currentTimuId)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new CommonSubscriber<CoInfo>() {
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
                                    // Support contact goes through WeChat with the returned corp
                                    // id and url; a null body gets its own error toast.
                                    WeixinUtils.INSTANCE.contact(HomeworkAnalysisActivity.this, qywx.corpId, qywx.url);
                                } else {
                                    ToastUtil.toast("获取客服信息失败[NULL]");
                                }
                                dismissLoadingDialog();
                            }
                        }
                );
    }

    /**
     * The "helpful" tag posts feedback id 0 with empty text at once. The "useless" tag fetches the
     * feedback options and opens the screenshot dialog. Any other tag is ignored.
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
     * Called for "helpful" feedback and by FeedbackItemClickListener. It targets
     * mCurrentQuestionPos and sends no image.
     */
    final void postFeedback(final int id, final String appendInput) {
        final List<Question> questions = mQuestions;
        final int currentPos = mCurrentQuestionPos;
        if (ListUtils.isEmpty(questions) || currentPos < 0 || currentPos >= questions.size()) {
            return;
        }
        Question question = questions.get(currentPos);
        showLoadingDialog();
        HttpManagerNew.getInstance().getHttpService().postTimuFeedback(question.timuid, mBookId, "", mTypeId, id, appendInput, "")
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new CommonSubscriber<Object>() {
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
                        }
                );
    }

    /**
     * One loading dialog is shared by every flow in this activity. A second show while it is
     * visible does nothing, and the first dismiss hides it for all of them.
     */
    private void showLoadingDialog() {
        if (mLoadingDialog == null) {
            mLoadingDialog = DialogFactory.loading2()
                    .message("请稍后...")
                    .show(this);
        } else if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    private void dismissLoadingDialog() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    /**
     * The option list is fetched once. After a non-empty success it is reused without a request,
     * while an empty result causes another request next time.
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
                .subscribe(
                        new CommonSubscriber<List<FeedbackItemV2>>() {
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
                        }
                );
    }

    private void showFeedbackDialog() {
        preparingShowJiexiFeedbackDialog();
    }

    /**
     * Uses the pager's current item rather than mCurrentQuestionPos. It hides the page's feedback
     * button, waits 300 ms so the page can apply that before snapWebView captures it, and then
     * shows the button again whether or not the capture worked.
     */
    private void preparingShowJiexiFeedbackDialog() {
        Logger.d("JSTools", "preparingShowJiexiFeedbackDialog");
        int currentItem = mVpAnswerDetail.getCurrentItem();
        final List<Question> questions = mQuestions;
        // The handler is checked because onDestroy sets it to null. An index past the list, or a
        // missing adapter, aborts with a toast.
        if (
                mJiexiDetailAdapter == null
                        || mHandler == null
                        || questions == null
                        || currentItem >= questions.size()) {
            ToastUtil.toastCS("缺少关键数据", false);
            return;
        }

        showLoadingDialog();

        final Question question = questions.get(currentItem);
        final int position = currentItem;
        mJiexiDetailAdapter.hideFeedbackBtn(position);
        Logger.d("JSTools", "preparingShowJiexiFeedbackDialog postDelayed");
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Bitmap snapshot = mJiexiDetailAdapter.snapWebView(position);
                Logger.d("JSTools", "preparingShowJiexiFeedbackDialog postDelayed snapWebView");
                dismissLoadingDialog();
                if (snapshot != null) {
                    showJiexiFeedbackDialog(question.timuid, snapshot);
                } else {
                    ToastUtil.toastCS("数据获取失败,请重试", false);
                }
                mJiexiDetailAdapter.showFeedbackBtn(position);
            }
        }, 300L);
    }

    /**
     * Converts the bitmap to bytes on the io scheduler and uploads them as a JPEG form part. The
     * returned image URL is then posted with the chosen feedback. A failure at any step shows a
     * toast and offers a retry.
     */
    private void postFeedback(Pair<Bitmap, JiexiFeedback> result) {
        // Stored before validation so that the retry dialog resends exactly this pair.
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
                .flatMap(
                        new FunctionAdapter<byte[], Observable<StringEntity>>() {
                            @Override
                            public Observable<StringEntity> call(byte[] bytes) {
                                // Without bytes the upload is skipped and an empty StringEntity is
                                // emitted. The next step then fails with an upload error if its
                                // result is null.
                                if (bytes == null || bytes.length == 0) {
                                    return Observable.create(new ObservableOnSubscribeAdapter<StringEntity>() {
                                        @Override
                                        public void call(Subscriber<? super StringEntity> subscriber) {
                                            subscriber.onNext(new StringEntity());
                                        }
                                    });
                                }
                                MultipartBody.Part photo = MultipartBody.Part.createFormData("fileList", "img.jpg", RequestBody.create(
                                        MediaType.parse("image/jpeg"), bytes
                                ));
                                return HttpManagerNew.getInstance().getHttpService().upload(photo, "feedback_homework_analysis");
                            }
                        }
                )
                .observeOn(Schedulers.io())
                .flatMap(
                        new FunctionAdapter<StringEntity, Observable<NewApiBaseEntity<Object>>>() {
                            @Override
                            public Observable<NewApiBaseEntity<Object>> call(StringEntity stringEntity) {

                                if (stringEntity == null || stringEntity.getResult() == null) {
                                    return Observable.create(new ObservableOnSubscribeAdapter<NewApiBaseEntity<Object>>() {
                                        @Override
                                        public void call(Subscriber<? super NewApiBaseEntity<Object>> subscriber) {
                                            subscriber.onError(new Exception("图片上传失败!"));
                                        }
                                    });
                                }
                                String imgUrl = stringEntity.getResult();
                                // The question id was fixed when the dialog opened, not taken from
                                // the current page, so paging while the dialog is open doesn't
                                // change the target.
                                String timuid = mCurrentFeedbackTimuId;
                                final int type = feedback.id;
                                final String typeDesc = feedback.append;
                                return HttpManagerNew.getInstance().getHttpService().postTimuFeedback(timuid, mBookId, "", mTypeId, type, typeDesc, imgUrl);
                            }
                        }
                )
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new CommonSubscriber<Object>() {
                            @Override
                            protected void error(Throwable e) {
                                dismissLoadingDialog();
                                ToastUtil.toastCS("反馈失败:" + ExceptionUtil.getMessageFromExceptionSafely(e), false);

                                // 弹出"重试"框
                                retryFeedback();
                            }

                            @Override
                            protected void success(Object o) {
                                dismissLoadingDialog();
                                ToastUtil.toastCS("反馈成功!", true);
                                releaseTempFeedback();
                            }
                        }
                );
    }

    private void retryFeedback() {
        DialogFactory.notice()
                .message("提交反馈失败,是否重试")
                .leftButton("取消", null)
                .rightButton("确定", new Runnable() {
                    @Override
                    public void run() {
                        postFeedback(mPendingPostFeedback);
                    }
                })
                .rightButtonColor(Color.parseColor("#FF6666"))
                .dismiss(new Runnable() {
                    @Override
                    public void run() {
                        releaseTempFeedback();
                    }
                })
                .cancelable(false)
                .show(this);
    }

    /**
     * Recycles the snapshot, ignoring any error from recycle, and drops the pending pair.
     */
    private void releaseTempFeedback() {
        if (mPendingPostFeedback != null) {
            Bitmap bitmap = mPendingPostFeedback.first;
            if (bitmap != null && !bitmap.isRecycled()) {
                try {
                    bitmap.recycle();
                } catch (Throwable throwable) {
                }
            }
            mPendingPostFeedback = null;
        }
    }

    /**
     * The dialog and its commit listener are created once and then reused with a new bitmap,
     * question id, height and option list on each show.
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
            ViewParent parent = mVContentView.getParent();
            if (parent instanceof ViewGroup) {
                mContentHeight = ((ViewGroup) parent).getHeight();
            }
        }
        mJiexiFeedbackDialog.setTimuId(timuid);
        mJiexiFeedbackDialog.setContentHeight(mContentHeight);
        mJiexiFeedbackDialog.setFeedbackItems(mFeedbacks);
        mJiexiFeedbackDialog.show(getSupportFragmentManager(), "dialog_jiexi_feedback");
    }

    /**
     * Player state for operation(). It is static, so the value is shared by every instance of this
     * activity, and -1 means no player has been created yet.
     */
    private static int CURRENT = -1;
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
    private MediaPlayer mMediaPlayer;

    /**
     * Moves the player between states. STARTED resumes from PAUSE or prepares again from STOP.
     * STOP acts only from started, paused, prepared or completed, and PAUSE only from STARTED or a
     * looping COMPLETED. ERROR rebuilds the player and prepares mCurrentPlayUrl again. RELEASE
     * frees the player and nulls it.
     */
    private void operation(int action) {
        switch (action) {
            case IDLE:
                CURRENT = IDLE;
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
            case STOP:
                if (CURRENT == STOP) {
                    return;
                }
                if (mMediaPlayer == null) {
                    return;
                }
                if ((CURRENT == STARTED) || (CURRENT == PAUSE) || (CURRENT == PREPARED) || (CURRENT == COMPLETED)) {
                    mMediaPlayer.stop();
                    CURRENT = STOP;
                }
                break;
            case PAUSE:// 暂停播放
                if (CURRENT == PAUSE) {
                    return;
                }
                if (mMediaPlayer == null) {
                    return;
                }
                if (CURRENT == STARTED || mMediaPlayer.isLooping() && CURRENT == COMPLETED) {
                    mMediaPlayer.pause();// 暂停
                    CURRENT = PAUSE;
                }
                break;

            case COMPLETED:
                break;

            case ERROR:// 出错了
                if (mMediaPlayer != null) {
                    // Reset and release free the old player, and preInit then creates a fresh one
                    // with this activity as its listener.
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
                    mMediaPlayer.prepareAsync(); // 异步缓冲
                }
                break;

            case RELEASE:
                if (mMediaPlayer != null) {
                    // The state is set to RELEASE only when a player existed; with no player,
                    // CURRENT keeps its previous value.
                    CURRENT = RELEASE;
                    mMediaPlayer.reset();
                    mMediaPlayer.release();
                    mMediaPlayer = null;
                }
                break;
        }
    }

    /**
     * Creates the player in IDLE state and routes completion, error and prepared callbacks to this
     * activity.
     */
    private void preInit() {
        mMediaPlayer = new MediaPlayer();
        CURRENT = IDLE;
        mMediaPlayer.setOnCompletionListener(this);
        mMediaPlayer.setOnErrorListener(this);
        mMediaPlayer.setOnPreparedListener(this);
    }

    private String mCurrentPlayUrl;

    /**
     * An empty url is rejected, and so is a repeat of the url already playing. Otherwise any
     * existing player is released and a new one is prepared asynchronously, and onPrepared starts
     * playback. For example, a different url while playing stops the old audio at once.
     */
    public void play(String url) {
        Logger.d("play:url=" + url);
        if (TextUtils.isEmpty(url)) {
            ToastUtil.toast("音频文件地址不存在!");
            return;
        }
        if (CURRENT == STARTED) {
            if (TextUtils.equals(mCurrentPlayUrl, url)) {
                ToastUtil.toast("正在播放中,请勿重复播放!");
                return;
            }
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
            // If the data source is rejected, the new player is released and mCurrentPlayUrl keeps
            // its old value.
            e.printStackTrace();
            operation(RELEASE);
            return;
        }
        // The url is recorded only after setDataSource accepts it, so ERROR recovery prepares the
        // same source again.
        mCurrentPlayUrl = url;
        CURRENT = PREPARING;
        mMediaPlayer.prepareAsync();
    }

    /**
     * Single-question video purchase for the current pager page, reached from the page's useHelp
     * bridge call.
     */
    private void payForJiexiVideo() {
        Logger.d("Activity payForJiexiVideo()");
        int currentPos = mVpAnswerDetail.getCurrentItem();
        if (currentPos >= 0 && mQuestions != null && mQuestions.size() > currentPos) {
            Question question = mQuestions.get(currentPos);
            fetchPurchaseJiexiDetail2(question.timuid);
        }
    }

    /**
     * Whole-analysis purchase, reached from the page's pay bridge call and after the video player
     * returns RESULT_OK.
     */
    public void pay() {
        Logger.d("Activity pay()");
        int currentPos = mVpAnswerDetail.getCurrentItem();
        if (currentPos >= 0 && mQuestions != null && mQuestions.size() > currentPos) {
            Question question = mQuestions.get(currentPos);
            fetchPurchaseJiexiDetail(question.timuid);
        }
    }

    /**
     * Playback starts as soon as preparation ends, so PREPARED is passed straight through to
     * STARTED.
     */
    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        CURRENT = PREPARED;
        mediaPlayer.start();
        CURRENT = STARTED;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        CURRENT = COMPLETED;
        operation(COMPLETED);

        mCurrentPlayUrl = null;
    }

    /**
     * Any player error releases the player and forgets the url, so the same url can be played
     * again.
     */
    @Override
    public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        operation(RELEASE);
        mCurrentPlayUrl = null;
        return false;
    }

    /**
     * A cached detail is shown again without a request, whatever timuId is passed, and
     * mCurrentPurchasingTimuId changes only when a request is made. The fetching flag keeps two
     * requests from running together.
     */
    private void fetchPurchaseJiexiDetail(String timuId) {
        Logger.d("fetchPurchaseJiexiDetail ");
        if (mPurchaseJiexiDetail != null) {
            showPurchaseDialog();
            return;
        }
        if (mFetchingJiexiDetail) {
            return;
        }
        mFetchingJiexiDetail = true;
        mCurrentPurchasingTimuId = timuId;
        showLoadingDialog();
        HomeworkPayHelper.fetchPurchaseDetail(timuId, false, new OnRequestListener<PurchaseJiexiDetail>() {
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
     * Same flow as fetchPurchaseJiexiDetail, but it asks for the single-video detail and opens the
     * video purchase dialog.
     */
    private void fetchPurchaseJiexiDetail2(String timuId) {
        Logger.d("fetchPurchaseJiexiDetail2 ");
        if (mPurchaseJiexiDetail2 != null) {
            showPurchaseDialog2();
            return;
        }
        if (mFetchingJiexiDetail2) {
            return;
        }
        mFetchingJiexiDetail2 = true;
        mCurrentPurchasingTimuId = timuId;
        showLoadingDialog();
        HomeworkPayHelper.fetchPurchaseDetail(timuId, true, new OnRequestListener<PurchaseJiexiDetail>() {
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
     * Only the whole-analysis dialog is rebuilt when the wallet changes: the open one is dismissed
     * and shown again with the cached detail.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshWalletInfoEvent(RefreshWalletInfoEvent ev) {
        if (mPurchaseAnalysisFragmentDialog != null) {
            mPurchaseAnalysisFragmentDialog.dismiss();
            mPurchaseAnalysisFragmentDialog = null;
            showPurchaseDialog();
        }
    }

    /**
     * Sets the single-video flag before showing. Dialog positions map 0 to Alipay, 1 to WeChat and
     * 2 to purchaseByJindou.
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

    /**
     * Clears the single-video flag, so the payment methods use the whole-analysis detail and an
     * empty question id.
     */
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
     * The single-video path pays with detail 2 and the question id; the whole-analysis path pays
     * with the main detail and an empty id. A successful return starts the 4-second wait before
     * treating the purchase as done.
     */
    private void purchaseByAlipay() {
        PurchaseJiexiDetail jd = null;
        String timuId = null;
        if (mPurchasingSingleJiexiVideo) {
            jd = mPurchaseJiexiDetail2;
            timuId = mCurrentPurchasingTimuId;
        } else {
            jd = mPurchaseJiexiDetail;
            timuId = "";
        }
        final AlertDialog loading = DialogFactory.loading2().message("支付中,请稍后...").show(this);
        HomeworkPayHelper.alipay(jd.price, jd.bookid, timuId, HomeworkAnalysisActivity.this, new OnRequestListener<Object>() {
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
     * WeChat payments report success through this event rather than through wxPay's callback,
     * which only dismisses the loading dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWxPaySuccess(WxPaySuccessEvent ev) {
        showWattingResultDialog();
    }

    /**
     * Shows a non-cancelable waiting dialog for 4000 ms, then runs the success handling unless the
     * activity has been destroyed by then.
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
                    if (Checker.assertActivityDestroyed(HomeworkAnalysisActivity.this)) {
                        return;
                    }
                    DialogFactory.dismiss(wattingDialog);
                    purchaseAnalysisSuccess();
                }
            }, 4000);

        }
    }

    /**
     * Picks its detail and id the same way as purchaseByAlipay; completion arrives later through
     * onWxPaySuccess.
     */
    private void purchaseByWechat() {
        PurchaseJiexiDetail jd = null;
        String timuId = null;
        if (mPurchasingSingleJiexiVideo) {
            jd = mPurchaseJiexiDetail2;
            timuId = mCurrentPurchasingTimuId;
        } else {
            jd = mPurchaseJiexiDetail;
            timuId = "";
        }
        final AlertDialog loading = DialogFactory.loading2().message("支付中,请稍后...").show(this);
        HomeworkPayHelper.wxPay(jd.price, jd.bookid, timuId, new OnRequestListener<Object>() {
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
     * Saves this screen's state, including a copy of the question list and the current page, under
     * the purchased question id so VideoNeedStatusUpdateService can use it.
     */
    private void saveDatasForPurchasingSingleJiexiVideo() {
        VideoNeedStatusUpdateService.VideoNeedStatusUpdateInfo ui = new VideoNeedStatusUpdateService.VideoNeedStatusUpdateInfo();
        ui.page = mPage;
        ui.book_id = mBookId;
        ui.type_id = mTypeId;
        ui.image = mImage;
        ui.questions = new ArrayList<>(mQuestions);
        ui.index = mVpAnswerDetail.getCurrentItem();
        VideoNeedStatusUpdateService.save(mCurrentPurchasingTimuId, ui);
    }

    /**
     * On the single-video path, the state is saved, the current page's cached info is dropped and
     * the page is rebuilt, and the status service is started. On the whole-analysis path, the
     * purchase is marked, every cached info's preview limit is zeroed, all cached pages show the
     * analysis, and a purchased event is posted.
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
            mFreeNow = false;
            hideFreeNowIv();
        }
    }

    private void purchaseAnalysisFailure(String err) {
        ToastUtil.toastCS("购买失败:" + err, false);
    }

    /**
     * Picks its detail and id the same way as purchaseByAlipay, but treats a successful callback
     * as a finished purchase at once, without the waiting dialog.
     */
    private void purchaseByJindou() {
        PurchaseJiexiDetail jd = null;
        String timuId = null;
        if (mPurchasingSingleJiexiVideo) {
            jd = mPurchaseJiexiDetail2;
            timuId = mCurrentPurchasingTimuId;
        } else {
            jd = mPurchaseJiexiDetail;
            timuId = "";
        }
        final AlertDialog loading = DialogFactory.loading2().message("支付中,请稍后...").show(this);
        HomeworkPayHelper.payWithJindou(jd.price, jd.bookid, timuId, new OnRequestListener<Object>() {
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

    /**
     * Back first hides the analysis sheet; only when it is already hidden does it leave the
     * activity.
     */
    @Override
    public void onBackPressed() {
        if (mBottomSheetBehavior != null && mBottomSheetBehavior.getState() != BottomSheetBehavior.STATE_HIDDEN) {
            mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * The screen height can change with the configuration, so the sheet height is recomputed with
     * the same formula as in initAnswerDetailLayout.
     */
    @Override
    public void onConfigurationChanged(final Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (mVAnalysisDetail != null) {
            int screenH = ScreenUtilsKt.screenHeight(this) - ImmersionBar.getStatusBarHeight(this) - ScreenUtil.dp2px(98);
            ViewUtils.INSTANCE.newHeight(mVAnalysisDetail, screenH);
        }
    }

    /**
     * Reached when the video player returns RESULT_OK; it opens the whole-analysis purchase for
     * the current question.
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
     * One WebView page per question. WebViews, JSTools and fetched info are cached by position,
     * and each JSTools is mapped to the load callback of its own page, so fetchJiexiInfo from a
     * page loads only that page.
     */
    private class JiexiDetailPagerAdapter extends PagerAdapter {

        private int mMarginBottom = 0;
        private SparseArray<WebView> mWebViewCaches;
        private Map<JSTools, OnRequestListener<Object>> mWebViewFeedbacks;
        private SparseArray<JSTools> mWebViewJSTools;
        private List<Question> mDatas;
        private SparseArray<JiexiDetailInfo> mJiexiDetaionInfoCaches;
        private int mPage;
        private Map<String, String> mRequestHeaders;

        public JiexiDetailPagerAdapter() {
            mWebViewCaches = new SparseArray<>();
            mWebViewFeedbacks = new HashMap<>();
            mWebViewJSTools = new SparseArray<>();
            mJiexiDetaionInfoCaches = new SparseArray<>();
        }

        /**
         * Reads the pager's current item and returns null when it is outside the data.
         */
        public String getCurrentShowingTimuId() {
            int currentItem = mVpAnswerDetail.getCurrentItem();
            if (currentItem >= 0 && mDatas != null && currentItem < mDatas.size()) {
                return mDatas.get(currentItem).timuid;
            }
            return null;
        }

        public JiexiDetailInfo getJiexiDetailInfo(int position) {
            return mJiexiDetaionInfoCaches.get(position);
        }

        /**
         * Does nothing if the page has not been instantiated or has been destroyed.
         */
        public void showFeedbackBtn(int pos) {
            WebView webView = mWebViewCaches.get(pos);
            if (webView == null) {
                return;
            }

            webView.evaluateJavascript(
                    "javascript:showFeedbackBtn()", jsValCallback
            );
        }

        /**
         * Returns null for a page with no live WebView.
         */
        public Bitmap snapWebView(final int pos) {
            WebView webView = mWebViewCaches.get(pos);
            if (webView != null) {
                return JiexiFeedbackHelper.getInstance().snapWebView(webView);
            }
            return null;
        }

        /**
         * Runs showAnalysis in every cached page, so pages already built drop their paywall
         * without reloading.
         */
        public void hideNeedPayLayout() {
            for (int i = 0; i < mWebViewCaches.size(); i++) {
                final WebView webView = mWebViewCaches.valueAt(i);
                webView.evaluateJavascript(
                        "javascript:showAnalysis()", jsValCallback
                );
            }
        }

        /**
         * Dropping the current info and notifying the pager rebuilds every page, since
         * getItemPosition returns POSITION_NONE. The current question's info is then fetched again
         * while the others come from the cache.
         */
        public void onRequestJiexiVideo() {
            int currentItem = mVpAnswerDetail.getCurrentItem();
            if (currentItem >= 0 && mDatas != null && currentItem < mDatas.size()) {
                mJiexiDetaionInfoCaches.remove(currentItem);
                mJiexiDetailAdapter.notifyDataSetChanged();
            }
        }

        /**
         * A preview percent of 0 is what playJiexiVideoReal then passes to the player, for every
         * cached question.
         */
        public void onJiexiVideoPurchased() {
            for (int i = 0; i < mJiexiDetaionInfoCaches.size(); i++) {
                JiexiDetailInfo dv = mJiexiDetaionInfoCaches.valueAt(i);
                if (dv != null) {
                    dv.video_preview_percent = 0;
                }
            }
        }

        public void hideFeedbackBtn(int pos) {
            WebView webView = mWebViewCaches.get(pos);
            if (webView == null) {
                return;
            }

            webView.evaluateJavascript(
                    "javascript:hideFeedbackBtn()", jsValCallback
            );
        }

        public WebView getWebView(int pos) {
            return mWebViewCaches.get(pos);
        }

        /**
         * Keeps a reference to the given list, not a copy.
         */
        public void setDatas(List<Question> questions) {
            mDatas = questions;
        }

        @Override
        public int getCount() {
            return ListUtils.isEmpty(mDatas) ? 0 : mDatas.size();
        }

        /**
         * Cached info is returned at once without a request. A fresh result is cached by index
         * before the listener runs, and failures are not cached, so the next call fetches again.
         */
        private void fetchJiexiDetailInfo(final int index, final OnRequestListener<JiexiDetailInfo> listener) {
            final Question question = mDatas.get(index);
            JiexiDetailInfo detailInfo = mJiexiDetaionInfoCaches.get(index);
            if (detailInfo != null) {
                listener.onSuccess(detailInfo);
                return;
            }
            Logger.d("fetchJiexiDetailInfo:index=" + index);
            HomeworkRecordHelper.getInstance().fetchAnswer(question.timuid, new OnRequestListener<JiexiDetailInfo>() {
                @Override
                public void onSuccess(JiexiDetailInfo result) {
                    mJiexiDetaionInfoCaches.put(index, result);
                    listener.onSuccess(result);
                }

                @Override
                public void onFailure(String error) {
                    listener.onFailure(error);
                }
            });
        }

        /**
         * Headers carrying the app version code are built once and sent only with a network
         * template URL. The JSTools for this page is registered under the same position as its
         * WebView, and its callback is kept until destroyItem.
         */
        private void initWebView(WebView mWebView, final OnRequestListener<Object> callback) {
            if (mRequestHeaders == null) {
                mRequestHeaders = new HashMap<>();
                int verCode = AppInfoProvider.getInstance().versionCode();
                mRequestHeaders.put("VERA", Integer.toString(verCode));
            }

            mWebView.getSettings().setJavaScriptEnabled(true); // 打开js功能
            mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

            // 开启javascript支持多窗口
            mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

            mWebView.getSettings().setUseWideViewPort(true);
            mWebView.getSettings().setLoadWithOverviewMode(true);

            // 禁止 file 协议页面中的脚本跨域访问
            mWebView.getSettings().setAllowFileAccessFromFileURLs(false);
            mWebView.getSettings().setAllowUniversalAccessFromFileURLs(false);
            mWebView.getSettings().setAllowFileAccess(true);

            mWebView.getSettings().setPluginState(WebSettings.PluginState.ON);

            mWebView.getSettings().setSupportZoom(true);
            mWebView.getSettings().setBuiltInZoomControls(true);
            mWebView.getSettings().setDisplayZoomControls(false);
            mWebView.getSettings().setTextZoom(100);

            mWebView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
            mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            final long start = System.currentTimeMillis();
            final JSTools jsTools = new JSTools();
            // instantiateItem puts the WebView into the cache before calling this method, so its
            // position is found here.
            final int index = mWebViewCaches.indexOfValue(mWebView);
            if (index >= 0) {
                final int key = mWebViewCaches.keyAt(index);
                mWebViewJSTools.put(key, jsTools);
            }
            mWebViewFeedbacks.put(jsTools, callback);
            mWebView.addJavascriptInterface(
                    jsTools,
                    "android"
            );

            // The page URL comes from the "timu_detail" template in the config, and the bundled
            // asset page is the fallback when it is missing or empty.
            final Config config = ConfigProvider.getInstance().getConfigInternal();
            boolean useNetWebUrl = false;
            String url = "";
            if (config != null) {
                if (config.tpl != null) {
                    url = config.tpl.get("timu_detail");
                    Logger.d("服务端返回的URL:" + url);
                    useNetWebUrl = true;
                }
            }
            if (TextUtils.isEmpty(url)) {
                url = "file:///android_asset/answer/timu_detail_info2_no_placeholder.html";
                useNetWebUrl = false;
                Logger.d("服务端返回的URL为空，使用本地URL:" + url);
            }
            final String pageUrl = url;

            mWebView.setWebViewClient(new WebViewClient(
            ) {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Navigation stays inside the WebView only for URLs with the same scheme and
                    // authority as the page. Returning true means other URLs are not opened at
                    // all.
                    if (isSameOrigin(url, pageUrl)) {
                        view.loadUrl(url);
                    }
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

                    final long cost = System.currentTimeMillis() - start;
                    Logger.d("load web cost:" + cost + "ms");
                }
            });

            if (useNetWebUrl) {
                mWebView.loadUrl(url, mRequestHeaders);
            } else {
                mWebView.loadUrl(url);
            }
        }

        /**
         * The scheme is compared ignoring case and the authority exactly, so an http link against
         * an https page, or a different port, is rejected. A null URL or a URL without a scheme
         * also fails.
         */
        private boolean isSameOrigin(String url, String baseUrl) {
            if (url == null || baseUrl == null) {
                return false;
            }
            Uri target = Uri.parse(url);
            Uri base = Uri.parse(baseUrl);
            return target.getScheme() != null
                    && target.getScheme().equalsIgnoreCase(base.getScheme())
                    && TextUtils.equals(target.getAuthority(), base.getAuthority());
        }

        /**
         * Flow: inflate the page, cache its WebView, then load the page. When the page calls
         * fetchJiexiInfo, the callback fetches the info and passes it to initJiexiDetail. The
         * loading overlay is hidden on either outcome.
         */
        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            final View rootView = LayoutInflater.from(container.getContext())
                    .inflate(R.layout.item_vp_remedial_homework_detail, container, false);
            Logger.d("instantiateItem:" + position);
            final View vLoading = rootView.findViewById(R.id.item_vp_remedial_homework_detail_rl_loading);
            final WebView mWebView = rootView.findViewById(R.id.progressWebView);
            mWebViewCaches.put(position, mWebView);
            initWebView(mWebView, new OnRequestListener<Object>() {
                @Override
                public void onSuccess(Object result) {
                    fetchJiexiDetailInfo(position, new OnRequestListener<JiexiDetailInfo>() {
                        @Override
                        public void onSuccess(JiexiDetailInfo result) {
                            vLoading.setVisibility(View.GONE);
                            initJiexiDetail(rootView, result, mWebView);
                            freeNow(position);
                        }

                        @Override
                        public void onFailure(String errMsg) {
                            vLoading.setVisibility(View.GONE);
                            initJiexiDetail(rootView, null, null);
                        }
                    });
                }

                @Override
                public void onFailure(String errMsg) {

                }
            });
            container.addView(rootView);
            return rootView;
        }

        /**
         * Sends the info to the page as a JSON object literal, then runs the calls in order:
         * setQuestion, optional showContactBtn, parse2, and finally showAnalysis or needVip. A
         * null info or WebView leaves the page as it is.
         */
        private void initJiexiDetail(View rootView, JiexiDetailInfo result, WebView mWebView) {
            Logger.d("initJiexiDetail:result=" + HttpManagerNew.getInstance().getGson().toJson(result));
            if (result == null) {
                return;
            }
            if (mWebView == null) {
                return;
            }
            String json = result != null ? GsonUtils.toJson(result) : "{}";
            // Every occurrence of the marker string is removed from the JSON before it is inlined
            // into the script.
            json = json.replaceAll("###_###", "");
            Logger.d("json=" + json);

            mWebView.evaluateJavascript(
                    "javascript:setQuestion(" + json + ")",
                    jsValCallback
            );

            // Unlocked when this activity saw a successful whole-analysis purchase or the fetched
            // info reports has_buy above 0.
            final boolean isPaied = mPaied || result.has_buy > 0;

            final Config config = ConfigProvider.getInstance().getConfigInternal();
            if (config != null) {
                // The contact button is shown only when the config's show_qywx is positive.
                if (config.show_qywx > 0) {
                    mWebView.evaluateJavascript(
                            "javascript:showContactBtn()",
                            jsValCallback
                    );
                }
            }


            mWebView.evaluateJavascript(
                    "javascript:parse2()",
                    jsValCallback
            );

            if (isPaied) {
                mWebView.evaluateJavascript(
                        "javascript:showAnalysis()",
                        jsValCallback
                );
            } else {
                mWebView.evaluateJavascript(
                        "javascript:needVip()",
                        jsValCallback
                );
            }
        }

        /**
         * Script results are not used.
         */
        ValueCallback<String> jsValCallback = new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String o) {

            }
        };

        /**
         * Destroys the page's WebView and drops its JSTools and callback. Fetched info stays
         * cached, so a page built again at this position shows without a new request.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
            WebView webView = mWebViewCaches.get(position);
            if (webView != null) {
                webView.destroy();
            }
            mWebViewCaches.remove(position);
            JSTools jsTools = mWebViewJSTools.get(position);
            mWebViewJSTools.remove(position);
            if (jsTools != null) {
                mWebViewFeedbacks.remove(jsTools);
            }
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        /**
         * Makes notifyDataSetChanged destroy and rebuild every page, which onRequestJiexiVideo
         * uses to reload the current question.
         */
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        public void onJiexiPaied() {
        }
    }

    /**
     * Bridge exposed to each page as "android". Its methods run on a WebView thread and post their
     * work to mHandler, so nothing runs once onDestroy has nulled the handler.
     */
    private class JSTools {

        /**
         * Toasts from the page appear only in dev builds.
         */
        @JavascriptInterface
        public void toast(String msg) {
            if (!AppInfoProvider.getInstance().devVersion()) {
                return;
            }
            if (mHandler != null) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        HomeworkAnalysisActivity.this.log(msg);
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
        public void log(String log) {
            Logger.d("JSTools", "log:" + log);
            if (mHandler != null) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        HomeworkAnalysisActivity.this.log(log);
                    }
                });
            }
        }

        /**
         * FastClickChecker drops rapid repeats before the main-thread post.
         */
        @JavascriptInterface
        public void play(final String url) {
            if (FastClickChecker.check()) {
                return;
            }
            if (mHandler != null) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        HomeworkAnalysisActivity.this.play(url);
                    }
                });
            }
        }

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
                        HomeworkAnalysisActivity.this.pay();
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
                        payForJiexiVideo();
                    }
                });
            }
        }

        /**
         * Looks up the callback registered for this JSTools instance, so each page triggers
         * loading only for itself. It skips the lookup once the activity is destroyed.
         */
        @JavascriptInterface
        public void fetchJiexiInfo() {
            if (mHandler != null) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (Checker.assertActivityDestroyed(HomeworkAnalysisActivity.this)) {
                            return;
                        }
                        if (mJiexiDetailAdapter != null) {
                            OnRequestListener<Object> call = mJiexiDetailAdapter.mWebViewFeedbacks.get(JSTools.this);
                            if (call != null) {
                                call.onSuccess(null);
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
                        HomeworkAnalysisActivity.this.feedback(tag);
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
                        HomeworkAnalysisActivity.this.contact();
                    }
                });
            }
        }
    }


    /**
     * Does nothing until the current page's info has been fetched and cached.
     */
    private void playJiexiVideo() {
        if (mJiexiDetailAdapter != null) {
            int currentItem = mVpAnswerDetail.getCurrentItem();
            JiexiDetailInfo jiexiDetailInfo = mJiexiDetailAdapter.getJiexiDetailInfo(currentItem);
            if (jiexiDetailInfo != null) {
                playJiexiVideoReal(jiexiDetailInfo);
            }
        }
    }

    /**
     * The preview percent is passed as the "duration" extra; after a whole-analysis purchase it is
     * 0.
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

    /**
     * Only RESULT_OK from the video player has an effect: it starts the whole-analysis purchase
     * for the current question.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_FOR_PLAY_VIDEO) {
            switch (resultCode) {
                case RESULT_OK:
                    purchaseJiexiVideo();
                    break;
            }
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_homework_analysis2;
    }
}
