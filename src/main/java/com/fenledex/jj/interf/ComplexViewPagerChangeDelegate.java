package com.fenledex.jj.interf;

import androidx.viewpager.widget.ViewPager;

/**
 * AnswerViewPagerChangeListener sends scroll offsets and scroll state only to delegates that
 * implement this interface. Each call also passes the pager that raised it, so one delegate can
 * serve several pagers.
 */
public interface ComplexViewPagerChangeDelegate extends ViewPagerChangeDelegate {
    /**
     * This method will be invoked when the current page is scrolled, either as part
     * of a programmatically initiated smooth scroll or a user initiated touch scroll.
     *
     * @param position             Position index of the first page currently being displayed.
     *                             Page position+1 will be visible if positionOffset is nonzero.
     * @param positionOffset       Value from [0, 1) indicating the offset from the page at position.
     * @param positionOffsetPixels Value in pixels indicating the offset from position.
     */
    public void onPageScrolled(ViewPager pager, int position, float positionOffset, int positionOffsetPixels);

    /**
     * Scroll state changed callback where you can see when the user is dragging. You can check
     * for scroll settling if you want to match up scrolling with another event if needed.
     *
     * @param state The new scroll state - one of {@link ViewPager#SCROLL_STATE_IDLE}
     *        (the pager is not currently scrolling),
     *        {@link ViewPager#SCROLL_STATE_DRAGGING} (the pager is currently being dragged by
     *        the user) or {@link ViewPager#SCROLL_STATE_SETTLING}
     *        (the pager is in the process of settling to a final position).
     */
    public void onPageScrollStateChanged(ViewPager pager, int state);
}
