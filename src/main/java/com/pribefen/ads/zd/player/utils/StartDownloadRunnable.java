/*
 * Main-thread task posted by MediaPlayerCallback when buffering stops. It tells the view's
 * listener that downloading started, unless the view's state is 2 or no listener is set.
 */
package com.pribefen.ads.zd.player.utils;

import com.pribefen.ads.zd.ad.view.NotifyCacheStateHelper;
import com.pribefen.ads.zd.core.safe.SafeRunnable;

public class StartDownloadRunnable extends SafeRunnable {

    private final MediaPlayerCallback outer;

    public StartDownloadRunnable(MediaPlayerCallback outer) {
        this.outer = outer;
    }

    @Override
    public void safeRun() {
        super.safeRun();
        // The view is read through the callback when the task runs, so its state is checked at
        // that moment, not when posted.
        NotifyCacheStateHelper view = outer.view;
        if (view.state != 2) {
            if (view.listener != null) {
                view.listener.onStartDownload();
            }
        }
    }
}
