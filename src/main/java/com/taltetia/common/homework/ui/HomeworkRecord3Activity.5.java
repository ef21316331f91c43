package com.taltetia.common.homework.ui;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.gyf.immersionbar.ImmersionBar;
import com.fenledex.jj.ad.HotPopLoader;
import com.fenledex.jj.ad.factory.AdFactoryManager;
import com.fenledex.jj.ad.inner.AbstractADView;
import com.fenledex.jj.ad.inner.AdListenerAdapter;
import com.fenledex.jj.app.MyApp;
import com.fenledex.jj.base.BaseActivityAdapter;
import com.fenledex.jj.base.CommonSubscriber;
import com.fenledex.jj.bean.Config;
import com.fenledex.jj.dict_en.util.ListUtils;
import com.fenledex.jj.helper.httphelper.http.HttpManagerNew;
import com.fenledex.jj.newutils.ExceptionUtil;
import com.fenledex.jj.newutils.dialog.DialogFactory;
import com.fenledex.jj.provider.ConfigProvider;
import com.fenledex.jj.util.Logger;
import com.fenledex.jj.util.NetUtil;
import com.fenledex.jj.util.ScreenUtil;
import com.fenledex.jj.util.SpUtil;
import com.fenledex.jj.util.ToastUtil;
import com.fenledex.jj.view.CirclePagerTitleView;
import com.fenledex.jj.widget.LazyViewPager;
import com.taltetia.common.answerfeedback.ev.SnapEvent;
import com.taltetia.common.answerfeedback.utils.FeedbackPhotoManager;
import com.taltetia.common.homework.bean.question.Question;
import com.taltetia.common.interf.OnRequestListener;
import com.taltetia.common.user.bean.CoInfo;
import com.taltetia.kt.utils.DialogUtils;
import com.taltetia.kt.utils.ScreenUtilsKt;
import com.taltetia.kt.utils.ViewUtils;
import com.taltetia.kt.utils.WeixinUtils;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import java.util.List;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeworkRecord3Activity extends BaseActivityAdapter implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener {


    @BindView(com.fenledex.jj.R.id.homework_record3_v_bottom_layer)
    View mVBootomLayer;

    @BindView(com.fenledex.jj.R.id.homework_record_toolbar)
    View mVToolbar;

    @BindView(com.fenledex.jj.R.id.homework_analysis_v_answer_detail)
    View mVAnalysisDetail;
    @BindView(com.fenledex.jj.R.id.homework_analysis_vp_answer_detail)
    LazyViewPager mVpAnswerDetail;
    @BindView(com.fenledex.jj.R.id.homework_analysis_mi_answer_detail_indictor)
    MagicIndicator mMiAnswerDetailIndicator;
    @BindView(com.fenledex.jj.R.id.homework_record_fl_ad_container)
    FrameLayout mAdContainer;
    private JiexiDetailPagerAdapter mJiexiDetailAdapter;
    private AnswerPagerAdapter mAnswerPagerAdapter;
    private AlertDialog mUnlockParentLockDialog;
    private AlertDialog mLoadingDialog;
    private BottomSheetBehavior mBottomSheetBehavior;
    private View mUnlockParentLockInputContentView;
    /**
     * Created during activity construction, so posted tasks run on the main thread.
     */
    private Handler mHandler = new Handler();
    private int mIndicatorSelectedBgColor = Color.parseColor("#0bc3f2");

    private AbstractADView mAbstractBannerAdView;
    private AbstractADView mPopupAdView;

    private int mBookId;
    private int mTypeId;
    private int mPage;

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The dialog and its input view keep fixed pixel widths, so they are recomputed for the
        // new screen width. Example: a 1080 px wide screen gives an 810 px input view.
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
            // Detail panel height is the screen height minus the status bar and 98dp. This differs
            // from the initial height set in initAnswerDetailLayout, which subtracts the
            // navigation bar instead.
            int contentHeight = screenHeight - statusBarHeight - ScreenUtil.dp2px(98);
            ViewUtils.INSTANCE.newHeight(mVAnalysisDetail, contentHeight);
        }
    }

    private boolean mPrevShow = false;

    private void loadAd() {
        initPopupAd();
        initBannerAd();
    }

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
        // Popup throttle: the stored time is when a popup was last fetched, and a popup loads only
        // once ad_show_pop_time seconds have passed since then. Example: stored 1,000,000 ms and
        // ad_show_pop_time 60 give 1,060,000, so nothing loads before that clock value. With no
        // stored value the default 0L lets the first attempt through.
        Long time = (Long) SpUtil.get(MyApp.getAppContext(), "JIEXI_POPUP_AD_TIME", 0L, "file_simple_data");
        time += adPopTime * 1000;
        if (System.currentTimeMillis() > time) {
            if (HotPopLoader.getInstance().currentIsShowing()) {
                Logger.d("HomeworkRecord2Activity initPopupAd currentIsShowing == true cancel");
                return false;
            }
            // Claims the shared popup slot before loading so another popup cannot start at the
            // same time. The listener below releases it only on load failure or close.
            HotPopLoader.getInstance().currentShowingPopAd(true);
            mPopupAdView = AdFactoryManager.getInstance().loadJiexiPopAd(this, null, new AdListenerAdapter() {
                @Override
                public void onAdFetched() {
                    super.onAdFetched();
                    // The throttle time is written when the ad is fetched, not when it is
                    // requested, so a failed load does not start a new wait.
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
            // Returns true only when a popup load was started. Every cancel path returns false.
            return true;
        }
        return false;
    }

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

    private void destroyAd() {
        // Each ad view is cleared after destroy, so a second call does nothing.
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
        // Only snapshot requests marked as coming from this screen are handled. The whole window's
        // decor view is captured.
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


    private void onWebViewClicked() {
        int visibility = mVToolbar.getVisibility();
        mVToolbar.setVisibility(visibility == View.VISIBLE ? View.GONE : View.VISIBLE);
    }


    private void initAnswerDetailLayout() {
        // The empty listener makes the panel consume taps so they do not reach the views
        // underneath.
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
                // Every transition into the hidden state runs operation(9), hides the bottom layer
                // and clears the question highlight with -1. Any other state shows the layer.
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    operation(9);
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
        // The panel starts hidden. showAnswerDetailLayout opens it later.
        mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
    }

    private void showAnswerDetailLayout() {
        if (mBottomSheetBehavior != null) {
            // A collapsed panel is left as it is. Only a hidden or other state is driven to
            // expanded.
            if (mBottomSheetBehavior.getState() == BottomSheetBehavior.STATE_COLLAPSED) return;
            mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    private void hideAnswerDetailLayout() {
        if (mBottomSheetBehavior != null) {
            mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        }
    }

    private void changeStatusBarForBootomLayer(boolean show) {
        // Skips the ImmersionBar re-init when nothing changed. Because mPrevShow starts false, an
        // initial call with false does nothing.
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

    private boolean answerDetailLayoutIsShowing() {
        if (mBottomSheetBehavior != null) {
            return mBottomSheetBehavior.getState() != BottomSheetBehavior.STATE_HIDDEN;
        }
        return false;
    }

    private List<Question> mQuestions;
    private int mDefaultSelectIndex;
    private int mPrevPage = -1;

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
                    operation(9);
                    // The selected pager position is what postFeedback reports on.
                    mCurrentQuestionPos = position;
                }
            });
        } else {
            // The adapter is built only once. Later calls reload its data only when the page
            // differs from the one last shown, so a repeat call for the same page keeps the
            // current pager state.
            if (mPrevPage != mPage) {
                mJiexiDetailAdapter.setDatas(timuBeans);
                mJiexiDetailAdapter.reset();
                mJiexiDetailAdapter.notifyDataSetChanged();
            }
        }
        // Must run before mPrevPage is updated: the indicator compares mPrevPage with mPage to
        // decide whether to rebuild, and would never rebuild if the assignment came first.
        initJiexiDetailIndicator(mJiexiDetailAdapter.getCount());
        mPrevPage = mPage;
        mVpAnswerDetail.setCurrentItem(mDefaultSelectIndex);
        Logger.d("initAnswerDetail,mDefaultSelectIndex=" + mDefaultSelectIndex);
        // Highlighting normally happens in onPageSelected. For index 0 the highlight is also
        // posted after 400 ms so the first question gets marked when the pager starts there.
        if (mDefaultSelectIndex == 0) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mAnswerPagerAdapter != null) mAnswerPagerAdapter.highlightQuestion(0);
                }
            }, 400);
        }
    }


    private void initJiexiDetailIndicator(final int timus) {
        // Rebuilds the numbered navigator only when the page changed. Otherwise the existing
        // titles and their click targets are kept.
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
                // Pads the number so it sits centred in a 32dp cell. Example: at 3x density 32dp
                // is 96 px, and a 40 px wide text gives 28 px on each side. Text wider than the
                // cell gets zero padding instead of a negative value.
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
                // No indicator line is drawn. The selected item is shown only by the title's
                // background and colours.
                return null;
            }
        });
        mMiAnswerDetailIndicator.setNavigator(navigator);
    }


    private void log(String log) {
        ToastUtil.toastCS(log, true);
    }

    private boolean mIsContacting = false;

    private void contact() {
        // Blocks repeat taps while a lookup is in flight. Every exit path below clears the flag,
        // including the empty-id path.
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


    private int mCurrentQuestionPos = 0;

    private void feedback(String feedbackTag) {
        // "helpful" posts at once with id 0 and an empty description. "useless" first fetches the
        // feedback options. Any other tag is ignored.
        if (TextUtils.equals(feedbackTag, "helpful")) {
            Logger.d("JSTools", "feedback helpful");
            postFeedback(0, "");
        } else if (TextUtils.equals(feedbackTag, "useless")) {
            Logger.d("JSTools", "feedback useless");
            fetchFeedbackItems();
        }
    }


    final void postFeedback(int id, String desc) {
        // Reads the list and position once so the bounds check and the get use the same values. An
        // empty list or an out-of-range position sends nothing and shows no dialog.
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

    private void showLoadingDialog() {
        // The loading dialog is created once and reused. Later calls only re-show it if it is
        // hidden.
        if (mLoadingDialog == null) mLoadingDialog = DialogFactory.loading2().message("请稍后...").show(this);
        else if (!mLoadingDialog.isShowing()) mLoadingDialog.show();
    }

    private void dismissLoadingDialog() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) mLoadingDialog.dismiss();
    }


}
