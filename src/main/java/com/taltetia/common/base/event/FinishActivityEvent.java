/*
 * Event carrying one Class reference, given through its only constructor.
 */
package com.taltetia.common.base.event;

public class FinishActivityEvent {
    public Class<?> activityClass;

    public FinishActivityEvent(Class<?> clazz){
        this.activityClass = clazz;
    }
}
