/*
 * Carries no data; unlike DianduListChangedEvent, it has no page field.
 */
package com.fenledex.jj.event;

public class KousuanListChangedEvent {

    public KousuanListChangedEvent() {

    }
}
