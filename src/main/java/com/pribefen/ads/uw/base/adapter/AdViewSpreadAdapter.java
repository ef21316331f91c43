/*
 * Adapts a loaded spread ad, either a ready View or a loader callback, into one lifecycle that
 * sends click, show, close and failure events to whichever listener type is registered: video,
 * interstitial or spread. Loading records the fill time and the view, and showAd then either hands
 * a SpreadAd handle to the builder's load listener or attaches the view to the builder's container
 * directly. The inner SpreadLoadAd reads and writes the outer adapter's fields (isShow,
 * adFillingTime, hasCallbackClose), so readiness and the one-shot flags are shared by both paths.
 * Display is reported at most once per adapter, and close is reported at most once.
 */
package com.pribefen.ads.uw.base.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.pribefen.ads.uw.base.base.builder.InnerSpreadBuilder;
import com.pribefen.ads.uw.base.base.listener.InnerSpreadListener;
import com.pribefen.ads.uw.base.base.listener.InnerVideoListener;
import com.pribefen.ads.uw.base.inner.YdSpreadActivity;
import com.pribefen.ads.uw.base.interfaces.AdMaterial;
import com.pribefen.ads.uw.base.interfaces.AdViewInterstitialListener;
import com.pribefen.ads.uw.base.interfaces.AdViewListener;
import com.pribefen.ads.uw.base.interfaces.AdViewSpreadListener;
import com.pribefen.ads.uw.base.interfaces.AdViewVideoListener;
import com.pribefen.ads.uw.base.interfaces.SpreadLoadListener;
import com.pribefen.ads.uw.common.util.CommConstant;
import com.pribefen.ads.uw.common.util.ViewHelper;
import com.pribefen.ads.uw.config.exception.YdError;
import com.pribefen.ads.uw.config.utils.DeviceUtil;
import com.pribefen.ads.uw.config.utils.LogcatUtil;
import com.pribefen.ads.uw.progurad.AdViewAdapter2;
import com.pribefen.ads.uw.progurad.SpreadAdCache;

public abstract class AdViewSpreadAdapter extends AdViewAdapter2<InnerSpreadBuilder<?>, AdViewSpreadListener> {

    private final String TAG = CommConstant.getObjTag(this);

    /**
     * Used only when no view was supplied; loadAdView then asks it to fill the container itself.
     */
    private AdViewLoadListener mAdViewLoadListener;
    private View mView;
    /**
     * Boot-clock time of the last fill; 0 means nothing has loaded, which keeps isAdReady false.
     */
    private long adFillingTime = 0L;
    private boolean hasBackDisplay = false;
    private SpreadLoadListener.SpreadAd spreadAd;
    /**
     * Captured once at construction, so the reported width is the screen width at that moment.
     */
    private final int renderWidth = DeviceUtil.getMobileWidth();
    /**
     * Negative means not yet computed; getHeightPX caches its first positive result here.
     */
    private int renderHeight = -1;

    @Override
    public boolean isCheckActivity() {
        return true;
    }

    /**
     * 是否准备好了广告素材
     *
     * @return true-是
     */
    public boolean isAdReady() {
        // Ready means loaded, not yet shown, and filled less than 1,800,000 boot-clock units ago.
        // Filled at 1,000,000, the ad is still ready at 2,700,000 (difference 1,700,000) but not
        // at 2,900,000.
        return !isShow && adFillingTime != 0
                && (DeviceUtil.getBootTime() - adFillingTime < 1800000L);
    }

    @Override
    public void onClickedEvent() {
        super.onClickedEvent();
        AdViewListener listener = getEventListener();
        if (listener instanceof AdViewVideoListener) {
            InnerVideoListener _listener = (AdViewVideoListener) listener;
            _listener.onAdClick("");
            // reward_callback_option 2 grants the video reward at click time, with the ad's eCPM;
            // option 1 grants it at close instead.
            if (getAdSource().reward_callback_option == 2) {
                _listener.onVideoReward(getAdSource().getECPM());
            }
        } else if (listener instanceof AdViewInterstitialListener) {
            ((AdViewInterstitialListener) listener).onAdClick("");
        } else if (listener instanceof AdViewSpreadListener) {
            ((AdViewSpreadListener) listener).onAdClick("");
        }
    }

    /**
     * Same dispatch as the no-argument version, but passes the caller's source string to
     * onAdClick.
     */
    public void onClickedEvent(String from) {
        super.onClickedEvent();
        AdViewListener listener = getEventListener();
        if (listener instanceof AdViewVideoListener) {
            InnerVideoListener _listener = (AdViewVideoListener) listener;
            _listener.onAdClick(from);
            if (getAdSource().reward_callback_option == 2) {
                _listener.onVideoReward(getAdSource().getECPM());
            }
        } else if (listener instanceof AdViewInterstitialListener) {
            ((AdViewInterstitialListener) listener).onAdClick(from);
        } else if (listener instanceof AdViewSpreadListener) {
            ((AdViewSpreadListener) listener).onAdClick(from);
        }
    }

    /**
     * Also set by onAdFailed and by the delayed fallback in show, so a close is never reported
     * after a failure or twice.
     */
    private boolean hasCallbackClose;

    public void onClosedEvent() {
        // Only the adapter marked as selected reports close.
        if (isSelect && !hasCallbackClose) {
            hasCallbackClose = true;
            AdViewListener listener = getEventListener();
            if (listener instanceof AdViewVideoListener) {
                InnerVideoListener _listener = (AdViewVideoListener) listener;
                _listener.onAdClose();
                if (getAdSource().reward_callback_option == 1) {
                    _listener.onVideoReward(getAdSource().getECPM());
                }
            } else if (listener instanceof AdViewInterstitialListener) {
                ((AdViewInterstitialListener) listener).onAdClosed();
            } else if (listener instanceof AdViewSpreadListener) {
                ((AdViewSpreadListener) listener).onAdClose();
                // Spread listeners return here, so their SpreadAdCache entry is not removed on
                // close; only video and interstitial closes reach the removal below.
                return;
            } else {
                return;
            }
            SpreadAdCache.getInstance().remove(getAdSource().req_id);
        }

    }

    @Override
    public void onShowEvent() {
        super.onShowEvent();
        // Guards against repeated show events so the listener sees a single display callback.
        if (!hasBackDisplay) {
            hasBackDisplay = true;
            AdViewListener listener = getEventListener();
            if (listener instanceof AdViewVideoListener) {
                ((AdViewVideoListener) listener).onAdShow();
            } else if (listener instanceof AdViewInterstitialListener) {
                ((AdViewInterstitialListener) listener).onAdDisplay();
            } else if (listener instanceof AdViewSpreadListener) {
                ((AdViewSpreadListener) listener).onAdDisplay();
            }
        }
    }

    public void onSpreadLoadedEvent(View view) {
        onSpreadLoadedEvent(view, null);
    }

    /**
     * 模板类广告使用，渲染好的view传递给sdk
     *
     * @param view 渲染好的view
     */
    public void onSpreadLoadedEvent(View view, AdViewLoadListener listener) {
        // Recorded before the superclass load event so readiness checks triggered by it already
        // see the fill.
        adFillingTime = DeviceUtil.getBootTime();
        mView = view;
        mAdViewLoadListener = listener;
        super.onLoadedEvent();
    }

    /**
     * 获取容器
     *
     * @return ViewGroup
     */
    public ViewGroup getContainer() {
        return getBuilderFieldOptional(InnerSpreadBuilder::getContainer).orElse(null);
    }

    /**
     * Prefers the prepared view, falls back to the loader callback, and fails with 20405 if
     * neither exists; a null container fails with 20409 instead.
     */
    private void loadAdView(ViewGroup viewGroup) {
        LogcatUtil.d(TAG, "loadAdView" + (mView == null) + (mAdViewLoadListener == null));
        if (viewGroup != null) {
            if (mView != null) {
                // The ad view is stretched to fill the container via match-parent layout params.
                viewGroup.addView(mView, ViewHelper.getMatchParent());
                LogcatUtil.d(TAG, "viewGroup getWidth" + viewGroup.getWidth());
                LogcatUtil.d(TAG, "viewGroup getHeight" + viewGroup.getHeight());
                LogcatUtil.d(TAG, "viewGroup addView");
            } else if (mAdViewLoadListener != null) {
                mAdViewLoadListener.AdViewLoad(viewGroup);
                LogcatUtil.d(TAG, "viewGroup AdViewLoad");
            } else {
                onAdFailed(new YdError(20405, "Ad filling Exception"));
            }
        } else {
            onAdFailed(new YdError(20409, "container is null"));
        }
    }


    @Override
    public void destroy() {
        super.destroy();
    }


    public void setSoundEnable(boolean enable) {

    }

    /**
     * Video and interstitial paths create the handle first so that it exists before the prepared
     * or ready callback fires. For spread listeners, a builder load listener receives the handle
     * to show later; without one, the view goes straight into the builder's container.
     */
    @Override
    public void showAd() {
        LogcatUtil.d(TAG, "show");
        super.showAd();
        AdViewListener listener = getEventListener();
        if (listener instanceof AdViewVideoListener) {
            loadSpreadAd();
            ((AdViewVideoListener) listener).onVideoPrepared();
        } else if (listener instanceof AdViewInterstitialListener) {
            loadSpreadAd();
            ((AdViewInterstitialListener) listener).onAdReady();
        } else if (listener instanceof AdViewSpreadListener) {
            getBuilderFieldOptional(InnerSpreadBuilder::getSpreadLoadListener)
                    .ifPresentOrElse(loadListener -> loadListener.onADLoaded(loadSpreadAd()),
                            () -> loadAdView(getBuilderFieldOptional(InnerSpreadBuilder::getContainer).orElse(null)));
        }
    }

    @Override
    public void onAdFailed(YdError error) {
        super.onAdFailed(error);
        // Marking close as handled stops the 6-second fallback and later close events from firing
        // after a failure.
        hasCallbackClose = true;
        if (getEventListener() instanceof AdViewVideoListener) {
            // Only video listeners drop their cache entry on failure.
            SpreadAdCache.getInstance().remove(getAdSource().req_id);
        }
    }

    /**
     * 启动视屏新页面
     *
     * @param activity activity
     */
    public void startActivityShow(Activity activity) {
        LogcatUtil.d(TAG, "startActivityShow");
        // spreadAd exists only after loadSpreadAd ran, so calling this before showAd fails with
        // 20407.
        if (spreadAd != null && activity != null) {
            // The handle is put in SpreadAdCache and the request id travels as the "id" extra of
            // the launched activity.
            SpreadAdCache.getInstance().put(spreadAd);
            Intent intent = new Intent(activity, YdSpreadActivity.class);
            intent.putExtra("id", getAdSource().req_id);
            activity.startActivity(intent);
        } else {
            onAdFailed(new YdError(20407, "展示广告失败"));
        }
    }

    public int getHeightDP() {
        return DeviceUtil.px2dip(getHeightPX());
    }

    public int getHeightPX() {
        // Returns the cached value, so later builder changes have no effect once a height is
        // computed.
        if (renderHeight > 0) {
            return renderHeight;
        }
        final float screenPercentage = getBuilderFieldOptional(InnerSpreadBuilder::getScreenPercentage).orElse(1f);
        final int height = getBuilderFieldOptional(InnerSpreadBuilder::getHeight).orElse(0);
        // With no builder height, a 2000-pixel screen and a 0.85 percentage give 1700 pixels; a
        // builder height of 100 is taken as dip and converted with dip2px.
        renderHeight = height <= 0 ? (int) (DeviceUtil.getMobileHeight() * screenPercentage) : DeviceUtil.dip2px(height);
        return renderHeight;
    }

    public float getScreenPercentage() {
        // Any error while reading the builder falls back to full screen, the same default as a
        // missing value.
        try {
            return getBuilderFieldOptional(InnerSpreadBuilder::getScreenPercentage).orElse(1f);
        } catch (Throwable e) {
            LogcatUtil.debug(e);
        }
        return 1f;
    }

    public int getWidthDP() {
        return DeviceUtil.px2dip(renderWidth);
    }

    public int getWidthPX() {
        return renderWidth;
    }

    /**
     * Set when show starts; it blocks a second show and makes isAdReady false from then on.
     */
    private boolean isShow;

    public SpreadLoadListener.SpreadAd loadSpreadAd() {
        LogcatUtil.d(TAG, "loadSpreadAd");
        // Created lazily once, so every caller gets the same handle and shares its show state.
        if (spreadAd == null) {
            spreadAd = new SpreadLoadAd();
        }
        return spreadAd;
    }

    public class SpreadLoadAd implements SpreadLoadListener.SpreadAd {

        @Override
        public boolean isAdReady() {
            // Same check as the outer isAdReady, reading the same outer fields.
            return !isShow && adFillingTime != 0
                    && (DeviceUtil.getBootTime() - adFillingTime < 1800000L);
        }

        @Override
        public void show(Activity activity, ViewGroup container) {
            // After destroy the show attempt is reported as a failure instead of rendering.
            if (isHasDestroy()) {
                AdViewSpreadAdapter.this.onAdFailed(YdError.create(20405,
                        "已经调用过销毁方法，无法展示"));
                return;
            }
            // A repeated show is ignored silently rather than reported as an error.
            if (isShow) {
                return;
            }
            if (AdViewSpreadAdapter.this.getEventListener() instanceof AdViewSpreadListener) {
                // close callback fallback in case the ad never reports closing
                DeviceUtil.postUIDelayed(6000L, () -> {
                    if (!hasCallbackClose) {
                        hasCallbackClose = true;
                        handleListenerEvent(InnerSpreadListener::onAdClose);
                    }
                });
            }
            // The show is reported and isShow set before rendering, so a failure inside loadAdView
            // still counts as shown.
            reportRequestShow();
            isShow = true;
            try {
                if (activity != null) {
                    // A null activity keeps the previously set context.
                    setContext(activity);
                }
                LogcatUtil.d(TAG, "spreadLoadListener show:" + (container == null));
                loadAdView(container);
            } catch (Throwable e) {
                LogcatUtil.debug(e);
                // Exceptions while attaching the view become a 20405 failure carrying the
                // exception message.
                onAdFailed(new YdError(20405, e.getMessage()));
            }
        }

        @Override
        public void show(ViewGroup container) {
            // Falls back to the top activity when the adapter holds none; show then receives null
            // if that is also unavailable.
            Activity activity = getActivityOrNull();
            if (activity == null) {
                activity = DeviceUtil.getTopActivity();
            }
            LogcatUtil.d(TAG, "spreadLoadListener show:" + activity + isShow);
            show(activity, container);
        }

        @Override
        public int getEcpm() {
            return getAdSource().getECPM();
        }

        @Override
        public boolean isSpread() {
            return true;
        }

        @Override
        public AdMaterial.AdMaterialData getAdMaterialData() {
            // Adapters that implement AdMaterial supply real material; others get an empty record
            // keyed by adv_id.
            if (AdViewSpreadAdapter.this instanceof AdMaterial) {
                return ((AdMaterial) AdViewSpreadAdapter.this).getMaterialData();
            }
            return AdMaterial.AdMaterialData.createEmpty(getAdSource().adv_id);
        }
    }

    /**
     * Implemented by subclasses that render into the container themselves instead of passing a
     * finished view.
     */
    public interface AdViewLoadListener {
        void AdViewLoad(ViewGroup view);
    }
}
