/*
 * Public-field record of one page's number, integer status and note.
 */
package com.fenledex.jj.bean.analysis;

/**
 * 页面状态
 */

public class PageState {

    public int page;

    public int status;

    public String note;
}
