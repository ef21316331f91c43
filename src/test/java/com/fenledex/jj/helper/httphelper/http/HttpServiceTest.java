package com.fenledex.jj.helper.httphelper.http;

import android.os.Looper;

import com.fenledex.jj.app.MyApp;
import com.fenledex.jj.helper.httphelper.Subject.ShuBenInfo;
import com.jj.o5wang.server.StandInServer;
import com.taltetia.common.config.HttpConfig;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The older API (HttpService over HttpManager): the book forms' version list is the chosen grade's, as the server lists it. */
@RunWith(RobolectricTestRunner.class)
public class HttpServiceTest {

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
    public void theChosenGradesVersionsComeFromTheServer() throws Exception {
        HttpConfig.setServer(StandInServer.start(0).url());
        MyApp.grade_id = 7;

        List<ShuBenInfo> versions = MyApp.getAppContext().getVersion();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, versions.size());
        assertEquals("人教版", versions.get(0).getName());
        assertEquals(3, versions.get(1).getId());
        assertEquals("苏教版", versions.get(1).getName());
    }
}
