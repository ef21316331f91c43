/*
 * Measures elapsed milliseconds per string key with SystemClock.elapsedRealtime, which counts
 * through deep sleep and ignores wall-clock changes. start records a start time in a shared
 * concurrent map; end removes it and returns the elapsed time, timeSnapshot reads it without
 * removing, and cancel and clear drop entries. An empty key or one never started makes end and
 * timeSnapshot return -1.
 */
package com.pribefen.ads.uw.report;

import android.os.SystemClock;
import android.text.TextUtils;

import java.util.concurrent.ConcurrentHashMap;

/**
 * 自埋点时长计算管理
 */
public final class ReportDurationTracker {

    // event key -> start time
    private static final ConcurrentHashMap<String, Long> START_MAP = new ConcurrentHashMap<>();

    private ReportDurationTracker() {
    }

    /**
     * 开始计时
     *
     * @param key 事件key
     */
    public static void start(String key) {
        try {
            if (TextUtils.isEmpty(key)) {
                return;
            }
            // Calling start again on the same key replaces the earlier start time.
            Long start = SystemClock.elapsedRealtime();
            START_MAP.put(key, start);
        } catch (Throwable ignore) {
        }
    }

    /**
     * 结束计时
     *
     * @param key 事件key
     * @return 计时时长
     */
    public static long end(String key) {
        long duration = 0;
        try {
            if (TextUtils.isEmpty(key)) {
                return -1;
            }
            // Removing makes end one-shot: a second end on the same key returns -1 until start
            // runs again.
            Long start = START_MAP.remove(key);
            if (start == null) {
                return -1;
            }
            duration = SystemClock.elapsedRealtime() - start;
            // Clamps to zero; e.g. start 5,000 and now 7,500 gives 2,500, and an exception leaves
            // the result at 0.
            if (duration < 0) {
                duration = 0;
            }
        } catch (Throwable ignore) {
        }
        return duration;
    }

    /**
     * 保持计时状态，返回当前时长
     *
     * @param key 事件key
     * @return 计时时长
     */
    public static long timeSnapshot(String key) {
        long duration = 0;
        try {
            if (TextUtils.isEmpty(key)) {
                return -1;
            }
            // get instead of remove leaves the timer running, so later snapshots and end measure
            // from the same start.
            Long start = START_MAP.get(key);
            if (start == null) {
                return -1;
            }
            duration = SystemClock.elapsedRealtime() - start;
            if (duration < 0) {
                duration = 0;
            }
        } catch (Throwable ignore) {
        }
        return duration;
    }

    /**
     * 取消计时
     *
     * @param key 事件key
     */
    public static void cancel(String key) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        ConcurrentHashMap<String, Long> map = START_MAP;
        if (map != null) {
            map.remove(key);
        }
    }

    /**
     * 清除所有计时缓存
     */
    public static void clear() {
        ConcurrentHashMap<String, Long> map = START_MAP;
        if (map != null) {
            map.clear();
        }
    }
}
