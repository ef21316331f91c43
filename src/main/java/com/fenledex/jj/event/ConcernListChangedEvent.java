/*
 * Marker with no fields; constructing it sets nothing.
 */
package com.fenledex.jj.event;

public class ConcernListChangedEvent {

    public ConcernListChangedEvent() {

    }
}
