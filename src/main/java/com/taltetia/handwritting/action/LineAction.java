/*
 * Appends a straight segment to the stored point, with each coordinate divided by scale before
 * drawing.
 */
package com.taltetia.handwritting.action;

import android.graphics.Path;

public class LineAction extends Action {
    public LineAction(float x, float y) {
        super(x, y);
    }

    @Override
    public void perform(Path path, float scale) {
        // With a scale of 2, the point (100, 40) becomes (50, 20); a scale of zero yields infinite
        // coordinates.
        path.lineTo(x / scale, y / scale);
    }
}
