/*
 * Fetches notifications from the server and filters a notification list down to the unread
 * entries. getNotificationFromNet hands the request's result to the caller's callback
 * asynchronously; getNoneReadNot is a pure in-memory filter that works on whatever list it is
 * given.
 */
package com.fenledex.jj.model.basemodel;

import com.fenledex.jj.helper.httphelper.Subject.NotificationSubject;
import com.fenledex.jj.helper.httphelper.http.HttpCallBack;
import com.fenledex.jj.helper.httphelper.http.HttpManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class BaseNotificationModel {
    public void getNotificationFromNet(HttpCallBack<List<NotificationSubject>> list) {
        // The request runs on the IO scheduler, and results are delivered on the Android main
        // thread, so the callback may touch views. The caller's HttpCallBack is the subscriber, so
        // it receives both success and error.
        HttpManager.getInstance().getHttpService().getNotifications()
                .subscribeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list);
    }

    public List<NotificationSubject> getNotificationFromDb() {
        return null;
    }

    public void insertUnreadNot(NotificationSubject subject) {

    }

    public void removeUnreadListNot(List<NotificationSubject> subject) {

    }

    public void clearUnread() {

    }

    public void removeUnreadNot(NotificationSubject subject){

    }

    /**
     * Builds a new list in input order, keeping only entries whose has_read is exactly 0; any
     * other value counts as read. For flags 0, 1, 0 it returns the first and third entries. An
     * empty input gives an empty list, and a null input throws NullPointerException.
     */
    public List<NotificationSubject> getNoneReadNot(List<NotificationSubject> subject){
        List<NotificationSubject> result = new ArrayList<>();
        for (NotificationSubject notificationCenterResult : subject){
            if(notificationCenterResult.has_read==0){
                result.add(notificationCenterResult);
            }
        }
        return result;
    }
}
