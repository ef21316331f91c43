/*
 * Stores picture bytes as numbered .jpg files in a Homework folder under the media path that
 * FileManager reports, lists the files of a subfolder named by the MD5 of a homework id, and
 * deletes single files. save writes into the Homework folder itself and creates that folder first.
 * load only reads an existing subfolder and returns null rather than an empty array when it is
 * absent.
 */
package com.fenledex.jj.remedial.util;

import android.text.TextUtils;

import com.fenledex.jj.util.MD5;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import net.braberia.compat.FileManager;

public class ImageSaver {
    /**
     * Ends with a slash, so paths can be built by plain string joining; it is computed once, when
     * the class loads.
     */
    public static final String PATH = FileManager.INSTANCE.getANDROID_MEDIA_PATH() + "/Homework/";

    public static File save(int hid, int ext, byte[] data) {
        String fileName = hid + "_" + ext;
        // 规定存储路径
        final String base_path = ImageSaver.PATH;
        // The folder must exist before list() runs, because list() returns null for a missing
        // folder; the null check below still covers a failed mkdirs.
        checkPath(base_path);
        File baseFile = new File(base_path);
        String[] datas = baseFile.list();
        int size = datas == null ? 0 : datas.length;
        // The name is the count of entries already in the folder, e.g. three entries give 3.jpg;
        // if that name is already taken, the next free number is used.
        File saveFile = new File(baseFile, Integer.toString(size) + ".jpg");
        while (saveFile.exists()) {
            size++;
            saveFile = new File(baseFile, Integer.toString(size) + ".jpg");
        }
        FileOutputStream out = null;
        try {
            saveFile.createNewFile();
            out = new FileOutputStream(saveFile);
            out.write(data);
            out.flush();
            // close runs here and again in finally; closing a FileOutputStream a second time has
            // no effect.
            out.close();
            return saveFile;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Reached only after an exception was caught, so callers get null instead of a file.
        return null;
    }

    private static void checkPath(String path) {
        File file = new File(path);
        if (!file.exists()) {
            file.mkdirs();
        }
    }


    /**
     * 获取当前ID存储的所有文件
     */
    public static File[] load(String homeworkId) {
        // A null or empty id gives null, the same result as a missing folder.
        if (TextUtils.isEmpty(homeworkId)) {
            return null;
        }
        String fileName = MD5.md5(homeworkId);
        File file = new File(PATH, fileName);
        File[] files = null;
        if (file.exists() && file.isDirectory()) {
            files = file.listFiles();
        }
        return files;
    }

    public static void delete(File file) {
        try {
            if (file != null && file.exists()) {
                // The result of delete is ignored and every throwable is swallowed, so callers
                // cannot tell whether the file went away.
                file.delete();
            }
        } catch (Throwable e) {
        }

    }
}
