package com.pribefen.ads.uw.dynamic.fl;

import android.app.Activity;
import android.view.ViewGroup;

/**
 * 动态插件侧只暴露供外壳调用的最小接口。
 */
public interface IFlAd {
    void show(Activity activity, ViewGroup viewGroup);
    void destroy();
    void biddingResult(boolean isWin, int winPrice, int loseReason);
}
