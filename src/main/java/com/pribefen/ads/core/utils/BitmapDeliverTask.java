/*
 * Holds raw bytes, a pair of bitmaps and a flag, and when run passes them all to a BitmapConsumer
 * in a single call.
 */
package com.pribefen.ads.core.utils;

import android.graphics.Bitmap;

import com.pribefen.ads.zd.core.safe.SafeRunnable;

public class BitmapDeliverTask extends SafeRunnable {
    public final BitmapConsumer callback;
    public final byte[] data;
    public final Bitmap[] bitmaps;
    public final boolean flag;

    public BitmapDeliverTask(BitmapConsumer callback, byte[] data, Bitmap[] bitmaps, boolean flag) {
        this.callback = callback;
        this.data = data;
        this.bitmaps = bitmaps;
        this.flag = flag;
    }

    @Override
    public void safeRun() {
        try {
            // Reads exactly two entries; splitBitmaps always supplies two, the second possibly
            // null, and any consumer exception is only printed.
            callback.onBitmapsReady(data, bitmaps[0], bitmaps[1], flag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
