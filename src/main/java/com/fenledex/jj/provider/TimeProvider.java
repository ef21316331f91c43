/*
 * Singleton that limits how often a prompt is shown. askNotifyOrNot allows it only after more than
 * five minutes of elapsed realtime since the stored timestamp, and stores the new time when it
 * does. The timestamp starts when the instance is built, and reFreshTime resets it. notifyCount is
 * a plain value kept for callers.
 */
package com.fenledex.jj.provider;

import android.os.SystemClock;

public class TimeProvider {
    private static TimeProvider provider;
    //  时间污点，用于控制通知的间隔
    private long time = SystemClock.elapsedRealtime();
    //  检测当前是否已完成初始化
    public static boolean hasInit = false;
    //  显示首页认证见面的次数
    private int notifyCount;

    /**
     * hasInit becomes true as soon as the first getInstance call builds the instance.
     */
    private TimeProvider() {
        hasInit = true;
    }

    public static TimeProvider getInstance() {
        if (provider == null) {
            synchronized (TimeProvider.class) {
                if (provider == null) {
                    provider = new TimeProvider();
                }
            }
        }
        return provider;
    }

    /**
     * 判断是否需要再次展示认证见面界面
     *
     * @return 是否需要
     */
    public boolean askNotifyOrNot() {
        long nowTime = SystemClock.elapsedRealtime();
        // 300000 ms is five minutes. Example: with time at 1,000,000, a call at 1,200,000 gives
        // 200,000 and returns false. A call at 1,400,000 gives 400,000, returns true and moves
        // time to 1,400,000. elapsedRealtime keeps counting during deep sleep and ignores
        // wall-clock changes.
        if (nowTime - time > 300000L) {
            time = nowTime;
            return true;
        } else {
            return false;
        }
    }

    public int getNotifyCount() {
        return notifyCount;
    }

    public void setNotifyCount(int notifyCount) {
        this.notifyCount = notifyCount;
    }

    /**
     * 重置时间污点
     */
    public void reFreshTime() {
        time = SystemClock.elapsedRealtime();
    }
}
