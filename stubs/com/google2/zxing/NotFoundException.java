// Stand-in for the relocated ZXing (com.google2.zxing), which no registry serves: a thin class
// that hands on to the served ZXing core (com.google.zxing:core).
package com.google2.zxing;

public final class NotFoundException extends Exception {

    NotFoundException(String message) {
        super(message);
    }
}
