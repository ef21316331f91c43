/*
 * Public static facade over the package-private HttpCacheManager singleton, so callers outside the
 * package never hold the instance. Deletion and forced expiry run on both the given URL and
 * HttpConfig.anotherUrl of it. Reads try the other URL only after an empty result, and writes go
 * to the given URL alone.
 */
package com.fenledex.jj.httpcache2;

import android.text.TextUtils;

import com.fenledex.jj.util.Logger;
import com.taltetia.common.config.HttpConfig;

import java.util.List;

public class HttpCacheManagerProxy {
    public static void requestFailure() {
        HttpCacheManager.getInstance().requestFailure();
    }

    public static void networkMode() {
        HttpCacheManager.getInstance().networkMode();
    }

    public static void cacheMode() {
        HttpCacheManager.getInstance().cacheMode();
    }

    public static void stopCheckService() {
        HttpCacheManager.getInstance().stopCheckService();
    }

    public static boolean isCacheMode() {
        return HttpCacheManager.getInstance().isCacheMode();
    }

    public static void requestSuccess() {
        HttpCacheManager.getInstance().requestSuccess();
    }

    public static void addDoNotCacheKey(String key) {
        HttpCacheManager.getInstance().addDoNotCacheKey(key);
    }

    public static void removeDoNotCacheKey(String key) {
        HttpCacheManager.getInstance().removeDoNotCacheKey(key);
    }

    public static void deleteCache(String url) {
        HttpCacheManager.getInstance().deleteCache(url);
        // Both forms are deleted because callers may have stored the entry under either one.
        url = HttpConfig.anotherUrl(url);
        HttpCacheManager.getInstance().deleteCache(url);
    }

    public static void clearCache() {
        HttpCacheManager.getInstance().clearCache();
    }

    public static String getCache(String url, String bid, String uid, boolean ignoreExpired) {
        String res;
        Logger.d("CacheManager:getCache,key=" + url);
        res = HttpCacheManager.getInstance().getCache(url, bid, uid, ignoreExpired);
        // Empty covers both null from the manager, meaning missing or unavailable, and an empty
        // decrypted string.
        if (TextUtils.isEmpty(res)) {
            url = HttpConfig.anotherUrl(url);
            res = HttpCacheManager.getInstance().getCache(url, bid, uid, ignoreExpired);
        }
        return res;
    }


    /**
     * No write happens under the alternate URL, so the fallbacks in getCache, deleteCache and
     * markExpired are what cover the other form.
     */
    public static void addCache(String url, String bid, String uid, String json) {
        Logger.d("CacheManager:addCache,key=" + url);
        HttpCacheManager.getInstance().addCache(url, bid, uid, json);
    }

    public static void markExpired(String url) {
        HttpCacheManager.getInstance().markExpired(url);
        url = HttpConfig.anotherUrl(url);
        HttpCacheManager.getInstance().markExpired(url);
    }

    /**
     * 获得缓存列表
     */
    public static List<CacheEntry> getCaches() {
        return HttpCacheManager.getInstance().getCaches();
    }

}
