package net.pellazo.camera.inner;

import android.os.HandlerThread;

/**
 * A named background thread with its own looper, started at once.
 */
public class DispatchQueue extends HandlerThread {

    public DispatchQueue(String threadName) {
        super(threadName);
        start();
    }
}
