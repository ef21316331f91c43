/*
 * Static helpers that write byte arrays or JPEG bitmaps to a caller-given folder, read files into
 * memory and delete them. None throws: save reports false, saveV2 and the Bitmap save return null,
 * read returns an empty array and delete returns false. Unlike FileManager, the parent folder is
 * never created, so it must already exist.
 */
package com.taltetia.common.base.utils;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.fenledex.jj.newutils.ExceptionUtil;
import com.fenledex.jj.util.Logger;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

public class FileUtils {

    /**
     * 保存文件
     */
    public static boolean save(byte[] datas, String path, String filename) {
        // Creates the file if missing, then overwrites it; true only after write, flush and close
        // all succeed.
        FileOutputStream outputStream = null;
        try{
            File file = new File(path, filename);
            if (!file.exists()){
                file.createNewFile();
            }
            outputStream = new FileOutputStream(file);
            outputStream.write(datas);
            outputStream.flush();
            outputStream.close();
            return true;
        }catch (Throwable e){
            // Closes a stream opened before the failure so its descriptor is released.
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (Throwable ignored) {
                }
            }
        }
        return false;
    }

    public static File saveV2(byte[] datas, String path, String filename) {
        File file =null;
        try {
            file = new File(path, filename);
            if (!file.exists()) {
                file.createNewFile();
            }
            // try-with-resources closes again after the explicit close; the second close has no
            // effect.
            try (FileOutputStream outputStream = new FileOutputStream(file)) {
                outputStream.write(datas);
                outputStream.flush();
                outputStream.close();
            }
        } catch (Throwable e) {
            e.printStackTrace();
            Logger.d("saveV2 error:" + ExceptionUtil.getMessageFromExceptionSafely(e));
            file = null;
        }
        return file;
    }
    /**
     * 保存文件
     */
    public static File save(Bitmap datas, String path, String filename) {
        // Encodes JPEG at quality 90, lower than BitmapUtils' 95; a null bitmap or any error
        // yields null.
        File file = null;
        try {
            file = new File(path, filename);
            if (!file.exists()) {
                file.createNewFile();
            }
            try (FileOutputStream outputStream = new FileOutputStream(file)) {
                datas.compress(Bitmap.CompressFormat.JPEG, 90, outputStream);
                outputStream.flush();
                outputStream.close();
            }
        } catch (Throwable e) {
            file = null;
        }
        return file;
    }

    public static byte[] read(File file){
        try (ByteArrayOutputStream stream = new ByteArrayOutputStream();
             FileInputStream inputStream = new FileInputStream(file)) {
            byte[] datas = new byte[1024];
            // Reads in 1024-byte chunks: a 2500-byte file takes reads of 1024, 1024 and 452 before
            // -1 ends the loop.
            while (true){
                int len = inputStream.read(datas);
                if (len == -1) {
                    break;
                }
                stream.write(datas, 0, len);
            }
            return stream.toByteArray();
        }catch (Throwable e){
            // Never null: failures and empty files both give a zero-length array.
            return new byte[]{};
        }

    }

    public static byte[] read(File dir, String filename) {
        return read(new File(dir, filename));
    }

    public static boolean delete(File file){
        try{
            // Returns File.delete's result; a null file or a thrown error gives false.
            if (file != null){
                return file.delete();
            }
        }catch (Throwable e){
        }
        return false;
    }

    public static boolean delete(String filename) {
        // Null or empty names return false without touching the file system.
        if (!TextUtils.isEmpty(filename)){
            return delete(new File(filename));
        }
        return false;
    }

    public static void list(File file) {
        if (file != null){
            file.exists();
        }
    }
}
