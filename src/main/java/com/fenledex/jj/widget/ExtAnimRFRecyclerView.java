package com.fenledex.jj.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The friend circle's list (fragment_friend_new_circle).
 */
public class ExtAnimRFRecyclerView extends RecyclerView {

    public ExtAnimRFRecyclerView(Context context) {
        super(context);
    }

    public ExtAnimRFRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
