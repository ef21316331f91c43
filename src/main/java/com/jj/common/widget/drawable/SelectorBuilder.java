package com.jj.common.widget.drawable;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

/**
 * Fills one StateListDrawable. The drawable uses the first entry whose states match, so the order
 * of calls sets the priority.
 */
public class SelectorBuilder {
    private StateListDrawable drawable;

    /**
     * 获取SelectorBuilder实例
     */
    public SelectorBuilder() {
        this.drawable = new StateListDrawable();
    }

    /**
     * @param pressed The {@link android.graphics.drawable.Drawable}
     *                control when be pressed
     * @return 返回SelectorBuilder实例
     */
    public SelectorBuilder pressed(Drawable pressed) {
        drawable.addState(new int[]{android.R.attr.state_pressed}, pressed);
        return this;
    }

    /**
     * @param checked Set {@link android.graphics.drawable.Drawable}
     *                control when be checked
     * @return SelectorBuilder实例
     */
    public SelectorBuilder checked(Drawable checked) {
        drawable.addState(new int[]{android.R.attr.state_checked}, checked);
        return this;
    }

    /**
     * @param checkable Set {@link android.graphics.drawable.Drawable}
     *                  control when be checkable
     * @return SelectorBuilder实例
     */
    public SelectorBuilder checkable(Drawable checkable) {
        drawable.addState(new int[]{android.R.attr.state_checkable}, checkable);
        return this;
    }

    /**
     * @param enabled Set {@link android.graphics.drawable.Drawable}
     *                control when be enabled
     * @return SelectorBuilder实例
     */
    public SelectorBuilder enabled(Drawable enabled) {
        drawable.addState(new int[]{android.R.attr.state_enabled}, enabled);
        return this;
    }

    /**
     * @return 返回Drawable
     */
    public Drawable build(Drawable normal) {
        // An empty state set matches every state, so this fallback must come after all specific
        // states. Each call adds another entry and returns the same drawable.
        drawable.addState(new int[]{}, normal);
        return drawable;
    }
}
