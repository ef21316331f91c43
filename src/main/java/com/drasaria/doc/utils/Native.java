/*
 * Loads the cv-handle native library on construction and declares static native calls taking a
 * Context or a Bitmap.
 */
package com.drasaria.doc.utils;

import android.content.Context;
import android.graphics.Bitmap;

public class Native {

    /**
     * Stays false when the load threw.
     */
    boolean inited = false;

    public Native() {
        try {
            System.loadLibrary("cv-handle");
            inited = true;
        } catch (Throwable t) {

        }
    }

    public static native String init(Context ctx);

    public static native Bitmap detect(Bitmap bitmap);

}
