/*
 * Declares one operation, load(), that implementations use to start loading ads.
 */
package com.pribefen.ads.uw.api.mixNative;

public interface MixNativeAdManager {
    void load();
}
