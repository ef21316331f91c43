package com.fenledex.jj.bean;

/**
 * Another version of the same book, offered on its detail page.
 */
public class DiffVersionBookBean {
    public String onlyid;
    public String cover;
    public String year;
    public String volumes_name;

    public String getCover() {
        return cover;
    }

    public String getYear() {
        return year;
    }
}
