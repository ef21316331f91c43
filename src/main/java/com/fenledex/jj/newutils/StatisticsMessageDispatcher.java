/*
 * Declares two static native methods that take a Context and return a String; their library loads
 * once at class initialisation, and a failed load is silently ignored.
 */
package com.fenledex.jj.newutils;

import android.content.Context;

public class StatisticsMessageDispatcher {

    public static native String collectMessage(Context context);

    public static native String destroyMessage(Context context);

    static {
        try {
            System.loadLibrary("message_dispatch");
        } catch (Throwable e) {
            //do nothing
        }
    }
}
