/*
 * Event carrying a book id and an auto-collect flag, both set by its constructor.
 */
package com.taltetia.common.homework.ev;

public class AutoCollectEvent {
    public boolean autoCollect;
    public int bookid;

    public AutoCollectEvent(int bookid, boolean autoCollect) {
        this.autoCollect = autoCollect;
        this.bookid = bookid;
    }
}
