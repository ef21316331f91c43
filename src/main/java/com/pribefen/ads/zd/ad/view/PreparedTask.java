/*
 * Main-thread task that reports readiness for a prepared player, using the helper's autoPlay flag
 * as it stands when the task runs.
 */
package com.pribefen.ads.zd.ad.view;

import android.media.MediaPlayer;

import com.pribefen.ads.zd.core.safe.SafeRunnable;

public class PreparedTask extends SafeRunnable {

        public final NotifyCacheStateHelper owner;
        public final MediaPlayer player;

        public PreparedTask(NotifyCacheStateHelper owner, MediaPlayer player) {
            this.owner = owner;
            this.player = player;
        }

        @Override
        public void safeRun() {
            super.safeRun();
            // dispatchPrepared does nothing if another outcome already took the state or the
            // listener was cleared.
            NotifyCacheStateHelper.dispatchPrepared(owner, player, owner.autoPlay[0]);
        }
    }
