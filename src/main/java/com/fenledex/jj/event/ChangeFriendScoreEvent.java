/*
 * Bundles an int rate, an int id and a comment string, set by the constructor but public and
 * writable afterwards.
 */
package com.fenledex.jj.event;

public class ChangeFriendScoreEvent {
    public int rate;
    public int id;
    public String comment;

    public ChangeFriendScoreEvent(int rate, int id, String comment) {
        this.rate = rate;
        this.id = id;
        this.comment = comment;
    }
}
