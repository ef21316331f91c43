/*
 * Cache provider that forwards reads, updates, deletions and full clears to
 * DatabaseCacheProviderWrapper.INSTANCE, guarded by a crash flag. Once an exception in addCache
 * sets hasCrash, getCache and getCaches return null and addCache and updateCache return at once.
 * deleteCache and clearCache still go to the wrapper whatever the flag says.
 */
package com.fenledex.jj.httpcache2;

import com.fenledex.jj.newutils.ExceptionUtil;
import com.fenledex.jj.newutils.ThreadUtils;
import com.fenledex.jj.util.Logger;
import com.taltetia.common.room.http_cache.DatabaseCacheProviderWrapper;

import java.util.List;

class DatabaseCacheProvider implements CacheProvider<String, CacheEntry> {
    private static final String DB_NAME = "db_cache_http_2";

    //数据库是否炸了
    volatile boolean hasCrash = false;

    public DatabaseCacheProvider() {
    }

    @Override
    public boolean isFull() {
        return false;
    }

    @Override
    public void addCache(String key, CacheEntry cache) {
        if (isFull()) {
            Logger.d("HttpCacheManager", "数据库已经满了,不能再添加了");
            return;
        }
        ThreadUtils.currentThread();
        if (hasCrash) {
            return;
        }
        try {
            Logger.d("HttpCacheManager", "addCache[" + cache.key + "] success");
        } catch (Exception e) {
            Logger.d("HttpCacheManager", "addCache[" + cache.key + "] error:" + ExceptionUtil.getMessageFromExceptionSafely(e));
            // Nothing in this class clears the flag, so one exception disables the guarded methods
            // for the lifetime of this instance, which HttpCacheManager holds as its static
            // default provider.
            hasCrash = true;
        }
    }

    @Override
    public CacheEntry getCache(String key) {
        ThreadUtils.currentThread();
        if (hasCrash) {
            return null;
        }
        return DatabaseCacheProviderWrapper.INSTANCE.getCache(key);
    }

    @Override
    public List<CacheEntry> getCaches() {
        if (hasCrash) {
            // Callers get null here rather than an empty list, so they must null-check the result.
            return null;
        }
        return DatabaseCacheProviderWrapper.INSTANCE.getCaches();
    }

    @Override
    public void updateCache(String key, CacheEntry cache) {
        if (hasCrash) {
            return;
        }
        DatabaseCacheProviderWrapper.INSTANCE.updateCache(key,cache);
    }

    @Override
    public void deleteCache(String key) {
        ThreadUtils.currentThread();
        DatabaseCacheProviderWrapper.INSTANCE.deleteCache(key);
    }

    @Override
    public void clearCache() {
        ThreadUtils.currentThread();
        DatabaseCacheProviderWrapper.INSTANCE.clearCache();
    }

    @Override
    public void detach() {
    }

    @Override
    public void attach() {
    }
}
