/*
 * When run, hands a softly referenced WebView to the loader's attachWebView. If the view was
 * already collected, null is passed, and any exception is swallowed.
 */
package com.pribefen.ads.core.webview;

import android.webkit.WebView;

import com.pribefen.ads.zd.core.safe.SafeRunnable;

import java.lang.ref.SoftReference;

public class WebViewRefTask extends SafeRunnable {
    public final WebViewLoader host;
    public final SoftReference<WebView> ref;

    public WebViewRefTask(WebViewLoader host, SoftReference<WebView> ref) {
        this.host = host;
        this.ref = ref;
    }

    @Override
    public void safeRun() {
        try {
            host.attachWebView(ref.get());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
