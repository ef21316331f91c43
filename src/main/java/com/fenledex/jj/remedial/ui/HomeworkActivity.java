/*
 * Android screen that loads homework records for a date range, filters them locally by completion
 * status and lists them, opening a per-date detail screen on tap. initView registers with the
 * event bus, wires the toolbar buttons and starts the first fetch with the stored range. Each
 * fetch result is cached whole in mHomeworkInfos, filtered through mStatus and handed to
 * initRecyclerView, which shows either the list or the empty view. The filter dialog either
 * re-fetches or only re-filters the cache. Bus events set a flag that onResume consumes by
 * re-fetching, and onDestroy unregisters and drops pending handler work.
 */
package com.fenledex.jj.remedial.ui;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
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
import com.fenledex.jj.interf.OnItemClickListener;
import com.fenledex.jj.interf.OnRequestListener;
import com.fenledex.jj.newutils.dialog.DialogFactory;
import com.fenledex.jj.remedial.RemedialNetworkInfoFetcher;
import com.fenledex.jj.remedial.adapter.HomeworkAdapter;
import com.fenledex.jj.remedial.bean.HomeworkInfo;
import com.fenledex.jj.remedial.ev.HomeworkPostedEvent;
import com.fenledex.jj.remedial.ev.PageSelectionChangedEvent2;
import com.fenledex.jj.remedial.util.EventBusHelper;
import com.fenledex.jj.util.FastClickChecker;
import com.fenledex.jj.util.Logger;
import com.fenledex.jj.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeworkActivity extends BaseActivityAdapter {
    @BindView(R.id.homework_toolbar_iv_back)
    View mVBack;
    @BindView(R.id.homework_toolbar_iv_filter)
    View mVFilter;
    @BindView(R.id.homework_toolbar_iv_wrongquestions)
    View mVWrongQuestions;

    @BindView(R.id.homework_tv_homework_list)
    TextView mTvHomeworkList;

    @BindView(R.id.homework_rl_empty)
    View mVEmpty;
    @BindView(R.id.homework_ll_homework_list_root)
    View mVHomeworkListRoot;

    @BindView(R.id.homework_rv_homeworks)
    RecyclerView mRvHomeworks;
    @BindView(R.id.homework_ll_showMore_root)
    View mVShowMoreRoot;

    @BindView(R.id.homework_tv_add_homework)
    View mVAddHomework;

    private HomeworkAdapter mHomeworkAdapter;
    private FilterFragmentDialog mFilterFragmentDialog;
    private SettingSubjectFragmentDialog mSettingSubjectFragmentDialog;
    private Handler mHandler = new Handler();

    private List<HomeworkInfo> mHomeworkInfos;
    private String mStartDate, mEndDate;
    // 1 = unfinished, 2 = finished, 3 = all
    private int mStatus = 3;
    /**
     * Set by either bus subscriber and cleared in onResume right after the re-fetch, so several
     * events arriving while the screen is hidden cause a single reload.
     */
    private boolean mNeedFefresh = false;

    @Override
    protected void initViewBinder() {
        // Assigns every view field with findViewById, using the same id as its @BindView
        // annotation; initBtns and initRecyclerView dereference these fields without null checks.
        mVBack = findViewById(R.id.homework_toolbar_iv_back);
        mVFilter = findViewById(R.id.homework_toolbar_iv_filter);
        mVWrongQuestions = findViewById(R.id.homework_toolbar_iv_wrongquestions);
        mTvHomeworkList = (TextView) findViewById(R.id.homework_tv_homework_list);
        mVEmpty = findViewById(R.id.homework_rl_empty);
        mVHomeworkListRoot = findViewById(R.id.homework_ll_homework_list_root);
        mRvHomeworks = (RecyclerView) findViewById(R.id.homework_rv_homeworks);
        mVShowMoreRoot = findViewById(R.id.homework_ll_showMore_root);
        mVAddHomework = findViewById(R.id.homework_tv_add_homework);
    }

    @Override
    protected void initView() {
        ImmersionBar.with(this).statusBarColor(R.color.pure_white)
                .statusBarDarkFont(true).navigationBarColor(R.color.pure_white)
                .fitsSystemWindows(true)
                .init();

        // Registers this activity with the event bus before the first request, so later posted
        // events reach the subscribers below.
        initDatas();

        initBtns();

        // No filter has been applied yet, so both stored dates are still null on this first
        // request.
        fetchFinishedHomeworks(mStartDate, mEndDate);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_homework;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-fetches with the last stored range, and the list is filtered by whatever status is
        // currently selected.
        if(mNeedFefresh) {
            fetchFinishedHomeworks(mStartDate, mEndDate);
            mNeedFefresh = false;
        }
    }

    /**
     * Stores the range before sending the request, so the filter comparison and onResume use it
     * even if this request fails. The loading dialog is hidden on both the success and the failure
     * path.
     */
    private void fetchFinishedHomeworks(String startDate, String endDate) {
        this.mStartDate = startDate;
        this.mEndDate = endDate;
        showLoading();

        RemedialNetworkInfoFetcher.fetchFinishedHomeworks(startDate, endDate, new OnRequestListener<List<HomeworkInfo>>() {
            @Override public void onSuccess(List<HomeworkInfo> result, boolean isRefresh) {
                // Keeps the unfiltered result so a later status-only change can be re-filtered in
                // changeHomeworkList without a network call.
                mHomeworkInfos = result;
                List<HomeworkInfo> data = handleHomeworksWithStates(result);
                initRecyclerView(data);
                hideLoading();
            }

            @Override public void onFailure(String errMsg, boolean isRefresh) {
                ToastUtil.toast("获取数据失败:"+errMsg);
                hideLoading();
            }
        });
    }

    /**
     * An item counts as finished when progress equals count. Example: progress 5, count 5 is kept
     * for status 2 and dropped for status 1; progress 3, count 5 is the reverse. Status 3 returns
     * the same list object unfiltered.
     */
    private List<HomeworkInfo> handleHomeworksWithStates(List<HomeworkInfo> data) {
        if(mStatus == 3) return data;

        List<HomeworkInfo> results = new ArrayList<>();
        for(HomeworkInfo homeworkInfo : data) {
            if(mStatus == 2 && homeworkInfo.progress == homeworkInfo.count) {
                results.add(homeworkInfo);
            } else if(mStatus == 1 && homeworkInfo.progress != homeworkInfo.count) {
                results.add(homeworkInfo);
            }
        }

        return results;
    }

    private void initBtns() {
        mVBack.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                /** 关闭页面 */
                finish();
            }
        });

        mVFilter.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                // A true result means the tap came too soon after the previous one and is ignored.
                if (FastClickChecker.check()) {
                    return;
                }

                /** 筛选作业列表 */
                showFilterDialog();
            }
        });

        mVAddHomework.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                Intent intent = new Intent(HomeworkActivity.this, AddHomeworkActivity.class);
                startActivity(intent);
            }
        });

        // The custom typeface is applied only when the app supplies one; otherwise the layout's
        // font stays.
        Typeface siyuanTypeface = MyApp.getAppContext().getSiyuan();
        if(siyuanTypeface != null) {
            mTvHomeworkList.setTypeface(siyuanTypeface);
        }
    }

    /**
     * Runs on the main thread and only sets the flag; the reload happens in onResume when this
     * screen is back in front.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHomeworkPosted(HomeworkPostedEvent ev) {
        mNeedFefresh = true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPageSelectionChanged(PageSelectionChangedEvent2 ev) {
        mNeedFefresh = true;
    }

    /**
     * An empty result hides the list and shows the empty view, returning before the adapter is
     * touched. The adapter is created once, with its click listener, and reused; each call passes
     * it a fresh copy of the data so it never shares the cached list.
     */
    private void initRecyclerView(List<HomeworkInfo> data) {
        if(ListUtils.isEmpty(data)) {
            mVEmpty.setVisibility(View.VISIBLE);
            mVHomeworkListRoot.setVisibility(View.GONE);

            return;
        }

        mVEmpty.setVisibility(View.GONE);
        mVHomeworkListRoot.setVisibility(View.VISIBLE);

        mRvHomeworks.setLayoutManager(new LinearLayoutManager(this));

        if (mHomeworkAdapter == null) {
            mHomeworkAdapter = new HomeworkAdapter(false);
            mHomeworkAdapter.setOnItemClickListener(new OnItemClickListener<HomeworkInfo>() {
                @Override public void onItemClick(HomeworkInfo contact, int position) {
                    if (FastClickChecker.check()) return;

                    // Removes every dot from the date text, so dot-separated segments are joined
                    // into one string before being passed as the "date" extra.
                    String date = contact.date.replaceAll("\\.", "");

                    Intent intent = new Intent(HomeworkActivity.this, HomeworkListActivity.class);
                    intent.putExtra("date", date);
                    startActivity(intent);
                }
            });
            mHomeworkAdapter.setDatas(new ArrayList<>(data));
            mRvHomeworks.setAdapter(mHomeworkAdapter);
        } else {
            mHomeworkAdapter.setDatas(new ArrayList<>(data));
            mHomeworkAdapter.notifyDataSetChanged();
        }
    }

    private void showFilterDialog() {
        // The dialog and its listener are created on first use only; later taps reshow the same
        // instance.
        if (mFilterFragmentDialog == null) {
            mFilterFragmentDialog = new FilterFragmentDialog();
            mFilterFragmentDialog.setOnDataChangedListener(new FilterFragmentDialog.OnFilterChangedListener() {
                @Override
                public void onFilterChanged(String startDate, String endDate, int type) {
                    Logger.d("start = " + startDate);
                    Logger.d("end = " + endDate);
                    // type is the id of the chosen status radio button; an id outside these three
                    // cases leaves mStatus unchanged.
                    switch (type) {
                        case R.id.homework_filter_dialog_rb_status_1:
                            mStatus = 1;
                            Logger.d("type = 未完成");
                            break;
                        case R.id.homework_filter_dialog_rb_status_2:
                            mStatus = 2;
                            Logger.d("type = 已完成");
                            break;
                        case R.id.homework_filter_dialog_rb_status_3:
                            mStatus = 3;
                            Logger.d("type = 全部");
                            break;
                    }

                    // Fetches again only when both dates are non-empty and at least one differs
                    // from the stored range. Otherwise, including when a date is cleared, the
                    // previous range is kept and the cached list is filtered again with the new
                    // status.
                    if(!TextUtils.isEmpty(startDate) && !TextUtils.isEmpty(endDate)
                            && (!TextUtils.equals(startDate, mStartDate) || !TextUtils.equals(endDate, mEndDate))) {
                        fetchFinishedHomeworks(startDate, endDate);
                    } else {
                        changeHomeworkList();
                    }
                }
            });
        }

        mFilterFragmentDialog.show(getSupportFragmentManager(), "filter_homework_dialog");
    }

    /**
     * Applies the same finished rule as handleHomeworksWithStates (progress equal to count) to the
     * cached list and passes the result to initRecyclerView.
     */
    private void changeHomeworkList() {
        // Nothing happens until a non-empty result is cached. initRecyclerView creates the adapter
        // when needed.
        if(ListUtils.isEmpty(mHomeworkInfos)) return;

        List<HomeworkInfo> mDatas = new ArrayList<>();
        if (mStatus == 3) {
            // Status 3 shows a copy of the full cached list.
            initRecyclerView(new ArrayList<>(mHomeworkInfos));
        } else {
            boolean isFinish = mStatus == 2;
            for (HomeworkInfo homeworkInfo : mHomeworkInfos) {
                if (isFinish) {
                    if (homeworkInfo.progress == homeworkInfo.count) {
                        mDatas.add(homeworkInfo);
                    }
                } else {
                    if (homeworkInfo.progress != homeworkInfo.count) {
                        mDatas.add(homeworkInfo);
                    }
                }
            }
            initRecyclerView(mDatas);
        }
    }

    private void showSubjectDialog() {
        // The subject dialog is created once and reused on later calls.
        if (mSettingSubjectFragmentDialog == null) {
            mSettingSubjectFragmentDialog = new SettingSubjectFragmentDialog();
        }

        mSettingSubjectFragmentDialog.show(getSupportFragmentManager(), "setting_subject_dialog");
    }

    private void initDatas() {
        EventBusHelper.register(this);
    }

    /**
     * Created on the first showLoading call and reused after that.
     */
    AlertDialog mLoading;

    private void showLoading() {
        if (mLoading == null) {
            mLoading = DialogFactory.loading2()
                    .message("请稍候")
                    .show(this);
        }
        // Reshows the existing dialog when an earlier hideLoading dismissed it.
        if(!mLoading.isShowing()) {
            mLoading.show();
        }
    }

    private void hideLoading() {
        if(mHandler != null ) {
            // Dismissal waits 200 ms on the handler. After onDestroy the handler is null, so
            // nothing is posted then.
            mHandler.postDelayed(new Runnable() {
                @Override public void run() {
                    DialogFactory.dismiss(mLoading);
                }
            }, 200);
        }
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);

        if (mHandler != null) {
            // Removes any pending delayed dismissal before dismissing the dialog directly below.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        if (mLoading != null) {
            DialogFactory.dismiss(mLoading);
        }
    }
}
