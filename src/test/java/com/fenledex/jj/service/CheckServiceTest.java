package com.fenledex.jj.service;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.fenledex.jj.httpcache2.HttpCacheManagerProxy;
import com.jj.o5wang.server.StandInServer;
import com.taltetia.common.config.HttpConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Cache mode starts the check service; it asks the server every 30 s and returns the app to network mode once the server answers in time. */
@RunWith(RobolectricTestRunner.class)
public class CheckServiceTest {

    @Test
    public void cacheModeStartsTheCheckThatReturnsToNetworkMode() throws Exception {
        HttpConfig.setServer(StandInServer.start(0).url());
        Application app = ApplicationProvider.getApplicationContext();

        HttpCacheManagerProxy.cacheMode();
        Intent started = shadowOf(app).getNextStartedService();
        assertNotNull("cache mode starts the check service", started);
        assertEquals(CheckService.class.getName(), started.getComponent().getClassName());

        Robolectric.buildService(CheckService.class, started).create().startCommand(0, 1);
        // its checks run on the real clock, the first 30 s after the service is made; one that a loaded machine makes
        // slower than the app's 3 s keeps cache mode until the next, 30 s on: up to three checks are waited for
        for (int i = 0; i < 1000 && HttpCacheManagerProxy.isCacheMode(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse("back to network mode", HttpCacheManagerProxy.isCacheMode());
    }
}
