/*
 * Forwards debug and error messages, with or without a tag, unchanged to Logger.INSTANCE, so
 * dialog classes in this package share one logging entry point.
 */
package com.jj.common.widget.dialog;

import com.jj.common.utils.Logger;

public class LoggerCompat {

    public static void d(String tag, String errorMsg) {
        Logger.INSTANCE.d(tag, errorMsg);
    }

    public static void d(String log) {
        Logger.INSTANCE.d(log);
    }

    public static void e(String errorMsg) {
        Logger.INSTANCE.e(errorMsg);
    }

    public static void e(String tag, String errorMsg) {
        Logger.INSTANCE.e(tag, errorMsg);
    }

}
