/*
 * Event holding a task that is being added back again.
 */
package com.taltetia.common.task.ev;

import com.taltetia.common.task.bean.Task;

//任务重新加入
public class TaskReAddEvent {
    public Task task;
}
