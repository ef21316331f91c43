package com.draravik.camera;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.fenledex.jj.app.MyApp;

import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * File helpers of the camera screens.
 */
public class FileUtils {

    /**
     * The file at the path, or null for an empty path.
     */
    public static File getFileByPath(String filePath) {
        return TextUtils.isEmpty(filePath) ? null : new File(filePath);
    }

    /**
     * True when the directory exists or was made; false when a file of that name is in the way.
     */
    public static boolean createOrExistsDir(File file) {
        return file != null && (file.exists() ? file.isDirectory() : file.mkdirs());
    }

    public static void closeIO(Closeable... closeables) {
        if (closeables == null) return;
        for (Closeable closeable : closeables) {
            if (closeable != null) {
                try {
                    closeable.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Saves the bitmap as a JPEG of the given quality in the app's media folder (files/AndroidMedia);
     * returns the file, or null when it could not be written.
     */
    public static File saveBitmap2SD2(Bitmap bitmap, int quality) {
        File dir = new File(MyApp.getAppContext().getFilesDir(), "AndroidMedia");
        if (bitmap == null || !createOrExistsDir(dir)) return null;
        File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        BufferedOutputStream bos = null;
        try {
            bos = new BufferedOutputStream(new FileOutputStream(file));
            return bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bos) ? file : null;
        } catch (IOException e) {
            return null;
        } finally {
            closeIO(bos);
        }
    }
}
