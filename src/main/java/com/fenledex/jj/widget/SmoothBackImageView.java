package com.fenledex.jj.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

/**
 * The outgoing photo of the single-photo commit screen (activity_single_photo_commit).
 */
public class SmoothBackImageView extends AppCompatImageView {

    public SmoothBackImageView(Context context) {
        super(context);
    }

    public SmoothBackImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
