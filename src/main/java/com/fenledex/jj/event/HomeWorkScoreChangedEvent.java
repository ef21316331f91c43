/*
 * Bundles rate, recordId and comment; the constructor takes them in that order, with the id here
 * named recordId.
 */
package com.fenledex.jj.event;

public class HomeWorkScoreChangedEvent {
    public int rate;
    public int recordId;
    public String comment;

    public HomeWorkScoreChangedEvent(int rate, int recordId, String comment) {
        this.rate = rate;
        this.recordId = recordId;
        this.comment = comment;
    }
}
