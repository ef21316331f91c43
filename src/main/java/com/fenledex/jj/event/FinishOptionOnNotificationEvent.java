/*
 * Carries one int item count, called count in the constructor and itemCount here.
 */
package com.fenledex.jj.event;

public class FinishOptionOnNotificationEvent {
    public FinishOptionOnNotificationEvent(int count) {
        itemCount = count;
    }

    public int itemCount;
}
