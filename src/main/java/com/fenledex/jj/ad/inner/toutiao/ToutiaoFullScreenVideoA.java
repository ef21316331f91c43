/*
 * Loads a full-screen video ad with a fixed code id and shows it on the given activity as soon as
 * it loads. Each SDK interaction callback is logged and forwarded to the matching
 * IToutiaoSpecialADListener method, and load errors become onAdFailed. onRewardVerify is never
 * called here. destroy only drops the held ad reference.
 */
package com.fenledex.jj.ad.inner.toutiao;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.fenledex.jj.util.Logger;
import com.fenledex.jj.util.ScreenUtil;

/**
 * 穿山甲全屏视频
 */
public class ToutiaoFullScreenVideoA {

    /**
     * Set when a load succeeds; nothing other than destroy reads it.
     */
    private TTFullScreenVideoAd mttFullVideoAd;

    public void loadAD(final Activity ctx, final IToutiaoSpecialADListener listener) {
        // The accepted size is the screen size converted to dp.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("945127296")
                .setAdLoadType(TTAdLoadType.LOAD)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(ScreenUtil.px2dp(ScreenUtil.getScreenWidth()), ScreenUtil.px2dp(ScreenUtil.getScreenHeight()))//px2dp:单位是dp
                .setOrientation(2)
                .build();
        TTAdNative ttAdNative = TTAdSdk.getAdManager().createAdNative(ctx);
        // Callbacks arrive after loadAD returns; the ad is shown from onFullScreenVideoAdLoad
        // without waiting for a cache callback.
        ttAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {

            @Override
            public void onError(int code, String message) {
                Logger.d("onError");
                if (listener != null)
                    listener.onAdFailed();
            }

            @Override
            public void onFullScreenVideoAdLoad(final TTFullScreenVideoAd vad) {
                ToutiaoFullScreenVideoA.this.mttFullVideoAd = vad;
                // The listener is attached before the ad is shown, so the show callback is already
                // in place.
                ToutiaoFullScreenVideoA.this.mttFullVideoAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        Logger.d("onAdShow");
                        if (listener != null)
                            listener.onAdShow();
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        Logger.d("onAdVideoBarClick");
                        if (listener != null)
                            listener.onAdVideoBarClick();
                    }

                    @Override
                    public void onAdClose() {
                        Logger.d("onAdClose");
                        if (listener != null)
                            listener.onAdClose();
                    }

                    @Override
                    public void onVideoComplete() {
                        Logger.d("onVideoComplete");
                        if (listener != null)
                            listener.onVideoComplete();
                    }

                    @Override
                    public void onSkippedVideo() {
                        Logger.d("onSkippedVideo");
                        if (listener != null)
                            listener.onSkippedVideo();
                    }
                });
                // Shows the ad at once, using the activity passed to loadAD.
                ToutiaoFullScreenVideoA.this.mttFullVideoAd.showFullScreenVideoAd(ctx);
            }

            @Override
            public void onFullScreenVideoCached() {
                Logger.d("onFullScreenVideoCached");
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ttFullScreenVideoAd) {
            }

        });
    }

    public void destroy() {
        // Nothing is called on the ad; only the reference is cleared.
        if (mttFullVideoAd != null) {
            mttFullVideoAd = null;
        }
    }
}
