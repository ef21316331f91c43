package com.fenledex.jj.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

/**
 * A layout that never takes its children's touches for itself.
 */
public class NeverInteruptEventLayout extends LinearLayout {

    public NeverInteruptEventLayout(Context context) {
        super(context);
    }

    public NeverInteruptEventLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }
}
