/*
 * Shows two bill detail pages in a ViewPager with a tappable header for each page. Both pages are
 * JindouRecordFragment instances, built in the same order as the title list and told apart only by
 * setLogType. Setup runs in a fixed order: the status bar first, then the title and fragment
 * lists, then the toolbar, pager and header listeners. Tapping a header moves the pager to that
 * page, and each page change restyles both headers so that exactly one shows as selected.
 */
package com.taltetia.common.user.ui;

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

import java.util.ArrayList;
import java.util.List;

public class BillActivity extends BaseActivityAdapter {

    @BindView(R.id.bill_toolbar_iv_back)
    View mVBack;
    @BindView(R.id.bill_v_indicator_jindou)
    View mVIndicatorJindou;
    @BindView(R.id.bill_tv_indicator_jindou)
    TextView mTvIndicatorJindou;
    @BindView(R.id.bill_iv_indicator_jindou)
    View mIvIndicatorJindou;
    @BindView(R.id.bill_v_indicator_qingdou)
    View mVIndicatorQingdou;
    @BindView(R.id.bill_tv_indicator_qingdou)
    TextView mTvIndicatorQingdou;
    @BindView(R.id.bill_iv_indicator_qingdou)
    View mIvIndicatorQingdou;
    @BindView(R.id.bill_viewPager)
    ViewPager mViewPager;

    private int mTabSelectedTextColor = Color.parseColor("#FF0BC3F2");
    private int mTabNormalTextColor = Color.parseColor("#FF666666");
    private ViewPagerAdapter mPagerAdapter;
    /**
     * Index 0 and 1 here pair with the same indexes in mTitles, because the pager adapter reads
     * both lists by the same position.
     */
    private List<Fragment> mFragments;
    private List<String> mTitles;
    private int mCurrentPageIndex;

    @Override
    protected void initViewBinder() {
        mVBack = findViewById(R.id.bill_toolbar_iv_back);
        mVIndicatorJindou = findViewById(R.id.bill_v_indicator_jindou);
        mTvIndicatorJindou = (TextView) findViewById(R.id.bill_tv_indicator_jindou);
        mIvIndicatorJindou = findViewById(R.id.bill_iv_indicator_jindou);
        mVIndicatorQingdou = findViewById(R.id.bill_v_indicator_qingdou);
        mTvIndicatorQingdou = (TextView) findViewById(R.id.bill_tv_indicator_qingdou);
        mIvIndicatorQingdou = findViewById(R.id.bill_iv_indicator_qingdou);
        mViewPager = (ViewPager) findViewById(R.id.bill_viewPager);
    }

    @Override
    protected void initView() {
        initImmersionBar();
        // The data step must come before the view step, because the pager adapter is attached in
        // initViews and reads mFragments and mTitles from then on.
        initDatas();
        initViews();
    }

    private void initDatas() {
        initTitles();
        initFragments();
    }

    private void initFragments() {
        mFragments = new ArrayList<>();
        JindouRecordFragment fragment = new JindouRecordFragment();
        // The first page gets setLogType(false) and the second gets true; what each value selects
        // is decided inside the fragment.
        fragment.setLogType(false);
        mFragments.add(fragment);
        JindouRecordFragment fragment2 = new JindouRecordFragment();
        fragment2.setLogType(true);
        mFragments.add(fragment2);
    }

    private void initTitles() {
        mTitles = new ArrayList<>();
        mTitles.add("金豆明细");
        mTitles.add("青豆明细");
    }

    private void initViews() {
        initToolbar();
        initViewPager();
        initIndicator();
    }

    private void initIndicator() {
        mVIndicatorJindou.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Changing the page through the pager fires onPageSelected, which restyles the
                // headers, so the click handlers change no styles themselves.
                mViewPager.setCurrentItem(0, true);
            }
        });
        mVIndicatorQingdou.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mViewPager.setCurrentItem(1, true);
            }
        });
    }

    private void initToolbar() {
        mVBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void initViewPager() {
        // The adapter is an inner class reading this activity's lists, so it reuses the same
        // fragment instances rather than creating new ones per position.
        mPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(mPagerAdapter);

        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                onSelectedPosChanged(position);
            }
        });
    }

    /**
     * Position 0 marks the first header selected; any other position marks the second. For
     * position 1, the first header gets false and the second true.
     */
    private void onSelectedPosChanged(int position) {
        onTabStateChanged(mIvIndicatorJindou, mTvIndicatorJindou, position == 0);
        onTabStateChanged(mIvIndicatorQingdou, mTvIndicatorQingdou, position != 0);
    }

    private void onTabStateChanged(View indicator, TextView tab, boolean selected) {
        // INVISIBLE hides the indicator but keeps its layout space, so the headers do not shift
        // when the selection moves.
        indicator.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
        tab.setTextColor(selected ? mTabSelectedTextColor : mTabNormalTextColor);
    }

    private void initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.pure_white)
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.pure_white)
                .fitsSystemWindows(true)
                .init();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_bill;
    }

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
            // Reports zero pages while the fragment list has not been built yet, instead of
            // failing on null.
            return null == mFragments ? 0 : mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Uses the same index as getItem, so each page title lines up with its fragment.
            return mTitles.get(position);
        }
    }
}
