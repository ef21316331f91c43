/*
 * Wraps the list of compact task entries under goal_data.
 */
package com.taltetia.common.task.bean;

import java.util.List;

public class TaskRangeRecord {
    public List<TaskInfo2> goal_data;
}
