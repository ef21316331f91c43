/*
 * Event carrying a book id and page number set by its constructor.
 */
package com.taltetia.common.homework.ev;

public class StartTimingEvent {
    public int bookid;
    public int page;

    public StartTimingEvent(int bookid, int page) {
        this.page = page;
        this.bookid = bookid;
    }
}
