/*
 * Collects analytics events and thrown exceptions, filters them against a stored configuration,
 * and attaches a shared app and device context before handing each one on for delivery. A single
 * lazily created instance reads the saved "report_config" when it is built, and parseConfig can
 * later replace the on/off switch, the daily cap and the per-event sampling rates. Each event
 * passes isReportByFilter, and then submitEvent wraps it in a ReportItemInfo carrying a copy of
 * getContextJSON. Real-time items always go to ReportService as a message. Other items go as a
 * message when raised on the main thread, or straight into ReportDb when raised on any other
 * thread. Plugin marks registered through the static addPlugin are shared by all callers and show
 * up in every context built after they are added.
 */
package com.pribefen.ads.uw.report;

import android.content.Context;
import android.os.Build;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.pribefen.ads.uw.common.util.RandomUtils;
import com.pribefen.ads.uw.common.util.feature.Supplier;
import com.pribefen.ads.uw.config.utils.DeviceUtil;
import com.pribefen.ads.uw.config.utils.LogcatUtil;
import com.pribefen.ads.uw.config.utils.OaidUtils;
import com.pribefen.ads.uw.config.utils.SPUtil;
import com.pribefen.ads.uw.config.utils.net.ThreadPoolManager;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class Reporter {

    /**
     * Holds the application context, not the caller's context, so the singleton does not keep a
     * short-lived component alive.
     */
    private final Context mContext;
    private final ReportService mService;

    private static Reporter mInstance;

    /**
     * Caches only the app and os parts. getContextJSON rebuilds library and device on every call,
     * so a plugin added later still shows up.
     */
    private JSONObject contextJSON = null;

    /**
     * Starts true, so events pass until a non-empty config is parsed. Once one is parsed, a
     * missing report_is_open turns reporting off.
     */
    private boolean isOpenReport = true;

    /**
     * Static and guarded by its own lock, so plugins can register before any Reporter exists.
     */
    private static final HashMap<Integer, PluginMark> pluginMarks = new HashMap<>();

    /**
     * Replaced as a whole by parseConfig rather than edited in place. Events with no entry here
     * are never sampled out.
     */
    public HashMap<String, ReportRate> mEventPercentMap = new HashMap<>();  //上报事件概率

    /**
     * Static, so setReportNumMaxPerDay on any instance changes it for all code that reads this
     * field.
     */
    public static int reportNumMaxPerDay = 1000;  //上报数量上限


    private Reporter(Context context) {
        this.mContext = context.getApplicationContext();
        // ReportService gets the context exactly as passed, while mContext keeps only the
        // application context.
        this.mService = new ReportService(context);
        // Applies the last saved config at construction. An empty or missing value leaves the
        // field defaults in place.
        String configJson = SPUtil.getInstance().getString("report_config", "");
        parseConfig(configJson);
    }

    public static void addPlugin(int version, String pluginVersion) {
        // Leaves initOk null, which later shows up as an empty "es" in the context.
        addPlugin(version, pluginVersion, null);
    }

    /**
     * Keyed by pluginSdkVersion, so adding a second mark with the same id replaces the first. A
     * null version is stored as "".
     */
    public static void addPlugin(int pluginSdkVersion, String pluginVersion, Boolean initOK) {
        PluginMark mark = new PluginMark();
        mark.version = pluginVersion == null ? "" : pluginVersion;
        mark.initOk = initOK;
        synchronized (pluginMarks) {
            pluginMarks.put(pluginSdkVersion, mark);
        }
    }

    /**
     * Synchronized so the cached contextJSON is not built twice or mutated by two threads at once.
     * It takes the pluginMarks lock inside, the same lock addPlugin uses.
     */
    private synchronized JSONObject getContextJSON() {
        JSONObject library;
        JSONObject app;
        JSONObject os;
        JSONObject info;
        try {
            // App and os are built only on the first call, or after a failure has cleared the
            // cache.
            if (contextJSON == null) {
                contextJSON = new JSONObject();
                app = new JSONObject();
                app.put("name", DeviceUtil.getAppName());
                app.put("version", DeviceUtil.getVersionName());
                app.put("namespace", DeviceUtil.getMyPackageName());
                contextJSON.put("app", app);
                os = new JSONObject();
                os.put("name", "Android");
                os.put("version", DeviceUtil.getDeviceSystemVersion());
                contextJSON.put("os", os);
            }
            library = new JSONObject();
            library.put("name", "md_lt");
            library.put("version", "29201");
            JSONArray e = new JSONArray();
            synchronized (pluginMarks) {
            // Produces one entry per registered plugin. For example, addPlugin(3, "1.2", true)
            // gives {"ep":"3","ev":"1.2","es":"1"}.
            for (Integer pluginId : pluginMarks.keySet()) {
                PluginMark mark = pluginMarks.get(pluginId);
                if (mark == null) {
                    continue;
                }
                JSONObject plugin = new JSONObject();
                plugin.put("ep", pluginId + "");
                plugin.put("ev", mark.version + "");
                // 有值的时候取值；为空的时候置为空字符串
                if (mark.initOk != null) {
                    plugin.put("es", mark.initOk ? "1" : "0");
                } else {
                    plugin.put("es", "");
                }
                e.put(plugin);
            }
            }
            library.put("e", e);
            contextJSON.put("library", library);
            info = new JSONObject();
            info.put("model", DeviceUtil.getDeviceModel());
            info.put("manufacturer", Build.MANUFACTURER);
            info.put("type", "Android");
            info.put("api_key", DeviceUtil.appId);
            info.put("oaid", OaidUtils.getOaid());
            info.put("android_id", DeviceUtil.getAndroidID());
            info.put("customize_id", DeviceUtil.getCustomizeId());
            contextJSON.put("device", info);
            // Returns a copy made by round-tripping through a string, so a caller that edits the
            // result cannot change the cached object.
            return new JSONObject(contextJSON.toString());
        } catch (Throwable ignore) {
            // Any failure clears the cache and returns an empty object. The next call then rebuilds
            // app and os from scratch.
            contextJSON = null;
        }

        return new JSONObject();
    }

    /**
     * Only the first caller's context is used. Later calls return the same instance whatever
     * context they pass.
     */
    public static Reporter getInstance(Context context) {
        if (mInstance == null) {
            synchronized (Reporter.class) {
                if (mInstance == null) {
                    mInstance = new Reporter(context);
                }
            }
        }
        return mInstance;
    }

    /**
     * Zero or below never reports, and one or above always reports. Otherwise a random double from
     * RandomUtils between 0 and 1 is compared to hit. For example, with hit 0.05 a draw of 0.03
     * reports and a draw of 0.4 does not.
     */
    private boolean isHit(double hit) {
        LogcatUtil.d("Report isHit reportHit=  hit=" + hit);
        if (hit <= 0) {
            return false;
        }
        if (hit >= 1) {
            return true;
        }
        double reportHit = RandomUtils.getRandomDouble(0, 1);
        LogcatUtil.d("Report isHit reportHit=" + reportHit + "  hit=" + hit);
        return reportHit < hit;
    }

    /**
     * Compares thread ids with the main looper's thread. If that lookup fails, the caller is
     * treated as not being on the main thread.
     */
    private static boolean isMainThread() {
        try {
            return Looper.getMainLooper().getThread().getId() == Thread.currentThread().getId();
        } catch (Throwable e) {
            LogcatUtil.debug(e);
            return false;
        }
    }

    /**
     * 结合动态 report_is_open , report_percent_events 控制上报
     */
    private boolean isReportByFilter(String eventName, String type) {
        // An empty name or type is always dropped.
        if (TextUtils.isEmpty(eventName) || TextUtils.isEmpty(type)) {
            return false;
        }

        //event_crash和type=identify绕开过滤判断
        if (TextUtils.equals("event_crash", eventName) || TextUtils.equals("identify", type)) {
            // These two cases skip both the sampling rate and the isOpenReport switch, so they
            // pass even when reporting is turned off.
            return true;
        }

        //============report_percent_events================

        boolean isHit = true;
        if (!TextUtils.isEmpty(eventName)) {
            ReportRate reportRate = mEventPercentMap.get(eventName);
            if (reportRate != null) {
                isHit = isHit(reportRate.reportHit);
            }
        }

        //============report_is_open================
        return isOpenReport && isHit;
    }

    /**
     * Never creates an instance, so it returns null until getInstance has run.
     */
    public static synchronized Reporter peekInstance() {
        return mInstance;
    }

    /**
     * On the main thread the item is sent to mService as a message. On any other thread it is
     * written to ReportDb right away on the caller's thread.
     */
    private void postEvent(ReportItemInfo item) {
        Message msg = new Message();
        if (isMainThread()) {
            msg.what = 1;
            msg.obj = item;
            this.mService.sendMessage(msg);
        } else {
            ReportDb.getInstance(this.mContext).insertEvent(item);
        }

    }

    /**
     * Always goes through mService, whichever thread calls it.
     */
    private void postEventRealTime(ReportItemInfo item) {
        Message msg = new Message();
        msg.what = 5;
        msg.obj = item;
        this.mService.sendMessage(msg);
        LogcatUtil.d("ReportEngine report insert realtime: eventName=" + item.event + " type=" + item.type + " property=" + item.properties);
    }


    /**
     * Does nothing until getInstance has created the singleton.
     */
    public static void reportRealTimeThrowable(final Throwable e) {
        Reporter inst = mInstance;
        if (inst != null) {
            inst.reportRealTimeThrowableImpl(e);
        }
    }

    private void reportRealTimeThrowableImpl(final Throwable e) {
        if (e == null)
            return;

        if (!(isReportByFilter("event_real_time_throwable", "track"))) {
            return;
        }
        // Thread details are read here, on the thread that reported the error, before the work may
        // move to the pool. That way thread_info names the original thread.
        final Thread inst = Thread.currentThread();
        final String threadName = inst.getName();
        final long threadId = inst.getId();
        final boolean isMainThread = isMainThread();

        Runnable cb = new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject prop = new JSONObject();
                    StackTraceElement[] els = e.getStackTrace();
                    String className = "";
                    String methodName = "";
                    // The top stack frame gives class_name and method_name. With an empty trace
                    // both stay "".
                    if (els.length > 0) {
                        StackTraceElement ele = els[0];
                        className = ele.getClassName();
                        methodName = ele.getMethodName();
                    }
                    String throwableName = e.getClass().getName();
                    String throwableStack = Log.getStackTraceString(e);
                    // Gives name_id_isMain, for example "worker-1_57_false".
                    String threadInfo = String.format("%s_%d_%b", threadName, threadId, isMainThread);
                    prop.put("class_name", className);
                    prop.put("method_name", methodName);
                    prop.put("throwable_name", throwableName);
                    prop.put("throwable_stack", throwableStack);
                    prop.put("thread_info", threadInfo);
                    LogcatUtil.d("ReportEngine report catch throwable:" + prop);
                    // Same as reportThrowableImpl except for the event name and the real-time flag
                    // set to true.
                    submitEvent("event_real_time_throwable", "track", prop, true);
                } catch (Throwable throwable) {
                    LogcatUtil.debug(throwable);
                }
            }
        };

        if (isMainThread) {
            // 主线程时丢去线程池执行
            ThreadPoolManager.getInstance().addTask(cb);
        } else {
            cb.run();
        }
    }

    /**
     * Does nothing until getInstance has created the singleton.
     */
    public static void reportThrowable(final Throwable e) {
        Reporter inst = mInstance;
        if (inst != null) {
            inst.reportThrowableImpl(e);
        }
    }

    private void reportThrowableImpl(final Throwable e) {
        if (e == null)
            return;
        //过滤判断
        if (!(isReportByFilter("event_throwable", "track"))) {
            return;
        }
        final Thread inst = Thread.currentThread();
        final String threadName = inst.getName();
        final long threadId = inst.getId();
        final boolean isMainThread = isMainThread();

        Runnable cb = new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject prop = new JSONObject();
                    StackTraceElement[] els = e.getStackTrace();
                    String className = "";
                    String methodName = "";
                    if (els.length > 0) {
                        StackTraceElement ele = els[0];
                        className = ele.getClassName();
                        methodName = ele.getMethodName();
                    }
                    String throwableName = e.getClass().getName();
                    String throwableStack = Log.getStackTraceString(e);
                    // Gives name_id_isMain, for example "main_2_true".
                    String threadInfo = String.format("%s_%d_%b", threadName, threadId, isMainThread);
                    prop.put("class_name", className);
                    prop.put("method_name", methodName);
                    prop.put("throwable_name", throwableName);
                    prop.put("throwable_stack", throwableStack);
                    prop.put("thread_info", threadInfo);
                    LogcatUtil.d("ReportEngine report catch throwable:" + prop);
                    // Not real-time, so delivery follows postEvent's thread rule. The callback has
                    // already moved work off the main thread, so this usually writes to ReportDb
                    // directly.
                    submitEvent("event_throwable", "track", prop, false);
                } catch (Throwable throwable) {
                    LogcatUtil.debug(throwable);
                }

            }
        };

        if (isMainThread) {
            // 主线程时丢去线程池执行
            ThreadPoolManager.getInstance().addTask(cb);
        } else {
            cb.run();
        }
    }

    /**
     * Builds the context at submit time, so each item carries the plugin marks and device values
     * as they are at that moment.
     */
    private void submitEvent(String eventName, String type, JSONObject property, boolean isReportRealTime) {
        ReportItemInfo info = new ReportItemInfo(eventName, type, getContextJSON(), property);
        if (isReportRealTime) {
            postEventRealTime(info);
        } else {
            postEvent(info);
        }
    }

    /**
     * Bypasses isReportByFilter entirely and is sent with an empty event name and no properties.
     */
    public void identityEvent() {
        ReportItemInfo info = new ReportItemInfo("", "identify", getContextJSON(), null);
        this.postEvent(info);
    }

    /**
     * Starts ReportService. Nothing in this class calls it, so the owner must.
     */
    public void init() {
        this.mService.start();
    }

    /**
     * 配置示例：
     * {
     * "report_is_open":1,//1上报 非1不上报
     * "report_max_limit_per_day":50,//事件上报上限
     * "report_percent_events":[ //指定事件上报概率
     * {"event_name":"event_throwable","report_hit":0.05},
     * {"event_name":"event_ad_macro_replace","report_hit":0.5}
     * ]
     * }
     */
    public void parseConfig(String configJson) {
        // An empty string returns before any field changes, so the previous settings stay.
        try {
            if (TextUtils.isEmpty(configJson)) {
                return;
            }
            JSONObject jsonObject = new JSONObject(configJson);
// 事件数据是否上报
            boolean isOpenReport = jsonObject.optInt("report_is_open", 0) == 1;
// 最大上报数量
            int reportNumMaxPerDay = jsonObject.optInt("report_max_limit_per_day", -1);
// 指定事件上报占比
            HashMap<String, ReportRate> eventPercentMap = new HashMap<>();
            JSONArray jsonArray = jsonObject.optJSONArray("report_percent_events");

            if (jsonArray != null && jsonArray.length() > 0) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject item = jsonArray.optJSONObject(i);
                    String event_name = item.optString("event_name");
                    // A missing report_hit gives 0, which isHit treats as never reporting that
                    // event.
                    double report_percent = item.optDouble("report_hit", 0);
                    ReportRate reportRate = new ReportRate(event_name, report_percent);
                    // Entries with an empty event name are skipped. For a duplicate name, the
                    // later entry wins.
                    if (!TextUtils.isEmpty(event_name)) {
                        eventPercentMap.put(event_name, reportRate);
                    }
                }
            }
            mEventPercentMap = eventPercentMap;
            setOpenReport(isOpenReport);
            setReportNumMaxPerDay(reportNumMaxPerDay);
        } catch (Throwable e) {
            LogcatUtil.debug(e);
        }
    }

    /**
     * Sends mService a message with what=2 and no item attached.
     */
    public void report() {
        Message msg = new Message();
        msg.what = 2;
        this.mService.sendMessage(msg);
    }

    /**
     * The Supplier runs only after the filter passes, so filtered events never build their
     * properties. Any exception, including one from the Supplier, is swallowed.
     */
    public void reportEvent(String eventName, String type, Supplier<JSONObject> property, boolean isReportRealTime) {
        try {
// 过滤判断
            if (!(isReportByFilter(eventName, type))) {
                return;
            }
// 延迟获取property
            submitEvent(eventName, type, property == null ? null : property.get(), isReportRealTime);
        } catch (Throwable ignore) {

        }
    }

    public void reportEvent(String eventName, String type, JSONObject property, boolean isReportRealTime) {
        // Wraps an already-built object so that both overloads share one path.
        reportEvent(eventName, type, () -> property, isReportRealTime);
    }


    public void setOpenReport(boolean isOpenReport) {
        this.isOpenReport = isOpenReport;
    }

    public void setReportNumMaxPerDay(int reportNumMaxPerDay) {
        Reporter.reportNumMaxPerDay = reportNumMaxPerDay;
    }


    /**
     * Only Reporter can create these, through addPlugin, because of the private constructor. A
     * null initOk means the init state was not given.
     */
    public static final class PluginMark {
        String version;
        Boolean initOk;

        private PluginMark() {
        }
    }
}
