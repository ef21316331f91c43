package com.fenledex.jj.model;

import com.fenledex.jj.helper.httphelper.http.HttpManager;
import com.fenledex.jj.helper.httphelper.Subject.SingleScoreSubject;
import com.taltetia.common.base.utils.Subscriber;

import java.util.List;

/**
 * The ratings a shared homework got.
 */
public class ScoreDetailActModel {

    public void getDataFromNet(int homeworkId, Subscriber<List<SingleScoreSubject>> callBack) {
        Requests.send(HttpManager.getInstance().getHttpService().getSingleScore(homeworkId), callBack);
    }
}
