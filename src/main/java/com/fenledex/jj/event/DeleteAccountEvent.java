/*
 * Marker without fields or logic; it has just an empty constructor.
 */
package com.fenledex.jj.event;

public class DeleteAccountEvent {
    public DeleteAccountEvent() {
    }
}
