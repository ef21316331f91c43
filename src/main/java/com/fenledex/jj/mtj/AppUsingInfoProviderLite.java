/*
 * Keeps four running usage counters in one lazily created instance: launch count, distinct launch
 * days, and total milliseconds spent on answer pages and on analysis pages. The counters are
 * loaded from a preferences file when the instance is built, and each update writes its counter
 * straight back. requestHeader joins all four into one underscore-separated string.
 */
package com.fenledex.jj.mtj;

import android.text.TextUtils;

import com.fenledex.jj.app.MyApp;
import com.fenledex.jj.util.Logger;
import com.fenledex.jj.util.SpUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 用来记录程序的使用信息
 */
public class AppUsingInfoProviderLite {

    private static final String TAG = AppUsingInfoProviderLite.class
            .getSimpleName();
    /**
     * Preferences file name shared by every read and write in this class.
     */
    private static String _FILE = "file_app_using_info_lite";

    private volatile int mLaunch;// 累计启动次数
    /**
     * Last counted day in yyyyMMdd form, cached in memory and loaded from storage only on demand.
     */
    private String lastDay;
    private volatile int mLaunchDay;// 累计启动天数
    private volatile long mStay;// 累计看参考答案（答案详情）总时间
    private volatile long mJiexiStay;// 累计看解析总时间
    private SimpleDateFormat sdf = null;




    private AppUsingInfoProviderLite() {
        // Reads happen in order inside one try. If a read fails, the counters after it keep Java's
        // default of 0, and the error is swallowed.
        try {
            mLaunch = (int) SpUtil.get(MyApp.getAppContext(), "launch", 0,
                    _FILE);
            mStay = (long) SpUtil.get(MyApp.getAppContext(), "stay", 0L, _FILE);
            mJiexiStay = (long) SpUtil.get(MyApp.getAppContext(), "jiexi_stay",
                    0L, _FILE);
            mLaunchDay = (int) SpUtil
                    .get(MyApp.getAppContext(), "launchDay", 0, _FILE);
        } catch (Exception e) {
        }
    }

    /**
     * 程序启动
     */
    public void launch() {
        try {
            // The counter is incremented in memory first and then persisted. A failed write leaves
            // the memory value ahead of storage until the next successful put.
            mLaunch++;
            SpUtil.put(MyApp.getAppContext(), "launch", mLaunch, _FILE);
            Logger.d(TAG, "累计启动次数:" + mLaunch);
        } catch (Exception e) {
        }
    }

    /**
     * 程序启动天数
     */
    public void launchDay() {
        try {
            // The formatter is created on first use and reused afterwards.
            if (sdf == null) {
                sdf = new SimpleDateFormat("yyyyMMdd");
            }
            String today = sdf.format(new Date());
            // Storage is consulted only while the cached day is empty. The default "" never equals
            // a formatted date, so the very first call always counts a day.
            if (TextUtils.isEmpty(lastDay)) {
                lastDay = SpUtil.get(MyApp.getAppContext(), "lastDay",
                        "", _FILE);
            }
            // A repeat call on the same calendar day (device default time zone) returns here. The
            // day count therefore rises by at most one per day, however many launches happen.
            if (TextUtils.equals(today, lastDay)) {
                return;
            }
            lastDay = today;
            mLaunchDay++;

            // Both the new day and the incremented count are stored, so a restart on the same day
            // is not counted again.
            SpUtil.put(MyApp.getAppContext(), "lastDay", today, _FILE);
            SpUtil.put(MyApp.getAppContext(), "launchDay", mLaunchDay, _FILE);
            Logger.d(TAG, "累计启动天数:" + mLaunchDay);
        } catch (Exception e) {
        }
    }

    /**
     * 一次看参考答案（答案详情）
     *
     * @param stay
     *            看答案期间经过的时间(毫秒)
     */
    public void browserAnswer(long stay) {
        try {
            // stay is in milliseconds and is added to the running total, which is then persisted.
            mStay += stay;
            SpUtil.put(MyApp.getAppContext(), "stay", mStay, _FILE);
            Logger.d(TAG, "参考答案此次浏览时间:" + stay + ",累计共浏览时间:" + mStay);
        } catch (Exception e) {
        }
    }

    /**
     * 一次看解析答案
     *
     * @param stay
     *            看解析期间经过的时间（毫秒）
     */
    public void browserJiexi(long stay) {
        try {
            // Same accumulate-then-persist pattern as browserAnswer, but for the separate
            // analysis-time total.
            mJiexiStay += stay;
            SpUtil.put(MyApp.getAppContext(), "jiexi_stay", mJiexiStay, _FILE);
            Logger.d(TAG, "解析答案此次浏览时间:" + stay + ",累计共浏览时间:" + mJiexiStay);
        } catch (Exception e) {
        }
    }

    /**
     * Returns launchDay_launch_stay_jiexiStay, with both times truncated to whole seconds by
     * integer division. For example, 3 days, 7 launches, 125500 ms and 9999 ms give "3_7_125_9".
     */
    public String requestHeader() {
        String launch = Integer.toString(mLaunch);
        String stay = Long.toString(mStay / 1000);
        String jiexi_stay = Long.toString(mJiexiStay / 1000);
        String launchDay = Integer.toString(mLaunchDay);

        return (launchDay + "_" + launch + "_" + stay + "_" + jiexi_stay);
    }

    public static AppUsingInfoProviderLite getInstance() {
        return AppUsingInfoProviderLiteHolder.INSTANCE;
    }

    /**
     * Holder idiom: INSTANCE is built when getInstance first touches this class, and JVM class
     * initialisation makes that creation happen once.
     */
    private static class AppUsingInfoProviderLiteHolder {
        private static final AppUsingInfoProviderLite INSTANCE = new AppUsingInfoProviderLite();
    }
}
