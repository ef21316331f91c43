/*
 * Turns a Bitmap into an InputStream by compressing it losslessly as PNG into memory and wrapping
 * the resulting bytes. This lets the compression engine read bitmaps the same way it reads files
 * and Uris.
 */
package com.draravik.kirino.encoder;

import android.graphics.Bitmap;

import com.draravik.kirino.Utils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class BitmapInputStreamEncoder extends InputStreamEncoder<Bitmap> {

    public BitmapInputStreamEncoder(Bitmap source) {
        super(source);
    }

    @Override
    public InputStream encode() throws IOException {

        ByteArrayOutputStream baos = null;

        try {
            baos = new ByteArrayOutputStream();
            // Lossless PNG keeps alpha and full detail, so later compression settings still apply.
            source.compress(Bitmap.CompressFormat.PNG, 100, baos);

            // toByteArray returns a copy of the buffer, so the returned stream stays readable
            // after baos is closed in the finally block.
            return new ByteArrayInputStream(baos.toByteArray());

        } finally {
            Utils.closeStream(baos);
        }
    }
}
