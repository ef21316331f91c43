/*
 * Bidding handler that prepares an ad source with a context before the bid request is sent.
 */
package com.pribefen.ads.uw.base.bidding;

import android.content.Context;

import com.pribefen.ads.uw.common.saas.bean.AdSource;

/**
 * 广告平台实现接口
 **/
public interface BiddingHandle extends Bidding{
    void handleBiddingSource(Context context, AdSource adSource);
}
