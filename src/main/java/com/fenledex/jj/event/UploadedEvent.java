/*
 * Pairs a page number with an uploaded flag, both required by the constructor.
 */
package com.fenledex.jj.event;

public class UploadedEvent {
    public int page;
    public boolean uploaded;

    public UploadedEvent(int page, boolean uploaded) {
        this.page = page;
        this.uploaded = uploaded;
    }
}
