/*
 * Loads one Toutiao draw-feed express ad into a FrameLayout container and reports the outcome
 * through an ADListener, with labelled statistics events when mEnableTj is set. loadAD releases
 * any previous ad, checks the container and AdFactoryManager, builds an AdSlot from the shared
 * static dimensions, creates a TTAdNative and issues the request. A non-empty result goes to
 * renderAD, which renders the first ad and on success swaps its view into the container. Request
 * errors, empty results and render failures each hide the container and destroy the held ad.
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
import com.fenledex.jj.util.Logger;
import com.fenledex.jj.util.ScreenUtil;

import java.util.List;

public class ToutiaoNative2AD extends AbstractADView<TTNativeExpressAd, FrameLayout> {

        /**
         * Shared by all instances and computed only by a constructor that finds them still zero,
         * so they keep the screen size seen at the first construction.
         */
        private static int mAdWidth;
        private static int mAdHeight;
        private boolean mEnableTj=true;
        private String eventName="搜索页AD";
        private String eventId="ad_search";
        private String type="5";

    public ToutiaoNative2AD(FrameLayout frameLayout) {
        super(frameLayout);

        if (mAdWidth==0) {
            mAdWidth = ScreenUtil.px2dp(ScreenUtil.getScreenWidth());
        }

        if (mAdHeight==0) {
            // Two thirds of the screen height in dp, in integer arithmetic, e.g. 900 dp becomes
            // 600 dp.
            mAdHeight = ScreenUtil.px2dp(ScreenUtil.getScreenHeight())*2/3;
        }
    }

    @Override
    public void loadAD(final Activity activity, String mADPlaceId, final ADListener adListener) {
        // Any ad from a previous call is destroyed before a new request starts.
        destroy();
        // With no container there is nowhere to show the ad, so the call returns without notifying
        // the listener.
        if(mAdContainer==null){
            return;
        }
        if (!AdFactoryManager.getInstance().canLoadAD("4")) {
            hideAD();
            if (adListener != null) {
                adListener.onAdLoadFailed("Toutiao SDK初始化过程出错,取消加载!");
            }
            return;
        }
        // Keeps the suffix after the last underscore and prefixes the place id: the first call
        // turns "5" into "P_5" for place id "P" (lastIndexOf gives -1, so substring keeps the
        // whole string), and a later call turns "P_5" into "Q_5" for place id "Q".
        type=mADPlaceId+"_"+type.substring(type.lastIndexOf('_')+1);

        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(mADPlaceId) //广告id
                .setSupportDeepLink(true)
                .setIsAutoPlay(false)
                .setAdLoadType(TTAdLoadType.LOAD)
                .setAdCount(1)
                .setExpressViewAcceptedSize(mAdWidth,mAdHeight) //期望view大小,单位dp
                .setImageAcceptedSize(640,320)
                .build();
        Logger.d("头条DrawFeed广告ID="+mADPlaceId);


        TTAdNative ttAdNative=null;
        boolean isThowable=false;
        try{
            ttAdNative = TTAdSdk.getAdManager().createAdNative(activity);
        }catch (Throwable e){
            AdFactoryManager.getInstance().postADInitState("4",false);
            isThowable=true;
        }
        // A throw also marks the SDK init state false in AdFactoryManager; a null return only
        // fails this load.
        if(ttAdNative==null||isThowable){
            if (adListener != null) {
                adListener.onAdLoadFailed("头条Native2广告创建失败(可能由于SDK未初始化)");
            }
            return;
        }
        // Only a successfully created TTAdNative reports the SDK as usable.
        AdFactoryManager.getInstance().postADInitState("4",true);

        //模板广告请求
        ttAdNative.loadExpressDrawFeedAd(adSlot, new TTAdNative.NativeExpressAdListener() {

            @Override
            public void onError(int code, String message) {
                // Cleanup runs before the listener is told, so it sees the container already
                // hidden.
                hideAD();
                destroy();

                if (adListener!=null) {
                    adListener.onAdLoadFailed("头条Native广告拉取失败:code=" +code + ",原因=" + message);
                    if (mEnableTj) {
                        adListener.onAdLoadFailed(eventName, eventId, type);
                    }
                }
                Logger.d("头条Native广告拉取失败:"+ "code=" +code + ",原因=" + message);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // Handled like onError, but here the listener is notified before the cleanup.
                if (ads==null||ads.size()==0){
                    if (adListener!=null) {
                        adListener.onAdLoadFailed("暂无头条Native广告返回");
                        if (mEnableTj) {
                            adListener.onAdLoadFailed(eventName, eventId, type);
                        }
                    }
                    Logger.d("暂无头条Native广告返回");
                    hideAD();
                    destroy();
                    return;
                }
                //开始加载
                renderAD(activity,ads.get(0),adListener);
            }
        });

        // The start event is sent after the request call returns, so whether it precedes the load
        // callbacks depends on when the SDK delivers them.
        if (adListener!=null&&mEnableTj){
            adListener.onStartLoadAD(eventName,eventId,type);
        }
    }

    /**
     * Replaces the mADView reference without destroying it; loadAD already released any earlier ad
     * before issuing this request.
     */
    private void renderAD(Activity activity, TTNativeExpressAd ads,final ADListener adListener) {
        mADView=ads;
        mADView.setCanInterruptVideoPlay(true);
        //设置广告互动监听回调
        mADView.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int interactionType) {
                if (adListener!=null) {
                    adListener.onAdClicked();
                    if (mEnableTj) {
                        adListener.onAdClicked(eventName, eventId, type);
                    }
                }
            }

            // Load success is reported when the ad is displayed, separately from onAdFetched,
            // which fires on render success.
            @Override
            public void onAdShow(View view, int interactionType) {
                if (adListener!=null){
                    adListener.onAdLoadSuccess();
                    if (mEnableTj) {
                        adListener.onAdLoadSuccess(eventName, eventId, type);
                    }
                }
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                if (adListener!=null) {
                    // Only the SDK message is passed on here, without the prefix used for request
                    // errors.
                    adListener.onAdLoadFailed(msg);
                    if (mEnableTj) {
                        adListener.onAdLoadFailed(eventName, eventId, type);
                    }
                }
                Logger.d("头条Native广告onRenderFail:"+msg);
                hideAD();
                destroy();
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                if (adListener!=null) {
                    adListener.onAdFetched();
                }
                Logger.d("ToutiaoNativeAD:v=" + width + ",v1=" + height);
                // The rendered view replaces whatever the container held and the container is made
                // visible; with no container the view stays unattached.
                if (mAdContainer!=null) {
                    mAdContainer.removeAllViews();
                    mAdContainer.addView(view);
                    mAdContainer.setVisibility(View.VISIBLE);
                }
            }
        });

        mADView.render();
    }


    @Override
    public void destroy() {
        // Releases the held ad once and clears the field, so further calls do nothing.
        if (mADView!=null) {
            mADView.destroy();
            mADView=null;
        }
    }
}
