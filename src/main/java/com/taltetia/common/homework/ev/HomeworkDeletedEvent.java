/*
 * Event carrying book id, type id and page; the constructor takes typeid before page.
 */
package com.taltetia.common.homework.ev;

public class HomeworkDeletedEvent {
    public int bookid;
    public int page;
    public int typeid;

    public HomeworkDeletedEvent(int bookid, int typeid, int page) {
        this.bookid = bookid;
        this.typeid = typeid;
        this.page = page;
    }

    /**
     * Leaves all three ids at 0.
     */
    public HomeworkDeletedEvent() {

    }
}
