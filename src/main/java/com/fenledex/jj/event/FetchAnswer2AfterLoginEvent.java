/*
 * Carries an int book id in mBookId, set by the constructor.
 */
package com.fenledex.jj.event;

public class FetchAnswer2AfterLoginEvent {
    public FetchAnswer2AfterLoginEvent(int bookid) {
        mBookId = bookid;
    }

    public int mBookId;
}
