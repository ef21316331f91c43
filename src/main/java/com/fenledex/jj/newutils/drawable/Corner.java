/*
 * Holds corner radii for ShapeBuilder; invalid() is true when all radii sum to zero.
 */
package com.fenledex.jj.newutils.drawable;

public class Corner {
    int commonCorners;
    int topLeftCorner;
    int topRightCorner;
    int bottomLeftCorner;
    int bottomRightCorner;

    public boolean invalid() {
        return commonCorners+topLeftCorner+topRightCorner+bottomLeftCorner+bottomRightCorner==0;
    }
}
