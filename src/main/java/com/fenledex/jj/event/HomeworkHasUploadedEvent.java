/*
 * Has one int page and no constructor, so page is 0 unless assigned.
 */
package com.fenledex.jj.event;

/**
 * 作业已经被上传，该页面列表需要刷新
 */
public class HomeworkHasUploadedEvent {
    public int page;
}
