package com.jj.o5wang;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.fenledex.jj.R;
import com.jj.common.utils.sp.SpUtils;
import com.jj.o5wang.login.LoginActivity;
import com.jj.o5wang.manage.UserManager;
import com.jj.o5wang.server.StandInServer;
import com.taltetia.common.config.HttpConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The app's start: the agreement on a fresh install, then MainActivity, which sends a logged-out user to login. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * The app's statics (HttpManager's cookie jar, SpUtils' cached preferences) outlive a test in Robolectric's
     * sandbox: point the app at the server stand-in, log out and forget an accepted agreement, as on a fresh install.
     */
    @Before
    public void setUp() throws Exception {
        HttpConfig.setServer(StandInServer.start(0).url());
        UserManager.INSTANCE.logout();
        SpUtils.INSTANCE.putInt("LAST_APP_CODE", 0, "sp_default_kt");
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void freshInstallShowsAgreementThenMainThenLogin() {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        idle(100);
        Dialog agreement = ShadowDialog.getLatestDialog();
        assertNotNull("the agreement dialog shows on a fresh install", agreement);
        assertTrue(agreement.isShowing());

        // OK without the box ticked keeps the dialog up and goes nowhere
        agreement.findViewById(R.id.home_show_aggress_tv_ok).performClick();
        idle(6000);
        assertTrue(agreement.isShowing());
        assertNull(shadowOf(splash.get()).getNextStartedActivity());

        agreement.findViewById(R.id.home_show_aggress_ll_aggrement_root).performClick();
        agreement.findViewById(R.id.home_show_aggress_tv_ok).performClick();
        idle(6000);
        assertFalse(agreement.isShowing());
        Intent main = shadowOf(splash.get()).getNextStartedActivity();
        assertNotNull("accepting the agreement goes on to the main screen", main);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());

        ActivityController<MainActivity> mainActivity = Robolectric.buildActivity(MainActivity.class, main).setup();
        idle(100);
        Intent login = shadowOf(mainActivity.get()).getNextStartedActivity();
        assertNotNull("no user is logged in", login);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
    }

    @Test
    public void acceptedAgreementIsNotAskedAgain() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        idle(100);
        Dialog first = ShadowDialog.getLatestDialog();
        first.findViewById(R.id.home_show_aggress_ll_aggrement_root).performClick();
        first.findViewById(R.id.home_show_aggress_tv_ok).performClick();
        idle(6000);
        ShadowDialog.reset();

        ActivityController<SplashActivity> second = Robolectric.buildActivity(SplashActivity.class).setup();
        idle(100);
        assertNull(ShadowDialog.getLatestDialog());
        idle(6000);
        Intent main = shadowOf(second.get()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
    }

    @Test
    public void decliningTwiceLeavesTheApp() {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        idle(100);
        ShadowDialog.getLatestDialog().findViewById(R.id.home_show_aggress_tv_cancel).performClick();
        idle(100);
        Dialog again = ShadowDialog.getLatestDialog();
        assertTrue("declining once asks again", again.isShowing());
        again.findViewById(R.id.home_show_aggress_again_tv_cancel).performClick();
        idle(100);
        assertTrue(splash.get().isFinishing());
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
    }
}
