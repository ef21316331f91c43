// Stands in for ZXingLite's scan result (com.king.camera.scan.AnalyzeResult), which no served
// registry has: what an analyzer found in a camera frame.
package com.king.camera.scan;

public class AnalyzeResult<T> {

    private final T mResult;

    public AnalyzeResult(T result) {
        mResult = result;
    }

    public T getResult() {
        return mResult;
    }
}
