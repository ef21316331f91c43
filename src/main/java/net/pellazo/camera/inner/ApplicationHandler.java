/*
 * Shares one Handler bound to the main looper so callers can post work to the UI thread.
 */
package net.pellazo.camera.inner;

import android.os.Handler;
import android.os.Looper;

public class ApplicationHandler {

    private static Handler mHandler = new Handler(Looper.getMainLooper());
    
    public static Handler handler(){
        return mHandler;
    }
}
