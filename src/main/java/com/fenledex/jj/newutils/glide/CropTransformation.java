/*
 * Glide bitmap transformation that cuts out a sub-rectangle given as fractions of the source size,
 * ignoring the requested outWidth and outHeight. equals, hashCode and updateDiskCacheKey all
 * depend on the same four fractions, so Glide reuses cached results only for identical crop
 * settings. When the rectangle cannot be cut, a fixed drawable resource is decoded and returned
 * instead of failing the load.
 */
package com.fenledex.jj.newutils.glide;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.fenledex.jj.R;
import com.fenledex.jj.app.MyApp;
import com.fenledex.jj.newutils.ExceptionUtil;
import com.fenledex.jj.util.Logger;

import java.security.MessageDigest;

public class CropTransformation extends BitmapTransformation {

    private static final String ID = "com.fenledex.jj.newutils.glide.CropTransformation";

    private float left;
    private float top;
    private float width;
    private float height;

    /**
     * 传入的数值均为0-1的浮点值，表示裁剪的自定义区域所占百分比
     */
    public CropTransformation(float left, float top, float width, float height) {
        this.left = left;
        this.top = top;
        this.width = width;
        this.height = height;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        int tHeight = toTransform.getHeight();
        int tWidth = toTransform.getWidth();

        Bitmap bitmap = null;

        try {
            // Fractions become pixels by truncation: a 200x100 source with 0.1, 0.2, 0.5, 0.5
            // crops x=20, y=20, 100 wide, 50 high; Bitmap.createBitmap throws when the region
            // leaves the source.
            bitmap = Bitmap.createBitmap(toTransform, (int) (left * tWidth), (int) (top * tHeight), (int) (width * tWidth), (int) (height * tHeight));
        } catch (Exception ex) {
            Logger.d("CropTransformation", "transform error:" + ExceptionUtil.getMessageFromExceptionSafely(ex));
            // The fallback image is returned in place of the crop, so the load still succeeds.
            bitmap = BitmapFactory.decodeResource(MyApp.getAppContext().getResources(), R.drawable.loading_login_code_failed);
        }
        return bitmap;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        CropTransformation that = (CropTransformation) o;

        // Float.compare distinguishes -0.0f from +0.0f and treats NaN as equal to itself, keeping
        // equals consistent for Glide's cache lookups.
        return Float.compare(that.left, left) == 0
                && Float.compare(that.top, top) == 0
                && Float.compare(that.width, width) == 0
                && Float.compare(that.height, height) == 0;
    }

    @Override
    public int hashCode() {
        // Both zero signs compare equal to +0.0f, so both hash as 0; equal objects therefore
        // always hash alike.
        int result = (left != +0.0f ? Float.floatToIntBits(left) : 0);
        result = 31 * result + (top != +0.0f ? Float.floatToIntBits(top) : 0);
        result = 31 * result + (width != +0.0f ? Float.floatToIntBits(width) : 0);
        result = 31 * result + (height != +0.0f ? Float.floatToIntBits(height) : 0);
        return result;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // The class ID prefix keeps these keys apart from other transformations; the four
        // fractions are appended in field order.
        messageDigest.update((ID + left + top + width + height).getBytes(CHARSET));
    }
}
