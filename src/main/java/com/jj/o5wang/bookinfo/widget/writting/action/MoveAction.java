/*
 * Stroke-start step that maps its stored fractions back into the given rectangle, divides by scale
 * and moves the path's pen there without drawing.
 */
package com.jj.o5wang.bookinfo.widget.writting.action;

import android.graphics.Path;
import android.graphics.RectF;

public class MoveAction extends Action {

    public MoveAction(float x, float y, RectF rect) {
        super(x, y, rect);
    }

    @Override
    public void perform(Path path, RectF rect, float scale) {
        path.moveTo((x * rect.width() + rect.left) / scale, (y * rect.height() + rect.top) / scale);
    }
}
