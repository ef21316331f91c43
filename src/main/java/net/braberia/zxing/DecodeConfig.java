package net.braberia.zxing;

import com.google.zxing.DecodeHintType;

import java.util.Map;

/**
 * What the barcode reader decodes: its hints, whether it tries more than one binarizer, and the
 * centred square it reads (a ratio of the short side, moved by the offsets).
 */
public class DecodeConfig {

    private final Map<DecodeHintType, Object> hints = DecodeFormatManager.DEFAULT_HINTS;
    private final boolean isMultiDecode = true;
    private final float areaRectRatio = 0.8f;
    private final int areaRectHorizontalOffset = 0;
    private final int areaRectVerticalOffset = 0;

    public Map<DecodeHintType, Object> getHints() {
        return hints;
    }

    public boolean isMultiDecode() {
        return isMultiDecode;
    }

    public float getAreaRectRatio() {
        return areaRectRatio;
    }

    public int getAreaRectHorizontalOffset() {
        return areaRectHorizontalOffset;
    }

    public int getAreaRectVerticalOffset() {
        return areaRectVerticalOffset;
    }
}
