package com.fenledex.jj.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

/**
 * The incoming photo of the single-photo commit screen (activity_single_photo_commit).
 */
public class SmoothImageView extends AppCompatImageView {

    public SmoothImageView(Context context) {
        super(context);
    }

    public SmoothImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
