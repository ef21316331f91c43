/*
 * Provides a Glide bitmap transformation that rotates a bitmap by a fixed angle and trims
 * marginTop pixels from one edge: the top for portrait bitmaps, and the left for landscape or
 * square ones. outWidth and outHeight are not used. equals, hashCode and updateDiskCacheKey all
 * derive from the angle and margin, so Glide caches results separately for each pair of settings.
 */
package com.fenledex.jj.newutils.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

public class RotateTransformation extends BitmapTransformation {
    private static final String ID = "com.fenledex.jj.newutils.glide.RotateTransformation";

    private float rotateRotationAngle;
    private int marginTop;

    public RotateTransformation(Context context, float rotateRotationAngle, int marginTop) {
        super();
        this.marginTop = marginTop;
        this.rotateRotationAngle = rotateRotationAngle;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {

        Matrix matrix = new Matrix();

        if (rotateRotationAngle != 0) {
            matrix.postRotate(rotateRotationAngle);
        } else {
            // With a null matrix, createBitmap crops without transforming, so an angle of zero
            // skips rotation.
            matrix = null;
        }

        // Crop marginTop pixels off the top for portrait bitmaps, off the left otherwise.
        if (toTransform.getHeight() > toTransform.getWidth()) {
            // For a 100x200 bitmap with marginTop 20, the source region runs from y=20 with height
            // 180; marginTop must stay below the trimmed dimension, or createBitmap throws.
            toTransform  = Bitmap.createBitmap(toTransform, 0, marginTop, toTransform .getWidth(), toTransform.getHeight() - marginTop, matrix, true);
        } else {
            // A square bitmap lands here, because its height is not greater than its width.
            toTransform  = Bitmap.createBitmap(toTransform, marginTop, 0, toTransform .getWidth() - marginTop, toTransform.getHeight(), matrix, true);
        }

        return toTransform;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        RotateTransformation that = (RotateTransformation) o;

        if (marginTop != that.marginTop) return false;
        // Float.compare treats -0.0 and 0.0 as different values, but hashCode maps both to 0, so
        // equal objects still share a hash.
        return Float.compare(that.rotateRotationAngle, rotateRotationAngle) == 0;

    }

    @Override
    public int hashCode() {
        int result = marginTop;
        result = 31 * result + (rotateRotationAngle != +0.0f ? Float.floatToIntBits(rotateRotationAngle) : 0);
        return result;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // The key string joins the class id, the angle and the margin, so a change to either
        // setting gives a different disk-cache entry.
        messageDigest.update((ID + rotateRotationAngle + marginTop).getBytes(CHARSET));
    }
}
