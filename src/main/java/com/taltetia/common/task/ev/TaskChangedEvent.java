/*
 * Event with one flag, requestFromNetwork, which stays false unless set.
 */
package com.taltetia.common.task.ev;

//任务改变对应
public class TaskChangedEvent {
    public boolean requestFromNetwork = false;
}
