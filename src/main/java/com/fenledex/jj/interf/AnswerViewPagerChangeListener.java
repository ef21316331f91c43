/*
 * Adapts ViewPager page-change events for a ViewPagerChangeDelegate, passing along the
 * AnswerViewPager and, on selection, both the previous and the new index. Scroll and scroll-state
 * events are forwarded only when the delegate also implements ComplexViewPagerChangeDelegate;
 * otherwise they are dropped.
 */
package com.fenledex.jj.interf;

import androidx.viewpager.widget.ViewPager;

import com.fenledex.jj.view.AnswerViewPager;

public class AnswerViewPagerChangeListener implements ViewPager.OnPageChangeListener {
    private ViewPagerChangeDelegate mDelegate;
    private ComplexViewPagerChangeDelegate mComplexDelegate;
    private AnswerViewPager mViewPager;
    private int mOldIndex;

    public AnswerViewPagerChangeListener(ViewPagerChangeDelegate delegate,AnswerViewPager viewPager){
        this.mDelegate = delegate;
        if(delegate instanceof ComplexViewPagerChangeDelegate){
            this.mComplexDelegate = (ComplexViewPagerChangeDelegate)delegate;
        }
        this.mViewPager = viewPager;

        this.mOldIndex = -1;
    }
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mComplexDelegate != null) {
            mComplexDelegate.onPageScrolled(mViewPager, position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        this.mDelegate.onPageChanged(this.mViewPager,this.mOldIndex,position);
        // Stored after the callback so the delegate gets the old index: a first selection of 0
        // reports (-1, 0), then selecting 2 reports (0, 2).
        this.mOldIndex = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if(mComplexDelegate != null){
            mComplexDelegate.onPageScrollStateChanged(mViewPager,state);
        }
    }
}
