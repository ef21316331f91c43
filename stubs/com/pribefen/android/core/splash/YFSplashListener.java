// Stand-in for the pribefen ("YF") ad mediation SDK, which is not rebuilt: no ad is ever served,
// every load ends in the listener's onAdFailed.
package com.pribefen.android.core.splash;

import com.pribefen.android.model.YFAdError;

public interface YFSplashListener {
    void onAdSuccess();
    void onAdFailed(YFAdError yfAdError);
    void onAdRenderFailed();
    void onAdExposure();
    void onAdClicked();
    void onAdClosed();
}
