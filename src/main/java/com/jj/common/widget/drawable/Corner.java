/*
 * Corner radii recorded by ShapeBuilder; a sum of zero marks them as unset, so none are applied.
 */
package com.jj.common.widget.drawable;

public class Corner {
    int topLeftCorner, topRightCorner, bottomLeftCorner, bottomRightCorner, commonCorners;

    public boolean invalid() {
        return topLeftCorner + topRightCorner + bottomLeftCorner + bottomRightCorner + commonCorners == 0;
    }
}
