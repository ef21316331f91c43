// Stand-in for the relocated ZXing (com.google2.zxing), which no registry serves: a thin class
// that hands on to the served ZXing core (com.google.zxing:core).
package com.google2.zxing;

public final class BinaryBitmap {

    final com.google.zxing.BinaryBitmap mBitmap;

    /** binarizer: a com.google2.zxing.common binarizer, which is a core one. */
    public BinaryBitmap(com.google.zxing.Binarizer binarizer) {
        mBitmap = new com.google.zxing.BinaryBitmap(binarizer);
    }
}
