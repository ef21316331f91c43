package com.draravik.kirino;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import com.draravik.kirino.decoder.ByteArrayDecoder;
import com.draravik.kirino.encoder.InputStreamEncoder;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Compresses one source: reads its bounds, decodes it scaled down (the given inSampleSize, or one
 * picked from the size when 0), turns it upright by its EXIF orientation, writes it as JPEG (PNG
 * with focusAlpha) at the quality, and hands the bytes to the decoder.
 */
class Engine<R, T> {

    private final InputStreamEncoder<R> srcEncoder;
    private final ByteArrayDecoder<T> decoder;
    private final boolean focusAlpha;
    private final int quality;
    private final int inSampleSize;

    Engine(InputStreamEncoder<R> srcEncoder, ByteArrayDecoder<T> decoder, boolean focusAlpha, int quality, int inSampleSize) {
        this.srcEncoder = srcEncoder;
        this.decoder = decoder;
        this.focusAlpha = focusAlpha;
        this.quality = quality;
        this.inSampleSize = inSampleSize;
    }

    T compress() throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        InputStream in = srcEncoder.encode();
        BitmapFactory.decodeStream(in, null, options);
        Utils.closeStream(in);

        options.inJustDecodeBounds = false;
        options.inSampleSize = inSampleSize > 0 ? inSampleSize : computeSize(options.outWidth, options.outHeight);
        in = srcEncoder.encode();
        Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
        Utils.closeStream(in);
        if (bitmap == null) {
            throw new IOException("can not decode the image");
        }

        int degree = readDegree();
        if (degree != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(degree);
            Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            if (rotated != bitmap) {
                bitmap.recycle();
                bitmap = rotated;
            }
        }

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(focusAlpha ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, quality, out);
        bitmap.recycle();
        return decoder.decode(out.toByteArray());
    }

    private int readDegree() {
        InputStream in = null;
        try {
            in = srcEncoder.encode();
            int orientation = new ExifInterface(in).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (Throwable e) {
            return 0;
        } finally {
            Utils.closeStream(in);
        }
    }

    private int computeSize(int srcWidth, int srcHeight) {
        srcWidth = srcWidth % 2 == 1 ? srcWidth + 1 : srcWidth;
        srcHeight = srcHeight % 2 == 1 ? srcHeight + 1 : srcHeight;
        int longSide = Math.max(srcWidth, srcHeight);
        int shortSide = Math.min(srcWidth, srcHeight);
        if (longSide <= 0) {
            return 1;
        }
        float scale = ((float) shortSide / longSide);
        if (scale <= 1 && scale > 0.5625) {
            if (longSide < 1664) {
                return 1;
            } else if (longSide < 4990) {
                return 2;
            } else if (longSide < 10240) {
                return 4;
            } else {
                return longSide / 1280 == 0 ? 1 : longSide / 1280;
            }
        } else if (scale <= 0.5625 && scale > 0.5) {
            return longSide / 1280 == 0 ? 1 : longSide / 1280;
        } else {
            return (int) Math.ceil(longSide / (1280.0 / scale));
        }
    }
}
