/*
 * Tracks whether the app is in the foreground by counting started full-screen activities through a
 * lifecycle callback registered once on the Application. When the count falls to zero, it records
 * the time and reports recently shown ads. When the count returns to one after a background
 * period, it reports the deep-link effect of a clicked ad and may request a hot-start splash ad
 * and then an interstitial on the returning activity. Callers configure the singleton beforehand
 * through the click, target-page, report-window and wake-up-parameter setters. The splash and
 * interstitial are held in fields and are destroyed and nulled on failure, close or a finished
 * host activity.
 */
package com.pribefen.ads.uw.common.util;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.WindowManager;

import com.pribefen.ads.uw.base.inner.YdSpreadActivity;
import com.pribefen.ads.uw.base.interfaces.AdViewInterstitialListener;
import com.pribefen.ads.uw.base.interfaces.AdViewSpreadListener;
import com.pribefen.ads.uw.base.rest.ReportHelper;
import com.pribefen.ads.uw.common.saas.bean.AdSource;
import com.pribefen.ads.uw.config.exception.YdError;
import com.pribefen.ads.uw.config.utils.DeviceUtil;
import com.pribefen.ads.uw.config.utils.LogcatUtil;
import com.pribefen.ads.uw.progurad.SpreadAdCache;
import com.pribefen.ads.uw.progurad.WakeUpParams;
import com.pribefen.ads.uw.ydsdk.YdInterstitial;
import com.pribefen.ads.uw.ydsdk.YdSpread;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 跟踪APP的前后台状态
 **/
public class YdAppBackgroundUtil {

    /**
     * Counts started activities that are neither dialog-like nor translucent; 0 means the app is
     * in the background.
     */
    private final AtomicInteger mActivityCounter = new AtomicInteger(0);
    /**
     * This starts false, so the first launch never counts as a return to the foreground and
     * triggers no wake-up ads.
     */
    private boolean mIsAppInBackground = false;
    private boolean hasInit = false;
    /**
     * Holds the wall-clock millis of the last move to the background. It is used for the deep-link
     * elapsed time and for both wake-up delay checks.
     */
    private long backgroundTime = 0;

    /**
     * Class name of the one activity on which a wake-up interstitial may be shown.
     */
    private String showActivityName = "";
    private YdSpread ydSpread;
    private YdInterstitial ydInterstitial;
    /**
     * Held weakly so the singleton does not keep the activity alive; each use rechecks it for null
     * and isFinishing.
     */
    private WeakReference<Activity> activityRef;
    private String foregroundName = "";
    /**
     * The clicked ad still awaiting a deep-link effect report. Either the foreground report or the
     * 5-second fallback clears it.
     */
    private AdSource clickAdSource;
    /**
     * Stays true only while the 5-second fallback report may still fire. Moving to the background
     * sets it false, and so does returning to the foreground.
     */
    private boolean reportBackground = false;
    private WakeUpParams wParamsInterstitial;
    private WakeUpParams wParamsSpread;
    /**
     * Window in seconds for reporting shown ads when the app goes to the background; 0 or less
     * turns that report off.
     */
    private int reportWindowSeconds = 0;

    private YdAppBackgroundUtil() {
    }

    public static YdAppBackgroundUtil getInstance() {
        // Holder idiom: the instance is created on first use, and class initialisation makes that
        // creation thread-safe.
        return YdAppBackgroundUtil.Holder.INSTANCE;
    }

    public static final class Holder {
        private static final YdAppBackgroundUtil INSTANCE = new YdAppBackgroundUtil();

        private Holder() {
        }
    }

    public int getActivityCounter() {
        return mActivityCounter.get();
    }

    public boolean isAppInBackground() {
        return mIsAppInBackground;
    }

    /**
     * 是否小窗页
     * @param activity 目标页面
     * @return true： 小窗页；false: 不是小窗页
     */
    public boolean isDialogOrTranslucentTheme(Activity activity) {
        // Any failure, such as a null window, falls through to returning true, so the counter
        // ignores that activity.
        try {
            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            // A wrap_content width or height means the window does not fill the screen.
            boolean dialogStyle = lp.width == WindowManager.LayoutParams.WRAP_CONTENT;
            boolean translucentStyle = lp.height == WindowManager.LayoutParams.WRAP_CONTENT;
            // 检查是否设置了背景变暗
            boolean isBackgroundDimmed = (lp.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0;

            boolean isTranslucent = checkTranslucentTheme(activity);
            boolean isDialog = checkDialogTheme(activity);

            // 如果任一条件为真，则认为是Dialog风格或半透明样式
            return dialogStyle || translucentStyle || isBackgroundDimmed || isTranslucent || isDialog;
        } catch (Throwable e) { }

        return true;
    }

    private boolean checkDialogTheme(Activity activity) {
        TypedArray a = activity.getTheme().obtainStyledAttributes(new int[]{android.R.attr.windowIsFloating});
        boolean isFloating = a.getBoolean(0, false);

        a.recycle();
        return isFloating;
    }

    private boolean checkTranslucentTheme(Activity activity) {
        TypedArray a = activity.getTheme().obtainStyledAttributes(new int[]{android.R.attr.windowIsTranslucent});
        boolean isTranslucent = a.getBoolean(0, false);

        a.recycle();
        return isTranslucent;
    }

    /**
     * 注册Activity在前后台生命周期跟踪
     * @param context 上下文环境
     */
    public void registerActivityLifecycleCallbacks(Context context) {
        try {
            // hasInit keeps registration to a single tracker, since a second tracker would double
            // every count.
            if(context == null || hasInit)
                return;

            // If the application context is not an Application, the cast throws; the error is
            // logged and hasInit stays false.
            Application ctx = (Application) context.getApplicationContext();
            // Application类没有直接提供前后台状态的API，这里使用ActivityLifecycleCallbacks来模拟
            ctx.registerActivityLifecycleCallbacks(new AppLifecycleTracker());
            hasInit = true;
        } catch (Throwable e) {LogcatUtil.debug(e);}
    }

    public void setBrtr(int seconds) {
        reportWindowSeconds = seconds;
    }

    public void setClickAdSource(AdSource ad) {
        clickAdSource = ad;
        // This arms a 5-second fallback. If the app has not gone to the background by then, the
        // click is reported with "0" and elapsed time 0. Otherwise the foreground return reports
        // "1" with the time spent away.
        if(ad != null) {
            reportBackground = true;
            DeviceUtil.postUIDelayed(5000, () -> {
                if(reportBackground && clickAdSource != null) {
                    ReportHelper.getInstance().reportDpEffect(clickAdSource, "0", 0);
                    clickAdSource = null;
                }
            });
        }
    }

    public void setShowActivityName(String name) {
        showActivityName = name;
    }

    public void setWakeUpParamsSpread(WakeUpParams spread) {
        wParamsSpread = spread;
    }

    public void setWakeUpParamsInterstitial(WakeUpParams interstitial) {
        wParamsInterstitial = interstitial;
    }

    public class AppLifecycleTracker implements Application.ActivityLifecycleCallbacks {
        private AppLifecycleTracker() {
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}

        @Override
        public void onActivityStarted(Activity activity) {
            try {
                // Dialog-like and translucent activities are skipped on both start and stop, which
                // keeps the counter balanced.
                if(isDialogOrTranslucentTheme(activity))
                    return;

                // Only the 0 to 1 transition after a recorded background period counts as
                // returning to the foreground.
                if (mActivityCounter.incrementAndGet() == 1) {
                    if(mIsAppInBackground) {
                        // APP在前台
                        mIsAppInBackground = false;

                        onAppForeground(activity);
                    }
                }
            } catch (Throwable e) {LogcatUtil.debug(e);}
        }

        private void onAppForeground(Activity activity) {
            foregroundName = activity.getComponentName().getClassName();
            Log.d("YdSDK-API", "onAppForeground"+foregroundName+showActivityName);
            // The returning activity becomes the host for any wake-up splash or interstitial.
            activityRef = new WeakReference<>(activity);
            if(clickAdSource != null) {
                reportBackground = false;
                // 上报广告前后台跳转
                ReportHelper.getInstance().reportDpEffect(clickAdSource, "1", System.currentTimeMillis() - backgroundTime);
                clickAdSource = null;
            }

            checkSpread(activity);
        }

        private void checkSpread(Activity activity) {
            // The splash takes priority. The interstitial is checked at once only when no splash
            // is due or one is already in flight; otherwise it is checked after the splash fails
            // or closes.
            if(!needWakeUpSpreadAd()) {
                checkInterstitial();
                return;
            }

            if(ydSpread != null) {
                checkInterstitial();
                return;
            }

            ydSpread = new YdSpread.Builder(activity).setIsHot(true).setKey(wParamsSpread.getKey()).setSpreadLoadListener(ad -> {
                // The host may have finished while the ad loaded; the splash is then destroyed
                // instead of being started on a dead activity.
                if (ydSpread == null || activityRef == null || activityRef.get() == null || activityRef.get().isFinishing()) {
                    if (ydSpread != null) {
                        ydSpread.destroy();
                        ydSpread = null;
                    }
                    return;
                }

                // The loaded ad reaches YdSpreadActivity through the cache, keyed by the request
                // id passed as the "id" extra.
                SpreadAdCache.getInstance().add(ad);
                Intent intent = new Intent(activityRef.get(), YdSpreadActivity.class);
                intent.putExtra("id", ydSpread.getReqId());
                activityRef.get().startActivity(intent);
            }).setSpreadListener(new AdViewSpreadListener() {
                @Override
                public void onAdDisplay() { }

                @Override
                public void onAdFailed(YdError error) {
                    if(ydSpread != null) {
                        // Clearing the cache entry and nulling ydSpread lets a later foreground
                        // return request a new splash.
                        SpreadAdCache.getInstance().remove(ydSpread.getReqId());

                        ydSpread.destroy();
                        ydSpread = null;

                        checkInterstitial();
                    }
                }

                @Override
                public void onAdClose() {
                    if(ydSpread != null) {
                        SpreadAdCache.getInstance().remove(ydSpread.getReqId());

                        ydSpread.destroy();
                        ydSpread = null;

                        checkInterstitial();
                    }
                }

                @Override
                public void onAdClick(String pluginStr) { }
            }).build();

            ydSpread.requestSpread();
        }

        private void checkInterstitial() {
            if(activityRef == null || activityRef.get() == null || activityRef.get().isFinishing()) {
                return;
            }

            if(!needWakeUpInterstitialAd()) {
                return;
            }

            if(!(System.currentTimeMillis() - backgroundTime > wParamsInterstitial.getDelayMillis())) {
                return;
            }

            // For example, if showActivityName names the home page and the user returns to a
            // detail page, no interstitial is requested.
            if(!showActivityName.equals(activityRef.get().getComponentName().getClassName())) {
                // 只在目标页面唤醒弹出
                return;
            }

            // Any earlier interstitial is destroyed, so only one request is live at a time.
            if(ydInterstitial != null) {
                ydInterstitial.destroy();
                ydInterstitial = null;
            }

            ydInterstitial = new YdInterstitial.Builder(activityRef.get())
                    .setIsHot(true)
                    .setKey(wParamsInterstitial.getKey())
                    .setInterstitialListener(new AdViewInterstitialListener() {
                        @Override
                        public void onAdReady() {
                            if(activityRef == null || activityRef.get() == null || activityRef.get().isFinishing()) {
                                if(ydInterstitial != null) {
                                    ydInterstitial.destroy();
                                    ydInterstitial = null;
                                }

                                return;
                            }

                            // The top activity is read again when the ad is ready, because the
                            // user may have navigated while it loaded. The ad is shown only if
                            // that page still matches showActivityName.
                            Activity activity = DeviceUtil.getTopActivity();
                            if(activity != null) {
                                foregroundName = activity.getComponentName().getClassName();
                            }
                            if(ydInterstitial != null && showActivityName.equals(foregroundName)) { // 当前窗口与目标窗口一致则进行弹出
                                ydInterstitial.show(activityRef.get());
                            } else {
                                if(ydInterstitial != null) {
                                    ydInterstitial.destroy();
                                    ydInterstitial = null;
                                }
                            }
                        }

                        @Override
                        public void onAdClosed() {
                            if(ydInterstitial != null) {
                                ydInterstitial.destroy();
                                ydInterstitial = null;
                            }
                        }

                        @Override
                        public void onAdClick(String pluginStr) { }

                        @Override
                        public void onAdFailed(YdError error) {
                            if(ydInterstitial != null) {
                                ydInterstitial.destroy();
                                ydInterstitial = null;
                            }
                        }

                        @Override
                        public void onAdDisplay() { }
                    }).build();

            ydInterstitial.requestInterstitial();
        }

        @Override
        public void onActivityStopped(Activity activity) {
            try {
                if(isDialogOrTranslucentTheme(activity))
                    return;

                // The 1 to 0 transition marks the move to the background.
                if (mActivityCounter.decrementAndGet() == 0) {
                    mIsAppInBackground = true;

                    onAppBackground();
                }
            } catch (Throwable e) {LogcatUtil.debug(e);}
        }

        private void onAppBackground() {
            Log.d("YdSDK-API", "onAppBackground");
            // APP从前台转入后台
            reportBackground = false;
            backgroundTime = System.currentTimeMillis();

            reportShowAd();
        }

        private void reportShowAd() {
            try {
                // Each non-null shown ad is removed, but only ads shown within the window are
                // reported, each with its age in millis. For example, with a window of 10 s, an ad
                // shown 4 s ago is reported with 4000, while one shown 15 s ago is only removed.
                if(reportWindowSeconds > 0) {
                    // 获取当前展示
                    List<AdSource> showAdSources = ReportHelper.getInstance().getShowAd();
                    if(showAdSources == null || showAdSources.isEmpty()) {
                        return;
                    }
                    List<AdSource> reportWindowSources = new ArrayList<>();
                    long now = System.currentTimeMillis();
                    Iterator<AdSource> iterator = showAdSources.iterator();
                    while (iterator.hasNext()) {
                        AdSource ad = iterator.next();
                        if(ad != null) {
                            long difference = now - ad.showTime;
                            if(difference < reportWindowSeconds * 1000L) {
                                ad.distanceFromShowTime = difference;
                                reportWindowSources.add(ad);
                            }

                            iterator.remove();
                            ReportHelper.getInstance().removeShowAd(ad);
                        }
                    }

                    // This is still called when no ad falls within the window, in which case it
                    // passes an empty list.
                    ReportHelper.getInstance().reportShowAd(reportWindowSources);
                }
            } catch (Throwable e) {LogcatUtil.debug(e);}

        }

        @Override
        public void onActivityPaused(Activity activity) { }

        @Override
        public void onActivityResumed(Activity activity) { }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) { }

        @Override
        public void onActivityDestroyed(Activity activity) { }
    }

    private boolean needWakeUpInterstitialAd() {
        // The interstitial wake-up needs a positive delay, a key and a target page. It also needs
        // a background period longer than the delay; for example, with 30000 ms, returning after
        // 20 s shows nothing.
        if(wParamsInterstitial == null || wParamsInterstitial.getDelayMillis() <= 0) {
            return false;
        }

        if(TextUtils.isEmpty(wParamsInterstitial.getKey()) || TextUtils.isEmpty(showActivityName)) {
            return false;
        }

        return System.currentTimeMillis() - backgroundTime > wParamsInterstitial.getDelayMillis();
    }

    private boolean needWakeUpSpreadAd() {
        // Same rule as the interstitial check, but without a target page. With a 5000 ms delay, a
        // 6-second absence qualifies.
        if(wParamsSpread == null || wParamsSpread.getDelayMillis() <= 0) {
            return false;
        }

        if(TextUtils.isEmpty(wParamsSpread.getKey())) {
            return false;
        }

        return System.currentTimeMillis() - backgroundTime > wParamsSpread.getDelayMillis();
    }

    public boolean checkInterstitialPlaceId(String placeId) {
        // Returns true only when placeId equals the configured interstitial key. A missing key
        // configuration or an empty placeId gives false.
        if(wParamsInterstitial == null || TextUtils.isEmpty(placeId)) {
            return false;
        }

        return placeId.equals(wParamsInterstitial.getKey());
    }
}
