/*
 * Loads and shows banners for the UW channel through the SDK's mixed native load. After SDK init
 * it requests one NativeAd with an express width in dp, and the loaded ad picks the rendering
 * path. A native express ad is shown here: its media view is wrapped in a NativeAdView, registered
 * as a YFExpView with the setting, then rendered and prepared. Any other ad is wrapped in
 * UwNativeAds and shown through the base native path. onNativeAdLoaded sets templateAd and
 * doShowTemplateAd sets expView, and the event callbacks report against expView.
 */
package com.pribefen.ads.uw;

import android.app.Activity;
import android.content.Context;
import android.widget.FrameLayout;

import com.pribefen.ads.uw.api.AdParams;
import com.pribefen.ads.uw.api.mixNative.NativeAd;
import com.pribefen.ads.uw.api.mixNative.NativeAdView;
import com.pribefen.ads.uw.api.mixNative.NativeEventListener;
import com.pribefen.ads.uw.api.mixNative.NativeLoadListener;
import com.pribefen.ads.uw.api.mixNative.NativePrepareInfo;
import com.pribefen.ads.uw.config.exception.YdError;
import com.pribefen.ads.uw.model.UwNativeAds;
import com.pribefen.ads.uw.utils.UwUtil;
import com.pribefen.ads.uw.ydsdk.api.YdSDK;
import com.pribefen.android.core.nat.YFNativeExpressSetting;
import com.pribefen.android.core.render.api.YFNativeCall;
import com.pribefen.android.custom.NativeExpressCustomAdapter;
import com.pribefen.android.model.AdSource;
import com.pribefen.android.model.YFAdError;
import com.pribefen.android.model.YFExpView;
import com.pribefen.android.utils.InitUtils;
import com.pribefen.android.utils.ScreenUtil;
import com.pribefen.android.utils.YFLog;

public class UwMixBannerAdapter extends NativeExpressCustomAdapter implements YFNativeCall,
        NativeLoadListener, NativeEventListener {

    public UwMixBannerAdapter(YFNativeExpressSetting setting) {
        super(setting);
    }


    private NativeAd templateAd;
    private YFExpView expView;


    @Override
    public void doLoadAD(Context context) {
        UwUtil.initSDK(tag, sdkSupplier, getContext(), getInitBean(), new InitUtils.InitListener() {
            @Override
            public void success() {
                startLoadAD(context);
            }

            @Override
            public void fail(String msg, String data) {
                YFLog.error(UwMixBannerAdapter.this.tag + " fail msg:" + msg + "_" + data);
                // Init failure always maps to code 9916; msg and data are only logged.
                handleFailed(YFAdError.parseErr("9916"));
            }
        });
        // sendInterruptMsg runs as soon as initSDK returns, whether or not the init listener has
        // fired yet.
        sendInterruptMsg();
    }

    @Override
    public String getAdReqId(int vType) {
        return templateAd != null ? templateAd.getReqId() : "";
    }

    @Override
    public void doShowAD(Activity activity) {
        try {
            YFLog.high(tag + " doShowAD--");
            // Before an ad has loaded, isTemplate and isDevelop are both false, so nothing is
            // shown and no failure is reported. Any Throwable while showing becomes a show
            // failure.
            if (isTemplate()) {
                doShowTemplateAd(activity);
            } else if (isDevelop()) {
                super.doShowNativeAd(activity);
            }
        } catch (Throwable e) {
            YFLog.error(tag + " doShowAD--" + e.getMessage());
            handleShowFailed();
        }
    }

    @Override
    public boolean isTemplate() {
        // The loaded ad decides between express and self-render; both checks are false while
        // templateAd is null.
        return templateAd != null && templateAd.isNativeExpress();
    }

    @Override
    public boolean isDevelop() {
        return templateAd != null && !templateAd.isNativeExpress();
    }

    @Override
    public void doDestroy() {
        super.doDestroy();
        // The base teardown runs first, then the SDK ad is released and cleared.
        release();
    }


    private void doShowTemplateAd(final Activity activity) {
        if (templateAd == null) {
            return;
        }
        NativeAdView nativeAdView = new NativeAdView(activity);
        // The SDK's media view fills the container in both directions.
        nativeAdView.addView(templateAd.getAdMaterial().getAdMediaView(), new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        expView = new YFExpView(nativeAdView, getAdType(), 0);
        // The container reaches the setting through adapterRenderSuccess before the listener is
        // attached and before renderAdContainer and prepare are called on it.
        viewList.add(expView);
        if (setting != null) {
            setting.adapterRenderSuccess(sdkSupplier, viewList);
        }
        // The listener is attached before prepare, so impression, click, close and show-failure
        // events come back to this adapter.
        templateAd.setNativeEventListener(UwMixBannerAdapter.this);
        templateAd.renderAdContainer(nativeAdView, null);
        NativePrepareInfo nativePrepareInfo = new NativePrepareInfo();
        nativePrepareInfo.setActivity(activity);
        templateAd.prepare(nativePrepareInfo);
    }


    public void startLoadAD(Context context) {
        try {
            // The SDK load needs an Activity, so any other Context fails with 9928. Exceptions are
            // only logged and send no failure.
            if (context instanceof Activity) {
                Activity activity = (Activity) context;
                YFLog.high(tag + " doLoadAD start -- ");
                // The express width starts from the screen width passed through px2dip.
                // setting.getViewWidth() replaces it only when above 0, so a view width of 0 keeps
                // the screen-derived value.
                int factWidth = ScreenUtil.px2dip(context, ScreenUtil.getScreenWidth(context));
                if (setting != null && setting.getViewWidth() > 0) {
                    factWidth = setting.getViewWidth();
                }
                YdSDK.loadMixNative(activity, new AdParams.Builder(getPotID()).setExpressWidth(factWidth).build(), this);
                YFLog.high(tag + " doLoadAD end -- ");
            } else {
                handleFailed(YFAdError.parseErr("9928"));
            }
        } catch (Exception e) {
            YFLog.error(tag + " doLoadAD error:" + e.getMessage());
        }
    }

    @Override
    public int getAdnId() {
        return AdSource.YFUW.channel;
    }


    public boolean isReady() {
        // Readiness comes only from the base adapter, not from the SDK ad.
        return super.isReady();
    }


    private void release() {
        if (templateAd != null) {
            templateAd.release();
            templateAd = null;
        }
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        YFLog.debug(tag + " onNativeAdLoaded");
        // A null ad fails with 9901. For a self-render ad, developAds is cleared first so it holds
        // only this ad's wrapper, and eCPM is set before handleSucceed.
        if (nativeAd != null) {
            templateAd = nativeAd;
            setEcpm(nativeAd.getECPM());
            if (isDevelop()) {
                developAds.clear();
                UwNativeAds uwNativeAds = new UwNativeAds(getContext(), nativeAd, this);
                developAds.add(uwNativeAds);
            }
            handleSucceed();
        } else {
            handleFailed(YFAdError.parseErr("9901"));
        }
    }

    @Override
    public void onAdFailed(YdError ydError) {
        try {
            YFLog.debug("onLoadAdFail " + ydError.getCode() + "|" + ydError.getMsg());
            // Load failures go to handleFailed; exceptions while handling them are only logged.
            handleFailed(YFAdError.parseErr(ydError.getCode(), ydError.getMsg()));
        } catch (Exception e) {
            YFLog.error(tag + " onError:" + e.getMessage());
        }
    }

    @Override
    public void onAdImpressed(NativeAdView nativeAdView) {
        YFLog.debug(tag + "onAdImpressed");
        // Impression, click and close are all reported against expView. It stays null unless
        // doShowTemplateAd has run.
        handleExposure(expView);
    }

    @Override
    public void onAdClicked(NativeAdView nativeAdView) {
        handleClick(expView);
    }

    @Override
    public void onAdClose(NativeAdView nativeAdView) {
        handleClose(expView);
    }

    @Override
    public void onAdFailed(NativeAdView nativeAdView, YdError ydError) {
        // A failure after loading is reported as a show failure with the SDK message; exceptions
        // are only printed.
        try {
            YFLog.debug(tag + " onAdFailed " + ydError.getCode() + "|" + ydError.getMsg());
            handleShowFailed(ydError.getMsg());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAdVideoStart(NativeAdView nativeAdView) {

    }

    @Override
    public void onAdVideoEnd(NativeAdView nativeAdView) {

    }

    @Override
    public void onAdVideoProgress(NativeAdView nativeAdView, long l) {

    }
}
