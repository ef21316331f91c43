/*
 * Holds an event id string with float width and height, all set after construction.
 */
package com.fenledex.jj.event;

public class ToutiaoAdLoadSuccessEvent {
    public String eventId;

    public float width;

    public float height;
}
