/*
 * Gradient settings for ShapeBuilder; centre defaults to (0.5, 0.5), type to LINEAR; invalid when
 * start+end is zero.
 */
package com.fenledex.jj.newutils.drawable;

public class Gradient {
    int startColor;
    int centerColor;
    int endColor;
    float centerX = 0.5f;
    float centerY = 0.5f;
    int angle;
    float gradientRadius;
    GradientType type = GradientType.LINEAR;

    public boolean invalid(){
        return startColor+endColor==0;
    }
}
