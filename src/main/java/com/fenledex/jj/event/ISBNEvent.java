/*
 * Carries one ISBN string in mIsbn, stored unchecked by the constructor.
 */
package com.fenledex.jj.event;

public class ISBNEvent {
    public String mIsbn;

    public ISBNEvent(String isbn) {
        mIsbn = isbn;
    }
}
