/*
 * Marker with no fields and an empty public constructor.
 */
package com.fenledex.jj.event;

public class ChargeSuccessEvent {
    public ChargeSuccessEvent() {

    }
}
