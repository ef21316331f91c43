/*
 * Holds nothing and does nothing on construction; its type is the whole message.
 */
package com.fenledex.jj.event;

public class RefreshZYTWEvent {
    public RefreshZYTWEvent() {
    }
}
