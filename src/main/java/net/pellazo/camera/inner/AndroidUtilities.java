package net.pellazo.camera.inner;

import android.os.Handler;
import android.os.Looper;

import java.nio.charset.StandardCharsets;

public class AndroidUtilities {

    /**
     * Own main-looper handler, so cancelRunOnUIThread drops only what was posted here.
     */
    private static final Handler sHandler = new Handler(Looper.getMainLooper());

    public static void runOnUIThread(Runnable runnable, long delay) {
        if (delay == 0) {
            sHandler.post(runnable);
        } else {
            sHandler.postDelayed(runnable, delay);
        }
    }

    public static void cancelRunOnUIThread() {
        sHandler.removeCallbacksAndMessages(null);
    }

    public static byte[] getStringBytes(String src) {
        return src.getBytes(StandardCharsets.UTF_8);
    }
}
