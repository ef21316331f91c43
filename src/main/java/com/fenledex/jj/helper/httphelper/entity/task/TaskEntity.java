/*
 * Describes one task-list row: a title, an action string, a qingdou amount and a
 * TaskListAdapter.ActionStatus. The no-argument constructor leaves the strings and the status null
 * and the amount 0. The four-argument constructor sets all four at once, and each field also has
 * its own setter for changes made later.
 */
package com.fenledex.jj.helper.httphelper.entity.task;

import com.fenledex.jj.adapter.TaskListAdapter;

public class TaskEntity {

    private String title;
    private String action;
    private int qingdou;
    private TaskListAdapter.ActionStatus status;

    public TaskEntity() {
    }

    public TaskEntity(String title, String action, int qingdou, TaskListAdapter.ActionStatus status) {
        this.title = title;
        this.action = action;
        this.qingdou = qingdou;
        this.status = status;
    }

    public String getTitle() {
        return title;
    }

    public String getAction() {
        return action;
    }

    public int getQingdou() {
        return qingdou;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setQingdou(int qingdou) {
        this.qingdou = qingdou;
    }

    public void setStatus(TaskListAdapter.ActionStatus status) {
        this.status = status;
    }

    public TaskListAdapter.ActionStatus getStatus() {
        return status;
    }
}
