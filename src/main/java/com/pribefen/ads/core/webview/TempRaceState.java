/*
 * Decides once whether a template is shown by racing a real result against a timeout.
 * deliverResult stores the first result and code under lock and fires each waiting callback once.
 * postResult routes a result through SdkHandler.runOnMainThread first. scheduleResult registers a
 * callback and starts at most one timeout timer, or answers at once if a result already exists.
 */
package com.pribefen.ads.core.webview;

import com.pribefen.ads.zd.core.safe.SafeRunnable;
import com.pribefen.ads.zd.core.safe.SafeTimerTask;
import com.pribefen.ads.core.utils.PackConfigUtil;
import com.pribefen.ads.core.utils.SdkHandler;

import java.util.Timer;

/**
 * 模板竞态状态容器
 */
public class TempRaceState {
    /** 竞态结果回调 */
    public interface RaceResultCallback {
        /*** @param showTemp 是否展示温存页面*/
        void onTempRaceResult(boolean showTemp, int errorCode);
    }

    public final Object lock = new Object();

    /** 竞态是否已启动 */
    public boolean timerScheduled = false;

    /** 竞态结果，null 表示尚未决出 */
    public volatile Boolean result = null;

    /**
     * Code stored with the first result, replayed to callbacks that register after the race has
     * ended.
     */
    public volatile int resultCode;
    /** 结果回调 */
    public RaceResultCallback resultCallback = null;
    /** 调度时传入的回调，等待竞态结果后执行 */
    public RaceResultCallback pendingCallback;

    public TempRaceState(RaceResultCallback callback) {
        this.resultCallback = callback;
    }

    /**
     * 调度竞态超时检测；竞态已决则直接触发回调
     * @param callback 竞态结果回调
     * @param timeoutMs 超时毫秒数
     */
    public void scheduleResult(final RaceResultCallback callback, int timeoutMs) {
        // Stored before the checks, so a timer from an earlier call, or a result arriving later,
        // still reaches this newest callback. A later call replaces an earlier pending callback.
        pendingCallback = callback;
        if (result != null) {
            // 已经有结果了，直接触发回调
            if (callback != null) {
                callback.onTempRaceResult(result, resultCode);
                pendingCallback = null;
            }
            return;
        }
        if (timerScheduled) {
            return;
        }
        timerScheduled = true;
        try {
            // 优先使用传入的超时时间，否则使用配置值，均无效时默认 1000ms
            int effectiveTimeout = timeoutMs > 0 ? timeoutMs : (PackConfigUtil.getSplashWwtt() > 0 ? PackConfigUtil.getSplashWwtt() : 1000);
            new Timer().schedule(new SafeTimerTask() {
                @Override
                public void safeRun() {
                    // The timer task cancels itself and hands the failure to the UI thread. If a
                    // real result came first, deliverResult keeps it and code 3 is not stored.
                    cancel();
                    SdkHandler.getInstance().runOnUiThread(new SafeRunnable() {
                        @Override
                        public void safeRun() {
                            // 竞态超时无结果，挂上失败兜底码
                            deliverResult(false, 3);
                        }
                    });
                }
            }, effectiveTimeout);
        } catch (Exception e) {
            // 启动竞态超时检测异常，立即触发回调
            e.printStackTrace();
            deliverResult(false, 3);
        }
    }

    /**
     * 确保在主线程设置竞态结果
     * @param showTemp 是否展示模板广告
     */
    public void postResult(boolean showTemp, int errorCode) {
        SdkHandler.runOnMainThread(new SafeRunnable() {
            @Override
            public void safeRun() {
                deliverResult(showTemp, errorCode);
            }
        });
    }

    /** 竞态结果回调 */
    public final void deliverResult(boolean showTemp, int errorCode) {
        synchronized (lock) {
            // result 只写一次（先到先得）
            if (result == null) {
                result = showTemp;
                resultCode = errorCode;
            }
            // Callbacks are nulled after firing, so each fires at most once. They receive this
            // call's arguments.
            if (resultCallback != null) {
                resultCallback.onTempRaceResult(showTemp, errorCode);
                resultCallback = null;
            }
            if (pendingCallback != null) {
                pendingCallback.onTempRaceResult(showTemp, errorCode);
                pendingCallback = null;
            }
        }
    }
}
