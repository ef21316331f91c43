/*
 * Keeps timing records for at most 16 request URLs and judges from them whether the network is too
 * slow. startRecord and endRecord bracket each request under this object's lock. evaluateNetwork
 * then averages completed requests or flags three stalled ones. Past 5000 ms it switches
 * HttpCacheManagerProxy to cache mode and drops unfinished records.
 */
package com.fenledex.jj.httpcache2;

import com.fenledex.jj.util.Logger;

import java.util.LinkedList;
import java.util.List;

/**
 * 用于计算请求平均时长，最近一次请求时长
 * 当平均时长超过阈值或有3次未完成的请求超时，切换到离线模式
 */
public class RequestTimeManager {
    private List<RequestTimeInfo> mStore;
    /**
     * Shared probe that every find call changes, so find is called only from synchronized methods
     * here.
     */
    private RequestTimeInfo mTemp;
    private static final int INITIAL_CAPACITY = 16;
    //请求响应阈值
    private static final long THRESHOLD_REQUEST_TIME = 5000;

    private RequestTimeManager() {
        mStore = new LinkedList<>();
        mTemp = new RequestTimeInfo();
    }

    public static RequestTimeManager getInstance() {
        return RequestTimeManagerHolder.INSTANCE;
    }

    private static class RequestTimeManagerHolder {
        private static RequestTimeManager INSTANCE = new RequestTimeManager();
    }

    /**
     * Evicts from the head, which holds the records added earliest.
     */
    private void recycling() {
        while (mStore.size() > INITIAL_CAPACITY) {
            mStore.remove(0);
        }
    }

    private RequestTimeInfo find(String url) {
        mTemp.url(url);
        int index = mStore.indexOf(mTemp);
        if (index >= 0) {
            return mStore.get(index);
        }
        return null;
    }

    /**
     * A URL already present keeps its list position and is reset to unfinished, so eviction
     * follows first insertion, not the latest start.
     */
    public synchronized void startRecord(String url) {
        RequestTimeInfo requestTimeInfo = find(url);
        if (requestTimeInfo != null) {
            //如果之前有一样的就覆盖之前的
            requestTimeInfo.success(false);
            requestTimeInfo.end(0);
        } else {
            requestTimeInfo = new RequestTimeInfo();
            requestTimeInfo.url(url);
            mStore.add(requestTimeInfo);
            recycling();
        }
        requestTimeInfo.start(System.currentTimeMillis());
    }

    /**
     * A URL with no record, for example one already evicted, is ignored.
     */
    public synchronized void endRecord(String url) {
        RequestTimeInfo requestTimeInfo = find(url);
        if (requestTimeInfo == null) {
            return;
        }
        requestTimeInfo.success(true);
        requestTimeInfo.end(System.currentTimeMillis());
    }


    /**
     * Always returns 0; its effect is the mode switch inside calculate.
     */
    public synchronized int evaluateNetwork() {
        long time = evaluate();
        return calculate(time);

    }

    public void clearUncompletedRequestInfo() {
        for (int i = mStore.size() - 1; i >= 0; i--) {
            if (!mStore.get(i).success()) {
                mStore.remove(i);
            }
        }
    }

    /**
     * @param averageTime 平均耗时
     * @return 估算值
     */
    private int calculate(long averageTime) {
        if (averageTime > THRESHOLD_REQUEST_TIME) {//网络繁忙
            HttpCacheManagerProxy.cacheMode();
            // Dropping unfinished records keeps the same stalled requests from triggering the
            // switch again on the next evaluation.
            clearUncompletedRequestInfo();
        }
        return 0;
    }

    private long evaluate() {
        {
            //统计未完成且超时的请求数
            int count = 0;
            for (int i = 0; i < mStore.size(); i++) {
                RequestTimeInfo requestTimeInfo = mStore.get(i);
                if (!requestTimeInfo.success() && (requestTimeInfo.cost() >= THRESHOLD_REQUEST_TIME)) {
                    count++;
                }
                //超时请求达到3次
                if (count >= 3) {
                    // 10000 exceeds the 5000 ms threshold, so three stalled requests force cache
                    // mode whatever the average is.
                    return 10000;
                }
            }
        }


        long max = 0;
        long min = 0;
        int total = 0;
        int count = 0;
        long ret = 0;

        for (int i = 0; i < mStore.size(); i++) {
            RequestTimeInfo requestTimeInfo = mStore.get(i);
            // valid needs a non-zero end, so in-flight and restarted records are left out of the
            // average.
            if (!requestTimeInfo.valid()) {
                continue;
            }
            count++;
            long c = requestTimeInfo.cost();
            if (min == 0) {
                min = max = c;
            } else {
                max = max < c ? c : max;
                min = min > c ? c : min;
            }

            total += c;
        }

        if (count > 0) {//减去最大值与最小值
            // Example: eight costs of 100 through 800 total 3600; dropping 800 and 100 leaves 2700
            // over 6, an average of 450 ms.
            if (count >= 8) {
                total -= max + min;
                count = count - 2;
            }
            ret = total / count;
            Logger.d("RequestTimeManager", "参与统计的请求数为:" + count + ",平均请求用时:" + ret + "ms,最近一次请求用时:" + getRecentlyRequestTime() + "ms");
        }
        return ret;
    }

    /**
     * Newest valid record, searched from the tail; used only in the log line.
     */
    private long getRecentlyRequestTime() {
        if (mStore.size() > 0) {
            for (int i = mStore.size() - 1; i >= 0; i--) {
                RequestTimeInfo requestTimeInfo = mStore.get(i);
                if (requestTimeInfo.valid()) {
                    return requestTimeInfo.cost();
                }
            }
        }
        return 0;
    }
}
