/*
 * Task detail holder that keeps all of its totals, including minutes, days and qingdou, as
 * strings.
 */
package com.taltetia.common.task.bean;

public class TaskMoreDetail {
    public String addtime;
    public String name;
    public String des;
    public String done_total_minutes;
    public String done_total_days;
    public String done_total_qingdou;
    public String done_today_minutes;
    public String done_failed_days;
}
