// Stand-in for the relocated ZXing (com.google2.zxing), which no registry serves: a thin class
// that hands on to the served ZXing core (com.google.zxing:core).
package com.google2.zxing.common;

import com.google.zxing.Binarizer;
import com.google.zxing.NotFoundException;
import com.google2.zxing.LuminanceSource;

public final class HybridBinarizer extends Binarizer {

    private final com.google.zxing.common.HybridBinarizer mBinarizer;

    public HybridBinarizer(LuminanceSource source) {
        this(new com.google.zxing.common.HybridBinarizer(source));
    }

    private HybridBinarizer(com.google.zxing.common.HybridBinarizer binarizer) {
        super(binarizer.getLuminanceSource());
        mBinarizer = binarizer;
    }

    @Override
    public com.google.zxing.common.BitArray getBlackRow(int y, com.google.zxing.common.BitArray row)
            throws NotFoundException {
        return mBinarizer.getBlackRow(y, row);
    }

    @Override
    public com.google.zxing.common.BitMatrix getBlackMatrix() throws NotFoundException {
        return mBinarizer.getBlackMatrix();
    }

    @Override
    public Binarizer createBinarizer(com.google.zxing.LuminanceSource source) {
        return new HybridBinarizer(new com.google.zxing.common.HybridBinarizer(source));
    }
}
