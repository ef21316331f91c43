/*
 * Loads and shows a rewarded ad through the HMS Ads RewardAd and turns its callbacks into the base
 * adapter's call* events. The listener passed with loadAd records the bid price as ecpm and
 * reports load success or failure. Display events come from a separate status listener that is
 * supplied only when showAd runs. sendGdtWinResult reports the auction outcome on the ad kept from
 * the last load, so it has an effect only after a load has created that ad and it carries bidding
 * info.
 */
package com.pribefen.ads.zd.gather.huawei.reward;

import android.app.Activity;
import android.content.Context;

import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.BiddingInfo;
import com.huawei.hms.ads.BiddingParam;
import com.huawei.hms.ads.ReportUrlListener;
import com.huawei.hms.ads.reward.Reward;
import com.huawei.hms.ads.reward.RewardAd;
import com.huawei.hms.ads.reward.RewardAdLoadListener;
import com.huawei.hms.ads.reward.RewardAdStatusListener;
import com.pribefen.ads.zd.core.ad.YfzdAdSlot;
import com.pribefen.ads.core.utils.BiddingPriceUtils;
import com.pribefen.ads.zd.platform.custom.CustomInfo;
import com.pribefen.ads.zd.platform.custom.reward.MsCustomRewardAdapter;

import java.util.HashMap;

public class HWRewardAdapter extends MsCustomRewardAdapter {

    /**
     * Created anew by each loadCustomAd call, replacing any earlier ad, and read later by showAd
     * and sendGdtWinResult.
     */
    private RewardAd rewardAd;

    @Override
    public void loadCustomAd(Context context, YfzdAdSlot yfAdParam, CustomInfo map) {
        // The placement id goes to the constructor here and also keys the bid floor map below.
        rewardAd = new RewardAd(adLoader.getContext(), sdkAdInfo.getPid());
        AdParam.Builder builder = new AdParam.Builder();
        // Bid floor and tmax are added only for bidding slots; a slot price of 200 gives a floor
        // of 2.0 CNY.
        if(sdkAdInfo.getIs_bidding() == 1) {
            try {
                BiddingParam biddingParam = new BiddingParam.Builder()
                        .setBidFloor(getSdkAdInfo().getPrice() / 100.00f)
                        .setBidFloorCur("CNY").build();
                builder.addBiddingParamMap(getSdkAdInfo().getPid(), biddingParam);
            } catch (Exception e) {
                e.printStackTrace();
            }
            builder.setTMax(3000);
        }
        AdParam adParam = builder.build();

        rewardAd.loadAd(adParam, new RewardAdLoadListener() {
            @Override
            public void onRewardAdFailedToLoad(int i) {
                callLoadedError(i, "load error");
            }

            @Override
            public void onRewardedLoaded() {
                try {
                    if(getSdkAdInfo() != null) {
                        // The price is multiplied by 100 and truncated to an int, so a bid of
                        // 1.239 is stored as "123". A missing bidding info is caught and logged,
                        // ecpm stays unchanged, and the load is still reported successful.
                        int price = (int) (rewardAd.getBiddingInfo().getPrice() * 100);
                        getSdkAdInfo().setEcpm(String.valueOf(price));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Render success is reported straight after load success, since this ad has no
                // separate render step.
                callLoadedSuccess();
                callRenderSuccess();
            }
        });
    }

    @Override
    public void showAd(Activity activity) {
        // If the ad has not finished loading, nothing is shown and no error callback fires. This
        // differs from a show failure reported by the SDK.
        if (rewardAd != null && rewardAd.isLoaded()) {
            rewardAd.show(activity, new RewardAdStatusListener() {
                @Override
                public void onRewardAdClosed() {
                    callAdClosed();
                }

                @Override
                public void onRewardAdFailedToShow(int i) {
                    // A failed display is reported as a render error carrying the SDK's code.
                    callRenderError(i, "show error");
                }

                @Override
                public void onRewardAdOpened() {
                    callAdExposure();
                }

                @Override
                public void onRewarded(Reward reward) {
                    // The SDK's Reward object is not forwarded; the base adapter receives null.
                    callReward(null);
                }
            });
        }
    }

    @Override
    public void sendGdtWinResult(boolean winResult, int winEcpm) {
        try {
            // Returns silently before any load or when no bidding info exists. The outer catch of
            // Throwable keeps any SDK error from reaching the caller.
            if (rewardAd == null) return;
            BiddingInfo bidInfo = rewardAd.getBiddingInfo();
            if (bidInfo == null) return;
            if (winResult) {
                HashMap<String, Object> map = new HashMap<>();
                // On a win, the SDK bid in hundredths, the winning ecpm, the slot's rate and its
                // price go to getSecondPrice. The result is divided by 100, so 250 is sent as 2.5
                // CNY.
                int secondPrice = BiddingPriceUtils.getSecondPrice((int) (bidInfo.getPrice() * 100), winEcpm, sdkAdInfo.getAt_rate(), sdkAdInfo.getPrice());
                map.put("SECOND_PRICE", secondPrice * 1.0f / 100);
                map.put("AUCTION_CURRENCY", "CNY");
                rewardAd.sendBiddingSuccess(map, new ReportUrlListener() {
                    @Override
                    public void reportFailed(String url, int errorCode) {
                    }

                    @Override
                    public void reportSuccess() {
                    }
                });
            } else {
                HashMap<String, Object> map = new HashMap<>();
                // On a loss, the winner's ecpm is divided by 100 to give the auction price, so 420
                // becomes 4.2.
                map.put("AUCTION_PRICE", winEcpm * 1.0f / 100);
                map.put("AUCTION_CURRENCY", "CNY");
                map.put("AUCTION_LOSS", 102);
                map.put("AUCTION_CP_ID", "100");
                rewardAd.sendBiddingFailed(map, new ReportUrlListener() {
                    @Override
                    public void reportFailed(String s, int i) {
                    }

                    @Override
                    public void reportSuccess() {
                    }
                });
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

}
