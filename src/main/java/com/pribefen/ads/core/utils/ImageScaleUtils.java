package com.pribefen.ads.core.utils;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.widget.ImageView;

public class ImageScaleUtils {

    /**
     * @param width     imageView width
     * @param height    imageView height
     * @param gravity   1、2、6 居中裁剪；8 从右侧裁剪；其余从左侧开始
     */
    public static void fitByWidth(Bitmap bitmap, ImageView imageView, int width, int height, int gravity) {

        //原图大小和比例
        int bw = bitmap.getWidth();
        int bh = bitmap.getHeight();

        float scale = height * 1.0f / bh;

        //设置缩放
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);

        //缩放
        Bitmap resizeBitmap = Bitmap.createBitmap(bitmap, 0, 0, bw, bh, matrix, false);
        //宽度小于imageview的宽度时居中显示，否则裁剪
        int resizeBW = resizeBitmap.getWidth();
        if (resizeBW < width) {
            imageView.setScaleType(ImageView.ScaleType.CENTER);
        } else {
            //重置起始坐标x
            int startX = 0;
            if (gravity == 6 || gravity == 2 || gravity == 1) {
                startX = (resizeBW - width) / 2;
            } else if (gravity == 8) {
                startX = resizeBW - width;
            }
            //截取新图
            imageView.setScaleType(ImageView.ScaleType.MATRIX);
            resizeBitmap = Bitmap.createBitmap(resizeBitmap, startX, 0, width, height, null, false);
        }
        //设置
        imageView.setImageBitmap(resizeBitmap);
    }

    /**
     * @param width     imageView width
     * @param height    imageView height
     * @param gravity   1、2、3 居中裁剪；5 从底部裁剪；其余从顶部开始
     */
    public static void fitByHeight(Bitmap bitmap, ImageView imageView, int width, int height, int gravity) {
        //原图大小和比例,
        int bw = bitmap.getWidth();
        int bh = bitmap.getHeight();
        float scale = width * 1.0f / bw;
        //设置缩放
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        //缩放
        Bitmap resizeBitmap = Bitmap.createBitmap(bitmap, 0, 0, bw, bh, matrix, false);
        //高度小于imageview的高度时居中显示，否则裁剪
        int resizeBH = resizeBitmap.getHeight();
        if (resizeBH < height) {
            imageView.setScaleType(ImageView.ScaleType.CENTER);
        } else {
            //重置起始坐标y
            int startY = 0;
            if (gravity == 3 || gravity == 2 || gravity == 1) {
                startY = (resizeBH - height) / 2;
            } else if (gravity == 5) {
                startY = resizeBH - height;
            }
            //截取新图
            imageView.setScaleType(ImageView.ScaleType.MATRIX);
            resizeBitmap = Bitmap.createBitmap(resizeBitmap, 0, startY, width, height, null, false);
        }
        //设置
        imageView.setImageBitmap(resizeBitmap);
    }
}
