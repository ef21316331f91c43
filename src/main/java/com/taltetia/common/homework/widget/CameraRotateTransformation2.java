/*
 * A Glide bitmap transformation that trims marginBottom pixels off an image's longer side, crops
 * what remains to a fractional rectangle and rotates the crop by a fixed angle. cropRect holds
 * fractions of the trimmed size, and its axes are swapped for images that are not portrait.
 * equals, hashCode and the disk cache key all include the angle, the margin and the crop, so Glide
 * reuses cached results only for matching settings.
 */
package com.taltetia.common.homework.widget;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

public class CameraRotateTransformation2 extends BitmapTransformation {
    private float rotateRotationAngle;
    private int marginBottom;
    /**
     * Holds fractions, not pixels. transform reads it without a null check, so it must be non-null
     * there, although equals, hashCode and the cache key accept null.
     */
    private RectF cropRect;


    public CameraRotateTransformation2(float rotateRotationAngle, int marginBottom, RectF crop) {
        super();
        cropRect = crop;
        this.marginBottom = marginBottom;
        this.rotateRotationAngle = rotateRotationAngle;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        Matrix matrix = new Matrix();
        if (rotateRotationAngle == 0) {
            matrix = null;
        } else {
            matrix.postRotate(rotateRotationAngle);
        }
        int toTransformWidth = toTransform.getWidth();
        int toTransformHeight = toTransform.getHeight();
        boolean b = toTransformHeight > toTransformWidth;
        int mwidth = 0;
        int mheight = 0;
        int x = 0;
        int y = 0;

        if (b) {
            mwidth = toTransformWidth;
            mheight = toTransformHeight - marginBottom;
            // A 1000x2000 image with margin 100 and crop (0.1, 0.2, 0.9, 0.8) trims to 1000x1900,
            // giving x=100, y=380, width 900-100=800 and height 1520-380=1140.
            x = (int) (cropRect.left * mwidth);
            y = (int) (cropRect.top * mheight);
            mwidth = (int) (cropRect.right * mwidth) - x;
            mheight = (int) (cropRect.bottom * mheight) - y;
        } else {
            //横向图片时裁剪区域的横纵坐标互换
            mwidth = toTransformWidth - marginBottom;
            mheight = toTransformHeight;
            // Here top/bottom scale the width and left/right scale the height. A 2000x1000 image
            // with margin 100 and the same crop gives x=380, y=100, width 1520-380=1140 and height
            // 900-100=800.
            x = (int) (cropRect.top * mwidth);
            y = (int) (cropRect.left * mheight);
            mwidth = (int) (cropRect.bottom * mwidth) - x;
            mheight = (int) (cropRect.right * mheight) - y;

        }

        // createBitmap throws if the region leaves the source, so crop fractions above 1, or right
        // below left, fail here; the rotation is applied after cropping.
        return Bitmap.createBitmap(toTransform, x, y, mwidth, mheight, matrix, true);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        CameraRotateTransformation2 that = (CameraRotateTransformation2) o;

        if (Float.compare(that.rotateRotationAngle, rotateRotationAngle) != 0) return false;
        if (marginBottom != that.marginBottom) return false;
        return cropRect != null ? cropRect.equals(that.cropRect) : that.cropRect == null;
    }

    @Override
    public int hashCode() {
        int result = (rotateRotationAngle != +0.0f ? Float.floatToIntBits(rotateRotationAngle) : 0);
        result = 31 * result + (cropRect != null ? cropRect.hashCode() : 0);
        result = 31 * result + marginBottom;
        return result;
    }

    private static final String ID = "com.taltetia.common.homework.widget.CameraRotateTransformation2";

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // A null crop adds nothing to the key, while a non-null one adds its toString() form
        // between the angle and the margin.
        messageDigest.update((ID + rotateRotationAngle + ((cropRect == null) ? "" : cropRect.toString()) + marginBottom).getBytes(CHARSET));
    }
}
