/*
 * Gradient settings recorded by ShapeBuilder, which skips the whole gradient when the start and
 * end colours sum to zero.
 */
package com.jj.common.widget.drawable;

import android.graphics.drawable.GradientDrawable;

public class Gradient {
    int startColor, centerColor, endColor, angle, sizeX, sizeY;
    float centerX = 0.5f, centerY = 0.5f;
    GradientType type = GradientType.LINEAR;
    float gradientRadius;
    GradientDrawable.Orientation gradientOrientation = GradientDrawable.Orientation.TOP_BOTTOM;

    public boolean invalid() {
        return startColor + endColor == 0;
    }
}
