/*
 * Event carrying book id, type id, page and k; all four fields are private and the class has no
 * accessors, so only the constructor sets them.
 */
package com.taltetia.common.homework.ev;

public class RemainTimeoutEvent {

    public RemainTimeoutEvent(int bookid, int typeid, int page, String k) {
        this.bookid = bookid;
        this.typeid = typeid;
        this.page = page;
        this.k = k;
    }

    private int bookid;
    private int typeid;
    private int page;
    private String k;
}
