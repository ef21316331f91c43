package com.fenledex.jj.interf;

import androidx.viewpager.widget.ViewPager;

/**
 * viewPager变化代理
 */
public interface ViewPagerChangeDelegate {
    /**
     * viewPager页码变化
     * @param pager：变化的pager
     * @param oldIndex ：之前的页码
     * @param newIndex：新的页码
     */
    void onPageChanged(ViewPager pager, int oldIndex, int newIndex);
}
