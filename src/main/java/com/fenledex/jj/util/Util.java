package com.fenledex.jj.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.Toast;

import com.fenledex.jj.helper.httphelper.http.HttpManagerNew;

import java.io.File;

/**
 * Small shared helpers: the image host that picture paths are relative to, users' avatar
 * addresses, MD5 names for cached files, toasts, and files behind picked pictures.
 */
public class Util {

    /** The host that the server's relative picture paths hang off. */
    public static String getImageHost() {
        return HttpManagerNew.SERVERT_URL;
    }

    /** Where a user's avatar is served: the avatar path under the image host, by user id. */
    public static String createUserIconPath(int uid) {
        return getImageHost() + "upload/headimg/" + uid + ".jpg";
    }

    public static String getMD5(String text) {
        return MD5.md5(text);
    }

    public static void toastMessage(Context ctx, String msg) {
        if (ctx != null && msg != null) {
            Toast.makeText(ctx, msg, Toast.LENGTH_SHORT).show();
        }
    }

    /** The file path behind a picked picture's uri (file or media uri); null when unknown. */
    public static String getRealFilePathFromUri(Context ctx, Uri uri) {
        if (uri == null) {
            return null;
        }
        String scheme = uri.getScheme();
        if (scheme == null || "file".equals(scheme)) {
            return uri.getPath();
        }
        String path = null;
        try (Cursor cursor = ctx.getContentResolver().query(uri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                if (index > -1) {
                    path = cursor.getString(index);
                }
            }
        } catch (RuntimeException ignored) {
        }
        return path;
    }

    /** Deletes a file, or a folder with all it holds. */
    public static void recursionDeleteFile(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        File[] children = file.isDirectory() ? file.listFiles() : null;
        if (children != null) {
            for (File child : children) {
                recursionDeleteFile(child);
            }
        }
        file.delete();
    }

    /** A score out of {@code from} as a score out of {@code to}, e.g. 4 of 5 is 8 of 10. */
    public static double fzChange(double score, int from, int to) {
        return score * to / from;
    }

    /** Rounded half up to a whole number. */
    public static int sswr(double value) {
        return (int) Math.floor(value + 0.5);
    }
}
