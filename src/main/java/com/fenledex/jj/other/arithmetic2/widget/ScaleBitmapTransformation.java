/*
 * Scales a Glide bitmap uniformly so that it covers the target width and height given at
 * construction. Glide's outWidth and outHeight are not used, and equality, hash and disk cache key
 * are all built from the two target sizes, so transformations with different targets are cached
 * apart.
 */
package com.fenledex.jj.other.arithmetic2.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.fenledex.jj.util.Logger;

import java.security.MessageDigest;

public class ScaleBitmapTransformation extends BitmapTransformation {

    private static final String ID = "com.fenledex.jj.other.arithmetic2.widget.RotateTransformation";

    private int mTargetWidth;
    private int mTargetHeight;

    public ScaleBitmapTransformation(Context context, int targetWidth, int targetHeight) {
        this.mTargetWidth = targetWidth;
        this.mTargetHeight = targetHeight;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        Matrix matrix = new Matrix();
        Logger.d("transform : toTransform.width="+toTransform.getWidth()+",toTransform.height="+toTransform.getHeight()+",mTargetWidth="+mTargetWidth+",mTargetHeight="+mTargetHeight);
        float scaleW = (mTargetWidth*1.0f / toTransform.getWidth());
        float scaleH = (mTargetHeight*1.0f / toTransform.getHeight());
        // The larger ratio is taken so both target sizes are reached or exceeded while the aspect
        // ratio is kept; 100x50 toward 200x200 gives scales 2 and 4, so the result is 400x200.
        float scale = Math.max(scaleW, scaleH);
        matrix.setScale(scale, scale);
        return Bitmap.createBitmap(toTransform, 0, 0, toTransform.getWidth(), toTransform.getHeight(), matrix, true);
    }
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        ScaleBitmapTransformation that = (ScaleBitmapTransformation) o;

        if (mTargetHeight != that.mTargetHeight) {
            return false;
        }
        return mTargetWidth == that.mTargetWidth;

    }

    @Override
    public int hashCode() {
        // Combines the same two fields that equals compares; height 2 and width 3 give 31 * 2 + 3
        // = 65.
        int result = mTargetHeight;
        result = 31 * result + mTargetWidth;
        return result;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // The disk cache key is ID followed by both sizes as decimal text, separated by "x".
        messageDigest.update((ID + mTargetWidth + "x" + mTargetHeight).getBytes(CHARSET));
    }
}
