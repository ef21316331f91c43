package com.fenledex.jj.model;

import com.fenledex.jj.helper.httphelper.http.HttpManager;
import com.fenledex.jj.helper.httphelper.Subject.BaseSubject;
import com.fenledex.jj.helper.httphelper.Subject.OtherPeopleInfoSubject;
import com.taltetia.common.base.utils.Subscriber;

/**
 * Another user's page: their profile, and following / unfollowing them (uid: whose page).
 */
public class DetailInfoActModel {

    public int uid;
    /** Whether the user follows them (1) or not (0). */
    public int recordConcern;

    public void getUserDetailInfo(int uid, Subscriber<OtherPeopleInfoSubject> callBack) {
        Requests.send(HttpManager.getInstance().getHttpService().getOtherPeopleInfo(uid), callBack);
    }

    public void addFriend(int uid, Subscriber<BaseSubject> callBack) {
        Requests.send(HttpManager.getInstance().getHttpService().addFriend(uid), callBack);
    }

    public void removeFriend(int uid, Subscriber<BaseSubject> callBack) {
        Requests.send(HttpManager.getInstance().getHttpService().deleteOneFriend(uid), callBack);
    }
}
