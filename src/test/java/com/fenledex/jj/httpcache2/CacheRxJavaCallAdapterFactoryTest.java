package com.fenledex.jj.httpcache2;

import com.fenledex.jj.helper.httphelper.entity.NewApiBaseEntity;
import com.fenledex.jj.helper.httphelper.http.HttpManagerNew;
import com.jj.o5wang.server.StandInServer;
import com.taltetia.common.config.HttpConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** A @Cache call of HttpServiceNew (the announcement, CACHE_FRIST) keeps the server's answer and serves the next call from the app's cache. */
@RunWith(RobolectricTestRunner.class)
public class CacheRxJavaCallAdapterFactoryTest {

    @Test
    public void secondAnnouncementCallIsServedFromTheCache() throws Exception {
        HttpConfig.setServer(StandInServer.start(0).url());
        HttpCacheManagerProxy.clearCache();

        NewApiBaseEntity<List<String>> first = HttpManagerNew.getInstance().getHttpService().fetchAnnouncement().blockingFirst();
        assertFalse(first.fromCache);
        NewApiBaseEntity<List<String>> second = HttpManagerNew.getInstance().getHttpService().fetchAnnouncement().blockingFirst();
        assertTrue("kept and served by the cache", second.fromCache);
    }
}
