/*
 * Same shape as ChangeFriendScoreEvent plus an int position; the constructor order is rate, id,
 * position, comment, and no value is validated.
 */
package com.fenledex.jj.event;

public class ChangeTargetScoreEvent {
    public int rate;
    public int id;
    public int position;
    public String comment;

    public ChangeTargetScoreEvent(int rate, int id, int position, String comment) {
        this.rate = rate;
        this.id = id;
        this.position = position;
        this.comment = comment;
    }
}
