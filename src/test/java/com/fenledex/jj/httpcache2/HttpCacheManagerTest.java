package com.fenledex.jj.httpcache2;

import android.content.Context;
import android.net.ConnectivityManager;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The HTTP cache keeps the responses of HttpServiceNew's @Cache methods and serves them by the method's strategy.
 * The store is kept in memory here: the app's store (DatabaseCacheProvider) is Room, whose generated database is not built.
 */
@RunWith(RobolectricTestRunner.class)
public class HttpCacheManagerTest {

    /** getRechargeInfos: CACHE_FRIST, fresh for 3600 s. */
    private static final String CACHE_FIRST = "https://api.example/api/pay/get_recharge_list";
    /** getHomeworkInfos: NETWORK_FIRST. */
    private static final String NETWORK_FIRST = "https://api.example/api/user/check/index?bookid=1";
    private static final String JSON = "{\"code\":0,\"msg\":\"ok\"}";

    private HttpCacheManager manager;

    @Before
    public void setUp() {
        manager = HttpCacheManager.getInstance();
        manager.setCacheProvider(new MemoryProvider());
        manager.requestSuccess();
    }

    private String cached(String url, boolean ignoreExpired) {
        return manager.getCache(url, "3", "7", ignoreExpired);
    }

    @Test
    public void cacheFirstServesTheKeptResponseUntilItExpires() {
        manager.addCache(CACHE_FIRST, "3", "7", JSON);
        assertEquals(JSON, cached(CACHE_FIRST, false));
        manager.markExpired(CACHE_FIRST);
        assertNull("expired", cached(CACHE_FIRST, false));
        assertEquals("cache mode ignores the age", JSON, cached(CACHE_FIRST, true));
    }

    @Test
    public void networkFirstServesTheKeptResponseOnlyWithoutANetwork() {
        manager.addCache(NETWORK_FIRST, "3", "7", JSON);
        assertNull("online", cached(NETWORK_FIRST, false));
        ConnectivityManager cm = (ConnectivityManager) ApplicationProvider.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        assertEquals("offline", JSON, cached(NETWORK_FIRST, false));
    }

    @Test
    public void keptResponsesAreServedWhileTheServerKeepsFailing() {
        manager.addCache(NETWORK_FIRST, "3", "7", JSON);
        manager.requestFailure();
        manager.requestFailure();
        assertNull("two failures", cached(NETWORK_FIRST, false));
        manager.requestFailure();
        assertEquals("three failures in a row", JSON, cached(NETWORK_FIRST, false));
        manager.requestSuccess();
        assertNull("a success ends it", cached(NETWORK_FIRST, false));
    }

    @Test
    public void onlyCacheMethodsAndKeysNotExcludedAreKept() {
        manager.addCache("https://api.example/api/user/not_cached", "3", "7", JSON);
        assertNull(cached("https://api.example/api/user/not_cached", true));
        manager.addDoNotCacheKey(CACHE_FIRST);
        manager.addCache(CACHE_FIRST, "3", "7", JSON);
        manager.removeDoNotCacheKey(CACHE_FIRST);
        assertNull(cached(CACHE_FIRST, true));
    }

    private static class MemoryProvider implements CacheProvider<String, CacheEntry> {
        private final Map<String, CacheEntry> entries = new HashMap<>();

        public void attach() {
        }

        public void detach() {
        }

        public boolean isFull() {
            return false;
        }

        public void addCache(String key, CacheEntry cache) {
            entries.put(key, cache);
        }

        public CacheEntry getCache(String key) {
            return entries.get(key);
        }

        public List<CacheEntry> getCaches() {
            return new ArrayList<>(entries.values());
        }

        public void updateCache(String key, CacheEntry cache) {
            entries.put(key, cache);
        }

        public void deleteCache(String key) {
            entries.remove(key);
        }

        public void clearCache() {
            entries.clear();
        }
    }
}
