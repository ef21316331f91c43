/*
 * Base for path-drawing steps: each stores one point and replays it onto a Path.
 */
package com.taltetia.handwritting.action;

import android.graphics.Path;

public abstract class Action {
    protected float x;
    protected float y;

    public Action(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public abstract void perform(Path path, float scale);
}
