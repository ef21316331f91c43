/*
 * A RelativeLayout that lets a listener veto touches to its children. When interuptEvent() returns
 * true, the listener's reset hook runs and the event is intercepted; otherwise RelativeLayout's
 * default handling applies.
 */
package com.fenledex.jj.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

public class JustForInteruptEventLayout extends RelativeLayout {
    public forInteruptEventListener mforInteruptEventListener;

    public JustForInteruptEventLayout(Context context) {
        super(context);
    }

    public JustForInteruptEventLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public JustForInteruptEventLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The reset hook runs for each event intercepted here; with no listener set,
        // RelativeLayout's own decision applies.
        if (mforInteruptEventListener != null && mforInteruptEventListener.interuptEvent()) {
            mforInteruptEventListener.resetFocusAndInpuKeyboard();
            return true;
        } else {
            return super.onInterceptTouchEvent(ev);

        }
    }


    public void setMforInteruptEventListener(forInteruptEventListener mforInteruptEventListener) {
        this.mforInteruptEventListener = mforInteruptEventListener;
    }

    /*
    自定义监听器，用来判断是否拦截触摸事件。
     */
    public interface forInteruptEventListener {
        boolean interuptEvent();

        void resetFocusAndInpuKeyboard();
    }
}
