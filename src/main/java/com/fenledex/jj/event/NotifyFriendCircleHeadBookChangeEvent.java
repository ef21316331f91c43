/*
 * Wraps one CollectSubject; the constructor keeps the given reference, so later changes to that
 * object show through here.
 */
package com.fenledex.jj.event;

import com.fenledex.jj.helper.httphelper.Subject.CollectSubject;

public class NotifyFriendCircleHeadBookChangeEvent {
    public NotifyFriendCircleHeadBookChangeEvent(CollectSubject subject) {
        this.subject = subject;
    }

    public CollectSubject subject;
}
