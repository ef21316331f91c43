/*
 * Hosts a two-tab homework screen for one book: tab 0 holds the user's own homework and tab 1
 * holds all homework. The views are built only after the basic-info request succeeds. fetchData
 * reads the intent extras and requests BasicAnalysisInfo. initDatas2 then registers on EventBus,
 * builds the visible page list mPageAndIndex without hidden pages, and calls initViews to wire the
 * toolbar, tabs, page indicator and notice. The two fragments observe each other and
 * mFragmentChangedObservable, while EventBus events move the indicator, the edit button and the
 * tabs. Upload choices come from a cached AvailableUploadItemResp, and onDestroy saves the last
 * page index.
 */
package com.fenledex.jj.act;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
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
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.fenledex.jj.R;
import com.fenledex.jj.adapter.AnalysisMenuAdapter;
import com.fenledex.jj.adapter.BookAnalysisPagerAdapter;
import com.fenledex.jj.adapter.PageStateAdapter;
import com.fenledex.jj.adapter.WinningQingdouTypeAdapter2;
import com.fenledex.jj.app.MyApp;
import com.fenledex.jj.base.BaseActivityAdapter;
import com.fenledex.jj.base.CommonSubscriber;
import com.fenledex.jj.bean.analysis.AnalysedPageInfo;
import com.fenledex.jj.bean.analysis.AvailableUploadItem;
import com.fenledex.jj.bean.analysis.AvailableUploadItemResp;
import com.fenledex.jj.bean.analysis.BookContentNotice;
import com.fenledex.jj.bean.analysis.PageAndIndex;
import com.fenledex.jj.bean.analysis.PageStateInfo;
import com.fenledex.jj.bean.answer.BasicAnalysisInfo;
import com.fenledex.jj.bean.bookdetail.Contact;
import com.fenledex.jj.bean.bookdetail.ReadingRecord;
import com.fenledex.jj.event.ChangeViewPagerIndexEvent;
import com.fenledex.jj.event.PageScrollStateChangedEvent;
import com.fenledex.jj.event.PageScrolledEvent;
import com.fenledex.jj.event.RefreshBookContentsEvent;
import com.fenledex.jj.event.ShowTargetHomeworkFragmentEvent;
import com.fenledex.jj.event.UploadedEvent;
import com.fenledex.jj.fragment.AllHomeworkFragment;
import com.fenledex.jj.fragment.AnalysisFragment;
import com.fenledex.jj.fragment.MyHomeworkFragment;
import com.fenledex.jj.helper.httphelper.http.HttpManagerNew;
import com.fenledex.jj.interf.OnItemClickListener;
import com.fenledex.jj.interf.OnRequestListener;
import com.fenledex.jj.newutils.ExceptionUtil;
import com.fenledex.jj.newutils.FeedbackInfoProvider;
import com.fenledex.jj.newutils.TencentUtils;
import com.fenledex.jj.newutils.dialog.DialogFactory;
import com.fenledex.jj.provider.ReadingRecorder;
import com.fenledex.jj.util.Checker;
import com.fenledex.jj.util.FastClickChecker;
import com.fenledex.jj.util.HandlerUtils;
import com.fenledex.jj.util.Logger;
import com.fenledex.jj.util.ScreenUtil;
import com.fenledex.jj.util.SpUtil;
import com.fenledex.jj.util.ToastUtil;
import com.fenledex.jj.view.CirclePagerTitleView;
import com.fenledex.jj.widget.MyViewPager;
import com.taltetia.common.parent.utils.UserManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Observable;
import java.util.Set;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 板块涉及：上传作业 + 搜索
 */
public class BookAnalysisActivity extends BaseActivityAdapter {
    /**
     * java.util.Observable keeps setChanged protected, and notifyObservers reaches no one until it
     * has been called. This subclass makes setChanged public so that ChapterPageClickListener can
     * mark a change from outside before notifying.
     */
    public static class DataChangedObservable extends Observable {
        @Override
        public void setChanged() { // 为公有方法
            super.setChanged();
        }
    }

    /**
     * initViewBinder assigns each of these views again by findViewById, using the same ids as the
     * annotations.
     */
    @BindView(R.id.home_analysis_toolbar) Toolbar mToolbar;
    @BindView(R.id.homework_analysis_toolbar_tv_title) TextView mTvTitle;
    @BindView(R.id.home_analysis_tab) TabLayout mTablayout;
    @BindView(R.id.home_analysis_layer) View mVLayer;
    @BindView(R.id.home_analysis_viewpager) MyViewPager mViewPager;
    @BindView(R.id.home_analysis_fl_ad_container) FrameLayout mRlAdContainer;
    @BindView(R.id.analysis_toolbar_menu) TextView mTvMenu;
    @BindView(R.id.analysis_drawerLayout) DrawerLayout mDrawer;
    @BindView(R.id.analysis_ll_navigation_menu) LinearLayout mLlNavMenu;
    @BindView(R.id.analysis_rv_menu_chapters) RecyclerView mRvMenuChapters;
    @BindView(R.id.analysis_rv_menu_loading) RelativeLayout mRlMenuLoading;
    @BindView(R.id.analysis_rv_menu_error) RelativeLayout mRlMenuError;
    @BindView(R.id.homework_analysis_page_indictor) MagicIndicator mPageIndictor;
    @BindView(R.id.analysis_toolbar_edit) TextView mTvEdit;
    @BindView(R.id.analysis_toolbar_ranking) TextView mTvRanking;

    private BookAnalysisPagerAdapter mPagerAdapter;
    private List<String> mTitles;
    MyHomeworkFragment mMyHomework;
    private AllHomeworkFragment mAllHomework;
    private int mBookId;
    /**
     * Stays null until fetchAnalysedPages succeeds, and becomes an empty list if the response body
     * was null. AnalysisMenuClickListener uses null to decide whether a fetch is still needed.
     */
    List<Integer> mAnalysedPages;
    private AnalysedPageInfo mAnalysedPageInfo;
    /**
     * This is a 0-based index into mPageAndIndex, not a page number. initPageAndIndex sets it to
     * the position of to_page, and it is passed to both fragments and to the page indicator.
     */
    private int mDefaultPage;
    private int mDefaultPageServer;
    /**
     * Page number taken from the to_page extra. When it is above 0, it replaces the server's
     * to_page, and it also stops the reward dialog from opening automatically in initDatas2.
     */
    private int mPushPage;
    /**
     * Lists the visible pages in order. Entry i holds index i and a 1-based page number, with
     * hidden pages skipped, so the index and the page differ from the first hidden page onward.
     */
    private List<PageAndIndex> mPageAndIndex;
    private int mTypeid;
    private String mOnlyId;
    private String mSearchKey;
    /**
     * 0-based index of the page last reported through onPageChanged. It is the starting point for
     * the edit and continue-upload actions, and onDestroy persists it.
     */
    int mLastPageIndex;
    private int mDefaultPageIndex;
    /**
     * Holds page numbers as strings, collected from UploadedEvent with uploaded set. showEditBtn
     * checks the current page against this set.
     */
    private Set<String> mUploadedPages;
    private int mCurrentFragmentIndex;
    /**
     * Cache of upload choices. Once a request has filled it, fetchAvailableUploadItems answers
     * from it and never asks the server again.
     */
    private AvailableUploadItemResp mAvailableUploadItems;
    private PopupWindow mWinningQingdouDialog;
    private View mWinningQingdouDialogContentView;
    private RecyclerView mRvUploadContent;
    private PageStateAdapter mPageStateAdapter;
    private AlertDialog mLoadingDialog;

    {
        mLastPageIndex = 0;
        mDefaultPageIndex = 0;
    }
    // 需要通知MyHomeworkFragment
    DataChangedObservable mFragmentChangedObservable = new DataChangedObservable();
    private boolean mHomeworkStatusChanged = false;
    private int mDefaultFragmentIndex = 0;
    /**
     * A value of 0 means the width has not been measured. showWinningQingdouDialog measures it
     * once, then widens and caps it in place when it first creates the popup.
     */
    private int mSuggestionWidth; // 推荐宽度
    private FrameLayout mFlLoading;
    private AlertDialog mUploadContentDialog;
    private View mUploadContentView;

    @Override
    protected void initViewBinder() {
        mToolbar = findViewById(R.id.home_analysis_toolbar);
        mTvTitle = findViewById(R.id.homework_analysis_toolbar_tv_title);
        mTablayout = findViewById(R.id.home_analysis_tab);
        mVLayer = findViewById(R.id.home_analysis_layer);
        mViewPager = findViewById(R.id.home_analysis_viewpager);
        mRlAdContainer = findViewById(R.id.home_analysis_fl_ad_container);
        mTvMenu = findViewById(R.id.analysis_toolbar_menu);
        mDrawer = findViewById(R.id.analysis_drawerLayout);
        mLlNavMenu = findViewById(R.id.analysis_ll_navigation_menu);
        mRvMenuChapters = findViewById(R.id.analysis_rv_menu_chapters);
        mRlMenuLoading = findViewById(R.id.analysis_rv_menu_loading);
        mRlMenuError = findViewById(R.id.analysis_rv_menu_error);
        mPageIndictor = findViewById(R.id.homework_analysis_page_indictor);
        mTvEdit = findViewById(R.id.analysis_toolbar_edit);
        mTvRanking = findViewById(R.id.analysis_toolbar_ranking);
    }

    @Override
    protected boolean onSaveData(Bundle bundle) {
        Logger.d("BookAnalysisActivity:onSaveData()");
        return false;
    }

    @Override
    protected void onRestoreSavedData(Bundle bundle) {
        Logger.d("BookAnalysisActivity:onRestoreSavedData(),time=" + System.currentTimeMillis());
    }

    @Override
    protected void initView() {
        fetchData();
    }

    /**
     * initTabAndViewPager relies on mTitles, mPageAndIndex and mPageSize, which initDatas2 sets
     * before calling this. showOrHideRankingBtn runs last so that the ranking button matches the
     * tab chosen in initTabAndViewPager.
     */
    private void initViews() {
        initToolbar();
        initAdContainer();
        initTabAndViewPager();
        initPageIndicator();
        initNavigationMenu();
        initNotice();
        showOrHideRankingBtn();
    }

    private void initNotice() {
        // Stores text2 of the notice in the static MyApp.sUploadNotice. A failed request is
        // ignored and leaves the previous value in place.
        HttpManagerNew.getInstance().getHttpService().fetchUploadHomeworkNotice(mBookId)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber<BookContentNotice>() {
                    @Override
                    protected void success(BookContentNotice bookContentNotice) {
                        if (bookContentNotice != null) {
                            MyApp.sUploadNotice = bookContentNotice.text2;
                            Logger.d("homework_note:" + bookContentNotice);
                        }
                    }

                    @Override
                    protected void error(Throwable e) {

                    }
                });
    }

    private void initNavigationMenu() {
        // Hides the menu button and the drawer content, and locks the drawer closed so that a
        // swipe cannot open it.
        mTvMenu.setVisibility(View.GONE);
        mLlNavMenu.setVisibility(View.GONE);
        mDrawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    private void initPageIndicator() {
        mPageIndictor.setBackgroundColor(Color.WHITE);
        // Shows one title per visible page, labelled with its real page number. For example, with
        // page 3 hidden, index 2 shows 4.
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setScrollPivotX(0.35f);
        commonNavigator.setFollowTouch(true); // 设置跟随手指滑动
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // mPageSize is read each time the navigator asks for the count, so
                // initPageAndIndex must set it before setNavigator.
                return mPageSize;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                CirclePagerTitleView circlePagerTitleView = new CirclePagerTitleView(context);
                circlePagerTitleView.setText("" + getCurrentPageByIndex(index));
                // Centres the label in a 36dp slot by padding each side with half of the space the
                // text leaves. For example, if 36dp is 108px and the text is 40px wide, each side
                // gets 34px.
                int padding = (ScreenUtil.dp2px(36) - (circlePagerTitleView.getContentRight() - circlePagerTitleView.getContentLeft())) / 2;
                circlePagerTitleView.setPadding(padding, 0, padding, 0);
                circlePagerTitleView.setNormalColor(Color.BLACK);
                circlePagerTitleView.setSelectedColor(Color.WHITE);
                circlePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only the fragment on the current tab receives the tapped index:
                        // mMyHomework on tab 0 and mAllHomework on tab 1.
                        if (mViewPager != null) {
                            int currentItem = mViewPager.getCurrentItem();
                            if (currentItem == 0) {
                                if (mMyHomework != null) {
                                    mMyHomework.changePage(index);
                                }
                            } else if (currentItem == 1) {
                                if (mAllHomework != null) {
                                    mAllHomework.changePage(index);
                                }
                            }
                        }
                    }
                });
                return circlePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // No indicator line is drawn; the selected page shows only through the title
                // view's normal and selected colours.
                return null;
            }
        });
        mPageIndictor.setNavigator(commonNavigator);
        // Highlights the starting index computed by initPageAndIndex.
        mPageIndictor.onPageSelected(mDefaultPage);
    }

    final void fetchAnalysedPages() {
        // AnalysisMenuClickListener sets mInFetching to true after calling this, and both
        // callbacks reset it so a later click can retry. Both outcomes switch the loading and
        // error views through a 500 ms delayed post on HandlerUtils.
        HttpManagerNew.getInstance().getHttpService().getAnalysedPages(mBookId)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber<AnalysedPageInfo>() {
                    @Override
                    protected void error(Throwable e) {
                        HandlerUtils.getInstance().postDelay(new Runnable() {
                            @Override
                            public void run() {
                                mRlMenuLoading.setVisibility(View.GONE);
                                mRlMenuError.setVisibility(View.VISIBLE);
                            }
                        }, 500);
                        mInFetching = false;
                    }

                    @Override
                    protected void success(AnalysedPageInfo analysedPageInfo) {

                        mAnalysedPageInfo = analysedPageInfo;
                        mInFetching = false;
                        if (mAnalysedPageInfo != null) {
                            // jiexi becomes the analysed-page list. max_page overwrites mPageSize,
                            // the same field that the page indicator count and
                            // ChapterPageClickListener read.
                            mAnalysedPages = mAnalysedPageInfo.jiexi;
                            mPageSize = mAnalysedPageInfo.max_page;
                            if (mAdapter != null) {
                                mAdapter.setDatas(createDatas());
                                mAdapter.setAnalysedPages(mAnalysedPages);
                                mAdapter.notifyDataSetChanged();
                            }
                        } else {
                            // A null body still leaves a non-null list, so the next menu click
                            // opens the drawer without fetching again.
                            mAnalysedPages = new ArrayList<>();
                        }
                        if (mAdapter != null) {
                            // Highlights the current page in the drawer list whether or not new
                            // data arrived.
                            mAdapter.pageChanged(mLastPageIndex);
                        }
                        HandlerUtils.getInstance().postDelay(new Runnable() {
                            @Override
                            public void run() {
                                mRlMenuError.setVisibility(View.GONE);
                                mRlMenuLoading.setVisibility(View.GONE);
                            }
                        }, 500);
                    }
                });
    }

    private List<Integer> createDatas() {
        // Builds the page numbers 1 to mPageSize with no hidden-page filtering. For example,
        // mPageSize 3 gives [1, 2, 3], and 0 or less gives an empty list.
        List<Integer> datas = new ArrayList<>();
        for (int i = 1; i <= mPageSize; i++) {
            datas.add(i);
        }
        return datas;
    }

    private int getCurrentPageByIndex(int index) {
        return getPageByIndexStatic(mPageAndIndex, index);
    }

    public void notifyHomeworkStatusChanged() {
        // The flag makes onDestroy post RefreshBookContentsEvent. The screen also jumps to tab 0
        // and shows the edit button.
        mHomeworkStatusChanged = true;
        mViewPager.setCurrentItem(0);
        mTvEdit.setVisibility(View.VISIBLE);
    }

    public void showContinueUploadHomework() {
        // Marks the last page as uploaded in the page grid, then offers to upload the next visible
        // page. No prompt appears when the last page is the final one. For example, with 10
        // visible pages and mLastPageIndex 9, 9 + 1 >= 10, so the method returns.
        if (mPageStateAdapter != null) {
            mPageStateAdapter.uploadCompleted(mLastPageIndex, getPageByIndexStatic(mPageStateAdapter.getDatas(), mLastPageIndex));
        }
        if (mPageAndIndex != null && mLastPageIndex + 1 >= mPageAndIndex.size()) {
            return;
        }
        DialogFactory.notice()
                .message("是否继续上传下一页(第" + getCurrentPageByIndex(mLastPageIndex + 1) + "页)作业?")
                .leftButton("取消", null)
                .rightButton("确定", new Runnable() {
                    @Override
                    public void run() {
                        // A true result from FastClickChecker.check() means the tap came too soon
                        // after a previous one, and it is ignored.
                        if (FastClickChecker.check()) {
                            return;
                        }
                        if (mMyHomework != null) {
                            mMyHomework.mUploadBtnType = 4;
                            mMyHomework.uploadHomework(mLastPageIndex + 1, false);
                        }
                    }
                })
                .rightButtonColor(Color.parseColor("#FF6666"))
                .cancelable(false)
                .show(BookAnalysisActivity.this);
    }

    private void initToolbar() {
        // The toolbar's own title is blank; mTvTitle shows the tab name instead.
        mToolbar.setTitle("");
        mToolbar.setNavigationIcon(R.mipmap.back_icon);
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The navigation icon finishes the activity directly, unlike onBackPressed, which
                // first switches from tab 0 to tab 1.
                finish();
            }
        });
        mTvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uploads again for the page now shown (mLastPageIndex), with notice false and
                // button type 2.
                if (mMyHomework != null) {
                    mMyHomework.mUploadBtnType = 2;
                    mMyHomework.uploadHomework(mLastPageIndex, false);
                }
            }
        });
        mTvRanking.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Loads the upload choices, or reuses the cached ones, behind a loading dialog,
                // then shows the choice dialog. The destroyed check keeps a late response from
                // opening a dialog on a closed activity.
                if (FastClickChecker.check()) {
                    return;
                }
                fetchAvailableUploadItems(new OnRequestListener<AvailableUploadItemResp>() {
                    @Override
                    public void onSuccess(AvailableUploadItemResp result, boolean loadMore) {
                        if (Checker.assertActivityDestroyed(BookAnalysisActivity.this)) {
                            return;
                        }
                        showUploadContentDialog2();
                    }

                    @Override
                    public void onFailure(String errMsg, boolean loadMore) {
                        ToastUtil.toast("数据获取失败!请重试");
                    }
                }, true);
            }
        });
    }

    /**
     * If the cache is filled, the listener runs synchronously before this method returns, and no
     * dialog or request follows. Otherwise it optionally shows a loading dialog, created once and
     * reused, and then queries the server. Only success fills the cache, so after a failure the
     * next call tries again.
     */
    private void fetchAvailableUploadItems(final OnRequestListener<AvailableUploadItemResp> listener, boolean showLoading) {
        if (mAvailableUploadItems != null) {
            if (listener != null) {
                listener.onSuccess(mAvailableUploadItems, false);
            }
            return;
        }
        if (showLoading) {
            if (mLoadingDialog == null) {
                mLoadingDialog = DialogFactory.loading2()
                        .message("数据获取中")
                        .show(BookAnalysisActivity.this);
            } else {
                if (!mLoadingDialog.isShowing()) {
                    mLoadingDialog.show();
                }
            }
        }
        HttpManagerNew.getInstance().getHttpService().fetchAvailableUploadItems(mBookId, mTypeid)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber<AvailableUploadItemResp>() {
                    @Override
                    protected void success(AvailableUploadItemResp availableUploadItemResp) {
                        mAvailableUploadItems = availableUploadItemResp;
                        DialogFactory.dismiss(mLoadingDialog);
                        showOrHideRankingBtn();
                        if (listener != null) {
                            listener.onSuccess(availableUploadItemResp, false);
                        }
                    }

                    @Override
                    protected void error(Throwable e) {
                        DialogFactory.dismiss(mLoadingDialog);
                        if (listener != null) {
                            listener.onFailure(ExceptionUtil.getMessageFromExceptionSafely(e), false);
                        }
                    }
                });
    }

    private int measureItem(List<AvailableUploadItem> infos) {
        // Returns the widest row among the items by filling one throwaway row view per item and
        // measuring it with an AT_MOST limit of 1024px (1 << 10) in both directions. The
        // description is set to GONE when empty so that it adds no width. An empty list returns 0.
        View contentView = LayoutInflater.from(this).inflate(R.layout.item_available_upload_item_for_measurement, null);
        View root = contentView.findViewById(R.id.item_available_upload_item_root);
        TextView tvTitle = contentView.findViewById(R.id.item_available_upload_item_name);
        TextView tvRemark = contentView.findViewById(R.id.item_available_upload_item_tv_reward);
        int size = View.MeasureSpec.makeMeasureSpec(1 << 10, View.MeasureSpec.AT_MOST);
        int maxWidth = 0;
        for (AvailableUploadItem info : infos) {
            tvTitle.setText(info.name);
            if (!TextUtils.isEmpty(info.desc)) {
                tvRemark.setVisibility(View.VISIBLE);
                tvRemark.setText(info.desc);
            } else {
                tvRemark.setVisibility(View.GONE);
            }
            root.measure(size, size);
            int realWidth = root.getMeasuredWidth();
            Logger.d("measuredWidth=" + realWidth);
            maxWidth = realWidth > maxWidth ? realWidth : maxWidth;
        }
        Logger.d("maxWidth=" + maxWidth);
        return maxWidth;
    }

    private void showWinningQingdouDialog() {
        // Does nothing when there are no items. The content view, its adapter data and the
        // PopupWindow are built once and reused, so later changes to mAvailableUploadItems do not
        // reach this popup.
        if (mAvailableUploadItems == null || mAvailableUploadItems.list == null || mAvailableUploadItems.list.size() == 0) {
            return;
        }
        if (mSuggestionWidth == 0) {
            mSuggestionWidth = measureItem(mAvailableUploadItems.list);
        }
        if (mWinningQingdouDialogContentView == null) {
            mWinningQingdouDialogContentView = LayoutInflater.from(BookAnalysisActivity.this)
                    .inflate(R.layout.dialog_book_analysis_winning_qingdou, null);
            RecyclerView rv = mWinningQingdouDialogContentView.findViewById(R.id.dialog_book_analysis_winning_qingdou_rv);
            rv.setVisibility(View.VISIBLE);
            WinningQingdouTypeAdapter2 adapter = new WinningQingdouTypeAdapter2();
            adapter.setOnItemClickListener(new OnItemClickListener<AvailableUploadItem>() {
                @Override
                public void onItemClick(AvailableUploadItem value, int pos) {
                    // The popup closes before the chosen action starts.
                    if (mWinningQingdouDialog != null) {
                        mWinningQingdouDialog.dismiss();
                    }
                    // answer and mulu both open UploadAnswerS3Activity and differ only in the flag
                    // passed; content items do nothing here.
                    switch (value.cat) {
                        case "answer":
                            uploadAnswer(true, value.typeid, value.name);
                            break;
                        case "mulu":
                            uploadAnswer(false, value.typeid, value.name);
                            break;
                        case "content":
                            break;
                    }
                }
            });
            adapter.setDatas(mAvailableUploadItems.list);
            rv.setLayoutManager(new LinearLayoutManager(this));
            rv.setAdapter(adapter);
        }
        if (mWinningQingdouDialog == null) {
            // Adds 34dp to the measured width and caps it at the screen width. For example, 600px
            // measured plus 102px at 3x density on a 1080px screen gives 702px. Without a
            // measurement, three fifths of the screen width is used.
            if (mSuggestionWidth > 0) {
                mSuggestionWidth += ScreenUtil.dp2px(34);
                Logger.d("最终宽高:" + mSuggestionWidth);
                mSuggestionWidth = mSuggestionWidth > ScreenUtil.getScreenWidth() ? ScreenUtil.getScreenWidth() : mSuggestionWidth;
            } else {
                mSuggestionWidth = ScreenUtil.getScreenWidth() * 3 / 5;
            }
            mWinningQingdouDialog = new PopupWindow(mWinningQingdouDialogContentView,
                    mSuggestionWidth,
                    ViewGroup.LayoutParams.WRAP_CONTENT, true);
            // PopupWindow needs a background drawable before outside touches can dismiss it on
            // older Android releases; a BitmapDrawable with no bitmap meets this and draws
            // nothing.
            mWinningQingdouDialog.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
            mWinningQingdouDialog.setOutsideTouchable(true);
            mWinningQingdouDialog.setAnimationStyle(android.R.style.Animation_Dialog);
            mWinningQingdouDialog.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // The blocking layer opened in showWinningQingdouDialog is removed on every
                    // dismissal, however the popup closes.
                    dismissBlockingLayer();
                }
            });
        }
        // An x offset of the screen width minus the popup width puts the popup's right edge at the
        // right edge of the screen, just below the toolbar.
        mWinningQingdouDialog.showAsDropDown(mToolbar, ScreenUtil.getScreenWidth() - mSuggestionWidth, 0);
        // The layer covers the screen behind the popup until onDismiss hides it.
        showBlockingLayer();
    }

    private void showUploadContentDialog2() {
        // Does nothing when there are no items. The first call builds the content once: a contact
        // row, the choice list and, when a content item carries page data, a five-column grid of
        // page states. Later calls only scroll that grid back to the top and show the same dialog
        // again.
        List<AvailableUploadItem> list = null;
        if (mAvailableUploadItems != null) {
            list = mAvailableUploadItems.list;
        }
        if (list == null || list.size() == 0) {
            return;
        }
        if (mUploadContentView == null) {
            mUploadContentView = LayoutInflater.from(this).inflate(R.layout.dialog_book_analysis_upload_content, null);
            ImageView ivClose = mUploadContentView.findViewById(R.id.book_analysis_upload_content_iv_close);
            ivClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogFactory.dismiss(mUploadContentDialog);
                }
            });
            TextView tvContact = mUploadContentView.findViewById(R.id.book_analysis_upload_content_tv_contact);
            LinearLayout llContact = mUploadContentView.findViewById(R.id.book_analysis_upload_content_ll_contact);
            // contact is captured when the view is built, so the click handler keeps this value
            // for the life of the view.
            final Contact contact = mAvailableUploadItems.contact;
            llContact.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (contact == null) {
                        ToastUtil.toast("contact为空!");
                        return;
                    }
                    // When the external chat app cannot be opened with contact.qq, a toast asks
                    // the user to check that it is installed.
                    if (!TencentUtils.openQQ(BookAnalysisActivity.this, contact.qq)) {
                        ToastUtil.toast("打开QQ失败!请确认是否已安装QQ");
                    }
                }
            });
            if (contact != null) {
                tvContact.setText(contact.note);
                llContact.setVisibility(View.VISIBLE);
            } else {
                llContact.setVisibility(View.GONE);
            }
            mFlLoading = mUploadContentView.findViewById(R.id.book_analysis_upload_content_pb_loading);
            // The empty listener makes the loading overlay consume taps, so rows beneath it cannot
            // be pressed.
            mFlLoading.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            mRvUploadContent = mUploadContentView.findViewById(R.id.book_analysis_upload_content_rv);

            RecyclerView rv = mUploadContentView.findViewById(R.id.dialog_book_analysis_winning_qingdou_rv);
            rv.setVisibility(View.VISIBLE);
            WinningQingdouTypeAdapter2 adapter = new WinningQingdouTypeAdapter2();
            adapter.setOnItemClickListener(new OnItemClickListener<AvailableUploadItem>() {
                @Override
                public void onItemClick(AvailableUploadItem value, int pos) {
                    // Content items are ignored and keep the dialog open; page picking for them
                    // happens in the grid below.
                    if (TextUtils.equals("content", value.cat)) {
                        return;
                    }
                    DialogFactory.dismiss(mUploadContentDialog);
                    switch (value.cat) {
                        case "answer":
                            uploadAnswer(true, value.typeid, value.name);
                            break;
                        case "mulu":
                            uploadAnswer(false, value.typeid, value.name);
                            break;
                        case "content":
                            break;
                    }
                }
            });
            AvailableUploadItem contentItem = null;
            adapter.setDatas(list);
            rv.setLayoutManager(new LinearLayoutManager(this));
            rv.setAdapter(adapter);
            // Only the first item whose cat is content feeds the grid.
            for (AvailableUploadItem item : list) {
                if (TextUtils.equals(item.cat, "content")) {
                    contentItem = item;
                    break;
                }
            }
            View tvNotice = mUploadContentView.findViewById(R.id.book_analysis_upload_content_tv_notice);
            View ll = mUploadContentView.findViewById(R.id.book_analysis_upload_content_fl_root);
            if (contentItem != null && contentItem.data != null) {
                ll.setVisibility(View.VISIBLE);
                tvNotice.setVisibility(View.VISIBLE);
                mPageStateAdapter = new PageStateAdapter();
                // The grid lists visible pages built from the content data in the same way as
                // mPageAndIndex, with page_status giving each page's state.
                mPageStateAdapter.setDatas(genericUploadContents2(contentItem.data));
                mPageStateAdapter.setPageStates(contentItem.data.page_status);
                mPageStateAdapter.setOnItemClickListener(new OnItemClickListener<PageAndIndex>() {
                    @Override
                    public void onItemClick(PageAndIndex value, int pos) {
                        if (mPageStateAdapter != null) {
                            // A page that already has an upload is refused with a toast.
                            // Otherwise, changeDisplayFragment is called directly with upload set,
                            // btnType 0 and no notice. Both fragments move to that index, and the
                            // upload starts 100 ms later.
                            if (mPageStateAdapter.hasUploaded(value.page)) {
                                ToastUtil.toast("该页面已有上传,请选择其他页面!");
                            } else {
                                ShowTargetHomeworkFragmentEvent event = new ShowTargetHomeworkFragmentEvent(-1, value.index, true);
                                event.showNotice = false;
                                event.btnType = 0;
                                changeDisplayFragment(event);
                                DialogFactory.dismiss(mUploadContentDialog);
                            }
                        }

                    }
                });
                mPageStateAdapter.setType(contentItem.typeid);
                mRvUploadContent.setLayoutManager(new GridLayoutManager(this, 5));
                mRvUploadContent.setAdapter(mPageStateAdapter);
            } else {
                ll.setVisibility(View.GONE);
                tvNotice.setVisibility(View.GONE);
            }
        } else {
            if (mRvUploadContent != null) {
                mRvUploadContent.scrollToPosition(0);
            }
        }
        if (mUploadContentDialog == null) {
            // The dialog is sized to two thirds of the screen height and three quarters of its
            // width. It is created on the first call and shown again afterward.
            mUploadContentDialog = DialogFactory.custom()
                    .layout(mUploadContentView)
                    .height(ScreenUtil.getScreenHeight() * 2 / 3)
                    .width(ScreenUtil.getScreenWidth() * 3 / 4)
                    .roundedRadius(6)
                    .show(BookAnalysisActivity.this);
        } else {
            mUploadContentDialog.show();
        }
        if (mPageStateAdapter != null) {
            // Runs on every showing, not only when the grid is first built.
            mPageStateAdapter.handleItemChanges();
        }
    }

    private void fetchBookStateInfos(final OnRequestListener<PageStateInfo> listener, int type) {
        // Passes the upload-status response, or the error message, to the listener when one is
        // given.
        HttpManagerNew.getInstance().getHttpService().fetchUploadStatus(mBookId, type)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber<PageStateInfo>() {
                    @Override
                    protected void success(PageStateInfo pageStateInfo) {
                        if (listener != null) {
                            listener.onSuccess(pageStateInfo, false);
                        }
                    }

                    @Override
                    protected void error(Throwable e) {
                        if (listener != null) {
                            listener.onFailure(ExceptionUtil.getMessageFromExceptionSafely(e), false);
                        }
                    }
                });
    }

    private List<PageAndIndex> genericUploadContents2(PageStateInfo info) {
        // Splits hide_pages on commas into a set of hidden pages, then gives the remaining pages
        // from 1 to max_page consecutive indices. For example, max_page 5 with hide_pages "2,4"
        // gives (0,1), (1,3) and (2,5). Tokens that are not all digits, such as " 3" or "-1", are
        // skipped.
        String hiddenPagesText = info.hide_pages;
        List<PageAndIndex> destList = new ArrayList<>(info.max_page);
        Set<Integer> hiddenPages = new HashSet<>();
        if (!TextUtils.isEmpty(info.hide_pages)) {
            String[] array = info.hide_pages.split(",");
            for (String page : array) {
                if (!TextUtils.isEmpty(page) && TextUtils.isDigitsOnly(page)) {
                    hiddenPages.add(Integer.parseInt(page));
                }
            }
        }
        List<Integer> srcList = new ArrayList<>();
        for (int i = 1; i <= info.max_page; i++) {
            srcList.add(i);
        }
        srcList.removeAll(hiddenPages);
        for (int i = 0, j = srcList.size(); i < j; i++) {
            PageAndIndex pageAndIndex = new PageAndIndex();
            pageAndIndex.index = i;
            pageAndIndex.page = srcList.get(i);
            destList.add(pageAndIndex);
        }
        return destList;
    }

    private List<Integer> genericUploadContents(int maxPage) {
        // Unlike genericUploadContents2, this keeps every page from 1 to maxPage, with no
        // hidden-page filtering.
        List<Integer> list = new ArrayList<>(maxPage);
        for (int i = 1; i <= maxPage; i++) {
            list.add(i);
        }
        return list;
    }

    private void dismissBlockingLayer() {
        mVLayer.setVisibility(View.GONE);
    }

    private void showBlockingLayer() {
        mVLayer.setVisibility(View.VISIBLE);
    }

    private void showUploadContentDialog(final AvailableUploadItem item) {
    }

    private void uploadAnswer(boolean answer, int type, String title) {
        // The flag is 3 for answer uploads and 2 otherwise. The type and title come from the
        // chosen item.
        Intent intent = new Intent(this, UploadAnswerS3Activity.class);
        intent.putExtra("bookid", mBookId);
        intent.putExtra("flag", (answer ? 3 : 2));
        intent.putExtra("title", title);
        intent.putExtra("type", type);
        startActivity(intent);
    }

    private void uploadContent(int type) {
        Intent intent = new Intent(this, UploadBookContentActivity.class);
        intent.putExtra("bookid", mBookId);
        intent.putExtra("type", type);
        startActivity(intent);
    }

    private void initTabAndViewPager() {
        mTablayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        mTablayout.addTab(mTablayout.newTab().setText(mTitles.get(0)));
        mViewPager.setScanScroll(false);
        mTablayout.setupWithViewPager(mViewPager); // 同步
        getSupportFragmentManager().getFragments().size();

        // The order of mFragments sets the tab positions: mMyHomework is tab 0 and mAllHomework is
        // tab 1. Each fragment gets the visible page map, the starting index mDefaultPage and the
        // page count before it is added.
        mMyHomework = new MyHomeworkFragment();
        mMyHomework.setSearchKey(mSearchKey);
        mMyHomework.setType(mTypeid);
        mMyHomework.setPageAndIndexMaps(mPageAndIndex);
        mMyHomework.setBookIdAndPageIndex(mBookId, mDefaultPage, mPageSize);
        mFragments.add(mMyHomework);

        mAllHomework = new AllHomeworkFragment();
        mAllHomework.setBookId(mBookId);
        mAllHomework.setOnlyId(mOnlyId);
        mAllHomework.setSearchKey(mSearchKey);
        mAllHomework.setMaxPage(mPageSize);
        mAllHomework.setType(mTypeid);
        mAllHomework.setPageIndex(mDefaultPage);
        mAllHomework.setPageAndIndexMaps(mPageAndIndex);
        mTablayout.addTab(mTablayout.newTab().setText(mTitles.get(1)));

        // Each fragment observes the other, and both observe mFragmentChangedObservable, which
        // ChapterPageClickListener notifies with a fragment class name.
        mMyHomework.registerObserver(mAllHomework);
        mAllHomework.registerObserver(mMyHomework);
        mFragmentChangedObservable.addObserver(mMyHomework);
        mFragmentChangedObservable.addObserver(mAllHomework);

        mFragments.add(mAllHomework);

        mPagerAdapter = new BookAnalysisPagerAdapter(getSupportFragmentManager(), mTitles, mFragments);
        mViewPager.setAdapter(mPagerAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // mAnalysis runs only while tab 1 is selected; selecting any other tab pauses it.
                mCurrentFragmentIndex = position;
                if (mAnalysis != null) {
                    if (position == 1) {
                        mAnalysis.resume();
                    } else {
                        mAnalysis.pause();
                    }
                }
                if (position == 0) {
                    if (mMyHomework != null) {
                        mMyHomework.show();
                    }
                } else if (position == 1) {
                    if (mAllHomework != null) {
                        mAllHomework.show();
                    }
                }

                if (position == 0) {
                    mTvTitle.setText("上传作业");
                    // Passing mForUpdate makes showEditBtn recompute the edit button for the page
                    // now shown on tab 0.
                    showEditBtn(mForUpdate);
                } else if (position == 1) {
                    mTvTitle.setText("拍照搜题");
                }
                showOrHideRankingBtn();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // A page_tag extra of 1 opens on tab 1 and resumes mAnalysis, because the listener above
        // is not called for this initial selection. A value of 2 or more exceeds the two fragments
        // and is ignored.
        if (mDefaultFragmentIndex != 0) {
            if (mFragments.size() > mDefaultFragmentIndex) {
                mViewPager.setCurrentItem(mDefaultFragmentIndex);
                if (mDefaultFragmentIndex > 0) {
                    if (mAnalysis != null) {
                        mAnalysis.resume();
                    }
                }
            }
        }
        mTvTitle.setText(mDefaultFragmentIndex == 0 ? "上传作业" : "拍照搜题");
    }

    private int nextUiType() {
        return (uiType % 3) + 1;
    }

    /**
     * Static, so it counts fetchData calls across every instance of this activity.
     */
    private static int uiType;

    private void fetchData() {
        // The loading dialog is dismissed in both callbacks. On failure only a toast appears and
        // no views are built.
        final AlertDialog loading = DialogFactory.loading2().message("数据加载中").show(BookAnalysisActivity.this);
        mBookId = getIntent().getIntExtra("bookid", 0);
        mTypeid = getIntent().getIntExtra("type_id", 0);
        mPushPage = getIntent().getIntExtra("to_page", 0);
        mOnlyId = getIntent().getStringExtra("only_id");
        mSearchKey = getIntent().getStringExtra("SEARCH_KEY");
        // page_tag selects the starting tab, which initTabAndViewPager applies.
        mDefaultFragmentIndex = getIntent().getIntExtra("page_tag", 0);
        uiType++;
        HttpManagerNew.getInstance().getHttpService().fetchBasicAnalysisInfo(mBookId, mTypeid)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber<BasicAnalysisInfo>() {
                    @Override
                    protected void success(BasicAnalysisInfo basicAnalysisInfo) {
                        DialogFactory.dismiss(loading);
                        // Stops initDatas2 from touching views when the activity has closed while
                        // the request was running.
                        if (Checker.assertActivityDestroyed(BookAnalysisActivity.this)) {
                            return;
                        }
                        initDatas2(basicAnalysisInfo);
                    }

                    @Override
                    protected void error(Throwable e) {
                        DialogFactory.dismiss(loading);
                        ToastUtil.toast("获取信息失败:" + ExceptionUtil.getMessageFromExceptionSafely(e));
                    }
                });
    }

    private void initDatas2(BasicAnalysisInfo info) {
        // The isRegistered guard matters because EventBus throws if the same subscriber registers
        // twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        MyApp.getAppContext().saveUiType(mBookId, info.uitype);
        initPageAndIndex(info);
        // Feedback counts are saved only when positive.
        if (info.feedback_num > 0) {
            FeedbackInfoProvider.getInstance().save(mBookId, mTypeid, info.feedback_num);
        }
        mFragments = new ArrayList<>();
        mTitles = new ArrayList<>();
        mTitles.add("我的作业");
        mTitles.add("全部作业");
        initViews();
        // From this path, the upload-choice dialog opens automatically only when no to_page extra
        // was given and pop_reward is positive. A failed request stays silent here.
        if (mPushPage == 0 && info.pop_reward > 0) {
            fetchAvailableUploadItems(new OnRequestListener<AvailableUploadItemResp>() {
                @Override
                public void onSuccess(AvailableUploadItemResp result, boolean loadMore) {
                    if (Checker.assertActivityDestroyed(BookAnalysisActivity.this)) {
                        return;
                    }
                    showUploadContentDialog2();
                }

                @Override
                public void onFailure(String errMsg, boolean loadMore) {

                }
            }, false);
        }
    }

    /**
     * Filters hidden pages the same way as genericUploadContents2, then sets mDefaultPage to the
     * index whose page equals to_page; mPushPage replaces to_page when positive. If to_page is
     * hidden or out of range, mDefaultPage keeps its previous value. For example, max_page 5,
     * hide_pages "2" and to_page 3 give pages 1, 3, 4 and 5, mDefaultPage 1 and mPageSize 4.
     */
    private void initPageAndIndex(BasicAnalysisInfo info) {
        if (mPageAndIndex == null) {
            mPageAndIndex = new ArrayList<>();
        } else {
            mPageAndIndex.clear();
        }
        Set<Integer> hiddenPages = new HashSet<>();
        if (!TextUtils.isEmpty(info.hide_pages)) {
            String[] array = info.hide_pages.split(",");
            for (String page : array) {
                if (!TextUtils.isEmpty(page) && TextUtils.isDigitsOnly(page)) {
                    hiddenPages.add(Integer.parseInt(page));
                }
            }
        }
        List<Integer> srcList = new ArrayList<>();
        for (int i = 1; i <= info.max_page; i++) {
            srcList.add(i);
        }
        srcList.removeAll(hiddenPages);
        if (mPushPage > 0) {
            info.to_page = mPushPage;
        }
        for (int i = 0, j = srcList.size(); i < j; i++) {
            PageAndIndex pageAndIndex = new PageAndIndex();
            pageAndIndex.index = i;
            pageAndIndex.page = srcList.get(i);
            mPageAndIndex.add(pageAndIndex);
            if (info.to_page == pageAndIndex.page) {
                mDefaultPage = i;
            }
        }
        this.mPageSize = mPageAndIndex.size();
    }

    private void initDatas() {
        // Computes the start index from the 1-based string extra page, minus 1. Without it, the
        // index saved in file_analysis under the book id is used. When that is 0, page_fserver
        // minus 1 is used, clamped to 0. For example, page "7" gives 6, and no extra, nothing
        // saved and page_fserver 0 give -1, which becomes 0.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        Intent intent = getIntent();
        if (intent != null) {
            mBookId = intent.getIntExtra("bookid", 0);
            mOnlyId = intent.getStringExtra("only_id");
            mSearchKey = intent.getStringExtra("SEARCH_KEY");
            String page = getIntent().getStringExtra("page");
            mDefaultPageServer = getIntent().getIntExtra("page_fserver", 0);
            if (!TextUtils.isEmpty(page) && TextUtils.isDigitsOnly(page)) {
                mDefaultPage = Integer.parseInt(page) - 1;
            } else {
                if ((mDefaultPage = SpUtil.get(MyApp.getAppContext(), Integer.toString(mBookId), 0, "file_analysis")) == 0) {
                    mDefaultPage = mDefaultPageServer - 1;
                }
                if (mDefaultPage < 0) {
                    mDefaultPage = 0;
                }
            }
            mPageSize = intent.getIntExtra("page_size", 0);
            mDefaultFragmentIndex = getIntent().getIntExtra("page_tag", 0);
        }
        mFragments = new ArrayList<>();
        mTitles = new ArrayList<>();
        mTitles.add("我的作业");
        mTitles.add("全部作业");
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_homework_analysis;
    }

    /**
     * Maps a 0-based index to its page number. Without a list, or past the list's end, it assumes
     * no hidden pages and returns index + 1. For example, with pages [1, 3, 4], index 1 gives 3
     * and index 5 gives 6.
     */
    public static int getPageByIndexStatic(List<PageAndIndex> pageAndIndexList, int index) {
        if (pageAndIndexList == null || index >= pageAndIndexList.size()) {
            return index + 1;
        } else {
            return pageAndIndexList.get(index).page;
        }
    }

    /**
     * Looks up the index by a linear scan. An unlisted page, including a hidden one, falls back to
     * page - 1. For example, with pages [1, 3, 4], page 3 gives 1, and hidden page 2 also gives 1.
     */
    public static int getIndexByPageStatic(List<PageAndIndex> pageAndIndices, int page) {
        if (pageAndIndices == null) {
            return page - 1;
        }
        for (PageAndIndex pageAndIndex : pageAndIndices) {
            if (pageAndIndex.page == page) {
                return pageAndIndex.index;
            }
        }
        return page - 1;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPageChanged(Integer page) {
        mLastPageIndex = page;
        if (mPageIndictor != null) {
            mPageIndictor.onPageSelected(page);
        }
        if (mMyHomework != null) {
            mMyHomework.changePendingPage(mLastPageIndex);
        }
        if (mAllHomework != null) {
            mAllHomework.changePendingPage(mLastPageIndex);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showEditBtn(UploadedEvent show) {
        if (mUploadedPages == null) {
            mUploadedPages = new HashSet<>();
        }
        if (show.uploaded) {
            mUploadedPages.add(Integer.toString(show.page));
        }
        if (mViewPager != null) {
            if (mViewPager.getCurrentItem() == 0) { // 我的作业
                int currentPage = mMyHomework.getCurrentPageIndex();
                if (mUploadedPages.contains(Integer.toString(currentPage))) {
                    mTvEdit.setVisibility(View.VISIBLE);
                } else {
                    mTvEdit.setVisibility(View.GONE);
                }
            } else {
                mTvEdit.setVisibility(View.GONE);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPageScrollStateChanged(PageScrollStateChangedEvent ev) {
        if (ev != null) {
            if (mPageIndictor != null) {
                mPageIndictor.onPageScrollStateChanged(ev.state);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPageScrolled(PageScrolledEvent ev) {
        if (ev != null) {
            if (mPageIndictor != null) {
                mPageIndictor.onPageScrolled(ev.position, ev.positionOffset, ev.positionOffsetPixels);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeFragmentIndex(ChangeViewPagerIndexEvent ev) {
        if (ev != null) {
            // Negative indices are ignored.
            if (ev.index >= 0) {
                if (mViewPager != null) {
                    mViewPager.setCurrentItem(ev.index);
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeDisplayFragment(final ShowTargetHomeworkFragmentEvent ev) {
        if (ev != null) {
            if (mViewPager != null) {
                final int targetPage = ev.page;
                if (mMyHomework != null) {
                    mMyHomework.changePage(targetPage);
                }
                if (mAllHomework != null) {
                    mAllHomework.changePage(targetPage);
                }
                if (ev.upload) {
                    if (mMyHomework != null) {
                        if (ev.btnType != -1) {
                            mMyHomework.mUploadBtnType = ev.btnType;
                        }
                        HandlerUtils.getInstance().postDelay(new Runnable() {
                            @Override
                            public void run() {
                                mMyHomework.uploadHomework(targetPage, ev.showNotice);
                            }
                        }, 100);
                    }
                } else { // 切换Page
                    if (ev.pos >= 0) {
                        mViewPager.setCurrentItem(ev.pos);
                    }
                }
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * The ranking button appears only off tab 0, where the edit button is also hidden. On tab 0,
     * the edit button is left to showEditBtn.
     */
    private void showOrHideRankingBtn() {
        if (mViewPager == null) {
            return;
        }
        if (mViewPager.getCurrentItem() == 0) {
            mTvRanking.setVisibility(View.GONE);
        } else {
            mTvRanking.setVisibility(View.VISIBLE);
            mTvEdit.setVisibility(View.GONE);
        }
    }

    private UploadedEvent mForUpdate = new UploadedEvent(1, false);
    /**
     * Drawer list adapter; every use in this screen checks it for null first.
     */
    AnalysisMenuAdapter mAdapter;
    AnalysisFragment mAnalysis;
    List<Fragment> mFragments;
    int mPageSize;
    /**
     * Set by AnalysisMenuClickListener after it starts fetchAnalysedPages, and cleared in both of
     * that request's callbacks.
     */
    boolean mInFetching = false;

    @Override
    public void onBackPressed() {
        if (mPagerAdapter != null && mViewPager.getCurrentItem() == 0) {
            mViewPager.setCurrentItem(1, true);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mHomeworkStatusChanged) {
            EventBus.getDefault().post(new RefreshBookContentsEvent());
            mHomeworkStatusChanged = false;
        }
        HandlerUtils.getInstance().clear();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        SpUtil.put(MyApp.getAppContext(), Integer.toString(mBookId), mLastPageIndex, "file_analysis");
        ReadingRecord record = new ReadingRecord();
        record.setOnlyid(mOnlyId);
        record.setBookid(mBookId);
        record.setUid(UserManager.getInstance().getUid());
        record.setIndex(mLastPageIndex);
        ReadingRecorder.getInstance().insertOrReplace(record);
    }

    private void initAdContainer() {
    }
}
