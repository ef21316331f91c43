/*
 * Response holder with a title, a mall string, pending qingdou and a task list.
 */
package com.taltetia.common.task.bean;

import java.util.List;

public class TaskResp {
    public String title;
    public String mall;
    public int wait_to_get_qingdou;
    public List<Task> list;
}
