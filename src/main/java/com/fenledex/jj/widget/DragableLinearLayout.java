/*
 * Lets the layout be moved by the finger: while touches pass through interception, each move
 * shifts its bounds by the raw-screen delta since the last event, clamps them to the screen, and
 * applies them with layout(). It always returns the superclass answer, so children still receive
 * the touches.
 */
package com.fenledex.jj.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import com.fenledex.jj.app.MyApp;
import com.fenledex.jj.util.ScreenUtil;

public class DragableLinearLayout extends LinearLayout {
    private int mLastX, mLastY;
    private int mScreenWidth = ScreenUtil.getScreenWidth(MyApp.getAppContext());
    private int mScreenHeight = ScreenUtil.getScreenHeight(MyApp.getAppContext()) - 50;

    public DragableLinearLayout(Context context) {
        this(context, null);
    }

    public DragableLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DragableLinearLayout(Context context, AttributeSet attrs,
                         int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates are used because coordinates relative to the view would
                // change as the view itself moves.
                mLastX = (int) ev.getRawX();
                mLastY = (int) ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                int dx = (int) ev.getRawX() - mLastX;
                int dy = (int) ev.getRawY() - mLastY;
                int left = getLeft() + dx;
                int top = getTop() + dy;
                int right = getRight() + dx;
                int bottom = getBottom() + dy;
                // Clamping keeps the size: with screen width 1080 and view width 300, a computed
                // right of 1150 becomes 1080 and left becomes 780.
                if (left < 0) {
                    left = 0;
                    right = left + getWidth();
                }
                if (right > mScreenWidth) {
                    right = mScreenWidth;
                    left = right - getWidth();
                }
                if (top < 0) {
                    top = 0;
                    bottom = top + getHeight();
                }
                if (bottom > mScreenHeight) {
                    bottom = mScreenHeight;
                    top = bottom - getHeight();
                }
                layout(left, top, right, bottom);
                // Saving the latest point makes each move apply only the change since the previous
                // event.
                mLastX = (int) ev.getRawX();
                mLastY = (int) ev.getRawY();
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
