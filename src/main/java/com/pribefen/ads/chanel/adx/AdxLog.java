package com.pribefen.ads.chanel.adx;

import android.util.Log;

/**
 * Logcat output of the ADX channel under the tag "YFAdx".
 */
public class AdxLog {

    public static void logException(Throwable t, StringBuilder msg) {
        Log.e("YFAdx", msg.toString(), t);
    }
}
