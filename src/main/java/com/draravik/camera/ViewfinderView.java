package com.draravik.camera;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The scan frame over the camera preview: the viewfinder view that dims all but a centred frame.
 */
public class ViewfinderView extends com.king.view.viewfinderview.ViewfinderView {

    public ViewfinderView(Context context) {
        super(context);
    }

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
