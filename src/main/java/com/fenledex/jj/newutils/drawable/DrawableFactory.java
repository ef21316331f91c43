/*
 * Static entry points for drawable builders: each shape method returns a fresh ShapeBuilder preset
 * with one GradientDrawable shape constant, and selector() returns a fresh SelectorBuilder, so
 * builders are never shared.
 */
package com.fenledex.jj.newutils.drawable;

import android.graphics.drawable.GradientDrawable;

public class DrawableFactory {
    public static ShapeBuilder oval(){
        return new ShapeBuilder(GradientDrawable.OVAL);
    }
    public static ShapeBuilder rectangle(){
        return new ShapeBuilder(GradientDrawable.RECTANGLE);
    }
    public static ShapeBuilder line(){
        return new ShapeBuilder(GradientDrawable.LINE);
    }
    public static ShapeBuilder ring(){
        return new ShapeBuilder(GradientDrawable.RING);
    }
    public static SelectorBuilder selector(){
        return new SelectorBuilder();
    }
}
