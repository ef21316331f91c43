/*
 * Callbacks for a friend-circle feed fragment: the initial and replacement feed lists, the end of
 * load-more, comments and replies, masking and reporting results, toasts and an empty state.
 */
package com.fenledex.jj.view;

import com.fenledex.jj.helper.httphelper.Subject.friendcircle.FriendCircleSubject;
import com.fenledex.jj.helper.httphelper.Subject.friendcircle.FriendCommentSubject;
import com.fenledex.jj.helper.httphelper.Subject.friendcircle.FriendReplaySubject;

import java.util.List;

public interface FriendCircleNewFragView {
    void setNoDataToLoadMore();
    void rootRequestFocus();
    /**
     * Receives the item position, the name shown as reply target and three ids describing whom the
     * reply addresses.
     */
    void showEditViewToReplay(int position,String toName,int replay_id,int reply_user_id,int replay_customer_id);
    void addOneComment(FriendCommentSubject friendCommentSubject);
    void changeOneItemData(FriendReplaySubject get);
    void maskingPeopleSuccess(int position);
    void prosecuteReportSuccess();
    void maskingHomeWorkSuccess(int position);
    void finishLoadMore();
    void bindInitData(List<FriendCircleSubject> beanList);
    void setDataList(List<FriendCircleSubject> beanList);
    void toast(String msg);
    void isNull();
}
