package com.fenledex.jj.model;

import com.fenledex.jj.helper.httphelper.http.HttpManager;
import com.fenledex.jj.helper.httphelper.Subject.BaseSubject;
import com.fenledex.jj.helper.httphelper.Subject.CommitSubject;
import com.fenledex.jj.helper.httphelper.Subject.FriendCircleCollectSubject;
import com.fenledex.jj.helper.httphelper.Subject.ReplayedSubject;
import com.fenledex.jj.helper.httphelper.Subject.friendcircle.TrueFriendCircleSubject;
import com.taltetia.common.base.utils.Subscriber;

/**
 * The user's homework circle, page by page (currentPage: the page shown last), with the same
 * actions on a homework as the book circle. Hiding a user's homeworks, hiding one homework and
 * reporting one are operations ("op") of the homework-operate call; a report carries the
 * reasons chosen ("1|3").
 */
public class FriendCircleFragModel {

    static final String OP_MASK_USER = "mask_user";
    static final String OP_MASK_HOMEWORK = "mask_homework";
    static final String OP_REPORT = "report";

    public int currentPage = 1;
    /** Set when a page came back empty: there is no more to load. */
    public boolean noData;
    /** What the text being written is sent as: 1 a reply, 2 a comment. */
    public int backFlag;

    public void getDataFormNet(int page, Subscriber<TrueFriendCircleSubject> callBack) {
        Requests.send(HttpManager.getInstance().getHttpService().getMineCircleInfo(page), callBack);
    }

    public void addOneCollect(int homeworkId, Subscriber<FriendCircleCollectSubject> callBack) {
        Requests.send(HttpManager.getInstance().getHttpService().addFriendCollect(homeworkId), callBack);
    }

    public void sendCommentToTarget(String content, int homeworkId, Subscriber<CommitSubject> callBack) {
        Requests.send(HttpManager.getInstance().getHttpService().uploadComment(homeworkId, content), callBack);
    }

    public void sendReplayToTarget(String content, int homeworkId, int replyId, Subscriber<ReplayedSubject> callBack) {
        Requests.send(HttpManager.getInstance().getHttpService().replayCurrentCommit(homeworkId, replyId, content), callBack);
    }

    public void maskingPeople(int homeworkId, Subscriber<BaseSubject> callBack) {
        Requests.send(HttpManager.getInstance().getHttpService().maskingOption(homeworkId, OP_MASK_USER), callBack);
    }

    public void maskingHomework(int homeworkId, Subscriber<BaseSubject> callBack) {
        Requests.send(HttpManager.getInstance().getHttpService().maskingOption(homeworkId, OP_MASK_HOMEWORK), callBack);
    }

    public void prosecuteReport(int homeworkId, String reasons, Subscriber<BaseSubject> callBack) {
        Requests.send(HttpManager.getInstance().getHttpService().prosecuteReport(homeworkId, OP_REPORT, reasons), callBack);
    }
}
