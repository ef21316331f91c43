/*
 * Opens a DiskLruCache under the app cache directory at construction time; every CacheProvider
 * method here returns false or null or has an empty body.
 */
package com.fenledex.jj.httpcache2;

import com.fenledex.jj.app.MyApp;
import com.fenledex.jj.cache.disk.DiskLruCache;

import java.io.File;
import java.util.List;

public class DiskCacheProvider implements CacheProvider<String,CacheEntry> {

    DiskLruCache mDiskCache;
    public DiskCacheProvider() {

        try {
            // The arguments are app version 1, one value per entry and a size cap of 100 << 20 =
            // 104,857,600 bytes.
            mDiskCache = DiskLruCache.open(new File(MyApp.getAppContext().getCacheDir(), "zyjl-httpcache"), 1, 1,
                    100 << 20);
        } catch (Throwable e) {
            // On failure the trace is printed and mDiskCache stays null.
            e.printStackTrace();
        }
    }

    @Override
    public void attach() {

    }


    @Override
    public void detach() {

    }

    @Override
    public boolean isFull() {
        return false;
    }

    @Override
    public void addCache(String key, CacheEntry cache) {


    }

    @Override
    public CacheEntry getCache(String key) {
        return null;
    }

    @Override
    public List<CacheEntry> getCaches() {
        return null;
    }

    @Override
    public void updateCache(String key, CacheEntry cache) {

    }

    @Override
    public void deleteCache(String key) {

    }

    @Override
    public void clearCache() {

    }
}
