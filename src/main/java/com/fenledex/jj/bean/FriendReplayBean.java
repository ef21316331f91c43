/*
 * Carries one flag telling whether a friend reply exists.
 */
package com.fenledex.jj.bean;

/**
 * 好友回复(空间主页使用)
 */
public class FriendReplayBean {
    public boolean flag; //是否回复
}
