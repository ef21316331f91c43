/*
 * Adapts one NativeAd and its NativeMaterial to the YFAbsNativeAd render API. The getters read
 * text, images, app info and ECPM, and give empty values or zero when the material or app info is
 * missing. registerViewForInteraction sorts the caller's clickable views into a NativePrepareInfo,
 * hands it to the ad and turns the ad's events into exposure, click, close and video callbacks.
 * renderAdContainer nests the caller's view in a private NativeAdView placed inside the given
 * container. onDestroy releases the ad, after which ECPM reads 0 and registration no longer
 * reaches an ad.
 */
package com.pribefen.ads.uw.model;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.pribefen.ads.uw.api.mixNative.NativeAd;
import com.pribefen.ads.uw.api.mixNative.NativeAdView;
import com.pribefen.ads.uw.api.mixNative.NativeEventListener;
import com.pribefen.ads.uw.api.mixNative.NativeMaterial;
import com.pribefen.ads.uw.api.mixNative.NativePrepareInfo;
import com.pribefen.ads.uw.config.exception.YdError;
import com.pribefen.android.core.render.YFNativeAdView;
import com.pribefen.android.core.render.api.YFAdVideoPlayConfig;
import com.pribefen.android.core.render.api.YFAppDownloadListener;
import com.pribefen.android.core.render.api.YFNativeAd;
import com.pribefen.android.core.render.api.YFNativeCall;
import com.pribefen.android.core.render.impl.YFAbsNativeAd;
import com.pribefen.android.model.AdSource;
import com.pribefen.android.utils.YFListUtils;
import com.pribefen.android.utils.YFLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class UwNativeAds extends YFAbsNativeAd {

    private Context context;
    /**
     * Set to null by onDestroy; getECPM and registerViewForInteraction check for that.
     */
    private NativeAd nativeAd;
    /**
     * Read once in the constructor and may be null, which every getter below maps to an empty
     * value.
     */
    private NativeMaterial nativeFeedsData;
    /**
     * Set by setVideoPlayListener and may stay null; only the video start and end events read it.
     */
    private YFNativeAd.VideoPlayListener videoPlayListener;
    /**
     * A private wrapper created once per instance. renderAdContainer places the caller's view in
     * it, and the close event empties it.
     */
    private NativeAdView nativeAdContainer;

    /**
     * nativeAd must not be null, since getAdMaterial is called on it directly.
     */
    public UwNativeAds(Context context, NativeAd nativeAd, YFNativeCall callback) {
        super(callback, 0);
        this.context = context;
        this.nativeAd = nativeAd;
        this.nativeFeedsData = nativeAd.getAdMaterial();
        this.nativeAdContainer = new NativeAdView(context);
    }

    @Override
    public int adSource() {
        return AdSource.YFUW.getChannel();
    }

    @Override
    public String getAdDescription() {
        return nativeFeedsData != null ? nativeFeedsData.getDescription() : "";
    }

    @Override
    public String getAdTitle() {
        return nativeFeedsData != null ? nativeFeedsData.getTitle() : "";
    }

    @Override
    public int getAdSourceLogo() {
        return AdSource.YFUW.adLogo;
    }

    @Override
    public List<String> getImageList() {
        // Returns a new list copied from the material, so callers can change it without touching
        // the material's list; the capacity of 1 is only a starting size.
        if (nativeFeedsData == null || YFListUtils.isEmpty(nativeFeedsData.getImageUrlList())) {
            return new ArrayList<>();
        } else {
            List<String> pic = new ArrayList<>(1);
            pic.addAll(nativeFeedsData.getImageUrlList());
            return pic;
        }
    }

    @Override
    public String getAppIconUrl() {
        return nativeFeedsData != null ? nativeFeedsData.getIconUrl() : "";
    }

    /**
     * Like the other app-info getters, this needs both the material and its app info, and
     * otherwise gives an empty string.
     */
    @Override
    public String getCorporationName() {
        return nativeFeedsData != null && nativeFeedsData.getAdAppInfo() != null ? nativeFeedsData.getAdAppInfo().getPublisher() : "";
    }

    @Override
    public String getBrandName() {
        return "";
    }

    @Override
    public String getPermissionInfoUrl() {
        return nativeFeedsData != null && nativeFeedsData.getAdAppInfo() != null ? nativeFeedsData.getAdAppInfo().getAppPermissionUrl() : "";
    }

    @Override
    public String getIntroductionInfoUrl() {
        return nativeFeedsData != null && nativeFeedsData.getAdAppInfo() != null ? nativeFeedsData.getAdAppInfo().getFunctionUrl() : "";
    }

    @Override
    public String getAppPrivacyUrl() {
        return nativeFeedsData != null && nativeFeedsData.getAdAppInfo() != null ? nativeFeedsData.getAdAppInfo().getAppPrivacyUrl() : "";
    }

    @Override
    public String getAppName() {
        return nativeFeedsData != null && nativeFeedsData.getAdAppInfo() != null ? nativeFeedsData.getAdAppInfo().getAppName() : "";
    }

    @Override
    public String getAppVersion() {
        return nativeFeedsData != null && nativeFeedsData.getAdAppInfo() != null ? nativeFeedsData.getAdAppInfo().getAppVersion() : "";
    }

    @Override
    public void setVideoPlayListener(YFNativeAd.VideoPlayListener listener) {
        this.videoPlayListener = listener;
    }

    @Override
    public View getVideoView(Context context, YFAdVideoPlayConfig config) {
        // The context and play config are ignored; the view is whatever the material supplies.
        if (nativeFeedsData == null) {
            return null;
        }
        return nativeFeedsData.getAdMediaView();
    }

    @Override
    public int getVideoWidth() {
        return 0;
    }

    @Override
    public int getVideoHeight() {
        return 0;
    }

    @Override
    public String getVideoCoverImage() {
        return nativeFeedsData != null ? nativeFeedsData.getMainImageUrl() : "";
    }

    @Override
    public void setDownloadListener(YFAppDownloadListener listener) {
        //空实现
    }

    @Override
    public String getActionDescription() {
        return nativeFeedsData != null ? nativeFeedsData.getCallToAction() : "";
    }

    @Override
    public int getMaterialType() {
        // Only ad type 3 maps to material type 1; every other type, and a missing material, gives
        // 2.
        if (nativeFeedsData == null) {
            return 2;
        }
        // 为3是视频广告
        if (nativeFeedsData.getAdType() == 3) {
            return 1;
        } else {
            return 2;
        }
    }

    @Override
    public int getInteractionType() {
        return 0;
    }

    @Override
    public int getECPM() {
        // Falls to 0 after onDestroy has cleared the ad.
        return nativeAd != null ? nativeAd.getECPM() : 0;
    }

    @Override
    public void setBidEcpm(long price) {
    }

    @Override
    public void registerViewForInteraction(Activity activity, ViewGroup mNativeAdContainer, Map<View, Integer> clickableViews, YFNativeAd.AdInteractionListener adInteractionListener) {
        YFLog.high("InNativeAds registerViewForInteraction " + this.hashCode() + "|size:" + (clickableViews != null ? clickableViews.size() : 0));
        // A null or empty map returns here, before prepare, so no event listener is installed and
        // no exposure, click or close is reported.
        if (YFListUtils.isMapEmpty(clickableViews)) {
            return;
        }
        NativePrepareInfo prepareInfo = new NativePrepareInfo();
        prepareInfo.setActivity(activity);
        List<View> creativeList = new ArrayList<>();
        List<View> descList = new ArrayList<>();
        View closeView = null;
        // Each view is sorted by its type. Type 0 lands in both the click list and the CTA list,
        // and type 1 goes to the CTA list only. Type 2 becomes the close view, type 3 goes
        // straight to onFeedBack, and null or any other value is skipped. For example, {button:0,
        // picture:1, x:2} yields click views [button], CTA views [button, picture] and close view
        // x.
        for (View view : clickableViews.keySet()) {
            Integer clickViewType = clickableViews.get(view);
            YFLog.debug("InNativeAds registerViewForInteraction view:" + view + "|" + clickViewType);
            if (clickViewType == null) {
                continue;
            }
            int type = clickViewType;
            switch (type) {
                case 0: // 点击按钮集合
                    creativeList.add(view);
                    // fall through: also registered as a CTA view
                case 1: // 点击图文集合
                    descList.add(view);
                    break;
                case 2: // 关闭按钮
                    // With several type-2 views the last one iterated wins, and that order is the
                    // map's own.
                    closeView = view;
                    break;
                case 3: // 反馈视图
                    onFeedBack(this.context, view);
                    break;
                default:
                    break;
            }
        }
        prepareInfo.setClickView(creativeList.toArray(new View[0]));
        prepareInfo.setCtaView(descList.toArray(new View[0]));
        prepareInfo.setCloseView(closeView);
        // After onDestroy the views are still sorted but are never handed to an ad.
        if (nativeAd != null) {
            nativeAd.prepare(prepareInfo);
            // Impression, click and close go to the base class's handleExposure, handleClick and
            // handleClose with the caller's listener. Video start and end go to videoPlayListener.
            nativeAd.setNativeEventListener(new NativeEventListener() {
                @Override
                public void onAdImpressed(NativeAdView view) {
                    YFLog.debug("in native onAdShow");
                    handleExposure(adInteractionListener);
                }

                @Override
                public void onAdClicked(NativeAdView view) {
                    YFLog.debug("in native onAdShow");
                    handleClick(adInteractionListener);
                }

                @Override
                public void onAdVideoProgress(NativeAdView view, long time) {

                }

                @Override
                public void onAdClose(NativeAdView view) {
                    YFLog.debug("in native onAdShow");
                    // The wrapper is emptied before handleClose, which detaches the rendered view
                    // from it.
                    if (nativeAdContainer != null) {
                        nativeAdContainer.removeAllViews();
                    }
                    handleClose(adInteractionListener);
                }

                @Override
                public void onAdVideoStart(NativeAdView view) {
                    if (videoPlayListener != null) {
                        videoPlayListener.onVideoPlayStart();
                    }
                }

                @Override
                public void onAdVideoEnd(NativeAdView view) {
                    if (videoPlayListener != null) {
                        videoPlayListener.onVideoPlayComplete();
                    }
                }

                @Override
                public void onAdFailed(NativeAdView view, YdError errcode) {
                    // Failures after prepare are only logged. Nothing reaches the interaction
                    // listener, and an exception thrown while logging is dropped.
                    try {
                        YFLog.error("onError:" + errcode.getCode() + "|" + errcode.getMsg());
                    } catch (Exception ignore) {
                    }
                }
            });
        }
    }

    @Override
    public void renderAdContainer(YFNativeAdView nativeAdContainer, View nativeView) {
        // Both views are required, otherwise nothing happens. The parameter shadows the field, so
        // this.nativeAdContainer is the private wrapper. The result is the YFNativeAdView holding
        // the wrapper, which holds nativeView.
        if (nativeAdContainer != null && nativeView != null) {
            nativeAdContainer.removeAllViews();
            // An Android View that already has a parent cannot be added to another ViewGroup, so
            // the view and the wrapper are detached first. This also lets the same ad be rendered
            // again into a new container.
            if (nativeView.getParent() != null) {
                ((ViewGroup) nativeView.getParent()).removeView(nativeView);
            }
            if (this.nativeAdContainer.getParent() != null) {
                ((ViewGroup) this.nativeAdContainer.getParent()).removeView(this.nativeAdContainer);
            }
            this.nativeAdContainer.addView(nativeView);
            nativeAdContainer.addView(this.nativeAdContainer);
            // The ad receives the wrapper, not the caller's container, with the caller's view
            // already inside it.
            this.nativeAd.renderAdContainer(this.nativeAdContainer, nativeView);
        }
    }

    public String getAdReqId() {
        return "";
    }

    @Override
    public void onDestroy() {
        // Release runs at most once, because nulling the field makes any later call skip it.
        if (nativeAd != null) {
            nativeAd.release();
            nativeAd = null;
        }
    }
}
