/*
 * Shows the signed-in user's purchased course records in a list and keeps that list current.
 * fetch() requests the records on an IO thread and, back on the main thread, sends the outcome to
 * one of three screens: the list via init(), an empty notice via empty(), or an error or sign-in
 * prompt via error() and unLogin(). Purchase-success and third-party-login events run fetch()
 * again, and a logout event switches to the sign-in prompt. The adapter is created on the first
 * non-empty result and reused, so later fetches only replace its data.
 */
package com.fenledex.jj.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenledex.jj.R;
import com.fenledex.jj.act.CourseBrowerActivity;
import com.fenledex.jj.act.AccountLoginActivity;
import com.fenledex.jj.adapter.CourseRecordAdapter;
import com.fenledex.jj.app.MyApp;
import com.fenledex.jj.base.CommonSubscriber;
import com.fenledex.jj.bean.course.CoursePurchasingSuccessEvent;
import com.fenledex.jj.bean.course.CourseRecord;
import com.fenledex.jj.event.LoginOutEvent;
import com.fenledex.jj.event.ThirdLoginFinishedEvent;
import com.fenledex.jj.helper.httphelper.http.HttpManagerNew;
import com.fenledex.jj.interf.OnItemClickListener;
import com.fenledex.jj.util.Checker;
import com.fenledex.jj.util.HandlerUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyCourseFragment extends Fragment {

    /**
     * Registering in the constructor means events can arrive from creation until onDestroy,
     * including while no view is bound; the view fields are null then, which is why every screen
     * helper checks them first.
     */
    public MyCourseFragment() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_my_course, container, false);
    }

    @BindView(R.id.my_course_rv)
    RecyclerView mRvCourseList;
    @BindView(R.id.my_course_rl_addition)
    RelativeLayout mRlAddition;
    @BindView(R.id.my_course_tv_empty)
    TextView mTvEmpty;
    @BindView(R.id.my_course_tv_error)
    TextView mTvError;

    /**
     * Looks up the four views by ID and assigns them to the fields directly; it runs right after
     * ButterKnife.bind in onViewCreated.
     */
    private void initViewBinder(View view) {
        mRvCourseList = (RecyclerView) view.findViewById(R.id.my_course_rv);
        mRlAddition = (RelativeLayout) view.findViewById(R.id.my_course_rl_addition);
        mTvEmpty = (TextView) view.findViewById(R.id.my_course_tv_empty);
        mTvError = (TextView) view.findViewById(R.id.my_course_tv_error);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        initViewBinder(view);
        // preInit runs before fetch so the error text already has its click handler whenever fetch
        // ends in error() or unLogin().
        preInit();
        fetch();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPurchasingSuccess(CoursePurchasingSuccessEvent event) {
        fetch();
    }

    /**
     * The error text doubles as a button: with MyApp.hasLogin set a tap retries fetch(), otherwise
     * it opens the login screen.
     */
    private void preInit() {
        mTvError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MyApp.hasLogin) {
                    fetch();
                } else {
                    Intent intent = new Intent(getActivity(), AccountLoginActivity.class);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * error, unLogin and empty each show the overlay and choose which of the two messages is
     * visible; only init hides the overlay again.
     */
    private void error() {
        if (checkNull(mRlAddition)) {
            mRlAddition.setVisibility(View.VISIBLE);
        }
        if (checkNull(mTvError)) {
            mTvError.setVisibility(View.VISIBLE);
            mTvError.setText("加载失败!请点此处重新加载");
        }
        if (checkNull(mTvEmpty)) {
            mTvEmpty.setVisibility(View.GONE);
        }
    }

    private void unLogin() {
        if (checkNull(mRlAddition)) {
            mRlAddition.setVisibility(View.VISIBLE);
        }
        if (checkNull(mTvError)) {
            mTvError.setVisibility(View.VISIBLE);
            mTvError.setText("请先登录!");
        }
        if (checkNull(mTvEmpty)) {
            mTvEmpty.setVisibility(View.GONE);
        }
    }

    private void empty() {
        if (checkNull(mRlAddition)) {
            mRlAddition.setVisibility(View.VISIBLE);
        }
        if (checkNull(mTvEmpty)) {
            mTvEmpty.setVisibility(View.VISIBLE);
        }
        if (checkNull(mTvError)) {
            mTvError.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogin(ThirdLoginFinishedEvent event) {
        fetch();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogout(LoginOutEvent event) {
        unLogin();
    }

    private void fetch() {

        HttpManagerNew.getInstance().getHttpService().fetchMyCourse()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber<List<CourseRecord>>() {
                    // A failed request shows the retry error only when MyApp.hasLogin is true;
                    // otherwise it is treated as a sign-in problem and the login prompt is shown.
                    @Override
                    protected void error(Throwable e) {
                        if (MyApp.hasLogin) {
                            MyCourseFragment.this.error();
                        } else {
                            unLogin();
                        }
                    }

                    @Override
                    protected void success(List<CourseRecord> result) {
                        // Null and zero-size results both count as empty, so init never receives
                        // an empty list.
                        if (result == null || result.size() == 0) {
                            empty();
                        } else {
                            init(result);
                        }
                    }
                });
    }

    private CourseRecordAdapter mAdapter;
    private List<CourseRecord> mCourseRecords;

    private void init(List<CourseRecord> records) {
        // Returns untouched if either view is unbound, e.g. when an event-triggered fetch
        // completes while the fragment has no view.
        if (!checkNull(mRlAddition) || !checkNull(mRvCourseList)) {
            return;
        }
        mRlAddition.setVisibility(View.GONE);
        // On the first result the adapter, its click handler and the layout manager are set up
        // together; later results take the else branch and only swap the data.
        if (mAdapter == null) {
            mAdapter = new CourseRecordAdapter();
            mAdapter.setDatas(records);
            mAdapter.setOnItemClickListener(new OnItemClickListener<CourseRecord>() {
                @Override
                public void onItemClick(CourseRecord data, final int pos) {
                    Intent intent = new Intent(getActivity(), CourseBrowerActivity.class);
                    intent.putExtra("URL", data.url);
                    startActivity(intent);

                    // The top row needs no move, so tapping position 0 only opens the course page.
                    if (pos == 0) {
                        return;
                    }
                    // Move the opened course to the top of the list after a short delay
                    final Runnable action = new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // The move runs a second after the tap, when the host activity may
                                // already be gone; the check skips it then.
                                if (Checker.assertActivityDestroyed(getActivity())) {
                                    return;
                                }
                                List<CourseRecord> datas = mAdapter.getDatas();
                                // Removing at pos and inserting at 0 shifts the rows above down by
                                // one: rows A, B, C with pos 2 become C, A, B, which matches
                                // notifyItemMoved(2, 0).
                                datas.add(0, datas.remove(pos));
                                mAdapter.notifyItemMoved(pos, 0);
                            } catch (Exception e) {

                            }
                        }
                    };
                    HandlerUtils.getInstance().postDelay(action, 1000);
                }
            });
            mRvCourseList.setLayoutManager(new LinearLayoutManager(getActivity()));
            mRvCourseList.setAdapter(mAdapter);
        } else {
            mAdapter.setDatas(records);
            // Reattaches the adapter with a new layout manager when the RecyclerView shows a
            // different adapter, such as after the view was recreated while mAdapter was kept.
            if (mRvCourseList.getAdapter() != mAdapter) {
                mRvCourseList.setLayoutManager(new LinearLayoutManager(getActivity()));
                mRvCourseList.setAdapter(mAdapter);
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Non-null test used by every view guard; true means the view can be used.
     */
    private <T> boolean checkNull(T object) {
        return object != null;
    }
}
