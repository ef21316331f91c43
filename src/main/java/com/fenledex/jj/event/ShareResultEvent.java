/*
 * Pairs a share type string with a success flag, both given at construction.
 */
package com.fenledex.jj.event;

public class ShareResultEvent {
    public String shareType;
    public boolean success;

    public ShareResultEvent(String type, boolean s) {
        shareType = type;
        success = s;
    }
}
