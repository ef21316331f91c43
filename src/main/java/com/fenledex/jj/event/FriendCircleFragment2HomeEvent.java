/*
 * Marker without fields; the explicit constructor adds nothing to the default.
 */
package com.fenledex.jj.event;

public class FriendCircleFragment2HomeEvent {

    public FriendCircleFragment2HomeEvent() {

    }
}
