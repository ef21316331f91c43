/*
 * Builds a StateListDrawable by chaining state methods, each adding one drawable for a single
 * state, then build() adds the fallback. StateListDrawable uses the first entry whose states
 * match, so entries are tried in the order added, and the empty-state default must come last,
 * which build() guarantees.
 */
package com.fenledex.jj.newutils.drawable;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

public class SelectorBuilder {
    private StateListDrawable drawable;
    public SelectorBuilder() {
        drawable = new StateListDrawable();
    }

    public SelectorBuilder pressed(Drawable pressed){
        drawable.addState(new int[]{android.R.attr.state_pressed}, pressed);
        return this;
    }
    public SelectorBuilder checked(Drawable checked){
        drawable.addState(new int[]{android.R.attr.state_checked}, checked);
        return this;
    }
    public SelectorBuilder checkable(Drawable checkable){
        drawable.addState(new int[]{android.R.attr.state_checkable}, checkable);
        return this;
    }
    public SelectorBuilder enabled(Drawable enabled){
        drawable.addState(new int[]{android.R.attr.state_enabled}, enabled);
        return this;
    }
    /**
     * Returns the builder's own drawable, so calling build twice appends a second default entry to
     * the same instance.
     */
    public Drawable build(Drawable normal){
        drawable.addState(new int[]{},normal);
        return drawable;
    }
}
