/*
 * Lazy singleton storing byte arrays under common_file_dir in the app cache directory.
 * init(Context) must run first, since it sets the static SUB_DIR that the path methods resolve
 * against. save creates missing folders and the file, overwrites it and returns null on failure.
 */
package com.taltetia.common.base.utils;

import android.content.Context;

import com.fenledex.jj.newutils.ExceptionUtil;
import com.fenledex.jj.util.Logger;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;

public class FileManager {

    private static final String DIR_NAME = "common_file_dir";

    private static final String COMMON_SUB_DIR = "common";

    /**
     * Static, so it is shared process-wide and set only by init.
     */
    private static File SUB_DIR;

    private FileManager() {
    }

    public static FileManager getInstance() {
        return FileManagerHolder.INSTANCE;
    }

    /**
     * Loaded on the first getInstance call, so the instance is created lazily under the JVM's
     * class-initialisation locking.
     */
    private static class FileManagerHolder {
        static final FileManager INSTANCE = new FileManager();
    }

    public void list(){
        try{
            FileUtils.list(SUB_DIR);
        }catch (Throwable e){
        }
    }

    public void init(Context context) {
        try{
            File dir = context.getCacheDir();
            SUB_DIR = new File(dir, DIR_NAME);
            if (!SUB_DIR.exists()){
                SUB_DIR.mkdirs();
            }
        }catch (Throwable e){
        }
    }

    public File getCommonDir(String dirName){
        try{
            File file = new File(SUB_DIR, dirName);
            if (!file.exists()){
                file.mkdirs();
            }
            return file;
        }catch (Throwable e){
            // Falls back to the root folder instead of returning null.
            return SUB_DIR;
        }
    }

    public File save(byte[] datas, String subDir, String filename) {
        FileOutputStream outputStream = null;
        File file = null;
        try{
            File dir =  new File(SUB_DIR, subDir);
            if (!dir.exists()){
                dir.mkdirs();
            }
            file = new File(dir, filename);
            if (!file.exists()){
                file.createNewFile();
            }
            // FileOutputStream truncates an existing file, so old contents are replaced, not
            // appended.
            outputStream = new FileOutputStream(file);
            outputStream.write(datas);
            outputStream.flush();
            outputStream.close();
        }catch (Throwable e){
            Logger.d("FileManager.save error:" + ExceptionUtil.getMessageFromExceptionSafely(e));
            file = null;
        }finally {
            // Covers the path where write threw before the explicit close; closing an already
            // closed stream has no effect.
            close(outputStream);
        }
        return file;
    }

    public File save(byte[] datas, String filename) {
        return save(datas, COMMON_SUB_DIR, filename);
    }

    /**
     * Null-tolerant close that discards any exception it raises.
     */
    public static void close(Closeable closeable){
        try{
            if (closeable != null){
                closeable.close();
            }
        }catch (Throwable e){
        }
    }
}
