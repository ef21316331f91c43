/*
 * No fields and an empty constructor, so it signals by type alone.
 */
package com.fenledex.jj.event;

public class SearchHistoryUpdatedEvent {
    public SearchHistoryUpdatedEvent() {

    }
}
