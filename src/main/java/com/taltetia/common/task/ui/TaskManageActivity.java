/*
 * Hosts two task lists in a ViewPager, switched by swiping or by tapping the matching indicator.
 * The in-progress list is at index 0 and the deleted list at index 1. mFragments and mTitles are
 * built in the same order, and the pager adapter indexes both by position, so they must stay
 * aligned. On each page change the selected tab's marker is shown and its text coloured, with a
 * different highlight per page. The toolbar offers back and a button that opens the add-task
 * screen.
 */
package com.taltetia.common.task.ui;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.fenledex.jj.R;
import com.fenledex.jj.base.BaseActivityAdapter;
import com.fenledex.jj.util.FastClickCheckerProxy;

import java.util.ArrayList;
import java.util.List;

public class TaskManageActivity extends BaseActivityAdapter {
    @BindView(R.id.task_manage_toolbar_iv_back)
    View mVBack;

    @BindView(R.id.task_manage_v_indicator_normal_task)
    View mVIndicatorNormalTask;
    @BindView(R.id.task_manage_tv_indicator_normal_task)
    TextView mTvIndicatorNormalTask;
    @BindView(R.id.task_manage_iv_indicator_normal_task)
    View mIvIndicatorNormalTask;

    @BindView(R.id.task_manage_v_indicator_deleted_task)
    View mVIndicatorDeletedTask;
    @BindView(R.id.task_manage_tv_indicator_deleted_task)
    TextView mTvIndicatorDeletedTask;
    @BindView(R.id.task_manage_iv_indicator_deleted_task)
    View mIvIndicatorDeletedTask;

    @BindView(R.id.task_manage_tv_add_task)
    View mVAddTask;

    @BindView(R.id.task_manage_viewpager)
    ViewPager mViewPager;

    /**
     * Page fragments in pager order: index 0 is the "进行中" list, index 1 the "已删除" list.
     */
    private List<Fragment> mFragments;
    /**
     * Tab titles in the same order as mFragments; getPageTitle reads them by the same position.
     */
    private List<String> mTitles;

    private ViewPagerAdapter mPagerAdapter;

    /**
     * Highlight for the first tab's text; mTabSelectedTextColor2 is used when the second tab is
     * selected.
     */
    private int mTabSelectedTextColor1;
    private int mTabSelectedTextColor2;
    private int mTabNormalTextColor;

    /**
     * Colours are parsed at construction, before initView runs, so they are ready for the first
     * page change.
     */
    public TaskManageActivity() {
        mTabSelectedTextColor1 = Color.parseColor("#FF0BC3F2");
        mTabSelectedTextColor2 = Color.parseColor("#FFFE5656");
        mTabNormalTextColor = Color.parseColor("#FF999999");
    }

    @Override
    protected void initViewBinder() {
        mVBack = findViewById(R.id.task_manage_toolbar_iv_back);
        mVIndicatorNormalTask = findViewById(R.id.task_manage_v_indicator_normal_task);
        mTvIndicatorNormalTask = findViewById(R.id.task_manage_tv_indicator_normal_task);
        mIvIndicatorNormalTask = findViewById(R.id.task_manage_iv_indicator_normal_task);
        mVIndicatorDeletedTask = findViewById(R.id.task_manage_v_indicator_deleted_task);
        mTvIndicatorDeletedTask = findViewById(R.id.task_manage_tv_indicator_deleted_task);
        mIvIndicatorDeletedTask = findViewById(R.id.task_manage_iv_indicator_deleted_task);
        mVAddTask = findViewById(R.id.task_manage_tv_add_task);
        mViewPager = findViewById(R.id.task_manage_viewpager);
    }

    @Override
    protected void initView() {
        initImmersionBar();
        // initDatas must precede initViews, because the adapter set in initViewPager reads
        // mFragments for its pages.
        initDatas();
        initViews();
    }

    private void initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.pure_white)
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.pure_white)
                .fitsSystemWindows(true)
                .init();
    }

    private void initDatas() {
        initTitles();
        initFragments();
    }

    private void initFragments() {
        mFragments = new ArrayList<>();
        TargetTaskFragment normalTaskFragment = new TargetTaskFragment();
        // true for the fragment under the first title, false for the one under the second.
        normalTaskFragment.taskListType(true);
        mFragments.add(normalTaskFragment);
        TargetTaskFragment deletedTaskFragment = new TargetTaskFragment();
        deletedTaskFragment.taskListType(false);
        mFragments.add(deletedTaskFragment);
    }

    private void initTitles() {
        mTitles = new ArrayList<>();
        mTitles.add("进行中");
        mTitles.add("已删除");
    }

    private void initViews() {
        initToolbar();
        initViewPager();
        initIndicator();
    }

    private void initIndicator() {
        mVIndicatorNormalTask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Indices follow the order in initFragments. Changing the page this way also fires
                // onPageSelected, which restyles the tabs.
                mViewPager.setCurrentItem(0, true);
            }
        });

        mVIndicatorDeletedTask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mViewPager.setCurrentItem(1, true);
            }
        });
    }

    private void initViewPager() {
        mPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(mPagerAdapter);
        // Tab styling is updated only from this callback, so both swipes and indicator taps go
        // through onSelectedPosChanged.
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                onSelectedPosChanged(position);
            }
        });
    }

    private void onSelectedPosChanged(int position) {
        // Position 0 uses the first highlight colour and any other position the second. Both tabs
        // receive the same colour, but only the selected one applies it.
        int selectedColor = (position == 0) ? mTabSelectedTextColor1 : mTabSelectedTextColor2;

        onTabStateChanged(mIvIndicatorNormalTask, mTvIndicatorNormalTask, position == 0, selectedColor);
        // Any position other than 0 selects the deleted tab.
        onTabStateChanged(mIvIndicatorDeletedTask, mTvIndicatorDeletedTask, position == 0 ? false : true, selectedColor);
    }

    private void onTabStateChanged(View imgIndicator, TextView tabText, boolean selected, int selectedColor) {
        // INVISIBLE rather than GONE keeps the marker's space, so the tab layout does not shift
        // when the selection moves.
        imgIndicator.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
        tabText.setTextColor(selected ? selectedColor : mTabNormalTextColor);
    }

    private void initToolbar() {
        mVBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mVAddTask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A true result from the fast-click checker returns before the add-task screen is
                // started.
                if (FastClickCheckerProxy.check(v)) {
                    return;
                }
                Intent intent = new Intent(TaskManageActivity.this, AddTaskHomeActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_task_manage;
    }

    /**
     * Serves pages and titles straight from the outer activity's lists and holds no list of its
     * own.
     */
    private class ViewPagerAdapter extends FragmentPagerAdapter {

        public ViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            // Returns 0 while mFragments is null, so the pager shows no pages if asked before
            // initFragments has run.
            return mFragments == null ? 0 : mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles.get(position);
        }
    }
}
