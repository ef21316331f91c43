/*
 * Wraps Detector in a lazily created singleton. The first getInstance() call builds it and runs
 * native init with the app's assets, turning detection off if that throws. detect() either
 * forwards to native code or returns an empty string when detection is disabled.
 */
package com.taltetia.handwritting;

import android.graphics.Bitmap;

import com.fenledex.jj.app.MyApp;
import com.fenledex.jj.util.Logger;

public class DetectorProxy {
    private Detector mDetector;

    private DetectorProxy() {
        mDetector = new Detector();
        if (mDetector.enable()) {
            try {
                mDetector.init(MyApp.getAppContext().getAssets());
            } catch (Throwable throwable) {
                mDetector.setEnable(false);
            }

        }
    }

    public boolean enable() {
        return mDetector.enable();
    }

    public String detect(Bitmap bitmap, boolean use_gpu) {
        if (enable()) {
            Logger.d("DetectorProxy detect");
            return mDetector.detect(bitmap, use_gpu);
        }
        Logger.d("DetectorProxy detection disable,return empty String");
        return "";
    }

    public static DetectorProxy getInstance() {
        return DetectorProxyHolder.INSTANCE;
    }

    /**
     * INSTANCE is created only when getInstance() first touches this holder class, and JVM class
     * initialization makes that creation happen once.
     */
    public static class DetectorProxyHolder {
        private static final DetectorProxy INSTANCE = new DetectorProxy();

        private DetectorProxyHolder() {
        }
    }

}
