/*
 * Lets code on any thread fail a view: reportError wraps failWithError(code, errorMsg) in a
 * SafeRunnable and hands it to SdkHandler to run on the main thread.
 */
package com.pribefen.ads.zd.player.utils;

import com.pribefen.ads.zd.ad.view.NotifyCacheStateHelper;
import com.pribefen.ads.zd.core.safe.SafeRunnable;
import com.pribefen.ads.core.utils.SdkHandler;

public class ErrorReporter {

    public static void reportError(final NotifyCacheStateHelper view,
                                   final int code, final String errorMsg) {
        SdkHandler.runOnMainThread(new SafeRunnable() {
            @Override
            public void safeRun() {
                super.safeRun();
                view.failWithError(code, errorMsg);
            }
        });
    }
}
