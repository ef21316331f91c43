// Stand-in for Huawei's bidding settings (com.huawei.hms.ads.BiddingParam). With no ad service
// here, there is no bid to shape, so none is kept.
package com.huawei.hms.ads;

public class BiddingParam {

    private BiddingParam() {
    }

    public static class Builder {

        public Builder setBidFloor(float floor) {
            return this;
        }

        public Builder setBidFloorCur(String currency) {
            return this;
        }

        public BiddingParam build() {
            return new BiddingParam();
        }
    }
}
