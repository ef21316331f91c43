/*
 * Copies a bundled asset into the app cache directory on first request and returns the copy's
 * path. Later calls find the file by name and return the path without copying again.
 */
package com.taltetia.handwritting;

import android.content.Context;

import com.taltetia.kt.utils.imagecache.FileExtKt;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public class JNI_Helper {
    /**
     * 当前Assets资源路径拷贝到cacheDir()上
     */
    public static String copyFromAssetsToCache(String strOutFileName, Context context) {
        String tmpFile = context.getCacheDir() + "/" + strOutFileName;

        File f = new File(tmpFile);
        // Only existence is checked, so a file already at this path is returned whatever its
        // content.
        if (!f.exists()) {
            InputStream is = null;
            BufferedOutputStream bos = null;
            try {
                is = context.getAssets().open(strOutFileName);
                bos = new BufferedOutputStream(new FileOutputStream(tmpFile));
                byte[] buffer = new byte[1024];
                int len;
                while ((len = is.read(buffer)) != -1) {
                    bos.write(buffer, 0, len);
                }
                bos.flush();
                bos.close();
                is.close();
                return tmpFile;
            } catch (Exception e) {
                if (bos != null) FileExtKt.closeSafely(bos);
                if (is != null) FileExtKt.closeSafely(is);
                f.delete();
                return null;
            }
        } else {
            return tmpFile;
        }
    }
}
