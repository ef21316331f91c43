// Stand-in for the relocated ZXing (com.google2.zxing), which no registry serves: a thin class
// that hands on to the served ZXing core (com.google.zxing:core).
// The relocated sources are core sources, reading their luminance from a core instance.
package com.google2.zxing;

public abstract class LuminanceSource extends com.google.zxing.LuminanceSource {

    private final com.google.zxing.LuminanceSource mSource;

    LuminanceSource(com.google.zxing.LuminanceSource source) {
        super(source.getWidth(), source.getHeight());
        mSource = source;
    }

    @Override
    public byte[] getRow(int y, byte[] row) {
        return mSource.getRow(y, row);
    }

    @Override
    public byte[] getMatrix() {
        return mSource.getMatrix();
    }
}
