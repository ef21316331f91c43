/*
 * Carries an int page number, stored by the constructor without range checks.
 */
package com.fenledex.jj.event;

public class DianduListChangedEvent {
    public DianduListChangedEvent(int page) {
        this.page = page;
    }

    public int page;
}
