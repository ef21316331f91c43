/*
 * Bridges CacheEntry objects to a Room table of HttpCache rows. Each public call converts entries
 * through the two private map extensions and runs the matching HttpCacheDao call inside runSafely
 * or runSafelyV2. Calls run synchronously on the caller's thread.
 */
package com.taltetia.common.room.http_cache

import com.fenledex.jj.httpcache2.CacheEntry
import com.taltetia.kt.utils.runSafely
import com.taltetia.kt.utils.runSafelyV2

@Suppress("unused")
object DatabaseCacheProviderWrapper {

    /**
     * This is re-read on each access, but getInstance returns the same database after it is first
     * built.
     */
    private val httpCacheDao: HttpCacheDao
        get() = HttpCacheRoomDatabase.getInstance().httpCacheDao()

    fun addCache(key: String, cache: CacheEntry) {
        runSafely { httpCacheDao.insert(cache.map) }
    }

    fun getCache(key: String): CacheEntry? {
        // Several rows may share a key; only the first one the query returns is used.
        return runSafelyV2 { httpCacheDao.query(key).firstOrNull()?.map }
    }

    fun getCaches(): MutableList<CacheEntry> {
        return mutableListOf<CacheEntry>().apply {
            runSafely {
                httpCacheDao.queryAll().forEach {
                    add(it.map)
                }
            }
        }
    }

    fun updateCache(key: String, cache: CacheEntry) {
        runSafely {
            // A row that already exists keeps its id and key and only takes the new response and
            // cacheTime. When no row has this key, the entry is inserted instead.
            httpCacheDao.query(key).firstOrNull()?.apply {
                response = cache.response
                cacheTime = cache.cacheTime
                httpCacheDao.update(this)
            } ?: run {
                httpCacheDao.insert(cache.map)
            }
        }
    }

    fun deleteCache(key: String) {
        runSafely { httpCacheDao.delete(key) }
    }

    fun clearCache() {
        runSafely { httpCacheDao.deleteAll() }
    }

    private val CacheEntry.map: HttpCache
        get() = HttpCache().also {
            it.id = this.id
            it.key = this.key
            it.cacheTime = this.cacheTime
            it.response = this.response
        }
    private val HttpCache.map: CacheEntry
        get() = CacheEntry().also {
            it.id = this.id
            it.key = this.key
            it.cacheTime = this.cacheTime
            it.response = this.response
        }
}
