// Stand-in for the pribefen ("YF") ad mediation SDK, which is not rebuilt: no ad is ever served,
// every load ends in the listener's onAdFailed.
package com.pribefen.android.core.mixbanner;

import android.app.Activity;
import android.view.ViewGroup;

import com.pribefen.android.core.YFAdBase;
import com.pribefen.android.core.nat.YFNativeExpressListener;
import com.pribefen.android.model.YFAdError;

public class YFAdMixBannerAd extends YFAdBase {
    private final YFNativeExpressListener listener;

    public YFAdMixBannerAd(Activity activity, YFNativeExpressListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onNoAd(YFAdError error) {
        if (listener != null) listener.onAdFailed(error);
    }

    public void setViewAcceptedSize(int width, int height) {
    }

    public void setAdsNumbers(int count) {
    }

    public void showAds(Activity activity, ViewGroup container) {
    }
}
