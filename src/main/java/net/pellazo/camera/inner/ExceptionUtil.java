/*
 * Reads a throwable's message without ever returning null.
 */
package net.pellazo.camera.inner;

import android.text.TextUtils;

public class ExceptionUtil {

    /**
     * A null throwable and a null message both become an empty string.
     */
    public static String getMessageFromExceptionSafely(Throwable th) {
        String msg = th != null ? th.getMessage() : null;
        if (msg == null) {
            return "";
        } else {
            return msg;
        }
    }

    /**
     * A null throwable, a null message and an empty message all yield defaultMsg, so new
     * Exception("") returns defaultMsg.
     */
    public static String getMessageFromExceptionSafely(Throwable th, String defaultMsg) {
        String msg = getMessageFromExceptionSafely(th);
        if (TextUtils.isEmpty(msg)) {
            return defaultMsg;
        }
        return msg;
    }
}
