/*
 * Wraps one message string, stored exactly as passed to the constructor.
 */
package com.fenledex.jj.event;

public class FinalizerWatchdogDaemonEvent {
    public String message;

    public FinalizerWatchdogDaemonEvent(String str) {
        message = str;
    }
}
