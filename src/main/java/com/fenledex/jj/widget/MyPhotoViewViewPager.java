package com.fenledex.jj.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.jj.o5wang.bookinfo.widget.SafelyViewPager;

/**
 * The pager of zoomable photos (PhotoView pages). Pinch gestures on a page can make the pager's
 * touch handling throw; SafelyViewPager swallows those errors.
 */
public class MyPhotoViewViewPager extends SafelyViewPager {

    public MyPhotoViewViewPager(Context context) {
        super(context);
    }

    public MyPhotoViewViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
