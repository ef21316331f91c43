/*
 * Looks up the FL dynamic bridge through the DynamicManager instance for a context and initialises
 * it with an app id. Both steps catch every Throwable, log it and return null or return quietly,
 * so callers learn of a failure only through a null bridge. preInit runs the same init with an
 * empty app id.
 */
package com.pribefen.ads.uw.fl.config;

import android.content.Context;

import com.pribefen.ads.uw.base.adapter.AdapterPreInitialize;
import com.pribefen.ads.uw.common.util.CommConstant;
import com.pribefen.ads.uw.config.utils.LogcatUtil;
import com.pribefen.ads.uw.dynamic.DynamicManager;
import com.pribefen.ads.uw.dynamic.fl.IFlDynamicBridge;

public class FlAdManagerHolder implements AdapterPreInitialize {

    private final static String TAG = CommConstant.getClassTag("FL", FlAdManagerHolder.class);
    public static final String MSG_PLUGIN_NOT_READY = "plugin not ready";

    public static IFlDynamicBridge getBridge(Context context) {
        try {
            if (null == context) {
                return null;
            }
            return DynamicManager.getOrCreateInstance(context).getFlBridge();
        } catch (Throwable e) {
            LogcatUtil.debug(e);
            return null;
        }
    }

    public static void init(Context context, String appId) {
        try {
            IFlDynamicBridge bridge = getBridge(context);
            LogcatUtil.d(TAG, "init bridge=" + bridge);
            if (null == bridge) {
                return;
            }
            bridge.init(context, appId);
        } catch (Throwable e) {
            LogcatUtil.debug(e);
        }
    }

    @Override
    public void preInit(Context context) {
        // The app id is empty here; loadNative in the mix-native handler calls init again with the
        // handler's own app id.
        init(context, "");
    }

}
