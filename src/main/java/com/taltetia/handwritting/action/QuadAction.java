package com.taltetia.handwritting.action;

import android.graphics.Path;

/**
 * Quadratic segment: (x, y) is the control point, (x2, y2) the end point.
 */
public class QuadAction extends Action {
    private float x2;
    private float y2;

    public QuadAction(float x1, float y1, float x2, float y2) {
        super(x1, y1);
        this.x2 = x2;
        this.y2 = y2;
    }

    @Override
    public void perform(Path path, float scale) {
        path.quadTo(x / scale, y / scale, x2 / scale, y2 / scale);
    }
}
