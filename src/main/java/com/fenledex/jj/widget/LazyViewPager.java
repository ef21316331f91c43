package com.fenledex.jj.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * The pager of the answer and analysis screens: a ViewPager (its page-change listeners are
 * LazyViewPager.OnPageChangeListener / SimpleOnPageChangeListener).
 */
public class LazyViewPager extends ViewPager {

    public LazyViewPager(Context context) {
        super(context);
    }

    public LazyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
