/*
 * Writes the bytes into the inner cache directory "camera_photos" under a name built from the
 * current millisecond time, and returns the File produced by FileManager.save.
 */
package com.draravik.kirino.decoder;

import java.io.File;
import java.io.IOException;

import net.braberia.compat.FileManager;

public class ByteArray2FileDecoder extends ByteArrayDecoder<File> {

    @Override
    public File decode(byte[] bytes) throws IOException {

        File cacheDir = FileManager.INSTANCE.innerCacheDir("camera_photos");
        String fileName = System.currentTimeMillis() + "@kirino.jpg";

        return FileManager.INSTANCE.save(cacheDir, fileName, bytes);
    }
}
