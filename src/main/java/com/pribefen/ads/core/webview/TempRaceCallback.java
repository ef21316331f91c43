/*
 * Handles the race outcome. On a failed race it clears the presenter's WebView, then passes the
 * show flag to the optional display callback. The error code is only logged.
 */
package com.pribefen.ads.core.webview;

import com.pribefen.ads.core.utils.LogUtil;

/**
 * TempRaceState.RaceResultCallback 实现，持有 BaseWebTempPresenter 引用
 */
public class TempRaceCallback implements TempRaceState.RaceResultCallback {
    public final BaseWebTempPresenter raceRef;
    public final BaseWebTempPresenter.DisplayTempCallback callback;

    public TempRaceCallback(BaseWebTempPresenter raceRef, BaseWebTempPresenter.DisplayTempCallback callback) {
        this.raceRef = raceRef;
        this.callback = callback;
    }

    @Override
    public void onTempRaceResult(boolean showTemp, int errorCode) {
        BaseWebTempPresenter ref = raceRef;
        LogUtil.dev(BaseWebTempPresenter.TAG, "temp race res showTemp=" + showTemp + " errorCode=" + errorCode);
        if (!showTemp) {
            // 竞态失败：清理 WebView
            ref.clearWebView();
        }
        // 通知广告展示结果
        if (callback != null) {
            callback.onDisplayTempRes(showTemp);
        }
    }
}
