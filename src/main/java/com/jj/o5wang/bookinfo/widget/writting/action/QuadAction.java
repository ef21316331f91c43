/*
 * Curve step that stores its control point and end point as fractions of the rectangle given at
 * creation, then maps both back through the drawing rectangle and scale into one quadTo call.
 */
package com.jj.o5wang.bookinfo.widget.writting.action;

import android.graphics.Path;
import android.graphics.RectF;

public class QuadAction extends Action {

    /**
     * End point fractions; the control point uses the inherited x and y.
     */
    private float x2, y2;

    //x1,y1是quad的控制点，x2,y2是quad的终点，都保存为相对rect的比例
    public QuadAction(float x1, float y1, float x2, float y2, RectF rect) {
        super(x1, y1, rect);
        //X2,Y2是相对位置，说明了移动的位置，绘制的时候需要乘以X2,Y2以得到相对现在的位置
        this.x2 = (x2 - rect.left) / rect.width();
        this.y2 = (y2 - rect.top) / rect.height();
    }

    @Override
    public void perform(Path path, RectF rect, float scale) {
        path.quadTo((x * rect.width() + rect.left) / scale, (y * rect.height() + rect.top) / scale
                , (x2 * rect.width() + rect.left) / scale, (y2 * rect.height() + rect.top) / scale);
    }
}
