package com.jj.common.widget.drawable;

/**
 * The outline of a ShapeBuilder shape: colour, width in px and dashes; no width means no outline.
 */
public class Stroke {
    int color;
    int width;
    float dashGap;
    float dashWidth;

    public boolean invalid() {
        return width <= 0;
    }
}
