/*
 * Writes byte arrays or JPEG-compressed bitmaps to a file inside a directory, reads a whole file
 * back into memory, and deletes files by File or path. Every method catches all Throwables itself
 * and reports failure only through its return value: false, null or an empty array. Writes replace
 * existing contents because the output stream is opened without append.
 */
package net.pellazo.camera.inner;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.jj.common.widget.dialog.LoggerCompat;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

public class FileUtils {

    public static boolean save(byte[] datas, String path, String name) {
        boolean success = false;
        try {
            // An existing file is kept here, but the stream opened below truncates it.
            File file = new File(path, name);
            if (!file.exists()) {
                file.createNewFile();
            }
            // try-with-resources closes the stream even if write throws, before the outer catch
            // runs.
            try (FileOutputStream fo = new FileOutputStream(file)) {
                fo.write(datas);
                fo.flush();
            }
            // Reached only when every step succeeded; any failure leaves success false, and that
            // includes a null datas.
            success = true;
        } catch (Throwable e) {

        }
        return success;
    }

    /**
     * Writes like save(byte[]), but returns the written File, or null after logging the failure
     * message.
     */
    public static File saveV2(byte[] datas, String path, String name) {
        File file = null;
        try {
            file = new File(path, name);
            if (!file.exists()) {
                file.createNewFile();
            }
            try (FileOutputStream fo = new FileOutputStream(file)) {
                fo.write(datas);
                fo.flush();
            }
        } catch (Throwable e) {
            file = null;
            LoggerCompat.d("saveV2 error:" + ExceptionUtil.getMessageFromExceptionSafely(e));
        }
        return file;
    }

    /**
     * Encodes the bitmap as JPEG at quality 90 straight into the file stream; any thrown error,
     * such as a null bitmap, returns null.
     */
    public static File save(Bitmap datas, String path, String name) {
        File file = null;
        try {
            file = new File(path, name);
            if (!file.exists()) {
                file.createNewFile();
            }
            try (FileOutputStream fo = new FileOutputStream(file)) {
                datas.compress(Bitmap.CompressFormat.JPEG, 90, fo);
                fo.flush();
            }
        } catch (Throwable e) {
            file = null;
        }
        return file;
    }

    /**
     * Copies the file in 1 KB chunks until read returns -1, so a 2500-byte file takes reads of
     * 1024, 1024 and 452 bytes. A missing or unreadable file returns an empty array, the same
     * result as an empty file.
     */
    public static byte[] read(File file) {
        try (ByteArrayOutputStream bos = new ByteArrayOutputStream();
             FileInputStream fis = new FileInputStream(file)) {
            byte[] temp = new byte[1024];
            int len;
            while ((len = fis.read(temp)) != -1) {
                bos.write(temp, 0, len);
            }
            return bos.toByteArray();
        } catch (Throwable e) {

        }
        return new byte[]{};
    }

    /**
     * Resolves name under the directory path, then reads it as above.
     */
    public static byte[] read(File path, String name) {
        File file = new File(path, name);
        return read(file);
    }


    /**
     * Returns false for a null file, for any thrown error, or when File.delete reports failure.
     */
    public static boolean delete(File file) {
        boolean result = false;
        if (file != null) {
            try {
                result = file.delete();
            } catch (Throwable th) {

            }
        }
        return result;
    }

    /**
     * A null or empty path returns false without touching the file system.
     */
    public static boolean delete(String filePath) {
        boolean result = false;
        if (!TextUtils.isEmpty(filePath)) {
            result = delete(new File(filePath));
        }
        return result;
    }

}
