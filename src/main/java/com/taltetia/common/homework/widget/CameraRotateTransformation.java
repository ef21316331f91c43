/*
 * A Glide bitmap transformation that trims marginBottom pixels off an image's longer side and
 * rotates the result by a fixed angle. The trim comes off the bottom of a portrait image and off
 * the right edge of any other. equals, hashCode and updateDiskCacheKey all use the angle and the
 * margin, so Glide treats two instances with the same pair as the same transformation.
 */
package com.taltetia.common.homework.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

public class CameraRotateTransformation extends BitmapTransformation {
    private float rotateRotationAngle;
    private int marginBottom;

    public CameraRotateTransformation(Context context, float rotateAngle, int marginBottom) {
        super();
        this.marginBottom = marginBottom;
        this.rotateRotationAngle = rotateAngle;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        Matrix matrix = new Matrix();
        // An angle of 0 passes a null matrix, so createBitmap copies the region without rotating
        // it.
        if (rotateRotationAngle == 0) {
            matrix = null;
        } else {
            matrix.postRotate(rotateRotationAngle);
        }
        // A 3000x4000 portrait image with marginBottom 200 becomes 3000x3800 before rotation; a
        // square image takes the else branch and loses width instead.
        boolean b = toTransform.getHeight() > toTransform.getWidth();
        if (b) {
            return Bitmap.createBitmap(toTransform, 0, 0, toTransform.getWidth(), toTransform.getHeight() - marginBottom, matrix, true);
        } else {
            return Bitmap.createBitmap(toTransform, 0, 0, toTransform.getWidth() - marginBottom, toTransform.getHeight(), matrix, true);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        CameraRotateTransformation that = (CameraRotateTransformation) o;

        if (Float.compare(that.rotateRotationAngle, rotateRotationAngle) != 0) return false;
        return marginBottom == that.marginBottom;

    }

    @Override
    public int hashCode() {
        // Equal angle and margin give equal hashes, which keeps this consistent with equals.
        int result = (rotateRotationAngle != +0.0f ? Float.floatToIntBits(rotateRotationAngle) : 0);
        result = 31 * result + marginBottom;
        return result;
    }


    private static final String ID = "com.taltetia.common.homework.widget.CameraRotateTransformation2";

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // The key is the ID followed by the angle and the margin; angle 90.0 with margin 200
        // appends "90.0200".
        messageDigest.update((ID + rotateRotationAngle + marginBottom).getBytes(CHARSET));
    }
}
