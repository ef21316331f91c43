/*
 * Runs bidding for one ad place. reqSdkBidAd lets each bid source's handler prepare that source
 * and keeps handler objects that are adapters, keyed by advertiser id. requestSDKBid then sends
 * every bid source to ConfigHelper. A response with a token becomes a new AdSource passed to
 * onSucc with the matching adapter, and any failure or empty token goes to onFailed.
 */
package com.pribefen.ads.uw.base.bidding;

import android.content.Context;
import android.text.TextUtils;

import com.pribefen.ads.uw.base.adapter.MixNativeHandler;
import com.pribefen.ads.uw.base.base.AdapterAPI;
import com.pribefen.ads.uw.base.rest.ConfigHelper;
import com.pribefen.ads.uw.common.saas.bean.AdPlace;
import com.pribefen.ads.uw.common.saas.bean.AdSource;
import com.pribefen.ads.uw.config.exception.YdError;
import com.pribefen.ads.uw.config.utils.LogcatUtil;
import com.pribefen.ads.uw.progurad.AdFormat;
import com.pribefen.ads.uw.progurad.BidRequestListener;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class BiddingRequest {
    private final Context mContext;
    private final BiddingLoadEvent mBiddingLoadEvent;
    private final String key;

    /**
     * onStart fires inside requestSDKBid before the request is issued; onFailed and onSucc come
     * from the BidRequestListener callbacks.
     */
    public interface BiddingLoadEvent {

        void onStart();

        void onFailed(YdError error);

        void onSucc(AdSource adSource, Object adapter);
    }

    public BiddingRequest(String key, Context context, BiddingLoadEvent mBiddingLoadEvent) {
        this.key = key;
        this.mContext = context;
        this.mBiddingLoadEvent = mBiddingLoadEvent;
    }

    /**
     * adPlace.bid_ad_sources must be non-null, since it is iterated directly. Every source is
     * flagged isSDKBidAd before its handler is looked up.
     */
    public void reqSdkBidAd(AdFormat adFormat, AdPlace adPlace) {
        //如果有adSource去竞价
        boolean isSdkBid = false;
        Map<Integer, Object> sSPBidAdObjectMap = new HashMap<>();
        for (AdSource adSource : adPlace.bid_ad_sources) {
            adSource.isSDKBidAd = true;
            int biddingAdv = adSource.adv_id;
            Bidding bidding =
                    BiddingManager.getInstance().loadBiddingHandle(adFormat, biddingAdv);
            // Sources without a BiddingHandle implementation are skipped. If handleBiddingSource
            // throws, the error is logged, that handler is not stored, and the loop goes on.
            if (bidding != null && bidding instanceof BiddingHandle) {
                try {
                    BiddingHandle biddingHandle = (BiddingHandle) bidding;
                    biddingHandle.handleBiddingSource(mContext, adSource);
                    if (bidding instanceof AdapterAPI || bidding instanceof MixNativeHandler) {
                        // The map is keyed by adv_id, so when two sources share an advertiser id
                        // the later handler replaces the earlier one.
                        sSPBidAdObjectMap.put(adSource.adv_id, bidding);  //bidding 实质是广告平台的父类
                    }
                } catch (Throwable e) {
                    LogcatUtil.debug(e);
                }
            }
        }
        //无sdk竞价, 请求广告
        if (!isSdkBid)
            requestSDKBid(adPlace, sSPBidAdObjectMap);
    }

    // SSP 竞价
    public void requestSDKBid(AdPlace adPlace, Map<Integer, Object> bidAdObjectMap) {
        mBiddingLoadEvent.onStart();
        // All bid sources are sent together with the caller's key, the place's request id and its
        // api_timeout.
        ConfigHelper.getInstance().reqSDKBid(adPlace.bid_ad_sources, key, adPlace.req_id, adPlace.api_timeout, new BidRequestListener() {
            @Override
            public void onFailed(String errorSSPMessage) {
                LogcatUtil.d("YdSDK-Manager", "reqSDKBid onFailed:" + errorSSPMessage);
                // Both failure paths report error code 20410, with different messages.
                mBiddingLoadEvent.onFailed(YdError.create(20410, "sdk bidding error:" + errorSSPMessage));
            }

            @Override
            public void onSuccess(JSONObject js) {
                // A missing or empty token counts as no bid; nbr is only logged and does not
                // change the outcome.
                if (TextUtils.isEmpty(js.optString("token"))) {
                    LogcatUtil.d("YdSDK-Manager", "reqSDKBid onFailed:token is null");
                    if (!TextUtils.isEmpty(js.optString("nbr"))) {
                        LogcatUtil.d("YdSDK-Manager", "reqSDKBid onFailed:" + js.optString("nbr"));
                    }
                    mBiddingLoadEvent.onFailed(YdError.create(20410, "sdk bidding token is null"));
                } else {
                    //去竞价成功走渲染流程
                    AdSource bidSource = new AdSource();
                    bidSource.isSDKBidAd = true;
                    // Both advertiser id fields come from the response's adv_id, and optInt gives
                    // 0 when it is missing.
                    bidSource.adv_id = js.optInt("adv_id"); //bidding SSP
                    bidSource.mAdv_id = js.optInt("adv_id"); //bidding 广告平台
                    bidSource.app_id = js.optString("app_id");
                    bidSource.app_key = js.optString("app_key");
                    bidSource.slot_id = js.optString("slot_id");
                    bidSource.req_id = js.optString("id");
                    bidSource.place_id = adPlace.place_id;
                    // bidfloor and price are both set to the returned price, so the winning price
                    // also serves as the floor.
                    bidSource.bidfloor = js.optInt("price");
                    bidSource.price = js.optInt("price");
                    bidSource.tagid = js.optString("tagid");
                    bidSource.mTagid = js.optString("tagid");
                    bidSource.token = js.optString("token");

                    //上报配置参数
                    bidSource.group_id = adPlace.group_id;
                    bidSource.test_id = adPlace.test_id;
                    bidSource.track_id = adPlace.track_id;

                    //竞价结果上传地址
                    bidSource.nurl = js.optString("nurl");
                    bidSource.lurl = js.optString("lurl");

                    // Only the first configured source for which equalsAD matches the response
                    // gets copyAdConfig; if none matches, no configured source is changed.
                    for (AdSource adSource : adPlace.bid_ad_sources) {
                        if (bidSource.equalsAD(adSource)) {
                            adSource.copyAdConfig(bidSource);
                            break;
                        }
                    }

                    // The adapter is looked up by the returned adv_id. For example, with response
                    // adv_id 3 and map {3 to handler}, onSucc gets that handler; if there is no
                    // entry, onSucc still runs with null.
                    Object bidAdObject = bidAdObjectMap.get(bidSource.adv_id);
                    mBiddingLoadEvent.onSucc(bidSource, bidAdObject);
                }
            }
        }); //getSDKBid
    }
}
