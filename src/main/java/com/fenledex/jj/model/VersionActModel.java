package com.fenledex.jj.model;

import com.fenledex.jj.helper.httphelper.http.HttpManager;
import com.fenledex.jj.helper.httphelper.Subject.BaseSubject;
import com.fenledex.jj.helper.httphelper.Subject.VersionSubject;
import com.taltetia.common.base.utils.Subscriber;

/**
 * Textbook versions of a subject, and choosing the user's book.
 */
public class VersionActModel {

    public void getVersion(String sid, Subscriber<VersionSubject> callBack) {
        Requests.send(HttpManager.getInstance().getHttpService().getVersion(sid), callBack);
    }

    public void setBook(String sid, String volume, Subscriber<BaseSubject> callBack) {
        Requests.send(HttpManager.getInstance().getHttpService().setBook(sid, volume), callBack);
    }
}
