package com.fenledex.jj.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

/**
 * A count bubble on a corner of the given view, shown and hidden by hand; positions 1 top-left,
 * 2 top-right, 3 bottom-left, 4 bottom-right, 5 centre.
 */
public class BadgeView extends com.fenledex.jj.view.BadgeView {

    public BadgeView(Context context, View target) {
        super(context);
        setTargetView(target);
    }

    public void setBadgePosition(int position) {
        switch (position) {
            case 1:
                setBadgeGravity(Gravity.TOP | Gravity.START);
                break;
            case 3:
                setBadgeGravity(Gravity.BOTTOM | Gravity.START);
                break;
            case 4:
                setBadgeGravity(Gravity.BOTTOM | Gravity.END);
                break;
            case 5:
                setBadgeGravity(Gravity.CENTER);
                break;
            default:
                setBadgeGravity(Gravity.TOP | Gravity.END);
        }
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }
}
