package com.fenledex.jj.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A list inside a list item (the comments of a circle post): as tall as all its rows, never
 * scrolling by itself.
 */
public class MyWrapListView extends RecyclerView {

    public MyWrapListView(Context context) {
        super(context);
    }

    public MyWrapListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
