// Stand-in for Huawei's banner size (com.huawei.hms.ads.BannerAdSize), in dp.
package com.huawei.hms.ads;

public class BannerAdSize {

    private final int mWidth;
    private final int mHeight;

    public BannerAdSize(int width, int height) {
        mWidth = width;
        mHeight = height;
    }

    @Override
    public String toString() {
        return mWidth + "x" + mHeight;
    }
}
