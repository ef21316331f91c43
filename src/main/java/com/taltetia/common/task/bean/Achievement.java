/*
 * Plain data holder for a recorded achievement, read field by field.
 */
package com.taltetia.common.task.bean;

public class Achievement {
    public int done_minutes;
    public String imgs;
    public int qingdou;
    public String start_time;
    public String text;
    public int id;
    public String name;
}
