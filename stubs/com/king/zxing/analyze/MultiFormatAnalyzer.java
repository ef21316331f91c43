// Stands in for ZXingLite's multi-format analyzer (com.king.zxing.analyze.MultiFormatAnalyzer),
// which no served registry has: decodes barcodes of any format from camera frames by its config,
// through the served ZXing core.
package com.king.zxing.analyze;

import android.graphics.Bitmap;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.king.camera.scan.analyze.Analyzer;
import com.king.zxing.DecodeConfig;

import java.util.EnumMap;
import java.util.Map;

public class MultiFormatAnalyzer implements Analyzer<Result> {

    private final DecodeConfig mDecodeConfig;

    public MultiFormatAnalyzer(DecodeConfig decodeConfig) {
        mDecodeConfig = decodeConfig;
    }

    /** Decodes the frame, or only its centred square area (the ratio of the shorter side, moved by the offsets). */
    @Override
    public Result analyze(Bitmap frame) {
        int x = 0, y = 0, w = frame.getWidth(), h = frame.getHeight();
        if (!mDecodeConfig.isFullAreaScan()) {
            int size = (int) (Math.min(w, h) * mDecodeConfig.getAreaRectRatio());
            x = Math.max(0, Math.min(w - size, (w - size) / 2 + mDecodeConfig.getAreaRectHorizontalOffset()));
            y = Math.max(0, Math.min(h - size, (h - size) / 2 + mDecodeConfig.getAreaRectVerticalOffset()));
            w = size;
            h = size;
        }
        int[] pixels = new int[w * h];
        frame.getPixels(pixels, 0, w, x, y, w, h);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        try {
            return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(w, h, pixels))), hints);
        } catch (Exception e) {
            return null;
        }
    }
}
