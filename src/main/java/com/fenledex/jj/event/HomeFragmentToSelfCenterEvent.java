/*
 * Marker with no state; only its type distinguishes it.
 */
package com.fenledex.jj.event;

public class HomeFragmentToSelfCenterEvent {
    public HomeFragmentToSelfCenterEvent() {

    }
}
