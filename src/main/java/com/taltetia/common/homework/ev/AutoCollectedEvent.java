/*
 * Event carrying only the book id given to its constructor.
 */
package com.taltetia.common.homework.ev;

public class AutoCollectedEvent {
    public int bookid;

    public AutoCollectedEvent(int bookid) {
        this.bookid = bookid;
    }
}
