package com.fenledex.jj.model;

import com.fenledex.jj.helper.httphelper.http.HttpManager;
import com.fenledex.jj.helper.httphelper.Subject.BaseSubject;
import com.fenledex.jj.helper.httphelper.Subject.CommitSubject;
import com.fenledex.jj.helper.httphelper.Subject.DeleteSelfFriendCircleSubject;
import com.fenledex.jj.helper.httphelper.Subject.DianZan;
import com.fenledex.jj.helper.httphelper.Subject.FriendCircleCollectSubject;
import com.fenledex.jj.helper.httphelper.Subject.ReplayedSubject;
import com.fenledex.jj.helper.httphelper.Subject.TrueNewFriendCircle;
import com.taltetia.common.base.utils.Subscriber;

/**
 * The homework circle of a book or a user, page by page: collecting, liking, commenting,
 * replying, hiding or reporting a homework, deleting one's own.
 */
public class ZyqFragModel {

    private int mPage = 1;

    /** The first page on a refresh, else the next one; mPage moves on once that page arrived. */
    public void getCircleInfo(int bookid, int uid, int type, boolean isRefresh, Subscriber<TrueNewFriendCircle> callBack) {
        final int page = isRefresh ? 1 : mPage + 1;
        Requests.send(HttpManager.getInstance().getHttpService().getNewZyq(bookid, uid, type, page).doOnNext(circle -> mPage = page), callBack);
    }

    public void addOneCollect(int homeworkId, Subscriber<FriendCircleCollectSubject> callBack) {
        Requests.send(HttpManager.getInstance().getHttpService().addFriendCollect(homeworkId), callBack);
    }

    public void maskingOption(int homeworkId, String op, Subscriber<BaseSubject> callBack) {
        Requests.send(HttpManager.getInstance().getHttpService().maskingOption(homeworkId, op), callBack);
    }

    public void maskingOption(int homeworkId, String op, String type, Subscriber<BaseSubject> callBack) {
        Requests.send(HttpManager.getInstance().getHttpService().prosecuteReport(homeworkId, op, type), callBack);
    }

    public void sendCommentToTarget(String content, int homeworkId, Subscriber<CommitSubject> callBack) {
        Requests.send(HttpManager.getInstance().getHttpService().uploadComment(homeworkId, content), callBack);
    }

    public void sendReplayToTarget(String content, int homeworkId, int replyId, Subscriber<ReplayedSubject> callBack) {
        Requests.send(HttpManager.getInstance().getHttpService().replayCurrentCommit(homeworkId, replyId, content), callBack);
    }

    public void removeOneItem(int homeworkId, Subscriber<DeleteSelfFriendCircleSubject> callBack) {
        Requests.send(HttpManager.getInstance().getHttpService().deleteSelfFriendCircleItem(homeworkId), callBack);
    }

    public void dianZan(String type, int homeworkId, Subscriber<DianZan> callBack) {
        Requests.send(HttpManager.getInstance().getHttpService().homeworkLike(type, homeworkId), callBack);
    }
}
