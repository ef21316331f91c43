package com.fenledex.jj.mtj;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.fenledex.jj.newutils.NotificationUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The usage service, once started, clears the app's notifications while a clearing is asked for, and not after it lapses or the service stops. */
@RunWith(RobolectricTestRunner.class)
public class MtjServiceTest {

    @Test
    public void startedServiceClearsNotificationsOnlyInsideTheClearingMinute() {
        Context ctx = ApplicationProvider.getApplicationContext();
        NotificationManager nm = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification n = new Notification.Builder(ctx, "push")
                .setSmallIcon(android.R.drawable.ic_dialog_info).setContentTitle("x").build();

        Robolectric.buildService(MtjService.class).create().startCommand(0, 1);
        assertTrue(MtjService.INITED);

        nm.notify(1, n);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        assertEquals("nothing asked to clear", 1, shadowOf(nm).size());

        NotificationUtils.sClearAction = true;
        NotificationUtils.sCleaningActionStartTime = System.currentTimeMillis();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals("cleared on the next round", 0, shadowOf(nm).size());

        NotificationUtils.sCleaningActionStartTime = System.currentTimeMillis() - 61_000;
        nm.notify(2, n);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals("the clearing minute is over", 1, shadowOf(nm).size());
    }

    @Test
    public void stoppedServiceClearsNothing() {
        Context ctx = ApplicationProvider.getApplicationContext();
        NotificationManager nm = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
        Robolectric.buildService(MtjService.class).create().startCommand(0, 1).destroy();

        nm.notify(1, new Notification.Builder(ctx, "push")
                .setSmallIcon(android.R.drawable.ic_dialog_info).setContentTitle("x").build());
        NotificationUtils.sClearAction = true;
        NotificationUtils.sCleaningActionStartTime = System.currentTimeMillis();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        int left = shadowOf(nm).size();
        NotificationUtils.sClearAction = false;
        assertEquals(1, left);
    }
}
