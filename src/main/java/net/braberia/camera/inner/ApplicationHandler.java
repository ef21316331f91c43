/*
 * Holds one Handler bound to the main Looper, created at class load, so posted work runs on the UI
 * thread.
 */
package net.braberia.camera.inner;

import android.os.Handler;
import android.os.Looper;

/**
 *
 * 系统主handler,如果要执行ui操作，就要通过该handler来调度
 *
 */
public class ApplicationHandler {

    private static Handler mHandler = new Handler(Looper.getMainLooper());

    public static Handler handler() {
        return mHandler;
    }
}
