/*
 * Carries two URL strings, url1 and url2, assigned in constructor order.
 */
package com.fenledex.jj.event;

public class ImageUrlchangedEvent {
    public String url1;
    public String url2;

    public ImageUrlchangedEvent(String url1, String url2) {
        this.url1 = url1;
        this.url2 = url2;
    }
}
