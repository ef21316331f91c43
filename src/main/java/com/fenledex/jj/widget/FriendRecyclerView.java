package com.fenledex.jj.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The friend circle's list (fragment_friend_circle, activity_target_friend_circle).
 */
public class FriendRecyclerView extends RecyclerView {

    public FriendRecyclerView(Context context) {
        super(context);
    }

    public FriendRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
