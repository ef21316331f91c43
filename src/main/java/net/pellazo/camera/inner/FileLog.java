/*
 * Logging facade whose methods have empty bodies. e(Throwable) only turns the throwable into its
 * message and passes it to the empty e(String), so no logging call produces output.
 */
package net.pellazo.camera.inner;

public class FileLog {

    public static void clean() {

    }

    public static void save() {

    }

    public static void e(String text) {

    }

    public static void d(String text) {

    }

    public static void e(Throwable th) {
        e(ExceptionUtil.getMessageFromExceptionSafely(th));
    }

    private static StringBuffer buffer = new StringBuffer();
}
