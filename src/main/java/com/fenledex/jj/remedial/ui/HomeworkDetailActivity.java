/*
 * Shows a student's corrected homework as a horizontal pager of page images, with question and
 * correctness boxes drawn over each image, plus a bottom sheet holding a second pager of
 * per-question explanations rendered in a WebView. Page data comes from intent extras: grouped
 * page infos, or correction records folded into one unnamed group, or an id string fetched from
 * the server. Whichever source is used, the groups are flattened into mPageInfos, with matching
 * title labels in mDisplayInfos. Each answer page fetches its box data when it is instantiated and
 * caches it by position in mUserHomeworkDetails. Tapping a box fills the detail pager from that
 * cache. The detail pager's selection then updates mCurrentTimuId, which the ask-teacher button
 * sends to QAActivity.
 */
package com.fenledex.jj.remedial.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Pair;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.github.chrisbanes.photoview.OnMatrixChangedListener;
import com.github.chrisbanes.photoview.PhotoView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.gyf.immersionbar.ImmersionBar;
import com.fenledex.jj.R;
import com.fenledex.jj.answer.bean.JiexiDetailInfo;
import com.fenledex.jj.app.MyApp;
import com.fenledex.jj.base.BaseActivityAdapter;
import com.fenledex.jj.base.CommonSubscriber;
import com.fenledex.jj.bean.Position2;
import com.fenledex.jj.bean.analysis.Area;
import com.fenledex.jj.bean.analysis.AreaInfo;
import com.fenledex.jj.dict_en.util.ListUtils;
import com.fenledex.jj.helper.httphelper.http.HttpManagerNew;
import com.fenledex.jj.interf.OnRequestListener;
import com.fenledex.jj.newutils.ExceptionUtil;
import com.fenledex.jj.newutils.dialog.DialogFactory;
import com.fenledex.jj.newutils.glide.CustomGlideUrl;
import com.fenledex.jj.remedial.bean.HomeworkDetail3;
import com.fenledex.jj.remedial.bean.HomeworkDetail3Page;
import com.fenledex.jj.remedial.bean.HomeworkPigaiInfo;
import com.fenledex.jj.remedial.bean.UserHomeworkDetail;
import com.fenledex.jj.remedial.bean.UserHomeworkDetailAnswerRect;
import com.fenledex.jj.remedial.bean.UserHomeworkDetailQuestionRect;
import com.fenledex.jj.util.FastClickChecker;
import com.fenledex.jj.util.HandlerUtils;
import com.fenledex.jj.util.Logger;
import com.fenledex.jj.util.ScreenUtil;
import com.fenledex.jj.util.SpUtil;
import com.fenledex.jj.util.ToastUtil;
import com.fenledex.jj.view.CirclePagerTitleView;
import com.fenledex.jj.widget.GuideView;
import com.fenledex.jj.widget.LazyViewPager;
import com.fenledex.jj.widget.MyViewPager;
import com.fenledex.jj.widget.QuadrilateralView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * 补救中心学生作业详情
 */
public class HomeworkDetailActivity extends BaseActivityAdapter {
    @BindView(R.id.homework_detail_toolbar_iv_back)
    View mVBack;
    @BindView(R.id.homework_detail_toolbar)
    View mToolbar;
    @BindView(R.id.homework_detail_tv_title)
    TextView mTvTitle;
    @BindView(R.id.homework_detail_toolbar_tv_progress)
    TextView mTvProgress;
    //显示每道题的批改正确信息
    @BindView(R.id.homework_detail_jiexi_vpager)
    MyViewPager mJiexiAnswerViewPager;
    @BindView(R.id.homework_detail_jiexi_nsv_detail)
    View mNsvDetail;
    /**
     * Drives the explanation sheet mNsvDetail; its state decides whether the main pager can be
     * swiped, what an image tap does and what back does.
     */
    private BottomSheetBehavior mBottomSheetBehavior;

    @BindView(R.id.remedial_homework_detail_question_indictor)
    MagicIndicator mMiQuestionIndicator;


    @BindView(R.id.homework_detail_jiexi_vpager_detail)
    LazyViewPager mJiexiDetailAnswerViewPager;
    @BindView(R.id.homework_detail_jiexi_tv_ask_teacher)
    View mTvAskTeacher;
    @BindView(R.id.homework_detail_jiexi_rl_ph)
    View mVPh;
    @BindView(R.id.homework_detail_jiexi_v_guide)
    View mVGuide;
    /**
     * Non-null only while the overlay built by initGuide is attached to the decor view;
     * onBackPressed treats a non-null value as a visible guide and ignores back.
     */
    private GuideView mGuideView;
    /**
     * Set in initView: true when the intent carried grouped page infos. True selects
     * fetchAnswerJiexi2, the pageid field and darker box colours; false selects fetchAnswerJiexi
     * and the imgid field.
     */
    private boolean mFromExercise = false;

    AlertDialog mLoading;

    /**
     * Flat index into mPageInfos of the page opened first; only initDatasFromExercisePage assigns
     * it, so it stays 0 on the other paths.
     */
    private int mDefaultPageIndex;
    /**
     * Question id the ask-teacher button passes as the "timuid" extra; written by image taps and
     * by selection changes in the detail pager.
     */
    private String mCurrentTimuId;
    /**
     * Index of the selected box within the current page's question list, or -1 after a tap that
     * hit no box.
     */
    private int mCurrentTimuPos;
    private boolean mShowNotice;
    /**
     * Main-thread handler for the delayed dialog dismissal and delayed pager jumps; onDestroy
     * clears it and sets it to null, so each user checks for null first.
     */
    private Handler mHandler = new Handler();

    boolean mHasShow = false;
    private List<HomeworkPigaiInfo> mHomeworkPigais;
    private String mHids;
    /**
     * Box data per answer-pager position, stored by both fetch methods before their listener runs
     * and read by initJiexiDetailViewPager when a box is tapped.
     */
    private SparseArray<UserHomeworkDetail> mUserHomeworkDetails = new SparseArray<>();

    /**
     * Groups of pages from the intent or the server; mSubPos and mPagePos pick the group and the
     * page inside it to open first in exercise mode.
     */
    private List<HomeworkDetail3> mSubInfos;
    private int mSubPos;
    private int mPagePos;

    /**
     * All pages of all groups in display order; the main pager's adapter holds this same list.
     */
    private List<HomeworkDetail3Page> mPageInfos;
    /**
     * Maps a flat page index to (group name, page number) for the toolbar title, e.g. key 3 maps
     * to ("B", 2) when group A contributed keys 0 to 1 and group B keys 2 to 4.
     */
    private Map<Integer, Pair<String, Integer>> mDisplayInfos;
    private JiexiDetailPagerAdapter mJiexiDetailAdapter;
    private JiexiAnswerPagerAdapter mJiexiAnswerPagerAdapter;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_remedial_homework_detail;
    }

    @Override
    protected void initViewBinder() {
        // Assigns each view field with findViewById, using the same ids as the field annotations.
        mVBack = findViewById(R.id.homework_detail_toolbar_iv_back);
        mToolbar = findViewById(R.id.homework_detail_toolbar);
        mTvTitle = findViewById(R.id.homework_detail_tv_title);
        mTvProgress = findViewById(R.id.homework_detail_toolbar_tv_progress);
        mJiexiAnswerViewPager = findViewById(R.id.homework_detail_jiexi_vpager);
        mNsvDetail = findViewById(R.id.homework_detail_jiexi_nsv_detail);
        mMiQuestionIndicator = findViewById(R.id.remedial_homework_detail_question_indictor);
        mJiexiDetailAnswerViewPager = findViewById(R.id.homework_detail_jiexi_vpager_detail);
        mTvAskTeacher = findViewById(R.id.homework_detail_jiexi_tv_ask_teacher);
        mVPh = findViewById(R.id.homework_detail_jiexi_rl_ph);
        mVGuide = findViewById(R.id.homework_detail_jiexi_v_guide);
    }

    /**
     * Used as the digit colour of unselected question circles in initJiexiDetailIndicator.
     */
    private int mIndicatorSelectedBgColor = Color.parseColor("#0bc3f2");
    private int mIndicatorNormalBgColor = Color.parseColor("#e6f9fe");

    @Override
    protected void initView() {
        // White status and navigation bars with dark icons; initGuide2 temporarily turns them grey
        // and its click handler restores them.
        ImmersionBar.with(this)
                .statusBarColor(R.color.pure_white)
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.pure_white)
                .fitsSystemWindows(true)
                .init();
        // initDatas must run first because the branch below reads mSubInfos, mHids and
        // mHomeworkPigais, and the flatten routines append to the lists it creates.
        initDatas();
        initViews();
        // Three sources in priority order: grouped page infos from the intent, then correction
        // records when no "hids" extra exists, then a server fetch by hids; with neither hids nor
        // records only a toast is shown and the pager is never set up.
        if (!ListUtils.isEmpty(mSubInfos)) {
            mFromExercise = true;
            initDatasFromExercisePage();

            showNotice();
        } else {
            mFromExercise = false;
            if (TextUtils.isEmpty(mHids)) {
                if (!ListUtils.isEmpty(mHomeworkPigais)) {
                    // Records are converted into a single group so the same flattening and pager
                    // setup as the server path can be reused.
                    onUserHomeworkInfoFetched(parseHomewordPigaiInfos(mHomeworkPigais));
                } else {
                    ToastUtil.toast("缺少关键数据,请重新打开当前页面!");
                }
            } else {
                fetchDatas();
            }
        }


    }

    /**
     * Returns at once unless mShowNotice is set; otherwise it shows a non-cancelable message
     * dialog whose button action is empty.
     */
    private void showNotice() {
        if (!mShowNotice) {
            return;
        }


        DialogFactory.message().button("确定", new Runnable() {
            @Override
            public void run() {
            }
        }).message("老师二次批改中...").cancelable(false).buttonColor(Color.parseColor("#FF6666")).show(this);
    }

    /**
     * Flattens every group's pages into mPageInfos, labels each flat index in mDisplayInfos, then
     * builds the main pager.
     */
    private void initDatasFromExercisePage() {
        for (int i = 0; i < mSubInfos.size(); i++) {
            HomeworkDetail3 detail = mSubInfos.get(i);
            List<HomeworkDetail3Page> pages = detail.pages;
            //默认显示
            if (mSubPos == i) {
                // Read before this group's pages are appended, so size() is the flat index of its
                // first page. Example: groups of 2 and 3 pages, mSubPos 1 and mPagePos 2 give 2 +
                // 2 = 4, the third page of the second group.
                mDefaultPageIndex = mPageInfos.size() + mPagePos;
            }
            if (!ListUtils.isEmpty(pages)) {
                for (int j = 0; j < pages.size(); j++) {
                    HomeworkDetail3Page page = pages.get(j);
                    Pair displayInfo = new Pair(detail.subname, page.page);
                    // Keys continue from the current list size, so labels stay aligned with
                    // mPageInfos after the addAll below.
                    mDisplayInfos.put(mPageInfos.size() + j, displayInfo);
                }

                mPageInfos.addAll(pages);
            }
        }

        initViewPager();
    }

    /**
     * Wraps every record as a page of one group with hid 0 and an empty name, copying the record
     * id into imgid, which is the field the non-exercise path sends to the server. With an empty
     * name, titles show only the page label.
     */
    private List<HomeworkDetail3> parseHomewordPigaiInfos(List<HomeworkPigaiInfo> homeworkPigais) {
        List<HomeworkDetail3> subInfos = new ArrayList<>();
        HomeworkDetail3 detail3 = new HomeworkDetail3();
        detail3.hid = 0;
        detail3.subname = "";
        detail3.pages = new ArrayList<>();
        subInfos.add(detail3);
        for (HomeworkPigaiInfo item : homeworkPigais) {
            HomeworkDetail3Page page = new HomeworkDetail3Page();
            page.img = item.img;
            page.page = item.page;
            page.imgid = item.id;
            detail3.pages.add(page);
        }
        return subInfos;
    }

    /**
     * Same flattening as initDatasFromExercisePage but without a default index, so the first page
     * opens. A null or empty result still builds an empty pager.
     */
    private void onUserHomeworkInfoFetched(List<HomeworkDetail3> result) {
        mSubInfos = result;
        if (!ListUtils.isEmpty(result)) {
            for (int i = 0; i < mSubInfos.size(); i++) {
                HomeworkDetail3 detail = mSubInfos.get(i);
                List<HomeworkDetail3Page> pages = detail.pages;

                if (!ListUtils.isEmpty(pages)) {
                    for (int j = 0; j < pages.size(); j++) {
                        HomeworkDetail3Page page = pages.get(j);
                        Pair displayInfo = new Pair(detail.subname, page.page);
                        mDisplayInfos.put(mPageInfos.size() + j, displayInfo);
                    }

                    mPageInfos.addAll(pages);
                }
            }
        }

        initViewPager();
        showNotice();

    }

    /**
     * Creates the loading dialog once and reuses it; shows it again only when it is not already
     * visible.
     */
    private void showLoading() {
        if (mLoading == null) {
            mLoading = DialogFactory.loading2().message("请稍候").show(HomeworkDetailActivity.this);
        }
        if (!mLoading.isShowing()) {
            mLoading.show();
        }
    }

    /**
     * Dismisses 200 ms later through mHandler; after onDestroy the handler is null and nothing is
     * posted, and onDestroy dismisses the dialog itself.
     */
    private void hideLoading() {
        if (mHandler != null) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    DialogFactory.dismiss(mLoading);
                }
            }, 200);
        }
    }

    /**
     * Requests page groups for mHids on the io scheduler and handles the result on the main
     * thread. Failure only toasts and hides the loading dialog, leaving the pager unset.
     */
    private void fetchDatas() {
        showLoading();

        HttpManagerNew.getInstance().getHttpService().getUserHomeworks(mHids)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber<List<HomeworkDetail3>>() {
                    @Override
                    protected void error(Throwable e) {
                        ToastUtil.toast("数据获取失败!请重试");
                        hideLoading();
                    }

                    @Override
                    protected void success(List<HomeworkDetail3> o) {
                        hideLoading();
                        onUserHomeworkInfoFetched(o);
                    }
                });
    }

    private void initViews() {
        // Back arrow closes the activity directly, without the sheet and guide checks of
        // onBackPressed.
        mVBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mVPh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        mJiexiDetailAnswerViewPager.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        mTvAskTeacher.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A repeat tap reported by FastClickChecker.check(500) is dropped, so quick double
                // taps open one QAActivity.
                if (FastClickChecker.check(500)) {
                    return;
                }
                Logger.d("mTvAskTeacher.height=" + mTvAskTeacher.getHeight() + ",dp=" + ScreenUtil.px2dp(mTvAskTeacher.getHeight()));

                //补救中心跳转答疑
                String id = mCurrentTimuId;
                // Nothing opens until a box has been tapped or a detail page selected.
                if (TextUtils.isEmpty(id)) {
                    return;
                }

                Intent intent = new Intent(HomeworkDetailActivity.this, QAActivity.class);
                intent.putExtra("timuid", id);
                startActivity(intent);
            }
        });

        // The sheet wraps mNsvDetail; its callback couples sheet state to paging and to the
        // ask-teacher button.
        mBottomSheetBehavior = BottomSheetBehavior.from(mNsvDetail);
        mBottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {

            @Override
            public void onStateChanged(View bottomSheet, int newState) {
                Logger.d("onStateChanged:newState=" + newState);
                // The main pager can be swiped only while the sheet is hidden, so horizontal drags
                // inside an open sheet do not turn the homework page.
                if (mJiexiAnswerViewPager != null) {
                    if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                        mJiexiAnswerViewPager.setScanScroll(true);
                    } else {
                        mJiexiAnswerViewPager.setScanScroll(false);
                    }
                }
            }

            @Override
            public void onSlide(View bottomSheet, float slideOffset) {
                Logger.d("onSlide:slideOffset=" + slideOffset);
                Logger.d("top=" + mNsvDetail.getTop());

                // The slide offset runs from 0 at collapsed to -1 at hidden, so the button
                // disappears once the sheet is more than halfway down toward hidden;
                // initJiexiDetail is what shows it again.
                if (slideOffset < -0.5f) {
                    mTvAskTeacher.setVisibility(View.GONE);
                }
            }
        });
        // Starts hidden; the first box tap expands it.
        mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);


    }


    private void initDatas() {
        // Every extra is optional: a missing hids gives null, missing lists give null, and
        // positions default to 0.
        mHids = getIntent().getStringExtra("hids");

        mHomeworkPigais = getIntent().getParcelableArrayListExtra("homework_pigais");

        mSubInfos = getIntent().getParcelableArrayListExtra("page_infos");
        mSubPos = getIntent().getIntExtra("sub_pos", 0);
        mPagePos = getIntent().getIntExtra("page_pos", 0);
        mShowNotice = getIntent().getBooleanExtra("show_notice", false);
        mShowNotice = false;

        // Fresh lists here because both flatten routines only append to them and never create
        // them.
        mPageInfos = new ArrayList<>();
        mDisplayInfos = new HashMap<>();
    }

    private void initViewPager() {
        // The adapter is created after the flattening, so it receives the filled mPageInfos and
        // sizes its view array from it.
        mJiexiAnswerPagerAdapter = new JiexiAnswerPagerAdapter();

        mJiexiAnswerPagerAdapter.setTextAnswerPages(mPageInfos);

        mJiexiAnswerViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Title is the group name plus the page label, or the unknown-page label when the
                // page number is 0 or less. The counter is 1-based, e.g. position 3 of 5 shows
                // "4/5". A position without a label would throw here.
                int pagePos = mDisplayInfos.get(position).second;
                String title = mDisplayInfos.get(position).first + (pagePos > 0 ? ("第" + pagePos + "页") : "未知页");
                mTvTitle.setText(title);
                mTvProgress.setText((position + 1) + "/" + mJiexiAnswerPagerAdapter.getCount());

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mJiexiAnswerViewPager.setAdapter(mJiexiAnswerPagerAdapter);

        //滚动至默认
        if (mDefaultPageIndex > 0) {
            // Posted 100 ms later so the jump runs after the pager has taken the new adapter.
            HandlerUtils.getInstance().postDelay(new Runnable() {
                @Override
                public void run() {
                    mJiexiAnswerViewPager.setCurrentItem(mDefaultPageIndex);
                }
            }, 100);

        } else {
            if (mDisplayInfos != null && mDisplayInfos.size() > 0) {
                int pagePos = mDisplayInfos.get(0).second;
                String title = mDisplayInfos.get(0).first + (pagePos > 0 ? ("第" + pagePos + "页") : "未知页");
                mTvTitle.setText(title);
                mTvProgress.setText((1) + "/" + mJiexiAnswerPagerAdapter.getCount());
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mHandler != null) {
            // Drops pending dismissals and pager jumps so they cannot touch views after
            // destruction.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        DialogFactory.dismiss(mLoading);
    }

    /**
     * Greys the bars and toolbar and shows the mVGuide overlay; a tap on the overlay restores the
     * white look and hides it, and onBackPressed ignores back while it is visible.
     */
    private void initGuide2() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.color_7F7F7F)
                .navigationBarColor(R.color.color_7F7F7F)
                .init();
        mToolbar.setBackgroundColor(Color.parseColor("#7F7F7F"));
        mVGuide.setVisibility(View.VISIBLE);
        mVGuide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mToolbar.setBackgroundColor(Color.parseColor("#FFFFFF"));
                mVGuide.setVisibility(View.GONE);
                ImmersionBar.with(HomeworkDetailActivity.this)
                        .statusBarColor(R.color.pure_white)
                        .navigationBarColor(R.color.pure_white)
                        .init();
            }
        });

        // Writes the guide key through SpUtil into "file_simple_data".
        SpUtil.put(MyApp.getAppContext(), "GUIDE_HOMEWORK_EXERCISE_DETAIL", "", "file_simple_data");
    }

    /**
     * Builds a full-window GuideView on the decor view, replacing any existing one, with an image
     * and a highlighted target area; tapping either removes it.
     */
    private void initGuide() {
        View decorView = getWindow().getDecorView();
        boolean hasViewGroup = (decorView instanceof ViewGroup);
        if (hasViewGroup && mGuideView != null) {
            ((ViewGroup) decorView).removeView(mGuideView);
            mGuideView = null;
        }

        mGuideView = new GuideView(this);

        if (hasViewGroup) {
            ((ViewGroup) decorView).addView(mGuideView);
        }

        // Posted so the sizes are read after the guide view has been attached.
        mGuideView.post(new Runnable() {
            @Override
            public void run() {
                int screenWidth = ScreenUtil.getScreenWidth();
                int screenHeight = ScreenUtil.getScreenHeight();

                GuideView.ImageViewParams imageViewParams = new GuideView.ImageViewParams();
                imageViewParams.bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.img_guide_homework_exercise_detail);
                // Width, height and location are fractions of the screen; the same 0.4796 height
                // fraction is passed as an absolute top in pixels.
                imageViewParams.width = 0.6373f;
                imageViewParams.height = 0.2875f;
                imageViewParams.loc = new GuideView.Location(0.0427f, 0.4796f);
                mGuideView.addImageView(imageViewParams, screenHeight * 0.4796f, 0, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        removeGuide();
                    }
                });

                // Target box in screen fractions. Example on 1080 x 1920: left 46, right 1045, top
                // 768, bottom 871 pixels.
                RectF targetRect = new RectF();
                targetRect.left = screenWidth * 0.0427f;
                targetRect.right = screenWidth * 0.9673f;
                targetRect.top = screenHeight * 0.4f;
                targetRect.bottom = screenHeight * 0.4534f;
                mGuideView.addTargetView(targetRect, true, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        removeGuide();
                    }
                });

                SpUtil.put(MyApp.getAppContext(), "GUIDE_HOMEWORK_EXERCISE_DETAIL", "", "file_simple_data");
            }
        });

    }

    @Override
    public void onBackPressed() {
        // Back is swallowed while either guide is visible, then used to hide an open sheet; only
        // with both gone does it leave the activity.
        if (mGuideView != null) {
            return;
        }
        if (mVGuide != null && mVGuide.getVisibility() == View.VISIBLE) {
            return;
        }

        if (mBottomSheetBehavior != null && mBottomSheetBehavior.getState() != BottomSheetBehavior.STATE_HIDDEN) {
            mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
            return;
        }
        super.onBackPressed();
    }

    /**
     * Resets and detaches the guide from whatever parent holds it, then clears the field so
     * onBackPressed works normally again.
     */
    private void removeGuide() {
        if (mGuideView == null) {
            return;
        }

        mGuideView.reset();

        ViewParent parent = mGuideView.getParent();
        if (parent != null && parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(mGuideView);
        }
        mGuideView = null;
    }

    private void checkForShowingGuide() {
    }

    private void fetchAnswerJiexi(final int position, int pageId, final OnRequestListener<UserHomeworkDetail> listener) {


        // Non-exercise path: loads box data for one page id on the io scheduler and delivers it on
        // the main thread.
        HttpManagerNew.getInstance().getHttpService().getUserHomeworkDetail(pageId)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber<UserHomeworkDetail>() {
                    @Override
                    protected void error(Throwable e) {
                        if (listener != null) {
                            listener.onFailure(ExceptionUtil.getMessageFromExceptionSafely(e), false);
                        }
                    }

                    @Override
                    protected void success(UserHomeworkDetail areaInfo) {

                        // Cached before the listener runs, so a box tapped after the image appears
                        // finds its question list in mUserHomeworkDetails.
                        mUserHomeworkDetails.put(position, areaInfo);
                        if (listener != null) {
                            listener.onSuccess(areaInfo, false);
                        }
                    }
                });
    }

    //见解析
    private void fetchAnswerJiexi2(final int position, int pageId, final OnRequestListener<UserHomeworkDetail> listener) {


        // Exercise path: the server returns plain rectangles, which are converted to the
        // point-list form that the adapter draws.
        HttpManagerNew.getInstance().getHttpService().getAnswerJiexi2(pageId)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber<AreaInfo>() {
                    @Override
                    protected void error(Throwable e) {
                        if (listener != null) {
                            listener.onFailure(ExceptionUtil.getMessageFromExceptionSafely(e), false);
                        }
                    }

                    @Override
                    protected void success(AreaInfo areaInfo) {
                        // The converted detail carries only question boxes; its check list stays
                        // empty.
                        UserHomeworkDetail detail = convertor(areaInfo);


                        mUserHomeworkDetails.put(position, detail);
                        if (listener != null) {
                            listener.onSuccess(detail, false);
                        }
                    }
                });
    }

    /**
     * Turns each x, y, w, h rectangle into four corners: top-left, bottom-left, bottom-right,
     * top-right. Example: x 10, y 20, w 100, h 50 gives (10,20), (10,70), (110,70), (110,20). Null
     * or empty pos yields empty lists.
     */
    private UserHomeworkDetail convertor(AreaInfo areaInfo) {
        UserHomeworkDetail detail = new UserHomeworkDetail();
        detail.image = areaInfo.img;
        detail.timu = new ArrayList<>();
        detail.check = new ArrayList<>();

        if (!ListUtils.isEmpty(areaInfo.pos)) {
            for (Area item : areaInfo.pos) {
                UserHomeworkDetailQuestionRect questionRect = new UserHomeworkDetailQuestionRect();
                questionRect.timuid = item.timuid;
                questionRect.points = new ArrayList<>();
                float x = item.x;
                float y = item.y;
                float w = item.w;
                float h = item.h;


                List<Float> l1 = new ArrayList<>();
                l1.add(x);
                l1.add(y);
                questionRect.points.add(l1);

                List<Float> l2 = new ArrayList<>();
                l2.add(x);
                l2.add(y + h);
                questionRect.points.add(l2);


                List<Float> l3 = new ArrayList<>();
                l3.add(x + w);
                l3.add(y + h);
                questionRect.points.add(l3);

                List<Float> l4 = new ArrayList<>();
                l4.add(x + w);
                l4.add(y);
                questionRect.points.add(l4);

                detail.timu.add(questionRect);

            }
        }

        return detail;
    }

    /**
     * Here page is an answer-pager position used as the cache key, and index is the tapped box.
     * The first call builds the adapter, listener and indicator. Later calls either jump on the
     * same page, or swap in another page's questions and rebuild the indicator.
     */
    private void initJiexiDetailViewPager(final int page, final int index) {
        int timuCount = 0;
        if (mJiexiDetailAdapter == null) {
            mJiexiDetailAdapter = new JiexiDetailPagerAdapter();

            // A page whose data has not arrived, or that has no questions, gives an empty detail
            // pager and a zero-count indicator.
            UserHomeworkDetail detail = mUserHomeworkDetails.get(page);
            if (detail != null && !ListUtils.isEmpty(detail.timu)) {
                timuCount = detail.timu.size();
                mJiexiDetailAdapter.setDatas(page, detail.timu);
            } else {
                mJiexiDetailAdapter.setDatas(page, null);
            }

            mJiexiDetailAnswerViewPager.setAdapter(mJiexiDetailAdapter);

            // Forwards scroll events to the circle indicator so it follows swipes, and keeps the
            // box highlight and mCurrentTimuId in step with the shown explanation.
            mJiexiDetailAnswerViewPager.addOnPageChangeListener(new LazyViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                    if (mMiQuestionIndicator != null) {
                        mMiQuestionIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                    super.onPageScrollStateChanged(state);
                    if (mMiQuestionIndicator != null) {
                        mMiQuestionIndicator.onPageScrollStateChanged(state);
                    }
                }

                @Override
                public void onPageSelected(int position) {
                    super.onPageSelected(position);
                    if (mMiQuestionIndicator != null) {
                        mMiQuestionIndicator.onPageSelected(position);
                    }
                    mCurrentTimuPos = position;
                    //分备选中效果
                    if (mJiexiAnswerPagerAdapter != null) {
                        // Highlights the same index on the current main page's overlay; the
                        // adapter returns null when that page's view has been destroyed.
                        QuadrilateralView view = mJiexiAnswerPagerAdapter.getCurrentQuadrilateralView(mJiexiAnswerViewPager.getCurrentItem());
                        if (view != null) {
                            view.onSelected(mCurrentTimuPos);
                        }

                    }

                    if (mJiexiDetailAdapter != null) {
                        // Sets the id used by the ask-teacher button; an index out of range leaves
                        // the previous id in place.
                        UserHomeworkDetailQuestionRect rect = mJiexiDetailAdapter.getTimuId(position);
                        if (rect != null) {
                            mCurrentTimuId = rect.timuid;
                        }
                    }


                }
            });

            initJiexiDetailIndicator(timuCount, index);

            // The jump is delayed 100 ms so it runs after the new adapter has laid out its pages.
            if (mHandler != null) {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mJiexiDetailAnswerViewPager.setCurrentItem(index);
                    }
                }, 100);
            }
        } else if (page == mJiexiDetailAdapter.mPage) {
            // Same page: jump at once. notifyDataSetChanged still rebuilds every detail page
            // because getItemPosition returns POSITION_NONE.
            mJiexiDetailAnswerViewPager.setCurrentItem(index);
            mJiexiDetailAdapter.notifyDataSetChanged();
        } else {
            // Another page: swap the question list and mPage, then rebuild the indicator for the
            // new count before the delayed jump.
            UserHomeworkDetail detail = mUserHomeworkDetails.get(page);
            int timuSize = 0;
            if (detail != null && !ListUtils.isEmpty(detail.timu)) {
                timuSize = detail.timu.size();
                mJiexiDetailAdapter.setDatas(page, detail.timu);
            } else {
                mJiexiDetailAdapter.setDatas(page, null);
            }

            mJiexiDetailAdapter.notifyDataSetChanged();
            initJiexiDetailIndicator(timuSize, index);


            if (mHandler != null) {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mJiexiDetailAnswerViewPager.setCurrentItem(index);
                    }
                }, 100);
            }
        }

    }

    /**
     * Builds a fresh navigator of numbered circles, one per question, labelled from 1; tapping a
     * circle selects that explanation page.
     */
    private void initJiexiDetailIndicator(final int timus, final int targetIndex) {

        mMiQuestionIndicator.setBackgroundColor(Color.WHITE);

        CommonNavigator commonNavigator = new CommonNavigator(this);
        int topBottomPadding = ScreenUtil.dp2px(8);
        commonNavigator.setTitleMargins(0, topBottomPadding, 0, 0);
        // Pivot 0.35 keeps the selected circle about a third of the way across when the strip
        // scrolls.
        commonNavigator.setScrollPivotX(0.35f);
        commonNavigator.setFollowTouch(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return timus;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                CirclePagerTitleView simplePagerTitleView = new CirclePagerTitleView(context);
                simplePagerTitleView.setText((index + 1) + "");
                // Pads each circle so that the text plus padding reaches 32 dp. Example at 3x
                // density: 96 px minus 30 px of text gives 33 px each side; text wider than 32 dp
                // gets no padding.
                int paddingLr = ScreenUtil.dp2px(32) - (simplePagerTitleView.getContentRight() - simplePagerTitleView.getContentLeft());
                paddingLr = paddingLr / 2;
                if (paddingLr < 0) {
                    paddingLr = 0;
                }
                simplePagerTitleView.setPadding(paddingLr, 0, paddingLr, 0);
                simplePagerTitleView.setNormalColor(mIndicatorSelectedBgColor);
                simplePagerTitleView.setSelectedColor(Color.WHITE);
                simplePagerTitleView.setNormalBgRes(R.drawable.shape_circle_indicator_normal_2);
                simplePagerTitleView.setSelectedBgRes(R.drawable.shape_circle_indicator_selected_2);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mJiexiDetailAnswerViewPager != null) {
                            mJiexiDetailAnswerViewPager.setCurrentItem(index);
                        }
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // No sliding indicator; selection is shown only by each circle's own background.
                return null;
            }
        });


        mMiQuestionIndicator.setNavigator(commonNavigator);
    }

    /**
     * Main pager adapter: one page image per item with a QuadrilateralView overlay of boxes. Box
     * data is fetched as each item is created.
     */
    private class JiexiAnswerPagerAdapter extends PagerAdapter {
        private List<HomeworkDetail3Page> mJiexiAnswerPages;
        /**
         * Live overlay per position, filled in instantiateItem and cleared in destroyItem, so
         * lookups for pages outside the pager's window return null. An empty page list leaves it
         * null.
         */
        private QuadrilateralView[] mViews;
        private SparseArray<UserHomeworkDetail> mUserHomeworkDetails = new SparseArray<>();

        public void setTextAnswerPages(List<HomeworkDetail3Page> jiexiAnswerPages) {
            mJiexiAnswerPages = jiexiAnswerPages;
            if (!ListUtils.isEmpty(mJiexiAnswerPages)) {
                mViews = new QuadrilateralView[mJiexiAnswerPages.size()];
            }
        }

        public QuadrilateralView getCurrentQuadrilateralView(int pos) {
            if (mViews == null || pos < 0 || pos >= mViews.length) {
                return null;
            }
            return mViews[pos];
        }

        public void onUserHomeworkDetailFetched(int pos, UserHomeworkDetail areaInfo) {
            mUserHomeworkDetails.put(pos, areaInfo);
        }

        public UserHomeworkDetail fetchUserHomeworkDetail(int pos) {
            return mUserHomeworkDetails.get(pos);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
            // The length check guards against positions beyond the array sized in
            // setTextAnswerPages.
            if (mViews != null && mViews.length > position) {
                mViews[position] = null;
            }
        }

        @Override
        public int getCount() {
            // Count follows the list passed to setTextAnswerPages; null gives 0.
            return mJiexiAnswerPages == null ? 0 : mJiexiAnswerPages.size();
        }

        /**
         * Loads the page image into the PhotoView and lays the boxes out over the image's
         * on-screen rectangle. Without detail data or an image URL it returns and the loading view
         * stays visible.
         */
        private void loadImage(final int retryIndex, final UserHomeworkDetail areaInfo, final PhotoView mScaleImageView, final View mVLoading, final QuadrilateralView mAnalysisView) {
            if (areaInfo == null || TextUtils.isEmpty(areaInfo.image)) {
                return;
            }
            Glide.with(HomeworkDetailActivity.this)
                    .load(new CustomGlideUrl(areaInfo.image))
                    .into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                            mScaleImageView.setImageDrawable(resource);
                            mVLoading.setVisibility(View.GONE);
                            // getDisplayRect is the drawn image rectangle after fit-center
                            // scaling; the overlay maps box coordinates into it.
                            RectF displayRect = mScaleImageView.getDisplayRect();
                            if (displayRect != null) {
                                displayAnalysisView(mScaleImageView.getScale(), mAnalysisView, areaInfo, displayRect);
                            }

                        }

                        @Override
                        public void onLoadFailed(Drawable errorDrawable) {
                            super.onLoadFailed(errorDrawable);
                            // Up to three attempts: retryIndex 0 and 1 retry, and a failure at 2
                            // only hides the loading view, leaving the image blank without showing
                            // the error layout.
                            if (retryIndex >= 2) {
                                mVLoading.setVisibility(View.GONE);
                            } else {
                                loadImage(retryIndex + 1, areaInfo, mScaleImageView, mVLoading, mAnalysisView);
                            }
                        }
                    });
        }

        /**
         * Reorders the four points to p1 = first, p2 = fourth, p3 = third, p4 = second. For the
         * corner order built by convertor that is top-left, top-right, bottom-right, bottom-left.
         * Fewer than four points, or fewer than two values in a point, throws.
         */
        private Position2 converter(UserHomeworkDetailAnswerRect answerRect) {

            Position2 position = new Position2();
            position.status = answerRect.correct;


            List<Float> l1 = answerRect.points.get(0);
            position.p1 = new PointF(l1.get(0), l1.get(1));

            List<Float> l4 = answerRect.points.get(3);
            position.p2 = new PointF(l4.get(0), l4.get(1));

            List<Float> l3 = answerRect.points.get(2);
            position.p3 = new PointF(l3.get(0), l3.get(1));

            List<Float> l2 = answerRect.points.get(1);
            position.p4 = new PointF(l2.get(0), l2.get(1));

            return position;
        }

        /**
         * Same reordering for question boxes, carrying timuid instead of a correctness status.
         */
        private Position2 converter(UserHomeworkDetailQuestionRect answerRect) {

            Position2 position = new Position2();
            position.timuid = answerRect.timuid;

            List<Float> l1 = answerRect.points.get(0);
            position.p1 = new PointF(l1.get(0), l1.get(1));

            List<Float> l4 = answerRect.points.get(3);
            position.p2 = new PointF(l4.get(0), l4.get(1));

            List<Float> l3 = answerRect.points.get(2);
            position.p3 = new PointF(l3.get(0), l3.get(1));

            List<Float> l2 = answerRect.points.get(1);
            position.p4 = new PointF(l2.get(0), l2.get(1));

            return position;
        }

        /**
         * Does nothing while the overlay is hidden. Otherwise question boxes are added before
         * correctness boxes, so box indices 0..n-1 match the detail pager's question indices.
         */
        private void displayAnalysisView(float scale, QuadrilateralView mAnalysisView, UserHomeworkDetail areaInfo, final RectF displayRect) {
            if (mAnalysisView.getVisibility() == View.VISIBLE) {
                List<Position2> positions = new ArrayList<>();

                //对题框
                if (!ListUtils.isEmpty(areaInfo.timu)) {
                    for (UserHomeworkDetailQuestionRect item : areaInfo.timu) {
                        positions.add(converter(item));
                    }
                }

                //对错框

                if (!ListUtils.isEmpty(areaInfo.check)) {
                    for (UserHomeworkDetailAnswerRect item : areaInfo.check) {
                        positions.add(converter(item));
                    }
                }
                // BuildInConverter maps stored coordinates into displayRect at the given scale,
                // which is why this runs again on every zoom or pan.
                mAnalysisView.setDatas(scale, positions, new QuadrilateralView.BuildInConverter(displayRect));
                checkForShowingGuide();
            }
        }

        /**
         * Requests box data for one page, then loads the image and keeps the overlay in step with
         * zoom. Failure shows the error layout with its reload button.
         */
        private void fetchJiexiAnswer(int page, int position, final PhotoView mScaleImageView, final QuadrilateralView mAnalysisView, final View mVLoading, final View mVErrorLayout) {
            OnRequestListener<UserHomeworkDetail> requestListener = new OnRequestListener<UserHomeworkDetail>() {
                @Override
                public void onSuccess(final UserHomeworkDetail result, boolean isRefresh) {
                    // The image always comes from the page list, replacing any URL in the
                    // response; when the position is out of range the response's own image is
                    // used.
                    if (result != null && mPageInfos != null && mPageInfos.size() > position) {
                        result.image = mPageInfos.get(position).img;
                    }

                    loadImage(0, result, mScaleImageView, mVLoading, mAnalysisView);

                    // Every zoom or pan re-lays the boxes over the new image rectangle.
                    mScaleImageView.getAttacher().setOnMatrixChangeListener(new OnMatrixChangedListener() {
                        @Override
                        public void onMatrixChanged(RectF rect) {
                            displayAnalysisView(mScaleImageView.getScale(), mAnalysisView, result, rect);
                        }
                    });

                    // The overlay is hidden when there is nothing to draw, which also makes
                    // displayAnalysisView skip it.
                    if (result == null || (ListUtils.isEmpty(result.check) && ListUtils.isEmpty(result.timu))) {
                        mAnalysisView.setVisibility(View.GONE);
                    } else {
                        mAnalysisView.setVisibility(View.VISIBLE);
                    }

                }

                @Override
                public void onFailure(String errMsg, boolean isRefresh) {
                    Logger.d("fetchAnswerByPage error:" + errMsg);
                    mVErrorLayout.setVisibility(View.VISIBLE);
                    mVLoading.setVisibility(View.GONE);
                }
            };
            // Exercise mode uses the rectangle endpoint; both endpoints store into the same cache
            // keyed by position.
            if (mFromExercise) {
                fetchAnswerJiexi2(position, page, requestListener);
            } else {
                fetchAnswerJiexi(position, page, requestListener);
            }
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // Inflated without a parent and added to the container at the end; the returned view
            // is the key that isViewFromObject compares.
            View view = LayoutInflater.from(container.getContext()).inflate(R.layout.item_layout_remedial_user_homework_detail, null);
            final QuadrilateralView mAnalysisView = view.findViewById(R.id.answer_detail2_answer_ll_answer_jiexi_rl_questionContainer);

            // Registered so the detail pager can highlight a box on this page by position.
            if (mViews != null && mViews.length > position) {
                mViews[position] = mAnalysisView;
            }

            if (mFromExercise) {
                mAnalysisView.setNormalBackgroundColor("#99d3d7d4");
                mAnalysisView.setSelectedBackgroundColor("#99464547");
            }
            final PhotoView mScaleImageView = (PhotoView) view.findViewById(R.id.answer_detail2_answer_ll_answer_jiexi_iv_answer);
            final View mVLoading = view.findViewById(R.id.answer_detail2_answer_ll_answer_jiexi_rl_loading);

            mScaleImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);

            // A tap asks the overlay which box was hit, then opens, updates or collapses the sheet
            // depending on the result.
            mScaleImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (FastClickChecker.check(500)) {
                        return;
                    }

                    // An empty id means the tap hit no box, so mCurrentTimuPos becomes -1.
                    String id = mAnalysisView.getTargetId();
                    mCurrentTimuId = id;
                    if (TextUtils.isEmpty(id)) {
                        mCurrentTimuPos = -1;
                    } else {
                        mCurrentTimuPos = mAnalysisView.getClickedPos();
                    }

                    if (!TextUtils.isEmpty(id)) {
                        // A sheet already collapsed or expanded keeps its state and only gets new
                        // content; from hidden or a moving state it is filled and then expanded.
                        if (mBottomSheetBehavior.getState() == BottomSheetBehavior.STATE_COLLAPSED || mBottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                            initJiexiDetailViewPager(position, mAnalysisView.getClickedPos());
                            return;
                        }
                        initJiexiDetailViewPager(position, mAnalysisView.getClickedPos());
                        mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                    } else {
                        // A tap outside every box lowers an expanded sheet to collapsed but leaves
                        // it open.
                        if (mBottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                            mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                        }

                    }
                }
            });

            final View mVErrorLayout = view.findViewById(R.id.answer_detail2_answer_ll_answer_jiexi_rl_errorLayout);
            view.findViewById(R.id.answer_detail2_answer_ll_answer_jiexi_tv_error_msg);
            final View mTvErrReload = view.findViewById(R.id.answer_detail2_answer_ll_answer_jiexi_tv_err_reload);


            // Exercise pages are fetched by pageid, the others by imgid, matching the two fetch
            // methods.
            final int page = mFromExercise ? mJiexiAnswerPages.get(position).pageid : mJiexiAnswerPages.get(position).imgid;

            // Reload hides the error layout, shows the loading view and repeats the same fetch for
            // this page.
            mTvErrReload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mVErrorLayout.setVisibility(View.GONE);
                    mVLoading.setVisibility(View.VISIBLE);

                    fetchJiexiAnswer(page, position, mScaleImageView, mAnalysisView, mVLoading, mVErrorLayout);
                }
            });

            fetchJiexiAnswer(page, position, mScaleImageView, mAnalysisView, mVLoading, mVErrorLayout);

            container.addView(view);
            return view;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    /**
     * Detail pager adapter: one WebView page per question of the tapped homework page. Each
     * WebView loads a local template and then receives that question's explanation data.
     */
    private class JiexiDetailPagerAdapter extends PagerAdapter {

        private int mMarginBottom = 0;


        private List<UserHomeworkDetailQuestionRect> mDatas;
        /**
         * Answer-pager position whose questions are shown; initJiexiDetailViewPager compares it to
         * decide between jumping and swapping data.
         */
        private int mPage;

        /**
         * Returns the question box at index, or null for an empty list or an index out of range.
         */
        private UserHomeworkDetailQuestionRect getTimuId(int index) {
            if (ListUtils.isEmpty(mDatas) || index < 0 || index >= mDatas.size()) {
                return null;
            }
            return mDatas.get(index);
        }

        /**
         * Only stores the page and list; callers must call notifyDataSetChanged or setAdapter
         * afterwards.
         */
        public void setDatas(int page, List<UserHomeworkDetailQuestionRect> datas) {
            this.mPage = page;
            this.mDatas = datas;
        }

        @Override
        public int getCount() {
            return ListUtils.isEmpty(mDatas) ? 0 : mDatas.size();
        }

        private void fetchJiexiDetailInfo(int index, final OnRequestListener<JiexiDetailInfo> listener) {
            UserHomeworkDetailQuestionRect rect = getTimuId(index);
            // A missing box or id is sent as an empty string instead of null.
            String timuid = rect == null ? "" : (TextUtils.isEmpty(rect.timuid) ? "" : rect.timuid);

            HttpManagerNew.getInstance().getHttpService().fetchAnswerJiexiDetailByTimuid(timuid)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CommonSubscriber<JiexiDetailInfo>() {
                        @Override
                        protected void error(Throwable e) {
                            if (listener != null) {
                                listener.onFailure(ExceptionUtil.getMessageFromExceptionSafely(e), false);
                            }
                        }

                        @Override
                        protected void success(final JiexiDetailInfo jiexiDetailInfo) {
                            if (listener != null) {
                                listener.onSuccess(jiexiDetailInfo, false);
                            }
                        }
                    });
        }

        /**
         * Receives the result of the injected script; the result is not used.
         */
        ValueCallback<String> jsValCallback = new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String s) {

            }
        };

        /**
         * Configures the WebView and loads the bundled template. callback fires from
         * onPageFinished, so explanation data is only injected after the page that defines
         * setQuestion has loaded.
         */
        private void initWebView(WebView mWebView, final OnRequestListener<Object> callback) {
            mWebView.getSettings().setJavaScriptEnabled(true);
            mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            //自动打开新的窗口
            mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
            mWebView.getSettings().setUseWideViewPort(true);
            mWebView.getSettings().setLoadWithOverviewMode(true);
            mWebView.getSettings().setAllowFileAccess(true);
            mWebView.getSettings().setPluginState(WebSettings.PluginState.ON);
            mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
            //禁用文件访问
            mWebView.getSettings().setAllowFileAccessFromFileURLs(false);
            mWebView.getSettings().setAllowUniversalAccessFromFileURLs(false);


            // Start time for the load-duration log in onPageFinished.
            final long start = System.currentTimeMillis();

            mWebView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Every navigation stays inside this WebView.
                    view.loadUrl(url);
                    return true;
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    Logger.d("load web cost:" + (System.currentTimeMillis() - start) + "ms");
                    if (callback != null) {
                        callback.onSuccess(null, false);
                    }
                }
            });
            mWebView.loadUrl("file:///android_asset/answer/timu_detail_info2.html");

            mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }


        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // Inflated with the container as parent but not attached, then added explicitly below.
            View rootView = LayoutInflater.from(container.getContext()).inflate(R.layout.item_vp_remedial_homework_detail, container, false);
            Logger.d("instantiateItem:" + position);
            final View vLoading = rootView.findViewById(R.id.item_vp_remedial_homework_detail_rl_loading);

            final WebView mWebView = rootView.findViewById(R.id.progressWebView);

            // Hidden while a new page loads; initJiexiDetail decides its final visibility from the
            // fetched data.
            mTvAskTeacher.setVisibility(View.GONE);

            // Order per page: the template loads, then the explanation is fetched, then it is
            // injected. A fetch failure hides the loading view and the ask button without
            // injecting anything.
            initWebView(mWebView, new OnRequestListener<Object>() {
                @Override
                public void onSuccess(Object result, boolean isRefresh) {
                    fetchJiexiDetailInfo(position, new OnRequestListener<JiexiDetailInfo>() {
                        @Override
                        public void onSuccess(JiexiDetailInfo result, boolean isRefresh) {
                            vLoading.setVisibility(View.GONE);
                            initJiexiDetail(rootView, result, mWebView);
                        }

                        @Override
                        public void onFailure(String errMsg, boolean isRefresh) {
                            vLoading.setVisibility(View.GONE);
                            initJiexiDetail(rootView, null, null);
                        }
                    });
                }

                @Override
                public void onFailure(String errMsg, boolean isRefresh) {

                }
            });


            container.addView(rootView);
            return rootView;
        }

        /**
         * Injects the explanation as a JSON literal into the template's setQuestion function and
         * shows the ask button only when show_ask_btn is 1; null data leaves the page empty and
         * the button hidden.
         */
        private void initJiexiDetail(View contentView, JiexiDetailInfo result, WebView mWebView) {
            if (result != null && mWebView != null) {
                // The Gson JSON is placed directly in a javascript: call; every "###_###" marker
                // is removed first.
                String url = "javascript:setQuestion(" + (result != null ? HttpManagerNew.getInstance().getGson().toJson(result) : "{}").replaceAll("###_###", "") + ")";
                mWebView.evaluateJavascript(url, jsValCallback);
            }
            mTvAskTeacher.setVisibility(result != null && result.show_ask_btn == 1 ? View.VISIBLE : View.GONE);
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes each notifyDataSetChanged destroy and re-create every detail
            // page, so each one reloads its template and fetches its explanation again.
            return POSITION_NONE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }


}
