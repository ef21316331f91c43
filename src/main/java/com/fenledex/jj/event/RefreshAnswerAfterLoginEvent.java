/*
 * Holds a book id, which stays zero when the no-argument constructor is used.
 */
package com.fenledex.jj.event;

public class RefreshAnswerAfterLoginEvent {
    public int bookid;

    public RefreshAnswerAfterLoginEvent() {

    }

    public RefreshAnswerAfterLoginEvent(int id) {
        bookid = id;
    }
}
