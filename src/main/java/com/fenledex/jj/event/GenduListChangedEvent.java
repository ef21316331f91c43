/*
 * Field-less marker whose public constructor has an empty body.
 */
package com.fenledex.jj.event;

public class GenduListChangedEvent {

    public GenduListChangedEvent() {

    }
}
