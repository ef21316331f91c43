package com.pribefen.android.utils;

import android.util.Log;

/**
 * Logcat output of the YF ad core under the tag "YFAd"; high is the important-event level.
 */
public class YFLog {

    private static final String TAG = "YFAd";

    public static void debug(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void high(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void warn(String msg) {
        Log.w(TAG, String.valueOf(msg));
    }

    public static void error(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
