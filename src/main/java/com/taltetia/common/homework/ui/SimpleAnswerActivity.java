/*
 * Shows a book's answers chapter by chapter, one chapter per page, with a drawer menu that lists
 * the chapters. It reads the book id, type id and start page from the Intent, requests the chapter
 * list, and then chooses the start page from these sources in turn: the pending page, the default
 * sub-book page, and the index saved for this book and type. Each pager page is a WebView that
 * loads an HTML template and fetches that chapter's answers, with up to two attempts. When the
 * template calls the "android" bridge, the page's stored Runnable pushes the answers in as JSON.
 * mCurrentPageIndex is shared by the pager, indicator, drawer and saved index, and mHandler
 * carries bridge calls and the delayed jump to the main thread. Popup and banner ads load at start
 * and are released in onDestroy.
 */
package com.taltetia.common.homework.ui;

import android.content.Intent;
import android.graphics.Color;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.fenledex.jj.R;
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
import com.fenledex.jj.interf.OnItemClickListener;
import com.fenledex.jj.newutils.AppInfoProvider;
import com.fenledex.jj.newutils.ExceptionUtil;
import com.fenledex.jj.provider.ConfigProvider;
import com.fenledex.jj.remedial.util.EventBusHelper;
import com.fenledex.jj.util.Checker;
import com.fenledex.jj.util.FastClickCheckerProxy;
import com.fenledex.jj.util.Logger;
import com.fenledex.jj.util.NetUtil;
import com.fenledex.jj.util.SpUtil;
import com.fenledex.jj.util.ToastUtil;
import com.fenledex.jj.widget.FixedLazyViewPager;
import com.fenledex.jj.widget.LazyViewPager;
import com.taltetia.common.homework.adapter.SimpleAnswerChapterAdapter;
import com.taltetia.common.homework.bean.SimpleAnswerChapter;
import com.taltetia.common.homework.bean.SimpleAnswerChapterAnswerResp;
import com.taltetia.common.homework.bean.SimpleAnswerChapterResp;
import net.pellazo.camera.inner.GsonUtils;
import com.taltetia.common.interf.OnRequestListener;
import com.taltetia.common.parent.bean.Child;
import com.taltetia.common.parent.utils.UserManager;
import com.taltetia.kt.ErrorAndEmptyLayout;
import com.taltetia.kt.utils.ScreenUtilsKt;
import com.taltetia.kt.utils.ViewUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function0;

/**
 * 整书精简版解析Activity
 */
public class SimpleAnswerActivity extends BaseActivityAdapter {

    /**
     * Name of the preference file that holds the last page; each key inside is
     * "<bookId>_<typeId>", so every book and type pair keeps its own index.
     */
    private final static String SP_NAME = "sp_simple_answer_last_page";

    /**
     * initViewBinder also assigns each of these fields with findViewById, so the ids in both
     * places must stay in step.
     */
    @BindView(R.id.simple_answer_drawer)
    DrawerLayout mDrawer;
    @BindView(R.id.simple_answer_v_content)
    View mVContentView;

    @BindView(R.id.simple_answer_v_indicator)
    View mVIndicator;

    @BindView(R.id.simple_answer_v_indicator_tv_chapter_name)
    TextView mTvChapterName;

    @BindView(R.id.simple_answer_v_indicator_tv_chapter_index)
    TextView mTvChapterIndex;

    @BindView(R.id.simple_answer_v_indicator_iv_show_menu)
    View ivShowMenu;

    /**
     * Visible only in dev builds, where it shows "bookId/typeId".
     */
    @BindView(R.id.simple_answer_tv_bookid_and_typeid)
    TextView mTvBookIdAndTypeId;

    @BindView(R.id.simple_answer_toolbar_iv_back)
    View mVBack;

    /**
     * Page i shows chapter i of mChapters, and the drawer menu uses the same positions, so a menu
     * position can go straight to setCurrentItem.
     */
    @BindView(R.id.simple_answer_vp_answer)
    FixedLazyViewPager mVpAnswer;

    @BindView(R.id.simple_answer_v_layer)
    View mVAnswerLayer;

    @BindView(R.id.simple_answer_toolbar_tv_title)
    TextView mTvTitle;

    @BindView(R.id.simple_answer_fl_ad_container)
    FrameLayout mAdContainer;

    @BindView(R.id.simple_answer_v_error)
    ErrorAndEmptyLayout mVError;

    /**
     * Drawer content; initChapterMenuLayout sets its width to 64% of the screen.
     */
    @BindView(R.id.simple_answer_v_menu)
    LinearLayout mVMenu;

    @BindView(R.id.simple_answer_rv_menu_chapters)
    RecyclerView mRvChapters;

    /**
     * Created on the first non-empty chapter list; later lists only replace its data.
     */
    private SimpleAnswerChapterAdapter menuChapterAdapter; // 章节菜单

    private AnswerPagerAdapter mAnswerPagerAdapter;

    private int mTabSelectedTextColor = Color.parseColor("#FF0BC3F2");
    private int mTabNormalTextColor = Color.parseColor("#FF666666");

    /**
     * Both ad views are kept so destroyAd can release them; the popup view is also handed on in
     * onActivityResult.
     */
    private AbstractADView mAbstractBannerAdView;
    private AbstractADView mPopupAdView;

    /**
     * Chapters from the last accepted response; while this is null, chapterSize returns 0 and the
     * pager has no pages.
     */
    private List<SimpleAnswerChapter> mChapters;

    private SimpleAnswerChapterResp mChaptersResp;

    /**
     * Main-thread handler; onDestroy sets it to null, so every post checks for null first and
     * bridge calls that arrive after destroy are dropped.
     */
    private Handler mHandler = new Handler();

    /**
     * Value of the "page" extra; only a value above 0 becomes the pending page.
     */
    private int mLocalPage = 0;
    /**
     * -1 means no page is pending; the Intent page or the restored position sets it, and
     * initJiexiAnswerV2 consumes it once.
     */
    private int mPendingScrollPage = -1;
    /**
     * Value of the "other_sub_book_page" extra, -1 when absent; it is used only when no page is
     * pending and it is above 0, then set to 0 so it applies once.
     */
    private int mDefaultPage = -1;
    /**
     * Index of the page on screen; onPageSelected updates it, saveLastIndex stores it, and
     * openDrawer highlights it in the menu.
     */
    private int mCurrentPageIndex = 0;

    /**
     * Taken from the Intent; a book id of 0 skips the chapter request entirely.
     */
    private int mBookId, mTypeId;

    private void initViews() {
        initBtns();
        initChapterMenuLayout();
    }

    private void initChapterMenuLayout() {
        int screenWidth = ScreenUtilsKt.screenWidth(this);

        // Truncated to an int, so a 1080 px screen gives 1080 * 0.64 = 691.2, which becomes 691
        // px.
        int menuWidth = (int) (screenWidth * 0.64F);
        ViewUtils.INSTANCE.newWidth(mVMenu, menuWidth);

        // Locked closed, so a swipe cannot open the drawer; DrawerLayout still opens it from code,
        // which is how openDrawer shows the menu.
        mDrawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    /**
     * Hides the indicator when there are no chapters; otherwise it shows the chapter name and a
     * 1-based count, so index 2 of 10 chapters reads "3/10".
     */
    private void initChapterIndicator(int index) {
        if (mChapters == null || mChapters.size() <= 0) {
            mVIndicator.setVisibility(View.GONE);
            return;
        }
        mVIndicator.setVisibility(View.VISIBLE);
        // An index outside the list (for example a saved index beyond a shorter list) throws here,
        // and the catch shows "NA" and "NA/NA" instead.
        try {
            SimpleAnswerChapter chapter = mChapters.get(index);
            if (chapter != null) {
                mTvChapterName.setText(chapter.name);
                mTvChapterIndex.setText((index + 1) + "/" + mChapters.size());
            }
        } catch (Throwable e) {
            mTvChapterName.setText("NA");
            mTvChapterIndex.setText("NA/NA");
        }

    }

    /**
     * An empty or null list hides the menu but keeps any existing adapter and its old data.
     */
    private void initChapters(List<SimpleAnswerChapter> chapters) {
        if (chapters == null || chapters.size() == 0) {
            mRvChapters.setVisibility(View.GONE);
            return;
        }

        mRvChapters.setVisibility(View.VISIBLE);

        if (menuChapterAdapter == null) {
            menuChapterAdapter = new SimpleAnswerChapterAdapter();
            menuChapterAdapter.setDatas(chapters);

            menuChapterAdapter.setOnItemClickListener(new OnItemClickListener<SimpleAnswerChapter>() {
                @Override
                public void onItemClick(SimpleAnswerChapter item, int pos) {
                    // setCurrentItem fires onPageSelected, which updates the current index, the
                    // indicator and the saved index; the menu highlight is set here directly.
                    if (pos >= 0) {
                        if (mVpAnswer != null) {
                            mVpAnswer.setCurrentItem(pos);
                            if (menuChapterAdapter != null) {
                                menuChapterAdapter.select(pos);
                            }
                        }
                    }

                    // The drawer closes even when the position is negative and nothing else
                    // happened.
                    closeDrawer();

                }
            });

            mRvChapters.setLayoutManager(new LinearLayoutManager(this));
            mRvChapters.setAdapter(menuChapterAdapter);
        } else {
            menuChapterAdapter.setDatas(chapters);
            menuChapterAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The selection is set each time the drawer opens, because swiping the pager does not update
     * the menu highlight.
     */
    private void openDrawer() {
        if (!mDrawer.isDrawerOpen(Gravity.RIGHT)) {
            mDrawer.openDrawer(Gravity.RIGHT);
        }
        if (menuChapterAdapter != null) {
            menuChapterAdapter.select(mCurrentPageIndex);
        }
    }

    private void closeDrawer() {
        mDrawer.closeDrawer(Gravity.RIGHT);
    }

    private void initBtns() {
        mVBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ivShowMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openDrawer();
            }
        });

        // Retry action for the error layout: when offline it shows a toast, returns false and
        // sends no request; otherwise it fetches the chapters again and returns true.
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
     * Extras that are absent default to 0.
     */
    private void initDatas() {
        mTypeId = getIntent().getIntExtra("type_id", 0);
        mBookId = getIntent().getIntExtra("book_id", 0);
        mLocalPage = getIntent().getIntExtra("page", 0);
        Logger.d("bookid=" + mBookId + ",type_id=" + mTypeId);
        if (AppInfoProvider.getInstance().devVersion()) {
            mTvBookIdAndTypeId.setVisibility(View.VISIBLE);
            mTvBookIdAndTypeId.setText(mBookId + "/" + mTypeId);
        } else {
            mTvBookIdAndTypeId.setVisibility(View.GONE);
        }

        // A "page" of 0 leaves no pending page, so the saved last index can still choose the start
        // page.
        if (mLocalPage > 0) {
            mPendingScrollPage = mLocalPage;
        }

        initChild();
    }

    /**
     * Returns -1 when nothing is stored or the read throws, for example when the stored value is
     * not an int and the cast fails.
     */
    private int queryLastIndex() {
        int page = -1;
        try {
            page = (int) SpUtil.get(MyApp.getAppContext(), mBookId + "_" + mTypeId, -1, SP_NAME);
        } catch (Throwable ignore) {
        }
        return page;
    }

    /**
     * Uses the same key as queryLastIndex, so the next launch for this book and type resumes on
     * this page.
     */
    private void saveLastIndex() {
        int index = mCurrentPageIndex;
        SpUtil.put(MyApp.getAppContext(), mBookId + "_" + mTypeId, index, SP_NAME);
    }

    @Override
    protected boolean onSaveData(Bundle savedInstanceState) {
        // The position is saved only after the adapter exists; before the chapters load nothing is
        // written, and the restore then reads 0.
        if (mVpAnswer != null && mAnswerPagerAdapter != null) {
            savedInstanceState.putInt("pos", mVpAnswer.getCurrentItem());
        }
        return true;
    }

    @Override
    protected void onRestoreSavedData(Bundle savedInstanceState) {
        // getInt gives 0 for a missing key, and 0 is not treated as pending, so a missing key and
        // page 0 both leave the start page to the other sources.
        int pos = savedInstanceState.getInt("pos");
        if (pos > 0) {
            mPendingScrollPage = pos;
        }
    }

    @Override
    protected void initViewBinder() {
        mDrawer = findViewById(R.id.simple_answer_drawer);
        mVContentView = findViewById(R.id.simple_answer_v_content);
        mVIndicator = findViewById(R.id.simple_answer_v_indicator);
        mTvChapterName = findViewById(R.id.simple_answer_v_indicator_tv_chapter_name);
        mTvChapterIndex = findViewById(R.id.simple_answer_v_indicator_tv_chapter_index);
        ivShowMenu = findViewById(R.id.simple_answer_v_indicator_iv_show_menu);
        mTvBookIdAndTypeId = findViewById(R.id.simple_answer_tv_bookid_and_typeid);
        mVBack = findViewById(R.id.simple_answer_toolbar_iv_back);
        mVpAnswer = findViewById(R.id.simple_answer_vp_answer);
        mVAnswerLayer = findViewById(R.id.simple_answer_v_layer);
        mTvTitle = findViewById(R.id.simple_answer_toolbar_tv_title);
        mAdContainer = findViewById(R.id.simple_answer_fl_ad_container);
        mVError = findViewById(R.id.simple_answer_v_error);
        mVMenu = findViewById(R.id.simple_answer_v_menu);
        mRvChapters = findViewById(R.id.simple_answer_rv_menu_chapters);
    }

    private void initChild() {
        // When a child is set, the title becomes that child's nickname followed by the homework
        // label; otherwise only the label is shown.
        Child child = UserManager.getInstance().getChild();
        if (child != null) {
            String nickname = UserManager.getInstance().getNickname(child.head_id);
            mTvTitle.setText(nickname + "的电子作业");
        } else {
            mTvTitle.setText("电子作业");
        }
    }

    @Override
    protected void initView() {
        // initDatas runs before the fetch so the ids and the pending page are set when the
        // response arrives; initViews runs before it so the error retry and the drawer exist.
        EventBusHelper.register(this);
        initImmersionBar();
        initDatas();
        loadAd();
        checkForDefaultPage();
        initViews();
        initWithLogin();
    }

    private void initWithLogin() {
        fetchJiexiAnswers();
    }

    /**
     * 检查默认解析页面
     */
    private void checkForDefaultPage() {
        // A value of 0 or more shows the toast, but initJiexiAnswerV2 applies this page only when
        // it is above 0.
        mDefaultPage = getIntent().getIntExtra("other_sub_book_page", -1);
        if (mDefaultPage >= 0) {
            ToastUtil.toastCSD("打开新子书页面", true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears pending posts, including the delayed jump and queued bridge calls, and nulls the
        // handler so later bridge calls post nothing.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        EventBusHelper.unregister(this);

        // Errors while releasing ads are swallowed so teardown always finishes.
        try {
            destroyAd();
        } catch (Throwable ignore) {
        }
    }


    private void initJiexiAnswerLayout() {
        initJiexiAnswerViewPager();
    }

    private void fetchJiexiAnswers() {
        fetchJiexiAnswerV2();
    }

    private void fetchJiexiAnswerV2() {
        // With no book id, initJiexiAnswerV2(null) returns at once, so the screen shows no pages,
        // no loading and no error.
        if (mBookId == 0) {
            // 没有整书ID，不请求章节接口
            initJiexiAnswerV2(null);
            return;
        }

        // The loading dialog stays up until the request either succeeds or fails.
        loadingShow("请稍候");
        HttpManagerNew.getInstance()
                .getHttpService()
                .getSimpleAnswerChapters(mBookId, mTypeId)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber<SimpleAnswerChapterResp>() {

                    // On failure the error layout appears; its retry action calls this method
                    // again.
                    @Override
                    protected void error(Throwable e) {
                        String errorMsg = ExceptionUtil.getMessageFromExceptionSafely(e);
                        loadingHide();
                        mVError.showError();
                        mVError.setVisibility(View.VISIBLE);
                    }

                    // A null body or an empty chapter list still hides the error layout, but
                    // initJiexiAnswerV2 then returns early and the pager stays empty.
                    @Override
                    public void success(SimpleAnswerChapterResp chapterResp) {
                        loadingHide();
                        if (chapterResp != null) {
                            initJiexiAnswerV2(chapterResp);
                        } else {
                            initJiexiAnswerV2(null);
                        }
                        mVError.setVisibility(View.GONE);
                    }
                });
    }

    private int chapterSize() {
        return mChapters == null ? 0 : mChapters.size();
    }

    /**
     * Chooses the start page in this order: the pending page, then the default sub-book page, then
     * the current index, and if that is still 0, the saved index. For example, with no Intent
     * page, no restored state, default -1 and a saved 4, the start page is 4. With Intent page 3
     * and a saved 7, it is 3, because an index above 0 skips the saved lookup.
     */
    public void initJiexiAnswerV2(SimpleAnswerChapterResp chapters) {
        if (null == chapters || ListUtils.isEmpty(chapters.chapter)) {
            return;
        }
        mChaptersResp = chapters;
        mChapters = chapters.chapter;
        if (mPendingScrollPage < 0 && mDefaultPage > 0) {
            // 从指定子书页面打开
            mPendingScrollPage = mDefaultPage;
            // Set to 0 so this sub-book page applies only on the first load.
            mDefaultPage = 0;
        }

        if (mPendingScrollPage >= 0) {
            mCurrentPageIndex = mPendingScrollPage;
            // Reset to -1 so a later reload does not jump back to this page.
            mPendingScrollPage = -1;
        }

        // Also runs when page 0 was chosen explicitly, because 0 cannot be told apart from no
        // choice.
        if (mCurrentPageIndex <= 0) {
            // 重新恢复上次charpter
            int lastIndex = queryLastIndex();
            if (lastIndex > 0) {
                mCurrentPageIndex = lastIndex;
            }
        }

        initChapters(mChapters);
        initJiexiAnswerLayout();
    }

    /**
     * Builds a new adapter on each call, attaches the page listener, shows the indicator and then
     * jumps to mCurrentPageIndex.
     */
    private void initJiexiAnswerViewPager() {
        Config config = ConfigProvider.getInstance().getConfigInternal();
        int offscreenPageLimit = 0;
        // config.preload is accepted only within 0..2; any other value, or no config, gives 0, so
        // a preload of 5 becomes 0.
        if (config != null && config.preload >= 0 && config.preload <= 2) {
            offscreenPageLimit = config.preload;
        }
        mVpAnswer.setOffscreenPageLimit(offscreenPageLimit);
        mAnswerPagerAdapter = new AnswerPagerAdapter();
        mVpAnswer.addOnPageChangeListener(new LazyViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Each selection updates the shared index and the indicator and saves the index,
                // so reopening the book resumes on this page.
                mCurrentPageIndex = position;
                initChapterIndicator(position);
                saveLastIndex();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mVpAnswer.setAdapter(mAnswerPagerAdapter);
        // The indicator is set here directly because selecting a page that is already current,
        // such as page 0, may not fire onPageSelected.
        initChapterIndicator(mCurrentPageIndex);
        if (mHandler != null) {
            // The jump happens 200 ms after the adapter is attached, and only if the handler still
            // exists; onDestroy removes it when it has not run yet.
            mHandler.postDelayed(() -> mVpAnswer.setCurrentItem(mCurrentPageIndex), 200L);
        }
    }

    @Override
    protected int getLayoutRes() {
        // FLAG_SECURE keeps the window out of screenshots and off non-secure displays; it is set
        // here, while the layout resource is being chosen.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        return R.layout.activity_simple_answer;
    }

    private void initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.pure_white)     //状态栏颜色，不写默认透明色
                .statusBarDarkFont(true)  //状态栏字体是深色，不写默认为亮色
                .navigationBarColor(R.color.pure_white) //导航栏颜色，不写默认黑色
                .fitsSystemWindows(true)
                .init();
    }

    private void loadAd() {
        initPopupAd();
        initBannerAd();
    }

    /**
     * 启动弹窗广告
     *
     * @return true=开始请求广告
     */
    private boolean initPopupAd() {
        if (!NetUtil.isNetworkConnected()) {
            return false;
        }
        Config extConfig = ConfigProvider.getInstance().getConfigInternal();
        if (extConfig == null) {
            return false;
        }
        int ad_show_pop_time = extConfig.ad_show_pop_time;
        if (ad_show_pop_time == 0) {
            return false;
        }

        // The default of 0 means that on first use the interval check always passes.
        long lastTime = (long) SpUtil.get(MyApp.getAppContext(), "JIEXI_POPUP_AD_TIME", 0L, "file_simple_data");
        long nextPopTime = lastTime + ad_show_pop_time * 1000;
        if (System.currentTimeMillis() > nextPopTime) {
            if (HotPopLoader.getInstance().currentIsShowing()) {
                // 其它地方有弹窗广告正在显示
                return false;
            }
            // The shared flag is raised before loading so other screens do not start a popup; only
            // a failed load or a close clears it.
            HotPopLoader.getInstance().currentShowingPopAd(true);
            mPopupAdView = AdFactoryManager.getInstance().loadJiexiPopAd(this, null, new AdListenerAdapter() {

                @Override
                public void onAdFetched() {
                    super.onAdFetched();
                    // The time is recorded only when an ad is fetched, so a failed load does not
                    // start a new interval.
                    SpUtil.put(MyApp.getAppContext(), "JIEXI_POPUP_AD_TIME", System.currentTimeMillis(), "file_simple_data");
                }

                @Override
                public void onAdLoadFailed(String errMsg) {
                    super.onAdLoadFailed(errMsg);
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

    private void initBannerAd() {
        // Only the network check gates the banner; it loads into mAdContainer, and its listener
        // methods just call super.
        if (!NetUtil.isNetworkConnected()) {
            return;
        }

        mAbstractBannerAdView = AdFactoryManager.getInstance().loadJiexiAd(this, mAdContainer, new AdListenerAdapter() {

            @Override
            public void onAdClosed() {
                super.onAdClosed();
            }

            @Override
            public void onAdLoadFailed(String errMsg) {
                super.onAdLoadFailed(errMsg);
            }
        });
    }

    private void destroyAd() {
        // Each view is destroyed and nulled, so a second call does nothing.
        if (mAbstractBannerAdView != null) {
            mAbstractBannerAdView.destroy();
            mAbstractBannerAdView = null;
        }
        if (mPopupAdView != null) {
            mPopupAdView.destroy();
            mPopupAdView = null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the request and result codes, together with the popup ad view, to the base class
        // overload; the view may be null.
        onActivityResult(mPopupAdView, requestCode, resultCode);
    }

    /**
     * Holds the views of one instantiated page; isEmpty uses vError as the marker, so it is true
     * after clean.
     */
    private static class ViewHolder {
        public View vError;
        public View tvReload;
        public View vLoading;
        public WebView webview;

        public ViewHolder() {
        }

        public ViewHolder(View vError, View tvReload, View vLoading, WebView webview) {
            this.vError = vError;
            this.tvReload = tvReload;
            this.vLoading = vLoading;
            this.webview = webview;
        }

        /**
         * Drops every view reference when the page is destroyed, so later callbacks for that
         * position see an empty holder.
         */
        public void clean() {
            vError = null;
            tvReload = null;
            vLoading = null;
            webview = null;
        }

        public boolean isEmpty() {
            return vError == null;
        }
    }

    /**
     * State is kept by pager position: fetched answers stay for the adapter's lifetime, while
     * holders and bridge objects exist only while their page is instantiated.
     */
    private class AnswerPagerAdapter extends PagerAdapter {
        private ValueCallback<String> jsValCallback = new ValueCallback<String>() {  // evaluateJavascript 的回调，结果不处理
            @Override
            public void onReceiveValue(String value) {

            }
        };

        private Map<String, String> mRequestHeaders;
        /**
         * Nothing here ever removes an entry, so returning to a page reuses its answers without a
         * new request.
         */
        private SparseArray<SimpleAnswerChapterAnswerResp> mJiexiImgs = new SparseArray<>();
        private SparseArray<ViewHolder> mViewHolders = new SparseArray<>();
        private SparseArray<JSTools> mJsTools = new SparseArray<>();

        /**
         * Maps each page's bridge object to the Runnable that sends its data; destroyItem removes
         * the entry, so a late call from a destroyed page finds nothing.
         */
        private Map<JSTools, Runnable> mWebViewFeedbacks = new HashMap<>();

        public ViewHolder viewHolder(int position) {
            return mViewHolders.get(position);
        }


        @Override
        public int getCount() {
            return chapterSize();
        }

        private void initJiexi(int position, SimpleAnswerChapterAnswerResp jiexiImg) {
            initJiexiWithWebView(position, jiexiImg);
        }

        /**
         * Allows two attempts in total, with tryIndex 0 and 1; a call with tryIndex 2 reports
         * failure at once.
         */
        private static final int MAX_RETRY_COUNT = 2;

        /**
         * The answers are not pushed at load time; the page asks for them later through
         * fetchJiexiInfo, which runs the Runnable stored below.
         */
        private void initJiexiWithWebView(int position, SimpleAnswerChapterAnswerResp jiexiImg) {
            ViewHolder viewHolder = viewHolder(position);
            // 1：服务端推送页面地址可使用
            // 2：服务端推送地址为空，使用默认assets地址
            if (viewHolder != null && viewHolder.webview != null) {
                viewHolder.vLoading.setVisibility(View.GONE);
                viewHolder.vError.setVisibility(View.GONE);
                viewHolder.webview.setVisibility(View.VISIBLE);

                WebView mWebView = viewHolder.webview;

                // Headers are built once per adapter; VERA holds the app version code as a decimal
                // string and is sent only with a server URL.
                if (mRequestHeaders == null) {
                    mRequestHeaders = new HashMap<>();
                    int versionCode = AppInfoProvider.getInstance().versionCode();
                    String VERA = Integer.toString(versionCode);
                    mRequestHeaders.put("VERA", VERA);
                }

                mWebView.getSettings().setJavaScriptEnabled(true);
                mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
                mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
                mWebView.getSettings().setUseWideViewPort(true); //将图片调整到适合webview的大小
                mWebView.getSettings().setLoadWithOverviewMode(true);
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

                // Dev builds skip the cache; other builds use the cache first and go to the
                // network only when it misses.
                if (AppInfoProvider.getInstance().devVersion()) {
                    mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
                } else {
                    mWebView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
                }
                // Android5.0以上不允许WebView加载http与https混合内容。需要设置如下属性(也就是当webView遇到https和http混合的时候,强制加载http网址).
                mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);

                // Start time for the load-cost log in onPageFinished.
                final long start = System.currentTimeMillis();

                // A new bridge per page load, exposed to the page as window.android and kept by
                // position so destroyItem can remove it.
                JSTools jsTool = new JSTools();
                mWebView.addJavascriptInterface(jsTool, "android");
                mJsTools.put(position, jsTool);

                mWebViewFeedbacks.put(jsTool, new Runnable() {
                    @Override
                    public void run() {
                        // When there is no response the page gets "{}"; otherwise the content is
                        // serialized to JSON and placed straight into the script text as the first
                        // argument to setData.
                        String jsonInfo = "{}";
                        if (null != jiexiImg) {
                            jsonInfo = GsonUtils.toJson(jiexiImg.content);
                        }

                        Logger.d("javascript:setData()");
                        // evaluateJavascript must run on the UI thread; this Runnable is only run
                        // from a mHandler post, so that holds.
                        mWebView.evaluateJavascript("javascript:setData(" + jsonInfo + ",0)", jsValCallback);
                        if (viewHolder != null && viewHolder.vLoading != null) {
                            viewHolder.vLoading.setVisibility(View.GONE);
                        }
                    }
                });
                // Loading stays visible until the page finishes or setData has been called.
                viewHolder.vLoading.setVisibility(View.VISIBLE);
                mWebView.setWebViewClient(new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        // Every navigation stays inside this WebView: the URL is loaded here and
                        // true stops the default handling.
                        view.loadUrl(url);
                        Logger.d("shouldOverrideUrlLoading:url=" + url);
                        return true;
                    }

                    @Override
                    public void onPageFinished(WebView view, String url) {
                        Logger.d("HomeworkRecord4Activity.onPageFinished url=" + url);
                        Logger.d("load web cost:" + (System.currentTimeMillis() - start) + "ms");
                        if (viewHolder != null && viewHolder.vLoading != null) {
                            // Loading is hidden when the page finishes, even if the data has not
                            // been sent yet.
                            viewHolder.vLoading.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                        // Load errors are only logged, in dev builds; the page is not switched to
                        // its error layout.
                        super.onReceivedHttpError(view, request, errorResponse);
                        int statusCode = errorResponse.getStatusCode();
                        if (AppInfoProvider.getInstance().devVersion()) {
                            Logger.d("HomeworkRecord4Activity.onReceivedHttpError:statusCode=" + statusCode + ",errorResponse=" + errorResponse.getReasonPhrase() + ",url=" + request.getUrl().toString());
                        }
                    }

                    @Override
                    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                        super.onReceivedError(view, errorCode, description, failingUrl);
                        if (AppInfoProvider.getInstance().devVersion()) {
                            Logger.d("HomeworkRecord4Activity.onReceivedError[Deprecated]:errorCode=" + errorCode + ",description=" + description + ",failingUrl=" + failingUrl);
                        }
                    }

                    @Override
                    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                        super.onReceivedError(view, request, error);
                        if (AppInfoProvider.getInstance().devVersion()) {
                            Logger.d("HomeworkRecord4Activity.onReceivedError:errorCode=" + error.getErrorCode() + ",description=" + error.getDescription().toString() + ",failingUrl=" + request.getUrl().toString());
                        }
                    }

                    @Override
                    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                        // The base WebViewClient cancels the load on an SSL error, so the page
                        // does not load.
                        super.onReceivedSslError(view, handler, error);
                        if (AppInfoProvider.getInstance().devVersion()) {
                            Logger.d("HomeworkRecord4Activity.onReceivedSslError:" + error.toString());
                        }
                    }
                });

                // The template URL comes from the "chapter_answer" entry in the config's tpl map;
                // when it is missing or empty the bundled asset page is used and loaded without
                // the headers.
                boolean fromServer = true;
                String url;
                Config config = ConfigProvider.getInstance().getConfigInternal();
                if (config == null || config.tpl == null) {
                    url = "";
                } else {
                    url = config.tpl.get("chapter_answer");
                    Logger.d("服务端返回的URL:" + url);
                }
                if (TextUtils.isEmpty(url)) {
                    url = "file:///android_asset/answer/homework_analysis.html";
                    Logger.d("服务端返回的URL为空，使用本地URL:" + url);
                    fromServer = false;
                }

                Logger.d("webview.loadUrl:" + url);
                if (fromServer) {
                    mWebView.loadUrl(url, mRequestHeaders);
                } else {
                    mWebView.loadUrl(url);
                }
            }
        }

        private void fetchJiexiDetail(int position) {
            // Sends the result to initJiexi, or shows the page's error layout once all attempts
            // fail.
            fetchJiexiDetail(0, position, "", new OnRequestListener<SimpleAnswerChapterAnswerResp>() {

                @Override
                public void onSuccess(SimpleAnswerChapterAnswerResp jiexiImg) {
                    initJiexi(position, jiexiImg);
                }

                @Override
                public void onFailure(String msg) {
                    showErrorLayout(position, msg);
                }
            });
        }

        /**
         * tryIndex counts attempts; each failure calls again with tryIndex + 1 and the newest
         * error text. If both attempts fail, the third call sees 2 >= 2 and reports "请求失败:" plus
         * the second error.
         */
        private void fetchJiexiDetail(int tryIndex, int position, final String originMsg, final OnRequestListener<SimpleAnswerChapterAnswerResp> listener) {
            SimpleAnswerChapter chapter = null;
            if (SimpleAnswerActivity.this.mChapters != null) {
                chapter = SimpleAnswerActivity.this.mChapters.get(position);
            }
            if (chapter == null) {
                if (listener != null) {
                    listener.onFailure("章节ID异常!");
                }
                return;
            }
            if (tryIndex >= MAX_RETRY_COUNT) {
                if (listener != null) {
                    listener.onFailure("请求失败:" + originMsg);
                }
                return;
            }

            // The holder may be missing if the page was destroyed in the meantime; when it exists,
            // each attempt shows loading again.
            ViewHolder holder = viewHolder(position);
            if (holder != null) {
                holder.vError.setVisibility(View.GONE);
                holder.vLoading.setVisibility(View.VISIBLE);
            }

            HttpManagerNew.getInstance()
                    .getHttpService()
                    .getSimpleAnswerChapterAnswers(chapter.id)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CommonSubscriber<SimpleAnswerChapterAnswerResp>() {
                        @Override
                        protected void error(Throwable e) {
                            String errorMsg = ExceptionUtil.getMessageFromExceptionSafely(e);
                            Logger.d("请求[" + String.valueOf(tryIndex) + "]失败，准备重试");
                            fetchJiexiDetail(tryIndex + 1, position, errorMsg, listener);
                        }

                        @Override
                        public void success(SimpleAnswerChapterAnswerResp chapterAnswerResp) {
                            // The response is cached before the listener runs, so a page that is
                            // recreated later uses it even if this one was destroyed.
                            mJiexiImgs.put(position, chapterAnswerResp);

                            if (listener != null) {
                                listener.onSuccess(chapterAnswerResp);
                            }
                        }
                    });
        }

        private void showErrorLayout(int position, String msg) {
            ViewHolder holder = viewHolder(position);
            // Skips holders that are missing or already cleaned by destroyItem.
            if (holder != null && !holder.isEmpty()) {
                holder.vError.setVisibility(View.VISIBLE);
                holder.vLoading.setVisibility(View.GONE);
            }
        }

        @Override
        public Object instantiateItem(final ViewGroup container, final int position) {
            // Inflated without a parent and added to the container at the end.
            View pageView = LayoutInflater.from(container.getContext())
                    .inflate(R.layout.item_vp_simple_answer, null);

            View vError = pageView.findViewById(R.id.item_vp_homework_record3_fl_error);
            View tvReload = pageView.findViewById(R.id.homework_record3_empty_tv_reload);
            View vLoading = pageView.findViewById(R.id.homework_record3_v_loading);
            WebView webView = pageView.findViewById(R.id.item_vp_homework_record3_webView);

            vLoading.setVisibility(View.VISIBLE);

            ViewHolder holder = new ViewHolder(vError, tvReload, vLoading, webView);
            // The holder is registered before any fetch, so the fetch can find it to show loading
            // and the WebView setup can find its views.
            mViewHolders.put(position, holder);

            tvReload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (FastClickCheckerProxy.check(v)) {
                        return;
                    }
                    fetchJiexiDetail(position);
                }
            });

            // A cached response is shown at once; otherwise the answers are requested.
            SimpleAnswerChapterAnswerResp jiexiImg = mJiexiImgs.get(position);
            if (jiexiImg != null) {
                initJiexi(position, jiexiImg);
            } else {
                fetchJiexiDetail(position);
            }
            container.addView(pageView);
            return pageView;
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        @Override
        public void destroyItem(final ViewGroup container, int position, final Object object) {
            // The WebView is taken before clean() drops the references; it is destroyed only after
            // its view leaves the container.
            ViewHolder holder = viewHolder(position);
            WebView webView = holder != null ? holder.webview : null;
            if (holder != null) {
                holder.clean();
            }

            JSTools jsTool = mJsTools.get(position);
            if (jsTool != null) {
                // Removing the feedback means a late bridge call from this page does nothing.
                mWebViewFeedbacks.remove(jsTool);
            }

            mJsTools.remove(position);
            mViewHolders.remove(position);
            container.removeView((View) object);
            if (webView != null) {
                webView.removeJavascriptInterface("android");
                webView.destroy();
            }
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager treat every page as changed, so a data-set change
            // recreates all pages.
            return POSITION_NONE;
        }
    }

    /**
     * WebView calls these methods on its own thread, not the main thread, so each one posts its
     * work through mHandler.
     */
    private class JSTools {
        @JavascriptInterface
        public void fetchJiexiInfo() {
            Logger.d("JSTools.fetchJiexiInfo");
            if (mHandler != null) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Does nothing once the activity is destroyed.
                        if (Checker.assertActivityDestroyed(SimpleAnswerActivity.this)) {
                            return;
                        }
                        if (mAnswerPagerAdapter != null) {
                            // The bridge looks itself up, so each page receives only its own
                            // chapter's data.
                            Runnable feedback = mAnswerPagerAdapter.mWebViewFeedbacks.get(JSTools.this);
                            if (feedback != null) {
                                feedback.run();
                            }
                        }
                    }
                });
            }
        }

        @JavascriptInterface
        public void webviewClicked() {
            // Forwards the click to onWebViewClicked on the main thread.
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
        public void log(String str) {
            if (mHandler != null) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.toastCL(str, true);
                    }
                });
            }
        }

        @JavascriptInterface
        public void showToast(String str) {
            if (mHandler != null) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.toastCL(str, true);
                    }
                });
            }
        }
    }

    private void onWebViewClicked() {
    }
}
