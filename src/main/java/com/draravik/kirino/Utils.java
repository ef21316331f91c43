/*
 * Closes a Closeable when it is not null, and logs any failure from close instead of propagating
 * it to the caller.
 */
package com.draravik.kirino;

import com.fenledex.jj.util.Logger;

import java.io.Closeable;

public class Utils {

    public static void closeStream(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Throwable e) {
                Logger.d(e.toString());
            }
        }
    }
}
