/*
 * Has an empty constructor and no state; the class itself is the signal.
 */
package com.fenledex.jj.event;

public class ResetPswSuccEvent {

    public ResetPswSuccEvent() {
    }
}
