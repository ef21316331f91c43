/*
 * Handles the media player's prepared event: marks the view prepared, tells its cache state and
 * prepared listeners, then feeds the cache state helper so it can announce readiness.
 */
package com.pribefen.ads.zd.ad.view;

import android.media.MediaPlayer;

import com.pribefen.ads.zd.core.safe.SafeOnPreparedListener;
import com.pribefen.ads.core.utils.LogUtil;
import com.pribefen.ads.core.utils.SdkHandler;

public class PreparedListenerProxy extends SafeOnPreparedListener {
    public final YfzdVideoTextureView videoView;

    public PreparedListenerProxy(YfzdVideoTextureView videoView) {
        this.videoView = videoView;
    }

    @Override
    public void safeOnPrepared(MediaPlayer mp) {
        // Set before any listener runs, so callbacks can already see the view as prepared.
        videoView.prepared = true;
        if (null != videoView.cacheStateListener) videoView.cacheStateListener.onPrepared(mp);
        if (null != videoView.onPreparedListener) videoView.onPreparedListener.onPrepared(mp);
        if (videoView.cacheStateHelper != null) {
            NotifyCacheStateHelper helper = videoView.cacheStateHelper;
            LogUtil.d("NotifyCacheStateHelper", "onPrepared " + helper.autoPlay[0]);
            // Must be set before checkAndNotifyReady, which waits for this flag before testing
            // buffered progress.
            helper.preparedFlags[0] = true;
            helper.checkAndNotifyReady(mp);
            // Unless dispatched is set (a streamed source, see MediaPlayerCallback), readiness is
            // also posted right after prepare; the cleared listener keeps onCachedReady to one call.
            if (!helper.dispatched) SdkHandler.runOnMainThread(new PreparedTask(helper, mp));
        }
    }
}
