/*
 * Carries no data, unlike CloseActivityEvent, which names an activity.
 */
package com.fenledex.jj.event;

/**
 * 结束当前的activity
 */
public class FinishActivityEvent {
    public FinishActivityEvent() {
    }
}
