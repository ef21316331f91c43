/*
 * Holds a page position, a fractional offset and a pixel offset; newInstance reuses one cached
 * object, while direct construction makes an independent copy.
 */
package com.fenledex.jj.event;

public class PageScrolledEvent {

    public int position;
    public float positionOffset;
    public int positionOffsetPixels;
    private static PageScrolledEvent INSTANCE;

    public PageScrolledEvent(int position, float positionOffset,
                             int positionOffsetPixels) {
        this.position = position;
        this.positionOffset = positionOffset;
        this.positionOffsetPixels = positionOffsetPixels;
    }

    /**
     * Every call after the first returns the same object with all three fields overwritten, so a
     * reference kept from an earlier call changes too.
     */
    public static PageScrolledEvent newInstance(int position, float positionOffset, int positionOffsetPixels) {
        if (INSTANCE == null) {
            INSTANCE = new PageScrolledEvent(position, positionOffset, positionOffsetPixels);
        } else {
            INSTANCE.position = position;
            INSTANCE.positionOffset = positionOffset;
            INSTANCE.positionOffsetPixels = positionOffsetPixels;
        }
        return INSTANCE;
    }

}
