/*
 * Decides once, across player callbacks, a timer thread and main-thread tasks, whether a video's
 * cache ends ready, failed or timed out, and tells a CacheStateListener. state starts at
 * PREPARING, and setStateOnce moves it to FINISHED or PREPARING_EXCEPTION_BEFORE only from there,
 * under lock. Each caller then checks whether its own value won before notifying. Readiness needs
 * preparedFlags[0], set by the prepared callback, plus enough buffered progress. The listener is
 * cleared after onCachedReady or onPrepareError, so at most one of those reaches it.
 */
package com.pribefen.ads.zd.ad.view;

import android.media.MediaPlayer;

import com.pribefen.ads.zd.core.safe.SafeRunnable;
import com.pribefen.ads.core.utils.LogUtil;
import com.pribefen.ads.core.utils.SdkHandler;

import java.util.Timer;
import java.util.TimerTask;

/**
 *  视频缓存状态通知：缓存达到最短时长、出错或超时时回调监听
 */
public class NotifyCacheStateHelper {
    /**
     * Milliseconds of video that must be buffered before readiness; zero or less skips the check.
     */
    public final long minDuration;
    /**
     * Creation time, used only to log how long caching took.
     */
    public final long startTime;
    public volatile CacheStateListener listener;

    /**
     * 缓存进度，百分比
     */
    public int[] progress = new int[1];
    //0 prepared   1 canPlay
    public boolean[] preparedFlags = new boolean[2];
    public boolean[] autoPlay = new boolean[]{false};
    /**
     * When true, the prepared callback skips its immediate readiness post and relies on
     * checkAndNotifyReady alone.
     */
    public volatile boolean dispatched = false;
    public final Object lock = new Object();
    /**
     * Kept so that setStateOnce can cancel the timeout once any outcome is decided.
     */
    private volatile Timer timer;

    /**
     * 5 seconds for default timeout  5*1000
     */
    public NotifyCacheStateHelper(long minDuration, long timeout) {
        this.minDuration = minDuration;
        startTime = System.currentTimeMillis();
        try {
            timer = new Timer();
            // Fires once after timeout ms, or after 5000 ms when timeout is zero or negative; for
            // example, a timeout of -1 gives a 5 s wait.
            timer.schedule(new TimerTask() {
                public void run() {
                    cancel();
                    setStateOnce(PREPARING_EXCEPTION_BEFORE);
                    // Proceeds only if the timeout won the state; if readiness or an error came
                    // first, nothing is reported.
                    if (state != PREPARING_EXCEPTION_BEFORE) return;
                    synchronized (lock) {
                        if (null != listener) listener.onPrepareErrorBefore();
                    }
                    // onPrepareErrorBefore runs on the timer thread, while the ERROR_TIMEOUT
                    // report is posted to the UI thread.
                    SdkHandler.getInstance().runOnUiThread(new SafeRunnable() {
                        @Override
                        public void safeRun() {
                            super.safeRun();
                            reportPrepareError(ERROR_TIMEOUT, "download video timeout15");
                        }
                    });
                }
            }, timeout <= 0 ? 5000 : timeout);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    static final int ERROR_TIMEOUT = 1, ERROR_MEDIA_PLAYER = 3;
    /**
     * 0 is preparing,  1 is finished,  2 is timed out before finished
     */
    private static final int PREPARING = 0, FINISHED = 1, PREPARING_EXCEPTION_BEFORE = 2;
    public volatile int state = PREPARING;

    /**
     * Only the first caller changes state; later calls leave it alone but still cancel the timer,
     * so callers must compare state with their own value afterwards.
     */
    public final void setStateOnce(int newState) {
        synchronized (lock) {
            if (state == PREPARING) state = newState;
        }
        Timer t = timer;
        if (null != t) t.cancel();
    }

    public final void checkAndNotifyReady(MediaPlayer mp) {
        // Once readiness has been posted, further progress or prepare calls do nothing.
        if (preparedFlags[1]) return;
        // Example: a 30000 ms duration at 20% progress gives 6000 ms buffered, enough for a
        // minDuration of 5000; a null player or 100% progress also passes.
        if (preparedFlags[0] && (minDuration <= 0
                || null == mp
                || mp.getDuration() * progress[0] / 100 >= minDuration // 超过最短时长
                || progress[0] == 100)) {
            // Set before posting, so a repeated call does not post a second task.
            preparedFlags[1] = true;
            SdkHandler.runOnMainThread(new SafeRunnable() {
                @Override
                public void safeRun() {
                    LogUtil.dev("NotifyCacheStateHelper", "cache video success:" + (System.currentTimeMillis() - startTime));
                    dispatchPrepared(NotifyCacheStateHelper.this, mp, autoPlay[0]);
                }
            });
        }
    }

    /**
     * Static so that tasks holding only the helper can call it; it returns quietly if an error or
     * timeout already took the state.
     */
    public static void dispatchPrepared(NotifyCacheStateHelper helper, MediaPlayer player, boolean autoPlay) {
        helper.setStateOnce(FINISHED);
        if (helper.state != FINISHED) return;
        synchronized (helper.lock) {
            if (helper.listener != null) {
                try {
                    // An exception from the listener is printed, and the listener is still
                    // cleared.
                    helper.listener.onCachedReady(player, autoPlay);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Clearing stops the other readiness path from calling onCachedReady a second
                // time.
                helper.listener = null;
            }
        }
    }


    /**
     * Unlike the timer path, this claims FINISHED and leaves the listener set after
     * onPrepareErrorBefore.
     */
    public void notifyPrepareErrorBefore() {
        setStateOnce(FINISHED);
        if (state != FINISHED) return;
        synchronized (lock) {
            if (null != listener) listener.onPrepareErrorBefore();
        }
    }

    /**
     * FINISHED is shared with readiness, so an error after onCachedReady passes the state check
     * but finds the listener cleared, and nothing is reported.
     */
    public void failWithError(int error, String message) {
        setStateOnce(FINISHED);
        if (state != FINISHED) return;
        reportPrepareError(error, message);
    }

    /**
     * Calls the listener under lock and clears it, so at most one prepare error is reported; state
     * is not touched here.
     */
    public final void reportPrepareError(int videoError, String message) {
        synchronized (lock) {
            if (listener != null) {
                listener.onPrepareError(videoError, message);
                listener = null;
            }
        }
    }
}
