/*
 * Receives reward video events: error, show, completion, click, close and reward. It also
 * supplies, on request, the ad source and the native ad used for the video.
 */
package com.pribefen.ads.uw.progurad;

import com.pribefen.ads.uw.api.mixNative.NativeAd;
import com.pribefen.ads.uw.common.saas.bean.AdSource;
import com.pribefen.ads.uw.config.exception.YdError;

public interface RewardVideoListener {
    void onError(YdError error);

    void onShow();

    void onVideoComplete();

    void onClick();

    void onClose();

    void onReward();

    AdSource getRewardVideoAdSource();

    NativeAd getRewardVideoNativeAd();
}
