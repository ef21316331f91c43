/*
 * Gradient kinds that ShapeBuilder maps onto GradientDrawable's linear, radial and sweep
 * constants.
 */
package com.fenledex.jj.newutils.drawable;

public enum  GradientType {
    LINEAR,RADIAL,SWEEP
}
