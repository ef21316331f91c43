/*
 * Carries one integer position, stored exactly as the constructor receives it.
 */
package com.fenledex.jj.event;

public class PicDeleteEvent {
    public int pos;

    public PicDeleteEvent(int pos) {
        this.pos = pos;
    }
}
