package com.fenledex.jj.model;

import com.fenledex.jj.helper.httphelper.Subject.BaseSubject;
import com.fenledex.jj.helper.httphelper.Subject.NotificationSubject;
import com.fenledex.jj.helper.httphelper.http.HttpCallBack;
import com.fenledex.jj.helper.httphelper.http.HttpManager;
import com.fenledex.jj.model.basemodel.BaseNotificationModel;
import com.taltetia.common.base.utils.Subscriber;

import java.util.List;

/**
 * The messages of the homework circle: fetching them and deleting some (ids joined by commas).
 */
public class NotificationActModel extends BaseNotificationModel {

    public void getDataFromNet(HttpCallBack<List<NotificationSubject>> callBack) {
        getNotificationFromNet(callBack);
    }

    public void deleteNotification(String ids, Subscriber<BaseSubject> callBack) {
        Requests.send(HttpManager.getInstance().getHttpService().deleteNotification(ids), callBack);
    }
}
