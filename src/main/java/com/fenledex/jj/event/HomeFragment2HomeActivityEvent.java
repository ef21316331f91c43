/*
 * Marker type with no fields, and its constructor body is empty.
 */
package com.fenledex.jj.event;

public class HomeFragment2HomeActivityEvent {

    public HomeFragment2HomeActivityEvent() {

    }
}
