/*
 * Hosts two course tabs in a ViewPager joined to a TabLayout, and a chat button that appears once
 * course data reports a number. The tab fragments and titles live on the fragment instance, so a
 * re-created view reuses them. The chat button is wired through EventBus: the fragment registers
 * when its view is created and unregisters when the view is destroyed. The first
 * CourseInfoFetchedEvent with a non-empty qq then sets up the button.
 */
package com.fenledex.jj.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.fenledex.jj.R;
import com.fenledex.jj.bean.course.CourseInfoFetchedEvent;
import com.fenledex.jj.newutils.TencentUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 课程页面
 */
public class Course3Fragment extends Fragment {

    @BindView(R.id.course3_toolbar)
    Toolbar mToolbar;
    @BindView(R.id.course3_chat_qq)
    ImageView mIvQqChat;
    @BindView(R.id.course3_tablayout)
    TabLayout mTabLayout;
    @BindView(R.id.course3_viewpager)
    ViewPager mViewPager;
    private MyCourseFragment mMyCourse;
    private AllCourseFragment mAllCourse;
    private CourseFragmentPagerAdapter mCourseAdapter;
    /**
     * Keeps later events from binding the chat button again. It is reset when the view is
     * destroyed, so the next view's button can be set up by the next event.
     */
    private boolean mQQInited = false;//当前的QQ是否初始化
    private List<String> mTitles = new ArrayList<>();
    private List<Fragment> mFragments = new ArrayList<>();

    /**
     * The host's show and hide calls have no effect on this page.
     */
    public void currentShowing(boolean showing) {

    }

    public void init() {

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_course3, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        initViewBinder(view);
        initViews();
        // Registers after the views are bound, because the MAIN-thread handler uses mIvQqChat.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        // Unregisters before the view goes away, so no event reaches the destroyed chat button.
        EventBus.getDefault().unregister(this);
        mQQInited = false;
        super.onDestroyView();
    }

    private void initViewBinder(View view) {
        mToolbar = (Toolbar) view.findViewById(R.id.course3_toolbar);
        mIvQqChat = (ImageView) view.findViewById(R.id.course3_chat_qq);
        mTabLayout = (TabLayout) view.findViewById(R.id.course3_tablayout);
        mViewPager = (ViewPager) view.findViewById(R.id.course3_viewpager);
    }

    private void initViews() {
        initFragmentsAndTabLayout();
    }

    /**
     * The click handler captures the given number and passes it to openQQ, then the button is made
     * visible and marked as set up.
     */
    private void initChat(String qq) {
        mIvQqChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TencentUtils.openQQ(getActivity(), qq);
            }
        });
        mIvQqChat.setVisibility(View.VISIBLE);
        mQQInited = true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCourseDataFetched(CourseInfoFetchedEvent ev) {
        // Events with an empty number, or any event after the button is set up, are ignored.
        if (!TextUtils.isEmpty(ev.qq) && !mQQInited) {
            initChat(ev.qq);
        }
    }

    /**
     * Fills the lists only once per fragment instance. Index 0 is all courses
     * and index 1 is my courses. mTitles must stay index-aligned with mFragments.
     */
    private void initFragmentsAndTabLayout() {
        if (mCourseAdapter == null) {
            // The adapter is created with the child fragment manager, so the tab pages are owned
            // by this fragment. It is reused for later views.
            mCourseAdapter = new CourseFragmentPagerAdapter(getChildFragmentManager());
        }
        if (mFragments == null) {
            mFragments = new ArrayList<>();
        }
        if (mTitles == null) {
            mTitles = new ArrayList<>();
        }
        if (mFragments.isEmpty()) {
            mMyCourse = new MyCourseFragment();
            mAllCourse = new AllCourseFragment();
            mFragments.add(mAllCourse);
            mFragments.add(mMyCourse);
            mTitles.add("全部课程");
            mTitles.add("我的课程");
        }
        // add fragment tabs
        for (int i = 0; i < mFragments.size(); i++) {
            mTabLayout.addTab(mTabLayout.newTab().setText(mTitles.get(i)));
        }
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        mViewPager.setAdapter(mCourseAdapter);
        // An offscreen limit equal to the page count keeps both tab pages alive while the user
        // switches between them.
        mViewPager.setOffscreenPageLimit(mFragments.size());
        // Joins the tabs to the pager, so tab selection and paging stay in step, and the tab
        // labels come from getPageTitle.
        mTabLayout.setupWithViewPager(mViewPager);
    }

    /**
     * Serves pages straight from mFragments and titles from mTitles at the same index, so both
     * lists must be filled before the pager uses the adapter.
     */
    private class CourseFragmentPagerAdapter extends FragmentPagerAdapter {

        public CourseFragmentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) {
            return mFragments.get(i);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int i) {
            return mTitles.get(i);
        }
    }
}
