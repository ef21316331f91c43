/*
 * Marker type without fields; its constructor has an empty body.
 */
package com.fenledex.jj.event;

public class ClosePopupWindowEvent {
    public ClosePopupWindowEvent() {

    }
}
