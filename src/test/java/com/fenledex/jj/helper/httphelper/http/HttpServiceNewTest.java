package com.fenledex.jj.helper.httphelper.http;

import android.os.Looper;

import com.fenledex.jj.app.MyApp;
import com.fenledex.jj.provider.ConfigProvider;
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

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * HttpServiceNew: the other version fetches the server's config; when the config asks for logs
 * (savelog_code up to the app's version), the crash logs left on the device are sent and deleted.
 */
@RunWith(RobolectricTestRunner.class)
public class HttpServiceNewTest {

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
    public void theConfigArrivesAndTheCrashLogsItAsksForAreSent() throws Exception {
        StandInServer server = StandInServer.start(0);
        HttpConfig.setServer(server.url());
        File dir = MyApp.getAppContext().getExternalFilesDir("crash_logs");
        dir.mkdirs();
        File crash = new File(dir, "crash_1.txt");
        Files.write(crash.toPath(), "java.lang.IllegalStateException: boom".getBytes("UTF-8"));

        ConfigProvider.getInstance().fetchConfig(false, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ConfigProvider.getInstance().getConfigInternal().savelog_code);
        assertEquals(1, server.store().logs.size());
        JsonObject log = server.store().logs.get(0);
        assertTrue(log.get("text").getAsString().contains("crash_1.txt"));
        assertTrue(log.get("text").getAsString().contains("boom"));
        assertFalse("sent logs are deleted", crash.exists());
    }
}
