/*
 * Holds one task-action string, which stays null until assigned after construction.
 */
package com.fenledex.jj.event;

public class QingdouTaskHasCompletedEvent {

    public QingdouTaskHasCompletedEvent() {

    }

    public String taskAction;
}
