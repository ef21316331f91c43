/*
 * Shows a book's pages in a ViewPager, one page each, and lets the user open the question behind a
 * marked region of a page. Each page fetches its area data from the HTTP service by book id and
 * 1-based page number, then loads the page image into a zoomable PhotoView. An AnalysisView
 * overlay sits on the image and is redrawn whenever the image matrix changes. Tapping a region
 * checks login and, for books that need buying, a purchase flag set by the purchase screen's
 * result. A right-side drawer lists page numbers in a five-column grid; the list of analysed pages
 * is fetched only when the drawer opens, and mLastPageIndex is shared by the pager, the menu and
 * the drawer highlight.
 */
package com.fenledex.jj.act;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.github.chrisbanes.photoview.OnMatrixChangedListener;
import com.github.chrisbanes.photoview.PhotoView;
import com.fenledex.jj.R;
import com.fenledex.jj.adapter.AnalysisMenuAdapter;
import com.fenledex.jj.app.MyApp;
import com.fenledex.jj.base.BaseActivityAdapter;
import com.fenledex.jj.base.CommonSubscriber;
import com.fenledex.jj.bean.Position;
import com.fenledex.jj.bean.analysis.AnalysedPageInfo;
import com.fenledex.jj.bean.analysis.Area;
import com.fenledex.jj.bean.analysis.AreaInfo;
import com.fenledex.jj.helper.httphelper.http.HttpManagerNew;
import com.fenledex.jj.interf.OnItemClickListener;
import com.fenledex.jj.newutils.dialog.DialogFactory;
import com.fenledex.jj.util.Checker;
import com.fenledex.jj.util.HandlerUtils;
import com.fenledex.jj.util.Logger;
import com.fenledex.jj.util.ScreenUtil;
import com.fenledex.jj.util.SpUtil;
import com.fenledex.jj.util.ToastUtil;
import com.fenledex.jj.widget.AnalysisView;
import com.fenledex.jj.widget.GridSpacingItemDecoration;
import com.fenledex.jj.widget.MyViewPager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AnalysisFragmentActivity extends BaseActivityAdapter {

    /**
     * Book id from the "bookid" extra, 0 if absent; sent with every request and used as the
     * shared-preferences key for the saved page.
     */
    private int mBookId;
    /**
     * Zero-based page to show first; initViewPager applies it once and then resets it to 0.
     */
    private int mDefaultPage;
    /**
     * Fallback start page from the "page_fserver" extra, used only when no "page" extra and no
     * saved page exist.
     */
    private int mDefaultPageServer;
    /**
     * Page count; the pager adapter copies it at construction, while the menu rebuilds from it
     * after the analysed-page response replaces it.
     */
    private int mMaxPage;
    /**
     * Set true only by onActivityResult after a successful purchase; checked before opening a
     * question on a page that needs buying.
     */
    private boolean mPurchased = false;
    /**
     * Zero-based index of the page last selected by swiping or by the menu; used to highlight the
     * current entry in the drawer.
     */
    private int mLastPageIndex = 0;

    /**
     * Holds the views of one inflated page together with its position and its fetched AreaInfo,
     * which stays null until the request finishes and after a failed request.
     */
    public class PagerViewHolder {
        public int mPosition;
        public int mBookid;
        public AreaInfo mAreaInfo;
        private View rootView;
        private LinearLayout mLlAnalysisRoot;
        private RelativeLayout mRlEmpty;
        private PhotoView mScaleImageView;
        private TextView mTvPageIndicator;
        private RelativeLayout mRlLoading;
        private AnalysisView mAnalysisView;

        /**
         * Every id looked up here must exist in the item_analysis_vp layout, since the other
         * methods use these views without null checks.
         */
        public PagerViewHolder(View inflate) {
            rootView = inflate;
            mLlAnalysisRoot = inflate.findViewById(R.id.item_analysis_vp_ll_analysis);
            mRlEmpty = inflate.findViewById(R.id.item_analysis_vp_rl_empty);
            mScaleImageView = inflate.findViewById(R.id.item_analysis_vp_iv_homework);
            mAnalysisView = inflate.findViewById(R.id.item_analysis_vp_analysisview);
            mTvPageIndicator = inflate.findViewById(R.id.item_analysis_vp_tv_pageIndicator);
            mRlLoading = inflate.findViewById(R.id.item_analysis_rl_loading);
        }

        public int getmBookid() {
            return mBookid;
        }

        public void setmBookid(int mBookid) {
            this.mBookid = mBookid;
        }

        public AreaInfo getmAreaInfo() {
            return mAreaInfo;
        }

        public void setmAreaInfo(AreaInfo mAreaInfo) {
            this.mAreaInfo = mAreaInfo;
        }

        public int getmPosition() {
            return mPosition;
        }

        public void setmPosition(int mPosition) {
            this.mPosition = mPosition;
        }
    }

    /**
     * Builds page views on demand; each instantiateItem starts its own request, so a page that was
     * destroyed and comes back is fetched again. Both caches are keyed by position and cleared in
     * destroyItem.
     */
    public class PagerAdapter extends androidx.viewpager.widget.PagerAdapter {
        /**
         * Makes the failure toast appear once per adapter, even though every failing page still
         * switches to its empty state.
         */
        public boolean mErroHasShown = false;
        private int mBookid;
        private Map<Integer, PagerViewHolder> mCacheRootViews;
        private Map<Integer, AreaInfo> mCacheAreaInfos;
        private int mPageSize;

        public PagerAdapter(int bookId, int pageSize) {
            mBookid = bookId;
            mCacheRootViews = new HashMap<>();
            mCacheAreaInfos = new HashMap<>();
            mPageSize = pageSize;
        }

        /**
         * Precondition: the position must be currently instantiated, because destroyed positions
         * are removed from the cache.
         */
        public View getRootViewForPosition(int position) {
            return mCacheRootViews.get(position).rootView;
        }

        @Override
        public int getCount() {
            // Fixed at the page count passed to the constructor; later changes to mMaxPage do not
            // change it.
            return mPageSize;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // Inflated without a parent; the view is attached to the container just before it is
            // returned.
            View inflate = LayoutInflater.from(container.getContext()).inflate(R.layout.item_analysis_vp, null);
            final PagerViewHolder viewHolder = new PagerViewHolder(inflate);
            viewHolder.setmBookid(mBookid);
            viewHolder.setmPosition(position);
            mCacheRootViews.put(position, viewHolder);
            // The indicator is 1-based, so position 3 shows "4".
            viewHolder.mTvPageIndicator.setText(Integer.toString(position + 1));
            // The server counts pages from 1, hence position + 1. Work runs on the io scheduler
            // and results come back on the main thread, so the callbacks may touch views.
            HttpManagerNew.getInstance()
                    .getHttpService()
                    .fetchAnalysisInfo(mBookid, position + 1)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CommonSubscriber<AreaInfo>() {
                        @Override
                        protected void error(Throwable e) {
                            // The response can arrive after the screen has gone away, so results
                            // for a destroyed activity are dropped.
                            if (AnalysisFragmentActivity.this == null || Checker.assertActivityDestroyed
                                    (AnalysisFragmentActivity.this)) {
                                return;
                            }
                            // Clearing the area info makes initItem show the empty state for this
                            // page.
                            viewHolder.mRlLoading.setVisibility(View.GONE);
                            viewHolder.setmAreaInfo(null);
                            initItem(viewHolder);
                            if (mPagerAdapter.mErroHasShown) {
                                return;
                            }
                            ToastUtil.toast("获取数据失败!");
                            mPagerAdapter.mErroHasShown = true;
                        }

                        @Override
                        protected void success(AreaInfo areaInfo) {
                            if (AnalysisFragmentActivity.this == null || Checker.assertActivityDestroyed
                                    (AnalysisFragmentActivity.this)) {
                                return;
                            }
                            // Cached by position so it can be dropped together with the view in
                            // destroyItem.
                            mCacheAreaInfos.put(position, areaInfo);
                            viewHolder.setmAreaInfo(areaInfo);
                            initItem(viewHolder);
                        }
                    });
            // The view itself is returned as the page key, which is what isViewFromObject compares
            // against.
            container.addView(inflate);
            return inflate;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, @NonNull Object object) {
            mCacheRootViews.remove(position);
            mCacheAreaInfos.remove(position);
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
            return view == o;
        }

        /**
         * Shows the empty state when there is no data, or when there is neither an image nor any
         * region; otherwise it wires the click, zoom and image-loading handlers for this page.
         */
        private void initItem(final PagerViewHolder viewHolder) {
            final AreaInfo areaInfo = viewHolder.getmAreaInfo();
            if (areaInfo == null || (TextUtils.isEmpty(areaInfo.img) && (areaInfo.pos == null || areaInfo.pos
                    .size() == 0))) {
                viewHolder.mRlLoading.setVisibility(View.GONE);
                viewHolder.mRlEmpty.setVisibility(View.VISIBLE);
                viewHolder.mLlAnalysisRoot.setVisibility(View.GONE);
                return;
            }
            viewHolder.mRlEmpty.setVisibility(View.GONE);
            viewHolder.mLlAnalysisRoot.setVisibility(View.VISIBLE);
            // Uses the point the AnalysisView last recorded as touched; a null point means no
            // touch was recorded, so the tap is ignored.
            viewHolder.mScaleImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    float[] clickedPosition = viewHolder.mAnalysisView.getClickedPosition();
                    if (clickedPosition == null) {
                        return;
                    }
                    // The login check runs before the region lookup, so a user who is not logged
                    // in goes to the login screen whatever was tapped.
                    if (!MyApp.hasLogin) {
                        Intent intent = new Intent(AnalysisFragmentActivity.this, AccountLoginActivity.class);
                        AnalysisFragmentActivity.this.startActivity(intent);
                        return;
                    }
                    // An empty id means the tap fell outside every region, and nothing happens.
                    String currentClickId = viewHolder.mAnalysisView.getCurrentClickId(clickedPosition[0],
                            clickedPosition[1]);
                    if (!TextUtils.isEmpty(currentClickId)) {
                        // Pages with needbuy above 0 stay locked until a purchase result sets
                        // mPurchased.
                        if (areaInfo.needbuy > 0 && !mPurchased) {
                            showPurchaseDialog();
                            return;
                        }
                        Intent intent = new Intent(AnalysisFragmentActivity.this, HomeworkQuestionDetailActivity.class);
                        intent.putExtra("CUOTIID", currentClickId);

                        // findOutCuotiPos returns 0 for an unknown id, so the detail screen then
                        // starts at the first entry. The list extras are only added when the
                        // filtered list is not empty.
                        ArrayList<Position> positions = filter(viewHolder.getmAreaInfo().pos);
                        int position = findOutCuotiPos(positions, currentClickId);
                        if (positions.size() > 0) {
                            intent.putParcelableArrayListExtra("POSITIONS", positions);
                            intent.putExtra("POSITION", position);
                        }
                        intent.putExtra("STANDARD_ANSWER", 2);
                        intent.putExtra("YUE_ZUOYE", true);
                        intent.putExtra("PI_GAI_STATUS", viewHolder.getmAreaInfo().status);
                        AnalysisFragmentActivity.this.startActivity(intent);
                    }
                }
            });
            viewHolder.mScaleImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // Every zoom or pan passes the new scale and display rectangle to the overlay, so the
            // drawn regions follow the image.
            viewHolder.mScaleImageView.getAttacher().setOnMatrixChangeListener(new OnMatrixChangedListener() {
                @Override
                public void onMatrixChanged(RectF rect) {
                    float currentScale = viewHolder.mScaleImageView.getScale();
                    Logger.d("currentScale=" + currentScale);
                    viewHolder.mAnalysisView.setScaleSize(currentScale);
                    displayAnalysisView(viewHolder.mAnalysisView, viewHolder.getmAreaInfo(), rect);
                }
            });
            viewHolder.mAnalysisView.setOnItemClickListener(new OnItemClickListener<String>() {
                @Override
                public void onItemClick(String data, int pos) {
                }
            });
            // Once the image is ready, the overlay is drawn from the current display rectangle; a
            // null rectangle skips this first draw.
            Glide.with(AnalysisFragmentActivity.this).load(viewHolder.getmAreaInfo().img).into(new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable>
                        transition) {
                    viewHolder.mScaleImageView.setImageDrawable(resource);
                    viewHolder.mRlLoading.setVisibility(View.GONE);
                    RectF displayRect = viewHolder.mScaleImageView.getDisplayRect();
                    if (displayRect == null) {
                        return;
                    }
                    float currentScale = viewHolder.mScaleImageView.getScale();
                    viewHolder.mAnalysisView.setScaleSize(currentScale);
                    displayAnalysisView(viewHolder.mAnalysisView, viewHolder.getmAreaInfo(), displayRect);
                }

                // On failure only the loading view is hidden; the content area stays visible
                // without an image.
                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    super.onLoadFailed(errorDrawable);
                    viewHolder.mRlLoading.setVisibility(View.GONE);
                }
            });
        }

        /**
         * Linear search returning the index of the first entry with a matching id, or 0 if there
         * is none. For example, ids [a, b, c] with "c" give 2.
         */
        private int findOutCuotiPos(ArrayList<Position> list, String cuotiId) {
            for (int i = 0; i < list.size(); i++) {
                if (TextUtils.equals(list.get(i).id, cuotiId)) {
                    return i;
                }
            }
            return 0;
        }

        /**
         * Turns the areas accepted by isCuoti into Position objects, skipping a later area whose
         * id is already in the list (this relies on Position.equals). Coordinates are stored as
         * strings, so 12.5f becomes "12.5".
         */
        private ArrayList<Position> filter(List<Area> pos) {
            ArrayList<Position> positions = new ArrayList<>();
            for (Area area : pos) {
                if (isCuoti(area)) {
                    Position p = new Position();
                    p.setId(area.getTimuid());
                    if (positions.contains(p)) {
                        continue;
                    }
                    p.setWidth(Float.toString(area.getWidth()));
                    p.setHeight(Float.toString(area.getHeight()));
                    p.setX(Float.toString(area.getX()));
                    p.setY(Float.toString(area.getY()));
                    positions.add(p);
                }
            }
            return positions;
        }

        /**
         * Rejects an area only when both w and height are zero; w = 0 with height = 10 is
         * accepted.
         */
        private boolean isCuoti(Area area) {
            return !(area.w == 0) || !(area.getHeight() == 0);
        }

        /**
         * Draws only while the overlay is visible; both converters are built from the same display
         * rectangle, so points and regions share one mapping onto the screen.
         */
        private void displayAnalysisView(final AnalysisView mAnalysisView, AreaInfo areaInfo, final RectF rect) {
            if (mAnalysisView.getVisibility() == View.VISIBLE) {
                mAnalysisView.setPoints(areaInfo.point, new AnalysisView.PointConverter(rect));
                mAnalysisView.setDatas(areaInfo.pos, new AnalysisView.BuildInDataConverter(rect));
            }
        }
    }

    /**
     * Last analysed-page response, or null if none has arrived.
     */
    private AnalysedPageInfo mAnalysedPageInfo;

    /**
     * These views are also assigned by hand in initViewBinder.
     */
    @BindView(R.id.analysis2_drawerLayout)
    DrawerLayout mDrawer;

    @BindView(R.id.analysis2_toolbar)
    Toolbar mToolbar;

    @BindView(R.id.analysis2_viewpager)
    MyViewPager mViewPager;

    @BindView(R.id.analysis2_toolbar_menu)
    TextView mTvMenu;

    @BindView(R.id.analysis2_ll_navigation_menu)
    LinearLayout mLlNavMenu;

    @BindView(R.id.analysis2_rv_menu_chapters)
    RecyclerView mRvMenuChapters;

    @BindView(R.id.analysis2_rv_menu_loading)
    RelativeLayout mRlMenuLoading;

    @BindView(R.id.analysis2_rv_menu_error)
    RelativeLayout mRlMenuError;

    private AnalysisMenuAdapter mAdapter;
    private PagerAdapter mPagerAdapter;

    /**
     * initDatas must run first, because the pager and the menu read mBookId, mMaxPage and
     * mDefaultPage.
     */
    @Override
    protected void initView() {
        initDatas();
        initViews();
        fetchData();
    }

    /**
     * Empty title; the navigation icon closes this screen.
     */
    private void initToolbar() {
        mToolbar.setTitle("");
        mToolbar.setNavigationIcon(R.mipmap.back_icon);
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void fetchData() {

    }

    private void initViews() {
        initToolbar();
        initViewPager();
        initNavigationMenu();
    }

    /**
     * Start page precedence: a digits-only "page" extra (1-based, so "5" becomes 4), then the
     * value saved under the book id in "file_analysis", then mDefaultPageServer when the saved
     * value is 0. If the intent is null, every field stays 0.
     */
    private void initDatas() {
        Intent intent = getIntent();
        if (intent != null) {
            mBookId = intent.getIntExtra("bookid", 0);
            mDefaultPageServer = intent.getIntExtra("page_fserver", 0);
            String pageStr = intent.getStringExtra("page");
            mMaxPage = intent.getIntExtra("page_size", 0);
            if (!TextUtils.isEmpty(pageStr) && TextUtils.isDigitsOnly(pageStr)) {
                mDefaultPage = Integer.parseInt(pageStr) - 1;
            } else {
                mDefaultPage = SpUtil.get(MyApp.getAppContext(), Integer.toString(mBookId), 0, "file_analysis");
                if (mDefaultPage == 0) {
                    mDefaultPage = mDefaultPageServer;
                }
            }
        }
    }

    /**
     * The adapter's count is fixed here from mMaxPage.
     */
    private void initViewPager() {
        mPagerAdapter = new PagerAdapter(mBookId, mMaxPage);
        mViewPager.setAdapter(mPagerAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Records the selected page so the drawer can highlight it later.
                mLastPageIndex = i;
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // Page 0 is already shown, so the jump only happens for later pages. The reset keeps the
        // start page from being applied a second time.
        if (mDefaultPage > 0) {
            mViewPager.setCurrentItem(mDefaultPage);
            mDefaultPage = 0;
        }
    }

    /**
     * With no pages the menu is never wired up, so tapping it does nothing.
     */
    private void initNavigationMenu() {
        if (mMaxPage <= 0) {
            return;
        }
        mTvMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDrawer.isDrawerOpen(Gravity.RIGHT)) {
                    mDrawer.closeDrawer(Gravity.RIGHT);
                } else {
                    // A null list means no successful fetch yet, so the loading view is shown;
                    // mInFetching stops repeated taps from sending duplicate requests.
                    if (mAnalysedPages == null) {
                        mRlMenuLoading.setVisibility(View.VISIBLE);
                        if (!mInFetching) {
                            fetchAnalysedPages();
                            mInFetching = true;
                        }
                    } else {
                        mRlMenuLoading.setVisibility(View.GONE);
                        mRlMenuError.setVisibility(View.GONE);
                        if (mAdapter != null) {
                            // When the list is already known, the current page is highlighted
                            // straight away.
                            mAdapter.pageChanged(mLastPageIndex);
                        }
                    }
                    mDrawer.openDrawer(Gravity.RIGHT);
                }
            }
        });

        ViewGroup.LayoutParams layoutParams = mLlNavMenu.getLayoutParams();
        // Integer arithmetic multiplies first: a screen width of 1080 gives 864.
        int width = layoutParams.width = ScreenUtil.getScreenWidth(MyApp.getAppContext()) * 4 / 5;
        mLlNavMenu.setLayoutParams(layoutParams);

        mAdapter = new AnalysisMenuAdapter(width);
        mAdapter.setDatas(createDatas());
        mAdapter.setOnItemClickListener(new OnItemClickListener<Integer>() {
            @Override
            public void onItemClick(Integer dat, int pos) {
                // dat is a 1-based page number; out-of-range values are ignored. The pager only
                // scrolls when the target differs from the current page, and the drawer closes in
                // either case.
                if (dat > 0 && dat <= mMaxPage) {
                    int currentItem = mViewPager.getCurrentItem();
                    mLastPageIndex = dat - 1;
                    if (mViewPager != null && mLastPageIndex != mViewPager.getCurrentItem()) {
                        mViewPager.setCurrentItem(mLastPageIndex, true);
                    }
                    mDrawer.closeDrawer(Gravity.RIGHT);
                }
            }
        });
        // Five columns with 8dp spacing, matching the span of the grid layout manager below.
        GridSpacingItemDecoration itemDecoration = new GridSpacingItemDecoration(5, ScreenUtil.dp2px(8), true);
        mRvMenuChapters.addItemDecoration(itemDecoration);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 5);
        mRvMenuChapters.setLayoutManager(layoutManager);
        mRvMenuChapters.setAdapter(mAdapter);
    }

    /**
     * Stays null after a failed fetch, so the next time the drawer opens the fetch is tried again.
     */
    private List<Integer> mAnalysedPages;
    private boolean mInFetching = false;

    /**
     * On error, the error view appears after 500 ms and the flag is cleared at once so a retry is
     * possible. On success, mMaxPage and the menu are rebuilt from the response, and a null
     * response becomes an empty list so it is not fetched again. Both overlays are then hidden
     * after 500 ms.
     */
    private void fetchAnalysedPages() {
        HttpManagerNew.getInstance()
                .getHttpService()
                .getAnalysedPages(mBookId)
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
                    protected void success(AnalysedPageInfo data) {
                        mAnalysedPageInfo = data;
                        mInFetching = false;
                        if (mAnalysedPageInfo != null) {
                            mAnalysedPages = mAnalysedPageInfo.jiexi;
                            mMaxPage = mAnalysedPageInfo.max_page;
                            if (mAdapter != null) {
                                mAdapter.setDatas(createDatas());
                                mAdapter.setAnalysedPages(mAnalysedPages);
                                mAdapter.notifyDataSetChanged();
                            }
                        } else {
                            mAnalysedPages = new ArrayList<>();
                        }
                        if (mAdapter != null) {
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

    /**
     * Page numbers 1 to mMaxPage; 3 gives [1, 2, 3], and 0 or less gives an empty list.
     */
    private List<Integer> createDatas() {
        List<Integer> datas = new ArrayList<>();
        for (int i = 1; i <= mMaxPage; i++) {
            datas.add(i);
        }
        return datas;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the purchase screen's request code with RESULT_OK unlocks the pages; any other
        // result leaves mPurchased unchanged.
        if (requestCode == 10086 && resultCode == RESULT_OK) {
            mPurchased = true;
        }
    }

    /**
     * The left button only dismisses; the right button opens the purchase screen for this book and
     * waits for its result under the code checked in onActivityResult.
     */
    private void showPurchaseDialog() {
        DialogFactory.notice()
                .message("此书解析需要购买才能查看")
                .leftButton("取消", null)
                .leftButtonColor(Color.parseColor("#FF6666"))
                .rightButton("去购买", new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent(AnalysisFragmentActivity.this, PurchaseJiexiActivity.class);
                        intent.putExtra("bookid", mBookId);
                        startActivityForResult(intent, 10086);
                    }
                })
                .show(AnalysisFragmentActivity.this);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_analysis_fragment;
    }

    /**
     * Looks up the same views named in the BindView annotations.
     */
    @Override
    protected void initViewBinder() {
        mToolbar = findViewById(R.id.analysis2_toolbar);
        mViewPager = findViewById(R.id.analysis2_viewpager);
        mTvMenu = findViewById(R.id.analysis2_toolbar_menu);
        mDrawer = findViewById(R.id.analysis2_drawerLayout);
        mLlNavMenu = findViewById(R.id.analysis2_ll_navigation_menu);
        mRvMenuChapters = findViewById(R.id.analysis2_rv_menu_chapters);
        mRlMenuLoading = findViewById(R.id.analysis2_rv_menu_loading);
        mRlMenuError = findViewById(R.id.analysis2_rv_menu_error);
    }
}
