// Stands in for the camera core's session (net.pellazo.camera.core), the state of one opened
// camera device. No camera device is here: the session keeps what callers set and reads back an
// upright orientation.
package net.pellazo.camera.core;

public class CameraSession {

    public interface OnFocusFinishedListener {
        void onFocusFinished(boolean success);
    }

    private boolean mTorchEnabled;
    boolean mPreviewing = true;
    net.pellazo.camera.inner.OrientationChangedListener mOrientationListener;
    OnFocusFinishedListener mFocusListener;

    public void setTorchEnabled(boolean enabled) {
        mTorchEnabled = enabled;
    }

    public boolean isTorchEnabled() {
        return mTorchEnabled;
    }

    public int getDisplayOrientation() {
        return 0;
    }

    public int getCurrentOrientation() {
        return 0;
    }

    public int getWorldAngle() {
        return 0;
    }
}
