/*
 * Runs interstitial ads for the UW channel. doLoadAD initializes the SDK through UwUtil, and on
 * success startLoadAD builds a YdInterstitial with this adapter as its listener and requests it.
 * The SDK's ready, display, click, close and failure callbacks are passed on to the base adapter's
 * handle methods. The interstitialAd field is the shared state: load sets it, show, isReady and
 * getAdReqId read it, and closeAds and doDestroy destroy it and set it to null. Showing needs a
 * prior load and a live, unfinished Activity.
 */
package com.pribefen.ads.uw;

import android.app.Activity;
import android.content.Context;

import com.pribefen.ads.uw.base.interfaces.AdViewInterstitialListener;
import com.pribefen.ads.uw.config.exception.YdError;
import com.pribefen.ads.uw.utils.UwUtil;
import com.pribefen.ads.uw.ydsdk.YdInterstitial;
import com.pribefen.android.core.inter.YFInterstitialSetting;
import com.pribefen.android.custom.InterstitialCustomAdapter;
import com.pribefen.android.custom.view.AdBaseViewHolder;
import com.pribefen.android.model.AdSource;
import com.pribefen.android.model.YFAdError;
import com.pribefen.android.model.template.InterTemplateData;
import com.pribefen.android.utils.InitUtils;
import com.pribefen.android.utils.YFLog;

public class UwInterstitialAdapter extends InterstitialCustomAdapter implements AdViewInterstitialListener {

    public UwInterstitialAdapter(YFInterstitialSetting setting) {
        super(setting);
    }

    @Override
    public int getAdnId() {
        return AdSource.YFUW.channel;
    }

    private YdInterstitial interstitialAd;

    /**
     * Exceptions from destroy are caught and logged with the caller's method name. This lets
     * closeAds still reach super.closeAds.
     */
    private void release(final String methodName) {
        try {
            if (interstitialAd != null) {
                interstitialAd.destroy();
                interstitialAd = null;
            }
        } catch (Exception e) {
            YFLog.error(tag + methodName + e.getMessage());
        }
    }

    @Override
    public void closeAds(boolean logout) {
        release("closeAds");
        super.closeAds(logout);
    }

    @Override
    public void doLoadAD(Context context) {
        UwUtil.initSDK(tag, sdkSupplier, getContext(), getInitBean(), new InitUtils.InitListener() {
            @Override
            public void success() {
                startLoadAD(context);
            }

            @Override
            public void fail(String msg, String data) {
                YFLog.error(UwInterstitialAdapter.this.tag + " onNoAd msg:" + msg + "_" + data);
                // Init failure always maps to code 9916; msg and data are only logged.
                handleFailed(YFAdError.parseErr("9916"));
            }
        });
        // sendInterruptMsg runs as soon as initSDK returns, whether or not the init listener has
        // fired yet.
        sendInterruptMsg();
    }

    public void startLoadAD(Context context) {
        // If init completes after destroy, or while setting is null, the load is dropped. Only a
        // log line is written and no failure is reported.
        if (isDestroy || setting == null) {
            YFLog.error(tag + " isDestroy or setting null");
            return;
        }
        // Only non-native interstitials are loaded here; when isNative() is true the load fails
        // with 9901.
        if (isNative()) {
            handleFailed(YFAdError.parseErr("9901"));
            return;
        }
        loadInterstitialAd(context);
    }

    private void loadInterstitialAd(Context context) {
        try {
            // The SDK builder needs an Activity, so any other Context fails with 9928. Exceptions
            // from building or requesting are only logged, and no failure callback follows them.
            if (context instanceof Activity) {
                Activity activity = (Activity) context;
                YFLog.high(tag + " doLoadAD start -- ");
                interstitialAd = new YdInterstitial.Builder(activity)
                        .setKey(getPotID())
                        .setInterstitialListener(this)
                        .build();
                interstitialAd.requestInterstitial();
                YFLog.high(tag + " doLoadAD end -- ");
            } else {
                handleFailed(YFAdError.parseErr("9928"));
            }
        } catch (Exception e) {
            YFLog.error(tag + " doLoadAD error:" + e.getMessage());
        }
    }


    @Override
    public void doShowAD(Activity activity) {
        // The base show logic runs first. The checks below then report a show failure when nothing
        // was loaded or the Activity is null or finishing.
        super.doShowAD(activity);
        showTemplateADs(activity);
    }

    private void showTemplateADs(Activity activity) {
        if (interstitialAd == null) {
            handleShowFailed(tag + " interstitialAd is null");
            return;
        }
        if (activity == null || activity.isFinishing()) {
            handleShowFailed(tag + " activity is null");
            return;
        }
        interstitialAd.show(activity);
    }

    @Override
    public String getAdReqId(int vType) {
        // Returns an empty string before a load and after destroy.
        return interstitialAd != null ? interstitialAd.getReqId() : "";
    }

    public boolean isReady() {
        // Once an ad object exists, readiness comes from the SDK instead of the base adapter.
        if (interstitialAd != null) {
            //是否已成功加载广告
            return interstitialAd.isReady();
        }
        return super.isReady();
    }

    @Override
    public void bindData(final Activity activity, InterTemplateData data, AdBaseViewHolder holder) {

    }


    public void doDestroy() {
        YFLog.high(tag + "doDestroy");
        super.doDestroy();
        if (interstitialAd != null) {
            interstitialAd.destroy();
            interstitialAd = null;
        }
    }

    @Override
    public void onAdReady() {
        YFLog.debug("onAdReady");
        // eCPM is stored before handleSucceed is called, so it is already set when success
        // handling runs.
        if (interstitialAd != null) {
            setEcpm(interstitialAd.getEcpm());
        }
        handleSucceed();
    }

    @Override
    public void onAdDisplay() {
        YFLog.debug("onAdExposure");
        handleExposure();
    }

    @Override
    public void onAdClick(String msg) {
        YFLog.debug("onAdClick");
        handleClick();
    }

    @Override
    public void onAdClosed() {
        YFLog.debug("onAdClosed");
        handleClose();
    }

    @Override
    public void onAdFailed(YdError ydError) {
        // Exceptions from reading the error or from handleFailed are caught and only logged.
        try {
            YFLog.debug("onLoadAdFail " + ydError.getCode() + "|" + ydError.getMsg());
            handleFailed(YFAdError.parseErr(ydError.getCode(), ydError.getMsg()));
        } catch (Exception e) {
            YFLog.error(tag + " onError:" + e.getMessage());
        }
    }
}
