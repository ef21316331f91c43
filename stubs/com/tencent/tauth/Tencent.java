// Stand-in for the QQ open SDK (com.tencent.tauth.Tencent), a sign-in and sharing service that is
// not rebuilt: QQ is not on this device, so each share ends in the listener's onError, the mini
// program can't be started, and a result handed back here ends in onCancel.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public class Tencent {

    /** Error code of the stand-in: the QQ app is not here. */
    private static final int ERROR_NO_QQ = -1;
    /** startMiniApp's result when QQ must be installed or updated first. */
    private static final int MINI_APP_NEEDS_QQ = -2;

    private final String mAppId;

    private Tencent(String appId) {
        mAppId = appId;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        fail(listener, "shareToQQ");
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        fail(listener, "shareToQzone");
    }

    public void publishToQzone(Activity activity, Bundle params, IUiListener listener) {
        fail(listener, "publishToQzone");
    }

    public int startMiniApp(Activity activity, String miniAppId, String miniAppPath, String miniAppType) {
        return MINI_APP_NEEDS_QQ;
    }

    /** No QQ screen was started from here, so any result is a cancelled one. */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        if (listener == null) {
            return false;
        }
        listener.onCancel();
        return true;
    }

    private void fail(final IUiListener listener, final String action) {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onError(new UiError(ERROR_NO_QQ, "QQ is not installed", action + " for app " + mAppId));
            }
        });
    }
}
