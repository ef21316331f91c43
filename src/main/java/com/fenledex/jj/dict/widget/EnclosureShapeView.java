package com.fenledex.jj.dict.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A word or poem line drawn character by character in cells, each character clickable: the
 * character grid of BeisongView (setTextAndSize, OnItemClickListener).
 */
public class EnclosureShapeView extends BeisongView {

    public EnclosureShapeView(Context context) {
        super(context);
    }

    public EnclosureShapeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
