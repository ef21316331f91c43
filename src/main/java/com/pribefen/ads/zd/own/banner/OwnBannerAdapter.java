/*
 * Connects a custom banner slot to an injected BannerAdDelegate: loadCustomAd gives the delegate
 * the local params and ownListener, then starts loading. ownListener passes load and render
 * results to the inherited call* callbacks. On load success it keeps the ad and attaches an
 * interaction listener. On exposure that listener reports the position, sends monitor URLs with
 * act type and view size filled in, then signals exposure. render and showAd drive rendering and
 * display; showAd renders first when renderMode is 0 and shows only once. loadCustomAd, render and
 * showAd do nothing until setQzxAdDelegate has supplied a delegate.
 */
package com.pribefen.ads.zd.own.banner;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.pribefen.ads.zd.ad.banner.BannerAd;
import com.pribefen.ads.zd.ad.interstitial.AdClickOpener;
import com.pribefen.ads.zd.core.ad.AdType;
import com.pribefen.ads.zd.core.ad.BaseAdSlot;
import com.pribefen.ads.zd.core.ad.YfzdAdSlot;
import com.pribefen.ads.zd.core.ad.banner.BannerAdLoadListener;
import com.pribefen.ads.zd.core.loader.InteractionListener;
import com.pribefen.ads.zd.core.loader.LoaderDelegate;
import com.pribefen.ads.zd.core.router.log.bean.TypeMsg;
import com.pribefen.ads.zd.core.service.logrecord.LogRecordService;
import com.pribefen.ads.core.utils.AdError;
import com.pribefen.ads.core.utils.LogUtil;
import com.pribefen.ads.core.utils.AdUrlUtils;
import com.pribefen.ads.core.utils.AdReportUtils;
import com.pribefen.ads.zd.platform.ad_adapter.banner.OwnBannerSingleListener;
import com.pribefen.ads.zd.platform.ad_adapter.banner.AdapterBannerAd;
import com.pribefen.ads.zd.platform.ad_adapter.banner.BannerAdDelegate;
import com.pribefen.ads.zd.platform.custom.CustomInfo;
import com.pribefen.ads.zd.platform.custom.banner.MsCustomBannerAdapter;

/**
 * 自有广告
 */
public class OwnBannerAdapter extends MsCustomBannerAdapter {

    private static final String TAG = "OwnBannerAdapter";
    /**
     * Set only by ownListener.onLoadSuccess, so it stays null until a load succeeds.
     */
    private AdapterBannerAd bannerAd;
    /**
     * Assigned only through setQzxAdDelegate, so it is either null or a BannerAdDelegate, which
     * makes the casts below hold.
     */
    private LoaderDelegate qzxAdDelegate;
    /**
     * 广告加载回调接口
     */
    public OwnBannerSingleListener ownListener = new OwnBannerSingleListener() {

        @Override
        public void onLoadFail(AdError error) {
            callLoadedError(error.getCode(), error.getMessage());
        }

        @Override
        public void onAdFail(AdapterBannerAd bannerAdCustomModel, AdError error, int code) {
            // Only the AdError fields are forwarded; the ad model and the extra code argument are
            // not used.
            callRenderError(error.getCode(), error.getMessage());
        }

        @Override
        public void onLoadSuccess(AdapterBannerAd ad) {
            // Stored before callLoadedSuccess so getBannerAd already returns the ad when success
            // listeners run.
            bannerAd = ad;
            ad.setInteractionListener(new InteractionListener() {
                @Override
                public void onAdClicked() {
                    callAdClicked();
                }

                @Override
                public void onAdClosed() {
                    callAdClosed();
                }
                @Override
                public void onAdExposure() {
                    BannerAdDelegate adDelegate = (BannerAdDelegate) qzxAdDelegate;
                    // The position id is reported with event code 3 before any monitor URL is
                    // sent.
                    AdReportUtils.report(adDelegate.adSlot.getPosId(), 3);
                    String[] monitorUrl = adDelegate.adSlot.getMonitorUrl();
                    // Monitor URLs are prepared against the current ad view before the loop reads
                    // them.
                    AdUrlUtils.prepareMonitorUrls(monitorUrl, adDelegate.adWrapper.getAdView(), null);
                    // A null array only skips the requests; callAdExposure below still runs.
                    if (monitorUrl != null) {
                        LogUtil.d("MeishuViewWrapper", "send onAdExposure");
                        for (String url : monitorUrl) {
                            if (!TextUtils.isEmpty(url)) {
                                int actType = adDelegate.adSlot.getAct_type();
                                // act type flag 2 is reported as flag 1
                                if ((actType & 2) == 2) {
                                    // Bit 2 is cleared and bit 1 set, e.g. actType 6 becomes 4 and
                                    // then 5, and 3 becomes 1 and then stays 1.
                                    actType -= 2;
                                    actType |= 1;
                                }
                                // The act type is substituted first, then the ad view's current
                                // width and height, and macros are replaced last when the request
                                // is sent.
                                String sizedUrl = AdUrlUtils.replaceSize(
                                        AdUrlUtils.replaceActType(url, actType, AdType.BANNER),
                                        adDelegate.adWrapper.getAdView().getWidth(),
                                        adDelegate.adWrapper.getAdView().getHeight());
                                AdClickOpener.sendRequest(adDelegate.getContext(), AdUrlUtils.replaceMacros(sizedUrl));
                            }
                        }
                    }
                    // Runs after every non-empty monitor URL has been dispatched.
                    callAdExposure();
                }
            });
            // Success is signalled only after the interaction listener is attached, so clicks and
            // exposure already have a handler.
            callLoadedSuccess();
        }

        @Override
        public void onRenderSuccess(AdapterBannerAd ad) {
            callRenderSuccess();
        }
    };

    @Override
    public void destory() {
        if (qzxAdDelegate != null) {
            qzxAdDelegate.destroy();
        }
        LogRecordService.record(10,"call_destroy",this);
    }

    public AdapterBannerAd getBannerAd() {
        return bannerAd;
    }

    public BaseAdSlot getBaseAdSlot() {
        if (qzxAdDelegate == null || !(qzxAdDelegate instanceof BannerAdDelegate)) {
            return null;
        }
        return ((BannerAdDelegate) qzxAdDelegate).adSlot;
    }


    @Override
    public void loadCustomAd(Context context, YfzdAdSlot adSlot, CustomInfo info) {
        // The load event is logged before the delegate check, so it is recorded even when no load
        // starts.
        LogRecordService.record(5,"e2",this);

        if (qzxAdDelegate == null || !(qzxAdDelegate instanceof BannerAdDelegate)) {
            return;
        }
        // Params and listener must be in place before loadAd, or load results would not reach
        // ownListener.
        qzxAdDelegate.setLocalParams(localParams);
        ((BannerAdDelegate) qzxAdDelegate).singleListener = ownListener;
        qzxAdDelegate.loadAd();
    }

    @Override
    public void render() {
        if (qzxAdDelegate == null || !(qzxAdDelegate instanceof BannerAdDelegate)) {
            return;
        }
        BannerAdDelegate adDelegate = (BannerAdDelegate) qzxAdDelegate;
        // renderCalled is set before renderAd, so the delegate sees the render as requested while
        // it renders.
        adDelegate.renderCalled = true;
        LogRecordService.recordWithMsg(5, "e5", adDelegate, new TypeMsg().setData(2));
        BannerAd slot = adDelegate.adSlot;
        BannerAdLoadListener loaderListener = (BannerAdLoadListener) adDelegate.getLoaderListener();
        adDelegate.renderAd(slot);
    }

    public void setQzxAdDelegate(BannerAdDelegate qzxAdDelegate) {
        this.qzxAdDelegate = qzxAdDelegate;
    }

    @Override
    public void showAd(ViewGroup adViewContainer) {
        if (qzxAdDelegate == null || !(qzxAdDelegate instanceof BannerAdDelegate)) {
            return;
        }
        BannerAdDelegate adDelegate = (BannerAdDelegate) qzxAdDelegate;
        // The container is replaced on every call, including repeated calls that do not show
        // again.
        adDelegate.adContainer = adViewContainer;
        // The showed flag limits display to one time; later calls only log an error.
        if (!adDelegate.showed) {
            adDelegate.showed = true;
            // render before showing when not rendered separately
            if (adDelegate.adConfig.renderMode == 0) {
                BannerAd slot = adDelegate.adSlot;
                BannerAdLoadListener loaderListener = (BannerAdLoadListener) adDelegate.getLoaderListener();
                adDelegate.renderAd(slot);
            }
            // Runs after the optional render, so the ad is already rendered when renderMode is 0.
            adDelegate.innerShowAd();
        } else {
            LogUtil.e("MeishuViewWrapper", "ad has been called show");
        }
    }
}
