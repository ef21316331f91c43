/*
 * Implements OnActionListener with empty bodies for all three callbacks, so subclasses override
 * only the events they need.
 */
package net.braberia.camera2;

public class OnActionListenerAdapter implements OnActionListener {

    @Override
    public void onHorizontalDirectionChanged(final boolean isHorizontal) {

    }

    @Override
    public void onClick(final float tapX,
                        final float tapY) {
    }

    @Override
    public void onMove(final float distance,
                       final float scaleFactor) {

    }
}
