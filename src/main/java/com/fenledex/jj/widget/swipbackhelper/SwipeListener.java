/*
 * Callbacks for swipe progress with its edge, for an edge touch, and for a swipe that closes the
 * screen.
 */
package com.fenledex.jj.widget.swipbackhelper;

public interface SwipeListener {
    void onScroll(float precent, int edgeFlag);
    void onEdgeTouch();
    void onScrollToClose();
}
