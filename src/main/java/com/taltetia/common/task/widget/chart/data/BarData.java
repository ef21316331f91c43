/*
 * Stores a bar's top-left point and size and builds a new RectF from them on each call, with the
 * top at y and the bottom at y + height.
 */
package com.taltetia.common.task.widget.chart.data;

import android.graphics.RectF;

public class BarData {
    public float x, y;//x y轴上的坐标
    public float width, height;//Bar 宽和高

    public float fullWidth;//全部的宽度

    public RectF rectF() {
        RectF rectF = new RectF();
        rectF.left = x;
        rectF.right = x + width;
        rectF.top = y;
        rectF.bottom = y + height;
        return rectF;
    }

    /**
     * Same left, top and bottom as rectF, but the right edge is x + fullWidth instead of x +
     * width.
     */
    public RectF fullRectF() {
        RectF rectF = new RectF();
        rectF.left = x;
        rectF.right = x + fullWidth;
        rectF.top = y;
        rectF.bottom = y + height;
        return rectF;
    }
}
