package com.fenledex.jj.act;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import com.gyf.immersionbar.ImmersionBar;
import com.fenledex.jj.R;
import com.fenledex.jj.app.MyApp;
import com.fenledex.jj.base.BaseActivityAdapter;
import com.fenledex.jj.bean.Config;
import com.fenledex.jj.bean.answer.Chapter;
import com.fenledex.jj.bean.onlybook.OnlyBook;
import com.fenledex.jj.event.CollectChangedEvent;
import com.fenledex.jj.event.ThirdLoginFinishedEvent;
import com.fenledex.jj.newwidget.VerticalViewPager;
import com.fenledex.jj.presener.IAnswerDetailAct2Presenter;
import com.fenledex.jj.provider.ConfigProvider;
import com.fenledex.jj.provider.OnlyBookCollectionProvider;
import com.fenledex.jj.util.Checker;
import com.fenledex.jj.util.FastClickCheckerProxy;
import com.fenledex.jj.util.Logger;
import com.fenledex.jj.util.SpUtil;
import com.fenledex.jj.util.ToastUtil;
import com.fenledex.jj.view.IAnswerDetailAct2;
import com.fenledex.jj.widget.MyViewPager;
import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AnswerDetail2Activity extends BaseActivityAdapter implements IAnswerDetailAct2 {
    int mLoginFor;
    @BindView(R.id.answer_detail2_toolbar_iv_back)
    View mVBack;
    @BindView(R.id.answer_detail2_answer_vpager)
    MyViewPager mVpAnswer;
    @BindView(R.id.answer_detail2_answer_page_indictor)
    MagicIndicator mPageIndictor;
    @BindView(R.id.answer_detail2_toolbar)
    View mToolbar;
    @BindView(R.id.img_answer_detail_toolbar_iv_collect)
    ImageView mIvCollect;
    @BindView(R.id.img_answer_detail_toolbar_iv_mark)
    ImageView mIvMarkAnswer;
    @BindView(R.id.answer_detail2_drawerLayout)
    DrawerLayout mDrawer;
    @BindView(R.id.answer_detail2_menu_root)
    LinearLayout mMenuRoot;
    @BindView(R.id.answer_detail2_tv_chapter_indicator)
    TextView mTvChapterIndex;
    @BindView(R.id.answer_detail2_operatorLayer)
    RelativeLayout mRlOperatorLayer;
    @BindView(R.id.answer_select_number_tv)
    TextView mTvCurrentAnswerIndex;
    @BindView(R.id.answer_detail2_tv_chapter_name)
    TextView mTvChapterName;
    String mOnlyId;
    private List<String> mAnswerList;
    private boolean inMarkingAnswer = false;
    private int mAnswerIndex;
    private AnswerPagerAdapter mAnswerAdapter;
    IAnswerDetailAct2Presenter mPresenter;
    private int mCurrentPage;
    int mCurrentPageIndex = 0;
    private Handler mMtjHandler = new Handler();
    private int mBookId;
    private boolean mHasCollected = false;
    private int mLastPageIndex = 0;
    private boolean mFirstPageHasInited = false;
    private long mStartTimeForLookingPage;
    boolean mScrollToPosition = false;
    private long mEnterTime;
    private List<Pair<Integer, Long>> mTimeRecorder = new ArrayList<>();
    private int mLookingPage = -1;
    private boolean mHasPosted = false;
    private boolean mShowUploadPage;
    @BindView(R.id.answer2_v_horizontal_layout_vp)
    VerticalViewPager mVerticalViewPager;
    private VerticalAnswerPagerAdapter mVerticalAnswerPagerAdapter;

    /**
     * Builds the horizontal answer pager on the first call and only swaps the data on later calls,
     * so the page listener is attached once. Both page trackers start at mAnswerIndex.
     */
    private void initViewPagerAndIndicator(final List<String> answers) {
        mCurrentPage = mAnswerIndex;
        mLastPageIndex = mAnswerIndex;
        if (mAnswerAdapter == null) {
            mAnswerAdapter = new AnswerPagerAdapter(answers);
            mAnswerAdapter.setDefaultPageIndex(mLastPageIndex);
            // Keeps two pages on each side of the current one alive, so neighbouring answers do
            // not reload while swiping.
            mVpAnswer.setOffscreenPageLimit(2);
            mVpAnswer.setAdapter(mAnswerAdapter);
            mVpAnswer.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    // the trailing upload page is not tracked by the indicator
                    if (mAnswerAdapter != null && mShowUploadPage && position == mAnswerAdapter.getCount() - 1) {
                        return;
                    }
                    if (mPageIndictor != null) {
                        mPageIndictor.onPageScrolled(position, positionOffset, positionOffsetPixels);
                    }
                }

                @Override
                public void onPageSelected(final int position) {
                    // The trailing upload page is not recorded, not timed and not saved as the
                    // reading position, so mCurrentPageIndex keeps the last answer page.
                    if (mAnswerAdapter != null && mShowUploadPage && position == mAnswerAdapter.getCount() - 1) {
                        mRlOperatorLayer.getVisibility();
                        return;
                    }
                    // record must come before showOrHidePageGuideLayout, which compares the two
                    // most recent entries that record keeps.
                    record(position);
                    if (mPageIndictor != null) {
                        mPageIndictor.onPageSelected(position);
                    }
                    mScrollToPosition = true;
                    ShowPurchaseDialog(position);
                    showOrHidePageGuideLayout(position);
                    startRecord(position);
                    Config config = ConfigProvider.getInstance().getConfigInternal();
                    if (mRlOperatorLayer.getVisibility() == View.VISIBLE && config != null) {
                        int showPigai = config.show_pigai;
                    }
                    mCurrentPageIndex = position;
                    saveAnswerPageIndex(position);
                    // getChapterByPage takes a 1-based page number, so position 0 asks for page 1.
                    Chapter chapter = getChapterByPage(mCurrentPageIndex + 1);
                    if (chapter != null) {
                        // With no chapter name the page number is shown instead. For position 2 of
                        // 10 answers this reads 第3页 and 【3/10】.
                        mTvChapterName.setText(TextUtils.isEmpty(chapter.name) ? "第" + (position + 1) + "页" : chapter.name);
                        mTvChapterIndex.setText("【" + (position + 1) + "/" + answers.size() + "】");
                    }
                    mTvCurrentAnswerIndex.setText(Integer.toString(position + 1));
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                    if (mAnswerAdapter != null && mShowUploadPage && mCurrentPageIndex == mAnswerAdapter.getCount() - 1) {
                        return;
                    }
                    if (mPageIndictor != null) {
                        mPageIndictor.onPageScrollStateChanged(state);
                    }
                }
            });
        } else {
            // Cleared so the first-page setup runs again for the new answer list.
            mFirstPageHasInited = false;
            mAnswerAdapter.setDefaultPageIndex(mAnswerIndex);
            mAnswerAdapter.setAnswers(answers);
            mAnswerAdapter.notifyDataSetChanged();
        }
        // Page 0 is already current on a fresh pager, and selecting it again would not call
        // onPageSelected. Timing for page 0 is therefore started here directly.
        if (mLastPageIndex != 0) {
            mVpAnswer.setCurrentItem(mLastPageIndex);
        } else {
            startRecord(0);
        }
    }

    /**
     * Same page handling as the horizontal pager, without the trailing upload page. It starts from
     * mCurrentPageIndex, so switching layouts keeps the reading position.
     */
    private void initVerticalViewPagerAndIndicator(final List<String> answers) {
        if (mVerticalAnswerPagerAdapter == null) {
            mVerticalAnswerPagerAdapter = new VerticalAnswerPagerAdapter(answers);
            mVerticalAnswerPagerAdapter.setDefaultPageIndex(mCurrentPageIndex);
            mVerticalViewPager.setOffscreenPageLimit(2);
            mVerticalViewPager.setAdapter(mVerticalAnswerPagerAdapter);
            mVerticalViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    if (mPageIndictor != null) {
                        mPageIndictor.onPageScrolled(position, positionOffset, positionOffsetPixels);
                    }
                }

                @Override
                public void onPageSelected(final int position) {

                    record(position);
                    if (mPageIndictor != null) {
                        mPageIndictor.onPageSelected(position);
                    }
                    mScrollToPosition = true;
                    ShowPurchaseDialog(position);
                    showOrHidePageGuideLayout(position);
                    startRecord(position);
                    ConfigProvider.getInstance().getConfigInternal();
                    mCurrentPageIndex = position;

                    saveAnswerPageIndex(position);
                    Chapter chapter = getChapterByPage(mCurrentPageIndex + 1);
                    if (chapter != null) {
                        mTvChapterName.setText(TextUtils.isEmpty(chapter.name) ? "第" + (position + 1) + "页" : chapter.name);
                        mTvChapterIndex.setText("【" + (position + 1) + "/" + answers.size() + "】");
                    }
                    mTvCurrentAnswerIndex.setText(Integer.toString(position + 1));
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                    if (mPageIndictor != null) {
                        mPageIndictor.onPageScrollStateChanged(state);
                    }
                }
            });
        } else {
            mFirstPageHasInited = false;
            mVerticalAnswerPagerAdapter.setDefaultPageIndex(mCurrentPageIndex);
            mVerticalAnswerPagerAdapter.setAnswers(answers);
            mVerticalAnswerPagerAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Delivered on the main thread, so the dialogs and views below can be touched directly.
     * mLoginFor must be set before LoginActivity is started, as in the collect button handler.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginSuccess(ThirdLoginFinishedEvent evnet) {
        // mLoginFor tells what the login was started for: 1 and 3 collect the book,
        // 4 purchases answers, 5 refetches answers, 2 does nothing
        if (mLoginFor == 2) {
            return;
        }
        if (mLoginFor == 1 || mLoginFor == 3) {
            showProgressDialog("收藏中...");
            OnlyBookCollectionProvider.instance().collect(mOnlyId, new com.fenledex.jj.interf.OnRequestListener<OnlyBook>() {
                @Override
                public void onSuccess(OnlyBook result, boolean isRefresh) {
                    dismissProgressDialog(0);
                    collectStatusChanged(true);
                    ToastUtil.toast("收藏成功");
                    EventBus.getDefault().post(new CollectChangedEvent(true, 0));
                }

                @Override
                public void onFailure(String errMsg, boolean isRefresh) {
                    dismissProgressDialog(0);
                    ToastUtil.toast("收藏失败:" + errMsg);
                }
            });
        } else if (mLoginFor == 4) {
            onLoginSuccessForPurchaseAnswer();
        } else if (mLoginFor == 5) {
            fetchAnswersV3();
        }
    }

    private void collectStatusChanged(boolean collected) {
        mHasCollected = true;
        changeCollectionStatus(true);
    }

    @Override
    public void onBackPressed() {
        if (inMarkingAnswer) {
            inMarkingAnswer = false;
            onMarkAnswerStateChanged();
        } else {
            long current = System.currentTimeMillis();
            if (checkFirstReadThisBook()) {
                super.onBackPressed();
            } else {
                if (current - mEnterTime < 5 * 1000) {
                    super.onBackPressed();
                } else {
                    super.onBackPressed();
                }
            }
        }
    }

    private void showCollectDialog() {
        if (isFinishing()) {
            return;
        }
        showRateDialog();
    }

    /**
     * Returns true when there is no config or show_answer_rate is zero or less. Otherwise it
     * reports whether this book id is stored under "book_id_has_read".
     */
    private boolean checkFirstReadThisBook() {
        Config configInternal = ConfigProvider.getInstance().getConfigInternal();
        if (configInternal != null && configInternal.show_answer_rate > 0) {
            if (!TextUtils.isEmpty("" + mBookId)) {
                return SpUtil.contains(MyApp.getAppContext(), "" + mBookId, "book_id_has_read");
            }
            return false;
        } else {
            return true;
        }
    }

    /**
     * Holds at most two entries. Selecting page 4 after pages 2 and 3 drops page 2 and leaves [3,
     * 4].
     */
    private void record(int indexPage) {
        // keep only the two most recent page selections
        while (mTimeRecorder.size() >= 2) {
            mTimeRecorder.remove(0);
        }
        Pair<Integer, Long> pair = new Pair<>(indexPage, System.currentTimeMillis());
        mTimeRecorder.add(pair);
    }

    private void showOrHidePageGuideLayout(int indexPage) {
        // hide the operator layer when two adjacent pages were selected within 500 ms
        boolean controllable = false;
        if (mTimeRecorder.size() >= 2) {
            Pair<Integer, Long> pair0 = mTimeRecorder.get(0);
            Pair<Integer, Long> pair1 = mTimeRecorder.get(1);
            int pi0 = pair0.first;
            int pi1 = pair1.first;
            long pt0 = pair0.second;
            long pt1 = pair1.second;

            // Example: page 3 at 1000 ms, then page 4 at 1400 ms, differ by 1 and by 400 ms, so
            // the layer is hidden. Pages 3 and 5 never count, however fast. This method only ever
            // hides the layer; it never shows it.
            if (Math.abs(pi0 - pi1) == 1) {
                if (Math.abs(pt0 - pt1) < 500) {
                    controllable = true;
                }
            }
        }
        if (controllable && mRlOperatorLayer != null) {
            mRlOperatorLayer.setVisibility(View.GONE);
        }
    }

    /**
     * Returns indexes 0 to size-1 of mAnswerList, or an empty list when mAnswerList is null.
     */
    private List<Integer> createCurrentAnswerPages() {
        List<Integer> answerPageIndexs = new ArrayList<>();
        if (mAnswerList != null) {
            for (int i = 0; i < mAnswerList.size(); i++) {
                answerPageIndexs.add(i);
            }
        }
        return answerPageIndexs;
    }

    private void initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.pure_white)
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.pure_white)
                .fitsSystemWindows(true)
                .init();
    }

    private void initToolbar() {
        // Gives the toolbar its own click handling, so taps on it are consumed here and do not
        // fall through to the pages behind it.
        mToolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //do nothing..
            }
        });
        mVBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back button is ignored while the menu is open.
                if (mMenuRoot.getVisibility() == View.VISIBLE) {
                    return;
                }
                // Leaving marking mode takes priority over closing the screen, the same as in
                // onBackPressed.
                if (inMarkingAnswer) {
                    inMarkingAnswer = false;
                    onMarkAnswerStateChanged();
                    return;
                }
                long current = System.currentTimeMillis();
                if (checkFirstReadThisBook()) {
                    finish();
                } else {
                    if (current - mEnterTime < 5 * 1000) {
                        finish();
                    } else {
                        finish();
                    }
                }
            }
        });
        mIvCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns early when FastClickCheckerProxy.check reports true for this view.
                if (FastClickCheckerProxy.check(v)) return;
                if (mMenuRoot.getVisibility() == View.VISIBLE) {
                    return;
                }
                if (!MyApp.hasLogin) {
                    // Code 3 makes loginSuccess collect the book once login finishes.
                    mLoginFor = 3;
                    Intent intent = new Intent(AnswerDetail2Activity.this, LoginActivity.class);
                    startActivity(intent);
                    return;
                }
                // A request is sent only when neither the local flag nor checkBookHasCollected
                // reports the book as collected. Otherwise the icon is set to collected and the
                // uncollect dialog is offered.
                if ((!mHasCollected) && !checkBookHasCollected()) {
                    showProgressDialog("收藏中");
                    mPresenter.collectOnlyBook(mOnlyId);
                } else {
                    mHasCollected = true;
                    changeCollectionStatus(true);
                    showoUncollectDialog();
                }
            }
        });
        changeCollectionStatus();
        mIvMarkAnswer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Marking cannot be toggled until the answers have been loaded into the adapter.
                if (mAnswerAdapter == null) {
                    return;
                }
                inMarkingAnswer = !inMarkingAnswer;
                onMarkAnswerStateChanged();
            }
        });
        // Applies the initial non-marking icon and drawer state when the toolbar is set up.
        onMarkAnswerStateChanged();
    }

    /**
     * The drawer is locked closed while marking, so it cannot be swiped open over the answer. The
     * adapter is told about every change of marking state.
     */
    private void onMarkAnswerStateChanged() {
        if (!inMarkingAnswer) {
            mIvMarkAnswer.setImageResource(R.drawable.icon_navbar_modify_black_24);
            mDrawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        } else {
            mIvMarkAnswer.setImageResource(R.drawable.icon_edit_blue_24);
            mDrawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        }
        if (mAnswerAdapter != null) {
            mAnswerAdapter.onMarkStateChanged(inMarkingAnswer);
        }
    }

    @Override
    protected int getLayoutRes() {
        // FLAG_SECURE keeps the window out of screenshots and off non-secure displays.
        // FLAG_KEEP_SCREEN_ON stops the screen from sleeping while answers are read.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        return R.layout.activity_answer_detail2;
    }

    /**
     * True if any entry is true. An empty array gives false.
     */
    private boolean checkStatus(boolean[] controllers) {
        for (boolean controller : controllers) {
            if (controller) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only one 10-second check is pending at a time. Each call cancels the previous one and
     * restarts the countdown. Once mHasPosted is set, no check is scheduled any more.
     */
    private void startTiming(int page) {
        if (mHasPosted) {
            return;
        }
        mStartTimeForLookingPage = System.currentTimeMillis();
        Logger.d("startTiming:清空任务!");
        if (mMtjHandler != null) {
            mMtjHandler.removeCallbacksAndMessages(null);
        }
        Logger.d("startTiming:开启任务!");
        if (mMtjHandler != null) {
            mMtjHandler.postDelayed(
                    new Runnable() {
                        @Override
                        public void run() {
                            // The handler can fire after the activity is gone, so nothing runs
                            // once it is destroyed.
                            if (Checker.assertActivityDestroyed(AnswerDetail2Activity.this)) {
                                return;
                            }
                            // The page is read when the timer fires, not when it was started, so
                            // it is the page shown at the end of the 10 seconds.
                            mLookingPage = mCurrentPageIndex;
                            Logger.d("超过10秒!判断是否需要提交数据。当前page=" + mLookingPage);
                            boolean isDuplicateInfo = checkBookInfoHasPost(mBookId, mLookingPage);
                            if (!isDuplicateInfo) {
                                Logger.d("未提交过,准备提交!");
                                postAnswerMtjAbove10s(mLookingPage);
                            } else {
                                Logger.d("提交过了,忽略");
                                // A page already posted stops all further timing, except page 0,
                                // which keeps timing running.
                                if (mLookingPage != 0) {
                                    mHasPosted = true;
                                }
                            }
                        }
                    }
                    , 10 * 1000);
        }

    }

    /**
     * Resets the looking page to -1, meaning no page. It does not cancel a check that is already
     * pending in mMtjHandler.
     */
    private void clearTiming() {
        mLookingPage = -1;
        mStartTimeForLookingPage = 0;
    }

    private void handleFetchAnswerError() {
        ToastUtil.toast("请求失败，请重试");
    }
}
