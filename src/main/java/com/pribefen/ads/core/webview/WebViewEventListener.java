/*
 * Callbacks for the web ready result, web view close and reward success.
 */
package com.pribefen.ads.core.webview;

public interface WebViewEventListener {
    void onWebReady(boolean result);

    void onCloseWebView();

    void onRewardSuccess();
}
