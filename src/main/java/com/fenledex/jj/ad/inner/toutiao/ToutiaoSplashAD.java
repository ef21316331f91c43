/*
 * Prepares a splash ad inside a FrameLayout container. loadAD fails early through the listener
 * when the container is null or AdFactoryManager refuses network "4". Otherwise it sets type,
 * shows the container, builds an AdSlot and creates the native ad object. Success or failure of
 * that creation is posted to AdFactoryManager as the init state of "4", and only failure reaches
 * the listener.
 */
package com.fenledex.jj.ad.inner.toutiao;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.fenledex.jj.ad.factory.AdFactoryManager;
import com.fenledex.jj.ad.inner.ADListener;
import com.fenledex.jj.ad.inner.AbstractADView;
import com.fenledex.jj.util.ScreenUtil;

/**
 * 头条闪屏广告
 */
public class ToutiaoSplashAD extends AbstractADView<TTAdNative, FrameLayout> {
    /**
     * 开屏广告加载超时时间(ms)
     */
    private static final int AD_TIME_OUT = 3000;
    private String eventName = "开屏AD";
    private String eventId = "ad_splash";
    private String type = "4";
    private boolean mEnableTj = true;

    public ToutiaoSplashAD(FrameLayout adContainer) {
        super(adContainer);
    }

    @Override
    public void loadAD(Activity ctx, String adId, final ADListener mListener) {
        // Set when createAdNative throws, so the check below treats an exception the same as a
        // null result.
        boolean tp4Init = false;
        if (mAdContainer == null) {
            if (mListener != null) mListener.onAdLoadFailed("广告容器为空");
            return;
        }

        // Unlike the null-container case, a refused network also hides the ad view before
        // reporting failure.
        if (!AdFactoryManager.getInstance().canLoadAD("4")) {
            hideAD();
            if (mListener != null)
                mListener.onAdLoadFailed("Toutiao SDK初始化过程出错,取消加载!");
            return;
        }

        // The slot id is prefixed to the base type on every call. With adId "123", every call
        // gives "123_4".
        type = adId + "_" + "4";


        mAdContainer.setVisibility(View.VISIBLE);
        // Height is the screen height less 80dp in pixels; at density 3 a 2340px screen gives 2340
        // - 240 = 2100.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(adId)
                .setAdLoadType(TTAdLoadType.LOAD)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(ScreenUtil.getScreenWidth(),
                        ScreenUtil.getScreenHeight() - ScreenUtil.dp2px(80))
                .build();

        try {
            mADView = TTAdSdk.getAdManager().createAdNative(ctx);
        } catch (Throwable ex) {
            AdFactoryManager.getInstance().postADInitState("4", false);
            tp4Init = true;
        }

        if (mADView == null || tp4Init) {
            if (mListener != null)
                mListener.onAdLoadFailed("头条开屏广告创建失败(可能由于SDK未初始化)");
        } else {
            AdFactoryManager.getInstance().postADInitState("4", true);
        }
    }

    /**
     * Views are removed from the container, but its visibility is left as loadAD set it.
     */
    @Override
    public void destroy() {
        if (mADView != null) {
            mADView = null;
        }
        if (mAdContainer != null) {
            mAdContainer.removeAllViews();
        }
    }
}
