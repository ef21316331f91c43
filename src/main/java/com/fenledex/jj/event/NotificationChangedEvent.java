/*
 * Marker with no fields; its public constructor is empty.
 */
package com.fenledex.jj.event;

public class NotificationChangedEvent  {
    public NotificationChangedEvent() {
    }
}
