/*
 * Event carrying a book id and page number set by its constructor.
 */
package com.taltetia.common.homework.ev;

public class ClosePageEvent {
    public int bookid;
    public int page;

    public ClosePageEvent(int bookid, int page) {
        this.page = page;
        this.bookid = bookid;
    }
}
