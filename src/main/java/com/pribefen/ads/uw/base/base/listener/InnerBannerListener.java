/*
 * Callbacks a banner ad reports: exposure, closing, its received view and clicks.
 */
package com.pribefen.ads.uw.base.base.listener;

import android.view.View;

public interface InnerBannerListener {
    void onAdExposure();

    void onClosed();

    void onReceived(View view);

    void onAdClick(String clickId);
}
