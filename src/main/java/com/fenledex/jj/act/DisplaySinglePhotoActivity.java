/*
 * Shows a book's answer pages in a swipeable pager, with one StandardAnswerFragment per page, and
 * gives the toolbar one action button that opens answer feedback or requests an explanation for
 * the current page. Intent extras are read first, and then the toolbar and pager are built from
 * them. Fragments report whether their page has an answer through StandardAnswerStateEvent. Those
 * results are cached in mStates and decide the button's label and visibility. Pressing back can
 * show a collect-or-feedback dialog once per book, and onDestroy posts a stay-time statistic event
 * unless that book is already recorded for today.
 */
package com.fenledex.jj.act;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.fenledex.jj.R;
import com.fenledex.jj.app.MyApp;
import com.fenledex.jj.base.BaseActivityAdapter;
import com.fenledex.jj.base.CommonSubscriber;
import com.fenledex.jj.bean.analysis.PageAndIndex;
import com.fenledex.jj.bean.onlybook.OnlyBook;
import com.fenledex.jj.event.StandardAnswerStateEvent;
import com.fenledex.jj.event.StatisticInfos;
import com.fenledex.jj.fragment.StandardAnswerFragment;
import com.fenledex.jj.helper.httphelper.http.HttpManagerNew;
import com.fenledex.jj.interf.OnRequestListener;
import com.fenledex.jj.newutils.FeedbackInfoProvider;
import com.fenledex.jj.newutils.dialog.CustomDialogBuilder;
import com.fenledex.jj.newutils.dialog.DialogFactory;
import com.fenledex.jj.provider.OnlyBookCollectionProvider;
import com.fenledex.jj.util.FastClickChecker;
import com.fenledex.jj.util.HandlerUtils;
import com.fenledex.jj.util.Logger;
import com.fenledex.jj.util.SpUtil;
import com.fenledex.jj.util.ToastUtil;
import com.fenledex.jj.widget.MyViewPager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DisplaySinglePhotoActivity extends BaseActivityAdapter {

    @BindView(R.id.display_single_photo_toolbar)
    Toolbar mToolbar;

    @BindView(R.id.standard_answer_toolbar_tv_feedback)
    TextView mTvAction;

    @BindView(R.id.standard_answer_toolbar_tv_feedback_num)
    TextView mTvFeedbackNum;

    @BindView(R.id.standard_answer_vp)
    MyViewPager mViewPager;

    /**
     * Created in initViewPager and kept so the pager and this activity share one adapter instance.
     */
    private PagerAdapter mPagerAdapter;

    /**
     * Maps between pager positions and book page numbers, read from the "page_and_index" extra and
     * handed to the BookAnalysisActivity lookup helpers.
     */
    private List<PageAndIndex> mPageAndIndex;

    /**
     * Number of pager pages, from the "max_page" extra; it defaults to 0, which leaves the pager
     * empty.
     */
    private int mMaxPage;

    /**
     * Per-page answer flags keyed by the page each fragment reports and looked up by pager
     * position; a missing key means the answer state is not yet known.
     */
    private SparseArray<Boolean> mStates;

    /**
     * Type code from the "type" extra, passed to fragments, to feedback-count lookups and to
     * launched feedback screens.
     */
    private int mType;

    @Override
    protected void initViewBinder() {
        // The views are assigned with direct lookups here, alongside the @BindView annotations on
        // the fields.
        mToolbar = findViewById(R.id.display_single_photo_toolbar);
        mTvAction = findViewById(R.id.standard_answer_toolbar_tv_feedback);
        mTvFeedbackNum = findViewById(R.id.standard_answer_toolbar_tv_feedback_num);
        mViewPager = findViewById(R.id.standard_answer_vp);
    }

    @Override
    protected void initView() {
        // Data must be loaded first because the pager setup reads mMaxPage, mPageAndIndex and
        // mDefaultPage.
        initDatas();
        initViews();
    }

    private void initViews() {
        initToolbar();
        initViewPager();
    }

    private void initViewPager() {
        mPagerAdapter = new PagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(mPagerAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The button is hidden first; changeToolbarState shows it again only when the new
                // page's state is known and true, so a page with no report yet keeps it hidden
                // until its event arrives.
                mTvAction.setVisibility(View.GONE);
                changeToolbarState();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        //页面跳转
        int index = BookAnalysisActivity.getIndexByPageStatic(mPageAndIndex, mDefaultPage);
        // Any index of 0 or below leaves the pager on its first item, which is already the
        // default.
        if (index > 0) {
            mViewPager.setCurrentItem(index);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPageStateChanged(StandardAnswerStateEvent event) {
        // Runs on the main thread for each fragment report, so the toolbar refresh below can touch
        // views directly.
        int page = event.page;
        boolean state = event.hasAnswer;
        mStates.put(page, state);

        changeToolbarState();
    }

    private void changeToolbarState() {

        // Three cases: an unknown state changes nothing, true shows "反馈" with an optional count
        // badge, and false hides both the button and the badge.
        int currentItem = mViewPager.getCurrentItem();
        Boolean state = mStates.get(currentItem);
        if (state == null) {
            return;
        }

        if (state) {
            mTvAction.setVisibility(View.VISIBLE);

            //检查是否有已经批阅的反馈
            int num = FeedbackInfoProvider.getInstance().getNumByBookId(mBookId, mType);
            if (num > 0) {
                mTvFeedbackNum.setText(Integer.toString(num));
                mTvFeedbackNum.setVisibility(View.VISIBLE);
            } else {
                mTvFeedbackNum.setVisibility(View.GONE);
            }

            mTvAction.setText("反馈");
        } else {
            mTvFeedbackNum.setVisibility(View.GONE);
            mTvAction.setText("求解析");
            mTvAction.setVisibility(View.GONE);
        }
    }

    private boolean checkTargetPageHasPostedJiexiReq() {
        int currentItem = mViewPager.getCurrentItem();
        // Same key format that needJiexi writes on success; for example, book "123" at position 4
        // gives "123_4" in the "file_analysis_post_jiexi_req" store.
        String key = mBookId + "_" + currentItem;
        return SpUtil.contains(MyApp.getAppContext(), key, "file_analysis_post_jiexi_req");
    }

    private boolean checkTargetPageHasAnswer(int page) {
        Boolean state = mStates.get(page);
        // An unknown state counts as no answer.
        return state != null && state;
    }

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

        mTvAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A true result from FastClickChecker drops this tap as a repeated click.
                if (FastClickChecker.check()) {
                    return;
                }

                //检查目标页面判断
                int currentItem = mViewPager.getCurrentItem();
                if (checkTargetPageHasAnswer(currentItem)) {//有答案的页面
                    //检查用户是否有提交给反馈
                    Intent intent;
                    // With existing feedback, the list screen receives the id as a string;
                    // otherwise the new-feedback screen receives it as an int, so "123" becomes
                    // 123 and an empty or non-digit id becomes 0.
                    if (FeedbackInfoProvider.getInstance().getNumByBookId(mBookId, mType) > 0) {//已经提交过反馈
                        intent = new Intent(DisplaySinglePhotoActivity.this, AnswerFeedbackListActivity.class);
                        intent.putExtra("bookid", mBookId);
                    } else {
                        intent = new Intent(DisplaySinglePhotoActivity.this, AnswerFeedBackActivity.class);
                        intent.putExtra("bookid", (TextUtils.isEmpty(mBookId) || !TextUtils.isDigitsOnly(mBookId)) ? 0 : Integer.parseInt(mBookId));
                    }
                    intent.putExtra("feedback_type", 1);
                    intent.putExtra("answer_type", 3);
                    intent.putExtra("type", mType);
                    // Pages are sent 1-based under both "PAGE" and "page", so pager position 2 is
                    // sent as 3.
                    intent.putExtra("PAGE", mViewPager.getCurrentItem() + 1);
                    intent.putExtra("page", mViewPager.getCurrentItem() + 1);
                    startActivity(intent);

                } else {
                    //没有答案的页面:提交求解析请求
                    needJiexi();
                }
            }
        });
    }

    /**
     * Shows a loading dialog, then posts the request for the current page (1-based) on the io
     * scheduler and handles the result on the main thread; a failure only shows a toast.
     */
    private void needJiexi() {

        AlertDialog loading = DialogFactory.loading().whenCancel(new Runnable() {
            @Override
            public void run() {

            }
        }).message("提交中...").show(DisplaySinglePhotoActivity.this);

        int currentItem = mViewPager.getCurrentItem();
        // The key is captured before the asynchronous call, so it names the page that was
        // submitted even if the user swipes away while the request is pending.
        String key = mBookId + "_" + currentItem;
        HttpManagerNew.getInstance().getHttpService()
                .postJiexiReq2(mBookId, currentItem + 1)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber<HashMap<String, String>>() {
                    @Override
                    protected void error(Throwable t) {
                        DialogFactory.dismiss(loading);
                        ToastUtil.toast("求解析失败!");
                    }

                    @Override
                    protected void success(HashMap<String, String> stringStringHashMap) {
                        DialogFactory.dismiss(loading);
                        String s = "求解析成功!";
                        // A "note" entry in the response replaces the default success text in the
                        // confirmation dialog.
                        if (stringStringHashMap != null && stringStringHashMap.containsKey("note")) {
                            s = stringStringHashMap.get("note");
                        }
                        DialogFactory.message()
                                .button("确定", null)
                                .message(s)
                                .cancelable(false)
                                .buttonColor(Color.parseColor("#FF6666"))
                                .show(DisplaySinglePhotoActivity.this);

                        mTvAction.setVisibility(View.GONE);
                        // Only the key's presence matters; it is stored with an empty value and
                        // later tested with contains.
                        SpUtil.put(MyApp.getAppContext(), key, "", "file_analysis_post_jiexi_req");
                    }
                });
    }

    //-----------------------------------------------------------

    private Uri mPhotoUri;
    private String mPhotoUrl;

    private int mDefaultPage;

    private void initDatas() {

        // EventBus throws when an already registered subscriber registers again, so registration
        // is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Must exist before any fragment is created and posts its state event.
        mStates = new SparseArray<>();

        //获取数据
        mPhotoUrl = getIntent().getStringExtra("photo_url");

        mPhotoUri = getIntent().getParcelableExtra("photo_uri");

        mSearchKey = getIntent().getStringExtra("search_key");
        mBookId = getIntent().getStringExtra("book_id");
        mOnlyId = getIntent().getStringExtra("only_id");

        // Book page number to open first; initViewPager converts it to a pager index through
        // mPageAndIndex.
        mDefaultPage = getIntent().getIntExtra("page", 0);
        mPageAndIndex = getIntent().getParcelableArrayListExtra("page_and_index");
        mMaxPage = getIntent().getIntExtra("max_page", 0);

        mType = getIntent().getIntExtra("type", 0);

        int num = getIntent().getIntExtra("feedback_num", 0);
        // A zero or missing count leaves any value already cached in the provider untouched.
        if (num > 0) {
            FeedbackInfoProvider.getInstance().save(mBookId, mType, num);
        }

        //操作统计时间
        mStartTime = System.currentTimeMillis();
    }

    /**
     * Returns true, meaning back proceeds normally, when the book is already marked in
     * "book_id_has_read" or the current page has no known answer, so the dialog appears only when
     * leaving from an answered page of an unmarked book.
     */
    private boolean checkHasShownCollecDialog() {
        if (SpUtil.contains(MyApp.getAppContext(), mBookId, "book_id_has_read")) {
            return true;
        }

        return !checkTargetPageHasAnswer(mViewPager.getCurrentItem());
    }

    @Override
    public void onBackPressed() {

        if (checkHasShownCollecDialog()) {
            super.onBackPressed();
            return;
        }

        showCollecDialog();
    }

    private void showCollecDialog() {

        // Avoids showing a dialog on an activity that is already finishing.
        if (isFinishing()) {
            return;
        }

        //显示收藏窗口:,并存储这本书已经显示过一次,
        final boolean collected = OnlyBookCollectionProvider.instance().isCollected(mOnlyId);
        DialogFactory.custom()
                .layout(R.layout.dialog_answer_detail2_show_collec_or_feedback)
                .addListener(R.id.dialog_answer2_show_collec_or_feedback_iv_close, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Closing the dialog continues the normal back navigation that the dialog
                        // interrupted.
                        DisplaySinglePhotoActivity.super.onBackPressed();
                    }
                })

                .addListener(R.id.dialog_answer2_show_collec_or_feedback_tv_feedback, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mTvAction != null) {
                            // Reuses the toolbar button's click logic, so this opens feedback or
                            // requests an explanation for the current page.
                            mTvAction.performClick();
                        }

                        //关闭当前页面
                        HandlerUtils.getInstance().postDelay(new Runnable() {
                            @Override
                            public void run() {
                                DisplaySinglePhotoActivity.super.onBackPressed();
                            }
                        }, 500);
                    }
                })

                .addListener(R.id.dialog_answer2_show_collec_or_feedback_tv_collec, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        collect();
                    }
                })

                .action(R.id.dialog_answer2_show_collec_or_feedback_tv_feedback, new CustomDialogBuilder.ViewAction<View>() {
                    @Override
                    public void call(View view) {
                    }
                })

                .action(R.id.dialog_answer2_show_collec_or_feedback_tv_collec, new CustomDialogBuilder.ViewAction<View>() {
                    @Override
                    public void call(View view) {
                        // For a book that is already collected, the collect button and its
                        // description are hidden, and the feedback description below is bolded at
                        // size 18 instead.
                        if (collected) {
                            view.setVisibility(View.GONE);
                        }
                    }
                })

                .action(R.id.dialog_answer2_show_collec_or_feedback_tv_collec_desc, new CustomDialogBuilder.ViewAction<TextView>() {
                    @Override
                    public void call(TextView view) {
                        if (collected) {
                            view.setVisibility(View.GONE);
                        }
                    }
                })

                .action(R.id.dialog_answer2_show_collec_or_feedback_tv_feedback_desc, new CustomDialogBuilder.ViewAction<TextView>() {
                    @Override
                    public void call(TextView view) {
                        if (collected) {
                            view.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                            view.setTextSize(18);
                        }
                    }
                })
                .cancelable(false)
                .show(this);

        // The book is marked as soon as the dialog is shown, so it will not appear again for this
        // book whatever the user chooses.
        SpUtil.put(MyApp.getAppContext(), mBookId, "", "book_id_has_read");
    }

    /**
     * Every outcome ends by leaving the screen: an empty mOnlyId shows a toast and goes back at
     * once, and otherwise the dialog and back navigation follow the provider's success or failure
     * callback.
     */
    private void collect() {
        //书籍相关的信息可能不全
        if (TextUtils.isEmpty(mOnlyId)) {
            ToastUtil.toast("书籍数据存在问题!");
            super.onBackPressed();
            return;
        }

        //弹窗收藏
        AlertDialog loading = DialogFactory.loading().whenCancel(new Runnable() {
            @Override
            public void run() {

            }
        }).message("收藏中...").show(DisplaySinglePhotoActivity.this);

        OnlyBookCollectionProvider.instance().collect(mOnlyId, new OnRequestListener<OnlyBook>() {
            @Override
            public void onSuccess(OnlyBook result, boolean hasMore) {
                DialogFactory.dismiss(loading);
                ToastUtil.toast("收藏成功!");
                // Subscribers listening for Boolean events receive true after a successful
                // collection.
                EventBus.getDefault().post(new Boolean(true));

                DisplaySinglePhotoActivity.super.onBackPressed();
            }

            @Override
            public void onFailure(String msg, boolean hasMore) {
                DialogFactory.dismiss(loading);
                ToastUtil.toast("收藏失败:" + msg);
                DisplaySinglePhotoActivity.super.onBackPressed();
            }
        });
    }

    private String mOnlyId;

    /**
     * Builds a fresh StandardAnswerFragment for each position, sized by mMaxPage; returning
     * POSITION_NONE makes the ViewPager treat every item as changed when notifyDataSetChanged is
     * called.
     */
    private class PagerAdapter extends FragmentPagerAdapter {

        public PagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            StandardAnswerFragment fragment = new StandardAnswerFragment();
            fragment.setBookId(mBookId);
            // The fragment receives both its pager position and the book page number mapped from
            // that position.
            fragment.setPage(position);
            int page = BookAnalysisActivity.getPageByIndexStatic(mPageAndIndex, position);
            fragment.setPage2(page);
            fragment.setType(mType);
            return fragment;
        }

        @Override
        public int getCount() {
            return mMaxPage;
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }

    private String mBookId;
    private String mSearchKey;

    @Override
    protected void onDestroy() {

        // Unregistered before teardown so no further state events reach this activity.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        HandlerUtils.getInstance().clear();
        super.onDestroy();

        long stopTime = System.currentTimeMillis();
        long startTime = mStartTime;
        // A start time later than now, as after a clock change, skips the statistic.
        if (startTime > stopTime)
            return;

        //通知后台记录
        long duration = (stopTime - startTime) / 1000;

        // Each bucket has its own record, so the same book can still be posted once under each
        // bucket on the same day.
        if (checkBookInfoHasPost(mBookId, duration >= 10)) {
            Logger.d("已经提交过数据:" + (duration < 10 ? "小于10秒" : "大于10秒"));
            return;
        }

        Logger.d("准备提交统计数据:" + (duration < 10 ? "小于10秒" : "大于10秒"));

        StatisticInfos event = new StatisticInfos();
        event.type = "analysis";
        event.stay = (stopTime - mStartTime) / 1000;
        event.id = mBookId;
        event.searchKey = mSearchKey;
        event.answerType = 3;
        // Reports the page being shown at exit, 1-based.
        event.page = mViewPager.getCurrentItem() + 1;

        EventBus.getDefault().post(event);

    }

    private boolean checkBookInfoHasPost(String bookId, boolean gt10s) {

        // Month and day only, so the key changes daily but does not include the year.
        String today = new SimpleDateFormat("MM:dd").format(new Date());

        SharedPreferences sharedPreferences = getSharedPreferences(gt10s ? "record_book_list" : "record_book_list2", Context.MODE_PRIVATE);
        Set<String> strings = sharedPreferences.getStringSet(today, null);

        // A missing or empty set for today means this book has not been recorded; nothing in this
        // method writes the set.
        boolean contains = strings != null && strings.size() != 0 && strings.contains(bookId);

        return contains;
    }

    //统计部分
    private long mStartTime;

    /**
     * Besides choosing the layout, this applies the fullscreen window flag when the "FULL_SCREEN"
     * extra is true; any exception from setFlags is ignored.
     */
    @Override
    protected int getLayoutRes() {
        Intent intent = getIntent();
        if (intent != null) {
            boolean fullScreen = intent.getBooleanExtra("FULL_SCREEN", false);
            if (fullScreen) {
                try {
                    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                } catch (Exception ignore) {
                }
            }
        }
        return R.layout.activity_display_single_photo;
    }
}
