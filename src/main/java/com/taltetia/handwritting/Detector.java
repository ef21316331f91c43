/*
 * Loads the native handwriting detector library when the class initializes and exposes its native
 * init and detect calls. One static flag, shared by every instance, records whether loading worked
 * and can be switched later, so callers check enable() before calling native code.
 */
package com.taltetia.handwritting;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.util.Log;

class Detector {
    private static boolean mDetector_enable = true;

    static {
        try {
            System.loadLibrary("handwritting_detector");
            mDetector_enable = true;
        } catch (Throwable throwable) {
            mDetector_enable = false;
            Log.d("Detector", "load library error:" + throwable);
        }
    }

    public void setEnable(boolean enable) {
        mDetector_enable = enable;
    }

    public boolean enable() {
        return mDetector_enable;
    }

    public native int init(AssetManager mgr);
    public native int init2(String model_param, String model_bin);

    public native String detect(Bitmap bitmap, boolean use_gpu);
}
