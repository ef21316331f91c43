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
            // Fixed JPEG quality 60, independent of Builder.quality. JPEG keeps no alpha, so
            // transparency is lost before compression starts.
            source.compress(Bitmap.CompressFormat.JPEG, 60, baos);

            return new ByteArrayInputStream(baos.toByteArray());

        } finally {
            // Closing a ByteArrayOutputStream does nothing. The returned stream reads the copied
            // array.
            Utils.closeStream(baos);
        }
    }
}
