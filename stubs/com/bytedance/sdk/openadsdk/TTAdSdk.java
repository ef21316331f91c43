// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk), an ad service that is not
// rebuilt: every ad request ends in its listener's onError.
package com.bytedance.sdk.openadsdk;

public final class TTAdSdk {

    private static final TTAdManager MANAGER = new TTAdManager();

    private TTAdSdk() {
    }

    public static TTAdManager getAdManager() {
        return MANAGER;
    }
}
