/*
 * Appends a throwable's message to a caller-supplied prefix and logs it as an error.
 */
package com.pribefen.ads.chanel.adx.holder;

import com.pribefen.android.utils.YFLog;

public final class ErrorLogger {

    public static void logError(Throwable t, StringBuilder logStb) {
        YFLog.error(logStb.append(t.getMessage()).toString());
    }
}
