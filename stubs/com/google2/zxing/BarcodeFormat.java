// Stand-in for the relocated ZXing (com.google2.zxing), which no registry serves: a thin class
// that hands on to the served ZXing core (com.google.zxing:core). The formats are the core's, by
// the same names (the older scanner asks for all of them: BarcodeFormat.values()).
package com.google2.zxing;

public enum BarcodeFormat {
    AZTEC, CODABAR, CODE_39, CODE_93, CODE_128, DATA_MATRIX, EAN_8, EAN_13, ITF, MAXICODE, PDF_417, QR_CODE, RSS_14,
    RSS_EXPANDED, UPC_A, UPC_E, UPC_EAN_EXTENSION
}
