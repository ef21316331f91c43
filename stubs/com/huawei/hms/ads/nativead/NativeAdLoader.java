// Stand-in for Huawei's native ad loader (com.huawei.hms.ads.nativead.NativeAdLoader), an ad
// service that is not rebuilt: a load ends in the listener's onAdFailed and no ad is delivered.
package com.huawei.hms.ads.nativead;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.huawei.hms.ads.AdListener;
import com.huawei.hms.ads.AdParam;

public class NativeAdLoader {

    /** Error code of the stand-in: there is no ad service here. */
    private static final int ERROR_NO_AD_SERVICE = -1;

    private final AdListener mListener;

    private NativeAdLoader(AdListener listener) {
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

    public static class Builder {

        private AdListener mListener;

        public Builder(Context context, String adId) {
        }

        /** No ad is delivered here, so the loaded listener is never called. */
        public Builder setNativeAdLoadedListener(NativeAd.NativeAdLoadedListener listener) {
            return this;
        }

        public Builder setAdListener(AdListener listener) {
            mListener = listener;
            return this;
        }

        public Builder setNativeAdOptions(NativeAdConfiguration configuration) {
            return this;
        }

        public NativeAdLoader build() {
            return new NativeAdLoader(mListener);
        }
    }
}
