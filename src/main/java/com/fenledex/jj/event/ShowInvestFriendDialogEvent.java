/*
 * Holds a share URL from the constructor; from stays zero unless assigned afterwards.
 */
package com.fenledex.jj.event;

public class ShowInvestFriendDialogEvent {
    public int from;
    public String shareUrl;

    public ShowInvestFriendDialogEvent(String shareUrl) {
        this.shareUrl = shareUrl;
    }
}
