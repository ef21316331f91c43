/*
 * Has only an empty constructor and no fields; its type alone signals.
 */
package com.fenledex.jj.event;

public class WrongQuestionChangedEvent {

    public WrongQuestionChangedEvent() {
    }
}
