/*
 * Holds one integer book id, which its single constructor requires.
 */
package com.fenledex.jj.event;

public class UploadContentEvent {
    public int bookid;

    public UploadContentEvent(int id) {
        bookid = id;
    }
}
