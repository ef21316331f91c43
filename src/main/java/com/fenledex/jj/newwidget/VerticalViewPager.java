package com.fenledex.jj.newwidget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The vertical answer pager of the answer detail screen: the vertical pager of
 * fr.castorflex.android.verticalviewpager.
 */
public class VerticalViewPager extends fr.castorflex.android.verticalviewpager.VerticalViewPager {

    public VerticalViewPager(Context context) {
        super(context);
    }

    public VerticalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
