// Stand-in for the Pangle ad SDK's manager (com.bytedance.sdk.openadsdk.TTAdManager), an ad
// service that is not rebuilt: its loaders answer every request with onError on the main thread.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class TTAdManager {

    /** Error code of the stand-in: there is no ad service here. */
    private static final int ERROR_NO_AD_SERVICE = -1;

    TTAdManager() {
    }

    public TTAdNative createAdNative(Context context) {
        return new Loader();
    }

    private static final class Loader implements TTAdNative {

        private final Handler mMain = new Handler(Looper.getMainLooper());

        private void fail(final AdSlot slot, final ErrorListener listener) {
            mMain.post(new Runnable() {
                @Override
                public void run() {
                    listener.onError(ERROR_NO_AD_SERVICE, "no ad service here for code id " + slot.getCodeId());
                }
            });
        }

        @Override
        public void loadBannerExpressAd(AdSlot slot, NativeExpressAdListener listener) {
            fail(slot, listener);
        }

        @Override
        public void loadNativeExpressAd(AdSlot slot, NativeExpressAdListener listener) {
            fail(slot, listener);
        }

        @Override
        public void loadExpressDrawFeedAd(AdSlot slot, NativeExpressAdListener listener) {
            fail(slot, listener);
        }

        @Override
        public void loadFullScreenVideoAd(AdSlot slot, FullScreenVideoAdListener listener) {
            fail(slot, listener);
        }

        @Override
        public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener) {
            fail(slot, listener);
        }
    }
}
