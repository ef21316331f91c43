/*
 * Bridges streaming download events for one url to a NotifyCacheStateHelper. Buffering and
 * progress events write the view's shared autoPlay and progress arrays. Progress then lets the
 * view check readiness using the player from a soft reference. When buffering stops, a
 * start-download notice is posted to the main thread; a buffer error fails the view with code 2.
 */
package com.pribefen.ads.zd.player.utils;

import android.media.MediaPlayer;

import com.pribefen.ads.zd.activity.LogMessageBuilder;
import com.pribefen.ads.zd.ad.view.NotifyCacheStateHelper;
import com.pribefen.ads.zd.cache.media.datasouce.StreamListener;
import com.pribefen.ads.zd.core.safe.SafeRunnable;
import com.pribefen.ads.core.utils.LogUtil;
import com.pribefen.ads.core.utils.SdkHandler;

import java.lang.ref.SoftReference;

public class MediaPlayerCallback implements StreamListener {

    public final NotifyCacheStateHelper view;
    public final String url;

    public final SoftReference<MediaPlayer> playerRef;

    public MediaPlayerCallback(NotifyCacheStateHelper view, SoftReference<MediaPlayer> playerRef, String url) {
        this.view = view;
        this.playerRef = playerRef;
        this.url = url;
        // A streamed video is ready only once checkAndNotifyReady sees enough buffered, so the
        // prepare-time post of readiness is skipped for it.
        view.dispatched = true;
    }

    @Override
    public void onBufferingChanged(boolean bufferChanging) {
        // Stored for both buffering start and stop; only the stop case posts
        // StartDownloadRunnable.
        view.autoPlay[0] = bufferChanging;
        if (bufferChanging) return;
        SdkHandler.runOnMainThread(new StartDownloadRunnable(this));
    }

    @Override
    public void onProgress(final int progress, final boolean autoPlay) {
        // The soft reference may already be cleared, so a null player can be passed to
        // checkAndNotifyReady.
        MediaPlayer player = playerRef.get();
        view.progress[0] = progress;
        view.autoPlay[0] = autoPlay;
        view.checkAndNotifyReady(player);
    }

    @Override
    public void onBufferError() {
        LogUtil.e("MediaPlayerUtil", LogMessageBuilder.begin("onBufferError:").append(url).toString());
        // Runs on the listener's thread before the failure is posted to the main thread.
        view.notifyPrepareErrorBefore();
        SdkHandler.runOnMainThread(new SafeRunnable() {
            @Override
            public void safeRun() {
                super.safeRun();
                view.failWithError(2, "download video error16");
            }
        });
    }
}
