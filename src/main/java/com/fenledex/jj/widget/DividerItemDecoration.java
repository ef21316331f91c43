package com.fenledex.jj.widget;

import android.content.Context;

/**
 * Lines between list items: androidx's DividerItemDecoration (orientation 0 horizontal, 1
 * vertical list).
 */
public class DividerItemDecoration extends androidx.recyclerview.widget.DividerItemDecoration {

    public DividerItemDecoration(Context context, int orientation) {
        super(context, orientation);
    }
}
