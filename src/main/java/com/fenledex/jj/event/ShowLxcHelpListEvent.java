/*
 * Holds no state; creating an instance does nothing beyond allocating it.
 */
package com.fenledex.jj.event;

public class ShowLxcHelpListEvent {
    public ShowLxcHelpListEvent() {

    }
}
