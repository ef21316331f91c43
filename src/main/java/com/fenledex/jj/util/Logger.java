package com.fenledex.jj.util;

/**
 * The logger of this version, under the name its callers import; it hands every call on to
 * {@link com.jj.o5wang.bookinfo.compat.Logger}, which holds the logging itself.
 */
public class Logger {

    public static void d(Object msg) {
        com.jj.o5wang.bookinfo.compat.Logger.d(msg);
    }

    public static void d(String tag, String msg) {
        com.jj.o5wang.bookinfo.compat.Logger.d(tag, msg);
    }

    public static void e(Object msg) {
        com.jj.o5wang.bookinfo.compat.Logger.e(msg);
    }

    public static void e(String tag, String msg) {
        com.jj.o5wang.bookinfo.compat.Logger.e(tag, msg);
    }

    public static void w(Object msg) {
        com.jj.o5wang.bookinfo.compat.Logger.w(msg);
    }

    public static void w(String tag, String msg) {
        com.jj.o5wang.bookinfo.compat.Logger.w(tag, msg);
    }

    public static void i(Object msg) {
        com.jj.o5wang.bookinfo.compat.Logger.i(msg);
    }

    public static void i(String tag, String msg) {
        com.jj.o5wang.bookinfo.compat.Logger.i(tag, msg);
    }
}
