/*
 * Event holding the updated task, supplied by whoever posts it.
 */
package com.taltetia.common.task.ev;

import com.taltetia.common.task.bean.Task;

//任务更新
public class TaskUpdatedEvent {
    public Task task;
}
