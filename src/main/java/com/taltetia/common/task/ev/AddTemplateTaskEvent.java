/*
 * Plain event holding a task id and a goal id.
 */
package com.taltetia.common.task.ev;

public class AddTemplateTaskEvent {
    public int task_id;
    public int goal_id;
}
