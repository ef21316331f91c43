/*
 * Loads a YFAdInterstitialAds and, once fetched, hands it to the ADListener through onAdRendered
 * instead of showing it itself. homeAd and hotAd switch the event name and id that loadAD reports
 * through onStartLoadAD, so they must be called before loadAD to take effect. The load is refused,
 * with a toast for non-VIP users, when AdFactoryManager rejects network "6". A close, load failure
 * or render failure hides the view and destroys the ad.
 */
package com.fenledex.jj.ad.inner.wanhui;

import android.app.Activity;
import android.widget.FrameLayout;

import com.fenledex.jj.ad.factory.AdFactoryManager;
import com.fenledex.jj.ad.inner.ADListener;
import com.fenledex.jj.ad.inner.AbstractADView;
import com.fenledex.jj.util.Logger;
import com.fenledex.jj.util.ToastUtil;
import com.taltetia.common.user.utils.VipHelper;
import com.pribefen.android.core.inter.YFAdInterstitialAds;
import com.pribefen.android.model.YFAdError;

public class WanhuiInterstitial2AD extends AbstractADView<YFAdInterstitialAds, FrameLayout> {

    /**
     * Defaults used when neither homeAd nor hotAd has been called.
     */
    private String eventName = "首页插屏AD";
    private String eventId = "ad_book_answer_pop";
    private String type = "6";
    private boolean mEnableTj = true;

    public WanhuiInterstitial2AD(FrameLayout adContainer) {
        super(adContainer);
        Logger.d("DEBUG", "万汇SDK init WanhuiInterstitialAD");
    }

    public void homeAd() {
        this.eventName = "首页插屏AD";
        this.eventId = "ad_home_pop";
    }

    public void hotAd() {
        this.eventName = "热启动插屏AD";
        this.eventId = "ad_hot_pop";
    }

    @Override
    public void loadAD(Activity ctx, String adId, final ADListener mListener) {
        if (!AdFactoryManager.getInstance().canLoadAD("6")) {
            if (!VipHelper.getInstance().isVip()) {
                ToastUtil.toastCSD("当前环境不支持加载万汇广告!", false);
            }
            hideAD();
            if (mListener != null) mListener.onAdLoadFailed("Wanhui SDK初始化过程出错,取消加载!");
            return;
        }


        // The slot id is prefixed to the network code on every call.
        type = adId + "_" + "6";


        // Each call builds a new ad object and assigns it to mADView, which the callbacks below
        // read.
        mADView = new YFAdInterstitialAds(ctx, new YFInterstitialListenerAdapter(ctx, false) {

            @Override
            public void onAdSuccess() {
                if (null != mListener) mListener.onAdFetched();
                // onAdRendered gets the ad only if mADView is still set, since destroy clears it.
                if (null != mADView) {
                    if (null != mListener) mListener.onAdRendered(mADView);
                }
            }

            @Override
            public void onAdExposure() {
                if (null != mListener) mListener.onADExposure();
            }

            @Override
            public void onAdClicked() {
                if (null != mListener) mListener.onAdClicked();
            }

            @Override
            public void onAdClosed() {
                // After a close the ad is destroyed, so showing another needs a fresh loadAD.
                if (null != mListener) mListener.onAdClosed();
                WanhuiInterstitial2AD.this.hideAD();
                WanhuiInterstitial2AD.this.destroy();
            }

            @Override
            public void onAdFailed(YFAdError yfAdError) {
                if (null != mListener)
                    mListener.onAdLoadFailed(null != yfAdError ? yfAdError.toString() : "其他错误");
                WanhuiInterstitial2AD.this.hideAD();
                WanhuiInterstitial2AD.this.destroy();
            }

            @Override
            public void onAdRenderFailed() {
                if (null != mListener) mListener.onAdLoadFailed("render failed");
                WanhuiInterstitial2AD.this.hideAD();
                WanhuiInterstitial2AD.this.destroy();
            }
        });

        mADView.loadOnly(adId);
        // Reports the labels in effect now and the id-prefixed type.
        if (mListener != null) mListener.onStartLoadAD(eventName, eventId, type);
    }

    /**
     * A second call does nothing, as mADView is already null after the first.
     */
    @Override
    public void destroy() {
        if (mADView != null) {
            mADView.destroy();
            mADView = null;
        }
    }
}
