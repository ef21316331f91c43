/*
 * Handles media player errors by posting a prepare failure to the view's cache state helper on the
 * main thread, then letting the view's own error listener decide the handled result.
 */
package com.pribefen.ads.zd.ad.view;

import android.media.MediaPlayer;

import com.pribefen.ads.zd.core.safe.SafeOnErrorListener;
import com.pribefen.ads.core.utils.LogUtil;
import com.pribefen.ads.core.utils.SdkHandler;

public class ErrorListenerProxy extends SafeOnErrorListener {
    public final YfzdVideoTextureView videoView;

    public ErrorListenerProxy(YfzdVideoTextureView videoView) {
        this.videoView = videoView;
    }

    @Override
    public boolean safeOnError(MediaPlayer mp, int what, int extra) {

        if (videoView.cacheStateHelper != null) {
            NotifyCacheStateHelper helper = videoView.cacheStateHelper;
            LogUtil.w("NotifyCacheStateHelper", "onError: what:" + what + "  extra:" + extra);
            // The helper is copied to a local first, and failWithError then runs on the main
            // thread through ErrorTask.
            SdkHandler.runOnMainThread(new ErrorTask(helper, what, extra));
        }
        // With no error listener this returns false, which lets MediaPlayer go on to call its
        // completion listener.
        return videoView.onErrorListener != null && videoView.onErrorListener.onError(mp, what, extra);
    }
}
