/*
 * Declares the callbacks for friend-circle results: a loaded TrueNewFriendCircle with a flag, a
 * posted comment and reply, a DianZan result with a number string, item deletion, collect success,
 * an operation message, a load error and toasts.
 */
package com.fenledex.jj.view;

import com.fenledex.jj.helper.httphelper.Subject.DianZan;
import com.fenledex.jj.helper.httphelper.Subject.TrueNewFriendCircle;
import com.fenledex.jj.helper.httphelper.Subject.friendcircle.FriendCommentSubject;
import com.fenledex.jj.helper.httphelper.Subject.friendcircle.FriendReplaySubject;

public interface ZyqFragView {
    void zyqSuccess(TrueNewFriendCircle subject, boolean succss);
    void zyqCommentSuccess(FriendCommentSubject subject);
    void zyqReplaySuccess(FriendReplaySubject replay);
    void zyqError();
    void dianZanSuccess(DianZan subject, String number);
    void deleteZyqItem();
    void operateSucess(String s);
    void zyqCollectSuccess();
    void showToast(String s);
}
