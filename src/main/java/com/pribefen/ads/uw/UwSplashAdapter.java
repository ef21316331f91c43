/*
 * Loads and shows splash ads through the YdSpread SDK. After the same init step as the reward
 * adapter, startLoadAD derives a screen fraction from the configured height in dp, builds a
 * YdSpread with this object as both its load and display listener, and requests a splash.
 * onADLoaded keeps the returned SpreadAd, which doShowAD renders into the given ViewGroup and
 * isReady queries, while ydSpread supplies the request ID and is destroyed in doDestroy. Display
 * callbacks go to the base class's handle methods.
 */
package com.pribefen.ads.uw;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.pribefen.ads.uw.base.interfaces.AdViewSpreadListener;
import com.pribefen.ads.uw.base.interfaces.SpreadLoadListener;
import com.pribefen.ads.uw.config.exception.YdError;
import com.pribefen.ads.uw.utils.UwUtil;
import com.pribefen.ads.uw.ydsdk.YdSpread;
import com.pribefen.android.core.splash.YFSplashSetting;
import com.pribefen.android.custom.SplashCustomAdapter;
import com.pribefen.android.model.AdSource;
import com.pribefen.android.model.YFAdError;
import com.pribefen.android.utils.InitUtils;
import com.pribefen.android.utils.ScreenUtil;
import com.pribefen.android.utils.YFLog;
import com.pribefen.android.utils.YFUtil;

public class UwSplashAdapter extends SplashCustomAdapter implements SpreadLoadListener, AdViewSpreadListener {
    /**
     * Set only by onADLoaded with a non-null ad; show and readiness depend on it.
     */
    private SpreadLoadListener.SpreadAd splashAdManager;
    private YdSpread ydSpread;

    public UwSplashAdapter(YFSplashSetting setting) {
        super(setting);
    }

    @Override
    public void doLoadAD(Context context) {
        // The splash request is issued only after SDK init succeeds; a failure is reported with a
        // fixed error code.
        UwUtil.initSDK(tag, sdkSupplier,getContext(),getInitBean(),new InitUtils.InitListener(){
            @Override
            public void success() {
                startLoadAD(context);
            }
            @Override
            public void fail(String code, String msg) {
                YFLog.error(tag+" fail msg:"+code+"_"+msg);
                handleFailed(YFAdError.parseErr("9916"));
            }
        });
        sendInterruptMsg();
    }
    @Override
    public void startLoadAD(Context context) {
        // Guards against an init callback arriving after destroy; nothing is reported in that
        // case.
        if (isDestroy || mSplashSetting == null) {
            YFLog.error(tag + " isDestroy or setting null");
            return;
        }
        try {
            if (context instanceof Activity) {
                Activity activity = (Activity) context;
                // Stays 1.0 (full screen) when no size is configured or the screen height is not
                // positive.
                float v = 1.0f;
                //广告高度占屏幕高度的比例
                int[] size = getSizeDp();
                if (null != size && size.length >= 2) {
                    int screenHeight = ScreenUtil.getRealHeight(context);
                    if (screenHeight > 0) {
                        // Example: a 640 dp height at density 2.0 gives 1280 px; on a 1600 px
                        // screen v becomes 0.8.
                        int i = ScreenUtil.dip2px(context, size[1]);
                        // The float cast keeps the fraction; integer division would give 0 for any
                        // ad shorter than the screen.
                        v = i / (float) screenHeight;
                    }
                }
                YFLog.high(tag + " doLoadAD start -- " + v);
                // Example: 480 dp at density 2.0 on a 1600 px screen gives 0.6, raised here to
                // 0.75; a height taller than the screen is capped at 1.0. The log above prints the
                // value before clamping.
                if (v < 0.75f){//限制在 0.75 ~ 1.0 之间
                    v = 0.75f;
                }else if (v > 1.0f){
                    v = 1.0f;
                }
                ydSpread = new YdSpread.Builder(activity)
                        .setKey(getPotID())
                        .setScreenPercentage(v)
                        .setSpreadLoadListener(this)
                        .setSpreadListener(this)
                        .build();
                ydSpread.requestSpread();

                YFLog.high(tag + " doLoadAD end -- ");
            } else {
                handleFailed(YFAdError.parseErr("9928"));
            }
        } catch (Exception e) {
            YFLog.error(tag + " doLoadAD error:" + e.getMessage());
        }
    }

    @Override
    public void doShowAD(Activity activity, ViewGroup viewGroup) {
        // Recorded before any check, so each call to show is counted, including ones that then
        // fail.
        handleShowApiInvoke();
        YFLog.high(tag + " doShowAD -- " + activity);
        // Showing needs both a live Activity and a loaded SpreadAd; otherwise the base class gets
        // a show failure.
        if (!YFUtil.isActivityDestroyed(activity) && splashAdManager != null) {
            splashAdManager.show(activity, viewGroup);
        } else {
            handleShowFailed(tag + " activity is isActivityDestroyed");
        }
    }

    @Override
    public String getAdReqId(int type) {
        if (ydSpread != null) {
            return ydSpread.getReqId();
        } else {
            return "";
        }
    }

    @Override
    public boolean isReady() {
        // Once an ad has loaded, readiness comes from the SpreadAd; before that the base class
        // answers.
        return splashAdManager != null ? splashAdManager.isAdReady() : super.isReady();
    }

    @Override
    public void doDestroy() {
        YFLog.high(tag + "doDestroy");
        super.doDestroy();
        // The SpreadAd reference is only dropped here; the SDK object that produced it is
        // destroyed below.
        if (splashAdManager != null) {
            splashAdManager = null;
        }
        if (ydSpread != null) {
            ydSpread.destroy();
            ydSpread = null;
        }
    }

    @Override
    public int getAdnId() {
        return AdSource.YFUW.getChannel();
    }

    //region AdViewSpreadListener
    @Override
    public void onAdDisplay() {
        //广告曝光成功
        YFLog.debug("onAdExposure");
        handleExposure();
    }

    @Override
    public void onAdClose() {
        YFLog.debug("onAdSkipped");
        handleClose();
    }

    @Override
    public void onAdClick(String msg) {
        //广告点击
        YFLog.debug("onAdClick");
        handleClick();
    }

    @Override
    public void onAdFailed(YdError adError) {
        try {
            YFLog.debug("onLoadAdFail " + adError.getCode() + "|" + adError.getMsg());
            handleFailed(YFAdError.parseErr(adError.getCode(), adError.getMsg()));
        } catch (Exception e) {
            YFLog.error(tag + " onError:" + e.getMessage());
        }
    }

    @Override
    public void onADLoaded(SpreadLoadListener.SpreadAd splashAdManager) {
        YFLog.debug("onAdLoaded");
        // A null ad is ignored: the field keeps its value and no success is reported.
        if (splashAdManager != null) {
            this.splashAdManager = splashAdManager;
            setEcpm(this.splashAdManager.getEcpm());
            handleSucceed();
        }
    }
    //endregion
}
