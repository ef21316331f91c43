// Stand-in for Google's cameraview sample (com.google.android.cameraview.base.Size), which no
// registry serves: a width and height.
package com.google.android.cameraview.base;

public class Size {

    private final int mWidth;
    private final int mHeight;

    public Size(int width, int height) {
        mWidth = width;
        mHeight = height;
    }

    public int getWidth() {
        return mWidth;
    }

    public int getHeight() {
        return mHeight;
    }

    @Override
    public String toString() {
        return mWidth + "x" + mHeight;
    }
}
