package com.fenledex.jj.service;

import android.Manifest;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Process;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** The notification listener: the system finds it by the listener action, only binds it with the bind permission, and hands it posted and removed notifications. */
@RunWith(RobolectricTestRunner.class)
public class NotificationServiceTest {

    @Test
    public void theSystemFindsTheListenerAndHandsItNotifications() {
        Context ctx = ApplicationProvider.getApplicationContext();
        ResolveInfo info = ctx.getPackageManager().resolveService(
                new Intent(NotificationListenerService.SERVICE_INTERFACE).setPackage(ctx.getPackageName()), 0);
        assertEquals(NotificationService.class.getName(), info.serviceInfo.name);
        assertEquals(Manifest.permission.BIND_NOTIFICATION_LISTENER_SERVICE, info.serviceInfo.permission);

        NotificationService service = Robolectric.buildService(NotificationService.class).create().bind().get();
        Notification notification = new Notification.Builder(ctx, "default").setContentTitle("作业").build();
        StatusBarNotification posted = new StatusBarNotification(ctx.getPackageName(), ctx.getPackageName(), 1, null,
                Process.myUid(), Process.myPid(), 0, notification, Process.myUserHandle(), System.currentTimeMillis());
        service.onNotificationPosted(posted);
        service.onNotificationRemoved(posted);
    }
}
