/*
 * Connects the platform's reward-video flow to the YdVideo SDK. doLoadAD first initializes the SDK
 * through UwUtil.initSDK, and only its success callback calls startLoadAD, which builds a YdVideo
 * for the pot ID with this object as its listener and requests a video. The SDK's listener
 * callbacks (prepared, shown, reward, completed, click, skip, close, failed) are each forwarded to
 * the matching handle method of RewardCustomAdapter. mRewardVideoAd is the state they share:
 * showing, readiness and the request ID read it, and doDestroy releases it and sets it back to
 * null.
 */
package com.pribefen.ads.uw;

import android.app.Activity;
import android.content.Context;

import com.pribefen.ads.uw.base.interfaces.AdViewVideoCheckListener;
import com.pribefen.ads.uw.base.interfaces.AdViewVideoListener;
import com.pribefen.ads.uw.config.exception.YdError;
import com.pribefen.ads.uw.utils.UwUtil;
import com.pribefen.ads.uw.ydsdk.YdVideo;
import com.pribefen.android.core.reward.YFRewardServerCallBackInf;
import com.pribefen.android.core.reward.YFRewardVideoSetting;
import com.pribefen.android.custom.RewardCustomAdapter;
import com.pribefen.android.model.AdSource;
import com.pribefen.android.model.YFAdError;
import com.pribefen.android.utils.InitUtils;
import com.pribefen.android.utils.YFAdsConst;
import com.pribefen.android.utils.YFLog;

public class UwRewardVideoAdapter extends RewardCustomAdapter implements AdViewVideoListener,AdViewVideoCheckListener {
    /**
     * Null until startLoadAD runs with an Activity, and null again after doDestroy; doShowAD,
     * getAdReqId and isReady each check it before use.
     */
    private YdVideo mRewardVideoAd;

    public UwRewardVideoAdapter(YFRewardVideoSetting setting) {
        super(setting);
    }

    @Override
    public void doLoadAD(Context context) {
        // Loading starts only from the success callback; an init failure is reported to the base
        // class as a fixed error code and nothing is requested.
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
        // Called right after initSDK is invoked, without waiting for either init callback.
        sendInterruptMsg();
    }
    @Override
    public void startLoadAD(Context context) {
        // An init callback can arrive after the adapter was destroyed; in that case the method
        // returns without building or reporting anything.
        if (isDestroy || rewardSetting == null) {
            YFLog.error(tag + " isDestroy or setting null");
            return;
        }
        try {
            // The YdVideo builder takes an Activity, so any other Context is reported as a load
            // failure with a fixed code instead.
            if (context instanceof Activity) {
                Activity activity = (Activity) context;
                YFLog.high(tag + " doLoadAD start -- ");

                mRewardVideoAd = new YdVideo.Builder(activity)
                        .setKey(getPotID())
                        .setVideoListener(this)
                        .build();
                mRewardVideoAd.requestRewardVideo();
                YFLog.high(tag + " doLoadAD end -- ");
            } else {
                handleFailed(YFAdError.parseErr("9928"));
            }
        } catch (Exception e) {
            YFLog.error(tag + " doLoadAD error:" + e.getMessage());
        }
    }

    @Override
    public void doShowAD(Activity activity) {
        YFLog.high(tag + " doShowAD--");
        // A show before any load has built the ad object is turned into a show failure.
        if (mRewardVideoAd == null) {
            handleShowFailed();
            return;
        }
        mRewardVideoAd.show(activity);
    }

    @Override
    public String getAdReqId(int type) {
        if (mRewardVideoAd != null) {
            return mRewardVideoAd.getReqId();
        } else {
            return "";
        }
    }

    @Override
    public boolean isReady() {
        // Before the ad object exists, readiness falls back to the base class's answer.
        return mRewardVideoAd != null ? mRewardVideoAd.isReady() : super.isReady();
    }

    @Override
    public void doDestroy() {
        YFLog.high(tag + "doDestroy");
        // The base class is torn down first, then the SDK object is destroyed and cleared, so
        // later show or readiness calls take their null branches.
        super.doDestroy();
        if (mRewardVideoAd != null) {
            mRewardVideoAd.destroy();
            mRewardVideoAd = null;
        }
    }

    @Override
    public int getAdnId() {
        return AdSource.YFUW.getChannel();
    }

    //region AdViewVideoListener
    /**
     * 展示广告
     */
    @Override
    public void onAdShow() {
        //广告曝光成功
        YFLog.debug("onAdExposure");
        handleExposure();
    }

    /**
     * 关闭广告
     */
    @Override
    public void onAdClose() {
        //关闭广告时调用
        YFLog.debug("onAdClosed");
        handleClose();

    }
    /**
     * 视频缓存成功
     */
    @Override
    public void onVideoPrepared() {
        // The eCPM is stored before handleSucceed, then the cached flag is set before handleCached
        // is called.
        if (null != mRewardVideoAd){
            setEcpm(mRewardVideoAd.getEcpm());
        }
        handleSucceed();
        setVideoCached(true);
        handleCached();
    }
    /**
     * 获得激励验证
     */
    @Override
    public void onVideoReward(double rewardVerify) {
        YFLog.high(tag + " onRewardVerify : rewardVerify = " + rewardVerify);
        // The reward value from the SDK is only logged; the platform is told of the reward through
        // reportSdk, then gets a callback object tagged with this channel and, when a setting
        // exists, its app extra.
        reportSdk(YFAdsConst.ReportETypeValue.SDK_REWARD.getValue());
        //激励视频广告奖励回调
        YFRewardServerCallBackInf rewardServerCallBackInf = new YFRewardServerCallBackInf();
        rewardServerCallBackInf.rewardInf = new YFRewardServerCallBackInf.RewardInf(AdSource.YFUW.getChannel());
        if (rewardSetting != null) {
            rewardServerCallBackInf.rewardInf.setAppExtra(rewardSetting.getAppExtra());
        }
        handleReward(rewardServerCallBackInf);
    }

    @Override
    public void onVideoCheckReward(String msg) {
    }
    /**
     * 激励视频播放完成
     */
    @Override
    public void onVideoCompleted() {
        //广告播放完成
        YFLog.debug("onVideoCompleted");
        handleVideoComplete();
    }
    /**
     * 广告点击
     */
    @Override
    public void onAdClick(String showInfo) {
        //广告点击
        YFLog.debug("onAdClick");
        handleClick();
    }
    @Override
    public void onSkipVideo() {
        YFLog.debug("onAdSkipped");
        // A skip ends the ad the same way as a close, through handleClose.
        handleClose();
    }
    /**
     * API错误
     */
    @Override
    public void onAdFailed(YdError adError) {
        try {
            // If adError is null, the exception from getCode is caught below and only logged.
            YFLog.debug("onLoadAdFail " + adError.getCode() + "|" + adError.getMsg());
            handleFailed(YFAdError.parseErr(adError.getCode(), adError.getMsg()));
        } catch (Exception e) {
            YFLog.error(tag + " onError:" + e.getMessage());
        }
    }
    //endregion
}
