package com.fenledex.jj.helper.httphelper.persistentcookiejar;

import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import com.fenledex.jj.helper.httphelper.persistentcookiejar.cache.SetCookieCache;
import com.fenledex.jj.helper.httphelper.persistentcookiejar.persistence.SharedPrefsCookiePersistor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The login cookie kept by the app's cookie jar: sent back, kept over a restart, forgotten on logout. */
@RunWith(RobolectricTestRunner.class)
public class PersistentCookieJarTest {

    private static PersistentCookieJar newJar() {
        Context ctx = ApplicationProvider.getApplicationContext();
        return new PersistentCookieJar(new SetCookieCache(), new SharedPrefsCookiePersistor(ctx));
    }

    @Test
    public void sessionCookieOutlivesRestartAndLogoutClearsIt() {
        HttpUrl url = HttpUrl.get("http://handler.textbook.example/api/v9/login/out");
        Cookie session = Cookie.parse(url, "sid=abc; Path=/; Max-Age=3600");
        Cookie expired = Cookie.parse(url, "old=1; Path=/; Max-Age=0");
        Cookie other = Cookie.parse(HttpUrl.get("http://other.example/"), "x=1; Path=/; Max-Age=3600");
        newJar().saveFromResponse(url, Arrays.asList(session, expired, other));

        PersistentCookieJar afterRestart = newJar();
        List<Cookie> sent = afterRestart.loadForRequest(HttpUrl.get("http://handler.textbook.example/api/v9/user/profile/get_info"));
        assertEquals(1, sent.size());
        assertEquals("sid", sent.get(0).name());
        assertEquals("abc", sent.get(0).value());

        afterRestart.clear();
        assertTrue(afterRestart.loadForRequest(url).isEmpty());
        assertTrue("cleared for the next start too", newJar().loadForRequest(url).isEmpty());
    }
}
