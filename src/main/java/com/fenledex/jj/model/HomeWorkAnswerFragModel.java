package com.fenledex.jj.model;

import com.fenledex.jj.helper.httphelper.Subject.Answer.AnswerDetail;
import com.fenledex.jj.helper.httphelper.Subject.PictureOfAnswerSubject;
import com.fenledex.jj.helper.httphelper.entity.NewApiBaseEntity;
import com.fenledex.jj.helper.httphelper.http.HttpManager;
import com.fenledex.jj.helper.httphelper.http.HttpManagerNew;
import com.taltetia.common.base.utils.Subscriber;

import java.util.List;

/**
 * The answers of a book: its answer pictures, the answer pages (new API), and one user's
 * uploaded answers.
 */
public class HomeWorkAnswerFragModel {

    public void getPicsUrl(int bookId, Subscriber<PictureOfAnswerSubject> callBack) {
        Requests.send(HttpManager.getInstance().getHttpService().getTargetBookAnswerPics(bookId), callBack);
    }

    public void getAnswerDetail2(int bookId, Subscriber<NewApiBaseEntity<List<String>>> callBack) {
        Requests.send(HttpManagerNew.getInstance().getHttpService().getBookAnswers(Integer.toString(bookId)), callBack);
    }

    public void getAnswerDetail(String bookMd5, int uploaderUid, Subscriber<AnswerDetail> callBack) {
        Requests.send(HttpManager.getInstance().getHttpService().getAnswer(bookMd5, uploaderUid), callBack);
    }
}
