/*
 * Loads UW channel native ads for self-rendering. After SDK init it loads through the SDK's mixed
 * native call, wraps a loaded NativeAd in UwNativeAds, adds it to the inherited nativeAds list,
 * and reports success with the ad's eCPM. Showing only hands that list to the setting through
 * onAdSuccess; this adapter renders nothing itself. templateAd keeps the loaded SDK ad so
 * doDestroy can release it.
 */
package com.pribefen.ads.uw;

import android.app.Activity;
import android.content.Context;

import com.pribefen.ads.uw.api.AdParams;
import com.pribefen.ads.uw.api.mixNative.NativeAd;
import com.pribefen.ads.uw.api.mixNative.NativeLoadListener;
import com.pribefen.ads.uw.config.exception.YdError;
import com.pribefen.ads.uw.model.UwNativeAds;
import com.pribefen.ads.uw.utils.UwUtil;
import com.pribefen.ads.uw.ydsdk.api.YdSDK;
import com.pribefen.android.core.render.YFNativeSetting;
import com.pribefen.android.core.render.api.YFNativeCall;
import com.pribefen.android.custom.NativeCustomAdapter;
import com.pribefen.android.model.AdSource;
import com.pribefen.android.model.YFAdError;
import com.pribefen.android.utils.InitUtils;
import com.pribefen.android.utils.YFLog;

public class UwNativeAdapter extends NativeCustomAdapter implements YFNativeCall, NativeLoadListener {
    public UwNativeAdapter(YFNativeSetting setting) {
        super(setting);
    }

    @Override
    public int getAdnId() {
        return AdSource.YFUW.channel;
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
                YFLog.error(UwNativeAdapter.this.tag + " fail msg:" + msg + "_" + data);
                // Init failure always maps to code 9916; msg and data are only logged.
                handleFailed(YFAdError.parseErr("9916"));
            }
        });
        // sendInterruptMsg runs as soon as initSDK returns, whether or not the init listener has
        // fired yet.
        sendInterruptMsg();
    }

    public void startLoadAD(Context context) {
        // If init completes after destroy, or while setting is null, the load is dropped with only
        // a log line.
        if (isDestroy || setting == null) {
            YFLog.error(tag + " isDestroy or setting null");
            return;
        }
        loadAdByNative(context);
    }

    private void loadAdByNative(Context context) {
        try {
            // A non-Activity Context fails with 9928. Unlike the banner path, no express width is
            // passed. Exceptions are only logged.
            if (context instanceof Activity) {
                Activity activity = (Activity) context;
                YFLog.high(tag + " doLoadAD start -- ");
                YdSDK.loadMixNative(activity, new AdParams.Builder(getPotID()).build(), this);
                YFLog.high(tag + " doLoadAD end -- ");
            } else {
                handleFailed(YFAdError.parseErr("9928"));
            }
        } catch (Exception e) {
            YFLog.error(tag + " doLoadAD error:" + e.getMessage());
        }
    }

    private NativeAd templateAd;

    @Override
    public void doDestroy() {
        // The base teardown runs before the SDK ad is released and cleared.
        super.doDestroy();
        if (templateAd != null) {
            templateAd.release();
            templateAd = null;
        }
    }

    @Override
    public void doShowAD(Activity activity) {
        YFLog.high(tag + " doShowAD ");
        // With a null setting nothing happens and no show failure is reported.
        if (setting != null) {
            setting.onAdSuccess(nativeAds);
        }
    }

    @Override
    public void handleClose() {
        YFLog.high(tag + " handleClose ");
        super.handleClose();
    }



    @Override
    public String getAdReqId(int vType) {
        // The request id is always empty for this adapter.
        return "";
    }


    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        if (nativeAd != null) {
            templateAd = nativeAd;
            // nativeAds is appended to and not cleared here, so a second load callback would add a
            // second wrapper.
            UwNativeAds uwNativeAds = new UwNativeAds(getContext(), nativeAd, this);
            nativeAds.add(uwNativeAds);
            setEcpm(nativeAd.getECPM());
            handleSucceed();
        } else {
            YFLog.debug(tag + " onNativeExpressAdLoad null");
            // A null ad fails with code 9901 and an empty message.
            handleFailed("9901", "");
        }
    }

    @Override
    public void onAdFailed(YdError ydError) {
        // Exceptions while handling the SDK error are caught and only logged.
        try {
            YFLog.debug("onAdFailed " + ydError.getCode() + "|" + ydError.getMsg());
            handleFailed(YFAdError.parseErr(ydError.getCode(), ydError.getMsg()));
        } catch (Exception e) {
            YFLog.error(tag + " onError:" + e.getMessage());
        }
    }
}
