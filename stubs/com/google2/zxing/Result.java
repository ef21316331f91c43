// Stand-in for the relocated ZXing (com.google2.zxing), which no registry serves: a thin class
// that hands on to the served ZXing core (com.google.zxing:core).
package com.google2.zxing;

public final class Result {

    private final com.google.zxing.Result mResult;

    Result(com.google.zxing.Result result) {
        mResult = result;
    }

    public String getText() {
        return mResult.getText();
    }
}
