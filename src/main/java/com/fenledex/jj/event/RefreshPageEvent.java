/*
 * Carries one page name string, stored exactly as passed to the constructor.
 */
package com.fenledex.jj.event;

/**
 * 通知页面刷新
 */
public class RefreshPageEvent {
    public String mPageName;
    public RefreshPageEvent(String name) {
        this.mPageName = name;
    }
}
