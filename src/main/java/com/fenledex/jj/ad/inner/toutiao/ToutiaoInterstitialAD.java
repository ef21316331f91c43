/*
 * Wraps a Toutiao express interstitial ad behind AbstractADView and reports outcomes through an
 * ADListener, adding labelled statistics events (eventName, eventId, type) when mEnableTj is set.
 * loadAD asks AdFactoryManager whether the SDK may be used, creates a TTAdNative, posts the
 * resulting init state back, then reports a load start followed by a load failure. renderAD takes
 * an express ad, renders it, shows it on the activity once rendering succeeds, and releases it on
 * dismissal or render failure.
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
import com.fenledex.jj.ad.factory.AdFactoryManager;
import com.fenledex.jj.ad.inner.ADListener;
import com.fenledex.jj.ad.inner.AbstractADView;
import com.fenledex.jj.util.Checker;
import com.fenledex.jj.util.Logger;
import com.fenledex.jj.util.ScreenUtil;

public class ToutiaoInterstitialAD extends AbstractADView<TTNativeExpressAd, FrameLayout> {

        /**
         * These labels go with every statistics callback; homeAd swaps in the home-page pair, so
         * it must run before loadAD for those labels to be used.
         */
        private String eventName="参考答案页插屏AD";
        private String eventId="ad_book_answer_pop";
        /**
         * loadAD rewrites this as the place id plus "_4", e.g. place id "123" gives "123_4".
         */
        private String type="4";
        private boolean mEnableTj=true;
        /**
         * Express width in dp is three quarters of the screen width in pixels, then converted,
         * e.g. a 1080 px screen gives 810 px before px2dp; integer division drops any remainder.
         */
        private int width=ScreenUtil.px2dp(ScreenUtil.getScreenWidth()*3/4);

    public ToutiaoInterstitialAD(FrameLayout frameLayout) {
        super(frameLayout);
    }

    public void homeAd(){
        eventName="首页插屏AD";
        eventId="ad_home_pop";
    }

    @Override
    public void loadAD(Activity activity, String mADPlaceId,final ADListener adListener) {

        // When AdFactoryManager refuses the SDK, the container is hidden and a failure reported
        // only if a listener is present.
        if (!AdFactoryManager.getInstance().canLoadAD("4")) {
            if (adListener != null) {
                hideAD();
                adListener.onAdLoadFailed("Toutiao SDK初始化过程出错,取消加载!");
            }
            return;
        }
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(mADPlaceId)
                .setAdLoadType(TTAdLoadType.LOAD)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(width, 0)
                .setImageAcceptedSize(640,320)
                .build();

        type=mADPlaceId+"_4";

        TTAdNative ttAdNative=null;
        // A throw from createAdNative marks the SDK init state false in AdFactoryManager, while a
        // plain null return fails this load without touching that state.
        boolean isThowable=false;
        try{
            ttAdNative = TTAdSdk.getAdManager().createAdNative(activity);
        }catch (Throwable e){
            AdFactoryManager.getInstance().postADInitState("4",false);
            isThowable=true;
        }
        if(ttAdNative==null||isThowable){
            if (adListener != null) {
                adListener.onAdLoadFailed("头条插屏广告创建失败(可能由于SDK未初始化)");
            }
            return;
        }
        AdFactoryManager.getInstance().postADInitState("4",true);

        // The start event goes out before the failure below, so listeners get a start/fail pair
        // for each call that reaches this point.
        if (adListener!=null&&mEnableTj){
            adListener.onStartLoadAD(eventName,eventId,type);
        }
        // 插屏广告已停用，直接回报加载失败
        if (adListener != null) {
            adListener.onAdLoadFailed("头条插屏广告加载失败:不再支持头条AD");
        }
    }

    /**
     * Stores ad as mADView, wires the callbacks and starts rendering; the interstitial is shown
     * only from onRenderSuccess and released from the render-failure and dismiss callbacks.
     */
    private void renderAD(TTNativeExpressAd ad, final ADListener adListener, final Activity activity) {
        mADView=ad;

        mADView.setExpressInteractionListener(new TTNativeExpressAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, int i) {
                if (adListener!=null) {
                    adListener.onAdClicked();
                    if (mEnableTj) {
                        adListener.onAdClicked(eventName, eventId, type);
                    }
                }
            }

            @Override
            public void onAdShow(View view, int i) {
                if (adListener!=null) {
                    adListener.onAdLoadSuccess();
                    if (mEnableTj) {
                        adListener.onAdLoadSuccess(eventName, eventId, type);
                    }
                }
            }

            @Override
            public void onRenderFail(View view, String s, int i) {
                if (adListener!=null) {
                    adListener.onAdLoadFailed("头条广告渲染失败:" + s);
                    if (mEnableTj) {
                        adListener.onAdLoadFailed(eventName, eventId, type);
                    }
                }
                Logger.d("头条广告渲染失败:"+s+","+i);
                hideAD();
                destroy();
            }

            @Override
            public void onRenderSuccess(View view, float v, float v1) {
                if (adListener!=null) {
                    adListener.onAdFetched();
                }
                // The ad may be destroyed or the activity closed while rendering, so both are
                // checked before showing.
                if (mADView != null) {
                    if (!Checker.assertActivityDestroyed(activity)) {
                        mADView.showInteractionExpressAd(activity);
                    }
                }
            }

            @Override
            public void onAdDismiss() {
                if (adListener!=null) {
                    adListener.onAdClosed();
                }
                // After dismissal mADView is null until renderAD runs again.
                hideAD();
                destroy();
            }
        });

        mADView.render();
    }

    /**
     * Releases the held ad once and clears the field, so further calls do nothing.
     */
    @Override
    public void destroy() {
        if (mADView!=null) {
            mADView.destroy();
            mADView=null;
        }
    }
}
