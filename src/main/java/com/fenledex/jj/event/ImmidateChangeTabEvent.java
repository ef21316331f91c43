/*
 * Marker with no fields; constructing it performs no work.
 */
package com.fenledex.jj.event;

/**
 * 立即切换tab
 */
public class ImmidateChangeTabEvent {
    public ImmidateChangeTabEvent() {

    }
}
