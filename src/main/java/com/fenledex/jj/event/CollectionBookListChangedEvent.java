/*
 * Field-less marker type with a no-op public constructor.
 */
package com.fenledex.jj.event;

public class CollectionBookListChangedEvent {
    public CollectionBookListChangedEvent() {

    }
}
