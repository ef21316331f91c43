package com.fenledex.jj.push;

import android.app.Application;
import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import com.fenledex.jj.app.MyApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowApplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** A push message wakes the home screen, and its payload (url + pars) opens the screen it names. */
@RunWith(RobolectricTestRunner.class)
public class MessageTransferTest {

    private Application app;
    private ShadowApplication shadow;

    @Before
    public void setUp() {
        app = ApplicationProvider.getApplicationContext();
        shadow = shadowOf(app);
    }

    @Test
    public void receivedMessageWakesTheHomeScreen() {
        MessageTransfer.getInstance().onMessageReceived(app, "{\"url\":\"myWallet\"}");
        Intent home = shadow.getNextStartedActivity();
        assertEquals("com.fenledex.jj.act.HomeNewActivity", home.getComponent().getClassName());
        assertEquals("{\"url\":\"myWallet\"}", home.getStringExtra("PUSH"));
    }

    @Test
    public void payloadOpensTheBookItNames() {
        MessageTransfer.getInstance().parseAndHandleMessage(app,
                "{\"url\":\"onlyBookDetail\",\"pars\":\"{\\\"id\\\":\\\"abc\\\",\\\"bookid\\\":\\\"7\\\"}\"}");
        Intent book = shadow.getNextStartedActivity();
        assertEquals("com.fenledex.jj.act.BookDetailNewNewActivity", book.getComponent().getClassName());
        assertEquals("abc", book.getStringExtra("only_id"));
        assertEquals("7", book.getStringExtra("PUSH_BOOK_ID"));
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP, book.getFlags());
    }

    @Test
    public void accountScreensNeedALoginAndBrokenPayloadsOpenNothing() {
        MyApp.hasLogin = false;
        MessageTransfer.getInstance().parseAndHandleMessage(app, "{\"url\":\"myWallet\"}");
        assertNull("logged out", shadow.getNextStartedActivity());
        MessageTransfer.getInstance().parseAndHandleMessage(app, "");
        MessageTransfer.getInstance().parseAndHandleMessage(app, "not json");
        assertNull("nothing to parse", shadow.getNextStartedActivity());

        MyApp.hasLogin = true;
        MessageTransfer.getInstance().parseAndHandleMessage(app, "{\"url\":\"myWallet\"}");
        assertEquals("com.taltetia.common.user.ui.WalletActivity",
                shadow.getNextStartedActivity().getComponent().getClassName());
    }
}
