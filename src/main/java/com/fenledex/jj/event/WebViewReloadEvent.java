/*
 * Holds one boolean cookie flag, supplied by the only constructor.
 */
package com.fenledex.jj.event;

public class WebViewReloadEvent {
    public boolean cookie;

    public WebViewReloadEvent(boolean cookie ) {
        this.cookie = cookie;
    }
}
