package com.pribefen.ads.core.utils;

import android.graphics.Bitmap;

/**
 * Receives the split result of BitmapUtils2.postBitmaps on the main thread.
 */
public interface BitmapConsumer {
    void onBitmapsReady(byte[] data, Bitmap first, Bitmap second, boolean flag);
}
