/*
 * Loads one Toutiao feed express ad into a FrameLayout container and reports the outcome through
 * an ADListener, adding labelled statistics events when mEnableTj is set. loadAD releases any
 * previous ad, checks the container and AdFactoryManager, builds an AdSlot with a fixed width,
 * creates a TTAdNative and requests the ad. renderAD takes the first returned ad, renders it,
 * swaps its view into the container on success and also registers a dislike callback. Request
 * errors, empty results, render failures and a dislike choice each hide the container and destroy
 * the held ad.
 */
package com.fenledex.jj.ad.inner.toutiao;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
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

public class ToutiaoNativeAD extends AbstractADView<TTNativeExpressAd, FrameLayout> {

        /**
         * Shared by all instances and set only while still zero, so every instance uses the screen
         * width in dp seen at the first construction.
         */
        private static int mAdWidth;
        private boolean mEnableTj=true;
        private String eventName="搜索页AD";
        private String eventId="ad_search";
        /**
         * loadAD replaces this with the place id plus "_4", e.g. place id "abc" gives "abc_4".
         */
        private String type="4";

    public ToutiaoNativeAD(FrameLayout frameLayout) {
        super(frameLayout);

        if (mAdWidth==0) {
            mAdWidth = ScreenUtil.px2dp(ScreenUtil.getScreenWidth());
        }
    }

    @Override
    public void loadAD(final Activity activity, String mADPlaceId, final ADListener adListener) {
        // An earlier ad is released first so a new load never leaves it alive.
        destroy();
        // Without a container the call returns silently, with no listener callback.
        if(mAdContainer==null){
            return;
        }
        // When AdFactoryManager refuses the SDK, the container is hidden before any listener is
        // told.
        if (!AdFactoryManager.getInstance().canLoadAD("4")) {
            hideAD();
            if (adListener != null) {
                adListener.onAdLoadFailed("Toutiao SDK初始化过程出错,取消加载!");
            }
            return;
        }
        type=mADPlaceId+"_4";

        // Only the width is fixed here; the height is passed as 0.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(mADPlaceId) //广告id
                .setSupportDeepLink(true)
                .setIsAutoPlay(false)
                .setAdLoadType(TTAdLoadType.LOAD)
                .setAdCount(1)
                .setExpressViewAcceptedSize(mAdWidth,0) //期望view大小,单位dp
                .setImageAcceptedSize(640,320)
                .build();
        Logger.d("头条Native广告ID="+mADPlaceId);


        TTAdNative ttAdNative=null;
        boolean isThowable=false;
        try{
            ttAdNative = TTAdSdk.getAdManager().createAdNative(activity);
        }catch (Throwable e){
            AdFactoryManager.getInstance().postADInitState("4",false);
            isThowable=true;
        }
        // A throw also marks the SDK init state false in AdFactoryManager; a null return just
        // fails this load.
        if(ttAdNative==null||isThowable){
            if (adListener != null) {
                adListener.onAdLoadFailed("头条Native广告创建失败(可能由于SDK未初始化)");
            }
            return;
        }
        // Reached only with a created TTAdNative, so the SDK is reported usable.
        AdFactoryManager.getInstance().postADInitState("4",true);

        //模板广告请求
        ttAdNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {

            @Override
            public void onError(int code, String message) {
                // Cleanup runs before notification, so the listener sees the container already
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
                // Same outcome as onError, but here the listener is notified before the cleanup.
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

        // Sent after the request call returns; its order against the load callbacks depends on
        // when the SDK delivers them.
        if (adListener!=null&&mEnableTj){
            adListener.onStartLoadAD(eventName,eventId,type);
        }
    }

    /**
     * Destroys whatever mADView still holds before taking the new ad, so only one ad is kept at a
     * time.
     */
    private void renderAD(Activity activity, TTNativeExpressAd ads,final ADListener adListener) {
        destroy();
        mADView=ads;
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

            @Override
            public void onAdShow(View view, int interactionType) {
                // Success is tied to the ad being displayed, not to render success, which only
                // triggers onAdFetched.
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
                // The container is cleared, made visible and given the rendered view; with no
                // container the view is never attached.
                if (mAdContainer!=null) {
                    mAdContainer.removeAllViews();
                    mAdContainer.setVisibility(View.VISIBLE);
                    mAdContainer.addView(view);
                }
            }
        });

        // 用户选择不喜欢时隐藏并销毁广告
        mADView.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onShow() {

            }

            @Override
            public void onSelected(int position, String s, boolean b) {
                hideAD();
                destroy();
            }

            @Override
            public void onCancel() {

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
