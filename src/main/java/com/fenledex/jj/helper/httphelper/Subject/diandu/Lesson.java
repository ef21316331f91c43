package com.fenledex.jj.helper.httphelper.Subject.diandu;

/**
 * 点读章节
 */

public class Lesson {
    private String title;
    private String pageindex;
    private int page;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    // without an explicit page index the zero-based index is derived from page
    public int getPageindex() {
        // Page 3 with pageindex "" or null gives 2, and "5" gives 5.
        // Non-numeric text throws NumberFormatException.
        return (pageindex == null || pageindex.equals("")) ? page - 1 : Integer.valueOf(pageindex);
    }

    public void setPageindex(String pageindex) {
        this.pageindex = pageindex;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }
}
