/*
 * Callback for gestures: horizontal direction changes, plus moves and clicks with x and y
 * coordinates.
 */
package net.braberia.camera2;

public interface OnActionListener {

    void onHorizontalDirectionChanged(boolean right);

    void onMove(float x, float y);

    void onClick(float x, float y);

}
