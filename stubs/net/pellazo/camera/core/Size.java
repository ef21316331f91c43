// Stands in for the camera core's size of a preview or picture (net.pellazo.camera.core), which is
// not in the tree: a width and a height.
package net.pellazo.camera.core;

public class Size {

    public final int mWidth;
    public final int mHeight;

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
