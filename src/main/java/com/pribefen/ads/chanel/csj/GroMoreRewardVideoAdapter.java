/*
 * Reward-video adapter for the GroMore aggregation channel, built on the CSJ reward-video adapter.
 * doLoadAD starts the SDK and loads the ad only in the success callback. updPrice picks a price
 * source based on whether the supplier uses the GM API. getAdReqId and getAdnId report the
 * best-bid request id and the channel id.
 */
package com.pribefen.ads.chanel.csj;

import android.content.Context;

import com.pribefen.ads.chanel.csj.utils.CsjUtil;
import com.pribefen.android.core.reward.YFRewardVideoSetting;
import com.pribefen.android.libs.net.UrlConst;
import com.pribefen.android.model.AdSource;
import com.pribefen.android.strategy.Pgmc;
import com.pribefen.android.utils.InitUtils;
import com.pribefen.android.utils.YFLog;

/**
 * GroMore
 * 穿山甲聚合sdk激励视频广告
 */
public class GroMoreRewardVideoAdapter extends CsjRewardVideoAdapter {
    public GroMoreRewardVideoAdapter(YFRewardVideoSetting setting) {
        super(setting);
    }

    @Override
    public void doLoadAD(final Context context) {
        CsjUtil.initSDK(tag, sdkSupplier, context, getInitBean(), new InitUtils.InitListener() {
            @Override
            public void success() {
                startLoadAD(context);
            }

            @Override
            public void fail(String code, String error) {
                handleFailed(code, error);
            }
        });
        // This runs once initSDK returns, outside both callbacks, so it does not wait for success
        // or fail.
        sendInterruptMsg();
    }

    @Override
    protected void updPrice() {
        // The parent sets ecpm first; the branches below overwrite it, except the warning branch,
        // which keeps the parent's value.
        super.updPrice();
        boolean isApi = CsjUtil.isGMApi(sdkSupplier);
        try {
            if (isApi && ttRewardVideoAd != null && ttRewardVideoAd.getMediationManager() != null
                    && ttRewardVideoAd.getMediationManager().getBestEcpm() != null) {
                ecpm = CsjUtil.toLongEcpm(ttRewardVideoAd.getMediationManager().getBestEcpm().getEcpm());
            } else if (!isApi) {
                // without the GM API the price is read through the strategy helper
                ecpm = CsjUtil.toLongEcpm((Double) Pgmc.rbp(1, ttRewardVideoAd, getPotID()).first);
            } else {
                YFLog.warn(tag + " has no best ecpm");
            }
            if (UrlConst.isTestEnv()) {
                YFLog.high(tag + " updPrice ep_" + ecpm + "|api_" + isApi);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public String getAdReqId(int size) {
        // Returns an empty string when there is no ad or no mediation manager yet.
        return ttRewardVideoAd != null && ttRewardVideoAd.getMediationManager() != null
                ? CsjUtil.getMReqId(ttRewardVideoAd.getMediationManager().getBestEcpm()) : "";
    }

    @Override
    public int getAdnId() {
        return AdSource.GROMORE.channel;
    }
}
