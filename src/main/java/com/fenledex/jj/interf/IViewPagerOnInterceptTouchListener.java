/*
 * A single callback that takes a boolean result and returns a boolean.
 */
package com.fenledex.jj.interf;

public interface IViewPagerOnInterceptTouchListener {
    boolean isInterceptTouch(boolean result);
}
