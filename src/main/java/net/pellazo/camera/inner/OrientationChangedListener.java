/*
 * Single-method callback that receives an orientation as an int.
 */
package net.pellazo.camera.inner;

public interface OrientationChangedListener {

    void onOrientationChanged(int orientation);
}
