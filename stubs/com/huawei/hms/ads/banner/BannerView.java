// Stand-in for Huawei's banner (com.huawei.hms.ads.banner.BannerView), an ad service that is not
// rebuilt: an empty view whose load ends in the listener's onAdFailed.
package com.huawei.hms.ads.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.huawei.hms.ads.AdListener;
import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.BannerAdSize;
import com.huawei.hms.ads.BiddingInfo;

public class BannerView extends FrameLayout {

    /** Error code of the stand-in: there is no ad service here. */
    private static final int ERROR_NO_AD_SERVICE = -1;

    private AdListener mListener;

    public BannerView(Context context) {
        super(context);
    }

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdId(String adId) {
    }

    public void setBannerAdSize(BannerAdSize size) {
    }

    public void setBannerRefresh(long seconds) {
    }

    public void setAdListener(AdListener listener) {
        mListener = listener;
    }

    public void loadAd(AdParam param) {
        final AdListener listener = mListener;
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onAdFailed(ERROR_NO_AD_SERVICE);
            }
        });
    }

    /** No ad, no bid. */
    public BiddingInfo getBiddingInfo() {
        return null;
    }
}
