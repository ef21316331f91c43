// Stands in for the camera core's controller (net.braberia.camera.core), which opens the camera
// device and drives its sessions. No camera device is here: initCamera succeeds at once, preview
// start/stop mark the session, and the phone is held upright (orientation 0).
package net.braberia.camera.core;

import androidx.exifinterface.media.ExifInterface;

import net.braberia.camera.inner.OrientationChangedListener;

import java.io.ByteArrayInputStream;

public class CameraController {

    private static volatile CameraController sInstance;
    private boolean mCameraInitied;

    public static CameraController getInstance() {
        if (sInstance == null) {
            synchronized (CameraController.class) {
                if (sInstance == null) {
                    sInstance = new CameraController();
                }
            }
        }
        return sInstance;
    }

    public boolean isCameraInitied() {
        return mCameraInitied;
    }

    public void initCamera(Runnable onInitRunnable) {
        mCameraInitied = true;
        if (onInitRunnable != null) {
            onInitRunnable.run();
        }
    }

    public void addOnOrientationChangedListener(CameraSession session, OrientationChangedListener listener) {
        session.mOrientationListener = listener;
    }

    public void setOnFocusFinishedListener(CameraSession session, CameraSession.OnFocusFinishedListener listener) {
        session.mFocusListener = listener;
    }

    public int getPhotoOrientation(CameraSession session) {
        return session.getCurrentOrientation();
    }

    public void startPreview(CameraSession session) {
        session.mPreviewing = true;
    }

    public void stopPreview(CameraSession session) {
        session.mPreviewing = false;
    }

    /**
     * The rotation in degrees that the JPEG's EXIF orientation asks for, 0 when it has none.
     */
    public static int getOrientation(byte[] jpeg) {
        try {
            return new ExifInterface(new ByteArrayInputStream(jpeg)).getRotationDegrees();
        } catch (Throwable e) {
            return 0;
        }
    }
}
