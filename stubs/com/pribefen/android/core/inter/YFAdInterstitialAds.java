// Stand-in for the pribefen ("YF") ad mediation SDK, which is not rebuilt: no ad is ever served,
// every load ends in the listener's onAdFailed.
package com.pribefen.android.core.inter;

import android.app.Activity;

import com.pribefen.android.core.YFAdBase;
import com.pribefen.android.model.YFAdError;

public class YFAdInterstitialAds extends YFAdBase {
    private final YFInterstitialListener listener;

    public YFAdInterstitialAds(Activity activity, YFInterstitialListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onNoAd(YFAdError error) {
        if (listener != null) listener.onAdFailed(error);
    }

    public void showAds(Activity activity) {
    }
}
