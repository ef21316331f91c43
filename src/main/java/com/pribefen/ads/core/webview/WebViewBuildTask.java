/*
 * Builds the template WebView for a presenter unless its race is already decided, and stores the
 * wrapper in webViewWrapper for attachToContainer. The folder must pass
 * WebViewFactory.isValidDomain. The factory receives the presenter's race state and an
 * InterstitialTempCallback. Any outcome that leaves no WebView fails the race with code 1.
 */
package com.pribefen.ads.core.webview;

import android.content.Context;

import com.pribefen.ads.zd.ad.interstitial.InterstitialAd2;
import com.pribefen.ads.zd.ad.interstitial.InterstitialTempCallback;
import com.pribefen.ads.zd.core.safe.SafeRunnable;
import com.pribefen.ads.core.utils.LogUtil;
import com.pribefen.ads.zd.platform.ad_adapter.AdAdapter;

/**
 * 构建 WebView 的 Runnable
 */
public class WebViewBuildTask extends SafeRunnable {
    public final BaseWebTempPresenter raceRef;
    public final Context ctx;
    public final AdAdapter ad;
    public final String folder;

    public WebViewBuildTask(BaseWebTempPresenter raceRef, Context ctx, AdAdapter ad, String folder) {
        this.raceRef = raceRef;
        this.ctx = ctx;
        this.ad = ad;
        this.folder = folder;
    }

    @Override
    public void safeRun() {
        BaseWebTempPresenter ref = raceRef;
        Context ctx = this.ctx;
        AdAdapter ad = this.ad;
        String folder = this.folder;
        // 若竞态已经提前结束，则不再继续建 WebView
        if (ref.raceState.result != null) {
            LogUtil.dev(BaseWebTempPresenter.TAG, "race already resolved, skip building webView");
            return;
        }
        try {
            WebViewBuildParams cs = new WebViewBuildParams();
            cs.type = 0;
            TempRaceState raceState = ref.raceState;
            // This cast means other presenter types throw here. They land in the catch and fail
            // with code 1 below.
            InterstitialTempCallback tempCallback = new InterstitialTempCallback((InterstitialAd2) ref);
            WebViewWrapper wrapper;
            // 模板域名校验不通过时不创建 WebView
            if (WebViewFactory.isValidDomain(folder)) {
                wrapper = WebViewFactory.createWebView(ctx, folder, ad, cs, raceState, null, tempCallback);
            } else {
                LogUtil.dev("t", "temp domain invalid");
                wrapper = null;
            }
            ref.webViewWrapper = wrapper;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // If creation threw, webViewWrapper keeps whatever value it held before this run, and this
        // check judges that value.
        if (ref.webViewWrapper == null || ref.webViewWrapper.webView == null) {
            LogUtil.dev(BaseWebTempPresenter.TAG, "make webView failed");
            ref.markTempFail(1);
        }
    }
}
