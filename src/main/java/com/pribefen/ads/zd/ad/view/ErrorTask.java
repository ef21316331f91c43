/*
 * Main-thread task that turns a media player error pair into a prepare failure on a cache state
 * helper.
 */
package com.pribefen.ads.zd.ad.view;

import com.pribefen.ads.zd.core.safe.SafeRunnable;

public class ErrorTask extends SafeRunnable {
        public final NotifyCacheStateHelper owner;
        public final int what, extra;

        public ErrorTask(NotifyCacheStateHelper owner, int what, int extra) {
            this.owner = owner;
            this.what = what;
            this.extra = extra;
        }

        @Override
        public void safeRun() {
            super.safeRun();
            // failWithError reports only if the helper is still preparing, so an error after
            // readiness or timeout is dropped.
            owner.failWithError(NotifyCacheStateHelper.ERROR_MEDIA_PLAYER, "media player error. what:" + what + ",extra:" + extra);
        }
    }
