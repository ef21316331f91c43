package com.fenledex.jj.push;

import android.os.Looper;

import com.fenledex.jj.app.MyApp;
import com.fenledex.jj.util.DateUtil;
import com.fenledex.jj.util.SpUtil;
import com.google.gson.JsonObject;
import com.jj.o5wang.server.StandInServer;
import com.taltetia.common.config.HttpConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A push channel's registration id and the phone model reach the server, and the day of the success is marked. */
@RunWith(RobolectricTestRunner.class)
public class PushManagerTest {

    @Test
    public void theRegistrationIdReachesTheServerAndTheDayIsMarked() throws Exception {
        StandInServer server = StandInServer.start(0);
        HttpConfig.setServer(server.url());
        String today = DateUtil.getSimpleDate() + "-push";

        MessageTransfer.getInstance().postRegisterId("reg-42", "MI 9");
        for (int i = 0; i < 500 && !SpUtil.contains(MyApp.getAppContext(), today, "file_push"); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, server.store().pushIds.size());
        JsonObject sent = server.store().pushIds.get(0);
        assertEquals("reg-42", sent.get("push_uuid").getAsString());
        assertEquals("MI 9", sent.get("model").getAsString());
        assertTrue((Boolean) SpUtil.get(MyApp.getAppContext(), today, false, "file_push"));
    }
}
