/*
 * Decodes a bitmap's compressed bytes at a reduced size: LubanArgs encodes the bitmap, reads its
 * bounds and picks a sample size from its shape and long side, and compress decodes the stored
 * bytes again with that sample size.
 */
package com.fenledex.jj.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayInputStream;

public class TineLuban {
    private LubanArgs mArgs;


    public TineLuban(LubanArgs args) {
        mArgs = args;
    }

    /**
     * The returned bitmap is decoded from the bytes stored in mArgs, using its inSampleSize.
     */
    public Bitmap compress(Bitmap bitmap) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = mArgs.inSampleSize;
        return BitmapFactory.decodeStream(new ByteArrayInputStream(mArgs.datas), null, options);
    }


    public static class LubanArgs {
        private int srcWidth;
        private int srcHeight;
        private int inSampleSize;
        private byte[] datas;
         public int getSrcWidth(){
             return srcWidth;
         }
        public int getSrcHeight(){
            return srcHeight;
        }
        public int getInSampleSize() {
            return inSampleSize;
        }

        public LubanArgs(Bitmap ip) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Only the bounds are read here, so no pixel memory is allocated for this pass.
            options.inJustDecodeBounds = true;
            options.inSampleSize = 1;
            datas = BitmapUtils.bitmap2Bytes(ip);
            BitmapFactory.decodeStream(new ByteArrayInputStream(datas), null, options);
            srcWidth = options.outWidth;
            srcHeight = options.outHeight;
            inSampleSize = computeSize();
        }


        private int computeSize() {
            // Odd sizes are rounded up to even, and the rounded values stay in the fields that the
            // getters return.
            srcWidth = srcWidth % 2 == 1 ? srcWidth + 1 : srcWidth;
            srcHeight = srcHeight % 2 == 1 ? srcHeight + 1 : srcHeight;
            int longSide = Math.max(srcWidth, srcHeight);
            int shortSide = Math.min(srcWidth, srcHeight);
            float scale = ((float) shortSide / longSide);
            // Example: 1080x1920 gives scale 0.5625, falls to the next branch and returns
            // 1920/1280 = 1; 3000x4000 gives 0.75 and a long side under 4990, so 2.
            if (scale <= 1 && scale > 0.5625) {
                if (longSide < 1664) {
                    return 1;
                } else if (longSide >= 1664 && longSide < 4990) {
                    return 2;
                } else if (longSide >= 4990 && longSide < 10240) {
                    return 4;
                } else {
                    return longSide / 1280 == 0 ? 1 : longSide / 1280;
                }
            } else if (scale <= 0.5625 && scale > 0.5) {
                return longSide / 1280 == 0 ? 1 : longSide / 1280;
            } else {
                // For narrow images, e.g. 1000x3000 with scale 1/3, 3000/(1280*3) ≈ 0.78 rounds up
                // to 1.
                return (int) Math.ceil(longSide / (1280.0 / scale));
            }
        }


    }

}
