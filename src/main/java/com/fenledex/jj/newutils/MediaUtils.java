package com.fenledex.jj.newutils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import com.fenledex.jj.app.MyApp;
import com.fenledex.jj.util.BitmapUtils;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Puts a picture into the device's gallery (MediaStore) and gives back its uri; null when the
 * gallery takes nothing.
 */
public class MediaUtils {

    public static Uri insertImage(Bitmap bitmap) {
        return insertImage(BitmapUtils.bitmap2Bytes(bitmap));
    }

    public static Uri insertImage(byte[] jpeg) {
        if (jpeg == null) {
            return null;
        }
        ContentResolver resolver = MyApp.getAppContext().getContentResolver();
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "IMG_" + System.currentTimeMillis() + ".jpg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        if (uri == null) {
            return null;
        }
        try (OutputStream out = resolver.openOutputStream(uri)) {
            if (out == null) {
                return null;
            }
            out.write(jpeg);
        } catch (IOException e) {
            resolver.delete(uri, null, null);
            return null;
        }
        return uri;
    }
}
