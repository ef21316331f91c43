/*
 * Base for recorded path steps. The constructor turns a point into fractions of the range, so left
 * 100, width 200 and x 150 give 0.25.
 */
package com.taltetia.common.base.widget.writting.action;

import android.graphics.Path;
import android.graphics.RectF;

public abstract class Action {
    protected float x, y;

    public Action(float x, float y,RectF range) {
        float w = range.width();
        float h = range.height();
        this.x = (x-range.left)/w;
        this.y = (y-range.top)/h;
    }
    public abstract void perform(Path path,RectF range,float scale);
}
