/*
 * Extends AdViewListener with one callback that delivers the loaded NativeAd.
 */
package com.pribefen.ads.uw.api.mixNative;

import com.pribefen.ads.uw.base.interfaces.AdViewListener;

/**
 * @Description: 标签式自渲染 广告加载回调
 */
public interface NativeLoadListener extends AdViewListener {


    void onNativeAdLoaded(NativeAd nativeAd);
}
