package com.jj.o5wang.bookinfo.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The answer pagers of the o5wang screens; the same pager as com.fenledex.jj.widget.MyViewPager (swiping can be
 * switched off).
 */
public class MyViewPager extends com.fenledex.jj.widget.MyViewPager {

    public MyViewPager(Context context) {
        super(context);
    }

    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
