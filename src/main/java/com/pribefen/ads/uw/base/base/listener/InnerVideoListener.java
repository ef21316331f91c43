/*
 * Callbacks for a video ad: prepared, completed, reward with playback progress, skipped, shown,
 * clicked and closed.
 */
package com.pribefen.ads.uw.base.base.listener;

public interface InnerVideoListener {

    void onVideoPrepared();

    void onVideoCompleted();

    void onVideoReward(double videoProgress);

    void onSkipVideo();

    void onAdShow();

    void onAdClick(String clickId);

    void onAdClose();

}
