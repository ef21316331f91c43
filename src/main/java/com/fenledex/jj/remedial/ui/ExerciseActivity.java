/*
 * Shows the homework set named by the comma-separated ids in the "hids" extra and runs an
 * on-screen mm:ss timer that resumes from the time TimeCalculator already holds for those ids.
 * initView registers for EventBus, reads the ids, wires the buttons, then requests the homework.
 * Only a successful response fills the list and starts timing. Tapping an item opens
 * HomeworkDetailActivity on that page. The commit button ends the timing session and hands the
 * list, ids and elapsed seconds to PostHomeworkActivity, while a HomeworkPostedEvent or
 * destruction stops the ticker.
 */
package com.fenledex.jj.remedial.ui;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.fenledex.jj.R;
import com.fenledex.jj.app.MyApp;
import com.fenledex.jj.base.BaseActivityAdapter;
import com.fenledex.jj.base.CommonSubscriber;
import com.fenledex.jj.dict_en.util.ListUtils;
import com.fenledex.jj.helper.httphelper.http.HttpManagerNew;
import com.fenledex.jj.interf.OnItemClickListener2;
import com.fenledex.jj.remedial.adapter.ExerciseAdapter;
import com.fenledex.jj.remedial.bean.HomeworkDetail3;
import com.fenledex.jj.remedial.bean.PostHomeworkImg;
import com.fenledex.jj.remedial.ev.HomeworkPostedEvent;
import com.fenledex.jj.remedial.util.EventBusHelper;
import com.fenledex.jj.remedial.util.TimeCalculator;
import com.fenledex.jj.util.Logger;
import com.fenledex.jj.util.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ExerciseActivity extends BaseActivityAdapter {

    @BindView(R.id.exercise2_toolbar_iv_back)
    View mVBack;
    @BindView(R.id.exercise2_tv_timecost)
    TextView mTvTimeCost;
    @BindView(R.id.exercise2_rv_homework)
    RecyclerView mRvHomework;
    @BindView(R.id.exercise2_tv_commit_homework)
    View mVCommitHomework;

    /**
     * Runs the once-a-second ticker on the main thread; it is set to null in onDestroy so nothing
     * posts to it afterwards.
     */
    private Handler mHandler = new Handler();
    private ExerciseAdapter mAdapter;

    /**
     * Holds the last server response, which both click handlers copy into intents; it stays null
     * until the request succeeds.
     */
    private List<HomeworkDetail3> mHomeworkDetail3s;
    private String mHids;
    /**
     * Elapsed time in milliseconds: the ticker shows it, and the commit button sends it as whole
     * seconds.
     */
    private long mStart;
    //mHids,格式为：1948，4123 --> 1948_4123
    private String mFormattedHids;

    /**
     * Each run formats mStart as two-digit minutes and seconds, adds one second and re-posts
     * itself one second later; e.g. mStart = 125000 gives minute 2 and second 125 - 120 = 5, shown
     * as "02:05". Minutes of 100 or more print as three digits.
     */
    private Runnable mTimeCounter = new Runnable() {
        @Override
        public void run() {
            long minute = mStart / 1000 / 60;
            long second = mStart / 1000 - minute * 60;
            String s = new StringBuilder().append(minute > 9 ? "" : "0")
                    .append(minute)
                    .append(":")
                    .append(second > 9 ? "" : "0")
                    .append(second)
                    .toString();
            mTvTimeCost.setText(s);

            //1秒
            mStart += 1000;
            // mHandler is null once onDestroy has run, which ends the chain of re-posts.
            if (mHandler != null) {
                mHandler.postDelayed(this, 1000);
            }
        }
    };

    @Override
    protected void initViewBinder() {
        mVBack = findViewById(R.id.exercise2_toolbar_iv_back);
        mTvTimeCost = findViewById(R.id.exercise2_tv_timecost);
        mRvHomework = findViewById(R.id.exercise2_rv_homework);
        mVCommitHomework = findViewById(R.id.exercise2_tv_commit_homework);
    }

    /**
     * initDatas must run first, since fetchHomeworks sends the mHids it reads.
     */
    @Override
    protected void initView() {
        initDatas();
        initViews();
        fetchHomeworks();
    }

    private void startRecordTime() {
        if (mHandler != null) {
            mHandler.post(mTimeCounter);
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_exercise2;
    }

    /**
     * Stops pending ticks, closes the timing session for these ids and finishes the screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHomeworkPosted(HomeworkPostedEvent ev) {
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        TimeCalculator.getInstance().end(mFormattedHids);
        finish();
    }

    /**
     * Clearing callbacks and then nulling the handler keeps an already queued ticker run from
     * posting again.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        EventBusHelper.unregister(this);
        TimeCalculator.getInstance().end(mFormattedHids);

        Logger.d("ExerciseActivity-onDestroy");
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }

    /**
     * Fetches on an IO thread and handles the result on the main thread; a failure only shows a
     * toast, so the list stays empty and the timer never starts.
     */
    private void fetchHomeworks() {
        HttpManagerNew.getInstance()
                .getHttpService()
                .startHomework(mHids)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber<List<HomeworkDetail3>>() {

                    @Override
                    protected void error(Throwable e) {
                        ToastUtil.toast("获取作业失败!");
                    }

                    @Override
                    protected void success(List<HomeworkDetail3> homeworkDetail3s) {
                        initHomeworks(homeworkDetail3s);
                    }
                });
    }

    /**
     * The display resumes from the milliseconds TimeCalculator already holds for these ids plus
     * one second; e.g. a stored 60000 starts at 61000, shown as "01:01". A new timing session then
     * begins.
     */
    private void initHomeworks(List<HomeworkDetail3> homeworkDetail3s) {
        mStart = TimeCalculator.getInstance().cost(mFormattedHids) + 1000;
        TimeCalculator.getInstance().start(mFormattedHids);

        this.mHomeworkDetail3s = homeworkDetail3s;
        // The first response creates the adapter, its click handler and the layout manager; a
        // later one only swaps in the data.
        if (mAdapter == null) {
            mAdapter = new ExerciseAdapter();
            /**这里注意，不是setOnItemClickListener()*/
            mAdapter._setOnItemClickListener(new OnItemClickListener2<PostHomeworkImg>() {
                @Override
                public void onItemClick(PostHomeworkImg postHomeworkImg, int hIndex, int wIndex) {
                    Intent intent = new Intent(ExerciseActivity.this, HomeworkDetailActivity.class);
                    ArrayList<HomeworkDetail3> arrayList = new ArrayList<>();
                    if (!ListUtils.isEmpty(mHomeworkDetail3s)) {
                        arrayList.addAll(mHomeworkDetail3s);
                    }
                    intent.putParcelableArrayListExtra("page_infos", arrayList);
                    intent.putExtra("sub_pos", wIndex);
                    intent.putExtra("page_pos", hIndex);
                    startActivity(intent);
                }
            });
            mAdapter.setDatas(homeworkDetail3s);
            mRvHomework.setLayoutManager(new LinearLayoutManager(this));
            mRvHomework.setAdapter(mAdapter);
        } else {
            mAdapter.setDatas(homeworkDetail3s);
            mAdapter.notifyDataSetChanged();
        }

        // Started only after mStart has been set above.
        startRecordTime();
    }

    private void initDatas() {
        EventBusHelper.register(this);

        ImmersionBar.with(this)
                .statusBarColor(R.color.pure_white)
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.pure_white)
                .fitsSystemWindows(true)
                .init();

        // mFormattedHids keys every TimeCalculator call and stays null when the extra is missing
        // or empty.
        mHids = getIntent().getStringExtra("hids");
        if (!TextUtils.isEmpty(mHids)) {
            mFormattedHids = mHids.replaceAll(",", "_");
            Logger.d("mFormattedHids=" + mFormattedHids);
        }
    }

    private void initViews() {
        initBtns();
    }

    private void initBtns() {
        // Ends the timing session before leaving. List, ids and cost in whole seconds (mStart /
        // 1000, e.g. 125000 → 125) are attached only once a list has loaded; otherwise
        // PostHomeworkActivity opens without them.
        mVCommitHomework.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TimeCalculator.getInstance().end(mFormattedHids);

                Intent intent = new Intent(ExerciseActivity.this, PostHomeworkActivity.class);
                if (!ListUtils.isEmpty(mHomeworkDetail3s)) {
                    intent.putParcelableArrayListExtra("info", new ArrayList<>(mHomeworkDetail3s));
                    intent.putExtra("hids", mHids);
                    intent.putExtra("cost", mStart / 1000);
                }
                startActivity(intent);
            }
        });

        mVBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The timer text uses the app-wide typeface when MyApp provides one and keeps the layout's
        // font otherwise.
        Typeface siyuan = MyApp.getAppContext().getSiyuan();
        if (siyuan != null) {
            mTvTimeCost.setTypeface(siyuan);
        }
    }
}
