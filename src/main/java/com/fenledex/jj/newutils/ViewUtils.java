/*
 * Null-tolerant view helpers: visibility is applied only for the three View visibility constants,
 * and params casts the layout params to whatever type the caller expects.
 */
package com.fenledex.jj.newutils;

import android.view.View;
import android.view.ViewGroup;

/**
 * 封装一些View相关的Tools
 */

public class ViewUtils {

    public static <T extends View> void setViewVisibility(T view, int visibility) {
        if (view != null && checkVisibility(visibility)) {
            view.setVisibility(visibility);
        }
    }

    //获取View的LayoutParams
    public static <T extends ViewGroup.LayoutParams, R extends View> T params(R view) {
        if (view != null) {
            // Unchecked cast, so a wrong T fails with ClassCastException at the caller's
            // assignment rather than here.
            return (T) view.getLayoutParams();
        }

        return null;
    }

    private static boolean checkVisibility(int visibility) {
        // Any other int, such as 1, is rejected, so setViewVisibility leaves the view unchanged.
        if (visibility == View.VISIBLE || visibility == View.INVISIBLE || visibility == View.GONE) {
            return true;
        }
        return false;
    }
}
