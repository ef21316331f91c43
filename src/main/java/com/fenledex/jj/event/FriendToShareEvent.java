/*
 * Wraps one FriendCircleSubject and is marked @Deprecated; NoHeadFriendToShareEvent has the same
 * shape as a separate type.
 */
package com.fenledex.jj.event;

import com.fenledex.jj.helper.httphelper.Subject.friendcircle.FriendCircleSubject;

/**
 * 从朋友圈跳至分享页面传递数据的事件
 */
@Deprecated
public class FriendToShareEvent {
    public FriendCircleSubject subject;

    public FriendToShareEvent(FriendCircleSubject subject) {
        this.subject = subject;
    }
}
