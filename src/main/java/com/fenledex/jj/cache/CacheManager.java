/*
 * Process-wide cache access point that sends string, bitmap and byte values to a disk cache
 * helper, and reports the size of or clears a memory or disk helper. After getInstance, init must
 * supply both helpers; until then the disk methods return null or false, or do nothing. Every
 * key-based method first passes the caller's key through Utils.hashKeyForDisk, so put, get,
 * contains and delete agree on the stored name. The put and get methods never read their Strategy
 * arguments; only size and clear consult the memory helper.
 */
package com.fenledex.jj.cache;

import android.graphics.Bitmap;

import com.fenledex.jj.cache.disk.DiskLruCacheHelper;
import com.fenledex.jj.cache.mem.LruCacheHelper;
import com.fenledex.jj.util.Logger;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicInteger;

public class CacheManager {

    private static final String TAG = "CacheProvider";
    private DiskLruCacheHelper mDiskLruCache;
    private LruCacheHelper mLruCache;
    /**
     * 原子计数器
     */
    private AtomicInteger mAtomicInteger = new AtomicInteger(1);

    private CacheManager() {
    }

    /**
     * Replaces both helpers. Passing null for either one makes the matching null checks below take
     * their fallback path.
     */
    public void init(LruCacheHelper lruCache, DiskLruCacheHelper diskCache) {
        this.mLruCache = lruCache;
        mDiskLruCache = diskCache;
    }

    /**
     * volatile lets the double-checked lock in getInstance publish a fully built instance to other
     * threads.
     */
    private volatile static CacheManager sInstance;

    public static CacheManager getInstance() {
        if (sInstance == null) {
            synchronized (CacheManager.class) {
                if (sInstance == null) {
                    sInstance = new CacheManager();
                }
            }
        }

        return sInstance;
    }

    /**
     * 添加一个String类型的缓存（仅写入磁盘缓存）
     */
    public void putStringValue(String key, String value, Strategy strategy) {
        if (mDiskLruCache == null) return;
        // Callers pass the raw key. A key that was already hashed would be hashed again and stored
        // under a different name than getStringValue looks up.
        key = Utils.hashKeyForDisk(key);
        mDiskLruCache.put(key, value);
    }

    /**
     * 添加一个Bitmap类型的缓存
     */
    public void putBitmapValue(String key, Bitmap value, Strategy
            strategy) {
        if (mDiskLruCache == null) return;
        key = Utils.hashKeyForDisk(key);
        mDiskLruCache.put(key, value);
    }

    /**
     * 添加一个字节类型的缓存
     */
    public void putByteValue(String key, byte[] value, Strategy strategy) {
        if (mDiskLruCache == null) return;
        key = Utils.hashKeyForDisk(key);
        mDiskLruCache.put(key, value);
    }

    /**
     * 获取一个String类型的缓存
     */

    public String getStringValue(String key) {
        if (mDiskLruCache == null) return null;
        key = Utils.hashKeyForDisk(key);

        return mDiskLruCache.getAsString(key);
    }

    /**
     * 获取一个Bitmap类型的缓存
     */

    public Bitmap getBitmapValue(String key) {
        if (mDiskLruCache == null) return null;

        key = Utils.hashKeyForDisk(key);
        return mDiskLruCache.getAsBitmap(key);
    }

    /**
     * 获取一个字节类型的缓存
     */

    public byte[] getByteValue(String key, Strategy strategy) {
        if (mDiskLruCache == null) return null;

        key = Utils.hashKeyForDisk(key);

        return mDiskLruCache.getAsBytes(key);
    }

    /**
     * 删除缓存
     */

    public boolean delete(String key) {
        if (mDiskLruCache == null) return false;
        key = Utils.hashKeyForDisk(key);

        return mDiskLruCache.remove(key);
    }

    /**
     * 缓存的大小，未初始化时返回-1
     */

    public long size(Strategy strategy) {
        // ALL needs both helpers and adds their sizes, so 100 from memory and 2048 from disk gives
        // 2148. A missing helper yields -1.
        switch (strategy) {
            case ONLY_MEM:
                if (mLruCache != null)
                    return mLruCache.size();
                break;
            case ONLY_DISK:
                if (mDiskLruCache != null)
                    return mDiskLruCache.size();
                break;
            case ALL:
                if (mDiskLruCache != null && mLruCache != null)
                    return mDiskLruCache.size() + mLruCache.size();
                break;
        }

        return -1;
    }

    /**
     * 清空缓存
     */
    public void clear(Strategy strategy) {

        // The ONLY_MEM and ONLY_DISK branches use the helpers without a null check, so init must
        // have supplied them first.
        switch (strategy) {
            case ONLY_MEM:

                mLruCache.clear();
                break;
            case ONLY_DISK:
                // A failed disk clear is only logged, so callers cannot tell it apart from
                // success.
                try {
                    mDiskLruCache.clear();
                } catch (IOException e) {
                    Logger.d(TAG, "磁盘缓存清空失败!");
                }
                break;
            case ALL:
                // Without a memory helper, ALL returns before it touches the disk cache.
                if (mLruCache == null) return;
                mLruCache.clear();
                try {
                    mDiskLruCache.clear();
                } catch (IOException e) {
                    Logger.d(TAG, "磁盘缓存清空失败!");
                }
                break;
        }
    }

    /**
     * 验证缓存
     */
    public boolean contains(String key) {
        if (mDiskLruCache == null) return false;
        key = Utils.hashKeyForDisk(key);
        return mDiskLruCache.contains(key);
    }

    /**
     * 检查磁盘缓存是否已初始化
     */
    private void chechCacheStatus() {
        if (mDiskLruCache == null)
            throw new IllegalArgumentException("you need to call init() first!");
    }

    public enum Strategy {
        ALL, ONLY_MEM, ONLY_DISK
    }

}
