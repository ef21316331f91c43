/*
 * Holds a task id and an action string that defaults to NO_ACTION.
 */
package com.fenledex.jj.event;

public class TaskStatusChangeEvent {
    /**
     * 如果任务状态变化
     */
    public int taskId;
    public String taskAction = "NO_ACTION";
}
