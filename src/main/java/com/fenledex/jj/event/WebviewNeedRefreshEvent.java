/*
 * Holds one integer flag from the constructor, uninterpreted within this class.
 */
package com.fenledex.jj.event;

public class WebviewNeedRefreshEvent {
    public int flag;

    public WebviewNeedRefreshEvent(int flag) {
        this.flag = flag;
    }
}
