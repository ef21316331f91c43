/*
 * Holds one scroll-state integer; newInstance hands back a single shared instance and overwrites
 * its state, while the public constructor always builds a separate object.
 */
package com.fenledex.jj.event;

public class PageScrollStateChangedEvent {

    public int state;
    private static PageScrollStateChangedEvent INSTANCE;

    public PageScrollStateChangedEvent(int state) {
        this.state = state;
    }


    /**
     * The first call creates the cached instance, and later calls only reassign state, so every
     * caller holding an earlier result sees the newest value.
     */
    public static PageScrollStateChangedEvent newInstance(int state) {
        if (INSTANCE == null) {
            INSTANCE = new PageScrollStateChangedEvent(state);
        } else {
            INSTANCE.state = state;
        }
        return INSTANCE;
    }
}
