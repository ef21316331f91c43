package com.fenledex.jj.util;

import android.content.Context;
import android.widget.Scroller;

/**
 * A pager scroller whose page turns take a fixed time (setmDuration, in ms).
 */
public class FixSpeedScroller extends Scroller {
    private int mDuration = 1500;

    public FixSpeedScroller(Context context) {
        super(context);
    }

    public void setmDuration(int duration) {
        mDuration = duration;
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        super.startScroll(startX, startY, dx, dy, mDuration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, mDuration);
    }
}
