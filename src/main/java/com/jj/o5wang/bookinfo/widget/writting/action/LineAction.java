/*
 * Straight-segment step that maps its stored fractions back into the given rectangle, divides by
 * scale and draws a line to that point.
 */
package com.jj.o5wang.bookinfo.widget.writting.action;

import android.graphics.Path;
import android.graphics.RectF;

public class LineAction extends Action {

    public LineAction(float x, float y, RectF rect) {
        super(x, y, rect);
    }

    @Override
    public void perform(Path path, RectF rect, float scale) {
        path.lineTo((x * rect.width() + rect.left) / scale, (y * rect.height() + rect.top) / scale);
    }
}
