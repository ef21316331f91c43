/*
 * Pairs a comment string with an int id; the constructor takes the comment first.
 */
package com.fenledex.jj.event;

public class CommentChangedEvent {
    public CommentChangedEvent(String comment, int id) {
        this.comment = comment;
        this.id = id;
    }

    public String comment;
    public int id;

}
