/*
 * Media player listener that adds nothing of its own; its constructor keeps no reference to the
 * view.
 */
package com.pribefen.ads.zd.ad.view;

import com.pribefen.ads.zd.core.safe.SafeMediaPlayerListener;

public class VideoEventProxy extends SafeMediaPlayerListener {
    public VideoEventProxy(YfzdVideoTextureView videoView) {
    }
}
