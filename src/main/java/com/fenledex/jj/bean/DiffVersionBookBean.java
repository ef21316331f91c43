package com.fenledex.jj.bean;

/**
 * Another version of the same book, offered on its detail page.
 */
public class DiffVersionBookBean {
    public String onlyid;
    public int id;
    public String cover;
    public int year;
    public String volumes_name;

    public DiffVersionBookBean(int year, int id, String cover) {
        this.year = year;
        this.id = id;
        this.cover = cover;
    }

    public String getCover() {
        return cover;
    }

    public int getYear() {
        return year;
    }
}
