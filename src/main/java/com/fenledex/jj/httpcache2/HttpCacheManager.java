/*
 * Singleton that stores HTTP responses and decides whether a stored one may be served instead of
 * the network. Construction scans HttpServiceNew's declared methods through
 * CacheAnnotationProcessor into CacheMethodInfo records, then installs the static
 * DatabaseCacheProvider. A URL belongs to a record when it contains that record's subKey, and
 * child-related records get their storage key prefixed with uid and bid. Responses pass through
 * AESUtilsKt with cacheKey before storing and after reading. Freshness depends on the record's
 * strategy and alive time, network state, and a failure counter kept by requestFailure and
 * requestSuccess.
 */
package com.fenledex.jj.httpcache2;

import android.content.Intent;
import android.text.TextUtils;

import com.fenledex.jj.app.MyApp;
import com.fenledex.jj.helper.httphelper.http.HttpServiceNew;
import com.fenledex.jj.service.CheckService;
import com.fenledex.jj.util.DateUtil;
import com.fenledex.jj.util.Logger;
import com.fenledex.jj.util.NetUtil;
import com.fenledex.jj.util.ToastUtil;
import com.taltetia.common.parent.utils.UserManager;
import com.taltetia.kt.utils.AESUtilsKt;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class HttpCacheManager {
    private static final int MODE_NETWORK = 1;
    private static final int MODE_CACHE = MODE_NETWORK << 1;

    private static CacheProvider<String, CacheEntry> DEFAULT_CACHE_PROVIDER = new DatabaseCacheProvider();

    /**
     * volatile so the unlocked first check in getInstance sees a fully built instance.
     */
    private static volatile HttpCacheManager INSTANCE = null;

    private HashMap<String, CacheMethodInfo> mCacheMethodInfos = new HashMap<>();//可缓存的方法集合:key为方法名,value为注解标记的描述对象
    private Set<String> mDoNotCacheKets;//无需缓存的key集合

    private int mode = MODE_NETWORK;
    private CacheProvider<String, CacheEntry> mCacheProvider;//数据仓库提供者
    private boolean isCheckServiceRunning = false;
    /**
     * Written under this object's lock; volatile so that isServerBusy2, which takes no lock, reads
     * the latest count.
     */
    private volatile int mFailedCount = 0;
    //加密密钥
    private String cacheKey = "YOUR_16_CHAR_KEY";
    //是否加密存储
    private boolean enableEncryption = true;

    private HttpCacheManager() {//需要初始化时即加载
        parseMethods();//解析获得可缓存的方法集
        setCacheProvider(DEFAULT_CACHE_PROVIDER);
    }

    /**
     * Counts consecutive failures: any success resets it to 0, and from the third failure on
     * isServerBusy2 reports busy, so expired entries get served.
     */
    synchronized void requestFailure() {
        mFailedCount++;
    }

    synchronized void requestSuccess() {
        mFailedCount = 0;
    }

    /**
     * Passing the current provider does nothing, so that provider is not detached and re-attached;
     * otherwise the old provider is detached before the new one is attached.
     */
    void setCacheProvider(CacheProvider<String, CacheEntry> cacheProvider) {
        if (cacheProvider == mCacheProvider) {
            return;
        }
        if (mCacheProvider != null) {
            mCacheProvider.detach();
        }
        mCacheProvider = cacheProvider;
        mCacheProvider.attach();
    }

    synchronized void networkMode() {
        if (mode == MODE_NETWORK) {
            return;
        }
        mode = MODE_NETWORK;
    }

    /**
     * Only a real switch shows the toast; CheckService starts at most once until stopCheckService
     * clears isCheckServiceRunning.
     */
    synchronized void cacheMode() {
        if (mode == MODE_CACHE) {
            return;
        }
        mode = MODE_CACHE;
        if (!isCheckServiceRunning) {
            isCheckServiceRunning = true;
            MyApp context = MyApp.getAppContext();
            context.startService(new Intent(context, CheckService.class));
        }
        ToastUtil.toast("当前网络比较拥堵,已自动切换到离线模式!");
    }

    void stopCheckService() {
        if (isCheckServiceRunning) {
            MyApp context = MyApp.getAppContext();
            context.stopService(new Intent(context, CheckService.class));
            isCheckServiceRunning = false;
        }
    }

    synchronized boolean isCacheMode() {
        return mode == MODE_CACHE;
    }


    static HttpCacheManager getInstance() {
        if (INSTANCE == null) {
            synchronized (HttpCacheManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new HttpCacheManager();
                }
            }
        }
        return INSTANCE;
    }


    void checkDoNotCacheKeys() {
        if (mDoNotCacheKets == null) {
            mDoNotCacheKets = new HashSet<>();
        }
    }


    /**
     * 判断key是否在无需缓存的集合中
     *
     * @param key
     */
    private boolean checkIfNeededCache(String key) {
        // True means the key is in the do-not-cache set by exact match, and addCache then returns
        // without storing.
        checkDoNotCacheKeys();
        return mDoNotCacheKets.contains(key);
    }

    void addDoNotCacheKey(String key) {
        checkDoNotCacheKeys();
        mDoNotCacheKets.add(key);
        Logger.d("添加无需缓存的key:" + key);
    }

    void removeDoNotCacheKey(String key) {
        checkDoNotCacheKeys();
        mDoNotCacheKets.remove(key);
        Logger.d("移除无需缓存的key:" + key);
    }

    /**
     * A child-related entry is also removed under the key prefixed with the current UserManager
     * uid and bid, so entries stored for other users stay.
     */
    void deleteCache(String key) {
        mCacheProvider.deleteCache(key);
        CacheMethodInfo methodInfo = findMethodInfoByKey(key);
        if (methodInfo != null && methodInfo.childRelated) {
            mCacheProvider.deleteCache(newCacheKey(key));
        }
    }

    void clearCache() {
        mCacheProvider.clearCache();
    }


    private CacheEntry getCache(String key) {
        return mCacheProvider.getCache(key);
    }

    /**
     * 判断缓存数据是否可用
     *
     * @param ignoreExpired 是否忽略过期
     * @param cache         缓存数据
     */
    private boolean checkCacheAvailable(boolean ignoreExpired, CacheEntry cache, CacheMethodInfo cacheMethodInfo) {
        // The result is false for a null cache, and also for a non-null cache with no method
        // record unless ignoreExpired is set.
        boolean ret = false;
        if (cache != null) {
            if (ignoreExpired) {//忽略过期
                ret = true;
            } else {
                if (cacheMethodInfo != null) {
                    if (cacheMethodInfo.getCacheStrategy() == CacheStrategy.CACHE_FRIST) {//缓存优先策略
                        // Times are in seconds: with cacheTime 1000 and cacheAlive 600, the entry
                        // is usable while the current second is below 1600.
                        ret = (System.currentTimeMillis() / 1000) < (cache.getCacheTime() + cacheMethodInfo.getCacheAlive());
                    } else {//网络优先策略
                        ret = !NetUtil.isNetworkConnected();//无网络
                    }
                    if (!ret) {//根据策略还获取不到可用数据,判断当前如何获取
                        // As a fallback, three or more consecutive failures let even an expired or
                        // network-first entry be served.
                        ret = isServerBusy2();//根据请求失败次数来判断
                        Logger.d("当前服务器状态:" + (ret ? "繁忙" : "空闲"));
                    }
                }
            }
        }
        return ret;
    }

    //方案一:根据时间来判断服务器是否繁忙
    private boolean isServerBusy() {//19点到20点之间视为服务器繁忙
        int hour = DateUtil.getCurrentHour();//获得当前小时数
        Logger.d("当前时间为:" + hour);
        return hour == 19 || hour == 20;
    }

    //方案二:根据请求失败次数累计值来判断服务器是否繁忙
    private boolean isServerBusy2() {
        return mFailedCount >= 3;
    }


    /**
     * The prefix here uses the bid and uid passed in, not UserManager's, so they must match those
     * given to addCache for a hit; null means the entry is missing or unavailable.
     */
    String getCache(String url, String bid, String uid, boolean ignoreExpired) {
        CacheMethodInfo methodInfo = findMethodInfoByKey(url);
        if (methodInfo != null && methodInfo.childRelated) {
            url = newCacheKey(url, bid, uid);
        }
        CacheEntry cache = getCache(url);
        return checkCacheAvailable(ignoreExpired, cache, methodInfo) ? decryptCache(cache.getResponse()) : null;
    }


    /**
     * Empty or null input comes back unchanged; otherwise the Base64 text is decoded with
     * cacheKey, mirroring encryptCache.
     */
    private String decryptCache(String encryptResponse) {
        if (enableEncryption && !TextUtils.isEmpty(encryptResponse)) {
            return AESUtilsKt.decryptBase642String(encryptResponse, cacheKey);
        } else {
            return encryptResponse;
        }
    }

    private String encryptCache(String cache) {
        if (enableEncryption && !TextUtils.isEmpty(cache)) {
            return AESUtilsKt.encrypt2Base64String(cache, cacheKey);
        } else {
            return cache;
        }
    }

    /**
     * 获得缓存列表
     */
    List<CacheEntry> getCaches() {
        return mCacheProvider.getCaches();
    }


    //添加缓存信息
    private void addCacheInner(String method, String url, String responseJson) {
        CacheEntry cacheEntry = new CacheEntry();
        cacheEntry.setKey(url);
        String response = encryptCache(responseJson);
        // An empty encrypted result, including one from an empty responseJson, stores nothing and
        // leaves any older entry in place.
        if (TextUtils.isEmpty(response)) {
            return;
        }
        cacheEntry.setResponse(response);
        cacheEntry.setCacheTime(System.currentTimeMillis() / 1000);
        // updateCache serves as both insert and replace, and the stored time is in seconds,
        // matching checkCacheAvailable.
        mCacheProvider.updateCache(url, cacheEntry);
    }


    /**
     * Takes the signed-in user's bid and uid from UserManager, not values passed by a caller.
     */
    private String newCacheKey(String key) {
        return newCacheKey(key, UserManager.getInstance().getBid(), UserManager.getInstance().getCurrentUid());
    }

    /**
     * Example with key a/b: an empty bid gives a/b even when uid is set; bid 7 with an empty uid
     * gives 7_a/b; bid 7 and uid 3 give 3_7_a/b.
     */
    private String newCacheKey(String key, String bid, String uid) {
        //spite user bid, cache it
        if (TextUtils.isEmpty(bid)) {
            return key;
        } else {
            if (TextUtils.isEmpty(uid)) {
                return bid + "_" + key;
            } else {
                return uid + "_" + bid + "_" + key;
            }
        }
    }

    /**
     * Integer.toString never yields an empty string, so this overload always prefixes both values,
     * zero included.
     */
    private String newCacheKey(String key, int bid, int uid) {
        return newCacheKey(key, Integer.toString(bid), Integer.toString(uid));
    }


    void addCache(String url, String bid, String uid, String responseJson) {
        if (checkIfNeededCache(url)) {
            return;
        }
        CacheMethodInfo methodInfo = findMethodInfoByKey(url);
        if (methodInfo != null) {
            String cacheUrl = null;
            if (methodInfo.childRelated) {
                cacheUrl = newCacheKey(url, bid, uid);
            } else {
                cacheUrl = url;
            }
            addCacheInner(methodInfo.getMethodName(), cacheUrl, responseJson);
        }
    }


    /**
     * Rewinds the stored time so the freshness check fails. With cacheAlive 600 at second 10000
     * the time becomes 9399, and 10000 < 9999 is false. The prefix uses the current UserManager
     * user. A missing record or entry only logs.
     */
    void markExpired(String url) {
        Logger.d("强制让缓存过期");
        CacheMethodInfo methodInfo = findMethodInfoByKey(url);
        if (methodInfo != null) {
            Logger.d("markExpired:methodInfo!=null");
            if (methodInfo.childRelated) {
                url = newCacheKey(url);
            }
            CacheEntry cache = getCache(url);
            if (cache != null) {
                Logger.d("markExpired:cache!=null");
                //通过让时间减去缓存存活时间来达到快速过期的目的
                cache.setCacheTime((System.currentTimeMillis() / 1000 - methodInfo.cacheAlive) - 1);//减去1不一定必须，这样可以给予一点容错的余地
                mCacheProvider.updateCache(url, cache);
                Logger.d("强制缓存过期成功:" + url);
            } else {
                Logger.d("markExpired:cache==null");
            }
        } else {
            Logger.d("markExpired:methodInfo==null");
        }


    }


    /**
     * Returns the first record whose subKey occurs anywhere in the key. HashMap iteration order is
     * unspecified, so with overlapping subKeys the winner is not fixed. The exclusion keeps
     * search/get_district_user URLs off the search/get_district record. A null or empty key gives
     * null.
     */
    private CacheMethodInfo findMethodInfoByKey(String key) {
        for (CacheMethodInfo cmi : mCacheMethodInfos.values()) {
            if (!TextUtils.isEmpty(key) && key.contains(cmi.getSubKey()) && !(cmi.subKey.equals("search/get_district") && key.contains("search/get_district_user"))) {
                Logger.d("找到了key对应方法数据:" + cmi.toString());
                return cmi;
            }
        }
        return null;
    }

    private static void log(String str) {
    }

    /**
     * Records are keyed by Java method name, so between overloads that both parse, the later one
     * in getDeclaredMethods order replaces the earlier.
     */
    private void parseMethods() {
        mCacheMethodInfos.clear();
        Method[] methods = HttpServiceNew.class.getDeclaredMethods();
        for (Method method : methods) {
            CacheMethodInfo cmi = CacheAnnotationProcessor.parse(method);
            if (cmi != null) {
                mCacheMethodInfos.put(method.getName(), cmi);
            }
        }
    }


}
