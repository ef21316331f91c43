package com.fenledex.jj.remedial.util;

import android.text.TextUtils;

import com.fenledex.jj.app.MyApp;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Local copies of the photos posted for a homework: one folder per homework id, one file per
 * photo named "imageId_page.jpg".
 */
public class HomeworkPhotoSaver {

    private static File dir(int hid) {
        return new File(MyApp.getAppContext().getFilesDir(), "homework_photos/" + hid);
    }

    /** Writes the photo and returns its file, or null when writing fails. */
    public static File savePhoto(byte[] data, int hid, int imgId, int page) {
        File folder = dir(hid);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        File file = new File(folder, imgId + "_" + page + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data);
            return file;
        } catch (IOException e) {
            return null;
        }
    }

    public static List<File> loadPhotos(int hid) {
        File[] files = dir(hid).listFiles();
        return files == null ? new ArrayList<File>() : new ArrayList<>(Arrays.asList(files));
    }

    public static void deletePhoto(int hid, int imgId) {
        File[] files = dir(hid).listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.getName().startsWith(imgId + "_")) {
                file.delete();
            }
        }
    }

    /** Deletes the photos of every homework in a comma separated id list ("12,13"). */
    public static void deletePhotos(String hids) {
        if (TextUtils.isEmpty(hids)) {
            return;
        }
        for (String hid : hids.split(",")) {
            hid = hid.trim();
            if (!TextUtils.isDigitsOnly(hid) || hid.isEmpty()) {
                continue;
            }
            File[] files = dir(Integer.parseInt(hid)).listFiles();
            if (files != null) {
                for (File file : files) {
                    file.delete();
                }
            }
        }
    }
}
