/*
 * A ViewPager that takes over a touch gesture for paging only when the finger moves mostly
 * sideways. The down position is recorded, and each move is judged by its horizontal versus
 * vertical distance, so vertical scrolls stay with child views.
 */
package com.fenledex.jj.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class PersonalCenter2ViewPager extends ViewPager {

    private int mLastX;
    private int mLastY;

    public PersonalCenter2ViewPager(Context context) {
        super(context);
    }

    public PersonalCenter2ViewPager(Context context, AttributeSet attrs){
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int x = (int) ev.getX();
        int y = (int) ev.getY();
        switch (ev.getAction()){
            case MotionEvent.ACTION_DOWN:{
                // The down event records the start point and still goes to super, so the ViewPager
                // sees the gesture from its start.
                mLastX = x;
                mLastY = y;
                break;
            }
            case MotionEvent.ACTION_MOVE:{
                // 水平方向
                return Math.abs(x - mLastX)>Math.abs(y - mLastY)*3;
            }
        }

        return super.onInterceptTouchEvent(ev);
    }

}
