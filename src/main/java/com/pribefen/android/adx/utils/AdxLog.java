package com.pribefen.android.adx.utils;

import android.util.Log;

/**
 * Logcat output of the ADX components under the tag "YFAdx".
 */
public class AdxLog {

    private static final String TAG = "YFAdx";

    public static void debug(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void error(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
