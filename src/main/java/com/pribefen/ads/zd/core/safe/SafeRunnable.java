package com.pribefen.ads.zd.core.safe;

import com.pribefen.ads.core.utils.LogUtil;

/**
 * A Runnable whose body (safeRun) cannot crash the thread it runs on: a throw is logged.
 */
public abstract class SafeRunnable implements Runnable {

    @Override
    public final void run() {
        try {
            safeRun();
        } catch (Throwable t) {
            LogUtil.e("SafeRunnable", "run failed", t);
        }
    }

    public void safeRun() {
    }
}
