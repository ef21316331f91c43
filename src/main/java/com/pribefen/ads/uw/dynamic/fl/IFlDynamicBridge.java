package com.pribefen.ads.uw.dynamic.fl;

import android.content.Context;
import android.view.View;

import com.pribefen.ads.uw.api.mixNative.NativeAd;

/**
 * 宿主与 fl 动态 DEX 之间的稳定 API 切面：方法签名仅使用基础类型、{@code android.*}、
 * {@link com.pribefen.ads.uw.api.mixNative.NativeAd} 与本接口内声明的回调。
 */
public interface IFlDynamicBridge {
    
    void init(Context appContext, String appKey);
    
    IFlAd loadSplash(Context context, String posId, String payload, SplashListener listener);
    
    IFlAd loadBanner(Context context, String posId, String payload,
            int containerWidthDp, int containerHeightDp, BannerListener listener);
    
    IFlAd loadInterstitial(Context context, String posId, String payload, InterstitialListener listener);
    
    IFlAd loadReward(Context context, String posId, String payload, RewardListener listener);
    
    IFlAd loadMixNative(Context context, String posId, String payload,
            float viewWidthDp, float viewHeightDp, MixNativeListener listener);
    
    void syncAppBackgroundState(int currentNum, boolean libraryDebug);
    
    interface SplashListener {
        void onFailed(int oldCode, String oldMessage);
        
        void onLoaded(int cpm);
        
        void onShow();
        
        void onClose();
        
        void onClick();
    }
    
    interface BannerListener {
        void onFailed(int oldCode, String oldMessage);
        
        void onLoaded(View view, int cpm);
        
        void onShow();
        
        void onClose();
        
        void onClick();
    }
    
    interface InterstitialListener {
        void onFailed(int oldCode, String oldMessage);
        
        void onLoaded(int cpm);
        
        void onShow();
        
        void onClose();
        
        void onClick();
    }
    
    interface RewardListener {
        void onFailed(int oldCode, String oldMessage);
        
        void onLoaded(int cpm);
        
        void onShow();
        
        void onClose();
        
        void onClick();
        
        void onReward();
        
        void onVideoCompleted();
    }
    interface MixNativeListener {
        void onFailed(int oldCode, String oldMessage);
        
        void onLoaded(NativeAd nativeAd);
    }
}
