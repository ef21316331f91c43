/*
 * Marker type with no data; its constructor body is empty.
 */
package com.fenledex.jj.event;

public class LoginOutEvent {
    public LoginOutEvent() {
    }
}
