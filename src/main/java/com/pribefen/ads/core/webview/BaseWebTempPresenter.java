/*
 * Base for presenters that place a template WebView in a container and settle a one-shot
 * show-or-fail race through raceState. Failures go through markTempFail, which posts a false
 * result with its error code, or clears the WebView at once if the race is already decided.
 * attachToContainer needs webViewWrapper to be filled first. It adds the WebView full-size to the
 * container and hooks a window listener, so detaching the container clears the WebView. Subclasses
 * supply clearWebView.
 */
package com.pribefen.ads.core.webview;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.pribefen.ads.zd.activity.LogMessageBuilder;
import com.pribefen.ads.zd.ad.view.ViewContainer;
import com.pribefen.ads.core.utils.LogUtil;

public abstract class BaseWebTempPresenter {
    public static final String TAG = "BaseWebTempPresenter";
    public WebViewWrapper webViewWrapper;
    /**
     * 模板容器
     */
    public ViewContainer tempContainer;
    /**
     * Created with no result callback, so the outcome reaches callers only through callbacks
     * passed to scheduleResult.
     */
    public final TempRaceState raceState = new TempRaceState(null);

    public void markTempFail(int errorCode) {
        LogUtil.dev(TAG, "markTempFail errorCode=" + errorCode);
        // 已有结果，不再覆盖
        if (raceState.result != null) {
            LogUtil.dev(TAG, LogMessageBuilder.begin("race already resolved(")
                    .append(raceState.result).append("), clear directly").toString());
            // 直接清理
            this.clearWebView();
        } else {
            raceState.postResult(false, errorCode);
        }
    }

    public WebView getWebView() {
        return webViewWrapper == null ? null : webViewWrapper.webView;
    }

    /**
     * Every failure path reports code 28 and returns false. A true result means the WebView was
     * added and the container made visible.
     */
    public boolean attachToContainer(ViewContainer container) {
        if (container == null) {
            markTempFail(28);
            return false;
        }
        // View已被从视窗展示中移除
        if (Boolean.TRUE.equals(container.removed)) {
            LogUtil.dev(TAG, "View has been removed");
            markTempFail(28);
            return false;
        }
        if (webViewWrapper == null || webViewWrapper.webView == null) {
            LogUtil.dev(TAG, "wWrappers is null");
            markTempFail(28);
            return false;
        }
        // 记录中转容器引用
        this.tempContainer = container;
        try {
            container.addView(webViewWrapper.webView,
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            container.setVisibility(View.VISIBLE);
        } catch (Throwable e) {
            e.printStackTrace();
            // Reset so that a failed add leaves no container for later visibility checks to find.
            this.tempContainer = null;
            markTempFail(28);
            return false;
        }
        if (tempContainer != null) {
            tempContainer.setWindowEventListener(new ContainerWindowListener(this));
        }
        return true;
    }

    public abstract void clearWebView();

    public interface DisplayTempCallback {
        void onDisplayTempRes(boolean showTemp);
    }

}
