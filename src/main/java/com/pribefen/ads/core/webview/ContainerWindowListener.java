/*
 * Window listener for a template container: when the container leaves the window the presenter's
 * WebView is cleared, and attaching again does nothing.
 */
package com.pribefen.ads.core.webview;

import com.pribefen.ads.zd.ad.view.ViewContainer;

/**
 * Container 窗口生命周期监听
 */
public class ContainerWindowListener implements ViewContainer.WindowEventListener {
    public final BaseWebTempPresenter raceRef;

    public ContainerWindowListener(BaseWebTempPresenter raceRef) {
        this.raceRef = raceRef;
    }

    @Override
    public void onDetachedFromWindow() {
        raceRef.clearWebView();
    }

    @Override
    public void onAttachedToWindow() {
    }
}
