/*
 * Callback contract for a video's cache and prepare lifecycle: download start, enough buffered to
 * play, player prepared, and the two kinds of prepare failure.
 */
package com.pribefen.ads.zd.ad.view;

import android.media.MediaPlayer;

public interface CacheStateListener {

    /**
     * 开始下载
     */
    void onStartDownload();


    /**
     * 最小播放时间缓存完成
     */
    void onCachedReady(MediaPlayer player, boolean autoPlay);

    /**
     * 播放器准备完成
     */
    void onPrepared(MediaPlayer player);

    void onPrepareError(int error, String message);

    void onPrepareErrorBefore();
}
