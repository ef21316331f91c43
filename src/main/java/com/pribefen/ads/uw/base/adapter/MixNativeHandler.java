/*
 * Base native ad loader. Callers set a context, an ad source or ids, params and a listener, then
 * call load, which checks the context and hands off to the subclass's loadNative. The subclass
 * passes its raw result to handleAd or handleListAd with a mapper to NativeAd. A failure at any
 * step goes to onLoadFailed, which wraps the message in error code 20403 and forwards it through
 * onAdFailed. All listener callbacks pass through handleLoadEvent, so they are dropped once
 * destroy or setCache has cleared the listener.
 */
package com.pribefen.ads.uw.base.adapter;

import android.app.Activity;
import android.content.Context;

import com.pribefen.ads.uw.api.AdParams;
import com.pribefen.ads.uw.api.mixNative.NativeAd;
import com.pribefen.ads.uw.api.mixNative.NativeLoadListener;
import com.pribefen.ads.uw.base.innterNative.NativeStyle;
import com.pribefen.ads.uw.base.innterNative.NativeType;
import com.pribefen.ads.uw.common.saas.bean.AdSource;
import com.pribefen.ads.uw.common.util.Check;
import com.pribefen.ads.uw.common.util.CommConstant;
import com.pribefen.ads.uw.common.util.feature.Consumer;
import com.pribefen.ads.uw.common.util.feature.Function;
import com.pribefen.ads.uw.common.util.feature.Optional;
import com.pribefen.ads.uw.config.exception.YdError;
import com.pribefen.ads.uw.config.utils.LogcatUtil;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.EnumMap;
import java.util.List;
import java.util.WeakHashMap;

public abstract class MixNativeHandler implements MixNativeAPI, NativeLoadListener {

    private static final WeakHashMap<Class<?>, EnumMap<NativeStyle, EnumMap<NativeType, Method>>> loadMap = new WeakHashMap<>();
    /**
     * The tag is built per instance from "Native" and this object.
     */
    private final String TAG = CommConstant.getObjTag("Native", this);
    // 广告加载回调监听
    private NativeLoadListener mListener;
    /**
     * Held weakly; load fails once the context has been collected or was never set.
     */
    private WeakReference<Context> mContextRef;
    /**
     * Most getters dereference this without a null check, so setAdSource must run before them.
     */
    private AdSource mAdSource;

    private String posId;
    private String appId;

    /**
     * NONE marks a style not yet resolved; getAdStyle fills it in from the ad source on demand.
     */
    private NativeStyle mNativeStyle = NativeStyle.NONE;
    private AdParams mAdParams;

    private boolean isCache = false;

    /**
     * With no listener set, the event is silently dropped.
     */
    private void handleLoadEvent(final Consumer<? super NativeLoadListener> mapper) {
        Optional.ofNullable(mListener).ifPresent(mapper);
    }

    @Override
    public void clearCache() {
        isCache = false;
    }

    @Override
    public void destroy() {
        mListener = null;
    }

    public AdParams getAdParams() {
        return mAdParams;
    }

    public AdSource getAdSource() {
        return mAdSource;
    }

    public NativeStyle getAdStyle() {
        // Lazy resolution needs mAdSource to be set whenever the style is still NONE.
        if (mNativeStyle == NativeStyle.NONE) {
            mNativeStyle = NativeStyle.create(mAdSource.getAdStyle());
        }
        return mNativeStyle;
    }

    public String getAppId() {
        return this.appId;
    }

    public String getAppKey(){
        return mAdSource.app_key;
    }

    public int getBidfloor() {
        return mAdSource.bidfloor;
    }

    public Context getContext() {
        return mContextRef != null ? mContextRef.get() : null;
    }

    public String getExt() {
        return mAdSource.getExt();
    }

    public String getKey() {
        return mAdParams.getKey();
    }

    public String getPosId() {
        return posId;
    }

    public String getSDKBidToken(){
        return mAdSource.token;
    }

    public NativeType getType(int width) {
        return null;
    }


    @SuppressWarnings("unchecked")
    public <T> void  handleAd(T nativeAdData, Function<? super T, ? extends NativeAd> mapper) {
        // There are three outcomes: null input or a null mapping result reports a load failure, a
        // mapped ad is delivered, and any exception from the mapper reports a load failure. For
        // example, a null mapper leaves nativeAd null and ends in onLoadFailed.
        try {
            if (nativeAdData == null) {
                LogcatUtil.e(TAG, "onLoadFailed, native is empty");
                onLoadFailed(TAG + "onLoadFailed, native is empty");
                return;
            }

            NativeAd nativeAd = null;
            if(mapper == null){
                LogcatUtil.e(TAG, "handleAd success but mapper is null");
            }else{
                nativeAd = mapper.apply(nativeAdData);
            }
            // 解析完成之后的回调
            if (nativeAd == null) {
                LogcatUtil.e(TAG, "handleAd success but nativeAd is null");
                onLoadFailed(TAG + ",native is empty");
                return;
            }

            // Kept separate so that an exception thrown by the listener is only logged and is not
            // reported back as a load failure.
            try {
                onNativeAdLoaded(nativeAd);
            } catch (Throwable t) {
                LogcatUtil.debug(t);
            }

        } catch (Throwable t) {
            LogcatUtil.debug(t);
            LogcatUtil.e(TAG, "onLoadFailed, native load exception");
            onLoadFailed(TAG + "onLoadFailed, native load exception");
        }
    }

    public abstract void loadNative(Activity activity);

    public<T> void handleListAd(List<T> nativeAdData, Function<? super T, ? extends NativeAd> mapper) {
        // Maps the element that Check.findFirstNonNull picks; if it yields null, handleAd reports
        // the failure.
        handleAd(Check.findFirstNonNull(nativeAdData), mapper);
    }

    public boolean isC2CBidAd() {
        return mAdSource.isC2SBidAd;
    }

    public boolean isCache() {
        return isCache;
    }

    public boolean isExpress() {
        // Null-safe: false when no ad source is set, true only when ad_style is 1.
        return getAdSource() != null && getAdSource().ad_style == 1;
    }

    public boolean isGromore() {
        return mAdSource.isGromore();
    }

    public boolean isSDKBidAd() {
        return mAdSource.isSDKBidAd;
    }

    public boolean isUseSurfaceView() {
        return mAdParams.isUseSurfaceView();
    }

    @Override
    public void load(Activity activity) {
        LogcatUtil.d(TAG, "load:start");
        // setContext must have been called with a live context before load; otherwise load fails
        // before loadNative runs.
        if (mContextRef == null || mContextRef.get() == null) {
            onLoadFailed("mContext is null");
            return;
        }

        try {
            loadNative(activity);
        } catch (Throwable t) {
            onLoadFailed("load native error");
            LogcatUtil.debug(t);
        }
    }

    @Override
    public void onAdFailed(final YdError e) {
        LogcatUtil.d(TAG, "onAdFailed:" + e);
        handleLoadEvent(nativeLoadListener -> nativeLoadListener.onAdFailed(e));
    }

    // 回调监听
    public void onLoadFailed(String errorMsg) {
        LogcatUtil.e(TAG, errorMsg);
        // Every message-based failure is wrapped with code 20403.
        onAdFailed(YdError.create(20403, errorMsg));
    }

    @Override
    public void onNativeAdLoaded(final NativeAd mNativeAd) {
        LogcatUtil.d(TAG, "onNativeAdLoaded");
        handleLoadEvent(nativeLoadListener -> nativeLoadListener.onNativeAdLoaded(mNativeAd));
    }

    @Override
    public MixNativeAPI setAdId(String appId, String posId) {
        this.appId = appId;
        this.posId = posId;
        return this;
    }

    @Override
    public MixNativeAPI setAdParams(AdParams adParams) {
        mAdParams = adParams;
        return this;
    }

    @Override
    public MixNativeAPI setAdSource(AdSource adSource) {
        mAdSource = adSource;
        this.appId = adSource.app_id;
        this.posId = adSource.tagid;
        mNativeStyle = NativeStyle.create(adSource.getAdStyle());
        return this;
    }

    @SuppressWarnings("UnusedReturnValue")
    public MixNativeHandler setAdStyle(NativeStyle style) {
        mNativeStyle = style;
        return this;
    }

    @Override
    public void setCache() {
        isCache = true;
        // Clearing the listener means later callbacks are dropped until setLoadListener is called
        // again.
        mListener = null;
    }

    @Override
    public MixNativeAPI setContext(Context context) {
        // Each call replaces the reference, and the handler never keeps the context alive.
        mContextRef = new WeakReference<>(context);
        return this;
    }

    @Override
    public MixNativeAPI setLoadListener(NativeLoadListener listener) {
        mListener = listener;
        return this;
    }

}
