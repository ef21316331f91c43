/*
 * Callback contract for horizontal direction changes, moves and clicks, with positions given as
 * floats.
 */
package net.pellazo.camera.inner;

public interface OnActionListener {

        void onHorizontalDirectionChanged(boolean leftToRight);

        void onMove(float xPosition, float yPosition);

        void onClick(float xPosition, float yPosition);
}
