/*
 * Callbacks for an interstitial ad: ready, displayed, clicked with an id, closed.
 */
package com.pribefen.ads.uw.base.base.listener;

public interface InnerInterstitialListener {
    void onAdReady();

    void onAdDisplay();

    void onAdClick(String clickId);

    void onAdClosed();
}
