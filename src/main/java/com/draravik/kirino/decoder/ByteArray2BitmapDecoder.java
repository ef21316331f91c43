package com.draravik.kirino.decoder;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;

public class ByteArray2BitmapDecoder extends ByteArrayDecoder<Bitmap> {

    @Override
    public Bitmap decode(byte[] bytes) throws IOException {
        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        if (bitmap == null) {
            throw new IOException("can not decode the bytes to a bitmap");
        }
        return bitmap;
    }
}
