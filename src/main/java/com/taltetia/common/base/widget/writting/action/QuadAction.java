/*
 * Adds a quadratic curve whose control point is the inherited x, y and whose end point is x2, y2,
 * both kept as fractions of the range; a scale of 2 halves every coordinate.
 */
package com.taltetia.common.base.widget.writting.action;

import android.graphics.Path;
import android.graphics.RectF;

public class QuadAction extends Action {
    private float x2, y2;

    public QuadAction(float x1, float y1, float x2, float y2, RectF range) {
        super(x1, y1, range);
        float w = range.width();
        float h = range.height();
        this.x2 = (x2-range.left)/w;
        this.y2 = (y2-range.top)/h;
    }

    @Override
    public void perform(Path path, RectF range, float scale) {
        path.quadTo((x * range.width() + range.left)/scale, (y * range.height() + range.top)/scale,
                (x2 * range.width() + range.left)/scale, (y2 * range.height() + range.top)/scale);
    }
}
