package com.pribefen.ads.core.utils;

import android.os.Handler;
import android.os.Looper;

import com.pribefen.ads.zd.core.router.helper.AppStateHelper;
import com.pribefen.ads.zd.core.router.service.AppStateService;
import com.pribefen.ads.zd.core.safe.SafeRunnable;
import com.pribefen.ads.zd.core.service.ServiceStatus;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicBoolean;

public class TimerScheduler {
    public static final int defaultValue = 0;

    public final AtomicBoolean running = new AtomicBoolean(false);
    public volatile boolean scheduled;
    public volatile int intervalMs;
    public volatile boolean registered;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final Runnable periodicTask = new SafeRunnable() {
        @Override
        public void safeRun() {
            if (scheduled && ServiceStatus.isRunning()) {
                if (running.compareAndSet(false, true)) {
                    // touches ExecutorHolder so its static state is initialized
                    ExecutorService executor = ExecutorHolder.executor;
                    boolean submitted = ExecutorHolder.SingletonHolder.INSTANCE.submit(new SchedulerCheckTask(TimerScheduler.this));
                    if (!submitted) {
                        running.set(false);
                    }
                }
            }
            scheduleNext();
        }
    };

    public final AppStateService.AppStateListener appStateListener = new AppStateService.AppStateAdapter() {
        @Override
        public void onAppStateUpdate(boolean appOnForeground) {
            if (appOnForeground) {
                if (scheduled) {
                    scheduleNext();
                }
            } else {
                try {
                    TimerScheduler.this.mainHandler.removeCallbacks(TimerScheduler.this.periodicTask);
                } catch (Throwable e) {
                    LogUtil.e("", "", e);
                }
            }
        }
    };


    public final void scheduleNext() {
        try {
            TimerScheduler.this.mainHandler.removeCallbacks(TimerScheduler.this.periodicTask);
            if (TimerScheduler.this.intervalMs <= 0) {
                TimerScheduler.this.scheduled = false;
                return;
            }
            TimerScheduler.this.scheduled = true;
            if (!TimerScheduler.this.registered) {
                TimerScheduler.this.registered = true;
                AppStateHelper.register(TimerScheduler.this.appStateListener);
            }
            if (!ServiceStatus.isRunning()) {
                LogUtil.dev("", DataEncoder.encode(""));
                return;
            }
            TimerScheduler.this.mainHandler.postDelayed(TimerScheduler.this.periodicTask, TimerScheduler.this.intervalMs);
        } catch (Throwable e) {
            LogUtil.e("", "", e);
        }
    }

    /**
     * Initialization-on-demand singleton (JVM-safe without double-checked locking).
     */
    public static class SingletonHolder {
        public static final TimerScheduler INSTANCE = new TimerScheduler();
    }
}
