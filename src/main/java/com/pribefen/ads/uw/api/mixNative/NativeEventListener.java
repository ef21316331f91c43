/*
 * Callbacks a caller implements to follow one native ad view: impression, failure with a YdError,
 * click, close, and video start, end and progress, each receiving the NativeAdView concerned.
 */
package com.pribefen.ads.uw.api.mixNative;

import com.pribefen.ads.uw.config.exception.YdError;

/**
 * @Description: 标签式自渲染 事件回调
 */
public interface NativeEventListener {

    /**
     * 转化 收到广告事件
     */
    void onAdImpressed(NativeAdView adView);

    /**
     * 广告失败
     */
    void onAdFailed(NativeAdView adView, YdError error);

    /**
     * 广告点击
     */
    void onAdClicked(NativeAdView adView);

    /**
     * 广告关闭
     */
    void onAdClose(NativeAdView adView);

    /**
     * 广告视频开始播放
     */
    void onAdVideoStart(NativeAdView adView);

    /**
     * 广告视频播放结束
     */
    void onAdVideoEnd(NativeAdView adView);

    void onAdVideoProgress(NativeAdView adView, long currentPosition);

}
