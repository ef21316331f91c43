package com.fenledex.jj.util;

import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The fast-click checks: a second click too soon is refused, per app (FastClickChecker) or per view (Proxy). */
@RunWith(RobolectricTestRunner.class)
public class FastClickCheckTest {

    @Test
    public void appWideCheckRefusesAClickInsideTheWindowAndLetsOneThroughAfterIt() throws InterruptedException {
        assertFalse("first click goes through", FastClickChecker.check(200));
        // the app reads the real clock (System.currentTimeMillis): "at once" is held to a window of a minute, which no slow machine outlasts
        assertTrue("a click at once is too fast", FastClickChecker.check(60_000));
        Thread.sleep(250);
        assertFalse("after the window a click goes through again", FastClickChecker.check(200));
    }

    @Test
    public void proxyCheckIsPerView() {
        View a = new View(ApplicationProvider.getApplicationContext());
        View b = new View(ApplicationProvider.getApplicationContext());
        assertFalse(FastClickCheckerProxy.check(a));
        assertTrue("same view again at once is too fast", FastClickCheckerProxy.check(a, 60_000));
        assertFalse("another view is not held back by the first", FastClickCheckerProxy.check(b));
        assertTrue("a refused click does not open the window again", FastClickCheckerProxy.check(a, 60_000));
    }
}
