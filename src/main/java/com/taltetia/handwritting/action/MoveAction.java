/*
 * Starts a new contour at the stored point, scaled down by scale, without drawing anything up to
 * it.
 */
package com.taltetia.handwritting.action;

import android.graphics.Path;

public class MoveAction extends Action {
    public MoveAction(float x, float y) {
        super(x, y);
    }

    @Override
    public void perform(Path path, float scale) {
        path.moveTo(x / scale, y / scale);
    }
}
