/*
 * Shows homework analysis images for a list of page records, one swipeable page per record, along
 * with a strip of numbered circle titles, an "n/total" label and a popup grid for jumping to any
 * page. The book id, type id, start index and records come from intent extras and are read before
 * any view is built, because the pager adapter and the navigator both read the records list. The
 * ViewPager is the single source of page changes: its listener forwards scroll events to the
 * MagicIndicator, stores mCurrentPageIndex and refreshes the label. The feedback button and the
 * popup grid then read that index.
 */
package com.taltetia.common.homework.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;
import com.gyf.immersionbar.ImmersionBar;
import com.fenledex.jj.R;
import com.fenledex.jj.base.BaseActivityAdapter;
import com.fenledex.jj.interf.OnItemClickListener;
import com.fenledex.jj.util.FastClickChecker;
import com.fenledex.jj.util.ScreenUtil;
import com.fenledex.jj.view.CirclePagerTitleView;
import com.fenledex.jj.widget.MyViewPager;
import com.taltetia.common.answerfeedback.ui.JiexiFeedbackActivity;
import com.taltetia.common.homework.adapter.PageIndicatorAdapter;
import com.taltetia.common.homework.bean.HomeworkAnalysis;
import com.taltetia.common.homework.bean.HomeworkRecord;
import com.taltetia.common.homework.utils.HomeworkRecordHelper;
import com.taltetia.common.interf.OnRequestListener;

import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * 作业解析结果
 */
public class HomeworkAnalysisResultActivity extends BaseActivityAdapter {
    // View
    @BindView(R.id.homework_analysis_result_toolbar)
    View mVToolbar;
    @BindView(R.id.homework_analysis_result_toolbar_iv_back)
    View mVBack;
    @BindView(R.id.homework_analysis_result_toolbar_iv_share)
    View mVShare;
    @BindView(R.id.homework_analysis_result_toolbar_tv_feedback)
    View mVFeedback;

    @BindView(R.id.homework_analysis_result_vp_result)
    MyViewPager mViewPager;

    /**
     * Container that is faded out while the page popup is open and faded back in when it closes.
     */
    @BindView(R.id.answer2_ll_page_indictor)
    View mVPageIndicatorAnchor;
    @BindView(R.id.answer2_answer_mi_page_indictor)
    MagicIndicator mMiPageIndicator;
    /**
     * Tapping this strip opens the page-picker popup.
     */
    @BindView(R.id.answer2_rl_page_indictor)
    View mVPageIndicator;
    @BindView(R.id.answer2_tv_page_indictor)
    TextView mTvPageIndicator;
    /**
     * Overlay made visible while the popup is showing and hidden again when it is dismissed.
     */
    @BindView(R.id.answer2_layer)
    View mVLayer;

    /**
     * Used for the delayed popup show and the delayed initial page jump; it is nulled in
     * onDestroy, so each poster checks it for null first.
     */
    private Handler mHandler = new Handler();

    // 讲义类型
    private int mTypeId;
    // 讲义id
    private int mBookId;

    // 解析适配器
    private AnalysisPagerAdapter mAdapter;

    /**
     * 初始显示页的下标
     */
    private int mIndex;
    /**
     * Pager positions index into this list, while each record's page field is the page number used
     * for titles, requests and the image cache. The two need not match, so position 0 may be page
     * 5.
     */
    private List<HomeworkRecord> mHomeworkRecords;

    // 页码标记导航
    private CommonNavigator mAnswerCommonNavigator;
    /**
     * Written only by the pager's onPageSelected. The feedback button and the popup use it to
     * learn which record is on screen.
     */
    private int mCurrentPageIndex = 0;// 当前滑动到页面的下标
    private RecyclerView mPagesRecyclerView;
    private PageIndicatorAdapter mPagesAdapter;
    // 选页码弹窗
    private View mPagesWindowContentView;
    /**
     * Created on the first open and reused afterwards, so its height is computed only once.
     */
    private PopupWindow mPagesWindow;
    // 页码标记颜色
    private int mIndicatorSelectedBgColor = Color.parseColor("#0bc3f2");
    private int mIndicatorNormalBgColor = Color.parseColor("#e6f9fe");

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_homework_analysis_result;
    }

    /**
     * Looks up the same ids as the BindView annotations and assigns each field directly.
     */
    @Override
    protected void initViewBinder() {
        mVToolbar = findViewById(R.id.homework_analysis_result_toolbar);
        mVBack = findViewById(R.id.homework_analysis_result_toolbar_iv_back);
        mVShare = findViewById(R.id.homework_analysis_result_toolbar_iv_share);
        mVFeedback = findViewById(R.id.homework_analysis_result_toolbar_tv_feedback);
        mViewPager = (MyViewPager) findViewById(R.id.homework_analysis_result_vp_result);
        mVPageIndicatorAnchor = findViewById(R.id.answer2_ll_page_indictor);
        mMiPageIndicator = (MagicIndicator) findViewById(R.id.answer2_answer_mi_page_indictor);
        mVPageIndicator = findViewById(R.id.answer2_rl_page_indictor);
        mTvPageIndicator = (TextView) findViewById(R.id.answer2_tv_page_indictor);
        mVLayer = findViewById(R.id.answer2_layer);
    }

    /**
     * The order matters: initDatas must fill the records, ids and index before initViews builds
     * the adapter and navigator that read them.
     */
    @Override
    protected void initView() {
        initImmersionBar();
        initDatas();
        initViews();
        fetchDatas();
    }

    private void initImmersionBar() {
        ImmersionBar.with(this).statusBarColor(R.color.pure_white).statusBarDarkFont(true)
                .navigationBarColor(R.color.pure_white)
                .fitsSystemWindows(true).init();
    }

    /**
     * A missing int extra falls back to 0, so the activity starts on the first record. A missing
     * list extra yields null, which the adapter count and navigator count treat as zero pages.
     */
    private void initDatas() {
        mTypeId = getIntent().getIntExtra("type_id", 0);
        mBookId = getIntent().getIntExtra("book_id", 0);
        // 默认滑动到当前页面
        mCurrentPageIndex = getIntent().getIntExtra("index", 0);
        // mIndex keeps the starting position for the initial jump and indicator setup, while
        // mCurrentPageIndex moves with the pager.
        mIndex = mCurrentPageIndex;
        mHomeworkRecords = getIntent().getParcelableArrayListExtra("homework_records");
    }

    private void initViews() {
        initBtns();
        initViewPager();
        initPagerIndicator();
    }

    private void initBtns() {
        mVBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mVPageIndicator.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps that FastClickChecker reports as too quick are dropped, so repeated taps do
                // not stack popup opens.
                if (FastClickChecker.check()) {
                    return;
                }
                showPagesDialog();
            }
        });

        mVFeedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Here the check is given 300, and a rejected tap opens no feedback page.
                if (FastClickChecker.check(300)) {
                    return;
                }
                toFeedbackPage();
            }
        });
    }

    /**
     * 进入反馈页
     */
    private void toFeedbackPage() {
        // Sends answer type 3 together with the book and type ids. The answer URL comes from the
        // adapter cache and is null if that page's image has not loaded yet.
        Intent intent = new Intent(HomeworkAnalysisResultActivity.this, JiexiFeedbackActivity.class);
        intent.putExtra("answer_feedback2_bookid", mBookId);
        intent.putExtra("answer_feedback2_typeid", mTypeId);
        intent.putExtra("answer_feedback2_answer_type", 3);
        // The feedback page opens only when the current index falls inside the list and the
        // record's page number is positive. Otherwise the tap does nothing.
        if (mHomeworkRecords.size() > mCurrentPageIndex) {
            int page = mHomeworkRecords.get(mCurrentPageIndex).page;
            if (page <= 0) {
                return;
            }
            intent.putExtra("answer_feedback2_page", page);
            if (mAdapter != null) {
                intent.putExtra("answer_feedback2_answer_url", mAdapter.getImageUrl(page));
            }
            startActivity(intent);
        }
    }

    /**
     * The first call inflates an 8-column grid of pages and builds the popup. Every call
     * re-highlights the current page, fades the indicator out at once and shows the popup under
     * the toolbar 250 ms later.
     */
    private void showPagesDialog() {
        if (mPagesWindow == null) {
            if (mPagesWindowContentView == null) {
                mPagesWindowContentView = getLayoutInflater().inflate(R.layout.popupwindow_discuss_choose_grade2, null);
                mPagesRecyclerView = (RecyclerView) mPagesWindowContentView.findViewById(R.id.discuss_choose_grade2_recyclerview);
                mPagesRecyclerView.setPadding(ScreenUtil.dp2px(10), 0, ScreenUtil.dp2px(10), 0);
                mPagesRecyclerView.setLayoutManager(new GridLayoutManager(HomeworkAnalysisResultActivity.this, 8));
                // Seeded with the index at the time of the first open. Later opens refresh the
                // highlight through onPageSelected below.
                mPagesAdapter = new PageIndicatorAdapter(mCurrentPageIndex);
                mPagesAdapter.skipCheckUpload(true);
                mPagesAdapter.setDatas(mHomeworkRecords);
                mPagesAdapter.setOnItemClickListener(new OnItemClickListener<HomeworkRecord>() {
                    @Override
                    public void onItemClick(HomeworkRecord entry, int pos) {
                        if (mPagesAdapter != null) {
                            // The grid highlight changes first, then the pager scrolls with
                            // animation. The pager's listener then updates mCurrentPageIndex and
                            // the label, so this handler does not set them itself.
                            mPagesAdapter.onPageSelected(pos);
                        }
                        pageChanged(pos);
                        if (mPagesWindow != null) {
                            mPagesWindow.dismiss();
                        }
                    }
                });
                mPagesRecyclerView.setAdapter(mPagesAdapter);
            }

            // 限制 popupwindow高度，多了滚动
            int height = ViewGroup.LayoutParams.WRAP_CONTENT;
            // Rounded up over the 8-column grid, e.g. 20 pages gives 3 rows and 7 pages
            // gives 1.
            int rows = (mPagesAdapter.getItemCount() + 7) / 8;
            // Caps the popup at a third of the screen once the rows need more room. For example,
            // with a 1920 px screen and 3x density, maxHeight is 640 and a row is 132 px, so 4
            // rows fit; 33 or more pages give 5 rows and the height is fixed at 640.
            float maxHeight = ScreenUtil.getScreenHeight() / 3f;
            if (rows > (int) (maxHeight / ScreenUtil.dp2px(44))) {
                height = (int) maxHeight;
            }
            // Passing true makes the popup focusable, so it takes key and touch focus while open.
            mPagesWindow = new PopupWindow(mPagesWindowContentView, ViewGroup.LayoutParams.MATCH_PARENT, height, true);
            // Gives the window a transparent background, which PopupWindow uses to handle outside
            // touches and dismiss itself.
            mPagesWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
            mPagesWindow.setOutsideTouchable(true);
            mPagesWindow.setAnimationStyle(R.style.answer2_show_page_popupwindow_style);
            // Each way of closing, whether an item tap or an outside touch, hides the overlay and
            // restores the indicator.
            mPagesWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    dismissBlockingLayer();
                    showIndicator();
                }
            });
        }

        // The pager may have moved since the last open, so the highlight is synced on every show.
        if (mPagesAdapter != null) {
            mPagesAdapter.onPageSelected(mCurrentPageIndex);
        }

        if (mHandler != null) {
            // The 250 ms delay matches the length of hideIndicator's fade, so the popup appears
            // once the strip has faded.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mPagesWindow.showAsDropDown(mVToolbar, 0, 0);
                    showBlockingLayer();
                }
            }, 250);
        }
        hideIndicator();
    }


    private void pageChanged(int pos) {
        if (mViewPager != null) {
            mViewPager.setCurrentItem(pos, true);
        }
    }

    /**
     * Waits 250 ms, then animates alpha back to 1. Both the end and cancel callbacks set VISIBLE,
     * so an interrupted animation still leaves the view shown.
     */
    private void showIndicator() {
        mVPageIndicatorAnchor.clearAnimation();
        mVPageIndicatorAnchor.animate().setStartDelay(250).alpha(1).setDuration(250).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                mVPageIndicatorAnchor.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                mVPageIndicatorAnchor.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Fades to alpha 0 over 250 ms and makes the view INVISIBLE rather than GONE, which keeps its
     * space in the layout.
     */
    private void hideIndicator() {
        mVPageIndicatorAnchor.clearAnimation();
        mVPageIndicatorAnchor.animate().alpha(0).setDuration(250).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                mVPageIndicatorAnchor.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                mVPageIndicatorAnchor.setVisibility(View.INVISIBLE);
            }
        });
    }

    private void showBlockingLayer() {
        if (mVLayer.getVisibility() != View.VISIBLE) {
            mVLayer.setVisibility(View.VISIBLE);
        }
    }

    private void dismissBlockingLayer() {
        if (mVLayer.getVisibility() != View.GONE) {
            mVLayer.setVisibility(View.GONE);
        }
    }

    /**
     * The listener is added before the adapter is set, so the indicator and label follow every
     * selection from the start.
     */
    private void initViewPager() {
        mAdapter = new AnalysisPagerAdapter();
        mAdapter.setPages(mHomeworkRecords);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                mMiPageIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                mMiPageIndicator.onPageSelected(position);
                mCurrentPageIndex = position;
                // Label is 1-based: position 2 in a list of 5 shows "3/5".
                initIndicatorContent(position + 1);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                mMiPageIndicator.onPageScrollStateChanged(state);
            }
        });

        mViewPager.setAdapter(mAdapter);
        // A jump is only needed for a non-zero start. It is posted 200 ms later instead of being
        // applied directly, and the resulting onPageSelected refreshes the label and indicator.
        if (mIndex > 0) { // 初始化时需要跳转页编号
            if (mHandler != null) {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mViewPager.setCurrentItem(mIndex);
                    }
                }, 200);
            }
        }
    }

    /**
     * Total is the adapter count, or 0 if the adapter is not built yet.
     */
    private void initIndicatorContent(int pos) {
        int size = 0;
        if (mAdapter != null) {
            size = mAdapter.getCount();
        }
        String value = pos + "/" + size;
        mTvPageIndicator.setText(value);
    }

    /**
     * Builds one circle title per record, showing its page number, with no sliding indicator since
     * getIndicator returns null. The label and the selected title are then set from mIndex,
     * because the pager's listener has not fired yet.
     */
    private void initPagerIndicator() {
        mMiPageIndicator.setBackgroundColor(Color.WHITE);
        mAnswerCommonNavigator = new CommonNavigator(this);
        mAnswerCommonNavigator.setTitleMargins(0, ScreenUtil.dp2px(8), 0, 0);
        mAnswerCommonNavigator.setScrollPivotX(0.35f);
        mAnswerCommonNavigator.setFollowTouch(true);
        mAnswerCommonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mHomeworkRecords == null ? 0 : mHomeworkRecords.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                CirclePagerTitleView titleView = new CirclePagerTitleView(context);
                titleView.setText(mHomeworkRecords.get(index).page + "");
                // Pads the title to a width of about 32 dp. For example, with 96 px for 32 dp and
                // 30 px of text, each side gets 33 px; text wider than 96 px gives a negative
                // value, which is clamped to 0.
                int padding = (ScreenUtil.dp2px(32) - (titleView.getContentRight() - titleView.getContentLeft())) / 2;
                padding = (padding < 0) ? 0 : padding;
                titleView.setPadding(padding, 0, padding, 0);
                titleView.setNormalColor(mIndicatorSelectedBgColor);
                titleView.setSelectedColor(Color.WHITE);

                titleView.setNormalBgRes(R.drawable.shape_circle_indicator_normal_2);
                titleView.setSelectedBgRes(R.drawable.shape_circle_indicator_selected_2);
                // Tapping a title moves the pager, and the pager's listener then moves the
                // indicator.
                titleView.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        if (mViewPager != null) {
                            mViewPager.setCurrentItem(index);
                        }
                    }
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                return null;
            }
        });
        mMiPageIndicator.setNavigator(mAnswerCommonNavigator);
        initIndicatorContent(mIndex + 1);
        mMiPageIndicator.onPageSelected(mIndex);
    }

    /**
     * Each page holds a PhotoView, and every instantiation requests that record's analysis again.
     * Loaded image URLs are cached by page number for the feedback page.
     */
    private class AnalysisPagerAdapter extends PagerAdapter {
        private List<HomeworkRecord> mPages;
        /**
         * Keyed by the record's page number, not the pager position, which matches how
         * toFeedbackPage looks it up.
         */
        private SparseArray<String> mImages = new SparseArray<>();

        public void setPages(List<HomeworkRecord> pages) {
            mPages = pages;
        }

        /**
         * Returns null for pages whose image has not arrived, or whose result had no image.
         */
        public String getImageUrl(int page) {
            return mImages.get(page);
        }

        public void saveImageUrl(int key, String url) {
            mImages.put(key, url);
        }

        @Override
        public Object instantiateItem(final ViewGroup container, final int position) {
            final LayoutInflater inflater = LayoutInflater.from(container.getContext());
            final View view = inflater.inflate(R.layout.item_vp_homework_analysis_result, null);
            final PhotoView photoView = (PhotoView) view.findViewById(R.id.item_vp_homework_analysis_result_pv);
            final View vEmpty = view.findViewById(R.id.item_vp_homework_analysis_result_fl_empty);

            // The page number is read when the item is created and captured for the request and
            // its callback.
            final int page = mPages.get(position).page;

            HomeworkRecordHelper.getInstance().fetchHomeworkAnalysisResult(mBookId, mTypeId, page, new OnRequestListener<HomeworkAnalysis>() {
                @Override
                public void onSuccess(HomeworkAnalysis result) {
                    if (result == null || TextUtils.isEmpty(result.img)) {
                        vEmpty.setVisibility(View.VISIBLE);
                        photoView.setVisibility(View.GONE);
                        // The feedback button is hidden only when the pager still shows this
                        // position when the result arrives. Neighbouring pages, which load ahead,
                        // do not affect it.
                        if (mViewPager.getCurrentItem() == position) {
                            mVFeedback.setVisibility(View.GONE);
                        }
                        return;
                    }
                    // The URL is saved before display so that feedback for this page can attach
                    // it.
                    HomeworkAnalysisResultActivity.AnalysisPagerAdapter.this.saveImageUrl(page, result.img);
                    vEmpty.setVisibility(View.GONE);
                    photoView.setVisibility(View.VISIBLE);
                    Glide.with(container.getContext()).load(result.img).into(photoView);
                    if (mViewPager.getCurrentItem() == position) {
                        mVFeedback.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onFailure(String message) {
                }
            });

            // The view is added right away, and the request callback fills it in later.
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the page view when ViewPager no longer keeps it. A later instantiation
            // creates it again and fetches its data again.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Works because instantiateItem returns the page view itself as its key.
            return view == object;
        }

        @Override
        public int getCount() {
            return mPages == null ? 0 : mPages.size();
        }
    }

    /**
     * Removing every pending callback stops a queued popup show or page jump from running after
     * the activity is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }

    private void fetchDatas() {
    }
}
