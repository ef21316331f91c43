/*
 * Base for stroke steps that keep a point as fractions of a rectangle: for example, x 150 in a
 * rectangle with left 100 and width 200 becomes 0.25.
 */
package com.jj.o5wang.bookinfo.widget.writting.action;

import android.graphics.Path;
import android.graphics.RectF;

/**
 * @Description: 写动作，保存原始图片rect的比例
 **/
public abstract class Action {

    protected float x, y;

    public Action(float x, float y, RectF rect) {
        this.x = (x - rect.left) / rect.width();
        this.y = (y - rect.top) / rect.height();
    }

    public abstract void perform(Path path, RectF rect, float scale);
}
