// Stand-in for Huawei's rewarded ad (com.huawei.hms.ads.reward.RewardAd), an ad service that is
// not rebuilt: a load ends in onRewardAdFailedToLoad, so nothing is loaded to show or bid.
package com.huawei.hms.ads.reward;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.BiddingInfo;
import com.huawei.hms.ads.ReportUrlListener;

import java.util.Map;

public class RewardAd {

    /** Error code of the stand-in: there is no ad service here. */
    private static final int ERROR_NO_AD_SERVICE = -1;

    private final Handler mMain = new Handler(Looper.getMainLooper());

    public RewardAd(Context context, String adId) {
    }

    public void loadAd(AdParam param, final RewardAdLoadListener listener) {
        if (listener == null) {
            return;
        }
        mMain.post(new Runnable() {
            @Override
            public void run() {
                listener.onRewardAdFailedToLoad(ERROR_NO_AD_SERVICE);
            }
        });
    }

    public boolean isLoaded() {
        return false;
    }

    public void show(Activity activity, final RewardAdStatusListener listener) {
        if (listener == null) {
            return;
        }
        mMain.post(new Runnable() {
            @Override
            public void run() {
                listener.onRewardAdFailedToShow(ERROR_NO_AD_SERVICE);
            }
        });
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
