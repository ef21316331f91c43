/*
 * Carries no fields, so receivers can only react to its arrival.
 */
package com.fenledex.jj.event;

public class ReloginEvent {
    public ReloginEvent() {
    }
}
