/*
 * Loads and shows an interstitial through the HMS Ads InterstitialAd and turns its callbacks into
 * the base adapter's call* events. loadCustomAd creates the ad and builds its request, adding a
 * bid floor only for bidding slots. It registers one listener that reports clicks, closes, load
 * failures, exposure and load success, and on load it stores the winning bid as the slot's ecpm.
 * showAd displays the ad only once the SDK reports it loaded. sendGdtWinResult later reports the
 * auction outcome on that same ad, so both depend on the instance kept from the last load.
 */
package com.pribefen.ads.zd.gather.huawei.intertitial;

import android.app.Activity;
import android.content.Context;

import com.huawei.hms.ads.AdListener;
import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.BiddingInfo;
import com.huawei.hms.ads.BiddingParam;
import com.huawei.hms.ads.InterstitialAd;
import com.huawei.hms.ads.ReportUrlListener;
import com.pribefen.ads.zd.core.ad.YfzdAdSlot;
import com.pribefen.ads.core.utils.BiddingPriceUtils;
import com.pribefen.ads.zd.platform.custom.CustomInfo;
import com.pribefen.ads.zd.platform.custom.interstitial.MsCustomInterstitialAdapter;

import java.util.HashMap;

public class HWIntertitialAdapter extends MsCustomInterstitialAdapter {

    /**
     * Kept from loadCustomAd so showAd and sendGdtWinResult act on the same ad; it stays null
     * until the first load.
     */
    private InterstitialAd interstitialAd;

    @Override
    public void loadCustomAd(Context context, YfzdAdSlot yfAdParam, CustomInfo map) {
        interstitialAd = new InterstitialAd(adLoader.getContext());
        interstitialAd.setAdId(getSdkAdInfo().getPid());
        AdParam.Builder builder = new AdParam.Builder();
        // Only bidding slots get a floor and tmax. A slot price of 150 is sent as a floor of 1.5
        // CNY, keyed by the same placement id the ad was created with.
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

        // The listener is registered before loadAd is called, so the load result and later show
        // events reach the base adapter.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClicked() {
                callAdClicked();
            }

            @Override
            public void onAdClosed() {
                callAdClosed();
            }

            @Override
            public void onAdFailed(int errCode) {
                callLoadedError(errCode, "load error");
            }

            @Override
            public void onAdImpression() {

            }

            @Override
            public void onAdLeave() {

            }

            @Override
            public void onAdLoaded() {
                try {
                    if(getSdkAdInfo() != null) {
                        // The bid price is multiplied by 100 and truncated, so 2.357 becomes ecpm
                        // "235". If bidding info is missing, the exception is logged, ecpm keeps
                        // its old value and success is still reported.
                        int price = (int) (interstitialAd.getBiddingInfo().getPrice() * 100);
                        getSdkAdInfo().setEcpm(String.valueOf(price));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                callLoadedSuccess();
                callRenderSuccess();
            }

            @Override
            public void onAdOpened() {
                // Exposure is reported when the ad opens, not on impression.
                callAdExposure();
            }
        });
        interstitialAd.loadAd(adParam);
    }

    @Override
    public void showAd(Activity activity) {
        // Calls made before loading finishes, or after a failed load, are ignored without any
        // callback.
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show(activity);
        }
    }

    @Override
    public void sendGdtWinResult(boolean winResult, int winEcpm) {
        try {
            // Nothing is reported without an ad or bidding info. Any error, including one from the
            // SDK calls, is caught and logged, so reporting never throws to the caller.
            if (interstitialAd == null) return;
            BiddingInfo bidInfo = interstitialAd.getBiddingInfo();
            if (bidInfo == null) return;
            if (winResult) {
                HashMap<String, Object> map = new HashMap<>();
                // On a win, the SDK bid in hundredths, the winning ecpm, the slot's rate and its
                // price go to getSecondPrice. The result is scaled back down, so 180 is sent as
                // 1.8.
                int secondPrice = BiddingPriceUtils.getSecondPrice((int) (bidInfo.getPrice() * 100), winEcpm, sdkAdInfo.getAt_rate(), sdkAdInfo.getPrice());
                map.put("SECOND_PRICE", secondPrice * 1.0f / 100);
                map.put("AUCTION_CURRENCY", "CNY");
                interstitialAd.sendBiddingSuccess(map, new ReportUrlListener() {
                    @Override
                    public void reportFailed(String url, int errorCode) {
                    }
                    @Override
                    public void reportSuccess() {
                    }
                });
            } else {
                HashMap<String, Object> map = new HashMap<>();
                // On a loss, the winning ecpm is sent as the auction price on the same scale, so
                // 300 becomes 3.0.
                map.put("AUCTION_PRICE", winEcpm * 1.0f / 100);
                map.put("AUCTION_CURRENCY", "CNY");
                map.put("AUCTION_LOSS", 102);
                map.put("AUCTION_CP_ID", "100");
                interstitialAd.sendBiddingFailed(map, new ReportUrlListener() {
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
