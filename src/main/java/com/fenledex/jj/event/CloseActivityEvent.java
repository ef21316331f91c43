/*
 * Carries one activity-name string; the constructor stores it as given, null included.
 */
package com.fenledex.jj.event;

public class CloseActivityEvent {
    public String mActivityName;

    public CloseActivityEvent(String mActivityName) {
        this.mActivityName = mActivityName;
    }
}
