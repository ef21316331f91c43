/*
 * Entry points for building drawables: each shape method returns a new ShapeBuilder preset to one
 * GradientDrawable shape, and selector returns a new SelectorBuilder, so every call starts from
 * fresh state.
 */
package com.jj.common.widget.drawable;

import android.graphics.drawable.GradientDrawable;

public class DrawableFactory {

    /**
     * 椭圆
     */
    public static ShapeBuilder oval() {
        return new ShapeBuilder(GradientDrawable.OVAL);
    }

    /**
     * 矩形
     */
    public static ShapeBuilder rectangle() {
        return new ShapeBuilder(GradientDrawable.RECTANGLE);
    }

    /**
     * 直线
     */
    public static ShapeBuilder line() {
        return new ShapeBuilder(GradientDrawable.LINE);
    }

    /**
     * 圆环
     */
    public static ShapeBuilder ring() {
        return new ShapeBuilder(GradientDrawable.RING);
    }

    public static SelectorBuilder selector() {
        return new SelectorBuilder();
    }
}
