package com.taltetia.common.base.utils;

import android.graphics.Bitmap;

import net.pellazo.camera.QRCodeGenerator;

/**
 * QR code bitmaps for the debug helpers, drawn by {@link QRCodeGenerator}.
 */
public class QRCode {

    private static final int SIZE = 500;

    public static Bitmap createQRCode(String content) {
        return QRCodeGenerator.INSTANCE.createQRCode(content, SIZE, 1);
    }
}
