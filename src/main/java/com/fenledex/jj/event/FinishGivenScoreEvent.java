/*
 * Holds rate, position, comment and uid, in that constructor order; nothing is validated, so any
 * ints or a null comment pass through.
 */
package com.fenledex.jj.event;

public class FinishGivenScoreEvent {

    public FinishGivenScoreEvent(int rate, int position, String comment, int uid) {
        this.rate = rate;
        this.position = position;
        this.comment = comment;
        this.uid = uid;
    }

    public int rate;
    public int position;
    public String comment;
    public int uid;
}
