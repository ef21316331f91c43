package com.draravik.camera;

import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Camera;

/**
 * Opens the back camera for the preview and tells whether the device has a flash.
 */
public class CameraUtils {

    private static int sCameraId = -1;

    /**
     * Id of the first back-facing camera, or of camera 0 when there is none.
     */
    public static int getCameraId() {
        if (sCameraId < 0) {
            int id = 0;
            Camera.CameraInfo info = new Camera.CameraInfo();
            for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
                Camera.getCameraInfo(i, info);
                if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                    id = i;
                    break;
                }
            }
            sCameraId = id;
        }
        return sCameraId;
    }

    /**
     * The opened camera, or null when it can't be opened (no camera, or in use).
     */
    public static Camera openCamera() {
        try {
            return Camera.open(getCameraId());
        } catch (Throwable e) {
            return null;
        }
    }

    public static boolean hasFlash(Context context) {
        try {
            return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);
        } catch (Throwable e) {
            return false;
        }
    }
}
