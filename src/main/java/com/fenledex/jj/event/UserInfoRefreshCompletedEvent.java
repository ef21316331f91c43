/*
 * Holds one sync flag, false unless a sender sets it after creation.
 */
package com.fenledex.jj.event;

/**
 * 通知用户信息已刷新完成。
 */
public class UserInfoRefreshCompletedEvent {
    public boolean sync = false;
}
