/*
 * Marker type holding no data; the constructor does nothing.
 */
package com.fenledex.jj.event;

public class NotifyPYQRefreshEvent {

    public NotifyPYQRefreshEvent() {

    }
}
