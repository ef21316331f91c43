/*
 * Implements every OnActionListener callback as a no-op, so subclasses override only the events
 * they need.
 */
package net.pellazo.camera.inner;

public class OnActionListenerAdapter implements OnActionListener {

    @Override
    public void onHorizontalDirectionChanged(boolean leftToRight) {

    }

    @Override
    public void onMove(float xPosition, float yPosition) {

    }

    @Override
    public void onClick(float xPosition, float yPosition) {

    }
}
