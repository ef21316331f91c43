/*
 * Releases a media player and its SurfaceTexture: the player through the view's static release
 * helper on whatever thread runs this task, then the texture in a follow-up post to the main
 * thread.
 */
package com.pribefen.ads.zd.ad.view;

import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;

import com.pribefen.ads.zd.core.safe.SafeRunnable;
import com.pribefen.ads.core.utils.SdkHandler;

public class SurfaceReleaseTask extends SafeRunnable {

    public final MediaPlayer player;
    public final SurfaceTexture texture;

    public SurfaceReleaseTask(YfzdVideoTextureView videoView, MediaPlayer player, SurfaceTexture surface) {
        this.player = player;
        this.texture = surface;
    }

    @Override
    public void safeRun() {
        super.safeRun();
        YfzdVideoTextureView.releasePlayer(player);
        // Posted only after releasePlayer returns, so the texture is always released after the
        // player.
        SdkHandler.runOnMainThread(new SafeRunnable() {
            @Override
            public void safeRun() {
                super.safeRun();
                // A null texture is skipped, and release errors are printed rather than thrown.
                if (null != texture) try {
                    texture.release();
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
