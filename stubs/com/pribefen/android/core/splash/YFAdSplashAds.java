// Stand-in for the pribefen ("YF") ad mediation SDK, which is not rebuilt: no ad is ever served,
// every load ends in the listener's onAdFailed.
package com.pribefen.android.core.splash;

import android.app.Activity;
import android.view.ViewGroup;

import com.pribefen.android.core.YFAdBase;
import com.pribefen.android.model.YFAdError;

public class YFAdSplashAds extends YFAdBase {
    private final YFSplashListener listener;

    public YFAdSplashAds(Activity activity, YFSplashListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onNoAd(YFAdError error) {
        if (listener != null) listener.onAdFailed(error);
    }

    public void setHeight(int height) {
    }

    /** No ad is ever loaded. */
    public boolean findReadyAd() {
        return false;
    }

    public void showAds(Activity activity, ViewGroup container) {
    }
}
