/*
 * Glide bitmap transformation that turns a picture into a two-colour mask: pixels whose red, green
 * and blue are all at least 200 become transparent, and every other pixel becomes red. The output
 * keeps the source size. equals, hashCode and the disk cache key are identical for every instance,
 * so Glide treats all instances as one transformation.
 */
package com.taltetia.common.homework.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.fenledex.jj.util.Logger;

import java.security.MessageDigest;

public class TransparentTransformation implements Transformation<Bitmap> {
    private static final String ID = "com.taltetia.common.homework.utils.TransparentTransformation";
    /**
     * CHARSET comes from Glide's Key interface; these bytes make up the entire disk cache key.
     */
    private static final byte[] ID_BYTES = ID.getBytes(CHARSET);
    private BitmapPool mBitmapPool;
    private int mColor = Color.RED;
    private int mTransparentColor = Color.TRANSPARENT;

    public TransparentTransformation(Context context) {
        mBitmapPool = Glide.get(context).getBitmapPool();
    }

    @Override
    public Resource<Bitmap> transform(Context context, Resource<Bitmap> resource, int outWidth, int outHeight) {

        Bitmap bitmap = resource.get();
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        long s = System.currentTimeMillis();
        // Pixels are read row by row into a flat array at index j * width + i, the layout that
        // createBitmap expects.
        int[] colors = new int[width * height];
        int counter = 0;
        for(int j = 0;j < height;j++){
            for(int i = 0;i < width;i++){
                int color = bitmap.getPixel(i,j);
                int r = Color.red(color);
                int g = Color.green(color);
                int b = Color.blue(color);
                // near-white pixels become transparent, everything else becomes mColor
                colors[counter++] = (r>=200&&g>=200&&b>=200)?mTransparentColor:mColor;
            }
        }
        // Source alpha is ignored: for example, (210, 220, 205) becomes transparent but (250, 250,
        // 150) becomes red. ARGB_4444 stores each pixel in 16 bits.
        Bitmap result = Bitmap.createBitmap(colors,width,height, Bitmap.Config.ARGB_4444);
        Logger.d("change bitmap(" + width + "x" + height + ") cost "+(System.currentTimeMillis() - s) + "ms");
        return BitmapResource.obtain(result,mBitmapPool);
    }


    @Override
    public boolean equals(Object o) {
        return o instanceof TransparentTransformation;
    }

    @Override
    public int hashCode() {
        return 1458455495;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
    }
}
