// Stand-in for the relocated ZXing (com.google2.zxing), which no registry serves: a thin class
// that hands on to the served ZXing core (com.google.zxing:core).
package com.google2.zxing.common;

public final class BitMatrix {

    private final com.google.zxing.common.BitMatrix mMatrix;

    public BitMatrix(com.google.zxing.common.BitMatrix matrix) {
        mMatrix = matrix;
    }

    public boolean get(int x, int y) {
        return mMatrix.get(x, y);
    }
}
