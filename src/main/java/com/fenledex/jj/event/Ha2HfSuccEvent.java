/*
 * Carries a single int id, set by the constructor.
 */
package com.fenledex.jj.event;

public class Ha2HfSuccEvent {
    public int id;

    public Ha2HfSuccEvent(int id) {
        this.id = id;
    }
}
