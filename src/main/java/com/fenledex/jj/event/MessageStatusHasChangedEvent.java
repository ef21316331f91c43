/*
 * Carries one int notiId, set by the constructor without checks.
 */
package com.fenledex.jj.event;

public class MessageStatusHasChangedEvent {
    public int notiId;

    public MessageStatusHasChangedEvent(int notiId) {
        this.notiId = notiId;
    }
}
