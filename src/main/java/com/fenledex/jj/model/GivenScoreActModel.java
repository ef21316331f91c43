package com.fenledex.jj.model;

import com.fenledex.jj.helper.httphelper.http.HttpManager;
import com.fenledex.jj.helper.httphelper.Subject.BaseSubject;
import com.fenledex.jj.helper.httphelper.Subject.CommitSubject;
import com.taltetia.common.base.utils.Subscriber;

/**
 * Rating a shared homework and commenting on it.
 */
public class GivenScoreActModel {

    /** Whether the keyboard is up. */
    public boolean immFlag;

    public void uploadScore(int homeworkId, String comment, int rate, Subscriber<BaseSubject> callBack) {
        Requests.send(HttpManager.getInstance().getHttpService().givenScore(homeworkId, comment, rate), callBack);
    }

    public void uploadComment(int homeworkId, String comment, Subscriber<CommitSubject> callBack) {
        Requests.send(HttpManager.getInstance().getHttpService().uploadComment(homeworkId, comment), callBack);
    }
}
