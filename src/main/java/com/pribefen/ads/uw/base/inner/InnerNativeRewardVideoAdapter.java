/*
 * Turns a native ad into a reward video ad. handle() gets a handler from the subclass, loads a
 * native ad with it, stores the ad and reports success or failure. showRewardVideo() then opens
 * YdInnerRewardVideoActivity with this adapter as its listener, and the listener callbacks forward
 * to the base adapter's events. mNativeAd is shared by load, show, cache and destroy, so showing
 * works only after onNativeAdLoaded has run.
 */
package com.pribefen.ads.uw.base.inner;

import android.app.Activity;
import android.content.Intent;

import com.pribefen.ads.uw.api.AdParams;
import com.pribefen.ads.uw.api.mixNative.NativeAd;
import com.pribefen.ads.uw.api.mixNative.NativeLoadListener;
import com.pribefen.ads.uw.base.adapter.AdViewVideoAdapter;
import com.pribefen.ads.uw.base.adapter.MixNativeHandler;
import com.pribefen.ads.uw.base.bidding.C2SBiddingECPM;
import com.pribefen.ads.uw.base.innterNative.NativeStyle;
import com.pribefen.ads.uw.base.interfaces.AdChangeCacheData;
import com.pribefen.ads.uw.common.saas.bean.AdSource;
import com.pribefen.ads.uw.common.util.CommConstant;
import com.pribefen.ads.uw.config.exception.YdError;
import com.pribefen.ads.uw.progurad.RewardVideoListener;
import com.pribefen.ads.uw.progurad.RewardVideoAd;

public abstract class InnerNativeRewardVideoAdapter extends AdViewVideoAdapter implements RewardVideoAd, AdChangeCacheData, RewardVideoListener {
    private final String TAG = CommConstant.getObjTag(this);
    private NativeAd mNativeAd;

    private MixNativeHandler handler;

    @Override
    public void destroy() {
        super.destroy();
        if(!isCache()){
            // Cached adapters skip innerDestroy, so their handler and native ad are not released
            // here.
            innerDestroy(handler,mNativeAd);
        }
    }

    @Override
    public NativeAd getNativeAd(){
        return mNativeAd;
    }
    /**
     * Subclasses supply the handler, and handle() asks for a new one on each call.
     */
    public abstract MixNativeHandler loadNativeHandler();

    @Override
    public void handle(Activity activity) {
        handler = loadNativeHandler();
        AdParams adParams = new AdParams.Builder(getKey()).build();
        handler.setContext(getContext()).setAdId(getAppId(),getPosId())
                .setAdSource(getAdSource()).setAdParams(adParams).setLoadListener(new NativeLoadListener() {
                    @Override
                    public void onAdFailed(YdError ydError) {
                        InnerNativeRewardVideoAdapter.this.disposeError(ydError);
                    }

                    @Override
                    public void onNativeAdLoaded(NativeAd nativeAd) {
                        // The bidding price is bound through a supplier, so it is read from the ad
                        // and handler only when requested.
                        InnerNativeRewardVideoAdapter.this.bindC2SBidECPM(()-> C2SBiddingECPM.getC2SBiddingECPM(nativeAd,handler));
                        // This must be set before onLoadedEvent, so that code reacting to the load
                        // event sees the ad.
                        mNativeAd = nativeAd;
                        InnerNativeRewardVideoAdapter.this.onLoadedEvent();
                    }

                });
        handler.setAdStyle(NativeStyle.NATIVE);
        handler.load(activity);
    }

    @Override
    public void showRewardVideo() {
        Activity activity = getActivityOrNull();
        if(mNativeAd != null && activity != null){
            // The listener is set statically before the activity starts, because the Intent
            // carries no reference to this adapter.
            YdInnerRewardVideoActivity.setRewardVideoListener(this);
            Intent intent = new Intent(activity,YdInnerRewardVideoActivity.class);
            activity.startActivity(intent);
        }else {
            // If no ad has loaded yet or no activity is available, the show fails with code 20404.
            onAdFailed(new YdError(20404, "rewardvideo show error"));
        }
    }

    @Override
    public AdSource getRewardVideoAdSource() {
        return getAdSource();
    }

    @Override
    public NativeAd getRewardVideoNativeAd() {
        return mNativeAd;
    }

    @Override
    public void setCacheData(String cacheData, AdSource adSource) {
        // This is skipped when the ad is null or does not implement AdChangeCacheData.
        if(mNativeAd instanceof AdChangeCacheData){
            ((AdChangeCacheData) mNativeAd).setCacheData(cacheData,adSource);
        }
    }

    @Override
    public void onReward() {
        onRewardEvent();
    }

    @Override
    public void onVideoComplete() {
        onVideoCompletedEvent();
    }

    @Override
    public void onClick() {
        onClickedEvent();
    }

    @Override
    public void onShow() {
        onShowEvent();
    }

    @Override
    public void onError(YdError ydError) {
        // Playback errors go through the same disposeError path as load failures.
        disposeError(ydError);
    }

    @Override
    public void onClose() {
        onClosedEvent();
    }
}
