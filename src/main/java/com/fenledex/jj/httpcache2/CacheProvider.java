package com.fenledex.jj.httpcache2;

import java.util.List;

/**
 * The store behind {@link HttpCacheManager}.
 */
interface CacheProvider<K, V> {
    void attach();

    void detach();

    boolean isFull();

    void addCache(K key, V cache);

    V getCache(K key);

    List<V> getCaches();

    void updateCache(K key, V cache);

    void deleteCache(K key);

    void clearCache();
}
