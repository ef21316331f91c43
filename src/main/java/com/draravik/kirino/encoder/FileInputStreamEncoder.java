/*
 * Opens a new FileInputStream on the stored file at each encode call, so a missing file surfaces
 * there as an IOException rather than at construction.
 */
package com.draravik.kirino.encoder;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileInputStreamEncoder extends InputStreamEncoder<File> {

    public FileInputStreamEncoder(File source) {
        super(source);
    }

    @Override
    public InputStream encode() throws IOException {

        return new FileInputStream(source);
    }


}
