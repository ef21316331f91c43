/*
 * Listener that does nothing on page start, satisfying both PageStartListener and
 * WebViewPageListener.
 */
package com.pribefen.ads.core.webview;

import com.pribefen.ads.zd.core.webview.listener.PageStartListener;
import com.pribefen.ads.zd.core.webview.listener.WebViewPageListener;

public class NoopWebListener implements PageStartListener, WebViewPageListener {

    @Override
    public void onPageStarted(String url) {
    }

}
