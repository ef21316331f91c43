package com.fenledex.jj.widget.inset;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The tab host of the home screen (activity_home); the fragment tab host of androidx.
 */
public class FragmentTabHost extends androidx.fragment.app.FragmentTabHost {

    public FragmentTabHost(Context context) {
        super(context);
    }

    public FragmentTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
