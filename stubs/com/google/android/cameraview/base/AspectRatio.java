// Stand-in for Google's cameraview sample (com.google.android.cameraview.base.AspectRatio),
// which no registry serves: the ratio x:y.
package com.google.android.cameraview.base;

public class AspectRatio {

    private final int mX;
    private final int mY;

    private AspectRatio(int x, int y) {
        mX = x;
        mY = y;
    }

    public static AspectRatio of(int x, int y) {
        return new AspectRatio(x, y);
    }

    @Override
    public String toString() {
        return mX + ":" + mY;
    }
}
