/*
 * Listens for notifications posted and removed on the device and only logs each one under the
 * NotificationService tag; callbacks arrive only after the user grants notification access.
 */
package com.fenledex.jj.service;

import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

import com.fenledex.jj.util.Logger;

public class NotificationService extends NotificationListenerService {

    private static final String TAG="NotificationService";

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        Logger.d(TAG,"onNotificationPosted:"+sbn.toString());

    }

    @Override
    public void onNotificationRemoved(StatusBarNotification sbn) {
        Logger.d(TAG,"onNotificationRemoved:"+sbn.toString());
    }
}
