// Stand-in for the relocated ZXing (com.google2.zxing), which no registry serves: a thin class
// that hands on to the served ZXing core (com.google.zxing:core).
package com.google2.zxing.qrcode;

import com.google2.zxing.BarcodeFormat;
import com.google2.zxing.EncodeHintType;
import com.google2.zxing.WriterException;
import com.google2.zxing.common.BitMatrix;
import com.google2.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.EnumMap;
import java.util.Map;

public final class QRCodeWriter {

    private final com.google.zxing.qrcode.QRCodeWriter mWriter = new com.google.zxing.qrcode.QRCodeWriter();

    public BitMatrix encode(String contents, BarcodeFormat format, int width, int height,
                            Map<EncodeHintType, ?> hints) throws WriterException {
        Map<com.google.zxing.EncodeHintType, Object> coreHints =
                new EnumMap<>(com.google.zxing.EncodeHintType.class);
        if (hints != null) {
            for (Map.Entry<EncodeHintType, ?> entry : hints.entrySet()) {
                Object value = entry.getValue();
                if (value instanceof ErrorCorrectionLevel) {
                    value = com.google.zxing.qrcode.decoder.ErrorCorrectionLevel.valueOf(
                            ((ErrorCorrectionLevel) value).name());
                }
                coreHints.put(com.google.zxing.EncodeHintType.valueOf(entry.getKey().name()), value);
            }
        }
        try {
            return new BitMatrix(mWriter.encode(contents,
                    com.google.zxing.BarcodeFormat.valueOf(format.name()), width, height, coreHints));
        } catch (com.google.zxing.WriterException e) {
            throw new WriterException(e);
        }
    }
}
