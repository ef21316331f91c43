package com.fenledex.jj.widget.FlowLayout;

import android.content.Context;
import android.util.AttributeSet;

import com.fenledex.jj.widget.WarpLinearLayout;

/**
 * Lays its children out left to right, starting a new row when the next child no longer fits (the wrapping
 * row of {@link WarpLinearLayout}).
 */
public class FlowLayout extends WarpLinearLayout {

    public FlowLayout(Context context) {
        super(context);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
