/*
 * Carries one boolean, on, set directly by the constructor.
 */
package com.fenledex.jj.event;

public class PRStateChangedEvent {
    public boolean on;

    public PRStateChangedEvent(boolean on) {
        this.on = on;
    }
}
