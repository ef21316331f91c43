/*
 * Base for video-style ad adapters that sends each lifecycle event to whichever listener type the
 * caller registered: video, interstitial or spread. An isVideoReady flag is set when the ad loads
 * and cleared when it is shown or a show is requested. That flag backs the readiness check given
 * to spread listeners. showAd announces readiness, but for a spread listener it instead wraps this
 * adapter in a SpreadAd and hands it to the builder's SpreadLoadListener, whose show calls
 * showVideoAd. Subclasses supply showRewardVideo, which showVideoAd calls after reporting the show
 * request.
 */
package com.pribefen.ads.uw.base.adapter;

import android.app.Activity;
import android.view.ViewGroup;

import com.pribefen.ads.uw.base.base.builder.InnerSpreadBuilder;
import com.pribefen.ads.uw.base.base.builder.InnerVideoBuilder;
import com.pribefen.ads.uw.base.interfaces.AdMaterial;
import com.pribefen.ads.uw.base.interfaces.AdViewInterstitialListener;
import com.pribefen.ads.uw.base.interfaces.AdViewListener;
import com.pribefen.ads.uw.base.interfaces.AdViewSpreadListener;
import com.pribefen.ads.uw.base.interfaces.AdViewVideoListener;
import com.pribefen.ads.uw.base.interfaces.SpreadLoadListener;
import com.pribefen.ads.uw.config.exception.YdError;
import com.pribefen.ads.uw.config.utils.DeviceUtil;
import com.pribefen.ads.uw.progurad.AdViewAdapter2;

public abstract class AdViewVideoAdapter extends AdViewAdapter2<InnerVideoBuilder<?>, AdViewVideoListener> {

    /**
     * True from onLoadedEvent until the next show or show request; SpreadAd.isAdReady reads it
     * live.
     */
    private boolean isVideoReady;


    public boolean isVideoReady() {
        return isVideoReady;
    }


    @Override
    public void onClickedEvent(){
        // The base handling runs before any listener is told. Listener types are checked in the
        // order video, interstitial, spread, so a listener that implements several gets only the
        // first match.
        super.onClickedEvent();
        AdViewListener listener = getEventListener();
        if(listener instanceof AdViewVideoListener){
            ((AdViewVideoListener) listener).onAdClick("");
        }
        else {
            if (listener instanceof AdViewInterstitialListener) {
                ((AdViewInterstitialListener) listener).onAdClick("");
            } else if(listener instanceof AdViewSpreadListener){
                ((AdViewSpreadListener) listener).onAdClick("");
            }
        }
    }

    @Override
    public void onLoadedEvent() {
        // Set before super so the flag is already true during the base load handling.
        isVideoReady = true;
        super.onLoadedEvent();
    }

    public void onRewardEvent(){
        final double ecpm;
        // A positive price wins, otherwise the bid floor is used; for example price 0 and bidfloor
        // 120 give onVideoReward(120.0), while price 80 gives 80.0. Only video listeners get the
        // reward.
        if(getAdSource().price>0){
            ecpm = getAdSource().price; // Ad ecpm
        }else {
            ecpm = getAdSource().bidfloor;  // force estimate ecpm
        }

        AdViewListener listener = getEventListener();
        if(listener instanceof AdViewVideoListener){
            ((AdViewVideoListener) listener).onVideoReward(ecpm);
        }
    }

    public void onClosedEvent() {
        AdViewListener listener = getEventListener();
        if(listener instanceof AdViewVideoListener){
            ((AdViewVideoListener) listener).onAdClose();
        }
        else {
            if (listener instanceof AdViewInterstitialListener) {
                ((AdViewInterstitialListener) listener).onAdClosed();
            } else if(listener instanceof AdViewSpreadListener){
                ((AdViewSpreadListener) listener).onAdClose();
            }
        }
    }

    @Override
    public void onShowEvent() {
        // Cleared before the callbacks, so a listener that checks isVideoReady inside onAdShow
        // sees false.
        isVideoReady = false;
        super.onShowEvent();
        AdViewListener listener = getEventListener();
        if(listener instanceof AdViewVideoListener){
            ((AdViewVideoListener) listener).onAdShow();
        }
        else {
            if (listener instanceof AdViewInterstitialListener) {
                ((AdViewInterstitialListener) listener).onAdDisplay();
            } else if(listener instanceof AdViewSpreadListener){
                ((AdViewSpreadListener) listener).onAdDisplay();
            }
        }
    }


    public void onSkipEvent() {
        AdViewListener listener = getEventListener();
        if(listener instanceof AdViewVideoListener){
            ((AdViewVideoListener) listener).onSkipVideo();
        }
    }

    public void onVideoCompletedEvent(){
        AdViewListener listener = getEventListener();
        if(listener instanceof AdViewVideoListener){
            ((AdViewVideoListener) listener).onVideoCompleted();
        }
    }

    public abstract void showRewardVideo();

    @Override
    public void showAd() {
        super.showAd();
        AdViewListener listener = getEventListener();
        // Video listeners get onVideoPrepared and interstitial listeners get onAdReady; a spread
        // listener gets an ad object instead.
        if (listener instanceof AdViewVideoListener) {
            ((AdViewVideoListener) listener).onVideoPrepared();
        } else if (listener instanceof AdViewInterstitialListener) {
            ((AdViewInterstitialListener) listener).onAdReady();
        } else if (listener instanceof AdViewSpreadListener) {
            Object mBuilder = getBuilder();
            String message = "";
            if (mBuilder instanceof InnerSpreadBuilder) {
                SpreadLoadListener loadListener = ((InnerSpreadBuilder<?>) mBuilder).getSpreadLoadListener();
                if(loadListener != null){
                    // The wrapper reports itself as not a spread, reads readiness and ECPM live
                    // from this adapter, and has no material data.
                    final SpreadLoadListener.SpreadAd ad = new SpreadLoadListener.SpreadAd() {
                        @Override
                        public boolean isSpread() {
                            return false;
                        }

                        @Override
                        public boolean isAdReady() {
                            return isVideoReady();
                        }

                        @Override
                        public int getEcpm() {
                            return getAdSource().getECPM();
                        }

                        @Override
                        public void show(Activity activity, ViewGroup container) {
                            // A null activity falls back to this adapter's activity, then to the
                            // top activity from DeviceUtil.
                            if(activity == null){
                                activity = getActivityOrNull();
                                if(activity == null){
                                    activity = DeviceUtil.getTopActivity();
                                }
                            }
                            showVideoAd(activity);
                        }

                        @Override
                        public void show(ViewGroup container) {
                            show(null, container);
                        }

                        @Override
                        public AdMaterial.AdMaterialData getAdMaterialData() {
                            return null;
                        }

                    };

                    // Returning here skips the failure below, which is reached only when the
                    // builder has the wrong type or has no load listener.
                    loadListener.onADLoaded(ad);
                    return;
                }else {
                    message = "没有回调监听";
                }
            } else {
                message = "Builder类型不匹配";
            }
            // Fails with code 20405 and the message set by whichever check failed.
            onAdFailed(YdError.create(20405, message));
        }
    }

    public void showVideoAd(){
        // Readiness is cleared and the request reported before the subclass shows, so a second
        // call before the next load sees the ad as not ready.
        isVideoReady = false;
        reportRequestShow();
        showRewardVideo();
    }

    public void showVideoAd(Activity activity){
        // The activity goes to setContext first, so showRewardVideo runs with that activity set.
        setContext(activity);
        isVideoReady = false;
        reportRequestShow();
        showRewardVideo();
    }
}
