/*
 * Holds an integer rate, an integer position and a comment string, all filled by the constructor.
 */
package com.fenledex.jj.event;

public class ScoreToBookFragEvent {

    public int rate;
    public String comment;
    public int position;

    /**
     * Arguments come as rate, position, comment, which differs from the field declaration order.
     */
    public ScoreToBookFragEvent(int rate, int position, String comment) {
        this.rate = rate;
        this.position = position;
        this.comment = comment;
    }

}
