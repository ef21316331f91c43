/*
 * Holds a boolean flag and an int id, assigned together by the constructor.
 */
package com.fenledex.jj.event;

public class BookToFriendCollectChangedEvent {
    public BookToFriendCollectChangedEvent(boolean flag, int id) {
        this.flag = flag;
        this.id = id;
    }

    public boolean flag;
    public int id;
}
