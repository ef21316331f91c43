/*
 * Shows a day's remedial homework as a list grouped by subject, for the date passed as the "date"
 * extra or for today. initView sets things up in a fixed order: it registers for events, reads the
 * date and first-visit flag, shows the first-visit notice, wires the buttons, then fetches the
 * homework list. Each successful fetch rebuilds the list, may schedule a one-time guide overlay
 * and may open a summary dialog. Several things trigger a refetch: a posted-homework event, a
 * result from the settings page, or the first load. mHandler drives delayed work, and onDestroy
 * nulls it so later guarded callbacks do nothing.
 */
package com.fenledex.jj.remedial.ui;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.fenledex.jj.R;
import com.fenledex.jj.app.MyApp;
import com.fenledex.jj.base.BaseActivityAdapter;
import com.fenledex.jj.dict_en.util.ListUtils;
import com.fenledex.jj.interf.OnRequestListener;
import com.fenledex.jj.newutils.dialog.CustomDialogBuilder;
import com.fenledex.jj.newutils.dialog.DialogFactory;
import com.fenledex.jj.remedial.RemedialNetworkInfoFetcher;
import com.fenledex.jj.remedial.adapter.HomeworkDetailAdapter2;
import com.fenledex.jj.remedial.adapter.SubjectHomeworkListBinder2;
import com.fenledex.jj.remedial.bean.DailyHomework;
import com.fenledex.jj.remedial.bean.HomeworkDetail;
import com.fenledex.jj.remedial.bean.SavedPageInfo;
import com.fenledex.jj.remedial.bean.SubjectBookInfo;
import com.fenledex.jj.remedial.bean.SubjectHomeworkInfo;
import com.fenledex.jj.remedial.ev.HomeworkPostedEvent;
import com.fenledex.jj.remedial.ev.PageSelectionChangedEvent;
import com.fenledex.jj.remedial.util.EventBusHelper;
import com.fenledex.jj.util.DateUtil;
import com.fenledex.jj.util.FastClickChecker;
import com.fenledex.jj.util.Logger;
import com.fenledex.jj.util.MD5;
import com.fenledex.jj.util.ScreenUtil;
import com.fenledex.jj.util.SpUtil;
import com.fenledex.jj.util.ToastUtil;
import com.fenledex.jj.widget.GuideView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeworkListActivity extends BaseActivityAdapter {

    /**
     * Loading dialog, created on the first showLoading call and reused after that; dismissed after
     * a delay by hideLoading and directly in onDestroy.
     */
    AlertDialog mLoading;

    @BindView(R.id.homework_list_toolbar_iv_back)
    View mVBack;

    @BindView(R.id.homework_list_tv_title)
    TextView mTvTitle;

    @BindView(R.id.homework_list_rv_homework_list)
    RecyclerView mRvHomeworkList;

    @BindView(R.id.homework_list_tv_complete_homework)
    View mVCompleteHomework;

    @BindView(R.id.homework_list_v_layer)
    View mVLayer;

    @BindView(R.id.homework_list_rl_notice)
    View mVNotice;

    @BindView(R.id.homework_list_tv_notice_ok)
    View mVNoticeOk;

    /**
     * Runs the delayed guide and loading-dismiss tasks; set to null in onDestroy, and every use
     * checks for null first.
     */
    private Handler mHandler = new Handler();

    /**
     * Day being shown, as yyyyMMdd; compared with today's date to pick dialog text.
     */
    private String mDate;

    private HomeworkDetailAdapter2 mAdapter;

    private GuideView mGuideView;

    /**
     * True until the user confirms the first-visit notice; read from preferences with a default of
     * true.
     */
    private boolean mFirst = false;

    /**
     * Base horizontal margin for rows in the finish dialog, computed once when the activity is
     * created.
     */
    private int mLeftMargin = ScreenUtil.dp2px(24);

    /**
     * Set by a posted-homework event so that the next successful fetch also opens the finish
     * dialog; cleared only after that happens.
     */
    private boolean mShowFinishInfo = false;

    /**
     * Subject index recorded by the settings-page click and by the guide lookup.
     */
    private int mSelectedPos = -1;

    private HomeworkDetail mTempHomeworkDetail = new HomeworkDetail();

    /**
     * Latest subject list from a successful fetch; the complete-homework button reads it.
     */
    private List<SubjectHomeworkInfo> mHomeworkInfos;

    @Override
    protected void initViewBinder() {
        // Looks up the same ids as the annotated fields so the views are assigned directly.
        mVBack = findViewById(R.id.homework_list_toolbar_iv_back);
        mTvTitle = (TextView) findViewById(R.id.homework_list_tv_title);
        mRvHomeworkList = (RecyclerView) findViewById(R.id.homework_list_rv_homework_list);
        mVCompleteHomework = findViewById(R.id.homework_list_tv_complete_homework);
        mVLayer = findViewById(R.id.homework_list_v_layer);
        mVNotice = findViewById(R.id.homework_list_rl_notice);
        mVNoticeOk = findViewById(R.id.homework_list_tv_notice_ok);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_homework_list;
    }

    @Override
    protected void initView() {
        // Registered here and unregistered in onDestroy; needed for onHomeworkPosted.
        EventBusHelper.register(this);
        ImmersionBar.with(this)
                .statusBarColor(R.color.pure_white)
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.pure_white)
                .fitsSystemWindows(true)
                .init();

        // initDatas must run before initFirstVisit, because it sets mFirst and mDate.
        initDatas();
        initFirstVisit();
        initBtns();
        fetchDatas();
    }

    /**
     * Shows or hides the dimming layer and the notice from mFirst. Confirming the notice stores
     * false, then calls this method again to take the hide branch.
     */
    private void initFirstVisit() {
        if (mFirst) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mVNotice.getLayoutParams();
            if (layoutParams != null) {
                // Puts the notice one fifth of the screen height above the bottom; for example, a
                // 2000 px screen gives a 400 px margin.
                layoutParams.bottomMargin = ScreenUtil.getScreenHeight() / 5;
                mVNotice.setLayoutParams(layoutParams);
            }

            mVLayer.setVisibility(View.VISIBLE);
            // consume clicks so the content below the layer is not reachable
            mVLayer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });

            mVNotice.setVisibility(View.VISIBLE);
            mVNoticeOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SpUtil.put(
                            MyApp.getAppContext(),
                            "REMEDIAL_HOMEWORK_LIST_FIRST_VISIT",
                            false,
                            "file_simple_data"
                    );
                    mFirst = false;
                    // Re-enters with mFirst now false, which hides both the layer and the notice.
                    initFirstVisit();
                }
            });
        } else {
            mVLayer.setVisibility(View.GONE);
            mVNotice.setVisibility(View.GONE);
        }
    }

    private void initDatas() {
        mDate = getIntent().getStringExtra("date");
        if (TextUtils.isEmpty(mDate)) {
            mDate = DateUtil.parseToString(System.currentTimeMillis(), "yyyyMMdd");
        }

        // Defaults to true when the key is missing, so the notice appears until it is confirmed
        // once.
        mFirst = (boolean) SpUtil.get(
                MyApp.getAppContext(),
                "REMEDIAL_HOMEWORK_LIST_FIRST_VISIT",
                true,
                "file_simple_data"
        );
    }

    private void initBtns() {
        mVBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mVCompleteHomework.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //完成作业
                if (!ListUtils.isEmpty(mHomeworkInfos)) {
                    showHomeworkFinishingDetail(mHomeworkInfos);
                }
            }
        });

        // Long-pressing back opens the finish dialog with a fixed two-item list, 3 remaining and a
        // total of 47.
        mVBack.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                finishHomework();
                return true;
            }
        });
    }

    private void finishHomework() {
        List<Pair<String,Integer>> list = new ArrayList<>();
        Pair<String,Integer> pair = new Pair<>("1.语文美丽的中国美丽的中国美丽的中国美丽的中国美丽的中国美丽的中国",29);
        Pair<String,Integer> pair1 = new Pair<>("2.数学美丽的中国美丽的中国美丽的中国美丽的中国美丽的中国美丽的中国",18);
        list.add(pair);
        list.add(pair1);
        showFinishDialog(true, 47, list, 3);
    }

    /**
     * Fills the finish dialog's views from remain and finishedHomeworks. Any remain above zero
     * switches the title and button text, and shows the remaining-count row. Times are treated as
     * seconds. Each time-cost field is formatted separately: over 60 shows whole minutes by
     * integer division, otherwise seconds.
     */
    private void showFinishDialog(boolean finished ,int timecost, List<Pair<String, Integer>> finishedHomeworks, int remain) {
        DialogFactory.custom()
                .layout(R.layout.dialog_remedial_finish_homework)
                .action(R.id.dialog_remedial_finish_homework_tv_title, new CustomDialogBuilder.ViewAction<TextView>() {
                    @Override
                    public void call(TextView view) {
                        if (remain > 0) {
                            view.setText("厉害！仅剩部分作业了");
                        } else {
                            String curDate = DateUtil.parseToString(System.currentTimeMillis(), "yyyyMMdd");
                            // With nothing remaining, the "today" message is used only when the
                            // displayed date is the current date; otherwise the screen title is
                            // put into the message.
                            if (TextUtils.equals(curDate, mDate)) {
                                view.setText("恭喜你完成了今日全部作业！");
                            } else {
                                view.setText("恭喜你完成了" + mTvTitle.getText());
                            }
                        }
                    }
                })
                .action(R.id.dialog_remedial_finish_homework_tv_cost_time, new CustomDialogBuilder.ViewAction<TextView>() {
                    @Override
                    public void call(TextView view) {
                        // Sums the per-item times. For the two long-press items, 29 + 18 = 47,
                        // which is not over 60, so the result is shown as "47秒". A sum of 125
                        // would be shown as "2分钟", dropping the 5 seconds.
                        int timeTotal = 0;
                        for (Pair<String, Integer> temp : finishedHomeworks) {
                            timeTotal += temp.second;
                        }
                        StringBuffer sb = new StringBuffer();
                        if (timeTotal > 60) {
                            sb.append(timeTotal/60).append("分钟");
                        } else {
                            sb.append(timeTotal).append("秒");
                        }
                        view.setText(sb);
                    }
                })
                .action(R.id.dialog_remedial_finish_homework_tv_ok, new CustomDialogBuilder.ViewAction<TextView>() {
                    @Override
                    public void call(TextView view) {
                        if (remain > 0) {
                            view.setText("继续写作业");
                        } else {
                            view.setText("真棒！继续加油哦！");
                        }
                    }
                })
                .action(R.id.dialog_remedial_finish_homework_rl_remain, new CustomDialogBuilder.ViewAction<View>() {
                    @Override
                    public void call(View view) {
                        view.setVisibility(remain > 0 ? View.VISIBLE : View.GONE);
                    }
                })
                .action(R.id.dialog_remedial_finish_homework_tv_remain, new CustomDialogBuilder.ViewAction<TextView>() {
                    @Override
                    public void call(TextView view) {
                        if (remain > 0) {
                            view.setText(remain+"项");
                        }
                    }
                })
                .action(R.id.dialog_remedial_finish_homework_tv_finished_homework_count, new CustomDialogBuilder.ViewAction<TextView>() {
                    @Override
                    public void call(TextView view) {
                        view.setText((ListUtils.isEmpty(finishedHomeworks) ? 0 : finishedHomeworks.size()) + "项");
                    }
                })
                .action(R.id.dialog_remedial_finish_homework_ll_finished_homework_container, new CustomDialogBuilder.ViewAction<LinearLayout>() {
                    @Override
                    public void call(LinearLayout view) {
                        // Adds one row per finished item. With dp2px(24) = 72 px, a row gets left
                        // 86 px (72 × 1.2, truncated), right 72 px and top 28 px (86 / 3).
                        for (Pair<String, Integer> temp : finishedHomeworks) {
                            View item = LayoutInflater.from(HomeworkListActivity.this).inflate(R.layout.item_remedial_finish_homework_list, null);
                            LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.MATCH_PARENT,
                                    LinearLayout.LayoutParams.WRAP_CONTENT
                            );
                            lParams.leftMargin = (int) (mLeftMargin*1.2);
                            lParams.rightMargin = mLeftMargin;
                            lParams.topMargin = lParams.leftMargin / 3;
                            view.addView(item, lParams);

                            TextView subject = item.findViewById(R.id.item_remedial_finish_homework_list_tv_subject);
                            TextView timecost = item.findViewById(R.id.item_remedial_finish_homework_list_tv_timecost);

                            subject.setText(temp.first);

                            StringBuffer sb = new StringBuffer();
                            // Same threshold as the total: 61 seconds gives "1分钟", and 60 gives
                            // "60秒".
                            if (temp.second > 60) {
                                sb.append(temp.second / 60).append("分钟");
                            } else {
                                sb.append(temp.second).append("秒");
                            }
                            timecost.setText(sb);
                        }
                    }
                })
                .addListener(R.id.dialog_remedial_finish_homework_tv_ok, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                })
                .show(this);
    }

    /**
     * Shows the loading dialog and requests the homework for mDate. On success it sets the title,
     * rebuilds the list and opens the pending finish dialog if one was requested. On failure it
     * shows a toast and leaves mShowFinishInfo unchanged, so a later successful fetch still shows
     * the dialog.
     */
    private void fetchDatas() {
        showLoading();
        RemedialNetworkInfoFetcher.getTodayHomeworks(mDate, new OnRequestListener<DailyHomework>() {
            @Override
            public void onSuccess(DailyHomework result, boolean isRefresh) {
                mTvTitle.setText(result.title);
                initRecyclerView(result.lists);

                if (mShowFinishInfo) {
                    showHomeworkFinishingDetail(result.lists);
                    mShowFinishInfo = false;
                }

                hideLoading();
            }

            @Override
            public void onFailure(String errMsg, boolean isRefresh) {
                ToastUtil.toast("获取作业列表失败!");
                hideLoading();
            }
        });
    }

    /**
     * Walks every book of every subject. It adds each book's usetime to the total and counts a
     * book as finished when its status is 1 or higher; otherwise the book adds to remain. Finished
     * labels are numbered in the order found. For example, statuses 0, 1 and 2 give "1.name" and
     * "2.name" with remain 1. Subjects with an empty or null bookList are skipped.
     */
    private void showHomeworkFinishingDetail(List<SubjectHomeworkInfo> homeworkInfos) {
        List<Pair<String, Integer>> finishedHomeworks = new ArrayList<>();
        int remain = 0;
        int timeCost = 0;

        for (SubjectHomeworkInfo temp : homeworkInfos) {
            List<SubjectBookInfo> lists = temp.bookList;
            if (!ListUtils.isEmpty(lists)) {
                for (SubjectBookInfo bookInfo : lists) {
                    timeCost += bookInfo.usetime;
                    if (bookInfo.status >= 1) {
                        finishedHomeworks.add(new Pair<>((finishedHomeworks.size()+1)+"."+bookInfo.name, bookInfo.usetime));
                    } else {
                        remain++;
                    }
                }
            }
        }
        showFinishDialog(remain<=0, timeCost, finishedHomeworks, remain);
    }

    /**
     * Delivered on the main thread. The flag is set before fetching, so the fetch's success
     * callback can see it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHomeworkPosted(HomeworkPostedEvent ev) {
        mShowFinishInfo = true;
        fetchDatas();
    }

    /**
     * Creates the adapter and layout manager on the first call only; later calls just swap the
     * data and notify. The guide is scheduled only while its preference key is absent. Every fetch
     * can schedule it again until initGuide stores the key, and initGuide removes any earlier
     * overlay first.
     */
    private void initRecyclerView(List<SubjectHomeworkInfo> results) {
        mHomeworkInfos = results;
        if (mAdapter == null) {
            mAdapter = new HomeworkDetailAdapter2();
            mAdapter.isToday(TextUtils.equals(mDate, DateUtil.getSimpleDate2()));
            mAdapter.setOnClickListener(new SubjectHomeworkListBinder2.OnClickListener() {
                @Override
                public void onSettingPageClick(SubjectBookInfo bookInfo, int pos) {
                    // Clicks that come within 500 ms of a previous one are ignored; the same check
                    // is used for item clicks and the guide target.
                    if (FastClickChecker.check(500)) {
                        return;
                    }

                    mSelectedPos = pos;
                    Intent intent = new Intent(HomeworkListActivity.this, SettingPageActivity.class);
                    intent.putExtra("bookid", bookInfo.bookid);
                    // Request code 10087 is matched in onActivityResult to read the pages the
                    // settings page saved.
                    startActivityForResult(intent, 10087);
                }

                @Override
                public void onItemClick(SubjectBookInfo bookInfo, int pos) {
                    if (FastClickChecker.check(500)) {
                        return;
                    }
                    onBookClicked(bookInfo, pos);
                }
            });
            mAdapter.setDatas(results);
            mRvHomeworkList.setLayoutManager(new LinearLayoutManager(this));
            mRvHomeworkList.setAdapter(mAdapter);
        } else {
            mAdapter.setDatas(results);
            mAdapter.notifyDataSetChanged();
        }

        if (mHandler != null) {
            boolean guideShown = SpUtil.contains(
                    MyApp.getAppContext(),
                    "GUIDE_HOMEWORK_EXERCISE",
                    "file_simple_data"
            );
            if (guideShown) {
                return;
            }
            // Waits 300 ms so the freshly bound rows can lay out before the guide looks for a
            // target row.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    initGuide();
                }
            }, 300);
        }
    }

    /**
     * Chooses a screen from the book's status. 0 opens the exercise; 1 and 2 open the detail
     * screen. Any other status does nothing.
     */
    private void onBookClicked(SubjectBookInfo subjectBookInfo, int pos) {
        switch (subjectBookInfo.status) {
            //未做
            case 0:
                Intent intent = new Intent(this, ExerciseActivity.class);
                intent.putExtra("hids", subjectBookInfo.hids);
                startActivity(intent);
                break;

            //做过未批
            case 1:
                {
                    // Whether the notice has been shown is tracked per book, using the MD5 of hids
                    // as the key. Only the key's presence is checked, so the stored value does not
                    // matter.
                    boolean noticeShown = SpUtil.contains(
                            MyApp.getAppContext(),
                            MD5.md5(subjectBookInfo.hids),
                            "file_remedial_homework_show_notice"
                    );

                    Intent intent2 = new Intent(this, HomeworkDetailActivity.class);
                    intent2.putExtra("hids", subjectBookInfo.hids);
                    intent2.putExtra("show_notice", !noticeShown);
                    // Writes the key before launching, so show_notice is true only on the first
                    // open of a given hids.
                    if (!noticeShown) {
                        SpUtil.put(
                                MyApp.getAppContext(),
                                MD5.md5(subjectBookInfo.hids),
                                "",
                                "file_remedial_homework_show_notice"
                        );
                    }
                    startActivity(intent2);
                }
                break;

            //批改过
            case 2:
                Intent intent3 = new Intent(this, HomeworkDetailActivity.class);
                intent3.putExtra("hids", subjectBookInfo.hids);
                intent3.putExtra("show_notice", false);
                startActivity(intent3);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // For request 10087, results that are not OK, or that have no data, are dropped and not
        // passed to super.
        if (requestCode == 10087) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    ArrayList<SavedPageInfo> savedPageInfos = data.getParcelableArrayListExtra("page_info");
                    onBookPageSaved(
                            data.getIntExtra("bookid", 0),
                            savedPageInfos,
                            data.getBooleanExtra("delete", false)
                    );
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Replaces any existing overlay on the window's decor view with a new GuideView. The rest runs
     * in post() so it happens after the overlay is attached. Any failed step removes the overlay
     * and returns without storing the shown key, so a later fetch tries again.
     */
    private void initGuide() {
        View decorView = getWindow().getDecorView();
        boolean isActivity = decorView instanceof ViewGroup;
        if (isActivity) {
            if (mGuideView != null) {
                ((ViewGroup) decorView).removeView(mGuideView);
                mGuideView = null;
            }
        }
        GuideView guideView = new GuideView(this);
        mGuideView = guideView;
        if (isActivity) {
            ((ViewGroup) decorView).addView(guideView);
        }

        mGuideView.post(new Runnable() {
            @Override
            public void run() {
                View targetView = null;
                SubjectBookInfo temp = null;
                try {
                    // Takes the first view in the list with this id; its tag must hold the row's
                    // SubjectBookInfo.
                    targetView = mRvHomeworkList.findViewById(
                            R.id.item_rv_remedial_subject_homework_list_ll_show_homework
                    );
                } catch (Throwable e) {
                    Logger.d("finding targetView error,ex=" + e.getMessage());
                }

                if (targetView == null) {
                    Logger.d("targetView == null");
                    removeGuide();
                    return;
                }

                Object object = targetView.getTag();
                if (object != null && object instanceof SubjectBookInfo) {
                    temp = (SubjectBookInfo) object;
                }

                final SubjectBookInfo book = temp;
                if (book == null) {
                    Logger.d("book == null");
                    removeGuide();
                    return;
                }

                List<SubjectHomeworkInfo> datas = mAdapter.getDatas();
                if (ListUtils.isEmpty(datas)) {
                    Logger.d("datas == null");
                    removeGuide();
                    return;
                }

                boolean offer = false;
                // Finds the first subject whose bookList contains the tagged book, using its
                // equals, and records that subject's index in mSelectedPos.
                for (int i=0; i<datas.size(); i++) {
                    SubjectHomeworkInfo data = datas.get(i);
                    if (ListUtils.isEmpty(data.bookList)) {
                        continue;
                    }

                    if (data.bookList.contains(book)) {
                        offer = true;
                        mSelectedPos = i;
                        break;
                    }
                }

                if (!offer) {
                    removeGuide();
                    return;
                }

                GuideView.ImageViewParams params = new GuideView.ImageViewParams();
                params.bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.img_guide_homework_exercise);
                params.width = 0.6373f;
                params.height = 0.2874f;
                params.loc = new GuideView.Location(0.32f, 0.4993f);
                // The image's size and location are given to GuideView as fractions; tapping the
                // image only closes the guide.
                mGuideView.addImageView(params, targetView, 0, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        removeGuide();
                    }
                });

                // Highlights the target row, shifted up by 12 dp. Tapping it opens the book the
                // same way as a list click, then closes the guide.
                mGuideView.addTargetView(
                        targetView,
                        true,
                        0,
                        -ScreenUtil.dp2px(12),
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (FastClickChecker.check(500)) {
                                    return;
                                }
                                onBookClicked(book, 0);
                                removeGuide();
                            }
                        }
                );

                // Marks the guide as shown by the key's presence, so initRecyclerView stops
                // scheduling it.
                SpUtil.put(
                        MyApp.getAppContext(),
                        "GUIDE_HOMEWORK_EXERCISE",
                        "",
                        "file_simple_data"
                );
            }
        });
    }

    /**
     * Resets the overlay, detaches it from its parent and clears the field; calling it again does
     * nothing, because the field is checked for null first.
     */
    private void removeGuide() {
        if (mGuideView  == null) {
            return;
        }

        mGuideView.reset();
        ViewParent parent = mGuideView.getParent();
        if (parent != null && parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(mGuideView);
        }
        mGuideView = null;
    }

    @Override
    public void onBackPressed() {
        // The back key is ignored while the guide is on screen; the user has to tap the guide to
        // close it.
        if (mGuideView != null) {
            return;
        }
        super.onBackPressed();
    }

    /**
     * Refetches the list and posts a PageSelectionChangedEvent. The event always gets its own
     * non-null list, which is left empty when infos is null or empty.
     */
    private void onBookPageSaved(int bookid, List<SavedPageInfo> infos, boolean isDelete) {
        fetchDatas();

        PageSelectionChangedEvent ev = new PageSelectionChangedEvent();
        ev.bookid = bookid;
        ev.savedPageInfos = new ArrayList<>();
        ev.delete = isDelete;
        if (!ListUtils.isEmpty(infos)) {
            ev.savedPageInfos.addAll(infos);
        }
        EventBus.getDefault().post(ev);
    }

    private void showLoading() {
        if (mLoading == null) {
            mLoading = DialogFactory.loading2()
                    .message("请稍候")
                    .show(this);
        }
        // Calls show again only if the reused dialog has since been dismissed.
        if (!mLoading.isShowing()) mLoading.show();
    }

    private void hideLoading() {
        if (mHandler != null) {
            // Dismisses 200 ms later. If mHandler is already null after destroy, nothing is
            // scheduled and onDestroy's direct dismiss applies instead.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    DialogFactory.dismiss(mLoading);
                }
            }, 200);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mHandler != null) {
            // Drops the pending guide and dismiss tasks before the handler is nulled, so none of
            // them run after destroy.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        if (mLoading != null) {
            DialogFactory.dismiss(mLoading);
        }
        EventBusHelper.unregister(this);
    }

}
