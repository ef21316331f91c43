/*
 * Record summary holding reward and penalty qingdou, success and total counts, and the done
 * entries.
 */
package com.taltetia.common.task.bean;

import java.util.List;

public class TaskRecord {
    public int punish_qingdou; //青豆
    public int reward_qingdou; //青豆
    public int done_suc_count;
    public int done_total_count;
    public List<TaskInfo> done_list;
}
