package com.fenledex.jj.newutils.drawable;

/**
 * The outline of a shape: colour, width (px) and dashes. A width of 0 means no outline.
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
