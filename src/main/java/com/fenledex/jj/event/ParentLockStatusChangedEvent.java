/*
 * Wraps a single integer status, assigned by the only constructor.
 */
package com.fenledex.jj.event;

public class ParentLockStatusChangedEvent {
    public int mStatus;
    public ParentLockStatusChangedEvent(int status) {
        mStatus = status;
    }
}
