/*
 * Requests a rewarded video from the openadsdk library and shows it as soon as it loads, relaying
 * playback events to an IToutiaoSpecialADListener. loadAD builds a fresh TTAdNative and AdSlot on
 * each call. The load callback stores the ad in mttRewardVideoAd, attaches interaction and
 * download listeners, then calls showRewardVideoAd on the same activity. Both load errors and
 * video errors reach the listener as onAdFailed. Every forward is guarded, so a null listener is
 * allowed, and destroy only clears the stored ad.
 */
package com.fenledex.jj.ad.inner.toutiao;

import android.app.Activity;
import android.os.Bundle;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.fenledex.jj.util.Logger;
import com.fenledex.jj.util.ScreenUtil;

public class ToutiaoRewardVideoAD {

    /**
     * Holds the most recently loaded ad; each successful load overwrites it and destroy sets it to
     * null.
     */
    private TTRewardVideoAd mttRewardVideoAd;

    /**
     * 加载并展示穿山甲激励视频AD
     */
    public void loadAD(final Activity ctx, final IToutiaoSpecialADListener listener) {
        //创建TTAdNative对象
        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(ctx);

        //创建广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("945127295")
                .setSupportDeepLink(true)
                .setAdLoadType(TTAdLoadType.LOAD)
                .setAdCount(2)
                .setImageAcceptedSize(
                        ScreenUtil.px2dp(ScreenUtil.getScreenWidth()),
                        ScreenUtil.px2dp(ScreenUtil.getScreenHeight()))
                .setUserID("")
                .setOrientation(2)
                .build();


        // Results arrive only through this listener; loadAD itself returns nothing and reports no
        // status.
        mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int i, String s) {
                // The error code and message are dropped, so the listener only learns that the
                // load failed.
                Logger.d("onError");
                if (null != listener) {
                    listener.onAdFailed();
                }
            }

            // Both cache notifications only log; the ad is shown from onRewardVideoAdLoad without
            // waiting for either of them.
            @Override
            public void onRewardVideoCached() {
                Logger.d("onRewardVideoCached");
            }

            @Override
            public void onRewardVideoCached(TTRewardVideoAd ttRewardVideoAd) {
                Logger.d("onRewardVideoCached");
            }

            // Both listeners are attached before showRewardVideoAd at the end of this method, so
            // they are in place when the ad is shown.
            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ttRewardVideoAd) {
                mttRewardVideoAd = ttRewardVideoAd;
                mttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {

                    @Override
                    public void onAdShow() {
                        Logger.d("onAdShow");
                        if (null != listener) {
                            listener.onAdShow();
                        }
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        Logger.d("onAdVideoBarClick");
                        if (null != listener) {
                            listener.onAdVideoBarClick();
                        }
                    }

                    @Override
                    public void onAdClose() {
                        Logger.d("onAdClose");
                        if (null != listener) {
                            listener.onAdClose();
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        Logger.d("onVideoComplete");
                        if (null != listener) {
                            listener.onVideoComplete();
                        }
                    }

                    // A playback error is reported with the same onAdFailed as a load error, so
                    // the listener cannot tell them apart.
                    @Override
                    public void onVideoError() {
                        Logger.d("onVideoError");
                        if (null != listener) {
                            listener.onAdFailed();
                        }
                    }


                    // None of the reward arguments are passed on; onRewardVerify fires each time
                    // this callback runs, whatever its flag says.
                    @Override
                    public void onRewardVerify(boolean b, int i, String s, int i1, String s1) {
                        Logger.d("onRewardVerify");
                        if (null != listener) {
                            listener.onRewardVerify();
                        }
                    }

                    // Reward-arrived events are not logged or forwarded.
                    @Override
                    public void onRewardArrived(boolean b, int i, Bundle bundle) {

                    }

                    @Override
                    public void onSkippedVideo() {
                        Logger.d("onSkippedVideo");
                        if (null != listener) {
                            listener.onSkippedVideo();
                        }
                    }
                });

                // Download and install progress is received here but not logged or forwarded.
                mttRewardVideoAd.setDownloadListener(new TTAppDownloadListener() {
                    @Override
                    public void onIdle() {

                    }

                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {

                    }

                    @Override
                    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {

                    }

                    @Override
                    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {

                    }

                    @Override
                    public void onDownloadFinished(long totalBytes, String fileName, String appName) {

                    }

                    @Override
                    public void onInstalled(String fileName, String appName) {

                    }
                });

                // The ad is displayed on the activity given to loadAD, at the moment loading
                // completes.
                mttRewardVideoAd.showRewardVideoAd(ctx);
            }
        });
    }

    /**
     * 销毁广告
     */
    public void destroy() {
        // Only the reference is dropped; no method is called on the ad itself.
        if (null != mttRewardVideoAd) {
            mttRewardVideoAd = null;
        }
    }
}
