package com.fenledex.jj.cache.mem;

import android.util.LruCache;

/**
 * The memory cache: values by key, the least recently used dropped beyond the given number of
 * bytes.
 */
public class LruCacheHelper extends LruCache<String, byte[]> {

    public LruCacheHelper(int maxBytes) {
        super(maxBytes);
    }

    @Override
    protected int sizeOf(String key, byte[] value) {
        return value.length;
    }

    public void clear() {
        evictAll();
    }
}
