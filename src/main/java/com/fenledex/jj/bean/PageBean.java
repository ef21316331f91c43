/*
 * Holds one page index as a string, with a getter and setter.
 */
package com.fenledex.jj.bean;

public class PageBean {

    public String page_index;

    public String getPage_index() {
        return page_index;
    }

    public void setPage_index(String page_index) {
        this.page_index = page_index;
    }
}
