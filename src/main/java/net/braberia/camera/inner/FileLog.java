/*
 * Static logging entry points for errors and debug messages; e(Throwable) turns the throwable into
 * text with ExceptionUtil and passes that text to e(String).
 */
package net.braberia.camera.inner;

import com.fenledex.jj.newutils.ExceptionUtil;

public class FileLog {

    private static StringBuffer sb = new StringBuffer();

    public static void e(Throwable throwable) {
        e(ExceptionUtil.getMessageFromExceptionSafely(throwable));
    }

    public static void e(String message) {
    }

    public static void d(String message) {
    }

    public static void save() {
    }

    public static void clean() {
    }
}
