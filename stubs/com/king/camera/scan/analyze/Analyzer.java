// Stands in for ZXingLite's frame analyzer type (com.king.camera.scan.analyze.Analyzer), which no
// served registry has: something that finds a T in a camera frame.
package com.king.camera.scan.analyze;

import android.graphics.Bitmap;

public interface Analyzer<T> {

    /** What the frame holds, or null where it holds none. */
    T analyze(Bitmap frame);
}
