/*
 * Queries CacheStore for the key, handing the caller's Callback2 through a ResultCallback and a
 * TimeoutCallback set to 3000.
 */
package com.pribefen.ads.core.utils;

import com.pribefen.ads.zd.cache.CacheStore;
import com.pribefen.ads.zd.core.timeout.TimeoutCallback;

public class TimeoutCacheUtils {
    public static void putWithTimeout(String key, Callback2 callback2) {
        CacheStore.query(key, new TimeoutCallback(3000, new ResultCallback(true, callback2)));
    }
}
