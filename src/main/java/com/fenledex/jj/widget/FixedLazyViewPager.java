/*
 * Adds an on/off switch for swipe paging: when off, both touch methods return false so the pager
 * neither pages nor claims the gesture, and when on, exceptions from the superclass are logged and
 * treated as not handled.
 */
package com.fenledex.jj.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.fenledex.jj.util.Logger;

public class FixedLazyViewPager extends LazyViewPager {
    /**
     * 是否能滑动
     */
    private boolean isCanScroll = true;

    public FixedLazyViewPager(Context context) {
        super(context);
    }

    public FixedLazyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 设置其是否能滑动换页
     *
     * @param isCanScroll false 不能换页， true 可以滑动换页
     */
    public void setScanScroll(boolean isCanScroll) {
        // Takes effect from the next touch event.
        this.isCanScroll = isCanScroll;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (isCanScroll) {
            try {
                // Any exception is caught here, while interception below catches only
                // IllegalArgumentException.
                return super.onTouchEvent(ev);
            } catch (Exception e) {
                Logger.d("参考答案页面出了故障了:" + e.getMessage());
            }
            return false;
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (isCanScroll) {
            try {
                return super.onInterceptTouchEvent(ev);
            } catch (IllegalArgumentException e) {
                Logger.d("参考答案页面出了故障了:" + e.getMessage());
            }
            return false;
        }
        return false;
    }

}
