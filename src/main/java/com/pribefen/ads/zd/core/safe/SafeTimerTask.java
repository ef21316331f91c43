package com.pribefen.ads.zd.core.safe;

import com.pribefen.ads.core.utils.LogUtil;

import java.util.TimerTask;

/**
 * A TimerTask whose body (safeRun) cannot kill the Timer thread: a throw is logged.
 */
public abstract class SafeTimerTask extends TimerTask {

    @Override
    public final void run() {
        try {
            safeRun();
        } catch (Throwable t) {
            LogUtil.e("SafeTimerTask", "run failed", t);
        }
    }

    public abstract void safeRun();
}
