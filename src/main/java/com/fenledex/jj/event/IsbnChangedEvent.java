/*
 * Holds an isbn string; the no-argument constructor sets it to empty rather than null.
 */
package com.fenledex.jj.event;

public class IsbnChangedEvent {
    public String isbn;

    public IsbnChangedEvent() {
        isbn = "";
    }

    public IsbnChangedEvent(String isbn) {
        this.isbn = isbn;
    }
}
