// Stand-in for the pribefen ("YF") ad mediation SDK, which is not rebuilt: no ad is ever served,
// every load ends in the listener's onAdFailed.
package com.pribefen.android.core;

import com.pribefen.android.model.YFAdError;

/** What the stand-in ad objects share: a load that fails with "no ad". */
public abstract class YFAdBase {
    protected static final YFAdError NO_AD = new YFAdError(-1, "广告SDK不可用, 无广告");
    protected boolean destroyed;

    public void loadOnly(String adId) {
        if (!destroyed) onNoAd(NO_AD);
    }

    protected abstract void onNoAd(YFAdError error);

    public void destroy() {
        destroyed = true;
    }
}
