/*
 * Base class for one ad-network adapter in a waterfall: it holds the ad source, a weakly held
 * context and activity, and an AdViewAdapter that relays success and failure to a
 * WaterfallAdManager. A caller sets the source, context and manager, then calls load, which checks
 * the context, stamps the request time, sends the request message once and passes an activity to
 * the subclass's handle. The subclass reports back through onLoadedEvent, which rejects zero or
 * below-floor prices for bid ads before signalling success, or through disposeError. After showAd
 * selects the view, failures go to the subclass's onAdFailed instead, at most once, while show and
 * click events feed the report helpers.
 */
package com.pribefen.ads.uw.progurad.base;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.pribefen.ads.uw.base.adapter.AdViewAdapter;
import com.pribefen.ads.uw.base.base.AdapterAPI;
import com.pribefen.ads.uw.base.bean.MaterialBean;
import com.pribefen.ads.uw.base.bidding.BiddingResult;
import com.pribefen.ads.uw.base.interfaces.AdMaterial;
import com.pribefen.ads.uw.base.interfaces.AdViewListener;
import com.pribefen.ads.uw.base.rest.ConfigHelper;
import com.pribefen.ads.uw.base.rest.ReportHelper;
import com.pribefen.ads.uw.base.widget.WinAdInfo;
import com.pribefen.ads.uw.common.rest.AdHttpUtils;
import com.pribefen.ads.uw.common.rest.HttpCallbackStringListener;
import com.pribefen.ads.uw.common.saas.bean.AdSource;
import com.pribefen.ads.uw.common.util.CommConstant;
import com.pribefen.ads.uw.common.util.QuickAppHelper;
import com.pribefen.ads.uw.common.util.feature.Optional;
import com.pribefen.ads.uw.common.util.feature.Supplier;
import com.pribefen.ads.uw.config.exception.YdError;
import com.pribefen.ads.uw.config.utils.DeviceUtil;
import com.pribefen.ads.uw.config.utils.LogcatUtil;
import com.pribefen.ads.uw.progurad.AdErrorInfo;
import com.pribefen.ads.uw.progurad.WaterfallAdManager;
import com.pribefen.ads.uw.progurad.AdControl;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

import org.json.JSONObject;

public abstract class BaseAdView<S extends AdViewListener> implements AdapterAPI, AdControl {
    private final String TAG;

    /**
     * The activity is kept apart because setContext stores only the application context in
     * mContextRef when it is given an Activity.
     */
    private WeakReference<Activity> activityRef;

    private WeakReference<Context> mContextRef;
    private boolean hasDestroy = false;
    /**
     * While set, setAdSource ignores new sources and destroy does nothing; clearCache and a
     * successful showAd reset it.
     */
    private boolean isCache = false;
    /**
     * Set by showAd once a context exists; from then on disposeError(YdError) calls onAdFailed
     * instead of reporting to the adapter.
     */
    public boolean isSelect = false;
    /**
     * Latch that limits onAdFailed to one call from the disposeError overloads; showAd's own
     * context failure does not set it.
     */
    private boolean isFailedCallBack = false;
    /**
     * Latch so sendRequestMsg reaches the adapter only once, even if load runs again.
     */
    private boolean hasRequest = false;

    /**
     * Boot time taken in load; loadSuccessEvent subtracts it to get the response time.
     */
    private long reqTime;
    protected AdSource mAdSource;
    private AdViewAdapter mAdAdapter;
    private boolean isReportExposure = false;

    private AdMaterial.AdMaterialData mAdMaterialData;

    /**
     * mAdSource is still null here, so createAdapter only builds the adapter.
     */
    public BaseAdView() {
        this.TAG = CommConstant.getObjTag(this);
        createAdapter();
    }

    /**
     * Also called from setAdSource and setAdAdapter; it rebuilds the adapter after setCache has
     * dropped it and pushes the current source to it each time.
     */
    private void createAdapter() {
        if (mAdAdapter == null) {
            mAdAdapter = new AdViewAdapter();
        }
        if (null != mAdSource) {
            mAdAdapter.biddingRestAdSource(mAdSource);
        }
    }

    /**
     * Response time is now minus reqTime, e.g. request at 1000 ms and load at 1350 ms gives 350;
     * onLoadedEvent has already checked mAdSource for null.
     */
    private void loadSuccessEvent() {
        LogcatUtil.d(TAG, "onLoadedEvent");
        mAdSource.responseTime = DeviceUtil.getBootTime() - reqTime;
        if (null != mAdAdapter) {
            mAdAdapter.onSuccess(this);
        }
    }

    /**
     * Reports a lost bid at the floor price to a BiddingResult subclass, then fails with code
     * 11000.
     */
    private void priceLow() {
        if (this instanceof BiddingResult) {
            ((BiddingResult) this).biddingResult(false, mAdSource.bidfloor, 0, 0);
        }
        disposeError(new YdError(11000, "Bid below reserve price"));
    }

    /**
     * Runs only when the source's adv_id is in the device's material list and material data
     * exists; the asynchronous post's JSON reply supplies creative_id, and errors are only logged
     * or ignored.
     */
    private void reportMaterial() {
        if (DeviceUtil.isContainMaterial(getAdSource().adv_id)) {
            AdMaterial.AdMaterialData adMaterialData = getMaterialData();
            if (null != adMaterialData) {
                MaterialBean materialBean = new MaterialBean(getAdSource(), adMaterialData);
                String url = "https://adtracker.example/log/creative_collect";
                AdHttpUtils.getInstance().doPost(url, AdHttpUtils.reqObjToStr(materialBean), new HttpCallbackStringListener() {
                    @Override
                    public void onSuccess(String url) {
                        try {
                            JSONObject jsonObject = new JSONObject(url);
                            mAdSource.creative_id = jsonObject.optString("creative_id");
                        } catch (Throwable throwable) {
                            LogcatUtil.debug(throwable);
                        }
                    }

                    @Override
                    public void onJump(String url) {

                    }

                    @Override
                    public void onError(Exception e) {
                    }
                });
            }
        }
    }

    public abstract String getKey();

    @Override
    public void reportRequestShow() {
        ReportHelper.getInstance().reportRequestShow(mAdSource);
    }

    @Override
    public AdSource getAdSource() {
        return mAdSource;
    }

    /**
     * Returns this for chaining; a cached view keeps its old source and adapter.
     */
    @Override
    public BaseAdView<S> setAdSource(AdSource adSource) {
        if (isCache) {
            return this;
        }
        this.mAdSource = adSource;
        createAdapter();
        return this;
    }

    @Override
    public void clearCache() {
        isCache = false;
    }

    @Override
    public boolean isCache() {
        return isCache;
    }

    /**
     * Skipped while cached so a cached view keeps its context for a later show.
     */
    @Override
    public void destroy() {
        if (isCache()) {
            return;
        }
        hasDestroy = true;
        mContextRef = null;
        activityRef = null;
    }

    /**
     * Keeps mContextRef but drops the activity and adapter; only setAdAdapter recreates the
     * adapter, since setAdSource returns early while cached.
     */
    @Override
    public void setCache() {
        isCache = true;
        activityRef = null;
        mAdAdapter = null;
    }

    /**
     * A non-Activity context is stored as given and leaves any earlier activityRef in place.
     */
    @Override
    public BaseAdView<S> setContext(Context context) {
        if (context instanceof Activity) {
            this.activityRef = new WeakReference((Activity) context);
            context = context.getApplicationContext();
        }
        this.mContextRef = new WeakReference(context);
        return this;
    }

    @Override
    public BaseAdView<S> setAdAdapter(WaterfallAdManager waterfallAdManager) {
        createAdapter();
        if (null != mAdAdapter) {
            mAdAdapter.setAdViewManager(waterfallAdManager);
        }
        return this;
    }

    public WinAdInfo getWinInfo() {
        if (null != mAdAdapter) {
            return mAdAdapter.getWinInfo();
        }
        return null;
    }

    public void onRequest() {
        if (null != mAdAdapter && !hasRequest) {
            hasRequest = true;
            mAdAdapter.sendRequestMsg();
        }
    }

    /**
     * When selected, the subclass gets onAdFailed once and the adapter is not told; otherwise the
     * error becomes an AdErrorInfo for the adapter. Any throwable here is logged, not rethrown.
     */
    public void disposeError(YdError ydError) {
        try {
            LogcatUtil.d(TAG, "disposeError: " + ydError);
            if (isSelect) {
                if (!isFailedCallBack) {
                    isFailedCallBack = true;
                    onAdFailed(ydError);
                }
                return;
            }
            AdErrorInfo adErrorInfo = new AdErrorInfo();
            adErrorInfo.advId = mAdSource.adv_id + "";
            adErrorInfo.tagId = mAdSource.tagid;
            adErrorInfo.code = ydError.getCode();
            adErrorInfo.errorType = ydError.getErrorType();
            adErrorInfo.msg = ydError.getMsg();
            disposeError(adErrorInfo);
        } catch (Throwable throwable) {
            LogcatUtil.debug(throwable);
        }
    }

    /**
     * Unlike the other overload, a selected view both calls onAdFailed once and still forwards the
     * failure to the adapter.
     */
    public void disposeError(AdErrorInfo adErrorInfo) {
        LogcatUtil.d(TAG, "disposeError:" + adErrorInfo);
        if (isSelect && !isFailedCallBack) {
            isFailedCallBack = true;
            onAdFailed(YdError.create(adErrorInfo.code, adErrorInfo.errorType, adErrorInfo.msg));
        }
        if (null != mAdAdapter) {
            mAdAdapter.onFailed(this, adErrorInfo);
        }
    }

    /**
     * A second call returns at once; the context is refreshed from the stored or top activity, and
     * with no context the subclass gets error 20404 directly.
     */
    @Override
    public void showAd() {
        if (isSelect) {
            LogcatUtil.d(TAG, "multiple show");
            return;
        }
        Activity activity = getActivityOrNull();
        if (null == activity) {
            activity = DeviceUtil.getTopActivity();
        }
        if (null != activity) {
            setContext(activity);
        }
        Context context = null != mContextRef ? mContextRef.get() : null;
        if (context == null) {
            onAdFailed(YdError.create(20404, "context is null, context exception"));
            return;
        }
        isSelect = true;
        isCache = false;
    }

    /**
     * Needs setContext first; an activity is required only when isCheckActivity returns true. A
     * throwable from handle or the request step becomes error 20410.
     */
    @Override
    public void load() {
        try {
            Activity activity = getActivityOrNull();
            if (null == activity) {
                activity = DeviceUtil.getTopActivity();
            }
            // getActivityOrNull already falls back to the top activity, so activity is null only
            // when no top activity exists.
            if (null == mContextRef || null == mContextRef.get() || (isCheckActivity() && activity == null)) {
                disposeError(YdError.create(20404, "adapter is not ready, context exception"));
                return;
            }

            reqTime = DeviceUtil.getBootTime();
            if (null != mAdSource) {
                mAdSource.reqTime = reqTime;
            }

            onRequest();
            handle(activity);
        } catch (Throwable throwable) {
            LogcatUtil.debug(throwable);
            disposeError(YdError.create(20410, "adapter is not ready, context exception"));
        }
    }

    /**
     * Hook for subclasses; returning false lets load call handle with a null activity.
     */
    public boolean isCheckActivity() {
        return true;
    }

    public abstract void handle(Activity activity);

    /**
     * Only bid ads are price-checked: price 0 fails, and with floor filtering on, price 80 against
     * bidfloor 100 fails; other ads go straight to success.
     */
    public void onLoadedEvent() {
        if (null == mAdSource) {
            return;
        }
        if (mAdSource.isC2SBidAd || mAdSource.isSDKBidAd) {
            if (mAdSource.price <= 0) {
                priceLow();
                return;
            }
            if (mAdSource.isFilterBidFloor() && mAdSource.price < mAdSource.bidfloor) {
                priceLow();
                return;
            }
        }
        loadSuccessEvent();
    }

    public abstract void onAdFailed(YdError ydError);

    /**
     * Latch so display reporting, show counting and material upload happen once per instance.
     */
    @Override
    public void onShowEvent() {
        if (!isReportExposure) {
            isReportExposure = true;
            LogcatUtil.d(TAG, "onShowEvent");
            ReportHelper.getInstance().reportDisplay(mAdSource);
            ReportHelper.getInstance().addShowAd(mAdSource);
            reportMaterial();
            ConfigHelper.getInstance().addShowCount();
        }
    }

    /**
     * No latch here, so every click is reported again.
     */
    @Override
    public void onClickedEvent() {
        LogcatUtil.d(TAG, "onClickedEvent");
        QuickAppHelper.getInstance().setAdSource(mAdSource);
        ReportHelper.getInstance().reportClick(mAdSource);
        if (null != mAdSource) {
            mAdSource.hasClickCallBack = true;
        }
    }

    /**
     * Without an adapter the eCPM is treated as usable.
     */
    public boolean canUseEcpm() {
        if (null != mAdAdapter) {
            return mAdAdapter.canUseEcpm();
        }
        return true;
    }

    /**
     * Falls back to the top activity, so null means neither is available.
     */
    public Activity getActivityOrNull() {
        Activity activity = null;
        if (null != activityRef) {
            activity = activityRef.get();
        }
        if (null == activity) {
            activity = DeviceUtil.getTopActivity();
        }
        return activity;
    }

    /**
     * Uses only the stored activity, with no fallback, and drops one that is finishing.
     */
    public Optional<Activity> getActivityValid() {
        return Optional.ofNullable(activityRef).map(Reference::get).filter(item -> !item.isFinishing());
    }

    public boolean isFullScreenInterstitial() {
        return getAdSource().isFullScreenInterstitial();
    }

    public boolean isReRequest() {
        if (null != mAdAdapter) {
            return mAdAdapter.isReRequest();
        }
        return false;
    }

    public boolean changeReRequestCount() {
        if (null != mAdAdapter) {
            return mAdAdapter.changeReRequestCount();
        }
        return false;
    }

    public boolean isHasDestroy() {
        return hasDestroy;
    }

    /**
     * Only C2S bid ads take the supplier price; if it throws, ecpm stays 0, which sets price 0 and
     * makes onLoadedEvent reject the ad.
     */
    public void bindC2SBidECPM(Supplier<Integer> getEcpmSupplier) {
        if (getAdSource().isC2SBidAd && null != getEcpmSupplier) {
            int ecpm = 0;
            try {
                ecpm = getEcpmSupplier.get();
            } catch (Throwable e) {
                LogcatUtil.debug(e);
                LogcatUtil.e(TAG, "bindC2SBidECPM is exception, " + getAdSource());
            }
            setECPM(ecpm);
        }
    }

    /**
     * When the Ucf for this adv_id has entries and any one appears inside the material data, both
     * prices are stored: result 200 with getUvr 20 gives price 200 and uqfPrice 160; integer
     * division truncates, so 199 gives 159. Negative results clamp to 0.
     */
    public void setECPM(int result) {
        ReportHelper.Ucf ucf = ReportHelper.getInstance().getUcf(mAdSource.adv_id + "");
        if (null != ucf && null != ucf.getListUbx() && !ucf.getListUbx().isEmpty()) {
            AdMaterial.AdMaterialData adMaterialData = getMaterialData();
            if (null != adMaterialData && !TextUtils.isEmpty(adMaterialData.getData())) {
                boolean isContain = false;
                for (String ubx : ucf.getListUbx()) {
                    if (adMaterialData.getData().contains(ubx)) {
                        isContain = true;
                        break;
                    }
                }
                if (isContain) {
                    // material matched: keep the raw price and store a reduced price by the configured rate
                    int authenticPrice = result * (100 - ucf.getUvr()) / 100;
                    mAdSource.price = Math.max(result, 0);
                    mAdSource.uqfPrice = Math.max(authenticPrice, 0);
                    mAdSource.uqf = 1;
                    return;
                }
            }
        }
        mAdSource.price = Math.max(result, 0);
    }

    /**
     * Caches the first non-null result; a null result is requested again on the next call.
     */
    public AdMaterial.AdMaterialData getMaterialData() {
        if (null != mAdMaterialData) {
            return mAdMaterialData;
        }
        if (this instanceof AdMaterial) {
            mAdMaterialData = ((AdMaterial) this).getAdMaterialData();
        }
        return mAdMaterialData;
    }

    /**
     * Falls back from the stored context to the top activity, then to the device context.
     */
    public Context getContext() {
        Context context = null;
        if (null != mContextRef) {
            context = mContextRef.get();
        }
        if (null == context) {
            context = DeviceUtil.getTopActivity();
        }
        if (null == context) {
            context = DeviceUtil.getContext();
        }
        return context;
    }

    public String getPosId() {
        return getAdSource().tagid;
    }

    public String getAppId() {
        return getAdSource().app_id;
    }

    public String getExt() {
        return mAdSource.getExt();
    }
}
