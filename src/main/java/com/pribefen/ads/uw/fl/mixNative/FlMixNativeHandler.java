/*
 * Loads one mixed-format native ad through the FL bridge and reports the outcome to the
 * MixNativeHandler base. A null bridge or any thrown error ends in onAdFailed, and a loaded
 * NativeAd goes to handleAd. The IFlAd handle returned by loadMixNative is kept so destroy can
 * release it.
 */
package com.pribefen.ads.uw.fl.mixNative;

import android.app.Activity;

import com.pribefen.ads.uw.api.mixNative.NativeAd;
import com.pribefen.ads.uw.base.adapter.MixNativeHandler;
import com.pribefen.ads.uw.base.annotation.Advertiser;
import com.pribefen.ads.uw.common.util.CommConstant;
import com.pribefen.ads.uw.config.exception.YdError;
import com.pribefen.ads.uw.config.utils.LogcatUtil;
import com.pribefen.ads.uw.dynamic.fl.IFlAd;
import com.pribefen.ads.uw.dynamic.fl.IFlDynamicBridge;
import com.pribefen.ads.uw.fl.config.FlAdManagerHolder;

@Advertiser(22)
public class FlMixNativeHandler extends MixNativeHandler {
    private final static String TAG = CommConstant.getClassTag("FL", FlMixNativeHandler.class);

    /**
     * Null until loadMixNative returns and null again after destroy, so a second destroy call does
     * nothing.
     */
    private IFlAd mFlAd;

    @Override
    public void destroy() {
        super.destroy();
        if (null != mFlAd) {
            mFlAd.destroy();
            mFlAd = null;
        }
    }

    @Override
    public void loadNative(Activity context) {
        // Init runs on every load with the handler's app id. It swallows its own errors, so a
        // failed init shows up below as a null bridge.
        FlAdManagerHolder.init(getContext(), getAppId());
        LogcatUtil.d(TAG, "handle");
        try {
            IFlDynamicBridge bridge = FlAdManagerHolder.getBridge(getContext());
            if (null == bridge) {
                onAdFailed(YdError.create(20402, FlAdManagerHolder.MSG_PLUGIN_NOT_READY));
                return;
            }
            // Without ad params the express size stays 0 by 0.
            float expressWidth = 0;
            float expressHeight = 0;
            if (getAdParams() != null) {
                expressWidth = getAdParams().getExpressWidth();
                expressHeight = getAdParams().getExpressHeight();
            }
            mFlAd = bridge.loadMixNative(getContext(), getPosId(), getAdSource().req_id, expressWidth, expressHeight, new IFlDynamicBridge.MixNativeListener() {
                @Override
                public void onFailed(int code, String msg) {
                    onAdFailed(YdError.create(code, msg));
                }

                @Override
                public void onLoaded(NativeAd advBean) {
                    // The context is checked again when the load result arrives, not only when the
                    // load starts.
                    if (getContext() == null) {
                        onAdFailed(YdError.create(20412, "context is null"));
                        return;
                    }
                    handleAd(advBean, item -> item);
                }
            });
        } catch (Throwable e) {
            LogcatUtil.debug(e);
            // Thrown errors are reported with code 20412, while a missing bridge above uses 20402.
            onAdFailed(YdError.create(20412, FlAdManagerHolder.MSG_PLUGIN_NOT_READY));
        }
    }
}
