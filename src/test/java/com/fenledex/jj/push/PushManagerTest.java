package com.fenledex.jj.push;

import android.os.Looper;

import com.fenledex.jj.app.MyApp;
import com.fenledex.jj.util.DateUtil;
import com.fenledex.jj.util.SpUtil;
import com.google.gson.JsonObject;
import com.jj.o5wang.server.StandInServer;
import com.taltetia.common.config.HttpConfig;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A push channel's registration id and the phone model reach the server, and the day of the success is marked. */
@RunWith(RobolectricTestRunner.class)
public class PushManagerTest {

    /**
     * The app's requests (on its io scheduler) run at once on the test's thread, and what they hand to the main thread
     * runs when the test idles it: no wait on the machine's speed.
     */
    @Before
    public void requestsRunOnTheTestsThread() {
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
    }

    @After
    public void requestsRunOnTheirThreadsAgain() {
        RxJavaPlugins.setIoSchedulerHandler(null);
    }

    @Test
    public void theRegistrationIdReachesTheServerAndTheDayIsMarked() throws Exception {
        StandInServer server = StandInServer.start(0);
        HttpConfig.setServer(server.url());
        String today = DateUtil.getSimpleDate() + "-push";

        MessageTransfer.getInstance().postRegisterId("reg-42", "MI 9");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, server.store().pushIds.size());
        JsonObject sent = server.store().pushIds.get(0);
        assertEquals("reg-42", sent.get("push_uuid").getAsString());
        assertEquals("MI 9", sent.get("model").getAsString());
        assertTrue(SpUtil.get(MyApp.getAppContext(), today, false, "file_push"));
    }
}
