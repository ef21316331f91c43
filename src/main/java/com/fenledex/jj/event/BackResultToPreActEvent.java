/*
 * Pairs an int rate with a comment string, both set by the constructor.
 */
package com.fenledex.jj.event;

public class BackResultToPreActEvent {
    public int rate;
    public String comment;

    public BackResultToPreActEvent(int rate, String comment) {
        this.rate = rate;
        this.comment = comment;
    }
}
