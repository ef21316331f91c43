// Stand-in for Huawei's interstitial ad (com.huawei.hms.ads.InterstitialAd), an ad service that
// is not rebuilt: a load ends in the listener's onAdFailed, so nothing is loaded to show or bid.
package com.huawei.hms.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Map;

public class InterstitialAd {

    /** Error code of the stand-in: there is no ad service here. */
    private static final int ERROR_NO_AD_SERVICE = -1;

    private final Handler mMain = new Handler(Looper.getMainLooper());
    private AdListener mListener;

    public InterstitialAd(Context context) {
    }

    public void setAdId(String adId) {
    }

    public void setAdListener(AdListener listener) {
        mListener = listener;
    }

    public void loadAd(AdParam param) {
        final AdListener listener = mListener;
        if (listener == null) {
            return;
        }
        mMain.post(new Runnable() {
            @Override
            public void run() {
                listener.onAdFailed(ERROR_NO_AD_SERVICE);
            }
        });
    }

    public boolean isLoaded() {
        return false;
    }

    public void show(Activity activity) {
    }

    /** No ad, no bid. */
    public BiddingInfo getBiddingInfo() {
        return null;
    }

    public void sendBiddingSuccess(Map<String, Object> result, ReportUrlListener listener) {
        noBid(listener);
    }

    public void sendBiddingFailed(Map<String, Object> result, ReportUrlListener listener) {
        noBid(listener);
    }

    private void noBid(final ReportUrlListener listener) {
        if (listener == null) {
            return;
        }
        mMain.post(new Runnable() {
            @Override
            public void run() {
                listener.reportFailed(null, ERROR_NO_AD_SERVICE);
            }
        });
    }
}
