package com.fenledex.jj.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.jj.o5wang.bookinfo.widget.SafelyViewPager;

/**
 * A pager whose swiping the screen can switch off (setScanScroll), and which a page holds still
 * while the user works on its content (stopDrag / startDrag, e.g. while zooming a photo).
 * Swiping works only while both allow it; touch errors are swallowed as in SafelyViewPager.
 */
public class MyViewPager extends SafelyViewPager {

    private boolean mScanScroll = true;
    private boolean mDragAllowed = true;

    public MyViewPager(Context context) {
        super(context);
    }

    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScanScroll(boolean scanScroll) {
        mScanScroll = scanScroll;
        scrollable(mScanScroll && mDragAllowed);
    }

    public void stopDrag() {
        mDragAllowed = false;
        scrollable(false);
    }

    public void startDrag() {
        mDragAllowed = true;
        scrollable(mScanScroll);
    }
}
