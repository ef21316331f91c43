// Stand-in for the relocated ZXing (com.google2.zxing), which no registry serves: a thin class
// that hands on to the served ZXing core (com.google.zxing:core).
package com.google2.zxing;

public final class PlanarYUVLuminanceSource extends LuminanceSource {

    public PlanarYUVLuminanceSource(byte[] yuvData, int dataWidth, int dataHeight, int left, int top,
                                    int width, int height, boolean reverseHorizontal) {
        super(new com.google.zxing.PlanarYUVLuminanceSource(yuvData, dataWidth, dataHeight, left, top,
                width, height, reverseHorizontal));
    }
}
