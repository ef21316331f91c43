package com.fenledex.jj.httpcache2;

/**
 * How a cached response of an {@link Cache} method is used.
 */
public enum CacheStrategy {
    /** Served from the cache while it is younger than its cacheAlive; the network after that. */
    CACHE_FRIST,
    /** The network first; the cache only without a network or while the server is failing. */
    NETWORK_FIRST
}
