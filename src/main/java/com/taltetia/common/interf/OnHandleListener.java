/*
 * Callback that reports whether an operation succeeded, along with a message.
 */
package com.taltetia.common.interf;

public interface OnHandleListener {
    void onResult(boolean isOk, String msg);
}
