// Stand-in for the relocated ZXing (com.google2.zxing), which no registry serves: a thin class
// that hands on to the served ZXing core (com.google.zxing:core).
package com.google2.zxing;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public final class MultiFormatReader {

    private final com.google.zxing.MultiFormatReader mReader = new com.google.zxing.MultiFormatReader();

    /** Hands the hints on with their keys and barcode formats mapped to the core types. */
    public void setHints(Map<DecodeHintType, ?> hints) {
        if (hints == null) {
            mReader.setHints(null);
            return;
        }
        Map<com.google.zxing.DecodeHintType, Object> coreHints =
                new EnumMap<>(com.google.zxing.DecodeHintType.class);
        for (Map.Entry<DecodeHintType, ?> entry : hints.entrySet()) {
            Object value = entry.getValue();
            if (value instanceof Collection) {
                List<Object> values = new ArrayList<>();
                for (Object item : (Collection<?>) value) {
                    values.add(item instanceof BarcodeFormat
                            ? com.google.zxing.BarcodeFormat.valueOf(((BarcodeFormat) item).name()) : item);
                }
                value = values;
            }
            coreHints.put(com.google.zxing.DecodeHintType.valueOf(entry.getKey().name()), value);
        }
        mReader.setHints(coreHints);
    }

    public Result decodeWithState(BinaryBitmap image) throws NotFoundException {
        try {
            return new Result(mReader.decodeWithState(image.mBitmap));
        } catch (com.google.zxing.NotFoundException e) {
            throw new NotFoundException("no barcode found");
        }
    }

    public void reset() {
        mReader.reset();
    }
}
