/*
 * Has only an empty constructor and no state; its class alone is the signal.
 */
package com.fenledex.jj.event;

public class QuizSuccessEvent {

    public QuizSuccessEvent() {

    }
}
