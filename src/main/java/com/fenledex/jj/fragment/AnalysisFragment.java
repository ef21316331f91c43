/*
 * Pages through a book's per-page analysis in a ViewPager. Each page fetches its area data over
 * HTTP when the pager builds it, loads the page image into a zoomable PhotoView and overlays
 * tappable regions that open a question detail screen, or a login or purchase prompt instead. The
 * fragment also times how long the current page stays visible: onPageChanged, pause and onDestroy
 * post a statistic after 10 seconds on one page while resumed, at most once per book per day.
 * Selected positions go to registered observers and to EventBus. update() stores a pending index
 * and jumps to it on command. setBookIdAndPageIndex must run before the view is created, because
 * init() builds the adapter from mBookId and maxPage.
 */
package com.fenledex.jj.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.github.chrisbanes.photoview.OnMatrixChangedListener;
import com.github.chrisbanes.photoview.PhotoView;
import com.fenledex.jj.R;
import com.fenledex.jj.act.BookAnalysisActivity;
import com.fenledex.jj.act.HomeworkQuestionDetailActivity;
import com.fenledex.jj.act.AccountLoginActivity;
import com.fenledex.jj.act.PurchaseJiexiActivity;
import com.fenledex.jj.app.MyApp;
import com.fenledex.jj.base.CommonSubscriber;
import com.fenledex.jj.bean.Position;
import com.fenledex.jj.bean.analysis.Area;
import com.fenledex.jj.bean.analysis.AreaInfo;
import com.fenledex.jj.helper.httphelper.http.HttpManagerNew;
import com.fenledex.jj.interf.OnItemClickListener;
import com.fenledex.jj.newutils.dialog.DialogFactory;
import com.fenledex.jj.util.Checker;
import com.fenledex.jj.util.HandlerUtils;
import com.fenledex.jj.util.Logger;
import com.fenledex.jj.util.ToastUtil;
import com.fenledex.jj.widget.AnalysisView;
import com.fenledex.jj.widget.MyViewPager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements Observer so the host can push a pending page index and a jump command through
 * update().
 */
public class AnalysisFragment extends Fragment implements Observer {

    @BindView(R.id.my_homework_vp)
    MyViewPager mViewPager;

    private int mBookId;
    private PagerAdapter mPagerAdapter;
    /**
     * Set only by a RESULT_OK return from the purchase screen and not stored anywhere, so it lasts
     * for this fragment instance only; once set it unlocks region taps on every page.
     */
    private boolean mPurchased = false;
    /**
     * Page index received through update(); init() applies it when positive, and the
     * "AnalysisFragment" command applies it later.
     */
    private int mPeddingPageIndex;
    /**
     * Notified with the new position on every page selection; onDestroy removes all its observers.
     */
    public BookAnalysisActivity.DataChangedObservable mObservable = new BookAnalysisActivity.DataChangedObservable();
    /**
     * Used as the adapter's page count.
     */
    private int maxPage;

    private void initViewBinder(final View rootView) {
        mViewPager = rootView.findViewById(R.id.my_homework_vp);
    }

    public void registerObserver(Observer observer) {
        mObservable.addObserver(observer);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Flushes the dwell time of the page still showing, so a visit of 10 seconds or more that
        // ends with the fragment is still posted before the observers are cleared.
        onPageChanged(currentIndex);
        mObservable.deleteObservers();
        HandlerUtils.getInstance().clear();
    }

    /**
     * Must be called before the view is created. pageIndex is consumed once by init(), while
     * currentIndex seeds the dwell timing so the first page is credited correctly.
     */
    public void setBookIdAndPageIndex(int bookid, int pageIndex, int maxPage) {
        this.mBookId = bookid;
        this.pageIndex = pageIndex;
        this.currentIndex = pageIndex;
        this.maxPage = maxPage;
    }

    /**
     * Initial page to show; init() resets it to 0 after using it.
     */
    private int pageIndex;
    /**
     * Stays 0 until resume() runs, so no statistic can be posted before the first resume.
     */
    private long startTime;
    private boolean resumingForMtj = false;
    private int currentIndex = 0;

    /**
     * Credits the current page's time before disabling posting; time spent paused never counts
     * because resume() restarts the clock.
     */
    public void pause() {
        onPageChanged(currentIndex);
        resumingForMtj = false;
        HandlerUtils.getInstance().clear();
    }

    /**
     * Re-enables posting and restarts the clock for the page already showing.
     */
    public void resume() {
        resumingForMtj = true;
        Logger.d("开始统计:" + currentIndex);
        startTime = System.currentTimeMillis();
    }

    public int getCurrentPageIndex() {
        if (mViewPager == null) return 0;
        return mViewPager.getCurrentItem();
    }

    /**
     * Credits the elapsed time to the previous page held in the field this.currentIndex, not to
     * the parameter, then switches to the new page and restarts the clock. Example: resumed at t=0
     * on page 3 and swiped to page 4 at t=12000 ms; 12000 ≥ 10000, so page 3 is posted, then
     * currentIndex becomes 4 and startTime becomes 12000. A second swipe at t=15000 covers only
     * 3000 ms and posts nothing.
     */
    private void onPageChanged(int currentIndex) {
        Logger.d("onPageChanged:" + currentIndex);
        final long currentTimeMillis = System.currentTimeMillis();
        //停留10秒开始上报
        if (startTime > 0 && currentTimeMillis - startTime >= 10000 && resumingForMtj) {
            postAnalysisStat(mBookId, this.currentIndex);
        }
        this.currentIndex = currentIndex;
        startTime = currentTimeMillis;
    }

    /**
     * Returns true only when today's set already holds this book id. A missing or empty set, or
     * any exception, yields false, which lets the post go ahead.
     */
    private boolean checkBookInfoHasPost(int bookId) {
        try {
            // The key holds month and day only, so the same date in a later year maps to the same
            // key.
            String date = new SimpleDateFormat("MM:dd").format(new Date());
            SharedPreferences sp = MyApp.getAppContext().getSharedPreferences("record_analysis_list", Context.MODE_PRIVATE);
            Set<String> postBookIds = sp.getStringSet(date, null);
            if (postBookIds == null || postBookIds.size() == 0) {
                return false;
            }
            return postBookIds.contains(Integer.toString(bookId));
        } catch (Exception ignore) {

        }
        return false;
    }

    /**
     * Keeps only today's entry: it reads today's set, wipes the whole preferences file so keys
     * from earlier days are dropped, then writes today's set back with this id added.
     */
    private void savePostInfo(int bookId) {
        String date = new SimpleDateFormat("MM:dd").format(new Date());
        SharedPreferences sp = MyApp.getAppContext().getSharedPreferences("record_analysis_list", Context.MODE_PRIVATE);
        Set<String> postBookIds = sp.getStringSet(date, null);
        sp.edit().clear().commit();
        if (postBookIds == null) {
            postBookIds = new HashSet<>();
        }
        postBookIds.add(Integer.toString(bookId));
        sp.edit().putStringSet(date, postBookIds).commit();
    }

    /**
     * The right button opens the purchase screen with request code 10086, which onActivityResult
     * matches.
     */
    private void showPurchaseDialog() {
        DialogFactory.notice().message("此书解析需要购买才能查看")
                .leftButton("取消", null)
                .leftButtonColor(Color.parseColor("#FF6666"))
                .rightButton("去购买", new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent(getActivity(), PurchaseJiexiActivity.class);
                        intent.putExtra("bookid", mBookId);
                        startActivityForResult(intent, 10086);
                    }
                })
                .show(getActivity());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other result, including cancelling the purchase screen, leaves mPurchased unchanged.
        if (requestCode == 10086 && resultCode == Activity.RESULT_OK) {
            mPurchased = true;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_my_homework, container, false);
    }

    /**
     * Returns before any request when this book was already posted today. Only a success records
     * the book, and that record uses the field mBookId rather than the bookid parameter. A failure
     * is only logged, so a later dwell on a page can post again the same day.
     */
    public void postAnalysisStat(final int bookid, final int page) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("bookid", Integer.toString(bookid));
        params.put("page", Integer.toString(page));
        // 同一本书每天只提交一次
        if (checkBookInfoHasPost(bookid)) {
            Logger.d("该书已经提交过,此次不再提交");
            return;
        }
        // The request runs on the IO scheduler and the callbacks run on the main thread, so
        // savePostInfo and the logging happen there.
        HttpManagerNew.getInstance().getHttpService().postAnalysisStatistics(params)
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber<Object>() {

                    @Override
                    protected void error(Throwable e) {
                        Logger.d("提交统计信息失败:" + e.getMessage());
                    }

                    @Override
                    protected void success(Object o) {
                        Logger.d("提交统计信息成功:bookid=" + bookid + " page=" + page);
                        try {
                            savePostInfo(mBookId);
                        } catch (Exception ignore) {

                        }
                    }
                });
    }

    /**
     * Builds one page per book page up to mPageSize. Each page fetches its own data when
     * instantiated. View holders and area info are cached by position and dropped again in
     * destroyItem.
     */
    public class PagerAdapter extends androidx.viewpager.widget.PagerAdapter {

        private int mBookid;
        private Map<Integer, AreaInfo> mCacheAreaInfos;
        private Map<Integer, PagerViewHolder> mCacheRootViews;
        /**
         * Shared by all pages so that the fetch-failure toast appears at most once for each
         * adapter.
         */
        public boolean mErroHasShown = false;
        private int mPageSize;

        public PagerAdapter(int mBookid, int mPageSize) {
            this.mBookid = mBookid;
            mCacheRootViews = new HashMap<>();
            this.mCacheAreaInfos = new HashMap<>();
            this.mPageSize = mPageSize;
        }

        /**
         * Only positions that are currently instantiated are in the map; any other position yields
         * null and the .rootView access throws.
         */
        public View getRootViewForPosition(int position) {
            return mCacheRootViews.get(position).rootView;
        }

        @Override
        public int getCount() {
            return mPageSize;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the root view itself as the page key, so identity comparison
            // is enough here.
            return view == object;
        }

        /**
         * A page counts as having data when it has a non-empty image URL or at least one area in
         * pos. A null AreaInfo, for example after a failed fetch, falls through to the empty
         * state.
         */
        private void initItem(final PagerViewHolder viewHolder) {
            final AreaInfo areaInfo = viewHolder.getmAreaInfo();
            if (areaInfo != null && (!TextUtils.isEmpty(areaInfo.img) || (areaInfo.pos != null && areaInfo.pos.size() != 0))) {   //有数据,正常显示
                viewHolder.mRlEmpty.setVisibility(View.GONE);
                viewHolder.mLlAnalysisRoot.setVisibility(View.VISIBLE);
                // 设置单击事件
                viewHolder.mScaleImageView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // A null value means the overlay recorded no tap point, so the tap is
                        // ignored.
                        final float[] clickedPosition = viewHolder.mAnalysisView.getClickedPosition();
                        if (clickedPosition == null) {
                            return;
                        }
                        // Login is checked before the region lookup, so a logged-out user goes to
                        // the login screen even for taps that hit no region.
                        if (!MyApp.hasLogin) {
                            Intent intent = new Intent(getActivity(), AccountLoginActivity.class);
                            startActivity(intent);
                            return;
                        }
                        // An empty id means the tap hit no region, and nothing further happens.
                        String currentClickId = viewHolder.mAnalysisView.getCurrentClickId(clickedPosition[0], clickedPosition[1]);
                        if (!TextUtils.isEmpty(currentClickId)) {
                            // Paid books stay locked until a purchase in this fragment instance
                            // returns RESULT_OK.
                            if (areaInfo.needbuy > 0 && !mPurchased) {
                                showPurchaseDialog();
                                return;
                            }
                            Intent intent = new Intent(getActivity(), HomeworkQuestionDetailActivity.class);
                            intent.putExtra("CUOTIID", currentClickId);
                            // POSITIONS and POSITION are sent only when the filtered list is
                            // non-empty. POSITION falls back to 0 when the tapped id is not in the
                            // list.
                            ArrayList<Position> filter = filter(viewHolder.getmAreaInfo().pos);
                            int pos = findOutCuotiPos(filter, currentClickId);
                            if (filter.size() > 0) {
                                intent.putParcelableArrayListExtra("POSITIONS", filter);
                                intent.putExtra("POSITION", pos);
                            }
                            intent.putExtra("STANDARD_ANSWER", 2);
                            intent.putExtra("YUE_ZUOYE", true);
                            intent.putExtra("PI_GAI_STATUS", viewHolder.getmAreaInfo().status);
                            startActivity(intent);
                        }
                    }
                });
                viewHolder.mScaleImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                //缩放或者平移的时候重新布局图钉的位置
                viewHolder.mScaleImageView.getAttacher().setOnMatrixChangeListener(new OnMatrixChangedListener() {
                    @Override
                    public void onMatrixChanged(RectF rectF) {
                        float currentScale = viewHolder.mScaleImageView.getScale();
                        Logger.d("currentScale=" + currentScale);
                        viewHolder.mAnalysisView.setScaleSize(currentScale);
                        displayAnalysisView(viewHolder.mAnalysisView, viewHolder.getmAreaInfo(), rectF);
                    }
                });
                viewHolder.mAnalysisView.setOnItemClickListener(new OnItemClickListener<String>() {
                    @Override
                    public void onItemClick(String t, int position) {

                    }
                });
                // The overlay is positioned only when the PhotoView reports a display rectangle.
                // On failure only the spinner is hidden and the page stays without an image.
                Glide.with(getActivity()).load(viewHolder.getmAreaInfo().img).into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, Transition<? super Drawable> transition) {
                        viewHolder.mScaleImageView.setImageDrawable(resource);
                        viewHolder.mRlLoading.setVisibility(View.GONE);
                        final RectF displayRect = viewHolder.mScaleImageView.getDisplayRect();
                        if (displayRect != null) {
                            float currentScale = viewHolder.mScaleImageView.getScale();
                            viewHolder.mAnalysisView.setScaleSize(currentScale);
                            displayAnalysisView(viewHolder.mAnalysisView, viewHolder.getmAreaInfo(), displayRect);
                        }
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        viewHolder.mRlLoading.setVisibility(View.GONE);
                    }
                });
            } else {
                viewHolder.mRlLoading.setVisibility(View.GONE);
                viewHolder.mRlEmpty.setVisibility(View.VISIBLE);
                viewHolder.mLlAnalysisRoot.setVisibility(View.GONE);
            }
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // Inflated without a parent and added to the container below, immediately and before
            // any fetch result arrives.
            final View rootView = LayoutInflater.from(container.getContext()).inflate(R.layout.item_analysis_vp, null);
            final PagerViewHolder viewHolder = new PagerViewHolder(rootView);
            viewHolder.setmBookid(mBookid);
            viewHolder.setmPosition(position);
            mCacheRootViews.put(position, viewHolder);
            // The label is 1-based, and so is the page number sent to the server, hence position +
            // 1 in both places.
            viewHolder.mTvPageIndicator.setText(Integer.toString(position + 1));
            HttpManagerNew.getInstance().getHttpService().fetchAnalysisInfo(mBookid, position + 1)
                    .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CommonSubscriber<AreaInfo>() {

                        @Override
                        protected void error(Throwable e) {
                            // The callback may arrive after the host activity is gone, so no views
                            // are touched in that case.
                            final FragmentActivity activity = getActivity();
                            if (activity == null || Checker.assertActivityDestroyed(activity)) {
                                return;
                            }
                            viewHolder.mRlLoading.setVisibility(View.GONE);
                            // Clearing the area info makes initItem show the empty state for this
                            // page.
                            viewHolder.setmAreaInfo(null);
                            initItem(viewHolder);
                            if (mPagerAdapter.mErroHasShown) return;
                            ToastUtil.toast("获取数据失败!");
                            mPagerAdapter.mErroHasShown = true;
                        }

                        @Override
                        protected void success(AreaInfo entry) {
                            final FragmentActivity activity = getActivity();
                            if (activity == null || Checker.assertActivityDestroyed(activity)) {
                                return;
                            }
                            // The result is cached by position and then attached to this page's
                            // holder, and initItem draws from the holder.
                            mCacheAreaInfos.put(position, entry);
                            viewHolder.setmAreaInfo(entry);
                            initItem(viewHolder);
                        }
                    });
            container.addView(rootView);
            return rootView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Both caches drop the position, so a page that comes back into range is fetched
            // again.
            mCacheRootViews.remove(position);
            mCacheAreaInfos.remove(position);
            container.removeView((View) object);
        }

        /**
         * Returns the index of the first entry whose id equals the tapped id, or 0 when none
         * matches.
         */
        private int findOutCuotiPos(ArrayList<Position> filter, String currentClickId) {
            for (int i = 0; i < filter.size(); i++) {
                if (TextUtils.equals(filter.get(i).id, currentClickId)) {
                    return i;
                }
            }
            return 0;
        }

        /**
         * Keeps areas that pass isCuoti, in input order. A Position holding only the id is checked
         * with contains before its size and coordinates are filled in, so duplicates are judged by
         * however Position.equals compares. The float values are stored as strings.
         */
        private ArrayList<Position> filter(List<Area> areas) {
            ArrayList<Position> pointSet = new ArrayList<>();
            for (Area area : areas) {
                if (isCuoti(area)) {
                    Position position = new Position();
                    position.setId(area.getTimuid());
                    if (pointSet.contains(position)) continue;
                    position.setWidth(Float.toString(area.getWidth()));
                    position.setHeight(Float.toString(area.getHeight()));
                    position.setX(Float.toString(area.getX()));
                    position.setY(Float.toString(area.getY()));
                    pointSet.add(position);
                }
            }
            return pointSet;
        }

        /**
         * Rejects an area only when both the w field and getHeight() are zero.
         */
        private boolean isCuoti(Area area) {
            return area.w != 0.0F || area.getHeight() != 0.0F;
        }

        /**
         * 显示爱知功能
         */
        private void displayAnalysisView(AnalysisView analysisView, AreaInfo areaInfo, final RectF displayRect) {
            // Does nothing while the overlay is hidden. Both converters are built from the same
            // on-screen rectangle, so points and regions stay aligned with the image.
            if (analysisView.getVisibility() == View.VISIBLE) {
                analysisView.setPoints(areaInfo.point, new AnalysisView.PointConverter(displayRect));
                analysisView.setDatas(areaInfo.pos, new AnalysisView.BuildInDataConverter(displayRect));
            }
        }

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // ButterKnife binds mViewPager first, and initViewBinder assigns the same view again
        // before init() uses it.
        ButterKnife.bind(this, view);
        initViewBinder(view);
        init();
    }

    private void init() {
        mPagerAdapter = new PagerAdapter(mBookId, maxPage);
        mViewPager.setAdapter(mPagerAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(final int position) {
                // Order on each selection: observers get the position, the dwell timer credits the
                // previous page, and then the position is posted on EventBus as an Integer.
                if (mObservable != null) {
                    mObservable.setChanged();
                    mObservable.notifyObservers(position);
                }
                onPageChanged(position);
                EventBus.getDefault().post(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Zero needs no jump because the pager starts on the first page.
        if (pageIndex > 0) {
            mViewPager.setCurrentItem(pageIndex);
            pageIndex = 0;
        }
        // Applied after pageIndex, so when both are positive the pending index decides the
        // starting page.
        if (mPeddingPageIndex > 0) {
            mViewPager.setCurrentItem(mPeddingPageIndex);
        }
    }

    /**
     * 表格数据发生变化通知Fragment
     */
    @Override
    public void update(Observable observable, Object arg) {
        // An Integer only stores the pending index. The string "AnalysisFragment" performs a
        // smooth jump when the pager is not already on that page. Any other argument is ignored.
        if (arg == null) return;
        if (arg.getClass() == Integer.TYPE || arg.getClass() == Integer.class) {
            mPeddingPageIndex = (int) arg;
        } else if (arg instanceof String) {
            if (TextUtils.equals((String) arg, "AnalysisFragment")) {
                // 只有当前的Fragment需要处理跳转动作
                if (mViewPager != null && mPeddingPageIndex != mViewPager.getCurrentItem()) {
                    mViewPager.setCurrentItem(mPeddingPageIndex, true);
                }

            }
        }
    }

    /**
     * Holds one page's views together with its book id, position and fetched area info; mAreaInfo
     * stays null until the fetch succeeds.
     */
    public class PagerViewHolder {
        private View rootView;
        public int mBookid;
        public int mPosition;
        public AreaInfo mAreaInfo;
        private LinearLayout mLlAnalysisRoot;
        private RelativeLayout mRlEmpty;
        private PhotoView mScaleImageView;
        private AnalysisView mAnalysisView;
        private TextView mTvPageIndicator;
        private RelativeLayout mRlLoading;

        public PagerViewHolder(View rootView) {
            this.rootView = rootView;
            mLlAnalysisRoot = (LinearLayout) rootView.findViewById(R.id.item_analysis_vp_ll_analysis);
            mRlEmpty = (RelativeLayout) rootView.findViewById(R.id.item_analysis_vp_rl_empty);
            mScaleImageView = (PhotoView) rootView.findViewById(R.id.item_analysis_vp_iv_homework);
            mAnalysisView = (AnalysisView) rootView.findViewById(R.id.item_analysis_vp_analysisview);
            mTvPageIndicator = (TextView) rootView.findViewById(R.id.item_analysis_vp_tv_pageIndicator);
            mRlLoading = (RelativeLayout) rootView.findViewById(R.id.item_analysis_rl_loading);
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
}
