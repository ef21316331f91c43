/*
 * Gradient kinds that ShapeBuilder maps to GradientDrawable gradient type constants.
 */
package com.jj.common.widget.drawable;

public enum GradientType {
    LINEAR, RADIAL, SWEEP
}
