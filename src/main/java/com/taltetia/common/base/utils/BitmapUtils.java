/*
 * Encodes a Bitmap to JPEG bytes at quality 95 and recycles bitmaps, catching every Throwable.
 * read logs the failure and returns null, so callers must check its result; recycle skips null and
 * drops errors silently.
 */
package com.taltetia.common.base.utils;

import android.graphics.Bitmap;

import com.fenledex.jj.newutils.ExceptionUtil;
import com.fenledex.jj.util.Logger;

import java.io.ByteArrayOutputStream;

public class BitmapUtils {

    public static byte[] read(Bitmap bitmap) {
        try{
            try (ByteArrayOutputStream outputStream = new ByteArrayOutputStream()) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 95, outputStream);
                return outputStream.toByteArray();
            }
        }catch (Throwable e){
            Logger.d("Bitmap to byte[] 失败:" + ExceptionUtil.getMessageFromExceptionSafely(e));
            return null;
        }
    }

    public static void recycle(Bitmap bitmap) {
        try{
            if (bitmap != null) {
                bitmap.recycle();
            }
        }catch (Throwable e){
        }
    }
}
