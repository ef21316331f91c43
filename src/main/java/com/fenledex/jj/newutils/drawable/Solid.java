/*
 * Solid fill colour for ShapeBuilder; zero is treated as unset.
 */
package com.fenledex.jj.newutils.drawable;

public class Solid {
    int solid;

    public boolean invalid(){
        return solid==0;
    }
}
