/*
 * Wraps one FriendCircleSubject by reference; unlike FriendToShareEvent, this type is not marked
 * @Deprecated.
 */
package com.fenledex.jj.event;

import com.fenledex.jj.helper.httphelper.Subject.friendcircle.FriendCircleSubject;

public class NoHeadFriendToShareEvent {
    public FriendCircleSubject subject;

    public NoHeadFriendToShareEvent(FriendCircleSubject subject) {
        this.subject = subject;
    }
}
