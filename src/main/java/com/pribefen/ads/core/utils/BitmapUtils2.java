/*
 * Splits a bitmap into two parts when its source bytes allow it, then delivers the bytes, both
 * parts and a flag to a consumer on the main thread.
 */
package com.pribefen.ads.core.utils;

import android.graphics.Bitmap;

import com.pribefen.ads.zd.ad.BitmapSplitter;

public class BitmapUtils2 {

    public static Bitmap[] splitBitmaps(Bitmap currentBmp, byte[] data, int type, int maxPixelSize, int compressQuality) {
        // Null bytes, GIF bytes, a split that does not return exactly two bitmaps, or any
        // throwable all fall back to the original bitmap paired with null.
        if (null != data) {
            try {
                // gif不拆分
                if (!BitmapUtil.isGif(data)) {
                    Bitmap[] bitmaps = BitmapSplitter.split(type, currentBmp, maxPixelSize, compressQuality);
                    if (bitmaps.length == 2) {
                        return bitmaps;
                    }
                }
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }

        return new Bitmap[] { currentBmp, null };
    }

    // 拆分后在主线程交给回调
    public static void postBitmaps(final Bitmap bitmap, final byte[] data, final boolean compareAnimEql, final int type, final int maxPixelSize, final int compressQuality, final BitmapConsumer callback) {
        // Splitting runs on the caller's thread; only the delivery is posted.
        Bitmap[] bitmaps = splitBitmaps(bitmap, data, type, maxPixelSize, compressQuality);
        SdkHandler.runOnMainThread(new BitmapDeliverTask(callback, data, bitmaps, compareAnimEql));
    }
}
