package com.fenledex.jj.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The picture of a photo pager page, scaled to fit inside the view.
 */
public class MetrixImageView extends AppCompatImageView {

    public MetrixImageView(Context context) {
        this(context, null);
    }

    public MetrixImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
    }
}
