/*
 * Wraps ViewPager touch handling so that swipe paging can be turned off and so that exceptions
 * thrown by the base handlers are swallowed and reported as unhandled. While scrollable is false,
 * neither interception nor touch handling reaches ViewPager.
 */
package com.jj.o5wang.bookinfo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class SafelyViewPager extends ViewPager {
    private boolean scrollable = true;

    public SafelyViewPager(Context context) {
        super(context);
    }

    public SafelyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 设置是否可滑动
     *
     * @param scrollable boolean
     */
    public void scrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }

    public boolean isScrollable() {
        return scrollable;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        try {
            // With scrollable false the short-circuit skips the base handler; any Exception it
            // throws yields false instead of propagating.
            return scrollable && super.onTouchEvent(event);
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        try {
            // Only IllegalArgumentException is swallowed here; other exceptions from the base
            // interception propagate.
            if (scrollable) {
                return super.onInterceptTouchEvent(event);
            }
        } catch (IllegalArgumentException e) {

        }
        return false;
    }
}
