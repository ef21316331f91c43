/*
 * Has no state and an empty constructor; only its class carries meaning.
 */
package com.fenledex.jj.event;

public class RefreshBookContentsEvent {

    public RefreshBookContentsEvent() {

    }
}
