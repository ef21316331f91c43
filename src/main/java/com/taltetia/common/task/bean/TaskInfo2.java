/*
 * Compact task entry: date added, name, id, qingdou and success flag.
 */
package com.taltetia.common.task.bean;

public class TaskInfo2 {
    public String adddate;
    public String name;
    public int id;
    public int qingdou;
    public int suc;
}
