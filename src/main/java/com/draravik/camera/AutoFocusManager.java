package com.draravik.camera;

import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;

/**
 * Keeps the camera focusing: asks for auto focus, and again a while after each focus ends, until
 * stopped.
 */
public class AutoFocusManager implements Camera.AutoFocusCallback {

    private static final long AUTO_FOCUS_INTERVAL_MS = 2000L;

    private final Camera mCamera;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mFocusTask = this::focus;
    private boolean mStopped = true;

    public AutoFocusManager(Camera camera) {
        mCamera = camera;
    }

    public synchronized void start() {
        mStopped = false;
        focus();
    }

    public synchronized void stop() {
        mStopped = true;
        mHandler.removeCallbacks(mFocusTask);
        try {
            mCamera.cancelAutoFocus();
        } catch (RuntimeException ignored) {
        }
    }

    private synchronized void focus() {
        if (mStopped) return;
        try {
            mCamera.autoFocus(this);
        } catch (RuntimeException e) {
            mHandler.postDelayed(mFocusTask, AUTO_FOCUS_INTERVAL_MS);
        }
    }

    @Override
    public synchronized void onAutoFocus(boolean success, Camera camera) {
        if (!mStopped) {
            mHandler.postDelayed(mFocusTask, AUTO_FOCUS_INTERVAL_MS);
        }
    }
}
