/*
 * Callback that receives a new orientation value as an int.
 */
package net.braberia.camera.inner;

public interface OrientationChangedListener {
    void onOrientationChanged(int orientation);
}
