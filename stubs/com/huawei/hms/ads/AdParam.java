// Stand-in for Huawei's ad request (com.huawei.hms.ads.AdParam). With no ad service here, the
// bidding settings would shape an ad that never comes, so none is kept.
package com.huawei.hms.ads;

public class AdParam {

    private AdParam() {
    }

    public static class Builder {

        public Builder addBiddingParamMap(String adId, BiddingParam param) {
            return this;
        }

        public Builder setTMax(int maxMillis) {
            return this;
        }

        public AdParam build() {
            return new AdParam();
        }
    }
}
