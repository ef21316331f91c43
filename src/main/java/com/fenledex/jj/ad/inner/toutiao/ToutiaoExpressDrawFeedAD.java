/*
 * Loads one draw-feed video express ad with a fixed code id, renders it, and shows the rendered
 * view in the given FrameLayout. The size is fixed when the object is created. Each successful
 * load releases the previously held ad before keeping the new one. Of the listener's methods this
 * class calls only onAdFailed, for an SDK error or an empty result; the video and interaction
 * callbacks, other than render success, do nothing. destroy clears the container and releases the
 * held ad.
 */
package com.fenledex.jj.ad.inner.toutiao;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.fenledex.jj.util.ScreenUtil;

import java.util.List;

/**
 * 穿山甲模板10式视频流
 */
public class ToutiaoExpressDrawFeedAD {

    /**
     * Computed once at construction, in dp: a 360x640 dp screen gives a width of 344 and a height
     * of 320.
     */
    private int mAdWidth = ScreenUtil.px2dp(ScreenUtil.getScreenWidth()) - 16;
    private int mAdHeight = ScreenUtil.px2dp(ScreenUtil.getScreenHeight()) / 2;
    private FrameLayout mAdContainer;
    private TTNativeExpressAd mCurrentAd;

    public void loadAD(final Activity ctx, final FrameLayout adContainer, final IToutiaoSpecialADListener listener) {
        // Stored even when null, so destroy then has no container to clear.
        mAdContainer = adContainer;
        if (adContainer == null) return;
        // Requests one ad with autoplay off, sized mAdWidth by mAdHeight.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("945127297")
                .setSupportDeepLink(true)
                .setIsAutoPlay(false)
                .setAdLoadType(TTAdLoadType.LOAD)
                .setAdCount(1)
                .setExpressViewAcceptedSize(mAdWidth, mAdHeight)
                .setImageAcceptedSize(640, 320)
                .build();
        TTAdNative ttAdNative = TTAdSdk.getAdManager().createAdNative(ctx);
        ttAdNative.loadExpressDrawFeedAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                if (null != listener) listener.onAdFailed();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                // An empty result is a failure for the listener.
                if (list == null || list.isEmpty()) {
                    if (null != listener) listener.onAdFailed();
                    return;
                }
                // Releasing the earlier ad keeps only one ad alive per instance.
                if (ToutiaoExpressDrawFeedAD.this.mCurrentAd != null)
                    ToutiaoExpressDrawFeedAD.this.mCurrentAd.destroy();
                ToutiaoExpressDrawFeedAD.this.mCurrentAd = list.get(0);
                ToutiaoExpressDrawFeedAD.this.mCurrentAd.setVideoAdListener(new TTNativeExpressAd.ExpressVideoAdListener() {
                    @Override
                    public void onVideoLoad() {

                    }

                    @Override
                    public void onVideoError(int errorCode, int extraCode) {

                    }

                    @Override
                    public void onVideoAdStartPlay() {

                    }

                    @Override
                    public void onVideoAdContinuePlay() {

                    }

                    @Override
                    public void onProgressUpdate(long current, long duration) {

                    }

                    @Override
                    public void onVideoAdPaused() {

                    }

                    @Override
                    public void onVideoAdComplete() {

                    }

                    @Override
                    public void onClickRetry() {

                    }
                });
                // Lets the ad's video playback be interrupted.
                ToutiaoExpressDrawFeedAD.this.mCurrentAd.setCanInterruptVideoPlay(true);// 允许中断视频播放

                //设置广告的点击和展示监听
                ToutiaoExpressDrawFeedAD.this.mCurrentAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {

                    }

                    @Override
                    public void onAdShow(View view, int type) {

                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {

                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        // Replaces any earlier content with the rendered view.
                        if (ToutiaoExpressDrawFeedAD.this.mAdContainer != null)
                            ToutiaoExpressDrawFeedAD.this.mAdContainer.removeAllViews();
                        mAdContainer.addView(view);
                    }
                });
                // Rendering reports back through onRenderSuccess; onRenderFail takes no action.
                ToutiaoExpressDrawFeedAD.this.mCurrentAd.render();
            }
        });
    }

    public void destroy() {
        if (mAdContainer != null)
            mAdContainer.removeAllViews();
        // Nulling the field after release makes a second destroy do nothing.
        if (mCurrentAd != null) {
            mCurrentAd.destroy();
            mCurrentAd = null;
        }
    }
}
