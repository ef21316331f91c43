/*
 * Empty marker class with a no-argument constructor and no fields to read.
 */
package com.fenledex.jj.event;

public class Registor2HomeEvent {
    public Registor2HomeEvent() {

    }
}
