/*
 * Turns the network result of a reward check into one onRewardVerify call on the stored listener.
 * A failure or an empty body reports false with a reason. A non-empty body reports true when Gson
 * yields an object, and false when it yields null.
 */
package com.pribefen.android.adx.components.rewardvideo;

import android.text.TextUtils;

import com.pribefen.android.adx.components.model.RewardVerifyResponse;
import com.pribefen.android.adx.core.model.AdxNativeAd;
import com.pribefen.android.libs.net.NetCallBack;
import com.pribefen.android.libs.utils.GsonUtils;

public final class RewardVerifyCallback extends NetCallBack.NetCallBackString {
    /**
     * Must be a RewardAdInteractionListener, because every callback casts it and the cast would
     * throw ClassCastException otherwise.
     */
    public final AdxNativeAd.AdInteractionListener2 listener;

    public RewardVerifyCallback(AdxNativeAd.AdInteractionListener2 configParams) {
        super(true, false);
        this.listener = configParams;
    }

    /**
     * Appends the failure code to the message, so code 404 yields "get reward fail 404".
     */
    @Override
    public void onFailure(int i, String str) {
        ((AdxNativeAd.RewardAdInteractionListener) this.listener).onRewardVerify(false, "get reward fail "
                + i);
    }

    @Override
    public void onResponse(Object obj) {
        final String body = (String) obj;
        // An empty body is reported as an unverified reward. Any body that parses counts as a
        // verified reward.
        if (!TextUtils.isEmpty(body)) {
            final RewardVerifyResponse fromJson =
                    GsonUtils.fromJson(body, RewardVerifyResponse.class);
            ((AdxNativeAd.RewardAdInteractionListener) this.listener).onRewardVerify(fromJson != null
                    , "success");
        } else {
            ((AdxNativeAd.RewardAdInteractionListener) this.listener).onRewardVerify(false,
                    "get reward fail empty response");
        }
    }
}
