/*
 * Exposes native functions from the "yfsaas" library, which is loaded once when the class
 * initializes. getUpdateMark wraps getUpdate so that callers always get a string.
 */
package com.pribefen.ads.uw.base.env;

import android.content.Context;

import com.pribefen.ads.uw.config.utils.LogcatUtil;

public final class EnvNative {
    static {
        // A load failure is swallowed here, so a later native call can throw instead;
        // getUpdateMark turns such a failure or a null into an empty string.
        try {
            System.loadLibrary("yfsaas");
        } catch (final Throwable ignored) {
        }
    }

    private EnvNative() {
    }

    public static native boolean startAction(Context context, String action);

    public static native String ec(Context context);

    public static native String getUpdate();

    public static String getUpdateMark() {
        try {
            final String value = getUpdate();
            return value != null ? value : "";
        } catch (final Throwable e) {
            LogcatUtil.debug(e);
            return "";
        }
    }

    public static native byte[] cbc(String appKey);

    public static native String cb(String envString);
}
