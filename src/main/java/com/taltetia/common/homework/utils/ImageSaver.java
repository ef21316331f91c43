package com.taltetia.common.homework.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import net.braberia.compat.FileManager;

/**
 * Keeps the camera's shots as JPEGs under PATH (callers: CameraActivity, Camera2Activity).
 */
public class ImageSaver {
    public static final String PATH = FileManager.INSTANCE.getANDROID_MEDIA_PATH() + "/Homework/";

    /**
     * Stores the bytes as a new JPEG in PATH and returns it, or null if writing fails.
     */
    public static File save(byte[] data) {
        File dir = new File(PATH);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File saveFile = new File(dir, System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(saveFile)) {
            out.write(data);
            return saveFile;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }
}
