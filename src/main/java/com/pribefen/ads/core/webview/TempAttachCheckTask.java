/*
 * Task that attaches the presenter's WebView to its host container, registers an
 * InterstitialTempTask the first time, and tells the temp listener. It then fails the race with
 * code 28 unless the container ended up visible.
 */
package com.pribefen.ads.core.webview;

import android.view.View;

import com.pribefen.ads.zd.ad.interstitial.InterstitialAd2;
import com.pribefen.ads.zd.ad.interstitial.InterstitialTempTask;
import com.pribefen.ads.zd.core.router.helper.RouterHelper;
import com.pribefen.ads.zd.core.safe.SafeRunnable;
import com.pribefen.ads.core.utils.LogUtil;

public class TempAttachCheckTask extends SafeRunnable {
    public final BaseWebTempPresenter raceRef;

    public TempAttachCheckTask(BaseWebTempPresenter raceRef) {
        this.raceRef = raceRef;
    }

    @Override
    public void safeRun() {
        BaseWebTempPresenter ref = raceRef;
        try {
            // The presenter must be an InterstitialAd2. A failed cast lands in the catch and fails
            // the race with code 28.
            InterstitialAd2 tAd = (InterstitialAd2) raceRef;
            if (tAd.attachToContainer(tAd.host)) {
                if (tAd.tempTask == null) {
                    tAd.tempTask = new InterstitialTempTask(tAd);
                    RouterHelper.register(tAd.tempTask);
                }
                if (tAd.tempListener != null) {
                    tAd.tempListener.onTempAttached();
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
            ref.markTempFail(28);
            return;
        }
        // 校验模板已真正挂到屏幕上，否则判为失败
        boolean tempOnScreen = ref.tempContainer != null && ref.tempContainer.getVisibility() == View.VISIBLE;
        if (!tempOnScreen) {
            LogUtil.e(BaseWebTempPresenter.TAG, "h5 ready but temp not on screen, mark fail");
            ref.markTempFail(28);
        }
    }
}
