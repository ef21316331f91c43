/*
 * Holds a friend count, kept as a string.
 */
package com.fenledex.jj.bean;

/**
 * 好友个数信息(空间主页使用)
 */
public class FriendCountBean {
    public String num; //个数
}
