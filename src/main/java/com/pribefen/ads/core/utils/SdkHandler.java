package com.pribefen.ads.core.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs the framework's tasks on the main thread: at once when already there, else posted.
 */
public class SdkHandler {

    private static final SdkHandler INSTANCE = new SdkHandler();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static SdkHandler getInstance() {
        return INSTANCE;
    }

    public void runOnUiThread(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            handler.post(task);
        }
    }

    public static void runOnMainThread(Runnable task) {
        INSTANCE.runOnUiThread(task);
    }
}
