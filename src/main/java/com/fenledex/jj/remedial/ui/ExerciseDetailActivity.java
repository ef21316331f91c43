/*
 * Shows the answer-analysis images for a homework set as one swipeable pager. The "page_infos"
 * list of sub-modules is flattened into a single page list. A side map links each flat index to
 * its sub-module name and page number for the title, and the pager opens on the flat index
 * matching the "sub_pos"/"page_pos" extras. Each pager item fetches its page's analysis by page id
 * and loads the image into a zoomable PhotoView, with up to three attempts. It then draws the
 * analysis overlay inside the image's on-screen rectangle and redraws it after every zoom or pan.
 * Tapping a marked region opens QAActivity for that question id.
 */
package com.fenledex.jj.remedial.ui;

import android.content.Intent;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.github.chrisbanes.photoview.OnMatrixChangedListener;
import com.github.chrisbanes.photoview.PhotoView;
import com.gyf.immersionbar.ImmersionBar;
import com.fenledex.jj.R;
import com.fenledex.jj.base.BaseActivityAdapter;
import com.fenledex.jj.base.CommonSubscriber;
import com.fenledex.jj.bean.analysis.AreaInfo;
import com.fenledex.jj.dict_en.util.ListUtils;
import com.fenledex.jj.helper.httphelper.http.HttpManagerNew;
import com.fenledex.jj.interf.OnRequestListener;
import com.fenledex.jj.newutils.ExceptionUtil;
import com.fenledex.jj.newutils.glide.CustomGlideUrl;
import com.fenledex.jj.remedial.bean.HomeworkDetail3;
import com.fenledex.jj.remedial.bean.HomeworkDetail3Page;
import com.fenledex.jj.util.FastClickChecker;
import com.fenledex.jj.util.HandlerUtils;
import com.fenledex.jj.util.Logger;
import com.fenledex.jj.util.ScreenUtil;
import com.fenledex.jj.widget.AnalysisView;
import com.fenledex.jj.widget.MyViewPager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ExerciseDetailActivity extends BaseActivityAdapter {

    @BindView(R.id.exercise_detail_jiexi_vpager)
    MyViewPager mJiexiAnswerViewPager;

    /**
     * 标题
     */
    @BindView(R.id.exercise2_detail_tv_title)
    TextView mTvTitle;
    /**
     * 进度：1/20
     */
    @BindView(R.id.exercise2_detail_toolbar_tv_progress)
    TextView mTvProgress;

    @BindView(R.id.exercise2_detail_toolbar_iv_back)
    View mVBack;

    /**
     * Sub-modules as received from the intent; a null or empty list leaves the pager with no
     * pages.
     */
    private List<HomeworkDetail3> mSubInfos;

    private int mSubPos;
    private int mPagePos;

    private List<HomeworkDetail3Page> mPageInfos;
    /**
     * Flat page index → (sub-module name, page number). It is filled alongside mPageInfos, so its
     * keys run from 0 to mPageInfos.size() - 1.
     */
    private Map<Integer, Pair<String, Integer>> mDisplayInfos;

    /**
     * Flat index of the page to open first; it stays 0 when the selection is the very first page
     * or sub_pos matches no sub-module.
     */
    private int mDefaultPageIndex;
    private boolean mUserHomework = false;

    @Override
    protected void initViewBinder() {
        mVBack = findViewById(R.id.exercise2_detail_toolbar_iv_back);
        mTvTitle = findViewById(R.id.exercise2_detail_tv_title);
        mTvProgress = findViewById(R.id.exercise2_detail_toolbar_tv_progress);
        mJiexiAnswerViewPager = findViewById(R.id.exercise_detail_jiexi_vpager);
    }

    /**
     * initDatas creates the collections that initDatas2 fills, and both must finish before
     * initViews builds the pager from them.
     */
    @Override
    protected void initView() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.pure_white)
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.pure_white)
                .fitsSystemWindows(true)
                .init();
        initDatas();
        initDatas2();
        initViews();
    }

    /**
     * Each sub-module's offset is read before its pages are appended, so mPageInfos.size() is the
     * flat index of its first page. E.g. with sub-modules of 3 and 2 pages, the second one's pages
     * get keys 3 and 4, and sub_pos 1 with page_pos 1 gives mDefaultPageIndex 4. Sub-modules with
     * null or empty pages add nothing.
     */
    private void initDatas2() {
        if (!ListUtils.isEmpty(mSubInfos)) {
            for (int i = 0; i < mSubInfos.size(); i++) {
                HomeworkDetail3 homeworkDetail3 = mSubInfos.get(i);
                List<HomeworkDetail3Page> pages = homeworkDetail3.pages;

                // Set even when this sub-module has no pages; the index then falls on the
                // following sub-module's pages.
                if (mSubPos == i) {
                    // overall index of the selected page across all sub-modules
                    mDefaultPageIndex = mPageInfos.size() + mPagePos;
                }

                if (!ListUtils.isEmpty(pages)) {
                    for (int j = 0; j < pages.size(); j++) {
                        HomeworkDetail3Page page = pages.get(j);
                        Pair<String, Integer> pair = new Pair<>(homeworkDetail3.subname, page.page);
                        // overall page index -> (sub-module name, page number)
                        mDisplayInfos.put(mPageInfos.size() + j, pair);
                    }
                    mPageInfos.addAll(pages);
                }
            }
        }
    }

    private void initDatas() {
        mSubInfos = getIntent().getParcelableArrayListExtra("page_infos");
        mSubPos = getIntent().getIntExtra("sub_pos", 0);
        mPagePos = getIntent().getIntExtra("page_pos", 0);
        mPageInfos = new ArrayList<>();
        mDisplayInfos = new HashMap<>();
    }

    private void initViews() {
        mVBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        initViewPager();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_exercise_detail;
    }

    private void initViewPager() {
        final JiexiAnswerPagerAdapter adapter = new JiexiAnswerPagerAdapter();
        adapter.setTextAnswerPages(mPageInfos);
        mJiexiAnswerViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            // The title joins the sub-module name, "第", the page number and "页". Progress is the
            // one-based position over the count, e.g. position 4 of 5 pages shows "5/5".
            @Override
            public void onPageSelected(int position) {
                String s1 = mDisplayInfos.get(position).first + "第" + String.valueOf(mDisplayInfos.get(position).second) + "页";
                mTvTitle.setText(s1);
                StringBuilder sb = new StringBuilder();
                sb.append(position + 1).append("/").append(adapter.getCount());
                mTvProgress.setText(sb.toString());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mJiexiAnswerViewPager.setAdapter(adapter);

        // A non-zero start index jumps there 100 ms later through HandlerUtils, and that page
        // change fills title and progress through onPageSelected. For index 0 they are filled here
        // directly, and with no pages they stay empty.
        if (mDefaultPageIndex > 0) {
            HandlerUtils.getInstance().postDelay(new Runnable() {
                @Override
                public void run() {
                    mJiexiAnswerViewPager.setCurrentItem(mDefaultPageIndex);
                }
            }, 100);
        } else {
            if (mDisplayInfos != null && mDisplayInfos.size() > 0) {
                String s = mDisplayInfos.get(0).first + "第" + String.valueOf(mDisplayInfos.get(0).second) + "页";
                mTvTitle.setText(s);
                StringBuilder sb = new StringBuilder();
                sb.append("1").append("/").append(adapter.getCount());
                mTvProgress.setText(sb.toString());
            }
        }
    }

    /**
     * Requests the analysis for one page id on an IO thread and reports to the listener on the
     * main thread, always with isRefresh false; ExceptionUtil turns an error into the message.
     */
    private void fetchAnswerJiexi(int pageid, final OnRequestListener<AreaInfo> listener) {
        HttpManagerNew.getInstance()
                .getHttpService()
                .getAnswerJiexi2(pageid)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber<AreaInfo>() {
                    @Override
                    protected void error(Throwable e) {
                        if (listener != null) {
                            listener.onFailure(ExceptionUtil.getMessageFromExceptionSafely(e),
                                    false);
                        }
                    }

                    @Override
                    protected void success(AreaInfo areaInfo) {
                        if (listener != null) {
                            listener.onSuccess(areaInfo, false);
                        }
                    }
                });
    }

    /**
     * Serves one view per flat page. Views are built on demand and removed when the pager drops
     * them, and each new view starts its own network request.
     */
    private class JiexiAnswerPagerAdapter extends PagerAdapter {

        private List<HomeworkDetail3Page> mJiexiAnswerPages;

        public void setTextAnswerPages(List<HomeworkDetail3Page> answerPageInfos) {
            this.mJiexiAnswerPages = answerPageInfos;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            // Zero pages until setTextAnswerPages supplies a list.
            if (mJiexiAnswerPages == null) return 0;
            return mJiexiAnswerPages.size();
        }

        /**
         * Sizes a view to the screen width while keeping the given aspect ratio. E.g. 800×1200 on
         * a 1080-pixel-wide screen gives ratio 1.5 and height 1620. A view without layout params
         * is left unchanged.
         */
        private void adjustViewRect(View view, int width, int height) {
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            float ratio = (float) height / width;
            if (lp != null) {
                lp.width = ScreenUtil.getScreenWidth();
                lp.height = (int) (lp.width * ratio);
                view.setLayoutParams(lp);
            }
        }

        /**
         * index counts attempts: a failed load retries with index 1 and then 2, so an image gets
         * at most three tries before the spinner is hidden. With no analysis or no image URL, the
         * spinner is hidden at once.
         */
        private void loadImage(final int index, final AreaInfo areaInfo, final PhotoView mScaleImageView,
                               final View mVLoading, final AnalysisView mAnalysisView) {
            if (areaInfo == null || TextUtils.isEmpty(areaInfo.img)) {
                mVLoading.setVisibility(View.GONE);
                return;
            }

            Glide.with(ExerciseDetailActivity.this)
                    .load(new CustomGlideUrl(areaInfo.img))
                    .into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(Drawable resource,
                                                    Transition<? super Drawable> transition) {
                            mScaleImageView.setImageDrawable(resource);
                            mVLoading.setVisibility(View.GONE);
                            // The overlay needs the drawable's on-screen rectangle, so it is drawn
                            // only after the image is set; a null rectangle skips drawing until
                            // the next matrix change.
                            RectF displayRect = mScaleImageView.getDisplayRect();
                            if (displayRect != null) {
                                displayAnalysisView(mAnalysisView, areaInfo, displayRect);
                            }
                        }

                        @Override
                        public void onLoadFailed(Drawable errorDrawable) {
                            super.onLoadFailed(errorDrawable);
                            if (index < 2) {
                                loadImage(index + 1, areaInfo, mScaleImageView, mVLoading, mAnalysisView);
                            } else {
                                mVLoading.setVisibility(View.GONE);
                            }
                        }
                    });
        }

        /**
         * Does nothing while the overlay is hidden; otherwise it maps the analysis points and
         * regions into displayRect's coordinates.
         */
        private void displayAnalysisView(AnalysisView mAnalysisView, AreaInfo areaInfo, RectF displayRect) {
            if (mAnalysisView.getVisibility() == View.VISIBLE) {
                mAnalysisView.setPoints(areaInfo.point, new AnalysisView.PointConverter(displayRect));
                mAnalysisView.setDatas(areaInfo.pos, new AnalysisView.BuildInDataConverter(displayRect));
            }
        }

        private void fetchJiexiAnswer(int page, final PhotoView mScaleImageView, final AnalysisView mAnalysisView,
                                      final View mVLoading, final View mVErrorLayout) {
            // The matrix listener redraws the overlay from the same result after every zoom or
            // pan. The overlay is made visible only when the result has positions, so with a null
            // result displayAnalysisView never reads from it.
            OnRequestListener<AreaInfo> requestListener = new OnRequestListener<AreaInfo>() {
                @Override
                public void onSuccess(final AreaInfo result, boolean isRefresh) {
                    loadImage(0, result, mScaleImageView, mVLoading, mAnalysisView);
                    mScaleImageView.getAttacher().setOnMatrixChangeListener(new OnMatrixChangedListener() {
                        @Override
                        public void onMatrixChanged(RectF rect) {
                            displayAnalysisView(mAnalysisView, result, rect);
                        }
                    });
                    if (result != null && result.pos != null && result.pos.size() > 0) {
                        mAnalysisView.setVisibility(View.VISIBLE);
                    } else {
                        mAnalysisView.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onFailure(String errMsg, boolean isRefresh) {
                    // Replaces the spinner with the error layout, whose reload button repeats this
                    // request.
                    Logger.d("fetchAnswerByPage error:" + errMsg);
                    mVErrorLayout.setVisibility(View.VISIBLE);
                    mVLoading.setVisibility(View.GONE);
                }
            };
            fetchAnswerJiexi(page, requestListener);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Inflated without a parent; it is added to the container by hand below.
            View itemView = LayoutInflater
                    .from(ExerciseDetailActivity.this)
                    .inflate(R.layout.item_layout_answer_detail_jiexi_viewpager, null);

            final AnalysisView mAnalysisView = itemView.findViewById(
                    R.id.answer_detail2_answer_ll_answer_jiexi_rl_questionContainer);
            final PhotoView mScaleImageView = itemView.findViewById(R.id.answer_detail2_answer_ll_answer_jiexi_iv_answer);
            final View mVLoading = itemView.findViewById(R.id.answer_detail2_answer_ll_answer_jiexi_rl_loading);
            mScaleImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);

            mScaleImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Returns early when FastClickChecker.check() reports true. Otherwise it asks
                    // the overlay where the last tap landed and which question id lies there, and
                    // a missing position or an empty id opens nothing.
                    if (FastClickChecker.check()) {
                        return;
                    }

                    float[] clickedPosition = mAnalysisView.getClickedPosition();
                    if (clickedPosition == null) {
                        return;
                    }
                    String cid = mAnalysisView.getCurrentClickId(clickedPosition[0], clickedPosition[1]);
                    if (!TextUtils.isEmpty(cid)) {
                        Intent intent = new Intent(ExerciseDetailActivity.this, QAActivity.class);
                        intent.putExtra("timuid", cid);
                        startActivity(intent);
                    }
                }
            });

            final View mVErrorLayout = itemView.findViewById(R.id.answer_detail2_answer_ll_answer_jiexi_rl_errorLayout);
            itemView.findViewById(R.id.answer_detail2_answer_ll_answer_jiexi_tv_error_msg);
            View reloadView = itemView.findViewById(R.id.answer_detail2_answer_ll_answer_jiexi_tv_err_reload);
            // The page id of the flat page at this position is what every fetch for this item
            // requests.
            final Integer page = mJiexiAnswerPages.get(position).pageid;

            reloadView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Hides the error layout and shows the spinner again before repeating the same
                    // request.
                    mVErrorLayout.setVisibility(View.GONE);
                    mVLoading.setVisibility(View.VISIBLE);
                    fetchJiexiAnswer(page, mScaleImageView, mAnalysisView, mVLoading, mVErrorLayout);
                }
            });

            fetchJiexiAnswer(page, mScaleImageView, mAnalysisView, mVLoading, mVErrorLayout);
            // The inflated view itself is the item key, so isViewFromObject compares by identity
            // and destroyItem can remove it directly.
            container.addView(itemView);

            return itemView;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}
