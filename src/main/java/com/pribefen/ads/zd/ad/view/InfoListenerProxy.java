/*
 * Logs each media player info event and hands it to the view's info listener, whose answer becomes
 * the handled result.
 */
package com.pribefen.ads.zd.ad.view;

import android.media.MediaPlayer;

import com.pribefen.ads.zd.core.safe.SafeOnInfoListener;
import com.pribefen.ads.core.utils.LogUtil;

public class InfoListenerProxy extends SafeOnInfoListener {
    public final YfzdVideoTextureView videoView;

    public InfoListenerProxy(YfzdVideoTextureView videoView) {
        this.videoView = videoView;
    }

    @Override
    public boolean safeOnInfo(MediaPlayer mp, int what, int extra) {
        LogUtil.d(videoView.tag, "media player info: " + what + " " + extra);
        if (videoView.onInfoListener != null)
            return videoView.onInfoListener.onInfo(mp, what, extra);
        // Without a listener, the event is reported as handled.
        return true;
    }

}
