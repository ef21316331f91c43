package com.taltetia.common.homework.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.fenledex.jj.R;
import com.fenledex.jj.app.MyApp;
import com.fenledex.jj.base.BaseActivityAdapter;
import com.fenledex.jj.bean.Config;
import com.fenledex.jj.bean.onlybook.OnlyBook;
import com.fenledex.jj.dict_en.util.ListUtils;
import com.fenledex.jj.event.CollectChangedEvent;
import com.fenledex.jj.interf.OnItemClickListener;
import com.fenledex.jj.provider.ConfigProvider;
import com.fenledex.jj.provider.OnlyBookCollectionProvider;
import com.fenledex.jj.util.Checker;
import com.fenledex.jj.util.Logger;
import com.fenledex.jj.util.ScreenUtil;
import com.fenledex.jj.util.ToastUtil;
import com.fenledex.jj.widget.FixedLazyViewPager;
import com.fenledex.jj.widget.LazyViewPager;
import com.taltetia.common.homework.adapter.JiexiAnswerAdapter;
import com.taltetia.common.homework.bean.HomeworkAnalysis;
import com.taltetia.common.homework.bean.jiexi.JiexiAnswer;
import com.taltetia.common.homework.bean.jiexi.JiexiPage;
import com.taltetia.common.homework.ev.AutoCollectedEvent;
import com.taltetia.common.homework.utils.BookAccessManager;
import com.taltetia.common.homework.utils.HomeworkRecordHelper;
import com.taltetia.common.interf.OnRequestListener;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import net.lucode.hackware.magicindicator.MagicIndicator;

import org.greenrobot.eventbus.EventBus;

public class HomeworkRecord3Activity extends BaseActivityAdapter implements MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener {
    private int mBookId;
    private int mTypeId;
    private long mEnterTime;

    private AnswerPagerAdapter mAnswerPagerAdapter;
    @BindView(R.id.homework_record3_v_layer)
    View mVAnswerLayer;
    @BindView(R.id.homework_record3_vp_answer)
    FixedLazyViewPager mVpAnswer;
    @BindView(R.id.homework_record3_mi_answer_page_indictor)
    MagicIndicator mMiAnswerPageIndicator;
    @BindView(R.id.homework_record3_v_indicator)
    View mVIndicator;
    @BindView(R.id.homework_record3_ll_answer_page_indictor)
    View mVAnswerPageAnchor;

    private List<JiexiAnswer> mJiexiAnswers;
    private List<JiexiPage> mRealJiexiPages;
    private JiexiAnswerAdapter mPagesAdapter;
    private PopupWindow mPagesWindow;
    private View mPagesWindowContentView;
    private RecyclerView mPagesRecyclerView;

    private Handler mHandler = new Handler();
    /**
     * A pager position, not a JiexiPage page number.
     */
    private int mCurrentPageIndex = 0;
    private Runnable mAutoCollecBookRunnable = new Runnable() {
        @Override
        public void run() {
            autoCollecBook(mOnlyId);
        }
    };
    private String mOnlyId;

    /**
     * -1 means no page is being timed.
     */
    private int mLookingPage = -1;
    private long mStartTimeForLookingPage;
    private boolean mHasPosted = false;
    /**
     * Kept apart from mHandler because removeCallbacksAndMessages(null) here must not cancel the
     * auto-collect, popup or initial-page posts.
     */
    private Handler mPostingHandler = new Handler();

    private void showPagesDialog() {
        // The window and its content view are built once and reused; the adapter's starting index
        // is taken only at first build and refreshed on every show.
        if (mPagesWindow == null) {
            if (mPagesWindowContentView == null) {
                mPagesWindowContentView = getLayoutInflater().inflate(R.layout.popupwindow_discuss_choose_grade2, null);
                mPagesRecyclerView = (RecyclerView) mPagesWindowContentView.findViewById(R.id.discuss_choose_grade2_recyclerview);
                mPagesRecyclerView.setPadding(ScreenUtil.dp2px(10), 0, ScreenUtil.dp2px(10), 0);
                GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 8);
                mPagesRecyclerView.setLayoutManager(gridLayoutManager);
                mPagesAdapter = new JiexiAnswerAdapter(mCurrentPageIndex);
                mPagesAdapter.setDatas(mRealJiexiPages);
                mPagesAdapter.setOnItemClickListener(new OnItemClickListener<JiexiPage>() {
                    @Override
                    public void onItemClick(JiexiPage jiexiAnswer, int pos) {
                        pageChanged(jiexiAnswer, pos);
                        if (mPagesWindow != null) {
                            mPagesWindow.dismiss();
                        }
                    }
                });
                mPagesRecyclerView.setAdapter(mPagesAdapter);
            }

            // cap the popup at a third of the screen height when there are too many rows
            int h = -2;
            int spanCount = mPagesAdapter.getItemCount() / 8;
            int maxH = (int) (ScreenUtil.getScreenHeight() / 3f);
            // For example, with a 1920 px screen maxH is 640; if 44 dp is 132 px, 4 rows fit, so
            // 40 items (40 / 8 = 5) cap the height at 640. -2 is WRAP_CONTENT.
            if (spanCount > (int) (maxH / (float) ScreenUtil.dp2px(44))) {
                h = maxH;
            }

            mPagesWindow = new PopupWindow(mPagesWindowContentView, ViewGroup.LayoutParams.MATCH_PARENT, h, true);
            // A non-null background lets setOutsideTouchable dismiss the window on touches outside
            // it on older platform versions.
            mPagesWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
            mPagesWindow.setOutsideTouchable(true);
            mPagesWindow.setAnimationStyle(R.style.answer2_show_page_popupwindow_style);
            // Dismissing by item click or outside touch both remove the blocking layer and fade
            // the indicator back in.
            mPagesWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    dismissAnswerBlockingLayer();
                    showIndicator();
                }
            });
        }

        if (mPagesAdapter != null) {
            mPagesAdapter.onPageSelectedV2(mCurrentPageIndex);
        }
        if (mHandler != null) {
            // The 250 ms delay matches the indicator fade-out started below, so the popup drops
            // down after the indicator is hidden.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mPagesWindow.showAsDropDown(mVIndicator, 0, 0);
                    showAnswerBlockingLayer();
                }
            }, 250);
        }
        hideIndicator();
    }

    private void fetchTargetPageAnswerJiexi(final int page) {
        HomeworkRecordHelper.getInstance().fetchHomeworkAnalysisResult(mBookId, mTypeId, page, new OnRequestListener<HomeworkAnalysis>() {
            @Override
            public void onSuccess(HomeworkAnalysis result) {
                // A null result or empty image leaves the stored answer unchanged; failures are
                // ignored.
                if (result == null) {
                    return;
                }

                if (!TextUtils.isEmpty(result.img)) {
                    JiexiAnswer ja = page2JiexiAnswer(page);
                    ja.img = result.img;
                }
            }

            @Override
            public void onFailure(String errMsg) {
            }
        });
    }

    private void pageChanged(JiexiPage jiexiAnswer, int pageIndex) {
        int q = mVpAnswer.getCurrentItem();
        JiexiPage it = mRealJiexiPages.get(q);
        if (it.page != jiexiAnswer.page) {//不相同才进行切换
            int index = page2IndexV2(jiexiAnswer.page);
            // A negative index leaves the pager where it is.
            if (index >= 0) {
                mVpAnswer.setCurrentItem(index, true);
            }
        }
    }

    private void showIndicator() {
        mVAnswerPageAnchor.clearAnimation();
        // The 250 ms start delay lets the popup's exit run before the indicator returns.
        mVAnswerPageAnchor.animate().setStartDelay(250).alpha(1).setDuration(250).setListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                mVAnswerPageAnchor.setVisibility(View.VISIBLE);
            }

            // Cancel also sets visibility, so an interrupted fade still ends in the intended
            // state.
            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                mVAnswerPageAnchor.setVisibility(View.VISIBLE);
            }
        });
    }

    private void hideIndicator() {
        mVAnswerPageAnchor.clearAnimation();
        mVAnswerPageAnchor.animate().alpha(0).setDuration(250).setListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                mVAnswerPageAnchor.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                mVAnswerPageAnchor.setVisibility(View.INVISIBLE);
            }
        });
    }

    private void showAnswerBlockingLayer() {
        // Guards avoid redundant visibility changes.
        if (mVAnswerLayer.getVisibility() != View.VISIBLE) {
            mVAnswerLayer.setVisibility(View.VISIBLE);
        }
    }

    private void dismissAnswerBlockingLayer() {
        if (mVAnswerLayer.getVisibility() != View.GONE) {
            mVAnswerLayer.setVisibility(View.GONE);
        }
    }

    /**
     * Returns the list position of the first answer with this page number, or -1 when the list is
     * null or has no match.
     */
    private int page2Index(int page) {
        if (mJiexiAnswers == null)
            return -1;

        for (int i = 0; i < mJiexiAnswers.size(); i++) {
            if (page == mJiexiAnswers.get(i).page) {
                return i;
            }
        }

        return -1;
    }

    private void cancelAutoCollect() {
        if (mHandler != null) {
            mHandler.removeCallbacks(mAutoCollecBookRunnable);
        }

        Logger.d("cancelAutoCollect 取消自动收藏");
    }

    /**
     * Starts one countdown to collect the book; skipped when logged out, with no pages, with no
     * id, when already collected, or when the configured interval is missing or not positive.
     */
    private void autoCollect() {
        Logger.d("autoCollect 开启自动收藏");

        if (!MyApp.hasLogin || ListUtils.isEmpty(mRealJiexiPages)) {
            Logger.d("autoCollect 未登录，或无解析答案，停止自动收藏");
            return;
        }

        // mOnlyId is assigned here and read later by mAutoCollecBookRunnable.
        if (TextUtils.isEmpty((mOnlyId = BookAccessManager.query(mBookId, ""))) || OnlyBookCollectionProvider.instance().isCollected(mOnlyId)) {
            Logger.d("autoCollect onlyid=null?" + (mOnlyId == null) + ",已收藏,停止自动收藏");
            return;
        }

        Config config = ConfigProvider.getInstance().getConfigInternal();
        int interval = config == null ? 0 : config.auto_collect_time;
        if (interval <= 0) {
            Logger.d("autoCollect 自动收藏功能已禁用，停止自动收藏");
            return;
        }

        Logger.d("autoCollect 自动收藏操作开始倒计时!");
        if (mHandler != null) {
            mHandler.removeCallbacks(mAutoCollecBookRunnable);
            // auto_collect_time is in seconds, e.g. 30 gives a 30000 ms delay; removing first
            // keeps only one pending countdown.
            mHandler.postDelayed(mAutoCollecBookRunnable, interval * 1000);
        }
    }

    private void autoCollecBook(String onlyId) {
        Logger.d("autoCollecBook 自动收藏操作开始");

        if (onlyId == null || Checker.assertActivityDestroyed(this)) {
            return;
        }

        // Checked again because the book may have been collected during the countdown.
        if (OnlyBookCollectionProvider.instance().isCollected(onlyId)) {
            Logger.d("autoCollecBook 该书已收藏，取消自动收藏流程!");
            return;
        }

        OnlyBookCollectionProvider.instance().autoCollect(onlyId, new com.fenledex.jj.interf.OnRequestListener<OnlyBook>() {
            @Override
            public void onFailure(String errMsg, boolean isRefresh) {
                Logger.d("autoCollecBook 自动收藏书本失败!");
            }

            @Override
            public void onSuccess(OnlyBook result, boolean isRefresh) {
                // The request can finish after the activity is gone, so no events or toast are
                // sent then.
                if (Checker.assertActivityDestroyed(HomeworkRecord3Activity.this))
                    return;

                Logger.d("autoCollecBook 已为您收藏该书!");
                EventBus.getDefault().post(new CollectChangedEvent(true, 0));
                ToastUtil.toastCS("已为您收藏该书", true);
                EventBus.getDefault().post(new AutoCollectedEvent(mBookId));
            }
        });
    }

    /**
     * Same lookup as page2Index, returning the answer itself or null.
     */
    private JiexiAnswer page2JiexiAnswer(int page) {
        if (mJiexiAnswers == null)
            return null;

        for (int i = 0; i < mJiexiAnswers.size(); i++) {
            JiexiAnswer jt = mJiexiAnswers.get(i);
            if (page == jt.page) {
                return jt;
            }
        }

        return null;
    }

    private void initJiexiAnswerViewPager() {
        Config config = ConfigProvider.getInstance().getConfigInternal();
        int preload = config == null ? 0 : config.preload;
        if (preload < 0 || preload > 2) {
            preload = 0;
        }
        // Out-of-range config values fall back to 0; accepted range is 0 to 2.
        mVpAnswer.setOffscreenPageLimit(preload);
        mAnswerPagerAdapter = new AnswerPagerAdapter();
        mVpAnswer.addOnPageChangeListener(new LazyViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                mMiAnswerPageIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                mMiAnswerPageIndicator.onPageSelected(position);
                mCurrentPageIndex = position;
                initIndicatorContent(position);
                initToolbarActionBtnVisible();
                onPageChanged(position);
                checkForShowOrHideRetakeHomeworkPhotoBtn();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                mMiAnswerPageIndicator.onPageScrollStateChanged(state);
            }
        });
        mVpAnswer.setAdapter(mAnswerPagerAdapter);
        mEnterTime = System.currentTimeMillis();
        autoCollect();
        if (mHandler != null) {
            // The initial item is set after 200 ms with the index held in mCurrentPageIndex.
            mHandler.postDelayed(() -> mVpAnswer.setCurrentItem(mCurrentPageIndex), 200);
        }
        checkForShowOrHideRetakeHomeworkPhotoBtn();
    }

    private void startTimingNotCheck(int lookingPage) {
        if (Checker.assertActivityDestroyed(this)) {
            return;
        }

        Logger.d("startTimingNotCheck index=" + lookingPage);

        if (mHasPosted) {
            Logger.d("startTimingNotCheck 已经提交过,忽略");
            return;
        }

        if (mPostingHandler != null) {
            mPostingHandler.removeCallbacksAndMessages(null);
        }

        // Negative input, as passed by the delayed check, means the index shown at the time the
        // check runs.
        if (lookingPage < 0) {
            mLookingPage = mCurrentPageIndex;
        } else {
            mLookingPage = lookingPage;
        }

        Logger.d("超过10秒!判断是否需要提交数据。当前index=" + mLookingPage);
        if (!hasPostedRecordMore10s()) {
            Logger.d("未提交过,准备提交!");
            postMtjRecordMore10s();
        } else {
            Logger.d("提交过了,忽略");
            // An earlier post blocks further timing only when the viewed index is not 0.
            if(mLookingPage != 0) {
                mHasPosted = true;
            }
        }
    }

    private void startTiming(int lookingPage) {
        // Once mHasPosted is set, no timer is started again for this activity.
        if (mHasPosted || mPostingHandler == null) {
            Logger.d("startTiming:已经提交过了!");
            return;
        }
        mStartTimeForLookingPage = System.currentTimeMillis();
        if (mPostingHandler != null) {
            // Each call restarts the countdown, so the check fires only after 10000 ms with no
            // further call.
            mPostingHandler.removeCallbacksAndMessages(null);
            Logger.d("startTiming:开启任务!");
            mPostingHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    startTimingNotCheck(-1);
                }
            }, 10000);
        }
    }

    private void clearTiming() {
        Logger.d("clearTiming:停止任务!");
        mLookingPage = -1;
        mStartTimeForLookingPage = 0;
        if (mPostingHandler != null) {
            mPostingHandler.removeCallbacksAndMessages(null);
        }
    }

    private boolean hasPostedRecordMore10s() {
        // The key holds month and day only, so an entry counts for the rest of that calendar day.
        String yearMonthDay = new SimpleDateFormat("MM:dd").format(new Date());
        SharedPreferences sp = getSharedPreferences("file_record_jiexi_answer_list", Context.MODE_PRIVATE);
        Set<String> set = sp.getStringSet(yearMonthDay, null);

        if (set == null || set.size() == 0) {
            return false;
        }

        // On page 0 either form of the entry counts as posted; on other pages only the plain id
        // counts, so an earlier page-0 post does not block a later page.
        if (mLookingPage == 0) {
            return set.contains(Integer.toString(mBookId)) || set.contains(mBookId + "_");
        }
        return set.contains(Integer.toString(mBookId));

    }

    /**
     * Records one post per book per day under a "MM:dd" key. Page 0 stores "<id>_" and leaves
     * mHasPosted false so a later non-zero page can still post; any other page stores the plain
     * id, e.g. mBookId 57 gives "57_" or "57".
     */
    private void savePostInfoMore10s(int lookingPage) {
        String yearMonthDay = new SimpleDateFormat("MM:dd").format(new Date());
        SharedPreferences sp = getSharedPreferences("file_record_jiexi_answer_list", Context.MODE_PRIVATE);
        Set<String> set = sp.getStringSet(yearMonthDay, null);

        //清空所有提交信息，只修改为最新的一个
        sp.edit().clear().commit();

        if (set == null) {
            set = new HashSet<>();
        }

        if(lookingPage == 0) {
            set.add(mBookId + "_");
        } else {
            set.add(Integer.toString(mBookId));
            mHasPosted = true;
        }

        sp.edit().putStringSet(yearMonthDay, set).commit();

        Logger.d("[解析答案停留统计>10s] 提交成功后，书籍保存到本地");
    }

    /**
     * Uses its own preferences file, with the same one-day key and clearing as the over-10s
     * record, and no page-0 variant.
     */
    private void savePostInfoLess10s() {
        String yearMonthDay = new SimpleDateFormat("MM:dd").format(new Date());

        SharedPreferences sp = getSharedPreferences("file2_record_jiexi_answer_list", Context.MODE_PRIVATE);
        Set<String> set = sp.getStringSet(yearMonthDay, null);

        //清空所有提交信息，只修改为最新的一个
        sp.edit().clear().commit();

        if (set == null) {
            set = new HashSet<>();
        }

        set.add(Integer.toString(mBookId));
        sp.edit().putStringSet(yearMonthDay, set).commit();

        Logger.d("[解析答案停留统计<10s] 提交成功后，书籍保存到本地");
    }

    private boolean hasPostedRecordLess10s() {
        String yearMonthDay = new SimpleDateFormat("MM:dd").format(new Date());
        SharedPreferences sp = getSharedPreferences("file2_record_jiexi_answer_list", Context.MODE_PRIVATE);
        Set<String> set = sp.getStringSet(yearMonthDay, null);

        if (set == null || set.size() == 0) {
            return false;
        }

        return set.contains(Integer.toString(mBookId));
    }
}
