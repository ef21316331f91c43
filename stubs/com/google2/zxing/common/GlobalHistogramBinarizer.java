// Stand-in for the relocated ZXing (com.google2.zxing), which no registry serves: a thin class
// that hands on to the served ZXing core (com.google.zxing:core).
package com.google2.zxing.common;

import com.google2.zxing.LuminanceSource;

public final class GlobalHistogramBinarizer extends com.google.zxing.common.GlobalHistogramBinarizer {

    public GlobalHistogramBinarizer(LuminanceSource source) {
        super(source);
    }
}
