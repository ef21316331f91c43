/*
 * Event carrying an added qingdou count; the achievement screen posts it after saving.
 */
package com.taltetia.common.task.ev;

//增加了多少个晴豆
public class ChildQingdouAddedEvent {
    public int add;

    public ChildQingdouAddedEvent(int add) {
        this.add = add;
    }

    public ChildQingdouAddedEvent() {
    }
}
