/*
 * Event holding the deleted task, supplied by whoever posts it.
 */
package com.taltetia.common.task.ev;

import com.taltetia.common.task.bean.Task;

public class TaskDeletedEvent {
    public Task task;
}
