package com.fenledex.jj.bean;

import android.graphics.Bitmap;

/**
 * Holds one scaled image and where it sits among totlaSize images.
 */
public class BitmapBean {

    /**
     * bitmap : bitmap
     * totlaSize : int 图片缩放总张数
     * size : int    当前图片张数
     * position : 当前图片的位置
     */

    public Bitmap mBitmap;
    public int totlaSize;
    public int size;
    public int position;
}
