/*
 * Keeps the unread message count in one lazily created instance: init sets the count, readMessage
 * lowers it by one but never below zero, and logout resets it to zero.
 */
package com.taltetia.common.home.utils;

/**
 * 消息中心信息管理者
 */
public class MessageManager {

    private int mUnreadMessageCount = 0;

    private MessageManager() {

    }

    private static class MessageManagerHolder {
        private static final MessageManager INSTANCE = new MessageManager();
    }

    public static MessageManager getInstance() {
        return MessageManagerHolder.INSTANCE;
    }

    public void init(int count) {
        mUnreadMessageCount = count;
    }

    public void logout() {
        mUnreadMessageCount = 0;
    }

    public void readMessage() {
        if (mUnreadMessageCount > 0) {
            mUnreadMessageCount--;
        }
    }

    public int getUnReadMessage() {
        return mUnreadMessageCount;
    }
}
