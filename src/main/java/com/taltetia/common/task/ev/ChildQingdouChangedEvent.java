/*
 * Event holding a single changed count, set by constructor or directly.
 */
package com.taltetia.common.task.ev;

//晴豆变化了多少
public class ChildQingdouChangedEvent {
    public int changed;

    public ChildQingdouChangedEvent(int changed) {
        this.changed = changed;
    }

    public ChildQingdouChangedEvent() {
    }
}
