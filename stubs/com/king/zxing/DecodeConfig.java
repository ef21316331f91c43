// Stands in for ZXingLite's decode settings (com.king.zxing.DecodeConfig), which no served
// registry has: which part of a frame is decoded.
package com.king.zxing;

public class DecodeConfig {

    private boolean mFullAreaScan = true;
    private float mAreaRectRatio = 0.8f;
    private int mAreaRectVerticalOffset;
    private int mAreaRectHorizontalOffset;

    public DecodeConfig setFullAreaScan(boolean fullAreaScan) {
        mFullAreaScan = fullAreaScan;
        return this;
    }

    public DecodeConfig setAreaRectRatio(float areaRectRatio) {
        mAreaRectRatio = areaRectRatio;
        return this;
    }

    public DecodeConfig setAreaRectVerticalOffset(int areaRectVerticalOffset) {
        mAreaRectVerticalOffset = areaRectVerticalOffset;
        return this;
    }

    public DecodeConfig setAreaRectHorizontalOffset(int areaRectHorizontalOffset) {
        mAreaRectHorizontalOffset = areaRectHorizontalOffset;
        return this;
    }

    public boolean isFullAreaScan() {
        return mFullAreaScan;
    }

    public float getAreaRectRatio() {
        return mAreaRectRatio;
    }

    public int getAreaRectVerticalOffset() {
        return mAreaRectVerticalOffset;
    }

    public int getAreaRectHorizontalOffset() {
        return mAreaRectHorizontalOffset;
    }
}
