/*
 * Lazily created singleton wrapping one Handler bound to the main looper, letting any thread post,
 * delay or cancel runnables on the main thread.
 */
package net.pellazo.base.utils;

import android.os.Handler;
import android.os.Looper;

public class HandlerUtils {

    private Handler mHandler;

    private HandlerUtils() {
        mHandler = new Handler(Looper.getMainLooper());
    }

    public static HandlerUtils getInstance() {
        return HandlerHolder.INSTANCE;
    }

    /**
     * The holder defers creating the instance until getInstance first runs, with class
     * initialization making that creation thread-safe.
     */
    private static class HandlerHolder {
        private static HandlerUtils INSTANCE =new HandlerUtils();
    }

    public void post(Runnable runnable) {
        if (mHandler != null) {
            mHandler.post(runnable);
        }
    }

    public void postDelay(Runnable runnable, long delayMillis) {
        if (mHandler != null) {
            mHandler.postDelayed(runnable, delayMillis);
        }
    }

    public void clear() {
        if (mHandler != null) {
            // A null token removes every pending callback and message on this handler.
            mHandler.removeCallbacksAndMessages(null);
        }
    }
    public void clear(Runnable runnable) {
        if (mHandler != null) {
            mHandler.removeCallbacks(runnable);
        }
    }

}
