/*
 * Data holder for one completed task entry: times, success flag, text, images, reminder and expiry
 * strings, qingdou and minutes.
 */
package com.taltetia.common.task.bean;

public class TaskInfo {
    public String start_time;
    public String end_time;
    public int suc;
    public String text;
    public String imgs;
    public String name;
    public String remind_time;
    public int qingdou;
    public String expired_time;
    public int done_minutes;
    public String icon;
}
