/*
 * Holds one integer book id, required by its only constructor.
 */
package com.fenledex.jj.event;

public class UploadAnswerEvent {
    public int bookid;

    public UploadAnswerEvent(int id) {
        bookid = id;
    }
}
