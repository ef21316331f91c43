package com.fenledex.jj.httpcache2;

import com.fenledex.jj.bean.bookdetail.BookDetail;
import com.fenledex.jj.helper.httphelper.entity.NewApiBaseEntity;
import com.fenledex.jj.helper.httphelper.http.HttpManagerNew;
import com.jj.o5wang.server.StandInServer;
import com.taltetia.common.config.HttpConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** A @Cache call of HttpServiceNew (a book's detail, CACHE_FRIST) keeps the server's successful answer and serves the next call from the app's cache. */
@RunWith(RobolectricTestRunner.class)
public class CacheRxJavaCallAdapterFactoryTest {

    @Test
    public void secondBookDetailCallIsServedFromTheCache() throws Exception {
        HttpConfig.setServer(StandInServer.start(0).url());
        HttpCacheManagerProxy.clearCache();

        NewApiBaseEntity<BookDetail> first = HttpManagerNew.getInstance().getHttpService().fetchBookDetail("5001", "").blockingFirst();
        assertFalse(first.fromCache);
        assertEquals(0, first.getCode());
        NewApiBaseEntity<BookDetail> second = HttpManagerNew.getInstance().getHttpService().fetchBookDetail("5001", "").blockingFirst();
        assertTrue("kept and served by the cache", second.fromCache);
    }
}
