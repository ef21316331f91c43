/*
 * Marker type with no fields and an empty constructor.
 */
package com.fenledex.jj.event;

public class HideUserContainerEvent {
    public HideUserContainerEvent() {

    }
}
