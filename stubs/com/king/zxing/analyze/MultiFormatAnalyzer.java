// Stands in for ZXingLite's multi-format analyzer (com.king.zxing.analyze.MultiFormatAnalyzer),
// which no served registry has: decodes barcodes of any format from camera frames by its config.
package com.king.zxing.analyze;

import com.google.zxing.Result;
import com.king.camera.scan.analyze.Analyzer;
import com.king.zxing.DecodeConfig;

public class MultiFormatAnalyzer implements Analyzer<Result> {

    private final DecodeConfig mDecodeConfig;

    public MultiFormatAnalyzer(DecodeConfig decodeConfig) {
        mDecodeConfig = decodeConfig;
    }
}
