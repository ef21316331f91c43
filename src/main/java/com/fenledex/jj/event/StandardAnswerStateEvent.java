/*
 * Pairs a page number with a has-answer flag, both set after construction.
 */
package com.fenledex.jj.event;

public class StandardAnswerStateEvent {

    public int page;
    public boolean hasAnswer;
}
