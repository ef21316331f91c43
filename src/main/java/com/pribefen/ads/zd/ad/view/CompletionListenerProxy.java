/*
 * Forwards a media player's playback completion to the completion listener set on the video view.
 */
package com.pribefen.ads.zd.ad.view;

import android.media.MediaPlayer;

import com.pribefen.ads.zd.core.safe.SafeOnCompletionListener;

public class CompletionListenerProxy extends SafeOnCompletionListener {
    public final YfzdVideoTextureView videoView;

    public CompletionListenerProxy(YfzdVideoTextureView videoView) {
        this.videoView = videoView;
    }

    @Override
    public void safeOnCompletion(MediaPlayer mp) {
        // The field is read each time playback ends, so a listener set after this proxy was built
        // still gets the event.
        if (videoView.onCompletionListener != null) videoView.onCompletionListener.onCompletion(mp);
    }
}
