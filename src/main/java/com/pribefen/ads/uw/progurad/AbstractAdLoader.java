/*
 * Loads ads for one ad slot and exposes the result. load stores the slot id, then requestConfig2
 * fetches the slot's AdPlace through ConfigHelper and, on success, may start SDK bidding before
 * handing the place to the WaterfallAdManager in controller. The controller calls back into
 * loadAdapter, which builds a concrete adapter through the AdapterFactory on the UI thread and
 * starts its load. Fill, success and failure events come back through onAdFilled, onAdSucceeded
 * and onLoadFailed. Price, request id, ad info and material JSON are all read from the
 * controller's current adapter and its AdSource.
 */
package com.pribefen.ads.uw.progurad;

import com.pribefen.ads.uw.base.base.AdapterAPI;
import com.pribefen.ads.uw.base.bean.YdCustomRequestData;
import com.pribefen.ads.uw.base.bidding.BiddingRequest;
import com.pribefen.ads.uw.base.interfaces.AdMaterialJson;
import com.pribefen.ads.uw.base.rest.ConfigHelper;
import com.pribefen.ads.uw.base.rest.ReportHelper;
import com.pribefen.ads.uw.base.widget.AdInfo;
import com.pribefen.ads.uw.common.saas.bean.AdPlace;
import com.pribefen.ads.uw.common.saas.bean.AdSource;
import com.pribefen.ads.uw.common.util.feature.Optional;
import com.pribefen.ads.uw.config.exception.YdError;
import com.pribefen.ads.uw.config.utils.DeviceUtil;
import com.pribefen.ads.uw.config.utils.LogcatUtil;

public abstract class AbstractAdLoader<T extends AdapterAPI> implements AdMarker, AdRequester {

    /**
     * 是否已上报完全填充
     */
    private boolean reported = false;
    /**
     * 获取广告控制器
     */
    public final WaterfallAdManager controller;
    /**
     * Supplies the Context, builds each concrete adapter and receives load failures and the
     * readiness check.
     */
    protected AdapterFactory<T> adListener;
    /**
     * 广告位
     */
    private AdPlace adPlace;
    /**
     * 广告类型
     */
    private int adType;
    /**
     * 是否是热启动标识
     */
    private boolean hot;
    /**
     * 请求配置开始时间
     */
    private long requestStartTime;
    /**
     * 初始化一个请求器
     *
     * @param factory 监听器
     */
    public AbstractAdLoader(AdapterFactory<T> factory, int adType) {
        this.hot = false;
        this.reported = false;
        this.adListener = factory;
        this.adType = adType;
        // The manager is given this loader as its callback target and the same ad type, so it is
        // bound to one loader for its whole life.
        controller = new WaterfallAdManager(this, adType);
    }

    /**
     * Null until load runs; it becomes the position id of every bidding request.
     */
    private String posId;

    /**
     * Returns null when the factory has no Context or when building the adapter throws. The built
     * adapter receives the Context and has controller set as its listener, and loadAdapter skips
     * the load on null.
     */
    private AdapterAPI createAdapter(AdapterAPI adapter) {
        return adListener.getContext().map(c -> {
            try {
                return adListener.createAdapter((T) adapter).setContext(c).setAdAdapter(controller);
            } catch (Throwable throwable) {
                LogcatUtil.debug(throwable);
                return null;
            }
        }).orElse(null);
    }

    /**
     * Empty when the controller has no current adapter.
     */
    private Optional<AdSource> getAdSource() {
        return getOptionalAdapter().map(AdapterAPI::getAdSource);
    }

    /**
     * 开始竞价请求
     */
    public void startBidding(AdPlace adPlace) {
        // Without a Context no bidding request is made and no callback fires. The ad format comes
        // from the concrete subclass's class.
        adListener.getContext().ifPresent((ctx) -> {
            new BiddingRequest(posId, ctx, new BiddingLoadListener(this, adPlace)).reqSdkBidAd(AdFormat.fromAdapterClass(getClass()), adPlace);
        });
    }

    /**
     * 当广告被填充请求
     *
     * @param adSource 广告对象
     */
    @Override
    public void onAdFilled(AdSource adSource) {
        if (!reported) {
            // Milliseconds since requestConfig2 ran. For example, a start at 1000 and a fill at
            // 1350 report 350.
            long temp = System.currentTimeMillis() - requestStartTime;
            ReportHelper.getInstance().reportFullAd(adSource, temp);
            reported = true;
        }
    }

    /**
     * 当广告被填充时
     */
    public abstract void onAdSucceeded(AdSource adSource, Object obj);

    /**
     * @param aspectId         统一id
     * @param requestData      自定义特征请求参数
     */
    public void requestConfig2(String aspectId, YdCustomRequestData requestData) {
        // The same timestamp is also passed to ConfigHelper, so both sides measure from one
        // instant.
        requestStartTime = System.currentTimeMillis();
        ConfigHelper.getInstance().requestConfig(hot, adType, aspectId, requestData, new ConfigResultListener() {
            @Override
            public void onConfigLoaded(AdPlace adPlace) {
                AbstractAdLoader.this.adPlace = adPlace;
                // The hot flag from setHot is copied onto the place so that later consumers of the
                // AdPlace can read it.
                adPlace.isHot = hot;
                // SDK bidding is enabled and started before loadAds, so the controller is already
                // in bidding mode when the waterfall begins.
                if (adPlace.isBidding()) {
                    controller.enableSdkBid();
                    startBidding(adPlace);
                }
                controller.loadAds(adPlace);
            }

            @Override
            public void onFailed(String e) {
                // On a config failure loadAds is never called, and the failure goes to the factory
                // as error code 20400 with the server message.
                onLoadFailed(new YdError(20400, e));
                LogcatUtil.d("YdSDK", "requestConfig, error: " + e);
            }
        }, requestStartTime);
    }

    /**
     * This takes effect only if it is called before load, because requestConfig2 reads hot both
     * for the request and for the place.
     */
    public void setHot(boolean hot) {
        this.hot = hot;
    }

    /**
     * 通知竞价结果
     */
    public void setLoadState(boolean result, int delayPrice, int losePrice) {
        // Forwards the bidding outcome and both prices to the controller unchanged.
        controller.notifyBiddingResult(result, delayPrice, losePrice);

    }

    /**
     * 广告是否已就绪
     */
    @Override
    public boolean isReady() {
        // Readiness is decided by the factory, not by the controller.
        return this.adListener.isAdReady();
    }

    /**
     * 请求广告
     *
     * @param aspectId    统一id
     * @param requestData 自定义特征
     */
    public void load(String aspectId, YdCustomRequestData requestData) {
        this.posId = aspectId;
        // The slot id doubles as the controller's bid tag id.
        controller.setBidTagId(aspectId);
        LogcatUtil.d("YdSDK-API", "URL: https://ads-config.example/server/newConfig");
        LogcatUtil.d("YdSDK-API", "请求的: appId:" + DeviceUtil.appId + "   posId:" + aspectId);
        requestConfig2( aspectId, requestData);
    }

    /**
     * 释放广告
     */
    public void release() {
        // Unlike destroy, this tells the controller to destroy all its adapters.
        controller.destroyAll();
    }


    /**
     * 获取广告的展示详情
     *
     * @return 广告的信息
     */
    public AdInfo getAdInfo() {
        // Falls back to an empty AdInfo when no adapter is current.
        return getAdSource().map(s -> AdInfo.create(s.mAdv_id, s.mTagid, s.test_id, s.is_contrast)).orElseGet(AdInfo::createEmpty);
    }

    /**
     * 加载适配器
     */
    public void loadAdapter(AdapterAPI adapter) {
        // Runs later on the UI thread. Errors from creating or loading the adapter are only
        // logged, so they produce no failure callback here.
        DeviceUtil.postUI(() -> {
            try {
                AdapterAPI value = createAdapter(adapter);
                if (value != null) {
                    value.load();
                }
            } catch (Throwable throwable) {
                LogcatUtil.debug(throwable);
            }
        });
    }

    public AdPlace getPlace() {
        return this.adPlace;
    }

    /**
     * 获取广告价格
     *
     * @return 对外公布的广告价格
     */
    public int getPrice() {
        // Returns -1 when the config has fill_price 0, 0 when no adapter is current, and otherwise
        // the source's advertised price. For example, fill_price 0 gives -1 even if an adapter has
        // a price.
        if (adPlace != null && adPlace.fill_price == 0) {
            return -1;
        }
        return getAdSource().map(AdSource::getAdvPrice).orElse(0);
    }

    public String getMaterialJson2() {

        // Returns an empty string when there is no adapter or when the adapter does not implement
        // AdMaterialJson.
        T adapter = getAdapterValue();
        if (adapter instanceof AdMaterialJson) {
            AdMaterialJson adapter1 = (AdMaterialJson) adapter;
            return adapter1.getMaterialJson();
        }

        return "";
    }

    public String getReqId() {
        // Returns an empty string when no adapter is current.
        return getAdSource().map(s -> s.req_id).orElse("");
    }

    public AdapterAPI getAdapter() {
        return controller.getCurrentAdapter();
    }

    /**
     * 获取主要的适配器
     * @return 适配器的实例
     *
     */
    public Optional<T> getOptionalAdapter() {
        // A Throwable from the lookup is logged and yields an empty Optional instead of
        // propagating.
        return Optional.ofNullable(controller).map(it -> {
            try {
                return (T) controller.getCurrentAdapter();
            } catch (Throwable throwable) {
                LogcatUtil.debug(throwable);
                return null;
            }
        });
    }

    public T getAdapterValue() {
        return getOptionalAdapter().orElse(null);
    }

    public void destroy() {
        // Only clears callbacks; the adapters stay alive until release.
        controller.clearCallbacks();
    }

    @Override
    public void onLoadFailed(YdError e) {
        // Both config failures and failures reported by the controller end up at the factory.
        adListener.onLoadFailed(e);
    }


}
