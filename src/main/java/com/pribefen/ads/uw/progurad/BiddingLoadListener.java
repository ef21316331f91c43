/*
 * Relays bidding events to the owning loader. A start schedules controller message 6 after the
 * place's api_timeout, a failure goes to the controller, and a success goes to onAdSucceeded.
 */
package com.pribefen.ads.uw.progurad;

import com.pribefen.ads.uw.base.bidding.BiddingRequest;
import com.pribefen.ads.uw.common.saas.bean.AdPlace;
import com.pribefen.ads.uw.common.saas.bean.AdSource;
import com.pribefen.ads.uw.config.exception.YdError;

/**
 * 竞价请求回调
 */
class BiddingLoadListener implements BiddingRequest.BiddingLoadEvent {
    final AbstractAdLoader owner;
    final AdPlace place;

    public BiddingLoadListener(AbstractAdLoader owner, AdPlace adPlace) {
        this.owner = owner;
        this.place = adPlace;
    }

    @Override
    public void onFailed(YdError error) {
        owner.controller.onSdkBidFailed(error);
    }

    @Override
    public void onStart() {
        // The delay is the AdPlace's api_timeout, in whatever unit sendDelayedMessage uses.
        owner.controller.sendDelayedMessage(6, place.api_timeout);
    }

    @Override
    public void onSucc(AdSource adSource, Object obj) {
        owner.onAdSucceeded(adSource, obj);
    }
}
