/*
 * Fill colour for ShapeBuilder; zero counts as unset, so no fill is applied.
 */
package com.jj.common.widget.drawable;

public class Solid {
    int solid;

    public boolean invalid() {
        return solid == 0;
    }
}
