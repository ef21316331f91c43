/*
 * Has no explicit constructor, so callers fill state, page and url after creating it.
 */
package com.fenledex.jj.event;

/**
 * 通知用户的朗读上传状态改变了。
 */
public class ReadingStateChangedEvent {

    public int state;
    public int page;
    public String url;
}
